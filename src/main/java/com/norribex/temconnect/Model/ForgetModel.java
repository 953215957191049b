/*
 * Sends a forgotten-password email request with the given address and language through the
 * inherited request library. It reports the Email_ForgetPassword result to ForgetPresenter as
 * success or failure, in both cases with errorApi.message.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.ForgetPresenter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class ForgetModel extends BaseModel<ForgetPresenter> {

    public ForgetModel(ForgetPresenter presenter) {
        super(presenter);
    }


    public void findPsw(String email, String language) {
        cemRequestLib.email_forget_password(email, language);
    }


    public void CemNetworkResponse(ConnectMsgObj megObj) {
        // The base handling runs before the presenter hears of the result. Every other requestEnum
        // is ignored.
        super.CemNetworkResponse(megObj);

        switch (megObj.requestEnum) {
            case Email_ForgetPassword:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.findPswSuccess(megObj.errorApi.message);
                } else {
                    presenter.findPswFail(megObj.errorApi.message);
                }
                break;

            default:
                break;

        }
    }
}
