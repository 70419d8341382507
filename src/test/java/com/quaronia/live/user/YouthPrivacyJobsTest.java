/*
 * Runs teenager mode switching, the time-limit lock, the user level page, real-name ID
 * verification and the privacy data export against scripted LocalApi answers, driving the real
 * activities under Robolectric. Before each test youth mode is off for guest and user. Afterwards
 * every screen not yet destroyed is closed, youth mode and its cache are reset and the user is
 * signed out. tap waits out each view's one-second click guard in real time and also moves
 * Robolectric's clock, so several taps in one test all register. open builds and records
 * activities, row lays out a list to reach one row, and dialogOf finds the first NiceAlertDialog.
 */
package com.quaronia.live.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivityUserLevelBinding;
import com.quaronia.live.privacy.activity.PrivacyCollectionListActivity;
import com.quaronia.live.privacy.activity.PrivacyEmailActivity;
import com.quaronia.live.privacy.activity.PrivacyVerifyCodeActivity;
import com.quaronia.live.user.teenagers.activity.TeenagerModeActivity;
import com.quaronia.live.user.teenagers.activity.YoungAppealActivity;
import com.quaronia.live.user.teenagers.activity.YoungCloseModeActivity;
import com.quaronia.live.user.teenagers.activity.YoungLimitActivity;
import com.quaronia.live.user.teenagers.activity.YoungOpenModeActivity;
import com.quaronia.live.user.teenagers.activity.YoungPwdAgainActivity;
import com.quaronia.live.user.userlevel.ui.UserLevelActivity;
import com.quaronia.live.user.verifiy.VerifyRealActivity;
import com.quaronia.live.user.verifiy.VerifyRealActivity$ImageUploadCallback;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountUtils;
import unnamed.UserManager;
import unnamed.YoungModeHelper;

/** Teenager mode, the user level page, real-name verification and the privacy data list, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class YouthPrivacyJobsTest {

    /**
     * Controllers of every activity opened through open, for the teardown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void youthModeOff() {
        // Both the guest and the signed-in flags are cleared, so each test starts with youth mode
        // off unless it sets it.
        AccountUtils.setYoungModeForGuest(false);
        AccountUtils.setYoungModeForUser(false);
    }

    @After
    public void closeAndSignOut() {
        for (ActivityController<?> controller : opened) {
            // Screens already destroyed are skipped, so each one gets the lifecycle calls at most
            // once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        ShadowLooper.idleMainLooper();
        youthModeOff();
        // Clears the cached youth-mode state so the next test reads the flags fresh.
        AccountUtils.clearYoungModeCache();
        LocalApi.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Time of the last tap in real milliseconds. It is static, so it spans tests in the same JVM.
     * It starts at 0, which makes the first wait negative and clamped to zero.
     */
    private static long lastTap;

    /** A tap; a second tap on a view waits out its one-second guard, which reads the real clock. */
    private static void tap(View view) throws InterruptedException {
        // Sleeps only for what is left of 1100 ms since the last tap; a tap 300 ms after the
        // previous one sleeps 800 ms.
        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        // Also moves Robolectric's clock two seconds on, so a guard timed on SystemClock sees the
        // gap too.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        lastTap = System.currentTimeMillis();
        // Runs work the click posted, such as starting an activity or showing a toast, before the
        // caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        // A 1080x1920 layout makes the RecyclerView create its rows, so findViewByPosition can
        // return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void signIn() {
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    /**
     * Matches by type rather than tag and returns the first such fragment, or null when none is
     * shown.
     */
    private static NiceAlertDialog dialogOf(androidx.fragment.app.FragmentActivity activity) {
        return (NiceAlertDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NiceAlertDialog).findFirst().orElse(null);
    }

    @Test
    public void teenagerModeOpensOnlyAfterTheAgreementAndTheNewPasswordGoesToTheSecondEntry() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two rules, each with the same text in all three language keys, so the shown text
            // does not depend on the locale.
            api.answer("user/getYoungConfig", "{\"code\":0,\"data\":{\"describe\":[{\"cn\":\"No live\",\"kk\":\"No live\",\"ug\":\"No live\"},"
                    + "{\"cn\":\"40 minutes a day\",\"kk\":\"40 minutes a day\",\"ug\":\"40 minutes a day\"}]}}");
            TeenagerModeActivity mode = open(TeenagerModeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeenagerModeActivity.class));
            LocalApi.await("rules listed", () -> mode.adapter.getData().size() == 2);
            assertEquals("40 minutes a day", mode.adapter.getItem(1).getStr());
            // Youth mode was turned off in setup, so the title is the closed state.
            assertEquals(mode.getString(R.string.young_mode_closed), mode.getBinding().tvTitle.getText().toString());
            tap(mode.getBinding().tvModeSwitch);
            // Without the agreement checked, the switch starts nothing and only shows a toast.
            assertNull(shadowOf(mode).getNextStartedActivity());
            assertEquals("请先阅读并勾选协议", ShadowToast.getTextOfLatestToast());
            mode.getBinding().switchAgree.setChecked(true);
            tap(mode.getBinding().tvModeSwitch);
            Intent next = shadowOf(mode).getNextStartedActivity();
            assertEquals(YoungOpenModeActivity.class.getName(), next.getComponent().getClassName());
            YoungOpenModeActivity first = open(YoungOpenModeActivity.class, next);
            // Entering four digits moves on by itself, with no submit click, carrying the password
            // to the confirm screen.
            first.getBinding().splitEditText.setText("2580");
            ShadowLooper.idleMainLooper();
            Intent again = shadowOf(first).getNextStartedActivity();
            assertEquals(YoungPwdAgainActivity.class.getName(), again.getComponent().getClassName());
            assertEquals("2580", again.getStringExtra("extra_pwd"));
        }
    }

    @Test
    public void teenagerModeTurnsOffWithItsPasswordAfterAWrongOneIsRefused() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The app's start work on its worker threads ends first, as on a device before the user gets here.
            LocalApi.awaitStartWork();
            // Only the guest flag is set, so the switch offers turning the mode off.
            AccountUtils.setYoungModeForGuest(true);
            TeenagerModeActivity mode = open(TeenagerModeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeenagerModeActivity.class));
            assertEquals(mode.getString(R.string.young_mode_opened), mode.getBinding().tvTitle.getText().toString());
            tap(mode.getBinding().tvModeSwitch);
            Intent next = shadowOf(mode).getNextStartedActivity();
            assertEquals(YoungCloseModeActivity.class.getName(), next.getComponent().getClassName());
            YoungCloseModeActivity close = open(YoungCloseModeActivity.class, next);
            // Any answer with a non-zero code refuses the password; the screen clears the input
            // and youth mode stays on.
            api.answer("user/verifyPassword", "{\"code\":310002,\"msg\":\"wrong\"}");
            close.getBinding().splitEditText.setText("1111");
            LocalApi.await("wrong code cleared", () -> close.getBinding().splitEditText.getText().length() == 0);
            assertTrue(AccountUtils.isYoungMode());
            api.answer("user/verifyPassword", "{\"code\":0,\"data\":{}}");
            close.getBinding().splitEditText.setText("2580");
            // The success answer turns the mode off.
            LocalApi.await("youth mode off", () -> !AccountUtils.isYoungMode());
            // The request names the action as type=close.
            assertTrue(api.last("user/verifyPassword").body.contains("type=close"));
            // Turning the mode off restarts the app from its splash screen.
            Intent splash = shadowOf(close).getNextStartedActivity();
            assertTrue(splash.getComponent().getClassName().endsWith("SplashActivity"));
        }
    }

    @Test
    public void timeLimitScreenHoldsUntilThePasswordPassesTheDayAndOffersTheAppeal() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("task/cancelTask", "{\"code\":0,\"data\":{}}");
            signIn();
            // A bare host activity, used only so YoungLimitActivity.start can record its intent.
            Activity host = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
            YoungLimitActivity.start(host, YoungLimitActivity.TYPE_TIME_OUT);
            Intent start = shadowOf(host).getNextStartedActivity();
            YoungLimitActivity limit = open(YoungLimitActivity.class, start);
            // The time-out type shows the string resource with this numeric id.
            assertEquals(limit.getString(2131822594), limit.getBinding().textView4.getText().toString());
            assertTrue(YoungModeHelper.getInstance().isLocked());
            // Back does not finish the lock screen while it is locked.
            limit.onBackPressed();
            assertTrue(!limit.isFinishing());
            // Each of the clicks that follow goes through tap, keeping them more than one second
            // apart.
            tap(limit.getBinding().textView1);
            Intent appeal = shadowOf(limit).getNextStartedActivity();
            assertEquals(YoungAppealActivity.class.getName(), appeal.getComponent().getClassName());
            YoungAppealActivity appealScreen = open(YoungAppealActivity.class, appeal);
            tap(appealScreen.getBinding().rlManualAppeal);
            Intent feedback = shadowOf(appealScreen).getNextStartedActivity();
            assertTrue(feedback.getComponent().getClassName().endsWith("FeedbackActivity"));
            // The manual appeal opens feedback with the type "young".
            assertEquals("young", feedback.getStringExtra("feedbackType"));
            limit.getBinding().splitEditText.setText("2580");
            // The correct password finishes the lock screen, and the cancelTask request body
            // starts with its flag parameter.
            LocalApi.await("limit passed", limit::isFinishing);
            assertTrue(api.last("task/cancelTask").body.startsWith("flag="));
        }
    }

    @Test
    public void userLevelPageShowsTheServersLevelProgressAndTip() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // level 12 becomes "LV.12", the progress percentage 40 becomes the bar's progress,
            // total_experience follows the exp label, experience_label is the tip, and
            // toast_profile's text fills the name line.
            api.answer("user/getUserLevel", "{\"code\":0,\"data\":{\"level\":12,\"next_level\":13,\"total_experience\":3400,"
                    + "\"upgrade_progress_percentage\":40,\"experience_label\":\"Double exp tonight\","
                    + "\"upgrade_toast\":{\"toast_profile\":{\"cn\":\"600 exp to LV.13\",\"kk\":\"600 exp to LV.13\",\"ug\":\"600 exp to LV.13\"}}}}");
            signIn();
            UserLevelActivity activity = open(UserLevelActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserLevelActivity.class));
            ActivityUserLevelBinding b = activity.getBinding();
            LocalApi.await("level shown", () -> "LV.12".equals(b.rankText.getText().toString()));
            assertEquals(View.VISIBLE, b.progressBar.getVisibility());
            assertEquals(40, b.progressBar.getProgress());
            assertEquals(activity.getString(R.string.vip_exp) + "3400", b.levelText.getText().toString());
            assertEquals("Double exp tonight", b.tvHighSpeedTip.getText().toString());
            assertEquals("600 exp to LV.13", b.nameText.getText().toString());
            // The page also writes the server's level into the cached current user.
            assertEquals(12, UserManager.getInstance().getCurrentUser().level);
        }
    }

    @Test
    public void realNameCheckAsksForTheAgreementAndAnAlreadyBoundIdCardGoesToTheRefusingFaceCheck() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The submit answer is the "card bound to another account" error, whose message the
            // dialog shows.
            api.answer("liveauthority/applysubmit", "{\"code\":1001017,\"msg\":\"This ID card is bound to another account\"}");
            api.answer("verify/getCertifyId", "{\"code\":0,\"data\":{\"certify_id\":\"c-7\"}}");
            signIn();
            // Storage permission is granted up front, so clicking an ID side goes straight to the
            // image picker.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
            VerifyRealActivity activity = open(VerifyRealActivity.class, new Intent(RuntimeEnvironment.getApplication(), VerifyRealActivity.class));
            for (View side : new View[]{activity.getBinding().frontImage, activity.getBinding().backImage}) {
                // Submit stays disabled until both sides have a picture.
                assertTrue(!activity.getBinding().tvSubmit.isEnabled());
                tap(side);
                Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
                File picture = File.createTempFile("idcard", ".jpg");
                // Returns a real temp file's URI as the picked image.
                shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            }
            assertTrue(activity.getBinding().tvSubmit.isEnabled());
            tap(activity.getBinding().tvSubmit);
            // Submitting shows the toast with this numeric string resource id.
            assertEquals(activity.getString(2131821949), ShadowToast.getTextOfLatestToast());
            // The picture upload signs with the native library that is not here: its results are handed on as they arrive.
            activity.frontImageToken = "front-token";
            // Passes the back side's token to the upload callback as a finished upload would; with
            // the front token already set, the submit request follows.
            new VerifyRealActivity$ImageUploadCallback(false, activity).onSuccess("back-token");
            LocalApi.await("already bound", () -> dialogOf(activity) != null);
            String body = api.last("liveauthority/applysubmit").body;
            // Both upload tokens are sent as card_front and card_back.
            assertTrue(body, body.contains("card_front=front-token") && body.contains("card_back=back-token"));
            NiceAlertDialog bound = dialogOf(activity);
            assertEquals("This ID card is bound to another account", bound.requireBinding().fourthTextView.getText().toString());
            // The dialog's second button starts the face check, which asks for a certify id.
            tap(bound.requireBinding().secondTextView);
            LocalApi.await("face check refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("认证失败"));
            assertTrue(api.last("verify/getCertifyId").body.startsWith("meta_info="));
            // The refused face check never reaches verify/login.
            assertNull(api.last("verify/login"));
        }
    }

    @Test
    public void privacyDataListIsShownAndSentByMailAfterTheSmsCode() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // One category with two items gives the adapter three entries: an intro row, then the
            // two items.
            api.answer("privacy/getPrivacyCollect", "{\"code\":0,\"data\":{\"title\":\"Data we collect\",\"desc\":\"What we keep\","
                    + "\"support_apply\":\"yes\",\"mobile_bind\":\"yes\",\"mobile\":\"138****0000\",\"email_page\":{\"title\":\"Mail\",\"content\":\"We mail you a copy\"},"
                    + "\"list\":[{\"title\":\"Account\",\"items\":[{\"range\":\"Phone number\",\"purpose\":\"Sign-in\"},{\"range\":\"Nickname\",\"purpose\":\"Profile\"}]}]}}");
            api.answer("privacy/applyPrivacy", "{\"code\":0,\"data\":{}}");
            api.answer("user/sendEmailCode", "{\"code\":0,\"data\":{}}");
            signIn();
            PrivacyCollectionListActivity list = open(PrivacyCollectionListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrivacyCollectionListActivity.class));
            LocalApi.await("data listed", () -> list.adapter.getData().size() == 3);
            assertEquals("Data we collect", list.getBinding().titleBarBinding.titlebarTitle.getText().toString());
            assertEquals("Account", list.adapter.getItem(1).categoryTitle);
            // Row 0 shows the answer's desc as the intro.
            assertEquals("What we keep", ((TextView) row(list.getBinding().recyclerView, 0).findViewById(R.id.tv_intro)).getText().toString());
            View second = row(list.getBinding().recyclerView, 2);
            assertEquals("Nickname", ((TextView) second.findViewById(R.id.tv_collection_range)).getText().toString());
            // Only a category's first item shows the category title, so the second item's title is
            // hidden.
            assertEquals(View.GONE, second.findViewById(R.id.tv_category_title).getVisibility());
            tap(list.getBinding().tvApply);
            Intent mail = shadowOf(list).getNextStartedActivityForResult().intent;
            PrivacyEmailActivity email = open(PrivacyEmailActivity.class, mail);
            assertEquals("We mail you a copy", email.getBinding().hintText.getText().toString());
            // The address is typed with surrounding spaces, and the code screen receives it
            // trimmed.
            email.getBinding().emailEdit.setText(" kid@mail.example ");
            tap(email.getBinding().submitText);
            // Submitting shows a confirmation dialog, and its second button goes on to the code
            // screen.
            tap(dialogOf(email).requireBinding().secondTextView);
            Intent codeStart = shadowOf(email).getNextStartedActivityForResult().intent;
            assertEquals("kid@mail.example", codeStart.getStringExtra("intent_key_email"));
            PrivacyVerifyCodeActivity code = open(PrivacyVerifyCodeActivity.class, codeStart);
            tap(code.getBinding().actionText);
            // isCountingDown turns true once the send-code click has gone through.
            LocalApi.await("code sent", () -> code.isCountingDown);
            code.getBinding().codeInput.setText("4321");
            tap(code.getBinding().submitText);
            LocalApi.await("request sent", code::isFinishing);
            String body = api.last("user/sendEmailCode").body;
            // The form body URL-encodes '@' as %40 and carries the typed code.
            assertTrue(body, body.contains("email=kid%40mail.example") && body.contains("code=4321"));
            // The code screen finishes with RESULT_OK for the activity that started it.
            assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        }
    }
}
