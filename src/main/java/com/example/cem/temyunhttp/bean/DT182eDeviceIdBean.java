/*
 * Carries only the id string, read through getDeviceId.
 */
package com.example.cem.temyunhttp.bean;

/**
 * 绑定182e设备后服务器返回的deviceID
 */
public class DT182eDeviceIdBean {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
