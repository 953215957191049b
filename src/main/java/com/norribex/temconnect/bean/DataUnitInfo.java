package com.norribex.temconnect.bean;

/**
 * A value ready for display and its unit symbol, as made by ConversionUnit.getTemp.
 */
public class DataUnitInfo {
    private String showValue;
    private String unit;

    public DataUnitInfo(String showValue, String unit) {
        this.showValue = showValue;
        this.unit = unit;
    }

    public String getShowValue() {
        return showValue;
    }

    public String getUnit() {
        return unit;
    }
}
