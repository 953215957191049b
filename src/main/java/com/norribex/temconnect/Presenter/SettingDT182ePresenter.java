/*
 * Relays DT182e device-settings actions from SettingDT182eActivity to SettingDT182eModel. The
 * actions are removing a device by number, submitting a fault report, saving a measurement point,
 * reading the current location, fetching device and setting info, and writing parameters. Each
 * action has a request method that passes its arguments straight through and Succ and Fail methods
 * that forward the outcome to the activity. A location result arrives as an AMapLocation from the
 * AMap location library.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.SettingDT182eModel;
import com.norribex.temconnect.activity.SettingDT182eActivity;
import com.example.cem.temyunhttp.bean.DT182eDeviceBean;
import com.example.cem.temyunhttp.bean.DT182eDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT182eParameter;

import java.util.ArrayList;

public class SettingDT182ePresenter extends BasePresenter<SettingDT182eActivity, SettingDT182eModel> {
    public SettingDT182ePresenter(SettingDT182eActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new SettingDT182eModel(this);
    }

    public void remove(String device_number) {
        baseModel.Remove(device_number);
    }

    /**
     * Maps to the model's Faultsubmit; the uIds list, remark, device number, occurrence time in a
     * long, and token pass in this order.
     */
    public void faultSubmit(ArrayList<String> uIds, String remark, String device_number, long occurtime, String token) {
        baseModel.Faultsubmit(uIds, remark, device_number, occurtime, token);
    }

    /**
     * longitude and latitude are boxed Float objects rather than float, so a caller can pass null
     * and it reaches the model as null.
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
     * Unlike the other Fail callbacks, this one carries no error text.
     */
    public void getLocationFail() {
        baseView.getLocationFail();
    }


    /**
     * Setting info and device info are separate requests, both keyed by deviceId, with their own
     * typed success callbacks.
     */
    public void devices_settinginfo_dt182e(String deviceId) {
        baseModel.devices_settinginfo_dt182e(deviceId);
    }

    public void DevicesSettingInfo_dt182eSucc(DT182eDeviceSettingInfo dt182eDeviceSettingInfo) {
        baseView.DevicesSettingInfo_dt182eSucc(dt182eDeviceSettingInfo);
    }

    public void DevicesSettingInfo_dt182eFail(String error) {
        baseView.DevicesSettingInfo_dt182eFail(error);
    }


    public void getDT182eDevices_info(String deviceId) {
        baseModel.getDT182eDevices_info(deviceId);
    }

    public void GetDeviceInfo_dt182eSucc(DT182eDeviceBean dt270DeviceBean) {
        baseView.GetDeviceInfo_dt182eSucc(dt270DeviceBean);
    }

    public void GetDeviceInfo_dt182eFail(String error) {
        baseView.GetDeviceInfo_dt182eFail(error);
    }

    /**
     * The whole DT182eParameter object goes to the model, and the outcome returns as a String or
     * an error through the two callbacks below.
     */
    public void set_parameter_dt182e(DT182eParameter dt182eParameter) {
        baseModel.set_parameter_dt182e(dt182eParameter);
    }

    public void set_parameter_dt182eFail(String error) {
        baseView.set_parameter_dt182eFail(error);
    }

    public void set_parameter_dt182eSucc(String data) {
        baseView.set_parameter_dt182eSucc(data);
    }

}
