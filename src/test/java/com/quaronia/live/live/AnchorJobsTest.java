/*
 * Robolectric tests of the anchor's live flow in NicePhotoSelectActivity against the LocalApi stub
 * server. open saves user 500 and builds the screen on a tab, createPage waits for the shown
 * LiveAnchorFragment, and goLive answers the access check and the create so that one tap gives
 * live 88. Room notices are built as protobuf messages and fed through ParseMsgHelper on the main
 * looper. The local await runs 20 ms of main-looper time on each poll, so posted and delayed UI
 * work advances while a test waits. Every screen is kept in OPENED and destroyed after each test,
 * before signing out.
 */
package com.quaronia.live.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.fragments.LiveAnchorFragment;
import com.quaronia.live.live.manager.ZegoEngineManager;
import com.quaronia.live.live.view.LiveCreateView;
import com.quaronia.live.live.view.LiveMessageView;
import com.quaronia.live.live.view.LiveMidBannerView;
import com.quaronia.live.live.view.StreamingEndViewV2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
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
import unnamed.LiveNewIteractionReqV2;
import unnamed.PkTracker;
import unnamed.ParseMsgHelper;
import unnamed.SystemNoticeV2;
import unnamed.TabType;
import unnamed.UserManager;

import im.zego.zegoexpress.constants.ZegoRoomState;

/** The anchor's going-live job (the create-live screen as the app opens it) and the room notices the socket sends the live, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    /**
     * One publish setting, 368 by 640 at 15 frames per second with bitrate 800. It is reused below
     * for all three network kinds.
     */
    private static final String CONFIG = "{\"bitrate\":800,\"framerate\":15,\"resolution_hight\":640,\"resolution_width\":368}";

    /**
     * The create answer: live 88 owned by uid 500, with a push address and the same CONFIG for
     * wifi, 4g and 3g. Tests expect 88 and that address to come back in the anchor's state.
     */
    private static final String CREATED = "{\"code\":0,\"data\":{\"live_info\":{\"id\":88,\"uid\":500,\"content\":\"Evening songs\"},"
            + "\"publish_info\":{\"publish_url\":\"rtmp://push.example/live/88\"},"
            + "\"publish_config\":{\"wifi\":" + CONFIG + ",\"4g\":" + CONFIG + ",\"3g\":" + CONFIG + "}}}";

    /** The screens a test opened; each is closed after it, so the anchor's socket listener goes. */
    private static final List<ActivityController<NicePhotoSelectActivity>> OPENED = new ArrayList<>();

    @After
    public void signOut() {
        // The list is static, so it outlives test instances. It is cleared after each teardown, so
        // every screen is destroyed only once.
        for (ActivityController<NicePhotoSelectActivity> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
        LocalApi.signOut();
    }

    /**
     * Wraps LocalApi.await so each poll first runs 20 ms of main-looper time. Without this,
     * delayed UI work such as countdowns and dialogs would not advance while the condition is
     * polled.
     */
    private static void await(String what, BooleanSupplier condition) {
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The live tab as the home screen's "go live" starts it, once the server has allowed the anchor in. */
    private static LiveAnchorFragment openCreateLive() {
        return createPage(open(TabType.LIVE));
    }

    /**
     * Saves the anchor, uid 500, with a token before building the screen. The create answer
     * carries no user name, so the live's user name "anchor" checked later is this saved name.
     */
    private static NicePhotoSelectActivity open(TabType tab) {
        User me = new User();
        me.uid = 500;
        me.name = "anchor";
        me.avatar = "http://img.example/a.jpg";
        UserManager.getInstance().saveUserInfo(me, "token");
        // The string "test" becomes the create request's source field, as the first test asserts.
        Intent intent = NicePhotoSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), tab, "test");
        ActivityController<NicePhotoSelectActivity> screen = Robolectric.buildActivity(NicePhotoSelectActivity.class, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /**
     * Polls every fragment for a LiveAnchorFragment whose isPageShown is set. A fragment that
     * exists but is not yet shown does not count.
     */
    private static LiveAnchorFragment createPage(NicePhotoSelectActivity activity) {
        LiveAnchorFragment[] anchor = {null};
        await("the create page shown", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveAnchorFragment && ((LiveAnchorFragment) f).isPageShown) {
                    anchor[0] = (LiveAnchorFragment) f;
                }
            }
            return anchor[0] != null;
        });
        return anchor[0];
    }

    /** The anchor's room once the create request has been answered. */
    private static LiveAnchorFragment goLive(LocalApi api) {
        // answer returns the server, so the calls chain: stage 2 on the access check, then the
        // create answer. live/start is left to each test, which answers it before calling this
        // when it needs a start.
        api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}").answer("live/create", CREATED);
        LiveAnchorFragment anchor = openCreateLive();
        // One tap on the create button leads to the create request. The wait is for anchor.live,
        // which is set from the answer.
        anchor.requireBinding().createLiveView.createButton.performClick();
        await("the live created", () -> anchor.live != null);
        return anchor;
    }

    /** A room notice of the live, as the socket hands it on. */
    private static void notice(long lid, String type, String content) throws Exception {
        notice(lid, type, null, content);
    }

    /** A room notice of a kind (none is the default kind, "normal"). */
    private static void notice(long lid, String type, String kind, String content) throws Exception {
        // cid 1 and time 1 are fixed; only the type, kind and content change between notices.
        SystemNoticeV2.SystemNoticeV2Builder notice = new SystemNoticeV2.SystemNoticeV2Builder();
        notice.cid = 1L;
        notice.time = 1;
        notice.type = type;
        notice.kind = kind;
        notice.content = content;
        LiveNewIteractionReqV2.LiveNewIteractionReqBuilder update = new LiveNewIteractionReqV2.LiveNewIteractionReqBuilder();
        // nanoTime gives each update its own nid, so no two notices built in a run share one.
        update.nid = System.nanoTime();
        update.lid = lid;
        update.systemNotice = notice.build();
        new ParseMsgHelper(Looper.getMainLooper()).sendMsg(ParseMsgHelper.TYPE_LIVE_NEW_MESSAGE, LiveNewIteractionReqV2.ADAPTER.encode(update.build()));
    }

    /** The socket's start of a multi-PK round that began just now, so its preparing countdown runs. */
    private static void multiPkStart(String linkPkId) throws Exception {
        // begin_time is the current epoch second with 5 seconds left in part0, so the preparing
        // part is still running when the notice is parsed.
        notice(88, "link_multi_pk_invite", "{\"type\":\"start_pk\",\"data\":{\"link_pk_id\":\"" + linkPkId + "\",\"nowpart\":\"part0\","
                + "\"begin_time\":" + System.currentTimeMillis() / 1000 + ",\"part0_remain_time\":5,\"part1_remain_time\":300}}");
    }

    /** Mia's invitation from her live 99 to a multi-anchor PK, as the socket delivers it; the anchor sees it with its countdown. */
    private static PkMultiInviteReceiveDialog multiPkInvitation(LiveAnchorFragment anchor) throws Exception {
        // The invitation expires in 30 seconds. The countdown check below expects the
        // live_pkm_countdown text with 30, which must match before a full second of looper time
        // has passed.
        notice(88, "link_multi_pk_invite", "{\"type\":\"be_invited\",\"data\":{\"link_pk_id\":\"m1\",\"inviter_uid\":700,\"inviter_lid\":99,"
                + "\"expire_second\":30,\"inviter_info\":{\"id\":700,\"name\":\"Mia\",\"avatar\":\"http://img.example/mia.jpg\"}}}");
        await("the invitation", () -> anchor.pkMultiInviteReceiveDialog != null && anchor.pkMultiInviteReceiveDialog.isShowing());
        PkMultiInviteReceiveDialog dialog = anchor.pkMultiInviteReceiveDialog;
        assertEquals("Mia", dialog.nameView.getText().toString());
        await("the countdown", () -> anchor.getString(R.string.live_pkm_countdown, "30").equals(dialog.countdownText.getText().toString()));
        return dialog;
    }

    @Test
    public void startSendsTheCreateRequestAndTheAnswerStartsTheAnchorsRoom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}");
            LiveAnchorFragment anchor = openCreateLive();
            // Opening the create page sends no create request; only the tap does.
            assertNull(api.last("live/create"));
            LiveCreateView create = anchor.requireBinding().createLiveView;
            create.titleEdit.setText("Evening songs");
            // The create answer is registered only after the page is open, just before the tap.
            api.answer("live/create", CREATED);
            create.createButton.performClick();
            await("the create request", () -> api.last("live/create") != null);
            // The tap asks again whether the anchor may go live; the create follows that answer.
            assertEquals(2, api.requests.stream().filter(r -> r.path.equals("live/checkLiveAccessV2")).count());
            JSONObject body = new JSONObject(api.last("live/create").body);
            assertEquals("Evening songs", body.getString("content"));
            assertEquals("live", body.getString("type"));
            assertEquals("test", body.getString("source"));
            // accept_pubsdk is an array whose first entry names the zego engine.
            assertEquals("zego", body.getJSONArray("accept_pubsdk").getString(0));

            await("the live created", () -> anchor.live != null);
            assertEquals(88, anchor.live.liveId);
            assertEquals("anchor", anchor.live.user.name);
            // liveStarted is already true once the create answer is in, even though no live/start
            // answer was registered in this test.
            assertTrue(anchor.liveStarted);
            // The stream id is the live id as text, and the publish address is taken from the
            // create answer.
            assertEquals("88", anchor.zegoManager.streamId);
            assertEquals("rtmp://push.example/live/88", anchor.zegoManager.publishUrl);
        }
    }

    @Test
    public void theCreatedLiveLogsInPublishesAndSendsTheStartRequest() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/start", "{\"code\":0,\"data\":{}}");
            LiveAnchorFragment anchor = goLive(api);
            await("the live started", () -> anchor.zegoManager.isLiveStarted());
            // The engine logged in to the anchor's room, published the live's stream and relayed it
            // to the create answer's push address; then the server heard the start, once, with the live's id.
            assertEquals(ZegoRoomState.CONNECTED, ZegoEngineManager.roomState);
            // The relay address is the push address with a t query parameter appended.
            assertTrue(anchor.zegoManager.cdnUrl, anchor.zegoManager.cdnUrl.startsWith("rtmp://push.example/live/88?t="));
            assertEquals("lid=88", api.last("live/start").body);
            assertEquals(1, api.requests.stream().filter(r -> r.path.equals("live/start")).count());
            // The start is over: the live no longer counts as being created.
            assertFalse(anchor.zegoManager.isStarting());
        }
    }

    @Test
    public void onceTheStartIsAnsweredTheAnchorSeesTheRoomInsteadOfTheCreatePanel() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The create answer is widened by inserting able_pk "yes" and a task tip before
            // live_info. These fields drive the PK button and the tip banner checked below.
            String created = CREATED.replace("\"live_info\"", "\"able_pk\":\"yes\",\"task_tip\":\"Stream 30 minutes today\",\"live_info\"");
            api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}").answer("live/create", created)
                    .answer("live/start", "{\"code\":0,\"data\":{}}");
            LiveAnchorFragment anchor = openCreateLive();
            FragmentCreateLiveBinding room = anchor.requireBinding();
            View bar = room.streamingControlView;
            // Before the live, the more item in the bottom bar is hidden; the same id is expected
            // to be visible once the room shows.
            assertEquals(View.GONE, bar.findViewById(R.id.ll_more).getVisibility());
            room.createLiveView.createButton.performClick();
            await("the live started", () -> anchor.zegoManager.isLiveStarted());
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, room.createLiveView.getVisibility());
            // The bottom bar offers comments, more and tasks, and PK as the create answer allows; no link, no shop.
            for (int id : new int[] {R.id.btn_live_comment, R.id.ll_more, R.id.ll_task, R.id.ll_pk}) {
                assertEquals(View.VISIBLE, bar.findViewById(id).getVisibility());
            }
            assertEquals(View.GONE, bar.findViewById(R.id.ll_link).getVisibility());
            assertEquals(View.GONE, bar.findViewById(R.id.ll_shop).getVisibility());
            // The info view holds the created live and shows the server's task tip over the room.
            assertEquals(View.VISIBLE, room.streamingInfoView.getVisibility());
            assertEquals(88, room.streamingInfoView.liveId);
            await("the task tip", () -> "Stream 30 minutes today".equals(room.streamingInfoView.taskWarnView.binding.titleText.getText().toString()));
            assertEquals(View.VISIBLE, room.streamingInfoView.taskWarnView.getVisibility());
        }
    }

    @Test
    public void aRefusedStartTellsTheAnchorAndGivesTheCreateButtonBack() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Code 500 makes the start fail. The test then expects a toast, compared with the
            // exact expected string, and the create button back.
            api.answer("live/start", "{\"code\":500,\"msg\":\"busy\"}");
            LiveAnchorFragment anchor = goLive(api);
            await("the start request", () -> api.last("live/start") != null);
            await("the failure shown", () -> "\u5f00\u64ad\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // A refused start leaves the engine neither started nor starting.
            assertFalse(anchor.zegoManager.isLiveStarted());
            assertFalse(anchor.zegoManager.isStarting());
            LiveCreateView create = anchor.requireBinding().createLiveView;
            assertTrue(create.createButton.isEnabled());
            assertEquals(anchor.getString(R.string.live_create), create.createButton.getText().toString());
        }
    }

    @Test
    public void aSecondGoAfterARefusedStartHearsEachRoomNoticeOnce() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/start", "{\"code\":500,\"msg\":\"busy\"}");
            LiveAnchorFragment anchor = goLive(api);
            LiveCreateView create = anchor.requireBinding().createLiveView;
            // The first go's start is refused, so the test waits for the button to come back and
            // then answers live/start with success before tapping again.
            await("the create button back", () -> create.createButton.isEnabled());
            api.answer("live/start", "{\"code\":0,\"data\":{}}");
            create.createButton.performClick();
            await("the live started", () -> anchor.zegoManager.isLiveStarted());
            // One create per tap, two in all. The end check that follows shows that after two goes
            // a single end notice still causes exactly one live/end request.
            assertEquals(2, api.requests.stream().filter(r -> r.path.equals("live/create")).count());
            // The room's end notice reaches the anchor once: one end request, one summary.
            api.answer("live/end", "{\"code\":0,\"data\":{\"audience_accum_num\":12}}");
            notice(88, "live_status", "end");
            await("the end summary", () -> anchor.liveEndDialog != null && anchor.liveEndDialog.isShowing());
            // Half a second more of looper time lets any second handling of the notice send a
            // second end request before the count is taken.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(1, api.requests.stream().filter(r -> r.path.equals("live/end")).count());
        }
    }

    @Test
    public void aLiveStartedFromTheGalleryTabLeavesTheRoomAloneOnScreen() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}").answer("live/create", CREATED);
            // The screen opens on the gallery tab and then switches to the live tab. The tab bar
            // and the gallery fragment stay until the live is created; then both go and only the
            // anchor fragment remains.
            NicePhotoSelectActivity activity = open(TabType.GALLERY);
            activity.binding.liveTabView.performClick();
            LiveAnchorFragment anchor = createPage(activity);
            assertEquals(View.VISIBLE, activity.binding.llTabContainer.getVisibility());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_gallery"));
            anchor.requireBinding().createLiveView.createButton.performClick();
            await("the live created", () -> anchor.live != null);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, activity.binding.llTabContainer.getVisibility());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_gallery"));
            assertTrue(anchor.isAdded());
        }
    }

    @Test
    public void theRoomsEndNoticeEndsTheLiveAndShowsTheServersSummary() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            api.answer("live/end", "{\"code\":0,\"data\":{\"audience_accum_num\":321,\"time_long\":125}}");
            notice(88, "live_status", "end");
            await("the end summary", () -> anchor.liveEndDialog != null && anchor.liveEndDialog.isShowing());
            JSONObject body = new JSONObject(api.last("live/end").body);
            assertEquals(88, body.getLong("lid"));
            // An end that comes as a room notice, not from the anchor's own close, is reported
            // with reason "fail".
            assertEquals("fail", body.getString("reason"));
            assertEquals(321, anchor.liveEndDialog.endInfo.audienceAccumNum);
            assertTrue(anchor.isLiveEnded);
            // Once the live has ended, the room's message list is hidden.
            assertEquals(View.GONE, anchor.requireBinding().streamingInfoView.recyclerView.getVisibility());
        }
    }

    @Test
    public void theAnchorTapsCloseConfirmsAndSeesTheServersSummary() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/start", "{\"code\":0,\"data\":{}}");
            LiveAnchorFragment anchor = goLive(api);
            await("the live started", () -> anchor.zegoManager.isLiveStarted());
            // The end answer holds the counts 321, 45 and 67 and time_long 125 seconds. 125
            // seconds is 2 minutes 5 seconds, so the duration text must end with 00:02:05.
            api.answer("live/end", "{\"code\":0,\"data\":{\"audience_accum_num\":321,\"like_num\":45,\"live_ncoin_income\":67,\"time_long\":125}}");
            anchor.requireBinding().streamingControlView.findViewById(R.id.closeView).performClick();
            await("the end asked", () -> anchor.requireActivity().getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG) != null);
            // Nothing is sent to live/end until the confirm dialog's positive button is tapped.
            assertNull(api.last("live/end"));
            ((DialogAlertFragment) anchor.requireActivity().getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG)).positiveButton.performClick();
            await("the end summary", () -> anchor.liveEndDialog != null && anchor.liveEndDialog.isShowing());
            JSONObject body = new JSONObject(api.last("live/end").body);
            assertEquals(88, body.getLong("lid"));
            assertEquals("normal", body.getString("reason"));
            // The summary view is the first child of the end dialog's content frame.
            StreamingEndViewV2 summary = (StreamingEndViewV2) ((ViewGroup) anchor.liveEndDialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("321", summary.viewerCountText.getText().toString());
            assertEquals("45", summary.goodCountText.getText().toString());
            assertEquals("67", summary.giftCountText.getText().toString());
            assertTrue(summary.durationText.getText().toString(), summary.durationText.getText().toString().endsWith("00:02:05"));
        }
    }

    @Test
    public void anAbnormalLiveNoticeWarnsTheAnchorAndItsConfirmEndsTheLive() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            api.answer("live/end", "{\"code\":0,\"data\":{}}");
            notice(88, "live_abnormal", "Your stream has stopped reaching the server");
            DialogAlertFragment[] warning = {null};
            // The warning is searched among the anchor's child fragments and counts only once its
            // dialog exists and is showing.
            await("the warning", () -> {
                for (Fragment f : anchor.getChildFragmentManager().getFragments()) {
                    if (f instanceof DialogAlertFragment && ((DialogAlertFragment) f).getDialog() != null) {
                        warning[0] = (DialogAlertFragment) f;
                    }
                }
                return warning[0] != null && warning[0].getDialog().isShowing();
            });
            assertEquals("Your stream has stopped reaching the server", warning[0].contentView.getText().toString());
            // The warning cannot be cancelled, so the anchor has to confirm it. The confirm sends
            // an end with reason "no_stream" and finishes the activity.
            assertFalse(warning[0].isCancelable());
            assertNull(api.last("live/end"));
            warning[0].positiveButton.performClick();
            await("the live ended and the screen closed", () -> anchor.requireActivity().isFinishing());
            JSONObject body = new JSONObject(api.last("live/end").body);
            assertEquals(88, body.getLong("lid"));
            assertEquals("no_stream", body.getString("reason"));
        }
    }

    @Test
    public void aSystemNoticeScrollsAcrossTheAnchorsRoom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            notice(88, "system_notice", "Be kind in the comments");
            LiveMessageView banner = anchor.requireBinding().streamingInfoView.messageView;
            await("the notice banner", () -> banner.isShowing());
            // The banner text is a fixed prefix followed by the notice content.
            assertEquals("公告:  Be kind in the comments", banner.textView.getText().toString());
        }
    }

    @Test
    public void aFreeStyleBoardShowsItsTextAndATapFollowsItsLink() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // The board's JSON arrives URL-encoded.
            notice(88, "free_style_board", URLEncoder.encode("{\"content\":\"Top fans this hour\",\"click_url\":\"https://www.example/rank\"}", "UTF-8"));
            LiveMessageView banner = anchor.requireBinding().streamingInfoView.messageView;
            await("the board banner", () -> banner.isShowing());
            assertEquals("Top fans this hour", banner.textView.getText().toString());
            // A tap on the banner text opens the board's click_url in WebViewActivityV2, passed in
            // the url extra.
            banner.textView.performClick();
            Intent[] link = {null};
            await("the link opened", () -> (link[0] = shadowOf(anchor.requireActivity()).getNextStartedActivity()) != null);
            assertEquals(WebViewActivityV2.class.getName(), link[0].getComponent().getClassName());
            assertEquals("https://www.example/rank", link[0].getStringExtra("url"));
        }
    }

    @Test
    public void anAcceptedMultiPkInvitationReachesTheServerAndJoinsTheAnchorToThePk() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            api.answer("livelinkpk/agreeMultiPk", "{\"code\":0,\"data\":{}}");
            multiPkInvitation(anchor).acceptButton.performClick();
            // Joining shows as channelPkId taking the invitation's PK id m1.
            await("the PK joined", () -> "m1".equals(anchor.channelPkId));
            String body = api.last("livelinkpk/agreeMultiPk").body;
            // The agree request is form-encoded with the PK id, the inviter's live 99 and the
            // anchor's own live 88.
            assertTrue(body, body.contains("link_pk_id=m1") && body.contains("inviter_lid=99") && body.contains("invitee_lid=88"));
            // After agreeing, the PK tracker reports "inviting" and the invitation dialog field is
            // cleared.
            assertEquals("inviting", PkTracker.getInstance().getState());
            assertNull(anchor.pkMultiInviteReceiveDialog);
        }
    }

    @Test
    public void tappingTheMultiPkCountdownRefusesTheInvitation() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // A tap on the countdown text refuses the invitation. The refusal is sent with type
            // normal and the PK id, and the dialog field becomes null.
            multiPkInvitation(anchor).countdownText.performClick();
            await("the refusal sent", () -> api.last("livelinkpk/refuseMultiInvite") != null);
            String body = api.last("livelinkpk/refuseMultiInvite").body;
            assertTrue(body, body.contains("link_pk_id=m1") && body.contains("type=normal"));
            await("the invitation gone", () -> anchor.pkMultiInviteReceiveDialog == null);
        }
    }

    @Test
    public void aPlainNewcomerNoticeLeavesTheMidBannerToTheNextNotice() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            LiveMidBannerView banner = anchor.requireBinding().streamingInfoView.midBannerView;
            // A newcomer of the default kind has no banner; the top fan after it has one.
            notice(88, "newcome", "Leo joined");
            // The four-argument notice sets kind contribution_top_1, and its content becomes the
            // banner title.
            notice(88, "newcome", "contribution_top_1", "top fan");
            // The default-kind newcomer shows no banner, so the banner becoming visible comes from
            // the top fan notice.
            await("the top fan's banner", () -> banner.getVisibility() == View.VISIBLE);
            assertEquals("top fan", banner.titleView.getText().toString());
        }
    }

    @Test
    public void aMultiPkRoundEndedByNextDuringItsCountdownLetsTheNextRoundStart() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/start", "{\"code\":0,\"data\":{}}").answer("livelinkpk/agreeMultiPk", "{\"code\":0,\"data\":{}}");
            LiveAnchorFragment anchor = goLive(api);
            await("the live started", () -> anchor.zegoManager.isLiveStarted());
            multiPkInvitation(anchor).acceptButton.performClick();
            await("the PK joined", () -> "m1".equals(anchor.channelPkId));
            // The multi-PK panel's countdown is shown while a round's preparing part runs and
            // hidden when the next-round notice arrives.
            View countdown = anchor.requireBinding().streamingInfoView.pkMultiView.binding.ivPkCountdown;
            multiPkStart("m1");
            await("the first round's countdown", () -> countdown.getVisibility() == View.VISIBLE);
            // The server moves the PK on to its next round while that countdown still runs.
            notice(88, "link_multi_pk_invite", "{\"type\":\"multi_pk_next\",\"data\":{\"link_pk_id\":\"m2\",\"reason\":\"Next round\"}}");
            // The next-round notice switches channelPkId to m2 and hides the running countdown. A
            // start for m2 must then show it again.
            await("the next round", () -> "m2".equals(anchor.channelPkId) && countdown.getVisibility() == View.GONE);
            multiPkStart("m2");
            await("the next round's countdown", () -> countdown.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void confirmingTheExitFromAMultiPkAsksTheServerToLeaveThePk() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("livelinkpk/agreeMultiPk", "{\"code\":0,\"data\":{}}");
            LiveAnchorFragment anchor = goLive(api);
            multiPkInvitation(anchor).acceptButton.performClick();
            await("the PK joined", () -> "m1".equals(anchor.channelPkId));
            // What the multi-PK panel's leave button asks for.
            anchor.showExitPkConfirmDialog("normal", "m1");
            await("the exit asked", () -> anchor.getChildFragmentManager().findFragmentByTag(CommonDialog.TAG) != null);
            DialogAlertFragment confirm = (DialogAlertFragment) anchor.getChildFragmentManager().findFragmentByTag(CommonDialog.TAG);
            // The negative button carries the confirm_quit text, so tapping it is the exit, not a
            // cancel.
            assertEquals(anchor.getString(R.string.confirm_quit), confirm.negativeButton.getText().toString());
            // A moment after the accept tap, so the double-tap guard lets this tap through.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            confirm.negativeButton.performClick();
            // Leaving sends livelinkpk/refuse with type normal, the kind passed to
            // showExitPkConfirmDialog.
            await("the exit sent", () -> api.last("livelinkpk/refuse") != null);
            assertTrue(api.last("livelinkpk/refuse").body, api.last("livelinkpk/refuse").body.contains("type=normal"));
        }
    }
}
