/*
 * Drives the DT-270GT and DT-270KT parameter panels of SettingDT270Activity. The two models fill
 * different rows (the _270gt and _270kt ids) and store under different cloud paths, so each test
 * names the row that proves its model's settings arrived. Values out of range are refused with a
 * toast. A limit that breaks the order of the upper and lower limits opens a dialog instead, whose
 * title dialogTitle reads. After changes are made, a second screen and the cloud data confirm what
 * was actually stored.
 */
package com.norribex.temconnect.settings;

import static com.norribex.temconnect.settings.Settings.dialogTitle;
import static com.norribex.temconnect.settings.Settings.edit;
import static com.norribex.temconnect.settings.Settings.pick;
import static com.norribex.temconnect.settings.Settings.text;
import static com.norribex.temconnect.settings.Settings.toast;
import static com.norribex.temconnect.settings.Settings.until;
import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingDT270Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** DT-270GT and DT-270KT parameters, saved as the cloud then holds them. */
@RunWith(RobolectricTestRunner.class)
public class Dt270ParametersTest {

    /**
     * loaded is the model's interval row, since GT and KT fill different rows once their settings
     * arrive.
     */
    static SettingDT270Activity parameters(Intent intent, int loaded) throws Exception {
        SettingDT270Activity a = Settings.open(SettingDT270Activity.class, intent, loaded);
        a.findViewById(R.id.device_parameter).performClick();
        return a;
    }

    @Test
    public void gtParametersAreSavedAsTheCloudThenHoldsThem() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-270GT", "Gt", "tmpIn", 20}).get(0);
        SettingDT270Activity a = parameters(intent, R.id.parameter_interval_270gtcontent);
        edit(a, R.id.parameter_interval_rl, "30");
        until(a, R.id.parameter_interval_270gtcontent, "30min");
        // Each save is confirmed by the send_command_success toast; edit reset the toasts, so this
        // one belongs to this save.
        assertEquals(a.getString(R.string.send_command_success), toast());
        edit(a, R.id.parameter_rate_rl, "120");
        until(a, R.id.parameter_rate_270gtcontent, "120s");
        // Spinner position 0 is On.
        pick(a, R.id.parameter_outtemp_warn_rl, 0);
        until(a, R.id.parameter_outtemp_warn_270gtcontent, "On");
        edit(a, R.id.parameter_outtemp_warn_high_rl, "50");
        // Temperature limits are shown with one decimal and a C suffix; humidity limits get %RH.
        until(a, R.id.parameter_outtemp_warn_high_270gtcontent, "50.0C");
        edit(a, R.id.parameter_intemp_warn_low_rl, "-10");
        until(a, R.id.parameter_intemp_warn_low_270gtcontent, "-10.0C");
        edit(a, R.id.parameter_inrh_warn_high_rl, "70");
        until(a, R.id.parameter_inrh_warn_high_270gtcontent, "70.0%RH");
        pick(a, R.id.parameter_unit_rl, 1);  // ℉: the temperature limits are converted
        until(a, R.id.parameter_unit_270gtcontent, "℉");

        SettingDT270Activity b = parameters(intent, R.id.parameter_interval_270gtcontent);
        int[] rows = {R.id.parameter_interval_270gtcontent, R.id.parameter_rate_270gtcontent, R.id.parameter_outtemp_warn_270gtcontent,
                R.id.parameter_outtemp_warn_high_270gtcontent, R.id.parameter_outtemp_warn_low_270gtcontent,
                R.id.parameter_intemp_warn_low_270gtcontent, R.id.parameter_intemp_warn_270gtcontent, R.id.parameter_inrh_warn_high_270gtcontent};
        // After switching to ℉, 50 °C shows as 122.0F and -10 °C as 14.0F. The untouched outer low
        // limit, 0 °C, shows as 32.0F, and the untouched inner alarm stays Off.
        String[] shown = {"30min", "120s", "On", "122.0F", "32.0F", "14.0F", "Off", "70.0%RH"};
        for (int i = 0; i < rows.length; i++) assertEquals(shown[i], text(b, rows[i]));
        JsonObject cloud = Settings.cloud("/v1/dt270gt/devices/setting/devices_info", intent.getStringExtra("deviceId"));
        // The cloud holds the GT enable flag as the string "1" and the unit as "F".
        assertEquals("1", cloud.get("tmpOutAlarmEnable").getAsString());
        assertEquals("F", cloud.get("tmpUnit").getAsString());
    }

    @Test
    public void gtRangesAndLimitOrderAreChecked() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-270GT", "Gt", "tmpIn", 20}).get(0);
        SettingDT270Activity a = parameters(intent, R.id.parameter_interval_270gtcontent);
        String legal = a.getString(R.string.parameter_legal_value);
        // Each value lies just past an accepted bound: interval 4 and 61, rate 0 and 3601, outer
        // high 86, inner low -41 and outer humidity high 101.
        Object[][] refused = {{R.id.parameter_interval_rl, "4"}, {R.id.parameter_interval_rl, "61"}, {R.id.parameter_rate_rl, "0"},
                {R.id.parameter_rate_rl, "3601"}, {R.id.parameter_outtemp_warn_high_rl, "86"}, {R.id.parameter_intemp_warn_low_rl, "-41"},
                {R.id.parameter_outrh_warn_high_rl, "101"}};
        for (Object[] r : refused) {
            edit(a, (Integer) r[0], (String) r[1]);
            // The typed value is the assertion message, so a failure names the input.
            assertEquals((String) r[1], legal, toast());
        }
        edit(a, R.id.parameter_outtemp_warn_high_rl, "0");  // not above the lower limit 0
        // An order error is reported in a dialog rather than a toast, so its title is compared.
        assertEquals(a.getString(R.string.parameter_outtemp_uplow_toast), dialogTitle());
        edit(a, R.id.parameter_inrh_warn_low_rl, "80");  // not below the upper limit 80
        assertEquals(a.getString(R.string.parameter_intrh_uplow_toast), dialogTitle());
        // No refused value reached the cloud: the rate stays 5, the outer upper limit 40 and the
        // inner humidity low limit 20.
        JsonObject cloud = Settings.cloud("/v1/dt270gt/devices/setting/devices_info", intent.getStringExtra("deviceId"));
        assertEquals(5, cloud.get("uploadDataRate").getAsInt());
        assertEquals(40f, cloud.get("tmpOutUpLimitAlarm").getAsFloat(), 0);
        assertEquals(20f, cloud.get("humidityInLowLimitAlarm").getAsFloat(), 0);
    }

    @Test
    public void aFailedFirstLoadClosesTheWaitAndOpensNoDialog() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-270GT", "Gt", "tmpIn", 20}).get(0);
        Settings.removedElsewhere(intent);
        SettingDT270Activity a = Robolectric.buildActivity(SettingDT270Activity.class, intent).setup().get();
        // The latest dialog at this point is the wait dialog shown while the first load runs.
        Dialog wait = ShadowDialog.getLatestDialog();
        // The failed load must still hide the wait dialog.
        idleUntil(() -> !wait.isShowing());
        a.findViewById(R.id.device_parameter).performClick();
        a.findViewById(R.id.parameter_interval_rl).performClick();
        // Tapping a parameter row with nothing loaded must open no new dialog, so the latest
        // dialog is still the wait dialog.
        assertSame(wait, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCancelledKtSwitchIsNotSentWithTheNextChange() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-270KT", "Kt", "tmpIn", 20}).get(0);
        SettingDT270Activity a = parameters(intent, R.id.parameter_interval_270ktcontent);
        // Picks On for the first KT outer switch but presses Cancel; the next save must still show
        // it Off.
        pick(a, R.id.parameter_outtemp_warn1_rl, 0, R.id.hint_btn_cancle);
        edit(a, R.id.parameter_interval_270kt_rl, "20");
        until(a, R.id.parameter_interval_270ktcontent, "20min");
        assertEquals("Off", text(a, R.id.parameter_outtemp_warn1_270ktcontent));
    }

    @Test
    public void ktAlarmSwitchesTurnedOnStayOnAfterSaving() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-270KT", "Kt", "tmpIn", 20}).get(0);
        SettingDT270Activity a = parameters(intent, R.id.parameter_interval_270ktcontent);
        // Two switches are turned on first, and the later interval, rate, limit and unit saves
        // must not turn them back off.
        pick(a, R.id.parameter_outtemp_warn1_rl, 0);
        until(a, R.id.parameter_outtemp_warn1_270ktcontent, "On");
        pick(a, R.id.parameter_inrh_warn_270kt_rl, 0);
        until(a, R.id.parameter_inrh_warn_270ktcontent, "On");
        edit(a, R.id.parameter_interval_270kt_rl, "20");
        until(a, R.id.parameter_interval_270ktcontent, "20min");
        edit(a, R.id.parameter_rate_270kt_rl, "10");
        until(a, R.id.parameter_rate_270ktcontent, "10s");
        edit(a, R.id.parameter_outtemp_warn_high2_rl, "60");
        until(a, R.id.parameter_outtemp_warn_high2_270ktcontent, "60.0C");
        pick(a, R.id.parameter_unit_270kt_rl, 1);
        until(a, R.id.parameter_unit_270ktcontent, "℉");

        SettingDT270Activity b = parameters(intent, R.id.parameter_interval_270ktcontent);
        int[] rows = {R.id.parameter_outtemp_warn1_270ktcontent, R.id.parameter_inrh_warn_270ktcontent, R.id.parameter_outtemp_warn2_270ktcontent,
                R.id.parameter_intemp_warn_270ktcontent, R.id.parameter_interval_270ktcontent, R.id.parameter_rate_270ktcontent,
                R.id.parameter_outtemp_warn_high2_270ktcontent, R.id.parameter_intemp_warn_low_270ktcontent};
        // 60 °C shows as 140.0F, and the untouched inner low limit of 0 °C shows as 32.0F; the
        // switches that were not touched stay Off.
        String[] shown = {"On", "On", "Off", "Off", "20min", "10s", "140.0F", "32.0F"};
        for (int i = 0; i < rows.length; i++) assertEquals(shown[i], text(b, rows[i]));
        // The KT settings are read from their own /kt/ cloud path.
        JsonObject cloud = Settings.cloud("/v1/dt270gt/devices/kt/setting/devices_info", intent.getStringExtra("deviceId"));
        assertEquals("1", cloud.get("tmpOut1AlarmEnable").getAsString());
        assertEquals("1", cloud.get("humidityInAlarmEnable").getAsString());
    }
}
