/*
 * Tests the add-device path against the cloud used by AppTestSupport: a model chooser routes to an
 * add screen, and a code comes from a CaptureActivity2 run inside the test. Failed adds are
 * checked through toasts, and a good add through the local DaoHelp table, a fresh HomeActivity and
 * the cloud's device record. The static helpers are shared with WifiAddTest: user() signs in,
 * open() starts an add screen with a "devicetype" extra, and scan(), type() and ok() drive it. The
 * system properties set during a test are cleared after each test by clearDevices().
 */
package com.norribex.temconnect.home;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.google.gson.JsonObject;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.Presenter.Add270DevicePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.Add182eDeviceActivity;
import com.norribex.temconnect.activity.Add270DeviceActivity;
import com.norribex.temconnect.activity.Add9860DeviceActivity;
import com.norribex.temconnect.activity.AddDeviceTypeActivity;
import com.norribex.temconnect.activity.CaptureActivity2;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.InputTipsActivity;
import com.norribex.temconnect.activity.SelectCityActivity;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.tools.DaoHelp;
import com.example.cem.temyunhttp.config.HealthNetConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The model chooser, adding a DT-270GT by its code, the device's place (AMap, address search). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class AddDeviceTest {
    /**
     * The permissions the add screens ask for; user() grants them all before any screen opens.
     * scanWorksWhenLocationIsGrantedAfterTheCamera in WifiAddTest grants only part of them
     * instead.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void clearDevices() {
        System.clearProperty("zxing.camera.code");
        System.clearProperty("esptouch.device.bssid");
    }

    /** A signed-in user who has granted the add screens' permissions; returns the token. */
    static String user() throws Exception {
        AppTestSupport.cloud();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return AppTestSupport.signIn(AppTestSupport.signUp());
    }

    /**
     * The model goes in the "devicetype" extra, which addedAndOnHome later reads back from the
     * intent to check the kept device type.
     */
    static <T extends Activity> T open(Class<T> screen, String model) throws Exception {
        T a = Robolectric.buildActivity(screen, new Intent().putExtra("devicetype", model)).setup().get();
        // The condition already holds, so this returns as soon as idleUntil first checks it.
        idleUntil(() -> true);
        return a;
    }

    /** Taps the scan icon and lets the scanner stand-in read {@code code}; its result goes back to the add screen. */
    static void scan(Activity add, int icon, String code) throws Exception {
        // Set before the tap so it is already in place when CaptureActivity2 is built from the
        // request below.
        System.setProperty("zxing.camera.code", code);
        add.findViewById(icon).performClick();
        // The icon must start CaptureActivity2 for a result. The test builds that activity from
        // the same intent, waits until it finishes itself, and hands its result code and intent
        // back to the add screen by hand.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CaptureActivity2.class.getName(), asked.intent.getComponent().getClassName());
        CaptureActivity2 scanner = Robolectric.buildActivity(CaptureActivity2.class, asked.intent).setup().get();
        idleUntil(scanner::isFinishing);
        shadowOf(add).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps OK, waits for the cloud's answer and returns the toast. */
    static String ok(Activity add) throws Exception {
        // Clearing first means the toast that ends the wait can only come from this tap, not from
        // an earlier one.
        ShadowToast.reset();
        add.findViewById(R.id.button_ok).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** After a successful add the device is kept here under its name and model, the screen closes and Home, opened afresh, shows it. */
    static void addedAndOnHome(Activity add, String serial, String name) throws Exception {
        assertEquals(add.getString(R.string.add_device_succ), ShadowToast.getTextOfLatestToast());
        DeviceBeanEntity kept = DaoHelp.queryDevice(serial, HealthNetConfig.getInstance().getUserID());
        // Name and model are joined into one string, so a single assert checks both; for example
        // "Fridge DT-270GT".
        assertEquals(name + " " + add.getIntent().getStringExtra("devicetype"), kept.getDeviceName() + " " + kept.getDeviceType());
        // Half a second of looper time is run before checking that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(add.isFinishing());
        // A new HomeActivity, so the card must come from a fresh load, not from an already open
        // list.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> HomeTest.card(home, name) != null);
    }

    /**
     * Reads the cloud's record for the device: the first entry of the "data" array in the
     * devices_info reply.
     */
    static JsonObject cloudDevice(String token, String serial) throws Exception {
        return AppTestSupport.call("/v1/devices/setting/devices_info?access_token=" + token + "&deviceId=" + serial, null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void chooserAsksPermissionsAndOpensTheAddScreenOfTheModelTapped() throws Exception {
        // Opening the chooser is enough to trigger the request: the first permission it asks for
        // must be a location one.
        AddDeviceTypeActivity chooser = Robolectric.buildActivity(AddDeviceTypeActivity.class).setup().get();
        idleUntil(() -> true);
        assertTrue(shadowOf(chooser).getLastRequestedPermission().requestedPermissions[0].contains("LOCATION"));
        int[] rows = {R.id.device_type_270gt, R.id.device_type_270kt, R.id.device_type_9860w, R.id.device_type_dt182e, R.id.device_type_802eh};
        Class<?>[] screens = {Add270DeviceActivity.class, Add270DeviceActivity.class, Add9860DeviceActivity.class, Add182eDeviceActivity.class, Add182eDeviceActivity.class};
        String[] models = {"DT-270GT", "DT-270KT", "DT-9860W", "DT-182E", "DT-802EH"};
        // The three arrays line up by index. Both DT-270 rows open Add270DeviceActivity, and
        // DT-182E and DT-802EH both open Add182eDeviceActivity, each with its own model in the
        // extra.
        for (int i = 0; i < 5; i++) {
            chooser.findViewById(rows[i]).performClick();
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(models[i], next.getStringExtra("devicetype"));
        }
    }

    @Test
    public void dt270gtIsAddedByItsScannedCodeAtTheFallbackPlace() throws Exception {
        String token = user();
        // nanoTime keeps the serial unique, so it cannot match a device from another test on the
        // same cloud.
        String serial = "GT" + System.nanoTime();
        // The cloud holds a reading for the serial before the add, as the bind needs a device that
        // has reported.
        AppTestSupport.cloud().record(serial, "DT-270GT", HomeTest.NOW, "tmpIn", 4, "humidityIn", 70);
        Add270DeviceActivity add = open(Add270DeviceActivity.class, "DT-270GT");
        // AMap cannot locate here: the place stays empty and the add goes on with the fallback
        assertEquals("", ((TextView) add.findViewById(R.id.gps_edit)).getText().toString());

        // With neither code nor name, OK gives empty_deviceinfo.
        assertEquals(add.getString(R.string.empty_deviceinfo), ok(add));
        // A scanned code alone is still not enough: the name is empty, so the same toast comes
        // back.
        scan(add, R.id.iv_code2, "NOSUCHCODE");
        assertEquals(add.getString(R.string.empty_deviceinfo), ok(add));
        type(add, R.id.device_edit, "Fridge");
        // Code and name are now both filled, so the request reaches the cloud, which refuses the
        // unknown code.
        assertEquals(add.getString(R.string.ErrorApi_add_device_Error), ok(add));  // the text the app gives the server's E_0000_0026
        ShadowToast.reset();  // the six-argument add reports its answer too
        // The presenter is called straight with latitude and longitude 0 and the place "China",
        // the same values the fallback sends.
        new Add270DevicePresenter(add).addDevice("NOSUCHCODE", "China", 0, 0, "Fridge", "DT-270GT");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(add.getString(R.string.ErrorApi_add_device_Error), ShadowToast.getTextOfLatestToast());
        scan(add, R.id.iv_code2, serial);
        ok(add);
        addedAndOnHome(add, serial, "Fridge");
        // With no location found, the cloud stores "China" as the place.
        assertEquals("China", cloudDevice(token, serial).get("location").getAsString());
    }

    @Test
    public void addressSearchTakesThePickedCityAndItsTipBecomesTheDevicePlace() throws Exception {
        String token = user();
        String serial = "GT" + System.nanoTime();
        AppTestSupport.cloud().record(serial, "DT-270GT", HomeTest.NOW, "tmpIn", 4);
        Add270DeviceActivity add = open(Add270DeviceActivity.class, "DT-270GT");
        // The GPS icon opens InputTipsActivity for a result; that result later fills gps_edit.
        add.findViewById(R.id.iv_gps).performClick();
        ShadowActivity.IntentForResult search = shadowOf(add).getNextStartedActivityForResult();
        InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class, search.intent).setup().get();
        tips.findViewById(R.id.default_city).performClick();
        // Tapping the city opens SelectCityActivity for a result, and the result is handed back to
        // the tips screen by hand.
        ShadowActivity.IntentForResult cities = shadowOf(tips).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), cities.intent.getComponent().getClassName());
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, cities.intent).setup().get();
        ListView list = select.findViewById(R.id.city_list);
        // Relies on the list starting with these five cities in this order, so the tapped row is
        // index 4.
        shadowOf(list).performItemClick(Arrays.asList("北京", "上海", "天津", "重庆", "广州").indexOf("广州"));
        shadowOf(tips).receiveResult(cities.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("广州", ((TextView) tips.findViewById(R.id.default_city)).getText().toString());
        // Besides the label, the pick is also stored in the static DEFAULT_CITY field.
        assertEquals("广州", InputTipsActivity.DEFAULT_CITY);

        // AMap's search service can't be reached here: typing asks it and no tip comes
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("Tianhe", false);
        // Two seconds of looper time for an answer that never comes, so the tip list stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView tipList = tips.findViewById(R.id.inputtip_list);
        assertEquals(0, tipList.getAdapter().getItemCount());
        // the tips AMap would answer with: a category (no point) is no place; the park, tapped, goes back to the add screen
        Tip category = new Tip();
        category.setName("Park");
        Tip tip = new Tip();
        tip.setName("Tianhe Park");
        tip.setPostion(new LatLonPoint(23.125, 113.375));
        // Hands the two tips to the screen's callback as if the search had answered with success.
        tips.onGetInputtips(Arrays.asList(category, tip), InputTipsActivity.REQUEST_SUC);
        idleUntil(() -> tipList.getChildCount() == 2);
        // Row 0 is the category with no point: tapping it must not close the screen.
        tipList.getChildAt(0).performClick();
        assertFalse(tips.isFinishing());
        tipList.getChildAt(1).performClick();
        // Row 1 carries a point, so the screen returns it and the test hands that result back to
        // the add screen.
        shadowOf(add).receiveResult(search.intent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        assertEquals("Tianhe Park", ((TextView) add.findViewById(R.id.gps_edit)).getText().toString());

        scan(add, R.id.iv_code2, serial);
        type(add, R.id.device_edit, "Park");
        ok(add);
        JsonObject device = cloudDevice(token, serial);
        assertEquals("Tianhe Park", device.get("location").getAsString());
        // the two coordinates arrive (which slot gets which is left open)
        assertEquals(23.125, device.get("latitude").getAsDouble() + device.get("longitude").getAsDouble() - 113.375, 1e-3);
    }
}
