// Stand-in for EspTouch (com.espressif.iot.esptouch) EsptouchTask, the Wi-Fi provisioning of a real device.
// No radio here: the "device" that answers is the one named by the system property esptouch.device.bssid
// (its BSSID, e.g. "18fe34a1b2c3"; optional esptouch.device.ip, default 127.0.0.1). With the property unset or
// empty no device answers: executeForResult() returns a failed result and the listener is not called.
package com.espressif.iot.esptouch;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetAddress;

public class EsptouchTask {
    public static final String PROP_BSSID = "esptouch.device.bssid";
    public static final String PROP_IP = "esptouch.device.ip";

    private final String apSsid;
    private IEsptouchListener listener;
    private volatile boolean cancelled;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden, Context context) {
        this.apSsid = apSsid;
    }

    public void setEsptouchListener(IEsptouchListener listener) { this.listener = listener; }

    /** Blocks while "provisioning" and returns the device that answered, or a failed result. */
    public IEsptouchResult executeForResult() {
        final String bssid = System.getProperty(PROP_BSSID);
        InetAddress address = null;
        try {
            address = InetAddress.getByName(System.getProperty(PROP_IP, "127.0.0.1"));
        } catch (Exception ignored) {
        }
        final boolean suc = !cancelled && !TextUtils.isEmpty(apSsid) && !TextUtils.isEmpty(bssid);
        final InetAddress ip = suc ? address : null;
        final boolean wasCancelled = cancelled;
        IEsptouchResult result = new IEsptouchResult() {
            @Override public boolean isSuc() { return suc; }
            @Override public String getBssid() { return suc ? bssid : null; }
            @Override public InetAddress getInetAddress() { return ip; }
            @Override public boolean isCancelled() { return wasCancelled; }
        };
        if (suc && listener != null) listener.onEsptouchResultAdded(result);
        return result;
    }

    public boolean isCancelled() { return cancelled; }

    public void interrupt() { cancelled = true; }
}
