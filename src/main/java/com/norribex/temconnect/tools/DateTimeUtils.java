/*
 * Formats epoch milliseconds using a pattern and the default locale.
 */
package com.norribex.temconnect.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static String formatDateTime(long millis, String pattern) {
        // A new SimpleDateFormat each call, so no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
