/*
 * Drives the app's screens under Robolectric against a stubbed local API. Each test registers
 * canned JSON replies with LocalApi, then reaches a screen by routing a link or starting an
 * activity. It waits with LocalApi.await for the asynchronous load, then checks the view tree, the
 * toast, the started intent or the request body the screen sent. Every activity opened goes into
 * one shared list so tearDown can unwind it; tearDown then clears young mode and signs out so that
 * state does not carry into the next test. The layout, findText and countText helpers lay the
 * decor view out at a fixed 1080x1920 size and walk it depth-first for exact texts.
 */
package com.quaronia.live.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.chat.activity.ChatDialogActivity;
import com.quaronia.live.chat.activity.ChatDialogActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.discover.view.LiveDiscoverLiveViewType2;
import com.quaronia.live.live.event.LiveBlockMeEvent;
import com.quaronia.live.main.home.fragment.HomeLiveListFragment_;
import com.quaronia.live.settings.activities.BindAccountActivityV2_;
import com.quaronia.live.settings.activities.SettingActivityV2;
import com.quaronia.live.user.teenagers.activity.YoungVerifyActivity;
import com.quaronia.live.user.vip.ui.VipHomeActivity;
import com.quaronia.live.user.vip.ui.VipSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceUtils;
import unnamed.Router;
import unnamed.UserManager;

/** Live lists opened from links, the chat dialog of a recommended user, the VIP switches and the youth-mode check, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndVipJobsTest {

    /**
     * Prefix of the links passed to route; the tests vary only the path and query after it.
     */
    private static final String HOST = "http://www.appsite.example";
    /**
     * Canned reply with two lives, ids 31 and 32 from uids 70 and 71, with an empty nextkey; the
     * screens are checked by finding their content texts, "Morning talk" and "Night piano".
     */
    private static final String TIMELINE = "{\"code\":0,\"data\":{\"layout_type\":2,\"nextkey\":\"\",\"discover\":["
            + "{\"live\":{\"id\":31,\"uid\":70,\"type\":\"live\",\"content\":\"Morning talk\",\"pic\":\"http://img.example/31.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"}}},"
            + "{\"live\":{\"id\":32,\"uid\":71,\"type\":\"live\",\"content\":\"Night piano\",\"pic\":\"http://img.example/32.jpg\",\"user_info\":{\"id\":71,\"name\":\"pianist\"}}}]}}";

    /**
     * Holds every controller built by open or added by hand, so tearDown can pause, stop and
     * destroy each one after the test, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        // Runs tasks posted while the activities were destroyed before the preference is reset and
        // the user is signed out.
        ShadowLooper.idleMainLooper();
        // Only the youth-mode test turns this on; resetting it here keeps that state out of the
        // next test.
        PreferenceUtils.putBoolean("key_young_mode", false);
        LocalApi.signOut();
    }

    /**
     * Stores a user with uid 42 and a token through UserManager, for screens that need a signed-in
     * account.
     */
    private static void signIn() {
        User me = new User();
        me.uid = 42;
        UserManager.getInstance().saveUserInfo(me, "token");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Routes the link as the app's screens do and returns the screen it starts. */
    private static Intent route(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // The router starts the screen from the application context, and the started intent may
        // only appear later.
        Router.routeUrl(link, app);
        // One-element array so the lambda can hand back the intent, since captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        LocalApi.await("a screen for " + link, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * RecyclerView items appear only after a measure and layout pass, so callers redo this on each
     * poll before searching for texts.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static int countText(View view, String text) {
        // contentEquals compares characters only, so a spanned or styled text still matches the
        // plain string.
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        // The instanceof check in the loop condition ends the recursion at leaf views. For
        // example, two channel pages each showing "Night piano" give 2.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += countText(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    /**
     * Preorder depth-first search that returns the first matching TextView, or null. The null
     * result is what the assertNull checks rely on to show a text is gone.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void liveListLinkShowsTheChannelsLivesUnderItsNameAndAsksWithItsParams() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/discoverChannel", TIMELINE);
            // The params query value is the URL-encoded form of {"type":"hot"}, and text names the
            // screen title.
            Intent intent = route(HOST + "/live_list?text=Hot&api=live/discoverChannel&params=%7B%22type%22%3A%22hot%22%7D");
            assertEquals(LiveListActivity_.class.getName(), intent.getComponent().getClassName());
            LiveListActivity_ activity = open(LiveListActivity_.class, intent);
            View root = activity.getWindow().getDecorView();
            // Lays the tree out again on each poll, because items are bound only after the reply
            // arrives.
            LocalApi.await("both lives shown", () -> { layout(root); return findText(root, "Night piano") != null; });
            assertNotNull(findText(root, "Morning talk"));
            assertEquals("Hot", String.valueOf(activity.getTitle()));
            assertEquals(View.GONE, root.findViewById(R.id.fab).getVisibility());
            String body = api.last("live/discoverChannel").body;
            // The request carries the link's params merged with the paging key, which is empty on
            // the first page.
            assertTrue(body, body.contains("\"type\":\"hot\"") && body.contains("\"nextkey\":\"\""));
            View card = findText(root, "Night piano");
            // Climbs parents from the matched text up to the card view that holds it, so the tap
            // hits that card's cover.
            while (!(card instanceof LiveDiscoverLiveViewType2)) {
                card = (View) card.getParent();
            }
            // Robolectric's network is mobile data, so the tap first asks before watching.
            com.quaronia.live.NiceApplication.mobileNetworkWatchAllowed = false;
            card.findViewById(R.id.cover).performClick();
            ShadowLooper.idleMainLooper();
            // Nothing is started yet: the tap only raised the confirmation dialog, which must be
            // confirmed first.
            assertNull(shadowOf(activity).getNextStartedActivity());
            ((com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(unnamed.CommonDialog.TAG)).positiveButton.performClick();
            Intent[] next = new Intent[1];
            LocalApi.await("the live room", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            Intent room = next[0];
            assertEquals(NiceLiveActivityV3_.class.getName(), room.getComponent().getClassName());
            // Index 1 is the position of the tapped live, the second in the reply.
            assertEquals(1, room.getIntExtra("index", -1));
            // The room gets the link's raw params string, so it can go on loading the same list.
            assertEquals("{\"type\":\"hot\"}", room.getStringExtra("param"));
        }
    }

    @Test
    public void aUserWhoBlocksMeHasHisLivesTakenOutOfTheLiveList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two lives from uid 70 and one from uid 71; the third live's id is 70. It stays on
            // screen after the block, which shows removal goes by the owner's uid, not by live id.
            api.answer("live/discoverChannel", "{\"code\":0,\"data\":{\"layout_type\":2,\"nextkey\":\"\",\"discover\":["
                    + "{\"live\":{\"id\":31,\"uid\":70,\"type\":\"live\",\"content\":\"Morning talk\",\"pic\":\"http://img.example/31.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"}}},"
                    + "{\"live\":{\"id\":32,\"uid\":70,\"type\":\"live\",\"content\":\"Evening talk\",\"pic\":\"http://img.example/32.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"}}},"
                    + "{\"live\":{\"id\":70,\"uid\":71,\"type\":\"live\",\"content\":\"Night piano\",\"pic\":\"http://img.example/70.jpg\",\"user_info\":{\"id\":71,\"name\":\"pianist\"}}}]}}");
            LiveListActivity_ activity = open(LiveListActivity_.class, route(HOST + "/live_list?text=Hot&api=live/discoverChannel&params=%7B%7D"));
            View root = activity.getWindow().getDecorView();
            LocalApi.await("the lives shown", () -> { layout(root); return findText(root, "Night piano") != null; });
            // Posting the event and idling the main looper delivers it to the screen; a fresh
            // layout is then needed before searching.
            EventBus.getDefault().post(new LiveBlockMeEvent(70));
            ShadowLooper.idleMainLooper();
            layout(root);
            assertNull(findText(root, "Morning talk"));
            assertNull(findText(root, "Evening talk"));
            assertNotNull(findText(root, "Night piano"));
        }
    }

    @Test
    public void aUserWhoBlocksMeHasHisLivesTakenOutOfTheHomeLiveChannels() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/discover", "{\"code\":0,\"data\":{\"layout_type\":2,\"nextkey\":\"\",\"discover\":["
                    + "{\"live\":{\"id\":31,\"uid\":70,\"type\":\"live\",\"content\":\"Morning talk\",\"pic\":\"http://img.example/31.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"}}},"
                    + "{\"live\":{\"id\":32,\"uid\":70,\"type\":\"live\",\"content\":\"Evening talk\",\"pic\":\"http://img.example/32.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"}}},"
                    + "{\"live\":{\"id\":70,\"uid\":71,\"type\":\"live\",\"content\":\"Night piano\",\"pic\":\"http://img.example/70.jpg\",\"user_info\":{\"id\":71,\"name\":\"pianist\"}}}]}}");
            // A plain AppCompatActivity hosts the fragment. commitNow attaches it at once, so the
            // decor view holds its views before the wait begins.
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
            opened.add(controller);
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeLiveListFragment_.builder().createFragment()).commitNow();
            View root = controller.get().getWindow().getDecorView();
            // Both channels (hot, latest) load the lives; the event comes after each has shown them.
            LocalApi.await("the lives shown in both channels", () -> { layout(root); return countText(root, "Night piano") == 2; });
            EventBus.getDefault().post(new LiveBlockMeEvent(70));
            ShadowLooper.idleMainLooper();
            layout(root);
            assertNull(findText(root, "Morning talk"));
            assertNull(findText(root, "Evening talk"));
            assertNotNull(findText(root, "Night piano"));
        }
    }

    @Test
    public void slideDiscoverLinkShowsOneChannelUnderItsTitleAndAnEmptyChannelSaysSo() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/discoverChannel", TIMELINE);
            // The channel is a JSON object whose param_serializable is itself a JSON string, hence
            // the doubled escaping; Uri.encode makes it safe as a query value.
            String channel = "{\"text\":\"Nearby\",\"api\":\"live/discoverChannel\",\"param_serializable\":\"{\\\"type\\\":\\\"nearby\\\"}\"}";
            Intent intent = route(HOST + "/slide_discover?type=8&title=Nearby&pageid=p1&channel=" + Uri.encode(channel));
            assertEquals(DiscoverLiveActivity_.class.getName(), intent.getComponent().getClassName());
            DiscoverLiveActivity_ activity = open(DiscoverLiveActivity_.class, intent);
            View root = activity.getWindow().getDecorView();
            LocalApi.await("the channel's lives", () -> { layout(root); return findText(root, "Morning talk") != null; });
            TextView title = root.findViewById(R.id.title_text);
            assertEquals("Nearby", title.getText().toString());
            // A single-channel screen hides the channel switcher but, unlike the live list, shows
            // the fab.
            assertEquals(View.GONE, root.findViewById(R.id.segment_controller).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.fab).getVisibility());
            assertTrue(api.last("live/discoverChannel").body.contains("\"type\":\"nearby\""));
            // Replacing the answer before opening a second screen with the same intent makes that
            // screen's first load come back empty.
            api.answer("live/discoverChannel", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"discover\":[]}}");
            DiscoverLiveActivity_ empty = open(DiscoverLiveActivity_.class, intent);
            LocalApi.await("the empty channel told", () -> empty.getString(R.string.no_more_content).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void chatDialogOfARecommendedUserSendsTheTrimmedMessageAndCloses() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The reply echoes the sent text; the test checks the request body, not this reply.
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":100,\"cid\":52,\"sender\":1,\"type\":\"text\",\"content\":\"Hi Bob\"}}");
            ChatDialogActivity_ dialog = openChatDialog();
            assertEquals("Bob", dialog.nameText.getText().toString());
            // Send starts disabled while the input is empty.
            assertTrue(!dialog.sendButton.isEnabled());
            // Leading and trailing spaces are set here so the body check below can show they were
            // trimmed before sending.
            dialog.commentEdit.setText("  Hi Bob ");
            assertTrue(dialog.sendButton.isEnabled());
            dialog.sendButton.performClick();
            // Closing is asynchronous after the reply, so the test waits for finishing instead of
            // idling once.
            LocalApi.await("dialog closed", dialog::isFinishing);
            JSONObject sent = new JSONObject(api.last("chat/pub").body);
            assertEquals("Hi Bob", sent.getString("content"));
            // uid is the recipient's, 88, not the signed-in user's 42, and it is sent as a string.
            assertEquals("88", sent.getString("uid"));
            assertEquals("text", sent.getString("type"));
            assertEquals(dialog.getString(R.string.chat_send_successfully), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void chatDialogShowsTheSensitiveWordRefusalAndCloses() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // A non-zero error code with a message; the dialog shows its own refusal text rather
            // than this message.
            api.answer("chat/pub", "{\"code\":100304,\"msg\":\"sensitive\"}");
            ChatDialogActivity_ dialog = openChatDialog();
            dialog.commentEdit.setText("bad word");
            dialog.sendButton.performClick();
            LocalApi.await("dialog closed", dialog::isFinishing);
            assertEquals(dialog.getString(R.string.have_sensitive), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void vipSwitchesOpenFromVipHomeAndATappedSwitchIsSentAndKept() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two switches: r1 is valid with switch 1, r2 is not valid with switch 2.
            api.answer("distinguished/getSwitchSettings", "{\"code\":0,\"data\":{\"list\":["
                    + "{\"rights_id\":\"r1\",\"switch\":1,\"is_valid\":true,\"switch_type\":\"hide_visit\","
                    + "\"switch_name\":{\"cn\":\"Hide visits\",\"kk\":\"Hide visits\",\"ug\":\"Hide visits\"},\"switch_desc\":{\"cn\":\"Nobody sees you\",\"kk\":\"Nobody sees you\",\"ug\":\"Nobody sees you\"}},"
                    + "{\"rights_id\":\"r2\",\"switch\":2,\"is_valid\":false,\"switch_type\":\"gold_name\","
                    + "\"switch_name\":{\"cn\":\"Gold name\",\"kk\":\"Gold name\",\"ug\":\"Gold name\"}}]}}");
            api.answer("distinguished/setSwitch", "{\"code\":0,\"data\":{}}");
            VipHomeActivity home = open(VipHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipHomeActivity.class));
            home.getBinding().tvSetting.performClick();
            // The settings screen starts synchronously on the click, so no wait is needed here.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(VipSettingActivity.class.getName(), next.getComponent().getClassName());
            VipSettingActivity settings = open(VipSettingActivity.class, next);
            RecyclerView list = settings.binding.recyclerView;
            // The adapter is set or filled after the reply, so the wait checks both that it exists
            // and that it holds exactly two rows.
            LocalApi.await("the switches", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            layout(list);
            View first = list.getLayoutManager().findViewByPosition(0);
            CheckBox second = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.checkbox);
            assertNotNull(findText(first, "Nobody sees you"));
            // The invalid row shows unchecked and cannot be toggled, though its switch value is 2.
            assertTrue(!second.isChecked() && !second.isEnabled());
            CheckBox box = first.findViewById(R.id.checkbox);
            // The valid row with switch 1 starts unchecked.
            assertTrue(!box.isChecked());
            box.performClick();
            // The preference key ends with the row's switch_type, hide_visit, and turns true once
            // the change is kept.
            LocalApi.await("the switch kept", () -> PreferenceUtils.getBoolean("key_vip_switch_hide_visit", false));
            String body = api.last("distinguished/setSwitch").body;
            // The body is form-encoded, and the tapped box sends switch=2 for rights r1.
            assertTrue(body, body.contains("rights_id=r1") && body.contains("switch=2"));
            assertEquals(settings.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void youthModeAsksTheCodeBeforeTheAccountPageAndAWrongOneIsClearedForRetyping() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // An empty bind list is enough for the account screen to open.
            api.answer("account/bindinfo", "{\"code\":0,\"data\":[]}");
            signIn();
            PreferenceUtils.putBoolean("key_young_mode", true);
            SettingActivityV2 settings = open(SettingActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivityV2.class));
            settings.getBinding().layoutSettingAccount.performClick();
            // The account tap starts the code check for a result instead of opening the account
            // page directly.
            ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
            assertEquals(YoungVerifyActivity.class.getName(), asked.intent.getComponent().getClassName());
            YoungVerifyActivity verify = open(YoungVerifyActivity.class, asked.intent);
            // The failing answer is registered before typing, because setting the text alone
            // submits the code; no button is tapped.
            api.answer("task/cancelTask", "{\"code\":310002,\"msg\":\"wrong\"}");
            verify.getBinding().splitEditText.setText("1111");
            // A wrong code empties the input so it can be typed again.
            LocalApi.await("the wrong code cleared", () -> verify.getBinding().splitEditText.getText().length() == 0);
            assertEquals(verify.getString(R.string.teenager_mode_verify_failed), ShadowToast.getTextOfLatestToast());
            api.answer("task/cancelTask", "{\"code\":0,\"data\":{}}");
            verify.getBinding().splitEditText.setText("2580");
            // A zero code finishes the check with RESULT_OK.
            LocalApi.await("the code accepted", verify::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
            // The cancel request is form-encoded, starting with its flag field.
            assertTrue(api.last("task/cancelTask").body.startsWith("flag="));
            // Robolectric does not pass results between separately built activities, so the
            // check's result is fed back to the settings screen by hand.
            shadowOf(settings).receiveResult(asked.intent, Activity.RESULT_OK, null);
            // Only after the OK result does the settings screen open the account-binding page.
            assertEquals(BindAccountActivityV2_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A signed-in user taps the chat button of a recommended user, Bob (uid 88). */
    private ChatDialogActivity_ openChatDialog() {
        signIn();
        User bob = new User();
        bob.uid = 88;
        bob.name = "Bob";
        // A bare Activity is enough as the host that the dialog is started from.
        Activity host = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ChatDialogActivity.startActivity(host, bob);
        // startActivity only records the intent under Robolectric, so the dialog is built and
        // opened from it here.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatDialogActivity_.class.getName(), intent.getComponent().getClassName());
        return open(ChatDialogActivity_.class, intent);
    }
}
