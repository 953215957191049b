/*
 * Sends a login request and turns the Login reply into LoginSuccess with the returned LoginBean,
 * or into LoginFail with the error message. The two overloads make different request calls.
 * Account and password alone use loginForEmail, while the seven-argument form also sends language,
 * time zone, phone model, system version and app version to login.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.AutoLoginUserPresenter;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class AutoLoginUserModel extends BaseModel<AutoLoginUserPresenter> {


    public AutoLoginUserModel(AutoLoginUserPresenter presenter) {
        super(presenter);
    }

    public void userLogin(String account, String password) {
        cemRequestLib.loginForEmail(account, password);
    }

    public void userLogin(String account, String password, String language, String timezone,
                          String mobileModel, String systemVersion, String appVersion) {
        cemRequestLib.login(account, password, language, timezone, mobileModel, systemVersion, appVersion);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {

        // BaseModel's token handling runs first. A Login reply that fails that way still reaches
        // LoginFail below.
        super.CemNetworkResponse(connectMsg);
        switch (connectMsg.requestEnum) {
            case Login:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // On success, data must be a LoginBean, or the cast throws ClassCastException.
                    LoginBean loginBean = (LoginBean) connectMsg.data;
                    presenter.LoginSuccess(loginBean);
                } else {
                    presenter.LoginFail(connectMsg.errorApi.message);

                }
                break;
            default:
                break;
        }
    }
}
