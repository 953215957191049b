package com.norribex.temconnect.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi network the phone is on, for device provisioning (EspTouch).
 */
public class WifiUtil {
    private WifiManager wifiManager;

    public WifiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private WifiInfo connectedInfo() {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null || info.getNetworkId() == -1 ? null : info;
    }

    /**
     * SSID without the quotes Android adds, or null when not on Wi-Fi.
     */
    public String getWifiConnectedSsid() {
        WifiInfo info = connectedInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * BSSID (MAC of the access point), or null when not on Wi-Fi.
     */
    public String getWifiConnectedBssid() {
        WifiInfo info = connectedInfo();
        return info == null ? null : info.getBSSID();
    }
}
