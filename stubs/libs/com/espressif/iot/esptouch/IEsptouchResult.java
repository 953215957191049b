// Stand-in for EspTouch (com.espressif.iot.esptouch) IEsptouchResult: the outcome of one provisioning.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    InetAddress getInetAddress();

    boolean isCancelled();
}
