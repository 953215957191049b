/*
 * Passes a password-recovery request, made of an e-mail address and a language, from
 * ForgetActivity to ForgetModel. It forwards the String result or the error text back through
 * findPswSuccess and findPswFail.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.ForgetModel;
import com.norribex.temconnect.activity.ForgetActivity;

public class ForgetPresenter extends BasePresenter<ForgetActivity, ForgetModel> {

    public ForgetPresenter(ForgetActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new ForgetModel(this);
    }


    public void findPsw(String email, String language) {
        baseModel.findPsw(email, language);
    }

    public void findPswSuccess(String result) {
        baseView.findPswSuccess(result);
    }

    public void findPswFail(String error) {
        baseView.findPswFail(error);
    }
}
