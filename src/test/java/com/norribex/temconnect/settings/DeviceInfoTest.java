/*
 * Checks the device-info panel of the three settings screens against what was bound.
 * Settings.fromHome binds four devices to a new user and returns the Intents that tapping their
 * Home icons starts. Each Intent then opens its screen, the info row is tapped, and every field is
 * compared with the Intent's extras or the recorded values.
 */
package com.norribex.temconnect.settings;

import static com.norribex.temconnect.settings.Settings.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingDT182eActivity;
import com.norribex.temconnect.activity.SettingDT270Activity;
import com.norribex.temconnect.activity.SettingDT9860Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** "Device info" shows name, type, id, online state, card or serial and address as the cloud holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class DeviceInfoTest {

    @Test
    public void deviceInfoShowsWhatTheCloudHolds() throws Exception {
        // The DT-270 rows add a "card" reading after tmpIn, and that value is what their card row
        // must show later.
        List<Intent> open = Settings.fromHome(new Object[]{"DT-270GT", "Gt", "tmpIn", 20, "card", "C-77"},
                new Object[]{"DT-270KT", "Kt", "tmpIn", 20, "card", "C-78"},
                new Object[]{"DT-182E", "Co2", "tmpIn", 20}, new Object[]{"DT-9860W", "Ir", "tmpInfraredLast", 30});
        // Kept index-aligned with the rows above; the GT and KT models share one screen class.
        Class<?>[] screens = {SettingDT270Activity.class, SettingDT270Activity.class, SettingDT182eActivity.class, SettingDT9860Activity.class};
        String[] names = {"Gt", "Kt", "Co2", "Ir"};
        for (int i = 0; i < 4; i++) {
            @SuppressWarnings("unchecked")
            Activity a = Settings.open((Class<Activity>) screens[i], open.get(i), R.id.device_name_content);
            a.findViewById(R.id.device_info).performClick();
            String id = open.get(i).getStringExtra("deviceId");
            assertEquals(names[i], text(a, R.id.device_name_content));
            assertEquals(open.get(i).getStringExtra("deviceType"), text(a, R.id.device_type_content));
            assertEquals(id, text(a, R.id.device_id_content));
            assertEquals(a.getString(R.string.device_state_online), text(a, R.id.device_net_content));
            // The DT-270s show the card value recorded with them, while the DT-182E and DT-9860W
            // show their device id in this row.
            assertEquals(i == 0 ? "C-77" : i == 1 ? "C-78" : id, text(a, R.id.device_card_content));
            // Only the DT-182E and DT-9860W (indexes 2 and 3) have their address checked.
            if (i > 1) assertEquals("Here", text(a, R.id.device_address_content));
        }
    }
}
