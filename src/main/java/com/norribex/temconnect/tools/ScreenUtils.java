package com.norribex.temconnect.tools;

import android.content.Context;

/**
 * Called once at start (MyApplication); nothing here reads the screen size.
 */
public class ScreenUtils {

    public static void init(Context context) {
    }
}
