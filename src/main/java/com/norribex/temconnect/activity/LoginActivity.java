/*
 * Login screen that collects an email and password, asks UserPresenter to log in, and on success
 * saves the returned user as a LoginBeanEntity before opening HomeActivity. Text watchers copy the
 * fields into emailStr and passwordStr on every edit, and login reads only those copies. The
 * password field is kept from offering copy, paste and selection handles by three means: a
 * long-click block, an action-mode callback that refuses to start, and a reflective switch applied
 * on each touch. A loading dialog runs from the request until LoginSuccess or LoginFail dismisses
 * it.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.UserPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.CodeHelp;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.example.cem.temyunhttp.bean.LoginBean;

import java.lang.reflect.Field;

public class LoginActivity extends BaseActivity {
    private EditText input_email,input_pwd;
    private ImageView hide_psw;
    private TextView protocal;
    /**
     * True while the password shows as plain text; starts false and is flipped by pswVisable.
     */
    private boolean pwdIsVisible;

    /**
     * Copies kept by the text watchers; they stay null until a field is first edited, which login
     * treats as empty.
     */
    private String emailStr,passwordStr;
    private LoadingDailog dialog;

    @Override
    protected int createLayout() {
        return R.layout.activity_login;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopView(false);
        input_email = findViewById(R.id.input_email);
        input_pwd = findViewById(R.id.input_pwd);
        hide_psw = findViewById(R.id.hide_psw);
        protocal = findViewById(R.id.protocol2_btn);
        // Built cancelable, but login turns that off after showing it, so the user cannot dismiss
        // it while the request runs.
        dialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();
        //禁止密码框的长按事件
        input_pwd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long click keeps the default selection menu from opening.
                return true;
            }
        });
        //禁止密码框的长按事件
        input_pwd.setLongClickable(false);
        input_pwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // Reapplied on every touch-down; returning false still lets the field handle
                    // the touch itself.
                    setInsertionDisabled(input_pwd);
                }
                return false;
            }
        });
        //禁止密码框的复制粘贴显示
        input_pwd.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                // Returning false stops the action mode from starting, so no copy or paste bar
                // appears.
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

        input_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

            @Override
            public void afterTextChanged(Editable s) {
                emailStr = s.toString();
            }
        });
        input_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

            @Override
            public void afterTextChanged(Editable s) {
                passwordStr = s.toString();
            }
        });
    }
    /**
     * 禁用密码输入框的插入和选择控制
     */
    private void setInsertionDisabled(EditText editText) {
        try {
            // Reads TextView's private mEditor object and sets the editor's
            // mInsertionControllerEnabled and mSelectionControllerEnabled flags to false. If any
            // lookup or access fails, the stack trace is printed and the field keeps its default
            // behaviour.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObj = editorField.get(editText);
            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObj, false);
            Field mSelectionControllerEnabledField=editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObj, false);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    /**
     * 密码显示或隐藏
     */
    private void pswVisable() {
        pwdIsVisible = !pwdIsVisible;
        if (pwdIsVisible) {
            input_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            hide_psw.setBackgroundResource(R.mipmap.psw_open);
        } else {
            input_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            hide_psw.setBackgroundResource(R.mipmap.psw_close);
        }
        // Puts the cursor back after the last character once the transformation changes.
        input_pwd.setSelection(input_pwd.getText().length());
    }
    @Override
    protected void onResume() {
        super.onResume();
   }
    public void onClick(View view){
        // Dispatches by view id; an id not listed falls through to default and does nothing.
        switch (view.getId()){
            case R.id.button_login:
                login();
                break;
            case R.id.button_register:
            toRegisterActivity();
                break;
            case R.id.forget_pwd:
                toForgetActivity();
                break;
            case R.id.hide_psw:
                pswVisable();   //切换密码显示
                break;
            case R.id.protocol2_btn:
                //点击用户协议
                startActivity(new Intent(LoginActivity.this,WebViewActivity.class));
                break;
                default:
        }
    }

    private void login(){
        //如果账号或者密码为空
        if (TextUtils.isEmpty(emailStr)||TextUtils.isEmpty(passwordStr)){
            showToast(R.string.account_toast);
        }else {
            //判断网络是否可用
            if(!NetCheckUtil.checkNet(getApplicationContext())){
                showToast(R.string.UnstableNetwork);
                return;
            }
            ((UserPresenter)presenter).Login(emailStr,passwordStr);
            dialog.show();
            dialog.setCancelable(false);
        }
    }

    private void toHomeActivity(){
        startActivity(HomeActivity.class);
        finish();
    }
    private void toRegisterActivity(){
        startActivity(RegisterActivity.class);
    }
    private void toForgetActivity(){
        startActivity(ForgetActivity.class);
    }
    //登录成功回调
    public void LoginSuccess(LoginBean loginBean) {
        //取消dialog
        dialog.dismiss();
        insertLoginInfo(loginBean);
        toHomeActivity();
    }
    private void insertLoginInfo(LoginBean loginBean){
         DaoSession daoSession = ((MyApplication)getApplication()).getDaoSession();
         LoginBeanEntity entity = new LoginBeanEntity();
         entity.setAccess_token(loginBean.getAccess_token());
         entity.setUserId(loginBean.getUserId());
         entity.setMobile(loginBean.getMobile());
         entity.setEmail(loginBean.getEmail());
         entity.setUsername(loginBean.getUsername());
         // The stored password is CodeHelp.md5 of the typed one, and LauchActivity later sends
         // this stored value when it logs in automatically.
         entity.setPassword(CodeHelp.md5(passwordStr));
         entity.setTime(System.currentTimeMillis());
        // insertOrReplace overwrites a row with the same key, so logging in again as the same user
        // refreshes the saved record.
        daoSession.getLoginBeanEntityDao().insertOrReplace(entity);
    }
    //登录失败
    public void LoginFail(String msg) {
        // The spinner is removed before the error message is shown.
        dialog.dismiss();
        showToast(msg);
    }

    @Override
    protected void setPresenter() {
        presenter = new UserPresenter(this);
    }
}
