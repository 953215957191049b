/*
 * Holds one device's settings as a mutable bean: the intervals, the server device ID, a setting
 * marker, an emissivity value, and separate upper and lower temperature alarm enables and limits.
 * It also holds a temperature unit and a set of int switches for laser measurement, screen sleep,
 * max/min display, average/difference display, air temperature and humidity, dew point, font
 * color, version and remember-settings. Each field has a plain getter and setter with no
 * validation. toString dumps every field for logging.
 */
package com.example.cem.temyunhttp.bean;

public class DT9860DeviceSettingInfo {
    private int collectRate;            //收集数据间隔
    private String deviceId;            //服务器获得的deviceID
    /**
     * Unlike the int deviceSettingId in the 270 beans, this marker is a String. A value such as
     * "12" is therefore not interchangeable with the int 12 when data moves between these beans.
     */
    private String deviceSettingId;      //设备的setting接口标记
    /**
     * Stored as a float with no range check. Whatever value is set is returned unchanged by
     * getEmissivity.
     */
    private float emissivity;           //发射率
    /**
     * The switches here are ints rather than the strings used by the 270 beans. The upper and
     * lower alarms have separate enables, so one bound can be active while the other is off.
     */
    private int tmpUpAlarmEnable;     //温度上限报警使能开关
    private int tmpLowAlarmEnable;          //温度下限报警使能开关
    private float tmpUpLimitAlarm;           //温度报警上限
    private float tmpLowLimitAlarm;    //温度报警下限
    private String tmpUnit;            //温度单位
    private int laserEnable;         //激光测温开关
    private int automaticEnable;          //屏幕休眠
    private int maxMinEnable;         //最大/最小
    private int avgDifEnable;          //平均值、差值
    private int airTmpHumidityEnable;        // 空气温湿度
    private int airPointBulbEnable;         //空气温湿度露点
    /**
     * The color is an int code, and nothing in this class maps it to an actual color.
     */
    private int dataFontColor;           //数据字体颜色
    private int version;           //版本
    private int tkEnable;           //记住设置
    private int uploadDataRate;               //上传数据间隔

    /**
     * Appends every field in declaration order. All fields except collectRate and uploadDataRate
     * are wrapped in single quotes, even the numeric ones. For example, an emissivity of 0.95
     * prints as emissivity='0.95', and an unset tmpUnit prints as tmpUnit='null'.
     */
    @Override
    public String toString() {
        return "DT9680DeviceSettingInfo{" +
                "collectRate=" + collectRate +
                ", deviceId='" + deviceId + '\'' +
                ", deviceSettingId='" + deviceSettingId + '\'' +
                ", emissivity='" + emissivity + '\'' +
                ", tmpUpAlarmEnable='" + tmpUpAlarmEnable + '\'' +
                ", tmpLowAlarmEnable='" + tmpLowAlarmEnable + '\'' +
                ", tmpUpLimitAlarm='" + tmpUpLimitAlarm + '\'' +
                ", tmpLowLimitAlarm='" + tmpLowLimitAlarm + '\'' +
                ", tmpUnit='" + tmpUnit + '\'' +
                ", laserEnable='" + laserEnable + '\'' +
                ", automaticEnable='" + automaticEnable + '\'' +
                ", maxMinEnable='" + maxMinEnable + '\'' +
                ", avgDifEnable='" + avgDifEnable + '\'' +
                ", airTmpHumidityEnable='" + airTmpHumidityEnable + '\'' +
                ", airPointBulbEnable='" + airPointBulbEnable + '\'' +
                ", dataFontColor='" + dataFontColor + '\'' +
                ", version='" + version + '\'' +
                ", tkEnable='" + tkEnable + '\'' +
                ", uploadDataRate=" + uploadDataRate +
                '}';
    }

    /**
     * The accessors follow a different order from the fields, with collectRate, deviceId and
     * uploadDataRate first. The order carries no meaning.
     */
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

    /**
     * Returns the String marker, which is null until set. The int fields read 0 when unset.
     */
    public String getDeviceSettingId() {
        return deviceSettingId;
    }

    public void setDeviceSettingId(String deviceSettingId) {
        this.deviceSettingId = deviceSettingId;
    }

    public float getEmissivity() {
        return emissivity;
    }

    public void setEmissivity(float emissivity) {
        this.emissivity = emissivity;
    }

    public int getTmpUpAlarmEnable() {
        return tmpUpAlarmEnable;
    }

    public void setTmpUpAlarmEnable(int tmpUpAlarmEnable) {
        this.tmpUpAlarmEnable = tmpUpAlarmEnable;
    }

    public int getTmpLowAlarmEnable() {
        return tmpLowAlarmEnable;
    }

    public void setTmpLowAlarmEnable(int tmpLowAlarmEnable) {
        this.tmpLowAlarmEnable = tmpLowAlarmEnable;
    }

    public float getTmpUpLimitAlarm() {
        return tmpUpLimitAlarm;
    }

    public void setTmpUpLimitAlarm(float tmpUpLimitAlarm) {
        this.tmpUpLimitAlarm = tmpUpLimitAlarm;
    }

    public float getTmpLowLimitAlarm() {
        return tmpLowLimitAlarm;
    }

    public void setTmpLowLimitAlarm(float tmpLowLimitAlarm) {
        this.tmpLowLimitAlarm = tmpLowLimitAlarm;
    }

    public String getTmpUnit() {
        return tmpUnit;
    }

    public void setTmpUnit(String tmpUnit) {
        this.tmpUnit = tmpUnit;
    }

    public int getLaserEnable() {
        return laserEnable;
    }

    public void setLaserEnable(int laserEnable) {
        this.laserEnable = laserEnable;
    }

    public int getAutomaticEnable() {
        return automaticEnable;
    }

    public void setAutomaticEnable(int automaticEnable) {
        this.automaticEnable = automaticEnable;
    }

    public int getMaxMinEnable() {
        return maxMinEnable;
    }

    public void setMaxMinEnable(int maxMinEnable) {
        this.maxMinEnable = maxMinEnable;
    }

    public int getAvgDifEnable() {
        return avgDifEnable;
    }

    public void setAvgDifEnable(int avgDifEnable) {
        this.avgDifEnable = avgDifEnable;
    }

    public int getAirTmpHumidityEnable() {
        return airTmpHumidityEnable;
    }

    public void setAirTmpHumidityEnable(int airTmpHumidityEnable) {
        this.airTmpHumidityEnable = airTmpHumidityEnable;
    }

    public int getAirPointBulbEnable() {
        return airPointBulbEnable;
    }

    public void setAirPointBulbEnable(int airPointBulbEnable) {
        this.airPointBulbEnable = airPointBulbEnable;
    }

    public int getDataFontColor() {
        return dataFontColor;
    }

    public void setDataFontColor(int dataFontColor) {
        this.dataFontColor = dataFontColor;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getTkEnable() {
        return tkEnable;
    }

    public void setTkEnable(int tkEnable) {
        this.tkEnable = tkEnable;
    }
 }
