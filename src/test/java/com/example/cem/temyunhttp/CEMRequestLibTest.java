/*
 * Robolectric tests that drive CEMRequestLib over real HTTP against the shared CloudServer. Each
 * request uses its own CEMRequestLib instance, whose listener receives a ConnectMsgObj. setUp
 * points the library's context, RetrofitUtils, HealthNetConfig and ServiceApi.baseUrl at the test
 * application and the server before each test. call runs the main looper until a reply arrives,
 * and ok also asserts success and returns the data. newUser and boundGt build the account and
 * device state the request tests need, and cloud.record feeds readings so each test controls what
 * data exists before it queries.
 */
package com.example.cem.temyunhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.example.cem.temyunhttp.bean.DT182eDeviceIdBean;
import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.example.cem.temyunhttp.bean.DT270DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270HistoryData;
import com.example.cem.temyunhttp.bean.DT270Parameter;
import com.example.cem.temyunhttp.bean.LoginBean;
import com.example.cem.temyunhttp.bean.NewDeviceData;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.RetrofitUtils;
import com.example.cem.temyunhttp.help.ServiceApi;
import com.norribex.cloudstub.CloudServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * CEMRequestLib's account, device, history, export, alarm and settings requests against the stand-in cloud.
 * A plain Application: setUp does the module's part of MyApplication.onCreate itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CEMRequestLibTest {
    private static final String PW = "5eb65d433a752f20d1da4eb86c784c8a";  // md5 of the password, as the app sends it
    private static final String TZ = "GMT+08:00";
    /**
     * One server serves the whole run, so its state outlives each test; unique serials and
     * addresses keep tests from seeing each other's data.
     */
    private final CloudServer cloud = CloudServer.shared();
    /**
     * JUnit makes a new instance for each test method, so every test gets its own serial.
     */
    private final String serial = "SN" + System.nanoTime();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CEMRequestLib.setContext(app);
        RetrofitUtils.init(app);
        RetrofitUtils.interceptorFlag = false;
        HealthNetConfig.getInstance().Init(app);
        // Set in @Before so each request here reaches this server even if another test changed the
        // static field.
        ServiceApi.baseUrl = cloud.url();
    }

    /** Sends one request as BaseModel does and waits for the listener's reply. */
    private static ConnectMsgObj call(Consumer<CEMRequestLib> request) throws InterruptedException {
        AtomicReference<ConnectMsgObj> reply = new AtomicReference<>();
        request.accept(new CEMRequestLib(reply::set));
        // Robolectric's main looper does not run on its own, so the loop idles it every 10 ms
        // until the listener has a reply or 10 s pass. A reply delivered through that looper only
        // arrives while it is idled.
        for (long end = System.currentTimeMillis() + 10000; reply.get() == null && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        // A timeout fails here with "no reply" instead of a null pointer later.
        assertNotNull("no reply", reply.get());
        return reply.get();
    }

    private static Object ok(Consumer<CEMRequestLib> request) throws InterruptedException {
        ConnectMsgObj reply = call(request);
        assertEquals(ErrorApi.Success, reply.errorApi);
        // The type of data depends on the request, so callers cast it, for example to LoginBean or
        // NewDeviceData.
        return reply.data;
    }

    private static String newUser() throws InterruptedException {
        // A nanoTime address is new every time, so this registration does not hit EMAIL_REGISTER.
        String email = "u" + System.nanoTime() + "@example.com";
        ok(l -> l.registerForEmail(email, PW, "1234"));
        // Logging in leaves this user's token in HealthNetConfig, which the requests that follow
        // run under.
        ok(l -> l.loginForEmail(email, PW));
        return email;
    }

    /** A DT-270GT that reported once, added by a new user. */
    private String boundGt(String time, float tmpIn) throws InterruptedException {
        // The device reports before it is added, since an unknown serial is refused, as
        // bindFedDeviceThenRenameAndRemove checks.
        cloud.record(serial, "DT-270GT", time, "tmpIn", tmpIn, "tmpOut", -10, "humidityIn", 50, "humidityOut", 70);
        newUser();
        ok(l -> l.add_dt270gt(serial, "Lab", 113.9f, 22.5f, "Fridge", "DT-270GT", TZ, ""));
        return serial;
    }

    private NewDeviceData.ListBean latest(String deviceId) throws InterruptedException {
        // Only the first page of 20 is searched. null means the device is not on it, which the
        // removal check relies on.
        for (NewDeviceData.ListBean item : ((NewDeviceData) ok(l -> l.devices_latest_datas(1, 20, TZ))).getList())
            if (item.getDeviceId().equals(deviceId)) return item;
        return null;
    }

    @Test
    public void registerLoginAndAccountErrors() throws InterruptedException {
        String email = newUser();
        // Registering the same address a second time must fail with EMAIL_REGISTER.
        assertEquals(ErrorApi.EMAIL_REGISTER, call(l -> l.registerForEmail(email, PW, "1234")).errorApi);
        LoginBean bean = (LoginBean) ok(l -> l.loginForEmail(email, PW));
        assertFalse(bean.getAccess_token().isEmpty());
        // Login also stores the token and user id in HealthNetConfig as a side effect.
        assertEquals(bean.getAccess_token(), HealthNetConfig.getInstance().getAccess_token());
        assertEquals(bean.getUserId(), HealthNetConfig.getInstance().getUserID());
        // A character put in front changes the hash, giving a wrong password for a known address.
        assertEquals(ErrorApi.NAME_PASSWORD_ERROR, call(l -> l.loginForEmail(email, "0" + PW)).errorApi);
        // change_password checks the old password for the logged-in user, and a wrong one gives
        // PASSWORD_ERROR.
        assertEquals(ErrorApi.PASSWORD_ERROR, call(l -> l.change_password("0" + PW, PW)).errorApi);
        // logout's clearAll forgets the cached fields too
        HealthNetConfig.getInstance().setmDeviceSN(serial);
        HealthNetConfig.getInstance().clearAll();
        assertEquals("", HealthNetConfig.getInstance().getmDeviceSN());
    }

    @Test
    public void bindFedDeviceThenRenameAndRemove() throws InterruptedException {
        cloud.record(serial, "DT-182E", "2024-05-01 10:00:00", "tmpIn", 21.5, "humidityIn", 40, "co2In", 450);
        newUser();
        // an unknown serial is refused with a device code, not a token code that would log out
        assertEquals(ErrorApi.DEVICE_NOT_NULL_ERROR, call(l -> l.add_dt182e("X" + serial, "Lab", 1f, 2f, "Lab", "DT-182E", TZ, "")).errorApi);
        // add_dt182e answers with the bound device's id, which equals the serial.
        DT182eDeviceIdBean id = (DT182eDeviceIdBean) ok(l -> l.add_dt182e(serial, "Lab", 113.9f, 22.5f, "Lab logger", "DT-182E", TZ, ""));
        assertEquals(serial, id.getDeviceId());
        NewDeviceData.ListBean item = latest(serial);
        assertEquals("Lab logger", item.getDeviceName());
        assertEquals(21.5f, item.getTmpIn(), 0);
        // Only the day is compared, not the time of day.
        assertTrue(item.getTime().startsWith("2024-05-01"));
        // measure_point renames the device, and the latest list then shows the new name.
        ok(l -> l.measure_point(serial, "Lab", 113.9f, 22.5f, "Freezer"));
        assertEquals("Freezer", latest(serial).getDeviceName());
        ok(l -> l.remove(serial));
        // After remove the device drops out of the user's list, so latest returns null.
        assertNull(latest(serial));
    }

    @Test
    public void curveDatasSyncAndMonthDays() throws InterruptedException {
        boundGt("2024-05-01 10:00:00", 21.5f);
        // Four readings in all: two on the first day, one later that month and one in the next
        // month. The day query, the sync and the month query each see a different subset.
        cloud.record(serial, "DT-270GT", "2024-05-01 10:05:00", "tmpIn", 22f);
        cloud.record(serial, "DT-270GT", "2024-05-03 08:00:00", "tmpIn", 23f);
        cloud.record(serial, "DT-270GT", "2024-06-01 08:00:00", "tmpIn", 24f);
        // A syncTime of 0 returns the whole day: its two readings in time order, with slashes in
        // the time.
        DT270HistoryData day = (DT270HistoryData) ok(l -> l.curve_datas_dt270gt(serial, "2024-05-01", 0, TZ));
        assertEquals(2, day.getList().size());
        assertEquals("2024/05/01 10:00:00", day.getList().get(0).getTime());
        assertEquals(21.5f, day.getList().get(0).getTmpIn(), 0);
        cloud.record(serial, "DT-270GT", "2024-05-01 10:10:00", "tmpIn", 25f);
        // Passing the previous reply's syncTime returns only the reading recorded after that
        // query, and a larger syncTime for the next round.
        DT270HistoryData newer = (DT270HistoryData) ok(l -> l.curve_datas_dt270gt(serial, "2024-05-01", day.getSyncTime(), TZ));
        assertEquals(1, newer.getList().size());
        assertEquals("2024/05/01 10:10:00", newer.getList().get(0).getTime());
        assertTrue(newer.getSyncTime() > day.getSyncTime());
        // Only days of the asked month that have readings are listed, so the next month's reading
        // is left out.
        assertEquals(Arrays.asList("2024-05-01", "2024-05-03"), ok(l -> l.days_dt270gt(serial, "2024-05", TZ)));
    }

    @Test
    public void exportDownloadsTheRangeInTheAskedUnit() throws Exception {
        boundGt("2024-05-02 08:00:00", 25f);
        cloud.record(serial, "DT-270GT", "2024-05-03 08:00:00", "tmpIn", 30f, "tmpOut", 0f, "humidityIn", 55, "humidityOut", 75);
        cloud.record(serial, "DT-270GT", "2024-05-05 08:00:00", "tmpIn", 31f);
        // The range covers the first two days, so the reading after them stays out of the file.
        // The reply is a server path under /report/, not the file itself.
        String report = (String) ok(l -> l.export_data_dt270gt(serial, "2024-05-02", "2024-05-03", "en", TZ, 2));
        assertTrue(report.startsWith("/report/"));
        // the URL and file name as Data270ListActivity.ExportDataSucc builds them
        String url = ServiceApi.baseUrl + report + "?access_token=" + HealthNetConfig.getInstance().getAccess_token();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        String name = report.replace("/report/", "");
        // loadFileToPath returns the saved file's path, which must be the given directory plus the
        // report name.
        String file = (String) ok(l -> l.loadFileToPath(url, dir.getAbsolutePath(), name));
        List<String> lines = Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        // The last export argument, 2, gave Fahrenheit: 25 becomes 25*9/5+32 = 77.0, -10 becomes
        // 14.0 and 0 becomes 32.0, while humidity stays as recorded.
        assertEquals(Arrays.asList("time,tmpIn(°F),tmpOut(°F),humidityIn,humidityOut",
                "2024-05-02 08:00:00,77.0,14.0,50.0,70.0", "2024-05-03 08:00:00,86.0,32.0,55.0,75.0"), lines);
        assertEquals(new File(dir, name), new File(file));
        // a report that is not there is answered as a failure
        assertEquals(ErrorApi.Unknown_Error, call(l -> l.loadFileToPath(url.replace(name, "none.csv"), dir.getAbsolutePath(), "none.csv")).errorApi);
    }

    @Test
    public void settingSetIsReadBackAndItsLimitRaisesAnAlarmUntilRead() throws InterruptedException {
        boundGt("2024-05-04 09:00:00", 20f);
        // Only the inside-temperature alarm is enabled, with limits 5 to 30, so just one kind of
        // alarm can fire.
        DT270Parameter p = new DT270Parameter();
        p.setDeviceId(serial);
        p.setCollectRate(30);
        p.setUploadDataRate(10);
        p.setTempUnit("C");
        p.setTmpInAlarmEnable("1");
        p.setTmpInUpLimitAlarm(30f);
        p.setTmpInLowLimitAlarm(5f);
        p.setTmpOutAlarmEnable("0");
        p.setHumidityInAlarmEnable("0");
        p.setHumidityOutAlarmEnable("0");
        ok(l -> l.set_parameter_dt270gt(p));
        // Reading the settings back shows the saved rate, enable flag and upper limit.
        DT270DeviceSettingInfo s = (DT270DeviceSettingInfo) ok(l -> l.devices_info_dt270gt(serial));
        assertEquals(30, s.getCollectRate());
        assertEquals("1", s.getTmpInAlarmEnable());
        assertEquals(30f, s.getTmpInUpLimitAlarm(), 0);

        // 35 is above the upper limit of 30, so this reading raises one alarm.
        cloud.record(serial, "DT-270GT", "2024-05-04 09:10:00", "tmpIn", 35f);
        // amount counts the unread alarms of that day: 1 before read and 0 after.
        assertEquals(1, ok(l -> l.amount(serial, "2024-05-04", TZ)));
        List<DT270AlartBean.ListBean> alarms = ((DT270AlartBean) ok(l -> l.dt270_alerts(serial, "2024-05-04", TZ))).getList();
        assertEquals(1, alarms.size());
        assertEquals("6", alarms.get(0).getAlarmCode());  // AlarmType.TEMP_IN_HIGH
        assertEquals(35f, alarms.get(0).getAlarmValue(), 0);
        // read marks the given alarm ids as read and answers with the count, 1 for the one id
        // here.
        assertEquals(1, ok(l -> l.read(serial, Collections.singletonList(alarms.get(0).getDeviceAlarmId()))));
        assertEquals(0, ok(l -> l.amount(serial, "2024-05-04", TZ)));
    }
}
