/*
 * Tests the phone login screen and signing out from settings under Robolectric, with LocalApi
 * answering each endpoint with canned JSON. Each test opens the screen through start, which
 * records its controller. It drives the screen with tap and fill, then checks which activity was
 * started, the request bodies, and the stored user and token. tap moves the clock 2 seconds before
 * each click and drains the looper after it, so every click passes the double-tap guard and its
 * direct effects have run before the next assertion. signOut destroys any login screen still alive
 * and clears the sign-in after every test.
 */
package com.quaronia.live.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quaronia.live.LocalApi;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivityLoginPhoneBinding;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.settings.activities.SettingActivityV2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** The jobs of the login screen (phone and password, phone and code, guest) and of signing out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * A successful login for uid 7 with token tk7; the password login and the mobile-token login
     * both get this answer.
     */
    private static final String SIGNED_IN = "{\"code\":0,\"data\":{\"uid\":7,\"token\":\"tk7\",\"user\":{\"id\":7,\"name\":\"Ann\"}}}";

    /** The follow list the app fetches once someone has signed in. */
    private static final String NO_FOLLOWS = "{\"code\":0,\"data\":{\"userinfos\":[]}}";

    /**
     * Only login screens built by start are recorded here; the settings screen of the sign-out
     * test is not.
     */
    private final List<ActivityController<LoginPhoneActivity>> opened = new ArrayList<>();

    @After
    public void signOut() {
        // A screen left open keeps its code countdown ticking into the tests that follow.
        for (ActivityController<LoginPhoneActivity> controller : opened) {
            // Screens the app has already destroyed are skipped, so each screen is destroyed only
            // once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        LocalApi.signOut();
    }

    @Test
    public void passwordLoginStoresUserAndTokenAndOpensTheMainPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // answer returns the LocalApi, so answers chain. The follow list is answered because
            // the app fetches it after a sign-in.
            api.answer("account/loginByPassword", SIGNED_IN).answer("social/followingalluser", NO_FOLLOWS);
            LoginPhoneActivity activity = start();
            ActivityLoginPhoneBinding b = activity.getBinding();
            // Switches the screen from code mode to password mode before the fields are filled.
            tap(b.switchPasswordMode);
            fill(b, "13800000000", "abc123");
            tap(b.loginButton);
            assertStarted(MainActivity_.class);
            JSONObject body = new JSONObject(api.last("account/loginByPassword").body);
            assertEquals("13800000000", body.getString("mobile"));
            // The test picks no country, so the country sent is 1, the screen's default.
            assertEquals("1", body.getString("country"));
            // The password is not sent as it was typed.
            assertNotEquals("abc123", body.getString("password"));
            // Both the user and the token come from SIGNED_IN.
            assertEquals(7, Me.getCurrentUser().uid);
            assertEquals("tk7", UserManager.getAppToken());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void codeLoginSendsTheCodeThenSignsInWithTheMobileToken() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Three answers, one per step: send the code, verify it for a mobile token, then log
            // in with that token.
            api.answer("account/sendLoginCode", "{\"code\":0,\"data\":{}}")
                    .answer("account/verifyLoginCode", "{\"code\":0,\"data\":{\"token\":\"mt1\"}}")
                    .answer("account/loginByMobileToken", SIGNED_IN).answer("social/followingalluser", NO_FOLLOWS);
            LoginPhoneActivity activity = start();
            ActivityLoginPhoneBinding b = activity.getBinding();
            b.phoneEdit.setText("13800000000");
            tap(b.getCodeText);
            // After the code request succeeds, the button text turns into a countdown ending in s,
            // which is what this await watches for.
            LocalApi.await("the code sent", () -> b.getCodeText.getText().toString().endsWith("s"));
            // The code request is form-encoded, not JSON as the password login is.
            assertEquals("mobile=13800000000&country=1", api.last("account/sendLoginCode").body);
            b.codeEdit.setText("1234");
            b.agreementCheckBox.setChecked(true);
            tap(b.loginButton);
            assertStarted(MainActivity_.class);
            assertTrue(api.last("account/verifyLoginCode").body.contains("1234"));
            // The token mt1 from the verify answer is passed on as mobile_token.
            assertEquals("mt1", new JSONObject(api.last("account/loginByMobileToken").body).getString("mobile_token"));
            assertTrue(UserManager.isLoggedIn());
        }
    }

    @Test
    public void wrongPasswordAnswerShowsTheServersErrorDialog() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/loginByPassword", "{\"code\":200101,\"msg\":\"wrong password\"}");
            LoginPhoneActivity activity = start();
            tap(activity.getBinding().switchPasswordMode);
            fill(activity.getBinding(), "13800000000", "abc123");
            tap(activity.getBinding().loginButton);
            // Waits for the tag first, then drains the looper so that the dialog's views exist
            // before contentView is read.
            LocalApi.await("the error dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
            ShadowLooper.idleMainLooper();
            DialogAlertFragment dialog = (DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
            // The text compared is the app's own string resource, not the msg "wrong password"
            // from the answer.
            assertEquals(activity.getString(2131822078), dialog.contentView.getText().toString()); // pwd_or_phone_num_illegal
            assertFalse(UserManager.isLoggedIn());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void tooShortPasswordIsRefusedBeforeAnyRequest() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LoginPhoneActivity activity = start();
            tap(activity.getBinding().switchPasswordMode);
            // abc12 has five characters; the six-character abc123 used in the other tests is
            // accepted.
            fill(activity.getBinding(), "13800000000", "abc12");
            tap(activity.getBinding().loginButton);
            assertEquals(activity.getString(2131822076), ShadowToast.getTextOfLatestToast()); // pwd_format_error
            // Waits in real time, so that a request sent off the main thread would reach the stub
            // before the null check.
            Thread.sleep(300);
            assertNull(api.last("account/loginByPassword"));
        }
    }

    @Test
    public void closingTheLoginScreenGoesOnAsAGuest() {
        // No LocalApi is opened, because going on as a guest makes no request here.
        LoginPhoneActivity activity = start();
        tap(activity.getBinding().closeButton);
        assertStarted(MainActivity_.class);
        assertTrue(activity.isFinishing());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void signingOutForgetsTheUserAndRestartsTheApp() throws Exception {
        User user = new User();
        user.uid = 9;
        // Signs in uid 9 directly, without going through the login screen.
        UserManager.getInstance().saveUserInfo(user, "tk9");
        assertTrue(UserManager.isLoggedIn());
        try (LocalApi api = new LocalApi()) {
            // Besides logout, bindinfo is answered for the settings screen.
            api.answer("account/logout", "{\"code\":0,\"data\":{}}").answer("account/bindinfo", "{\"code\":0,\"data\":[]}");
            SettingActivityV2 activity = Robolectric.buildActivity(SettingActivityV2.class).setup().get();
            tap(activity.getBinding().tvSettingLogout);
            // The logout tap shows a confirm dialog under the same CommonDialog tag that the login
            // errors use.
            DialogAlertFragment dialog = (DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
            tap(dialog.positiveButton);
            // SplashActivity is started, and only after that does the test wait for the logout
            // request and the cleared user.
            assertStarted(SplashActivity.class);
            LocalApi.await("the logout request", () -> api.last("account/logout") != null);
            assertEquals("uid=9", api.last("account/logout").body);
            // The sign-in is cleared later than the tap, so the test waits for it instead of
            // asserting at once.
            LocalApi.await("the user forgotten", () -> !UserManager.isLoggedIn());
        }
    }

    private LoginPhoneActivity start() {
        // Builds the login screen with an enter_source extra and runs it to resumed; it is
        // recorded so signOut can destroy it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class)
                .putExtra("enter_source", "key_splash_enter_source_phone");
        ActivityController<LoginPhoneActivity> controller = Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void fill(ActivityLoginPhoneBinding b, String phone, String password) {
        b.phoneEdit.setText(phone);
        b.passwordEdit.setText(password);
        // Every login in these tests is made with the agreement ticked.
        b.agreementCheckBox.setChecked(true);
    }

    /** A tap after the app's double-tap guard has passed. */
    private static void tap(View view) {
        // Two seconds of virtual clock before each tap, so taps in a row are always two seconds
        // apart on the app's clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Runs what the click posted, so its direct effects are visible to the next line.
        ShadowLooper.idleMainLooper();
    }

    private static void assertStarted(Class<?> screen) {
        boolean[] found = {false};
        LocalApi.await(screen.getSimpleName() + " started", () -> {
            // getNextStartedActivity removes each intent it returns, so each poll drains the
            // queue. The flag is ORed in and kept, so a match seen in one poll is not lost in
            // later ones.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] |= next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
            }
            return found[0];
        });
    }
}
