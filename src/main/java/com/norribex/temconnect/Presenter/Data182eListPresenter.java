package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.Data182eListMode;
import com.norribex.temconnect.activity.Data182eListActivity;
import com.example.cem.temyunhttp.bean.DT182eHistoryData;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;

import java.util.List;

public class Data182eListPresenter extends BasePresenter<Data182eListActivity, Data182eListMode>{
    public Data182eListPresenter(Data182eListActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel=new Data182eListMode(this);
    }

    public void loadFileToPath(String url,String path ,String fileName) {
        baseModel.loadFileToPath(url,path,fileName);
    }

    public void days_dt182e(String sn, String year, String tzMin) {
        baseModel.days_dt182e(sn,year,tzMin);
    }

    public void export_data_dt182e(String sn, String start, String end,String email, String language, int dnd) {
        baseModel.export_data_dt182e(sn,start,end,email,language,dnd);
    }

    public void curve_datas_dt182e(String sn, String startAt, long endAt, String tzMin) {
        baseModel.curve_datas_dt182e(sn,startAt,endAt,tzMin);
    }

    public void deleteDatas(String sn, List<Long> idList) {
        baseModel.delete_data(sn,idList);
    }

    public void deleteDatasSucc(String message) {
        baseView.DeleteDatasSucc(message);
    }

    public void deleteDatasFail(String message) {
        baseView.DeleteDatasFail(message);
    }

    public void DaysSucc(String days) {
        baseView.DaysSucc(days);
    }

    public void DaysFail(String message) {
        baseView.DaysFail(message);
    }

    public void ExportDataSucc(String message) {
        baseView.ExportDataSucc(message);
    }

    public void ExportDataFail(String message) {
        baseView.ExportDataFail(message);
    }

    public void CurveDatasSucc(DatasHistoryBean datasHistoryBean) {
        baseView.CurveDatasSucc(datasHistoryBean);
    }

    public void CurveDatasFail(String message) {
        baseView.CurveDatasFail(message);
    }

    public void loadFileToPathSucc(String message) {
        baseView.loadFileToPathSucc(message);
    }

    public void loadFileToPathFail(String message) {
        baseView.loadFileToPathFail(message);
    }

    public void curve_datas_dt182eSucc(DT182eHistoryData dt182eHistoryData) {
        baseView.curve_datas_dt182eSucc(dt182eHistoryData);
    }

    public void amount(String sn, String startAt, String tzMin) {
        baseModel.amount(sn,startAt,tzMin);
    }

    public void AmountSucc(int amount) {
            baseView.amountSucc(amount);
    }

    public void AmountFail(String failMessage) {
        baseView.amountFail(failMessage);
    }
}
