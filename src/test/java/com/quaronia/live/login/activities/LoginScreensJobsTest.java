/*
 * Tests the other login screens under Robolectric. Each screen is built through open, which
 * records its controller, then driven with tap and canned LocalApi answers. The tests check
 * request bodies, result codes, started intents and stored preferences. started takes the intent
 * of a screen the app launched, so a test can open that screen itself, as the multi-account test
 * does. bindWorkerService registers a created WorkerService's binder for bind calls. tearDown
 * walks each screen back from whatever lifecycle state it reached, destroys the services, drains
 * the looper and clears the sign-in.
 */
package com.quaronia.live.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.login.fragments.MultiAccountFillVerifyCodeFragment;
import com.quaronia.live.login.fragments.MultiAccountVerifyFragment;
import com.quaronia.live.services.WorkerService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** The other login screens: the multi-account code check, the anti-spam captcha, signing in again and binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensJobsTest {

    /**
     * The success answer that the multi-account test switches the login endpoint to once the code
     * step is reached.
     */
    private static final String SIGNED_IN = "{\"code\":0,\"data\":{\"token\":\"tk7\",\"is_rename\":\"no\",\"user\":{\"id\":7,\"name\":\"Ann\"}}}";

    /**
     * Screens and services are kept apart because services have no pause and stop steps, only
     * destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // The state is read once, before any step. A screen that was only created, like the
            // welcome screen of the captcha test, gets only destroy. A resumed screen gets pause,
            // stop and destroy in that order. A screen already destroyed gets none.
            Lifecycle.State state = ((ComponentActivity) controller.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (state.isAtLeast(Lifecycle.State.CREATED)) {
                controller.destroy();
            }
        }
        for (ServiceController<?> service : services) {
            // Services are destroyed after the screens.
            service.destroy();
        }
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    @Test
    public void lockedAccountIsVerifiedBySmsCodeOnTheMultiAccountScreen() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The first login is answered with code 200121; the started check below shows that
            // this answer leads to the multi-account screen.
            api.answer("account/login", "{\"code\":200121}").answer("account/requestVerifyCode", "{\"code\":0,\"data\":{}}");
            // The worker service's binder is registered before the login screen opens.
            bindWorkerService();
            LoginActivity login = open(LoginActivity_.class, null);
            ((EditText) login.findViewById(R.id.phone_number)).setText("13800000000");
            ((EditText) login.findViewById(R.id.password)).setText("abc123");
            tap(login.findViewById(R.id.login));
            // Robolectric only records the start, so the multi-account screen is opened by hand
            // with the intent the app built.
            Intent next = started(MultiAccountVerifyLoginActivity_.class);
            MultiAccountVerifyLoginActivity multi = open(MultiAccountVerifyLoginActivity_.class, next);
            tap(multi.findViewById(R.id.btn_phone_verify));
            // The tap swaps the fragment in R.id.fragment for the code step, so the test waits
            // until that swap happens.
            LocalApi.await("the code step", () -> multi.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MultiAccountFillVerifyCodeFragment);
            assertTrue(api.last("account/requestVerifyCode").body.contains("13800000000"));
            ShadowLooper.idleMainLooper();
            MultiAccountFillVerifyCodeFragment fill = (MultiAccountFillVerifyCodeFragment) multi.getSupportFragmentManager().findFragmentById(R.id.fragment);
            // Login is answered again, now with success, for the second login that carries the
            // code.
            api.answer("account/login", SIGNED_IN);
            fill.editTextVerificationCode.setText("123456");
            tap(fill.getView().findViewById(R.id.btnReturnText));
            LocalApi.await("the screen closed", multi::isFinishing);
            String body = api.last("account/login").body;
            assertTrue(body, body.contains("123456") && body.contains("13800000000"));
            assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
            // The stored value is the country, then a comma, then the number: "1,13800000000".
            assertEquals("1,13800000000", PreferenceUtils.getString("save_mobile_number_and_country", ""));
            assertTrue(UserManager.isLoggedIn());
        }
    }

    @Test
    public void savedNumberOfAnotherCountryIsFilledInWithTheCursorAtItsEnd() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The country list is read from the app's response cache when an earlier screen loaded it,
            // so the saved country is one that every list these tests answer holds.
            api.answer("common/smsCountry", "{\"code\":0,\"data\":[{\"id\":\"cn\",\"cn\":\"中国\",\"en\":\"China\",\"prefix\":\"86\"},"
                    + "{\"id\":\"us\",\"cn\":\"美国\",\"en\":\"United States\",\"prefix\":\"1\"}]}");
            // The saved value is the country id, then a comma, then the number; here it is us with
            // a 10-digit number.
            PreferenceUtils.putString("save_mobile_number_and_country", "us,2125551234");
            LoginActivity login = open(LoginActivity_.class, null);
            EditText phone = login.findViewById(R.id.phone_number);
            LocalApi.await("the saved number filled in", () -> phone.length() > 0);
            assertEquals("2125551234", phone.getText().toString()); // not grouped as a +86 number is
            // The cursor sits at 10, the length of "2125551234", that is, after its last digit.
            assertEquals(10, phone.getSelectionStart());
        }
    }

    @Test
    public void codeRequestBrokenOffOnTheMultiAccountScreenHidesItsProgress() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/requestVerifyCode", "{\"code\":0,\"da"); // the answer breaks off
            MultiAccountVerifyLoginActivity multi = open(MultiAccountVerifyLoginActivity_.class,
                    MultiAccountVerifyLoginActivity_.intent(RuntimeEnvironment.getApplication()).setCountry("1").setPhoneNumber("13800000000").get());
            tap(multi.findViewById(R.id.btn_phone_verify));
            MultiAccountVerifyFragment verify = (MultiAccountVerifyFragment) multi.getSupportFragmentManager().findFragmentById(R.id.fragment);
            // The progress dialog is shown straight after the tap, before the broken answer is
            // handled.
            assertTrue(verify.progressDialog.isShowing());
            LocalApi.await("the progress hidden", () -> {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); // it is hidden 10 ms after the answer
                return !verify.progressDialog.isShowing();
            });
            // The request still carried the phone number taken from the intent extras.
            assertTrue(api.last("account/requestVerifyCode").body.contains("13800000000"));
            assertFalse(multi.isFinishing());
        }
    }

    @Test
    public void passedCaptchaSendsTheHeldLoginAgainFromTheWelcomeScreen() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/verifyCaptcha", "{\"code\":0,\"data\":{}}");
            // The welcome screen is only created, not set up; it is recorded so that tearDown
            // destroys it from its CREATED state.
            ActivityController<LoginWithVisitorActivity_> welcome = Robolectric.buildActivity(LoginWithVisitorActivity_.class);
            opened.add(welcome);
            welcome.create(); // behind the captcha, as a stopped screen: it stays subscribed
            ShadowLooper.idleMainLooper();
            // What the login's anti-spam answer (code 100309) holds back before it opens the captcha.
            PreferenceUtils.putString("key_current_login_platform", "weixin");
            PreferenceUtils.putString("key_current_login_userinfo", "{\"name\":\"Ann\",\"id\":\"wx1\",\"token\":\"wt\"}");
            // The captcha screen opens from the welcome screen's context, with
            // setIsRegister(false).
            RegisterLoginAntispamActivity captcha = open(RegisterLoginAntispamActivity_.class,
                    RegisterLoginAntispamActivity_.intent(welcome.get()).setIsRegister(false).get());
            // The captcha picture is fetched on opening, so the test waits for that before filling
            // in the code.
            LocalApi.await("the captcha picture asked for", () -> api.last("captcha/picture") != null);
            captcha.captchaEditText.setText("x7k2");
            tap(captcha.findViewById(R.id.btn_ok));
            LocalApi.await("the captcha passed", captcha::isFinishing);
            assertTrue(api.last("account/verifyCaptcha").body.contains("x7k2"));
            // Once the captcha passes, the held login is sent again. The body carries the stored
            // platform and the stored user id.
            LocalApi.await("the login sent again", () -> api.last("account/login") != null);
            String body = api.last("account/login").body;
            assertTrue(body, body.contains("weixin") && body.contains("wx1"));
        }
    }

    @Test
    public void expiredCaptchaFetchesANewPictureAndKeepsTheScreen() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The check is answered with the expired code, which should make the screen fetch a
            // new picture.
            api.answer("account/verifyCaptcha", "{\"code\":100311,\"msg\":\"expired\"}");
            RegisterLoginAntispamActivity captcha = open(RegisterLoginAntispamActivity_.class,
                    RegisterLoginAntispamActivity_.intent(RuntimeEnvironment.getApplication()).setIsRegister(false).get());
            LocalApi.await("the captcha picture asked for", () -> api.last("captcha/picture") != null);
            // The count is taken after the first picture request, so the await below needs exactly
            // one more.
            int pictures = count(api, "captcha/picture");
            captcha.captchaEditText.setText("x7k2");
            tap(captcha.findViewById(R.id.btn_ok));
            LocalApi.await("a new picture asked for", () -> count(api, "captcha/picture") == pictures + 1);
            assertFalse(captcha.isFinishing());
        }
    }

    @Test
    public void reLoginShowsTheLastAccountAndItsButtonOpensThePhoneLogin() {
        PreferenceUtils.putString("login_platform", "mobile");
        PreferenceUtils.putString("reload_user_name", "Ann");
        // The screen reads the platform and the user name stored just above.
        ReLoginActivity screen = open(ReLoginActivity_.class, ReLoginActivity_.intent(RuntimeEnvironment.getApplication()).get());
        assertEquals("Ann", screen.userNameView.getText().toString());
        // With the mobile platform, the button offers the phone login.
        assertEquals(screen.getString(R.string.relogin_with_phone), screen.loginButton.getText().toString());
        tap(screen.loginButton);
        // The tap starts the login screen and finishes the re-login screen.
        assertNotNull(started(LoginActivity_.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindingAPhoneSendsTheCodeChecksItAndBindsWithItsToken() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/bindsend", "{\"code\":0,\"data\":{}}")
                    .answer("account/checkVerifyCode", "{\"code\":0,\"data\":{\"token\":\"mt9\"}}")
                    .answer("account/bindMobile", "{\"code\":0,\"data\":{}}");
            // The screen is opened from the account settings, through the from extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindActivity.class).putExtra("from", LoginBindActivity.EXTRA_FROM_ACCOUNT);
            LoginBindActivity screen = open(LoginBindActivity.class, intent);
            screen.getBinding().etPhone.setText("13800000000");
            tap(screen.getBinding().tvSendCode);
            // isCodeSent turns true once the send answer has been handled.
            LocalApi.await("the code sent", () -> screen.isCodeSent);
            assertEquals("mobile=13800000000&country=1", api.last("account/bindsend").body);
            screen.getBinding().etCode.setText("4321");
            tap(screen.getBinding().btnBind);
            LocalApi.await("the phone bound", screen::isFinishing);
            assertTrue(api.last("account/checkVerifyCode").body.contains("4321"));
            // The token mt9 from the check answer is passed on as mobile_token.
            assertTrue(api.last("account/bindMobile").body.contains("mobile_token=mt9"));
            // A successful bind ends with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void bindingWithAWrongCodeSaysSoAndBindsNothing() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/bindsend", "{\"code\":0,\"data\":{}}").answer("account/checkVerifyCode", "{\"code\":200106,\"msg\":\"bad\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindActivity.class).putExtra("from", LoginBindActivity.EXTRA_FROM_ACCOUNT);
            LoginBindActivity screen = open(LoginBindActivity.class, intent);
            screen.getBinding().etPhone.setText("13800000000");
            // Binding before any code has been sent shows a toast and makes no request.
            tap(screen.getBinding().btnBind);
            assertEquals(screen.getString(R.string.msg_get_verify_code_first), String.valueOf(ShadowToast.getTextOfLatestToast()));
            tap(screen.getBinding().tvSendCode);
            LocalApi.await("the code sent", () -> screen.isCodeSent);
            screen.getBinding().etCode.setText("4321");
            tap(screen.getBinding().btnBind);
            // Waits for the app's own toast text, not the server's msg "bad".
            LocalApi.await("the error shown", () -> "手机号或验证码错误，请重新填写".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertFalse(screen.isFinishing());
            // The check failed, so the bind request is never sent.
            assertEquals(null, api.last("account/bindMobile"));
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The controller is recorded before setup, so tearDown sees the screen even if setup
        // throws partway through.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The worker service answers a bind with its binder, as on a device. */
    private void bindWorkerService() {
        // Creates the service and registers its onBind(null) binder for that component, so a
        // bindService call from the app is answered with this binder.
        ServiceController<WorkerService> worker = Robolectric.buildService(WorkerService.class).create();
        services.add(worker);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WorkerService.class), worker.get().onBind(null));
    }

    /**
     * Counts every recorded request to the path, not only the last one that LocalApi.last returns.
     */
    private static int count(LocalApi api, String path) {
        int n = 0;
        for (LocalApi.Request request : api.requests) {
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** A tap after the app's double-tap guard has passed. */
    private static void tap(View view) {
        // Two seconds of virtual clock before each tap, so taps in a row are always two seconds
        // apart on the app's clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The intent of the given screen among those the app started. */
    private static Intent started(Class<?> screen) {
        // Drains the whole started queue on each poll and keeps the last intent that matches. Once
        // an intent is found, later polls that see nothing do not clear it.
        Intent[] found = {null};
        LocalApi.await(screen.getSimpleName() + " started", () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
