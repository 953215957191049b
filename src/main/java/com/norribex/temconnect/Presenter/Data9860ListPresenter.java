/*
 * Relays DT9860 history-list requests from Data9860ListActivity to Data9860ListMode and forwards
 * the results back to the activity through the Succ and Fail methods. The requests are day lists,
 * curve data, record counts, deletions and file downloads. Request methods return nothing and pass
 * their arguments to the model unchanged. The model is built in setBaseModel with a reference to
 * this presenter.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.Data9860ListMode;
import com.norribex.temconnect.activity.Data9860ListActivity;
import com.example.cem.temyunhttp.bean.DT9860HistoryData;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;

import java.util.List;

public class Data9860ListPresenter extends BasePresenter<Data9860ListActivity, Data9860ListMode> {
    public Data9860ListPresenter(Data9860ListActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new Data9860ListMode(this);
    }

    public void loadFileToPath(String url, String path, String fileName) {
        baseModel.loadFileToPath(url, path, fileName);
    }


    public void days_dt9860(String deviceId, String date, String timeZone) {
        baseModel.days_dt9860(deviceId, date, timeZone);
    }


    /**
     * Curve results can arrive through two callbacks: CurveDatasSucc with a DatasHistoryBean or
     * curve_datas_dt9860Succ with a DT9860HistoryData.
     */
    public void curve_datas_dt9860(String deviceId, String date, long syncTime, String timeZone) {
        baseModel.curve_datas_dt9860(deviceId, date, syncTime, timeZone);
    }

    /**
     * Maps to the model's delete_data; the outcome pairs with deleteDatasSucc and deleteDatasFail.
     */
    public void deleteDatas(String deviceId, List<Long> dataIds) {
        baseModel.delete_data(deviceId, dataIds);
    }

    public void deleteDatasFail(String error) {
        baseView.DeleteDatasFail(error);
    }

    public void deleteDatasSucc(String result) {
        baseView.DeleteDatasSucc(result);
    }

    public void DaysFail(String error) {
        baseView.DaysFail(error);
    }


    public void CurveDatasFail(String error) {
        baseView.CurveDatasFail(error);
    }

    public void CurveDatasSucc(DatasHistoryBean datasHistoryBean) {
        baseView.CurveDatasSucc(datasHistoryBean);
    }


    public void DaysSucc(String result) {
        baseView.DaysSucc(result);
    }

    public void loadFileToPathSucc(String result) {
        baseView.loadFileToPathSucc(result);
    }

    public void loadFileToPathFail(String error) {
        baseView.loadFileToPathFail(error);
    }


    public void curve_datas_dt9860Succ(DT9860HistoryData dt9860HistoryData) {
        baseView.curve_datas_dt9860Succ(dt9860HistoryData);
    }

    public void amount(String deviceId, String date, String timeZone) {
        baseModel.amount(deviceId, date, timeZone);
    }

    /**
     * The count is an int and is forwarded to the view's lower-case amountSucc.
     */
    public void AmountSucc(int data) {
        baseView.amountSucc(data);
    }

    public void AmountFail(String error) {
        baseView.amountFail(error);
    }

}
