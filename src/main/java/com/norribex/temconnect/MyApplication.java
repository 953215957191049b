/*
 * Performs app-wide startup in onCreate: it records the device brand, initialises the networking,
 * crash, toast, screen and Retrofit helpers, and opens the local database session. It then stores
 * itself as a static context, sets the service base URL, and registers itself for activity
 * lifecycle callbacks. Static getters expose these values, and haveMain records whether a
 * HomeActivity currently exists.
 */
package com.norribex.temconnect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;

import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.entity.DaoMaster;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.tools.CrashHandler;
import com.norribex.temconnect.tools.ScreenUtils;
import com.norribex.temconnect.tools.ToastUtils;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.RetrofitUtils;
import com.example.cem.temyunhttp.help.ServiceApi;

/***
 *
 * APP入口
 *
 */

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks{

    private static Context context;
    private static String rid = null;
    private static String phoneType;

    @Override
    public void onCreate() {
        super.onCreate();
        phoneType = android.os.Build.BRAND;
        HealthNetConfig.getInstance().Init(getApplicationContext());
        CrashHandler.getInstance().init(getApplicationContext());
        ToastUtils.init(this);
        ScreenUtils.init(this);
        RetrofitUtils.init(getApplicationContext());
        initGreenDao();
        // Set only after the init calls above, so getMyApplicationContext returns null while they
        // run.
        context = MyApplication.this;
        RetrofitUtils.interceptorFlag = false;
       ServiceApi.baseUrl ="http://api.vendor-cloud.example:30201";

        CEMRequestLib.setContext(this);
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getMyApplicationContext(){
        return context;
    }

    public static String getRid(){
        return rid;
    }
    public static String getPhoneType(){
        return phoneType;
    }

    /* 数据库操作 */
    private DaoSession daoSession;

    /**
     * Opens or creates the writable datainfo.db and keeps one session for the whole process.
     */
    private void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "datainfo.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Callers reach this through the Application instance, since the field is not static.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Set true when a HomeActivity is created and false when one is destroyed. With two
     * HomeActivity instances, destroying either one clears it.
     */
    private static boolean haveMain;

    public static boolean isHaveMain() {
        return haveMain;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(activity instanceof HomeActivity){
            haveMain=true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity instanceof HomeActivity){
            haveMain=false;
        }
    }



}
