/*
 * Sends DT9860 add requests and one-shot location requests for a presenter and routes the replies
 * back to it. Network replies go through CemNetworkResponse, where BaseModel's token check runs
 * first. A switch on the request type then turns an Add_dt9860 result into addDeviceSucc with the
 * returned id bean, or into addDeviceFail. getLocation builds a single-use AMap client; its one
 * fix reaches onLocationChanged, after which BaseModel's wrapper destroys it. setConnectListener
 * must be called first, since cemRequestLib is created there.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.Add9860DevicePresenter;
import com.norribex.temconnect.R;
import com.example.cem.temyunhttp.bean.DT9860DeviceIdBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class Add9860DeviceModel extends BaseModel<Add9860DevicePresenter> implements AMapLocationListener {


    public Add9860DeviceModel(Add9860DevicePresenter presenter) {
        super(presenter);
    }

    public void getDevHubList() {

    }


    public void addDevice(String sn, String location, float longitude, float latitude, String deviceName, String deviceType) {
        // The six-argument overload uses the plain add request, without time zone or nation.
        cemRequestLib.add(sn, location, longitude, latitude, deviceName, deviceType);
    }

    public void addDevice(String sn, String location, float longitude, float latitude, String deviceName, String deviceType, String timeZone, String nation) {
        // The eight-argument overload carries time zone and nation and uses the add_dt9860
        // request.
        cemRequestLib.add_dt9860(sn, location, longitude, latitude, deviceName, deviceType, timeZone, nation);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        // Token errors clear local data and show the re-login dialog here. Because they are not
        // Success, the else branch below reports them too.
        super.CemNetworkResponse(connectMsg);
        switch (connectMsg.requestEnum) {
            case Add_dt9860:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // On success, data must be a DT9860DeviceIdBean, or the cast throws
                    // ClassCastException.
                    DT9860DeviceIdBean deviceIdBean = (DT9860DeviceIdBean) connectMsg.data;
                    presenter.addDeviceSucc(deviceIdBean);
                } else {
                    // Matching PARAM_ERROR by its code string means any error with that code shows
                    // the localized resource text. Every other failure shows the server's own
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
        // Each call creates a new client, not kept afterwards; it is destroyed once its single fix
        // arrives.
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
        // The client is destroyed after its first callback, so the fix returned under this flag is
        // the only one used.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // Active Wi-Fi scanning and caching are off, so every call asks for a fresh fix.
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
        // A null fix counts as a failure, and the early return keeps getErrorCode from being
        // called on null.
        if (aMapLocation == null) {

            presenter.getLocationFail();
            return;
        }
        // Error code 0 sends the full AMapLocation to getLocationSuc, and every other code goes to
        // getLocationFail.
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
