/*
 * Holds one page of temperature history: the records measured after a given sync time, plus a new
 * sync time for the next fetch. Each record is a nested MearsureBean. The class has getters only.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * 测温历史数据: syncTime(秒)之后的新测量记录和新的syncTime
 */
public class DatasHistoryBean {
    /**
     * Value in seconds. Passing it back on the next request limits the reply to records newer than
     * this page.
     */
    private int syncTime;
    private List<MearsureBean> mearsureList;

    public int getSyncTime() {
        return syncTime;
    }

    public List<MearsureBean> getMearsureList() {
        return mearsureList;
    }

    public static class MearsureBean {
        /**
         * This is the record's server ID. DeleteBody takes these values as its ids when records
         * are deleted.
         */
        private long dataId;
        private String state;
        private String time;
        private float temperature;
        private String faceUrl;

        public long getDataId() {
            return dataId;
        }

        public String getState() {
            return state;
        }

        public String getTime() {
            return time;
        }

        public float getTemperature() {
            return temperature;
        }

        public String getFaceUrl() {
            return faceUrl;
        }
    }
}
