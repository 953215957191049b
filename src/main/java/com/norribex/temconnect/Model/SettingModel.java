/*
 * Model layer for the general device settings screen. It covers three requests: measure point,
 * fault submission and device removal. Each request method forwards its arguments to the inherited
 * cemRequestLib. CemNetworkResponse later routes the matching replies to the presenter's success
 * or failure method, passing only the ErrorApi message. getLocation starts a one-shot,
 * high-accuracy AMap lookup with this model as the listener, and onLocationChanged turns the
 * result into getLocationSuc or getLocationFail on the presenter.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingPresenter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

import java.util.ArrayList;

public class SettingModel extends BaseModel<SettingPresenter> implements AMapLocationListener {


    /**
     * The presenter is kept by BaseModel and is the target of every response and location callback
     * in this class.
     */
    public SettingModel(SettingPresenter presenter) {
        super(presenter);
    }


    /**
     * Fire-and-forget: the result is delivered to CemNetworkResponse under the MeasurePoint
     * request type.
     */
    public void MeasurePoint(String deviceId, String location, float longitude, float latitude, String deviceName) {
        cemRequestLib.measure_point(deviceId,location,longitude,latitude,deviceName);
    }

    /**
     * The serial number list, type, description, time and image key are passed through unchanged;
     * the reply comes back as Faultsubmit.
     */
    public void Faultsubmit(ArrayList<String> sn, String type, String describe, long time, String image_key) {
        cemRequestLib.faultsubmit(sn,type,describe,time,image_key);
    }

    /**
     * Removal of deviceId is reported later through the Remove case, with only a message in both
     * outcomes.
     */
    public void Remove(String deviceId) {
        cemRequestLib.remove(deviceId);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsgObj) {
        // The base class handles the response first; after that only MeasurePoint, Faultsubmit and
        // Remove are acted on, and other request types fall out of the switch without effect.
        super.CemNetworkResponse(connectMsgObj);
        switch (connectMsgObj.requestEnum)
        {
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
        // A separate client is built on every call, and this model becomes its listener, so
        // results land in onLocationChanged below.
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
        // setLocationOption must come before startLocation, or the lookup would not use the
        // one-shot, high-accuracy and no-cache settings.
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback value is treated as a failed lookup, so the presenter always hears one
        // outcome.
        if(aMapLocation==null){
            presenter.getLocationFail();
            return;
        }
        // Error code 0 means AMap produced a valid fix; the presenter then receives the full
        // AMapLocation, and any non-zero code becomes getLocationFail.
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
}
