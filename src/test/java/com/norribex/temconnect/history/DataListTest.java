package com.norribex.temconnect.history;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static com.norribex.temconnect.AppTestSupport.texts;
import static com.norribex.temconnect.history.Histories.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.DataListActivity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.TemUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** DT-8816H records from its Home card: count, highest temperature, fever pie, graph in the app's unit, delete the day. */
@RunWith(RobolectricTestRunner.class)
public class DataListTest {

    @After
    public void unit() {
        TemUtils.TempUnit_2 = TemUtils.TempUnit.FUnit;
    }

    @Test
    public void daySummaryGraphInCelsiusAndDeleteTheDay() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        String serial = "M" + System.nanoTime();
        cloud.record(serial, "DT-8816H", at(0, "00:00:01"), "temperature", 98.6);
        cloud.record(serial, "DT-8816H", at(0, "00:00:02"), "temperature", 99.5);
        cloud.record(serial, "DT-8816H", at(0, "00:00:03"), "temperature", 101.0);
        String token = AppTestSupport.signIn(AppTestSupport.signUp());
        JsonObject add = new JsonObject();
        add.addProperty("deviceId", serial);
        add.addProperty("deviceName", "Log " + serial);
        add.addProperty("deviceType", "DT-8816H");
        AppTestSupport.call("/v1/devices/setting/add?access_token=" + token, add);
        MeterBoxPorConfig.getInstance().Init(RuntimeEnvironment.getApplication());
        MeterBoxPorConfig.getInstance().setUnitType(1);  // °C, as the unit setting stores it
        Intent intent = Histories.tapCard(serial);
        assertEquals(DataListActivity.class.getName(), intent.getComponent().getClassName());
        DataListActivity a = Robolectric.buildActivity(DataListActivity.class, intent).setup().get();
        View root = Histories.root(a);
        idleUntil(() -> texts(root).contains(a.getString(R.string.deviceid_totle) + 3));
        assertTrue(((TextView) root.findViewById(R.id.max_tem)).getText().toString().contains("38.3"));
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("正常 1", "低烧 1", "高烧 1")));
        assertEquals(37f, Data270Test.chart(root).getDataSets().get(0).getEntryForIndex(0).getY(), 0.05f);

        root.findViewById(R.id.delete_daydata).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_btn_cancle).performClick();
        idleUntil(() -> root.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, Histories.dao().getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(serial)).count());
        JsonObject day = AppTestSupport.call("/v1/data/history/curve_datas?access_token=" + token + "&deviceId=" + serial + "&date=" + Histories.day(0), null);
        assertEquals(0, day.getAsJsonObject("data").getAsJsonArray("mearsureList").size());
    }
}
