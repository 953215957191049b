/*
 * Holds a device's temperature unit, collection interval, server-assigned device ID and upload
 * interval as a mutable bean. It can be created empty and filled by setters, or built in one call
 * from a long argument list. No value is checked.
 */
package com.example.cem.temyunhttp.bean;

public class DT182eParameter {
    private String tmpUnit;
    private int collectRate;            //收集数据间隔
    private String deviceId;            //服务器获得的deviceID
    private int uploadDataRate;         //上传数据间隔

    public String getTmpUnit() {
        return tmpUnit;
    }

    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    public int getCollectRate() {
        return collectRate;
    }

    public void setCollectRate(int collectRate) {
        this.collectRate = collectRate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getUploadDataRate() {
        return uploadDataRate;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }

    @Override
    public String toString() {
        return "DT270Parameter{" +
                "collectRate=" + collectRate +
                ", deviceId='" + deviceId + '\'' +
                ", uploadDataRate=" + uploadDataRate +
                '}';
    }


    /**
     * Of the seventeen arguments, only collectRate, deviceId, uploadDataRate and tmpUnit are kept.
     * The setting ID and every alarm enable and limit argument have no field in this class, so
     * they are accepted and then dropped.
     */
    public DT182eParameter(int collectRate, String deviceId, int deviceSettingId, String tmpInAlarmEnable, float tmpInLowLimitAlarm, float tmpInUpLimitAlarm, String humidityInAlarmEnable, float humidityInLowLimitAlarm, float humidityInUpLimitAlarm, String tmpOutAlarmEnable, float tmpOutLowLimitAlarm, float tmpOutUpLimitAlarm, String humidityOutAlarmEnable, float humidityOutLowLimitAlarm, float humidityOutUpLimitAlarm, int uploadDataRate, String tmpUnit) {
        this.collectRate = collectRate;
        this.deviceId = deviceId;
        this.uploadDataRate = uploadDataRate;
        this.tmpUnit = tmpUnit;
    }

    /**
     * Leaves every field at its default, so the ints read 0 and the strings read null until the
     * setters fill them.
     */
    public DT182eParameter() {
    }
}
