/*
 * Drives the live side screens in Robolectric against a LocalApi stub that serves canned JSON per
 * path and records every request. Each test registers its answers, signs in a fake user when the
 * screen needs one, opens the screen through open, then polls with LocalApi.await until views or
 * recorded requests show the expected result. Assertions check both what the screen shows and the
 * request bodies it sent. open records each controller in opened so tearDown can take every screen
 * down, flush the main looper and sign out before the next test. layout and findText let tests
 * search views that no real window has measured.
 */
package com.quaronia.live.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.coin.activities.GiftRankingListActivity_;
import com.quaronia.live.coin.activities.ProfileLiveActivity_;
import com.quaronia.live.coin.data.ProfitInfo;
import com.quaronia.live.coin.fragments.ProfitDetailFragment;
import com.quaronia.live.coin.fragments.WithdrawFragment;
import com.quaronia.live.coin.fragments.GiftRankingListFragment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import com.quaronia.live.live.view.NiceLiveReplayInfoView;
import com.quaronia.live.router.routers.RoutePlaybackDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CommonDialog;
import unnamed.PlaybackSourceType;
import unnamed.UserManager;

/** The live side screens: a replay's playback, a user's lives, gift ranking, the anchor's profit, blocked words and certification, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensJobsTest {

    /**
     * Controllers of the activities opened by open in the current test. JUnit builds a new
     * instance for each test, so the list never carries screens over from an earlier test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Takes each screen through pause, stop and destroy in that order, so its lifecycle
        // callbacks run before the next test starts.
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        // Runs whatever the destroyed screens posted to the main looper, so that work finishes
        // before the sign-out.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * Stores a user with uid 500 and a token through UserManager. Tests that act as the owner rely
     * on this id matching the uid in their canned answers, as the delete test does with its
     * replays of uid 500.
     */
    private static void signIn() {
        User me = new User();
        me.uid = 500;
        me.name = "anchor";
        UserManager.getInstance().saveUserInfo(me, "token");
    }

    /**
     * Builds the activity and runs it through setup (create, start, resume, visible). The
     * controller is recorded before the activity is returned, so tearDown still closes it if the
     * test fails later.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Measures and lays out the view at exactly 1080 by 1920 pixels. A RecyclerView adds its item
     * views only during layout, so lists are laid out before findText searches them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly, hidden
     * views included; returns null when nothing matches. contentEquals compares against the
     * CharSequence itself, so styled text still matches.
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

    /**
     * Reads the tv_word text of every row in wordContainer, in display order. Each child row must
     * hold a tv_word TextView.
     */
    private static List<String> words(SensitiveWordActivity activity) {
        List<String> words = new ArrayList<>();
        ViewGroup container = activity.binding.wordContainer;
        for (int i = 0; i < container.getChildCount(); i++) {
            words.add(((TextView) container.getChildAt(i).findViewById(R.id.tv_word)).getText().toString());
        }
        return words;
    }

    @Test
    public void aReplaysPlaybackShowsItsCommentsAndACommentTypedIsSentToItAndListed() throws Exception {
        // Try-with-resources closes the local server at the end of the test, even when an
        // assertion fails.
        try (LocalApi api = new LocalApi()) {
            signIn();
            // All three answers are registered before the screen opens, because the screen may ask
            // for its detail and comments as soon as it is created.
            api.answer("content/getDetail", "{\"code\":0,\"data\":{\"comment_num\":1,\"live_info\":{\"id\":21,\"uid\":70,"
                    + "\"pic\":\"http://img.example/21.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}}}");
            api.answer("content/getComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[{\"id\":5,\"content\":\"Nice set\",\"user_info\":{\"id\":90,\"name\":\"fan\"}}]}}");
            api.answer("content/addComment", "{\"code\":0,\"data\":{\"id\":6,\"content\":\"Lovely voice\",\"user_info\":{\"id\":500,\"name\":\"anchor\"}}}");
            LiveReplay replay = new LiveReplay();
            replay.lid = 21;
            // The list holds a single replay with lid 21, and index 0 makes it the page shown
            // first.
            Intent intent = RoutePlaybackDetail.getViewPlaybackDetailIntent(RuntimeEnvironment.getApplication(), Arrays.asList(replay), 0,
                    PlaybackDetailFragment.CommentType.NORMAL, PlaybackSourceType.NONE, null, null);
            PlaybackActivity_ activity = open(PlaybackActivity_.class, intent);
            View root = activity.getWindow().getDecorView();
            // Comments arrive asynchronously, so each poll lays the window out again; rows appear
            // only after a layout pass.
            LocalApi.await("the replay's comment shown", () -> { layout(root); return findText(root, "Nice set") != null; });
            // The new comment must later appear inside this comment list, not just anywhere in the
            // window.
            View comments = root.findViewById(android.R.id.list);
            EditText input = activity.findViewById(R.id.commentInput);
            input.setText("Lovely voice");
            activity.findViewById(R.id.btnPublishComment).performClick();
            // Waits until the server has recorded the post, then reads its body.
            LocalApi.await("the comment sent", () -> api.last("content/addComment") != null);
            String body = api.last("content/addComment").body;
            // The body must carry the replay id as the string "21", the live_replay type and the
            // typed text. The body is the assertion message, so a failure prints it.
            assertTrue(body, body.contains("\"id\":\"21\"") && body.contains("live_replay") && body.contains("Lovely voice"));
            LocalApi.await("the comment listed", () -> { layout(root); return findText(comments, "Lovely voice") != null; });
            // The input box is emptied once the comment has been sent.
            assertEquals("", input.getText().toString());
        }
    }

    @Test
    public void aUsersLivesListShowsTheirLiveAndReplayCardsUnderTheirName() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The timeline holds one live entry and one replay entry, and the screen must show
            // both as cards.
            api.answer("live/userLives", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":["
                    + "{\"live\":{\"id\":11,\"uid\":70,\"type\":\"live\",\"content\":\"Morning talk\",\"pic\":\"http://img.example/11.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"}}},"
                    + "{\"replay\":{\"id\":12,\"uid\":70,\"type\":\"live\",\"content\":\"Night piano\",\"pic\":\"http://img.example/12.jpg\",\"user_info\":{\"id\":70,\"name\":\"singer\"}}}]}}");
            User user = new User();
            user.uid = 70;
            user.name = "singer";
            PubLiveListActivity_ activity = open(PubLiveListActivity_.class, PubLiveListActivity_.intent(RuntimeEnvironment.getApplication()).user(user).get());
            View root = activity.getWindow().getDecorView();
            // Waits for the second card and then checks the first, since both come from the same
            // answer.
            LocalApi.await("both cards shown", () -> { layout(root); return findText(root, "Night piano") != null; });
            assertNotNull(findText(root, "Morning talk"));
            // The title is the user_live_publist_base format string filled with the user's name.
            assertEquals(String.format(activity.getString(R.string.user_live_publist_base), "singer"), String.valueOf(activity.getTitle()));
            String body = api.last("live/userLives").body;
            // The request names the user as the string "70" and asks only for lives whose status
            // is end.
            assertTrue(body, body.contains("\"uid\":\"70\"") && body.contains("\"status\":\"end\""));
        }
    }

    @Test
    public void aReplayDeletedOnItsScreenTakesBothOfItsAdjacentCardsOffTheOwnersLivesList() throws Exception {
        // SharePlatforms.setInstance changes a static shared by the whole run, so the previous
        // instance is kept and restored in finally.
        SharePlatforms platforms = SharePlatforms.instance;
        try (LocalApi api = new LocalApi()) {
            signIn();
            // The JSON for replay 21 is reused for both timeline entries and for the live/info
            // answer.
            String rainy = "{\"id\":21,\"uid\":500,\"type\":\"live\",\"content\":\"Rainy jazz\",\"pic\":\"http://img.example/21.jpg\",\"user_info\":{\"id\":500,\"name\":\"anchor\"}}";
            // The server lists replay 21 twice in a row, then replay 22.
            api.answer("live/userLives", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":[{\"replay\":" + rainy + "},{\"replay\":" + rainy + "},"
                    + "{\"replay\":{\"id\":22,\"uid\":500,\"type\":\"live\",\"content\":\"Night piano\",\"pic\":\"http://img.example/22.jpg\",\"user_info\":{\"id\":500,\"name\":\"anchor\"}}}]}}");
            // The first "}}" in rainy closes both user_info and the replay, so the replace yields
            // ..."name":"anchor"},"share_info":{}}. This adds share_info at the replay's top
            // level.
            api.answer("live/info", "{\"code\":0,\"data\":" + rainy.replace("}}", "},\"share_info\":{}}") + "}");
            api.answer("live/delReplay", "{\"code\":0,\"data\":{}}");
            // Only the link platform is listed for live_replay_me, so in the share sheet the
            // delete item comes right after it.
            SharePlatforms.setInstance(LoganSquare.parse("{\"live_replay_me\":[\"link\"]}", SharePlatforms.class));
            User me = new User();
            me.uid = 500;
            // uid 500 equals the signed-in user, so the list is the owner's own.
            PubLiveListActivity_ list = open(PubLiveListActivity_.class, PubLiveListActivity_.intent(RuntimeEnvironment.getApplication()).user(me).get());
            RecyclerView cards = list.findViewById(R.id.list);
            // Both entries for replay 21 are kept as separate cards, giving three.
            LocalApi.await("the three cards", () -> cards.getAdapter().getItemCount() == 3);
            // The owner opens the replay and deletes it from its share sheet: link, then delete.
            NiceLiveReplayActivity_ replay = open(NiceLiveReplayActivity_.class, NiceLiveReplayActivity_.intent(RuntimeEnvironment.getApplication()).putLid(21).get());
            NiceLiveReplayInfoView info = replay.findViewById(R.id.cv_live_replay_info);
            // info.live is set once the live/info answer has been handled; the forward button is
            // used only after that.
            LocalApi.await("the replay loaded", () -> info.live != null);
            info.forwardButton.performClick();
            // Runs the click's posted work so the share popup is showing before it is looked up.
            ShadowLooper.idleMainLooper();
            // The share sheet is read from the most recent popup window shown by the application.
            View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            layout(sheet);
            RecyclerView grid = sheet.findViewById(R.id.recycler_view);
            // Position 1 is the item after link, which is delete.
            View delete = grid.getLayoutManager().findViewByPosition(1);
            // The item's centre in grid coordinates; getLeft and getTop are relative to the grid.
            float x = delete.getLeft() + delete.getWidth() / 2f;
            float y = delete.getTop() + delete.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point 50 ms apart make a tap that goes through the
            // grid's own touch handling.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Runs the tap's posted work so the confirm dialog is added under CommonDialog.TAG.
            ShadowLooper.idleMainLooper();
            ((DialogAlertFragment) replay.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG)).positiveButton.performClick();
            // After the confirm, the replay screen finishes itself once the delete is done.
            LocalApi.await("the replay deleted", replay::isFinishing);
            // Three cards minus the two entries for replay 21 leaves one, the card for replay 22.
            assertEquals("only the other replay's card is left", 1, cards.getAdapter().getItemCount());
        } finally {
            // Restores the shared platforms even if the test failed.
            SharePlatforms.setInstance(platforms);
        }
    }

    @Test
    public void aProfilesGiftRankingListsItsSendersTheAllTimeTabAsksForTheTotalAndASenderOpensTheirProfile() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            api.answer("gift/list", "{\"code\":0,\"data\":{\"vitality\":\"1200\",\"nextkey\":\"\",\"list\":["
                    + "{\"rank\":1,\"total_ncoin\":900,\"user_info\":{\"id\":81,\"name\":\"Fan one\"}},"
                    + "{\"rank\":2,\"total_ncoin\":300,\"user_info\":{\"id\":82,\"name\":\"Fan two\"}}]}}");
            // Opens the ranking for profile 70 rather than for a live room.
            Intent intent = GiftRankingListActivity_.intent(RuntimeEnvironment.getApplication()).type("profile").uid(70L).get();
            GiftRankingListActivity_ activity = open(GiftRankingListActivity_.class, intent);
            // The ranking fragment sits in frame_layout_2; its RecyclerView is searched directly.
            GiftRankingListFragment fragment = (GiftRankingListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_2);
            RecyclerView list = fragment.recyclerView;
            LocalApi.await("the senders listed", () -> { layout(list); return findText(list, "Fan two") != null; });
            String first = api.last("gift/list").body;
            // The first request is form-encoded with uid=70 and asks for the weekly ranking.
            assertTrue(first, first.contains("uid=70") && first.contains("type=weekly"));
            // Clicking the all-time tab's label switches the ranking.
            findText(list, activity.getString(R.string.ranking_all_time)).performClick();
            // Polls the most recent gift/list request until it asks for the total ranking.
            LocalApi.await("the total asked for", () -> api.last("gift/list").body.contains("type=total"));
            layout(list);
            // Climbs from the name's TextView up its ancestors until it reaches the whole
            // BillTopItemView row, which handles the click.
            View row = (View) findText(list, "Fan one").getParent();
            while (!(row instanceof com.quaronia.live.live.view.BillTopItemView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            // A one-element array lets the lambda store the started intent for the assertions
            // after the wait.
            Intent[] profile = new Intent[1];
            LocalApi.await("a profile opened", () -> (profile[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertTrue(profile[0].toString(), profile[0].getComponent().getClassName().endsWith("ProfileActivityV2_"));
            // 81 is the user_info id of "Fan one"; getLongExtra gives 0 when the extra is missing.
            assertEquals(81L, profile[0].getLongExtra("uid", 0));
        }
    }

    @Test
    public void theAnchorsProfitPageShowsTheIncomeAndWithdrawOpensTheFormOrAsksAnUnverifiedAnchorToVerify() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // The first answer marks the anchor as unauthenticated, so withdraw must ask for
            // verification first.
            api.answer("income/index", "{\"code\":0,\"data\":{\"realname_auth\":\"unauthenticated\",\"available_income\":\"12.50\","
                    + "\"total_income\":\"88.00\",\"coin\":\"300\",\"weichat_binded\":\"yes\",\"star_level\":{\"stars\":3}}}");
            ProfileLiveActivity_ activity = open(ProfileLiveActivity_.class, ProfileLiveActivity_.intent(RuntimeEnvironment.getApplication()).get());
            // Page 0 of the profit screen is the detail page; page 1 is the withdraw form.
            ProfitDetailFragment detail = (ProfitDetailFragment) activity.fragments.get(0);
            // rankText shows the coin value, 300.
            LocalApi.await("the income shown", () -> "300".equals(detail.rankText.getText().toString()));
            // balanceText contains the total income, 88.00, not the available 12.50.
            assertTrue(detail.balanceText.getText().toString(), detail.balanceText.getText().toString().contains("88.00"));
            detail.withdrawButton.performClick();
            ShadowLooper.idleMainLooper();
            // The verification prompt is the detail page's first child fragment, a dialog whose
            // window must contain must_verified.
            assertNotNull(findText(((DialogFragment) detail.getChildFragmentManager().getFragments().get(0)).requireDialog().getWindow().getDecorView(),
                    activity.getString(R.string.must_verified)));
            // Replaces the answer with an authenticated anchor, adding current_available_income
            // and a name for the form.
            api.answer("income/index", "{\"code\":0,\"data\":{\"realname_auth\":\"authenticated\",\"available_income\":\"12.50\",\"current_available_income\":\"10.00\",\"name\":\"Wang\","
                    + "\"total_income\":\"88.00\",\"coin\":\"300\",\"weichat_binded\":\"yes\",\"star_level\":{\"stars\":3}}}");
            // opened holds only this screen's controller, so index 0 is the profit activity.
            opened.get(0).pause().resume(); // back from verifying: the page loads the income again
            // Waits for the second income/index request and for its answer to have been parsed
            // into profitInfo.
            LocalApi.await("the income loaded again", () -> api.requests.stream().filter(r -> r.path.equals("income/index")).count() == 2
                    && detail.profitInfo.realnameAuth == ProfitInfo.RealnameAuthStatus.AUTHENTICATED);
            // Runs any remaining posted work from the reload before clicking withdraw again.
            ShadowLooper.idleMainLooper();
            detail.withdrawButton.performClick();
            ShadowLooper.idleMainLooper();
            // currentIndex 1 is the withdraw page.
            assertEquals(1, activity.currentIndex);
            WithdrawFragment form = (WithdrawFragment) activity.fragments.get(1);
            assertTrue(form.isVisible());
            // The amount hint uses current_available_income, 10.00, not available_income, 12.50.
            assertTrue(String.valueOf(form.amountInput.getHint()), String.valueOf(form.amountInput.getHint()).contains("10.00"));
            // infoText shows the verified name from the second answer.
            assertEquals("Wang", form.infoText.getText().toString());
        }
    }

    @Test
    public void blockedWordsAreListedAWordAddedIsSentAndReloadedAndADeletedWordIsSentByItsId() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // The server starts with one stored word, id 1.
            api.answer("live/userCommentWords", "{\"code\":0,\"data\":{\"list\":[{\"id\":1,\"words\":\"spam\"}]}}");
            api.answer("live/addCommentWords", "{\"code\":0,\"data\":{}}");
            api.answer("live/delUserCommentWords", "{\"code\":0,\"data\":{}}");
            SensitiveWordActivity activity = open(SensitiveWordActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SensitiveWordActivity.class));
            LocalApi.await("the stored word", () -> words(activity).size() == 1);
            // The add button stays hidden while the input is empty.
            assertEquals(View.GONE, activity.binding.addButton.getVisibility());
            // The list answer is swapped before adding, so the reload triggered by the add returns
            // both words.
            api.answer("live/userCommentWords", "{\"code\":0,\"data\":{\"list\":[{\"id\":1,\"words\":\"spam\"},{\"id\":2,\"words\":\"scam\"}]}}");
            activity.binding.wordInput.setText("scam");
            // Typing a word makes the add button visible.
            assertEquals(View.VISIBLE, activity.binding.addButton.getVisibility());
            activity.binding.addButton.performClick();
            LocalApi.await("the list reloaded", () -> words(activity).size() == 2);
            // The add is form-encoded with the typed text in words.
            assertTrue(api.last("live/addCommentWords").body, api.last("live/addCommentWords").body.contains("words=scam"));
            assertEquals("", activity.binding.wordInput.getText().toString());
            // Row 0 is "spam", so its delete sends id 1.
            activity.binding.wordContainer.getChildAt(0).findViewById(R.id.iv_delete).performClick();
            LocalApi.await("the word removed", () -> words(activity).size() == 1);
            // After the delete, the list is reloaded and only "scam" remains.
            assertEquals("scam", words(activity).get(0));
            // The delete names the word by its id, not by its text.
            assertTrue(api.last("live/delUserCommentWords").body, api.last("live/delUserCommentWords").body.contains("id=1"));
        }
    }

    @Test
    public void certificationOpensTheWebCheckWithTheNameIdCardAndBoundMobileAndAShortIdCardIsRefused() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // The mobile field is filled with the part after the comma, 13800000000.
            api.answer("account/bindinfo", "{\"code\":0,\"data\":[{\"platform\":\"mobile\",\"bind_name\":\"86,13800000000\"}]}");
            CertifyActivity_ activity = open(CertifyActivity_.class, CertifyActivity_.intent(RuntimeEnvironment.getApplication()).get());
            EditText mobile = activity.findViewById(R.id.et_number);
            LocalApi.await("the bound mobile filled in", () -> "13800000000".equals(mobile.getText().toString()));
            View submit = activity.findViewById(R.id.btn_certify);
            ((EditText) activity.findViewById(R.id.et_name)).setText("Li Lei");
            ((EditText) activity.findViewById(R.id.et_id_card)).setText("11010119900101");
            // A 14-digit id card number keeps the submit button disabled.
            assertFalse(submit.isEnabled());
            ((EditText) activity.findViewById(R.id.et_id_card)).setText("110101199001011234");
            // An 18-digit number enables it once the name and mobile are filled.
            assertTrue(submit.isEnabled());
            submit.performClick();
            // Submitting starts the web check directly, with no request to wait for.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(com.quaronia.live.activities.WebViewActivityV2.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("url");
            // The query is URL-encoded, so the space in "Li Lei" becomes +.
            assertTrue(url, url.contains("name=Li+Lei") && url.contains("id_card=110101199001011234") && url.contains("mobile=13800000000"));
        }
    }
    @Test
    public void anIdCardFieldMarkedAsAnErrorAfterAShortNumberIsClearedWhenFocusedAgain() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // No bound accounts, so the mobile field stays empty.
            api.answer("account/bindinfo", "{\"code\":0,\"data\":[]}");
            CertifyActivity_ activity = open(CertifyActivity_.class, CertifyActivity_.intent(RuntimeEnvironment.getApplication()).get());
            EditText idCard = activity.findViewById(R.id.et_id_card);
            EditText name = activity.findViewById(R.id.et_name);
            // The id card field takes focus first, so moving focus away from it triggers its
            // check.
            assertTrue(idCard.requestFocus());
            idCard.setText("123");
            assertTrue(name.requestFocus());
            // The selected state serves as the error mark for a number too short.
            assertTrue("a short id number marks the field as an error", idCard.isSelected());
            assertTrue(idCard.requestFocus());
            assertFalse("focusing the field again clears the error mark", idCard.isSelected());
        }
    }

    /**
     * The history holds one year with one past week.
     */
    @Test
    public void estimatedIncomeShowsTheWeeksEstimateAndAPastWeekPickedFromTheHistory() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // income_disclaimer becomes the text of tv_week_estimate.
            api.answer("income/weekincome", "{\"code\":0,\"data\":{\"week_predict\":\"120\",\"week_base_income\":\"80\",\"week_star_income\":\"40\","
                    + "\"base_income_per\":\"50%\",\"star_divide_per\":\"10%\",\"week_rmb\":\"160\",\"week_renqi\":\"1600\",\"income_disclaimer\":\"Estimate only\","
                    + "\"history\":[{\"year\":\"2024\",\"date\":[{\"start_date\":\"01.01\",\"end_date\":\"01.07\",\"money\":\"99\"}]}]}}");
            // Answer for the past week picked from the history; its estimate is 99.
            api.answer("income/history_weekincome", "{\"code\":0,\"data\":{\"week_predict\":\"99\",\"week_base_income\":\"60\",\"week_star_income\":\"39\",\"base_income_per\":\"50%\",\"star_divide_per\":\"10%\",\"week_rmb\":\"120\",\"week_renqi\":\"1200\"}}");
            Intent intent = LiveEstimateProfitActivity_.intent(RuntimeEnvironment.getApplication()).get();
            LiveEstimateProfitActivity_ activity = open(LiveEstimateProfitActivity_.class, intent);
            View root = activity.getWindow().getDecorView();
            TextView estimate = root.findViewById(R.id.tv_week_profit_estimate);
            LocalApi.await("the estimate shown", () -> estimate.getText().toString().contains("120"));
            assertEquals("Estimate only", ((TextView) root.findViewById(R.id.tv_week_estimate)).getText().toString());
            // btnReturnText opens the history dialog and must be visible on this week's page.
            TextView history = root.findViewById(R.id.btnReturnText);
            assertEquals(View.VISIBLE, history.getVisibility());
            history.performClick();
            ShadowLooper.idleMainLooper();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            // The history dialog is a child of the fragment in R.id.fragment, found by its tag.
            DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("HistoryIncomeListDialog");
            RecyclerView weeks = dialog.requireView().findViewById(R.id.history_list_view);
            layout(weeks);
            // Two rows: the return-to-this-week row at position 0 and the one past week at
            // position 1.
            assertEquals(2, weeks.getAdapter().getItemCount());
            // Picks the past week.
            weeks.getLayoutManager().findViewByPosition(1).performClick();
            LocalApi.await("the past week shown", () -> estimate.getText().toString().contains("99"));
            // The request names the week as the year and start date joined by a dot, 2024.01.01.
            assertTrue(api.last("income/history_weekincome").body, api.last("income/history_weekincome").body.contains("2024.01.01"));
            // The page labels the picked week as the year followed by 年, then its start and end
            // dates.
            assertNotNull(findText(root, "2024年 01.01-01.07"));
        }
    }

    @Test
    public void aHistoryWithoutPastWeeksStillOffersTheReturnToThisWeekRow() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // The history year has no date list, so it adds no week rows.
            api.answer("income/weekincome", "{\"code\":0,\"data\":{\"week_predict\":\"120\",\"week_base_income\":\"80\",\"week_star_income\":\"40\","
                    + "\"base_income_per\":\"50%\",\"star_divide_per\":\"10%\",\"week_rmb\":\"160\",\"week_renqi\":\"1600\",\"history\":[{\"year\":\"2024\"}]}}");
            LiveEstimateProfitActivity_ activity = open(LiveEstimateProfitActivity_.class, LiveEstimateProfitActivity_.intent(RuntimeEnvironment.getApplication()).get());
            View root = activity.getWindow().getDecorView();
            TextView estimate = root.findViewById(R.id.tv_week_profit_estimate);
            LocalApi.await("the estimate shown", () -> estimate.getText().toString().contains("120"));
            root.findViewById(R.id.btnReturnText).performClick();
            ShadowLooper.idleMainLooper();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("HistoryIncomeListDialog");
            RecyclerView weeks = dialog.requireView().findViewById(R.id.history_list_view);
            assertEquals("the dialog lists the return-to-this-week row", 1, weeks.getAdapter().getItemCount());
        }
    }

}
