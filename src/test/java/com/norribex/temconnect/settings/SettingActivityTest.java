/*
 * Covers SettingActivity for a DT-8816H and an AI-321: the first is renamed, the second removed,
 * and then both the cloud list and Home must reflect those changes. It also builds MyDialog in
 * CHECKED_DIALOG mode directly to check that a tick survives a rebind.
 */
package com.norribex.temconnect.settings;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.settings.Settings.closes;
import static com.norribex.temconnect.settings.Settings.text;
import static com.norribex.temconnect.settings.Settings.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.google.gson.JsonElement;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingActivity;
import com.norribex.temconnect.bean.CheckedBean;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.view.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** DT-8816H / AI-321 settings show the device's id and name, rename it and remove it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SettingActivityTest {

    @Test
    public void showsIdAndNameRenamesAndRemoves() throws Exception {
        // Both models report a "temperature" reading, here 98.2 and 97.5.
        List<Intent> open = Settings.fromHome(new Object[]{"DT-8816H", "Gate", "temperature", 98.2},
                new Object[]{"AI-321", "Door", "temperature", 97.5});
        String id = open.get(0).getStringExtra("deviceId"), user = HealthNetConfig.getInstance().getUserID();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, open.get(0)).setup().get();
        // Idling lets the screen's load finish before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The id row shows the deviceid_str label followed directly by the id.
        assertEquals(a.getString(R.string.deviceid_str) + id, text(a, R.id.device_id));
        assertEquals("Gate", text(a, R.id.tv_device_name));
        a.findViewById(R.id.device_name_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.new_devicename)).setText("Gate 2");
        ShadowToast.reset();
        // The toast is reset before the button press so that closes waits for this rename's
        // answer.
        a.findViewById(R.id.button_complete).performClick();
        closes(a);
        assertEquals("Gate 2", DaoHelp.queryDevice(id, user).getDeviceName());

        SettingActivity b = Robolectric.buildActivity(SettingActivity.class, open.get(1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        b.findViewById(R.id.bt_remove_out).performClick();
        closes(b);
        assertEquals(b.getString(R.string.remove_succ), toast());
        assertNull(DaoHelp.queryDevice(open.get(1).getStringExtra("deviceId"), user));

        // The cloud list must hold exactly one device, named "Gate 2": the renamed one is kept and
        // the removed one is gone.
        List<String> names = new ArrayList<>();
        for (JsonElement d : Settings.cloudList("/v1/devices/setting/devices_info")) names.add(d.getAsJsonObject().get("deviceName").getAsString());
        assertEquals(List.of("Gate 2"), names);
        List<String> home = Settings.homeTexts();
        assertTrue(home.contains("Gate 2"));
        assertFalse(home.contains("Door"));
    }

    /** The e-mail choices dialog keeps a ticked address in its list when the row is bound again. */
    @Test
    public void aTickedEmailIsKept() throws Exception {
        // Both beans start unticked. The test expects the tick to reach these same objects after
        // they are passed to setBeanList.
        List<CheckedBean> mails = List.of(new CheckedBean(), new CheckedBean());
        MyDialog d = new MyDialog(Robolectric.buildActivity(Activity.class).setup().get(), MyDialog.CHECKED_DIALOG).setBeanList(mails);
        d.show();
        RecyclerView rows = d.findViewById(R.id.recycler);
        idleUntil(() -> rows.getChildCount() == 2);
        // Ticks the second row, then rebinds every row and waits until layout has settled.
        rows.getChildAt(1).performClick();
        rows.getAdapter().notifyDataSetChanged();
        idleUntil(() -> !rows.isLayoutRequested());
        // The row view itself is the CheckBox, and after the rebind it must still be ticked, as
        // must its bean.
        assertTrue(((CheckBox) rows.getChildAt(1)).isChecked() && mails.get(1).getChecked());
        // Ticking one row must leave the other bean unticked.
        assertFalse(mails.get(0).getChecked());
    }
}
