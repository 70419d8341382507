/*
 * Robolectric tests for the profile and relation screens. Each test opens a screen with an intent
 * from the generated builders, has a LocalApi stub answer the paths it needs, and polls until the
 * data appears. It then taps a control and checks what was sent through assertSent, which activity
 * was started, or the result intent. Tests that need a signed-in user call signIn, which sets the
 * signedIn flag. The @After method always calls LocalApi.signOut, and it clears
 * LiveMessageHelper's self uid only when signIn ran.
 */
package com.quaronia.live.user.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.activities.ProfileActivityV2;
import com.quaronia.live.activities.ProfileActivityV2_;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.vertical.views.FeedRecommendTpl4View;
import com.quaronia.live.fragments.CommentConnectUserFragment;
import com.quaronia.live.fragments.NoExistUserProfileFragment;
import com.quaronia.live.fragments.ShowFollowAndFansFriendsFragment;
import com.quaronia.live.helpers.events.AvatarInfoUpdatedEvent;
import com.quaronia.live.helpers.events.UserInfoUpdateEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.settings.activities.ChangeUserNameActivity;
import com.quaronia.live.settings.activities.UserFansFriendsActivity_;
import com.quaronia.live.settings.activities.UserFollowFriendsActivity_;
import com.quaronia.live.views.TabInfoView;
import com.quaronia.live.views.profile.ProfileHeaderTabView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LiveMessageHelper;
import unnamed.PrivacyManager;
import unnamed.UserManager;

/** The profile and relation jobs, each through its screen against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * A profile answer for uid 42 with follow_num 7 and follower_num 12. The header is expected to
     * show "12" as the fans count and "7" as the follows count.
     */
    private static final String ALICE = "{\"code\":0,\"data\":{\"id\":42,\"name\":\"Alice\",\"follow_num\":7,\"follower_num\":12}}";

    /**
     * JUnit 4 makes a new instance for each test, so this starts false every time and is true only
     * in tests that called signIn.
     */
    private boolean signedIn;

    @After
    public void signOut() {
        LocalApi.signOut();
        // The self uid is cleared only after signIn, so tests that never signed in leave
        // LiveMessageHelper untouched.
        if (signedIn) {
            LiveMessageHelper.getInstance().setSelfUid(0);
        }
    }

    private void signIn() {
        // Saves uid 1, which differs from the profiles under test (42 and 99). The screens
        // therefore treat them as another user's profile.
        User me = new User();
        me.uid = 1;
        me.name = "Me";
        UserManager.getInstance().saveUserInfo(me, "token");
        signedIn = true;
    }

    /**
     * Builds the intent with the generated builder's uid extra and runs the activity through
     * setup, so it has been created, started and resumed.
     */
    private static ProfileActivityV2 openProfile(long uid) {
        Intent intent = ProfileActivityV2_.intent(RuntimeEnvironment.getApplication()).uid(uid).get();
        return Robolectric.buildActivity(ProfileActivityV2_.class, intent).setup().get();
    }

    /**
     * Returns null when no view has the id yet. That lets await conditions such as
     * "Alice".equals(...) poll before the layout exists.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }

    /** The request to path carried key=value (as a form field, query parameter or JSON string). */
    private static void assertSent(LocalApi api, String path, String key, String value) {
        // The path must already have been requested, since the result of last is used directly.
        LocalApi.Request request = api.last(path);
        // Joining body and query with "&" lets one contains check cover both a form field and a
        // query parameter; for example, a query uid=42 gives a string containing "uid=42".
        String sent = request.body + "&" + request.query;
        // The second pattern matches only a quoted JSON string value such as "uid":"42".
        assertTrue(sent, sent.contains(key + "=" + value) || sent.contains("\"" + key + "\":\"" + value + "\""));
    }

    /** True when a view under root shows the text. */
    private static boolean shows(View root, String text) {
        // Exact, whole-text match, searched depth first through the tree below root.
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

    @Test
    public void openingAProfileShowsTheUserAndTheFansCountOpensTheFansList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", ALICE);
            ProfileActivityV2 activity = openProfile(42);
            LocalApi.await("the user's name", () -> "Alice".equals(text(activity, R.id.title_text_9)));
            ProfileHeaderTabView counts = activity.profileFragment.requireBinding().tabHeaderView;
            // The fans and follows counts come from follower_num and follow_num in the ALICE
            // answer.
            assertEquals("12", String.valueOf(counts.fansCountText.getText()));
            assertEquals("7", String.valueOf(counts.followCountText.getText()));
            assertSent(api, "user/profile", "uid", "42");
            // Tapping the fans count must start the fans list for the same uid, 42.
            counts.fansLayout.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserFansFriendsActivity_.class.getName(), next.getComponent().getClassName());
            assertEquals(42, next.getLongExtra("uid", 0));
        }
    }

    private static ShowFollowAndFansFriendsFragment openFollowList(LocalApi api) {
        // Bob is not followed and Carol is, so the first row's follow button starts unselected.
        api.answer("social/followinguser", "{\"code\":0,\"data\":{\"title\":\"2 follows\",\"nextkey\":\"\",\"userinfos\":["
                + "{\"id\":7,\"name\":\"Bob\",\"follow\":false},{\"id\":8,\"name\":\"Carol\",\"follow\":true}]}}");
        Intent intent = UserFollowFriendsActivity_.intent(RuntimeEnvironment.getApplication()).uid(42).get();
        Activity activity = Robolectric.buildActivity(UserFollowFriendsActivity_.class, intent).setup().get();
        ShowFollowAndFansFriendsFragment fragment = (ShowFollowAndFansFriendsFragment)
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        // Returns only after both users are in the adapter, so callers can read rows right away.
        LocalApi.await("the followed users", () -> fragment.listAdapter.getCount() == 2);
        return fragment;
    }

    @Test
    public void theFollowingListShowsTheUsersTheServerSends() throws Exception {
        try (LocalApi api = new LocalApi()) {
            ShowFollowAndFansFriendsFragment fragment = openFollowList(api);
            assertSent(api, "social/followinguser", "uid", "42");
            // The header shows the title string from the answer exactly as the server sent it.
            assertEquals("2 follows", String.valueOf(fragment.headerView2.getText()));
            assertEquals("Bob", ((User) fragment.listAdapter.getItem(0)).name);
        }
    }

    @Test
    public void followingAUserFromTheListSendsTheFollowAndSelectsTheButton() throws Exception {
        // The follow button needs the publish privacy agreed; this is done before the screen
        // opens.
        PrivacyManager.agreePublishPrivacy();
        try (LocalApi api = new LocalApi()) {
            api.answer("social/followUser", "{\"code\":0,\"data\":{\"rec_userinfos\":[]}}");
            ShowFollowAndFansFriendsFragment fragment = openFollowList(api);
            ListView list = fragment.getListView();
            // Advances the main looper by 100 ms so the ListView's rows are laid out and
            // getChildAt can return them.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the rows out
            // Skips the header views, so this is the first data row: Bob.
            View row = list.getChildAt(list.getHeaderViewsCount());
            View button = row.findViewById(R.id.follow_button);
            assertFalse(button.isSelected());
            button.performClick();
            // The button turns selected only after the server's answer, so the test polls rather
            // than checking right after the click.
            LocalApi.await("the follow", () -> button.isSelected());
            assertSent(api, "social/followUser", "uid", "7");
        }
    }

    @Test
    public void anEmptyFollowingListWithARecommendationShowsTheRecommendationInPlaceOfTheList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // No users, but a recommend_tpl_4 block. The screen is expected to show the
            // recommendation card as the list's empty view.
            api.answer("social/followinguser", "{\"code\":0,\"data\":{\"title\":\"0 follows\",\"nextkey\":\"\",\"userinfos\":[],"
                    + "\"recommend_tpl_4\":{\"title\":\"People you may know\",\"button_text\":\"Find friends\",\"userinfos\":[]}}}");
            Intent intent = UserFollowFriendsActivity_.intent(RuntimeEnvironment.getApplication()).uid(42).get();
            Activity activity = Robolectric.buildActivity(UserFollowFriendsActivity_.class, intent).setup().get();
            ShowFollowAndFansFriendsFragment fragment = (ShowFollowAndFansFriendsFragment)
                    ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
            LocalApi.await("the recommendation in place of the empty list",
                    () -> fragment.getListView().getEmptyView() instanceof FeedRecommendTpl4View);
            View card = fragment.getListView().getEmptyView();
            assertSame(fragment.getView(), card.getParent()); // not in the swipe layout, which lays out only the list
            assertEquals(View.VISIBLE, card.getVisibility());
            assertTrue(shows(fragment.getView(), "People you may know"));
        }
    }

    @Test
    public void blockingFromTheProfileSendsTheBlockAfterConfirming() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // answer returns the stub itself, so several paths can be registered in one chain.
            api.answer("user/profile", ALICE).answer("social/defriendUser", "{\"code\":0,\"data\":{}}");
            ProfileActivityV2 activity = openProfile(42);
            LocalApi.await("the user's name", () -> "Alice".equals(text(activity, R.id.title_text_9)));
            // The more button opens a confirmation in the profile fragment's child fragment
            // manager; idling lets it be added before the loop searches for it.
            activity.findViewById(R.id.more_image).performClick();
            ShadowLooper.idleMainLooper();
            DialogAlertFragment dialog = null;
            // Takes the last DialogAlertFragment among the child fragments, which is the one the
            // tap just added.
            for (Fragment f : activity.profileFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogAlertFragment) {
                    dialog = (DialogAlertFragment) f;
                }
            }
            dialog.positiveButton.performClick();
            // Waits until the loaded user is marked blocked, which follows the server's answer to
            // the block.
            LocalApi.await("the block", () -> activity.profileFragment.getUser().userBlock);
            assertSent(api, "social/defriendUser", "uid", "42");
        }
    }

    @Test
    public void theProfilesChatButtonOpensTheChatWithThatUser() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", ALICE);
            ProfileActivityV2 activity = openProfile(42);
            LocalApi.await("the user's name", () -> "Alice".equals(text(activity, R.id.title_text_9)));
            // Tapping the toolbar layout should open the chat. The start is polled for, because it
            // is not recorded right after the click.
            activity.profileFragment.requireBinding().toolbarLayout.performClick();
            Intent[] next = new Intent[1];
            LocalApi.await("the chat", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(NiceChatActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(42, next[0].getLongExtra("uid", 0));
        }
    }

    /**
     * Starts the screen with "Alice" as the previous name, types the new one and taps the title
     * bar action. The caller checks what happens next.
     */
    private static ChangeUserNameActivity openChangeName(String typed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeUserNameActivity.class)
                .putExtra("previousName", "Alice");
        ChangeUserNameActivity activity = Robolectric.buildActivity(ChangeUserNameActivity.class, intent).setup().get();
        activity.getBinding().nameInput.setText(typed);
        activity.getBinding().titleBar.titlebarActionBtn.performClick();
        return activity;
    }

    @Test
    public void changingTheNameSavesItAndReturnsIt() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("user/edit", "{\"code\":0,\"data\":{}}");
            ChangeUserNameActivity activity = openChangeName("Alicia");
            // The screen closes only after a successful save, so the test waits for it to finish.
            LocalApi.await("the screen to close", activity::isFinishing);
            assertSent(api, "user/edit", "name", "Alicia");
            // The result intent carries the new name back under "name".
            assertEquals("Alicia", shadowOf(activity).getResultIntent().getStringExtra("name"));
        }
    }

    @Test
    public void aRejectedNameKeepsTheScreenOpenWithTheReason() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // "Al" is rejected on the device: the too-short tip shows and no user/edit request is
            // made.
            ChangeUserNameActivity tooShort = openChangeName("Al");
            ShadowLooper.idleMainLooper();
            assertTrue(shows(tooShort.getWindow().getDecorView(), tooShort.getString(R.string.toast_name_too_short)));
            assertNull(api.last("user/edit"));
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the tip goes after its three seconds
            // This answer is registered only after the too-short attempt, so that attempt could
            // not have reached the server. Code 201207 is expected to show the too-long tip and
            // keep the screen open.
            api.answer("user/edit", "{\"code\":201207,\"msg\":\"too long\"}");
            ChangeUserNameActivity rejected = openChangeName("Alicia");
            LocalApi.await("the server's reason", () -> shows(rejected.getWindow().getDecorView(),
                    rejected.getString(R.string.toast_save_username_too_long)));
            assertFalse(rejected.isFinishing());
        }
    }

    @Test
    public void aProfileOfAMissingUserShowsTheNoUserPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The profile request fails with code 201200, which should swap the profile for the
            // no-user page.
            api.answer("user/profile", "{\"code\":201200,\"msg\":\"user not exists\"}");
            // The name extra lets the no-user page show "Ghost" even though the server sent no
            // profile.
            Intent intent = ProfileActivityV2_.intent(RuntimeEnvironment.getApplication()).uid(99).name("Ghost").get();
            ProfileActivityV2 activity = Robolectric.buildActivity(ProfileActivityV2_.class, intent).setup().get();
            LocalApi.await("the no-user page", () -> activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container) instanceof NoExistUserProfileFragment);
            // Idles so the no-user fragment's view is created before the name text is read.
            ShadowLooper.idleMainLooper();
            assertEquals("Ghost", text(activity, R.id.name_text));
        }
    }

    @Test
    public void sharingAProfileShowsTheFollowedFriendsAndHandsBackThePickedOne() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", ALICE).answer("social/followingAllUser",
                    "{\"code\":0,\"data\":{\"userinfos\":[{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Carol\"}]}}");
            ProfileActivityV2 activity = openProfile(42);
            LocalApi.await("the user's name", () -> "Alice".equals(text(activity, R.id.title_text_9)));
            // The share button starts the friend picker. Robolectric only records the intent, so
            // the picker is built from it here.
            activity.profileFragment.requireBinding().shareImage.performClick();
            CommentConnectUserActivity_ pick = Robolectric.buildActivity(CommentConnectUserActivity_.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            ShadowLooper.idleMainLooper();
            CommentConnectUserFragment friends = (CommentConnectUserFragment) pick.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            LocalApi.await("the followed friends", () -> friends.userAdapter != null && friends.userAdapter.getCount() == 2);
            assertEquals(View.VISIBLE, friends.contentLayout.getVisibility()); // the list, not the loading state
            ListView list = friends.userListView;
            // Measures and lays out the ListView at 1080x1920 so its rows exist as children for
            // getChildAt.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Position 1 is Carol, id 8. The picker must return her uid as the string "8" under
            // "shareUid".
            list.performItemClick(list.getChildAt(1), 1, 1);
            assertEquals("8", shadowOf(pick).getResultIntent().getStringExtra("shareUid"));
        }
    }

    @Test
    public void savingMyOwnProfileLeavesAnotherUsersOpenProfileShowingThatUser() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", ALICE);
            ProfileActivityV2 activity = openProfile(42);
            LocalApi.await("the user's name", () -> "Alice".equals(text(activity, R.id.title_text_9)));
            // What the profile editing screen posts once the signed-in user's details or avatar are saved.
            EventBus.getDefault().postSticky(new UserInfoUpdateEvent(Me.getCurrentUser()));
            // Idling lets the subscribers handle both sticky events. The open profile must still
            // show uid 42 and Alice, not the signed-in user 1.
            EventBus.getDefault().postSticky(new AvatarInfoUpdatedEvent(Me.getCurrentUser()));
            ShadowLooper.idleMainLooper();
            assertEquals(42, activity.profileFragment.getUser().uid);
            assertEquals("Alice", text(activity, R.id.title_text_9));
        } finally {
            // Sticky events stay on the default bus. Removing them keeps these two from reaching
            // later tests.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void comingBackToAProfileShowsItsTabInfoUsersOnce() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The profile includes tab_info with two users, Bob and Carol. The tab info view
            // should hold them once.
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":42,\"name\":\"Alice\",\"tab_info\":{\"count\":2,"
                    + "\"title\":\"Common friends\",\"tag_info\":[],\"userinfos\":[{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Carol\"}]}}}");
            Intent intent = ProfileActivityV2_.intent(RuntimeEnvironment.getApplication()).uid(42).get();
            ActivityController<ProfileActivityV2_> controller = Robolectric.buildActivity(ProfileActivityV2_.class, intent).setup();
            ProfileActivityV2 activity = controller.get();
            TabInfoView tabInfo = activity.profileFragment.requireBinding().tabHeaderView.tabInfoView;
            // The tab info view is read once and kept, so the checks after the reload see the same
            // view instance.
            LocalApi.await("the tab info users", () -> tabInfo.userList.size() == 2);
            User first = activity.profileFragment.getUser();
            controller.pause().stop().restart().start().resume(); // back from another screen: the profile loads again
            // A reference comparison: a new User object means the profile was fetched and applied
            // again.
            LocalApi.await("the profile loaded again", () -> activity.profileFragment.getUser() != first);
            // Still two after the reload: the second load replaces the users instead of appending
            // them, which would give 4.
            assertEquals(2, tabInfo.userList.size());
            assertEquals(4, tabInfo.getChildCount()); // the title, the count and one avatar per user
            assertEquals("Bob", tabInfo.userList.get(0).name);
        }
    }
}
