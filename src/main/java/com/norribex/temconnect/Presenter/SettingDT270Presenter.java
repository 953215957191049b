/*
 * Relays DT270 device-settings actions from SettingDT270Activity to SettingDT270Model. The actions
 * are removal, fault reports, measurement points, location lookup, device info, and setting info
 * and parameter writes for the gt and kt variants. Each request method forwards its arguments
 * unchanged and returns nothing, and each outcome comes back through a matching Succ or Fail
 * method that calls the activity. The gt and kt paths use separate model calls, parameter types
 * and result types.
 */
package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.SettingDT270Model;
import com.norribex.temconnect.activity.SettingDT270Activity;
import com.example.cem.temyunhttp.bean.DT270DeviceBean;
import com.example.cem.temyunhttp.bean.DT270DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270KTDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270KTParameter;
import com.example.cem.temyunhttp.bean.DT270Parameter;

import java.util.ArrayList;

public class SettingDT270Presenter extends BasePresenter<SettingDT270Activity, SettingDT270Model> {
    public SettingDT270Presenter(SettingDT270Activity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new SettingDT270Model(this);
    }

    /**
     * remove sends only the device number. faultSubmit also sends the token.
     */
    public void remove(String device_number) {
        baseModel.Remove(device_number);
    }

    /**
     * Maps to the model's Faultsubmit with the arguments in the same order.
     */
    public void faultSubmit(ArrayList<String> uIds, String remark, String device_number, long occurtime, String token) {
        baseModel.Faultsubmit(uIds, remark, device_number, occurtime, token);
    }

    /**
     * longitude and latitude are boxed Float values, so null can be passed through unchanged.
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
     * The location failure callback carries no error text, unlike the other Fail methods.
     */
    public void getLocationFail() {
        baseView.getLocationFail();
    }


    /**
     * Fetches gt setting info by serial number; the result arrives as a DT270DeviceSettingInfo.
     */
    public void devices_info_dt270gt(String sn) {
        baseModel.devices_info_dt270gt(sn);
    }

    public void DevicesInfo_dt270gtSucc(DT270DeviceSettingInfo dt270DeviceSettingInfo) {
        baseView.DevicesInfo_dt270gtSucc(dt270DeviceSettingInfo);
    }

    public void DevicesInfo_dt270gtFail(String error) {
        baseView.DevicesInfo_dt270gtFail(error);
    }


    /**
     * The kt counterpart of devices_info_dt270gt has the same sn argument but returns a
     * DT270KTDeviceSettingInfo through DevicesInfo_dt270ktSucc.
     */
    public void devices_info_dt270kt(String sn) {
        baseModel.devices_info_dt270kt(sn);
    }


    public void DevicesInfo_dt270ktSucc(DT270KTDeviceSettingInfo dt270ktDeviceSettingInfo) {
        baseView.DevicesInfo_dt270ktSucc(dt270ktDeviceSettingInfo);
    }

    public void DevicesInfo_dt270ktFail(String error) {
        baseView.DevicesInfo_dt270ktFail(error);
    }

    /**
     * General device info is keyed by sn with no gt or kt split, and the result is a
     * DT270DeviceBean.
     */
    public void getDevices_info(String sn) {
        baseModel.getDevices_info(sn);
    }

    public void GetDeviceInfo_dt270Succ(DT270DeviceBean dt270DeviceBean) {
        baseView.GetDeviceInfo_dt270Succ(dt270DeviceBean);
    }

    public void GetDeviceInfo_dt270Fail(String error) {
        baseView.GetDeviceInfo_dt270Fail(error);
    }

    /**
     * gt parameters are sent as a DT270Parameter, and kt parameters use the separate
     * set_parameter_dt270kt with a DT270KTParameter.
     */
    public void set_parameter_dt270gt(DT270Parameter dt270Parameter) {
        baseModel.set_parameter_dt270gt(dt270Parameter);
    }

    public void set_parameter_dt270gtFail(String error) {
        baseView.set_parameter_dt270gtFail(error);
    }

    public void set_parameter_dt270gtSucc(String data) {
        baseView.set_parameter_dt270gtSucc(data);
    }

    public void set_parameter_dt270kt(DT270KTParameter dt270ktParameter) {
        baseModel.set_parameter_dt270kt(dt270ktParameter);
    }

    public void set_parameter_dt270ktFail(String error) {
        baseView.set_parameter_dt270ktFail(error);
    }

    /**
     * Both parameter writes report success as a String.
     */
    public void set_parameter_dt270ktSucc(String data) {
        baseView.set_parameter_dt270ktSucc(data);
    }
}
