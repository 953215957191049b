/*
 * Splash screen that chooses between the login screen and the home screen from the login record
 * saved for HealthNetConfig's user ID. With no record it waits two seconds and opens
 * LoginActivity. With a record but no network it opens HomeActivity at once. Otherwise it logs in
 * again through AutoLoginUserPresenter, and LoginSuccess or LoginFail then navigates after the
 * same delay. The isExit flag, set in onDestroy, stops any posted navigation once this screen is
 * gone.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.AutoLoginUserPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.config.HealthNetConfig;

public class LauchActivity extends BaseActivity<AutoLoginUserPresenter> {


    private ImageView imageView;
    private LoginBeanEntity loginBeanEntity;
    /**
     * Delay in milliseconds before each posted navigation, 2000 ms.
     */
    private  final long time = 2000;
    /**
     * Every posted Runnable checks this flag, so a delayed jump that fires after onDestroy does
     * nothing.
     */
    private boolean isExit=false;

    @Override
    protected int createLayout() {
        return R.layout.activity_lauch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopView(false);
        loginBeanEntity=readLoginInfo();
        imageView = findViewById(R.id.lauch_image);
        toNextActivity();
    }
    private LoginBeanEntity readLoginInfo(){
        // A null result, meaning no saved record for this user ID, sends toNextActivity down the
        // login-screen branch.
        return DaoHelp.getUserInfo(HealthNetConfig.getInstance().getUserID());
    }
    private void toNextActivity(){
        if (loginBeanEntity==null){
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isExit){
                        Intent intent = new Intent(LauchActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, time);
        }else {
            //判断网络是否可用
            if(!NetCheckUtil.checkNet(getApplicationContext())){
                 // Without a network the stored record is trusted as is and no login request is
                 // made.
                 if (!isExit){
                     startActivity(new Intent(LauchActivity.this,HomeActivity.class));
                     finish();
                 }
                return;
            }

            // Sends the stored email and password field; LoginActivity fills that field with
            // CodeHelp.md5 of the typed password, not the plain text.
            presenter.Login(loginBeanEntity.getEmail(),loginBeanEntity.getPassword());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isExit=true;
    }

    public  void toHomeActivity(){
        startActivity(HomeActivity.class);
        finish();
    }
    public void LoginFail(String msg){
        showToast(msg);
            // After showing the failure message it falls back to the login screen after the same
            // 2000 ms delay.
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isExit){
                    Intent intent = new Intent(LauchActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    }
                }
            }, time);
    }

    @Override
    protected void setPresenter() {
        presenter = new AutoLoginUserPresenter(this);
    }

    public void LoginSuccess(LoginBean loginBean) {
        DaoSession daoSession = ((MyApplication)getApplication()).getDaoSession();
        // Only the access token is refreshed; the other saved fields are written back unchanged
        // through the session.
        loginBeanEntity.setAccess_token(loginBean.getAccess_token());
        daoSession.update(loginBeanEntity);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isExit){
                    Intent intent = new Intent(LauchActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, time);
    }
}
