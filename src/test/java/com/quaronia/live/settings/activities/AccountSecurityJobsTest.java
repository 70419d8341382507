/*
 * Drives the account security screens under Robolectric against a local API server that answers
 * each request path with canned JSON. Each test signs a fake user in, registers answers, opens a
 * screen with open() and moves on by building the next activity from the intent the previous one
 * started, since Robolectric records starts but does not launch them. Taps go through tap(), which
 * moves the shadow clock forward and drains the main looper, so posted work and server replies are
 * handled before the test asserts. The server's recorded requests are read through last() and
 * requests, and sorted() makes form bodies comparable whatever their field order. Every controller
 * is kept in opened so that closeAndSignOut can tear all of them down after each test.
 */
package com.quaronia.live.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivityAccountSetPwdBinding;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.login.activities.LoginBindActivity;
import com.quaronia.live.settings.views.CancellationFailureItemView;
import com.quaronia.live.settings.views.PermissionGroupView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** The jobs of the account security screens: permissions, password, protection, phone check and a refused cancellation, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobsTest {

    /**
     * Success answer with an empty data object, used for calls whose response content the screens
     * are not tested on.
     */
    private static final String OK = "{\"code\":0,\"data\":{}}";
    /**
     * The bindinfo answer for a bound phone: the id packs country and number with a comma, and the
     * tests below expect the screens to show it masked as 138****1234 and to send the two parts as
     * country=86 and mobile=13800001234.
     */
    private static final String PHONE_BOUND = "{\"code\":0,\"data\":[{\"platform\":\"mobile\",\"id\":\"86,13800001234\"}]}";
    /**
     * Every controller that open() built during the current test, in opening order, including
     * screens opened partway through a flow.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Runs after each test, including a failed one, so activities and the signed-in user do not
     * carry over into the next test.
     */
    @After
    public void closeAndSignOut() {
        for (ActivityController<? extends Activity> controller : opened) {
            // setup() left each activity resumed, so the lifecycle is walked back down in order:
            // pause, then stop, then destroy.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by its own finish
            }
        }
        // Runs the work that the destroyed activities posted while the session is still in place,
        // before it is cleared below.
        ShadowLooper.idleMainLooper();
        // Paired with signIn() at the start of most tests.
        LocalApi.signOut();
    }

    /**
     * Saves a user with uid 42 and a token string through UserManager, so that screens reading the
     * current user see someone signed in.
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    /**
     * A null intent lets Robolectric build the default intent for the class. setup() runs create,
     * start and resume and makes the activity visible, and the live instance is returned so the
     * test can read its fields and bindings directly.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void permissionGroupsOpenFromPrivacyAndASwitchIsSentThenTheGroupsReload() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // One permission group, "contacts", holding one switch that is off, so the detail row
            // below starts unchecked.
            api.answer("user/getPermissions", "{\"code\":0,\"data\":{\"permission_group\":[{\"key\":\"contacts\",\"title\":\"Contacts\","
                    + "\"desc\":\"Who finds you\",\"details\":[{\"key\":\"find_me\",\"title\":\"Find me by phone\",\"switch\":false}]}]}}");
            api.answer("user/setSwitch", OK);
            PrivacyActivity privacy = open(PrivacyActivity.class, null);
            tap(privacy.getBinding().layoutSettingPermission);
            // The privacy row only records a start, so the management screen is built here from
            // that recorded intent.
            PermissionManageActivity manage = open(PermissionManageActivity.class, shadowOf(privacy).getNextStartedActivity());
            // The adapter fills only after the getPermissions answer arrives, so the test waits
            // for it before looking for rows.
            LocalApi.await("groups listed", () -> manage.adapter.getItemCount() == 1);
            // layout() gives the list a real size so that it binds a child view for row 0.
            RecyclerView groups = layout(manage.getBinding().recyclerView);
            assertEquals("Contacts", ((PermissionGroupView) groups.getChildAt(0)).binding.title.getText().toString());
            tap(groups.getChildAt(0));
            PermissionDetailActivity detail = open(PermissionDetailActivity.class, shadowOf(manage).getNextStartedActivity());
            assertEquals("Who finds you", detail.getBinding().descText.getText().toString());
            CheckBox box = layout(detail.getBinding().recyclerView).getChildAt(0).findViewById(R.id.permission_switch);
            assertFalse(box.isChecked());
            // Nothing has been sent before the tap, so the setSwitch request checked later can
            // only come from the tap.
            assertNull(api.last("user/setSwitch"));
            tap(box);
            // The first getPermissions request came when the management screen opened, so a second
            // one is taken as the reload that follows the switch.
            LocalApi.await("groups reloaded", () -> api.requests.stream().filter(r -> r.path.equals("user/getPermissions")).count() == 2);
            // The box was off, so the tap sends switch=yes; sorted() puts group, key and switch in
            // name order.
            assertEquals("group=contacts&key=find_me&switch=yes", sorted(api.last("user/setSwitch").body));
            // The detail screen's own item now holds the new value as well.
            assertTrue(detail.adapter.getItem(0).value);
        }
    }

    @Test
    public void passwordSettingFromTheSecurityScreenNeedsTheTextedCodeAndShowsAWrongOne() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("account/bindinfo", PHONE_BOUND).answer("account/sendSmsCode", OK);
            // checkVerifyCode refuses with a non-zero code; the screen is expected to answer it
            // with the toast checked further down.
            api.answer("account/checkVerifyCode", "{\"code\":200106,\"data\":{}}");
            BindAccountActivityV2 security = open(BindAccountActivityV2_.class, null);
            // phoneAccount is filled when the bindinfo answer is handled, and the password row
            // needs it.
            LocalApi.await("bound phone loaded", () -> security.phoneAccount != null);
            tap(security.passwordLayout);
            AccountSetPasswordActivity activity = open(AccountSetPasswordActivity.class, shadowOf(security).getNextStartedActivity());
            ActivityAccountSetPwdBinding b = activity.getBinding();
            // The bound number is shown masked: the first three digits, four stars, then the last
            // four.
            assertTrue(b.actionText.getText().toString().endsWith("138****1234"));
            b.confirmInput.setText("123456");
            b.passwordInput.setText("abc12345");
            // Submitting before any code was requested only shows a toast; the null check below
            // proves that nothing reached the server.
            tap(b.submitButton);
            assertEquals(activity.getString(2131821940), String.valueOf(ShadowToast.getTextOfLatestToast()));
            assertNull(api.last("account/checkVerifyCode"));
            // A tap on the title text asks for the text message code for the bound number.
            tap(b.titleText);
            LocalApi.await("code sent", () -> activity.isCodeSent);
            // The two parts of PHONE_BOUND's id are sent as separate fields.
            assertEquals("country=86&mobile=13800001234", sorted(api.last("account/sendSmsCode").body));
            tap(b.submitButton);
            // This time the request goes out, the refusal comes back as a toast, and the screen
            // stays open.
            LocalApi.await("wrong code shown", () -> activity.getString(2131820865).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals("code=123456&country=86&mobile=13800001234", sorted(api.last("account/checkVerifyCode").body));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void passwordSetWithTheRightCodeIsSentEncryptedWithTheCodesTokenAndTheScreenCloses() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The code check hands back token vt9, and resetPassword is expected to carry that
            // token.
            api.answer("account/sendSmsCode", OK).answer("account/checkVerifyCode", "{\"code\":0,\"data\":{\"token\":\"vt9\"}}");
            api.answer("account/resetPassword", OK);
            // A bare activity serves as the caller, so that start() has something to start from
            // and the test can read the intent it records.
            Activity host = open(Activity.class, null);
            AccountSetPasswordActivity.start(host, "13800001234", "86");
            AccountSetPasswordActivity activity = open(AccountSetPasswordActivity.class, shadowOf(host).getNextStartedActivity());
            ActivityAccountSetPwdBinding b = activity.getBinding();
            tap(b.titleText);
            LocalApi.await("code sent", () -> activity.isCodeSent);
            b.confirmInput.setText("654321");
            b.passwordInput.setText("abc12345");
            tap(b.submitButton);
            // The screen finishes only after resetPassword succeeds, so finishing is the signal of
            // success.
            LocalApi.await("password set", activity::isFinishing);
            String body = api.last("account/resetPassword").body;
            // The body must begin with the token from the code check, and the typed password must
            // not appear in it as plain text.
            assertTrue(body, body.startsWith("token=vt9&") && !body.contains("abc12345"));
        }
    }

    @Test
    public void protectionShowsTheMaskedPhoneAndWithoutItTheBindRowOpensThePhoneBinding() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("account/bindinfo", PHONE_BOUND);
            // account_protect yes is expected to make the security screen show set_already_caps
            // for protection.
            api.answer("user/getSettings", "{\"code\":0,\"data\":{\"account_protect\":\"yes\",\"set_password\":\"yes\"}}");
            BindAccountActivityV2 security = open(BindAccountActivityV2_.class, null);
            LocalApi.await("protection loaded", () -> security.mAccountProtect && security.phoneAccount != null);
            assertEquals(security.getString(R.string.set_already_caps), security.protectStatusText.getText().toString());
            tap(security.findViewById(R.id.protect_layout));
            AccountProtectActivity safe = open(AccountProtectActivity_.class, shadowOf(security).getNextStartedActivity());
            assertEquals(String.format(safe.getString(R.string.mobile_number_safe), "138****1234"), safe.phoneHint.getText().toString());
            // When a phone is bound, the row for binding one is hidden.
            assertEquals(View.GONE, safe.bindLayout.getVisibility());
        }
        // The server is already closed at this point; this screen is built from the generated
        // intent builder with no bound phone and an empty number, so it sends no requests.
        AccountProtectActivity unsafe = open(AccountProtectActivity_.class,
                AccountProtectActivity_.intent(RuntimeEnvironment.getApplication()).setBindStatus(false).setPhoneNumber("").get());
        assertEquals(unsafe.getString(R.string.bind_phone_for_protect), unsafe.phoneHint.getText().toString());
        tap(unsafe.bindLayout);
        ShadowActivity.IntentForResult bind = shadowOf(unsafe).getNextStartedActivityForResult();
        assertEquals(LoginBindActivity.class.getName(), bind.intent.getComponent().getClassName());
        // The bind screen is started for a result, with 6 as its "from" extra.
        assertEquals(6, bind.intent.getIntExtra("from", 0));
        // An OK result from the bind screen closes the protection screen.
        shadowOf(unsafe).receiveResult(bind.intent, Activity.RESULT_OK, null);
        assertTrue(unsafe.isFinishing());
    }

    @Test
    public void forgottenPasswordChecksTheNumberShowsARefusalAndGoesOnToTheCodeStep() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // checkMobile refuses with a non-zero code, which the screen is expected to show as
            // phone_not_use.
            api.answer("account/checkMobile", "{\"code\":200100,\"data\":{}}");
            ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
            tap(change.findViewById(R.id.txt_forget_pwd));
            // The forgotten-password link starts the phone screen, with FORGET_PASSWORD as its
            // page type.
            Intent next = shadowOf(change).getNextStartedActivity();
            assertEquals(VerifyCodeActivity.ActionType.FORGET_PASSWORD, next.getSerializableExtra("pageType"));
            shadowOf(change).getNextStartedActivityForResult(); // the same start, in the list of starts for a result
            SetPhoneNumberActivity phone = open(SetPhoneNumberActivity.class, next);
            TextView number = phone.findViewById(R.id.phone_number);
            // A seven-digit number is rejected on the device: the field is marked selected, no
            // dialog opens and no request is sent.
            number.setText("1380000");
            tap(phone.btnAction);
            assertTrue(number.isSelected());
            assertNull(dialog(phone));
            number.setText("13800001234");
            tap(phone.btnAction);
            // The full number first opens a confirmation dialog, and only its positive button
            // sends checkMobile.
            tap(dialog(phone).positiveButton);
            LocalApi.await("refusal shown", () -> shows(phone.croutonContainer, phone.getString(R.string.phone_not_use)));
            // Exactly one checkMobile request was made, which shows that the short number never
            // reached the server.
            assertEquals(1, api.requests.stream().filter(r -> r.path.equals("account/checkMobile")).count());
            // Replacing the answer makes the next check pass.
            api.answer("account/checkMobile", OK);
            tap(phone.btnAction);
            tap(dialog(phone).positiveButton);
            // peek waits without removing the start; the get below then takes it off the list.
            LocalApi.await("code step opened", () -> shadowOf(phone).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult code = shadowOf(phone).getNextStartedActivityForResult();
            assertEquals(SetPasswordActivity.class.getName(), code.intent.getComponent().getClassName());
            assertEquals("13800001234", code.intent.getStringExtra("phone"));
            assertTrue(api.last("account/checkMobile").body.contains("13800001234"));
        }
    }

    @Test
    public void aPhoneOfAPickedTwoWordCountryIsConfirmedWithItsDialingCode() throws Exception {
        // Built by hand here because no change-password screen comes before it, so the page type
        // has to be set directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPhoneNumberActivity.class)
                .putExtra("pageType", VerifyCodeActivity.ActionType.FORGET_PASSWORD);
        SetPhoneNumberActivity phone = open(SetPhoneNumberActivity.class, intent);
        tap(phone.findViewById(R.id.area_code));
        // A tap on the area code starts the country picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals("com.quaronia.live.activities.ChooseCountryActivity_", pick.intent.getComponent().getClassName());
        // what the country list hands back for a tap on United States
        shadowOf(phone).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("country", "us").putExtra("info", "United States +1").putExtra("area_code", "+1"));
        ((TextView) phone.findViewById(R.id.phone_number)).setText("2025550123");
        tap(phone.btnAction);
        String message = dialog(phone).contentView.getText().toString();
        // The confirmation ends with the picked area code and the number on a new line, joined by
        // a space.
        assertTrue(message, message.endsWith("\n+1 2025550123"));
    }

    @Test
    public void refusedCancellationListsTheFailedChecksAndGivingOneUpReloadsThem() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // audit_failure in the alert info makes the apply screen open the failure screen for a
            // result by itself, with no tap needed.
            api.answer("account/getCancellationAlertInfo", "{\"code\":0,\"data\":{\"account_is_deleted\":\"audit_failure\","
                    + "\"content\":{\"title\":\"t\",\"bold_content\":\"b\",\"normal_content\":\"n\"}}}");
            // Two checks: a failing one that offers a button and a recall type, and a passing one.
            api.answer("account/getCancellationFailureInfo", "{\"code\":0,\"data\":{\"is_passed\":\"no\",\"claim_list\":["
                    + "{\"text\":\"Coins left\",\"is_passed\":\"no\",\"sub_text\":\"You still have coins\",\"show_btn\":true,"
                    + "\"recall_type\":\"coin\",\"toast_text\":\"Give up the coins?\"},{\"text\":\"Phone bound\",\"is_passed\":\"yes\"}]}}");
            api.answer("account/recallCancellation", OK);
            CancellationApplyActivity apply = open(CancellationApplyActivity.class, null);
            LocalApi.await("failure screen opened", () -> shadowOf(apply).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult next = shadowOf(apply).getNextStartedActivityForResult();
            // The failure screen is started under request code 291.
            assertEquals(291, next.requestCode);
            CancellationFailureActivity failure = open(CancellationFailureActivity_.class, next.intent);
            LocalApi.await("checks listed", () -> failure.adapter.getItemCount() == 2);
            CancellationFailureItemView first = (CancellationFailureItemView) layout(failure.recyclerView).getChildAt(0);
            assertEquals("Coins left", first.title.getText().toString());
            // The failing check's title is marked selected.
            assertTrue(first.title.isSelected());
            Spanned action = (Spanned) first.actionText.getText();
            // The action is a clickable span inside the text, so its onClick is called directly; a
            // click on the TextView itself would not reach the span.
            action.getSpans(0, action.length(), ClickableSpan.class)[0].onClick(first.actionText);
            // Lets the dialog fragment transaction commit so that dialog() can find it.
            ShadowLooper.idleMainLooper();
            DialogAlertFragment giveUp = dialog(failure);
            assertEquals("Give up the coins?", giveUp.contentView.getText().toString());
            tap(giveUp.positiveButton);
            // A second getCancellationFailureInfo request is the reload that follows the recall.
            LocalApi.await("checks reloaded", () -> api.requests.stream().filter(r -> r.path.equals("account/getCancellationFailureInfo")).count() == 2);
            // The recall body carries only the recall_type of the check whose action was tapped.
            assertEquals("recall_type=coin", api.last("account/recallCancellation").body);
        }
    }

    @Test
    public void boundWeiboIsUnboundAfterTheConfirmationAndBindingAgainMeetsTheMissingSdk() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Besides the phone, a sina binding with id w1 is listed.
            api.answer("account/bindinfo", "{\"code\":0,\"data\":[{\"platform\":\"mobile\",\"id\":\"86,13800001234\"},"
                    + "{\"platform\":\"sina\",\"id\":\"w1\"}]}");
            api.answer("account/unbind", OK);
            BindAccountActivityV2 security = open(BindAccountActivityV2_.class, null);
            LocalApi.await("bound Weibo shown", () -> security.getString(R.string.binded).equals(security.sinaButton.getText().toString()));
            // Loading the bindings also stores the sina id in preferences.
            assertEquals("w1", PreferenceUtils.getString("weibo_id", ""));
            tap(security.sinaButton);
            tap(dialog(security).negativeButton); // the confirm button
            LocalApi.await("Weibo unbound", () -> security.getString(R.string.bind_now).equals(security.sinaButton.getText().toString()));
            assertTrue(api.last("account/unbind").body.contains("sina"));
            // With "x" as the fallback, a missing value would fail this check, so the stored id
            // has to be an empty string.
            assertEquals("", PreferenceUtils.getString("weibo_id", "x"));
            tap(security.sinaButton);
            Intent bind = shadowOf(security).getNextStartedActivity();
            // The bind screen is asked to send a broadcast through the "1" extra.
            assertEquals("1", bind.getStringExtra("isNeedBroadCast"));
            BindWeiboAccountActivity weibo = open(BindWeiboAccountActivity.class, bind);
            // No bind request follows the screen's failure.
            assertTrue(weibo.isFinishing()); // no Weibo SDK here: its sign-in reports an error
            assertNull(api.last("account/bind"));
        }
    }

    private static DialogAlertFragment dialog(FragmentActivity activity) {
        // Dialogs are looked up under the tag "CommonDialog"; findFragmentByTag gives null when
        // none is shown, which the phone-number test relies on.
        return (DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    }

    private static RecyclerView layout(RecyclerView list) {
        // Exact measure specs and a 1080 by 1920 layout make the list create and bind its visible
        // child views, so that getChildAt returns rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A form body with its fields in name order. */
    private static String sorted(String body) {
        // Example: "switch=yes&group=contacts&key=find_me" splits into three fields and sorts to
        // "group=contacts&key=find_me&switch=yes". A body with no '&' comes back unchanged.
        String[] fields = body.split("&");
        java.util.Arrays.sort(fields);
        return String.join("&", fields);
    }

    /**
     * Depth-first search of the view tree for any TextView, EditText included, whose text contains
     * the given string.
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
        // Two seconds on the shadow clock clear the guard; draining the looper after the click
        // runs whatever the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unbindingWeiboNamesTheBindingToRemove() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("account/bindinfo", "{\"code\":0,\"data\":[{\"platform\":\"mobile\",\"id\":\"86,13800001234\"},"
                    + "{\"platform\":\"sina\",\"id\":\"w1\"}]}");
            api.answer("account/unbind", OK);
            BindAccountActivityV2 security = open(BindAccountActivityV2_.class, null);
            LocalApi.await("bound Weibo shown", () -> security.getString(R.string.binded).equals(security.sinaButton.getText().toString()));
            tap(security.sinaButton);
            tap(dialog(security).negativeButton); // the confirm button
            LocalApi.await("unbind sent", () -> api.last("account/unbind") != null);
            // The unbind body is JSON here and must name the binding by its id, w1; the earlier
            // test only checks that it mentions sina.
            assertTrue(api.last("account/unbind").body, api.last("account/unbind").body.contains("\"bind_id\":\"w1\""));
        }
    }
}
