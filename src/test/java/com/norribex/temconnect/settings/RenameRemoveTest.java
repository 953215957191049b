/*
 * Renames and removes three device models from their settings screens. The first index of SCREENS,
 * INFO and three() all refer to the same device, as do the second and third. A rename is checked
 * in three places: the cloud's devices_info, the local row read through DaoHelp, and the cards of
 * a freshly started Home. A removal is checked through the toast, the local row, the cloud's
 * device list and Home.
 */
package com.norribex.temconnect.settings;

import static com.norribex.temconnect.settings.Settings.closes;
import static com.norribex.temconnect.settings.Settings.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingDT182eActivity;
import com.norribex.temconnect.activity.SettingDT270Activity;
import com.norribex.temconnect.activity.SettingDT9860Activity;
import com.norribex.temconnect.tools.DaoHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Rename and remove a DT-270GT, DT-182E and DT-9860W from its settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class RenameRemoveTest {
    /**
     * Entry i matches row i of three() and the devices_info path of INFO[i].
     */
    static final Class<?>[] SCREENS = {SettingDT270Activity.class, SettingDT182eActivity.class, SettingDT9860Activity.class};
    static final String[] INFO = {"/v1/dt270gt/devices/devices_info", "/v1/dt182/devices/devices_info", "/v1/dt9860/devices/devices_info"};

    static List<Intent> three() throws Exception {
        return Settings.fromHome(new Object[]{"DT-270GT", "Gt", "tmpIn", 20}, new Object[]{"DT-182E", "Co2", "tmpIn", 20},
                new Object[]{"DT-9860W", "Ir", "tmpInfraredLast", 30});
    }

    @SuppressWarnings("unchecked")
    static Activity open(int i, Intent intent) throws Exception {
        return Settings.open((Class<Activity>) SCREENS[i], intent, R.id.device_name_content);
    }

    /**
     * The toast is reset first so that closes waits for this rename's answer. The final idle lets
     * the confirm click send its request.
     */
    static void rename(Activity a, String name) {
        ShadowToast.reset();
        a.findViewById(R.id.rl_device_name).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText(name);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameSavesTheNewNameOnTheCloudLocallyAndOnHome() throws Exception {
        List<Intent> open = three();
        for (int i = 0; i < 3; i++) {
            Activity a = open(i, open.get(i));
            String id = open.get(i).getStringExtra("deviceId");
            rename(a, "Renamed" + i);
            closes(a);
            assertEquals("Renamed" + i, Settings.cloud(INFO[i], id).get("deviceName").getAsString());
            assertEquals("Renamed" + i, DaoHelp.queryDevice(id, HealthNetConfig.getInstance().getUserID()).getDeviceName());
        }
        List<String> home = Settings.homeTexts();
        assertTrue(home.containsAll(List.of("Renamed0", "Renamed1", "Renamed2")));
        // The original name must no longer appear on any card.
        assertFalse(home.contains("Gt"));
    }

    @Test
    public void renameWithNoLocalRowStillSavesAndCloses() throws Exception {
        List<Intent> open = three();
        for (int i = 0; i < 3; i++) {
            String id = open.get(i).getStringExtra("deviceId");
            // The local row is deleted before opening. The rename then has no row to update, but
            // it must still save on the cloud and close.
            DaoHelp.deleteDevice(DaoHelp.queryDevice(id, HealthNetConfig.getInstance().getUserID()));
            Activity a = open(i, open.get(i));
            rename(a, "Renamed" + i);
            closes(a);
            assertEquals("Renamed" + i, Settings.cloud(INFO[i], id).get("deviceName").getAsString());
        }
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-182E", "Co2", "tmpIn", 20}).get(0);
        Activity a = open(1, intent);
        // A name made only of spaces is treated as empty.
        rename(a, "  ");
        // Idling for two seconds, longer than the one second closes allows, shows that the screen
        // does not close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(a.getString(R.string.please_input_device_name), toast());
        assertFalse(a.isFinishing());
        assertEquals("Co2", Settings.cloud(INFO[1], intent.getStringExtra("deviceId")).get("deviceName").getAsString());
    }

    @Test
    public void removeUnbindsOnTheCloudDeletesLocallyAndLeavesHome() throws Exception {
        List<Intent> open = three();
        for (int i = 0; i < 3; i++) {
            Activity a = open(i, open.get(i));
            String id = open.get(i).getStringExtra("deviceId");
            ShadowToast.reset();
            // Remove is one tap on the button, and the screen must answer with a toast and close.
            a.findViewById(R.id.bt_remove_out).performClick();
            closes(a);
            assertEquals(a.getString(R.string.remove_succ), toast());
            assertNull(DaoHelp.queryDevice(id, HealthNetConfig.getInstance().getUserID()));
        }
        // The general device list covers all three models, so it must be empty once they are all
        // removed.
        assertEquals(0, Settings.cloudList("/v1/devices/setting/devices_info").size());
        assertTrue(Settings.homeTexts().isEmpty());
    }
}
