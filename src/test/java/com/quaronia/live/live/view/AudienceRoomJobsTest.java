/*
 * Drives a signed-in viewer's jobs in the live room against the local API server and checks what
 * the screen shows and what it sends. The jobs include following the anchor, likes, gifts, PK
 * scores, audience updates, swiping rooms, a live ending, paid lives, the anchor's card and red
 * envelopes. Rooms come from openRoom or open, which record each controller so signOut can destroy
 * them after the test. Socket messages are fed in by encoding a LiveNewIteractionReqV2 and handing
 * it to a ParseMsgHelper on the main looper. Waits go through await, which runs the main looper
 * between checks. Tests that tap through the event bus first call onlyThisRoomOnTheBus, so views
 * of rooms left over from earlier tests don't answer as well.
 */
package com.quaronia.live.live.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.LocalApi;
import com.quaronia.live.TestNiceApplication;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.R;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.LiveGiftRechargeDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.gift.adapter.GiftsPageAdapter;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.live.utils.RedEnvelopeFactory;
import com.quaronia.live.main.live.LiveListFragment;
import com.quaronia.live.medal.fragments.LiveUserMedalListDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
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
import org.robolectric.shadows.ShadowSystemClock;

import im.zego.zegoexpress.ZegoExpressEngine;

import unnamed.GiftDataSource;
import unnamed.GiftResourceManager;
import unnamed.LiveNewIteractionReqV2;
import unnamed.ParseMsgHelper;
import unnamed.PreferenceUtils;
import unnamed.PrivacyManager;
import unnamed.RedPacket;
import unnamed.SystemNoticeV2;
import unnamed.UserManager;

/** The audience room's jobs for a signed-in viewer, each through the opened room against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomJobsTest {

    /**
     * Live 7 by anchor 70 named "Song Anchor"; most tests open it and look up its page by id 7.
     */
    private static final String ROOM = "{\"id\":7,\"uid\":70,\"type\":\"live\",\"content\":\"Evening songs\","
            + "\"play_urls\":{\"url\":{\"url\":\"rtmp://127.0.0.1/live/7\"}},\"user_info\":{\"id\":70,\"name\":\"Song Anchor\"}}";

    /** The rooms a test opened; each is closed after it, so its socket listener goes. */
    private final List<ActivityController<NiceLiveActivityV3_>> opened = new ArrayList<>();

    @After
    public void signOut() {
        // Each room is taken through pause, stop and destroy, in the order it was opened.
        for (ActivityController<NiceLiveActivityV3_> room : opened) {
            room.pause().stop().destroy();
        }
        LocalApi.signOut();
        // Clears the coin balance the gift tests write, and the publishing-privacy agreement.
        PreferenceUtils.remove("nice_coin_balance");
        PreferenceUtils.remove("key_privacy_publish_info_agree");
    }

    private static void signIn() {
        // Signs in viewer uid 500, named "viewer", the sender name the gift slot test expects.
        User me = new User();
        me.uid = 500;
        me.name = "viewer";
        UserManager.getInstance().saveUserInfo(me, "token");
    }

    /** Runs the main looper, frames and timers included, until the condition holds. */
    private static void await(String what, BooleanSupplier condition) {
        // Each poll first runs 20 ms of main-looper time, so frames, timers and posted work run
        // between checks.
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** A finger's tap at the view's centre, handed by the window to whichever view lies on top there. */
    private static void tapOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates: its window location plus half its size.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Sent from the root view, so the window's hit testing decides which view gets the touch;
        // down and up at the same point 50 ms apart make a click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static boolean shows(View view, String text) {
        // isShown also requires every ancestor to be visible, so text inside a hidden container
        // does not count; the search is depth-first and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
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

    /** The room as the routes start it, from its json. */
    private NiceLiveActivityV3_ openRoom(String json) {
        // single(true) opens one room from one json, as the routes do.
        return open(NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).liveJson(json).single(true).get());
    }

    private NiceLiveActivityV3_ open(Intent intent) {
        // setup() takes the room through create, start and resume and makes it visible.
        ActivityController<NiceLiveActivityV3_> room = Robolectric.buildActivity(NiceLiveActivityV3_.class, intent).setup();
        opened.add(room);
        return room.get();
    }

    /** The room's page of the live with this id, once the pager has made it. */
    private static NiceLiveView page(NiceLiveActivityV3_ room, long liveId) {
        NiceLiveView[] found = {null};
        await("the page of live " + liveId, () -> {
            // Only pages the pager has as children are searched, so a page it has not made yet
            // keeps the wait going.
            for (int i = 0; i < room.viewPager.getChildCount(); i++) {
                View child = room.viewPager.getChildAt(i);
                if (child instanceof NiceLiveView && ((NiceLiveView) child).getLiveData().liveId == liveId) {
                    found[0] = (NiceLiveView) child;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The streams the engine was asked to play and not yet to stop (the SDK's stand-in keeps them; it plays nothing). */
    private static Map<?, ?> engineStreams() {
        try {
            // Reads the engine's private "playingStreams" map by reflection; its keys are stream
            // ids such as "712".
            Field streams = ZegoExpressEngine.class.getDeclaredField("playingStreams");
            streams.setAccessible(true);
            return (Map<?, ?>) streams.get(ZegoExpressEngine.getEngine());
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test with an AssertionError rather than with a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRoomTappedInTheLiveListPlaysItsStreamAndItsCloseButtonClosesIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The discover answer lists one live, 712, whose content text is what the list waits
            // for.
            api.answer("live/newdiscover", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"discover\":{\"live\":[{\"id\":712,\"uid\":7312,"
                    + "\"type\":\"live\",\"content\":\"Evening songs\",\"play_urls\":{\"url\":{\"url\":\"rtmp://127.0.0.1/live/712\"}}}]}}}");
            AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            LiveListFragment list = LiveListFragment.newInstance(new LiveDiscoverChannelItem("Latest", null, "{\"type\":\"latest\"}"));
            // commitNow attaches the list at once, so its view exists for the first await.
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            await("the live listed", () -> shows(list.getView(), "Evening songs"));
            // Clicking the cover starts the room; the shadow records the intent rather than
            // launching it, so the test builds the room from it.
            list.getListView().getChildAt(0).findViewById(R.id.cover).performClick();
            Intent[] next = {null};
            await("the room started", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
            ActivityController<NiceLiveActivityV3_> room = Robolectric.buildActivity(NiceLiveActivityV3_.class, next[0]).setup();
            // The engine is asked for stream "712", the live's id as a string.
            await("the live's stream asked of the engine", () -> engineStreams().containsKey("712"));
            await("the overlay shown once the stream plays", () -> page(room.get(), 712).infoView.infoView.showing);
            // The click must finish the room.
            page(room.get(), 712).infoView.followGuideButton.performClick();
            assertTrue(room.get().isFinishing());
            // Destroying the room must take its stream out of the engine's map.
            room.pause().stop().destroy();
            await("the stream stopped", () -> !engineStreams().containsKey("712"));
        }
    }

    @Test
    public void followingTheAnchorFromTheRoomSendsTheFollowAndHidesTheButton() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("social/followUser", "{\"code\":0,\"data\":{\"rec_userinfos\":[]}}");
            NiceLiveInfoView overlay = page(openRoom(ROOM), 7).infoView.infoView;
            await("the overlay shown", () -> overlay.showing && overlay.followLayout.isShown());
            // A screen tap rather than performClick, so a view lying on top of the follow button
            // would take the tap instead.
            tapOnScreen(overlay.followLayout);
            await("the follow button hidden", () -> overlay.followLayout.getVisibility() == View.GONE);
            String body = api.last("social/followUser").body;
            // The uid may go as a form field, a JSON string or a JSON number.
            assertTrue(body, body.contains("uid=70") || body.contains("\"uid\":\"70\"") || body.contains("\"uid\":70"));
            // The overlay's live now records the anchor as followed.
            assertTrue(overlay.live.user.follow);
        }
    }

    @Test
    public void aRoomUpdateFromTheSocketShowsTheAudienceCountAndTheirAvatars() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("live/getAudiences", "{\"code\":0,\"data\":{\"audiences\":["
                    + "{\"id\":81,\"name\":\"Ann\"},{\"id\":82,\"name\":\"Ben\"}]}}");
            NiceLiveInfoView overlay = page(openRoom(ROOM), 7).infoView.infoView;
            LiveNewIteractionReqV2.LiveNewIteractionReqBuilder update = new LiveNewIteractionReqV2.LiveNewIteractionReqBuilder();
            // Each message built gets a fresh nid from nanoTime.
            update.nid = System.nanoTime();
            update.lid = 7L;
            update.audienceNum = 1234;
            // As the socket hands a room update on.
            new ParseMsgHelper(Looper.getMainLooper()).sendMsg(ParseMsgHelper.TYPE_LIVE_NEW_MESSAGE, LiveNewIteractionReqV2.ADAPTER.encode(update.build()));
            // 1234 comes straight from audienceNum and is shown as plain text.
            await("the audience count shown", () -> shows(overlay, "1234"));
            // Both the adapter's count and the laid-out children must reach 2, the two audiences
            // in the stubbed answer.
            await("the audience avatars shown", () -> overlay.audienceRecycleView.getAdapter().getItemCount() == 2
                    && overlay.audienceRecycleView.getChildCount() == 2);
            assertTrue(api.last("live/getAudiences").body, api.last("live/getAudiences").body.contains("lid=7"));
        }
    }

    @Test
    public void tapsOnTheRoomAreSentAsLikesTwoSecondsAfterTheFirst() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("live/like", "{\"code\":0,\"data\":{}}");
            NiceLiveInfoView overlay = page(openRoom(ROOM), 7).infoView.infoView;
            // Three taps on the overlay within one moment.
            overlay.performClick();
            overlay.performClick();
            overlay.performClick();
            // 1.9 s of looper time, short of the 2 s send delay, plus real time for any request
            // already underway; no like may have gone yet.
            ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
            Thread.sleep(300);
            assertNull(api.last("live/like"));
            await("the likes sent", () -> api.last("live/like") != null);
            String body = api.last("live/like").body;
            // The three taps are sent as a single like with count 3 for live 7.
            assertEquals("{\"lid\":7,\"count\":3}", body);
        }
    }

    @Test
    public void theRoomsOneTapGiftIsSentToTheAnchorAndTheBalanceKept() throws Exception {
        signIn();
        // Balance 100; the gift costs 10, so the answer's remaining_coin of 90 is the expected new
        // balance.
        PreferenceUtils.putInt("nice_coin_balance", 100);
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/sendLiveGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"90\"}}");
            NiceLiveInfoView overlay = page(openRoom("{\"id\":7,\"uid\":70,\"type\":\"live\",\"enable_gift\":\"yes\","
                    + "\"gift\":{\"id\":301,\"name\":\"Rose\",\"price\":10,\"real_count\":1},"
                    + "\"user_info\":{\"id\":70,\"name\":\"Song Anchor\"}}"), 7).infoView.infoView;
            assertTrue(overlay.singleGiftView.isShown());
            LiveGiftDisplayContainer slots = overlay.giftDisplayContainer;
            // Before the send, no gift slot, entry effect, alpha video or special notice may be
            // showing.
            assertFalse("an empty gift slot or banner", slots.firstGiftView.isShown() || slots.secondGiftView.isShown()
                    || slots.propEntryEffectView.isShown() || slots.alphaVideoView.isShown() || overlay.specialNoticeContainer.isShown());
            overlay.singleGiftClickView.performClick();
            await("the gift sent", () -> api.last("gift/sendLiveGift") != null);
            String body = api.last("gift/sendLiveGift").body;
            // The form body names the gift (301), the live (7) and the anchor (70).
            assertTrue(body, body.contains("gift_id=301") && body.contains("live_id=7") && body.contains("uid=70"));
            // The stored balance is taken from the answer's remaining_coin, 90.
            await("the balance kept", () -> PreferenceUtils.getInt("nice_coin_balance", 0) == 90);
        }
    }

    @Test
    public void aTouchOnTheOneTapGiftThatIsCancelledSendsNoGiftAndKeepsTheBalance() throws Exception {
        signIn();
        PreferenceUtils.putInt("nice_coin_balance", 100);
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/sendLiveGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"90\"}}");
            NiceLiveInfoView overlay = page(openRoom("{\"id\":7,\"uid\":70,\"type\":\"live\",\"enable_gift\":\"yes\","
                    + "\"gift\":{\"id\":301,\"name\":\"Rose\",\"price\":10,\"real_count\":1},"
                    + "\"user_info\":{\"id\":70,\"name\":\"Song Anchor\"}}"), 7).infoView.infoView;
            long now = android.os.SystemClock.uptimeMillis();
            // A finger goes down on the gift button at 10,10.
            overlay.singleGiftView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // A parent taking the gesture over, as a swipe does, cancels the finger's touch.
            overlay.singleGiftView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 10, 10, 0));
            // Half a second of looper time and half a second of real time, then a full idle, gives
            // any send that a down could start time to be made.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertNull("a gift sent for a cancelled touch", api.last("gift/sendLiveGift"));
            // The balance stays at the 100 set above.
            assertEquals(100, PreferenceUtils.getInt("nice_coin_balance", 0));
        }
    }

    @Test
    public void aRoomWithARunningPkShowsThePkWithTheScoresTheServerGives() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Live 7 scores 120 and live 8 scores 45 in a PK still running.
            api.answer("livelinkpk/linkPkIng", "{\"code\":0,\"data\":{\"link_pk_id\":\"55\",\"pk_type\":\"normal\","
                    + "\"list\":[{\"live_id\":7,\"uid\":70},{\"live_id\":8,\"uid\":80}],"
                    + "\"pk_result\":{\"result\":\"win\",\"end\":\"no\",\"part2_remain_time\":60,"
                    + "\"vitality\":[{\"lid\":7,\"vitality\":120},{\"lid\":8,\"vitality\":45}]}}}");
            NiceLiveInfoView overlay = page(openRoom(ROOM), 7).infoView.infoView;
            Context context = overlay.getContext();
            // This room's score, 120, must show on the left and the other room's, 45, on the
            // right.
            await("the PK with its scores", () -> overlay.pkAudienceContainerView.isShown()
                    && shows(overlay.pkAudienceContainerView, context.getString(R.string.pk_left_score, 120))
                    && shows(overlay.pkAudienceContainerView, context.getString(R.string.pk_right_score, 45)));
            assertTrue(api.last("livelinkpk/linkPkIng").body, api.last("livelinkpk/linkPkIng").body.contains("lid=7"));
        }
    }

    /** Opens the gift panel from the overlay's gift button and taps send on its first gift, once the balance (800) shows. */
    private static void sendTheFirstGiftFromThePanel(NiceLiveActivityV3_ room, NiceLiveInfoView overlay) {
        overlay.findViewById(R.id.btn_live_gift).performClick();
        LiveGiftRechargeDialog[] gifts = {null};
        // The gift panel is found by its tag once its dialog exists.
        await("the gift panel", () -> (gifts[0] = (LiveGiftRechargeDialog) room.getSupportFragmentManager()
                .findFragmentByTag(LiveGiftRechargeDialog.TAG)) != null && gifts[0].getDialog() != null);
        ViewPager tabs = LiveGiftRechargeDialog.bindingOf(gifts[0]).giftPanel.findViewById(R.id.pager);
        // The gifts and the balance come from two requests, either first; the page adapter is made before its gifts.
        await("its gifts and the balance", () -> ((GiftsPageAdapter) tabs.getAdapter()).giftPageAdapter != null
                && ((GiftsPageAdapter) tabs.getAdapter()).giftPageAdapter.getCount() > 0
                && shows(gifts[0].getDialog().getWindow().getDecorView(), "800"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the send tap comes after the double-tap guard
        // text_three is tapped as the panel's send button.
        LiveGiftRechargeDialog.bindingOf(gifts[0]).giftPanel.findViewById(R.id.text_three).performClick();
    }

    @Test
    public void aViewerOpensTheGiftPanelFromTheRoomAndSendsAGiftFromIt() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The gift list, the balance of 800 and the send's answer, all stubbed at once.
            api.answer("gift/getGiftsRecharge", "{\"code\":0,\"data\":{\"gift_list\":[{\"id\":301,\"name\":\"Rose\",\"price\":10,\"type\":\"0\"}]}}")
                    .answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                    .answer("gift/sendLiveGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"790\"}}");
            NiceLiveActivityV3_ room = openRoom(ROOM);
            sendTheFirstGiftFromThePanel(room, page(room, 7).infoView.infoView);
            await("the gift sent", () -> api.last("gift/sendLiveGift") != null);
            String body = api.last("gift/sendLiveGift").body;
            // The send names gift 301, live 7 and anchor 70.
            assertTrue(body, body.contains("gift_id=301") && body.contains("live_id=7") && body.contains("uid=70"));
        }
    }

    @Test
    public void aGiftSentFromThePanelAndOneFromTheSocketShowInTheGiftSlotsWithTheSendersNames() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/resourcev2", "{\"code\":0,\"data\":{\"gift_resources\":[{\"key\":\"lantern\",\"duration\":1000,"
                    + "\"dynamic\":\"http://127.0.0.1:1/lantern.webp\"}]}}")
                    .answer("gift/getGiftsRecharge", "{\"code\":0,\"data\":{\"gift_list\":[{\"id\":302,\"name\":\"Lantern\",\"price\":10,\"type\":\"0\"}]}}")
                    .answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                    .answer("gift/sendLiveGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"790\",\"client_key\":\"lantern\","
                            + "\"content\":\"sent a Lantern\"}}");
            // The gift resources, as the app loads them at its start.
            LiveRepository.getInstance().loadLiveResource(false);
            // The wait lasts until the lantern resource has a URL, which the send's client_key
            // "lantern" refers to.
            await("the gift resources", () -> GiftResourceManager.getInstance().getDpUrl("lantern") != null);
            NiceLiveActivityV3_ room = openRoom(ROOM);
            NiceLiveInfoView overlay = page(room, 7).infoView.infoView;
            await("the overlay shown", () -> overlay.showing);
            // The overlay is showing by now, so stale subscribers can be dropped.
            onlyThisRoomOnTheBus(room);
            sendTheFirstGiftFromThePanel(room, overlay);
            LiveGiftDisplayContainer slots = overlay.giftDisplayContainer;
            // The slot shows the signed-in viewer's name and the content from the send's answer.
            await("the sent gift in a slot", () -> shows(slots, "viewer") && shows(slots, "sent a Lantern"));
            // Another viewer, uid 83 named "Odile", sends the same lantern gift in live 7.
            GiftDataSource.GiftDataSourceBuilder gift = new GiftDataSource.GiftDataSourceBuilder();
            gift.channelId = 7L;
            gift.giftId = 302L;
            gift.uid = 83L;
            gift.userName = "Odile";
            gift.content = "sent a Lantern";
            // The extra carries the same client_key as the resource loaded above.
            gift.extra = "{\"client_key\":\"lantern\"}";
            LiveNewIteractionReqV2.LiveNewIteractionReqBuilder update = new LiveNewIteractionReqV2.LiveNewIteractionReqBuilder();
            update.nid = System.nanoTime();
            update.lid = 7L;
            update.liveGift = gift.build();
            // As the socket hands on another viewer's gift.
            new ParseMsgHelper(Looper.getMainLooper()).sendMsg(ParseMsgHelper.TYPE_LIVE_NEW_MESSAGE, LiveNewIteractionReqV2.ADAPTER.encode(update.build()));
            // The socket's gift takes a slot of its own under its sender's name.
            await("the socket's gift in a slot", () -> shows(slots, "Odile"));
        }
    }

    @Test
    public void swipingToTheNextRoomShowsItsPageAndAnchor() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two rooms, 7 and 9, handed as a list, so the pager holds both.
            ArrayList<String> rooms = new ArrayList<>(Arrays.asList(ROOM,
                    "{\"id\":9,\"uid\":90,\"type\":\"live\",\"content\":\"Night piano\",\"user_info\":{\"id\":90,\"name\":\"Piano Anchor\"}}"));
            Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).liveList(rooms).get();
            NiceLiveActivityV3_ room = open(intent);
            await("the first anchor shown", () -> shows(page(room, 7), "Song Anchor"));
            // A smooth scroll to the second room.
            room.viewPager.setCurrentItem(1, true);
            NiceLiveView next = page(room, 9);
            await("the next anchor shown", () -> room.viewPager.getCurrentItem() == 1 && shows(next, "Piano Anchor"));
            // The room's current live follows the pager to 9.
            assertEquals(9, room.getCurrentLive().liveId);
        }
    }

    @Test
    public void whenTheLiveEndsTheEndCardCountsDownAndMovesToTheNextRoom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            ArrayList<String> rooms = new ArrayList<>(Arrays.asList(
                    "{\"id\":7,\"uid\":70,\"type\":\"live\",\"pic\":\"http://127.0.0.1:1/c.jpg\",\"user_info\":{\"id\":70,\"name\":\"Song Anchor\"}}",
                    "{\"id\":9,\"uid\":90,\"type\":\"live\",\"user_info\":{\"id\":90,\"name\":\"Piano Anchor\"}}"));
            Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).liveList(rooms).get();
            NiceLiveActivityV3_ room = open(intent);
            NiceLiveView page = page(room, 7);
            SystemNoticeV2.SystemNoticeV2Builder end = new SystemNoticeV2.SystemNoticeV2Builder();
            end.cid = 1L;
            end.time = 1;
            // A live_status notice with content "end" marks the room's live as over.
            end.type = "live_status";
            end.content = "end";
            LiveNewIteractionReqV2.LiveNewIteractionReqBuilder update = new LiveNewIteractionReqV2.LiveNewIteractionReqBuilder();
            update.nid = System.nanoTime();
            update.lid = 7L;
            update.systemNotice = end.build();
            // As the socket hands on the room's end.
            new ParseMsgHelper(Looper.getMainLooper()).sendMsg(ParseMsgHelper.TYPE_LIVE_NEW_MESSAGE, LiveNewIteractionReqV2.ADAPTER.encode(update.build()));
            // The end card appears on room 7's page and names its anchor.
            await("the end card with the anchor", () -> page.infoView.hasEndView() && shows(page.infoView.endContainer, "Song Anchor"));
            // When the countdown runs out the pager moves to page 1, room 9.
            await("the next room after the countdown", () -> room.viewPager.getCurrentItem() == 1);
            assertEquals(9, room.getCurrentLive().liveId);
        }
    }

    @Test
    public void aPaidLiveTheViewerHasNotPaidForIsCoveredByTheMask() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // A pay_live with is_payed 0 means this viewer has not paid.
            NiceLiveView page = page(openRoom("{\"id\":7,\"uid\":70,\"type\":\"live\",\"content\":\"Concert\","
                    + "\"user_info\":{\"id\":70,\"name\":\"Song Anchor\"},\"special_live\":{\"type\":\"pay_live\",\"is_payed\":0}}"), 7);
            assertTrue(page.maskView.isShown());
            AudioManager audio = (AudioManager) page.getContext().getSystemService(Context.AUDIO_SERVICE);
            // Besides the mask, the music stream is muted.
            assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        }
    }

    /** The card of the room's anchor, opened as a viewer opens it: a tap on the anchor's avatar. */
    private static LiveUserInfoDialog anchorsCard(NiceLiveActivityV3_ room) {
        NiceLiveView page = page(room, 7);
        // The player reports the stream ready and the overlay shows.
        await("the overlay shown", () -> page.infoView.infoView.showing);
        // Stale overlays are dropped before the avatar tap, so only this room's overlay answers
        // it.
        onlyThisRoomOnTheBus(room);
        page.infoView.infoView.avatarView.performClick();
        LiveUserInfoDialog[] card = {null};
        // The card is found by the tag "NiceLiveInfoView".
        await("the anchor's card", () -> (card[0] = (LiveUserInfoDialog) room.getSupportFragmentManager()
                .findFragmentByTag("NiceLiveInfoView")) != null && card[0].getView() != null
                && "Song Anchor Live".contentEquals(card[0].requireBinding().tvName.getText()));
        return card[0];
    }

    /**
     * Earlier tests leave their screens undestroyed, and an anchor's overlay stays on the bus until its live
     * ends: it would answer this room's tap too, as no screen of a closed app does on a device. Views outside
     * this room leave the bus.
     */
    private static void onlyThisRoomOnTheBus(NiceLiveActivityV3_ room) {
        // A subscriber is dropped only when it is a View whose root is not this room's decor view;
        // subscribers that are not views stay on the bus.
        TestNiceApplication.dropSubscribers(subscriber -> subscriber instanceof View
                && ((View) subscriber).getRootView() != room.getWindow().getDecorView());
    }

    /**
     * The audience-status answer, whose anchor name differs from the room json so the card's
     * source can be told.
     */
    private static final String ANCHORS_STATUS = "{\"code\":0,\"data\":{\"is_admin\":\"no\","
            + "\"user_info\":{\"id\":70,\"name\":\"Song Anchor Live\",\"live_num\":12}}}";

    @Test
    public void tappingTheAnchorsAvatarShowsTheAnchorsCardFromTheAudienceStatus() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("live/audienceStatus", ANCHORS_STATUS);
            anchorsCard(openRoom(ROOM));
            // Rooms of earlier tests, still open, may ask for their own anchors meanwhile.
            assertTrue(api.requests.stream().anyMatch(request -> request.path.equals("live/audienceStatus")
                    && request.body.contains("\"uid\":70") && request.body.contains("\"lid\":7")));
        }
    }

    @Test
    public void followingFromTheAnchorsCardSendsTheFollow() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("live/audienceStatus", ANCHORS_STATUS);
            api.answer("social/followUser", "{\"code\":0,\"data\":{\"rec_userinfos\":[]}}");
            // The viewer agreed to the publishing terms before, as their first follow asks.
            PrivacyManager.agreePublishPrivacy();
            LiveUserInfoDialog card = anchorsCard(openRoom(ROOM));
            // Tapping the card's follow row must send a follow for uid 70.
            card.requireBinding().llFollow.performClick();
            await("the follow sent", () -> api.last("social/followUser") != null);
            String body = api.last("social/followUser").body;
            assertTrue(body, body.contains("uid=70") || body.contains("\"uid\":\"70\"") || body.contains("\"uid\":70"));
        }
    }

    @Test
    public void theMedalRowOfTheAnchorsCardOpensTheAnchorsMedals() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("live/audienceStatus", ANCHORS_STATUS);
            api.answer("medal/userMedalList", "{\"code\":0,\"data\":{\"user_info\":{\"id\":70,\"name\":\"Song Anchor Live\"},\"medal_list\":[]}}");
            LiveUserInfoDialog card = anchorsCard(openRoom(ROOM));
            card.requireBinding().llMedal.performClick();
            await("the medals asked for", () -> api.last("medal/userMedalList") != null);
            // The medal request asks for the anchor's medals, uid=70.
            assertTrue(api.last("medal/userMedalList").body.contains("uid=70"));
            // The medal list opens in the card's child fragment manager.
            assertTrue(card.getChildFragmentManager().findFragmentByTag("LiveUserMedalListDialog") instanceof LiveUserMedalListDialog);
        }
    }

    @Test
    public void anEnvelopeOfARedPacketFromTheSocketTappedOpensItInThisRoom() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("redpacket/open", "{\"code\":0,\"data\":{\"amount\":5}}");
            NiceLiveActivityV3_ room = openRoom(ROOM);
            page(room, 7);
            RedPacket.RedPacketBuilder packet = new RedPacket.RedPacketBuilder();
            // A red packet in channel 7 with id 31 and 3 shares.
            packet.cid = 7L;
            packet.packetId = 31L;
            packet.quantity = 3;
            packet.userName = "Song Anchor";
            packet.userAvatar = "";
            packet.isVerified = false;
            LiveNewIteractionReqV2.LiveNewIteractionReqBuilder update = new LiveNewIteractionReqV2.LiveNewIteractionReqBuilder();
            update.nid = System.nanoTime();
            update.lid = 7L;
            update.redPacket = packet.build();
            // As the socket hands on a red packet sent in the room.
            new ParseMsgHelper(Looper.getMainLooper()).sendMsg(ParseMsgHelper.TYPE_LIVE_NEW_MESSAGE, LiveNewIteractionReqV2.ADAPTER.encode(update.build()));
            LiveRedEnvelopeContainer rain = room.redEnvelopeContainer;
            // The wait ends once at least one envelope has been made and the first is falling.
            await("an envelope falling", () -> rain.envelopeIndex > 0 && rain.envelopes.get(0).active);
            RedEnvelopeFactory.RedEnvelopeStatus envelope = rain.envelopes.get(0);
            // A point one pixel inside the envelope's top-left corner, shifted by the factory's
            // offsets into the container's coordinates.
            float x = RedEnvelopeFactory.getOffsetX() + envelope.left + 1;
            float y = RedEnvelopeFactory.offsetY + envelope.top + 1;
            long now = android.os.SystemClock.uptimeMillis();
            // A down on the envelope is enough to open the packet.
            rain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            await("the packet opened", () -> api.last("redpacket/open") != null);
            // The trailing "&" makes the check exact: "live_id=70" would also contain "live_id=7",
            // but not "live_id=7&".
            assertTrue(api.last("redpacket/open").body, api.last("redpacket/open").body.contains("live_id=7&"));
        }
    }

    @Test
    public void aRedEnvelopeTheBalanceCannotPayOpensTheRoomsRechargePage() throws Exception {
        signIn();
        // A fresh config for the red envelope sheet; finally resets it to null, so other tests
        // never see it.
        RedEnvelopeConfig.setInstance(new RedEnvelopeConfig());
        try (LocalApi api = new LocalApi()) {
            // The send is refused with code 203600, and the test expects the room's recharge page
            // in answer.
            api.answer("redpacket/send", "{\"code\":203600,\"msg\":\"\"}");
            NiceLiveActivityV3_ room = openRoom(ROOM);
            NiceLiveView page = page(room, 7);
            await("the overlay shown", () -> page.infoView.infoView.showing);
            onlyThisRoomOnTheBus(room);
            // The gift sheet's red envelope entry, as its red packet gift calls it.
            LiveGiftRechargeDialog gifts = LiveGiftRechargeDialog.newInstance();
            // The gift sheet is shown straight away for the current live, without its button.
            gifts.showGiftPanel(room.getCurrentLive(), room.getSupportFragmentManager());
            await("the gift sheet", () -> gifts.getDialog() != null);
            // Calls the sheet's red-packet entry as its red packet gift does.
            gifts.redPacketClickListener.onAction();
            RedEnvelopeSendDialog[] sheet = {null};
            await("the red envelope sheet", () -> (sheet[0] = (RedEnvelopeSendDialog) room.getSupportFragmentManager()
                    .findFragmentByTag(RedEnvelopeSendDialog.TAG)) != null && sheet[0].amountInput != null);
            // 100 as the amount and 10 as the count, both checked in the request body below.
            sheet[0].amountInput.setText("100");
            sheet[0].countInput.setText("10");
            sheet[0].getDialog().findViewById(R.id.send_btn).performClick();
            // The recharge page is a second LiveGiftRechargeDialog, not the sheet opened above,
            // with openType 3.
            await("the recharge page", () -> room.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof LiveGiftRechargeDialog && f != gifts && ((LiveGiftRechargeDialog) f).openType == 3));
            String body = api.last("redpacket/send").body;
            assertTrue(body, body.contains("amount=100") && body.contains("count=10"));
        } finally {
            RedEnvelopeConfig.setInstance(null);
        }
    }

    @Test
    public void twoTapsOnSendWhileTheRedEnvelopeIsSendingSendItOnce() throws Exception {
        signIn();
        RedEnvelopeConfig.setInstance(new RedEnvelopeConfig());
        try (LocalApi api = new LocalApi()) {
            boolean[] answered = {false};
            // The answer is tied to answered[0], which stays false until the first request has
            // been seen, so the second tap comes while the first send is still unanswered.
            api.answerWhen("redpacket/send", "{\"code\":0,\"msg\":\"\",\"data\":{}}", () -> answered[0]);
            NiceLiveActivityV3_ room = openRoom(ROOM);
            NiceLiveView page = page(room, 7);
            await("the overlay shown", () -> page.infoView.infoView.showing);
            onlyThisRoomOnTheBus(room);
            LiveGiftRechargeDialog gifts = LiveGiftRechargeDialog.newInstance();
            gifts.showGiftPanel(room.getCurrentLive(), room.getSupportFragmentManager());
            await("the gift sheet", () -> gifts.getDialog() != null);
            gifts.redPacketClickListener.onAction();
            RedEnvelopeSendDialog[] sheet = {null};
            await("the red envelope sheet", () -> (sheet[0] = (RedEnvelopeSendDialog) room.getSupportFragmentManager()
                    .findFragmentByTag(RedEnvelopeSendDialog.TAG)) != null && sheet[0].amountInput != null);
            sheet[0].amountInput.setText("100");
            sheet[0].countInput.setText("10");
            View send = sheet[0].getDialog().findViewById(R.id.send_btn);
            send.performClick();
            send.performClick(); // again, while the first send has no answer yet
            await("the envelope sent", () -> api.last("redpacket/send") != null);
            // Lets the send be answered, so the sheet can close.
            answered[0] = true;
            await("the sheet closed", () -> room.getSupportFragmentManager().findFragmentByTag(RedEnvelopeSendDialog.TAG) == null);
            // Two taps, and exactly one "redpacket/send" request made.
            assertEquals("paid sends", 1, api.requests.stream().filter(request -> request.path.equals("redpacket/send")).count());
        } finally {
            RedEnvelopeConfig.setInstance(null);
        }
    }
}
