package com.norribex.temconnect.scrollablePanel;

/**
 * Time label of one reading row, shown in grid column 0.
 */
public class ValueTimeInfo {

    private long timeId;
    private String timeName;

    public long getTimeId() {
        return timeId;
    }

    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}
