/*
 * End-to-end Robolectric tests that drive real screens against the LocalApi stub server. Each test
 * registers canned answers per path, taps the UI, polls with LocalApi.await until a condition
 * holds, and reads request bodies through api.last(path). Activities are opened through open, so
 * the @After method can pause, stop and destroy each one, idle the main looper, clear the emoticon
 * and follow tables and sign out before the next test. The tests call signIn first, storing user
 * 42 with a token and agreeing to the publish privacy terms before any screen is built. Small
 * helpers find fragments by class, lay out a RecyclerView to reach a row, and send a synthetic
 * tap.
 */
package com.quaronia.live.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.chat.fragment.ChatEmoticonHistoryGridFragment;
import com.quaronia.live.chat.fragment.ChatEmoticonsMainFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.main.home.fragment.item.FeedImagesFragment;
import com.quaronia.live.main.home.fragment.tab.FeedListFragment;
import com.quaronia.live.settings.activities.AvatarEditorActivity;
import com.quaronia.live.settings.activities.AvatarEditorActivity_;
import com.quaronia.live.settings.activities.BindPhoneRecFriendsActivity_;
import com.quaronia.live.show.dialog.CommentsInputDialog;
import com.quaronia.live.show.dialog.ShowCommentsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChatEmoticonManager;
import unnamed.CommonDialog;
import unnamed.PrivacyManager;
import unnamed.SqliteManager;
import unnamed.UserManager;

/** The emoji panels of the comment input and the chat, the avatar's tag search, and the phone friends offered after binding a phone, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndBindJobsTest {

    /**
     * Holds the controllers of every activity opened through open, in opening order, so teardown
     * can close each one. JUnit makes a new instance for each test, so the list starts empty every
     * time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAndSignOut() {
        // The screens are closed first, then the looper is idled to run what their teardown
        // posted, and only then are the rows deleted and the user signed out.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
        // Removes the rows written by saveUsedEmoticon and saveFollowUsers, so one test's
        // emoticons or followed users cannot appear in another.
        SqliteManager.getInstance().delete("chat_emoticon_group", null, null);
        SqliteManager.getInstance().delete("chat_emoticon", null, null);
        SqliteManager.getInstance().delete("follow_user", null, null);
        LocalApi.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is ready for taps. The controller is kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void signIn() {
        User user = new User();
        user.uid = 42;
        user.name = "Ann";
        UserManager.getInstance().saveUserInfo(user, "token");
        PrivacyManager.agreePublishPrivacy();
    }

    /**
     * Returns the first fragment that is an instance of type, or null when none is, so await
     * conditions can poll until the fragment appears.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Exact 1080 by 1920 specs and a layout pass make the RecyclerView bind its visible
        // holders. findViewHolderForAdapterPosition returns null for a row that was not laid out,
        // so asking for one off screen fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The comment input of a show in the followed feed, opened as its comment button and the comments sheet open it. */
    private CommentsInputDialog commentInput(LocalApi api) {
        // The feed answer holds one show, id 101, with one image and an empty next key. The
        // comments answer is an empty list, so the comment sheet opens with no rows.
        api.answer("feed/list", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":[{\"show\":{\"id\":101,\"content\":\"sunny\","
                + "\"user_info\":{\"id\":7,\"name\":\"ann\"},\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]}}]}}");
        api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[]}}");
        AppCompatActivity host = open(AppCompatActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
        FeedListFragment feed = FeedListFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // One-element arrays let the await lambdas keep the fragment they found, since a lambda
        // cannot assign a local variable.
        FeedImagesFragment[] page = {null};
        // The page is polled until it exists and has a view, because the feed adds its child
        // fragments only after the feed/list answer arrives.
        LocalApi.await("show page made", () -> (page[0] = find(feed.getChildFragmentManager().getFragments(), FeedImagesFragment.class)) != null
                && page[0].getView() != null);
        page[0].getView().findViewById(R.id.ll_comment).performClick();
        ShowCommentsDialog[] sheet = {null};
        LocalApi.await("comments open", () -> (sheet[0] = find(page[0].getChildFragmentManager().getFragments(), ShowCommentsDialog.class)) != null
                && sheet[0].getView() != null);
        sheet[0].getView().findViewById(R.id.tv_comment).performClick();
        // The tap on the comment field starts an activity for a result. The test answers it with
        // RESULT_CANCELED and then waits for the comment input dialog under the same page.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(picker, Activity.RESULT_CANCELED, null);
        CommentsInputDialog[] input = {null};
        LocalApi.await("input open", () -> (input[0] = find(page[0].getChildFragmentManager().getFragments(), CommentsInputDialog.class)) != null
                && input[0].getView() != null);
        return input[0];
    }

    @Test
    public void emojiTappedInTheCommentPanelIsWrittenAtTheCursorAndSent() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("show/sendComment", "{\"code\":0,\"data\":{\"cid\":555}}");
            CommentsInputDialog input = commentInput(api);
            EditText text = input.getView().findViewById(R.id.et_input);
            text.setText("hi");
            // The cursor is placed after "hi", at index 2, so an emoji written at the cursor lands
            // at the end and the text reads "hi" followed by the emoji.
            text.setSelection(2);
            input.getView().findViewById(R.id.iv_emoji).performClick();
            // The emoji panel is found by its tag in the input dialog's child fragments. Its grid
            // pages are added later, so the next line waits for them.
            NiceEmojiconsFragment panel = (NiceEmojiconsFragment) input.getChildFragmentManager().findFragmentByTag("emoji_panel_fragment");
            LocalApi.await("the emoji pages", () -> find(panel.getChildFragmentManager().getFragments(), NiceEmojiconGridFragment.class) != null);
            NiceEmojiconGridFragment grid = find(panel.getChildFragmentManager().getFragments(), NiceEmojiconGridFragment.class);
            GridView emojis = (GridView) grid.getView();
            // performItemClick with the adapter's view for position 0 acts as a tap on the first
            // emoji. The expected character is then read from the grid's emojicons array.
            emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
            String emoji = grid.emojicons[0].getEmoji();
            assertEquals("hi" + emoji, text.getText().toString());
            input.getView().findViewById(R.id.tv_send).performClick();
            LocalApi.await("comment sent", () -> api.last("show/sendComment") != null);
            // The send body is form-encoded, so the emoji follows content=hi in the
            // percent-encoded form that Uri.encode gives. The body also serves as the failure
            // message.
            assertTrue(api.last("show/sendComment").body, api.last("show/sendComment").body.contains("content=hi" + Uri.encode(emoji)));
        }
    }

    /**
     * Stores one group, id 7, with its one emoticon, id 71, and then marks 71 as used, so the chat
     * panel's recent tab has exactly one entry.
     */
    private static void saveUsedEmoticon() {
        ChatEmoticonGroup group = new ChatEmoticonGroup();
        group.id = 7;
        group.name = "{\"cn\":\"Cats\"}";
        group.groupIcon = "file:///tmp/7.png";
        ChatEmoticonManager.getInstance().saveGroup(group);
        ChatEmoticonManager.getInstance().saveEmoticons(Arrays.asList(new ChatEmoticon(71, 7, "{\"cn\":\"smile\"}", "file:///tmp/71.gif", "file:///tmp/71.png", 0, 0)));
        // The save is awaited before updateLastUsed, so the used mark is applied to an emoticon
        // that is already stored.
        LocalApi.await("the saved emoticon", () -> ChatEmoticonManager.getInstance().getEmoticonsByGroup(7).size() == 1);
        ChatEmoticonManager.getInstance().updateLastUsed(71);
    }

    @Test
    public void recentTabOfTheChatPanelListsTheUsedEmoticonAndSendsItAgain() throws Exception {
        signIn();
        saveUsedEmoticon();
        try (LocalApi api = new LocalApi()) {
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":102,\"cid\":54,\"sender\":42,\"type\":\"emoticon\"}}");
            // The chat is opened for conversation 54 with partner uid 7. The chat/pub answer
            // echoes cid 54 and sender 42, the signed-in user.
            NiceChatActivity chat = open(NiceChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), NiceChatActivity.class)
                    .putExtra("cid", 54L).putExtra("uid", 7L).putExtra("userName", "Bob").putExtra("mid", 9L).putExtra("vipMedal", ""));
            chat.getBinding().btnEmoji.performClick();
            ChatEmoticonsMainFragment panel = (ChatEmoticonsMainFragment) chat.getSupportFragmentManager().findFragmentByTag("chat_emoji_panel_fragment");
            // The panel is ready once its tab adapter is set and holds seven tabs. The test then
            // taps tab 0, the recent tab.
            LocalApi.await("the panel's tabs", () -> panel.tabAdapter != null && panel.tabAdapter.getItemCount() == 7);
            row(panel.tabRecyclerView, 0).performClick();
            // Idling the looper lets the tab click's page change run before the pager's current
            // item is checked.
            ShadowLooper.idleMainLooper();
            assertEquals(0, panel.viewPager.getCurrentItem());
            ChatEmoticonHistoryGridFragment recent = (ChatEmoticonHistoryGridFragment) panel.pagerAdapter.getItem(0);
            assertEquals(1, recent.adapter.getItemCount());
            row(recent.recyclerView, 0).findViewById(R.id.container).performClick();
            LocalApi.await("the emoticon sent", () -> api.last("chat/pub") != null);
            // The chat/pub body is JSON whose emoticon field is itself a JSON string, so it is
            // parsed twice to reach id 71.
            assertEquals(71, new JSONObject(new JSONObject(api.last("chat/pub").body).getString("emoticon")).getLong("id"));
        }
    }

    /**
     * Dispatches a DOWN and an UP 50 ms apart at the same point, which is a short tap on whatever
     * view handles touches there.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // past the double-tap wait

    }

    @Test
    public void tagSearchOpensFromATapOnTheAvatarAndOffersTheTypedTextBeforeTheSuggestions() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The profile answer gives user 42 an original avatar. The suggest answer holds two
            // existing tags, and neither is named exactly "Nik".
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":42,\"name\":\"Ann\",\"avatar_origin\":\"http://img.example/o.jpg\"}}");
            api.answer("search/suggest", "{\"code\":0,\"data\":{\"stat_id\":\"s1\",\"tag_list\":[{\"id\":31,\"name\":\"Nike\",\"type\":\"exists\"},"
                    + "{\"id\":32,\"name\":\"Nike Air\",\"type\":\"exists\"}]}}");
            api.answer("user/hasInfo", "{\"code\":0,\"data\":[]}"); // the user's own brands: none
            // The editor opens in tag-only mode with a remote avatar. Its title bar action then
            // leads from the avatar page to the tag page, which the next steps use.
            AvatarEditorActivity editor = open(AvatarEditorActivity_.class, AvatarEditorActivity_.intent(RuntimeEnvironment.getApplication())
                    .editType(AvatarEditorActivity.EditType.ONLYTAG).avatarUri(Uri.parse("http://img.example/a.jpg")).get());
            View next = editor.showAvatarFragment.requireBinding().titlebar.titlebarActionBtn;
            // The test waits until the action button is visible and treats that as the avatar
            // having loaded.
            LocalApi.await("the avatar loaded", () -> next.getVisibility() == View.VISIBLE);
            next.performClick();
            ShadowLooper.idleMainLooper();
            TagAvatarFragment tags = editor.tagAvatarFragment;
            tap(tags.dragLayout, 200, 300); // a tap on the picture away from any tag
            SearchTagFragment search = (SearchTagFragment) tags.childFragment;
            LocalApi.await("the search open", () -> search.getView() != null);
            search.editText.setText("Nik");
            // the typed text comes first as a new tag, since no suggestion is named so
            LocalApi.await("the suggestions", () -> search.adapter.getCount() == 3);
            // The suggest request carries the typed text in its JSON key field.
            assertEquals("Nik", new JSONObject(api.last("search/suggest").body).getString("key"));
            // The typed text is at position 0 and the second suggestion at position 2, so the
            // server's two tags follow it in their order.
            assertEquals("Nik", search.adapter.getItem(0).getTitle());
            assertEquals("Nike Air", search.adapter.getItem(2).getTitle());
            // While results are shown, the result list is visible and the history list is gone.
            assertEquals(View.VISIBLE, search.resultList.getVisibility());
            assertEquals(View.GONE, search.historyList.getVisibility());
        }
    }

    /**
     * Idles the looper so the consent dialog is shown, finds it under CommonDialog.TAG and checks
     * that its text is the contacts access prompt. The caller then taps its positive or negative
     * button.
     */
    private static DialogAlertFragment consent(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        DialogAlertFragment dialog = (DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.authorization_nice_access_phone_contacts), dialog.contentView.getText().toString());
        return dialog;
    }

    @Test
    public void phoneFriendsAreListedOnceTheContactsAreAllowedAndDecliningGoesToTheMainPage() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The contacts check answers that no update is needed. The upload path has an answer
            // too, although nothing asserts that it is called.
            api.answer("social/checkContacts", "{\"code\":0,\"data\":{\"need_update\":\"no\"}}");
            api.answer("social/uploadContacts", "{\"code\":0,\"data\":{}}");
            api.answer("social/contactFriends", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"friends\":[{\"id\":7,\"name\":\"Bob\"},{\"id\":8,\"name\":\"Cy\"}],\"invite\":[]}}");
            // READ_CONTACTS is granted up front, so no system permission prompt appears and only
            // the app's own consent dialog stands before the contacts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            BindPhoneRecFriendsActivity_ activity = open(BindPhoneRecFriendsActivity_.class, BindPhoneRecFriendsActivity_.intent(RuntimeEnvironment.getApplication()).get());
            BindPhoneRecFriendFragment friends = find(activity.getSupportFragmentManager().getFragments(), BindPhoneRecFriendFragment.class);
            consent(activity).positiveButton.performClick();
            // The friends answer lists two users and no invites, so the adapter is awaited at a
            // count of 2.
            LocalApi.await("the phone friends", () -> friends.listAdapter.getCount() == 2);
            assertNotNull(api.last("social/checkContacts"));
            assertEquals("", new JSONObject(api.last("social/contactFriends").body).getString("nextkey"));
            // A second screen in the same test covers the other branch: declining the consent
            // starts the main activity and finishes this screen.
            BindPhoneRecFriendsActivity_ again = open(BindPhoneRecFriendsActivity_.class, BindPhoneRecFriendsActivity_.intent(RuntimeEnvironment.getApplication()).get());
            consent(again).negativeButton.performClick();
            Intent main = shadowOf(again).getNextStartedActivity();
            assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
            assertTrue(again.isFinishing());
        }
    }

    @Test
    public void typedNameFiltersTheFollowedUsersAndTheHeaderSearchesEveryone() throws Exception {
        signIn();
        com.quaronia.live.data.enumerable.UserWithRelation bob = new com.quaronia.live.data.enumerable.UserWithRelation();
        bob.uid = 7;
        bob.name = "Bob";
        UserManager.saveFollowUsers(Arrays.asList(bob)); // as the sign-in refresh stores them
        try (LocalApi api = new LocalApi()) {
            api.answer("social/followingAllUser", "{\"code\":0,\"data\":{\"userinfos\":[{\"id\":7,\"name\":\"Bob\"}]}}");
            // The everyone search answers two users with an offset of 20. Their order in the
            // adapter is checked at the end.
            api.answer("search/user", "{\"code\":0,\"data\":{\"offset\":20,\"users\":[{\"id\":9,\"name\":\"Bonnie\"},{\"id\":10,\"name\":\"Bo\"}]}}");
            com.quaronia.live.activities.CommentConnectUserActivity_ activity = open(com.quaronia.live.activities.CommentConnectUserActivity_.class,
                    com.quaronia.live.activities.CommentConnectUserActivity_.intent(RuntimeEnvironment.getApplication()).get());
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.search_view).performClick();
            ShadowLooper.idleMainLooper();
            com.quaronia.live.invite.fragments.InviteSearchUserFragment box = (com.quaronia.live.invite.fragments.InviteSearchUserFragment)
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            LocalApi.awaitStartWork(); // the search page's history load, which would replace a later list
            ShadowLooper.idleMainLooper();
            // Typing "bo" filters only the locally stored followed users. One result appears, and
            // no search/user request is sent yet.
            box.editText.setText("bo");
            SearchFragment results = box.searchFragment;
            LocalApi.await("the followed Bob", () -> results.searchAdapter.getCount() == 1);
            // The header subtitle is the search_result_highlight_user string formatted with the
            // typed text.
            assertEquals(String.format(activity.getString(R.string.search_result_highlight_user), "bo"),
                    ((android.widget.TextView) results.headerView.findViewById(R.id.search_subtitle)).getText().toString());
            assertEquals(null, api.last("search/user"));
            results.listView.performItemClick(results.headerView, 0, 0); // the "search for bo" row
            LocalApi.await("everyone asked", () -> api.last("search/user") != null);
            // The search/user body is JSON carrying key "bo", unlike the form-encoded bodies of
            // the other requests.
            assertTrue(api.last("search/user").body, api.last("search/user").body.contains("\"key\":\"bo\""));
            // The list asks for the next page as it scrolls to its end, which this server answers alike.
            LocalApi.await("everyone found", () -> results.searchResults.size() >= 2
                    && "Bonnie".equals(((User) results.searchAdapter.getItem(0).item).name)
                    && "Bo".equals(((User) results.searchAdapter.getItem(1).item).name));
        }
    }
}
