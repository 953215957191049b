/*
 * Holds one stored measurement row: a user id and device id, a numeric dataId, temperature, state
 * and time as text, a faceUrl, and two fields derived from time. setTime keeps day and timeStmat
 * in step with time. The full constructor and the plain setters take those two fields as given, so
 * a caller that sets time through setTime need not set them separately.
 */
package com.norribex.temconnect.entity;

import java.text.SimpleDateFormat;

/**
 * One stored body-temperature measurement (temperature as text, in °F; state 正常/低烧/高烧).
 * DATA_ID is not unique: both save tasks of the list screen insert every row they receive.
 */
public class MearsureBeanEntity {
    Long id;
    private String userId;
    private String deviceId;
    private long dataId;
    private String temperature;
    private String state;
    private String time;
    private String faceUrl;
    private String day;
    private long timeStmat;

    public MearsureBeanEntity(Long id, String userId, String deviceId, long dataId, String temperature, String state, String time, String faceUrl, String day, long timeStmat) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.dataId = dataId;
        this.temperature = temperature;
        this.state = state;
        this.time = time;
        this.faceUrl = faceUrl;
        this.day = day;
        this.timeStmat = timeStmat;
    }

    public MearsureBeanEntity() {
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

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    /**
     * Also derives day ("yyyy-MM-dd") and timeStmat (seconds) from a "yyyy/MM/dd HH:mm:ss" string,
     * as DT270ktEntity does; the history queries filter by day.
     */
    public void setTime(String time) {
        this.time = time;
        // Both formats use the default locale and time zone, so the timeStmat of a given string
        // depends on the device's zone.
        SimpleDateFormat sf= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sf1= new SimpleDateFormat("yyyy-MM-dd");
        // A null or unparsable time lands in the empty catch. time itself is still replaced, but
        // day and timeStmat keep their previous values.
        try {
            // Both parses read the same string, so if this one succeeds the next one does too, and
            // either both fields change or neither does.
            this.day = sf1.format(sf.parse(time));
            // Integer division truncates toward zero, so 1999 ms becomes 1 s.
            this.timeStmat = sf.parse(time).getTime()/1000;
        } catch (Exception e) {

        }

    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getTimeStmat() {
        return timeStmat;
    }

    public void setTimeStmat(long timeStmat) {
        this.timeStmat = timeStmat;
    }
}
