/*
 * Password-recovery screen. The user types an email, and a tap on button_submit sends it through
 * ForgetPresenter.findPsw along with "en". onCreate builds the title, the input field and a
 * loading dialog. It also blocks long press, the text-selection toolbar and, by reflection, the
 * cursor and selection handles, so the field accepts only typed input. findPsw checks the address
 * and the network before calling the presenter. findPswSuccess shows a toast and closes the screen
 * after 2 seconds, and findPswFail dismisses the dialog and shows the reason it was given.
 */
package com.norribex.temconnect.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.ForgetPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.norribex.temconnect.tools.TemUtils;

import java.lang.reflect.Field;

public class ForgetActivity extends BaseActivity<ForgetPresenter> {
    private EditText forget;
    private LoadingDailog dialog;

    @Override
    protected int createLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void setPresenter() {
        presenter = new ForgetPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopView(true);
        setTitleText(R.string.find_psw);
        forget = findViewById(R.id.input_mobile);
        // The dialog is built cancelable, but findPsw makes it non-cancelable once shown, so while
        // a request is pending only findPswSuccess or findPswFail can close it.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true).create();

        //禁止长按
        forget.setLongClickable(false);
        //转变为Java代码来调用该隐藏API
        forget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The reflection runs on every ACTION_DOWN. Returning false lets the EditText
                // still handle the touch, so focus, cursor placement and the keyboard keep
                // working.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//在ACTION_DOWN时就把系统弹出选择框的功能禁止了，这时弹不弹出来框都无所谓了，而且只会弹出输入法，没有了特殊符号框
                    setInsertionDisabled(forget);
                }
                return false;
            }
        });
        //禁止弹出特殊符号选择工具条
        forget.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so the copy and paste toolbar never
                // appears even if a selection starts.
                return false;  //禁止弹出系统提供的ActionModel 也就是弹出特殊符号选择框
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    //禁止选择的全部代码
    private void setInsertionDisabled(EditText editText) {
        // Reads the private mEditor field of TextView and sets the Editor's insertion and
        // selection controller flags to false, which turns off the cursor and selection handles.
        // These are hidden framework fields. If one is absent on a device, reflection throws, the
        // trace is printed and the field keeps the platform's default behaviour.
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void onClick(View view) {
        // button_submit is the only id handled; any other view passed in does nothing.
        switch (view.getId()) {
            case R.id.button_submit:
                findPsw();
                break;
        }
    }

    private void findPsw() {
        // The empty check runs before isValidEmail. If either check fails the account_toast
        // message is shown, and no request or dialog starts.
        if (!forget.getText().toString().isEmpty() && TemUtils.isValidEmail(forget.getText().toString())) {
            // With no network a toast is shown and the dialog is never opened, so no dismiss is
            // needed on that path.
            if (NetCheckUtil.checkNet(getApplicationContext())) {
                presenter.findPsw(forget.getText().toString(), "en");
                dialog.show();
                dialog.setCancelable(false);
            } else {
                showToast(R.string.UnstableNetwork);
            }
        } else {
            showToast(R.string.account_toast);//账号非法
        }
    }


    public void findPswSuccess(String reason) {
        showToast(R.string.find_psw_succ);
        // The 2000 ms delay keeps the success toast visible before the dialog closes and the
        // activity finishes. The Handler is made on the main thread, so the runnable runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 2000);
    }

    public void findPswFail(String reason) {
        dialog.dismiss();
        // The reason string is shown exactly as it was received.
        showToast(reason);
    }

}
