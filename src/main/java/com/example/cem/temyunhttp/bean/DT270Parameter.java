/*
 * Write-only settings object for the dt270gt: setters only, no getters. Inside humidity, outside
 * humidity, inside temperature and outside temperature each have an enable string with upper and
 * lower float limits, and the two rates are ints. Unset fields keep the Java defaults, so a limit
 * that is never set stays 0 and an enable flag that is never set stays null.
 */
package com.example.cem.temyunhttp.bean;

/**
 * dt270gt设置参数, 上传到服务器. 单位字段与其他bean一样叫tmpUnit
 */
public class DT270Parameter {
    private int collectRate;
    private String deviceId;
    /**
     * deviceSettingId is an int, while deviceId is a string.
     */
    private int deviceSettingId;
    private String tmpUnit;
    /**
     * Enable flags are strings, so any text the caller passes is kept as is.
     */
    private String humidityInAlarmEnable;
    private float humidityInUpLimitAlarm;
    private float humidityInLowLimitAlarm;
    private String humidityOutAlarmEnable;
    private float humidityOutUpLimitAlarm;
    private float humidityOutLowLimitAlarm;
    private String tmpInAlarmEnable;
    private float tmpInUpLimitAlarm;
    private float tmpInLowLimitAlarm;
    private String tmpOutAlarmEnable;
    private float tmpOutUpLimitAlarm;
    private float tmpOutLowLimitAlarm;
    private int uploadDataRate;

    public void setCollectRate(int collectRate) {
        this.collectRate = collectRate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSettingId(int deviceSettingId) {
        this.deviceSettingId = deviceSettingId;
    }

    /**
     * The setter is named setTempUnit but fills tmpUnit.
     */
    public void setTempUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    public void setHumidityInAlarmEnable(String humidityInAlarmEnable) {
        this.humidityInAlarmEnable = humidityInAlarmEnable;
    }

    public void setHumidityInUpLimitAlarm(float humidityInUpLimitAlarm) {
        this.humidityInUpLimitAlarm = humidityInUpLimitAlarm;
    }

    public void setHumidityInLowLimitAlarm(float humidityInLowLimitAlarm) {
        this.humidityInLowLimitAlarm = humidityInLowLimitAlarm;
    }

    public void setHumidityOutAlarmEnable(String humidityOutAlarmEnable) {
        this.humidityOutAlarmEnable = humidityOutAlarmEnable;
    }

    public void setHumidityOutUpLimitAlarm(float humidityOutUpLimitAlarm) {
        this.humidityOutUpLimitAlarm = humidityOutUpLimitAlarm;
    }

    public void setHumidityOutLowLimitAlarm(float humidityOutLowLimitAlarm) {
        this.humidityOutLowLimitAlarm = humidityOutLowLimitAlarm;
    }

    public void setTmpInAlarmEnable(String tmpInAlarmEnable) {
        this.tmpInAlarmEnable = tmpInAlarmEnable;
    }

    public void setTmpInUpLimitAlarm(float tmpInUpLimitAlarm) {
        this.tmpInUpLimitAlarm = tmpInUpLimitAlarm;
    }

    public void setTmpInLowLimitAlarm(float tmpInLowLimitAlarm) {
        this.tmpInLowLimitAlarm = tmpInLowLimitAlarm;
    }

    public void setTmpOutAlarmEnable(String tmpOutAlarmEnable) {
        this.tmpOutAlarmEnable = tmpOutAlarmEnable;
    }

    public void setTmpOutUpLimitAlarm(float tmpOutUpLimitAlarm) {
        this.tmpOutUpLimitAlarm = tmpOutUpLimitAlarm;
    }

    public void setTmpOutLowLimitAlarm(float tmpOutLowLimitAlarm) {
        this.tmpOutLowLimitAlarm = tmpOutLowLimitAlarm;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }
}
