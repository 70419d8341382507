/*
 * Drives the replay screens and dialogs in Robolectric against a LocalApi stub, registering canned
 * answers per path and asserting on visible views and recorded request bodies. Its await wraps
 * LocalApi.await so that each poll also advances the main looper by 20 ms, letting delayed posts,
 * frames and player timers fire. shownText matches only views actually on screen, so text in
 * hidden or off-window views does not count. Screens are built directly with Robolectric and are
 * not torn down; the only cleanup after each test is signOut. Tests that act as a user sign in
 * through UserManager themselves.
 */
package com.quaronia.live.live.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import com.quaronia.live.router.routers.RoutePlaybackDetail;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.PlaybackSourceType;
import unnamed.UserManager;


/** The live replay jobs, each through its screen against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class ReplayJobsTest {

    /**
     * A two-replay timeline for anchor 70, served to the replay list test.
     */
    private static final String REPLAYS = "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":["
            + "{\"comment_num\":0,\"like_num\":3,\"live_info\":{\"id\":21,\"uid\":70,\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}},"
            + "{\"comment_num\":0,\"like_num\":1,\"live_info\":{\"id\":22,\"uid\":70,\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Harbour walk\"}}]}}";

    @After
    public void signOut() {
        // Clears the signed-in user after each test.
        LocalApi.signOut();
    }

    /**
     * Builds the anchor whose uid 70 matches the uid in REPLAYS.
     */
    private static User anchor() {
        User user = new User();
        user.uid = 70;
        user.name = "singer";
        return user;
    }

    /** Runs the main looper, frames and timers included, until the condition holds. */
    private static void await(String what, BooleanSupplier condition) {
        // idleMainLooper with a duration advances the clock, so tasks posted with a delay run as
        // well as those already due.
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Like a plain text search, but it also needs isShown, which holds only when the view and all
     * its ancestors are visible and attached to a window.
     */
    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the replay list for the anchor; the controller is not kept.
     */
    private static LiveReplayListActivity_ openReplayList() {
        Intent intent = LiveReplayListActivity_.intent(RuntimeEnvironment.getApplication()).putUser(anchor()).get();
        return Robolectric.buildActivity(LiveReplayListActivity_.class, intent).setup().get();
    }

    /** A screen tall enough for both replay cards, each a full-width square picture. */
    @Test
    @Config(qualifiers = "h1400dp")
    public void replayListShowsTheUsersReplays() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Registered before the screen opens so its first request gets this answer.
            api.answer("live/replayList", REPLAYS);
            LiveReplayListActivity_ activity = openReplayList();
            View root = activity.getWindow().getDecorView();
            // Waits for the second card and then checks the first.
            await("both replays shown", () -> shownText(root, "Harbour walk") != null);
            assertNotNull(shownText(root, "Rainy jazz"));
            String body = api.last("live/replayList").body;
            // The list request names the user as the string "70".
            assertTrue(body, body.contains("\"uid\":\"70\""));
        }
    }

    @Test
    public void aPrivateReplayListSaysSo() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // An error answer with this code makes the screen show a toast instead of a list.
            api.answer("live/replayList", "{\"code\":200710,\"msg\":\"private\"}");
            LiveReplayListActivity_ activity = openReplayList();
            // Compares the toast text, not its presence, so another toast would not pass.
            await("the private notice", () -> activity.getString(com.quaronia.live.R.string.private_access_notice)
                    .equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aReplayOpenedByIdShowsItsAnchor() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/info", "{\"code\":0,\"data\":{\"id\":21,\"uid\":70,\"audience_accum_num\":0,"
                    + "\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}}");
            Intent intent = NiceLiveReplayActivity_.intent(RuntimeEnvironment.getApplication()).putLid(21).get();
            NiceLiveReplayActivity_ activity = Robolectric.buildActivity(NiceLiveReplayActivity_.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // Waits until the anchor's name is visible on the replay screen.
            await("the anchor shown", () -> shownText(root, "singer") != null);
            String body = api.last("live/info").body;
            // Here lid is sent as the number 21, without quotes.
            assertTrue(body, body.contains("\"lid\":21"));
        }
    }

    @Test
    public void aReplayStartingToPlayAsksForItsOpeningComments() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/info", "{\"code\":0,\"data\":{\"id\":21,\"uid\":70,\"audience_accum_num\":0,"
                    + "\"playback_urls\":{\"url\":{\"url\":\"http://127.0.0.1/replay/21.m3u8\"}},"
                    + "\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}}");
            // An empty comment answer, so only the request matters here.
            api.answer("live/replayComments", "{\"code\":0,\"data\":{\"time_limit\":0,\"comments\":[]}}");
            Intent intent = NiceLiveReplayActivity_.intent(RuntimeEnvironment.getApplication()).putLid(21).get();
            Robolectric.buildActivity(NiceLiveReplayActivity_.class, intent).setup();
            // The player reports its first progress tick a second into the replay.
            await("the opening comments asked for", () -> api.last("live/replayComments") != null);
            String body = api.last("live/replayComments").body;
            // The trailing comma after "start":1 keeps a start of 10 or 11 from matching.
            assertTrue(body, body.contains("\"lid\":21") && body.contains("\"start\":1,"));
        }
    }

    @Test
    public void anEmptyPkRankListSaysNobodyContributed() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // An empty ranking list, which the dialog should show as its empty notice.
            api.answer("live/getpkrank", "{\"code\":0,\"data\":{\"is_hidden\":false,\"list\":[]}}");
            // A plain host activity is enough to show the dialog through its fragment manager.
            androidx.appcompat.app.AppCompatActivity host =
                    Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
            com.quaronia.live.live.dialog.LivePkRankDialog dialog =
                    com.quaronia.live.live.dialog.LivePkRankDialog.newInstance("ch9", "500", "600", 0, false);
            dialog.show(host.getSupportFragmentManager(), "rank");
            String empty = host.getString(com.quaronia.live.R.string.live_pk_my_contribution_empty);
            // getDialog is null until the dialog fragment has been shown, so the check comes
            // first.
            await("the empty notice", () -> dialog.getDialog() != null
                    && shownText(dialog.getDialog().getWindow().getDecorView(), empty) != null);
            String body = api.last("live/getpkrank").body;
            // The first factory argument, ch9, is sent as the channel.
            assertTrue(body, body.contains("channel=ch9"));
        }
    }
    @Test
    public void anActivitysBillAsksForThatActivitysRanking() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/list", "{\"code\":0,\"data\":{\"vitality\":\"50\",\"nextkey\":\"\",\"title\":\"Spring cup\",\"detail\":{\"title\":\"Rules\",\"content\":\"Send gifts\"},"
                    + "\"list\":[{\"rank\":1,\"total_ncoin\":50,\"user_info\":{\"id\":81,\"name\":\"Fan one\"}}]}}");
            androidx.appcompat.app.AppCompatActivity host =
                    Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
            // The third factory argument, 33, is sent as activity_id.
            com.quaronia.live.live.fragments.ClassBillDialogFragment.newInstance(7, 70, 33, false).show(host.getSupportFragmentManager(), "bill");
            await("the bill asked for", () -> api.last("gift/list") != null);
            String body = api.last("gift/list").body;
            // Besides its id, the activity ranking is asked for with type=activity.
            assertTrue(body, body.contains("activity_id=33") && body.contains("type=activity"));
        }
    }

    /** A screen tall enough for the replay card and the like row under it. */
    @Test
    @Config(qualifiers = "h1400dp")
    public void aReplayLikedOnItsPlaybackPlaysItsPraise() throws Exception {
        try (LocalApi api = new LocalApi()) {
            User me = new User();
            me.uid = 500;
            me.name = "fan";
            // Signs in a fan, 500, who is not the replay's anchor, 70.
            UserManager.getInstance().saveUserInfo(me, "token");
            api.answer("content/getDetail", "{\"code\":0,\"data\":{\"comment_num\":0,\"live_info\":{\"id\":21,\"uid\":70,\"pic\":\"http://img.example/21.jpg\","
                    + "\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}}}");
            api.answer("content/getComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[]}}");
            api.answer("content/like", "{\"code\":0,\"data\":{}}");
            LiveReplay replay = new LiveReplay();
            replay.lid = 21;
            Intent intent = RoutePlaybackDetail.getViewPlaybackDetailIntent(RuntimeEnvironment.getApplication(), Arrays.asList(replay), 0,
                    PlaybackDetailFragment.CommentType.NORMAL, PlaybackSourceType.NONE, null, null);
            View root = Robolectric.buildActivity(PlaybackActivity_.class, intent).setup().get().getWindow().getDecorView();
            // The like button exists only once the page has loaded, so its presence is checked
            // before isShown.
            await("the like button shown", () -> root.findViewById(R.id.btn_zan) != null && root.findViewById(R.id.btn_zan).isShown());
            root.findViewById(R.id.btn_zan).performClick();
            View praise = root.findViewById(R.id.praise_icon);
            // Checked right after the click, before the looper runs: the praise icon is shown and
            // animating at once, not after the server answers.
            assertTrue(praise.isShown() && praise.getAnimation() != null);
            // The like is sent after the praise starts.
            await("the like sent", () -> api.last("content/like") != null);
        }
    }

    /** A screen tall enough for the replay card and a comment under it. */
    @Test
    @Config(qualifiers = "h1400dp")
    public void aCommentAnsweredAfterASwipeStaysOnTheReplayItWasSentFrom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            User me = new User();
            me.uid = 500;
            me.name = "fan";
            UserManager.getInstance().saveUserInfo(me, "token");
            api.answer("content/getDetail", "{\"code\":0,\"data\":{\"comment_num\":0,\"live_info\":{\"id\":21,\"uid\":70,\"pic\":\"http://img.example/21.jpg\","
                    + "\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}}}");
            api.answer("content/getComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[]}}");
            api.answer("content/addComment", "{\"code\":0,\"data\":{\"id\":901,\"content\":\"nice tune\",\"user_info\":{\"id\":500,\"name\":\"fan\"}}}");
            LiveReplay first = new LiveReplay();
            first.lid = 21;
            LiveReplay second = new LiveReplay();
            second.lid = 22;
            Intent intent = RoutePlaybackDetail.getViewPlaybackDetailIntent(RuntimeEnvironment.getApplication(), Arrays.asList(first, second), 0,
                    PlaybackDetailFragment.CommentType.NORMAL, PlaybackSourceType.NONE, null, null);
            PlaybackActivity_ activity = Robolectric.buildActivity(PlaybackActivity_.class, intent).setup().get();
            // The fragments for pages 0 and 1, so each page's comments can be checked on its own.
            PlaybackDetailFragment page0 = (PlaybackDetailFragment) activity.pagerAdapter.instantiateItem(activity.viewPager, 0);
            PlaybackDetailFragment page1 = (PlaybackDetailFragment) activity.pagerAdapter.instantiateItem(activity.viewPager, 1);
            // Waits until both pages have loaded their comment lists.
            await("both replays loaded", () -> page0.getComments() != null && page1.getComments() != null);
            activity.commentEditText.setText("nice tune");
            activity.sendButton.performClick();
            // The user swipes to the next replay before the server's answer is handled.
            activity.viewPager.setCurrentItem(1, false);
            // Waits for either outcome, so a comment that went to the wrong page fails the
            // assertion below rather than timing out.
            await("the answer handled", () -> page0.getComments().stream().anyMatch(c -> c.id == 901)
                    || shownText(page1.getView(), "nice tune") != null);
            // The answered comment is listed on the replay it was sent from.
            assertNotNull(shownText(page0.getView(), "nice tune"));
            assertNull("the next replay shows the comment", shownText(page1.getView(), "nice tune"));
        }
    }

    /** Comments enough to reach past the screen's bottom, so only a drag reaches the next page. */
    @Test
    public void aCommentPageThatFailedIsAskedForAgainOnTheNextDrag() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("content/getDetail", "{\"code\":0,\"data\":{\"comment_num\":9,\"live_info\":{\"id\":21,\"uid\":70,\"pic\":\"http://img.example/21.jpg\","
                    + "\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}}}");
            StringBuilder comments = new StringBuilder();
            // Builds eight comments, ids 1 to 8, with commas only between entries.
            for (int id = 1; id <= 8; id++) {
                comments.append(id == 1 ? "" : ",").append("{\"id\":").append(id).append(",\"content\":\"tune ").append(id)
                        .append("\",\"user_info\":{\"id\":80,\"name\":\"fan\"}}");
            }
            // nextkey p2 tells the screen that a second page exists.
            api.answer("content/getComments", "{\"code\":0,\"data\":{\"nextkey\":\"p2\",\"comments\":[" + comments + "]}}");
            LiveReplay replay = new LiveReplay();
            replay.lid = 21;
            Intent intent = RoutePlaybackDetail.getViewPlaybackDetailIntent(RuntimeEnvironment.getApplication(), Arrays.asList(replay), 0,
                    PlaybackDetailFragment.CommentType.NORMAL, PlaybackSourceType.NONE, null, null);
            PlaybackActivity_ activity = Robolectric.buildActivity(PlaybackActivity_.class, intent).setup().get();
            PlaybackDetailFragment page = (PlaybackDetailFragment) activity.pagerAdapter.instantiateItem(activity.viewPager, 0);
            // More than three rows means the first page is listed below the replay card.
            await("the first page listed under the replay", () -> page.getListView().getCount() > 3);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list's own move to its top
            // The next comment request fails with a server error.
            api.answer("content/getComments", "{\"code\":500,\"msg\":\"busy\"}");
            drag(page.getListView(), -3000); // to the last comment: the next page is asked for, and fails
            // Two requests so far: the first page and the failed next page. Refreshing must be
            // over before the next drag.
            await("the failed page's load over", () -> count(api, "content/getComments") == 2 && !page.isRefreshing());
            // The answer for the retry carries comment 9 and no further page.
            api.answer("content/getComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":["
                    + "{\"id\":9,\"content\":\"encore\",\"user_info\":{\"id\":80,\"name\":\"fan\"}}]}}");
            drag(page.getListView(), 100); // a little back up
            // A small drag is enough to ask for the page again.
            await("the next page asked for again", () -> count(api, "content/getComments") == 3);
            String body = api.last("content/getComments").body;
            // The retry asks with the same nextkey, p2, as the failed request.
            assertTrue(body, body.contains("\"nextkey\":\"p2\""));
            await("its comment listed", () -> page.getComments().stream().anyMatch(c -> c.id == 9));
        }
    }

    /**
     * Counts the recorded requests whose path equals the given one exactly.
     */
    private static int count(LocalApi api, String path) {
        int n = 0;
        for (LocalApi.Request request : api.requests) {
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** A finger drag down the list by dy pixels (up when negative) that stops before it lifts. */
    private static void drag(View list, int dy) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // An upward drag starts at the bottom edge and a downward one at the top, so the finger
        // starts inside the list.
        float y = dy < 0 ? list.getHeight() - 1f : 1f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 16 ms apart, each a tenth of dy. For dy of -3000, the moves go 300 pixels
            // up each, ending 3000 above the start.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, y + step * dy / 10f, 0));
        }
        // The finger rests before it lifts, so the list does not fling on.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        // The finger lifts 10 ms after its last move, at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 510, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
