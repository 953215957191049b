/*
 * Read-only batch in the same shape as DT270HistoryData: an int syncTime and a list of records.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

/**
 * dt270kt历史数据: syncTime(秒)之后的新数据和新的syncTime
 */
public class DT270KTHistoryData {
    private int syncTime;
    private List<ListBean> list;

    public int getSyncTime() {
        return syncTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record: three temperatures (inside and two outside) and only the inside humidity, as
     * floats, with a per-record unit string and a time string; unlike DT270HistoryData there is no
     * outside humidity.
     */
    public static class ListBean {
        private long dataId;
        private String time;
        private String tmpUnit;
        private float tmpIn;
        private float tmpOut1;
        private float tmpOut2;
        private float humidityIn;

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

        public float getTmpOut1() {
            return tmpOut1;
        }

        public float getTmpOut2() {
            return tmpOut2;
        }

        public float getHumidityIn() {
            return humidityIn;
        }
    }
}
