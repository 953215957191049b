/*
 * Wraps the alarm entries in a list field; getList returns that list itself, which is null when it
 * was never filled.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * dt270报警信息列表
 */
public class DT270AlartBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One alarm: a long id and a float value, with time, level, unit and code kept as strings.
     */
    public static class ListBean {
        private long deviceAlarmId;
        private String alarmTime;
        private String alarmLevel;
        private String alarmUnit;
        private float alarmValue;
        private String alarmCode;

        public long getDeviceAlarmId() {
            return deviceAlarmId;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public String getAlarmLevel() {
            return alarmLevel;
        }

        public String getAlarmUnit() {
            return alarmUnit;
        }

        public float getAlarmValue() {
            return alarmValue;
        }

        public String getAlarmCode() {
            return alarmCode;
        }
    }
}
