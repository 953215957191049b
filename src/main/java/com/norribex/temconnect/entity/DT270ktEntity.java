/*
 * Holds one stored reading: owner and device ids, a record id, a temperature unit, indoor
 * temperature and humidity, two outdoor temperatures, and the reading time kept three ways, as a
 * text time, a day string and epoch seconds. The constructor stores every value as given, while
 * setTime also derives day and timeStmat from the time text.
 */
package com.norribex.temconnect.entity;

import java.text.SimpleDateFormat;

public class DT270ktEntity {
    /**
     * Kept as a nullable Long because the DAO treats null as having no key, binds nothing for it
     * on insert, and writes the generated row id back through setId.
     */
    Long id;
    private String userId;
    private String deviceId;
    private long dataId;
    private String tmpUnit;
    private float tmpIn;//室内温度
    private float tmpOut1;//室外温度探头1
    private float humidityIn;//室内湿度
    private float tmpOut2;//室外温度2
    private String time;
    private String day;
    private long timeStmat;

    /**
     * Stores day and timeStmat exactly as passed; unlike setTime, nothing is derived from time
     * here.
     */
    public DT270ktEntity(Long id, String userId, String deviceId, long dataId, String tmpUnit, float tmpIn, float tmpOut1, float humidityIn, float tmpOut2, String time,String day, long timeStmat) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.dataId = dataId;
        this.tmpUnit = tmpUnit;
        this.tmpIn = tmpIn;
        this.tmpOut1 = tmpOut1;
        this.humidityIn = humidityIn;
        this.tmpOut2 = tmpOut2;
        this.time = time;
        this.day = day;
        this.timeStmat = timeStmat;
    }

    public DT270ktEntity() {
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

    public float getTmpIn() {
        return tmpIn;
    }

    public void setTmpIn(float tmpIn) {
        this.tmpIn = tmpIn;
    }

    public float getTmpOut1() {
        return tmpOut1;
    }

    public void setTmpOut1(float tmpOut1) {
        this.tmpOut1 = tmpOut1;
    }

    public float getHumidityIn() {
        return humidityIn;
    }

    public void setHumidityIn(float humidityIn) {
        this.humidityIn = humidityIn;
    }

    public float getTmpOut2() {
        return tmpOut2;
    }

    public void setTmpOut2(float tmpOut2) {
        this.tmpOut2 = tmpOut2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        // Both formats use the default locale and time zone; input must be year/month/day then
        // 24-hour time, and the day comes out as year-month-day with dashes.
        SimpleDateFormat sf= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sf1= new SimpleDateFormat("yyyy-MM-dd");
        // A null or non-matching time makes parse throw; the exception is dropped, so day and
        // timeStmat keep their earlier values while time is still replaced.
        try {
            this.day = sf1.format(sf.parse(time));
            // Milliseconds divided by 1000 truncate to whole seconds, so 1999 ms becomes 1.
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
