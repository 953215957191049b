package com.norribex.temconnect.entity;

/**
 * A device of a user, with the server sync time (seconds) of its last fetch of today's data.
 * (DEVICE_ID, USER_ID) is unique, so insertOrReplace of an added device overwrites the row the
 * user already has for it instead of adding a second one.
 */
public class DeviceBeanEntity {
    Long id;
    private String deviceId;
    private String deviceName;
    private String deviceType;
    private String tmpUnit;
    private long syncTime;
    private String userId;

    public DeviceBeanEntity(Long id, String deviceId, String deviceName, String deviceType, String tmpUnit, long syncTime, String userId) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.tmpUnit = tmpUnit;
        this.syncTime = syncTime;
        this.userId = userId;
    }

    public DeviceBeanEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTmpUnit() {
        return tmpUnit;
    }

    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
