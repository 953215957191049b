/*
 * Relays registration and verification-code requests from RegisterActivity to RegisterModel and
 * returns the outcomes to the activity through the Success and Fail methods. A registration
 * succeeds with a RegisterBean and a code request with a String. Both overloads of userRegister
 * report through the same pair of callbacks.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.RegisterModel;
import com.norribex.temconnect.activity.RegisterActivity;
import com.example.cem.temyunhttp.bean.RegisterBean;

public class RegisterPresenter extends BasePresenter<RegisterActivity, RegisterModel> {
    public RegisterPresenter(RegisterActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new RegisterModel(this);
    }


    public void userRegister(String email, String password, String code) {
        baseModel.register(email, password, code);
    }


    /**
     * The argument order differs from the three-argument overload, since code comes before
     * password here, and the model's register receives them in exactly this order.
     */
    public void userRegister(String username, String code, String password, String metric, String temperatureProbe, String length, String time, String resolution) {
        baseModel.register(username, code, password, metric, temperatureProbe, length, time, resolution);
    }

    /**
     * Forwards to the view's registerSuccess and registerFail, which drop the user prefix.
     */
    public void userRegisterSuccess(RegisterBean registerBean) {
        baseView.registerSuccess(registerBean);
    }

    public void userRegisterFail(String error) {
        baseView.registerFail(error);
    }

    /**
     * language is forwarded as given along with the e-mail address.
     */
    public void getCode(String email, String language) {
        baseModel.getCode(email, language);
    }

    public void getCodeSuccess(String result) {
        baseView.getCodeSuccess(result);
    }

    public void getCodeFail(String error) {
        baseView.getCodeFail(error);
    }
}
