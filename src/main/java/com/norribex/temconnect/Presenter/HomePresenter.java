package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.HomeModel;
import com.norribex.temconnect.activity.HomeActivity;
import com.example.cem.temyunhttp.bean.NewDT182eData;
import com.example.cem.temyunhttp.bean.NewDT270Data;
import com.example.cem.temyunhttp.bean.NewDeviceData;

/**
 * Presenter for HomeActivity. The latest-data requests go to HomeModel with their paging values
 * and token.
 */
public class HomePresenter extends BasePresenter<HomeActivity, HomeModel> {
    public HomePresenter(HomeActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new HomeModel(this);
    }

    public void getLatestDatas(int num, int page, long date, String token) {
        baseModel.getLatestDatas(num, page, date, token);
    }

    public void latest_datas_dt270gt(int num, int page, long date, String token) {
        baseModel.latest_datas_dt270gt(num, page, date, token);
    }

    public void getLatestDatasFail(String error) {
        baseView.getLatestDatasFail(error);
    }

    public void getLatest270DatasSucc(NewDT270Data data) {

    }

    public void getLatestDeviceDatasSucc(NewDeviceData data) {
        baseView.getLatestDeviceDatasSucc(data);
    }

    public void getLatest182eDatasSucc(NewDT182eData data) {

    }

    public void getLatestDatas182e(int num, int page, long date, String token) {
        baseModel.latest_datas_dt182e(num, page, date, token);
    }

    /**
     * num, page and date are not used here. The model always gets the values 1 and 20 plus the
     * token.
     */
    public void devices_latest_datas(int num, int page, long date, String token) {
        baseModel.devices_latest_datas(1, 20, token);
    }
}
