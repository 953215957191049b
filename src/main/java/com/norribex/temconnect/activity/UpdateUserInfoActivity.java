/*
 * Lets the user change one account field on a single screen. onCreate reads the update type and
 * current name from the launching Intent, wires the views, and setTopContent shows only the
 * matching form. A submit click checks the input and the network, hands the request to the
 * presenter and shows a blocking loading dialog. The presenter answers through the success, fail
 * and getCode callbacks. Success waits two seconds, then returns RESULT_OK with the entered text
 * and finishes, while failure only dismisses the dialog and shows the message.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.UpdateUserInfoPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.TimeButton;

import java.lang.reflect.Field;

/**
 * Edits one of user name, mobile or password, chosen by the "updateType" extra (1, 2 or 3). On
 * success it returns RESULT_OK with the new value in an extra, then finishes.
 */
public class UpdateUserInfoActivity extends BaseActivity<UpdateUserInfoPresenter> implements
        View.OnClickListener, TimeButton.TimeButtonCallback {

    /**
     * Shared between onClick, which shows it when a request is sent, and the result callbacks,
     * which dismiss it.
     */
    private LoadingDailog dialog;
    private Intent intent;
    /**
     * Defaults to 1 when there is no Intent or no extra. Values other than 1, 2 or 3 match no case
     * in setTopContent, so no title is set and no panel visibility changes.
     */
    private int updateType = 1;
    /**
     * Taken from the extra and used only to prefill the name field when updateType is 1.
     */
    private String userName;

    private LinearLayout updateusername_ll, updatemobile_ll, updatepassword_ll;

    private EditText edit_username, edit_mobile, edit_code, edit_updateoldpassword, edit_updatenewpassword;
    private TimeButton btn_code;

    private Button button_updateusername, button_updatemobile, button_updatepassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showTopView(true);

        intent = getIntent();
        if (intent != null) {
            updateType = intent.getIntExtra("updateType", 1);
            userName = intent.getStringExtra("userName");
        }
        // Built cancelable here, but each submit makes it non-cancelable once shown.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        updateusername_ll = findViewById(R.id.updateusername_ll);
        updatemobile_ll = findViewById(R.id.updatemobile_ll);
        updatepassword_ll = findViewById(R.id.updatepassword_ll);

        edit_username = findViewById(R.id.edit_username);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_code = findViewById(R.id.edit_code);

        edit_updateoldpassword = findViewById(R.id.edit_updateoldpassword);
        edit_updatenewpassword = findViewById(R.id.edit_updatenewpassword);

        btn_code= findViewById(R.id.btn_code);
        btn_code.setCallback(this);

        button_updateusername = findViewById(R.id.button_updateusername);
        button_updatemobile = findViewById(R.id.button_updatemobile);
        button_updatepassword = findViewById(R.id.button_updatepassword);

        button_updateusername.setOnClickListener(this);
        button_updatemobile.setOnClickListener(this);
        button_updatepassword.setOnClickListener(this);

        // Must run after every findViewById above, because it changes the visibility and text of
        // those views.
        setTopContent(updateType);
        // 禁止密码框的长按、选择与粘贴
        edit_updateoldpassword.setLongClickable(false);
        // On each ACTION_DOWN the handles are disabled again. Returning false lets the EditText
        // still handle the touch for focus and cursor placement.
        edit_updateoldpassword.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    setInsertionDisabled(edit_updateoldpassword);
                }
                return false;
            }
        });

        // Returning false from onCreateActionMode stops the copy/paste selection bar from opening,
        // so no text can be copied out of or pasted into the field.
        edit_updateoldpassword.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode)
            {

            }

        });

        // Same lock as on the old password field: no long press, no handles and no selection bar.
        edit_updatenewpassword.setLongClickable(false);
        edit_updatenewpassword.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    setInsertionDisabled(edit_updatenewpassword);
                }
                return false;
            }
        });

        edit_updatenewpassword.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode)
            {

            }

        });
    }
    /**
     * Reaches the TextView's private Editor through reflection and clears its insertion and
     * selection controller flags, so no cursor or selection handles are drawn. If a platform lacks
     * these fields, the exception is printed and the field keeps its normal behaviour.
     */
    private void setInsertionDisabled(EditText editText)
    {
        try
        {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);
            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
        }
    }

    //设置不同界面的顶部内容
    private void setTopContent(int updateType) {
        switch (updateType) {
            case 1:
                setTitleText(R.string.update_user);
                updateusername_ll.setVisibility(View.VISIBLE);
                updatemobile_ll.setVisibility(View.GONE);
                updatepassword_ll.setVisibility(View.GONE);
                //设置当前用户名
                edit_username.setText(userName);
                // Puts the cursor after the prefilled name, so a 5-character name gets the cursor
                // at index 5.
                edit_username.setSelection(userName.length());
                break;
            case 2:
                setTitleText(R.string.update_mobile);
                updateusername_ll.setVisibility(View.GONE);
                updatemobile_ll.setVisibility(View.VISIBLE);
                updatepassword_ll.setVisibility(View.GONE);
                break;
            case 3:
                setTitleText(R.string.update_psw);
                updateusername_ll.setVisibility(View.GONE);
                updatemobile_ll.setVisibility(View.GONE);
                updatepassword_ll.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_updateinfo;
    }

    @Override
    public void onClick(View view) {
        // Each branch returns early with a toast when there is no network, so the dialog is shown
        // only for a request that was actually sent.
        switch (view.getId()) {
            case R.id.button_updateusername:
                String username = edit_username.getText().toString();
                if (!username.isEmpty()) {
                    if (!NetCheckUtil.checkNet(getApplicationContext()) ) {
                        showToast(R.string.UnstableNetwork);
                        return;
                    }
                    presenter.changeUserName(username);
                    dialog.show();
                    // Made non-cancelable after showing, so the user cannot dismiss it while the
                    // request is pending. Only the success or fail callbacks close it.
                    dialog.setCancelable(false);
                } else {
                    showToast(R.string.update_user_toast);
                }
                break;

            case R.id.button_updatemobile:
                String mobile = edit_mobile.getText().toString();
                // Only emptiness of the mobile text is checked before sending. The typed code goes
                // with it for the server to check.
                if (!mobile.isEmpty()) {
                    if (!NetCheckUtil.checkNet(getApplicationContext()) ) {
                        showToast(R.string.UnstableNetwork);
                        return;
                    }
                    presenter.changeUserMobile(mobile,edit_code.getText().toString());
                    dialog.show();
                    dialog.setCancelable(false);
                } else {
                    showToast(R.string.find_psw_mobile);
                }
                break;

            case R.id.button_updatepassword:
                String oldPassword = edit_updateoldpassword.getText().toString();
                String newPassword = edit_updatenewpassword.getText().toString();
                // Checks run in order: empty first, then identical, then length under 6. For
                // example, old "abc" and new "abc" get the identical-password toast, not the
                // length one.
                if (oldPassword.isEmpty() || newPassword.isEmpty()) {
                    showToast(R.string.password_succ_toast);
                }
                else if(oldPassword.equals(newPassword)){
                    showToast(R.string.psw_hint);
                }
                else if(oldPassword.length()< 6 || newPassword.length()< 6 ){
                    showToast(R.string.password_toast);
                }
                else{
                    if (!NetCheckUtil.checkNet(getApplicationContext()) ) {
                        showToast(R.string.UnstableNetwork);
                        return;
                    }
                    presenter.changeUserPassword(oldPassword, newPassword);
                    dialog.show();
                    dialog.setCancelable(false);

                }

        }
    }

    @Override
    protected void setPresenter() {
        presenter = new UpdateUserInfoPresenter(this);

    }

    /**
     * Nothing is shown when the code is sent; the TimeButton countdown is the only feedback.
     */
    public void getCodeSuccess(String msg) {

    }

    public void getCodeFail(String msg) {
        showToast(msg);
    }

    public void changeUserNameSuccess() {
        showToast(R.string.update_user_succ_toast);
        // The 2000 ms delay keeps the dialog up and the toast readable before the result is set.
        // The extra carries the text still in the field, not a value returned by the server.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("edit_username",edit_username.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000);
    }

    /**
     * Dismisses at once and leaves the typed text in place so the user can retry.
     */
    public void changeUserNameFail(String msg) {
        dialog.dismiss();
        showToast(msg);

    }

    /**
     * Same delayed finish as the name path; the new value goes back under "edit_usermobile".
     */
    public void changeUserMobileSuccess() {
        showToast(R.string.update_mobile_succ_toast);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("edit_usermobile",edit_mobile.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000);
    }

    public void changeUserMobileFail(String msg) {
        dialog.dismiss();
        showToast(msg);

    }

    /**
     * The new password text is returned under "edit_userpsw" after the same 2000 ms delay.
     */
    public void changeUserPasswordSuccess() {
        showToast(R.string.update_newpsw_succ_toast);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("edit_userpsw",edit_updatenewpassword.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000);
    }

    public void changeUserPasswordFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }


    @Override
    public boolean onValid() {
        return true;
    }

    @Override
    public void onBtnStart() {
        String phoneNumber = edit_mobile.getText().toString();
        // The field takes the new e-mail address (see the layout and changeUserMobile).
        boolean validate = TemUtils.isValidEmail(phoneNumber);
        //此处调用获取验证码
        if (validate){
            // Requested only for a valid address. An invalid one sends nothing and shows no
            // message.
            presenter.getCode(phoneNumber);
        }
    }

    @Override
    public void onBtnEnd() {

    }


}
