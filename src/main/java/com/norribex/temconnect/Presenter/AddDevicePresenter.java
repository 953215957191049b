/*
 * Relays calls between AddDeviceActivity and AddDeviceModel. Location and add requests go down to
 * the model unchanged, and each success or failure comes back up to the matching activity method.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.AddDeviceModel;
import com.norribex.temconnect.activity.AddDeviceActivity;

/**
 * Presenter for the scan-and-add screen (AddDeviceActivity).
 */
public class AddDevicePresenter extends BasePresenter<AddDeviceActivity, AddDeviceModel> {

    public AddDevicePresenter(AddDeviceActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        // BasePresenter's constructor calls this, so the model exists before setConnectListener
        // binds the view as its listener.
        baseModel = new AddDeviceModel(this);
    }

    /**
     * The result returns later through getLocationSuc or getLocationFail, which the model calls.
     */
    public void getLocation() {
        baseModel.getLocation();
    }

    public void getLocationSuc(AMapLocation aMapLocation) {
        baseView.getLocationSuc(aMapLocation);
    }

    public void getLocationFail() {
        baseView.getLocationFail();
    }

    public void addDevice(String sn, String location, float longitude, float latitude, String deviceName, String deviceType) {
        baseModel.addDevice(sn, location, longitude, latitude, deviceName, deviceType);
    }

    public void addDeviceSucc(String succMessage) {
        baseView.addDeviceSucc(succMessage);
    }

    public void addDeviceFail(String failMessage) {
        baseView.addDeviceFail(failMessage);
    }
}
