/*
 * Connects an add-DT182e screen's presenter to the shared request library and to the AMap one-shot
 * location service. add_dt182e sends the request, and its reply comes back later through
 * CemNetworkResponse. There BaseModel handles token errors first, then an Add_dt182e result
 * becomes addDeviceSucc with the returned id bean or addDeviceFail with a message. getLocation
 * starts a single high-accuracy fix, and onLocationChanged reports it to the presenter as success
 * or failure. setConnectListener must run before add_dt182e, because cemRequestLib is only created
 * there.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.Add182eDevicePresenter;
import com.norribex.temconnect.R;
import com.example.cem.temyunhttp.bean.DT182eDeviceIdBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class Add182eDeviceModel extends BaseModel<Add182eDevicePresenter> implements AMapLocationListener {

    public Add182eDeviceModel(Add182eDevicePresenter presenter) {
        super(presenter);
    }

    public void add_dt182e(String sn, String location, float longitude, float latitude, String deviceName, String deviceType, String timeZone, String nation) {
        // All eight values are sent unchanged and nothing is checked here, so bad input comes back
        // as an error reply rather than as an exception.
        cemRequestLib.add_dt182e(sn, location, longitude, latitude, deviceName, deviceType, timeZone, nation);
    }

    public void getDevHubList() {

    }


    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        // Runs first so a token error clears stored data and shows the re-login dialog. Such a
        // reply is not Success, so the else branch below also reports it as a failure.
        super.CemNetworkResponse(connectMsg);
        switch (connectMsg.requestEnum) {
            case Add_dt182e:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // On success, data must be a DT182eDeviceIdBean, or this cast throws
                    // ClassCastException.
                    DT182eDeviceIdBean deviceIdBean = (DT182eDeviceIdBean) connectMsg.data;
                    presenter.addDeviceSucc(deviceIdBean);
                } else {
                    // Matched by code string rather than by identity, so any error carrying
                    // PARAM_ERROR's code gets the localized resource text instead of the server
                    // message.
                    if (connectMsg.errorApi.code.equals(ErrorApi.PARAM_ERROR.code)) {
                        presenter.addDeviceFail(MyApplication.getMyApplicationContext().getString(R.string.deviceinfo_not_incorrect));
                    } else {
                        presenter.addDeviceFail(connectMsg.errorApi.message);
                    }
                }
                break;
            default:
                break;
        }
    }
    //////////////////////Location//////////////////////////////////////
    public void getLocation() {
        // Each call builds a new client, not kept after this method returns; it is destroyed once
        // its single fix arrives.
        AMapLocationClient locationClient = null;
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化定位
        locationClient = new AMapLocationClient(MyApplication.getMyApplicationContext());
//设置定位回调监听
        setOnceLocationListener(locationClient, this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // Works with the once-location flag above: only one result is delivered before the client
        // is destroyed, so that single result is the one the library reports.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // Active Wi-Fi scanning stays off, and caching is turned off next, so each call depends on
        // a fresh fix.
        mLocationOption.setWifiActiveScan(false);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(mLocationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix counts as a failure, and the return keeps getErrorCode from being called on
        // null.
        if (aMapLocation == null) {

            presenter.getLocationFail();
            return;
        }
        // Error code 0 means success and any other code goes to getLocationFail. On success the
        // presenter gets the whole AMapLocation, with address fields because setNeedAddress was
        // on.
        if (aMapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
            double latitude_new = aMapLocation.getLatitude();
            double longitude_new = aMapLocation.getLongitude();
            String country = aMapLocation.getCountry();
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            String street = aMapLocation.getStreet();
            String streetname = aMapLocation.getAoiName();
            presenter.getLocationSuc(aMapLocation);
        } else {
            presenter.getLocationFail();
        }
    }
}
