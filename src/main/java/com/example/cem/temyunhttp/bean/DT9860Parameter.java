/*
 * Holds one set of device settings in seventeen fields: two int rates, a device id string, an
 * emissivity float, two int alarm switches with two float limits, a unit string, and eight further
 * int fields. The class has no logic beyond storage. Each field has a plain getter and setter, and
 * the full constructor fills the fields in declaration order. toString renders every field by name
 * in that same order. No setter validates its input, so any combination of values can be stored.
 */
package com.example.cem.temyunhttp.bean;

public class DT9860Parameter {
    /**
     * No range is enforced, so zero or negative rates are accepted and an unset rate reads 0.
     * Nothing here ties collectRate to uploadDataRate.
     */
    private int collectRate;
    private String deviceId;
    private int uploadDataRate;
    /**
     * Any float is accepted here, including negative values, values above 1 and NaN. An unset
     * emissivity reads 0.0.
     */
    private float emissivity;
    /**
     * The switch fields are ints rather than booleans, so any int can be stored. Nothing in this
     * class restricts them to 0 and 1, and every one reads 0 when unset.
     */
    private int tmpUpAlarmEnable;
    private int tmpLowAlarmEnable;
    /**
     * The two limits are independent floats. Nothing prevents tmpLowLimitAlarm from being set
     * above tmpUpLimitAlarm, and nothing checks them against the switch fields.
     */
    private float tmpUpLimitAlarm;
    private float tmpLowLimitAlarm;
    /**
     * A free string with no allowed set of values checked here. It is null when unset.
     */
    private String tmpUnit;
    private int laserEnable;
    private int automaticEnable;
    private int maxMinEnable;
    private int avgDifEnable;
    private int airTmpHumidityEnable;
    private int airPointBulbEnable;
    private int tkEnable;
    /**
     * Stored as a plain int with no range or format enforced here.
     */
    private int dataFontColor;

    /**
     * Builds the text by string concatenation, so a null string prints as null and floats use
     * Float.toString. For example, deviceId "A1" with emissivity 0.95f gives "deviceId='A1',
     * emissivity=0.95". A null deviceId still prints inside quotes as 'null', while tmpUnit is
     * printed without quotes. A newly added field will not appear in the output unless it is also
     * appended here.
     */
    @Override
    public String toString() {
        return "DT9860Parameter{" +
                "collectRate=" + collectRate +
                ", deviceId='" + deviceId + '\'' +
                ", uploadDataRate=" + uploadDataRate +
                ", emissivity=" + emissivity +
                ", tmpUpAlarmEnable=" + tmpUpAlarmEnable +
                ", tmpLowAlarmEnable=" + tmpLowAlarmEnable +
                ", tmpUpLimitAlarm=" + tmpUpLimitAlarm +
                ", tmpLowLimitAlarm=" + tmpLowLimitAlarm +
                ", tmpUnit=" + tmpUnit +
                ", laserEnable=" + laserEnable +
                ", automaticEnable=" + automaticEnable +
                ", maxMinEnable=" + maxMinEnable +
                ", avgDifEnable=" + avgDifEnable +
                ", airTmpHumidityEnable=" + airTmpHumidityEnable +
                ", airPointBulbEnable=" + airPointBulbEnable +
                ", tkEnable=" + tkEnable +
                ", dataFontColor=" + dataFontColor +
                '}';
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

    public int getTkEnable() {
        return tkEnable;
    }

    public void setTkEnable(int tkEnable) {
        this.tkEnable = tkEnable;
    }

    public int getDataFontColor() {
        return dataFontColor;
    }

    public void setDataFontColor(int dataFontColor) {
        this.dataFontColor = dataFontColor;
    }

    /**
     * Parameters map to fields by position. The last eight are all ints, and the two alarm-switch
     * ints sit next to each other, so swapping arguments within those runs compiles and silently
     * mixes up settings.
     */
    public DT9860Parameter(int collectRate, String deviceId, int uploadDataRate, float emissivity, int tmpUpAlarmEnable, int tmpLowAlarmEnable, float tmpUpLimitAlarm, float tmpLowLimitAlarm, String tmpUnit, int laserEnable, int automaticEnable, int maxMinEnable, int avgDifEnable, int airTmpHumidityEnable, int airPointBulbEnable, int tkEnable, int dataFontColor) {
        this.collectRate = collectRate;
        this.deviceId = deviceId;
        this.uploadDataRate = uploadDataRate;
        this.emissivity = emissivity;
        this.tmpUpAlarmEnable = tmpUpAlarmEnable;
        this.tmpLowAlarmEnable = tmpLowAlarmEnable;
        this.tmpUpLimitAlarm = tmpUpLimitAlarm;
        this.tmpLowLimitAlarm = tmpLowLimitAlarm;
        this.tmpUnit = tmpUnit;
        this.laserEnable = laserEnable;
        this.automaticEnable = automaticEnable;
        this.maxMinEnable = maxMinEnable;
        this.avgDifEnable = avgDifEnable;
        this.airTmpHumidityEnable = airTmpHumidityEnable;
        this.airPointBulbEnable = airPointBulbEnable;
        this.tkEnable = tkEnable;
        this.dataFontColor = dataFontColor;
    }

    /**
     * Keeps an empty-then-setters way of building the object available. Declaring the full
     * constructor removes the implicit no-arg one, so this one must stay for that use.
     */
    public DT9860Parameter() {
    }
}
