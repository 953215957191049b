/*
 * Presenter for adding a DT9860 device. It passes the location lookup and both forms of the add
 * request from Add9860DeviceActivity to Add9860DeviceModel. The model reports back through this
 * class: location as an AMapLocation, and add results as a DT9860DeviceIdBean or a failure
 * message.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.Add9860DeviceModel;
import com.norribex.temconnect.activity.Add9860DeviceActivity;
import com.example.cem.temyunhttp.bean.DT9860DeviceIdBean;

public class Add9860DevicePresenter extends BasePresenter<Add9860DeviceActivity, Add9860DeviceModel> {
    public Add9860DevicePresenter(Add9860DeviceActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new Add9860DeviceModel(this);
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

    /**
     * This shorter form leaves out the time zone and nation; the model has a matching overload for
     * each form.
     */
    public void addDevice(String sn,String location,float longitude,float latitude,String deviceName,String deviceType){
        baseModel.addDevice(sn,location,longitude,latitude,deviceName,deviceType);
    }

    public void addDevice(String sn,String location,float longitude,float latitude,String deviceName,String deviceType, String timeZone ,String nation){
        baseModel.addDevice(sn,location,longitude,latitude,deviceName,deviceType,timeZone,nation);
    }

    /**
     * Unlike the DT270 screen, success here hands the activity a DT9860DeviceIdBean rather than a
     * message.
     */
    public void addDeviceSucc(DT9860DeviceIdBean dt9860DeviceIdBean) {
        baseView.addDeviceSucc(dt9860DeviceIdBean);
    }

    public void addDeviceFail(String failMessage) {
        baseView.addDeviceFail(failMessage);
    }
}
