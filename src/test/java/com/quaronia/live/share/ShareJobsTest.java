/*
 * Robolectric tests drive the share sheet against a LocalApi stub: a replay's share button, shows
 * from the home feed and a single-show screen, deleting one's own content from the sheet, inviting
 * friends, and sharing a profile to a friend. A test opens activities through open(), which
 * records their controllers so tearDown can destroy them. tearDown also restores the
 * SharePlatforms menu saved in keepSharePlatforms and resets the self uid if the test signed in. A
 * sheet is found as the application's latest PopupWindow and laid out by layOut; its channels are
 * read from the adapter's items2, and cells are tapped with real touch events.
 */
package com.quaronia.live.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.activities.InviteFriendsActivity_;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.activities.ProfileActivityV2;
import com.quaronia.live.activities.ProfileActivityV2_;
import com.quaronia.live.activities.QQShareProxyActivity_;
import com.quaronia.live.data.adapters.PopupShareAdapter;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogProfileShareFragment;
import com.quaronia.live.live.activities.NiceLiveReplayActivity_;
import com.quaronia.live.live.view.NiceLiveReplayInfoView;
import com.quaronia.live.main.home.fragment.item.FeedImagesFragment;
import com.quaronia.live.share.popups.view.ShareChannelItemView;
import com.quaronia.live.show.activity.ShareCollectCallback;
import com.quaronia.live.show.activity.ShowListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.LiveMessageHelper;
import unnamed.NetworkSettings;
import unnamed.PreferenceUtils;
import unnamed.PrivacyManager;
import unnamed.ShareChannel;
import unnamed.UserManager;

/**
 * The share sheet (a replay's share button, a show's share), its channels, sharing a profile to a friend and inviting
 * friends, against a local API server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Controllers of every activity the test opened, in opening order, so tearDown can take each
     * through its end of life.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by signIn, so tearDown only resets LiveMessageHelper's self uid after a test that signed
     * in.
     */
    private boolean signedIn;

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop, then destroy follows the lifecycle order an activity must pass through
            // to end.
            controller.pause().stop().destroy();
        }
        // Runs any work the destroyed activities posted before the shared state is reset.
        ShadowLooper.idleMainLooper();
        // Tests replace SharePlatforms.instance with setInstance, and a parsed launch config can
        // replace it too; putting the saved menu back keeps it from leaking into the next test.
        SharePlatforms.setInstance(sharePlatforms);
        LocalApi.signOut();
        if (signedIn) {
            LiveMessageHelper.getInstance().setSelfUid(0);
        }
    }

    /** The share menu of the remote config before the test. */
    private SharePlatforms sharePlatforms;

    @Before
    public void keepSharePlatforms() {
        // Runs before each test, capturing the menu before anything in the test can replace it.
        sharePlatforms = SharePlatforms.instance;
    }

    private void signIn(long uid) {
        User me = new User();
        me.uid = uid;
        me.name = "Me";
        UserManager.getInstance().saveUserInfo(me, "token");
        signedIn = true;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The replay 21 of owner, with the share texts the server gives, and the share menu of the remote config. */
    private NiceLiveReplayActivity_ openReplay(LocalApi api, long owner) throws Exception {
        // The menu gives a viewer of someone else's replay three channels, and the owner of the
        // replay two.
        SharePlatforms.setInstance(LoganSquare.parse("{\"live_replay_other\":[\"wechat_contact\",\"qq\",\"link\"],"
                + "\"live_replay_me\":[\"wechat_contact\",\"link\"]}", SharePlatforms.class));
        // The owner's uid appears both as the replay's uid and in user_info. Only the weibo
        // entry's url has no query, and that bare url is what the copy-link test expects on the
        // clipboard.
        api.answer("live/info", "{\"code\":0,\"data\":{\"id\":21,\"uid\":" + owner + ",\"audience_accum_num\":0,"
                + "\"pic\":\"http://img.example/21.jpg\",\"user_info\":{\"id\":" + owner + ",\"name\":\"singer\"},\"content\":\"Rainy jazz\","
                + "\"share_info\":{\"weibo\":{\"en\":{\"text\":\"Rainy jazz\",\"url\":\"http://share.example/live/21\"}},"
                + "\"wechat_contact\":{\"en\":{\"text\":\"Rainy jazz\",\"url\":\"http://share.example/live/21?wx\"}},"
                + "\"qq\":{\"en\":{\"text\":\"Rainy jazz\",\"url\":\"http://share.example/live/21?qq\"}}}}}");
        Intent intent = NiceLiveReplayActivity_.intent(RuntimeEnvironment.getApplication()).putLid(21).get();
        NiceLiveReplayActivity_ activity = open(NiceLiveReplayActivity_.class, intent);
        // The replay info view's live field is filled once live/info has been answered and parsed;
        // the sheet needs it.
        LocalApi.await("the replay loaded", () -> ((NiceLiveReplayInfoView) activity.findViewById(R.id.cv_live_replay_info)).live != null);
        return activity;
    }

    /** Taps the share button of the replay and gives the sheet's grid, laid out. */
    private static RecyclerView openSheet(NiceLiveReplayActivity_ activity) {
        ((NiceLiveReplayInfoView) activity.findViewById(R.id.cv_live_replay_info)).forwardButton.performClick();
        ShadowLooper.idleMainLooper();
        // The button shows the sheet as a PopupWindow, so it is taken from the application's
        // latest popup rather than from the activity.
        return layOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** The grid of the shown sheet, laid out. */
    private static RecyclerView layOut(PopupWindow popup) {
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Width is exactly 1080 and height at most 1920; the layout then uses the measured height,
        // so the RecyclerView binds its cells and findViewByPosition can return them.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content.findViewById(R.id.recycler_view);
    }

    /**
     * Returns the first DialogAlertFragment in the activity's fragment manager, or null when none
     * is shown.
     */
    private static DialogAlertFragment alert(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogAlertFragment) {
                return (DialogAlertFragment) f;
            }
        }
        return null;
    }

    private static List<ShareChannel> channels(RecyclerView grid) {
        List<ShareChannel> channels = new ArrayList<>();
        // items2 holds the sheet's items in grid order, so list positions match adapter positions.
        for (PopupShareAdapter.ShareItem item : ((PopupShareAdapter) grid.getAdapter()).items2) {
            channels.add(item.channel);
        }
        return channels;
    }

    /** Taps the channel's cell as a finger does: down and up on it. */
    private static void tap(RecyclerView grid, ShareChannel channel) {
        // A channel missing from the grid gives index -1, and then no cell is found.
        View cell = grid.getLayoutManager().findViewByPosition(channels(grid).indexOf(channel));
        // Aims at the cell's centre, in the grid's own coordinates.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a click inside the RecyclerView's
        // touch handling, rather than calling performClick on the cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void replaySheetListsTheConfiguredChannelsAndCopyLinkPutsTheReplaysLinkOnTheClipboard() throws Exception {
        // The viewer's uid 1 differs from the owner 70, so the menu for someone else's replay
        // applies.
        signIn(1);
        try (LocalApi api = new LocalApi()) {
            NiceLiveReplayActivity_ activity = openReplay(api, 70);
            RecyclerView grid = openSheet(activity);
            // The three configured channels appear in config order, with REPORT added after them.
            assertEquals(Arrays.asList(ShareChannel.WECHAT_CONTACTS, ShareChannel.QQ, ShareChannel.LINK, ShareChannel.REPORT), channels(grid));
            // Position 2 is the LINK cell, which shows a title and an icon with its photo hidden.
            ShareChannelItemView linkCell = (ShareChannelItemView) grid.getLayoutManager().findViewByPosition(2);
            assertEquals(activity.getString(R.string.copy_link), String.valueOf(linkCell.title.getText()));
            assertTrue(linkCell.icon.getDrawable() != null && linkCell.photo.getVisibility() == View.GONE);
            tap(grid, ShareChannel.LINK);
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://share.example/live/21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue(ShadowToast.showedToast(activity.getString(R.string.share_link_copied)));
            assertEquals(activity.getString(R.string.live_replay_share_success), ShadowToast.getTextOfLatestToast());
            // Copying the link also dismisses the sheet.
            assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        }
    }

    /** The page of the show among the fragments and theirs, its view made, or null. */
    private static FeedImagesFragment pageOf(long showId, List<Fragment> fragments) {
        // Searches depth-first; each fragment is checked first, then the child fragments of those
        // that are added. A page counts only once its view exists.
        for (Fragment f : fragments) {
            if (f instanceof FeedImagesFragment && f.getView() != null && ((FeedImagesFragment) f).getShow().id == showId) {
                return (FeedImagesFragment) f;
            }
            FeedImagesFragment page = f.isAdded() ? pageOf(showId, f.getChildFragmentManager().getFragments()) : null;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // in legacy graphics the share picture's drawee is never made visible, so never loads
    public void showSharedFromTheHomeFeedOpensTheSheetWithTheLaunchConfigsChannelsAndCopyLinkCopiesTheShowsLink() throws Exception {
        signIn(1);
        PrivacyManager.agreePublishPrivacy();
        try (LocalApi api = new LocalApi()) {
            // The launch config sets only the photo_normal_other menu, which a photo by another
            // user uses.
            api.answer("common/launch", "{\"code\":0,\"data\":{\"proto_version\":\"2\",\"block_version\":\"2\",\"config\":{"
                    + "\"share_platform\":{\"photo_normal_other\":[\"wechat_contact\",\"link\"]}}}}");
            api.answer("feed/selectionList", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":[{\"show\":{\"id\":3,\"type\":\"photo\","
                    + "\"content\":\"Pier at dusk\",\"like_num\":0,\"is_like\":\"no\",\"user_info\":{\"id\":7,\"name\":\"Ann\"},"
                    + "\"images\":[{\"imgid\":3,\"pic_url\":\"http://" + System.getProperty(NetworkSettings.HOST_PROPERTY) + "/pictures/show1.png\"}],"
                    + "\"share_info\":{\"wechat_contact\":{\"en\":{\"text\":\"Pier at dusk\",\"url\":\"http://share.example/show/3\"}}}}}]}}");
            MainActivity_ main = open(MainActivity_.class, MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
            // The launch reply is applied asynchronously; waiting for "link" to be present shows
            // the new menu is in place.
            LocalApi.await("the launch config's channels", () -> SharePlatforms.instance.photoNormalOther.contains("link"));
            // A one-element array lets the lambda store the page it found for use after the wait.
            FeedImagesFragment[] page = {null};
            LocalApi.await("the show's page", () -> (page[0] = pageOf(3, main.getSupportFragmentManager().getFragments())) != null);
            page[0].getView().findViewById(R.id.ll_share).performClick();
            // The sheet waits for the show's picture, drawn into the share picture (the clock runs on meanwhile).
            LocalApi.await("the share sheet", () -> {
                // Each poll moves the looper clock forward 100 ms, so delayed work such as loading
                // the picture can run.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return sheet != null && sheet.isShowing();
            });
            RecyclerView grid = layOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            // For a photo, MORE comes after the configured channels and before REPORT, unlike in
            // the replay sheet.
            assertEquals(Arrays.asList(ShareChannel.WECHAT_CONTACTS, ShareChannel.LINK, ShareChannel.MORE, ShareChannel.REPORT), channels(grid));
            tap(grid, ShareChannel.LINK);
            ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://share.example/show/3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue(ShadowToast.showedToast(main.getString(R.string.share_link_copied)));
        }
    }

    @Test
    public void liveOfAnotherUserThatIsNotPublicSharedFromTheHomeFeedOffersOnlyReport() throws Exception {
        signIn(1);
        PrivacyManager.agreePublishPrivacy();
        try (LocalApi api = new LocalApi()) {
            api.answer("common/launch", "{\"code\":0,\"data\":{\"proto_version\":\"2\",\"block_version\":\"2\",\"config\":{"
                    + "\"share_platform\":{\"sticker_detail\":[\"qq\"]}}}}");
            // The shared live's owner is 7, not the viewer 1, and it has visibility 0; the
            // configured sticker_detail menu doesn't apply to it.
            api.answer("feed/selectionList", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":[{\"live_share\":{\"id\":9,\"user\":{\"uid\":1,\"name\":\"Me\"},"
                    + "\"live\":{\"id\":21,\"uid\":7,\"visibility\":0,\"pic\":\"http://img.example/21.jpg\",\"user_info\":{\"id\":7,\"name\":\"singer\"},\"content\":\"Rainy jazz\","
                    + "\"share_info\":{\"wechat_contact\":{\"en\":{\"text\":\"Rainy jazz\",\"url\":\"http://share.example/live/21?wx\"}},"
                    + "\"qq\":{\"en\":{\"text\":\"Rainy jazz\",\"url\":\"http://share.example/live/21?qq\"}}}}}}]}}");
            MainActivity_ main = open(MainActivity_.class, MainActivity_.intent(RuntimeEnvironment.getApplication()).get());
            // Waits on the stickerDetail list to know the launch config has been applied before
            // opening the feed item.
            LocalApi.await("the launch config's channels", () -> Arrays.asList("qq").equals(SharePlatforms.instance.stickerDetail));
            View[] share = {null};
            // isShown also requires every ancestor to be visible, so the button is only clicked
            // once it is really on screen.
            LocalApi.await("the shared live's share button", () -> (share[0] = main.findViewById(R.id.ll_share)) != null && share[0].isShown());
            share[0].performClick();
            ShadowLooper.idleMainLooper();
            // Only REPORT is offered for this item.
            assertEquals(Arrays.asList(ShareChannel.REPORT), channels(layOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())));
        }
    }

    @Test
    public void channelsWhoseAppIsNotInstalledSaySo() throws Exception {
        signIn(1);
        try (LocalApi api = new LocalApi()) {
            NiceLiveReplayActivity_ activity = openReplay(api, 70);
            // Robolectric reports no other apps as installed, so each external channel shows a
            // not-installed toast. The sheet is reopened before each tap because a tap closes it.
            tap(openSheet(activity), ShareChannel.WECHAT_CONTACTS);
            assertEquals(String.format(activity.getString(R.string.share_external_has_not_install), activity.getString(R.string.share_name_weixin)),
                    ShadowToast.getTextOfLatestToast());
            tap(openSheet(activity), ShareChannel.QQ);
            assertEquals(activity.getString(R.string.qq_uninstalled), ShadowToast.getTextOfLatestToast());
            // Neither tap starts an activity.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void deletingOnesOwnReplayFromTheSheetAsksThenSendsTheDelete() throws Exception {
        // The viewer's uid equals the owner 70, so the owner's menu applies, with DELETE added
        // instead of REPORT.
        signIn(70);
        try (LocalApi api = new LocalApi()) {
            api.answer("live/delReplay", "{\"code\":0,\"data\":{}}");
            NiceLiveReplayActivity_ activity = openReplay(api, 70);
            RecyclerView grid = openSheet(activity);
            assertEquals(Arrays.asList(ShareChannel.WECHAT_CONTACTS, ShareChannel.LINK, ShareChannel.DELETE), channels(grid));
            tap(grid, ShareChannel.DELETE);
            DialogAlertFragment confirm = alert(activity);
            assertEquals(activity.getString(R.string.delete_the_live), String.valueOf(confirm.titleView.getText()));
            // Nothing is sent until the confirm dialog's positive button is pressed.
            confirm.positiveButton.performClick();
            LocalApi.await("the delete answered", () -> activity.getString(R.string.operate_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            String body = api.last("live/delReplay").body;
            // Accepts either a JSON or a form-encoded body, as long as it carries lid 21.
            assertTrue(body, body.contains("\"lid\":21") || body.contains("lid=21"));
        }
    }

    @Test
    public void invitingByQqSendsTheServersInviteWithTheUsersIdAndByWechatWithoutTheAppSaysSo() throws Exception {
        signIn(42);
        try (LocalApi api = new LocalApi()) {
            // The invite url already has a query, so the user's id must be appended with & rather
            // than ?.
            api.answer("common/getinvitefriendsdoc", "{\"code\":0,\"data\":{\"qq\":{\"en\":\"Join me\",\"cn\":\"Join me\",\"url\":\"http://invite.example/?a=1\"}}}");
            Activity activity = open(InviteFriendsActivity_.class, new Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity_.class));
            // String.valueOf turns a missing preference into "null", so the check is false instead
            // of throwing.
            LocalApi.await("the invite text stored", () -> String.valueOf(PreferenceUtils.getString("invite_friends_doc")).contains("Join me"));
            activity.findViewById(R.id.layout_qq).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(QQShareProxyActivity_.class.getName(), next.getComponent().getClassName());
            ShareRequest invite = next.getParcelableExtra("shareRequest");
            // The invite goes out with the server's url, uid=42 appended, and the server's text as
            // its description.
            assertEquals("http://invite.example/?a=1&uid=42", invite.url);
            assertEquals("Join me", invite.description);
            activity.findViewById(R.id.layout_wechat).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(String.format(activity.getString(R.string.share_external_has_not_install), activity.getString(R.string.share_name_weixin)),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void deletingOnesOwnShowFromItsSheetAsksThenSendsTheShowsId() throws Exception {
        signIn(1);
        try (LocalApi api = new LocalApi()) {
            api.answer("show/del", "{\"code\":0,\"data\":{}}");
            // The owner's photo menu lists two channels; MORE, DOWNLOAD and DELETE are added after
            // them for one's own show.
            SharePlatforms.setInstance(LoganSquare.parse("{\"photo_normal_me\":[\"wechat_contact\",\"link\"]}", SharePlatforms.class));
            // The show is parsed as a Show.Pojo and turned into a Show; its owner's id 1 matches
            // the signed-in user.
            Show show = Show.valueOf(LoganSquare.parse("{\"id\":5,\"type\":\"photo\",\"user_info\":{\"id\":1,\"name\":\"Me\"},"
                    + "\"images\":[{\"pic_url\":\"http://img.example/5.jpg\"}],"
                    + "\"share_info\":{\"wechat_contact\":{\"en\":{\"text\":\"My photo\",\"url\":\"http://share.example/show/5\"}}}}", Show.Pojo.class));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowListActivity.class)
                    .putExtra(ShowListActivity.INTENT_KEY_SINGLE, true).putExtra(ShowListActivity.INTENT_KEY_SHOW_ID, 5L);
            ShowListActivity activity = open(ShowListActivity.class, intent);
            new ShareCollectCallback(activity, show).invoke(Uri.parse("file:///tmp/share5.jpg")); // the share picture made
            RecyclerView grid = layOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            assertEquals(Arrays.asList(ShareChannel.WECHAT_CONTACTS, ShareChannel.LINK, ShareChannel.MORE, ShareChannel.DOWNLOAD, ShareChannel.DELETE), channels(grid));
            tap(grid, ShareChannel.DELETE);
            DialogAlertFragment confirm = alert(activity);
            assertEquals(activity.getString(R.string.delete_prompt), String.valueOf(confirm.contentView.getText()));
            confirm.positiveButton.performClick();
            LocalApi.await("the delete answered", () -> activity.getString(R.string.delete_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            String body = api.last("show/del").body;
            // The show id may be sent form-encoded or as a JSON string.
            assertTrue(body, body.contains("sid=5") || body.contains("\"sid\":\"5\""));
        }
    }

    @Test
    public void profileSharedToAFriendIsSentAsAUserCardWithTheTypedWords() throws Exception {
        signIn(1);
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":7,\"name\":\"Alice\",\"description\":\"hi there\"}}");
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"cid\":3,\"mid\":4,\"ctime\":1}}");
            // The controller is kept here because the test needs to pause and resume the activity
            // around the picker's result.
            ActivityController<ProfileActivityV2_> controller = Robolectric.buildActivity(ProfileActivityV2_.class,
                    ProfileActivityV2_.intent(RuntimeEnvironment.getApplication()).uid(7).get()).setup();
            opened.add(controller);
            ProfileActivityV2 activity = controller.get();
            LocalApi.await("the user loaded", () -> activity.profileFragment.getUser() != null && "Alice".equals(activity.profileFragment.getUser().name));
            activity.profileFragment.requireBinding().shareImage.performClick();
            // Tapping share opens the friend picker for a result instead of a sheet.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(CommentConnectUserActivity_.class.getName(), picker.getComponent().getClassName());
            // The activity is paused while the result arrives and resumed afterwards, so the
            // result is delivered outside the resumed state, as the platform does.
            controller.pause();
            // The picked friend's uid arrives as the string "9" in the shareUid extra.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("shareUid", "9"));
            controller.resume();
            ShadowLooper.idleMainLooper();
            DialogProfileShareFragment dialog = null;
            // The loop keeps the last DialogProfileShareFragment found among the activity's
            // fragments.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogProfileShareFragment) {
                    dialog = (DialogProfileShareFragment) f;
                }
            }
            dialog.editText.setText("look");
            dialog.confirmButton.performClick();
            // Waits until the latest toast matches that string resource before reading the sent
            // request.
            LocalApi.await("the card sent", () -> activity.getString(2131822238).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            JSONObject sent = new JSONObject(api.last("chat/pub").body);
            assertEquals("9", sent.getString("uid"));
            assertEquals("look", sent.getString("content"));
            // extra is a JSON string nested inside the body; its display3 card carries the shared
            // profile's name as its title.
            assertEquals("Alice", new JSONObject(sent.getString("extra")).getJSONObject("display3").getString("title"));
        }
    }
}
