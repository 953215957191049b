/*
 * Carries a batch of history readings: a sync value, a list-type string and a list of ListBean
 * records. Each record holds a data ID, a temperature, a humidity, a CO2 value and a time string.
 * The outer object stores the very list reference it is given, so the caller and this object share
 * one list, and getList returns null until setList is called.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

public class DT182eHistoryData {
    private int syncTime;
    private String listType;
    private List<ListBean> list;

    public int getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(int syncTime) {
        this.syncTime = syncTime;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Records are plain mutable beans with no validation. The temperature and humidity are floats,
     * while the CO2 value is kept as an int.
     */
    public static class ListBean {
        private long dataId;          //数据ID
        private float tmpIn;          //温度
        private float humidityIn;     //湿度
        private int co2In;      //二氧化碳值
        private String time;          //时间

        public long getDataId() {
            return dataId;
        }

        public void setDataId(long dataId) {
            this.dataId = dataId;
        }

        public float getTmpIn() {
            return tmpIn;
        }

        public void setTmpIn(float tmpIn) {
            this.tmpIn = tmpIn;
        }

        public float getHumidityIn() {
            return humidityIn;
        }

        public void setHumidityIn(float humidityIn) {
            this.humidityIn = humidityIn;
        }

        public int getCo2In() {
            return co2In;
        }

        /**
         * Takes a float but stores an int, and the cast drops the fraction toward zero, so 412.9
         * becomes 412 and -3.7 becomes -3. The getter and the five-argument constructor both use
         * int, so only this setter truncates.
         */
        public void setCo2In(float co2In) {
            this.co2In = (int) co2In;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public ListBean(long dataId, float tmpIn, float humidityIn, int co2In, String time) {
            this.dataId = dataId;
            this.tmpIn = tmpIn;
            this.humidityIn = humidityIn;
            this.co2In = co2In;
            this.time = time;

        }

        /**
         * Declaring the five-argument constructor removes Java's implicit no-argument one. This
         * empty constructor is what still lets code create a blank record and fill it through the
         * setters.
         */
        public ListBean() {

        }
    }
}
