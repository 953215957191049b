/*
 * Presenter for automatic login on LauchActivity. It sends credentials to AutoLoginUserModel
 * through one of two Login forms. It then returns the model's result to the activity as a
 * LoginBean on success or as an error message on failure.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.AutoLoginUserModel;
import com.norribex.temconnect.activity.LauchActivity;
import com.example.cem.temyunhttp.bean.LoginBean;

public class AutoLoginUserPresenter extends BasePresenter<LauchActivity, AutoLoginUserModel> {

    public AutoLoginUserPresenter(LauchActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel=new AutoLoginUserModel(this);
    }

    /**
     * The short form passes only the name and password; the model decides how the password is
     * sent.
     */
    public void Login(String userName,String password){
        baseModel.userLogin(userName,password);
    }

    /**
     * The full form forwards the device and push identifiers along with the credentials, in the
     * same order.
     */
    public void Login(String username, String mobile, String psw, String fcm_id, String device_type, String device_key, String device_type2){
        baseModel.userLogin(username, mobile, psw, fcm_id, device_type, device_key,  device_type2);
    }


    public void LoginSuccess(LoginBean loginBean) {
        baseView.LoginSuccess(loginBean);
    }

    public void LoginFail(String message) {
        baseView.LoginFail(message);
    }
}
