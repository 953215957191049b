package com.norribex.temconnect.Presenter;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Model.Add9860DeviceModel;
import com.norribex.temconnect.activity.Add9860DeviceActivity;
import com.example.cem.temyunhttp.bean.DT9860DeviceIdBean;

public class Add9860DevicePresenter extends BasePresenter<Add9860DeviceActivity, Add9860DeviceModel> {
    public Add9860DevicePresenter(Add9860DeviceActivity baseView) {
        super(baseView);
    }

    @Override
    void setBaseModel() {
        baseModel = new Add9860DeviceModel(this);
    }

    public void getLocation() {
        baseModel.getLocation();
    }

    public void getLocationSuc(AMapLocation aMapLocation) {
        baseView.getLocationSuc(aMapLocation);
    }

    public void getLocationFail() {
        baseView.getLocationFail();
    }

    public void addDevice(String sn,String random,float longitude,float latitude,String address,String remake){
        baseModel.addDevice(sn,random,longitude,latitude,address,remake);
    }

    public void addDevice(String sn,String random,float longitude,float latitude,String address,String remake, String name ,String floor){
        baseModel.addDevice(sn,random,longitude,latitude,address,remake,name,floor);
    }

    public void addDeviceSucc(DT9860DeviceIdBean dt9860DeviceIdBean) {
        baseView.addDeviceSucc(dt9860DeviceIdBean);
    }

    public void addDeviceFail(String failMessage) {
        baseView.addDeviceFail(failMessage);
    }
}
