/*
 * Stand-in for the vendor's cloud server (the host at ServiceApi.baseUrl, which can't be had): the
 * account, device-list, history, export, alarm and settings endpoints that CEMRequestLib calls, and
 * the side on which loggers report their readings (POST /device/report, or record(...) in-process).
 * JDK HttpServer and Gson, all in memory, on 127.0.0.1. Every reply except a download (GET /report/<file>,
 * /photo/<file>) is the envelope BaseObserver reads, {"code","msg","data"}, with HTTP 200 even for errors;
 * calls that carry a login send it as the access_token query parameter.
 * Run alone: java com.norribex.cloudstub.CloudServer [port]; tests use CloudServer.shared().
 */
package com.norribex.cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

public class CloudServer {
    private static final String OK = "E_0000_0000";
    private static final Gson GSON = new Gson();
    private static CloudServer shared;

    private final HttpServer http;
    private final Map<String, User> users = new HashMap<>();            // by e-mail, lower case
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();  // by serial, which is the deviceId
    private final Map<String, byte[]> reports = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();          // last verification code sent, by mobile or e-mail, lower case
    private int userCount;

    private static class User {
        String id, email, password, username, mobile = "";
    }

    /** Ends a request with an error code in the envelope. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** A new server on 127.0.0.1; port 0 takes a free one. */
    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    /** The server all tests of this JVM share, started on first use; its URL never changes. */
    public static synchronized CloudServer shared() {
        if (shared == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    /** The base URL, without a trailing slash, as the app's ServiceApi.baseUrl wants it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    /**
     * The device side in-process: a reading of logger {@code serial} of {@code model} at its local
     * time {@code time} ("yyyy-MM-dd HH:mm:ss"), values as field/value pairs named as in the history
     * beans. Makes the device known. Returns the reading's dataId.
     */
    public synchronized long record(String serial, String model, String time, Object... fieldValues) {
        JsonObject values = new JsonObject();
        for (int i = 0; i + 1 < fieldValues.length; i += 2) values.add((String) fieldValues[i], GSON.toJsonTree(fieldValues[i + 1]));
        return report(serial, model, time, values);
    }

    /** The user's side: the last verification code sent to {@code to} (a mobile number or e-mail), or null. */
    public synchronized String code(String to) {
        return codes.get(to.trim().toLowerCase(Locale.ROOT));
    }

    /** The device side's upload of a captured face (JPEG): the URL its reading then gives as faceUrl. */
    public synchronized String photo(byte[] jpeg) {
        String name = photos.size() + 1 + ".jpg";
        photos.put(name, jpeg);
        return url() + "/photo/" + name;
    }

    private long report(String serial, String model, String time, JsonObject values) {
        if (!Device.FIELDS.containsKey(model)) throw new Fail("E_0000_0400", "unknown model " + model);
        Device d = devices.get(serial);
        if (d == null) devices.put(serial, d = new Device(serial, model));
        if (!d.model.equals(model)) throw new Fail("E_0000_0400", serial + " is a " + d.model);
        return d.add(LocalDateTime.parse(time, Device.IN), values);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        JsonObject params = new JsonObject();  // query parameters, then the JSON body's members
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String p : query.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) params.addProperty(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        if (path.startsWith("/report/")) {
            byte[] file;
            synchronized (this) {
                file = tokens.containsKey(str(params, "access_token")) ? reports.get(path.substring(8)) : null;
            }
            send(ex, file == null ? 404 : 200, "text/csv; charset=utf-8", file == null ? new byte[0] : file);
            return;
        }
        if (path.startsWith("/photo/")) {
            byte[] file;
            synchronized (this) {
                file = photos.get(path.substring(7));
            }
            send(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
            return;
        }
        JsonObject env = new JsonObject();
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                if (body.isJsonObject()) for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
            }
            JsonElement data;
            synchronized (this) {
                data = GSON.toJsonTree(route(path, params));
            }
            env.addProperty("code", OK);
            env.addProperty("msg", "success");
            env.add("data", data);
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            env.addProperty("code", "E_0000_0400");
            env.addProperty("msg", e.toString());
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(String path, JsonObject params) {
        switch (path) {
            case "/device/report":
                return report(need(params, "serial"), need(params, "model"), need(params, "time"), params.has("values") ? params.getAsJsonObject("values") : new JsonObject());
            case "/v1/sms/getverifycode":
            case "/v1/users/email/getverifycode":
                // nothing is sent: code(to) reads what the phone or mailbox would get
                codes.put(need(params, path.startsWith("/v1/sms") ? "mobile" : "account").trim().toLowerCase(Locale.ROOT),
                        String.format(Locale.ROOT, "%06d", ThreadLocalRandom.current().nextInt(1000000)));
                return true;
            case "/v1/users/register":
                return register(params);
            case "/v1/users/login": {
                User u = users.get(email(params));
                if (u == null || !u.password.equals(str(params, "password"))) throw new Fail("E_0000_0008", "wrong e-mail or password");
                return session(u);
            }
            case "/v1/users/email/forget_password":
                if (!users.containsKey(email(params))) throw new Fail("E_0000_0011", "no such user");
                return true;  // a real server would mail a reset link
        }
        String token = str(params, "access_token");
        if (token == null || token.isEmpty()) throw new Fail("E_0000_0020", "no token");
        User u = tokens.get(token);
        if (u == null) throw new Fail("E_0000_0021", "unknown token");
        switch (path) {
            case "/v1/users/change_username":
                u.username = need(params, "username");
                return true;
            case "/v1/users/change_email": {
                String email = email(params);
                if (!need(params, "verifycode").equals(codes.get(email))) throw new Fail("E_0000_0005", "wrong verification code");
                User other = users.get(email);
                if (other != null && other != u) throw new Fail("E_0000_0013", "e-mail already registered");
                users.remove(u.email);
                users.put(u.email = email, u);
                return true;
            }
            case "/v1/users/change_password":
                if (!u.password.equals(str(params, "oldPassword"))) throw new Fail("E_0000_0009", "wrong old password");
                u.password = need(params, "newPassword");
                return true;
            case "/v1/devices/data/latest_data":
                return latest(u, params);
            case "/v1/devices/setting/devices_info": {
                List<JsonObject> list = new ArrayList<>();
                for (Device d : devices.values())
                    if (u.id.equals(d.owner) && (!params.has("deviceId") || d.serial.equals(str(params, "deviceId")))) list.add(d.info());
                return list;
            }
            case "/v1/devices/setting/add":
                claim(u, params, "deviceId", "DT-270GT", "DT-270KT", "DT-8816H", "AI-321");
                return true;
            case "/v1/devices/setting/bind": {
                JsonObject o = new JsonObject();
                o.addProperty("deviceId", claim(u, params, "sn", "DT-182E", "DT-802EH", "DT-9860W").serial);
                return o;
            }
        }
        Device d = devices.get(need(params, "deviceId"));
        if (d == null) throw new Fail("E_0000_0026", "device not registered");
        if (!u.id.equals(d.owner)) throw new Fail("E_0000_0025", "device not bound");
        switch (path) {
            case "/v1/devices/setting/remove":
                d.owner = null;
                return true;
            case "/v1/devices/setting/update/measure_point":
                d.place(params);
                return true;
            case "/v1/data/history/delete_data": {
                Set<Long> ids = ids(params);
                int n = d.readings.size();
                d.readings.removeIf(r -> ids.contains(r.id));
                return n - d.readings.size();
            }
            case "/v1/dt270gt/data/alarms/unread/amount": {
                int n = 0;
                for (JsonObject al : d.alarms) if (!al.get("read").getAsBoolean() && onDay(al, params)) n++;
                return n;
            }
            case "/v1/dt270gt/data/alarms/alerts":
            case "/v1/dt9860/data/alarms/alerts": {
                JsonArray list = new JsonArray();
                for (int i = d.alarms.size() - 1; i >= 0; i--) if (onDay(d.alarms.get(i), params)) list.add(d.alarms.get(i));
                JsonObject o = new JsonObject();
                o.add("list", list);
                return o;
            }
            case "/v1/dt270gt/data/alarms/user/read": {
                Set<Long> ids = ids(params);
                int n = 0;
                for (JsonObject al : d.alarms)
                    if (ids.contains(al.get("deviceAlarmId").getAsLong()) && !al.get("read").getAsBoolean()) {
                        al.addProperty("read", true);
                        n++;
                    }
                return n;
            }
        }
        if (path.endsWith("/devices/devices_info")) return d.info();
        if (path.endsWith("/setting/devices_info")) return d.settings;
        if (path.endsWith("/setting/device")) {
            d.set(params);
            return true;
        }
        if (path.endsWith("/curve_datas")) return d.history(LocalDate.parse(need(params, "date")), params.has("syncTime") ? params.get("syncTime").getAsLong() : 0);
        if (path.endsWith("/month/days")) return d.days(YearMonth.parse(need(params, "date")));
        if (path.endsWith("/export_data")) {
            LocalDate from = LocalDate.parse(need(params, "date")), to = params.has("endDate") ? LocalDate.parse(str(params, "endDate")) : from;
            if (to.isBefore(from)) {
                LocalDate t = from;
                from = to;
                to = t;
            }
            String name = d.serial.replaceAll("\\W", "") + "_" + from + "_" + to + "_" + (reports.size() + 1) + ".csv";
            reports.put(name, d.csv(from, to, params.has("tempType") ? params.get("tempType").getAsInt() : 0).getBytes(StandardCharsets.UTF_8));
            return "/report/" + name;
        }
        throw new Fail("E_0000_0404", "no such path " + path);
    }

    private Object register(JsonObject params) {
        String email = email(params), password = need(params, "password");
        if (!email.contains("@")) throw new Fail("E_0000_0014", "not an e-mail address");
        if (users.containsKey(email)) throw new Fail("E_0000_0013", "e-mail already registered");
        User u = new User();
        u.id = String.valueOf(++userCount);
        u.email = email;
        u.password = password;
        u.username = email.substring(0, email.indexOf('@'));
        users.put(email, u);
        return session(u);
    }

    /** Hands out a new token; the LoginBean / RegisterBean fields. */
    private JsonObject session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("access_token", token);
        o.addProperty("mobile", u.mobile);
        o.addProperty("email", u.email);
        o.addProperty("username", u.username);
        return o;
    }

    /** add / bind: a known device of one of {@code models} becomes the user's. */
    private Device claim(User u, JsonObject params, String serialKey, String... models) {
        Device d = devices.get(need(params, serialKey));
        if (d == null) throw new Fail("E_0000_0026", "device not registered");
        String type = str(params, "deviceType");
        if (!Arrays.asList(models).contains(d.model) || type != null && !type.isEmpty() && !type.equals(d.model))
            throw new Fail("E_0000_0400", "the device is a " + d.model);
        if (u.id.equals(d.owner)) throw new Fail("E_0000_0024", "device already bound");
        if (d.owner != null) throw new Fail("E_0000_0022", "device bound by another user");
        d.owner = u.id;
        d.place(params);
        return d;
    }

    private JsonObject latest(User u, JsonObject params) {
        int page = Math.max(1, params.has("pageNum") ? params.get("pageNum").getAsInt() : 1);
        int size = Math.max(1, params.has("pageSize") ? params.get("pageSize").getAsInt() : 20);
        List<Device> mine = new ArrayList<>();
        for (Device d : devices.values()) if (u.id.equals(d.owner)) mine.add(d);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) list.add(mine.get(i).latest());
        JsonObject o = new JsonObject();
        o.addProperty("firstPage", page == 1);
        o.addProperty("lastPage", page * size >= mine.size());
        o.add("list", list);
        return o;
    }

    private static boolean onDay(JsonObject alarm, JsonObject params) {
        return !params.has("date") || alarm.get("alarmTime").getAsString().startsWith(str(params, "date"));
    }

    private static Set<Long> ids(JsonObject params) {
        Set<Long> ids = new HashSet<>();
        if (params.has("ids")) for (JsonElement e : params.getAsJsonArray("ids")) ids.add(e.getAsLong());
        return ids;
    }

    private static String email(JsonObject params) {
        return need(params, "email").trim().toLowerCase(Locale.ROOT);
    }

    private static String str(JsonObject params, String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(JsonObject params, String key) {
        String v = str(params, key);
        if (v == null || v.isEmpty()) throw new Fail("E_0000_0002", key + " missing");
        return v;
    }
}
