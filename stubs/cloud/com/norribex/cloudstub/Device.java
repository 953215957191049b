/*
 * Stand-in for what the vendor's cloud server (ServiceApi.baseUrl) keeps per logger: the readings it
 * reported, its settings, and the alarms those readings raised against the limits enabled in them.
 * Used by CloudServer; all in memory. Field names are those of the temyunhttp beans. Temperatures
 * are kept as reported: °C, except the "temperature" of DT-8816H/AI-321, which is °F (as the app
 * reads it). Times are the logger's wall clock, taken in the JVM's default zone for syncTime.
 */
package com.norribex.cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

class Device {
    static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ROW = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    /** dataId, deviceAlarmId and deviceSettingId values; unique across the server. */
    private static final AtomicLong IDS = new AtomicLong();

    /** Reading fields of each model, as its history rows name them. */
    static final Map<String, String[]> FIELDS = new HashMap<>();
    /** DT-270 alarm channels: value field, then the AlarmType codes low, high, low cancelled, high cancelled. */
    private static final Map<String, String[][]> CHANNELS = new HashMap<>();
    private static final String[] DT9860_CHANNEL = {"tmpInfraredLast", "1", "2", null, null};

    static {
        FIELDS.put("DT-270GT", new String[]{"tmpIn", "tmpOut", "humidityIn", "humidityOut"});
        FIELDS.put("DT-270KT", new String[]{"tmpIn", "tmpOut1", "tmpOut2", "humidityIn"});
        FIELDS.put("DT-182E", new String[]{"tmpIn", "humidityIn", "co2In"});
        FIELDS.put("DT-802EH", FIELDS.get("DT-182E"));
        FIELDS.put("DT-9860W", new String[]{"tmpInfraredLast", "tmpInfraredMax", "tmpInfraredMin", "tmpInfraredAvg",
                "tmpInfraredDif", "tmpProbe", "tmpAir", "tmpAirDewpoint", "tmpAirWetbulb", "humidityAir", "tmpBody"});
        FIELDS.put("DT-8816H", new String[]{"temperature"});
        FIELDS.put("AI-321", FIELDS.get("DT-8816H"));
        String[] tmpIn = {"tmpIn", "5", "6", "13", "14"}, humIn = {"humidityIn", "9", "10", "15", "16"};
        CHANNELS.put("DT-270GT", new String[][]{tmpIn, {"tmpOut", "7", "8", "17", "18"}, humIn, {"humidityOut", "11", "12", "19", "20"}});
        CHANNELS.put("DT-270KT", new String[][]{tmpIn, humIn, {"tmpOut1", "21", "22", "25", "26"}, {"tmpOut2", "23", "24", "27", "28"}});
    }

    static class Reading {
        final long id;
        final LocalDateTime time;
        final JsonObject values;

        Reading(LocalDateTime time, JsonObject values) {
            this.id = IDS.incrementAndGet();
            this.time = time;
            this.values = values;
        }
    }

    final String serial, model;
    String owner, name, location = "", card = "";
    private float longitude, latitude;
    private long lastReport;
    final List<Reading> readings = new ArrayList<>();
    final List<JsonObject> alarms = new ArrayList<>();
    private final Map<String, Integer> alarmState = new HashMap<>();
    final JsonObject settings = new JsonObject();

    Device(String serial, String model) {
        this.serial = name = serial;
        this.model = model;
        settings.addProperty("deviceId", serial);
        settings.addProperty("collectRate", 60);
        settings.addProperty("uploadDataRate", 5);
        settings.addProperty("tmpUnit", model.equals("DT-8816H") || model.equals("AI-321") ? "F" : "C");
        if (model.equals("DT-9860W")) {
            settings.addProperty("deviceSettingId", String.valueOf(IDS.incrementAndGet()));
            settings.addProperty("emissivity", 0.95f);
            settings.addProperty("tmpUpAlarmEnable", 0);
            settings.addProperty("tmpLowAlarmEnable", 0);
            settings.addProperty("tmpUpLimitAlarm", 40f);
            settings.addProperty("tmpLowLimitAlarm", 0f);
            for (String k : new String[]{"laserEnable", "maxMinEnable", "avgDifEnable", "airTmpHumidityEnable", "airPointBulbEnable", "version"})
                settings.addProperty(k, 1);
            settings.addProperty("automaticEnable", 0);
            settings.addProperty("tkEnable", 0);
            settings.addProperty("dataFontColor", 0);
        } else {
            settings.addProperty("deviceSettingId", IDS.incrementAndGet());
        }
        for (String[] ch : channels()) {
            boolean tmp = ch[0].startsWith("tmp");
            settings.addProperty(ch[0] + "AlarmEnable", "0");
            settings.addProperty(ch[0] + "LowLimitAlarm", tmp ? 0f : 20f);
            settings.addProperty(upKey(ch[0]), tmp ? 40f : 80f);
        }
    }

    private String[][] channels() {
        return CHANNELS.containsKey(model) ? CHANNELS.get(model) : new String[0][];
    }

    /** The KT's key carries a typo that the app's beans fix into the wire format. */
    private static String upKey(String channel) {
        return channel.equals("tmpOut2") ? "tmpOut2tUpLimitAlarm" : channel + "UpLimitAlarm";
    }

    private String unit() {
        return settings.get("tmpUnit").getAsString();
    }

    private float setting(String key) {
        return settings.get(key).getAsFloat();
    }

    /** Records one reading, kept in time order; the newest one is checked against the alarm limits. */
    long add(LocalDateTime time, JsonObject values) {
        for (String k : new String[]{"co2In", "signalStrength"})
            if (values.has(k)) values.addProperty(k, values.get(k).getAsInt());
        if (values.has("card")) card = values.get("card").getAsString();
        Reading r = new Reading(time, values);
        int i = readings.size();
        while (i > 0 && readings.get(i - 1).time.isAfter(time)) i--;
        readings.add(i, r);
        lastReport = System.currentTimeMillis();
        if (i == readings.size() - 1) raiseAlarms(r);
        return r.id;
    }

    private void raiseAlarms(Reading r) {
        if (model.equals("DT-9860W")) {
            if (!r.values.has("tmpInfraredLast")) return;
            float v = r.values.get("tmpInfraredLast").getAsFloat();
            int state = settings.get("tmpUpAlarmEnable").getAsInt() == 1 && v > setting("tmpUpLimitAlarm") ? 1
                    : settings.get("tmpLowAlarmEnable").getAsInt() == 1 && v < setting("tmpLowLimitAlarm") ? -1 : 0;
            change(r, DT9860_CHANNEL, state, "alarmType");
        }
        for (String[] ch : channels()) {
            if (!r.values.has(ch[0])) continue;
            float v = r.values.get(ch[0]).getAsFloat();
            boolean on = "1".equals(settings.get(ch[0] + "AlarmEnable").getAsString());
            change(r, ch, !on ? 0 : v > setting(upKey(ch[0])) ? 1 : v < setting(ch[0] + "LowLimitAlarm") ? -1 : 0, "alarmCode");
        }
    }

    /** An alarm when a channel goes over (1) or under (-1) its limit, a cancel when it leaves that state. */
    private void change(Reading r, String[] ch, int state, String codeKey) {
        Integer prev = alarmState.put(ch[0], state);
        int p = prev == null ? 0 : prev;
        if (p == state) return;
        if (p != 0 && ch[p > 0 ? 4 : 3] != null) alarm(r, ch[0], "INFO", codeKey, ch[p > 0 ? 4 : 3]);
        if (state != 0) alarm(r, ch[0], "WARN", codeKey, ch[state > 0 ? 2 : 1]);
    }

    private void alarm(Reading r, String field, String level, String codeKey, String code) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("deviceAlarmId", IDS.incrementAndGet());
        alarm.addProperty("alarmTime", r.time.format(IN));
        alarm.addProperty("alarmLevel", level);
        alarm.addProperty("alarmUnit", field.startsWith("tmp") ? unit() : "%");
        alarm.addProperty("alarmValue", r.values.get(field).getAsFloat());
        alarm.addProperty(codeKey, code);
        alarm.addProperty("read", false);
        alarms.add(alarm);
    }

    /** A setting POST: changes the settings this model has, nothing else. */
    void set(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (settings.has(e.getKey()) && !e.getKey().equals("deviceId") && !e.getKey().equals("deviceSettingId"))
                settings.add(e.getKey(), e.getValue());
    }

    /** Name, place and position from an add/bind/measure_point body. */
    void place(JsonObject body) {
        if (body.has("deviceName") && !body.get("deviceName").getAsString().isEmpty()) name = body.get("deviceName").getAsString();
        if (body.has("location")) location = body.get("location").getAsString();
        if (body.has("longitude")) longitude = body.get("longitude").getAsFloat();
        if (body.has("latitude")) latitude = body.get("latitude").getAsFloat();
    }

    JsonObject info() {
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", serial);
        o.addProperty("deviceName", name);
        o.addProperty("deviceType", model);
        o.addProperty("onLine", System.currentTimeMillis() - lastReport < 10 * 60 * 1000 ? "1" : "0");
        o.addProperty("sn", serial);
        o.addProperty("address", location);
        o.addProperty("location", location);
        o.addProperty("longitude", longitude);
        o.addProperty("latitude", latitude);
        o.addProperty("card", card);
        o.addProperty("tmpUnit", unit());
        return o;
    }

    /** The home list's item: the device with every value of its newest reading. */
    JsonObject latest() {
        JsonObject o = info();
        Reading r = readings.isEmpty() ? null : readings.get(readings.size() - 1);
        o.addProperty("batteryPower", "");
        if (r != null) for (Map.Entry<String, JsonElement> e : r.values.entrySet()) o.add(e.getKey(), e.getValue());
        for (String f : FIELDS.get(model)) o.add(f, value(r, f));
        if (measures()) {  // drawn by the DT-9860W card: the reading is its body temperature (in °C, as that card takes it)
            for (String f : FIELDS.get("DT-9860W")) o.addProperty(f, noValue());
            float t = value(r, "temperature").getAsFloat();
            if (t > noValue()) o.addProperty("tmpBody", (t - 32) * 5 / 9);
        }
        o.addProperty("time", (r == null ? LocalDateTime.now() : r.time).format(IN));
        return o;
    }

    /** What a field the logger did not report is answered with; the app shows "----" at or below it. */
    private int noValue() {
        return model.equals("DT-270KT") ? -300 : -500;
    }

    private JsonPrimitive value(Reading r, String field) {
        JsonElement e = r == null ? null : r.values.get(field);
        if (e == null || !e.isJsonPrimitive()) return new JsonPrimitive(noValue());
        return field.equals("co2In") ? new JsonPrimitive(e.getAsInt()) : new JsonPrimitive(e.getAsFloat());
    }

    private boolean measures() {
        return FIELDS.get(model)[0].equals("temperature");
    }

    private JsonObject row(Reading r) {
        JsonObject o = new JsonObject();
        o.addProperty("dataId", r.id);
        o.addProperty("time", r.time.format(ROW));
        o.addProperty("tmpUnit", unit());
        for (String f : FIELDS.get(model)) o.add(f, value(r, f));
        if (measures()) {
            float t = value(r, "temperature").getAsFloat();
            o.addProperty("state", r.values.has("state") ? r.values.get("state").getAsString() : t < 99.1f ? "正常" : t < 100.4f ? "低烧" : "高烧");
            // as the device reported it (null when it sent none with a face field), else ""
            o.add("faceUrl", r.values.has("faceUrl") ? r.values.get("faceUrl") : new JsonPrimitive(""));
        }
        return o;
    }

    /** curve_datas: the day's readings newer than syncTime (epoch s, 0 = whole day) and the new syncTime. */
    JsonObject history(LocalDate day, long syncTime) {
        JsonArray list = new JsonArray();
        long sync = syncTime;
        for (Reading r : readings) {
            long s = r.time.atZone(ZoneId.systemDefault()).toEpochSecond();
            if (r.time.toLocalDate().equals(day) && s > syncTime) {
                list.add(row(r));
                sync = Math.max(sync, s);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("syncTime", (int) sync);
        o.add(measures() ? "mearsureList" : "list", list);
        return o;
    }

    /** month/days: the days of that month with readings, as yyyy-MM-dd. */
    List<String> days(YearMonth month) {
        TreeSet<String> days = new TreeSet<>();
        for (Reading r : readings) if (YearMonth.from(r.time).equals(month)) days.add(r.time.toLocalDate().toString());
        return new ArrayList<>(days);
    }

    /** export_data: the readings from..to as CSV, temperatures in °C (tempType 1) or °F (2; else the device's unit). */
    String csv(LocalDate from, LocalDate to, int tempType) {
        boolean toF = tempType == 2 || tempType != 1 && unit().equals("F");
        StringBuilder sb = new StringBuilder("time");
        for (String f : FIELDS.get(model)) sb.append(',').append(f).append(isTemp(f) ? toF ? "(°F)" : "(°C)" : "");
        sb.append('\n');
        for (Reading r : readings) {
            if (r.time.toLocalDate().isBefore(from) || r.time.toLocalDate().isAfter(to)) continue;
            sb.append(r.time.format(IN));
            for (String f : FIELDS.get(model)) {
                JsonPrimitive v = value(r, f);
                sb.append(',').append(isTemp(f) && v.getAsFloat() > noValue() ? convert(f, v.getAsDouble(), toF) : v.toString());
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private static boolean isTemp(String field) {
        return field.startsWith("tmp") || field.equals("temperature");
    }

    private static double convert(String field, double x, boolean toF) {
        boolean fromF = field.equals("temperature"), dif = field.endsWith("Dif");
        if (fromF != toF) x = toF ? x * 9 / 5 + (dif ? 0 : 32) : (x - (dif ? 0 : 32)) * 5 / 9;
        return Math.round(x * 10) / 10.0;
    }
}
