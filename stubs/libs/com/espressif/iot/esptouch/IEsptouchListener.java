// Stand-in for EspTouch (com.espressif.iot.esptouch) IEsptouchListener: told, on the task's thread, of each
// device that joined the network.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
