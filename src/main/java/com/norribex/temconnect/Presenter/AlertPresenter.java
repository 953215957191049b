/*
 * Presenter for the DT270 alert screen. It relays two requests to AlertModel: fetching a device's
 * alerts for a date and time zone, and marking a list of alarm ids as read. It returns each model
 * result to AlertActivity unchanged. Note that the model-side names dt270readSucc and
 * dt270readFail map onto the activity's readSucc and readFail.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.AlertModel;
import com.norribex.temconnect.activity.AlertActivity;
import com.example.cem.temyunhttp.bean.DT270AlartBean;

import java.util.List;

public class AlertPresenter extends BasePresenter<AlertActivity, AlertModel> {
    public AlertPresenter(AlertActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel=new AlertModel(this);
    }

    public void alerts(String deviceId,String date,String timeZone){
        baseModel.alerts(deviceId,date,timeZone);
    }

    public void alertsSucc(DT270AlartBean dt270AlartBean) {
        baseView.alertsSucc(dt270AlartBean);
    }

    public void alertFail(String message) {
        baseView.alertFail(message);
    }

    /**
     * Sends the alarm ids to be marked read for deviceId; the reply arrives as a count in
     * dt270readSucc.
     */
    public void read(String deviceId,List<Long> alarm_ids){
        baseModel.read(deviceId,alarm_ids);
    }

    /**
     * count is the number reported by the model after the read request.
     */
    public void dt270readSucc(int count) {
        baseView.readSucc(count);
    }

    public void dt270readFail(String message) {
        baseView.readFail(message);
    }
}
