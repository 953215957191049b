/*
 * Uses the greenDAO DAOs of MyApplication's session directly, the way the app's callers do.
 * History rows for three device tables are inserted and read back by user, device and day, and
 * rows are deleted by DataId. Login and device rows written with insertOrReplace are checked to
 * replace each other rather than pile up. s.clear() after each round of writes empties the
 * session's identity scope, so the following reads load rows from the database instead of
 * returning cached objects.
 */
package com.norribex.temconnect.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norribex.temconnect.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The greenDAO tables, in the session that MyApplication opens, used as the app's callers use them. */
@RunWith(RobolectricTestRunner.class)
public class EntityDaoTest {
    /**
     * Fetched before each test from the application, which owns the session.
     */
    private DaoSession s;

    @Before
    public void open() {
        s = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /**
     * Fixed user "u1" and fixed readings. Only device, DataId and time vary between rows.
     */
    private DT182eEntity dt182e(String device, long dataId, String time) {
        DT182eEntity e = new DT182eEntity();
        e.setDeviceId(device); e.setUserId("u1"); e.setDataId(dataId); e.setTime(time);
        e.setTmpIn(21.5f); e.setCo2In(812); e.setHumidityIn(40.5f);
        return e;
    }

    private DT270gtEntity dt270gt(long dataId, String time) {
        DT270gtEntity e = new DT270gtEntity();
        e.setDeviceId("gt1"); e.setUserId("u1"); e.setDataId(dataId); e.setHumidityIn(41f); e.setHumidityOut(60f);
        e.setTmpIn(22f); e.setTmpOut(-3.5f); e.setTmpUnit("C"); e.setTime(time);
        return e;
    }

    private MearsureBeanEntity mearsure(long dataId, String time) {
        MearsureBeanEntity e = new MearsureBeanEntity();
        e.setDeviceId("m1"); e.setUserId("u1"); e.setDataId(dataId); e.setState("正常");
        // Temperature is a string column: 98.2f + "" stores "98.2". The empty face URL is checked
        // to come back as "", not null.
        e.setTime(time); e.setTemperature(98.2f + ""); e.setFaceUrl("");
        return e;
    }

    @Test
    public void historyRowsAreReadBackByUserDeviceAndDay() {
        // Rows with DataId 7 fall on 2024/05/03, rows with DataId 8 on 2024/05/04, and DataId 9
        // belongs to device e2.
        s.getDT182eEntityDao().insert(dt182e("e1", 7, "2024/05/03 10:00:00"));
        s.getDT270gtEntityDao().insert(dt270gt(7, "2024/05/03 10:00:00"));
        s.getMearsureBeanEntityDao().insert(mearsure(7, "2024/05/03 10:00:00"));
        s.getDT182eEntityDao().insert(dt182e("e1", 8, "2024/05/04 00:00:01"));
        s.getDT182eEntityDao().insert(dt182e("e2", 9, "2024/05/03 11:00:00"));
        s.getDT270gtEntityDao().insert(dt270gt(8, "2024/05/04 09:00:00"));
        s.getMearsureBeanEntityDao().insert(mearsure(8, "2024/05/04 09:00:00"));
        s.clear();

        // No day is set on any row, yet "2024-05-03" matches, so the entity fills Day from the
        // slash-separated time. Row 8 is excluded by day and row 9 by device.
        List<DT182eEntity> e = s.getDT182eEntityDao().queryBuilder().where(DT182eEntityDao.Properties.UserId.eq("u1"),
                DT182eEntityDao.Properties.DeviceId.eq("e1"), DT182eEntityDao.Properties.Day.eq("2024-05-03")).list();
        assertEquals(1, e.size());
        assertEquals(812, e.get(0).getCo2In());
        assertEquals(21.5f, e.get(0).getTmpIn(), 0f);
        assertEquals(40.5f, e.get(0).getHumidityIn(), 0f);
        assertEquals("2024/05/03 10:00:00", e.get(0).getTime());
        // The today task looks a reading up by DataId before inserting it.
        assertEquals("2024-05-04", s.getDT182eEntityDao().queryBuilder().where(DT182eEntityDao.Properties.DataId.eq(8L)).unique().getDay());

        // For 2024-05-04 only the gt1 row with DataId 8 matches.
        List<DT270gtEntity> g = s.getDT270gtEntityDao().queryBuilder().where(DT270gtEntityDao.Properties.UserId.eq("u1"),
                DT270gtEntityDao.Properties.DeviceId.eq("gt1"), DT270gtEntityDao.Properties.Day.eq("2024-05-04")).list();
        assertEquals(1, g.size());
        assertEquals(8, g.get(0).getDataId());
        assertEquals("C", g.get(0).getTmpUnit());
        assertEquals(-3.5f, g.get(0).getTmpOut(), 0f);
        assertEquals(60f, g.get(0).getHumidityOut(), 0f);
        assertEquals(22f, g.get(0).getTmpIn(), 0f);
        assertEquals(41f, g.get(0).getHumidityIn(), 0f);

        MearsureBeanEntityDao m = s.getMearsureBeanEntityDao();
        List<MearsureBeanEntity> day3 = m.queryBuilder().where(MearsureBeanEntityDao.Properties.UserId.eq("u1"),
                MearsureBeanEntityDao.Properties.DeviceId.eq("m1"), MearsureBeanEntityDao.Properties.Day.eq("2024-05-03")).list();
        assertEquals(1, day3.size());
        // The string column is parsed back to compare it as a float.
        assertEquals(98.2f, Float.valueOf(day3.get(0).getTemperature()), 0f);
        assertEquals("正常", day3.get(0).getState());
        assertEquals("", day3.get(0).getFaceUrl());
        // DeleteDatasSucc removes the deleted readings by DataId.
        m.queryBuilder().where(MearsureBeanEntityDao.Properties.DataId.eq(7L)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Only the m1 row with DataId 8 is left.
        assertEquals(1, m.queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq("m1")).list().size());
    }

    @Test
    public void loginAndDeviceRowsAreReplacedNotDoubled() {
        // Both rows have UserId "u1", and unique() below throws if more than one row matches, so
        // passing shows the second write replaced the first.
        for (String token : new String[]{"t1", "t2"}) { // LoginActivity.insertLoginInfo, logging in twice
            LoginBeanEntity l = new LoginBeanEntity();
            l.setAccess_token(token); l.setUserId("u1"); l.setMobile("123"); l.setEmail("a@b.c");
            l.setUsername("ann"); l.setPassword("md5"); l.setTime(1714723200000L);
            s.getLoginBeanEntityDao().insertOrReplace(l);
        }
        s.clear();
        LoginBeanEntityDao ld = s.getLoginBeanEntityDao();
        LoginBeanEntity l = ld.queryBuilder().where(LoginBeanEntityDao.Properties.UserId.eq("u1")).unique();
        assertEquals("t2", l.getAccess_token());
        assertEquals("md5", l.getPassword());
        assertEquals("a@b.c", l.getEmail());
        l.setUsername("bob"); // UserFragment renames and updates the loaded row
        s.update(l);
        s.clear();
        assertEquals("bob", ld.queryBuilder().where(LoginBeanEntityDao.Properties.UserId.eq("u1")).unique().getUsername());
        // No row was written for u2, so unique() returns null rather than throwing.
        assertNull(ld.queryBuilder().where(LoginBeanEntityDao.Properties.UserId.eq("u2")).unique());

        DeviceBeanEntityDao dd = s.getDeviceBeanEntityDao();
        // Names come from the count before each write. The first u1 row is "name-0" with a count
        // of 0. The second u1 row is "name-1", replacing the first, so the count stays 1. The u2
        // row is "name-1" and makes the count 2. Rows are therefore keyed by device and user
        // together, and this assumes an empty device table at the start.
        for (String user : new String[]{"u1", "u1", "u2"}) { // Add*DeviceActivity.addDeviceSucc
            DeviceBeanEntity d = new DeviceBeanEntity();
            d.setDeviceId("dev1"); d.setDeviceName("name-" + dd.count()); d.setDeviceType("DT-182e");
            d.setUserId(user); d.setSyncTime(0L);
            dd.insertOrReplace(d);
        }
        s.clear();
        List<DeviceBeanEntity> u1 = dd.queryBuilder().where(DeviceBeanEntityDao.Properties.DeviceId.eq("dev1"),
                DeviceBeanEntityDao.Properties.UserId.eq("u1")).list();
        assertEquals(1, u1.size());
        assertEquals("name-1", u1.get(0).getDeviceName());
        assertEquals(2, dd.count());
        DeviceBeanEntity d = u1.get(0);
        // The int literal widens to long.
        d.setSyncTime(1714723200); // the today tasks store the server's int sync time
        dd.update(d);
        s.clear();
        assertEquals(1714723200L, dd.queryBuilder().where(DeviceBeanEntityDao.Properties.UserId.eq("u1")).unique().getSyncTime());

        RegisterBeanEntity r = new RegisterBeanEntity(); // RegisterActivity.insertRegisterInfo
        r.setAccess_token("t"); r.setUserId("u3"); r.setMobile("456"); r.setUsername("cy");
        // A plain insert, fetched back by its user id.
        s.insert(r);
        s.clear();
        assertEquals("cy", s.getRegisterBeanEntityDao().queryBuilder().where(RegisterBeanEntityDao.Properties.UserId.eq("u3")).unique().getUsername());
    }
}
