/*
 * Drives the registration screens under Robolectric against a LocalApi instance. The tests cover
 * phone-code login for a new number, the profile step with its avatar and name, the recommended
 * users, the feedback form, and the three-step register. Every activity is opened through open(),
 * which records its controller. tearDown then ends each activity's lifecycle, drains the main
 * looper and signs out. Taps go through tap() or touch(), which move the shadow clock forward two
 * seconds so each tap passes the app's double-tap guard, then run pending main-thread work.
 * Screens the app starts are not launched on their own: awaitStarted takes their intents from the
 * shadow application and the test opens them with open().
 */
package com.quaronia.live.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.register.activities.RecommendUserActivity_;
import com.quaronia.live.register.activities.RegisterActivity_;
import com.quaronia.live.register.activities.RegisterFeedBackActivity_;
import com.quaronia.live.register.fragments.RecommendUserFragmentV5;
import com.quaronia.live.login.activities.LoginPhoneActivity;
import com.quaronia.live.login.activities.RegisterSetInfoActivity;
import com.quaronia.live.databinding.ActivityLoginPhoneBinding;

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

import unnamed.Router;

/** The jobs of registering a new account: the new number's route to the profile step, the name and avatar, the users to follow, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /**
     * The controllers of the activities this test opened, in opening order. tearDown walks this
     * list to close each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // setup() left each activity resumed, so the lifecycle is unwound in Android's order:
            // pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        // Runs work posted during destroy now, before the sign-out, so it cannot leak into the
        // next test.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * The controller is recorded before the activity is returned, so a test that fails later still
     * gets its screens torn down.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void newNumberAtTheCodeLoginSetsItsNameAndAvatarThenMeetsUsersToFollow() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // answer returns the api, so the five paths chain. They cover sending the code,
            // verifying it, logging in with the mobile token, listing follows and saving the
            // profile.
            api.answer("account/sendLoginCode", "{\"code\":0,\"data\":{}}")
                    .answer("account/verifyLoginCode", "{\"code\":0,\"data\":{\"token\":\"mt1\"}}")
                    .answer("account/loginByMobileToken", "{\"code\":0,\"data\":{\"uid\":8,\"token\":\"tk8\",\"user\":{\"id\":8},"
                            + "\"register_switch\":true,\"follow_switch\":true}}")
                    .answer("social/followingalluser", "{\"code\":0,\"data\":{\"userinfos\":[]}}")
                    .answer("user/updateSetting", "{\"code\":0,\"data\":{}}");
            LoginPhoneActivity login = open(LoginPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class)
                    .putExtra("enter_source", "key_splash_enter_source_phone"));
            ActivityLoginPhoneBinding b = login.getBinding();
            b.phoneEdit.setText("13800000001");
            tap(b.getCodeText);
            // Waits for the code button's text to end in "s", which the test takes as the
            // countdown shown after a sent code.
            LocalApi.await("the code sent", () -> b.getCodeText.getText().toString().endsWith("s"));
            b.codeEdit.setText("1234");
            b.agreementCheckBox.setChecked(true);
            tap(b.loginButton);
            // The profile screen is only requested by the login. Its intent is picked up here,
            // checked, and then opened by hand.
            Intent next = awaitStarted(RegisterSetInfoActivity.class);
            assertEquals("mobile", next.getStringExtra("platform"));
            assertTrue(next.getBooleanExtra("gotoFollowsPage", false));
            RegisterSetInfoActivity info = open(RegisterSetInfoActivity.class, next);
            assertFalse(info.isFinishing()); // the profile step stays; the login screen under it closes
            assertTrue(login.isFinishing());
            info.onActivityResult(300, Activity.RESULT_OK, new Intent().putExtra("uri", "file:///tmp/avatar.jpg"));
            assertEquals(View.VISIBLE, info.getBinding().avatar.getVisibility());
            assertEquals("/tmp/avatar.jpg", info.avatarPath);
            info.avatarUploaded = true; // the picture upload signs with the native library that is not here
            // The name has spaces around it. The sent form must hold name=Annabel, trimmed.
            info.getBinding().nameInput.setText(" Annabel ");
            tap(info.getBinding().submitButton);
            awaitStarted(RecommendUserActivity_.class);
            String body = api.last("user/updateSetting").body;
            // The body is the assertion message, so a failure prints the form that was sent.
            assertTrue(body, body.contains("name=Annabel") && body.contains("source=register"));
        }
    }

    @Test
    public void profileStepRefusesAMissingAvatarShowsATakenNameAndCanBeSkipped() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The setting update is refused with code 201208, which the test expects to show as a
            // taken name.
            api.answer("user/updateSetting", "{\"code\":201208,\"msg\":\"taken\"}");
            RegisterSetInfoActivity info = open(RegisterSetInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterSetInfoActivity.class)
                    .putExtra("platform", "mobile").putExtra("gotoFollowsPage", false));
            info.getBinding().nameInput.setText("Ann");
            tap(info.getBinding().submitButton);
            // Submitting with a name but no avatar gives this toast before any request is made.
            assertEquals("请设置个人头像", ShadowToast.getTextOfLatestToast());
            info.onActivityResult(300, Activity.RESULT_OK, new Intent().putExtra("uri", "file:///tmp/avatar.jpg"));
            info.avatarUploaded = true;
            tap(info.getBinding().submitButton);
            // With the avatar in place, "Ann" is refused for its length. No update request goes
            // out, as the next check shows.
            assertEquals(info.getString(R.string.setting_name_limited_length), ShadowToast.getTextOfLatestToast());
            assertNull(api.last("user/updateSetting"));
            info.getBinding().nameInput.setText("Annabel");
            tap(info.getBinding().submitButton);
            // The 201208 refusal of "Annabel" puts the taken-name text under the name field.
            LocalApi.await("the name refused", () -> info.getString(R.string.setting_name_has_taken).equals(info.getBinding().nameError.getText().toString()));
            // A refused name starts no other screen.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            tap(info.getBinding().skipButton);
            // Skipping still leads to the main page, although no profile was saved.
            awaitStarted(MainActivity_.class);
        }
    }

    @Test
    public void recommendedUsersAreListedUnderTheirHeadsAndQuitOrNoneOpensTheMainPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two groups: Contacts with one user and Popular with two. The adapter holds one head
            // per group plus one row per user, so 2 + 3 = 5. The positions are 0 Contacts, 1 Bob,
            // 2 Popular, 3 Cy, 4 Di.
            api.answer("social/nicenewfriendv3", "{\"code\":0,\"data\":{"
                    + "\"contact_user\":{\"head\":{\"text\":\"Contacts\"},\"recommend_user\":[{\"id\":21,\"name\":\"Bob\"}]},"
                    + "\"select_user\":{\"head\":{\"text\":\"Popular\"},\"recommend_user\":[{\"id\":22,\"name\":\"Cy\"},{\"id\":23,\"name\":\"Di\"}]}}}");
            RecommendUserActivity_ activity = open(RecommendUserActivity_.class, RecommendUserActivity_.intent(RuntimeEnvironment.getApplication()).get());
            RecommendUserFragmentV5 fragment = (RecommendUserFragmentV5) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            LocalApi.await("users listed", () -> fragment.listAdapter.getCount() == 5);
            String body = api.last("social/nicenewfriendv3").body;
            // The request body is JSON with the v5 style and with contact upload marked "no".
            assertTrue(body, body.contains("\"registerRecommendStyle\":\"v5\"") && body.contains("\"isAuthoUploadContact\":\"no\""));
            View head = fragment.listAdapter.getView(2, null, fragment.getListView());
            assertEquals("Popular", ((TextView) head.findViewById(R.id.title)).getText().toString());
            View row = fragment.listAdapter.getView(4, null, fragment.getListView());
            assertEquals("Di", ((TextView) row.findViewById(R.id.name)).getText().toString());
            // A non-empty list shows the action button labelled quit. Tapping it opens the main
            // page and finishes this screen.
            assertEquals(View.VISIBLE, activity.actionButton.getVisibility());
            assertEquals(activity.getString(R.string.quit), activity.actionButton.getText().toString());
            tap(activity.actionButton);
            awaitStarted(MainActivity_.class);
            assertTrue(activity.isFinishing());
            // The next answer for this path is a Popular group with no users. A screen opened on
            // it must go straight to the main page and finish.
            api.answer("social/nicenewfriendv3", "{\"code\":0,\"data\":{\"select_user\":{\"head\":{\"text\":\"Popular\"},\"recommend_user\":[]}}}");
            RecommendUserActivity_ empty = open(RecommendUserActivity_.class, RecommendUserActivity_.intent(RuntimeEnvironment.getApplication()).get());
            awaitStarted(MainActivity_.class);
            assertTrue(empty.isFinishing());
        }
    }

    @Test
    public void feedbackRouteOpensTheFormWhoseReportIsSentAndThanked() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("common/userfeedback", "{\"code\":0,\"data\":{}}");
            // The app's feedback links name other hosts than Router.hostPattern accepts (see the report): the route's own host here.
            Router.routeUri(Uri.parse("http://www.appsite.example/feedback_login?type=1&mobile=13800000001&country=%2B86"), RuntimeEnvironment.getApplication());
            // The routed uri starts the feedback screen. Its type=1 checks the second radio
            // button, just as type 3 checks the fourth in the next test.
            RegisterFeedBackActivity_ feedback = open(RegisterFeedBackActivity_.class, awaitStarted(RegisterFeedBackActivity_.class));
            assertTrue(feedback.radioSecond.isChecked());
            // The mobile number from the uri fills the content field.
            assertEquals("13800000001", feedback.contentInput.getText().toString());
            tap(feedback.btnAction);
            // With no contact given, sending selects the contact field and sends no report.
            assertTrue(feedback.contactInput.isSelected());
            assertNull(api.last("common/userfeedback"));
            // The contact has spaces around it. The body must hold it trimmed and followed by "
            // phone:".
            feedback.contactInput.setText(" ann@mail.example ");
            tap(feedback.btnAction);
            // Success closes the screen and thanks the user with a toast.
            LocalApi.await("the screen closed", feedback::isFinishing);
            assertEquals(feedback.getString(R.string.thanks_feedback_for_nice), ShadowToast.getTextOfLatestToast());
            String body = api.last("common/userfeedback").body;
            // The report carries the country code from %2B86 (that is, "+86") and the number as
            // "+86 (13800000001)", followed by a bracketed list that starts with wechat:false.
            assertTrue(body, body.contains("\"mail\":\"ann@mail.example phone:\"") && body.contains("+86 (13800000001) [wechat:false"));
        }
    }

    @Test
    public void refusedFeedbackLeavesTheFormOpenToSendAgain() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The report is refused with code 500.
            api.answer("common/userfeedback", "{\"code\":500,\"msg\":\"busy\"}");
            RegisterFeedBackActivity_ feedback = open(RegisterFeedBackActivity_.class,
                    RegisterFeedBackActivity_.intent(RuntimeEnvironment.getApplication()).setType(3).get());
            assertTrue(feedback.radioFourth.isChecked());
            feedback.contactInput.setText("ann@mail.example");
            tap(feedback.btnAction);
            // Waits both for the request to be recorded and for loading to clear, so the checks
            // below see the screen after the reply.
            LocalApi.await("the report answered", () -> api.last("common/userfeedback") != null && !feedback.loading);
            assertFalse(feedback.isFinishing());
            // After a refusal the send button is enabled again, so the report can be sent once
            // more.
            assertTrue(feedback.btnAction.isEnabled());
        }
    }

    @Test
    public void feedbackRefusedForAMissingContactKeepsItsSendButtonTappable() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("common/userfeedback", "{\"code\":0,\"data\":{}}");
            RegisterFeedBackActivity_ feedback = open(RegisterFeedBackActivity_.class,
                    RegisterFeedBackActivity_.intent(RuntimeEnvironment.getApplication()).setType(0).get());
            // Type 0 with an empty contact: the first tap is refused and selects the contact
            // field.
            tap(feedback.btnAction);
            assertTrue(feedback.contactInput.isSelected());
            feedback.contactInput.setText("ann@mail.example");
            touch(feedback.btnAction); // a finger tap: a disabled button takes none
            // The test only needs the report to be sent. That proves the refused first send left
            // the button enabled.
            LocalApi.await("the report sent", () -> api.last("common/userfeedback") != null);
        }
    }

    @Test
    public void threeStepRegisterChecksTheNameSendsTheCodeAndRegistersWithIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/checkNickname", "{\"code\":0,\"data\":{}}")
                    .answer("account/verifyMobile", "{\"code\":0,\"data\":{\"token\":\"vt1\"}}")
                    .answer("account/register", "{\"code\":0,\"data\":{\"token\":\"tk9\",\"is_exist\":\"no\",\"user\":{\"id\":9,\"name\":\"Annabel\"}}}");
            // The register screen is opened for the mobile platform.
            RegisterActivity_ activity = open(RegisterActivity_.class, RegisterActivity_.intent(RuntimeEnvironment.getApplication()).platform("mobile").get());
            // A null previous view takes the first step's view as soon as it is shown.
            View one = step(activity, null);
            ((TextView) one.findViewById(R.id.nickNameEditText)).setText("Annabel");
            ((CheckBox) one.findViewById(R.id.checkbox_female)).setChecked(true);
            ((TextView) one.findViewById(R.id.place)).setText("Shanghai");
            // btnReturnText advances to the next step, after the nickname check answers.
            tap(one.findViewById(R.id.btnReturnText));
            View two = step(activity, one);
            // The phone field starts with the +86 country head.
            assertEquals("+86", ((TextView) two.findViewById(R.id.tv_phone_head)).getText().toString());
            ((TextView) two.findViewById(R.id.mobile)).setText("13800000002");
            ((TextView) two.findViewById(R.id.password)).setText("abc123");
            tap(two.findViewById(R.id.btnReturnText));
            View three = step(activity, two);
            // Entering step three has already sent the verifyMobile request, whose body is JSON
            // with the number and the mobile_register type.
            JSONObject sent = new JSONObject(api.last("account/verifyMobile").body);
            assertEquals("13800000002", sent.getString("mobile"));
            assertEquals("mobile_register", sent.getString("type"));
            ((TextView) three.findViewById(R.id.verification_code)).setText("123456"); // six digits are checked as they are typed
            awaitStarted(RecommendUserActivity_.class);
            // The last verifyMobile request carries the code typed in step three.
            assertTrue(api.last("account/verifyMobile").body.contains("\"code\":\"123456\""));
            JSONObject register = new JSONObject(api.last("account/register").body);
            assertEquals("Annabel", register.getString("name"));
            assertEquals("female", register.getString("gender"));
            // The register request uses the token vt1 from the verifyMobile answer.
            assertEquals("vt1", register.getString("mobile_token"));
            // The password is not sent as it was typed.
            assertFalse("abc123".equals(register.getString("password")));
            // After registering, the current user is uid 9 from the register answer.
            assertEquals(9, Me.getCurrentUser().uid);
        }
    }

    @Test
    public void pastedCodeLongerThanSixDigitsIsCutAndVerifiedOnce() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("account/checkNickname", "{\"code\":0,\"data\":{}}")
                    .answer("account/verifyMobile", "{\"code\":0,\"data\":{\"token\":\"vt1\"}}")
                    .answer("account/register", "{\"code\":0,\"data\":{\"token\":\"tk9\",\"is_exist\":\"no\",\"user\":{\"id\":9,\"name\":\"Annabel\"}}}");
            RegisterActivity_ activity = open(RegisterActivity_.class, RegisterActivity_.intent(RuntimeEnvironment.getApplication()).platform("mobile").get());
            View one = step(activity, null);
            ((TextView) one.findViewById(R.id.nickNameEditText)).setText("Annabel");
            ((CheckBox) one.findViewById(R.id.checkbox_female)).setChecked(true);
            ((TextView) one.findViewById(R.id.place)).setText("Shanghai");
            tap(one.findViewById(R.id.btnReturnText));
            View two = step(activity, one);
            ((TextView) two.findViewById(R.id.mobile)).setText("13800000002");
            ((TextView) two.findViewById(R.id.password)).setText("abc123");
            tap(two.findViewById(R.id.btnReturnText));
            View three = step(activity, two);
            ((TextView) three.findViewById(R.id.verification_code)).setText("12345678"); // pasted, cut to six digits
            awaitStarted(RecommendUserActivity_.class);
            // Eight pasted digits, 12345678, leave 123456 in the field.
            assertEquals("123456", ((TextView) three.findViewById(R.id.verification_code)).getText().toString());
            // Exactly one verify request carries the cut code, so cutting the text does not
            // trigger a second verify.
            assertEquals(1, api.requests.stream().filter(r -> r.path.equals("account/verifyMobile") && r.body.contains("\"code\":\"123456\"")).count());
        }
    }

    /** The view of the register step shown after the given one. */
    private static View step(RegisterActivity_ activity, View previous) {
        // A one-element array lets the waiting lambda hand the found view back.
        View[] shown = {null};
        LocalApi.await("the next step", () -> {
            Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            shown[0] = current == null ? null : current.getView();
            // The view must differ from the previous step's view, so waiting ends only when the
            // fragment in R.id.fragment has been replaced.
            return shown[0] != null && shown[0] != previous;
        });
        return shown[0];
    }

    /** A finger's tap on the screen, which a disabled view ignores. */
    private static void touch(View view) {
        // Moves the clock forward first, as tap() does, so the double-tap guard lets this touch
        // through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        long now = android.os.SystemClock.uptimeMillis();
        // A down event at (1,1), then an up event 50 ms later with no modifier keys. A disabled
        // view consumes these without clicking.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the click work the events posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** A tap after the app's double-tap guard has passed. */
    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // performClick calls the click listener even on a disabled view. That is why the
        // disabled-button test uses touch() instead.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scans the activities started on the shadow application until one of the given class appears,
     * then returns its intent. await fails if none appears in time.
     */
    private static Intent awaitStarted(Class<?> screen) {
        Intent[] found = {null};
        LocalApi.await(screen.getSimpleName() + " started", () -> {
            // Each getNextStartedActivity call removes an intent from the queue. Intents for other
            // screens are thrown away here, and with several matches the last one is kept.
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
