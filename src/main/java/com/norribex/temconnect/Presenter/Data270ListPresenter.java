package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.Data270ListMode;
import com.norribex.temconnect.activity.Data270ListActivity;
import com.example.cem.temyunhttp.bean.DT270HistoryData;
import com.example.cem.temyunhttp.bean.DT270KTHistoryData;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;

import java.util.List;

/**
 * Presenter for the 270 data list screen. Request methods pass their arguments unchanged to
 * Data270ListMode, and each Succ/Fail method hands one result to the activity.
 */
public class Data270ListPresenter extends BasePresenter<Data270ListActivity, Data270ListMode> {
    public Data270ListPresenter(Data270ListActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        // The model receives this presenter, which lets it report back through the Succ/Fail
        // methods below.
        baseModel = new Data270ListMode(this);
    }

    public void loadFileToPath(String url, String des, String desPath) {
        baseModel.loadFileToPath(url, des, desPath);
    }

    public void Days(String device_number, String category, String token) {
        baseModel.days(device_number, category, token);
    }

    public void ExportData(String device_number, String category, String token) {
        baseModel.export_data(device_number, category, token);
    }

    /**
     * This overload also passes a file name and a type. The three-argument form goes to the
     * model's shorter export_data instead.
     */
    public void ExportData(String device_number, String category, String token, String filename, int type) {
        baseModel.export_data(device_number, category, token, filename, type);
    }

    public void CurveDatas(String device_number, String category, long date, String token) {
        baseModel.curve_datas(device_number, category, date, token);
    }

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

    public void days_dt270gt(String sn, String date, String token) {
        baseModel.days_dt270gt(sn, date, token);
    }

    public void export_data_dt270gt(String url, String des, String desPath, String name, int type) {
        baseModel.export_data_dt270gt(url, des, desPath, name, type);
    }

    public void export_data_dt270gt(String url, String des, String desPath, String filename, String start_time, int type) {
        baseModel.export_data_dt270gt(url, des, desPath, filename, start_time, type);
    }

    /**
     * lastId reaches the model as given. The gt and kt curves use separate model calls and come
     * back through separate Succ methods with different data types.
     */
    public void curve_datas_dt270gt(String sn, String date, long lastId, String token) {
        baseModel.curve_datas_dt270gt(sn, date, lastId, token);
    }

    public void curve_datas_dt270kt(String sn, String date, long lastId, String token) {
        baseModel.curve_datas_dt270kt(sn, date, lastId, token);
    }

    public void curve_datas_dt270gtSucc(DT270HistoryData dt270HistoryData) {
        baseView.curve_datas_dt270gtSucc(dt270HistoryData);
    }

    public void curve_datas_dt270ktSucc(DT270KTHistoryData ktHistoryData) {
        baseView.curve_datas_dt270ktSucc(ktHistoryData);
    }

    public void amount(String device_number, String category, String token) {
        baseModel.amount(device_number, category, token);
    }

    /**
     * The name here starts upper case while the activity method is amountSucc, so renaming one
     * side does not rename the other.
     */
    public void AmountSucc(int data) {
        baseView.amountSucc(data);
    }

    public void AmountFail(String error) {
        baseView.amountFail(error);
    }
}
