package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.Model.HomeModel;
import com.norribex.temconnect.activity.HomeActivity;
import com.example.cem.temyunhttp.bean.NewDT182eData;
import com.example.cem.temyunhttp.bean.NewDT270Data;
import com.example.cem.temyunhttp.bean.NewDeviceData;

/**
 * Presenter for HomeActivity. The latest-data requests go to HomeModel with their paging values
 * and time zone.
 */
public class HomePresenter extends BasePresenter<HomeActivity, HomeModel> {
    public HomePresenter(HomeActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new HomeModel(this);
    }

    public void getLatestDatas(int pageNum, int pageSize, long time, String timeZone) {
        baseModel.getLatestDatas(pageNum, pageSize, time, timeZone);
    }

    public void latest_datas_dt270gt(int pageNum, int pageSize, long time, String timeZone) {
        baseModel.latest_datas_dt270gt(pageNum, pageSize, time, timeZone);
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

    public void getLatestDatas182e(int pageNum, int pageSize, long time, String timeZone) {
        baseModel.latest_datas_dt182e(pageNum, pageSize, time, timeZone);
    }

    /**
     * pageNum, pageSize and time are not used here. The model always gets the values 1 and 20 plus
     * the time zone.
     */
    public void devices_latest_datas(int pageNum, int pageSize, long time, String timeZone) {
        baseModel.devices_latest_datas(1, 20, timeZone);
    }
}
