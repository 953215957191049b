package com.norribex.temconnect.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts through the application context, so any screen or thread-hopping callback can show one.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    public static void show(int resId) {
        show(context.getString(resId));
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
