/*
 * Handles account creation and verification codes. Two register overloads and getCode forward to
 * the inherited request library. CemNetworkResponse reports Register results and both kinds of
 * verification-code result to RegisterPresenter. A successful Register passes the payload cast to
 * RegisterBean, while the code requests pass only errorApi.message.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.RegisterPresenter;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.bean.RegisterBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class RegisterModel extends BaseModel<RegisterPresenter> {

    public RegisterModel(RegisterPresenter presenter) {
        super(presenter);
    }


    /**
     * The password goes through CodeHelp.md5 before it reaches the request library. The email and
     * the code are passed as given.
     */
    public void register(String email, String psw, String code) {
        cemRequestLib.registerForEmail(email, CodeHelp.md5(psw), code);
    }

    /**
     * The same CodeHelp.md5 step applies to pwd. The other seven fields go through unchanged and
     * in the same order.
     */
    public void register(String name, String username, String pwd, String country, String province, String city, String firm, String location) {
        cemRequestLib.register(name, username, CodeHelp.md5(pwd), country, province, city, firm, location);
    }

    public void getCode(String email,String language) {
        cemRequestLib.getverifycodeForEmail(email,language);
    }


    public void CemNetworkResponse(ConnectMsgObj megObj) {
        super.CemNetworkResponse(megObj);

        switch (megObj.requestEnum) {
            case Register:
            if (megObj.errorApi == ErrorApi.Success) {


                // The cast needs a RegisterBean payload on success, or it throws
                // ClassCastException.
                RegisterBean registerBean = (RegisterBean) megObj.data;
                presenter.userRegisterSuccess(registerBean);


            } else {
                presenter.userRegisterFail(megObj.errorApi.message);
            }
            break;
            // GetVerifyCode falls through to GetVerifyCodeEmail, so both responses share one
            // handler and one pair of presenter callbacks.
            case GetVerifyCode:
            case GetVerifyCodeEmail:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.getCodeSuccess(megObj.errorApi.message);
                } else {
                    presenter.getCodeFail(megObj.errorApi.message);
                }
                break;

            default:
                break;

        }
    }
}
