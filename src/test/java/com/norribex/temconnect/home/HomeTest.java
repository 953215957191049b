/*
 * Checks HomeActivity against the cloud. With no device it shows an empty pane that leads to the
 * model chooser. After six devices of six models are bound, Home shows one card each, with its own
 * fields per model. A later reading reaches the shown card by polling, without adding rows to the
 * local device table. Tapping a card opens its model's history screen with the deviceId, and its
 * icon opens the model's settings screen.
 */
package com.norribex.temconnect.home;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.AddDeviceTypeActivity;
import com.norribex.temconnect.activity.Data182eListActivity;
import com.norribex.temconnect.activity.Data270ListActivity;
import com.norribex.temconnect.activity.Data9860ListActivity;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.SettingDT182eActivity;
import com.norribex.temconnect.activity.SettingDT270Activity;
import com.norribex.temconnect.activity.SettingDT9860Activity;
import com.norribex.temconnect.tools.DaoHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Home lists the user's devices by model, refreshes itself and opens history and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class HomeTest {
    /**
     * Set once when the class loads. It serves as the reading time of every device recorded here,
     * including by the add tests, and the GT card must show it unchanged in item_time.
     */
    static final String NOW = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    static View card(HomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        return null;
    }

    /**
     * Assumes the card has a TextView with that id; if not, the cast or null throws.
     */
    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsOneCardPerModelRefreshesAndOpensHistoryAndSettings() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        String token = AppTestSupport.signIn(AppTestSupport.signUp());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new user has no devices, so the no-device pane shows first; its text leads to the
        // chooser.
        idleUntil(() -> home.findViewById(R.id.no_device_rl).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.no_device_tv).performClick();
        assertEquals(AddDeviceTypeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // One nanoTime prefix with the suffixes a to f gives six serials that cannot clash with
        // other tests.
        String s = "H" + System.nanoTime();
        cloud.record(s + "a", "DT-9860W", NOW, "tmpInfraredLast", 30.5, "humidityAir", 150);
        cloud.record(s + "b", "DT-182E", NOW, "humidityIn", 45, "co2In", 600);
        cloud.record(s + "c", "DT-802EH", NOW, "tmpIn", 22, "humidityIn", 40);
        cloud.record(s + "d", "DT-270GT", NOW, "tmpIn", 5, "humidityIn", 60, "batteryPower", "80");
        cloud.record(s + "e", "DT-270KT", NOW, "tmpIn", 20, "tmpOut1", 3, "humidityIn", 50);
        cloud.record(s + "f", "DT-8816H", NOW, "temperature", 98.2);
        String[] models = {"DT-9860W", "DT-182E", "DT-802EH", "DT-270GT", "DT-270KT", "DT-8816H"};
        // The suffix, the model and the name line up by index: i=3 binds s+"d" as a DT-270GT named
        // "Dev3".
        for (int i = 0; i < 6; i++) AppTestSupport.bind(token, s + "abcdef".charAt(i), models[i], "Dev" + i);
        // Five seconds of looper time lets Home run a poll, so it fetches the devices bound after
        // it opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> card(home, "Dev5") != null);

        View ir = card(home, "Dev0"), co2 = card(home, "Dev1"), eh = card(home, "Dev2"), gt = card(home, "Dev3");
        assertEquals("30.5℃", text(ir, R.id.tmpInfraredLast));
        // The 150 recorded as humidityAir does not reach the card, which shows "----" like any
        // field with no value.
        assertEquals("----", text(ir, R.id.humidityAir));
        assertEquals("----", text(ir, R.id.tmpProbe));
        // CO2 is shown in in_tem with the unit "PPM".
        assertEquals("600 PPM", text(co2, R.id.in_tem));
        assertEquals("----", text(co2, R.id.out_tem));
        // The DT-802EH shows its tmpIn in out_tem, with one decimal: 22 becomes "22.0℃".
        assertEquals("22.0℃", text(eh, R.id.out_tem));
        assertEquals("----", text(eh, R.id.in_tem));
        // batteryPower was recorded as the string "80" and shows as "80%".
        assertEquals("80%", text(gt, R.id.item_power_tv));
        assertEquals("----", text(gt, R.id.out_tem));
        assertEquals(NOW, text(gt, R.id.item_time));
        assertEquals(home.getString(R.string.device_state_online), text(gt, R.id.device_state));
        // For the DT-270KT, tmpOut1 goes to out_tem1: 3 becomes "3.0℃".
        assertEquals("3.0℃", text(card(home, "Dev4"), R.id.out_tem1));
        View body = card(home, "Dev5");  // a DT-8816H is drawn by the DT-9860W card
        // The DT-8816H's temperature is shown in ℉ as recorded, not converted.
        assertEquals("98.2℉", text(body, R.id.tmpBody));
        assertEquals("----", text(body, R.id.tmpInfraredLast));
        assertEquals("----", text(body, R.id.humidityAir));
        assertEquals("----", text(body, R.id.tmpAir));

        // the list polls every 5 s while shown; the local device table keeps one row a device
        cloud.record(s + "b", "DT-182E", NOW, "humidityIn", 45, "co2In", 700);
        // Another five seconds runs the next poll, which must bring the new CO2 reading of 700.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> "700 PPM".equals(text(card(home, "Dev1"), R.id.in_tem)));
        // After two polls there are still six rows, one per bound device.
        assertEquals(6, DaoHelp.queryDeviceAll(HealthNetConfig.getInstance().getUserID()).size());

        Class<?>[] history = {Data9860ListActivity.class, Data182eListActivity.class, Data182eListActivity.class,
                Data270ListActivity.class, Data270ListActivity.class};
        Class<?>[] settings = {SettingDT9860Activity.class, SettingDT182eActivity.class, SettingDT182eActivity.class,
                SettingDT270Activity.class, SettingDT270Activity.class};
        // Only the first five cards are tapped; the arrays hold no screens for the DT-8816H card.
        for (int i = 0; i < 5; i++) {
            View card = card(home, "Dev" + i);
            card.performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(history[i].getName(), open.getComponent().getClassName());
            // The history screen gets the card's serial as "deviceId": i=2 gives s+"c".
            assertEquals(s + "abcde".charAt(i), open.getStringExtra("deviceId"));
            card.findViewById(R.id.item_icon).performClick();
            assertEquals(settings[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
