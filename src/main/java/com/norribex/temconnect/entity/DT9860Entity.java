/*
 * Holds one stored reading of another layout: owner, device and record ids, infrared temperature
 * statistics, a probe temperature, air temperature with dew point, wet bulb and humidity, a body
 * temperature, the reading time in three forms and a unit. As in DT270ktEntity, the constructor
 * stores everything as given while setTime derives day and timeStmat from the time text.
 */
package com.norribex.temconnect.entity;

import java.text.SimpleDateFormat;

public class DT9860Entity {
    /**
     * Kept as a Long so that null can mean no key yet, distinct from 0.
     */
    Long id;//数据库当前主机id，由数据库系统自动生成
    private String userId;//用户id
    private String deviceId;//设备id
    private long dataId;//表id

    private float tmpInfraredLast;//红外温度计的当前温度
    private float tmpInfraredMax;//红外温度的最大值
    private float tmpInfraredMin;//红外温度的最小值
    private float tmpInfraredAvg;//红外温度的平均值
    private float tmpInfraredDif;//红外温度与k型探头的温度差

    private float tmpProbe;//探头温度
    private float tmpAir;//干球温度
    private float tmpAirDewpoint;//露点
    private float tmpAirWetbulb;//湿球
    private float humidityAir;//相对湿度(室内湿度)
    private float tmpBody;//人体温度，也就是体感温度

    //时间及日期信息
    private String time;//检测的具体时间
    private String day;//日期
    private long timeStmat;//时间戳

    //单位
    private String tmpUnit;
    /**
     * Leaves id and all strings null and every number 0 until setters fill them.
     */
    public DT9860Entity() {
    }

    /**
     * Argument order differs from DT270ktEntity: tmpUnit comes last here, so positional callers
     * must follow this list; day and timeStmat are taken as passed, not derived from time.
     */
    public DT9860Entity(Long id, String userId, String deviceId, long dataId, float tmpInfraredLast, float tmpInfraredMax, float tmpInfraredMin, float tmpInfraredAvg, float tmpInfraredDif, float tmpProbe, float tmpAir, float tmpAirDewpoint, float tmpAirWetbulb, float humidityAir, float tmpBody, String time, String day, long timeStmat, String tmpUnit) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.dataId = dataId;
        this.tmpInfraredLast = tmpInfraredLast;
        this.tmpInfraredMax = tmpInfraredMax;
        this.tmpInfraredMin = tmpInfraredMin;
        this.tmpInfraredAvg = tmpInfraredAvg;
        this.tmpInfraredDif = tmpInfraredDif;
        this.tmpProbe = tmpProbe;
        this.tmpAir = tmpAir;
        this.tmpAirDewpoint = tmpAirDewpoint;
        this.tmpAirWetbulb = tmpAirWetbulb;
        this.humidityAir = humidityAir;
        this.tmpBody = tmpBody;
        this.time = time;
        this.day = day;
        this.timeStmat = timeStmat;
        this.tmpUnit = tmpUnit;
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

    public float getTmpInfraredLast() {
        return tmpInfraredLast;
    }

    public void setTmpInfraredLast(float tmpInfraredLast) {
        this.tmpInfraredLast = tmpInfraredLast;
    }

    public float getTmpInfraredMax() {
        return tmpInfraredMax;
    }

    public void setTmpInfraredMax(float tmpInfraredMax) {
        this.tmpInfraredMax = tmpInfraredMax;
    }

    public float getTmpInfraredMin() {
        return tmpInfraredMin;
    }

    public void setTmpInfraredMin(float tmpInfraredMin) {
        this.tmpInfraredMin = tmpInfraredMin;
    }

    public float getTmpInfraredAvg() {
        return tmpInfraredAvg;
    }

    public void setTmpInfraredAvg(float tmpInfraredAvg) {
        this.tmpInfraredAvg = tmpInfraredAvg;
    }

    public float getTmpInfraredDif() {
        return tmpInfraredDif;
    }

    public void setTmpInfraredDif(float tmpInfraredDif) {
        this.tmpInfraredDif = tmpInfraredDif;
    }

    public float getTmpProbe() {
        return tmpProbe;
    }

    public void setTmpProbe(float tmpProbe) {
        this.tmpProbe = tmpProbe;
    }

    public float getTmpAir() {
        return tmpAir;
    }

    public void setTmpAir(float tmpAir) {
        this.tmpAir = tmpAir;
    }

    public float getTmpAirDewpoint() {
        return tmpAirDewpoint;
    }

    public void setTmpAirDewpoint(float tmpAirDewpoint) {
        this.tmpAirDewpoint = tmpAirDewpoint;
    }

    public float getTmpAirWetbulb() {
        return tmpAirWetbulb;
    }

    public void setTmpAirWetbulb(float tmpAirWetbulb) {
        this.tmpAirWetbulb = tmpAirWetbulb;
    }

    public float getHumidityAir() {
        return humidityAir;
    }

    public void setHumidityAir(float humidityAir) {
        this.humidityAir = humidityAir;
    }

    public float getTmpBody() {
        return tmpBody;
    }

    public void setTmpBody(float tmpBody) {
        this.tmpBody = tmpBody;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        // Same formats as DT270ktEntity.setTime, with default locale and time zone: HH is 24-hour,
        // mm is minutes and MM is month, so input must be year/month/day hour:minute:second.
        SimpleDateFormat sf= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sf1= new SimpleDateFormat("yyyy-MM-dd");
        // A null or non-matching time throws inside parse; the exception is ignored, leaving day
        // and timeStmat at their previous values.
        try {
            this.day = sf1.format(sf.parse(time));
            // Integer division drops the milliseconds, for example 59999 ms becomes 59 seconds.
            this.timeStmat = sf.parse(time).getTime()/1000;
        } catch (Exception e) {

        }
    }

    public String getDay() {
        return day;
    }

    /**
     * A value set here is replaced by any later setTime whose text parses, so call order decides
     * which day is kept.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public long getTimeStmat() {
        return timeStmat;
    }

    /**
     * Like setDay, this is overwritten by any later setTime that parses successfully.
     */
    public void setTimeStmat(long timeStmat) {
        this.timeStmat = timeStmat;
    }

    public String getTmpUnit() {
        return tmpUnit;
    }

    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }
}
