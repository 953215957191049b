/*
 * Mediates the data list screen. The activity calls request methods, DataListMode carries them
 * out, and the model reports back through the paired Succ and Fail methods, which forward to
 * DataListActivity. The operations are downloading a file to a path, a per-day query, an export, a
 * curve-data fetch from a sync time, and deleting records. Each operation ends in exactly one of
 * its two callbacks, called by the model.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.DataListMode;
import com.norribex.temconnect.activity.DataListActivity;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;

import java.util.List;

/**
 * Presenter for the DT-8816H/AI-321 data list screen. Request methods pass their arguments
 * unchanged to DataListMode, and each Succ/Fail method hands one result to the activity.
 */
public class DataListPresenter extends BasePresenter<DataListActivity, DataListMode> {
    public DataListPresenter(DataListActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        // Runs inside the super constructor, before this subclass's field initializers. The model
        // gets this presenter as the target for its results.
        baseModel = new DataListMode(this);
    }

    public void loadFileToPath(String url, String path, String fileName) {
        baseModel.loadFileToPath(url, path, fileName);
    }

    /**
     * Presenter names start with a capital letter while the model methods are lowercase, so a
     * rename must keep both sides in step.
     */
    public void Days(String deviceId, String date, String timeZone) {
        baseModel.days(deviceId, date, timeZone);
    }

    /**
     * tempType is passed through as an int. What its values mean is decided by the model, not
     * here.
     */
    public void ExportData(String deviceId, String date, String language, String timeZone, int tempType) {
        baseModel.export_data(deviceId, date, language, timeZone, tempType);
    }

    /**
     * syncTime is a long here, while DatasHistoryBean.getSyncTime returns an int. Feeding the int
     * back widens it without loss, so a value like 1700000000 passes through unchanged.
     */
    public void CurveDatas(String deviceId, String date, long syncTime, String timeZone) {
        baseModel.curve_datas(deviceId, date, syncTime, timeZone);
    }

    /**
     * These are the dataId values of the shown records, which end up in a DeleteBody.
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

    public void ExportDataFail(String error) {
        baseView.ExportDataFail(error);
    }

    public void CurveDatasFail(String error) {
        baseView.CurveDatasFail(error);
    }

    /**
     * Curve data is the only result delivered as a parsed bean. Every other result and error
     * arrives as a String.
     */
    public void CurveDatasSucc(DatasHistoryBean datasHistoryBean) {
        baseView.CurveDatasSucc(datasHistoryBean);
    }

    public void ExportDataSucc(String result) {
        baseView.ExportDataSucc(result);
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
}
