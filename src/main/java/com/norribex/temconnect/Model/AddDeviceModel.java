/*
 * Model for adding a scanned device. It sends the add request through the inherited cemRequestLib,
 * turns the Add reply into a success or failure call on AddDevicePresenter, and gets a one-shot
 * AMap location. Both results arrive asynchronously: network replies through CemNetworkResponse
 * and the position through onLocationChanged. Each callback forwards straight to the presenter.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.AddDevicePresenter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

/**
 * Model for adding a scanned device (AddDeviceActivity). The request goes out as a plain add and
 * comes back as an Add reply.
 */
public class AddDeviceModel extends BaseModel<AddDevicePresenter> implements AMapLocationListener {

    public AddDeviceModel(AddDevicePresenter presenter) {
        super(presenter);
    }

    /**
     * The scanned sn goes in as the first argument of the plain add call. The coordinates must
     * come longitude first.
     */
    public void addDevice(String sn, String location, float longitude, float latitude, String deviceName, String deviceType) {
        cemRequestLib.add(sn, location, longitude, latitude, deviceName, deviceType);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        // The base class handles every reply first. The switch below then picks out the replies
        // this model cares about.
        super.CemNetworkResponse(connectMsg);
        switch (connectMsg.requestEnum) {
            // Only Add replies are routed here. Any other request kind reaches default and is
            // ignored.
            case Add:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // The success path also passes errorApi.message, so the activity shows the
                    // server's message in both cases.
                    presenter.addDeviceSucc(connectMsg.errorApi.message);
                } else {
                    presenter.addDeviceFail(connectMsg.errorApi.message);
                }
                break;
            default:
                break;
        }
    }

    public void getLocation() {
        // A new client is made on each call, using the application context rather than an
        // activity.
        AMapLocationClient locationClient = new AMapLocationClient(MyApplication.getMyApplicationContext());
        setOnceLocationListener(locationClient, this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fix instead of continuous updates. Combined with OnceLocationLatest,
        // it waits for the freshest fix before it reports.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        // Asks AMap to fill in the address parts (country, province, city, street) that callers
        // build an address from.
        option.setNeedAddress(true);
        // Mock (simulated) positions are rejected.
        option.setMockEnable(false);
        option.setWifiActiveScan(false);
        // With the location cache off, a stale cached position is never returned as the current
        // fix.
        option.setLocationCacheEnable(false);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // AMap reports success as error code 0. A null result or any other code goes to
        // getLocationFail with no detail.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            presenter.getLocationSuc(aMapLocation);
        } else {
            presenter.getLocationFail();
        }
    }
}
