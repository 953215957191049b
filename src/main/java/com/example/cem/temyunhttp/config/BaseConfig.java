package com.example.cem.temyunhttp.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置参数基类，通过SharePreferences实现
 */

public class BaseConfig {
    private SharedPreferences settings;
    protected SharedPreferences.Editor editor;
    protected Context contxt;
    private static BaseConfig instance;


    /**
     * 获取实例
     */
    public static synchronized BaseConfig getInstance() {
        if (instance == null) {
            instance = new BaseConfig();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void Init(Context contxt) {
        // Only the first call takes effect for an instance; later calls, even with another
        // Context, are ignored, so the preferences file and editor are fixed for the life of the
        // singleton.
        if (this.contxt == null) {
            this.contxt = contxt;
            // The file is named after the runtime class, so a subclass such as HealthNetConfig
            // gets its own file, separate from a plain BaseConfig.
            settings = this.contxt.getSharedPreferences(getClass()
                    .getName(), Context.MODE_PRIVATE);
            editor = settings.edit();
            // Runs after settings and editor are set, so a subclass may read and save here.
            initConfig();
        }
    }

    //for sub class to init config
    protected void initConfig() {
        //sub class init config
    }

    /**
     * 保存字符串值
     *
     * @param tag 存储标志
     * @param s   要存储字符串
     */
    protected void saveString(String tag, String s) {
        editor.putString(tag, s);
        // commit writes to disk synchronously and blocks the caller until the write is done.
        editor.commit();
    }

    /**
     * 读取字符串值
     *
     * @param tag 读取标志
     * @return 读取字符串
     */
    protected String readString(String tag) {
        // Only this reader tolerates a missing Init and returns ""; the other readers and all
        // savers need Init to have run first.
        if (settings != null) {
            return settings.getString(tag, "");
        }

        return "";
    }

    /**
     * 存储整数值
     *
     * @param tag 存储标志
     * @param i   要存储正式
     */
    protected void saveInt(String tag, int i) {
        editor.putInt(tag, i);
        editor.commit();
    }

    /**
     * 读取整数值
     *
     * @param tag 读取标志
     * @return 读取正式值
     */
    protected int readInt(String tag) {
        return settings.getInt(tag, 0);
    }

    /**
     * 读取整数值
     *
     * @param tag 读取标志
     * @return 读取正式值
     */
    protected int readInt(String tag, int defau) {
        return settings.getInt(tag, defau);
    }

    /**
     * 存储长整数值
     *
     * @param tag 存储标志
     * @param i   要存储正式
     */
    protected void saveLong(String tag, long i) {
        editor.putLong(tag, i);
        editor.commit();
    }

    /**
     * 读取长整数值
     *
     * @param tag 读取标志
     * @return 读取正式值
     */
    protected long readLong(String tag) {
        return settings.getLong(tag, 0);
    }

    /**
     * 读取长整数值
     *
     * @param tag 读取标志
     * @return 读取正式值
     */
    protected long readLong(String tag, long defau) {
        return settings.getLong(tag, defau);
    }


    /**
     * 存储boolean值
     *
     * @param tag 存储标志
     * @param i   要存储正式
     */
    protected void saveBoolean(String tag, Boolean i) {
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        editor.putBoolean(tag, i);
        editor.commit();
    }

    /**
     * 读取boolean值
     *
     * @param tag 读取标志
     * @return 读取正式值
     */
    protected boolean readBoolean(String tag, boolean defaultValue) {
        return settings.getBoolean(tag, defaultValue);
    }

    protected void saveDouble(String tag, double i) {
        // Doubles are stored as float, so precision is lost: 0.1 reads back as
        // 0.10000000149011612.
        editor.putFloat(tag, (float) i);
        editor.commit();
    }

    protected double readDouble(String tag) {
        return readDouble(tag, 0.0);
    }


    protected double readDouble(String tag, double defaultVaule) {
        return settings.getFloat(tag, (float) defaultVaule);
    }


}
