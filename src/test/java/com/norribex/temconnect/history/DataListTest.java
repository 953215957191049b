/*
 * Covers the DT-8816H record screen. Each test records Fahrenheit temperatures on the cloud stub,
 * binds the serial to a new user with own, and opens DataListActivity from the Home card intent.
 * The tests check the day summary and the Celsius graph, deleting a day, and a past day picked
 * while today's poll is pending. For single records they check opening and saving the photo,
 * swiping one away, and sharing the day's export. Deletions are confirmed both in the local
 * MearsureBeanEntity table and through the cloud's curve_datas call.
 */
package com.norribex.temconnect.history;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.AppTestSupport.texts;
import static com.norribex.temconnect.history.Histories.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.DataListActivity;
import com.norribex.temconnect.adapter.HistoryListAdapter;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.TemUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;

/** DT-8816H records from its Home card: count, highest temperature, fever pie, graph in the app's unit, delete the day;
 * another day picked while today is polled; a record's photo, deleting one record, export and share. */
@RunWith(RobolectricTestRunner.class)
public class DataListTest {

    /**
     * TemUtils.displayUnit is static and outlives each test; setting it back to FUnit after every
     * test stops a unit chosen during one test from reaching the next.
     */
    @After
    public void unit() {
        TemUtils.displayUnit = TemUtils.TempUnit.FUnit;
    }

    /** A new user who has added DT-8816H {@code serial} (by its id, as the Add screen does); returns the token. */
    private static String own(String serial) throws Exception {
        // A fresh account per test keeps each test's devices apart.
        String token = AppTestSupport.signIn(AppTestSupport.signUp());
        AppTestSupport.bind(token, serial, "DT-8816H", "Log " + serial);
        return token;
    }

    @Test
    public void daySummaryGraphInCelsiusAndDeleteTheDay() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        String serial = "M" + System.nanoTime();
        // The three readings are 98.6, 99.5 and 101.0 °F, that is 37.0, 37.5 and about 38.3 °C.
        cloud.record(serial, "DT-8816H", at(0, "00:00:01"), "temperature", 98.6);
        cloud.record(serial, "DT-8816H", at(0, "00:00:02"), "temperature", 99.5);
        cloud.record(serial, "DT-8816H", at(0, "00:00:03"), "temperature", 101.0);
        String token = own(serial);
        MeterBoxPorConfig.getInstance().Init(RuntimeEnvironment.getApplication());
        MeterBoxPorConfig.getInstance().setUnitType(1);  // °C, as the unit setting stores it
        Intent intent = Histories.tapCard(serial);
        assertEquals(DataListActivity.class.getName(), intent.getComponent().getClassName());
        DataListActivity a = Robolectric.buildActivity(DataListActivity.class, intent).setup().get();
        View root = Histories.root(a);
        // The total text is the count label followed by the count, 3 here. The highest reading,
        // 101.0 °F, shows as 38.3, and the pie has one reading in each of its three bands.
        idleUntil(() -> texts(root).contains(a.getString(R.string.deviceid_totle) + 3));
        assertTrue(((TextView) root.findViewById(R.id.max_tem)).getText().toString().contains("38.3"));
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("正常 1", "低烧 1", "高烧 1")));
        // The first graph point is 98.6 °F drawn as 37 °C, within 0.05.
        assertEquals(37f, Data270Test.chart(root).getDataSets().get(0).getEntryForIndex(0).getY(), 0.05f);

        // Deleting the day opens a confirmation dialog, and its hint_btn_cancle button is the one
        // that goes ahead. Afterwards the screen shows no data, the local table has no rows for
        // the serial, and the cloud returns an empty mearsureList for today.
        root.findViewById(R.id.delete_daydata).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_btn_cancle).performClick();
        idleUntil(() -> root.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, Histories.dao().getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(serial)).count());
        JsonObject day = AppTestSupport.call("/v1/data/history/curve_datas?access_token=" + token + "&deviceId=" + serial + "&date=" + Histories.day(0), null);
        assertEquals(0, day.getAsJsonObject("data").getAsJsonArray("mearsureList").size());
    }

    @Test
    public void dayPickedOnTheListShowsOnTheGraphAndTodaysLatePollStaysToday() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        String serial = "M" + System.nanoTime();
        // Yesterday's two records carry a null faceUrl. Today starts with one record, so the total
        // reads 1 for today and 2 for yesterday.
        cloud.record(serial, "DT-8816H", at(1, "08:00:00"), "temperature", 98.6, "faceUrl", null);
        cloud.record(serial, "DT-8816H", at(1, "09:00:00"), "temperature", 99.5, "faceUrl", null);
        cloud.record(serial, "DT-8816H", at(0, "00:00:01"), "temperature", 101.0);
        own(serial);
        DataListActivity a = Robolectric.buildActivity(DataListActivity.class, Histories.tapCard(serial)).setup().get();
        View root = Histories.root(a);
        String total = a.getString(R.string.deviceid_totle);
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        idleUntil(() -> texts(root).contains(total + 1));
        root.findViewById(R.id.radio_list).performClick();
        // A second record for today is added, and the looper advances three seconds so the poll
        // for today goes out; yesterday is picked before that poll's answer is handled.
        cloud.record(serial, "DT-8816H", at(0, "00:00:02"), "temperature", 99.0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));  // today's poll goes out
        Histories.pick(a, today, yesterday);
        idleUntil(() -> texts(root).contains(total + 2));
        root.findViewById(R.id.radio_graph).performClick();
        assertEquals(2, Data270Test.chart(root).getDataSets().get(0).getEntryCount());

        // today again: each of its readings stored and shown once
        Histories.pick(a, yesterday, today);
        // Back on today, the local table must hold today's two records exactly once each. The wait
        // accepts two or more; after settle the check needs exactly two, so a late poll answer
        // stored twice would fail it.
        idleUntil(() -> Histories.dao().getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(serial),
                MearsureBeanEntityDao.Properties.Day.eq(Histories.day(0))).count() >= 2);
        Histories.settle();
        assertEquals(2, Histories.dao().getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(serial),
                MearsureBeanEntityDao.Properties.Day.eq(Histories.day(0))).count());
        assertTrue(texts(root).contains(total + 2));
    }

    @Test
    public void photoSavedSwipedRowDeletedAndTheDayShared() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        String serial = "M" + System.nanoTime();
        // The first record gets an 8×8 JPEG as its face photo through cloud.photo. The second has
        // none, and its record id is kept to check the local delete later.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        cloud.record(serial, "DT-8816H", at(0, "00:00:01"), "temperature", 98.6, "faceUrl", cloud.photo(jpeg.toByteArray()));
        long swiped = cloud.record(serial, "DT-8816H", at(0, "00:00:02"), "temperature", 99.5);
        String token = own(serial);
        DataListActivity a = Robolectric.buildActivity(DataListActivity.class, Histories.tapCard(serial)).setup().get();
        View root = Histories.root(a);
        idleUntil(() -> texts(root).contains(a.getString(R.string.deviceid_totle) + 2));
        root.findViewById(R.id.radio_list).performClick();
        View list = root.findViewById(R.id.recycler);
        idleUntil(() -> Histories.find(list, "99.5") != null);

        // the photo opens full screen; its save icon writes it to the pictures folder and tells the media scanner
        View row = Histories.find(list, "98.6");
        while (row.getId() != R.id.measure_item_ll) row = (View) row.getParent();
        row.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView photo = d.findViewById(R.id.icon_show);
        // The dialog must be showing with its image loaded before the save icon is used.
        idleUntil(() -> d.isShowing() && photo.getDrawable() != null);
        // a pictures folder where no file can be made (procfs stands in for one the app may not write): no scan, no "saved"
        File folder = Environment.getExternalStoragePublicDirectory(a.getString(R.string.app_name));
        // The folder must exist and be empty for delete to succeed; removing it lets a symlink
        // take its place.
        assertTrue(folder.delete());
        Files.createSymbolicLink(folder.toPath(), Paths.get("/proc/self"));
        d.findViewById(R.id.icon_save).performClick();
        Histories.settle();
        assertTrue(ShadowToast.shownToastCount() == 0 && shadowOf(a.getApplication()).getBroadcastIntents().isEmpty());
        // With the link removed, the next save creates the folder and writes a file named JPEG_
        // plus digits. It then broadcasts a media scan for exactly that file's Uri.
        assertTrue(folder.delete());
        d.findViewById(R.id.icon_save).performClick();
        idleUntil(() -> a.getString(R.string.save_succ).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(a.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("JPEG_\\d+\\.jpg") && saved[0].length() > 0);
        Intent scan = shadowOf(a.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // Tapping the full-screen photo closes the dialog.
        photo.performClick();
        assertFalse(d.isShowing());
        // the photo row bound again to the record without one, as a recycled row is: a tap opens nothing
        View photoRow = row;
        while (!(photoRow.getParent() instanceof RecyclerView)) photoRow = (View) photoRow.getParent();
        HistoryListAdapter rows = (HistoryListAdapter) ((SwipeRecyclerView) list).getOriginAdapter();
        HistoryListAdapter.ListViewHolder holder = (HistoryListAdapter.ListViewHolder) ((RecyclerView) list).getChildViewHolder(photoRow);
        // plain is the position of the record without a photo: 0 if record 0 has an empty faceUrl,
        // else 1. The holder is bound to it, tapped, then bound back to 1 - plain so the row shows
        // the photo record again for later steps.
        int plain = TextUtils.isEmpty(rows.getList().get(0).getFaceUrl()) ? 0 : 1;
        rows.onBindViewHolder(holder, plain);
        row.performClick();
        assertFalse(d.isShowing());
        rows.onBindViewHolder(holder, 1 - plain);

        // a swiped row's red Delete item: gone at once, then on the cloud and locally
        row = Histories.find(list, "99.5");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ((View) Histories.find(row, a.getString(R.string.delete)).getParent()).performClick();
        // One pass of the main looper is enough for the row to leave the list. The local row for
        // the swiped id and the cloud record go later, so they are waited for, leaving one record
        // both locally and on the cloud.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(list).contains("99.5"));
        MearsureBeanEntityDao local = Histories.dao().getMearsureBeanEntityDao();
        idleUntil(() -> local.queryBuilder().where(MearsureBeanEntityDao.Properties.DataId.eq(swiped)).count() == 0);
        assertEquals(1, local.queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(serial)).count());
        JsonObject day = AppTestSupport.call("/v1/data/history/curve_datas?access_token=" + token + "&deviceId=" + serial + "&date=" + Histories.day(0), null);
        assertEquals(1, day.getAsJsonObject("data").getAsJsonArray("mearsureList").size());

        // the share icon: the cloud's export of the day, downloaded and offered as a file
        Histories.dropProviderRoots();
        root.findViewById(R.id.iv_right_right).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String csv = Histories.read(a, send);
        assertEquals("time,temperature(°F)\n" + at(0, "00:00:01") + ",98.6\n", csv);
    }
}
