/*
 * Holds one column header's text, which the panel adapters read through getMeasureInfo for row
 * zero.
 */
package com.norribex.temconnect.scrollablePanel;

public class ValueTitleInfo {

    private String measureInfo;

    public ValueTitleInfo(String measureInfo) {
        this.measureInfo = measureInfo;
    }

    public String getMeasureInfo() {
        return measureInfo;
    }

    public void setMeasureInfo(String measureInfo) {
        this.measureInfo = measureInfo;
    }
}
