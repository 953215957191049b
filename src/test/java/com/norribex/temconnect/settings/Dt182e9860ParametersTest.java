/*
 * Drives the parameter panels of the DT-182E and DT-9860W screens through the shared Settings
 * helpers. edit and pick answer the number and spinner dialogs, until polls a row until a save has
 * been answered and reloaded, and cloud reads what the server then stores. Refusals are detected
 * from the toast of each attempt, because edit clears earlier toasts first. Each test binds fresh
 * devices, so no device state carries between tests, and a second screen instance proves a value
 * came back from the cloud.
 */
package com.norribex.temconnect.settings;

import static com.norribex.temconnect.settings.Settings.edit;
import static com.norribex.temconnect.settings.Settings.pick;
import static com.norribex.temconnect.settings.Settings.text;
import static com.norribex.temconnect.settings.Settings.toast;
import static com.norribex.temconnect.settings.Settings.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingDT182eActivity;
import com.norribex.temconnect.activity.SettingDT9860Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

/** DT-182E and DT-9860W parameters, checked, and saved as the cloud then holds them. */
@RunWith(RobolectricTestRunner.class)
public class Dt182e9860ParametersTest {

    /**
     * Both models are opened by waiting on the 182e interval row, which the DT-9860W screen also
     * fills, before the parameter panel is shown.
     */
    static <T extends Activity> T parameters(Class<T> type, Intent intent) throws Exception {
        T a = Settings.open(type, intent, R.id.parameter_interval_182econtent);
        a.findViewById(R.id.device_parameter).performClick();
        return a;
    }

    /**
     * rowValues holds (row id, typed text) pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException. The typed text is used as the assertion message so that a
     * failure names the rejected input.
     */
    static void refused(Activity a, String message, Object... rowValues) {
        for (int i = 0; i < rowValues.length; i += 2) {
            edit(a, (Integer) rowValues[i], (String) rowValues[i + 1]);
            assertEquals((String) rowValues[i + 1], message, toast());
        }
    }

    @Test
    public void dt182eIntervalRateAndUnitAreCheckedAndSaved() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-182E", "Co2", "tmpIn", 20}).get(0);
        SettingDT182eActivity a = parameters(SettingDT182eActivity.class, intent);
        // Interval 0 and 61 (minutes) and rate 1 and 3601 (seconds) lie just outside the accepted
        // values; 1 and 3600 are accepted below.
        refused(a, a.getString(R.string.parameter_legal_value), R.id.parameter_interval_rl, "0", R.id.parameter_interval_rl, "61",
                R.id.parameter_rate_rl, "1", R.id.parameter_rate_rl, "3601");
        edit(a, R.id.parameter_interval_rl, "1");
        until(a, R.id.parameter_interval_182econtent, "1min");
        edit(a, R.id.parameter_rate_rl, "3600");
        until(a, R.id.parameter_rate_182econtent, "3600s");
        // Spinner position 1 is ℉, as the following wait shows.
        pick(a, R.id.parameter_unit_rl, 1);
        until(a, R.id.parameter_unit_182econtent, "℉");

        // A new screen shows only what it loads from the cloud. The unit is awaited first because
        // the panel fills asynchronously.
        SettingDT182eActivity b = parameters(SettingDT182eActivity.class, intent);
        until(b, R.id.parameter_unit_182econtent, "℉");
        assertEquals("1min", text(b, R.id.parameter_interval_182econtent));
        assertEquals("3600s", text(b, R.id.parameter_rate_182econtent));
        // The screen shows ℉, but the cloud stores the letter "F".
        assertEquals("F", Settings.cloud("/v1/dt182/devices/setting/devices_info", intent.getStringExtra("deviceId")).get("tmpUnit").getAsString());
    }

    @Test
    public void aCancelledUnitIsNotSentWithTheNextChange() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-182E", "Co2", "tmpIn", 20}).get(0);
        SettingDT182eActivity a = parameters(SettingDT182eActivity.class, intent);
        until(a, R.id.parameter_unit_182econtent, "℃");
        // Picks ℉ and presses Cancel. The following interval save must not carry the cancelled
        // unit, so both the screen and the cloud stay at ℃ / "C".
        pick(a, R.id.parameter_unit_rl, 1, R.id.hint_btn_cancle);
        edit(a, R.id.parameter_interval_rl, "20");
        until(a, R.id.parameter_interval_182econtent, "20min");
        assertEquals("℃", text(a, R.id.parameter_unit_182econtent));
        assertEquals("C", Settings.cloud("/v1/dt182/devices/setting/devices_info", intent.getStringExtra("deviceId")).get("tmpUnit").getAsString());
    }

    @Test
    public void savingWithNoSettingsLoadedFailsWithoutACrash() throws Exception {
        List<Intent> open = Settings.fromHome(new Object[]{"DT-182E", "Co2", "tmpIn", 20}, new Object[]{"DT-9860W", "Ir", "tmpInfraredLast", 30});
        for (int i = 0; i < 2; i++) {
            // The device is removed before the screen opens, so no settings ever load. That is why
            // the screen is built directly: Settings.open would wait forever for a row to fill.
            Settings.removedElsewhere(open.get(i));
            Activity a = i == 0 ? Robolectric.buildActivity(SettingDT182eActivity.class, open.get(i)).setup().get()
                    : Robolectric.buildActivity(SettingDT9860Activity.class, open.get(i)).setup().get();
            a.findViewById(R.id.device_parameter).performClick();
            // Any save attempted without loaded settings must end in the save_failure toast.
            pick(a, R.id.parameter_unit_rl, 1);
            assertEquals(a.getString(R.string.save_failure), toast());
        }
    }

    @Test
    public void dt9860LimitsAreSavedWhereDecimalsTakeAComma() throws Exception {
        // The default locale is saved here and restored in finally so that the German setting
        // cannot leak into other tests.
        Locale before = Locale.getDefault();
        // German formatting uses a decimal comma, yet "100.5" typed with a point must still be
        // saved and shown with a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent intent = Settings.fromHome(new Object[]{"DT-9860W", "Ir", "tmpInfraredLast", 30}).get(0);
            SettingDT9860Activity a = parameters(SettingDT9860Activity.class, intent);
            edit(a, R.id.rl_tmpUpLimitAlarm, "100.5");
            until(a, R.id.tv_tmpUpLimitAlarm, "100.5");
            edit(a, R.id.rl_tmpLowLimitAlarm, "-10");
            // Limits are shown with one decimal, so -10 becomes "-10.0".
            until(a, R.id.tv_tmpLowLimitAlarm, "-10.0");
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * SWITCHES and SWITCH_TEXTS are index-aligned: entry i is the row to tap and the text it
     * shows.
     */
    static final int[] SWITCHES = {R.id.rl_tmpUpAlarmEnable, R.id.rl_tmpLowAlarmEnable, R.id.rl_laserEnable, R.id.rl_automaticEnable,
            R.id.rl_maxMinEnable, R.id.rl_avgDifEnable, R.id.rl_airTmpHumidityEnable, R.id.rl_airPointBulbEnable, R.id.rl_tkEnable};
    static final int[] SWITCH_TEXTS = {R.id.tv_tmpUpAlarmEnable, R.id.tv_tmpLowAlarmEnable, R.id.tv_laserEnable, R.id.tv_automaticEnable,
            R.id.tv_maxMinEnable, R.id.tv_avgDifEnable, R.id.tv_airTmpHumidityEnable, R.id.tv_airPointBulbEnable, R.id.tv_tkEnable};

    @Test
    public void dt9860ParametersAreSavedAsTheCloudThenHoldsThem() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-9860W", "Ir", "tmpInfraredLast", 30}).get(0);
        SettingDT9860Activity a = parameters(SettingDT9860Activity.class, intent);
        edit(a, R.id.parameter_interval_rl, "60");
        until(a, R.id.parameter_interval_182econtent, "60min");
        edit(a, R.id.parameter_rate_rl, "2");
        until(a, R.id.parameter_rate_182econtent, "2s");
        edit(a, R.id.rl_emissivity, "0.5");
        until(a, R.id.tv_emissivity, "0.5");
        edit(a, R.id.rl_tmpLowLimitAlarm, "10");
        until(a, R.id.tv_tmpLowLimitAlarm, "10.0");
        edit(a, R.id.rl_tmpUpLimitAlarm, "100");
        until(a, R.id.tv_tmpUpLimitAlarm, "100.0");
        String[] flipped = new String[9];
        for (int i = 0; i < 9; i++) {
            // Each switch is flipped from whatever it currently shows. Spinner position 0 means On
            // and 1 means Off.
            boolean on = text(a, SWITCH_TEXTS[i]).equals("On");
            flipped[i] = on ? "Off" : "On";
            pick(a, SWITCHES[i], on ? 1 : 0);
            until(a, SWITCH_TEXTS[i], flipped[i]);
        }
        // Font color position 2 shows as "Red".
        pick(a, R.id.rl_dataFontColor, 2);
        until(a, R.id.tv_dataFontColor, "Red");
        pick(a, R.id.parameter_unit_rl, 1);  // ℉: the limits are kept in ℃ and shown converted
        until(a, R.id.parameter_unit_182econtent, "℉");

        SettingDT9860Activity b = parameters(SettingDT9860Activity.class, intent);
        int[] rows = {R.id.parameter_interval_182econtent, R.id.parameter_rate_182econtent, R.id.tv_emissivity,
                R.id.tv_tmpUpLimitAlarm, R.id.tv_tmpLowLimitAlarm, R.id.tv_dataFontColor};
        // The limits are shown in ℉: 100 °C gives 100×9/5+32 = 212.0, and 10 °C gives 50.0.
        String[] shown = {"60min", "2s", "0.5", "212.0", "50.0", "Red"};
        until(b, R.id.parameter_unit_182econtent, "℉");
        for (int i = 0; i < rows.length; i++) assertEquals(shown[i], text(b, rows[i]));
        for (int i = 0; i < 9; i++) assertEquals(flipped[i], text(b, SWITCH_TEXTS[i]));
        JsonObject cloud = Settings.cloud("/v1/dt9860/devices/setting/devices_info", intent.getStringExtra("deviceId"));
        // The cloud keeps the upper limit in Celsius (100) even though the unit is now ℉.
        assertEquals(100f, cloud.get("tmpUpLimitAlarm").getAsFloat(), 0);
        assertEquals(1, cloud.get("tmpUpAlarmEnable").getAsInt());
    }

    @Test
    public void dt9860RangesEmissivityAndLimitOrderAreChecked() throws Exception {
        Intent intent = Settings.fromHome(new Object[]{"DT-9860W", "Ir", "tmpInfraredLast", 30}).get(0);
        SettingDT9860Activity a = parameters(SettingDT9860Activity.class, intent);
        String range = a.getString(R.string.input_range);
        // Interval and rate use the same bounds as on the DT-182E.
        refused(a, a.getString(R.string.parameter_legal_value), R.id.parameter_interval_rl, "0", R.id.parameter_interval_rl, "61",
                R.id.parameter_rate_rl, "1", R.id.parameter_rate_rl, "3601");
        // 0.05 and 1.1 fall outside the emissivity range, and the toast is the range prefix
        // followed by the hint.
        refused(a, range + a.getString(R.string.emissivity_range_hint), R.id.rl_emissivity, "0.05", R.id.rl_emissivity, "1.1");
        // A low limit of -51 gets the same tmpUpLimitAlarm range hint as an upper limit of 1001.
        refused(a, range + a.getString(R.string.tmpUpLimitAlarm_range_hint), R.id.rl_tmpUpLimitAlarm, "1001", R.id.rl_tmpLowLimitAlarm, "-51");
        // An upper limit of 0 is not above the current lower limit.
        refused(a, a.getString(R.string.dt9860_parameter_temp_uplow_toast2), R.id.rl_tmpUpLimitAlarm, "0");
        // A lower limit of 40 is not below the current upper limit, which the cloud check below
        // shows to be 40.
        refused(a, a.getString(R.string.dt9860_parameter_temp_uplow_toast1), R.id.rl_tmpLowLimitAlarm, "40");
        // After every refusal, the cloud still holds its starting values: emissivity 0.95, upper
        // limit 40 and collectRate 60.
        JsonObject cloud = Settings.cloud("/v1/dt9860/devices/setting/devices_info", intent.getStringExtra("deviceId"));
        assertEquals(0.95f, cloud.get("emissivity").getAsFloat(), 0);
        assertEquals(40f, cloud.get("tmpUpLimitAlarm").getAsFloat(), 0);
        assertEquals(60, cloud.get("collectRate").getAsInt());
    }
}
