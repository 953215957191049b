/*
 * Presenter for the DT182e data list screen. It routes several requests from Data182eListActivity
 * to Data182eListMode: day lists, curve data, data counts, data deletion, data export and file
 * download. It relays each result back to the matching activity method. Most results come as a
 * success and failure pair, but the curve data has two success callbacks carrying different bean
 * types and a single failure callback. Several names change along the way, for example deleteDatas
 * calls delete_data and AmountSucc reaches amountSucc.
 */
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

    /**
     * Downloads from url into path under fileName; the outcome returns through loadFileToPathSucc
     * or loadFileToPathFail.
     */
    public void loadFileToPath(String url,String path ,String fileName) {
        baseModel.loadFileToPath(url,path,fileName);
    }

    public void days_dt182e(String deviceId, String date, String timeZone) {
        baseModel.days_dt182e(deviceId,date,timeZone);
    }

    /**
     * The date range, language, time zone and tempType are passed to the model unchanged to build
     * an export; the result returns as ExportDataSucc or ExportDataFail.
     */
    public void export_data_dt182e(String deviceId, String date, String endDate,String language, String timeZone, int tempType) {
        baseModel.export_data_dt182e(deviceId,date,endDate,language,timeZone,tempType);
    }

    /**
     * syncTime is a long passed through as is; the reply may arrive as curve_datas_dt182eSucc with
     * a DT182eHistoryData or as CurveDatasFail.
     */
    public void curve_datas_dt182e(String deviceId, String date, long syncTime, String timeZone) {
        baseModel.curve_datas_dt182e(deviceId,date,syncTime,timeZone);
    }

    /**
     * The list of data ids is deleted for deviceId through the model's delete_data; the outcome
     * arrives at deleteDatasSucc or deleteDatasFail.
     */
    public void deleteDatas(String deviceId, List<Long> dataIds) {
        baseModel.delete_data(deviceId,dataIds);
    }

    public void deleteDatasSucc(String message) {
        baseView.DeleteDatasSucc(message);
    }

    public void deleteDatasFail(String message) {
        baseView.DeleteDatasFail(message);
    }

    /**
     * The days result arrives as a single string and is passed to the activity without parsing.
     */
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

    /**
     * This success path carries a DatasHistoryBean, unlike curve_datas_dt182eSucc, which carries a
     * DT182eHistoryData.
     */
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

    /**
     * Requests the number of records for the device, date and time zone; the count returns as an
     * int through AmountSucc.
     */
    public void amount(String deviceId, String date, String timeZone) {
        baseModel.amount(deviceId,date,timeZone);
    }

    public void AmountSucc(int amount) {
            baseView.amountSucc(amount);
    }

    public void AmountFail(String failMessage) {
        baseView.amountFail(failMessage);
    }
}
