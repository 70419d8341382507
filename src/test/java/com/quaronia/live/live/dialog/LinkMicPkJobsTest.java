/*
 * Runs the anchor's link-mic and PK flows through the real screens under Robolectric, with
 * LocalApi supplying canned server replies and recording each request body. Each room test signs
 * in anchor 500, opens the photo-select activity on the live tab, presses create and waits for the
 * stream to start. It then registers more replies, clicks bar buttons or feeds room notices
 * through ParseMsgHelper, and checks the form bodies sent and the dialogs' state. Every wait goes
 * through await, which idles the main looper between checks so posted UI work runs;
 * closeAndSignOut tears down the activities kept in OPENED and signs out after each test.
 */
package com.quaronia.live.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.fragments.LinkMicRandomAnchorsFragment;
import com.quaronia.live.live.fragments.LiveAnchorFragment;
import com.quaronia.live.live.view.BallPulse;
import com.quaronia.live.live.view.NiceStreamingControlView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LiveNewIteractionReqV2;
import unnamed.ParseMsgHelper;
import unnamed.SystemNoticeV2;
import unnamed.TabType;
import unnamed.UserManager;

/** The anchor's link-mic and PK jobs in a started room: inviting another anchor, answering an invitation, PK. */
@RunWith(RobolectricTestRunner.class)
public class LinkMicPkJobsTest {

    /**
     * One publish setting, reused as the wifi, 4g and 3g entries of CREATED's publish_config.
     */
    private static final String CONFIG = "{\"bitrate\":800,\"framerate\":15,\"resolution_hight\":640,\"resolution_width\":368}";

    /**
     * The live/create reply: live 88 owned by uid 500, which matches the user goLive signs in, so
     * lid=88 and invitee_lid=88 in the later bodies come from here. The multi-PK test inserts a
     * key by replacing the text "able_pk" in quotes, which appears exactly once in this string.
     */
    private static final String CREATED = "{\"code\":0,\"data\":{\"able_live_multis\":\"yes\",\"able_pk\":\"yes\","
            + "\"live_info\":{\"id\":88,\"uid\":500,\"content\":\"Evening songs\"},"
            + "\"publish_info\":{\"publish_url\":\"rtmp://push.example/live/88\"},"
            + "\"mix_size\":{\"width\":720,\"height\":640,\"fps\":15,\"bitrate\":1200},"
            + "\"publish_config\":{\"wifi\":" + CONFIG + ",\"4g\":" + CONFIG + ",\"3g\":" + CONFIG + "}}}";

    /**
     * The livelinkpk/getAnchorNum reply. openPkPanel waits for its live_count of 2 to replace the
     * panel's 0, and the multi-PK test swaps multi_pk_count 0 for 3 by plain string replacement.
     */
    private static final String COUNTS = "{\"code\":0,\"data\":{\"live_count\":2,\"pool_count\":5,\"multi_pk_count\":0,"
            + "\"pk_switch\":\"yes\",\"random_pk_switch\":\"yes\"}}";

    /**
     * User info for anchor 700, embedded as user_info in the link-mic replies and invitation
     * notices.
     */
    private static final String MIA = "{\"id\":700,\"user_name\":\"Mia\",\"user_avatar\":\"http://img.example/mia.jpg\"}";

    /**
     * Static, so it is shared by every test in the class; goLive adds each activity it builds, and
     * closeAndSignOut empties it after each test.
     */
    private static final List<ActivityController<NicePhotoSelectActivity>> OPENED = new ArrayList<>();

    /**
     * Runs after each test: every opened activity goes through pause, stop and destroy, then the
     * list is cleared so the next test starts with none.
     */
    @After
    public void closeAndSignOut() {
        for (ActivityController<NicePhotoSelectActivity> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
        // Runs the work that the teardown posted to the main looper before signing out, so none of
        // it is left over for the next test.
        ShadowLooper.idleMainLooper();
        // Clears the sign-in that goLive stored through UserManager.
        LocalApi.signOut();
    }

    /**
     * Hands the condition to LocalApi.await, idling the main looper for 20 ms before each check.
     * Posted UI work, such as reply callbacks and notice handling, runs only when the test idles
     * the looper, so without this step the condition could never become true.
     */
    private static void await(String what, BooleanSupplier condition) {
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The anchor's started room, reached as the home screen's "go live" tab reaches it. */
    private static LiveAnchorFragment goLive(LocalApi api) {
        // Uses the standard create reply, CREATED.
        return goLive(api, CREATED);
    }

    /**
     * Signs in, registers the replies the go-live path needs, opens the live tab, presses create,
     * and returns once the stream has started.
     */
    private static LiveAnchorFragment goLive(LocalApi api, String created) {
        // uid 500 matches live_info.uid in CREATED, so the created live belongs to the signed-in
        // anchor.
        User me = new User();
        me.uid = 500;
        me.name = "anchor";
        me.avatar = "http://img.example/a.jpg";
        UserManager.getInstance().saveUserInfo(me, "token");
        // These replies are registered before the activity is built, because building it can
        // request the access check straight away. stage 2 is the value this path expects from
        // checkLiveAccessV2.
        api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}").answer("live/create", created)
                .answer("live/start", "{\"code\":0,\"data\":{}}");
        Intent intent = NicePhotoSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), TabType.LIVE, "test");
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the polling begins.
        ActivityController<NicePhotoSelectActivity> screen = Robolectric.buildActivity(NicePhotoSelectActivity.class, intent).setup();
        OPENED.add(screen);
        // A one-element array lets the polling lambda store the fragment it finds.
        LiveAnchorFragment[] anchor = {null};
        await("the create page shown", () -> {
            // The scan repeats on every poll and keeps the last LiveAnchorFragment whose
            // isPageShown is set; until one exists, the condition stays false.
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveAnchorFragment && ((LiveAnchorFragment) f).isPageShown) {
                    anchor[0] = (LiveAnchorFragment) f;
                }
            }
            return anchor[0] != null;
        });
        // Pressing create sends live/create and then live/start, both answered above.
        anchor[0].requireBinding().createLiveView.createButton.performClick();
        // isLiveStarted turns true only after the start flow completes on the main looper.
        await("the live started", () -> anchor[0].zegoManager.isLiveStarted());
        // Drains whatever the start posted, so callers begin from a settled room.
        ShadowLooper.idleMainLooper();
        return anchor[0];
    }

    /** A room notice of the live, as the socket hands it on. */
    private static void notice(String type, String content) throws Exception {
        // cid and time are fixed at 1, and type names the notice kind, such as link_pk_invite or
        // live_link_mic_invite.
        SystemNoticeV2.SystemNoticeV2Builder notice = new SystemNoticeV2.SystemNoticeV2Builder();
        notice.cid = 1L;
        notice.time = 1;
        notice.type = type;
        notice.content = content;
        LiveNewIteractionReqV2.LiveNewIteractionReqBuilder update = new LiveNewIteractionReqV2.LiveNewIteractionReqBuilder();
        // nanoTime differs from one call to the next, so two notices with the same content, as
        // sent in the invitation tests, still carry different nids.
        update.nid = System.nanoTime();
        // 88 is the live id from CREATED, so the notice is addressed to the anchor's own room.
        update.lid = 88L;
        update.systemNotice = notice.build();
        // The update is encoded to bytes with its ADAPTER and passed to a ParseMsgHelper on the
        // main looper, so it is handled during await's idling and not inside this call.
        new ParseMsgHelper(Looper.getMainLooper()).sendMsg(ParseMsgHelper.TYPE_LIVE_NEW_MESSAGE, LiveNewIteractionReqV2.ADAPTER.encode(update.build()));
    }

    /** The form fields of the last request to a path (a FieldMap sends them in no fixed order). */
    private static Map<String, String> fields(LocalApi api, String path) throws Exception {
        // Each pair splits only at its first '=' and only the value is URL-decoded. For example,
        // "link_pk_id=p1&type=normal" gives link_pk_id to p1 and type to normal, a pair with no
        // '=' maps to "", and a repeated key keeps its last value.
        Map<String, String> map = new HashMap<>();
        // last(path) is the most recent request recorded for that path; the callers wait until it
        // is non-null first.
        for (String pair : api.last(path).body.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return map;
    }

    /** The first row of a list, laid out as on a phone screen. */
    private static View firstRow(RecyclerView list) {
        // An unlaid-out RecyclerView has no child views, so the list is measured and laid out at a
        // fixed 720 by 1000 px before any child is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // Returns null when the adapter has no rows.
        return list.getChildAt(0);
    }

    /** A row of a list, laid out as on a phone screen. */
    private static View row(RecyclerView list, int index) {
        // The index counts laid-out child views, not adapter positions, so it matches the position
        // only while every row fits within the 1000 px height.
        firstRow(list);
        return list.getChildAt(index);
    }

    /**
     * Depth-first through the view tree: returns the view itself if it is a RecyclerView,
     * otherwise the first one found in child order, or null if there is none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The PK panel of the bar's PK button, once it knows how many anchors each kind of PK may reach. */
    private static PkMainDialog openPkPanel(LiveAnchorFragment anchor) {
        // The bar's PK button opens anchor.pkMainDialog.
        anchor.requireBinding().streamingControlView.findViewById(R.id.ll_pk).performClick();
        await("the PK panel", () -> anchor.pkMainDialog != null && anchor.pkMainDialog.isShowing());
        // The panel refuses its options while its pool sizes are 0, and shows 0 until its own answer comes (COUNTS'
        // live_count is 2): an earlier panel's request, or the text's first 0, says nothing of this panel's sizes.
        String none = RuntimeEnvironment.getApplication().getString(R.string.text_followed_within_n, 0);
        // contentEquals compares the shown CharSequence with the zero text, so the wait ends once
        // the panel's own getAnchorNum answer has replaced its pool sizes.
        await("the pool sizes", () -> !none.contentEquals(anchor.pkMainDialog.getBinding().firstTextView.getText()));
        return anchor.pkMainDialog;
    }

    /** A PK invitation from Mia's live 99, as the socket delivers it. */
    private static LivePkInviteReceiveDialog pkInvitation(LiveAnchorFragment anchor) throws Exception {
        // A be_invited notice for PK p1 of type normal from uid 700 in live 99, valid for 120
        // seconds; the other tests assert these values in the agree and refuse bodies.
        notice("link_pk_invite", "{\"type\":\"be_invited\",\"data\":{\"link_pk_id\":\"p1\",\"pk_type\":\"normal\",\"inviter_uid\":700,"
                + "\"inviter_lid\":99,\"expire_second\":120,\"inviter_info\":{\"id\":700,\"name\":\"Mia\",\"avatar\":\"http://img.example/mia.jpg\"}}}");
        await("the PK invitation", () -> anchor.pkInviteReceiveDialog != null && anchor.pkInviteReceiveDialog.isShowing());
        // The dialog shows the inviter_info name, which confirms this notice's data reached it.
        assertEquals("Mia", anchor.pkInviteReceiveDialog.nameText.getText().toString());
        return anchor.pkInviteReceiveDialog;
    }

    /**
     * The raw form body of the last request to the path, or null when none was made; callers
     * compare it as one string, which relies on the fields being sent in a fixed order.
     */
    private static String form(LocalApi api, String path) {
        LocalApi.Request request = api.last(path);
        return request == null ? null : request.body;
    }

    @Test
    public void theLinkButtonListsRandomAnchorsAndInvitingOneWaitsForTheirAnswer() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // multi_switch yes and random_multi_switch no are what the selected follow button and
            // unselected random button reflect below; inviteRandomLinkMics returns one invitable
            // row, Mia in live 99.
            api.answer("livemultis/liveMultiConfig", "{\"code\":0,\"data\":{\"multi_switch\":\"yes\",\"random_multi_switch\":\"no\"}}")
                    .answer("livemic/inviteRandomLinkMics", "{\"code\":0,\"data\":{\"next_key\":\"k2\",\"list\":[{\"able_click\":true,"
                            + "\"button_title\":\"Invite\",\"invitee_uid\":\"700\",\"invitee_lid\":\"99\",\"user_info\":" + MIA + "}]}}")
                    .answer("livemic/inviteRandom", "{\"code\":0,\"data\":{\"code\":0,\"link_mic_id\":\"m1\",\"inviter_lid\":\"88\","
                            + "\"invitee_uid\":\"700\",\"invitee_lid\":\"99\",\"expire_second\":30}}");
            anchor.requireBinding().streamingControlView.findViewById(R.id.ll_link).performClick();
            await("the link dialog", () -> anchor.linkMicDialog != null && anchor.linkMicDialog.isShowing());
            // Held in a local so it can be checked after the anchor moves on to the invite dialog.
            LinkMicDialog dialog = anchor.linkMicDialog;
            // The switches take the server's settings once they are known.
            await("the switches", () -> dialog.followButton.isEnabled());
            assertTrue(dialog.followButton.isSelected());
            assertFalse(dialog.randomButton.isSelected());
            // The random page lists the anchors the server picks for this live.
            LinkMicRandomAnchorsFragment random = (LinkMicRandomAnchorsFragment) dialog.fragments.get(1);
            await("the random anchors", () -> random.getView() != null
                    && ((RecyclerView) random.getView().findViewById(R.id.live_random_list)).getAdapter().getItemCount() == 1);
            // The body may carry other fields besides lid, so only lid=88 is checked; the body
            // itself is the failure message.
            assertTrue(form(api, "livemic/inviteRandomLinkMics"), form(api, "livemic/inviteRandomLinkMics").contains("lid=88"));
            RecyclerView list = random.getView().findViewById(R.id.live_random_list);
            // The row's action button sends livemic/inviteRandom for that row's invitee.
            firstRow(list).findViewById(R.id.action).performClick();
            // The invite goes out and the anchor waits on the invite dialog, the link dialog gone.
            await("the inviting dialog", () -> anchor.linkMicInviteDialog != null && anchor.linkMicInviteDialog.isShowing());
            // Exact body in fixed order: the inviter is this live, 88, and the invitee uid and lid
            // come from the tapped row.
            assertEquals("inviter_lid=88&invitee_uid=700&invitee_lid=99", form(api, "livemic/inviteRandom"));
            assertTrue(anchor.linkMicInviteDialog.nameView.getText().toString().contains("Mia"));
            // Sending the invite closed the link dialog.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void anInvitationFromAnotherAnchorCanBeRefusedOrAccepted() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // Registered before either invitation, so the check further down shows that the
            // refusal, not a missing reply, is why no agree request exists.
            api.answer("livemic/agree", "{\"code\":0,\"data\":{}}");
            // Mia in live 99 invites anchor 500 in live 88 to link m7 with mic_type 1; the same
            // text is sent twice as two separate notices.
            String invitation = "{\"inviter_uid\":\"700\",\"inviter_lid\":\"99\",\"invitee_uid\":\"500\",\"invitee_lid\":\"88\","
                    + "\"link_mic_id\":\"m7\",\"mic_type\":\"1\",\"expire_second\":30,\"user_info\":" + MIA + "}";
            // A refusal closes the invitation, sends no agreement and frees the anchor for the next one.
            notice("live_link_mic_invite", invitation);
            await("the invitation", () -> anchor.linkMicInviteReceiveDialog != null && anchor.linkMicInviteReceiveDialog.isShowing());
            LinkMicInviteReceiveDialog refused = anchor.linkMicInviteReceiveDialog;
            assertEquals("Mia", refused.nameView.getText().toString());
            refused.refuseView.performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(refused.isShowing());
            // Clearing linkInviteInfo is what frees the anchor to take the next invitation.
            assertNull(anchor.linkInviteInfo);
            // Accepting the next one agrees with the server on the inviter's link.
            notice("live_link_mic_invite", invitation);
            // The dialog must be a new instance, not the refused one, so the wait cannot be
            // satisfied by the old dialog.
            await("the second invitation", () -> anchor.linkMicInviteReceiveDialog != null && anchor.linkMicInviteReceiveDialog != refused
                    && anchor.linkMicInviteReceiveDialog.isShowing());
            // The refusal sent no agree request.
            assertNull(api.last("livemic/agree"));
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the double-tap guard of the refusal
            anchor.linkMicInviteReceiveDialog.acceptView.performClick();
            await("the agree request", () -> api.last("livemic/agree") != null);
            // The body repeats the notice's inviter, link id and mic type in a fixed order, with
            // this live, 88, as invitee_lid.
            assertEquals("inviter_uid=700&inviter_lid=99&invitee_lid=88&link_mic_id=m7&mic_type=1", form(api, "livemic/agree"));
        }
    }

    @Test
    public void invitingAnAudienceFromTheLinkListWaitsOnTheInvitingDialog() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // One waiting audience, Leo (800); the inviteLink reply asks the anchor to wait up to
            // 15 seconds for Leo's answer.
            api.answer("anchor/waitAcceptAudiences", "{\"code\":0,\"data\":{\"list\":[{\"user_id\":800,\"user_name\":\"Leo\","
                    + "\"user_avatar\":\"http://img.example/leo.jpg\"}]}}")
                    .answer("anchor/inviteLink", "{\"code\":0,\"data\":{\"conn_type\":\"wait\",\"wait_expire_time\":15,"
                    + "\"audiences_info\":{\"user_id\":800,\"user_name\":\"Leo\",\"user_avatar\":\"http://img.example/leo.jpg\"}}}");
            // The bar's audience-link button opens aLinkAnchorFragment.
            anchor.requireBinding().streamingControlView.findViewById(R.id.rl_audience_link).performClick();
            await("the audience link list", () -> anchor.aLinkAnchorFragment != null && anchor.aLinkAnchorFragment.isShowing());
            // Page index 1 is the invite page; index 0, used by the later tests, lists
            // applications.
            Fragment invitePage = anchor.aLinkAnchorFragment.fragments.get(1);
            RecyclerView[] list = {null};
            // The list is found inside the page's view tree and stored in list[0] within the
            // condition, since the page builds it after it loads.
            await("the audiences", () -> invitePage.getView() != null
                    && (list[0] = firstList(invitePage.getView())) != null && list[0].getAdapter().getItemCount() == 1);
            // The regex removes a next_key field together with the '&' that follows it. For
            // example, "next_key=&lid=88" becomes "lid=88", which leaves only this live's id to
            // compare.
            assertEquals("lid=88", form(api, "anchor/waitAcceptAudiences").replaceAll("next_key=[^&]*&?", ""));
            firstRow(list[0]).findViewById(R.id.action_invite).performClick();
            await("the inviting dialog", () -> anchor.invitingAudienceDialog != null && anchor.invitingAudienceDialog.isShowing());
            // audiences_id is the tapped row's user_id, 800.
            assertEquals("audiences_id=800&lid=88", form(api, "anchor/inviteLink"));
            assertEquals(800, anchor.invitingAudienceDialog.audienceUser.uid);
            // Passes whether the list has closed or its field has been cleared.
            assertFalse(anchor.aLinkAnchorFragment != null && anchor.aLinkAnchorFragment.isShowing());
        }
    }

    @Test
    public void acceptingAnAudiencesApplicationAgreesToItsLinkForThisLive() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // One applicant, Leo (800), and an empty success reply for agreeLink.
            api.answer("anchor/applicationAudiences", "{\"code\":0,\"data\":{\"list\":[{\"user_id\":800,\"user_name\":\"Leo\","
                    + "\"user_avatar\":\"http://img.example/leo.jpg\"}]}}")
                    .answer("anchor/agreeLink", "{\"code\":0,\"data\":{}}");
            anchor.requireBinding().streamingControlView.findViewById(R.id.rl_audience_link).performClick();
            await("the audience link list", () -> anchor.aLinkAnchorFragment != null && anchor.aLinkAnchorFragment.isShowing());
            // Kept in a local so the last wait can check this instance even if the anchor's field
            // changes.
            ALinkAnchorFragment links = anchor.aLinkAnchorFragment;
            Fragment applyPage = links.fragments.get(0);
            RecyclerView[] list = {null};
            await("the applications", () -> applyPage.getView() != null
                    && (list[0] = firstList(applyPage.getView())) != null && list[0].getAdapter().getItemCount() == 1);
            // On the application page, the action_invite button of a row accepts that application.
            firstRow(list[0]).findViewById(R.id.action_invite).performClick();
            await("the agreement", () -> api.last("anchor/agreeLink") != null);
            assertEquals("audiences_id=800&lid=88", form(api, "anchor/agreeLink"));
            // The list closes once the agreement goes through.
            await("the list closed", () -> !links.isShowing());
        }
    }

    @Test
    public void refusingAnAudiencesApplicationRefusesItForThisLiveAndTakesTheRowOut() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // Two applicants, Leo (800) in row 0 and Ada (801) in row 1; only Leo's is refused.
            api.answer("anchor/applicationAudiences", "{\"code\":0,\"data\":{\"list\":[{\"user_id\":800,\"user_name\":\"Leo\"},"
                    + "{\"user_id\":801,\"user_name\":\"Ada\"}]}}")
                    .answer("anchor/refuseLink", "{\"code\":0,\"data\":{}}");
            anchor.requireBinding().streamingControlView.findViewById(R.id.rl_audience_link).performClick();
            await("the audience link list", () -> anchor.aLinkAnchorFragment != null && anchor.aLinkAnchorFragment.isShowing());
            Fragment applyPage = anchor.aLinkAnchorFragment.fragments.get(0);
            RecyclerView[] list = {null};
            await("the applications", () -> applyPage.getView() != null
                    && (list[0] = firstList(applyPage.getView())) != null && list[0].getAdapter().getItemCount() == 2);
            // On the application page, the action button of a row refuses that applicant.
            firstRow(list[0]).findViewById(R.id.action).performClick();
            // The refused row leaves the adapter, so the count drops from 2 to 1.
            await("the row taken out", () -> list[0].getAdapter().getItemCount() == 1);
            assertEquals("audiences_id=800&lid=88", form(api, "anchor/refuseLink"));
        }
    }

    @Test
    public void aRefusalAnsweredAfterALaterOneTakesOutItsOwnRow() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // The first refusal's reply is held back until released; a later one is answered at once.
            AtomicBoolean release = new AtomicBoolean();
            AtomicReference<Thread> held = new AtomicReference<>();
            api.answer("anchor/applicationAudiences", "{\"code\":0,\"data\":{\"list\":[{\"user_id\":800,\"user_name\":\"Leo\"},"
                    + "{\"user_id\":801,\"user_name\":\"Ada\"}]}}")
                    .answerWhen("anchor/refuseLink", "{\"code\":0,\"data\":{}}", () -> {
                        held.compareAndSet(null, Thread.currentThread()); // the first request's server thread
                        // Any other request's thread gets true at once, and the first thread gets
                        // true only after release is set; this is what holds back only the first
                        // reply.
                        return held.get() != Thread.currentThread() || release.get();
                    });
            anchor.requireBinding().streamingControlView.findViewById(R.id.rl_audience_link).performClick();
            await("the audience link list", () -> anchor.aLinkAnchorFragment != null && anchor.aLinkAnchorFragment.isShowing());
            Fragment applyPage = anchor.aLinkAnchorFragment.fragments.get(0);
            RecyclerView[] list = {null};
            await("the applications", () -> applyPage.getView() != null
                    && (list[0] = firstList(applyPage.getView())) != null && list[0].getAdapter().getItemCount() == 2);
            // Row 1 is Ada (801); her refusal is the first request, so its reply is the one held
            // back.
            row(list[0], 1).findViewById(R.id.action).performClick();
            // The request is recorded while its reply is still held, which is what this wait
            // relies on.
            await("Ada's refusal sent", () -> api.last("anchor/refuseLink") != null);
            assertEquals("audiences_id=801&lid=88", form(api, "anchor/refuseLink"));
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the double-tap guard of the first refusal
            // Row 0 is Leo (800); his refusal is answered at once and removes his row, which moves
            // Ada from position 1 to position 0.
            firstRow(list[0]).findViewById(R.id.action).performClick();
            await("Leo's row taken out", () -> list[0].getAdapter().getItemCount() == 1);
            assertEquals("audiences_id=800&lid=88", form(api, "anchor/refuseLink"));
            // Ada's reply comes last and takes out Ada, now the only row.
            release.set(true);
            // Ada was at position 1 when tapped and is at position 0 now, so the count reaching 0
            // shows the late reply removed her row, not whatever row now sits at her old position.
            await("Ada's row taken out", () -> list[0].getAdapter().getItemCount() == 0);
        }
    }

    @Test
    public void aPkInvitationCanBeRefusedOrAcceptedForThisLive() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // A refusal tells the server which PK is refused and why, and leaves the anchor out of it.
            LivePkInviteReceiveDialog refused = pkInvitation(anchor);
            // A shown PK invitation sets linkType to 2; a refusal brings it back to 0.
            assertEquals(2, anchor.linkType);
            refused.refuseButton.performClick();
            await("the refusal", () -> api.last("livelinkpk/cancelMultiInvite") != null);
            // The fields are parsed into a map because this request's order is not fixed.
            Map<String, String> sent = fields(api, "livelinkpk/cancelMultiInvite");
            assertEquals("p1", sent.get("link_pk_id"));
            assertEquals("normal", sent.get("type"));
            assertFalse(refused.isShowing());
            // With pkInfo cleared and linkType back to 0, the anchor is out of the refused PK.
            assertNull(anchor.pkInfo);
            assertEquals(0, anchor.linkType);
            // Accepting the next one agrees for this live.
            api.answer("livelinkpk/agreeInvite", "{\"code\":0,\"data\":{}}");
            // The next invitation is sent only once the refused dialog's field has cleared, so
            // pkInvitation returns a new dialog.
            await("the refused one gone", () -> anchor.pkInviteReceiveDialog == null);
            LivePkInviteReceiveDialog accepted = pkInvitation(anchor);
            assertNull(api.last("livelinkpk/agreeInvite"));
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the double-tap guard of the refusal
            accepted.acceptButton.performClick();
            await("the agree request", () -> api.last("livelinkpk/agreeInvite") != null);
            sent = fields(api, "livelinkpk/agreeInvite");
            // The agreement repeats the notice's PK id, inviter uid and lid, and pk type, with
            // this live, 88, as invitee_lid.
            assertEquals("p1 700 99 88 normal", String.join(" ", sent.get("link_pk_id"), sent.get("inviter_uid"),
                    sent.get("inviter_lid"), sent.get("invitee_lid"), sent.get("pk_type")));
            await("the invitation closed", () -> !accepted.isShowing());
            // This live's stream is mixed with the inviter's (the mix itself needs the ZEGO server).
            await("the PK mix", () -> "99".equals(anchor.zegoManager.mixStreamId));
            assertEquals("p1", anchor.channelPkId);
            // One tap sends exactly one agree request.
            assertEquals(1, api.requests.stream().filter(r -> r.path.equals("livelinkpk/agreeInvite")).count());
        }
    }

    @Test
    public void cancellingAPkInviteByItsKeyCancelsThatInvite() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // No room is needed: the repository call is made directly, with its reply already
            // registered.
            api.answer("livelinkpk/cancel", "{\"code\":0,\"data\":{}}");
            // The empty success and error handlers only start the request; an error still has a
            // handler, so a failed reply is not thrown from the subscription.
            LiveRepository.getInstance().cancelPkInviteByKey("p9").subscribe(result -> { }, error -> { });
            await("the cancel request", () -> api.last("livelinkpk/cancel") != null);
            // The key passed in becomes link_pk_id.
            assertEquals("p9", fields(api, "livelinkpk/cancel").get("link_pk_id"));
        }
    }

    @Test
    public void invitingAFollowedAnchorToPkWaitsOnTheInviteDialog() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // The follow list has one invitable anchor, Mia (uid 700, live 99), and the invite
            // reply names PK p9 of type normal.
            api.answer("livelinkpk/getAnchorNum", COUNTS)
                    .answer("livelinkpk/invitePkList", "{\"code\":0,\"data\":{\"users\":[{\"able_click\":true,\"button_title\":\"PK\","
                    + "\"invitee_uid\":700,\"invitee_lid\":\"99\",\"user_info\":{\"uid\":700,\"name\":\"Mia\",\"avatar\":\"http://img.example/mia.jpg\"}}]}}")
                    .answer("livelinkpk/invite", "{\"code\":0,\"data\":{\"invite_id\":\"i1\",\"pk_id\":\"p9\",\"pk_type\":\"normal\"}}");
            // ll_pk_follow is the panel's follow option; it opens pkFollowsDialog, filled from
            // invitePkList.
            openPkPanel(anchor).getView().findViewById(R.id.ll_pk_follow).performClick();
            await("the followed anchors", () -> anchor.pkFollowsDialog != null && anchor.pkFollowsDialog.getView() != null
                    && anchor.pkFollowsDialog.adapter.getItemCount() == 1);
            // The follow list is requested for this live, 88.
            assertEquals("88", fields(api, "livelinkpk/invitePkList").get("lid"));
            RecyclerView list = firstList(anchor.pkFollowsDialog.getView());
            // The row's tv_invite button sends livelinkpk/invite for that row.
            firstRow(list).findViewById(R.id.tv_invite).performClick();
            await("the invite dialog", () -> anchor.pkInviteAnchorDialog != null && anchor.pkInviteAnchorDialog.isShowing());
            Map<String, String> sent = fields(api, "livelinkpk/invite");
            // Inviter lid 88, then the row's invitee uid and lid, and pk type normal.
            assertEquals("88 700 99 normal", String.join(" ", sent.get("inviter_lid"), sent.get("invitee_uid"), sent.get("invitee_lid"), sent.get("pk_type")));
        }
    }

    @Test
    public void aRandomPkMatchesAnAnchorAndItsCancelLeavesTheWaitOnTheBar() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            // The random match returns PK r1, valid for 60 seconds, with one invitee, anchor 700
            // in live 99.
            api.answer("livelinkpk/getAnchorNum", COUNTS).answer("livelinkpk/inviteRandom", "{\"code\":0,\"data\":{\"link_pk_id\":\"r1\",\"batch_id\":\"b1\",\"expire_second\":60,"
                    + "\"invitee_list\":[{\"uid\":700,\"lid\":99,\"avatar\":\"http://img.example/mia.jpg\"}]}}");
            // ll_pk_random is the panel's random option; it sends inviteRandom for this live.
            openPkPanel(anchor).getView().findViewById(R.id.ll_pk_random).performClick();
            await("the random match", () -> anchor.pkRandomInviteDialog != null && anchor.pkRandomInviteDialog.isShowing());
            assertEquals("88", fields(api, "livelinkpk/inviteRandom").get("lid"));
            // The dialog holds the matched link_pk_id from the reply.
            assertEquals("r1", anchor.pkRandomInviteDialog.randomUser.linkPkId);
            // A pending random match also sets linkType to 2.
            assertEquals(2, anchor.linkType);
            LivePkRandomInviteDialog match = anchor.pkRandomInviteDialog;
            match.getView().findViewById(R.id.btn_cancel).performClick();
            // Runs the dismissal the cancel button posted.
            ShadowLooper.idleMainLooper();
            assertFalse(match.isShowing());
            // The match goes on in the background: the bar shows the wait for the matched anchor.
            assertEquals(View.VISIBLE, anchor.requireBinding().streamingControlView.findViewById(R.id.iv_pk_invite_guide).getVisibility());
        }
    }

    @Test
    public void theBarsLinkPulseRunsAgainWhenPutBackAfterItWasTakenOff() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = goLive(api);
            NiceStreamingControlView bar = anchor.requireBinding().streamingControlView;
            // iv_alink_anim is the BallPulse that animates the bar's link button.
            BallPulse pulse = bar.findViewById(R.id.iv_alink_anim);
            // These arguments mark a link as waiting, which starts the pulse's first animator.
            bar.updateLinkButton(true, false);
            assertTrue(pulse.animators.get(0).isStarted());
            // Taken off the window while it pulses, then put back: the waiting link starts it again.
            ViewGroup parent = (ViewGroup) pulse.getParent();
            // The view is put back at the same index, so its place in the parent's layout does not
            // change.
            int index = parent.indexOfChild(pulse);
            parent.removeView(pulse);
            parent.addView(pulse, index);
            // The same waiting state is applied again after the view is re-attached, and the first
            // animator must be running once more.
            bar.updateLinkButton(true, false);
            assertTrue(pulse.animators.get(0).isStarted());
        }
    }

    /** Invites the row's anchor from the multi-PK list of the PK panel. */
    private static void inviteToMultiPk(LiveAnchorFragment anchor, LocalApi api, String path) {
        // Earlier requests to the path are removed first, so the final wait sees only the request
        // this call sends.
        api.requests.removeIf(r -> r.path.equals(path));
        // secondLayout is the panel's multi-PK option; it opens pkFollowsDialog filled from
        // inviteMultiPkList.
        openPkPanel(anchor).getBinding().secondLayout.performClick();
        await("the anchors to add", () -> anchor.pkFollowsDialog != null && anchor.pkFollowsDialog.getView() != null
                && anchor.pkFollowsDialog.adapter.getItemCount() == 1);
        // The first row's tv_invite button sends the multi invite to the given path.
        firstRow(firstList(anchor.pkFollowsDialog.getView())).findViewById(R.id.tv_invite).performClick();
        await("the multi invite", () -> api.last(path) != null);
    }

    @Test
    public void aSecondAnchorInvitedToAMultiPkJoinsTheSamePk() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Adds able_multi_pk yes ahead of able_pk in the create reply.
            LiveAnchorFragment anchor = goLive(api, CREATED.replace("\"able_pk\"", "\"able_multi_pk\":\"yes\",\"able_pk\""));
            // A multi_pk_count of 3 gives the multi option a non-zero pool size, which the panel
            // needs before it accepts that option.
            api.answer("livelinkpk/getAnchorNum", COUNTS.replace("\"multi_pk_count\":0", "\"multi_pk_count\":3"))
                    .answer("livelinkpk/inviteMultiPkList", "{\"code\":0,\"data\":{\"users\":[{\"able_click\":true,\"button_title\":\"PK\","
                    + "\"invitee_uid\":700,\"invitee_lid\":\"99\",\"user_info\":{\"uid\":700,\"name\":\"Mia\"}}]}}")
                    .answer("livelinkpk/inviteMulti", "{\"code\":0,\"data\":{\"invite_id\":\"i1\",\"pk_id\":\"p9\",\"pk_type\":\"multi\",\"channel_pk_id\":\"c1\"}}");
            // The first invite's reply carries channel_pk_id c1, which becomes the anchor's
            // channelPkId.
            inviteToMultiPk(anchor, api, "livelinkpk/inviteMulti");
            // channelPkId is set from the inviteMulti reply.
            await("the multi PK opened", () -> "c1".equals(anchor.channelPkId));
            // The next anchor is asked into that same PK.
            api.answer("livelinkpk/inviteMultiPkList", "{\"code\":0,\"data\":{\"users\":[{\"able_click\":true,\"button_title\":\"PK\","
                    + "\"invitee_uid\":701,\"invitee_lid\":\"98\",\"user_info\":{\"uid\":701,\"name\":\"Zoe\"}}]}}");
            Thread.sleep(1100); // past the PK button's one-second guard, which reads the wall clock
            // inviteToMultiPk removes the first inviteMulti request, so only the second one is
            // read below.
            inviteToMultiPk(anchor, api, "livelinkpk/inviteMulti");
            Map<String, String> sent = fields(api, "livelinkpk/inviteMulti");
            // The second invite carries the open PK's channel id, c1, as link_pk_id, which joins
            // Zoe to that same PK.
            assertEquals("88 701 98 c1", String.join(" ", sent.get("inviter_lid"), sent.get("invitee_uid"), sent.get("invitee_lid"), sent.get("link_pk_id")));
        }
    }
}
