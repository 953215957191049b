/*
 * Holds the deviceId that the server sends back once a DT9860 device is bound.
 */
package com.example.cem.temyunhttp.bean;

/**
 * 绑定9860设备后服务器返回的deviceID
 */
public class DT9860DeviceIdBean {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
