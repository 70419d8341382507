/*
 * Robolectric tests that drive the friend-finding screens against a LocalApi stub, which answers
 * each API path with canned JSON. Each test registers its answers before it builds the activity.
 * It then polls with LocalApi.await until an adapter reaches the expected row count, taps views,
 * and checks the request recorded for a path (api.last) or the result the screen hands back. Tests
 * that need a signed-in user save one through UserManager first and call LocalApi.signOut in a
 * finally block. A test that reads a sticky ChooseFriendsResultEvent also removes it from the
 * default EventBus.
 */
package com.quaronia.live.user.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseFriendsActivity_;
import com.quaronia.live.activities.FriendsDynamicActivity_;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.activities.CityListActivity;
import com.quaronia.live.activities.InviteFriendsActivity_;
import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.data.enumerable.LocationCityList;
import com.quaronia.live.fragments.ChooseFriendsFragment;
import com.quaronia.live.fragments.FriendsDynamicFragment;
import com.quaronia.live.fragments.SearchFriendsFragment;
import com.quaronia.live.helpers.events.ChooseFriendsResultEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.main.friends.PraisedPeopleActivity_;
import com.quaronia.live.main.friends.PraisedPeopleFragment;
import com.quaronia.live.views.DynamicZanMultiPhotosView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CommonDialog;

/** Finding people: new friends, friend search by type, inviting, the praised-people list. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {

    /** True when a view under root shows the text. */
    private static boolean shows(View root, String text) {
        // Walks the view tree depth first and needs an exact, whole-text match, so "Bob" does not
        // match "Bobby". String.valueOf turns the CharSequence into a String before equals
        // compares it.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return true;
        }
        // Only groups are searched further; a plain View that is not a TextView ends its branch
        // with false.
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
     * Forces one measure and layout pass at a fixed 1080x1920 so the RecyclerView attaches row
     * views; getChildCount, getChildAt and shows only see rows that have been laid out.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void findNewFriendsListsTheSuggestedPeopleBetweenHeaderAndEndRow() throws Exception {
        // Try-with-resources closes the stub server when the test ends, including when an
        // assertion fails.
        try (LocalApi api = new LocalApi()) {
            api.answer("user/getFindNewFriends", "{\"code\":0,\"data\":{\"list\":["
                    + "{\"desc\":\"likes coffee\",\"user_info\":{\"id\":7,\"name\":\"Bob\"}},"
                    + "{\"desc\":\"nearby\",\"user_info\":{\"id\":8,\"name\":\"Carol\"}}]}}");
            FindNewFriendsActivity activity = Robolectric.buildActivity(FindNewFriendsActivity.class).setup().get();
            RecyclerView list = activity.getBinding().recyclerView;
            // Four items for two people: the header row, Bob, Carol and the end row.
            LocalApi.await("the suggested people", () -> list.getAdapter().getItemCount() == 4);
            layOut(list);
            assertTrue(shows(list, "Bob"));
            assertTrue(shows(list, "likes coffee"));
            assertTrue(shows(list, "Carol"));
        }
    }

    @Test
    public void unfollowingASuggestedPersonSendsTheUnfollow() throws Exception {
        // Saves uid 42 as the signed-in user and agrees to the publish privacy before the screen
        // opens, so the follow button acts on the server instead of stopping at a sign-in or
        // privacy step.
        com.quaronia.live.data.enumerable.User me = new com.quaronia.live.data.enumerable.User();
        me.uid = 42;
        me.name = "me";
        unnamed.UserManager.getInstance().saveUserInfo(me, "token");
        unnamed.PrivacyManager.agreePublishPrivacy();
        try (LocalApi api = new LocalApi()) {
            // Bob arrives with "follow":"yes", so tapping his button should send an unfollow
            // rather than a follow.
            api.answer("user/getFindNewFriends", "{\"code\":0,\"data\":{\"list\":["
                    + "{\"desc\":\"likes coffee\",\"user_info\":{\"id\":7,\"name\":\"Bob\",\"follow\":\"yes\"}}]}}");
            api.answer("social/unfollowUser", "{\"code\":0,\"data\":{}}");
            FindNewFriendsActivity activity = Robolectric.buildActivity(FindNewFriendsActivity.class).setup().get();
            RecyclerView list = activity.getBinding().recyclerView;
            // Three items for one person: header, Bob and the end row.
            LocalApi.await("the suggested person", () -> list.getAdapter().getItemCount() == 3);
            layOut(list);
            // Only the attached row that shows Bob gets its tv_follow clicked; the header and end
            // rows are skipped because they do not show the name.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), "Bob")) {
                    list.getChildAt(i).findViewById(R.id.tv_follow).performClick();
                }
            }
            // The request goes out asynchronously, so the test polls until the stub has recorded
            // it before reading its body.
            LocalApi.await("unfollow sent", () -> api.last("social/unfollowUser") != null);
            // The body is the failure message, so a mismatch shows exactly what was sent; uid=7 is
            // Bob's id as a form field.
            assertTrue(api.last("social/unfollowUser").body, api.last("social/unfollowUser").body.contains("uid=7"));
        } finally {
            // Runs even when an assertion fails, so the saved user does not carry over to later
            // tests.
            LocalApi.signOut();
        }
    }

    /**
     * Passes the search type as the serializable "searchType" extra and returns the activity's
     * currentFragment, which the caller expects to be a SearchFriendsFragment.
     */
    private static SearchFriendsFragment openSearch(SearchFriendsDetailActivity.SearchType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFriendsDetailActivity.class)
                .putExtra("searchType", type);
        SearchFriendsDetailActivity activity = Robolectric.buildActivity(SearchFriendsDetailActivity.class, intent)
                .setup().get();
        return (SearchFriendsFragment) activity.currentFragment;
    }

    @Test
    public void recommendedFriendsSearchListsTheUsersTheServerSends() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("user/nicefriend", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Carol\"}]}}");
            SearchFriendsFragment fragment = openSearch(SearchFriendsDetailActivity.SearchType.RECOMMEND);
            // The null check is needed because listAdapter stays null until the first answer has
            // arrived.
            LocalApi.await("the recommended users", () -> fragment.listAdapter != null && fragment.listAdapter.getCount() == 2);
            assertEquals("Bob", fragment.listAdapter.getUsers().get(0).name);
            // The answer's nextkey is empty, and the test expects that to mark the list as
            // complete.
            assertTrue(fragment.endReached);
        }
    }

    /** A follow the server refuses as restricted shows the restriction notice; closed with back, the next refused follow shows it again. */
    @Test
    public void aRestrictedFollowShowsTheRestrictionNoticeAgainAfterItWasClosedWithBack() throws Exception {
        com.quaronia.live.data.enumerable.User me = new com.quaronia.live.data.enumerable.User();
        me.uid = 42;
        me.name = "me";
        unnamed.UserManager.getInstance().saveUserInfo(me, "token");
        unnamed.PrivacyManager.agreePublishPrivacy();
        try (LocalApi api = new LocalApi()) {
            api.answer("user/nicefriend", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":[{\"id\":7,\"name\":\"Bob\"}]}}");
            // Every follow request is answered with code 100303 plus a title and info, the refusal
            // that should raise the restriction notice.
            api.answer("social/followUser", "{\"code\":100303,\"data\":{\"title\":\"T\",\"info\":\"I\"}}");
            SearchFriendsFragment fragment = openSearch(SearchFriendsDetailActivity.SearchType.RECOMMEND);
            LocalApi.await("the recommended user", () -> fragment.listAdapter != null && fragment.listAdapter.getCount() == 1);
            // Builds Bob's row directly from the adapter with no convertView. The same row is
            // tapped in both rounds.
            View bob = fragment.listAdapter.getView(0, null, fragment.getListView());
            // Two rounds prove that closing the notice with back does not stop the next refused
            // follow from showing it again.
            for (int tap = 1; tap <= 2; tap++) {
                // Clears the recorded requests so api.last only sees this round's follow, not the
                // previous one.
                api.requests.clear();
                bob.findViewById(R.id.follow_button).performClick();
                // A one-element array lets the polling lambda hand the found dialog out to the
                // code after the wait.
                DialogAlertFragment[] notice = {null};
                // Three conditions must all hold: the follow was sent, a DialogAlertFragment is
                // registered under CommonDialog.TAG, and its dialog is showing.
                LocalApi.await("the restriction notice, follow " + tap, () -> api.last("social/followUser") != null
                        && (notice[0] = (DialogAlertFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG)) != null
                        && notice[0].getDialog() != null && notice[0].getDialog().isShowing());
                // Back is pressed on the dialog itself. Idling the main looper lets the dismissal
                // run, and the null check confirms that the fragment was removed before the next
                // round looks for a new one.
                notice[0].getDialog().onBackPressed();
                ShadowLooper.idleMainLooper();
                assertNull(fragment.requireActivity().getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
            }
        } finally {
            LocalApi.signOut();
        }
    }

    @Test
    public void choosingAFriendToMentionHandsTheChosenFriendBack() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The server order is Bob then Amy, but the list shows them sorted under letter
            // headers.
            api.answer("social/followingAllUser", "{\"code\":0,\"data\":{\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Amy\"}]}}");
            ChooseFriendsActivity_ activity = Robolectric.buildActivity(ChooseFriendsActivity_.class).setup().get();
            ChooseFriendsFragment fragment = activity.chooseFragment;
            // Four rows for two friends: A, Amy, B, Bob. Position 3 is therefore Bob.
            LocalApi.await("the followed users", () -> fragment.friendsAdapter != null && fragment.friendsAdapter.getCount() == 4);
            View row = fragment.friendsAdapter.getView(3, null, fragment.friendsListView); // rows: A, Amy, B, Bob
            assertTrue(shows(row, "Bob"));
            // Ticks Bob through the list's item-click path at position 3 with id 3. The action
            // button then confirms the choice.
            fragment.friendsListView.performItemClick(row, 3, 3);
            fragment.btnAction.performClick();
            // The choice is expected as a sticky event. removeStickyEvent both returns it and
            // clears it, so it cannot reach another test.
            ChooseFriendsResultEvent chosen = EventBus.getDefault().removeStickyEvent(ChooseFriendsResultEvent.class);
            assertEquals(1, chosen.friends.size());
            assertEquals("Bob", chosen.friends.get(0).name);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void choosingFriendsKeepsTheTickedOneWhenAnotherIsAddedBySearch() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("social/followingAllUser", "{\"code\":0,\"data\":{\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Amy\"}]}}");
            // The search answer returns Dan (id 9), and checkBlock reports no blocking in either
            // direction so Dan can be added.
            api.answer("search/user", "{\"code\":0,\"data\":{\"users\":[{\"id\":9,\"name\":\"Dan\"}]}}");
            api.answer("social/checkBlock", "{\"code\":0,\"data\":{\"blocking\":[],\"blocked\":[]}}");
            ChooseFriendsActivity_ activity = Robolectric.buildActivity(ChooseFriendsActivity_.class).setup().get();
            ChooseFriendsFragment fragment = activity.chooseFragment;
            LocalApi.await("the followed users", () -> fragment.friendsAdapter != null && fragment.friendsAdapter.getCount() == 4);
            View bob = fragment.friendsAdapter.getView(3, null, fragment.friendsListView); // rows: A, Amy, B, Bob
            fragment.friendsListView.performItemClick(bob, 3, 3);
            // Opening the search view commits a fragment transaction; idling the main looper lets
            // it finish before searchFragment is read.
            fragment.requireView().findViewById(R.id.search_view).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            com.quaronia.live.invite.fragments.InviteSearchUserFragment search = activity.searchFragment;
            search.editText.setText("Da");
            // Sends the keyboard's search action, which starts the search for "Da" instead of
            // waiting for more typing.
            search.editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            unnamed.SearchAdapter found = search.searchFragment.searchAdapter;
            // Search results wrap each hit; the check unwraps item, confirms it is a User, and
            // matches the name Dan.
            LocalApi.await("Dan found", () -> found.getCount() == 1 && found.getItem(0).item instanceof com.quaronia.live.data.enumerable.User
                    && "Dan".equals(((com.quaronia.live.data.enumerable.User) found.getItem(0).item).name));
            found.getView(0, null, search.searchFragment.listView).performClick();
            // Adding Dan grows the list from 4 rows to 6 and puts Dan at the top. The test then
            // checks that Bob's earlier tick survived.
            LocalApi.await("Dan on top of the list", () -> fragment.friendsAdapter.getCount() == 6
                    && "Dan".equals(fragment.friendsAdapter.getItem(0).name));
            fragment.btnAction.performClick();
            ChooseFriendsResultEvent chosen = EventBus.getDefault().removeStickyEvent(ChooseFriendsResultEvent.class);
            // Exactly two friends come back: Bob, ticked before the search, and Dan, added by it.
            assertEquals(2, chosen.friends.size());
            assertTrue(chosen.friends.stream().anyMatch(u -> "Bob".equals(u.name)));
            assertTrue(chosen.friends.stream().anyMatch(u -> "Dan".equals(u.name)));
        }
    }

    @Test
    public void invitingFromThePhoneBookOpensThePhoneFriendsSearch() throws Exception {
        // No API answers are needed: the tap only starts the next screen, and no request is
        // checked.
        Activity activity = Robolectric.buildActivity(InviteFriendsActivity_.class).setup().get();
        activity.findViewById(R.id.layout_phone).performClick();
        // Robolectric records the started intent instead of launching it, so its component and
        // extras can be checked directly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchFriendsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SearchFriendsDetailActivity.SearchType.PHONE, next.getSerializableExtra("searchType"));
    }

    @Test
    public void praisedPeopleListShowsAHeaderAndThePeopleWhoPraised() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("friend/getfabulous", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Carol\"}]}}");
            FragmentActivity activity = Robolectric.buildActivity(PraisedPeopleActivity_.class).setup().get();
            PraisedPeopleFragment fragment = (PraisedPeopleFragment) activity.getSupportFragmentManager().getFragments().get(0);
            // Three items: one header and the two people who praised.
            LocalApi.await("the praisers", () -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);
            assertTrue(api.last("friend/getfabulous") != null);
        }
    }

    @Test
    public void aPraiserWhoPostedShowsSinceTheLastLoadShowsTheirPhotosAfterAPull() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("friend/getfabulous", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\"}]}}");
            FragmentActivity activity = Robolectric.buildActivity(PraisedPeopleActivity_.class).setup().get();
            PraisedPeopleFragment fragment = (PraisedPeopleFragment) activity.getSupportFragmentManager().getFragments().get(0);
            // Two items: the header and Bob.
            LocalApi.await("the praiser", () -> fragment.adapter != null && fragment.adapter.getItemCount() == 2);
            layOut(fragment.recyclerView);
            // A new answer for the same path replaces the first one for the next request. The name
            // changes to Carol so the refreshed row can be told apart, and the pics array gives
            // the row photos.
            api.answer("friend/getfabulous", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Carol\",\"pics\":[{\"id\":1,\"pic\":\"http://127.0.0.1/1.jpg\"}]}]}}");
            // Calls the pull-to-refresh listener directly rather than simulating a swipe gesture.
            fragment.refreshListener.onRefresh();
            // Lays out again on each poll, because refreshed rows only reach the view tree after a
            // new layout pass.
            LocalApi.await("the praiser again", () -> {
                layOut(fragment.recyclerView);
                return shows(fragment.recyclerView, "Carol");
            });
            // Position 1 is the praiser's row, since position 0 is the header.
            View row = fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
            assertEquals(View.VISIBLE, row.findViewById(R.id.recommend_user_four_img_container).getVisibility());
        }
    }

    @Test
    public void cancellingTheUnfollowOfAPraiserKeepsThemFollowedAndTheNextTapAsksAgain() throws Exception {
        // Signs in without agreeing to the publish privacy; the test only reaches the unfollow
        // confirmation and cancels it.
        com.quaronia.live.data.enumerable.User me = new com.quaronia.live.data.enumerable.User();
        me.uid = 42;
        me.name = "me";
        unnamed.UserManager.getInstance().saveUserInfo(me, "token");
        try (LocalApi api = new LocalApi()) {
            // Bob arrives already followed, so tapping his button should first ask to confirm the
            // unfollow.
            api.answer("friend/getfabulous", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"userinfos\":["
                    + "{\"id\":7,\"name\":\"Bob\",\"follow\":\"yes\"}]}}");
            FragmentActivity activity = Robolectric.buildActivity(PraisedPeopleActivity_.class).setup().get();
            PraisedPeopleFragment fragment = (PraisedPeopleFragment) activity.getSupportFragmentManager().getFragments().get(0);
            LocalApi.await("the praiser", () -> fragment.adapter != null && fragment.adapter.getItemCount() == 2);
            layOut(fragment.recyclerView);
            TextView follow = fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow);
            // Two rounds: cancelling once must leave the button ready to ask again on the next
            // tap.
            for (int tap = 0; tap < 2; tap++) {
                follow.performClick();
                // Idling lets the confirmation fragment be added before it is looked up by
                // CommonDialog.TAG.
                ShadowLooper.idleMainLooper();
                DialogAlertFragment dialog = (DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
                assertNotNull("the unfollow confirmation, tap " + (tap + 1), dialog);
                // The negative button cancels. After the looper runs, the button text must still
                // be the followed label.
                dialog.negativeButton.performClick();
                ShadowLooper.idleMainLooper();
                assertEquals(activity.getString(R.string.followed), follow.getText().toString());
            }
            // The stub must have recorded no social/followUser request across both rounds.
            assertNull(api.last("social/followUser"));
        } finally {
            LocalApi.signOut();
        }
    }

    @Test
    public void friendsNewsFromTheMeTabShowsHowManyPhotosAFriendLiked() throws Exception {
        com.quaronia.live.data.enumerable.User me = new com.quaronia.live.data.enumerable.User();
        me.uid = 42;
        me.name = "me";
        unnamed.UserManager.getInstance().saveUserInfo(me, "token");
        try (LocalApi api = new LocalApi()) {
            // One behavior entry for Bob with num 3 and three shows. The expected text formats
            // that 3 into the praised-photos string.
            api.answer("social/friendsBehavior", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"behavior_list\":["
                    + "{\"type\":\"12\",\"num\":3,\"add_time\":1700000000,\"userinfo\":{\"id\":7,\"name\":\"Bob\"},"
                    + "\"shows\":[{\"id\":1},{\"id\":2},{\"id\":3}]}]}}");
            // Builds MainActivity_ with its own generated intent, then idles so the main fragment
            // and its tabs exist before the profile tab is tapped.
            MainActivity_ main = Robolectric.buildActivity(MainActivity_.class,
                    MainActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
            ShadowLooper.idleMainLooper();
            main.mainFragment.requireBinding().profileTab.performClick();
            // Idling lets the profile tab's fragment, tagged "profile", be added before its view
            // is searched.
            ShadowLooper.idleMainLooper();
            main.mainFragment.getChildFragmentManager().findFragmentByTag("profile").getView()
                    .findViewById(R.id.layout_friends_news).performClick();
            // The intent MainActivity started is passed into the builder, so the news screen opens
            // with the same extras a real launch would give it.
            Intent next = shadowOf(main).getNextStartedActivity();
            FriendsDynamicActivity_ news = Robolectric.buildActivity(FriendsDynamicActivity_.class, next).setup().get();
            FriendsDynamicFragment fragment = (FriendsDynamicFragment) news.getSupportFragmentManager().getFragments().get(0);
            // One item for one behavior entry, with no header row.
            LocalApi.await("the friends' news", () -> fragment.adapter.getItemCount() == 1);
            layOut(fragment.recyclerView);
            // The first child is expected to be the multi-photo view. Its text is the name
            // followed directly by the formatted count, giving "Bob" plus the string for 3.
            String text = ((DynamicZanMultiPhotosView) fragment.recyclerView.getChildAt(0)).contentText.getText().toString();
            assertEquals("Bob" + news.getString(R.string.praised_num_photos, 3), text);
        } finally {
            LocalApi.signOut();
        }
    }

    @Test
    public void pickingACityFromTheListReturnsIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The server sends Chengdu (id 2) before Beijing (id 1), but the list shows them
            // sorted under letter headers.
            api.answer("common/getCityList", "{\"code\":0,\"data\":{\"version\":\"v1\",\"cities\":["
                    + "{\"id\":\"2\",\"value\":\"Chengdu\"},{\"id\":\"1\",\"value\":\"Beijing\"}]}}");
            CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
            RecyclerView list = activity.getBinding().cityList;
            // Four rows for two cities: B, Beijing, C, Chengdu.
            LocalApi.await("the cities", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
            layOut(list); // rows: B, Beijing, C, Chengdu
            assertTrue(shows(list.getChildAt(1), "Beijing"));
            // Clicking a city row is expected to finish the screen with RESULT_OK and a "city"
            // parcelable extra; Beijing's id is "1".
            list.getChildAt(1).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            LocationCityList.CityData city = shadowOf(activity).getResultIntent().getParcelableExtra("city");
            assertEquals("1", city.id);
        }
    }

    @Test
    public void searchingACityWithSurroundingSpacesFindsItAndBackCloses() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("common/getCityList", "{\"code\":0,\"data\":{\"version\":\"v1\",\"cities\":["
                    + "{\"id\":\"2\",\"value\":\"Chengdu\"},{\"id\":\"1\",\"value\":\"Beijing\"}]}}");
            CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
            RecyclerView list = activity.getBinding().cityList;
            LocalApi.await("the cities", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
            // The query has spaces on both sides. After the looper runs the filter, exactly one
            // row must remain, with no letter header, and it must show Beijing.
            activity.getBinding().searchEdit.setText(" Beijing ");
            ShadowLooper.idleMainLooper();
            assertEquals(1, list.getAdapter().getItemCount());
            layOut(list);
            assertTrue(shows(list.getChildAt(0), "Beijing"));
            // The back button must finish the screen while the filtered search is still showing.
            activity.getBinding().backButton.performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
