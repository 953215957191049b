// Stand-in for the maker's com.tjy.Tools.log (no public source): writes a message to android.util.Log as an error.
package com.tjy.Tools;

import android.util.Log;

public class log {
    private static final String TAG = "log";

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
}
