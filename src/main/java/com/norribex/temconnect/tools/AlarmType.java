/*
 * Maps the numeric alarm codes a device reports, held as strings, to display text for each alarm
 * and for each cancel notice that follows a low or high alarm. Each constant resolves its text
 * once, in the constructor. The text comes from an Android string resource when the application
 * context exists, and otherwise from a built-in literal. Callers use getMessageByCode, which scans
 * the constants in declaration order.
 */
package com.norribex.temconnect.tools;

import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;

/**
 * Codes are matched as exact strings, so "05" or " 5" match nothing. No constant has code "4", so
 * getMessageByCode("4") returns an empty string.
 */
public enum AlarmType {

    /**
     * Editing the text argument here does not change what getMessageByCode returns. The
     * constructor derives message from the code through the switch below, so new or changed text
     * goes into that switch.
     */
    USB_POWER_OFF("1", "设备USB断电"),
    USB_POWER_ON("2", "设备USB上电"),
    LOW_BATTERY("3", "电池电量低"),
    TEMP_IN_LOW("5", "集成温度低报警"),
    TEMP_IN_HIGH("6", "集成温度高报警"),
    TEMP_OUT_LOW("7", "外部温度低报警"),
    TEMP_OUT_HIGH("8", "外部温度高报警"),
    HUMIDITY_IN_LOW("9", "集成湿度低报警"),
    HUMIDITY_IN_HIGH("10", "集成湿度高报警"),
    HUMIDITY_OUT_LOW("11", "外部湿度低报警"),
    HUMIDITY_OUT_HIGH("12", "外部湿度高报警"),
    /**
     * Codes 13 to 20 cancel alarms 5 to 12, but not in the same order. By the constant names, 13
     * to 16 cancel 5, 6, 9 and 10 (integrated), while 17 to 20 cancel 7, 8, 11 and 12 (external).
     */
    TEMP_IN_LOW_CANCEL("13", "集成温度低报警取消"),
    TEMP_IN_HIGH_CANCEL("14", "集成温度高报警取消"),
    HUMIDITY_IN_LOW_CANCEL("15", "集成湿度低报警取消"),
    HUMIDITY_IN_HIGH_CANCEL("16", "集成湿度高报警取消"),
    TEMP_OUT_LOW_CANCEL("17", "外部温度低报警取消"),
    TEMP_OUT_HIGH_CANCEL("18", "外部温度高报警取消"),
    HUMIDITY_OUT_LOW_CANCEL("19", "外部湿度低报警取消"),
    HUMIDITY_OUT_HIGH_CANCEL("20", "外部湿度高报警取消"),
    /**
     * Codes 21 to 28 cover two numbered external temperature inputs. Their cancel codes 25 to 28
     * follow the same order as 21 to 24.
     */
    TEMP_OUT1_LOW("21", "外部1温度低报警"),
    TEMP_OUT1_HIGH("22", "外部1温度高报警"),
    TEMP_OUT2_LOW("23", "外部2温度低报警"),
    TEMP_OUT2_HIGH("24", "外部2温度高报警"),
    TEMP_OUT1_LOW_CANCEL("25", "外部1温度低报警取消"),
    TEMP_OUT1_HIGH_CANCEL("26", "外部1温度高报警取消"),
    TEMP_OUT2_LOW_CANCEL("27", "外部2温度低报警取消"),
    TEMP_OUT2_HIGH_CANCEL("28", "外部2温度高报警取消");


    /**
     * Code as received from the device, and the lookup key for getMessageByCode.
     */
    private String code;
    /**
     * Text fixed for the life of the process once the enum class has initialized.
     */
    private String message;

    /**
     * Enum constants are built only once, when AlarmType is first used, so the context check runs
     * only then. If the application context is still null at that moment, every message keeps its
     * literal. A later change of language is never reflected, because message is not reassigned.
     */
    AlarmType(String code, String message) {
        this.code = code;
        // Every declared code has a case here. A new constant without a case would leave message
        // null, and getMessageByCode would return null for it.
        switch (code) {
            case "1":
                // getString resolves against the context's locale at initialization time. The
                // literal after the colon is used only when the context is null.
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.usb_power_off) : "设备USB断电";
                break;
            case "2":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.usb_power_on) : "设备USB上电";
                break;
            case "3":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.usb_battery_low) : "电池电量低";
                break;
            case "5":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_low_temperature_alarm) : "集成温度低报警";
                break;
            case "6":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_high_temperature_alarm) : "集成温度高报警";
                break;
            case "7":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_temperature_low_alarm) : "外部温度低报警";
                break;
            case "8":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_temperature_high_alarm) : "外部温度高报警";
                break;
            case "9":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_low_humidity_alarm) : "集成湿度低报警";
                break;
            case "10":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_high_humidity_alarm) : "集成湿度高报警";
                break;
            case "11":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_humidity_low_alarm) : "外部湿度低报警";
                break;
            case "12":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_humidity_high_alarm) : "外部湿度高报警";
                break;
            case "13":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_low_temperature_alarm_cancel) : "集成温度低报警取消";
                break;
            case "14":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_high_temperature_alarm_cancel) : "集成温度高报警取消";
                break;
            case "15":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_low_humidity_alarm_cancel) : "集成湿度低报警取消";
                break;
            case "16":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.integrated_high_humidity_alarm_cancel) : "集成湿度高报警取消";
                break;
            case "17":
                // The two external temperature cancel resources use the outside_ prefix rather
                // than the external_ prefix used by the matching alarms; resource names must match
                // exactly as written.
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.outside_temperature_low_alarm_cancel) : "外部温度低报警取消";
                break;
            case "18":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.outside_temperature_high_alarm_cancel) : "外部温度高报警取消";
                break;
            case "19":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_humidity_low_alarm_cancel) : "外部湿度低报警取消";
                break;
            case "20":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_humidity_high_alarm_cancel) : "外部湿度高报警取消";
                break;
            case "21":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_1_low_temperature_alarm) : "外部1温度低报警";
                break;
            case "22":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_1_high_temperature_alarm) : "外部1温度高报警";
                break;
            case "23":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_2_low_temperature_alarm) : "外部2温度低报警";
                break;
            case "24":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_2_high_temperature_alarm) : "外部2温度高报警";
                break;
            case "25":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_1_low_temperature_alarm_cancel) : "外部1温度低报警取消";
                break;
            case "26":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_1_high_temperature_alarm_cancel) : "外部1温度高报警取消";
                break;
            case "27":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_2_low_temperature_alarm_cancel) : "外部2温度低报警取消";
                break;
            case "28":
                this.message = (MyApplication.getMyApplicationContext() != null) ? MyApplication.getMyApplicationContext().getString(R.string.external_2_high_temperature_alarm_cancel) : "外部2温度高报警取消";
                break;
        }
    }

    /**
     * The first constant whose code equals targetCode wins. A null targetCode is unequal to every
     * code, so it yields an empty string, like any unknown code. For example, "14" returns the
     * integrated high temperature cancel text.
     */
    public static String getMessageByCode(String targetCode) {
        for (AlarmType alarmType : values()) {
            if (alarmType.code.equals(targetCode)) {
                return alarmType.message;
            }
        }
        return "";
    }
}
