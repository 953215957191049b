/*
 * Relays the device settings screen to SettingModel: remove, rename with a measurement point, and
 * location lookup. Each model result comes back to the matching SettingActivity method.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.SettingModel;
import com.norribex.temconnect.activity.SettingActivity;

/**
 * Settings presenter for the DT-8816H/AI-321 screen. Requests go to SettingModel, and each
 * result goes to the matching activity method.
 */
public class SettingPresenter extends BasePresenter<SettingActivity, SettingModel> {
    public SettingPresenter(SettingActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        // Called from BasePresenter's constructor, before setConnectListener, so the listener is
        // bound to a model that already exists.
        baseModel = new SettingModel(this);
    }

    public void remove(String device_number) {
        baseModel.Remove(device_number);
    }

    /**
     * SettingActivity passes its primitive float fields, which autobox to Float here before they
     * go to the model.
     */
    public void measurePoint(String deviceId, String location, Float longitude, Float latitude, String deviceName) {
        baseModel.MeasurePoint(deviceId, location, longitude, latitude, deviceName);
    }

    /**
     * The position arrives later through getLocationSuc or getLocationFail, and SettingActivity
     * stores it for the next rename.
     */
    public void getLocation() {
        baseModel.getLocation();
    }

    /**
     * Each Fail method below carries the model's error text to the activity, which dismisses its
     * dialog and shows a toast.
     */
    public void RemoveFail(String error) {
        baseView.RemoveFail(error);
    }

    public void RemoveSucc(String data) {
        baseView.RemoveSucc(data);
    }

    /**
     * These forward fault-report results, although the activity's fault entry opens nothing.
     */
    public void FaultsubmitFail(String error) {
        baseView.FaultsubmitFail(error);
    }

    public void FaultsubmitSucc(String data) {
        baseView.FaultsubmitSucc(data);
    }

    public void MeasurePointFail(String error) {
        baseView.MeasurePointFail(error);
    }

    public void MeasurePointSucc(String data) {
        baseView.MeasurePointSucc(data);
    }

    public void getLocationSuc(AMapLocation amapLocation) {
        baseView.getLocationSuc(amapLocation);
    }

    public void getLocationFail() {
        baseView.getLocationFail();
    }
}
