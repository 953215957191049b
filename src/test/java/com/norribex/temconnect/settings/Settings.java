package com.norribex.temconnect.settings;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.AppTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** What the settings tests share: a signed-in user's devices opened from Home's icons, and answering dialogs. */
final class Settings {
    static String token;

    /** Reports and binds one device per (model, name, reading...) row to a new user; returns the Intents Home's icons start. */
    static List<Intent> fromHome(Object[]... devices) throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        token = AppTestSupport.signIn(AppTestSupport.signUp());
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (Object[] d : devices) {
            String serial = "S" + System.nanoTime();
            Object[] values = new Object[d.length - 2];
            System.arraycopy(d, 2, values, 0, values.length);
            cloud.record(serial, (String) d[0], now, values);
            AppTestSupport.bind(token, serial, (String) d[0], (String) d[1]);
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        List<Intent> out = new ArrayList<>();
        for (Object[] d : devices) {
            idleUntil(() -> card(home.get(), (String) d[1]) != null);
            card(home.get(), (String) d[1]).findViewById(R.id.item_icon).performClick();
            out.add(shadowOf(home.get()).getNextStartedActivity());
        }
        home.pause().stop().destroy();
        return out;
    }

    static View card(HomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        return null;
    }

    /** Home started afresh, once its list has come: the texts of its cards. */
    static List<String> homeTexts() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.recycler)).getChildCount() > 0
                || home.findViewById(R.id.no_device_rl).getVisibility() == View.VISIBLE);
        List<String> t = texts(home.findViewById(R.id.recycler));
        home.finish();
        return t;
    }

    /** Starts the screen with the Intent and waits until the row {@code loaded} is filled. */
    static <T extends Activity> T open(Class<T> type, Intent intent, int loaded) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(() -> text(a, loaded).length() > 0);
        return a;
    }

    /** Waits for the answer's toast, then for the screen to close a second later. */
    static void closes(Activity a) throws InterruptedException {
        idleUntil(() -> toast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row, types {@code value} into the number dialog it opens and presses OK. */
    static void edit(Activity a, int row, String value) {
        ShadowToast.reset();
        a.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_view)).setText(value);
        d.findViewById(R.id.edit_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, picks {@code position} in the spinner dialog it opens and presses OK. */
    static void pick(Activity a, int row, int position) {
        pick(a, row, position, R.id.hint_btn_ok);
    }

    /** As above, pressing {@code button} (OK or Cancel) at the end. */
    static void pick(Activity a, int row, int position, int button) {
        ShadowToast.reset();
        a.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((Spinner) d.findViewById(R.id.dialog_spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Removes the device on the cloud behind the app's back, as the user's other phone would. */
    static void removedElsewhere(Intent intent) throws Exception {
        AppTestSupport.call("/v1/devices/setting/remove?access_token=" + token + "&deviceId=" + intent.getStringExtra("deviceId"), null);
    }

    /** Waits until the row shows {@code expected} (a save answered and the settings reloaded). */
    static void until(Activity a, int id, String expected) throws InterruptedException {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));  // the DT-9860W reloads a second after a save
            return text(a, id).equals(expected);
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tilte)).getText().toString();
    }

    static com.google.gson.JsonArray cloudList(String path) throws Exception {
        return AppTestSupport.call(path + "?access_token=" + token, null).getAsJsonArray("data");
    }

    /** The data of a GET to the cloud with the user's token and this device. */
    static JsonObject cloud(String path, String deviceId) throws Exception {
        return AppTestSupport.call(path + "?access_token=" + token + "&deviceId=" + deviceId, null).getAsJsonObject("data");
    }
}
