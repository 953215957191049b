package com.norribex.temconnect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ServiceApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.CodeHelp;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the app tests share: the stand-in cloud, a user signed up on it, and waiting for replies. */
public final class AppTestSupport {
    public static final String PASSWORD = "secret1";

    private AppTestSupport() {
    }

    /** Points the app at the stand-in cloud, as a new process would find it (no token from an earlier test). */
    public static CloudServer cloud() throws Exception {
        CloudServer cloud = CloudServer.shared();
        ServiceApi.baseUrl = cloud.url();
        for (String name : new String[]{"access_token", "userId"}) {
            Field f = CEMRequestLib.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        return cloud;
    }

    /** A call to the stand-in cloud, as a second client would make it; returns the envelope. */
    public static JsonObject call(String path, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.shared().url() + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    private static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** A new account on the cloud; returns its e-mail. */
    public static String signUp() throws Exception {
        String email = "u" + System.nanoTime() + "@example.com";
        call("/v1/users/register", json("username", "", "email", email, "password", CodeHelp.md5(PASSWORD), "code", "1234"));
        return email;
    }

    /** Logs {@code email} in and stores the login as LoginActivity stores it; returns the token. */
    public static String signIn(String email) throws Exception {
        JsonObject data = call("/v1/users/login", json("mobile", "", "email", email, "password", CodeHelp.md5(PASSWORD)))
                .getAsJsonObject("data");
        String token = data.get("access_token").getAsString();
        HealthNetConfig.getInstance().setAccess_token(token);
        HealthNetConfig.getInstance().setUserID(data.get("userId").getAsString());
        LoginBeanEntity entity = new LoginBeanEntity();
        entity.setAccess_token(token);
        entity.setUserId(data.get("userId").getAsString());
        entity.setEmail(email);
        entity.setUsername(email);
        entity.setPassword(CodeHelp.md5(PASSWORD));
        entity.setTime(System.currentTimeMillis());
        ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getLoginBeanEntityDao().insertOrReplace(entity);
        return token;
    }

    /** Binds a logger that has reported to the cloud to the user of {@code token}, as the add screens do. */
    public static void bind(String token, String serial, String model, String name) throws Exception {
        boolean byId = model.matches("DT-270.*|DT-8816H|AI-321");
        JsonObject body = json("location", "Here", "longitude", "0", "latitude", "0", "deviceName", name,
                "deviceType", model, "timeZone", "GMT+00:00", "nation", "");
        body.addProperty(byId ? "deviceId" : "sn", serial);
        JsonObject reply = call("/v1/devices/setting/" + (byId ? "add" : "bind") + "?access_token=" + token, body);
        if (!"E_0000_0000".equals(reply.get("code").getAsString())) throw new AssertionError(reply.toString());
    }

    /** Runs the main looper until {@code done} holds, for up to ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews (buttons and fields too) under {@code view}. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
