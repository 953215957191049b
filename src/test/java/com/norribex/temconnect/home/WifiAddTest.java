/*
 * Tests the add screens of the Wi-Fi models. onWifi sets the phone's Wi-Fi connection, and a
 * serial put in the "esptouch.device.bssid" property is what provisioning finds. provision() waits
 * until that serial shows and the name pane opens, then the AddDeviceTest helpers name, scan and
 * confirm the add. Without a network or password the screens refuse with a toast. Without a device
 * found, a try ends in the retry text after 61 s of looper time. @After clears the properties
 * through AddDeviceTest.
 */
package com.norribex.temconnect.home;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.home.AddDeviceTest.ok;
import static com.norribex.temconnect.home.AddDeviceTest.open;
import static com.norribex.temconnect.home.AddDeviceTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.Add182eDeviceActivity;
import com.norribex.temconnect.activity.Add270DeviceActivity;
import com.norribex.temconnect.activity.Add9860DeviceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** DT-270KT, DT-9860W and DT-182E by Wi-Fi provisioning (EspTouch stand-in); "change Wi-Fi". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class WifiAddTest {

    /**
     * Reuses AddDeviceTest's cleanup, so the BSSID property set in provision() does not reach the
     * next test.
     */
    @After
    public void clearDevices() {
        new AddDeviceTest().clearDevices();
    }

    /**
     * Sets the WifiManager's connection info with this SSID and a fixed BSSID and network id. The
     * add screens then show the SSID in item_wifi and can start provisioning.
     */
    static void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        shadowOf(info).setNetworkId(1);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /**
     * Returns the toast of this tap, or null if it showed none, since the toast record is cleared
     * before the tap.
     */
    static String tap(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The device named {@code serial} answers the provisioning; its address shows and the name pane opens. */
    static void provision(Activity add, String serial) throws Exception {
        // Set before the check button is tapped; the wait below ends only once this serial shows
        // in dt270kt_mac.
        System.setProperty("esptouch.device.bssid", serial);
        type(add, R.id.item_psw, "wifipass");
        add.findViewById(R.id.button_checkwifi).performClick();
        idleUntil(() -> serial.equals(((TextView) add.findViewById(R.id.dt270kt_mac)).getText().toString()));
        assertEquals(View.VISIBLE, add.findViewById(R.id.adddt270kt_ll).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.button_ok).getVisibility());
    }

    @Test
    public void provisioningRefusesEmptyPasswordOrNetworkAndEndsInRetryWithNoDevice() throws Exception {
        AddDeviceTest.user();
        Class<?>[] screens = {Add270DeviceActivity.class, Add9860DeviceActivity.class, Add182eDeviceActivity.class};
        String[] models = {"DT-270KT", "DT-9860W", "DT-182E"};
        for (int i = 0; i < 3; i++) {
            Activity add = open(screens[i].asSubclass(Activity.class), models[i]);
            type(add, R.id.item_psw, "wifipass");
            // The first loop runs before onWifi, with no connection: each screen refuses with
            // ssid_null even though a password is typed.
            assertEquals(add.getString(R.string.ssid_null), tap(add, R.id.button_checkwifi));
        }
        onWifi("Shop2G");
        for (int i = 0; i < 3; i++) {
            Activity add = open(screens[i].asSubclass(Activity.class), models[i]);
            assertEquals("Shop2G", ((TextView) add.findViewById(R.id.item_wifi)).getText().toString());
            // Now on Wi-Fi, an empty password is refused first.
            assertEquals(add.getString(R.string.addMachineActivity_no_password), tap(add, R.id.button_checkwifi));
            type(add, R.id.item_psw, "wifipass");
            tap(add, R.id.button_checkwifi);
            // No BSSID property is set, so no device answers. After 61 s the button reads the
            // retry text and the name pane stays hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals(add.getString(R.string.addMachineActivity_setting_reset), ((TextView) add.findViewById(R.id.button_checkwifi)).getText().toString());
            assertEquals(View.GONE, add.findViewById(R.id.adddt270kt_ll).getVisibility());
        }
    }

    @Test
    public void dt270ktIsProvisionedNamedAndAdded() throws Exception {
        // The remainder leaves at most six digits after "18fe34", and it is set as the BSSID the
        // device answers with.
        String serial = "18fe34" + System.nanoTime() % 1000000;
        AddDeviceTest.user();
        AppTestSupport.cloud().record(serial, "DT-270KT", HomeTest.NOW, "tmpIn", 20);
        onWifi("Shop2G");
        Add270DeviceActivity add = open(Add270DeviceActivity.class, "DT-270KT");
        // "Change Wi-Fi" only opens the system Wi-Fi settings.
        add.findViewById(R.id.item_changewifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(add).getNextStartedActivity().getAction());
        provision(add, serial);
        // Even after provisioning, OK with no name gives empty_deviceinfo.
        assertEquals(add.getString(R.string.empty_deviceinfo), ok(add));
        type(add, R.id.dt270kt_name, "Van");
        ok(add);
        AddDeviceTest.addedAndOnHome(add, serial, "Van");
    }

    @Test
    public void dt9860wAndDt182eAreProvisionedScannedNamedAndBound() throws Exception {
        String token = AddDeviceTest.user();
        onWifi("Shop2G");
        Class<?>[] screens = {Add9860DeviceActivity.class, Add182eDeviceActivity.class};
        String[] models = {"DT-9860W", "DT-182E"};
        for (int i = 0; i < 2; i++) {
            String serial = "SN" + System.nanoTime();
            AppTestSupport.cloud().record(serial, models[i], HomeTest.NOW, "humidityIn", 40);
            Activity add = open(screens[i].asSubclass(Activity.class), models[i]);
            provision(add, serial);
            type(add, R.id.dt270kt_name, "Lab" + i);
            // For these two models a name alone is not enough: OK still gives empty_deviceinfo
            // until the code is scanned.
            assertEquals(add.getString(R.string.empty_deviceinfo), ok(add));
            AddDeviceTest.scan(add, R.id.iv_code, serial);
            ok(add);
            AddDeviceTest.addedAndOnHome(add, serial, "Lab" + i);
            // The name must also reach the cloud's device record.
            assertEquals("Lab" + i, AddDeviceTest.cloudDevice(token, serial).get("deviceName").getAsString());
        }
    }

    @Test
    public void aRetryAfterADeviceWasFoundCountsItsOwnFullMinute() throws Exception {
        AddDeviceTest.user();
        onWifi("Shop2G");
        Class<?>[] screens = {Add270DeviceActivity.class, Add9860DeviceActivity.class, Add182eDeviceActivity.class};
        String[] models = {"DT-270KT", "DT-9860W", "DT-182E"};
        for (int i = 0; i < 3; i++) {
            Activity add = open(screens[i].asSubclass(Activity.class), models[i]);
            provision(add, "18fe34a1b2c" + i);
            // Back is pressed after a device was found, then the property is cleared so the next
            // try finds nothing.
            add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            System.clearProperty("esptouch.device.bssid");
            tap(add, R.id.button_checkwifi);
            // At 40 s the new try is still running, with the button reading connecting_device and
            // the dialog showing. A timer still counting from the first try would have passed its
            // minute by now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            TextView connect = add.findViewById(R.id.button_checkwifi);
            assertEquals(add.getString(R.string.connecting_device), connect.getText().toString());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // 40 + 21 = 61 s from the retry, past a full minute, so only now does the button show
            // the retry text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            assertEquals(add.getString(R.string.addMachineActivity_setting_reset), connect.getText().toString());
        }
    }

    @Test
    public void scanWorksWhenLocationIsGrantedAfterTheCamera() throws Exception {
        AppTestSupport.cloud();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.signIn(AppTestSupport.signUp());
        onWifi("Shop2G");
        Class<?>[] screens = {Add270DeviceActivity.class, Add9860DeviceActivity.class, Add182eDeviceActivity.class};
        String[] models = {"DT-270GT", "DT-9860W", "DT-182E"};
        for (int i = 0; i < 3; i++) {
            // Location is denied again on each pass, so every screen opens without it and asks for
            // it.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity add = open(screens[i].asSubclass(Activity.class), models[i]);
            ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // The two zeros are PERMISSION_GRANTED for the two requested permissions, given after
            // the camera was already granted.
            add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
            // The Wi-Fi models are provisioned before their code is scanned with iv_code; the
            // DT-270GT scans with iv_code2 and is not provisioned.
            if (i > 0) provision(add, "18fe34a1b2c" + i);
            AddDeviceTest.scan(add, i > 0 ? R.id.iv_code : R.id.iv_code2, "SN" + i);
        }
    }
}
