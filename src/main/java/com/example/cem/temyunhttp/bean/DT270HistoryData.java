/*
 * Read-only batch: an int syncTime next to a list of records, each with a long id, a time string,
 * its own unit string and four float readings.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * dt270gt历史数据: syncTime(秒)之后的新数据和新的syncTime
 */
public class DT270HistoryData {
    private int syncTime;
    private List<ListBean> list;

    public int getSyncTime() {
        return syncTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record: inside and outside temperature and humidity as floats. tmpUnit travels with each
     * record, not with the batch.
     */
    public static class ListBean {
        private long dataId;
        private String time;
        private String tmpUnit;
        private float tmpIn;
        private float tmpOut;
        private float humidityIn;
        private float humidityOut;

        public long getDataId() {
            return dataId;
        }

        public String getTime() {
            return time;
        }

        public String getTmpUnit() {
            return tmpUnit;
        }

        public float getTmpIn() {
            return tmpIn;
        }

        public float getTmpOut() {
            return tmpOut;
        }

        public float getHumidityIn() {
            return humidityIn;
        }

        public float getHumidityOut() {
            return humidityOut;
        }
    }
}
