/*
 * Single shared helper that turns any moment into the first and the last millisecond of its
 * calendar day, using the phone's default time zone and locale calendar.
 */
package com.norribex.temconnect.tools;

import java.util.Calendar;
import java.util.Date;

/**
 * Day bounds in the local time zone.
 */
public class ChartTimeTool {
    private static ChartTimeTool instance;

    public static synchronized ChartTimeTool getInstance() {
        if (instance == null) {
            instance = new ChartTimeTool();
        }
        return instance;
    }

    /**
     * 00:00:00.000 of the day of date.
     */
    public Date getStartTime(Date date) {
        // Calendar.getInstance() uses the default time zone, so the bounds follow the phone's
        // local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 23:59:59.999 of the day of date.
     */
    public Date getEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Goes to the next day's midnight and steps back 1 ms, giving 23:59:59.999. Adding a
        // calendar day instead of 24 hours keeps the result right on days that are 23 or 25 hours
        // long.
        calendar.setTime(getStartTime(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
