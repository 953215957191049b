/*
 * Model layer for the login screen. It offers two login calls that each transform the password
 * with CodeHelp.md5 before handing it to cemRequestLib. It then passes the Login reply to the
 * presenter as a LoginBean on success or as the error message on failure.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.UserPresenter;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class UserModel extends BaseModel<UserPresenter> {

    public UserModel(UserPresenter presenter) {
        super(presenter);
    }


    /**
     * This overload sends only the name and the transformed password through loginForEmail.
     */
    public void userLogin(String userName,String psw) {
        cemRequestLib.loginForEmail(userName,CodeHelp.md5(psw));
    }


    public void userLogin(String username, String mobile, String psw, String fcm_id, String device_type, String device_key, String device_type2) {
        // This overload passes the device and push identifiers through unchanged; only psw is
        // transformed.
        cemRequestLib.login(username, mobile, CodeHelp.md5(psw), fcm_id, device_type, device_key, device_type2);
    }


    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);
        switch (connectMsgObj.requestEnum)
        {
            case Login:
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    // On success data is cast without a check, so a Login reply must carry a
                    // LoginBean.
                    LoginBean data = (LoginBean) connectMsgObj.data;
                    presenter.LoginSuccess(data);
                }else {
                    presenter.LoginFail(connectMsgObj.errorApi.message);
                }
                break;
        }
    }
}
