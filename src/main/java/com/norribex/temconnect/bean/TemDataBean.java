package com.norribex.temconnect.bean;

/**
 * One body-temperature reading of a DT-8816H/AI-321 device. temperature is the °F value as text,
 * time is "yyyy/MM/dd HH:mm:ss".
 */
public class TemDataBean {
    private String temperature;
    private String state;
    private String time;
    private long dataId;
    private String faceUrl;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * The date part of time, "yyyy/MM/dd".
     */
    public String getFormatDate() {
        if (time == null) return "";
        int space = time.indexOf(' ');
        return space < 0 ? time : time.substring(0, space);
    }

    /**
     * The clock part of time, "HH:mm:ss".
     */
    public String getFormatTime() {
        if (time == null) return "";
        int space = time.indexOf(' ');
        return space < 0 ? "" : time.substring(space + 1);
    }
}
