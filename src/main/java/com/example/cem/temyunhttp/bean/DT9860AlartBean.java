/*
 * Wraps the alarm entries in a list; getList returns the stored list, which is null when the field
 * was never filled.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * dt9860报警信息列表
 */
public class DT9860AlartBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One alarm: time, level, unit and type as strings and a float value. Unlike the dt270 entry
     * it has no id and names its kind alarmType.
     */
    public static class ListBean {
        private String alarmTime;
        private String alarmLevel;
        private String alarmUnit;
        private float alarmValue;
        private String alarmType;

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

        public String getAlarmType() {
            return alarmType;
        }
    }
}
