/*
 * Drives the DT-270GT and DT-270KT history screen in Robolectric against the cloud stub. Each test
 * records readings for a fresh serial, binds it to a new user through Histories, and opens
 * Data270ListActivity from the intent a Home card tap produces. It then waits with idleUntil for
 * the chart or table to fill before asserting. Readings are placed with Histories.at by day
 * offset, where 0 is today, and clock time. Later steps add readings or advance the main looper so
 * the activity's own refresh runs, then check the chart, touch readout, table, calendar, export
 * and alarm bell.
 */
package com.norribex.temconnect.history;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.AppTestSupport.texts;
import static com.norribex.temconnect.history.Histories.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineData;
import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norribex.temconnect.entity.DT270gtEntityDao;
import com.norribex.temconnect.tools.AlarmType;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.AlertActivity;
import com.norribex.temconnect.activity.Data270ListActivity;
import com.norribex.temconnect.adapter.AlertAdapter;
import com.example.cem.cemview.linechart.CEMLineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/** DT-270GT/KT history from its Home card: chart, table, unit, live rows, alarms. */
@RunWith(RobolectricTestRunner.class)
public class Data270Test {
    private CloudServer cloud;
    /**
     * The nanoTime suffix gives each test instance a serial no other test's device is likely to
     * share, since JUnit builds one instance per test method, so one test's records and bindings
     * stay out of another.
     */
    private final String serial = "GT" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        cloud = AppTestSupport.cloud();
    }

    /**
     * Reaches through the CEMLineChart wrapper to its inner chart's LineData; Data9860Test and
     * DataListTest call it too. Dataset 0's entry count is the usual wait condition, one entry per
     * reading of the shown day.
     */
    static LineData chart(View root) {
        return ((CEMLineChart) root.findViewById(R.id.cem_line_chart)).getLineChart().getLineData();
    }

    /**
     * Dispatches ACTION_DOWN then ACTION_UP at the view's centre with the same time, so the view's
     * own touch handling runs rather than a click listener; on the chart this selects a point and
     * fills the readout fields.
     */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    @Test
    public void gtTodayShowsFourLinesTouchReadoutTableAndNewRows() throws Exception {
        cloud.record(serial, "DT-270GT", at(0, "00:00:01"), "tmpIn", 21.5, "tmpOut", 5.0, "humidityIn", 40, "humidityOut", 70);
        cloud.record(serial, "DT-270GT", at(0, "00:00:02"), "tmpIn", 22.5, "tmpOut", 6.0, "humidityIn", 41, "humidityOut", 71);
        Histories.own(serial, "DT-270GT");
        Intent intent = Histories.tapCard(serial);
        assertEquals(Data270ListActivity.class.getName(), intent.getComponent().getClassName());
        Data270ListActivity a = Robolectric.buildActivity(Data270ListActivity.class, intent).setup().get();
        View root = Histories.root(a);
        // Two readings were recorded, so dataset 0 reaches two entries; TEMP2 at index 1 then
        // holds 22.5, the second reading's tmpIn.
        idleUntil(() -> chart(root).getDataSets().get(0).getEntryCount() == 2);
        assertEquals(4, chart(root).getDataSets().size());
        assertEquals(22.5f, chart(root).getDataSetByLabel("TEMP2").getEntryForIndex(1).getY(), 0.01f);

        ((CheckBox) root.findViewById(R.id.checkBox_out_rh)).performClick();
        // The click on checkBox_out_rh hides the RH1 series, and the readout later keeps
        // select_humidityOut gone for the same series.
        assertFalse(chart(root).getDataSetByLabel("RH1").isVisible());
        touch(((CEMLineChart) root.findViewById(R.id.cem_line_chart)).getLineChart());
        // The readout writes dates with slashes, so the at() string has '-' replaced; the prefix
        // stops at 00:00:0 because the centre tap may land on either of the first two readings.
        assertTrue(((TextView) root.findViewById(R.id.select_time)).getText().toString().startsWith(at(0, "00:00:0").replace('-', '/')));
        assertTrue(((TextView) root.findViewById(R.id.select_tmpIn)).getText().toString().endsWith(a.getString(R.string.unit_c)));
        assertEquals(View.GONE, root.findViewById(R.id.select_humidityOut).getVisibility());

        // This reading arrives after the screen has loaded, so only the activity's refresh can
        // bring it in; advancing the main looper ten seconds lets that run, and dataset 0 grows
        // from two to three entries.
        cloud.record(serial, "DT-270GT", at(0, "00:00:03"), "tmpIn", 23.5, "tmpOut", 7.0, "humidityIn", 42, "humidityOut", 72);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> chart(root).getDataSets().get(0).getEntryCount() == 3);

        root.findViewById(R.id.radio_list).performClick();
        idleUntil(() -> texts(root).contains(at(0, "00:00:03").replace('-', '/')));
        assertTrue(texts(root).contains(at(0, "00:00:01").replace('-', '/')));
    }

    @Test
    public void gtPastDayMarkedShownOnceWhenOpenedTwiceAndEmptyDayShowsNoData() throws Exception {
        cloud.record(serial, "DT-270GT", at(1, "08:00:00"), "tmpIn", 21.5, "tmpOut", 5.0, "humidityIn", 40, "humidityOut", 70);
        cloud.record(serial, "DT-270GT", at(1, "09:00:00"), "tmpIn", 22.5, "tmpOut", 6.0, "humidityIn", 41, "humidityOut", 71);
        Histories.own(serial, "DT-270GT");
        Intent intent = Histories.tapCard(serial);
        // The same intent opens the screen twice. Each pass waits for two entries, lets pending
        // work finish with settle, and checks the count is still two. The activity is torn down
        // before the next pass starts.
        for (int open = 0; open < 2; open++) {
            ActivityController<Data270ListActivity> c = Robolectric.buildActivity(Data270ListActivity.class, intent).setup();
            View root = Histories.root(c.get());
            idleUntil(() -> chart(root).getDataSets().get(0).getEntryCount() == 2);
            Histories.settle();
            assertEquals(2, chart(root).getDataSets().get(0).getEntryCount());
            if (open == 1) {
                // On the second opening the local DT270gt table must hold exactly two rows for
                // this serial, so loading the same past day again must not store its readings
                // twice.
                assertEquals(2, Histories.dao().getDT270gtEntityDao().queryBuilder()
                        .where(DT270gtEntityDao.Properties.DeviceId.eq(serial)).count());
                View calendar = Histories.calendar(c.get());
                int day = LocalDate.now().minusDays(1).getDayOfMonth();
                assertNotNull(Histories.find(calendar, String.valueOf(day)).getBackground());
                // Yesterday's day-of-month cell must have a background, the mark for a day with
                // data. The click goes to a different day: "1", or "2" when yesterday was the 1st.
                // That day has no readings, so no_data_rl shows and the radio group is hidden.
                Histories.find(calendar, day == 1 ? "2" : "1").performClick();
                idleUntil(() -> root.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);
                Histories.settle();
                assertEquals(View.VISIBLE, root.findViewById(R.id.no_data_rl).getVisibility());
                assertEquals(View.GONE, root.findViewById(R.id.radio_group).getVisibility());
            }
            c.pause().stop().destroy();
        }
    }

    @Test
    public void ktInFahrenheitShowsConvertedChartReadoutAndTable() throws Exception {
        cloud.record(serial, "DT-270KT", at(0, "00:00:01"), "tmpIn", 20.0, "tmpOut1", 10.0, "tmpOut2", 0.0, "humidityIn", 40);
        String token = Histories.own(serial, "DT-270KT");
        // Sets the KT's temperature unit to F through its settings call before the screen opens,
        // so the first load is already converted.
        JsonObject unit = new JsonObject();
        unit.addProperty("deviceId", serial);
        unit.addProperty("tmpUnit", "F");
        AppTestSupport.call("/v1/dt270gt/devices/kt/setting/device?access_token=" + token, unit);
        Data270ListActivity a = Robolectric.buildActivity(Data270ListActivity.class, Histories.tapCard(serial)).setup().get();
        View root = Histories.root(a);
        idleUntil(() -> chart(root).getDataSets().get(0).getEntryCount() == 1);
        // 20.0 °C is 68 °F (20 × 9/5 + 32) on TEMP2. RH1 reads 32, which is tmpOut2's 0.0 °C
        // converted, not the humidity of 40.
        assertEquals(68f, chart(root).getDataSetByLabel("TEMP2").getEntryForIndex(0).getY(), 0.01f);
        assertEquals(32f, chart(root).getDataSetByLabel("RH1").getEntryForIndex(0).getY(), 0.01f);
        touch(((CEMLineChart) root.findViewById(R.id.cem_line_chart)).getLineChart());
        // The tapped readout shows tmpOut1 converted, 10.0 °C → 50.0, followed by the Fahrenheit
        // unit string.
        assertEquals("50.0" + a.getString(R.string.unit_f), ((TextView) root.findViewById(R.id.select_tempout)).getText().toString());
        root.findViewById(R.id.radio_list).performClick();
        idleUntil(() -> texts(root).contains("68.0"));
    }

    @Test
    public void ktPollForTodayAnsweredAfterAnotherDayIsPickedIsNotShownAsThatDay() throws Exception {
        // Two readings yesterday and one today, so the entry count tells which day is on screen:
        // one for today, two for yesterday.
        cloud.record(serial, "DT-270KT", at(1, "08:00:00"), "tmpIn", 20.0, "tmpOut1", 10.0, "tmpOut2", 0.0, "humidityIn", 40);
        cloud.record(serial, "DT-270KT", at(1, "09:00:00"), "tmpIn", 21.0, "tmpOut1", 11.0, "tmpOut2", 1.0, "humidityIn", 41);
        cloud.record(serial, "DT-270KT", at(0, "00:00:01"), "tmpIn", 22.0, "tmpOut1", 12.0, "tmpOut2", 2.0, "humidityIn", 42);
        Histories.own(serial, "DT-270KT");
        Data270ListActivity a = Robolectric.buildActivity(Data270ListActivity.class, Histories.tapCard(serial)).setup().get();
        View root = Histories.root(a);
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        idleUntil(() -> chart(root).getDataSets().get(0).getEntryCount() == 1);
        Histories.pick(a, today, yesterday);
        idleUntil(() -> chart(root).getDataSets().get(0).getEntryCount() == 2);
        Histories.pick(a, yesterday, today);
        idleUntil(() -> chart(root).getDataSets().get(0).getEntryCount() == 1);
        Histories.settle();
        // This reading gives the next poll something new. The ten-second idle only lets the
        // request go out, and yesterday is picked before its answer is handled.
        cloud.record(serial, "DT-270KT", at(0, "00:00:02"), "tmpIn", 23.0, "tmpOut1", 13.0, "tmpOut2", 3.0, "humidityIn", 43);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));  // the poll goes out
        Histories.pick(a, today, yesterday);
        Histories.settle();
        // Once the late answer has been handled, the chart must still show yesterday: two entries,
        // with TEMP2 at index 1 equal to 21, yesterday's 09:00 tmpIn.
        assertEquals(2, chart(root).getDataSets().get(0).getEntryCount());
        assertEquals(21f, chart(root).getDataSetByLabel("TEMP2").getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void exportedWeekIsDownloadedAndOfferedToTheShareSheet() throws Exception {
        cloud.record(serial, "DT-270GT", at(3, "08:00:00"), "tmpIn", 25.0, "tmpOut", 5.0, "humidityIn", 40, "humidityOut", 70);
        cloud.record(serial, "DT-270GT", at(0, "00:00:01"), "tmpIn", 21.5, "tmpOut", 5.0, "humidityIn", 40, "humidityOut", 70);
        Histories.own(serial, "DT-270GT");
        Data270ListActivity a = Robolectric.buildActivity(Data270ListActivity.class, Histories.tapCard(serial)).setup().get();
        Intent chooser = Histories.share(a, R.id.choose_date_week);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        String csv = Histories.read(a, send);
        // The CSV starts with a time column and tmpIn in °C. Each row is the at() time followed by
        // the values, e.g. the row three days back continues with 25.0, so the week reaches from
        // that day to today.
        assertTrue(csv, csv.startsWith("time,tmpIn(°C)"));
        assertTrue(csv, csv.contains(at(3, "08:00:00") + ",25.0") && csv.contains(at(0, "00:00:01")));
    }

    @Test
    public void bellTurnsRedForUnreadAlarmsAndTheAlarmListMarksThemRead() throws Exception {
        cloud.record(serial, "DT-270GT", at(0, "00:00:01"), "tmpIn", 20.0, "tmpOut", 5.0, "humidityIn", 40, "humidityOut", 70);
        String token = Histories.own(serial, "DT-270GT");
        // Enables the tmpIn alarm with an upper limit of 30 before the 35.0 reading is recorded,
        // so that reading becomes an unread alarm and the bell turns red.
        JsonObject limits = new JsonObject();
        limits.addProperty("deviceId", serial);
        limits.addProperty("tmpInAlarmEnable", "1");
        limits.addProperty("tmpInUpLimitAlarm", 30f);
        AppTestSupport.call("/v1/dt270gt/devices/setting/device?access_token=" + token, limits);
        cloud.record(serial, "DT-270GT", at(0, "00:00:02"), "tmpIn", 35.0, "tmpOut", 5.0, "humidityIn", 40, "humidityOut", 70);
        Data270ListActivity a = Robolectric.buildActivity(Data270ListActivity.class, Histories.tapCard(serial)).setup().get();
        ImageView bell = Histories.root(a).findViewById(R.id.iv_right_left);
        idleUntil(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.alarm_redicon);

        bell.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), next.getComponent().getClassName());
        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class, next).setup().get();
        // The alarm row shows its time, the value with its unit as 35.0C, and the message
        // AlarmType gives for code 6.
        idleUntil(() -> texts(Histories.root(alerts)).contains(at(0, "00:00:02")));
        assertTrue(texts(Histories.root(alerts)).contains("35.0C"));
        assertTrue(texts(Histories.root(alerts)).contains(AlarmType.getMessageByCode("6")));
        // Opening the alarm list must bring the cloud's unread count for this device to zero. A
        // failing call is rethrown as AssertionError, so the test fails with its cause instead of
        // waiting on.
        idleUntil(() -> {
            try {
                return AppTestSupport.call("/v1/dt270gt/data/alarms/unread/amount?access_token=" + token + "&deviceId=" + serial, null).get("data").getAsInt() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // an alarm that came without a level: its row shows, the name in red
        ((AlertAdapter) ((RecyclerView) alerts.findViewById(R.id.recycler)).getAdapter()).updateAlartList(List.of(
                new Gson().fromJson("{\"alarmTime\": \"" + at(0, "00:00:03") + "\", \"alarmCode\": \"6\"}", DT270AlartBean.ListBean.class)));
        idleUntil(() -> texts(Histories.root(alerts)).contains(at(0, "00:00:03")));
        assertEquals(a.getColor(R.color.red), ((TextView) alerts.findViewById(R.id.device_name)).getCurrentTextColor());
    }
}
