/*
 * Two-step registration screen that hosts RegisterUserFragment and then RegisterCodeFragment in
 * one container. Its request methods pass input to RegisterPresenter and show a blocking loading
 * dialog, and the success and failure methods show the outcome. A successful registration is
 * stored through the DAO session before the screen closes. The showUser flag records which step is
 * on screen, so back from the code step returns to the user step instead of leaving.
 */
package com.norribex.temconnect.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.RegisterPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.RegisterBeanEntity;
import com.norribex.temconnect.fragment.RegisterCodeFragment;
import com.norribex.temconnect.fragment.RegisterUserFragment;
import com.example.cem.temyunhttp.bean.RegisterBean;

public class RegisterActivity extends BaseActivity<RegisterPresenter> {
    private FragmentManager fragmentManager;
    private RegisterUserFragment userFragment;
    private RegisterCodeFragment codeFragment;
    private LoadingDailog dialog;

    @Override
    protected int createLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.Register);
        fragmentManager = getSupportFragmentManager();
        userFragment = new RegisterUserFragment();
        codeFragment = new RegisterCodeFragment();
        fragmentManager.beginTransaction().replace(R.id.register_fragment,userFragment).commit();
        // Marks the user step as shown; onBack relies on this flag to choose between leaving and
        // stepping back.
        showUser = true;
        dialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();
    }
    @Override
    protected void setPresenter() {
        presenter = new RegisterPresenter(this);
    }

    /**
     * Short form of registration using email, password and code. The dialog becomes non-cancelable
     * after it shows, so it stays until registerSuccess or registerFail dismisses it.
     */
    public void register(String email,String psw,String code){
        presenter.userRegister(email,psw,code);
        dialog.show();
        dialog.setCancelable(false);
    }
    /**
     * Full-profile form; the arguments go to the presenter in the same order, behind the same
     * blocking dialog.
     */
    public void register(String type, String id,String username, String psw,String email,String phone,String organization,String userType){
        presenter.userRegister(type,id,username,psw,email,phone,organization,userType);
        dialog.show();
        dialog.setCancelable(false);
    }
    public void registerSuccess(RegisterBean registerBean){
        showToast(R.string.register_succ_toast);
        //插入到数据库
        insertRegisterInfo(registerBean);
        // The toast and the database insert happen at once; dismissing the dialog and closing the
        // screen wait 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        },500);
    }
    /**
     * Saves the new account's token, user ID, mobile and username as a RegisterBeanEntity with a
     * plain insert.
     */
    private void insertRegisterInfo(RegisterBean registerBean){
        DaoSession daoSession = ((MyApplication)getApplication()).getDaoSession();
        RegisterBeanEntity registerBeanEntity = new RegisterBeanEntity();
        registerBeanEntity.setAccess_token(registerBean.getAccess_token());
        registerBeanEntity.setUserId(registerBean.getUserId());
        registerBeanEntity.setMobile(registerBean.getMobile());
        registerBeanEntity.setUsername(registerBean.getUsername());
        daoSession.insert(registerBeanEntity);
    }
    public void registerFail(final String msg){
        dialog.dismiss();
        // The dialog closes at once, and the error toast follows 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        },500);
    }
    //请求验证码
    public void getVerifyCode(String email,String language){
        presenter.getCode(email,language);
    }
    public void getCodeSuccess(String msg){
        // A null message is ignored, so nothing is shown.
        if (msg==null){
            return;
        }
        showToast(msg);
    }
    public void getCodeFail(String msg){
        if (msg==null){
            return;
        }
        showToast(msg);
    }

    public void showCodeFragment(String email,String psw){
        Bundle bundle = new Bundle();
        bundle.putString("email",email);
        bundle.putString("password",psw);
        // Arguments are set again on the same fragment instance each time this step opens,
        // carrying the email and password under "email" and "password".
        codeFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.register_fragment,codeFragment).commit();
        showUser = false;
    }
    private boolean showUser;
    @Override
    protected void onBack() {
        // From the code step, back swaps the user step back in; only from the user step does it
        // leave the screen.
        if (showUser){
            super.onBack();
        }else {
            showUserFragment();
        }
    }
    private void showUserFragment(){
        fragmentManager.beginTransaction().replace(R.id.register_fragment,userFragment).commit();
        showUser = true;
    }
}
