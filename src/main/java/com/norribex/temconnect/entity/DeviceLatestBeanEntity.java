/*
 * Plain holder for one DEVICE_LATEST_BEAN_ENTITY row: its DAO fills in id after insert, and time
 * stays as text exactly as stored, with no parsing.
 */
package com.norribex.temconnect.entity;

/**
 * The time of the latest reading of a user's device.
 */
public class DeviceLatestBeanEntity {
    Long id;
    private String userId;
    private String deviceId;
    private String time;

    /**
     * The DAO uses this to build an entity straight from a cursor row, and the arguments follow
     * column order.
     */
    public DeviceLatestBeanEntity(Long id, String userId, String deviceId, String time) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.time = time;
    }

    public DeviceLatestBeanEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
