/*
 * Holds one device's settings as a mutable bean: the collection and upload intervals, the server
 * device ID, a setting record ID, a temperature unit, and four alarm groups. The groups cover
 * inside temperature, outside temperature, inside humidity and outside humidity. Each group is a
 * string enable flag plus a float low limit and a float up limit. Every field has a plain getter
 * and setter, and toString joins the values for logging. No setter checks its input, so a low
 * limit above the up limit is stored as given. Unset limits read 0.0 and unset strings read null.
 */
package com.example.cem.temyunhttp.bean;

/*270设备setting信息*/
public class DT270DeviceSettingInfo {
    private int collectRate;            //收集数据间隔
    private String deviceId;            //服务器获得的deviceID
    /**
     * This int identifies the setting record and is separate from deviceId, which is the string
     * the server assigned to the device. It reads 0 until it is set.
     */
    private int deviceSettingId;        //设备setting的ID
    /**
     * The enable flags are strings rather than booleans. Whatever text the caller supplies is kept
     * unchanged, and the code that reads the flag decides what it means.
     */
    private String humidityInAlarmEnable;     //内湿报警使能开关
    private float humidityInLowLimitAlarm;    //内湿报警下限
    private float humidityInUpLimitAlarm;     //内湿报警上限
    private String humidityOutAlarmEnable;    //外湿报警使能开关
    private float humidityOutLowLimitAlarm;   //外湿报警下限
    private float humidityOutUpLimitAlarm;    //外湿报警上限
    private String tmpInAlarmEnable;          //内温报警使能开关
    private float tmpInLowLimitAlarm;         //内温报警下限
    private float tmpInUpLimitAlarm;          //内温报警上限
    /**
     * The outside temperature group mirrors the inside one. Each of the four groups is set and
     * read on its own, so enabling one group leaves the others untouched.
     */
    private String tmpOutAlarmEnable;         //外温报警使能开关
    private float tmpOutLowLimitAlarm;        //外温报警下限
    private float tmpOutUpLimitAlarm;         //外温报警上限
    /**
     * The upload interval is independent of collectRate. Nothing here ties the two intervals
     * together or rejects 0 or negative values.
     */
    private int uploadDataRate;               //上传数据间隔
    /**
     * A free-form string carried beside the limits. Changing it does not convert the float limits,
     * so a limit of 30.0 stays 30.0 whatever unit string is set.
     */
    private String tmpUnit;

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

    public int getDeviceSettingId() {
        return deviceSettingId;
    }

    public void setDeviceSettingId(int deviceSettingId) {
        this.deviceSettingId = deviceSettingId;
    }

    public String getHumidityInAlarmEnable() {
        return humidityInAlarmEnable;
    }

    public void setHumidityInAlarmEnable(String humidityInAlarmEnable) {
        this.humidityInAlarmEnable = humidityInAlarmEnable;
    }

    public float getHumidityInLowLimitAlarm() {
        return humidityInLowLimitAlarm;
    }

    public void setHumidityInLowLimitAlarm(float humidityInLowLimitAlarm) {
        this.humidityInLowLimitAlarm = humidityInLowLimitAlarm;
    }

    public float getHumidityInUpLimitAlarm() {
        return humidityInUpLimitAlarm;
    }

    public void setHumidityInUpLimitAlarm(float humidityInUpLimitAlarm) {
        this.humidityInUpLimitAlarm = humidityInUpLimitAlarm;
    }

    public String getHumidityOutAlarmEnable() {
        return humidityOutAlarmEnable;
    }

    public void setHumidityOutAlarmEnable(String humidityOutAlarmEnable) {
        this.humidityOutAlarmEnable = humidityOutAlarmEnable;
    }

    public float getHumidityOutLowLimitAlarm() {
        return humidityOutLowLimitAlarm;
    }

    public void setHumidityOutLowLimitAlarm(float humidityOutLowLimitAlarm) {
        this.humidityOutLowLimitAlarm = humidityOutLowLimitAlarm;
    }

    public float getHumidityOutUpLimitAlarm() {
        return humidityOutUpLimitAlarm;
    }

    public void setHumidityOutUpLimitAlarm(float humidityOutUpLimitAlarm) {
        this.humidityOutUpLimitAlarm = humidityOutUpLimitAlarm;
    }

    public String getTmpInAlarmEnable() {
        return tmpInAlarmEnable;
    }

    public void setTmpInAlarmEnable(String tmpInAlarmEnable) {
        this.tmpInAlarmEnable = tmpInAlarmEnable;
    }

    public float getTmpInLowLimitAlarm() {
        return tmpInLowLimitAlarm;
    }

    public void setTmpInLowLimitAlarm(float tmpInLowLimitAlarm) {
        this.tmpInLowLimitAlarm = tmpInLowLimitAlarm;
    }

    public float getTmpInUpLimitAlarm() {
        return tmpInUpLimitAlarm;
    }

    public void setTmpInUpLimitAlarm(float tmpInUpLimitAlarm) {
        this.tmpInUpLimitAlarm = tmpInUpLimitAlarm;
    }

    public String getTmpOutAlarmEnable() {
        return tmpOutAlarmEnable;
    }

    public void setTmpOutAlarmEnable(String tmpOutAlarmEnable) {
        this.tmpOutAlarmEnable = tmpOutAlarmEnable;
    }

    public float getTmpOutLowLimitAlarm() {
        return tmpOutLowLimitAlarm;
    }

    public void setTmpOutLowLimitAlarm(float tmpOutLowLimitAlarm) {
        this.tmpOutLowLimitAlarm = tmpOutLowLimitAlarm;
    }

    public float getTmpOutUpLimitAlarm() {
        return tmpOutUpLimitAlarm;
    }

    public void setTmpOutUpLimitAlarm(float tmpOutUpLimitAlarm) {
        this.tmpOutUpLimitAlarm = tmpOutUpLimitAlarm;
    }

    public int getUploadDataRate() {
        return uploadDataRate;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }

    public String getTmpUnit() {
        return tmpUnit;
    }

    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    /**
     * Builds a one-line dump in declaration order. String fields are wrapped in single quotes, so
     * an unset enable flag shows as 'null' while an unset limit shows as 0.0.
     */
    @Override
    public String toString() {
        return "DT270DeviceSettingInfo{" +
                "collectRate=" + collectRate +
                ", deviceId='" + deviceId + '\'' +
                ", deviceSettingId=" + deviceSettingId +
                ", humidityInAlarmEnable='" + humidityInAlarmEnable + '\'' +
                ", humidityInLowLimitAlarm=" + humidityInLowLimitAlarm +
                ", humidityInUpLimitAlarm=" + humidityInUpLimitAlarm +
                ", humidityOutAlarmEnable='" + humidityOutAlarmEnable + '\'' +
                ", humidityOutLowLimitAlarm=" + humidityOutLowLimitAlarm +
                ", humidityOutUpLimitAlarm=" + humidityOutUpLimitAlarm +
                ", tmpInAlarmEnable='" + tmpInAlarmEnable + '\'' +
                ", tmpInLowLimitAlarm=" + tmpInLowLimitAlarm +
                ", tmpInUpLimitAlarm=" + tmpInUpLimitAlarm +
                ", tmpOutAlarmEnable='" + tmpOutAlarmEnable + '\'' +
                ", tmpOutLowLimitAlarm=" + tmpOutLowLimitAlarm +
                ", tmpOutUpLimitAlarm=" + tmpOutUpLimitAlarm +
                ", uploadDataRate=" + uploadDataRate +
                '}';
    }
}
