/*
 * Opens topic and tag screens inside Robolectric the way the app opens them, through
 * Router.routeUrl or the generated intent builders. It checks their requests and lists against
 * canned answers from a LocalApi server. Each test registers answers, opens an activity through
 * open so the @After method can destroy it, and polls with LocalApi.await because answers arrive
 * asynchronously. assertSent checks the last request to a path, fragment finds a screen's fragment
 * by type, and layout forces a layout pass so rows exist as child views. assertPagedOn finishes a
 * paging check that must start only after the second page was asked for; several tests also swap
 * an answer mid-test to drive a retry, reload or last page.
 */
package com.quaronia.live.tagdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.fragments.TagRecommendListFragment;
import com.quaronia.live.show.activity.TopicDetailActivity;
import com.quaronia.live.show.fragment.TopicListFragment;
import com.quaronia.live.tagdetail.activity.HotUserAlbumActivity_;
import com.quaronia.live.tagdetail.activity.HotUsersActivity_;
import com.quaronia.live.tagdetail.activity.PersonalTagDetailActivity_;
import com.quaronia.live.tagdetail.activity.TagPhotosActivityV3_;
import com.quaronia.live.tagdetail.activity.TagRecommendListActivity_;
import com.quaronia.live.tagdetail.fragment.HotUserAlbumFragment;
import com.quaronia.live.tagdetail.fragment.HotUsersFragment;
import com.quaronia.live.tagdetail.fragment.PersonalTagDetailFragment;
import com.quaronia.live.tagdetail.fragment.TagPhotosFragmentV3;
import com.quaronia.live.tagdetail.view.HotUsersNormalView;
import com.quaronia.live.tagdetail.view.PersonalTagHeaderView;
import com.quaronia.live.views.TagRecommendItemView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

/** The jobs of topic pages and the tag pages beyond the tag's own page, each opened as the app opens it, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class TagPagesJobsTest {

    /**
     * Host of the routed topic links; route hands links on it to Router.routeUrl.
     */
    private static final String HOST = "http://www.appsite.example";
    /**
     * Two shows, ids 1 and 2, both by user 7 and each with exactly one picture; tests splice extra
     * fields into one show with String.replace on its opening text.
     */
    private static final String SHOW_LIST = "["
            + "{\"id\":1,\"content\":\"a\",\"user_info\":{\"id\":7,\"name\":\"ann\"},\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]},"
            + "{\"id\":2,\"content\":\"b\",\"user_info\":{\"id\":7,\"name\":\"ann\"},\"images\":[{\"imgid\":2,\"pic_url\":\"http://127.0.0.1/2.jpg\"}]}]";

    /**
     * Controllers of every screen a test opened, destroyed in order by closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Each screen goes through pause and stop before destroy, and then the signed-in state is
        // cleared.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        LocalApi.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup creates, starts and resumes the screen, and only a controller whose setup returned
        // is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Routes a link as the app's screens do and returns the screen it starts. */
    private static Intent route(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // Router starts the screen from the application, so the intent is read from the
        // application's shadow. getNextStartedActivity removes what it returns, so the polled
        // result is kept in an array the lambda can assign.
        Router.routeUrl(link, app);
        Intent[] next = new Intent[1];
        LocalApi.await("a screen for " + link, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The request to path carried key=value (as a form field, query parameter or JSON string). */
    private static void assertSent(LocalApi api, String path, String key, String value) {
        LocalApi.Request request = api.last(path);
        // Body and query are joined with &, so the pair counts in either place; for example key
        // uid and value 7 match uid=7 in a form body or query, or "uid":"7" in JSON.
        String sent = request.body + "&" + request.query;
        assertTrue(sent, sent.contains(key + "=" + value) || sent.contains("\"" + key + "\":\"" + value + "\""));
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first attached fragment of the type, in the manager's order.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        // Failing here names the missing fragment type rather than letting a null surface later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int count(RecyclerView list) {
        // Gives -1 while the list has no adapter, so an await on a count keeps polling instead of
        // throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void layout(RecyclerView list) {
        // Forces a 1080 by 1920 layout so the list holds its rows as children for getChildAt and
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * The list asked for its first page with an empty next key and each later page with the key
     * the page before gave (k2), appending; an answer without a next key ends the paging.
     */
    private static void assertPagedOn(LocalApi api, String path, BooleanSupplier hasMore) {
        // Checks the server's first request, which in both callers is the list's first page, asked
        // with an empty next key.
        assertTrue(api.requests.get(0).body, api.requests.get(0).body.contains("\"nextkey\":\"\""));
        // Every page so far got the same answer with next key k2, so the list would keep paging;
        // an empty page with no next key makes this the last one.
        api.answer(path, "{\"code\":0,\"data\":{\"nextkey\":\"\",\"shows\":[]}}");
        // hasMore turning false shows that the empty next key ended the paging.
        LocalApi.await("last page", () -> !hasMore.getAsBoolean());
        // The last request, the one that got the empty page, was sent with k2, the key the pages
        // before it gave.
        assertSent(api, path, "nextkey", "k2");
    }

    @Test
    public void topicLinkShowsTheTopicItsTabsAndTheSelectedTabsShows() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Only the second tab carries select yes, which the test expects to make it the
            // current page.
            api.answer("topic/getTopicDetail", "{\"code\":0,\"data\":{\"topic_name\":\"Summer\",\"explore_desc\":\"sunny days\","
                    + "\"tab_list\":[{\"tab_name\":\"Hot\",\"tab_type\":\"hot\",\"select\":\"no\"},{\"tab_name\":\"New\",\"tab_type\":\"new\",\"select\":\"yes\"}]}}");
            api.answer("topic/show", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"shows\":" + SHOW_LIST + "}}");
            // Routing the link starts TopicDetailActivity, and its topic_id 31 reaches the detail
            // request.
            Intent intent = route(HOST + "/topic_detail?topic_id=31&topic_name=summer");
            assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
            TopicDetailActivity activity = open(TopicDetailActivity.class, intent);
            LocalApi.await("tabs built", () -> activity.getBinding().tabLayout.getTabCount() == 2);
            assertTrue(api.last("topic/getTopicDetail").body, api.last("topic/getTopicDetail").body.contains("topic_id=31"));
            assertEquals("Summer", activity.getBinding().tvTopicName.getText().toString());
            assertEquals("sunny days", activity.getBinding().tvDesc.getText().toString());
            // Page 1 is current because the New tab carries select yes.
            assertEquals(1, activity.getBinding().viewPager.getCurrentItem());
            // The selected tab's list asks topic/show with its tab_type new; this is awaited
            // because the page loads only after the tabs are built.
            LocalApi.await("new shows requested", () -> api.requests.stream().anyMatch(r -> r.path.equals("topic/show") && r.body.contains("type=new")));
            assertTrue(api.last("topic/show").body.contains("topic_id=31"));
            // The pager adapter's item 1 is the fragment of the New tab.
            TopicListFragment page = (TopicListFragment) activity.pagerAdapter.getItem(1);
            RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
            LocalApi.await("shows listed", () -> count(list) == 2);
        }
    }

    @Test
    public void reTappingTheFirstTabOfATopicWithNoTabMarkedSelectedReloadsThatTabsShowsAndEndsTheRefresh() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // No tab carries select yes, so the pager stays on the first tab, Hot.
            api.answer("topic/getTopicDetail", "{\"code\":0,\"data\":{\"topic_name\":\"Summer\",\"explore_desc\":\"sunny days\","
                    + "\"tab_list\":[{\"tab_name\":\"Hot\",\"tab_type\":\"hot\",\"select\":\"no\"},{\"tab_name\":\"New\",\"tab_type\":\"new\",\"select\":\"no\"}]}}");
            api.answer("topic/show", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"shows\":" + SHOW_LIST + "}}");
            TopicDetailActivity activity = open(TopicDetailActivity.class, route(HOST + "/topic_detail?topic_id=31&topic_name=summer"));
            LocalApi.await("tabs built", () -> activity.getBinding().tabLayout.getTabCount() == 2);
            RecyclerView list = ((TopicListFragment) activity.pagerAdapter.getItem(0)).requireView().findViewById(R.id.recyclerView);
            LocalApi.await("hot shows listed", () -> count(list) == 2);
            // Tapping the tab that is already selected reloads its list through the refresh
            // layout.
            activity.getBinding().tabLayout.getTabAt(0).view.performClick();
            LocalApi.await("hot shows reloaded and the refresh ended", () -> {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the refresh header's animations run on the looper's clock
                // Two hot requests (the first load and the reload) together with the refresh state
                // back at None mean the reload went through and the refresh ended.
                return api.requests.stream().filter(r -> r.path.equals("topic/show") && r.body.contains("type=hot")).count() == 2
                        && activity.getBinding().refreshLayout.getState() == RefreshState.None;
            });
        }
    }

    @Test
    public void personalTagLinkListsTheUsersShowsUnderTheTagHeader() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/personalTagDetail", "{\"code\":0,\"data\":{\"tag\":{\"id\":3,\"title\":\"coffee\",\"type\":\"brand\",\"hot\":\"no\"},"
                    + "\"user\":{\"id\":7,\"name\":\"ann\"},\"show_num\":12,\"info\":\"no\",\"nextkey\":\"\",\"shows\":" + SHOW_LIST + "}}");
            // The link is built from uid 7, tag id 3, name coffee, type, sense and normalize id
            // n1; the checks below find the uid, name and normalize id in the request.
            Intent intent = route(Router.buildPersonalTagUri(7, "3", "coffee", "brand", "drink", "n1").toString());
            assertEquals(PersonalTagDetailActivity_.class.getName(), intent.getComponent().getClassName());
            PersonalTagDetailActivity_ activity = open(PersonalTagDetailActivity_.class, intent);
            PersonalTagDetailFragment fragment = activity.detailFragment;
            // Three rows are the tag header plus the two shows; the empty-answer test shows the
            // header alone gives a count of 1.
            LocalApi.await("shows listed", () -> fragment.adapter.getItemCount() == 3);
            assertSent(api, "tag/personalTagDetail", "uid", "7");
            assertSent(api, "tag/personalTagDetail", "tag_name", "coffee");
            assertSent(api, "tag/personalTagDetail", "normalize_id", "n1");
            layout(fragment.recyclerView);
            // After layout, child 0 is the header view.
            PersonalTagHeaderView header = (PersonalTagHeaderView) fragment.recyclerView.getChildAt(0);
            assertEquals("coffee", header.descText.getText().toString());
            // The name line is the personal_tag_user_icon format filled with the user's name.
            assertEquals(String.format(activity.getString(R.string.personal_tag_user_icon), "ann"), header.nameText.getText().toString());
        }
    }

    /** A personal tag without shows still shows its header and stops loading. */
    @Test
    public void aPersonalTagWithNoShowsStillShowsItsHeaderAndEndsLoading() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/personalTagDetail", "{\"code\":0,\"data\":{\"tag\":{\"id\":3,\"title\":\"coffee\",\"type\":\"brand\",\"hot\":\"no\"},"
                    + "\"user\":{\"id\":7,\"name\":\"ann\"},\"show_num\":0,\"info\":\"no\",\"nextkey\":\"\",\"shows\":[]}}");
            PersonalTagDetailActivity_ activity = open(PersonalTagDetailActivity_.class, route(Router.buildPersonalTagUri(7, "3", "coffee", "brand", "drink", "n1").toString()));
            PersonalTagDetailFragment fragment = activity.detailFragment;
            // The header row alone (count 1) with loading cleared shows that an answer with no
            // shows still ends the load.
            LocalApi.await("header listed and loading ended", () -> fragment.adapter.getItemCount() == 1 && !fragment.loading);
            layout(fragment.recyclerView);
            PersonalTagHeaderView header = (PersonalTagHeaderView) fragment.recyclerView.getChildAt(0);
            assertEquals("coffee", header.descText.getText().toString());
        }
    }

    @Test
    public void hotUsersListTheTagsUsersAndTheirShowsOpenTheUsersAlbum() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/getHotUsers", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"users\":[{\"user\":{\"id\":7,\"name\":\"ann\"},"
                    + "\"count\":5,\"description\":\"5 shows\",\"shows\":" + SHOW_LIST + "}]}}");
            // The generated builder sets tag id, name, type and sense as extras, as the app does
            // when it opens this screen.
            Intent intent = HotUsersActivity_.intent(RuntimeEnvironment.getApplication()).tagId("3").tagName("coffee").tagType("brand").tagSense("drink").get();
            HotUsersActivity_ activity = open(HotUsersActivity_.class, intent);
            HotUsersFragment fragment = fragment(activity, HotUsersFragment.class);
            // One row per user in the answer.
            LocalApi.await("users listed", () -> fragment.adapter.getItemCount() == 1);
            assertSent(api, "tag/getHotUsers", "tag_id", "3");
            assertSent(api, "tag/getHotUsers", "tag_name", "coffee");
            layout(fragment.recyclerView);
            HotUsersNormalView row = (HotUsersNormalView) fragment.recyclerView.getChildAt(0);
            assertEquals("ann", row.nameText.getText().toString());
            // Tapping the shows strip starts the user's album with uid 7 and tag id 3 as long
            // extras; the tag id was given to this screen as the string "3".
            row.showsLayout.performClick();
            Intent album = shadowOf(activity).getNextStartedActivity();
            assertEquals(HotUserAlbumActivity_.class.getName(), album.getComponent().getClassName());
            assertEquals(7, album.getLongExtra("uid", 0));
            assertEquals(3, album.getLongExtra("tagId", 0));
        }
    }

    /** A follow the server refuses for the limit (an answer without data) flips back and shows the limit tip. */
    @Test
    public void aHotUsersFollowRefusedForTheLimitFlipsBackAndShowsTheLimitTip() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/getHotUsers", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"users\":[{\"user\":{\"id\":7,\"name\":\"ann\"},"
                    + "\"count\":5,\"description\":\"5 shows\",\"shows\":" + SHOW_LIST + "}]}}");
            // This follow answer, registered before the click, is the refusal.
            api.answer("social/followUser", "{\"code\":100304,\"msg\":\"limit\"}");
            Intent intent = HotUsersActivity_.intent(RuntimeEnvironment.getApplication()).tagId("3").tagName("coffee").tagType("brand").tagSense("drink").get();
            HotUsersActivity_ activity = open(HotUsersActivity_.class, intent);
            HotUsersFragment fragment = fragment(activity, HotUsersFragment.class);
            LocalApi.await("users listed", () -> fragment.adapter.getItemCount() == 1);
            layout(fragment.recyclerView);
            HotUsersNormalView row = (HotUsersNormalView) fragment.recyclerView.getChildAt(0);
            row.followButton.performClick();
            // The button turns selected at the click, before any answer comes back.
            assertTrue(row.followButton.isSelected());
            LocalApi.await("follow sent", () -> api.last("social/followUser") != null);
            assertSent(api, "social/followUser", "uid", "7");
            LocalApi.await("the limit tip shown", () -> activity.getString(R.string.you_add_him_to_blacklist_tip).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // After the refusal the user's follow flag is false again, and the row rebound by a
            // fresh layout shows the button unselected.
            assertFalse(fragment.adapter.getItem(0).user.follow);
            layout(fragment.recyclerView);
            assertFalse(((HotUsersNormalView) fragment.recyclerView.getChildAt(0)).followButton.isSelected());
        }
    }

    @Test
    public void hotUsersAlbumShowsTheUserAndPagesOnWithTheNextKey() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The first page gives next key k2 and a hot_user header; because the answer stays the
            // same, each later page also gets k2 and two more shows until assertPagedOn swaps it.
            api.answer("feed/pubList", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"hot_user\":{\"user\":{\"id\":7,\"name\":\"ann\"},\"count\":4},"
                    + "\"shows\":" + SHOW_LIST + "}}");
            Intent intent = HotUserAlbumActivity_.intent(RuntimeEnvironment.getApplication()).uid(7).tagId(3).tagName("coffee").tagType("brand").get();
            HotUserAlbumActivity_ activity = open(HotUserAlbumActivity_.class, intent);
            HotUserAlbumFragment fragment = fragment(activity, HotUserAlbumFragment.class);
            // Five or more rows: the user header plus two shows from each of the first two pages;
            // "or more" because further pages may land before the swap.
            LocalApi.await("next page appended", () -> fragment.adapter.getItemCount() >= 5);
            assertPagedOn(api, "feed/pubList", fragment::hasMore);
            assertSent(api, "feed/pubList", "uid", "7");
            // The tag id 3 goes out as bid.
            assertSent(api, "feed/pubList", "bid", "3");
            layout(fragment.recyclerView);
            // Child 0 is the user header, showing the user's name.
            assertEquals("ann", ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.nameText)).getText().toString());
        }
    }

    @Test
    public void tagPhotosOfAUserPageOnWithTheNextKey() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("feed/pubList", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"shows\":" + SHOW_LIST + "}}");
            Intent intent = TagPhotosActivityV3_.intent(RuntimeEnvironment.getApplication()).tagId(3).tagName("coffee").tagType("brand")
                    .setSense("drink").setUid(7).userName("ann").get();
            TagPhotosActivityV3_ activity = open(TagPhotosActivityV3_.class, intent);
            TagPhotosFragmentV3 fragment = fragment(activity, TagPhotosFragmentV3.class);
            // With no header row here, two pages of two shows give four rows.
            LocalApi.await("next page appended", () -> fragment.adapter.getItemCount() >= 4);
            assertPagedOn(api, "feed/pubList", fragment::hasMore);
            assertSent(api, "feed/pubList", "uid", "7");
            assertSent(api, "feed/pubList", "type", "exists");
            // The title is the user name followed by the person_hot_photos string.
            assertEquals("ann" + activity.getString(R.string.person_hot_photos), activity.centerTitleText.getText().toString());
        }
    }

    @Test
    public void tagRecommendListShowsTheRecommendedTagsAndARecommendCountsAtOnce() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The answer's tag_name Coffee differs in case from the intent's coffee, so the
            // assertions can tell which one each request and the title use.
            api.answer("tag/recommendList", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"tag_name\":\"Coffee\",\"sense\":\"drink\","
                    + "\"recommend_items\":[{\"id\":\"9\",\"name\":\"latte\",\"type\":\"milk\",\"recommend_count\":4,\"recommended\":\"no\"}]}}");
            api.answer("tag/recommend", "{\"code\":0,\"data\":{}}");
            Intent intent = TagRecommendListActivity_.intent(RuntimeEnvironment.getApplication()).setTagName("coffee").setTagSense("drink").get();
            TagRecommendListActivity_ activity = open(TagRecommendListActivity_.class, intent);
            TagRecommendListFragment fragment = fragment(activity, TagRecommendListFragment.class);
            LocalApi.await("recommendations listed", () -> fragment.listAdapter.getCount() == 1);
            // The list request sends the intent's coffee, while the title shows the answer's
            // Coffee.
            assertSent(api, "tag/recommendList", "tag_name", "coffee");
            assertEquals("Coffee", activity.centerTitleText.getText().toString());
            // getView with no view to reuse builds a fresh row bound to item 0.
            TagRecommendItemView row = (TagRecommendItemView) fragment.listAdapter.getView(0, null, fragment.getListView());
            assertEquals("latte", row.nameView.getText().toString());
            row.actionButton.performClick();
            // Polled on the item's recommended flag, which turns true once the recommend answer is
            // handled.
            LocalApi.await("recommended", () -> row.item.recommended);
            // The recommend names its parent by the answer's Coffee, not the intent's coffee.
            assertSent(api, "tag/recommend", "parent_name", "Coffee");
            assertSent(api, "tag/recommend", "name", "latte");
            assertEquals(activity.getString(R.string.recommended), row.actionButton.getText().toString());
            // The count moves from the answer's 4 to 5, and the button to the recommended text,
            // without another list load.
            assertEquals("5 " + activity.getString(R.string.nice_people), row.countView.getText().toString());
        }
    }

    @Test
    public void aRecommendThatFailedCanBeTappedAgainAndThenRecommends() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/recommendList", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"tag_name\":\"Coffee\",\"sense\":\"drink\","
                    + "\"recommend_items\":[{\"id\":\"9\",\"name\":\"latte\",\"type\":\"milk\",\"recommend_count\":4,\"recommended\":\"no\"}]}}");
            // Code 500 makes the first recommend fail.
            api.answer("tag/recommend", "{\"code\":500,\"msg\":\"busy\"}");
            Intent intent = TagRecommendListActivity_.intent(RuntimeEnvironment.getApplication()).setTagName("coffee").setTagSense("drink").get();
            TagRecommendListActivity_ activity = open(TagRecommendListActivity_.class, intent);
            TagRecommendListFragment fragment = fragment(activity, TagRecommendListFragment.class);
            LocalApi.await("recommendations listed", () -> fragment.listAdapter.getCount() == 1);
            TagRecommendItemView row = (TagRecommendItemView) fragment.listAdapter.getView(0, null, fragment.getListView());
            row.actionButton.performClick();
            // The row's requesting flag clearing shows the failed request finished, so a second
            // tap is accepted.
            LocalApi.await("the failed recommend done", () -> api.last("tag/recommend") != null && !row.requesting);
            // The second tap now finds a success answer.
            api.answer("tag/recommend", "{\"code\":0,\"data\":{}}");
            row.actionButton.performClick();
            LocalApi.await("recommended on the second tap", () -> row.item.recommended);
            // Exactly two recommend requests: the failed one and the retry.
            assertEquals(2, api.requests.stream().filter(r -> r.path.equals("tag/recommend")).count());
            assertEquals(activity.getString(R.string.recommended), row.actionButton.getText().toString());
        }
    }

    /** Pulling to refresh a recommend list whose new answer cannot be read ends the refresh spinner and keeps the list. */
    @Test
    public void pullingToRefreshARecommendListWhoseAnswerCannotBeReadEndsTheRefreshSpinner() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/recommendList", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"tag_name\":\"Coffee\",\"sense\":\"drink\","
                    + "\"recommend_items\":[{\"id\":\"9\",\"name\":\"latte\",\"type\":\"milk\",\"recommend_count\":4,\"recommended\":\"no\"}]}}");
            Intent intent = TagRecommendListActivity_.intent(RuntimeEnvironment.getApplication()).setTagName("coffee").setTagSense("drink").get();
            TagRecommendListActivity_ activity = open(TagRecommendListActivity_.class, intent);
            TagRecommendListFragment fragment = fragment(activity, TagRecommendListFragment.class);
            LocalApi.await("recommendations listed", () -> fragment.listAdapter.getCount() == 1 && !fragment.swipeRefreshLayout.isRefreshing());
            // data is a string instead of an object, so the refreshed answer cannot be read as a
            // list.
            api.answer("tag/recommendList", "{\"code\":0,\"data\":\"none\"}");
            // Calls the refresh listener as a pull would; the spinner turns on at once.
            fragment.refreshListener.onRefresh();
            assertTrue(fragment.swipeRefreshLayout.isRefreshing());
            LocalApi.await("the refresh spinner ended", () -> api.requests.stream().filter(r -> r.path.equals("tag/recommendList")).count() >= 2
                    && !fragment.isRefreshing() && !fragment.swipeRefreshLayout.isRefreshing());
            // The earlier single row stays after the unreadable refresh.
            assertEquals(1, fragment.listAdapter.getCount());
        }
    }

    @Test
    public void tagPhotosOpenedWithAnUnreadableTagTypeEndTheRefreshSpinner() throws Exception {
        try (LocalApi api = new LocalApi()) {
            Intent intent = TagPhotosActivityV3_.intent(RuntimeEnvironment.getApplication()).tagId(3).tagName("coffee").tagType("bogus")
                    .setSense("drink").setUid(7).userName("ann").get();
            TagPhotosActivityV3_ activity = open(TagPhotosActivityV3_.class, intent);
            TagPhotosFragmentV3 fragment = fragment(activity, TagPhotosFragmentV3.class);
            // With tag type bogus the screen turns the spinner off and, as checked next, sends no
            // photos request, even though no answer was registered for it.
            LocalApi.await("the refresh spinner ended", () -> !fragment.swipeRefreshLayout.isRefreshing());
            assertEquals(null, api.last("feed/pubList"));
        }
    }

    @Test
    public void aShowsLikeTappedInATopicsListLikesTheShow() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("topic/getTopicDetail", "{\"code\":0,\"data\":{\"topic_name\":\"Summer\",\"explore_desc\":\"sunny days\","
                    + "\"tab_list\":[{\"tab_name\":\"Hot\",\"tab_type\":\"hot\",\"select\":\"yes\"}]}}");
            api.answer("topic/show", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"shows\":" + SHOW_LIST + "}}");
            api.answer("show/like", "{\"code\":0,\"data\":{}}");
            TopicDetailActivity activity = open(TopicDetailActivity.class, route(HOST + "/topic_detail?topic_id=31&topic_name=summer"));
            LocalApi.await("tab built", () -> activity.getBinding().tabLayout.getTabCount() == 1);
            RecyclerView list = ((TopicListFragment) activity.pagerAdapter.getItem(0)).requireView().findViewById(R.id.recyclerView);
            LocalApi.await("shows listed", () -> count(list) == 2);
            layout(list);
            // The like control of the first show, id 1, should send a like with sid 1.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
            LocalApi.await("like sent", () -> api.last("show/like") != null);
            assertSent(api, "show/like", "sid", "1");
        }
    }

    @Test
    public void aDoubleTapOnAPersonalTagsShowLikesItAndPlaysTheHandAndItsAdShowsItsTip() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/personalTagDetail", "{\"code\":0,\"data\":{\"tag\":{\"id\":3,\"title\":\"coffee\",\"type\":\"brand\",\"hot\":\"no\"},"
                    + "\"user\":{\"id\":7,\"name\":\"ann\"},\"show_num\":12,\"info\":\"no\",\"nextkey\":\"\",\"shows\":" + SHOW_LIST.replace("{\"id\":2,", "{\"id\":2,\"is_advert\":1,\"tips\":\"Sponsored\",") + "}}");
            api.answer("show/like", "{\"code\":0,\"data\":{}}");
            PersonalTagDetailActivity_ activity = open(PersonalTagDetailActivity_.class, route(Router.buildPersonalTagUri(7, "3", "coffee", "brand", "drink", "n1").toString()));
            PersonalTagDetailFragment fragment = activity.detailFragment;
            LocalApi.await("shows listed", () -> fragment.adapter.getItemCount() == 3);
            layout(fragment.recyclerView);
            // Adapter positions: 0 is the header, 1 is show 1, and 2 is show 2, the ad.
            DiscoverShowView ad = (DiscoverShowView) fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView;
            assertTrue(ad.adTipView.isShown());
            assertEquals("Sponsored", ad.adTipView.getText().toString());
            DiscoverShowView show = (DiscoverShowView) fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
            // Two clicks on the cover count as a double tap: the praise hand shows with an
            // animation set, and show 1 gets liked.
            show.coverImage.performClick();
            show.coverImage.performClick();
            assertTrue(show.praiseView.isShown() && show.praiseView.getAnimation() != null);
            LocalApi.await("like sent", () -> api.last("show/like") != null);
            assertSent(api, "show/like", "sid", "1");
        }
    }

    @Test
    public void aDoubleTapOnAShowWhosePictureIndexIsPastItsPicturesSendsNoLikeAndLeavesItUnliked() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Show 1 gets picture index 3 although it has only one picture, and a like count of 4.
            api.answer("tag/personalTagDetail", "{\"code\":0,\"data\":{\"tag\":{\"id\":3,\"title\":\"coffee\",\"type\":\"brand\",\"hot\":\"no\"},"
                    + "\"user\":{\"id\":7,\"name\":\"ann\"},\"show_num\":12,\"info\":\"no\",\"nextkey\":\"\",\"shows\":" + SHOW_LIST.replace("{\"id\":1,", "{\"id\":1,\"img_index\":3,\"like_num\":4,") + "}}");
            api.answer("show/like", "{\"code\":0,\"data\":{}}");
            PersonalTagDetailActivity_ activity = open(PersonalTagDetailActivity_.class, route(Router.buildPersonalTagUri(7, "3", "coffee", "brand", "drink", "n1").toString()));
            PersonalTagDetailFragment fragment = activity.detailFragment;
            LocalApi.await("shows listed", () -> fragment.adapter.getItemCount() == 3);
            layout(fragment.recyclerView);
            DiscoverShowView show = (DiscoverShowView) fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
            show.coverImage.performClick();
            show.coverImage.performClick();
            // The hand still shows, but no like goes out, and the show stays unliked with its
            // count at 4.
            assertTrue(show.praiseView.isShown());
            assertEquals(null, api.last("show/like"));
            assertFalse(show.show.zaned);
            assertEquals(4, show.show.zanNum);
        }
    }
}
