/*
 * Holds a measurement point: device, place name, coordinates and display name. It has no getters,
 * so code outside the class cannot read the fields back.
 */
package com.example.cem.temyunhttp.bean;

/**
 * 采点信息: 设备ID、位置、经纬度和设备名称
 */
public class TestDeviceInfo {
    private String deviceId;
    private String location;
    private float longitude;
    private float latitude;
    private String deviceName;

    /**
     * The no-argument form leaves the strings null and both coordinates at 0.
     */
    public TestDeviceInfo() {
    }

    public TestDeviceInfo(String deviceId, String location, float longitude, float latitude, String deviceName) {
        this.deviceId = deviceId;
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceName = deviceName;
    }
}
