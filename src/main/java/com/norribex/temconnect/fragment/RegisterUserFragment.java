/*
 * First step of registration: collects an email and a password, checks them, and calls
 * RegisterActivity.register with the code argument fixed at "1234". The password field also blocks
 * copy and paste in several ways. Long presses are consumed, the selection action mode is refused,
 * and on each touch-down reflection switches off the framework editor's insertion and selection
 * handles.
 */
package com.norribex.temconnect.fragment;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.RegisterActivity;
import com.norribex.temconnect.tools.TemUtils;

import java.lang.reflect.Field;

public class RegisterUserFragment extends BaseFragment implements View.OnClickListener {
    private EditText input_email;
    private EditText input_pwd;
    private TextView agreement_tv;
    private TextView privacy_tv;


    @Override
    public void onInitView() {
        Button btn_next = findViewById(R.id.button_next);
        btn_next.setOnClickListener(this);
        btn_next.setText(getResources().getString(R.string.Register));
        input_email = findViewById(R.id.input_email);
        input_pwd = findViewById(R.id.input_pwd);
        agreement_tv = findViewById(R.id.agreement_tv);
        privacy_tv = findViewById(R.id.privacy_tv);
        agreement_tv.setOnClickListener(this);
        privacy_tv.setOnClickListener(this);
        // Returning true marks the long press as handled, so the default long-press text menu does
        // not open.
        input_pwd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //设置点击事件长按后无作用
                return true;
            }
        });
        input_pwd.setLongClickable(false);
        // 禁止复制粘贴
        input_pwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is redone on every touch-down. Returning false lets the EditText still
                // handle the touch for focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setInsertionDisabled(input_pwd);
                }
                return false;
            }
        });
        // Returning false from onCreateActionMode cancels the selection toolbar, so no cut, copy
        // or paste actions appear.
        input_pwd.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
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

    /**
     * Disable the ability to copy and paste
     */
    private void setInsertionDisabled(EditText editText) {
        // Reads TextView's private mEditor object and sets the two android.widget.Editor booleans
        // that control the insertion and selection handles to false. If these private fields
        // cannot be found or set, the exception is printed and the field keeps its normal
        // behavior.
        try {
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
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register_user;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_next:
                String email = input_email.getText().toString();
                String password = input_pwd.getText().toString();
                // The email is checked first: an empty email or one that fails
                // TemUtils.isValidEmail shows the phone_toast message and stops.
                if (email.isEmpty() || !TemUtils.isValidEmail(email)) {
                    showToast(R.string.phone_toast);
                    return;
                }
                // The password needs at least 6 characters: "abc12" (5) is rejected and "abc123"
                // passes.
                if(password == null || password.length() < 6){
                    showToast(R.string.password_toast);
                    return;
                }
                ((RegisterActivity) getActivity()).register(email, password, "1234");
                break;
        }
    }

}
