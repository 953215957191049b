package com.norribex.temconnect.tools;

import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Temperature units and conversions, the time zone sent to the server, and input checks.
 */
public class TemUtils {

    public enum TempUnit {
        CUnit("℃"), FUnit("℉");

        private final String unitName;

        TempUnit(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    /**
     * Display unit chosen by the user (HomeActivity/UnitSetFragment from MeterBoxPorConfig).
     */
    public static TempUnit displayUnit = TempUnit.FUnit;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * °C to °F, rounded to one decimal.
     */
    public static float cToF(float celsius) {
        return round1(celsius * 9f / 5f + 32f);
    }

    /**
     * °F to °C, rounded to one decimal.
     */
    public static float fToC(double fahrenheit) {
        return round1((float) ((fahrenheit - 32d) * 5d / 9d));
    }

    private static float round1(float value) {
        return Math.round(value * 10f) / 10f;
    }

    /**
     * The phone's current offset from GMT, e.g. "GMT+08:00".
     */
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
