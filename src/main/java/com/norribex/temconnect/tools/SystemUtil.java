package com.norribex.temconnect.tools;

import com.norribex.temconnect.BuildConfig;

public class SystemUtil {

    /**
     * True for the foreign (overseas) build flavour.
     */
    public static boolean isForeign() {
        return "foreign".equals(BuildConfig.FLAVOR);
    }
}
