/*
 * Checks Home's drawer pages and the user page's edit screens, each starting from
 * AccountTest.home(). drawerItem opens the drawer, picks an item and returns the visible texts of
 * the home fragment. edit() saves the intent that started the edit screen in asked before next()
 * consumes it. back() then hands the edit screen's result code and intent back to Home, as if it
 * had returned normally. Changes are checked locally through logins() and on the server through
 * serverLogin.
 */
package com.norribex.temconnect.account;

import static com.norribex.temconnect.AppTestSupport.PASSWORD;
import static com.norribex.temconnect.account.AccountTest.clickForToast;
import static com.norribex.temconnect.account.AccountTest.home;
import static com.norribex.temconnect.account.AccountTest.logins;
import static com.norribex.temconnect.account.AccountTest.next;
import static com.norribex.temconnect.account.AccountTest.text;
import static com.norribex.temconnect.account.AccountTest.type;
import static com.norribex.temconnect.account.AccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.google.gson.JsonObject;
import com.norribex.cloudstub.CloudServer;
import com.norribex.temconnect.AppTestSupport;
import com.norribex.temconnect.BuildConfig;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.LauchActivity;
import com.norribex.temconnect.activity.LoginActivity;
import com.norribex.temconnect.activity.UpdateUserInfoActivity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.CodeHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The user page and its edits, sign-out, a rejected token, Back and About on Home. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    /**
     * Set by edit() and read by back(), so each edit must be followed by back() before the next
     * edit.
     */
    private Intent asked;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.cloud();
    }

    private static List<String> drawerItem(HomeActivity home, int item) {
        // The drawer is opened with the top-left button first, as a user would, before the menu
        // item is triggered.
        home.findViewById(R.id.home_top_leftbtn).performClick();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The fragment change is run before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.texts(home.findViewById(R.id.home_fragment));
    }

    /** Opens the edit screen behind {@code id} on the user page. */
    private UpdateUserInfoActivity edit(HomeActivity home, int id) {
        drawerItem(home, R.id.nav_user);
        home.findViewById(id).performClick();
        // Peeked, not taken, so next() below can still consume it.
        asked = shadowOf(home).peekNextStartedActivity();
        return next(home, UpdateUserInfoActivity.class);
    }

    /** Waits for the edit screen to close and hands its result back to the user page. */
    private List<String> back(HomeActivity home, UpdateUserInfoActivity edit) {
        until(edit::isFinishing);
        // receiveResult matches asked to the request it was started with and delivers the edit
        // screen's result code and data to Home.
        shadowOf(home).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.texts(home.findViewById(R.id.home_fragment));
    }

    private static JsonObject serverLogin(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        // The password is sent hashed, the way the app stores and sends it.
        body.addProperty("password", CodeHelp.md5(password));
        // Returns the server's JSON answer, with the reply code under "code" and the user under
        // "data".
        return AppTestSupport.call("/v1/users/login", body);
    }

    @Test
    public void userItemShowsNameAndEmail() throws Exception {
        HomeActivity home = home();
        LoginBeanEntity me = logins().loadAll().get(0);
        me.setUsername("Ann");
        // Only the local row is renamed, so seeing "Ann" shows the user page reads the stored
        // login.
        logins().update(me);
        List<String> shown = drawerItem(home, R.id.nav_user);
        assertTrue(shown.toString(), shown.contains("Ann") && shown.contains(me.getEmail()));
    }

    @Test
    public void changeUserName() throws Exception {
        HomeActivity home = home();
        UpdateUserInfoActivity edit = edit(home, R.id.user_name_layout);
        type(edit, R.id.edit_username, "");
        // An empty name is refused locally with update_user_toast.
        assertEquals(text(R.string.update_user_toast), clickForToast(edit, R.id.button_updateusername));
        type(edit, R.id.edit_username, "Cellar keeper");
        assertEquals(text(R.string.update_user_succ_toast), clickForToast(edit, R.id.button_updateusername));
        assertTrue(back(home, edit).contains("Cellar keeper"));
        assertEquals("Cellar keeper", logins().loadAll().get(0).getUsername());
        String email = logins().loadAll().get(0).getEmail();
        // The new name also reached the server, which returns it on a fresh login.
        assertEquals("Cellar keeper", serverLogin(email, PASSWORD).getAsJsonObject("data").get("username").getAsString());
    }

    @Test
    public void changeEmail() throws Exception {
        HomeActivity home = home();
        UpdateUserInfoActivity edit = edit(home, R.id.bt_change_email);
        // Not an address, so the code request must not reach the server.
        type(edit, R.id.edit_mobile, "no-address");
        edit.findViewById(R.id.btn_code).performClick();
        // Real time for a request to arrive if one had been sent, before checking that the stub
        // holds no code for that text.
        Thread.sleep(500);
        assertNull(CloudServer.shared().code("no-address"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));  // the code button counts down
        String email = "moved" + System.nanoTime() + "@example.com";
        type(edit, R.id.edit_mobile, email);
        edit.findViewById(R.id.btn_code).performClick();
        // The stub stores the code it would have mailed, and the test reads it back to type it in.
        until(() -> CloudServer.shared().code(email) != null);
        type(edit, R.id.edit_code, CloudServer.shared().code(email));
        assertEquals(text(R.string.update_mobile_succ_toast), clickForToast(edit, R.id.button_updatemobile));
        assertTrue(back(home, edit).contains(email));
        assertEquals(email, logins().loadAll().get(0).getEmail());
        // A login with the new address and the unchanged password is checked on the server, not
        // only in the local row.
        assertEquals("E_0000_0000", serverLogin(email, PASSWORD).get("code").getAsString());
    }

    @Test
    public void changePasswordChecksThenTheNextStartLogsInWithTheNewOne() throws Exception {
        HomeActivity home = home();
        UpdateUserInfoActivity edit = edit(home, R.id.set_pwd_layout);
        type(edit, R.id.edit_updateoldpassword, PASSWORD);
        type(edit, R.id.edit_updatenewpassword, PASSWORD);
        // A new password equal to the old one is refused locally with psw_hint.
        assertEquals(text(R.string.psw_hint), clickForToast(edit, R.id.button_updatepassword));
        type(edit, R.id.edit_updatenewpassword, "short");
        // "short" is refused locally with password_toast.
        assertEquals(text(R.string.password_toast), clickForToast(edit, R.id.button_updatepassword));
        type(edit, R.id.edit_updateoldpassword, "not-the-old-one");
        type(edit, R.id.edit_updatenewpassword, "newsecret");
        // A wrong old password passes the local checks and is refused by the server.
        assertEquals(text(R.string.ErrorApi_PASSWORD_ERROR), clickForToast(edit, R.id.button_updatepassword));
        type(edit, R.id.edit_updateoldpassword, PASSWORD);
        assertEquals(text(R.string.update_newpsw_succ_toast), clickForToast(edit, R.id.button_updatepassword));
        back(home, edit);
        // The stored hash is updated to the new password's md5.
        assertEquals(CodeHelp.md5("newsecret"), logins().loadAll().get(0).getPassword());

        AppTestSupport.cloud();
        // The launcher's automatic login uses the stored new hash, so reaching Home shows the
        // server took the new password too.
        next(Robolectric.buildActivity(LauchActivity.class).setup().get(), HomeActivity.class);
    }

    @Test
    public void signOutWipesTheLoginAfterTheConfirmDialog() throws Exception {
        HomeActivity home = home();
        drawerItem(home, R.id.nav_user);
        home.findViewById(R.id.bt_sign_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The button with id hint_btn_cancle carries the sure text, and it is the one that
        // confirms sign-out.
        assertEquals(text(R.string.sure), ((android.widget.TextView) confirm.findViewById(R.id.hint_btn_cancle)).getText().toString());
        confirm.findViewById(R.id.hint_btn_cancle).performClick();
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(logins().loadAll().isEmpty());
        // Sign-out empties the login table and the user id held in HealthNetConfig, and finishes
        // Home.
        assertTrue(HealthNetConfig.getInstance().getUserID().isEmpty());
    }

    @Test
    public void rejectedTokenShowsTheReloginDialogAndWipesTheLogin() throws Exception {
        AppTestSupport.signIn(AppTestSupport.signUp());
        // Only the in-memory token is replaced, and the stored row keeps the valid one.
        HealthNetConfig.getInstance().setAccess_token("revoked");
        AppTestSupport.cloud();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);  // started offline, so the stored token is not renewed
        LauchActivity lauch = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // The network is back before Home is built, so Home's first server calls are made with the
        // revoked token.
        shadowOf(cm).setActiveNetworkInfo(online);
        HomeActivity home = next(lauch, HomeActivity.class);
        // The dialog is shown after a server reply, so the test waits until it is both created and
        // showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(relogin.getWindow().getDecorView()).contains(text(R.string.token_expried)));
        // The login row is already gone before the dialog's button is tapped.
        assertTrue(logins().loadAll().isEmpty());
        relogin.findViewById(R.id.hint_btn_ok).performClick();
        next(home, LoginActivity.class);
    }

    @Test
    public void backReturnsToTheHomeTabThenAsksForASecondPress() throws Exception {
        HomeActivity home = home();
        drawerItem(home, R.id.nav_user);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first Back leaves the user page for the home tab, whose title is back in the top
        // bar.
        assertTrue(AppTestSupport.texts(home.findViewById(R.id.home_top_bar)).contains(text(R.string.home_title)));
        home.onBackPressed();
        // The second Back does not close the app at once but shows exit_app.
        assertEquals(text(R.string.exit_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        List<String> shown = drawerItem(home(), R.id.nav_set);
        // The version shown is "V" followed by the build's VERSION_NAME.
        assertTrue(shown.toString(), shown.contains(text(R.string.app_name)) && shown.contains("V" + BuildConfig.VERSION_NAME));
    }
}
