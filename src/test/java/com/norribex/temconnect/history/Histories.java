package com.norribex.temconnect.history;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.io.ByteStreams;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Map;

/** What the history tests share: a logger's readings on the cloud, and its card tapped on Home. */
final class Histories {
    private Histories() {
    }

    /** "yyyy-MM-dd HH:mm:ss" on the day {@code daysAgo} days before today. */
    static String at(int daysAgo, String hms) {
        return LocalDate.now().minusDays(daysAgo) + " " + hms;
    }

    static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** A new signed-in user who has bound logger {@code serial} (it has reported already); returns the token. */
    static String own(String serial, String model) throws Exception {
        String token = AppTestSupport.signIn(AppTestSupport.signUp());
        AppTestSupport.bind(token, serial, model, "Log " + serial);
        return token;
    }

    /** Opens Home and taps the card of logger {@code serial}: the Intent Home starts. */
    static Intent tapCard(String serial) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        idleUntil(() -> find(root, "Log " + serial) != null);
        View v = find(root, "Log " + serial);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop().destroy();
        return next;
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Runs the main looper for a second of wall time, for replies that should change nothing. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static DaoSession dao() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /** Taps the date in the title bar: the calendar's view. */
    static View calendar(Activity a) {
        a.findViewById(R.id.select_date).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks {@code day} in the calendar, which shows the month of {@code shown}. */
    static void pick(Activity a, LocalDate shown, LocalDate day) {
        View calendar = calendar(a);
        if (!YearMonth.from(day).equals(YearMonth.from(shown))) calendar.findViewById(day.isBefore(shown) ? R.id.cemview_prev : R.id.cemview_next).performClick();
        find(calendar, String.valueOf(day.getDayOfMonth())).performClick();
    }

    /** Taps the share icon, picks {@code range} (0: none) in the export dialog and confirms: the chooser it starts. */
    static Intent share(Activity a, int range) throws Exception {
        dropProviderRoots();
        a.findViewById(R.id.iv_right_right).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        if (range != 0) d.findViewById(range).performClick();
        d.findViewById(R.id.choose_date_sure).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    /** FileProvider keeps the roots it read in a static map: drops those of an earlier test's app. */
    static void dropProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The text of the one file a share intent carries. */
    static String read(Activity a, Intent send) throws Exception {
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // left open: closing it fails under Robolectric on Java 17 (FileDescriptor is not opened to it)
        return new String(ByteStreams.toByteArray(a.getContentResolver().openInputStream(files.get(0))), StandardCharsets.UTF_8);
    }
}
