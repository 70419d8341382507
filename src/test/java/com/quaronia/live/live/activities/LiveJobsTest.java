/*
 * Drives the app's live-room screens under Robolectric against a LocalApi server that returns
 * canned JSON per request path, then checks both what the screens show and the request bodies the
 * server recorded. Each test opens a LocalApi in try-with-resources, registers replies with
 * answer, builds an activity or fragment, and polls with await until a view or a recorded request
 * appears. await idles the main looper between checks, so posted work and timers move forward
 * while the test waits. Helpers search the view tree for shown text, open the audience room from a
 * fixed room JSON, and open the gift sheet only once its gift list and balance are on screen.
 * signOut runs after every test, so a user stored by signIn and the pay-privacy agreement never
 * carry over into the next test.
 */
package com.quaronia.live.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.logansquare.LoganSquare;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.LoginData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.dialog.LiveGiftRechargeDialog;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.fragments.LiveAnchorFragment;
import com.quaronia.live.live.gift.adapter.GiftsPageAdapter;
import com.quaronia.live.live.gift.adapter.LiveGiftPageAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.view.VirCoinView;
import com.quaronia.live.live.view.NiceLiveView;
import com.quaronia.live.main.live.LiveListFragment;
import com.quaronia.live.pay.dialog.PayDialog;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.LiveCommentResponse;
import unnamed.LiveNewIteractionReqV2;
import unnamed.LoginManager;
import unnamed.ParseMsgHelper;
import unnamed.PreferenceUtils;
import unnamed.PrivacyManager;
import unnamed.TabType;
import unnamed.UserManager;
import unnamed.WorkerPool;

/** The live streaming jobs, each through its screen against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Room 7 whose anchor uid is 70; later assertions look for exactly these numbers in request
     * bodies, as live_id=7, anchor_id=70, uid=70 and lid 7.
     */
    private static final String ROOM = "{\"id\":7,\"uid\":70,\"type\":\"live\",\"content\":\"Evening songs\"}";
    /**
     * Two gifts, Rose (id 301, price 10) and Rocket (id 302, price 500), and two recharge
     * packages, 41 for 60 coins and 42 for 300 coins. The sending tests expect gift 301 to go out,
     * and the recharge test picks the package showing "300" and expects goods_id=42.
     */
    private static final String GIFTS = "{\"code\":0,\"data\":{\"gift_list\":["
            + "{\"id\":301,\"name\":\"Rose\",\"price\":10,\"type\":\"0\"},"
            + "{\"id\":302,\"name\":\"Rocket\",\"price\":500,\"type\":\"0\"}],"
            + "\"recharge_goods_list\":[{\"id\":41,\"coin\":\"60\",\"money\":\"6\"},{\"id\":42,\"coin\":\"300\",\"money\":\"30\"}]}}";

    @After
    public void signOut() {
        // Clears the signed-in user after every test, including tests that never called signIn.
        LocalApi.signOut();
        // The recharge test agrees to the pay privacy terms; removing this key keeps that
        // agreement from leaking into later tests.
        PreferenceUtils.remove("key_privacy_pay_agree");
    }

    /**
     * Stores user 500 named "viewer" with a token, so screens that need a signed-in user go ahead.
     * Tests call it before opening LocalApi.
     */
    private static void signIn() {
        User me = new User();
        me.uid = 500;
        me.name = "viewer";
        UserManager.getInstance().saveUserInfo(me, "token");
    }

    /** Runs the main looper, frames and timers included, until the condition holds. */
    private static void await(String what, BooleanSupplier condition) {
        // Each check first runs the main looper forward by 20 ms, so messages, frames and delayed
        // runnables due in that window run before the condition is read. Without this idle the
        // test thread would keep polling while work posted to the main thread never ran.
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly and which
     * isShown, meaning it and all its ancestors are visible and attached. contentEquals compares
     * as a CharSequence, so styled text also matches. A null root fails both instanceof checks and
     * yields null, so a fragment whose view is not built yet simply keeps await polling.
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

    /** A shown text view whose text holds every part. */
    private static TextView shownTextWith(View view, String... parts) {
        // Unlike shownText this matches substrings, so a comment row that prints name and content
        // in one view matches on "Mia" and "Lovely song". With no parts given, any shown TextView
        // matches.
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            boolean all = true;
            for (String part : parts) {
                // &= keeps checking, but one missing part leaves all false.
                all &= text.contains(part);
            }
            if (all) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownTextWith(((ViewGroup) view).getChildAt(i), parts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The audience room as the routes start it: one room's json. */
    private static NiceLiveActivityV3_ openRoom() {
        // Uses the generated intent builder with the room JSON and single(true); setup takes the
        // activity through create, start and resume.
        Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).liveJson(ROOM).single(true).get();
        return Robolectric.buildActivity(NiceLiveActivityV3_.class, intent).setup().get();
    }

    /** The gift sheet as the room opens it, once the gift list and the balance are in. */
    private static LiveGiftRechargeDialog openGifts(NiceLiveActivityV3_ room, String balance) {
        // The sheet is attached to the room's own fragment manager and bound to the room's current
        // live, which is where the room would show it.
        LiveGiftRechargeDialog dialog = LiveGiftRechargeDialog.newInstance();
        dialog.showGiftPanel(room.getCurrentLive(), room.getSupportFragmentManager());
        // Waits for three things in order: the dialog exists (dialogView would throw before that),
        // the first gift page has entries, and the balance text such as "800" is shown exactly.
        await("the gifts and balance shown", () -> dialog.getDialog() != null
                && !giftTab(dialog).isEmpty() && shownText(dialogView(dialog), balance) != null);
        return dialog;
    }

    /** The names on the first page of the sheet's gift tab. */
    private static List<String> giftTab(LiveGiftRechargeDialog dialog) {
        // The pager sits inside the sheet's gift panel binding; its adapter is cast to
        // GiftsPageAdapter to reach the per-page gift adapter.
        ViewPager tabs = LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.findViewById(R.id.pager);
        LiveGiftPageAdapter gifts = ((GiftsPageAdapter) tabs.getAdapter()).giftPageAdapter;
        List<String> names = new ArrayList<>();
        // The gift adapter is null until the list arrives; using an empty list then makes await
        // keep polling instead of throwing. Only page 0 is read, so gifts on later pages are not
        // returned.
        for (LiveGiftInfo gift : gifts == null ? new ArrayList<LiveGiftInfo>() : gifts.getPageGifts(0)) {
            names.add(gift.name);
        }
        return names;
    }

    private static View dialogView(DialogFragment dialog) {
        // Throws if the dialog is not created yet, so every caller waits for getDialog() to be
        // non-null first.
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void liveListShowsTheServersLivesAndOpensTheTappedRoom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two lives, 11 "Morning talk" and 12 "Night piano", with an empty nextkey.
            api.answer("live/newdiscover", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"discover\":{\"live\":["
                    + "{\"id\":11,\"uid\":110,\"type\":\"live\",\"content\":\"Morning talk\"},"
                    + "{\"id\":12,\"uid\":120,\"type\":\"live\",\"content\":\"Night piano\"}]}}}");
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            LiveListFragment list = LiveListFragment.newInstance(new LiveDiscoverChannelItem("Latest", null, "{\"type\":\"latest\"}"));
            // commitNow adds the fragment synchronously, so list.getView() is available to the
            // poll right away.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            await("both lives shown", () -> shownText(list.getView(), "Night piano") != null);
            assertNotNull(shownText(list.getView(), "Morning talk"));
            // The channel's params JSON {"type":"latest"} must reach the list request as
            // type=latest; the body is passed as the failure message for easier diagnosis.
            assertTrue(api.last("live/newdiscover").body, api.last("live/newdiscover").body.contains("type=latest"));

            // Row 1 is the second life, "Night piano", id 12; its cover view is the tap target.
            list.getListView().getChildAt(1).findViewById(R.id.cover).performClick();
            // One-element array so the lambda can hand the started intent back out.
            Intent[] next = {null};
            await("the room started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(NiceLiveActivityV3_.class.getName(), next[0].getComponent().getClassName());
            // Index 1 matches the tapped row and the param extra carries the channel type
            // "latest".
            assertEquals(1, next[0].getIntExtra(NiceLiveActivityV3_.INDEX_EXTRA, -1));
            assertEquals("latest", next[0].getStringExtra(NiceLiveActivityV3_.PARAM_EXTRA));
            NiceLiveActivityV3_ room = Robolectric.buildActivity(NiceLiveActivityV3_.class, next[0]).setup().get();
            // Building the room from that same intent makes live 12 current, the second of the two
            // lives the list showed.
            assertEquals(12, room.getCurrentLive().liveId);
        }
    }

    @Test
    public void openingARoomFromItsJsonShowsItsPageWithTheAnchorsName() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Unlike ROOM this JSON carries user_info, so the anchor's name "Jazz Anchor" can
            // appear on the page.
            String json = "{\"id\":8,\"uid\":80,\"type\":\"live\",\"content\":\"Late jazz\",\"user_info\":{\"id\":80,\"name\":\"Jazz Anchor\"}}";
            Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).liveJson(json).single(true).get();
            NiceLiveActivityV3_ room = Robolectric.buildActivity(NiceLiveActivityV3_.class, intent).setup().get();
            // The pager has no child until the room builds the page for its live.
            await("the room's page", () -> room.viewPager.getChildCount() > 0);
            NiceLiveView page = (NiceLiveView) room.viewPager.getChildAt(0);
            assertEquals(8, page.getLiveData().liveId);
            await("the anchor's name shown", () -> shownText(page, "Jazz Anchor") != null);
        }
    }

    @Test
    public void thePagesExitButtonClosesTheRoom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            NiceLiveActivityV3_ room = openRoom();
            await("the room's page", () -> room.viewPager.getChildCount() > 0);
            ((NiceLiveView) room.viewPager.getChildAt(0)).infoView.followGuideButton.performClick();
            // Checked with no looper idle, so the close must happen inside the click itself.
            assertTrue(room.isFinishing());
        }
    }

    @Test
    public void aCommentFromTheRoomsSocketShowsInItsCommentList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            NiceLiveActivityV3_ room = openRoom();
            await("the room's page", () -> room.viewPager.getChildCount() > 0);
            NiceLiveView page = (NiceLiveView) room.viewPager.getChildAt(0);
            // Comment 901 from user 71 named "Mia"; the update built below carries it.
            LiveCommentResponse.LiveCommentResponseBuilder comment = new LiveCommentResponse.LiveCommentResponseBuilder();
            comment.cid = 901L;
            comment.uid = 71L;
            comment.userName = "Mia";
            comment.time = 1L;
            comment.content = "Lovely song";
            LiveNewIteractionReqV2.LiveNewIteractionReqBuilder update = new LiveNewIteractionReqV2.LiveNewIteractionReqBuilder();
            // nanoTime gives each run a fresh update id; lid 7 matches the room id in ROOM, so the
            // update belongs to the open room.
            update.nid = System.nanoTime();
            update.lid = 7L;
            update.comments.add(comment.build());
            // As the socket hands a room update on.
            new ParseMsgHelper(Looper.getMainLooper()).sendMsg(ParseMsgHelper.TYPE_LIVE_NEW_MESSAGE, LiveNewIteractionReqV2.ADAPTER.encode(update.build()));
            // The page's comment list is searched for one row holding both the name and the text.
            await("the comment shown", () -> shownTextWith(page.infoView.infoView.commentRecycleView, "Mia", "Lovely song") != null);
        }
    }

    @Test
    public void aCommentTypedInTheRoomIsSentToItAndTheInputCleared() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Echoes the sent content back as the server's reply.
            api.answer("live/comment", "{\"code\":0,\"data\":{\"content\":\"Bravo\"}}");
            NiceLiveActivityV3_ room = openRoom();
            EditText input = room.liveCommentInputView.findViewById(R.id.input_edit);
            input.setText("Bravo");
            room.liveCommentInputView.findViewById(R.id.send_button).performClick();
            await("the comment sent", () -> api.last("live/comment") != null);
            String body = api.last("live/comment").body;
            // Substring checks ignore field order but depend on exact JSON formatting, such as no
            // space after a colon and is_bullet sent as the quoted string "0".
            assertTrue(body, body.contains("\"lid\":7") && body.contains("\"content\":\"Bravo\"") && body.contains("\"is_bullet\":\"0\""));
            // The input is read after await has let the send's reply run, and must then be empty.
            assertEquals("", input.getText().toString());
        }
    }

    @Test
    public void giftPanelShowsTheRoomsGiftsAndTheBalance() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // answer returns the server, so replies chain; 800 coins is enough for either gift.
            api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}");
            LiveGiftRechargeDialog dialog = openGifts(openRoom(), "800");
            assertEquals(Arrays.asList("Rose", "Rocket"), giftTab(dialog));
            String body = api.last("gift/getGiftsRecharge").body;
            // The gift list request carries the room's live id 7 and its anchor id 70 from ROOM.
            assertTrue(body, body.contains("live_id=7") && body.contains("anchor_id=70"));
        }
    }

    @Test
    public void sendingAGiftPostsItAndShowsTheRemainingCoins() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                    .answer("gift/sendLiveGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"790\"}}");
            LiveGiftRechargeDialog dialog = openGifts(openRoom(), "800");
            // No gift is tapped first, so the later assertion on gift_id=301 expects the first
            // gift, Rose, to be the one sent by this button.
            LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.findViewById(R.id.text_three).performClick();
            await("the gift sent", () -> api.last("gift/sendLiveGift") != null);
            String body = api.last("gift/sendLiveGift").body;
            // uid=70 is the anchor from ROOM, the receiver of the gift.
            assertTrue(body, body.contains("gift_id=301") && body.contains("live_id=7") && body.contains("uid=70"));
            // The server's remaining_coin "790" (800 less Rose's price of 10) must replace the
            // shown balance.
            await("the new balance shown", () -> shownText(dialogView(dialog), "790") != null);
        }
    }

    @Test
    public void aGiftDearerThanTheBalanceAsksToRechargeInsteadOfSending() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Five coins is less than Rose's price of 10.
            api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":5}}");
            LiveGiftRechargeDialog dialog = openGifts(openRoom(), "5");
            LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.findViewById(R.id.text_three).performClick();
            // A child fragment of the sheet appearing is taken as the recharge question.
            await("the recharge question", () -> !dialog.getChildFragmentManager().getFragments().isEmpty());
            // last returns null when no request was recorded for that path, so this proves nothing
            // was sent.
            assertNull(api.last("gift/sendLiveGift"));
        }
    }

    @Test
    public void theKnapsackTabOfTheGiftSheetShowsTheViewersProps() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // One prop in the knapsack: prop id 9, pack entry id 91, named "Golden Car".
            api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                    .answer("prop/packList", "{\"code\":0,\"data\":{\"props\":[{\"prop_id\":9,\"id\":91,\"name\":\"Golden Car\",\"icon\":\"http://127.0.0.1/car.png\"}]}}");
            LiveGiftRechargeDialog dialog = openGifts(openRoom(), "800");
            dialog.showKnapsackTab();
            ViewPager tabs = LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.findViewById(R.id.pager);
            // Measure and layout run on every poll, because the knapsack page can be added to the
            // pager after each earlier pass.
            await("the prop in the knapsack", () -> {
                // The sheet's pages take the size a device gives them.
                tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
                tabs.layout(0, 0, 1080, 1200);
                return shownText(tabs, "Golden Car") != null;
            });
        }
    }

    @Test
    public void rechargeInTheRoomOrdersTheChosenPackageAndReportsItUnpaid() throws Exception {
        signIn();
        // Agreeing ahead of time lets the payment proceed without the privacy prompt; signOut
        // removes the agreement afterwards.
        PrivacyManager.agreePayPrivacy();
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":5}}")
                    .answer("coin/androidPayOrder", "{\"code\":0,\"data\":{\"order_id\":\"A1\",\"alipaystr\":{\"pay\":\"x\"}}}");
            NiceLiveActivityV3_ room = openRoom();
            LiveGiftRechargeDialog dialog = LiveGiftRechargeDialog.newInstance();
            // Opens the sheet straight on recharge for the room's live with the source
            // "live_recharge".
            dialog.rechargeLive(room.getCurrentLive(), "live_recharge", room.getSupportFragmentManager());
            // Waits until the 300-coin package, package 42, is shown.
            await("the packages shown", () -> dialog.getDialog() != null && shownText(dialogView(dialog), "300") != null);
            View item = shownText(dialogView(dialog), "300");
            // The "300" text sits inside a VirCoinView, which takes the click; walking up parents
            // reaches it, and would fail with a cast error if no such ancestor existed.
            while (!(item instanceof VirCoinView)) {
                item = (View) item.getParent();
            }
            item.performClick();
            PayDialog[] pay = {null};
            await("the payment dialog", () -> {
                // The payment dialog is looked for among the room's fragments, not among the
                // sheet's child fragments.
                for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                    if (f instanceof PayDialog) {
                        pay[0] = (PayDialog) f;
                    }
                }
                return pay[0] != null && pay[0].getDialog() != null;
            });
            // The payment dialog carries the chosen package's 300 coins.
            assertEquals("300", pay[0].coinInfo.coin);
            // This button starts the payment with the order from coin/androidPayOrder.
            pay[0].requireBinding().fourthTextView.performClick();
            // Waits until the latest toast shows exactly this string, the outcome the test name
            // calls unpaid.
            await("the payment's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            // The order request names goods 42, the package that was tapped.
            assertTrue(api.last("coin/androidPayOrder").body, api.last("coin/androidPayOrder").body.contains("goods_id=42"));
        }
    }

    @Test
    public void aLuckyGiftGoesOutAsALuckyGiftAndAPkPropAsAPkProp() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // A single gift, Clover (id 303), flagged is_lucky_gift "yes", so the send button goes
            // to the lucky-gift path.
            api.answer("gift/getGiftsRecharge", "{\"code\":0,\"data\":{\"gift_list\":["
                    + "{\"id\":303,\"name\":\"Clover\",\"price\":10,\"type\":\"0\",\"is_lucky_gift\":\"yes\"}]}}")
                    .answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                    .answer("gift/sendLuckyGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"790\"}}")
                    .answer("gift/sendPkProp", "{\"code\":0,\"data\":{\"remaining_coin\":\"780\"}}");
            NiceLiveActivityV3_ room = openRoom();
            LiveGiftRechargeDialog lucky = openGifts(room, "800");
            LiveGiftRechargeDialog.bindingOf(lucky).giftPanel.findViewById(R.id.text_three).performClick();
            await("the lucky gift sent", () -> api.last("gift/sendLuckyGift") != null);
            assertTrue(api.last("gift/sendLuckyGift").body, api.last("gift/sendLuckyGift").body.contains("gift_id=303"));
            // The sheet is closed before the gift list reply is changed; the second sheet then
            // expects the new list.
            lucky.dismissAllowingStateLoss();
            // Registering a reply for the same path again, so the second sheet's list holds only
            // Sword, a gift with prop_type "pk".
            api.answer("gift/getGiftsRecharge", "{\"code\":0,\"data\":{\"gift_list\":["
                    + "{\"id\":304,\"name\":\"Sword\",\"price\":10,\"type\":\"0\",\"prop_type\":\"pk\"}]}}");
            LiveGiftRechargeDialog pk = openGifts(room, "800");
            // A moment later than the first tap, which the double-tap guard would take for a repeat.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            LiveGiftRechargeDialog.bindingOf(pk).giftPanel.findViewById(R.id.text_three).performClick();
            await("the pk prop sent", () -> api.last("gift/sendPkProp") != null);
            // The pk prop goes to its own path with gift_id=304.
            assertTrue(api.last("gift/sendPkProp").body, api.last("gift/sendPkProp").body.contains("gift_id=304"));
        }
    }

    /** The sheet's knapsack with the viewer's one prop picked, as a tap on it picks it. */
    private static View pickTheOnlyProp(LiveGiftRechargeDialog dialog) {
        // Switches to the knapsack tab and gives the pager a device-like size so its pages lay out
        // and their views count as shown.
        dialog.showKnapsackTab();
        ViewPager tabs = LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.findViewById(R.id.pager);
        await("the prop in the knapsack", () -> {
            tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            tabs.layout(0, 0, 1080, 1200);
            return shownText(tabs, "Golden Car") != null;
        });
        View item = shownText(tabs, "Golden Car");
        // Walks up from the prop's name to the view directly inside the RecyclerView, the row that
        // handles the tap.
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Returns the use/revoke button, whose text tells the prop's state.
        return LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.findViewById(R.id.text_thirteen);
    }

    /** Confirms the sheet's question (use or revoke the prop) with its OK button. */
    private static void confirm(LiveGiftRechargeDialog dialog) {
        DialogFragment[] question = {null};
        // The first child fragment of the sheet is taken as the question; it is cast to
        // DialogFragment and must have its dialog built before the OK button can be found.
        await("the question", () -> !dialog.getChildFragmentManager().getFragments().isEmpty()
                && (question[0] = (DialogFragment) dialog.getChildFragmentManager().getFragments().get(0)).getDialog() != null);
        dialogView(question[0]).findViewById(R.id.button_ok).performClick();
    }

    @Test
    public void aPropPutInUseFromTheKnapsackIsShownInUse() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // using 1 makes the button offer now_use; the next test uses 2, which makes it offer
            // revoke_used.
            api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                    .answer("prop/packList", "{\"code\":0,\"data\":{\"props\":[{\"prop_id\":9,\"id\":91,\"name\":\"Golden Car\",\"using\":1,\"icon\":\"http://127.0.0.1/car.png\"}]}}")
                    .answer("prop/use", "{\"code\":0,\"data\":{}}");
            LiveGiftRechargeDialog dialog = openGifts(openRoom(), "800");
            TextView button = (TextView) pickTheOnlyProp(dialog);
            assertEquals(dialog.getString(R.string.now_use), button.getText().toString());
            button.performClick();
            confirm(dialog);
            await("the prop used", () -> api.last("prop/use") != null);
            // The body is exactly the form field prop_id=9, the prop id rather than the pack entry
            // id 91.
            assertEquals("prop_id=9", api.last("prop/use").body);
            // After the server's success the button switches to revoke_used.
            await("the prop shown in use", () -> dialog.getString(R.string.revoke_used).contentEquals(button.getText()));
        }
    }

    @Test
    public void aPropTakenOutOfUseFromTheKnapsackIsShownUnused() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                    .answer("prop/packList", "{\"code\":0,\"data\":{\"props\":[{\"prop_id\":9,\"id\":91,\"name\":\"Golden Car\",\"using\":2,\"icon\":\"http://127.0.0.1/car.png\"}]}}")
                    .answer("prop/unuse", "{\"code\":0,\"data\":{}}");
            LiveGiftRechargeDialog dialog = openGifts(openRoom(), "800");
            TextView button = (TextView) pickTheOnlyProp(dialog);
            assertEquals(dialog.getString(R.string.revoke_used), button.getText().toString());
            button.performClick();
            confirm(dialog);
            await("the prop taken out of use", () -> api.last("prop/unuse") != null);
            assertEquals("prop_id=9", api.last("prop/unuse").body);
            // After taking the prop out of use the button offers now_use again.
            await("the prop shown unused", () -> dialog.getString(R.string.now_use).contentEquals(button.getText()));
        }
    }

    @Test
    public void theCreateLiveScreenTheServerRefusesSaysSoAndClosesOnOk() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The server refuses with an error code and message instead of code 0.
            api.answer("live/checkLiveAccessV2", "{\"code\":100304,\"msg\":\"no access\"}");
            // Opens the photo select screen on its live tab, which starts the create-live flow and
            // the access check.
            Intent intent = NicePhotoSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), TabType.LIVE, "test");
            NicePhotoSelectActivity activity = Robolectric.buildActivity(NicePhotoSelectActivity.class, intent).setup().get();
            NiceAlertDialog[] refusal = {null};
            await("the refusal shown", () -> {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof LiveAnchorFragment) {
                        // The refusal is a dialog tagged "PermissionError" on the anchor
                        // fragment's child manager, not on the activity's.
                        refusal[0] = (NiceAlertDialog) f.getChildFragmentManager().findFragmentByTag("PermissionError");
                    }
                }
                return refusal[0] != null && refusal[0].getDialog() != null;
            });
            assertNotNull(api.last("live/checkLiveAccessV2"));
            // The refusal shows the no-permission title string.
            assertNotNull(shownText(dialogView(refusal[0]), activity.getString(R.string.live_create_no_permission_title)));
            // This button is the refusal's OK; tapping it must finish the activity at once.
            refusal[0].requireBinding().secondTextView.performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void signingInOnTheMainScreenFetchesALiveGiftPictureOnce() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The picture's reply is given the released flag as its condition, and the flag is set
            // only after the count is taken.
            boolean[] released = {false};
            // The picture URL is built from the quaronia.api.host system property, so the download
            // goes to this local server too.
            api.answer("gift/resourcev2", "{\"code\":0,\"data\":{\"gift_resources\":[{\"key\":\"lilac\",\"dynamic\":\"http://"
                    + System.getProperty("quaronia.api.host") + "/gift/lilac_dp.png\"}]}}")
                    .answerWhen("gift/lilac_dp.png", "{}", () -> released[0]);
            Context app = RuntimeEnvironment.getApplication();
            // Sets an active, connected Wi-Fi network, so code that checks connectivity before
            // loading sees one.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            Robolectric.buildActivity(MainActivity_.class, MainActivity_.intent(app).get()).setup();
            // Lets the work that the main screen starts on launch begin before the sign-in is
            // handed on.
            LocalApi.awaitStartWork();
            // The sign-in's answer, as the login screen hands it on: the main screen and the sign-in each load the live resources.
            LoginData signedIn = LoganSquare.parse("{\"token\":\"token\",\"user\":{\"id\":500,\"name\":\"viewer\"}}", LoginData.class);
            // Runs on the worker pool, off the main thread, as a sign-in answer would arrive.
            WorkerPool.execute(() -> LoginManager.handleLoginData(signedIn));
            // Both the main screen and the sign-in must have asked for the resource list before
            // counting makes sense.
            await("both resource lists answered", () -> api.requests.stream().filter(r -> r.path.equals("gift/resourcev2")).count() == 2);
            // No view signals that the second list was handled, so the test waits two seconds of
            // wall-clock time instead.
            long settled = System.currentTimeMillis() + 2000;
            await("the second list handled", () -> System.currentTimeMillis() > settled);
            released[0] = true;
            // Two resource lists name the same picture, yet it must be requested only once.
            assertEquals(1, api.requests.stream().filter(r -> r.path.equals("gift/lilac_dp.png")).count());
        }
    }
}
