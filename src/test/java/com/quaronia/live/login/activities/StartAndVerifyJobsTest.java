/*
 * Drives the login, password-reset, verify-code, launcher-ad and app-link screens under
 * Robolectric against LocalApi, whose per-path canned answers the tests set and whose recorded
 * requests they read back. Every screen is opened through open, which records its controller so
 * tearDown can walk it back down the lifecycle, and the tests follow the app from one screen to
 * the next by draining the intents it started (started, startedAll), because Robolectric only
 * records a startActivity call. Taps go through tap, which moves the shadow clock past a
 * double-tap guard and then drains the main looper so the click's posted work has run before any
 * assertion. The launcher-ad tests put a signed-in user, the ad description, a show counter and
 * the ad's picture files in place before the splash screen opens.
 */
package com.quaronia.live.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.ADLauncherActivity_;
import com.quaronia.live.activities.ErrorActivity_;
import com.quaronia.live.activities.LaunchActivity;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivityLoginForgetPwdBinding;
import com.quaronia.live.fragments.OneGIFADLauncherFragment;
import com.quaronia.live.fragments.OneImgADLauncherFragment;
import com.quaronia.live.fragments.TwoImgADLauncherFragment;
import com.quaronia.live.live.activities.CertifyActivity_;
import com.quaronia.live.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.live.register.activities.PhoneCallVerificationActivity;
import com.quaronia.live.services.WorkerService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

import unnamed.ContextCallback;
import unnamed.LauncherAd;
import unnamed.PreferenceUtils;
import unnamed.Router;
import unnamed.UserManager;

/** Resetting a forgotten password, the SMS-code login, the "no code arrived" help and voice call, the launcher ad, app links and the error page. */
@RunWith(RobolectricTestRunner.class)
public class StartAndVerifyJobsTest {

    /**
     * A success answer with an empty data object, for the paths where a test only needs the call
     * to succeed.
     */
    private static final String OK = "{\"code\":0,\"data\":{}}";
    /**
     * Opaque colours in ARGB form, compared against pixels read from the GifDrawable that
     * twoFrameGif feeds the ad.
     */
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    /**
     * Every activity controller that open built, in opening order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Services created by bindWorkerService; tearDown destroys them after the activities.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void tearDown() {
        // The state is read once per controller, before any step, and each step runs only if that
        // state had reached it: a resumed screen gets pause, stop and destroy, while one that only
        // reached STARTED gets stop and destroy.
        for (ActivityController<?> controller : opened) {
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
            service.destroy();
        }
        // Runs the work that the destroy callbacks posted before LocalApi.signOut is called.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndSignsInWithTheNewOne() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // One answer per path the flow calls; the reset token that the verify answer carries
            // must reappear at the head of the resetPassword body.
            api.answer("account/forgetsend", OK).answer("account/verifyResetPasswordCode", "{\"code\":0,\"data\":{\"token\":\"rt1\"}}")
                    .answer("account/resetPassword", OK).answer("social/followingalluser", "{\"code\":0,\"data\":{\"userinfos\":[]}}")
                    .answer("account/loginByPassword", "{\"code\":0,\"data\":{\"uid\":7,\"token\":\"tk7\",\"user\":{\"id\":7,\"name\":\"Ann\"}}}");
            // The enter_source extra marks this as the phone-login entry.
            LoginPhoneActivity login = open(LoginPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class)
                    .putExtra("enter_source", "key_splash_enter_source_phone"));
            tap(login.getBinding().forgetPasswordText);
            // The reset screen is started for a result, and request code 4 is the code the same
            // intent is handed back with below.
            ShadowActivity.IntentForResult forgetIntent = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(4, forgetIntent.requestCode);
            LoginForgetPwdActivity forget = open(LoginForgetPwdActivity.class, forgetIntent.intent);
            ActivityLoginForgetPwdBinding b = forget.getBinding();
            // The spaces around the number are there to show that the send body carries it
            // trimmed, with country=1 added.
            b.secondEditText.setText(" 13800000000 ");
            tap(b.textView3);
            // codeSent becomes true only after the send answer is handled off the main thread, so
            // the test polls for it instead of asserting at once.
            LocalApi.await("the code sent", () -> forget.codeSent);
            assertEquals("mobile=13800000000&country=1", api.last("account/forgetsend").body);
            b.thirdEditText.setText("123456");
            b.firstEditText.setText("newpass1");
            b.checkBox.setChecked(true);
            // A single tap runs verify, reset and login in turn, and the screen finishes only
            // after all three have answered.
            tap(b.button);
            LocalApi.await("the screen closed", forget::isFinishing);
            assertTrue(api.last("account/verifyResetPasswordCode").body.contains("code=123456"));
            String reset = api.last("account/resetPassword").body;
            // The reset body must start with the token and must not hold the typed password as
            // typed.
            assertTrue(reset, reset.startsWith("token=rt1&newp=") && !reset.contains("newpass1"));
            JSONObject sent = new JSONObject(api.last("account/loginByPassword").body);
            assertEquals("13800000000", sent.getString("mobile"));
            // The login JSON must carry the same password value the reset sent, URL-decoded: for a
            // body ending in newp=ab%2B the value after the five characters of "newp=" is ab%2B,
            // which decodes to ab+.
            assertEquals(Uri.decode(reset.substring(reset.indexOf("newp=") + 5)), sent.getString("password"));
            assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
            assertTrue(UserManager.isLoggedIn());
            // The login screen finishes once it is handed RESULT_OK for its request.
            shadowOf(login).receiveResult(forgetIntent.intent, Activity.RESULT_OK, null);
            assertTrue(login.isFinishing());
        }
    }

    /**
     * The order of the steps is the point: a submit before any code was sent is refused with a
     * toast, and after a send the 200106 answer shows a fixed text instead of the server's msg.
     */
    @Test
    public void resetIsRefusedBeforeACodeIsSentAndAWrongCodeSaysSo() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/forgetsend", OK).answer("account/verifyResetPasswordCode", "{\"code\":200106,\"msg\":\"bad\"}");
            LoginForgetPwdActivity forget = open(LoginForgetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginForgetPwdActivity.class));
            ActivityLoginForgetPwdBinding b = forget.getBinding();
            b.secondEditText.setText("13800000000");
            b.thirdEditText.setText("123456");
            b.firstEditText.setText("newpass1");
            b.checkBox.setChecked(true);
            tap(b.button);
            // String.valueOf turns a missing toast into "null", so the comparison fails instead of
            // throwing.
            assertEquals(forget.getString(R.string.str_code_not_sent), String.valueOf(ShadowToast.getTextOfLatestToast()));
            tap(b.textView3);
            LocalApi.await("the code sent", () -> forget.codeSent);
            tap(b.button);
            // Polled, because the verify answer arrives off the main thread.
            LocalApi.await("the error shown", () -> "手机号或验证码错误，请重新填写".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // No reset request is made after a failed verify, and the screen stays open.
            assertNull(api.last("account/resetPassword"));
            assertFalse(forget.isFinishing());
        }
    }

    @Test
    public void smsCodeLoginFromTheLoginScreenSendsTheCodeAndSignsIn() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/requestVerifyCode", OK)
                    .answer("account/login", "{\"code\":0,\"data\":{\"token\":\"tk7\",\"is_rename\":\"no\",\"user\":{\"id\":7,\"name\":\"Ann\"}}}");
            // Registered before the login screen opens, so that a bind to WorkerService from these
            // screens gets the service's binder.
            bindWorkerService();
            LoginActivity login = open(LoginActivity_.class, null);
            ((TextView) login.findViewById(R.id.phone_number)).setText("13800000000");
            tap(login.findViewById(R.id.login_with_verify_code));
            // The verify-code screen gets the typed number through its intent, and its field shows
            // it with spaces, which are stripped before the comparison.
            LoginWithVerifyCodeActivity_ screen = open(LoginWithVerifyCodeActivity_.class, started(LoginWithVerifyCodeActivity_.class));
            assertEquals("13800000000", screen.mobileEdit.getText().toString().replace(" ", ""));
            tap(screen.getCodeButton);
            LocalApi.await("the code asked for", () -> api.last("account/requestVerifyCode") != null);
            JSONObject ask = new JSONObject(api.last("account/requestVerifyCode").body);
            assertEquals("13800000000", ask.getString("mobile"));
            // Seven digits are typed and the field keeps six, so the field has a length limit.
            screen.codeEdit.setText("1234567");
            assertEquals("123456", screen.codeEdit.getText().toString());
            tap(screen.findViewById(R.id.login));
            // The screen's RESULT_OK marks the end of sign-in; the login request has been recorded
            // by then.
            LocalApi.await("signed in", () -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
            JSONObject sent = new JSONObject(api.last("account/login").body);
            assertEquals("123456", sent.getString("login_code"));
            assertEquals("mobile", sent.getString("platform"));
            // The number is stored as country code and number joined by a comma.
            assertEquals("1,13800000000", PreferenceUtils.getString("save_mobile_number_and_country", ""));
            assertTrue(UserManager.isLoggedIn());
        }
    }

    @Test
    public void codeRequestBrokenOffSaysSoAndFreesTheGetCodeButton() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/requestVerifyCode", "{\"code\":0,\"da"); // the answer breaks off
            LoginWithVerifyCodeActivity_ screen = open(LoginWithVerifyCodeActivity_.class,
                    LoginWithVerifyCodeActivity_.intent(RuntimeEnvironment.getApplication()).setPhoneNum("13800000000").get());
            tap(screen.getCodeButton);
            // The progress dialog is hidden when the broken answer fails, and the extra idle lets
            // the crouton posted afterwards attach.
            LocalApi.await("the progress hidden", () -> !screen.progressDialog.isShowing());
            ShadowLooper.idleMainLooper();
            assertTrue(api.last("account/requestVerifyCode").body.contains("13800000000"));
            // shows searches the crouton container's whole view tree for the network-error text.
            assertTrue("network error shown", shows(screen.croutonContainer, screen.getString(R.string.network_error)));
            // The button is clickable again and shows its idle label, so no countdown was left
            // running.
            assertTrue(screen.getCodeButton.isClickable());
            assertEquals(screen.getString(R.string.get_code), screen.getCodeButton.getText().toString());
        }
    }

    @Test
    public void noCodeHelpOpensTheVoiceCallWhichAsksForACallAndCloses() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/regsend", OK);
            LoginWithVerifyCodeActivity_ login = open(LoginWithVerifyCodeActivity_.class,
                    LoginWithVerifyCodeActivity_.intent(RuntimeEnvironment.getApplication()).setPhoneNum("13800000000").get());
            assertEquals(View.VISIBLE, login.helpText.getVisibility());
            // The help text is a Spanned, and its first ClickableSpan is invoked directly, because
            // performClick on the TextView would not reach the span.
            Spanned link = (Spanned) login.helpText.getText();
            link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(login.helpText);
            MobileVerifyHelpActivity_ help = open(MobileVerifyHelpActivity_.class, started(MobileVerifyHelpActivity_.class));
            // The help screen shows the number in groups of 3, 4 and 4, after the region label.
            assertEquals("中国大陆 +86", help.countryInfoView.getText().toString());
            assertEquals("138 0000 0000", help.mobileView.getText().toString());
            // Tapping the call prompt finishes the help screen and starts the voice-call screen.
            tap(help.findViewById(R.id.layout_call_prompt));
            assertTrue(help.isFinishing());
            PhoneCallVerificationActivity call = open(PhoneCallVerificationActivity.class, started(PhoneCallVerificationActivity.class));
            // The call screen puts a leading space before the code and number.
            assertEquals(" +86 138 0000 0000", call.phoneView.getText().toString());
            assertEquals(call.getString(R.string.phone_call_prompt_title_hint_hk), call.hintView.getText().toString());
            // The tap sends regsend with voice set to yes, and the screen closes once the answer
            // arrives, which is why the test waits on isFinishing.
            tap(call.nextButton);
            LocalApi.await("the call asked for", call::isFinishing);
            JSONObject sent = new JSONObject(api.last("account/regsend").body);
            assertEquals("yes", sent.getString("voice"));
            assertEquals("13800000000", sent.getString("mobile"));
            assertEquals(call.getString(R.string.phone_call_prompt_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void dueLauncherAdShowsAfterTheSplashAndItsTapOpensTheLinkAndTheMainPage() throws Exception {
        // A saved user, the welcome flag, the stored ad description and a show counter of 2 are
        // the conditions this test gives the splash screen for showing the ad.
        User user = new User();
        user.uid = 9;
        UserManager.getInstance().saveUserInfo(user, "tk9");
        PreferenceUtils.putBoolean("key_show_welcome_dialog", true);
        PreferenceUtils.putString("ad_launcher_info", "{\"id\":\"a1\",\"show\":1,\"pic\":\"http://img.example/a1.jpg\","
                + "\"url\":\"https://www.shop.example/sale\",\"stay\":5,\"name\":\"Sale\",\"show_logo_pic\":\"yes\"}");
        PreferenceUtils.putInt("key_nice_launcher_show_times", 2);
        // The picture is written under the name launcherImgOne_ plus the ad id. Its three bytes
        // are no real image, since the test checks only text, visibility and routing.
        Files.write(new File(LauncherAd.getResDir(), "launcherImgOne_a1.jpg").toPath(), new byte[] {1, 2, 3});
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        // Moves the main looper 300 ms forward so the splash screen's delayed step runs and starts
        // the ad screen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the splash screen's own delay
        ADLauncherActivity_ ad = open(ADLauncherActivity_.class, started(ADLauncherActivity_.class));
        assertTrue(splash.isFinishing());
        // Showing the ad lowers the counter by one, from 2 to 1.
        assertEquals(1, PreferenceUtils.getInt("key_nice_launcher_show_times", 0));
        OneImgADLauncherFragment fragment = (OneImgADLauncherFragment) ad.getSupportFragmentManager().findFragmentById(R.id.ad_container);
        // The countdown starts at the ad's stay of 5.
        assertEquals(ad.getString(R.string.launcher_ad_countdown, "5"), fragment.countdownText.getText().toString());
        // The logo layout is visible because show_logo_pic is yes.
        assertEquals(View.VISIBLE, ad.logoLayout.getVisibility());
        tap(fragment.clickText);
        // A tap on the ad starts both the web page and the main page, and startedAll returns their
        // intents in that order whatever order the app used.
        List<Intent> next = startedAll(WebViewActivityV2.class, MainActivity_.class);
        // The link keeps its host, and page_from=open_screen is added to it.
        Uri link = Uri.parse(next.get(0).getStringExtra("url"));
        assertEquals("www.shop.example", link.getHost());
        assertEquals("open_screen", link.getQueryParameter("page_from"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void dueGifLauncherAdShowsItsPictureCountsDownAndOpensTheMainPage() throws Exception {
        User user = new User();
        user.uid = 9;
        UserManager.getInstance().saveUserInfo(user, "tk9");
        PreferenceUtils.putBoolean("key_show_welcome_dialog", true);
        PreferenceUtils.putString("ad_launcher_info", "{\"id\":\"g1\",\"show\":1,\"pic\":\"http://img.example/g1.jpg\","
                + "\"resource\":\"http://img.example/g1.gif\",\"url\":\"https://www.shop.example/sale\",\"stay\":3,\"name\":\"Sale\"}");
        PreferenceUtils.putInt("key_nice_launcher_show_times", 2);
        // Since the ad has a resource entry, the file is expected under the name launcherGif_ plus
        // the id, and it holds the GIF from twoFrameGif.
        Files.write(new File(LauncherAd.getResDir(), "launcherGif_g1.gif").toPath(), twoFrameGif());
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the splash screen's own delay
        ADLauncherActivity_ ad = open(ADLauncherActivity_.class, started(ADLauncherActivity_.class));
        assertTrue(splash.isFinishing());
        OneGIFADLauncherFragment fragment = (OneGIFADLauncherFragment) ad.getSupportFragmentManager().findFragmentById(R.id.ad_container);
        GifDrawable gif = (GifDrawable) fragment.gifView.getDrawable();
        assertEquals(2, gif.getIntrinsicWidth());
        assertEquals(2, gif.getIntrinsicHeight());
        // Either frame may be current when the drawable is first read.
        assertTrue(gif.getPixel(1, 1) == RED || gif.getPixel(1, 1) == BLUE); // a frame is drawn
        assertEquals(ad.getString(R.string.launcher_ad_countdown, "3"), fragment.countdownText.getText().toString());
        LocalApi.await("the second frame, blue", () -> gif.getPixel(1, 1) == BLUE); // drawn when the first one's 100 ms are up
        // While the countdown runs, nothing has been started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the countdown holds the main page back
        // Five seconds is more than the stay of 3, so the countdown ends and the main page is
        // started.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        started(MainActivity_.class);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void twoPictureLauncherAdWithoutABrandPictureOpensTheMainPageOnceWhenItsStayIsUp() throws Exception {
        User user = new User();
        user.uid = 9;
        UserManager.getInstance().saveUserInfo(user, "tk9");
        PreferenceUtils.putBoolean("key_show_welcome_dialog", true);
        PreferenceUtils.putString("ad_launcher_info", "{\"id\":\"t1\",\"show\":1,\"pic\":\"http://img.example/t1.jpg\","
                + "\"url\":\"https://www.shop.example/sale\",\"stay\":2,\"name\":\"Sale\",\"brand_stay\":0}");
        PreferenceUtils.putInt("key_nice_launcher_show_times", 2);
        // Both pictures are written, first and second, under the ad id.
        for (String name : new String[] {"launcherImgOne_t1.jpg", "launcherImgTwo_t1.jpg"}) {
            Files.write(new File(LauncherAd.getResDir(), name).toPath(), new byte[] {1, 2, 3});
        }
        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the splash screen's own delay
        ADLauncherActivity_ ad = open(ADLauncherActivity_.class, started(ADLauncherActivity_.class));
        // Two kept pictures select the two-picture fragment.
        assertTrue(ad.getSupportFragmentManager().findFragmentById(R.id.ad_container) instanceof TwoImgADLauncherFragment);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the stay holds the main page back
        // Three seconds is past the stay of 2, with no brand stay added.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        int mainPages = 0;
        // Every started intent is drained and the main-page ones are counted rather than just
        // found, so a second start of the main page fails the test.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            mainPages += next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity_.class.getName()) ? 1 : 0;
        }
        assertEquals(1, mainPages);
        assertTrue(ad.isFinishing());
    }

    /** A launcher ad whose picture address answers 404 with an error page: no picture is kept and the ad stays to be loaded again. */
    @Test
    public void launcherAdWhosePictureAnswers404KeepsNoPictureAndStaysToBeReloaded() throws Exception {
        // Port 0 lets the system pick a free port, and every path on this loopback server answers
        // 404 with an HTML body.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", exchange -> {
            byte[] page = "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(404, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        pictures.start();
        User user = new User();
        user.uid = 9;
        UserManager.getInstance().saveUserInfo(user, "tk9");
        PreferenceUtils.putBoolean("key_show_welcome_dialog", true);
        try (LocalApi api = new LocalApi()) {
            // The adResource answer points the ad's picture at the 404 server.
            api.answer("common/adResource", "{\"code\":0,\"data\":{\"enter_screen\":{\"id\":\"n1\",\"show\":1,\"pic\":\"http://127.0.0.1:"
                    + pictures.getAddress().getPort() + "/n1.jpg\",\"url\":\"https://www.shop.example/sale\",\"stay\":3,\"name\":\"Sale\"}}}");
            open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the splash screen's own delay
            // With no picture kept, the splash screen goes straight to the main page, which is
            // opened so its work can fetch the ad.
            open(MainActivity_.class, started(MainActivity_.class));
            // Polled until the picture's load state is written at all, then checked for its value.
            LocalApi.await("the ad's picture tried", () -> !PreferenceUtils.getString("launcher_img_one_load_state", "").isEmpty());
            assertEquals("need_reload", PreferenceUtils.getString("launcher_img_one_load_state", ""));
            // The 404 body was not saved as the picture.
            assertFalse(new File(LauncherAd.getResDir(), "launcherImgOne_n1.jpg").exists());
        } finally {
            // In finally, so the server stops even when an assertion fails.
            pictures.stop(0);
        }
    }

    /** A 2 x 2 GIF of two frames of 100 ms, red then blue, played once, each pixel coded as a literal between clear codes. */
    private static byte[] twoFrameGif() {
        // Kept as ints so values such as 0xFF need no casts while the table is written.
        int[] head = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0, 0x80, 0, 0, 0xFF, 0, 0, 0, 0, 0xFF};
        int[] red = {0x21, 0xF9, 4, 4, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0, 2, 3, 0x04, 0x08, 0x14, 0};
        int[] blue = {0x21, 0xF9, 4, 4, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0, 2, 3, 0x4C, 0x98, 0x14, 0};
        // 19 header values, 24 per frame and one trailer slot make 68 in all.
        int[] all = new int[head.length + red.length + blue.length + 1];
        System.arraycopy(head, 0, all, 0, head.length);
        // Each part is copied in at the offset where the one before it ends.
        System.arraycopy(red, 0, all, head.length, red.length);
        System.arraycopy(blue, 0, all, head.length + red.length, blue.length);
        // The last slot is the GIF trailer.
        all[all.length - 1] = ';';
        byte[] bytes = new byte[all.length];
        for (int i = 0; i < all.length; i++) {
            // The cast keeps the low eight bits, so 0xFF becomes the byte -1 with the same bit
            // pattern.
            bytes[i] = (byte) all[i];
        }
        return bytes;
    }

    @Test
    public void appLinksOpenTheCertifyScreenAndTheServersErrorPage() {
        // The verify link's source query value is passed on to the certify screen as certifySrc.
        Intent verify = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/verify?source=live"))
                .setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
        LaunchActivity launch = open(LaunchActivity.class, verify);
        assertEquals("live", started(CertifyActivity_.class).getStringExtra("certifySrc"));
        // LaunchActivity only forwards the link and finishes.
        assertTrue(launch.isFinishing());
        // Expires is in seconds; closebtn no and two English lines are what the error page is
        // checked against.
        String json = "{\"expires\":3600,\"closebtn\":\"no\",\"errormsg\":{\"en\":{\"text\":[\"Down for repairs\",\"Back soon\"]},"
                + "\"cn\":{\"text\":[\"维护中\"]}}}";
        // The error description travels URL-encoded in the jsonStr query parameter, and Router
        // starts the error screen from the application context.
        Router.routeUri(Uri.parse("http://www.appsite.example/error").buildUpon().appendQueryParameter("jsonStr", json).build(),
                new ContextCallback(RuntimeEnvironment.getApplication()));
        ErrorActivity_ error = open(ErrorActivity_.class, started(ErrorActivity_.class));
        // The English lines are shown each followed by a newline, including the last.
        assertEquals("Down for repairs\nBack soon\n", error.messageView.getText().toString());
        // closebtn no hides the close button.
        assertEquals(View.GONE, error.closeButton.getVisibility());
        long expires = Long.parseLong(PreferenceUtils.getString("key_fatal_error_expire_time", "0"));
        // The stored expiry is now plus 3600 s, which is 3,600,000 ms, and a minute of slack
        // covers the time the test takes.
        assertTrue(String.valueOf(expires), Math.abs(expires - System.currentTimeMillis() - 3_600_000L) < 60_000L);
    }

    /**
     * The controller is recorded before setup runs, so tearDown still sees a screen whose setup
     * threw; setup takes the screen through create, start and resume.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The worker service answers a bind with its binder, as on a device. */
    private void bindWorkerService() {
        // create runs the service's onCreate, and its onBind(null) result is what the shadow
        // application returns to any bindService call for that component.
        ServiceController<WorkerService> worker = Robolectric.buildService(WorkerService.class).create();
        services.add(worker);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WorkerService.class), worker.get().onBind(null));
    }

    /**
     * Walks the tree depth-first and returns true at the first TextView whose text contains the
     * given text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A tap after the app's double-tap guard has passed. */
    private static void tap(View view) {
        // Two seconds on the shadow clock put the tap outside the guard's window, whatever the
        // previous tap was.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Runs the work the click handler posted.
        ShadowLooper.idleMainLooper();
    }

    /** The intents of the given screens among those the app started, in the order given. */
    private static List<Intent> startedAll(Class<?>... screens) {
        // Each slot matches one screen, by position. The started queue is drained on every poll,
        // so intents for other screens are used up, and a later intent for the same screen
        // replaces an earlier one.
        Intent[] found = new Intent[screens.length];
        LocalApi.await("screens started", () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                for (int i = 0; i < screens.length; i++) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(screens[i].getName())) {
                        found[i] = next;
                    }
                }
            }
            // Polling continues until every screen has been seen at least once.
            return !Arrays.asList(found).contains(null);
        });
        return Arrays.asList(found);
    }

    /** The intent of the given screen among those the app started. */
    private static Intent started(Class<?> screen) {
        // A one-element array so the lambda can write the match. Like startedAll, it drains the
        // queue and keeps the last match.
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
