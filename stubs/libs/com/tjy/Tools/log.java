// Stand-in for com.tjy.Tools.log, an outside logging helper that no registry here serves: writes a message to
// android.util.Log as an error.
package com.tjy.Tools;

import android.util.Log;

public class log {
    private static final String TAG = "log";

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
}
