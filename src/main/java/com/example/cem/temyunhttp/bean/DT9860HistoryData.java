/*
 * Holds a batch of readings: an int sync value, a list-type string, and a list of per-reading
 * records, each with a long id, a time string, a unit string and eleven float measurements.
 * Nothing here is computed or checked; every field is read and written through plain getters and
 * setters. A record can be built empty and then filled by setters, or built in one call with all
 * fourteen values. Fields that are never set keep Java defaults, so numbers read 0, strings read
 * null, and the outer list stays null until setList is called.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

public class DT9860HistoryData {

    /**
     * An int holds only whole numbers in the signed 32-bit range, and this field reads 0 if it was
     * never set.
     */
    private int syncTime;

    /**
     * Accepts any string, including null, because no value set is enforced here.
     */
    private String listType;
    /**
     * setList stores the caller's reference without copying it, so later changes made through that
     * list are also seen through getList.
     */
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
     * One reading. Because the class is static nested, it can be created without an outer
     * DT9860HistoryData instance.
     */
    public static class ListBean {

        private long dataId;
        /**
         * The time is kept as raw text with no parsing or format check, so any string is accepted,
         * including an empty one.
         */
        private String time;
        /**
         * Only the unit text is stored, and none of the float values below are converted by it, so
         * readers must interpret them with this unit themselves.
         */
        private String tmpUnit;
        /**
         * Float measurements keep about seven significant digits. For example, 36.6 is stored as
         * the nearest float, so it can print with extra digits after arithmetic. An unset value
         * reads 0.0, which cannot be told apart from a real zero reading.
         */
        private float tmpInfraredLast;
        private float tmpInfraredMax;
        private float tmpInfraredMin;
        private float tmpInfraredAvg;
        private float tmpInfraredDif;
        private float tmpProbe;
        private float tmpAir;
        private float tmpAirDewpoint;
        private float tmpAirWetbulb;
        private float humidityAir;
        private float tmpBody;

        public long getDataId() {
            return dataId;
        }

        public void setDataId(long dataId) {
            this.dataId = dataId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTmpUnit() {
            return tmpUnit;
        }

        public void setTmpUnit(String tmpUnit) {
            this.tmpUnit = tmpUnit;
        }

        public float getTmpInfraredLast() {
            return tmpInfraredLast;
        }

        public void setTmpInfraredLast(float tmpInfraredLast) {
            this.tmpInfraredLast = tmpInfraredLast;
        }

        public float getTmpInfraredMax() {
            return tmpInfraredMax;
        }

        public void setTmpInfraredMax(float tmpInfraredMax) {
            this.tmpInfraredMax = tmpInfraredMax;
        }

        public float getTmpInfraredMin() {
            return tmpInfraredMin;
        }

        public void setTmpInfraredMin(float tmpInfraredMin) {
            this.tmpInfraredMin = tmpInfraredMin;
        }

        public float getTmpInfraredAvg() {
            return tmpInfraredAvg;
        }

        public void setTmpInfraredAvg(float tmpInfraredAvg) {
            this.tmpInfraredAvg = tmpInfraredAvg;
        }

        public float getTmpInfraredDif() {
            return tmpInfraredDif;
        }

        public void setTmpInfraredDif(float tmpInfraredDif) {
            this.tmpInfraredDif = tmpInfraredDif;
        }

        public float getTmpProbe() {
            return tmpProbe;
        }

        public void setTmpProbe(float tmpProbe) {
            this.tmpProbe = tmpProbe;
        }

        public float getTmpAir() {
            return tmpAir;
        }

        public void setTmpAir(float tmpAir) {
            this.tmpAir = tmpAir;
        }

        public float getTmpAirDewpoint() {
            return tmpAirDewpoint;
        }

        public void setTmpAirDewpoint(float tmpAirDewpoint) {
            this.tmpAirDewpoint = tmpAirDewpoint;
        }

        public float getTmpAirWetbulb() {
            return tmpAirWetbulb;
        }

        public void setTmpAirWetbulb(float tmpAirWetbulb) {
            this.tmpAirWetbulb = tmpAirWetbulb;
        }

        public float getHumidityAir() {
            return humidityAir;
        }

        public void setHumidityAir(float humidityAir) {
            this.humidityAir = humidityAir;
        }

        public float getTmpBody() {
            return tmpBody;
        }

        public void setTmpBody(float tmpBody) {
            this.tmpBody = tmpBody;
        }

        /**
         * The arguments map to fields by position. Eleven consecutive float parameters follow the
         * three leading ones, so swapping two of them still compiles and silently stores values in
         * the wrong fields.
         */
        public ListBean(long dataId, String time, String tmpUnit, float tmpInfraredLast, float tmpInfraredMax, float tmpInfraredMin, float tmpInfraredAvg, float tmpInfraredDif, float tmpProbe, float tmpAir, float tmpAirDewpoint, float tmpAirWetbulb, float humidityAir, float tmpBody) {
            this.dataId = dataId;
            this.time = time;
            this.tmpUnit = tmpUnit;
            this.tmpInfraredLast = tmpInfraredLast;
            this.tmpInfraredMax = tmpInfraredMax;
            this.tmpInfraredMin = tmpInfraredMin;
            this.tmpInfraredAvg = tmpInfraredAvg;
            this.tmpInfraredDif = tmpInfraredDif;
            this.tmpProbe = tmpProbe;
            this.tmpAir = tmpAir;
            this.tmpAirDewpoint = tmpAirDewpoint;
            this.tmpAirWetbulb = tmpAirWetbulb;
            this.humidityAir = humidityAir;
            this.tmpBody = tmpBody;
        }

        /**
         * Needed because declaring the full constructor removes Java's implicit no-arg one.
         * Without it, the empty-then-setters way of building a record would no longer compile.
         */
        public ListBean() {
        }
    }
}
