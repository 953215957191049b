/*
 * Relays login requests from LoginActivity to UserModel and forwards the outcome to the activity,
 * as a LoginBean through LoginSuccess or as error text through LoginFail. Both Login overloads
 * share these two callbacks.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.UserModel;
import com.norribex.temconnect.activity.LoginActivity;
import com.example.cem.temyunhttp.bean.LoginBean;

public class UserPresenter extends BasePresenter<LoginActivity, UserModel> {
    public UserPresenter(LoginActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new UserModel(this);
    }


    public void Login(String username, String password) {
        baseModel.userLogin(username, password);
    }


    /**
     * Adds five more strings after the password, and the model's seven-argument userLogin receives
     * all of them in this order.
     */
    public void Login(String username, String password, String metric, String temperatureProbe, String length, String time, String resolution) {
        baseModel.userLogin(username, password, metric, temperatureProbe, length, time, resolution);
    }

    public void LoginSuccess(LoginBean result) {
        baseView.LoginSuccess(result);
    }

    public void LoginFail(String error) {
        baseView.LoginFail(error);
    }
}
