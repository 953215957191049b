package com.norribex.temconnect.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in px, read once at start.
 */
public class ScreenUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
