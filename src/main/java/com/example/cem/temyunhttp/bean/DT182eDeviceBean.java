/*
 * Read-only device record: getters only, and every field, flags included, is a String, so callers
 * compare text rather than booleans or numbers.
 */
package com.example.cem.temyunhttp.bean;

/**
 * dt182e设备信息
 */
public class DT182eDeviceBean {
    private String deviceId;        //服务器获得的deviceID
    private String deviceName;
    private String deviceType;
    private String onLine;          //"1"在线
    private String sn;              //序列号
    private String address;
    private String tmpUnit;         //"C"或"F"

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

    public String getTmpUnit() {
        return tmpUnit;
    }
}
