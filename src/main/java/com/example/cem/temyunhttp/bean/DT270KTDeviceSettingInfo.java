/*
 * Holds settings for a device with an inside temperature reading, an inside humidity reading and
 * two outside temperature readings. It stores the collection and upload intervals, the server
 * device ID, a setting record ID, a temperature unit, and for each reading a string enable flag
 * with a float low limit and a float up limit. Every field has a plain getter and setter with no
 * checks. No toString is defined, so printing an instance gives Object's class-name-and-hash form
 * rather than the field values.
 */
package com.example.cem.temyunhttp.bean;

/*270KT设备setting信息*/
public class DT270KTDeviceSettingInfo {
    /**
     * An int ID for the setting record, distinct from the string deviceId. It reads 0 until it is
     * set.
     */
    private int deviceSettingId;            //设备setting的ID
    private int collectRate;            //收集数据间隔
    private String deviceId;            //服务器获得的deviceID
    private String humidityInAlarmEnable;     //内湿报警使能开关
    private float humidityInLowLimitAlarm;    //内湿报警下限
    private float humidityInUpLimitAlarm;     //内湿报警上限
    private String tmpInAlarmEnable;          //内温报警使能开关
    private float tmpInLowLimitAlarm;         //内温报警下限
    private float tmpInUpLimitAlarm;          //内温报警上限
    private String tmpOut1AlarmEnable;         //外温1报警使能开关
    private float tmpOut1LowLimitAlarm;        //外温1报警下限
    private float tmpOut1UpLimitAlarm;         //外温1报警上限
    private String tmpOut2AlarmEnable;         //外温2报警使能开关
    private float tmpOut2LowLimitAlarm;        //外温2报警下限
    /**
     * The field and its accessors are spelled tmpOut2tUpLimitAlarm. Any code that binds to it by
     * name must use that exact spelling, not the tmpOut1UpLimitAlarm pattern.
     */
    private float tmpOut2tUpLimitAlarm;         //外温2报警上限
    /**
     * The upload interval is independent of collectRate. It reads 0 until set and is never
     * range-checked.
     */
    private int uploadDataRate;               //上传数据间隔
    /**
     * This field is reached only through getUnit and setUnit. As a bean property it is therefore
     * named unit, not tmpUnit, and anything that matches properties by accessor name sees unit.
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

    /**
     * Returns tmpUnit under the shorter accessor name. It reads null until setUnit is called.
     */
    public String getUnit() {
        return tmpUnit;
    }

    public void setUnit(String unit) {
        this.tmpUnit = unit;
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

    /**
     * The accessors follow a different order from the fields, with outside 2 coming before inside
     * and outside 1. The order has no effect on behavior.
     */
    public String getTmpOut2AlarmEnable() {
        return tmpOut2AlarmEnable;
    }

    public void setTmpOut2AlarmEnable(String tmpOut2AlarmEnable) {
        this.tmpOut2AlarmEnable = tmpOut2AlarmEnable;
    }

    public float getTmpOut2LowLimitAlarm() {
        return tmpOut2LowLimitAlarm;
    }

    public void setTmpOut2LowLimitAlarm(float tmpOut2LowLimitAlarm) {
        this.tmpOut2LowLimitAlarm = tmpOut2LowLimitAlarm;
    }

    public float getTmpOut2tUpLimitAlarm() {
        return tmpOut2tUpLimitAlarm;
    }

    public void setTmpOut2tUpLimitAlarm(float tmpOut2tUpLimitAlarm) {
        this.tmpOut2tUpLimitAlarm = tmpOut2tUpLimitAlarm;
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

    public String getTmpOut1AlarmEnable() {
        return tmpOut1AlarmEnable;
    }

    public void setTmpOut1AlarmEnable(String tmpOut1AlarmEnable) {
        this.tmpOut1AlarmEnable = tmpOut1AlarmEnable;
    }

    public float getTmpOut1LowLimitAlarm() {
        return tmpOut1LowLimitAlarm;
    }

    public void setTmpOut1LowLimitAlarm(float tmpOut1LowLimitAlarm) {
        this.tmpOut1LowLimitAlarm = tmpOut1LowLimitAlarm;
    }

    public float getTmpOut1UpLimitAlarm() {
        return tmpOut1UpLimitAlarm;
    }

    public void setTmpOut1UpLimitAlarm(float tmpOut1UpLimitAlarm) {
        this.tmpOut1UpLimitAlarm = tmpOut1UpLimitAlarm;
    }

    public int getUploadDataRate() {
        return uploadDataRate;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }

}
