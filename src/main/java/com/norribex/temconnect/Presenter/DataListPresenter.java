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
        baseModel = new DataListMode(this);
    }

    public void loadFileToPath(String url, String des, String desPath) {
        baseModel.loadFileToPath(url, des, desPath);
    }

    public void Days(String device_number, String category, String token) {
        baseModel.days(device_number, category, token);
    }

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
}
