/*
 * Model layer for the DT9860 settings screen. Each request method passes its arguments straight to
 * the inherited cemRequestLib and returns nothing. The answers arrive later through
 * CemNetworkResponse, which picks the request type and calls the matching success or failure
 * method on the presenter. A location lookup runs alongside this: getLocation builds and starts an
 * AMap client with this model as the listener, and onLocationChanged reports either the fix or a
 * failure to the same presenter.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingDT9860Presenter;
import com.example.cem.temyunhttp.bean.DT9860DeviceBean;
import com.example.cem.temyunhttp.bean.DT9860DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT9860Parameter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

import java.util.ArrayList;

public class SettingDT9860Model extends BaseModel<SettingDT9860Presenter> implements AMapLocationListener{


    /**
     * The presenter is handed to BaseModel, and every callback below reaches it through the
     * inherited presenter field.
     */
    public SettingDT9860Model(SettingDT9860Presenter presenter) {
        super(presenter);
    }


    /**
     * Sends the measure point update for deviceId; the outcome comes back later as a MeasurePoint
     * response rather than as a return value.
     */
    public void MeasurePoint(String deviceId, String location, float longitude, float latitude, String deviceName) {
        cemRequestLib.measure_point(deviceId,location,longitude,latitude,deviceName);
    }

    /**
     * The list of serial numbers and the other fault fields are forwarded unchanged; the outcome
     * comes back as a Faultsubmit response.
     */
    public void Faultsubmit(ArrayList<String> sn, String type, String describe, long time, String image_key) {
        cemRequestLib.faultsubmit(sn,type,describe,time,image_key);
    }

    public void Remove(String deviceId) {
        cemRequestLib.remove(deviceId);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        // The base handling runs first for every response, and then the switch routes only the
        // request types this screen sends; any other request type is ignored here.
        super.CemNetworkResponse(connectMsgObj);
        switch (connectMsgObj.requestEnum)
        {
            case SetParameter_dt9860:
                // On success only the message carried by the ErrorApi value is forwarded, not
                // connectMsgObj.data.
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    presenter.set_parameter_dt9860Succ(connectMsgObj.errorApi.message);
                }else {
                    presenter.set_parameter_dt9860Fail(connectMsgObj.errorApi.message);
                }
                break;
            case GetDeviceInfo_dt9860:
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    // data is cast without a check, so for this request type the network layer
                    // must supply a DT9860DeviceBean; the settings-info case below relies on
                    // DT9860DeviceSettingInfo in the same way.
                    DT9860DeviceBean dt9860DeviceBean = (DT9860DeviceBean) connectMsgObj.data;
                    presenter.GetDeviceInfo_dt9860Succ(dt9860DeviceBean);
                }else {
                    presenter.GetDeviceInfo_dt9860Fail(connectMsgObj.errorApi.message);
                }
                break;
            case SettingDevicesInfo_dt9860:
                if (connectMsgObj.errorApi == ErrorApi.Success){
                    DT9860DeviceSettingInfo dt9860DeviceSettingInfo = (DT9860DeviceSettingInfo) connectMsgObj.data;
                    presenter.DevicesSettingInfo_dt9860Succ(dt9860DeviceSettingInfo);
                }else {
                    presenter.DevicesSettingInfo_dt9860Fail(connectMsgObj.errorApi.message);
                }
                break;
            case MeasurePoint:
                if (connectMsgObj.errorApi==ErrorApi.Success){
                    presenter.MeasurePointSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.MeasurePointFail(connectMsgObj.errorApi.message);
                }
                break;
            case Faultsubmit:
                if(connectMsgObj.errorApi==ErrorApi.Success){
                    presenter.FaultsubmitSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.FaultsubmitFail(connectMsgObj.errorApi.message);
                }
                break;
            case Remove:
                if(connectMsgObj.errorApi==ErrorApi.Success){
                    presenter.RemoveSucc(connectMsgObj.errorApi.message);
                }else {
                    presenter.RemoveFail(connectMsgObj.errorApi.message);
                }
                break;
        }
    }


    //地理定位
    public void getLocation() {
        // A new option object and a new client are created on each call, and this model is passed
        // as the listener so that onLocationChanged receives the result.
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        AMapLocationClient aMapLocationClient = new AMapLocationClient(MyApplication.getMyApplicationContext());
        setOnceLocationListener(aMapLocationClient, this);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置高精度定位
        aMapLocationClientOption.setOnceLocation(true); //单次定位
        aMapLocationClientOption.setOnceLocationLatest(true); //获取最近3s内精度最高的一次定位结果
        aMapLocationClientOption.setNeedAddress(true); //地址解析
        aMapLocationClientOption.setWifiActiveScan(false); //主动wifi扫描
        aMapLocationClientOption.setMockEnable(false); //禁止模拟定位
        aMapLocationClientOption.setLocationCacheEnable(false); //禁止缓存定位
        // The options are applied before startLocation so that the single-fix and high-accuracy
        // settings govern this request.
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is reported as a failure and returns before any getter could be called
        // on it.
        if(aMapLocation==null){
            presenter.getLocationFail();
            return;
        }
        // AMap uses error code 0 for a valid fix, and any other code goes to getLocationFail; on
        // success the presenter receives the whole AMapLocation object, address fields included.
        if (aMapLocation.getErrorCode()==0){
            double latitude = aMapLocation.getLatitude(); //获取纬度
            double longitude = aMapLocation.getLongitude(); //获取经度
            String country= aMapLocation.getCountry(); //国家。
            String province =aMapLocation.getProvince(); //省信息
            String city=aMapLocation.getCity(); //城市信息
            String area=aMapLocation.getDistrict(); //城区信息
            String street = aMapLocation.getStreet(); //街道信息
            String addr=aMapLocation.getAoiName(); //获取当前定位点的AOI信息。
            presenter.getLocationSuc(aMapLocation); //返回
        }else {
            presenter.getLocationFail();
        }
    }

    /**
     * Requests the stored settings for the device with this serial number; the answer returns as
     * SettingDevicesInfo_dt9860.
     */
    public void devices_settinginfo_dt9860(String serialNumber) {
        cemRequestLib.devices_settinginfo_dt9860(serialNumber);
    }

    /**
     * Requests device information for this serial number; the answer returns as
     * GetDeviceInfo_dt9860 carrying a DT9860DeviceBean.
     */
    public void getDT9860Devices_info(String serialNumber) {
        cemRequestLib.getDT9860Devices_info(serialNumber);
    }

    /**
     * Sends the whole parameter object in one request; the result returns as SetParameter_dt9860
     * and carries only a message.
     */
    public void set_parameter_dt9860(DT9860Parameter dt9860Parameter) {
        cemRequestLib.set_parameter_dt9860(dt9860Parameter);
    }
}
