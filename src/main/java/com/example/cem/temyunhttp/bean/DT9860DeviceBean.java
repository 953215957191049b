/*
 * Read-only device record with the same fields as the dt182e one except the temperature unit;
 * every field is a String read through its getter.
 */
package com.example.cem.temyunhttp.bean;

/**
 * dt9860设备信息
 */
public class DT9860DeviceBean {
    private String deviceId;        //服务器获得的deviceID
    private String deviceName;
    private String deviceType;
    private String onLine;          //"1"在线
    private String sn;              //序列号
    private String address;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOnLine() {
        return onLine;
    }

    public String getSn() {
        return sn;
    }

    public String getAddress() {
        return address;
    }
}
