/*
 * Backs the DT182e device settings screen. It forwards device-info and setting-info reads,
 * parameter writes, measure-point, fault-report and remove requests to the inherited request
 * library. Each response goes to SettingDT182ePresenter, chosen by requestEnum and by
 * ErrorApi.Success. Info reads come back as typed beans, while the write-style requests report
 * only errorApi.message. The model is also its own AMap location listener: getLocation starts a
 * one-shot high-accuracy fix and onLocationChanged passes the outcome to the presenter.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingDT182ePresenter;
import com.example.cem.temyunhttp.bean.DT182eDeviceBean;
import com.example.cem.temyunhttp.bean.DT182eDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT182eParameter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

import java.util.ArrayList;

public class SettingDT182eModel extends BaseModel<SettingDT182ePresenter> implements AMapLocationListener {

    public SettingDT182eModel(SettingDT182ePresenter presenter) {
        super(presenter);
    }

    public void getDT182eDevices_info(String id) {
        cemRequestLib.getDT182eDevices_info(id);
    }

    public void devices_settinginfo_dt182e(String id) {
        cemRequestLib.devices_settinginfo_dt182e(id);
    }

    /**
     * The whole DT182eParameter object is passed on, and the request library reads the values to
     * send from it.
     */
    public void set_parameter_dt182e(DT182eParameter dt182eParameter) {
        cemRequestLib.set_parameter_dt182e(dt182eParameter);
    }


    /**
     * The coordinates are floats, with longitude before latitude, the same order measure_point
     * takes them.
     */
    public void MeasurePoint(String deviceId, String location, float longitude, float latitude, String deviceName) {
        cemRequestLib.measure_point(deviceId, location, longitude, latitude, deviceName);
    }

    /**
     * The URL list, token, description, happenedTime and device id are forwarded in the same
     * order.
     */
    public void Faultsubmit(ArrayList<String> Urls, String token, String desc, long happenedTime, String deviceid) {
        cemRequestLib.faultsubmit(Urls, token, desc, happenedTime, deviceid);
    }

    public void Remove(String deviceId) {
        cemRequestLib.remove(deviceId);
    }

    public void CemNetworkResponse(ConnectMsgObj megObj) {
        // The base handling runs before the presenter callbacks.
        super.CemNetworkResponse(megObj);

        switch (megObj.requestEnum) {
            case SetParameter_dt182e:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.set_parameter_dt182eSucc(megObj.errorApi.message);
                } else {
                    presenter.set_parameter_dt182eFail(megObj.errorApi.message);
                }
                break;

            case GetDeviceInfo_dt182:
                if (megObj.errorApi == ErrorApi.Success) {
                    // The cast needs a DT182eDeviceBean payload on success, or it throws
                    // ClassCastException.
                    DT182eDeviceBean deviceDatas = (DT182eDeviceBean) megObj.data;
                    presenter.GetDeviceInfo_dt182eSucc(deviceDatas);
                } else {
                    presenter.GetDeviceInfo_dt182eFail(megObj.errorApi.message);
                }
                break;

            case SettingDevicesInfo_dt182:
                if (megObj.errorApi == ErrorApi.Success) {

                    // Setting info uses a different bean type from the device info above and has
                    // its own callback pair.
                    DT182eDeviceSettingInfo deviceSettingInfo = (DT182eDeviceSettingInfo) megObj.data;


                    presenter.DevicesSettingInfo_dt182eSucc(deviceSettingInfo);

                } else {
                    presenter.DevicesSettingInfo_dt182eFail(megObj.errorApi.message);
                }
                break;

            case MeasurePoint:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.MeasurePointSucc(megObj.errorApi.message);
                } else {
                    presenter.MeasurePointFail(megObj.errorApi.message);
                }
                break;

            case Faultsubmit:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.FaultsubmitSucc(megObj.errorApi.message);
                } else {
                    presenter.FaultsubmitFail(megObj.errorApi.message);
                }
                break;

            case Remove:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.RemoveSucc(megObj.errorApi.message);
                } else {
                    presenter.RemoveFail(megObj.errorApi.message);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Each call builds a new client on the application context, so repeated calls start separate
     * one-shot requests.
     */
    public void getLocation() {

        AMapLocationClientOption locationOption = null;
        AMapLocationClient locationClient = null;

        locationClient = new AMapLocationClient(MyApplication.getMyApplicationContext());
        // The client and this model go to the base's setOnceLocationListener before startLocation,
        // so this model's onLocationChanged receives the result.
        setOnceLocationListener(locationClient, this);
        //设置定位场景类型
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix is requested, and setOnceLocationLatest asks for the freshest one rather than
        // the first.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        // Address lookup is enabled, so the returned AMapLocation carries country, province, city,
        // district, street and AOI name besides the coordinates.
        locationOption.setNeedAddress(true);
        locationOption.setWifiActiveScan(false);
        // Mock locations and cached fixes are turned off, so only a live reading is reported.
        locationOption.setMockEnable(false);
        locationOption.setLocationCacheEnable(false);


        // The options must be set before startLocation for this run to use them.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    /**
     * A null result and a nonzero AMap error code both end in getLocationFail. Error code 0 means
     * success, and then the whole AMapLocation object goes to getLocationSuc.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        String country = "";
        double latitude = 0.0f;

        double longitude = 0.0f;

        String province = "";
        String city = "";
        String district = "";
        String aoiName = "";
        String street = "";

        if (aMapLocation == null) {
            presenter.getLocationFail();
            return;
        }

        if (aMapLocation.getErrorCode() == 0) {


            latitude = aMapLocation.getLatitude();

            longitude = aMapLocation.getLongitude();
            country = aMapLocation.getCountry();

            province = aMapLocation.getProvince();


            city = aMapLocation.getCity();


            district = aMapLocation.getDistrict();


            street = aMapLocation.getStreet();


            aoiName = aMapLocation.getAoiName();

            presenter.getLocationSuc(aMapLocation);


        } else {
            presenter.getLocationFail();
        }
    }



}
