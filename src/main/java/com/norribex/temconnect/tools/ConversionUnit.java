package com.norribex.temconnect.tools;

import com.norribex.temconnect.bean.DataUnitInfo;

import java.util.Locale;

/**
 * Turns a Celsius reading into the display value and symbol of the device's unit.
 */
public class ConversionUnit {

    /**
     * unit "F"/"℉" shows the value in °F, anything else (normally "C"/"℃") in °C; one decimal.
     */
    public static DataUnitInfo getTemp(float celsius, String unit) {
        if ("F".equals(unit) || "℉".equals(unit)) {
            return new DataUnitInfo(String.format(Locale.US, "%.1f", TemUtils.cToF(celsius)), "℉");
        }
        return new DataUnitInfo(String.format(Locale.US, "%.1f", celsius), "℃");
    }
}
