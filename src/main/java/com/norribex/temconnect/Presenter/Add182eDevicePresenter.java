/*
 * Presenter for adding a DT182e device, relaying calls between Add182eDeviceActivity and
 * Add182eDeviceModel. The activity asks for a location and for the add request through this class.
 * The model calls back into getLocationSuc, getLocationFail, addDeviceSucc and addDeviceFail,
 * which hand the result to the activity unchanged.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.Add182eDeviceModel;
import com.norribex.temconnect.activity.Add182eDeviceActivity;
import com.example.cem.temyunhttp.bean.DT182eDeviceIdBean;

public class Add182eDevicePresenter extends BasePresenter<Add182eDeviceActivity, Add182eDeviceModel> {
    public Add182eDevicePresenter(Add182eDeviceActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new Add182eDeviceModel(this);
    }

    public void getLocation() {
        baseModel.getLocation();
    }

    public void getLocationSuc(AMapLocation aMapLocation) {
        baseView.getLocationSuc(aMapLocation);
    }

    public void getLocationFail() {
        baseView.getLocationFail();
    }

    //182e添加设备
    public void add_dt182e(String sn, String location, float longitude, float latitude, String deviceName, String deviceType, String timeZone, String nation) {
        baseModel.add_dt182e(sn,location,longitude,latitude,deviceName,deviceType,timeZone,nation);
    }

    /**
     * On success the activity receives the DT182eDeviceIdBean returned for the new device.
     */
    public void addDeviceSucc(DT182eDeviceIdBean dt182eDeviceIdBean) {
        baseView.addDeviceSucc(dt182eDeviceIdBean);
    }

    public void addDeviceFail(String failMessage) {
        baseView.addDeviceFail(failMessage);
    }
}
