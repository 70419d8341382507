/*
 * Robolectric tests drive the settings screens (privacy switches, blacklist, password reset by
 * phone, feedback, general settings) against a LocalApi stub. Each endpoint's reply is registered
 * with answer(), and the last request it received is read back with last(). Most tests first sign
 * in through the UserManager singleton, then build the activity and act on views through tap().
 * Because the screens load and send asynchronously, the tests wait for results with
 * LocalApi.await. signOut runs after every test, and tests that change shared static state undo it
 * in a finally block.
 */
package com.quaronia.live.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivitySettingGeneralBinding;
import com.quaronia.live.databinding.ActivitySettingPrivacyBinding;
import com.quaronia.live.fragments.ShowBlackListFragment;
import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.PreferenceUtils;
import unnamed.PublishManager;
import unnamed.StorageDirs;
import unnamed.UserManager;
import unnamed.WorkerPool;

/** The jobs of the privacy settings, the blacklist and resetting the password by phone, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * A success envelope with code 0 and an empty data object, for endpoints whose reply content
     * the tests never read.
     */
    private static final String OK = "{\"code\":0,\"data\":{}}";

    @After
    public void signOut() {
        // Runs after every test, pairing with signIn, whose saved user lives in the UserManager
        // singleton that outlives a single test.
        LocalApi.signOut();
    }

    /**
     * The uid 42 saved here is what the request-body assertions look for as uid=42 or "42".
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    @Test
    public void privacySwitchesShowTheServersValuesAndATapIsSentAndStored() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // chat_limit is "no" and private_account is "no"; the test expects the first to show
            // as an unchecked cbAllowChat and the second to become "yes" when tapped.
            api.answer("user/getSettings", "{\"code\":0,\"data\":{\"mobile_find\":\"yes\",\"chat_limit\":\"no\","
                    + "\"only_friend_at\":\"yes\",\"allow_friends_behavior\":\"yes\",\"private_account\":\"no\"}}");
            api.answer("user/updateOption", OK);
            ActivitySettingPrivacyBinding b = Robolectric.buildActivity(PrivacyActivity.class).setup().get().getBinding();
            // Settings arrive asynchronously, so the test waits for the checkbox rather than
            // asserting it at once; the stored preference is then expected to match the server's
            // value.
            LocalApi.await("server values shown", () -> !b.cbAllowChat.isChecked());
            assertFalse(PreferenceUtils.getBoolean("ps_allow_chat", true));
            tap(b.cbPrivate);
            LocalApi.await("switch sent", () -> api.last("user/updateOption") != null);
            String body = api.last("user/updateOption").body;
            // The body is form-encoded, so each field is matched as name=value; the message shows
            // the whole body if the check fails.
            assertTrue(body, body.contains("option=private_account") && body.contains("value=yes") && body.contains("uid=42"));
            assertTrue(PreferenceUtils.getBoolean("ps_private_account", false));
        }
    }

    @Test
    public void privacySwitchTheServerRefusesFlipsBackAndStoresTheOldValue() throws Exception {
        signIn();
        // No getSettings answer is registered, so the switch's starting state comes only from this
        // stored preference.
        PreferenceUtils.putBoolean("ps_at", true);
        try (LocalApi api = new LocalApi()) {
            api.answer("user/updateOption", "{\"code\":500,\"msg\":\"busy\"}");
            ActivitySettingPrivacyBinding b = Robolectric.buildActivity(PrivacyActivity.class).setup().get().getBinding();
            assertTrue(b.cbAllowAt.isChecked());
            tap(b.cbAllowAt);
            // Right after the tap, the preference already holds the new value, before the server
            // has answered.
            assertFalse(PreferenceUtils.getBoolean("ps_at", true));
            LocalApi.await("switch flipped back", b.cbAllowAt::isChecked);
            assertTrue(api.last("user/updateOption").body.contains("value=no"));
            assertTrue(PreferenceUtils.getBoolean("ps_at", false));
        }
    }

    @Test
    public void blacklistOpensFromPrivacyAndListsTheBlockedUsers() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Three entries are returned, but one has id 0, and the wait below expects only 2
            // rows, so that entry is left out of the list.
            api.answer("social/defriendingUser", "{\"code\":0,\"data\":{\"userinfos\":[{\"id\":5,\"name\":\"Bo\"},"
                    + "{\"id\":6,\"name\":\"Cy\"},{\"id\":0,\"name\":\"nobody\"}],\"nextkey\":\"\"}}");
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
            tap(privacy.getBinding().rlBlacklist);
            // Robolectric records the started intent instead of launching it; the blacklist
            // activity is then built from that same intent.
            Intent next = shadowOf(privacy).getNextStartedActivity();
            assertEquals(BlackListActivity_.class.getName(), next.getComponent().getClassName());
            BlackListActivity list = Robolectric.buildActivity(BlackListActivity_.class, next).setup().get();
            // Idling commits the pending fragment transaction, so findFragmentById can find the
            // list fragment.
            ShadowLooper.idleMainLooper();
            ShowBlackListFragment fragment = (ShowBlackListFragment) list.getSupportFragmentManager().findFragmentById(R.id.frame);
            LocalApi.await("blocked users listed", () -> fragment.listAdapter.getCount() == 2);
            // This body is JSON, and the page size is sent as the string "20".
            assertEquals("20", new JSONObject(api.last("social/defriendingUser").body).getString("limit"));
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheVerifiedCodesToken() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The token "vt1" returned by the code check must reappear in the reset request,
            // linking the two calls in order.
            api.answer("account/checkVerifyCode", "{\"code\":0,\"data\":{\"token\":\"vt1\"}}");
            api.answer("account/resetPassword", OK);
            SetPasswordActivity activity = startSetPassword();
            ((EditText) activity.findViewById(R.id.verification_code)).setText("123456");
            ((EditText) activity.findViewById(R.id.password)).setText("abc12345");
            tap(activity.btnAction);
            // isFinishing turns true once the activity calls finish after the reset reply.
            LocalApi.await("password reset", activity::isFinishing);
            JSONObject check = new JSONObject(api.last("account/checkVerifyCode").body);
            assertEquals("13800000000", check.getString("mobile"));
            assertEquals("86", check.getString("country"));
            assertEquals("123456", check.getString("code"));
            JSONObject reset = new JSONObject(api.last("account/resetPassword").body);
            assertEquals("vt1", reset.getString("token"));
            // The new password must not be sent as typed; the test checks only that it was
            // changed, not how.
            assertNotEquals("abc12345", reset.getString("newp"));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void feedbackOfAChosenCategoryIsSentAndTheScreenCloses() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("common/userfeedback", OK);
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ListView list = activity.feedbackListView;
            // measure(0, 0) passes UNSPECIFIED specs, and the layout at 1080x4000 makes the
            // ListView create its rows; without a layout pass, getChildAt returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            // The tap goes to the first child of row 6, which selects that category.
            tap(((ViewGroup) list.getChildAt(6)).getChildAt(0)); // the suggestion category
            // A second layout after the tap refreshes the rows before the row's third child, an
            // EditText, is read.
            list.layout(0, 0, 1080, 4000);
            ((EditText) ((ViewGroup) list.getChildAt(6)).getChildAt(2)).setText("More filters please");
            tap(activity.btnAction);
            LocalApi.await("feedback sent", activity::isFinishing);
            JSONObject body = new JSONObject(api.last("common/userfeedback").body);
            assertEquals("More filters please", body.getString("content"));
            // get keeps the field's JSON type, so the category's type value must match exactly,
            // not just as text.
            assertEquals(activity.feedbackItems.get(6).type, body.get("feedtype"));
            assertEquals("42", body.getString("uid"));
        }
    }

    /**
     * Starts the password screen in forget-password mode with country "86" and phone
     * "13800000000", the values the code check request must echo.
     */
    private static SetPasswordActivity startSetPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("country", "86").putExtra("phone", "13800000000")
                .putExtra("pageType", VerifyCodeActivity.ActionType.FORGET_PASSWORD);
        return Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
    }

    /**
     * A depth-first search that returns true on the first TextView in the tree whose text equals
     * the given string, and false if none does.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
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
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Idling runs whatever the click posted to the main looper, so assertions made right after
        // tap() see its effects.
        ShadowLooper.idleMainLooper();
    }

    /** A published video's file, written with the given text, goes through the publish queue. */
    private static void publishVideo(String content) throws Exception {
        // The text's byte length identifies each copy in the gallery: "on" gives 2 bytes and
        // "off!" gives 4, so the two publishes can't be confused.
        File source = File.createTempFile("clip", ".mp4");
        Files.write(source.toPath(), content.getBytes());
        VideoOperationState state = new VideoOperationState();
        state.sourceUri = Uri.fromFile(source);
        PublishManager.getInstance().publish(state, null, 0);
    }

    /** How many gallery copies of a video file of this length there are. */
    private static long galleryCopies(long length) {
        File[] files = StorageDirs.getDirectory("nice").listFiles();
        // listFiles gives null when the directory doesn't exist, and that case counts as zero
        // copies.
        return files == null ? 0 : Arrays.stream(files).filter(f -> f.length() == length).count();
    }

    @Test
    public void savingToTheGalleryTurnedOffKeepsAPublishedVideoOutOfTheGallery() throws Exception {
        signIn();
        // Saving starts on, so the checkbox is expected checked and the first publish should
        // produce a gallery copy.
        PreferenceUtils.putBoolean("save_picture_to_gallery", true);
        try (LocalApi api = new LocalApi()) {
            GeneralSettingActivity settings = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
            CheckBox save = ((ActivitySettingGeneralBinding) settings.getBinding()).checkBox3;
            LocalApi.await("the stored setting shown", save::isChecked);
            publishVideo("on");
            // Publishing runs in the background, so the test polls until exactly one 2-byte copy
            // appears.
            LocalApi.await("the gallery copy while on", () -> galleryCopies(2) == 1);
            tap(save);
            assertFalse(save.isChecked());
            publishVideo("off!");
            ThreadPoolExecutor pool = (ThreadPoolExecutor) WorkerPool.executor;
            // A missing copy can't be waited for, so the test waits until the worker pool has no
            // running or queued tasks before asserting there is no 4-byte copy.
            LocalApi.await("the publish work done", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            assertEquals(0, galleryCopies(4));
        } finally {
            PublishManager.getInstance().requests.clear(); // the queue is static: later tests start empty
        }
    }

    @Test
    public void watermarkTurnedOffWithoutNetworkFlipsBackOnAndStaysStoredOn() throws Exception {
        signIn();
        // Watermark starts on, so the tap below is an attempt to turn it off.
        PreferenceUtils.putString("key_config_use_watermark", "yes");
        try (LocalApi api = new LocalApi()) {
            GeneralSettingActivity settings = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
            CheckBox watermark = ((ActivitySettingGeneralBinding) settings.getBinding()).checkBox;
            LocalApi.await("the stored setting shown", watermark::isChecked);
            // Clearing the active network makes the connectivity check fail when the switch is
            // tapped.
            shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            tap(watermark);
            // Without a network, the checkbox is back to checked right after the tap, and the
            // stored value is still "yes".
            assertTrue(watermark.isChecked());
            assertEquals("yes", PreferenceUtils.getString("key_config_use_watermark", "no"));
        } finally {
            // Removes the key so later tests don't start with the watermark setting set.
            PreferenceUtils.remove("key_config_use_watermark");
        }
    }
}
