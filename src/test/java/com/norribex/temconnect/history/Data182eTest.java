/*
 * Opens the DT-182E history screen from the intent that tapping the device's Home card produces.
 * It checks the chart, the list and CSV exports against readings recorded on the CloudServer stub.
 * at(n, time) gives a dash-separated timestamp, with n = 0 used for today's readings.
 * Histories.own links the serial to the signed-in user and returns the access token. idleUntil
 * waits on the main looper for a condition.
 */
package com.norribex.temconnect.history;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.AppTestSupport.texts;
import static com.norribex.temconnect.history.Histories.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.Data182eListActivity;
import com.norribex.temconnect.entity.DT182eEntityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** DT-182E history from its Home card: chart, table with today's new rows, export in the device's unit and range, a past day. */
@RunWith(RobolectricTestRunner.class)
public class Data182eTest {

    @Test
    public void chartTableNewRowsAndExportInFahrenheit() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        // nanoTime gives each run a serial with no readings left over on the stub.
        String serial = "E" + System.nanoTime();
        // One reading three days back and one today. The chart shows one entry, so it draws only
        // today's.
        cloud.record(serial, "DT-182E", at(3, "08:00:00"), "tmpIn", 19.0, "humidityIn", 40, "co2In", 600);
        cloud.record(serial, "DT-182E", at(0, "00:00:01"), "tmpIn", 20.0, "humidityIn", 40, "co2In", 600);
        String token = Histories.own(serial, "DT-182E");
        JsonObject unit = new JsonObject();
        unit.addProperty("deviceId", serial);
        unit.addProperty("tmpUnit", "F");
        // The device's unit is set to Fahrenheit on the server before the screen opens, and the
        // screen takes it from there.
        AppTestSupport.call("/v1/dt182/devices/setting/device?access_token=" + token, unit);
        Intent intent = Histories.tapCard(serial);
        assertEquals(Data182eListActivity.class.getName(), intent.getComponent().getClassName());
        Data182eListActivity a = Robolectric.buildActivity(Data182eListActivity.class, intent).setup().get();
        View root = Histories.root(a);
        idleUntil(() -> Data270Test.chart(root).getDataSets().get(0).getEntryCount() == 1);
        assertEquals(600f, Data270Test.chart(root).getDataSetByLabel("Co2").getEntryForIndex(0).getY(), 0.01f);
        // 20.0 °C shown as 68 °F (20 × 9 / 5 + 32). CO2 and humidity are left unconverted.
        assertEquals(68f, Data270Test.chart(root).getDataSetByLabel("TEMP").getEntryForIndex(0).getY(), 0.01f);
        assertEquals(40f, Data270Test.chart(root).getDataSetByLabel("RH").getEntryForIndex(0).getY(), 0.01f);

        root.findViewById(R.id.radio_list).performClick();
        // The list writes the date with slashes instead of dashes.
        idleUntil(() -> texts(root).contains(at(0, "00:00:01").replace('-', '/')));
        assertTrue(texts(root).contains("68.0"));
        cloud.record(serial, "DT-182E", at(0, "00:00:02"), "tmpIn", 25.0, "humidityIn", 45, "co2In", 700);
        // The reading added after opening appears within ten seconds of looper time, without
        // reopening the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> texts(root).contains(at(0, "00:00:02").replace('-', '/')));

        // The share result is a chooser, and the send intent it wraps is taken from EXTRA_INTENT.
        Intent send = Histories.share(a, R.id.choose_date_day).getParcelableExtra(Intent.EXTRA_INTENT);
        String csv = Histories.read(a, send);
        // 25.0 °C is exported as 77.0 °F, followed by humidity 45.0 and CO2 700. The header names
        // the Fahrenheit unit.
        assertTrue(csv, csv.startsWith("time,tmpIn(°F)") && csv.contains(at(0, "00:00:02") + ",77.0,45.0,700"));
        // a week picked earlier is not kept: the dialog shows the day again, and the day is exported
        assertTrue(Histories.read(a, Histories.share(a, R.id.choose_date_week).getParcelableExtra(Intent.EXTRA_INTENT)).contains(at(3, "08:00:00")));
        // Passing 0 picks no option, leaving the dialog's own preset, and the result without the
        // old reading shows that the preset is the day.
        csv = Histories.read(a, Histories.share(a, 0).getParcelableExtra(Intent.EXTRA_INTENT));
        assertFalse(csv, csv.contains(at(3, "08:00:00")));
    }

    @Test
    public void pastDayOpenedTwiceKeepsEachReadingOnce() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        String serial = "E" + System.nanoTime();
        // Two readings on the same past day.
        cloud.record(serial, "DT-182E", at(1, "08:00:00"), "tmpIn", 20.0, "humidityIn", 40, "co2In", 600);
        cloud.record(serial, "DT-182E", at(1, "09:00:00"), "tmpIn", 21.0, "humidityIn", 41, "co2In", 610);
        Histories.own(serial, "DT-182E");
        Intent intent = Histories.tapCard(serial);
        for (int open = 0; open < 2; open++) {
            ActivityController<Data182eListActivity> c = Robolectric.buildActivity(Data182eListActivity.class, intent).setup();
            View root = Histories.root(c.get());
            idleUntil(() -> Data270Test.chart(root).getDataSets().get(0).getEntryCount() == 2);
            // The count is checked again after Histories.settle() returns, so a late second load
            // that doubled the entries would fail here.
            Histories.settle();
            assertEquals(2, Data270Test.chart(root).getDataSets().get(0).getEntryCount());
            // Each opening is torn down before the next, so the second run starts a fresh screen
            // with the same intent.
            c.pause().stop().destroy();
        }
        // After two openings the table holds each reading once, so loading the day again does not
        // insert it twice.
        assertEquals(2, Histories.dao().getDT182eEntityDao().queryBuilder().where(DT182eEntityDao.Properties.DeviceId.eq(serial)).count());
    }
}
