/*
 * Write-only settings object: it has setters and no getters, so its values are read only by
 * whatever sends it. Outside temperature 1, outside temperature 2, inside temperature and inside
 * humidity each have an enable string and upper and lower float limits. Fields never set keep the
 * Java defaults, 0 for numbers and null for strings, so a partly filled object still carries zero
 * limits.
 */
package com.example.cem.temyunhttp.bean;

/**
 * dt270kt设置参数, 上传到服务器. 外温2上限的键名与DT270KTDeviceSettingInfo一样是tmpOut2tUpLimitAlarm
 */
public class DT270KTParameter {
    private int collectRate;
    private String deviceId;
    /**
     * deviceSettingId is an int, while deviceId is a string.
     */
    private int deviceSettingId;
    private String tmpUnit;
    /**
     * Enable flags are strings, not booleans, so whatever text the caller passes is kept as is.
     */
    private String tmpOut1AlarmEnable;
    private float tmpOut1UpLimitAlarm;
    private float tmpOut1LowLimitAlarm;
    private String tmpOut2AlarmEnable;
    private float tmpOut2tUpLimitAlarm;
    private float tmpOut2LowLimitAlarm;
    private String tmpInAlarmEnable;
    private float tmpInUpLimitAlarm;
    private float tmpInLowLimitAlarm;
    private String humidityInAlarmEnable;
    private float humidityInUpLimitAlarm;
    private float humidityInLowLimitAlarm;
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

    public void setTmpOut1AlarmEnable(String tmpOut1AlarmEnable) {
        this.tmpOut1AlarmEnable = tmpOut1AlarmEnable;
    }

    public void setTmpOut1UpLimitAlarm(float tmpOut1UpLimitAlarm) {
        this.tmpOut1UpLimitAlarm = tmpOut1UpLimitAlarm;
    }

    public void setTmpOut1LowLimitAlarm(float tmpOut1LowLimitAlarm) {
        this.tmpOut1LowLimitAlarm = tmpOut1LowLimitAlarm;
    }

    public void setTmpOut2AlarmEnable(String tmpOut2AlarmEnable) {
        this.tmpOut2AlarmEnable = tmpOut2AlarmEnable;
    }

    /**
     * Setter for the out2 upper limit; its name has the same spelling as the field.
     */
    public void setTmpOut2tUpLimitAlarm(float tmpOut2tUpLimitAlarm) {
        this.tmpOut2tUpLimitAlarm = tmpOut2tUpLimitAlarm;
    }

    public void setTmpOut2LowLimitAlarm(float tmpOut2LowLimitAlarm) {
        this.tmpOut2LowLimitAlarm = tmpOut2LowLimitAlarm;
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

    public void setHumidityInAlarmEnable(String humidityInAlarmEnable) {
        this.humidityInAlarmEnable = humidityInAlarmEnable;
    }

    public void setHumidityInUpLimitAlarm(float humidityInUpLimitAlarm) {
        this.humidityInUpLimitAlarm = humidityInUpLimitAlarm;
    }

    public void setHumidityInLowLimitAlarm(float humidityInLowLimitAlarm) {
        this.humidityInLowLimitAlarm = humidityInLowLimitAlarm;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }
}
