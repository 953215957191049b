/*
 * Exercises the DT-9860W history screen against the cloud stub in one test. Three readings are
 * recorded, the upper and lower alarm switches are set through the settings call, and
 * Data9860ListActivity is opened from the Home card intent. The test then checks the ten chart
 * series and a series toggle, the table and a hand-bound row, and the export to the phone's
 * storage with its toasts. Last it opens the alarm list, including a row for an alarm with no
 * level.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.cem.temyunhttp.bean.DT9860AlartBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.AlarmMessageDT9860Activity;
import com.norribex.temconnect.activity.Data9860ListActivity;
import com.norribex.temconnect.adapter.AlarmMessage9860Adapter;
import com.norribex.temconnect.adapter.HistoryDT9860ListAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** DT-9860W history from its Home card: ten series and their controls, the table, export on the phone, limit alarms. */
@RunWith(RobolectricTestRunner.class)
public class Data9860Test {

    /**
     * Builds the alternating name/value pairs that cloud.record takes for one reading. Infrared
     * max and min sit one above and one below ir, e.g. ir 50 gives 51 and 49. Probe, wet bulb,
     * body and difference stay fixed.
     */
    private static Object[] reading(double ir, double air, double rh, double dew) {
        return new Object[]{"tmpInfraredLast", ir, "tmpInfraredMax", ir + 1, "tmpInfraredMin", ir - 1, "tmpInfraredAvg", ir,
                "tmpInfraredDif", 2.0, "tmpProbe", 30.0, "tmpAir", air, "humidityAir", rh, "tmpAirDewpoint", dew, "tmpAirWetbulb", 15.0, "tmpBody", 36.5};
    }

    @Test
    public void chartControlsTableExportAndLimitAlarms() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        String serial = "W" + System.nanoTime();
        cloud.record(serial, "DT-9860W", at(0, "00:00:01"), reading(20, 21, 45, 9));
        String token = Histories.own(serial, "DT-9860W");
        JsonObject limits = new JsonObject();
        limits.addProperty("deviceId", serial);
        // Both alarm switches are on before the 50 and -5 readings arrive; the alarm list later
        // has to show both an upper and a lower alarm.
        limits.addProperty("tmpUpAlarmEnable", 1);
        limits.addProperty("tmpLowAlarmEnable", 1);
        AppTestSupport.call("/v1/dt9860/devices/setting/device?access_token=" + token, limits);
        cloud.record(serial, "DT-9860W", at(0, "00:00:02"), reading(50, 22, 46, 10));
        cloud.record(serial, "DT-9860W", at(0, "00:00:03"), reading(-5, 23, 47, 11));
        Intent intent = Histories.tapCard(serial);
        assertEquals(Data9860ListActivity.class.getName(), intent.getComponent().getClassName());
        Data9860ListActivity a = Robolectric.buildActivity(Data9860ListActivity.class, intent).setup().get();
        View root = Histories.root(a);
        idleUntil(() -> Data270Test.chart(root).getDataSets().get(0).getEntryCount() == 3);
        assertEquals(10, Data270Test.chart(root).getDataSets().size());
        // Index 1 is the second reading, whose humidityAir is 46.
        assertEquals(46f, Data270Test.chart(root).getDataSetByLabel("humidityAir").getEntryForIndex(1).getY(), 0.01f);
        // Finds the row labelled with the tmpAir string and takes the cb_control checkbox inside
        // it.
        CheckBox air = (CheckBox) ((View) Histories.find(root, a.getString(R.string.tmpAir)).getParent()).findViewById(R.id.cb_control);
        air.performClick();
        assertFalse(Data270Test.chart(root).getDataSetByLabel("tmpAir").isVisible());
        // a tap while the toggles wait for their next layout is dropped; the rows bound again show the lines
        RecyclerView controls = root.findViewById(R.id.rv_control);
        controls.getAdapter().notifyDataSetChanged();
        air.performClick();
        // Waits until the control list has laid out again, so the checked state read next comes
        // from the rebound row.
        idleUntil(() -> !controls.isLayoutRequested());
        assertFalse(((CheckBox) ((View) Histories.find(root, a.getString(R.string.tmpAir)).getParent()).findViewById(R.id.cb_control)).isChecked());
        assertFalse(Data270Test.chart(root).getDataSetByLabel("tmpAir").isVisible());

        root.findViewById(R.id.radio_list).performClick();
        idleUntil(() -> texts(root).contains(at(0, "00:00:02").replace('-', '/')));
        assertTrue(texts(root).contains("46.0"));
        // the swipe list's row shows air temperature, RH and dew point
        RecyclerView list = root.findViewById(R.id.recycler);
        // getOriginAdapter returns the adapter behind the swipe list's wrapper. A holder is
        // created and bound for position 0 by hand, and its text views are compared with the
        // string form of that record's values; the dew point appears in tv_co2.
        HistoryDT9860ListAdapter rows = (HistoryDT9860ListAdapter) ((SwipeRecyclerView) list).getOriginAdapter();
        HistoryDT9860ListAdapter.ListViewHolder row = rows.onCreateViewHolder(list, 0);
        rows.onBindViewHolder(row, 0);
        assertEquals(rows.getDT9860List().get(0).getTmpAir() + "", ((TextView) row.itemView.findViewById(R.id.tv_tem)).getText().toString());
        assertEquals(rows.getDT9860List().get(0).getHumidityAir() + "", ((TextView) row.itemView.findViewById(R.id.tv_rh)).getText().toString());
        assertEquals(rows.getDT9860List().get(0).getTmpAirDewpoint() + "", ((TextView) row.itemView.findViewById(R.id.tv_co2)).getText().toString());

        // Export raises two toasts. The CSV lands in Export under the app's external files folder
        // as UTF-16 text with tab-separated fields, e.g. the slash-dated 00:00:02 time followed by
        // 50.0.
        root.findViewById(R.id.top_title_right).performClick();
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
        File[] csvs = new File(a.getExternalFilesDir(null), "Export").listFiles();
        assertEquals(1, csvs.length);
        String csv = new String(Files.readAllBytes(csvs[0].toPath()), StandardCharsets.UTF_16);
        assertTrue(csv, csv.contains(at(0, "00:00:02").replace('-', '/') + "\t50.0"));
        // The latest toast ends with the saved picture's path after its last space, and the file
        // there must not be empty.
        String picture = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(new File(picture.substring(picture.lastIndexOf(' ') + 1)).length() > 0);

        // The right icon only records an activity start, so the alarm list is built from that
        // recorded intent.
        root.findViewById(R.id.iv_right_right).performClick();
        AlarmMessageDT9860Activity alarms = Robolectric.buildActivity(AlarmMessageDT9860Activity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idleUntil(() -> texts(Histories.root(alarms)).contains(a.getString(R.string.tmpLowAlarm)));
        assertTrue(texts(Histories.root(alarms)).contains(a.getString(R.string.tmpUpAlarm)));
        assertTrue(texts(Histories.root(alarms)).contains(at(0, "00:00:02")));
        // an alarm that came without a level: its row shows, the name in red
        ((AlarmMessage9860Adapter) ((RecyclerView) alarms.findViewById(R.id.recycler)).getAdapter()).updateAlartList(List.of(
                new Gson().fromJson("{\"alarmTime\": \"" + at(0, "00:00:04") + "\", \"alarmType\": \"2\"}", DT9860AlartBean.ListBean.class)));
        idleUntil(() -> texts(Histories.root(alarms)).contains(at(0, "00:00:04")));
        assertEquals(a.getColor(R.color.red), ((TextView) alarms.findViewById(R.id.device_name)).getCurrentTextColor());
    }
}
