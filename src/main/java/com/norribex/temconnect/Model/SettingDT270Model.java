/*
 * Backs the DT270 device settings screen, which covers a gt and a kt variant. The request methods
 * forward device-info reads, variant-specific setting reads and parameter writes, and
 * measure-point, fault-report and remove requests to the inherited request library.
 * CemNetworkResponse routes each ConnectMsgObj to SettingDT270Presenter by requestEnum, and every
 * kind has its own success and failure callback. Reads return typed beans: DT270DeviceBean,
 * DT270DeviceSettingInfo or DT270KTDeviceSettingInfo. Writes return errorApi.message. A one-shot
 * AMap location request feeds the presenter through onLocationChanged.
 */
package com.norribex.temconnect.Model;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingDT270Presenter;
import com.example.cem.temyunhttp.bean.DT270DeviceBean;
import com.example.cem.temyunhttp.bean.DT270DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270KTDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270KTParameter;
import com.example.cem.temyunhttp.bean.DT270Parameter;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

import java.util.ArrayList;

public class SettingDT270Model extends BaseModel<SettingDT270Presenter> implements AMapLocationListener {

    public SettingDT270Model(SettingDT270Presenter presenter) {
        super(presenter);
    }

    public void getDevices_info(String id) {
        cemRequestLib.getDevices_info(id);
    }

    /**
     * The gt setting read. Its response arrives as DevicesInfo_dt270gt with a
     * DT270DeviceSettingInfo payload.
     */
    public void devices_info_dt270gt(String id) {
        cemRequestLib.devices_info_dt270gt(id);
    }

    /**
     * The kt setting read. Its response arrives as DevicesInfo_dt270kt with a
     * DT270KTDeviceSettingInfo payload, a separate type from the gt bean.
     */
    public void devices_info_dt270kt(String id) {
        cemRequestLib.devices_info_dt270kt(id);
    }

    /**
     * The gt write takes a DT270Parameter and reports through the set_parameter_dt270gt callback
     * pair.
     */
    public void set_parameter_dt270gt(DT270Parameter dt270Data) {
        cemRequestLib.set_parameter_dt270gt(dt270Data);
    }
    /**
     * The kt write takes a DT270KTParameter, and its result arrives as SetParameter_dt270kt with
     * its own callbacks.
     */
    public void set_parameter_dt270kt(DT270KTParameter dt270Data) {
        cemRequestLib.set_parameter_dt270kt(dt270Data);
    }


    /**
     * The coordinates are floats, with longitude before latitude, in the order measure_point takes
     * them.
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
        // The base handling runs first, before the switch chooses a presenter callback.
        super.CemNetworkResponse(megObj);

        switch (megObj.requestEnum) {
            // The gt and kt write results are kept apart, so the presenter knows which variant's
            // parameters were applied.
            case SetParameter_dt270gt:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.set_parameter_dt270gtSucc(megObj.errorApi.message);
                } else {
                    presenter.set_parameter_dt270gtFail(megObj.errorApi.message);
                }
                break;
            case SetParameter_dt270kt:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.set_parameter_dt270ktSucc(megObj.errorApi.message);
                } else {
                    presenter.set_parameter_dt270ktFail(megObj.errorApi.message);
                }
                break;

            case GetDeviceInfo_dt270:
                if (megObj.errorApi == ErrorApi.Success) {
                    // The cast needs a DT270DeviceBean payload on success, or it throws
                    // ClassCastException.
                    DT270DeviceBean deviceDatas = (DT270DeviceBean) megObj.data;
                    presenter.GetDeviceInfo_dt270Succ(deviceDatas);
                } else {
                    presenter.GetDeviceInfo_dt270Fail(megObj.errorApi.message);
                }
                break;

            case DevicesInfo_dt270gt:
                if (megObj.errorApi == ErrorApi.Success) {

                    // The two setting-info cases use different bean types. Sending a kt payload
                    // under the gt enum, or the reverse, would fail the cast.
                    DT270DeviceSettingInfo deviceSettingInfo = (DT270DeviceSettingInfo) megObj.data;

                    presenter.DevicesInfo_dt270gtSucc(deviceSettingInfo);

                } else {
                    presenter.DevicesInfo_dt270gtFail(megObj.errorApi.message);
                }
                break;
            case DevicesInfo_dt270kt:
                if (megObj.errorApi == ErrorApi.Success) {

                    DT270KTDeviceSettingInfo deviceSettingInfo = (DT270KTDeviceSettingInfo) megObj.data;

                    presenter.DevicesInfo_dt270ktSucc(deviceSettingInfo);

                } else {
                    presenter.DevicesInfo_dt270ktFail(megObj.errorApi.message);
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
            // Any requestEnum not listed above is ignored here.
            default:
                break;

        }
    }

    /**
     * Each call creates a new client on the application context. Calling it twice starts two
     * independent one-shot requests.
     */
    public void getLocation() {

        AMapLocationClientOption locationOption = null;
        AMapLocationClient locationClient = null;

        locationClient = new AMapLocationClient(MyApplication.getMyApplicationContext());
        // The listener is set through the base's setOnceLocationListener before the start, so
        // onLocationChanged below receives the fix.
        setOnceLocationListener(locationClient, this);
        //设置定位场景类型
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix is requested, with the freshest available reading preferred over the first
        // one found.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        // Address lookup is on, so the AMapLocation handed to the presenter includes the
        // place-name fields as well as the coordinates.
        locationOption.setNeedAddress(true);
        locationOption.setWifiActiveScan(false);
        // Mock providers and the location cache are disabled, so only a live reading can succeed.
        locationOption.setMockEnable(false);
        locationOption.setLocationCacheEnable(false);
        // The options are applied before startLocation, so this request runs with them.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    /**
     * A null result and a nonzero AMap error code both lead to getLocationFail. Only error code 0
     * counts as success, and then the unchanged AMapLocation is passed to getLocationSuc.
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
