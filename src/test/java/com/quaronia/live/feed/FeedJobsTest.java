/*
 * Drives the feed, show-detail, liking and commenting screens under Robolectric against a LocalApi
 * that each test opens in try-with-resources, gives canned JSON answers per endpoint path, and
 * then inspects for the requests the screens sent. Most tests reach a show page through
 * followFeedWithOneShow, which signs in, answers the follow feed with one show and hosts
 * FeedListFragment until its FeedImagesFragment child has a view. Steps that wait on asynchronous
 * work go through LocalApi.await with a label and a condition. The view-tree helpers shows and
 * findView search a hierarchy for drawn text or for a view class.
 */
package com.quaronia.live.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.main.home.fragment.item.FeedImagesFragment;
import com.quaronia.live.main.home.fragment.tab.FeedListFragment;
import com.quaronia.live.main.home.fragment.tab.SelectionListFragment;
import com.quaronia.live.show.activity.PraisedActivity;
import com.quaronia.live.show.activity.ShowListActivity;
import com.quaronia.live.show.dialog.CommentsInputDialog;
import com.quaronia.live.show.dialog.ShowCommentsDialog;
import com.quaronia.live.show.view.ShowCommentReplyView;
import com.quaronia.live.show.view.ShowMainCommentView;
import com.quaronia.live.views.dialog.NiceListBottomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrivacyManager;
import unnamed.Router;
import unnamed.UserManager;

/** The jobs of the feed and its shows: the home feed, a show's detail, liking and commenting. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    /**
     * One show as the server sends it: %d takes the show id and %s its content, while the like
     * count is fixed at 5, the viewer has not liked it, the author has id 7 and there is one
     * image. The content is put in unescaped, so it must hold no quotes or backslashes or the JSON
     * breaks.
     */
    private static final String SHOW = "{\"id\":%d,\"content\":\"%s\",\"like_num\":5,\"is_like\":\"no\","
            + "\"user_info\":{\"id\":7,\"name\":\"ann\"},\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]}";

    /**
     * For example show(101, "sunny day") gives a show with id 101; tests then match sid=101 in
     * request bodies and "sunny day" in drawn text.
     */
    private static String show(long id, String content) {
        return String.format(SHOW, id, content);
    }

    @After
    public void signOut() {
        LocalApi.signOut();
    }

    /**
     * Saves a user with uid 42 and a token through UserManager and accepts the publishing privacy
     * terms. The uid matters in the delete test, where the comment whose author id is 42 is the
     * signed-in user's own.
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        user.name = "me";
        UserManager.getInstance().saveUserInfo(user, "token");
        PrivacyManager.agreePublishPrivacy();
    }

    /**
     * Builds a bare AppCompatActivity through its full lifecycle and adds the fragment with
     * commitNow, which runs the transaction at once, so the fragment has been attached when this
     * returns.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Returns the first fragment in list order that is an instance of type, subclasses included,
     * or null when none is. Tests call it inside await conditions, where null just means the
     * fragment is not there yet.
     */
    private static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose text contains the given text as a substring.
     * Visibility is not checked, so a hidden TextView also counts, and a null view gives false
     * because instanceof is false for null.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    @Test
    public void homeFeedShowsTheShowsTheServerSends() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two shows and a nextkey of k2. This test does not sign in, and the feed request body
            // must carry personalized_push=no.
            api.answer("feed/selectionList", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"timeline\":["
                    + "{\"show\":" + show(101, "sunny day") + "},{\"show\":" + show(102, "rainy day") + "}]}}");
            SelectionListFragment feed = SelectionListFragment.newInstance();
            host(feed);
            LocalApi.await("feed shown", () -> feed.getFeedAdapter().getItemCount() >= 2); // more pages may follow as it scrolls
            assertTrue(api.last("feed/selectionList").body.contains("personalized_push=no"));
            LocalApi.await("first show drawn", () -> shows(feed.getView(), "sunny day"));
        }
    }

    /**
     * Answers feed/list with one show (id 101, author 7, 5 likes) and an empty nextkey before
     * hosting the feed, so the first request already gets it.
     */
    private FeedImagesFragment followFeedWithOneShow(LocalApi api) {
        signIn();
        api.answer("feed/list", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":[{\"show\":" + show(101, "sunny day") + "}]}}");
        FeedListFragment feed = FeedListFragment.Companion.newInstance();
        host(feed);
        // Both halves are needed: the child fragment can exist before its view is created, and
        // every caller looks up views on it right away.
        LocalApi.await("show page made", () -> find(feed.getChildFragmentManager().getFragments(), FeedImagesFragment.class) != null
                && find(feed.getChildFragmentManager().getFragments(), FeedImagesFragment.class).getView() != null);
        return find(feed.getChildFragmentManager().getFragments(), FeedImagesFragment.class);
    }

    @Test
    public void followingTheShowsAuthorFromTheFeedSendsTheFollow() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            // A successful follow answer with an empty recommendation list.
            api.answer("social/followUser", "{\"code\":0,\"data\":{\"rec_userinfos\":[]}}");
            View follow = page.getView().findViewById(R.id.iv_follow);
            follow.performClick();
            LocalApi.await("follow sent", () -> api.last("social/followUser") != null);
            // uid=7 is the author id from SHOW; the body is passed as the assertion message so a
            // failure shows what was sent.
            assertTrue(api.last("social/followUser").body, api.last("social/followUser").body.contains("uid=7"));
            // The follow button is expected to end up GONE, not merely invisible.
            LocalApi.await("button hidden", () -> follow.getVisibility() == View.GONE);
        }
    }

    @Test
    public void likingAShowInTheFeedSendsTheLikeAndCountsIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            api.answer("show/like", "{\"code\":0,\"data\":{}}");
            TextView count = page.getView().findViewById(R.id.text_five);
            // 5 is like_num from SHOW; one like should raise it to 6 and select the like icon.
            assertEquals("5", count.getText().toString());
            page.getView().findViewById(R.id.ll_praise).performClick();
            LocalApi.await("like sent", () -> api.last("show/like") != null);
            // sid=101 ties the request to the show answered in the feed.
            assertTrue(api.last("show/like").body, api.last("show/like").body.contains("sid=101"));
            LocalApi.await("count updated", () -> "6".equals(count.getText().toString()));
            assertTrue(page.getView().findViewById(R.id.image_five).isSelected());
        }
    }

    @Test
    public void likeRefusedByTheServerIsTakenBack() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            // A nonzero code with a message stands in for a refused like.
            api.answer("show/like", "{\"code\":100305,\"msg\":\"blocked\"}");
            TextView count = page.getView().findViewById(R.id.text_five);
            page.getView().findViewById(R.id.ll_praise).performClick();
            LocalApi.await("like sent", () -> api.last("show/like") != null);
            // Count and icon are checked in one condition so the wait cannot end while only one of
            // them has gone back to its state before the tap.
            LocalApi.await("like taken back", () -> "5".equals(count.getText().toString())
                    && !page.getView().findViewById(R.id.image_five).isSelected());
            // The toast must be the app's own toast_black_user string, not the server's msg.
            assertEquals(page.getString(R.string.toast_black_user), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void likedShowOpensItsDetail() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // Two liked shows and an empty nextkey, so there is a single page.
            api.answer("show/userlikeshows", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"shows\":["
                    + show(101, "sunny day") + "," + show(102, "rainy day") + "]}}");
            PraisedActivity list = Robolectric.buildActivity(PraisedActivity.class).setup().get();
            RecyclerView grid = list.findViewById(R.id.recyclerView);
            // getChildCount counts the rows laid out in the grid, so 2 means both shows are on
            // screen.
            LocalApi.await("liked shows listed", () -> grid.getChildCount() == 2);
            // Tapping the second row, index 1, lets the detail check that it opens at that
            // position and not at the start.
            grid.getChildAt(1).performClick();
            // One-element array so the lambda can keep the intent it found, as a local captured by
            // a lambda must be effectively final.
            Intent[] next = {null};
            LocalApi.await("detail started", () -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
            assertEquals(ShowListActivity.class.getName(), next[0].getComponent().getClassName());
            // The started intent is replayed into a real ShowListActivity; its pager should hold
            // both shows with item 1 current and "rainy day", show 102, drawn in the window.
            ShowListActivity detail = Robolectric.buildActivity(ShowListActivity.class, next[0]).setup().get();
            ViewPager2 pager = detail.fragment.getView().findViewById(R.id.vp_show_list);
            LocalApi.await("tapped show shown", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2
                    && pager.getCurrentItem() == 1 && shows(detail.getWindow().getDecorView(), "rainy day"));
        }
    }

    @Test
    public void commentWrittenOnAFeedShowIsSentAndCounted() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            // An empty comment list to open on, and a send answer with the new comment's id.
            api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[]}}");
            api.answer("show/sendComment", "{\"code\":0,\"data\":{\"cid\":555}}");
            page.getView().findViewById(R.id.ll_comment).performClick();
            ShowCommentsDialog[] sheet = {null};
            LocalApi.await("comments open", () -> (sheet[0] = find(page.getChildFragmentManager().getFragments(), ShowCommentsDialog.class)) != null
                    && sheet[0].getView() != null);
            sheet[0].getView().findViewById(R.id.tv_comment).performClick();
            // The writing bar first offers the people to mention; going back opens the text input.
            Intent picker = shadowOf(page.requireActivity()).getNextStartedActivityForResult().intent;
            shadowOf(page.requireActivity()).receiveResult(picker, Activity.RESULT_CANCELED, null);
            CommentsInputDialog[] input = {null};
            LocalApi.await("input open", () -> (input[0] = find(page.getChildFragmentManager().getFragments(), CommentsInputDialog.class)) != null
                    && input[0].getView() != null);
            ((TextView) input[0].getView().findViewById(R.id.et_input)).setText("so pretty");
            input[0].getView().findViewById(R.id.tv_send).performClick();
            LocalApi.await("comment sent", () -> api.last("show/sendComment") != null);
            String body = api.last("show/sendComment").body;
            // The body is form-encoded, so the space in "so pretty" arrives as %20.
            assertTrue(body, body.contains("sid=101") && body.contains("content=so%20pretty"));
            // SHOW carries no comment_num; after one sent comment this counter is expected to read
            // 1.
            TextView count = page.getView().findViewById(R.id.text_two);
            LocalApi.await("comment counted", () -> "1".equals(count.getText().toString()));
        }
    }

    @Test
    public void showThatCannotBeLoadedTellsTheUserWhy() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The detail endpoint answers with a nonzero code and a message; the test expects that
            // message as a toast.
            api.answer("show/getShowDetail", "{\"code\":200705,\"msg\":\"this show was deleted\"}");
            AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Show show = new Show();
            show.id = 101;
            // Goes through Router with a Show whose only field set is its id, then replays the
            // intent Router started into a real ShowListActivity.
            Router.routeUriWithContext(Router.buildShowUri(show), from);
            Intent[] next = {null};
            LocalApi.await("detail started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
            Robolectric.buildActivity(ShowListActivity.class, next[0]).setup();
            LocalApi.await("detail asked", () -> api.last("show/getShowDetail") != null);
            // The detail request must name the id that Router was given.
            assertTrue(api.last("show/getShowDetail").body.contains("sid=101"));
            // The toast text must equal the server's msg exactly.
            LocalApi.await("reason shown", () -> "this show was deleted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }
    }

    /**
     * Pre-order depth-first search: the view itself if it matches, else the first match among its
     * descendants in child order, or null. It reaches row views inside the comments sheet by class
     * instead of by id.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void likingAReplyInTheCommentsSendsACommentLike() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            // Top-level comment 5 carries one reply, id 9, in its reply_list, so a reply row can
            // be drawn under it.
            api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[{\"id\":5,\"content\":\"nice\","
                    + "\"user_info\":{\"id\":8,\"name\":\"bo\"},\"reply_num\":1,\"reply_list\":[{\"id\":9,\"content\":\"thanks\","
                    + "\"user_info\":{\"id\":7,\"name\":\"ann\"}}]}]}}");
            api.answer("show/likeComment", "{\"code\":0,\"data\":{}}");
            page.getView().findViewById(R.id.ll_comment).performClick();
            ShowCommentsDialog[] sheet = {null};
            ShowCommentReplyView[] reply = {null};
            LocalApi.await("reply shown", () -> (sheet[0] = find(page.getChildFragmentManager().getFragments(), ShowCommentsDialog.class)) != null
                    && sheet[0].getView() != null && (reply[0] = findView(sheet[0].getView(), ShowCommentReplyView.class)) != null);
            reply[0].findViewById(R.id.ll_zan).performClick();
            // The wait ends on either endpoint, so a like sent to show/like instead of
            // show/likeComment is caught by the assertNull below rather than ending in a timeout.
            LocalApi.await("like sent", () -> api.last("show/likeComment") != null || api.last("show/like") != null);
            assertNull(api.last("show/like"));
            String body = api.last("show/likeComment").body;
            // comment_id=9 is the reply's id, not its parent's 5, and like=true marks a like
            // rather than an unlike.
            assertTrue(body, body.contains("comment_id=9") && body.contains("like=true"));
        }
    }

    @Test
    public void moreRepliesOfACommentAskForThatCommentsRepliesTenAtATime() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            // reply_num 3 with only one reply in reply_list, so there are more replies than shown
            // for the more-replies control to load.
            api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[{\"id\":5,\"content\":\"nice\","
                    + "\"user_info\":{\"id\":8,\"name\":\"bo\"},\"reply_num\":3,\"reply_list\":[{\"id\":9,\"content\":\"thanks\","
                    + "\"user_info\":{\"id\":7,\"name\":\"ann\"}}]}]}}");
            api.answer("show/getSecondComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"list\":[]}}");
            page.getView().findViewById(R.id.ll_comment).performClick();
            ShowCommentsDialog[] sheet = {null};
            ShowMainCommentView[] row = {null};
            LocalApi.await("comment shown", () -> (sheet[0] = find(page.getChildFragmentManager().getFragments(), ShowCommentsDialog.class)) != null
                    && sheet[0].getView() != null && (row[0] = findView(sheet[0].getView(), ShowMainCommentView.class)) != null);
            row[0].findViewById(R.id.tv_more_reply).performClick();
            LocalApi.await("more replies asked", () -> api.last("show/getSecondComments") != null);
            String body = api.last("show/getSecondComments").body;
            // comment_id=5 is the parent comment; limit=10 is the page size the test name refers
            // to.
            assertTrue(body, body.contains("comment_id=5") && body.contains("limit=10"));
        }
    }

    @Test
    public void anEmptyLaterPageOfRepliesKeepsTheRepliesTheCommentAlreadyShows() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            // Comment 5 has reply_num 2, one reply inline and its own nextkey r2 for the following
            // reply page.
            api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[{\"id\":5,\"content\":\"nice\","
                    + "\"user_info\":{\"id\":8,\"name\":\"bo\"},\"reply_num\":2,\"nextkey\":\"r2\",\"reply_list\":[{\"id\":9,\"content\":\"thanks\","
                    + "\"user_info\":{\"id\":7,\"name\":\"ann\"}}]}]}}");
            // First more-replies answer: one further reply, id 10.
            api.answer("show/getSecondComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[{\"id\":10,\"content\":\"welcome\","
                    + "\"user_info\":{\"id\":8,\"name\":\"bo\"}}]}}");
            page.getView().findViewById(R.id.ll_comment).performClick();
            ShowCommentsDialog[] sheet = {null};
            ShowMainCommentView[] row = {null};
            LocalApi.await("comment shown", () -> (sheet[0] = find(page.getChildFragmentManager().getFragments(), ShowCommentsDialog.class)) != null
                    && sheet[0].getView() != null && (row[0] = findView(sheet[0].getView(), ShowMainCommentView.class)) != null);
            RecyclerView replies = row[0].findViewById(R.id.recycler_view);
            View more = row[0].findViewById(R.id.tv_more_reply);
            more.performClick();
            // The one inline reply plus reply 10 gives 2 items.
            LocalApi.await("first page of replies shown", () -> replies.getAdapter().getItemCount() == 2);
            Thread.sleep(1100); // past the button's one-second guard, which reads the wall clock
            // A second tap at this point is expected to collapse the list back to the single
            // inline reply.
            more.performClick();
            LocalApi.await("replies collapsed", () -> replies.getAdapter().getItemCount() == 1);
            // The next answer is an empty page; the third tap should ask with nextkey=r2 and still
            // keep the one reply already drawn.
            api.answer("show/getSecondComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[]}}");
            Thread.sleep(1100);
            more.performClick();
            LocalApi.await("next page asked", () -> api.last("show/getSecondComments").body.contains("nextkey=r2"));
            // Read only after the request is seen, so it checks the empty page did not clear the
            // list down to 0.
            assertEquals(1, replies.getAdapter().getItemCount());
            // Both a reply row and its text must still be present, not just an adapter item.
            LocalApi.await("reply still drawn", () -> findView(replies, ShowCommentReplyView.class) != null && shows(replies, "thanks"));
        }
    }

    @Test
    public void draggingPastTheLastCommentLoadsTheNextPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            FeedImagesFragment page = followFeedWithOneShow(api);
            // One comment and a nextkey of k2, so there is a further page to load.
            api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"comments\":[{\"id\":5,\"content\":\"nice\","
                    + "\"user_info\":{\"id\":8,\"name\":\"bo\"}}]}}");
            page.getView().findViewById(R.id.ll_comment).performClick();
            ShowCommentsDialog[] sheet = {null};
            LocalApi.await("comment shown", () -> (sheet[0] = find(page.getChildFragmentManager().getFragments(), ShowCommentsDialog.class)) != null
                    && sheet[0].getView() != null && findView(sheet[0].getView(), ShowMainCommentView.class) != null);
            RecyclerView list = sheet[0].getView().findViewById(R.id.lst_comment);
            // A synthetic upward drag that shares one down time: down one pixel above the list's
            // bottom edge, four moves 16 ms apart each 60 px higher, and up at 80 ms, 240 px above
            // the start.
            long now = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            float y = list.getHeight() - 1f;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 4; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y - 240, 0));
            // A later getShowComments request carrying nextkey=k2 marks the next-page load.
            LocalApi.await("next page asked", () -> api.last("show/getShowComments").body.contains("nextkey=k2"));
        }
    }

    @Test
    public void deletingOwnCommentOnAFeedShowSendsTheDeleteAndCountsItOff() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // comment_num 2 is spliced in right after like_num, so the comment counter starts at
            // 2.
            api.answer("feed/list", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":[{\"show\":"
                    + show(101, "sunny day").replace("\"like_num\":5,", "\"like_num\":5,\"comment_num\":2,") + "}]}}");
            FeedListFragment feed = FeedListFragment.Companion.newInstance();
            host(feed);
            LocalApi.await("show page made", () -> find(feed.getChildFragmentManager().getFragments(), FeedImagesFragment.class) != null
                    && find(feed.getChildFragmentManager().getFragments(), FeedImagesFragment.class).getView() != null);
            FeedImagesFragment page = find(feed.getChildFragmentManager().getFragments(), FeedImagesFragment.class);
            TextView count = page.getView().findViewById(R.id.text_two);
            assertEquals("2", count.getText().toString());
            // Comment 5 is by uid 42, the signed-in user, and comment 6 by someone else; the test
            // deletes 5 and expects the counter to fall to 1.
            api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[{\"id\":5,\"content\":\"mine\","
                    + "\"user_info\":{\"id\":42,\"name\":\"me\"}},{\"id\":6,\"content\":\"theirs\",\"user_info\":{\"id\":8,\"name\":\"bo\"}}]}}");
            api.answer("show/deleteComment", "{\"code\":0,\"data\":{}}");
            page.getView().findViewById(R.id.ll_comment).performClick();
            ShowCommentsDialog[] sheet = {null};
            ShowMainCommentView[] row = {null};
            LocalApi.await("comments shown", () -> (sheet[0] = find(page.getChildFragmentManager().getFragments(), ShowCommentsDialog.class)) != null
                    && sheet[0].getView() != null && (row[0] = findView(sheet[0].getView(), ShowMainCommentView.class)) != null);
            // A long press on the first comment row's header is what opens the options menu.
            row[0].findViewById(R.id.header_layout).performLongClick();
            NiceListBottomDialog[] menu = {null};
            // The menu is a child fragment of the comments sheet, not of the page, and its two
            // rows must be laid out before the first one can be clicked.
            LocalApi.await("menu open", () -> (menu[0] = find(sheet[0].getChildFragmentManager().getFragments(), NiceListBottomDialog.class)) != null
                    && menu[0].getView() != null && menu[0].requireBinding().recyclerView.getChildCount() == 2);
            menu[0].requireBinding().recyclerView.getChildAt(0).performClick();
            LocalApi.await("delete sent", () -> api.last("show/deleteComment") != null);
            // comment_id=5 is the user's own comment, not comment 6.
            assertTrue(api.last("show/deleteComment").body, api.last("show/deleteComment").body.contains("comment_id=5"));
            LocalApi.await("comment counted off", () -> "1".equals(count.getText().toString()));
        }
    }

    @Test
    public void likedShowsWithANextKeyLoadTheNextPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // First page: two shows and nextkey k2.
            api.answer("show/userlikeshows", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"shows\":["
                    + show(101, "sunny day") + "," + show(102, "rainy day") + "]}}");
            PraisedActivity list = Robolectric.buildActivity(PraisedActivity.class).setup().get();
            RecyclerView grid = list.findViewById(R.id.recyclerView);
            // >= 2 because only the rows laid out on screen are counted here, while the later
            // check uses the adapter's full count.
            LocalApi.await("liked shows listed", () -> grid.getChildCount() >= 2);
            api.answer("show/userlikeshows", "{\"code\":0,\"data\":{\"nextkey\":\"k3\",\"shows\":[" + show(103, "windy day") + "]}}");
            // Starts load-more directly on the refresh layout instead of by a scroll gesture.
            list.getBinding().refreshLayout.autoLoadMore();
            // Two shows from page one plus show 103 gives 3 adapter items.
            LocalApi.await("next page listed", () -> grid.getAdapter().getItemCount() == 3);
            // The page-two request must carry the nextkey that page one returned.
            assertTrue(api.last("show/userlikeshows").body, api.last("show/userlikeshows").body.contains("nextkey=k2"));
        }
    }

    @Test
    public void likedShowsPageOnWithEachPagesNextKey() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            api.answer("show/userlikeshows", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"shows\":["
                    + show(101, "sunny day") + "," + show(102, "rainy day") + "]}}");
            PraisedActivity list = Robolectric.buildActivity(PraisedActivity.class).setup().get();
            RecyclerView grid = list.findViewById(R.id.recyclerView);
            LocalApi.await("liked shows listed", () -> grid.getChildCount() >= 2);
            api.answer("show/userlikeshows", "{\"code\":0,\"data\":{\"nextkey\":\"k3\",\"shows\":[" + show(103, "windy day") + "]}}");
            list.getBinding().refreshLayout.autoLoadMore();
            LocalApi.await("second page listed", () -> grid.getAdapter().getItemCount() == 3);
            // Last page: one show and an empty nextkey.
            api.answer("show/userlikeshows", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"shows\":[" + show(104, "snowy day") + "]}}");
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the load-more footer finishes its animation
            list.getBinding().refreshLayout.autoLoadMore();
            // Counts every recorded userlikeshows request; 3 means the first load and both
            // load-mores went out.
            LocalApi.await("third page asked", () -> api.requests.stream().filter(r -> r.path.equals("show/userlikeshows")).count() == 3);
            // The third request must carry k3, the key from page two, not k2 again.
            assertTrue(api.last("show/userlikeshows").body, api.last("show/userlikeshows").body.contains("nextkey=k3"));
        }
    }
}
