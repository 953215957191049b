/*
 * Presenter for adding a DT270 device. It forwards the location lookup and the add request from
 * Add270DeviceActivity to Add270DeviceModel, and relays the model's results back to the activity.
 * The add request has two forms, with or without a time zone and nation. Success is reported here
 * as a plain message, not as a device bean.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.Add270DeviceModel;
import com.norribex.temconnect.activity.Add270DeviceActivity;

public class Add270DevicePresenter extends BasePresenter<Add270DeviceActivity, Add270DeviceModel>{


    public Add270DevicePresenter(Add270DeviceActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel=new Add270DeviceModel(this);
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
     * This form sends no time zone or nation; the overload below adds both.
     */
    public void addDevice(String sn,String location,float longitude,float latitude,String deviceName,String deviceType){
        baseModel.addDevice(sn,location,longitude,latitude,deviceName,deviceType);
    }

    public void addDevice(String sn,String location,float longitude,float latitude,String deviceName,String deviceType, String timeZone ,String nation){
        baseModel.addDevice(sn,location,longitude,latitude,deviceName,deviceType,timeZone,nation);
    }

    /**
     * Success carries only a message string from the model.
     */
    public void addDeviceSucc(String succMessage) {
        baseView.addDeviceSucc(succMessage);
    }

    public void addDeviceFail(String failMessage) {
        baseView.addDeviceFail(failMessage);
    }
}
