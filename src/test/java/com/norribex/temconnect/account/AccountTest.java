/*
 * Walks the account screens under Robolectric, starting from LauchActivity and following each
 * started activity with next(), which waits for the intent, checks its target class and builds
 * that activity from the same intent. Input goes in through type(), and clicks that end in a toast
 * are read back through clickForToast(). Both waiting helpers rely on until(), which steps the
 * main looper in 50 ms slices against a ten-second limit. Stored logins are checked through
 * MyApplication's greenDAO session via logins(), and the live user id and token through the
 * HealthNetConfig singleton. The static helpers are also imported by UserPageTest.
 */
package com.norribex.temconnect.account;

import static com.norribex.temconnect.AppTestSupport.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.ForgetActivity;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.LauchActivity;
import com.norribex.temconnect.activity.LoginActivity;
import com.norribex.temconnect.activity.RegisterActivity;
import com.norribex.temconnect.activity.WebViewActivity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntityDao;
import com.norribex.temconnect.tools.CodeHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Start, log in, agreement, register, forgotten password; from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Each test starts with AppTestSupport.cloud(). home() and some tests call it again before
     * building another LauchActivity.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.cloud();
    }

    /** Runs the main looper (clock too) until {@code done} holds, for up to ten seconds. */
    static void until(BooleanSupplier done) {
        // The limit is measured on the wall clock, not on the shadow clock that idleFor moves, so
        // a condition that never holds fails after about ten real seconds.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first idle, so the method returns at once if it
        // already holds.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idleFor advances the looper's clock by 50 ms and runs every task due by then, so
            // delayed posts fire. The 10 ms sleep gives work that runs off the main thread real
            // time to post its result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed and leaving the
                // loop to spin on.
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks {@code id} in {@code a} and returns the text of the toast that follows. */
    static String clickForToast(Activity a, int id) {
        // Taking the count before the click keeps an earlier toast from satisfying the wait. For
        // example, with shown = 3, the wait ends only when a fourth toast appears.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        until(() -> ShadowToast.shownToastCount() > shown);
        // This is the newest toast, so if the click produces two toasts it is the second one.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Throws ClassCastException if id is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The activity {@code from} started next, which must be {@code cls}, brought up. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Peeking does not consume the intent. getNextStartedActivity below does, so a later
        // next() on the same activity waits for a fresh start.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras along. setup() drives the activity
        // through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(int id) {
        // Expected texts come from the app's string resources, so the assertions follow them
        // rather than hard-coded wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static LoginBeanEntityDao logins() {
        // This is the same DaoSession the activities write through, so rows they store are visible
        // here.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getLoginBeanEntityDao();
    }

    static LoginActivity loginScreen() {
        // The launcher's next activity must be LoginActivity, so this relies on no login being
        // stored when it is called.
        LauchActivity lauch = Robolectric.buildActivity(LauchActivity.class).setup().get();
        return next(lauch, LoginActivity.class);
    }

    /** A user with a stored login starts the app and reaches Home. */
    static HomeActivity home() throws Exception {
        // signUp returns the new account's email, and signIn logs it in, leaving a stored login
        // for the launcher to find.
        AppTestSupport.signIn(AppTestSupport.signUp());
        AppTestSupport.cloud();
        return next(Robolectric.buildActivity(LauchActivity.class).setup().get(), HomeActivity.class);
    }

    @Test
    public void startWithStoredLoginLogsInAgainOrOpensHomeOffline() throws Exception {
        String email = AppTestSupport.signUp();
        String oldToken = AppTestSupport.signIn(email);
        AppTestSupport.cloud();
        next(Robolectric.buildActivity(LauchActivity.class).setup().get(), HomeActivity.class);
        String token = HealthNetConfig.getInstance().getAccess_token();
        // Online, the launcher logs in again: the new token differs from the one signIn received
        // and matches the stored row.
        assertTrue(!token.equals(oldToken) && token.equals(logins().loadAll().get(0).getAccess_token()));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline to the next launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        LauchActivity offline = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // No wait is used here, so offline the launcher must start Home during setup() itself,
        // without asking the server.
        assertEquals(HomeActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        // The network is restored before the third phase, which needs an online login attempt.
        shadowOf(cm).setActiveNetworkInfo(online);

        LoginBeanEntity stored = logins().loadAll().get(0);
        // The stored hash is replaced with the md5 of another string, so the launcher's automatic
        // login is refused by the server.
        stored.setPassword(CodeHelp.md5("changed elsewhere"));
        logins().update(stored);
        int shown = ShadowToast.shownToastCount();
        next(Robolectric.buildActivity(LauchActivity.class).setup().get(), LoginActivity.class);
        assertTrue(ShadowToast.shownToastCount() > shown);
        // The refused automatic login both shows the name/password error and lands on
        // LoginActivity.
        assertEquals(text(R.string.ErrorApi_NAME_PASSWORD_ERROR), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordShowsThePasswordThenStoresTheLogin() throws Exception {
        String email = AppTestSupport.signUp();
        LoginActivity login = loginScreen();
        type(login, R.id.input_email, email);
        // With the email filled in and the password left empty, the screen refuses locally with
        // account_toast.
        assertEquals(text(R.string.account_toast), clickForToast(login, R.id.button_login));
        type(login, R.id.input_pwd, "wrong-password");
        // A wrong password reaches the server, and its error toast comes back while no activity is
        // started.
        assertEquals(text(R.string.ErrorApi_NAME_PASSWORD_ERROR), clickForToast(login, R.id.button_login));
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.input_pwd, PASSWORD);
        // The password is in plain view now.
        login.findViewById(R.id.hide_psw).performClick();  // one tap of the eye shows the password
        assertTrue(((EditText) login.findViewById(R.id.input_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.button_login).performClick();
        next(login, HomeActivity.class);
        LoginBeanEntity stored = logins().loadAll().get(0);
        assertEquals(email, stored.getEmail());
        // The stored password is the md5 of the typed one, not the text itself.
        assertEquals(CodeHelp.md5(PASSWORD), stored.getPassword());
        assertEquals(stored.getUserId(), HealthNetConfig.getInstance().getUserID());
        // After login, HealthNetConfig holds the same user id and token as the stored row.
        assertEquals(stored.getAccess_token(), HealthNetConfig.getInstance().getAccess_token());
    }

    @Test
    public void agreementLinkOpensTheAgreementPageAndCloseGoesBack() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.protocol2_btn).performClick();
        WebViewActivity web = next(login, WebViewActivity.class);
        // The web page loaded is the URL held in the register_protocol_url string.
        assertEquals(text(R.string.register_protocol_url), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.setting_cancel).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void registerChecksTheFieldsAndANewAccountCanLogIn() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.button_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // Runs the tasks the register screen posted while starting up before any field is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(register, R.id.input_email, "not-an-email");
        type(register, R.id.input_pwd, PASSWORD);
        // A malformed email is refused with phone_toast, the resource name as the app uses it.
        assertEquals(text(R.string.phone_toast), clickForToast(register, R.id.button_next));
        // nanoTime keeps the address unique, so it is not already registered on the server.
        String email = "new" + System.nanoTime() + "@example.com";
        type(register, R.id.input_email, email);
        type(register, R.id.input_pwd, "12345");
        // A five-character password is refused locally with password_toast.
        assertEquals(text(R.string.password_toast), clickForToast(register, R.id.button_next));
        // signUp registers this email first, so the server answers with EMAIL_REGISTER.
        type(register, R.id.input_email, AppTestSupport.signUp());
        type(register, R.id.input_pwd, PASSWORD);
        assertEquals(text(R.string.ErrorApi_EMAIL_REGISTER), clickForToast(register, R.id.button_next));

        // The valid password is still in its field, so only the email needs changing.
        type(register, R.id.input_email, email);
        assertEquals(text(R.string.register_succ_toast), clickForToast(register, R.id.button_next));
        // Registration closes the register screen. The LoginActivity built earlier stays alive, so
        // the new account is typed straight into it.
        until(register::isFinishing);
        type(login, R.id.input_email, email);
        type(login, R.id.input_pwd, PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        next(login, HomeActivity.class);
    }

    @Test
    public void forgetPasswordRefusesMalformedAndUnknownEmails() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.forget_pwd).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class);
        // An address with nothing after the @ is refused locally with account_toast.
        type(forget, R.id.input_mobile, "nobody@");
        assertEquals(text(R.string.account_toast), clickForToast(forget, R.id.button_submit));
        // A well-formed but unregistered address is refused by the server.
        type(forget, R.id.input_mobile, "nobody" + System.nanoTime() + "@example.com");
        assertEquals(text(R.string.ErrorApi_USER_NOT_EXIST), clickForToast(forget, R.id.button_submit));
        type(forget, R.id.input_mobile, AppTestSupport.signUp());
        assertEquals(text(R.string.find_psw_succ), clickForToast(forget, R.id.button_submit));
        // A successful request closes the forgotten-password screen.
        until(forget::isFinishing);
    }
}
