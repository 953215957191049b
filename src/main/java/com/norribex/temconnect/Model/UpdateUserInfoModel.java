/*
 * Model layer for editing account details: user name, password, mobile or email, and verification
 * codes. The outgoing methods call the inherited cemRequestLib. CemNetworkResponse then maps each
 * reply's request type to a success or failure callback on the presenter. Mobile and email changes
 * share one pair of callbacks, and so do the two verification code types, so the presenter cannot
 * tell which variant of each pair answered.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.UpdateUserInfoPresenter;
import com.norribex.temconnect.tools.CodeHelp;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

public class UpdateUserInfoModel extends BaseModel<UpdateUserInfoPresenter>{

    public UpdateUserInfoModel(UpdateUserInfoPresenter presenter) {
        super(presenter);
    }



    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        super.CemNetworkResponse(connectMsgObj);
        switch (connectMsgObj.requestEnum)
        {
            // ChangeMobile and ChangeEmail fall through to the same handling, so both report
            // through the changeUserMobile callbacks.
            case ChangeMobile: //更换手机
            case ChangeEmail:  //更换邮箱
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    presenter.changeUserMobileSuccess();
                }else {
                    presenter.changeUserMobileFail(connectMsgObj.errorApi.message);
                }
                break;
            case ChangeUsername: //更换用户名
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    presenter.changeUserNameSuccess();
                }else {
                    presenter.changeUserNameFail(connectMsgObj.errorApi.message);
                }
                break;
            case ChangePassword://更换密码
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    // On success the reply data is logged with toString before the presenter is
                    // told; on failure the error message is logged and forwarded.
                    log.e("=====Success==="+connectMsgObj.data.toString());
                    presenter.changeUserPasswordSuccess();
                }else {
                    log.e("===="+"Fail"+"===="+connectMsgObj.errorApi.message);
                    presenter.changeUserPasswordFail(connectMsgObj.errorApi.message);
                }
                break;
            // Both verification code types share one branch, and even on success only the ErrorApi
            // message is passed on.
            case GetVerifyCode: //获取验证码   //获取邮箱验证码
            case GetVerifyCodeEmail:
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    presenter.getCodeSuccess(connectMsgObj.errorApi.message);
                }else {
                    presenter.getCodeFail(connectMsgObj.errorApi.message);
                }
                break;
        }
    }

    public void changeUserName(String name) {
        cemRequestLib.change_username(name);
    }

    public void changeUserPassword(String oldPassword, String newPassword) {
        // Both the old and the new password go through CodeHelp.md5 before sending, matching how
        // UserModel treats the login password.
        cemRequestLib.change_password(CodeHelp.md5(oldPassword),CodeHelp.md5(newPassword));
    }

    public void changeUserMobile(String mobile,String code) {
        // The value named mobile is sent through change_email together with the code, so the
        // server treats it as an email change.
        cemRequestLib.change_email(mobile,code);
    }

    public void getCode(String mobile) {
        // Requests a verification code for the given value; the reply is handled by the
        // GetVerifyCode branch.
        cemRequestLib.getverifycode(mobile);
    }
}
