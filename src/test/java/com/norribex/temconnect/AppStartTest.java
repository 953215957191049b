/*
 * A Robolectric test of the start path using the shared CloudServer. The launcher must open
 * LoginActivity, and logging in through the login screen must open HomeActivity, which then lists
 * the user's bound device. The account and binding are made directly over HTTP with
 * AppTestSupport, then the session is cleared so the login screen does the real sign-in. idleUntil
 * runs the main looper until the network replies have been handled.
 */
package com.norribex.temconnect;

import static com.norribex.temconnect.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.LauchActivity;
import com.norribex.temconnect.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** The app joins: launcher → login → Home, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensLoginThenLoginOpensHomeWithTheBoundDevice() throws Exception {
        CloudServer cloud = AppTestSupport.cloud();
        LauchActivity lauch = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // Three seconds of looper time runs what the launcher posts before it starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(lauch).getNextStartedActivity().getComponent().getClassName());

        String email = AppTestSupport.signUp();
        String token = AppTestSupport.signIn(email);
        // A nanoTime serial keeps this device apart from others on the shared server.
        String serial = "SN" + System.nanoTime();
        // The device reports before it is bound, stamped with the current time in the server's
        // date format.
        cloud.record(serial, "DT-182E", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "tmpIn", 21.5, "humidityIn", 40, "co2In", 600);
        // DT-182E does not match the models bound by id, so bind sends an sn field to the bind
        // path.
        AppTestSupport.bind(token, serial, "DT-182E", "Cellar");
        // Clears CEMRequestLib's stored token and user id, so the login below starts without the
        // session signIn left there.
        AppTestSupport.cloud();  // a fresh start: no session left in the process

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(email);
        ((EditText) login.findViewById(R.id.input_pwd)).setText(AppTestSupport.PASSWORD);
        // Clicking sends the login request, and the next activity starts only once its reply is
        // handled on the main looper.
        login.findViewById(R.id.button_login).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // peekNextStartedActivity in the wait leaves the intent queued, and getNextStartedActivity
        // takes it here.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Home is built with the login's intent, so it receives whatever extras the login passed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The bound device's name among Home's visible texts shows that the device list has
        // loaded.
        idleUntil(() -> AppTestSupport.texts(home.getWindow().getDecorView()).contains("Cellar"));
        // Opening Home also finishes the login screen.
        assertTrue(login.isFinishing());
    }
}
