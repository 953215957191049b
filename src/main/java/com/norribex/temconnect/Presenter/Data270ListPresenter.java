/*
 * Relays history-list requests for a device from Data270ListActivity to Data270ListMode and relays
 * the outcomes back to the activity through the Succ and Fail methods. These requests cover day
 * lists, record counts, curve data, exports, deletions and file downloads. Each request method
 * passes its arguments to the model unchanged and returns nothing, so results reach the activity
 * only through those callbacks. The model is created in setBaseModel with a reference to this
 * presenter. Requests come in plain, dt270gt and dt270kt forms, and the gt and kt curves have
 * their own typed success callbacks.
 */
package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.Data270ListMode;
import com.norribex.temconnect.activity.Data270ListActivity;
import com.example.cem.temyunhttp.bean.DT270HistoryData;
import com.example.cem.temyunhttp.bean.DT270KTHistoryData;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;

import java.util.List;

public class Data270ListPresenter extends BasePresenter<Data270ListActivity, Data270ListMode> {
    public Data270ListPresenter(Data270ListActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        // The model is handed this presenter, the object whose Succ and Fail methods forward
        // results to the activity.
        baseModel = new Data270ListMode(this);
    }

    /**
     * Paired by name with loadFileToPathSucc and loadFileToPathFail, which carry a result String
     * or an error String.
     */
    public void loadFileToPath(String url, String path, String fileName) {
        baseModel.loadFileToPath(url, path, fileName);
    }

    /**
     * The capitalised name maps to the model's lower-case days; deviceId, date and timeZone keep
     * this order all the way through.
     */
    public void Days(String deviceId, String date, String timeZone) {
        baseModel.days(deviceId, date, timeZone);
    }

    public void ExportData(String deviceId, String date, String timeZone) {
        baseModel.export_data(deviceId, date, timeZone);
    }

    /**
     * This overload also passes a language and a temperature type. The three-argument form goes to the
     * model's shorter export_data instead.
     */
    public void ExportData(String deviceId, String date, String language, String timeZone, int tempType) {
        baseModel.export_data(deviceId, date, language, timeZone, tempType);
    }

    public void CurveDatas(String deviceId, String date, long syncTime, String timeZone) {
        baseModel.curve_datas(deviceId, date, syncTime, timeZone);
    }

    /**
     * Only the device id and the list of record ids are sent, with no date or time zone, unlike
     * the other requests here.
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

    /**
     * Takes the same three arguments as Days but calls a separate model method, days_dt270gt.
     */
    public void days_dt270gt(String deviceId, String date, String timeZone) {
        baseModel.days_dt270gt(deviceId, date, timeZone);
    }

    public void export_data_dt270gt(String deviceId, String date, String language, String timeZone, int tempType) {
        baseModel.export_data_dt270gt(deviceId, date, language, timeZone, tempType);
    }

    /**
     * Same as the five-argument overload except that endDate is inserted right after date, and the
     * model gets all six in this order.
     */
    public void export_data_dt270gt(String deviceId, String date, String endDate, String language, String timeZone, int tempType) {
        baseModel.export_data_dt270gt(deviceId, date, endDate, language, timeZone, tempType);
    }

    /**
     * syncTime reaches the model as given. The gt and kt curves use separate model calls and come
     * back through separate Succ methods with different data types.
     */
    public void curve_datas_dt270gt(String deviceId, String date, long syncTime, String timeZone) {
        baseModel.curve_datas_dt270gt(deviceId, date, syncTime, timeZone);
    }

    /**
     * Same signature as the gt curve call; the result returns through curve_datas_dt270ktSucc as
     * DT270KTHistoryData.
     */
    public void curve_datas_dt270kt(String deviceId, String date, long syncTime, String timeZone) {
        baseModel.curve_datas_dt270kt(deviceId, date, syncTime, timeZone);
    }

    public void curve_datas_dt270gtSucc(DT270HistoryData dt270HistoryData) {
        baseView.curve_datas_dt270gtSucc(dt270HistoryData);
    }

    public void curve_datas_dt270ktSucc(DT270KTHistoryData ktHistoryData) {
        baseView.curve_datas_dt270ktSucc(ktHistoryData);
    }

    public void amount(String deviceId, String date, String timeZone) {
        baseModel.amount(deviceId, date, timeZone);
    }

    /**
     * The count arrives as an int, unlike the String or bean results of the other callbacks, and
     * goes to the view's lower-case amountSucc.
     */
    public void AmountSucc(int data) {
        baseView.amountSucc(data);
    }

    public void AmountFail(String error) {
        baseView.amountFail(error);
    }
}
