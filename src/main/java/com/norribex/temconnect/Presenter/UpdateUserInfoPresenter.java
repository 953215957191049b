/*
 * Relays account changes from UpdateUserInfoActivity to UpdateUserInfoModel and forwards the
 * outcomes back to the activity. The changes are a new user name, a password change and a mobile
 * number change, plus a request for a code. Each change has a request method and a Success and
 * Fail pair. Success callbacks for the three changes carry no data, while getCodeSuccess carries a
 * String result.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.UpdateUserInfoModel;
import com.norribex.temconnect.activity.UpdateUserInfoActivity;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoActivity,UpdateUserInfoModel> {

    @Override
    void setBaseModel() {
        // setBaseModel appears before the constructor, but placement in the class does not affect
        // behaviour.
        baseModel=new UpdateUserInfoModel(this);
    }

    public UpdateUserInfoPresenter(UpdateUserInfoActivity baseView) {
        super(baseView);
    }


    public void changeUserName(String username ){
        baseModel.changeUserName(username);
    }
    public void changeUserNameSuccess( ){
        baseView.changeUserNameSuccess();
    }
    public void changeUserNameFail(String error){
        baseView.changeUserNameFail(error);
    }

    /**
     * The old password comes first and the new one second, and the model receives them in that
     * order.
     */
    public void changeUserPassword(String oldPassword , String newPassword ){
        baseModel.changeUserPassword(oldPassword,newPassword);
    }
    public void changeUserPasswordSuccess( ){
        baseView.changeUserPasswordSuccess();
    }
    public void changeUserPasswordFail(String error){
        baseView.changeUserPasswordFail(error);
    }

    /**
     * Arguments reach the model's changeUserMobile in the same order, mobile first.
     */
    public void changeUserMobile(String mobile , String code ){
        baseModel.changeUserMobile(mobile,code);
    }
    public void changeUserMobileSuccess( ){
        baseView.changeUserMobileSuccess();
    }
    public void changeUserMobileFail(String error){
        baseView.changeUserMobileFail(error);
    }

    /**
     * The code is requested with the mobile number alone, without a language argument.
     */
    public void getCode(String mobile){
        baseModel.getCode(mobile);
    }
    public void getCodeSuccess(String result){
        baseView.getCodeSuccess(result);
    }
    public void getCodeFail(String error){
        baseView.getCodeFail(error);
    }




}
