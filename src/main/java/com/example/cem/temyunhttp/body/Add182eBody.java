/*
 * Request body for binding a dt182e device. All eight fields are set once through the constructor,
 * and the class has no getters or setters.
 */
package com.example.cem.temyunhttp.body;

/**
 * 绑定dt182e设备请求体. sn是设备的序列号/MAC, 经纬度按调用方传入的顺序(经度在前).
 */
public class Add182eBody {
    private String location;
    private float longitude;
    private float latitude;
    private String deviceName;
    private String deviceType;
    private String timeZone;
    private String nation;
    private String sn;

    /**
     * The order is location, longitude, latitude, and sn comes last. If a caller swaps the two
     * floats, latitude goes out as longitude with no error.
     */
    public Add182eBody(String location, float longitude, float latitude, String deviceName, String deviceType,
                      String timeZone, String nation, String sn) {
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.timeZone = timeZone;
        this.nation = nation;
        this.sn = sn;
    }
}
