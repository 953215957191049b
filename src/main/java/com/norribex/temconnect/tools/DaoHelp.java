package com.norribex.temconnect.tools;

import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.DeviceBeanEntityDao;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntityDao;

import java.util.List;

/**
 * Look-ups on the local device and login tables, through the application's DaoSession. Called on
 * the UI thread and from AsyncTasks.
 */
public class DaoHelp {

    private static DaoSession getDaoSession() {
        return ((MyApplication) MyApplication.getMyApplicationContext()).getDaoSession();
    }

    /**
     * The device row of the user, or null (the table holds one row per device and user).
     */
    public static DeviceBeanEntity queryDevice(String deviceId, String userId) {
        return getDaoSession().getDeviceBeanEntityDao().queryBuilder()
                .where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceId), DeviceBeanEntityDao.Properties.UserId.eq(userId))
                .unique();
    }

    public static List<DeviceBeanEntity> queryDeviceAll(String userId) {
        return getDaoSession().getDeviceBeanEntityDao().queryBuilder()
                .where(DeviceBeanEntityDao.Properties.UserId.eq(userId)).list();
    }

    public static void deleteDevice(DeviceBeanEntity entity) {
        getDaoSession().getDeviceBeanEntityDao().delete(entity);
    }

    /** The stored login of the user, or null. USER_ID is unique, so there is at most one. */
    public static LoginBeanEntity getUserInfo(String userId) {
        return getDaoSession().getLoginBeanEntityDao().queryBuilder()
                .where(LoginBeanEntityDao.Properties.UserId.eq(userId)).unique();
    }
}
