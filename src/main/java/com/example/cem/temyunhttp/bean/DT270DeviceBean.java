/*
 * Read-only device record like the dt182e one, but with a card string in place of the serial
 * number, address and unit; all fields are strings.
 */
package com.example.cem.temyunhttp.bean;

/**
 * dt270设备信息
 */
public class DT270DeviceBean {
    private String deviceId;        //服务器获得的deviceID
    private String deviceName;
    private String deviceType;
    private String onLine;          //"1"在线
    private String card;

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

    public String getCard() {
        return card;
    }
}
