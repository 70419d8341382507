/*
 * Drives the account settings screens under Robolectric against a local API server that answers
 * each request path with canned JSON: password change, phone change, account cancellation, profile
 * description, push switches and show reports. Each test signs a fake user in, registers answers,
 * opens screens with open() and builds every following activity from the intent its caller
 * recorded, handing results back through receiveResult where one screen waits on another. tap()
 * moves the shadow clock forward and drains the main looper, so each step's posted work runs
 * before the test asserts on views, preferences or the server's recorded request bodies. Every
 * controller is kept in opened and torn down after each test, and the user is then signed out.
 */
package com.quaronia.live.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.databinding.DialogNiceAlertBinding;
import com.quaronia.live.databinding.FragmentCancellationReasonBinding;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** The jobs of the account settings: password, phone, cancellation, push switches and reports, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {

    /**
     * Success answer with an empty data object, for calls whose reply content the screens are not
     * tested on.
     */
    private static final String OK = "{\"code\":0,\"data\":{}}";
    /**
     * Controllers built by open() during the current test, kept so that teardown can reach every
     * activity the test opened.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void closeAndSignOut() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                // Each activity was left resumed by setup(), so it is paused, stopped and
                // destroyed in lifecycle order.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by its own finish
            }
        }
        // Work posted while the activities were destroyed runs here, before the sign-out below.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * Stores a user with uid 42, the value the push switch test later finds in its request as
     * uid=42.
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    /**
     * Builds, resumes and shows the activity, records its controller for teardown, and returns the
     * live instance.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void passwordChangeChecksTheLengthShowsAWrongOldPasswordAndClosesOnSuccess() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // changepass refuses with a non-zero code, which the screen is expected to show as
            // old_pwd_failed.
            api.answer("account/changepass", "{\"code\":200101,\"data\":{}}");
            ChangePasswordActivity activity = open(ChangePasswordActivity.class, null);
            View root = activity.getWindow().getDecorView();
            ((EditText) activity.findViewById(R.id.previous_password)).setText("old123");
            EditText newPassword = activity.findViewById(R.id.new_password);
            // "abc" fails the form check: pwd_form_error is shown and the null check proves that
            // no request was sent.
            newPassword.setText("abc");
            tap(activity.btnAction);
            assertTrue(shows(root, activity.getString(R.string.pwd_form_error)));
            assertNull(api.last("account/changepass"));
            newPassword.setText("abc12345");
            // Runs ten seconds of queued and delayed main-looper work, so anything the first error
            // scheduled is done before the next tap.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            tap(activity.btnAction);
            LocalApi.await("wrong old password shown", () -> shows(root, activity.getString(R.string.old_pwd_failed)));
            assertFalse(activity.isFinishing());
            // Replacing the answer makes the third submit succeed, and the screen then finishes.
            api.answer("account/changepass", OK);
            tap(activity.btnAction);
            LocalApi.await("screen closed", activity::isFinishing);
            JSONObject body = new JSONObject(api.last("account/changepass").body);
            // Both passwords are sent, but in neither case as the plain text that was typed.
            assertNotEquals("old123", body.getString("oldp"));
            assertNotEquals("abc12345", body.getString("newp"));
        }
    }

    @Test
    public void phoneIsChangedWithTheOldPhonesCodeThenTheNewPhonesCode() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("account/bindinfo", "{\"code\":0,\"data\":[{\"platform\":\"mobile\",\"id\":\"86,13800001234\"}]}");
            api.answer("account/changeMobileStep1", OK).answer("account/sendChangeMobileCode", OK).answer("account/changeMobile", OK);
            // Checking the old phone's code hands back mobile_token mt1, which both later requests
            // for the new phone must carry.
            api.answer("account/verifyOldMobile", "{\"code\":0,\"data\":{\"mobile_token\":\"mt1\"}}");
            BindAccountActivityV2 security = open(BindAccountActivityV2_.class, null);
            LocalApi.await("bound phone shown", () -> shows(security.getWindow().getDecorView(), "138****1234"));
            tap(security.phoneButton);
            AccountChangePhoneActivity old = open(AccountChangePhoneActivity.class, shadowOf(security).getNextStartedActivity());
            tap(old.getBinding().tvSendCode);
            LocalApi.await("old phone's code sent", () -> old.isCodeSent);
            old.getBinding().etCode.setText("1111");
            tap(old.getBinding().btnNext);
            // A one-slot array lets the lambda keep the start it pulled; each get removes a start,
            // so other starts are skipped until the new-phone screen appears.
            ShadowActivity.IntentForResult[] started = {null};
            LocalApi.await("new phone screen", () -> (started[0] = shadowOf(old).getNextStartedActivityForResult()) != null
                    && AccountBindNewPhoneActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
            ShadowActivity.IntentForResult next = started[0];
            AccountBindNewPhoneActivity bind = open(AccountBindNewPhoneActivity.class, next.intent);
            bind.getBinding().etPhone.setText("13900005678");
            tap(bind.getBinding().tvSendCode);
            LocalApi.await("new phone's code sent", () -> bind.isCodeSent);
            String sent = api.last("account/sendChangeMobileCode").body;
            // The token reached the new-phone screen through its intent and is sent along with the
            // code request.
            assertTrue(sent, sent.contains("mobile_token=mt1"));
            bind.getBinding().etCode.setText("2222");
            tap(bind.getBinding().btnNext);
            LocalApi.await("new phone bound", bind::isFinishing);
            String body = api.last("account/changeMobile").body;
            assertTrue(body, body.contains("mobile=13900005678") && body.contains("code=2222") && body.contains("mobile_token=mt1"));
            // The new-phone screen's result code is handed back to the old-phone screen, which
            // then finishes as well.
            shadowOf(old).receiveResult(next.intent, shadowOf(bind).getResultCode(), null);
            assertTrue(old.isFinishing());
        }
    }

    @Test
    public void newPhoneOfAnotherCountryTakesTheCountryPickedFromTheAreaCode() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("account/sendChangeMobileCode", OK);
            Activity host = open(Activity.class, null);
            // The new-phone screen is started directly with the token, with no old-phone step
            // before it.
            AccountBindNewPhoneActivity.start(host, "mt1");
            AccountBindNewPhoneActivity bind = open(AccountBindNewPhoneActivity.class, shadowOf(host).getNextStartedActivity());
            shadowOf(host).getNextStartedActivityForResult(); // the same start, in the list of starts for a result
            tap(bind.getBinding().tvAreaCode);
            ShadowActivity.IntentForResult pick = shadowOf(bind).getNextStartedActivityForResult();
            assertEquals("com.quaronia.live.activities.ChooseCountryActivity_", pick.intent.getComponent().getClassName());
            // The picker result gives the country and the area code as separate extras: the screen
            // shows the area code, while the request is expected to carry the country.
            shadowOf(bind).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("country", "7").putExtra("area_code", "+44"));
            assertEquals("+44", bind.getBinding().tvAreaCode.getText().toString());
            bind.getBinding().etPhone.setText("7700900123");
            tap(bind.getBinding().tvSendCode);
            LocalApi.await("code sent", () -> bind.isCodeSent);
            String sent = api.last("account/sendChangeMobileCode").body;
            // The country sent comes from the "country" extra, 7, and not from the digits of the
            // area code.
            assertTrue(sent, sent.contains("country=7") && sent.contains("mobile=7700900123"));
        }
    }

    @Test
    public void cancellationGoesFromTheAlertThroughThePhoneCodeAndAReasonToTheSuccessScreen() throws Exception {
        signIn();
        // This preference flag is expected to make the cancellation row visible, as the assert
        // below checks.
        PreferenceUtils.putString("key_clear_account_config", "yes");
        try (LocalApi api = new LocalApi()) {
            api.answer("account/bindinfo", "{\"code\":0,\"data\":[{\"platform\":\"mobile\",\"id\":\"86,13800001234\"}]}");
            // A normal account status, together with the phone and its country, lets the alert
            // lead on to the code step.
            api.answer("account/getCancellationAlertInfo", "{\"code\":0,\"data\":{\"account_is_deleted\":\"normal\",\"mobile\":\"13800001234\","
                    + "\"country_info\":{\"id\":\"86\",\"prefix\":\"86\",\"cn\":\"China\",\"en\":\"China\"},"
                    + "\"content\":{\"title\":\"Before you go\",\"bold_content\":\"All is lost\",\"normal_content\":\"Sure?\"}}}");
            api.answer("account/sendCancellationCode", OK).answer("account/verifyCancellationCode", OK);
            api.answer("account/requestCancellation", "{\"code\":0,\"data\":{\"account_is_delete\":\"deleted\"}}");
            api.answer("account/getCancellationReasons", "{\"code\":0,\"data\":{\"toast\":{\"text\":\"All data goes\"},\"reason_list\":[{\"id\":1,\"text\":\"Bored\"}]}}");
            BindAccountActivityV2 security = open(BindAccountActivityV2_.class, null);
            assertEquals(View.VISIBLE, security.cancelLayout.getVisibility());
            tap(security.cancelLayout);
            CancellationApplyActivity apply = open(CancellationApplyActivity.class, shadowOf(security).getNextStartedActivity());
            LocalApi.await("alert shown", () -> apply.alertFragment.nextButton.getVisibility() == View.VISIBLE);
            tap(apply.alertFragment.nextButton);
            // The code step's fragment and its input field exist only once the alert's next button
            // has been handled.
            LocalApi.await("code step", () -> apply.verifyFragment != null && apply.verifyFragment.etCode != null);
            apply.verifyFragment.etCode.setText("123456");
            tap(apply.verifyFragment.requireView().findViewById(R.id.next_btn));
            LocalApi.await("reason step", () -> apply.reasonFragment != null && apply.reasonFragment.getView() != null);
            // Compared without sorting, so the field order country, mobile, code is part of the
            // check.
            assertEquals("country=86&mobile=13800001234&code=123456", api.last("account/verifyCancellationCode").body);
            FragmentCancellationReasonBinding reasons = FragmentCancellationReasonBinding.bind(apply.reasonFragment.requireView());
            LocalApi.await("reasons listed", () -> reasons.recyclerView.getAdapter().getItemCount() == 1);
            // Unspecified measure specs followed by a full-size layout make the reason list create
            // its row.
            reasons.recyclerView.measure(0, 0);
            reasons.recyclerView.layout(0, 0, 1080, 1920);
            tap(reasons.recyclerView.getChildAt(0));
            tap(reasons.btnApply);
            // The final confirmation is a child fragment of the reason fragment, found under the
            // tag "doCancellation"; its second text view is the button that confirms.
            DialogFragment confirm = (DialogFragment) apply.reasonFragment.getChildFragmentManager().findFragmentByTag("doCancellation");
            tap(DialogNiceAlertBinding.bind(confirm.requireView()).secondTextView);
            LocalApi.await("account cancelled", apply::isFinishing);
            assertTrue(api.last("account/requestCancellation").body.contains("reason_ids=1"));
            // After the account is cancelled, the apply screen starts the success screen and
            // finishes.
            assertEquals(CancellationSuccessActivity_.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void descriptionEditedFromTheProfileEditorIsCheckedForLengthAndSent() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("user/edit", OK);
            SetUserInformationActivity info = open(SetUserInformationActivity_.class, SetUserInformationActivity_.intent(RuntimeEnvironment.getApplication()).get());
            tap(info.descriptionLayout);
            ShadowActivity.IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
            // The description editor is started for a result under request code 8.
            assertEquals(8, next.requestCode);
            ChangeDescriptionActivity edit = open(ChangeDescriptionActivity_.class, next.intent);
            // new char[300] holds 300 '\0' characters, which replace() turns into 300 'x'; the
            // editor rejects a text this long and stays open.
            edit.descriptionInput.setText(new String(new char[300]).replace('\0', 'x'));
            tap(edit.btnAction);
            assertFalse(edit.isFinishing());
            edit.descriptionInput.setText("Hello there");
            tap(edit.btnAction);
            assertTrue(edit.isFinishing());
            // The editor's result is handed back to the profile screen, and the profile screen is
            // the one that sends user/edit.
            shadowOf(info).receiveResult(next.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            LocalApi.await("description sent", () -> api.last("user/edit") != null);
            assertEquals("Hello there", new JSONObject(api.last("user/edit").body).getString("description"));
        }
    }

    @Test
    public void descriptionEditedByAUserWithNoGenderSendsNoGender() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The profile answer has no gender field, and the edit must then send no gender key
            // either.
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":42,\"name\":\"Ann\"}}");
            api.answer("user/edit", OK);
            SetUserInformationActivity info = open(SetUserInformationActivity_.class, SetUserInformationActivity_.intent(RuntimeEnvironment.getApplication()).get());
            LocalApi.await("profile shown", () -> "Ann".equals(info.nameText.getText().toString()));
            tap(info.descriptionLayout);
            ShadowActivity.IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
            ChangeDescriptionActivity edit = open(ChangeDescriptionActivity_.class, next.intent);
            edit.descriptionInput.setText("Hello");
            tap(edit.btnAction);
            shadowOf(info).receiveResult(next.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            LocalApi.await("description sent", () -> api.last("user/edit") != null);
            assertFalse(api.last("user/edit").body, new JSONObject(api.last("user/edit").body).has("gender"));
        }
    }

    @Test
    public void pushSwitchesShowTheServersValuesAndATapIsSentAndStored() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The server's values: vibrate on, chat notices off, like notices on; night mode is
            // off as well.
            api.answer("user/getSettings", "{\"code\":0,\"data\":{\"vibrate\":\"yes\",\"night_mode\":\"no\",\"notice_on_chat\":\"no\",\"notice_on_like\":\"yes\"}}");
            api.answer("user/updateOption", OK);
            SetPushConfigActivity activity = open(SetPushConfigActivity_.class, SetPushConfigActivity_.intent(RuntimeEnvironment.getApplication()).get());
            LocalApi.await("server values shown", () -> activity.vibrateBox.isChecked() && !activity.chatNoticeBox.isChecked());
            // The server's values are also stored in preferences under their own keys.
            assertTrue(PreferenceUtils.getBoolean("key_notice_push_shock", false));
            assertFalse(PreferenceUtils.getBoolean("key_notice_push_chat", true));
            // Like notices were on, so the tap sends value=no for notice_on_like and stores false
            // locally.
            tap(activity.likeNoticeBox);
            LocalApi.await("switch sent", () -> api.last("user/updateOption") != null);
            String body = api.last("user/updateOption").body;
            assertTrue(body, body.contains("option=notice_on_like") && body.contains("value=no") && body.contains("uid=42"));
            assertFalse(PreferenceUtils.getBoolean("key_notice_praise", true));
        }
    }

    @Test
    public void reportOfAShowNeedsAReasonAndSendsItsTextWithTheShowsId() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("common/reportShow", OK);
            // The show carries id 77 and a user, and is passed to the report screen as JSON text.
            Show show = new Show();
            show.id = 77;
            show.user = new User();
            show.user.name = "Ann";
            Intent intent = ReportActivity_.intent(RuntimeEnvironment.getApplication()).setShowStr(show.toJSONObject().toString())
                    .reportType(ReportActivity.ReportType.SHOW).get();
            ReportActivity activity = open(ReportActivity_.class, intent);
            // The send button stays disabled until a reason is picked.
            assertFalse(activity.btnAction.isEnabled());
            ListView list = activity.listView;
            // A 4000-pixel-high layout gives every reason row a child view, so row 2 can be
            // reached by index.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            tap(((ViewGroup) list.getChildAt(2)).getChildAt(0)); // violence
            // Laid out again after the tap, so the picked row exposes its second child, the text
            // field filled below.
            list.layout(0, 0, 1080, 4000);
            ((EditText) ((ViewGroup) list.getChildAt(2)).getChildAt(1)).setText("Too rough");
            tap(activity.btnAction);
            LocalApi.await("report sent", activity::isFinishing);
            JSONObject body = new JSONObject(api.last("common/reportShow").body);
            assertEquals("Too rough", body.getString("text"));
            assertEquals(77, body.getLong("rsid"));
            // The type sent is the one held by the picked item, at index 2 of the screen's item
            // list.
            assertEquals(activity.items.get(2).type, body.get("type"));
        }
    }

    /**
     * Depth-first search of the view tree for any TextView, EditText included, whose text contains
     * the given string; used here for errors that are shown inside the window.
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
        // Two seconds on the shadow clock clear the guard before the click, and the looper is then
        // drained so the click's posted work completes.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
