/*
 * Request body for adding a dt270 device. A six-argument form leaves time zone and nation unset,
 * and an eight-argument form adds both. Nothing can be read back or changed after construction.
 */
package com.example.cem.temyunhttp.body;

/**
 * 添加dt270设备请求体. deviceId是设备的序列号/MAC, 经纬度按调用方传入的顺序(经度在前).
 */
public class AddBody {
    private String deviceId;
    private String location;
    private float longitude;
    private float latitude;
    private String deviceName;
    private String deviceType;
    private String timeZone;
    private String nation;

    /**
     * This form leaves timeZone and nation null. The device ID is the first argument, unlike the
     * sn-last order of the bind bodies.
     */
    public AddBody(String deviceId, String location, float longitude, float latitude, String deviceName, String deviceType) {
        this.deviceId = deviceId;
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    /**
     * Delegates to the six-argument constructor first, then sets only the two extra fields.
     */
    public AddBody(String deviceId, String location, float longitude, float latitude, String deviceName, String deviceType,
                   String timeZone, String nation) {
        this(deviceId, location, longitude, latitude, deviceName, deviceType);
        this.timeZone = timeZone;
        this.nation = nation;
    }
}
