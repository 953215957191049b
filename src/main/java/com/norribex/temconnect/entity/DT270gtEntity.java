/*
 * Holds one DT-270GT reading, with outdoor and indoor temperature and humidity, as a greenDAO row
 * object that DT270gtEntityDao maps column by column. tmpUnit is kept as plain text beside the
 * four readings, and nothing here converts between units. setTime is the only setter with side
 * effects: it fills day and timeStmat from time.
 */
package com.norribex.temconnect.entity;

import java.text.SimpleDateFormat;

/**
 * One stored DT-270GT reading. DATA_ID is not unique; the screen for another day replaces that
 * day's rows each time the day is opened.
 */
public class DT270gtEntity {
    /**
     * Stays null until insert, when DT270gtEntityDao.updateKeyAfterInsert writes the new SQLite
     * row id into it.
     */
    Long id;
    private String userId;
    private String deviceId;
    private long dataId;
    private String tmpUnit;
    private float tmpOut;//室外温度
    private float humidityOut;//室外湿度
    private float tmpIn;//室内温度
    private float humidityIn;//室内湿度
    private String time;
    private String day;
    /**
     * Seconds since the epoch of time, taken in the device's default time zone.
     */
    private long timeStmat;

    /**
     * Sets every field as given without calling setTime, so day and timeStmat are not checked
     * against time; the DAO uses this to rebuild a stored row unchanged.
     */
    public DT270gtEntity(Long id, String userId, String deviceId, long dataId, String tmpUnit, float tmpOut, float humidityOut, float tmpIn, float humidityIn, String time, String day, long timeStmat) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.dataId = dataId;
        this.tmpUnit = tmpUnit;
        this.tmpOut = tmpOut;
        this.humidityOut = humidityOut;
        this.tmpIn = tmpIn;
        this.humidityIn = humidityIn;
        this.time = time;
        this.day = day;
        this.timeStmat = timeStmat;
    }

    public DT270gtEntity() {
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

    public String getTmpUnit() {
        return tmpUnit;
    }

    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    public float getTmpOut() {
        return tmpOut;
    }

    public void setTmpOut(float tmpOut) {
        this.tmpOut = tmpOut;
    }

    public float getHumidityOut() {
        return humidityOut;
    }

    public void setHumidityOut(float humidityOut) {
        this.humidityOut = humidityOut;
    }

    public float getTmpIn() {
        return tmpIn;
    }

    public void setTmpIn(float tmpIn) {
        this.tmpIn = tmpIn;
    }

    public float getHumidityIn() {
        return humidityIn;
    }

    public void setHumidityIn(float humidityIn) {
        this.humidityIn = humidityIn;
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
        // Both formats use the default locale and time zone, and parsing is lenient, so month 13,
        // for instance, rolls into January of the next year rather than throwing.
        SimpleDateFormat sf= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sf1= new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The string is parsed twice, once for each derived field. For example, "2021/03/05
            // 23:59:59" gives day "2021-03-05", and dividing the epoch milliseconds by 1000 loses
            // nothing because the pattern has no fraction of a second. A null or unparsable time
            // throws, the catch swallows it, and day and timeStmat stay as they were.
            this.day = sf1.format(sf.parse(time));
            this.timeStmat = sf.parse(time).getTime()/1000;
        } catch (Exception e) {

        }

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
