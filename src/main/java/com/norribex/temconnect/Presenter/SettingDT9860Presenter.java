/*
 * Relays DT9860 device-settings actions from SettingDT9860Activity to SettingDT9860Model and
 * forwards each outcome back to the activity through matching Succ and Fail methods. The actions
 * are removal by device number, fault reports, measurement points, location lookup, device and
 * setting info, and parameter writes. Request methods pass their arguments unchanged and return
 * nothing. The model is created in setBaseModel with a reference to this presenter.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.SettingDT9860Model;
import com.norribex.temconnect.activity.SettingDT9860Activity;
import com.example.cem.temyunhttp.bean.DT9860DeviceBean;
import com.example.cem.temyunhttp.bean.DT9860DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT9860Parameter;

import java.util.ArrayList;

public class SettingDT9860Presenter extends BasePresenter<SettingDT9860Activity, SettingDT9860Model> {
    public SettingDT9860Presenter(SettingDT9860Activity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new SettingDT9860Model(this);
    }

    public void remove(String device_number) {
        baseModel.Remove(device_number);
    }

    /**
     * Maps to the model's Faultsubmit, with the uIds list, remark, device number, occurrence time
     * and token in this order.
     */
    public void faultSubmit(ArrayList<String> uIds, String remark, String device_number, long occurtime, String token) {
        baseModel.Faultsubmit(uIds, remark, device_number, occurtime, token);
    }

    /**
     * longitude and latitude are boxed Float objects, so a null from the caller reaches the model
     * as null.
     */
    public void measurePoint(String deviceId, String location, Float longitude, Float latitude, String deviceName) {
        baseModel.MeasurePoint(deviceId, location, longitude, latitude, deviceName);
    }

    public void RemoveFail(String error) {
        baseView.RemoveFail(error);
    }

    public void RemoveSucc(String data) {
        baseView.RemoveSucc(data);
    }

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

    public void getLocation() {
        baseModel.getLocation();
    }

    public void getLocationSuc(AMapLocation amapLocation) {
        baseView.getLocationSuc(amapLocation);
    }

    /**
     * Carries no error text, unlike the other Fail callbacks.
     */
    public void getLocationFail() {
        baseView.getLocationFail();
    }

    /**
     * Setting info arrives as a DT9860DeviceSettingInfo through DevicesSettingInfo_dt9860Succ.
     */
    public void devices_settinginfo_dt9860(String deviceId) {
        baseModel.devices_settinginfo_dt9860(deviceId);
    }

    public void DevicesSettingInfo_dt9860Succ(DT9860DeviceSettingInfo dt9860DeviceSettingInfo) {
        baseView.DevicesSettingInfo_dt9860Succ(dt9860DeviceSettingInfo);
    }

    public void DevicesSettingInfo_dt9860Fail(String error) {
        baseView.DevicesSettingInfo_dt9860Fail(error);
    }


    /**
     * Device info and setting info are both fetched with the device id alone.
     */
    public void getDT9860Devices_info(String deviceId) {
        baseModel.getDT9860Devices_info(deviceId);
    }

    public void GetDeviceInfo_dt9860Succ(DT9860DeviceBean dt9860DeviceBean) {
        baseView.GetDeviceInfo_dt9860Succ(dt9860DeviceBean);
    }

    public void GetDeviceInfo_dt9860Fail(String error) {
        baseView.GetDeviceInfo_dt9860Fail(error);
    }

    /**
     * The whole DT9860Parameter object is handed over, and success returns a String through
     * set_parameter_dt9860Succ.
     */
    public void set_parameter_dt9860(DT9860Parameter dt9860Parameter) {
        baseModel.set_parameter_dt9860(dt9860Parameter);
    }

    public void set_parameter_dt9860Fail(String error) {
        baseView.set_parameter_dt9860Fail(error);
    }

    public void set_parameter_dt9860Succ(String data) {
        baseView.set_parameter_dt9860Succ(data);
    }

}
