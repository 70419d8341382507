/*
 * Robolectric tests that drive the people screens through real activities and fragments, with each
 * server endpoint answered by canned JSON registered on a LocalApi before the screen that calls it
 * is opened. Each test opens its activities through open(), which records their controllers, then
 * waits with LocalApi.await for the asynchronous loads and checks the result intents, toasts,
 * sticky events and the request bodies recorded by api.last. openPicker and pick are shared by the
 * two picker tests; signIn sets the current user for tests whose requests or checks depend on it.
 * tearDown destroys whatever is still alive and signs out, so no activity or signed-in user
 * carries into the next test.
 */
package com.quaronia.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.LocalApi;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.CommentConnectUserFragment;
import com.quaronia.live.fragments.FriendsDynamicFragment;
import com.quaronia.live.fragments.ShowSameFollowFragment;
import com.quaronia.live.invite.fragments.InviteSearchUserFragment;
import com.quaronia.live.views.DynamicFollowView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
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
import unnamed.SearchAdapter;
import unnamed.UserManager;

/** People screens: mentioning a followed user, sharing to one found by search, applying to follow, the friends' feed, whom someone follows, picking a country code. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /**
     * Controllers of every activity opened through open(), in opening order, so tearDown can end
     * their lifecycles.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after every test, including a failing one, because activities and the signed-in user
     * would otherwise stay alive for the next test.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Only activities not yet destroyed are driven through pause, stop and destroy, so
            // none is taken through its lifecycle a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs the callbacks posted while the activities were being destroyed before the sign-out,
        // so none of them runs after it.
        ShadowLooper.idleMainLooper();
        // Clears what signIn stored.
        LocalApi.signOut();
    }

    /**
     * The controller is recorded before setup(), so tearDown sees it even if setup fails; setup()
     * takes the activity through create, start and resume, which is when the screens send their
     * first requests.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Stores a User that has only its uid, with the fixed token string, through UserManager;
     * request bodies that carry a uid and the share screen's check against the current user read
     * it from here.
     */
    private static void signIn(long uid) {
        User user = new User();
        user.uid = uid;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    /** Opens the user picker of the given type, its followed users answered, and returns its list fragment once they show. */
    private CommentConnectUserFragment openPicker(LocalApi api, Intent intent) {
        // Registered before the activity opens because the fragment asks for the followed users
        // while it is being created; the answer lists uid 7 first and uid 8 second.
        api.answer("social/followingAllUser", "{\"code\":0,\"data\":{\"userinfos\":["
                + "{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Amy\"}]}}");
        CommentConnectUserActivity_ activity = open(CommentConnectUserActivity_.class, intent);
        // Commits the fragment transaction, so the list fragment is in the container before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        CommentConnectUserFragment fragment = (CommentConnectUserFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.quaronia.live.R.id.fragment_container);
        // Waits for both answered users to reach the adapter, which also proves the adapter exists
        // before the tests read it.
        LocalApi.await("the followed users", () -> fragment.userAdapter != null && fragment.userAdapter.getCount() == 2);
        return fragment;
    }

    /**
     * Builds the row through the adapter and clicks it through the list view, so the list's
     * item-click listener gets the same call a tap would give it; the position is also passed as
     * the row id.
     */
    private static void pick(CommentConnectUserFragment fragment, int position) {
        View row = fragment.userAdapter.getView(position, null, fragment.userListView);
        fragment.userListView.performItemClick(row, position, position);
    }

    /**
     * The answer lists uid 7 first, but the list sorts by initial, so uid 8 lands at position 0
     * and pick(fragment, 1) chooses uid 7.
     */
    @Test
    public void mentioningAFollowedUserInACommentHandsItBack() throws Exception {
        try (LocalApi api = new LocalApi()) {
            Application app = RuntimeEnvironment.getApplication();
            CommentConnectUserFragment fragment = openPicker(api, CommentConnectUserActivity_.intent(app).get());
            assertEquals("Amy", fragment.userAdapter.getItem(0).name); // sorted by initial
            pick(fragment, 1);
            Activity activity = fragment.getActivity();
            assertTrue(activity.isFinishing());
            // The picked user comes back twice: as a parcelable "user" extra in the result, and as
            // a sticky NotificationCenter event.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(7, ((User) shadowOf(activity).getResultIntent().getParcelableExtra("user")).uid);
            // removeStickyEvent both reads the event and clears it, so a later test cannot receive
            // it.
            NotificationCenter event = EventBus.getDefault().removeStickyEvent(NotificationCenter.class);
            assertEquals("TYPE_AT_FRIEND_EVENT", event.type);
            assertEquals("Bob", ((User) event.data).name);
        }
    }

    /**
     * Signing in as uid 8 makes the signed-in user the row at position 0, so picking it must be
     * refused.
     */
    @Test
    public void sharingToAUserFoundBySearchReturnsItsUidButNotToOneself() throws Exception {
        signIn(8);
        try (LocalApi api = new LocalApi()) {
            // The search answer is registered up front; it is only requested after the search
            // fragment replaces the picker.
            api.answer("search/user", "{\"code\":0,\"data\":{\"offset\":20,\"users\":[{\"id\":9,\"name\":\"Bonnie\"}]}}");
            Application app = RuntimeEnvironment.getApplication();
            CommentConnectUserFragment fragment = openPicker(api,
                    CommentConnectUserActivity_.intent(app).setType(CommentConnectUserActivity.TYPE_SHARE).get());
            Activity activity = fragment.getActivity();
            pick(fragment, 0); // Amy, the signed-in user
            // Picking oneself leaves the activity open and only shows a toast.
            assertFalse(activity.isFinishing());
            assertEquals(activity.getString(2131822277), ShadowToast.getTextOfLatestToast()); // the app's own id number
            // Clicking the search view replaces the picker fragment in the same container with
            // InviteSearchUserFragment; the looper is idled so the replacement is committed.
            fragment.getView().findViewById(com.quaronia.live.R.id.search_view).performClick();
            ShadowLooper.idleMainLooper();
            InviteSearchUserFragment search = (InviteSearchUserFragment) ((CommentConnectUserActivity_) activity)
                    .getSupportFragmentManager().findFragmentById(com.quaronia.live.R.id.fragment_container);
            LocalApi.awaitStartWork(); // the search page's history load, which would replace a later list
            ShadowLooper.idleMainLooper();
            search.editText.setText("Bo");
            LocalApi.awaitStartWork(); // the followed users' filter, which would replace a later list
            ShadowLooper.idleMainLooper();
            // Calls the editor listener directly with the keyboard's search action, which is what
            // sends search/user with the typed key.
            search.editorActionListener.onEditorAction(search.editText, EditorInfo.IME_ACTION_SEARCH, null);
            SearchAdapter found = search.searchFragment.searchAdapter;
            LocalApi.await("the users found", () -> found.getCount() > 0);
            // The typed text travels as the "key" field of the JSON body.
            assertTrue(api.last("search/user").body.contains("\"key\":\"Bo\""));
            found.getView(0, null, search.searchFragment.listView).performClick();
            assertTrue(activity.isFinishing());
            // Picking the found row finishes the activity with uid 9 as a string.
            assertEquals("9", shadowOf(activity).getResultIntent().getStringExtra("shareUid"));
        }
    }

    @Test
    public void aFollowApplicationLinkSendsTheTypedReason() throws Exception {
        // The signed-in uid 42 is the "uid" field the application request must carry.
        signIn(42);
        try (LocalApi api = new LocalApi()) {
            api.answer("social/followApply", "{\"code\":0,\"data\":{}}");
            Application app = RuntimeEnvironment.getApplication();
            // Routing the link starts the application screen; the started intent is awaited and
            // then opened by hand, so the screen reads follow_uid 7 from the intent the router
            // built.
            Router.routeUrl("http://www.appsite.example/applyfollow?follow_uid=7", app);
            Intent[] next = new Intent[1];
            LocalApi.await("the application screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            FollowApplicationActivity_ activity = open(FollowApplicationActivity_.class, next[0]);
            activity.inputField.setText(new String(new char[101]).replace('\0', 'a')); // 51 units: two ASCII letters are one
            // 101 letters count as 50.5 units, shown as 51, so half units are rounded up and the
            // count can exceed the limit of 50.
            assertEquals("51/50", activity.countView.getText().toString());
            // With the reason over the limit, sending is refused: the screen stays open and shows
            // the reason tip.
            activity.onTitleBarBtnActionClick();
            assertFalse(activity.isFinishing());
            assertEquals(activity.getString(com.quaronia.live.R.string.follow_application_reason_tip), ShadowToast.getTextOfLatestToast());
            activity.inputField.setText("we met at the fair");
            // The 18 characters, spaces included, are all ASCII, so they count as 9 units.
            assertEquals("9/50", activity.countView.getText().toString());
            activity.onTitleBarBtnActionClick();
            assertTrue(activity.isFinishing());
            // The screen finishes before the request is recorded, so the body is awaited instead
            // of read at once.
            LocalApi.await("application sent", () -> api.last("social/followApply") != null);
            String body = api.last("social/followApply").body;
            // The body joins the signed-in uid, the follow_uid from the link and the typed reason,
            // in that order.
            assertEquals("{\"uid\":42,\"follow_uid\":7,\"reason\":\"we met at the fair\"}", body);
        }
    }

    @Test
    public void friendsFeedShowsWhomAFriendFollowedAndEndsPaging() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // One behavior of type "2" names the acting user and two followed users; the empty
            // nextkey marks the last page.
            api.answer("social/friendsBehavior", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"behavior_list\":["
                    + "{\"type\":\"2\",\"num\":2,\"add_time\":1700000000,\"userinfo\":{\"id\":7,\"name\":\"Bob\"},"
                    + "\"user_list\":[{\"id\":8,\"name\":\"Carol\"},{\"id\":9,\"name\":\"Dan\"}]}]}}");
            FriendsDynamicActivity_ activity = open(FriendsDynamicActivity_.class,
                    FriendsDynamicActivity_.intent(RuntimeEnvironment.getApplication()).get());
            FriendsDynamicFragment fragment = (FriendsDynamicFragment) activity.getSupportFragmentManager().getFragments().get(0);
            LocalApi.await("the friends' doings", () -> fragment.adapter.getItemCount() == 1);
            // The first page is requested with an empty nextkey.
            assertEquals("{\"nextkey\":\"\"}", api.last("social/friendsBehavior").body);
            // An empty nextkey in the answer ends paging.
            assertFalse(fragment.hasMore());
            RecyclerView list = fragment.recyclerView;
            // A RecyclerView creates no child views until it is measured and laid out, so without
            // this getChildAt(0) would be null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            String text = ((DynamicFollowView) list.getChildAt(0)).contentView.getText().toString();
            // The row text puts the acting user first and ends with the last followed user, so all
            // three names appear in that one text view.
            assertTrue(text, text.startsWith("Bob") && text.contains("Carol") && text.endsWith("Dan"));
        }
    }

    @Test
    public void choosingACountrySearchesTheListAndReturnsItsCode() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Rows are grouped by the English initials (C, U); the Chinese initials (M, Z) are not
            // used for this grouping.
            api.answer("common/smsCountry", "{\"code\":0,\"data\":["
                    + "{\"id\":\"us\",\"cn\":\"美国\",\"en\":\"United States\",\"prefix\":\"1\",\"initialcn\":\"M\",\"initialen\":\"U\"},"
                    + "{\"id\":\"cn\",\"cn\":\"中国\",\"en\":\"China\",\"prefix\":\"86\",\"initialcn\":\"Z\",\"initialen\":\"C\"}]}");
            ChooseCountryActivity_ activity = open(ChooseCountryActivity_.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChooseCountryActivity_.class));
            // Two countries give 5 rows, because each initial adds a heading row and one divider
            // row leads the list.
            LocalApi.await("the countries", () -> activity.adapter != null && activity.adapter.getCount() == 5);
            assertEquals("China +86", activity.adapter.getItem(2)); // rows: divider, C, China, U, United States
            // Only "United States" contains "unit", regardless of case, so 3 rows remain; the
            // clear button shows once the field has text.
            activity.searchEdit.setText("unit");
            assertEquals(3, activity.adapter.getCount());
            assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
            // Position 2 of the filtered rows is United States, as the extras checked below show.
            activity.listView.performItemClick(activity.adapter.getView(2, null, activity.listView), 2, 2);
            assertTrue(activity.isFinishing());
            Intent result = shadowOf(activity).getResultIntent();
            // The prefix "1" is returned with a plus sign, and "info" is the English name followed
            // by that code.
            assertEquals("+1", result.getStringExtra("area_code"));
            assertEquals("us", result.getStringExtra("country"));
            assertEquals("United States +1", result.getStringExtra("info"));
        }
    }

    @Test
    public void fastScrollingToALetterLandsOnItsHeading() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("common/smsCountry", "{\"code\":0,\"data\":["
                    + "{\"id\":\"us\",\"cn\":\"美国\",\"en\":\"United States\",\"prefix\":\"1\",\"initialcn\":\"M\",\"initialen\":\"U\"},"
                    + "{\"id\":\"th\",\"cn\":\"泰国\",\"en\":\"Thailand\",\"prefix\":\"66\",\"initialcn\":\"T\",\"initialen\":\"T\"},"
                    + "{\"id\":\"cn\",\"cn\":\"中国\",\"en\":\"China\",\"prefix\":\"86\",\"initialcn\":\"Z\",\"initialen\":\"C\"}]}");
            ChooseCountryActivity_ activity = open(ChooseCountryActivity_.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChooseCountryActivity_.class));
            // Three countries with three different initials give 7 rows.
            LocalApi.await("the countries", () -> activity.adapter != null && activity.adapter.getCount() == 7);
            // rows: divider, C, China, T, Thailand, U, United States
            String letters = activity.adapter.charSet;
            // The heading row for T is position 3, and that row's item is the letter itself.
            assertEquals("T", activity.adapter.getItem(activity.adapter.getPositionForSection(letters.indexOf('T'))));
            // no country under Z: the index falls back to the nearest earlier letter that has some
            assertEquals("T", activity.adapter.getItem(activity.adapter.getPositionForSection(letters.indexOf('Z'))));
        }
    }

    @Test
    public void theirFollowingsLinkListsTheOnesIAlsoFollowFirst() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Uids 7 and 9 are followed ("yes") and uid 8 is not, in that answer order.
            api.answer("social/taFollowingUsers", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\",\"follow\":\"yes\"},{\"id\":8,\"name\":\"Carol\",\"follow\":\"no\"},"
                    + "{\"id\":9,\"name\":\"Dan\",\"follow\":\"yes\"}]}}");
            Application app = RuntimeEnvironment.getApplication();
            // The link's uid 5 decides whose followings are asked for; the gender parameter does
            // not appear in the request body.
            Router.routeUrl("http://www.appsite.example/social/taFollowingUsers?uid=5&gender=male", app);
            Intent[] next = new Intent[1];
            LocalApi.await("the related users screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            RelatedUserActivity_ activity = open(RelatedUserActivity_.class, next[0]);
            // Commits the fragment transaction before the fragment is looked up in the container.
            ShadowLooper.idleMainLooper();
            ShowSameFollowFragment fragment = (ShowSameFollowFragment) activity.getSupportFragmentManager()
                    .findFragmentById(com.quaronia.live.R.id.fragment_container);
            LocalApi.await("their followings", () -> fragment.listAdapter.getCount() == 3);
            // The uid is sent as the string "5" because it comes from the link's query, followed
            // by an empty nextkey for the first page.
            assertEquals("{\"uid\":\"5\",\"nextkey\":\"\"}", api.last("social/taFollowingUsers").body);
            // Followed users come first in their answer order (7, then 9) and the unfollowed one
            // last; followCount counts the two marked "yes".
            assertEquals("Bob", fragment.listAdapter.getItem(0).name);
            assertEquals("Dan", fragment.listAdapter.getItem(1).name);
            assertEquals("Carol", fragment.listAdapter.getItem(2).name);
            assertEquals(2, fragment.listAdapter.followCount);
            assertFalse(fragment.hasMore());
        }
    }
}
