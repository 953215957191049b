/*
 * Presenter for the DT9860 alarm message screen. It asks AlarmMessage9860Model for the alarms of a
 * device on a date in a given time zone. It then passes either the returned DT9860AlartBean or an
 * error message back to AlarmMessageDT9860Activity.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.AlarmMessage9860Model;
import com.norribex.temconnect.activity.AlarmMessageDT9860Activity;
import com.example.cem.temyunhttp.bean.DT9860AlartBean;

public class AlarmMessage9860Presenter extends BasePresenter<AlarmMessageDT9860Activity, AlarmMessage9860Model>{
    public AlarmMessage9860Presenter(AlarmMessageDT9860Activity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel=new AlarmMessage9860Model(this);
    }

    /**
     * The date and timeZone strings are passed through unchanged; the result arrives
     * asynchronously.
     */
    public void getAlarmMessageList(String deviceId,String date,String timeZone) {
        baseModel.getAlarmMessageList(deviceId,date,timeZone);
    }

    public void showAlarmMessageList(DT9860AlartBean returnData) {
        baseView.showAlarmMessageList(returnData);
    }

    public void showError(String message) {
        baseView.showError(message);
    }
}
