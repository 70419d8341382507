/*
 * Robolectric tests for more people screens: giving a prop, the likers of a show or replay, the
 * follow notices inbox, friend suggestions and a tag's full description. As in the other people
 * tests, canned JSON is registered per endpoint on a LocalApi before the screen that calls it
 * opens, activities are opened through open() so tearDown can destroy them, and asynchronous
 * results are awaited with LocalApi.await and checked against api.last request bodies, adapters
 * and toasts. openLink goes through Router as a tapped link would and checks which activity the
 * router chose. layOut gives a RecyclerView a fixed size so its rows exist, and shows searches a
 * view tree for a text.
 */
package com.quaronia.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.NewFriendsFragment;
import com.quaronia.live.fragments.PraisedUserListFragment;
import com.quaronia.live.fragments.SearchMyFriendsFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.prop.ui.ConfirmGiveUserDialog;
import com.quaronia.live.prop.ui.PropShopActivity;
import com.quaronia.live.prop.ui.SearchRelevanceUserActivity;
import com.quaronia.live.tagdetail.activity.TagDescActivityV3_;
import com.quaronia.live.tagdetail.activity.TagDetailActivity_;
import com.quaronia.live.tagdetail.fragment.TagDescFragmentV3;
import com.quaronia.live.tagdetail.fragment.TagDetailFragment;
import com.quaronia.live.tagdetail.view.TagDetailHeaderView;
import com.quaronia.live.views.NewFriendsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommonDialog;
import unnamed.Router;
import unnamed.UserManager;

/** People screens: giving a prop to a user found by search, who liked a show, the follow notices inbox, friend suggestions, a tag's full description. */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensJobsTest {

    /**
     * Every activity opened through open(), kept for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Ends any activity still alive, runs what its destruction posted, then signs out, so neither
     * screens nor the signed-in user leak into the next test.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * Records the controller before setup() runs create, start and resume, which is when the
     * screens send their first requests.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Saves a User carrying only the uid with a fixed token, for requests that include the
     * signed-in uid.
     */
    private static void signIn(long uid) {
        User user = new User();
        user.uid = uid;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    /** The screen the app starts for a link, built as the app would. */
    private <T extends Activity> T openLink(String url, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // The router starts the activity; the started intent is awaited and opened by hand so the
        // screen reads the extras the router built from the link.
        Router.routeUrl(url, app);
        Intent[] next = new Intent[1];
        LocalApi.await("the screen of " + url, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Fails here if the link routes to another screen, before open() builds the wrong activity
        // from the intent.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return open(type, next[0]);
    }

    /** True when a view under root shows the text. */
    private static boolean shows(View root, String text) {
        // String.valueOf turns a null text into "null" instead of throwing; the search is
        // depth-first and stops at the first match.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Measures and lays the view out at an exact 1080 by 1920, because a RecyclerView binds no
     * rows until it has a size and getChildAt would return null.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void givingAPropSendsItToTheUserFoundBySearch() throws Exception {
        signIn(42);
        try (LocalApi api = new LocalApi()) {
            // Both balance answers are registered because the shop reads the coins as well as the
            // prop list.
            api.answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":1000,\"star_coin\":3}}");
            // The one prop has a shop id "p1", a prop id "9" and a single price, sale 5.
            api.answer("prop/shopList", "{\"code\":0,\"data\":{\"coin\":\"1000\",\"star_coin\":3,\"shop_prop\":[{\"id\":\"p1\",\"prop_id\":\"9\","
                    + "\"name\":\"Crown\",\"gift\":\"yes\",\"prop_sales\":[{\"id\":5,\"coin\":100,\"day\":7}]}]}}");
            api.answer("prop/searchUser", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"list\":[{\"user\":{\"id\":7,\"name\":\"Bob\"}}]}}");
            api.answer("prop/give", "{\"code\":0,\"data\":{\"coin_value\":900,\"last_day\":7}}");
            PropShopActivity shop = open(PropShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropShopActivity.class));
            RecyclerView props = shop.findViewById(R.id.recycler_view);
            LocalApi.await("props listed", () -> props.getAdapter() != null && props.getAdapter().getItemCount() >= 1);
            layOut(props);
            // Clicking the first prop opens its detail dialog, found by the tag
            // "PropDetailDialog".
            props.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            DialogFragment detail = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("PropDetailDialog");
            detail.requireView().findViewById(R.id.tv_give).performClick();
            // Pressing give only records the started intent, so the search activity is opened from
            // it by hand.
            SearchRelevanceUserActivity search = open(SearchRelevanceUserActivity.class, shadowOf(shop).getNextStartedActivity());
            // Typing alone sends prop/searchUser; the request is form-encoded, so the keyword
            // appears as keyword=Bo.
            search.getBinding().searchInput.setText("Bo");
            RecyclerView users = search.getBinding().recyclerView;
            LocalApi.await("the users found", () -> api.last("prop/searchUser") != null
                    && api.last("prop/searchUser").body.contains("keyword=Bo") && users.getAdapter().getItemCount() == 1);
            layOut(users);
            users.getChildAt(0).findViewById(R.id.cancel_btn).performClick(); // the row's give button
            ShadowLooper.idleMainLooper();
            // The confirmation dialog is tagged with the search activity's name, not its own.
            ConfirmGiveUserDialog confirm = (ConfirmGiveUserDialog) search.getSupportFragmentManager().findFragmentByTag("SearchRelevanceUserActivity");
            confirm.requireBinding().confirmButton.performClick();
            // The search screen finishes only after the give request has succeeded.
            LocalApi.await("the prop given", () -> search.isFinishing());
            // The body is form-encoded: id is the prop_id "9", not the shop id "p1"; sales_id 5
            // comes from the only price; uid 7 is the found user.
            assertEquals("id=9&sales_id=5&uid=7", api.last("prop/give").body); // the prop's own id, its first price
            assertEquals(search.getString(R.string.givePropSucceed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void showLikersLinkListsTheNamedLikersOfAPhotoOrAReplay() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Three likers, the middle one with an empty name, so only two should be listed.
            String likers = "{\"code\":0,\"data\":{\"nextkey\":\"\",\"like_users\":[{\"id\":7,\"name\":\"Bob\"},"
                    + "{\"id\":9,\"name\":\"\"},{\"id\":8,\"name\":\"Carol\"}]}}";
            // The same answer serves both endpoints, because the two links differ only in which
            // endpoint they call and how they name the id.
            api.answer("show/likeUsers", likers).answer("live/replayLikeUsers", likers);
            PraisedUserListActivity_ photo = openLink("http://www.appsite.example/show_like_users?show_id=101", PraisedUserListActivity_.class);
            PraisedUserListFragment list = (PraisedUserListFragment) photo.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
            LocalApi.await("the likers", () -> list.listAdapter != null && ((unnamed.FriendFollowAdapter) list.listAdapter).getCount() == 2);
            assertEquals("Carol", ((unnamed.FriendFollowAdapter) list.listAdapter).getData().get(1).name); // the nameless one left out
            // A photo's likers are asked for with the link's show_id as "sid" and an empty
            // nextkey.
            assertEquals("{\"sid\":\"101\",\"nextkey\":\"\"}", api.last("show/likeUsers").body);
            // isFromLiveReplay=true makes the same screen ask for a replay's likers, sending the
            // show_id as "lid".
            openLink("http://www.appsite.example/show_like_users?show_id=202&isFromLiveReplay=true", PraisedUserListActivity_.class);
            LocalApi.await("the replay's likers", () -> api.last("live/replayLikeUsers") != null);
            assertEquals("{\"lid\":\"202\",\"nextkey\":\"\"}", api.last("live/replayLikeUsers").body);
        }
    }

    @Test
    public void showLikersSkipsANullLikerAndListsTheOthers() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // A null element inside the likers array must be skipped without stopping the list.
            api.answer("show/likeUsers", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"like_users\":[{\"id\":7,\"name\":\"Bob\"},"
                    + "null,{\"id\":8,\"name\":\"Carol\"}]}}");
            PraisedUserListActivity_ photo = openLink("http://www.appsite.example/show_like_users?show_id=101", PraisedUserListActivity_.class);
            PraisedUserListFragment list = (PraisedUserListFragment) photo.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
            LocalApi.await("the likers", () -> list.listAdapter != null && ((unnamed.FriendFollowAdapter) list.listAdapter).getCount() == 2);
            assertEquals("Carol", ((unnamed.FriendFollowAdapter) list.listAdapter).getData().get(1).name);
        }
    }

    @Test
    public void pullingToRefreshLikersWhenNoOneLikesTheShowAnyMoreClearsTheList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("show/likeUsers", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"like_users\":[{\"id\":7,\"name\":\"Bob\"},"
                    + "{\"id\":8,\"name\":\"Carol\"}]}}");
            PraisedUserListActivity_ photo = openLink("http://www.appsite.example/show_like_users?show_id=101", PraisedUserListActivity_.class);
            PraisedUserListFragment list = (PraisedUserListFragment) photo.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
            LocalApi.await("the likers", () -> list.listAdapter != null && ((unnamed.FriendFollowAdapter) list.listAdapter).getCount() == 2);
            // Kept so the refresh can be told apart by identity: api.last returns the newest
            // recorded request.
            LocalApi.Request first = api.last("show/likeUsers");
            // Replacing the answer with an empty list makes the refresh report that nobody likes
            // the show any more.
            api.answer("show/likeUsers", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"like_users\":[]}}");
            list.refreshListener.onRefresh(); // what the swipe layout calls on a pull
            // Waiting also for the spinner to stop means the refresh has been handled, not just
            // sent.
            LocalApi.await("the refreshed likers", () -> api.last("show/likeUsers") != first && !list.swipeRefreshLayout.isRefreshing());
            // An empty answer on refresh clears the rows instead of keeping the two from before.
            assertEquals(0, ((unnamed.FriendFollowAdapter) list.listAdapter).getCount());
        }
    }

    @Test
    public void newFriendsInboxListsFollowNoticesAndAcceptsAFollowRequest() throws Exception {
        signIn(42);
        try (LocalApi api = new LocalApi()) {
            // The first notice, id 31, is a follow request; the second notice has a different
            // followInfo type.
            api.answer("notice/followlists", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"notices\":["
                    + "{\"notice_id\":31,\"userInfo\":{\"id\":7,\"name\":\"Bob\"},\"relationship\":{},\"followInfo\":{\"time\":\"1700000000\",\"type\":24}},"
                    + "{\"notice_id\":32,\"userInfo\":{\"id\":8,\"name\":\"Carol\"},\"relationship\":{},\"followInfo\":{\"time\":\"1700000000\",\"type\":23}}]}}");
            api.answer("social/acceptFollowApply", "{\"code\":0,\"data\":{}}");
            NewFriendsActivity_ activity = openLink("http://www.appsite.example/new_friends", NewFriendsActivity_.class);
            NewFriendsFragment fragment = (NewFriendsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
            LocalApi.await("the follow notices", () -> fragment.listAdapter != null && fragment.listAdapter.getCount() == 2);
            // The first page of notices is asked for with an empty nextkey.
            assertEquals("{\"nextkey\":\"\"}", api.last("notice/followlists").body);
            ViewGroup parent = fragment.getListView();
            NewFriendsView request = (NewFriendsView) fragment.listAdapter.getView(0, null, parent);
            assertTrue(request.nameText.getText().toString().startsWith("Bob " + activity.getString(2131821811)));
            // The follow button on a request row accepts the request instead of following back.
            request.followButton.performClick();
            // The notice's followMe flag turns true once the accept request succeeds.
            LocalApi.await("the request accepted", () -> fragment.listAdapter.getItem(0).followMe);
            // apply_id is the notice_id of the accepted row, sent with the signed-in uid.
            assertEquals("{\"uid\":42,\"apply_id\":31}", api.last("social/acceptFollowApply").body);
            // The row view is built again so it reflects the notice's new state; the text after
            // the name changes once the request is accepted.
            NewFriendsView accepted = (NewFriendsView) fragment.listAdapter.getView(0, null, parent);
            assertEquals("Bob " + activity.getString(2131821244), accepted.nameText.getText().toString());
        }
    }

    @Test
    public void findFriendsSuggestsPeopleUnderTheInvitesAndDropsOneOnRequest() throws Exception {
        signIn(42);
        try (LocalApi api = new LocalApi()) {
            api.answer("user/nicerecommendfriend", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Carol\"}]}}");
            api.answer("social/unlikeRecommendUser", "{\"code\":0,\"data\":{}}");
            SearchMyFriendsActivity activity = open(SearchMyFriendsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SearchMyFriendsActivity.class));
            SearchMyFriendsFragment fragment = (SearchMyFriendsFragment) activity.getSupportFragmentManager().getFragments().get(0);
            // Two suggested users give 4 items, because two invite rows are listed as well.
            LocalApi.await("the suggestions", () -> fragment.adapter != null && fragment.adapter.getItemCount() == 4);
            String body = api.last("user/nicerecommendfriend").body;
            // The request carries the signed-in uid and asks for the list with showlist "yes".
            assertTrue(body, body.contains("\"uid\":42") && body.contains("\"showlist\":\"yes\""));
            assertEquals(4, fragment.adapter.getItem(0).getType()); // the WeChat and QQ invites stay on top
            layOut(fragment.recyclerView);
            // With the two invite rows at children 0 and 1, the first suggested user is child 2.
            View bob = fragment.recyclerView.getChildAt(2);
            assertTrue(((TextView) bob.findViewById(R.id.name)).getText().toString().equals("Bob"));
            // A long press opens the confirmation dialog, found by CommonDialog's tag; its
            // positive button drops the suggestion.
            bob.findViewById(R.id.main).performLongClick();
            ShadowLooper.idleMainLooper();
            ((DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG)).positiveButton.performClick();
            LocalApi.await("the suggestion dropped", () -> api.last("social/unlikeRecommendUser") != null);
            // The dropped user's uid is sent, and its row is removed, taking the count from 4 to
            // 3.
            assertEquals("{\"uid\":7}", api.last("social/unlikeRecommendUser").body);
            assertEquals(3, fragment.adapter.getItemCount());
        }
    }

    @Test
    public void tappingATagsDescriptionShowsItInFull() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The summary holds a newline, which the full description page must keep.
            api.answer("tag/detailv3", "{\"code\":0,\"data\":{\"head\":{\"id\":77,\"name\":\"Coffee House\","
                    + "\"type\":\"brand\",\"summary\":\"beans roasted\\nevery morning\"},\"nextkey_shows\":\"\",\"shows\":[]}}");
            // The intent's tag id 77 is what the detail fragment asks tag/detailv3 about.
            TagDetailActivity_ tag = open(TagDetailActivity_.class, TagDetailActivity_.intent(RuntimeEnvironment.getApplication())
                    .tagId(77).tagName("coffee").tagType("brand").get());
            TagDetailFragment fragment = tag.fragment;
            // The description is tapped only after the tag detail and its summary have loaded.
            LocalApi.await("the tag", () -> fragment.tagDetail != null && fragment.tagDetail.summary != null);
            layOut(fragment.recyclerView);
            ((TagDetailHeaderView) fragment.recyclerView.getChildAt(0)).findViewById(R.id.layout_desc).performClick();
            Intent next = shadowOf(tag).getNextStartedActivity();
            assertEquals(TagDescActivityV3_.class.getName(), next.getComponent().getClassName());
            // The description page is opened from the started intent by hand.
            TagDescActivityV3_ desc = open(TagDescActivityV3_.class, next);
            // Commits the page's fragment before it is looked up.
            ShadowLooper.idleMainLooper();
            TagDescFragmentV3 page = (TagDescFragmentV3) desc.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertEquals("beans roasted\nevery morning", page.descTextView.getText().toString());
            // The tag name is searched for anywhere in the window, since no field of the page
            // holds the view that shows it.
            assertTrue(shows(desc.getWindow().getDecorView(), "Coffee House"));
        }
    }

    @Test
    public void propUserSearchWithNoMatchSaysSoAndClearingAsksForANameAgain() throws Exception {
        signIn(42);
        try (LocalApi api = new LocalApi()) {
            api.answer("prop/searchUser", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"list\":[]}}");
            // A plain Activity only gives start() something to start from; the two null arguments
            // leave the search without a preset prop or user.
            Activity from = open(Activity.class, new Intent());
            SearchRelevanceUserActivity.Companion.start(from, null, null);
            SearchRelevanceUserActivity search = open(SearchRelevanceUserActivity.class, shadowOf(from).getNextStartedActivity());
            TextView hint = search.getBinding().textView2;
            // Any text makes the search button visible and sends the search at once.
            search.getBinding().searchInput.setText("zz");
            assertEquals(View.VISIBLE, search.getBinding().searchButton.getVisibility());
            // An empty result replaces the hint with the no-results text.
            LocalApi.await("nobody found", () -> api.last("prop/searchUser") != null && api.last("prop/searchUser").body.contains("keyword=zz")
                    && search.getString(R.string.commonRelevantResultsEmpty).equals(hint.getText().toString()));
            // The search button also clears: it empties the field, hides itself and puts back the
            // prompt asking for a name.
            search.getBinding().searchButton.performClick();
            assertEquals("", search.getBinding().searchInput.getText().toString());
            assertEquals(View.GONE, search.getBinding().searchButton.getVisibility());
            LocalApi.await("asked for a name", () -> search.getString(R.string.propSearchEmptyPropInputPrompt).equals(hint.getText().toString()));
        }
    }
}
