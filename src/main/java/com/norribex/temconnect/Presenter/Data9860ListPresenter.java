package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.Data9860ListMode;
import com.norribex.temconnect.activity.Data9860ListActivity;
import com.example.cem.temyunhttp.bean.DT9860HistoryData;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;

import java.util.List;

/**
 * Presenter for the 9860 data list screen. It passes requests to Data9860ListMode and results to
 * the activity without changing them.
 */
public class Data9860ListPresenter extends BasePresenter<Data9860ListActivity, Data9860ListMode> {
    public Data9860ListPresenter(Data9860ListActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        // Passing this lets the model call the Succ/Fail methods below.
        baseModel = new Data9860ListMode(this);
    }

    public void loadFileToPath(String url, String des, String desPath) {
        baseModel.loadFileToPath(url, des, desPath);
    }


    public void days_dt9860(String sn, String date, String token) {
        baseModel.days_dt9860(sn, date, token);
    }


    /**
     * Curve results for this device arrive through curve_datas_dt9860Succ. CurveDatasSucc carries
     * a DatasHistoryBean instead.
     */
    public void curve_datas_dt9860(String sn, String date, long lastId, String token) {
        baseModel.curve_datas_dt9860(sn, date, lastId, token);
    }

    /**
     * The list of ids is passed on as given. The outcome returns through deleteDatasSucc or
     * deleteDatasFail.
     */
    public void deleteDatas(String token, List<Long> datas) {
        baseModel.delete_data(token, datas);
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

    public void amount(String device_number, String category, String token) {
        baseModel.amount(device_number, category, token);
    }

    public void AmountSucc(int data) {
        baseView.amountSucc(data);
    }

    public void AmountFail(String error) {
        baseView.amountFail(error);
    }

}
