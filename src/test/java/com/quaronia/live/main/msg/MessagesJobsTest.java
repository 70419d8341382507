/*
 * Robolectric tests for the message tab, the notice lists, a chat conversation, push arrivals and
 * the socket's address check, all run against a LocalApi that answers each API path with a canned
 * JSON body. Each test registers its answers with answer before it builds a screen, because the
 * screens request data while they start up. It then uses LocalApi.await to poll until the
 * asynchronous result shows on screen or in a table, and it inspects what was sent through
 * last(path).body. signIn stores the user as uid 1, so a message with sender 1 is bound as the
 * user's own row and a message with sender 42 as the friend's row.
 */
package com.quaronia.live.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.MyMessageActivity_;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.chat.view.chatitems.ChatMsgAudioOtherItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgAudioSelfItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgHailOtherItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgHailSelfItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgNoticeItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgPhotoOtherItemView;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.NoticeSysItem;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentMsgTabBinding;
import com.quaronia.live.databinding.ItemMsgListBinding;
import com.quaronia.live.live.activities.PlaybackActivity_;
import com.quaronia.live.main.msg.fragment.MsgTabFragment;
import com.quaronia.live.push.extensions.xiaomi.MiPushReceiver;
import com.quaronia.live.user.msg.MsgListActivity;
import com.quaronia.live.user.msg.MsgListFragment;
import com.quaronia.live.views.notice.NoticeCustomView;
import com.quaronia.live.views.notice.ShowNoticeADOfFollowView;
import com.quaronia.live.views.notice.ShowNoticeCommentView;
import com.quaronia.live.views.notice.ShowNoticeFollowView;
import com.quaronia.live.views.notice.ShowPraiseCommentView;
import com.quaronia.live.views.notice.ShowPraiseView;
import com.quaronia.socketv2.core.HandleMessageCenter;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.xiaomi.mipush.sdk.PushMessage;

import java.io.File;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatListDao;
import unnamed.ChatMsgDao;
import unnamed.ParseMsgHelper;
import unnamed.PreferenceUtils;
import unnamed.PrivacyManager;
import unnamed.SocketHelper;
import unnamed.UserManager;

/** The message tab, the notice lists, a chat conversation and the socket's messages, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    /**
     * One chat-list page holding a single text chat: conversation 5 with friend 42, two unread
     * messages and an empty nextkey. On the message tab it becomes the row at adapter position 1,
     * after the system notice row, which is why the first test waits for two items.
     */
    private static final String CHATS = "{\"code\":0,\"data\":{\"nextkey\":\"\",\"lists\":[{\"id\":9,\"cid\":5,\"friend\":42,"
            + "\"chat_type\":0,\"type\":\"text\",\"content\":\"see you\",\"unread_msg_count\":2,\"friend_info\":{\"id\":42,\"name\":\"Bob\"}}]}}";

    /**
     * Runs after each test, including one that failed, so a test that never calls signIn does not
     * start with the user an earlier test stored.
     */
    @After
    public void signOut() {
        LocalApi.signOut();
    }

    /**
     * The chat tests compare each message's sender and receiver against this uid 1; the friend in
     * every conversation is 42.
     */
    private static void signIn() {
        User me = new User();
        me.uid = 1;
        me.name = "Me";
        UserManager.getInstance().saveUserInfo(me, "token");
    }

    /** The chat with Bob, as a chat row of the message tab opens it (each test its own conversation: the tables outlive a test). */
    private static NiceChatActivity openChat(long cid) {
        // The extras carry the conversation id, the friend's uid 42 with a display name, mid 9 and
        // an empty vipMedal. This matches the CHATS row, and the first test checks cid and uid on
        // the intent that row starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceChatActivity.class).putExtra("cid", cid)
                .putExtra("uid", 42L).putExtra("userName", "Bob").putExtra("mid", 9L).putExtra("vipMedal", "");
        // setup drives the activity through create, start and resume, so the chat starts its own
        // loading here. Callers therefore register any chat/newmessage answer before they call
        // this.
        return Robolectric.buildActivity(NiceChatActivity.class, intent).setup().get();
    }

    /**
     * Takes the adapter's last item, casts it to the MessageWrapper that holds it, and returns its
     * message. It throws on an empty adapter, so callers first wait for an item or add one by
     * sending.
     */
    private static ChatMsgData.Msg lastMsg(NiceChatActivity chat) {
        List<?> items = chat.adapter.getItems();
        return ((unnamed.MessageWrapper) items.get(items.size() - 1)).message;
    }

    @Test
    public void messageTabShowsTheCountsTheSystemNoticeAndTheChats() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The counts are 150 likes, 3 follows, 0 comments and 1 system notice. The asserts
            // below pin where each lands: 150 is capped as "99+" in titleText, 3 shows in
            // msgCommentTitle, and likeTitle is hidden.
            api.answer("notice/getNoticeNum", "{\"code\":0,\"data\":{\"zan_num\":150,\"follow_num\":3,\"comment_num\":0,\"system_num\":1}}")
                    .answer("notice/getSysNotices", "{\"code\":0,\"data\":{\"notice\":{\"notice_id\":7,"
                            + "\"systemInfo\":{\"niceTime\":\"5 min\"},\"relateInfo\":{\"content\":\"Welcome aboard\"}}}}")
                    .answer("chat/alllists", CHATS);
            // The generated intent builder supplies the extras the activity reads; after setup the
            // message fragment is attached and its requests go to the answers above.
            MyMessageActivity_ activity = Robolectric.buildActivity(MyMessageActivity_.class,
                    MyMessageActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
            // The binding is only usable once setup has created the fragment's view.
            FragmentMsgTabBinding tab = ((MsgTabFragment) activity.messageFragment).getBinding();
            // Two items: the system notice row at position 0 and the single chat from CHATS at
            // position 1.
            LocalApi.await("the chat row", () -> tab.msgList.getAdapter().getItemCount() == 2);
            // The counts come from their own request, so they are awaited separately instead of
            // being assumed ready once the chat row exists.
            LocalApi.await("the like count", () -> "99+".contentEquals(tab.titleText.getText()));
            assertEquals("3", tab.msgCommentTitle.getText().toString());
            assertEquals(View.GONE, tab.likeTitle.getVisibility());
            // The row is ready only when the model at position 0 has the notice content filled in
            // and its red dot flag set, with system_num being 1.
            LocalApi.await("the system notice", () -> {
                NoticeSysItem sys = (NoticeSysItem) com.drake.brv.utils.RecyclerUtilsKt.getModels(tab.msgList).get(0);
                return sys.notice != null && "Welcome aboard".equals(sys.notice.content) && sys.showRedDot;
            });
            // The privacy agreement is recorded before the tap, which is the state in which the
            // tap is expected to start the chat directly.
            PrivacyManager.agreeChatPrivacy();
            // The click goes to the row's contentContainer, not its root view, on the chat row at
            // position 1.
            tab.msgList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentContainer).performClick();
            // Robolectric records the started intent instead of launching it; its extras must
            // carry cid 5 and uid 42 from CHATS.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(NiceChatActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(5L, next.getLongExtra("cid", 0));
            assertEquals(42L, next.getLongExtra("uid", 0));
        }
    }

    /** Chats marked all read by an empty reload keep no unread count when a failed reload rebuilds them from the table. */
    @Test
    public void chatMarkedReadByAnEmptyReloadShowsNoUnreadCountWhenRebuiltFromTheTable() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // First load: conversation 71 with 3 unread messages, which the tab writes to the chat
            // list table.
            api.answer("chat/alllists", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"lists\":[{\"id\":19,\"cid\":71,\"friend\":43,"
                    + "\"chat_type\":0,\"type\":\"text\",\"content\":\"ping\",\"unread_msg_count\":3,\"friend_info\":{\"id\":43,\"name\":\"Dan\"}}]}}");
            MyMessageActivity_ activity = Robolectric.buildActivity(MyMessageActivity_.class,
                    MyMessageActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
            FragmentMsgTabBinding tab = ((MsgTabFragment) activity.messageFragment).getBinding();
            // Waits on the table rather than the screen, because the last step rebuilds the rows
            // from that table.
            LocalApi.await("Dan's chat stored", () -> ChatListDao.getInstance().findByCid(71).getUnReadCount() == 3);
            // An empty page next. The tab must keep the stored row (one item) and mark it read,
            // with isRead set to 1.
            api.answer("chat/alllists", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"lists\":[]}}");
            pullDown(tab);
            LocalApi.await("the chats marked read", () -> tab.msgList.getAdapter().getItemCount() == 1
                    && ChatListDao.getInstance().findByCid(71).getIsRead() == 1);
            // A code-500 answer makes this reload fail, so the rows come from the stored chat,
            // whose isRead is now 1.
            api.answer("chat/alllists", "{\"code\":500,\"msg\":\"busy\"}");
            pullDown(tab);
            // A one-element array lets the lambda, which may only capture effectively final
            // locals, hand the found position back out.
            int[] row = {-1};
            LocalApi.await("Dan's chat from the table", () -> {
                List<Object> models = com.drake.brv.utils.RecyclerUtilsKt.getModels(tab.msgList);
                // Scans every bound model for the chat with cid 71 and keeps its position.
                // getModels can be null before the list is bound, hence the null guard.
                for (int i = 0; models != null && i < models.size(); i++) {
                    if (models.get(i) instanceof ChatListData && ((ChatListData) models.get(i)).getCid() == 71) {
                        row[0] = i;
                    }
                }
                return row[0] > 0;
            });
            // Brings the row into the laid-out range, because findViewHolderForAdapterPosition
            // returns null for a row that has no view.
            tab.msgList.scrollToPosition(row[0]);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the rows out
            // Binds the existing row view to reach countText. The failure message includes the
            // text it showed in case it was visible.
            TextView count = ItemMsgListBinding.bind(tab.msgList.findViewHolderForAdapterPosition(row[0]).itemView).countText;
            assertEquals("no unread count, was \"" + count.getText() + "\"", View.GONE, count.getVisibility());
        }
    }

    /** The list's pull down, then the frames of its refresh animation. */
    private static void pullDown(FragmentMsgTabBinding tab) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // an earlier refresh's header back in place
        // autoRefresh starts the same refresh a drag would, including the header animation and the
        // reload request.
        tab.smartRefreshLayout.autoRefresh();
        // Lets the animation frames and the reload's callbacks run on the main looper before the
        // caller starts awaiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void noticeListShowsTheNoticesOfItsType() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("notice/lists", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"notices\":["
                    + "{\"notice_id\":1,\"userInfo\":{\"id\":5,\"name\":\"Ann\"},\"relateInfo\":{\"content\":\"nice\"}},"
                    + "{\"notice_id\":2,\"userInfo\":{\"id\":6,\"name\":\"Cy\"},\"relateInfo\":{\"content\":\"wow\"}}]}}");
            // With TYPE_COMMENT as the list type, the request body must contain type=comment.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class)
                    .putExtra(MsgListActivity.EXTRA_KEY_TYPE, MsgListActivity.TYPE_COMMENT);
            MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
            // The list fragment lives in fragmentContainer. Its listAdapter stays null until the
            // first answer is bound, hence the null check in the wait.
            MsgListFragment list = (MsgListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            LocalApi.await("the notices", () -> list.listAdapter != null && list.listAdapter.getCount() == 2);
            assertTrue(api.last("notice/lists").body, api.last("notice/lists").body.contains("type=comment"));
            // With two notices bound, the empty view must stay hidden.
            assertEquals(View.GONE, list.emptyView.getVisibility());
        }
    }

    @Test
    public void noticeWithTipsFromAVirtualSenderShowsThemAndTheSendersPicture() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The notice carries both a real userInfo and a virtual_user. The row must show the
            // virtual user's name, a visible picture and the tips text.
            NoticeCustomView row = (NoticeCustomView) firstNotice(api, "{\"notice_id\":3,\"userInfo\":{\"id\":5,\"name\":\"Ann\"},"
                    + "\"virtual_user\":{\"name\":\"Helper\",\"avatar\":\"http://img.example/v.png\"},"
                    + "\"tips\":\"2 days left\",\"relateInfo\":{\"content\":\"Your coupon\"}}");
            assertEquals("2 days left", row.tipsView.getText().toString());
            assertEquals(View.VISIBLE, row.pictureView.getVisibility());
            assertEquals("Helper", row.nameView.getText().toString());
        }
    }

    @Test
    public void adNoticeShowsItsTipAndItsContent() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // followInfo type 120 with an ad block whose is_advert is 1 is expected to yield
            // ShowNoticeADOfFollowView; the cast throws if a different row class is chosen.
            ShowNoticeADOfFollowView row = (ShowNoticeADOfFollowView) firstNotice(api, "{\"notice_id\":4,\"followInfo\":{\"type\":120},"
                    + "\"userInfo\":{\"id\":7,\"name\":\"Shop\"},\"ad\":{\"is_advert\":1,\"tips\":\"Ad\"},\"relateInfo\":{\"content\":\"Follow us\"}}");
            assertEquals("Ad", row.adTipView.getText().toString());
            assertEquals("Follow us", row.contentView.getText().toString());
        }
    }

    @Test
    public void replayPraiseNoticeWithAMissingFieldOpensTheReplay() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // playback_url is explicitly null. A tap on the cover must still start
            // PlaybackActivity_, with a replay list whose first entry has lid 9 taken from
            // replayInfo id.
            ShowPraiseView row = (ShowPraiseView) firstNotice(api, "{\"notice_id\":6,\"likeInfo\":{\"type\":1},\"userInfo\":{\"id\":5,\"name\":\"Ann\"},"
                    + "\"replayInfo\":{\"id\":9,\"playback_url\":null,\"pic_210_url\":\"http://img.example/r.png\"}}");
            row.coverImage.performClick();
            Intent[] next = {null};
            // The start can happen after performClick returns, so the test polls for the intent
            // and keeps it in a one-element array for the assertions.
            LocalApi.await("the replay", () -> (next[0] = shadowOf((Activity) row.getContext()).getNextStartedActivity()) != null);
            assertEquals(PlaybackActivity_.class.getName(), next[0].getComponent().getClassName());
            assertEquals(9, next[0].<LiveReplay>getParcelableArrayListExtra(PlaybackActivity_.REPLAY_LIST_EXTRA).get(0).lid);
        }
    }

    /** A replay comment from "Tom&Jerry": a tap on its picture opens the replay replying to "Tom&Jerry", not "Tom". */
    @Test
    public void replayCommentNoticeFromANameWithAnAmpersandRepliesToTheWholeName() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The sender's name contains an ampersand. The Comment passed as COMMENT_EXTRA must
            // keep the whole name, so a name cut at the ampersand fails the last assertion.
            ShowNoticeCommentView row = (ShowNoticeCommentView) firstNotice(api, "{\"notice_id\":12,\"otherInfo\":{\"type\":7},"
                    + "\"userInfo\":{\"id\":5,\"name\":\"Tom&Jerry\"},\"relateInfo\":{\"id\":33,\"content\":\"great show\"},"
                    + "\"replayInfo\":{\"id\":9,\"pic_210_url\":\"http://img.example/r.png\"}}");
            // pictureView3 is the row's replay picture; a tap on it starts the replay with a reply
            // target.
            row.pictureView3.performClick();
            Intent[] next = {null};
            LocalApi.await("the replay", () -> (next[0] = shadowOf((Activity) row.getContext()).getNextStartedActivity()) != null);
            assertEquals(PlaybackActivity_.class.getName(), next[0].getComponent().getClassName());
            Comment replyTo = next[0].getParcelableExtra(PlaybackActivity_.COMMENT_EXTRA);
            assertNotNull(replyTo);
            assertEquals("Tom&Jerry", replyTo.user.name);
        }
    }

    @Test
    public void commentLikeNoticeWithOnlyChineseTextStillShowsTheSendersName() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The like text exists only under the cn key. The name view must still show the
            // sender, while noticeTextView is left empty.
            ShowPraiseCommentView row = (ShowPraiseCommentView) firstNotice(api, "{\"notice_id\":9,\"userInfo\":{\"id\":5,\"name\":\"Ann\"},"
                    + "\"likeInfo\":{\"type\":121,\"time\":\"1700000000\",\"text\":{\"cn\":[{\"text\":\"liked\"}]}}}");
            assertEquals("Ann", row.nameView.getText().toString());
            assertEquals("", row.noticeTextView.getText().toString());
        }
    }

    @Test
    public void followRequestRowReusedAfterARefreshShowsTheButtonForTheNewRequest() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The first request comes from a user whose followme is "yes", and that row hides the
            // follow button.
            ShowNoticeFollowView row = (ShowNoticeFollowView) firstNotice(api, "{\"notice_id\":10,\"followInfo\":{\"type\":24},"
                    + "\"userInfo\":{\"id\":5,\"name\":\"Ann\",\"followme\":\"yes\"}}");
            assertEquals(View.GONE, row.followButton.getVisibility());
            // The new page holds a request from a user whose followme is "no". The ListView
            // rebinds the same row view, so the button must be turned visible again rather than
            // stay hidden from the first bind.
            api.answer("notice/lists", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"notices\":[{\"notice_id\":11,\"followInfo\":{\"type\":24},"
                    + "\"userInfo\":{\"id\":6,\"name\":\"Cy\",\"followme\":\"no\"}}]}}");
            MsgListFragment list = (MsgListFragment) ((MsgListActivity) row.getContext()).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // Calls the listener directly instead of dragging, running the same reload a pull down
            // would.
            list.refreshListener.onRefresh(); // the pull down
            // The wait ends once the adapter's first item is the new notice, id 11.
            LocalApi.await("Cy's request", () -> list.listAdapter.getItem(0).id == 11);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the rows out
            // Child indexes include header views, so skipping getHeaderViewsCount reaches the row
            // for data position 0, the reused one.
            ShowNoticeFollowView reused = (ShowNoticeFollowView) list.getListView().getChildAt(list.getListView().getHeaderViewsCount());
            assertEquals(View.VISIBLE, reused.followButton.getVisibility());
        }
    }

    /** The system notice list with one notice, laid out; its first row. */
    private static View firstNotice(LocalApi api, String notice) throws Exception {
        // Replaces any earlier notice/lists answer with a page of one notice, so the JSON alone
        // decides which row class the caller gets back.
        api.answer("notice/lists", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"notices\":[" + notice + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class)
                .putExtra(MsgListActivity.EXTRA_KEY_TYPE, MsgListActivity.TYPE_SYSTEM);
        MsgListActivity activity = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        MsgListFragment list = (MsgListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        LocalApi.await("the notice", () -> list.listAdapter != null && list.listAdapter.getCount() == 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the rows out
        // Returns the first row after the header views; the caller casts it to the row class it
        // expects for that notice.
        return list.getListView().getChildAt(list.getListView().getHeaderViewsCount());
    }

    @Test
    public void openedChatLoadsItsNewMessages() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // One text message in conversation 51 from the friend (sender 42) to the user
            // (receiver 1).
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":51,\"sender\":42,\"receiver\":1,"
                    + "\"type\":\"text\",\"content\":\"hello there\",\"ctime\":1700000000}]}");
            NiceChatActivity chat = openChat(51);
            LocalApi.await("the friend's message", () -> chat.adapter.getItemCount() == 1);
            assertEquals("hello there", lastMsg(chat).getContent());
            // The request body is JSON, and its cid must be the conversation that was opened.
            assertEquals(51, new JSONObject(api.last("chat/newmessage").body).getLong("cid"));
        }
    }

    @Test
    public void tappedQuickGreetingIsSentAsAMessage() throws Exception {
        signIn();
        // Quick greetings are kept as one comma-separated string: "Hi there,Nice photos" becomes
        // two entries, with "Hi there" at position 0.
        PreferenceUtils.putString("chat_quick_text", "Hi there,Nice photos");
        try (LocalApi api = new LocalApi()) {
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":101,\"cid\":53,\"sender\":1,\"type\":\"text\",\"content\":\"Hi there\"}}");
            // Compared with openChat, this intent adds greet=yes, under which the chat shows its
            // greeting list, rvGreet.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceChatActivity.class).putExtra("cid", 53L)
                    .putExtra("uid", 42L).putExtra("userName", "Bob").putExtra("mid", 9L).putExtra("vipMedal", "").putExtra("greet", "yes");
            NiceChatActivity chat = Robolectric.buildActivity(NiceChatActivity.class, intent).setup().get();
            RecyclerView greetings = chat.getBinding().rvGreet;
            // An exact 1080x200 measure and layout pass makes the RecyclerView create its view
            // holders; without it findViewHolderForAdapterPosition returns null.
            greetings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            greetings.layout(0, 0, 1080, 200);
            View first = greetings.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Hi there", ((TextView) first.findViewById(R.id.tv_greet)).getText().toString());
            first.performClick();
            // last returns null until a chat/pub request has arrived.
            LocalApi.await("the greeting sent", () -> api.last("chat/pub") != null);
            assertEquals("Hi there", new JSONObject(api.last("chat/pub").body).getString("content"));
        }
    }

    @Test
    public void typedMessageIsSentAndMarkedSent() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The answer gives the sent message server id 100 in conversation 52.
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":100,\"cid\":52,\"sender\":1,\"type\":\"text\",\"content\":\"hi Bob\"}}");
            NiceChatActivity chat = openChat(52);
            chat.getBinding().editText.setText("hi Bob");
            chat.getBinding().btnSubmit.performClick();
            // The message joins the list at once, before the server answers; that same item later
            // takes id 100.
            assertEquals("hi Bob", lastMsg(chat).getContent());
            LocalApi.await("the message to be sent", () -> lastMsg(chat).getMsgId() == 100);
            JSONObject sent = new JSONObject(api.last("chat/pub").body);
            // The body carries the friend's id as the string "42" along with the typed content.
            assertEquals("42", sent.getString("uid"));
            assertEquals("hi Bob", sent.getString("content"));
            // After a successful reply the test expects send status 2 and an emptied input box.
            assertEquals(2, lastMsg(chat).getSendStatus());
            assertEquals(0, chat.getBinding().editText.length());
        }
    }

    @Test
    public void refusedMessageIsMarkedFailedWithTheReason() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // With this refusing answer, the message's send status must become 4 and the toast
            // must show the publish_sensitive_words_failed text.
            api.answer("chat/pub", "{\"code\":200210,\"msg\":\"refused\"}");
            NiceChatActivity chat = openChat(53);
            chat.getBinding().editText.setText("hi Bob");
            chat.getBinding().btnSubmit.performClick();
            LocalApi.await("the failure", () -> lastMsg(chat).getSendStatus() == 4);
            assertEquals(chat.getString(R.string.publish_sensitive_words_failed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void socketWithoutAddressFetchesAndStoresTheSocketHosts() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // A single host, which the pre-check path below must fetch and then store.
            api.answer("common/socketHost", "{\"code\":0,\"data\":{\"lists\":[\"10.0.0.7:9000\"]}}");
            // Reports that the address pre-check found no stored address. This must trigger the
            // common/socketHost request, save each host to SocketAddrDb and then set up the
            // socket.
            HandleMessageCenter.sendToMainPreCheckResultMessage(ParseMsgHelper.PRE_CHECK_ADDRESS_NULL);
            LocalApi.await("the socket hosts", () -> SocketAddrDb.queryAllAddrs().contains("10.0.0.7:9000"));
            LocalApi.await("the socket set up", () -> SocketHelper.socketInited);
            assertNotNull(api.last("common/socketHost"));
        } finally {
            // Resets the static flag even when an assertion fails, so a later test does not start
            // with a socket already set up.
            SocketHelper.resetSocketInited();
        }
    }

    @Test
    public void chatPushArrivingWhileTheChatIsOpenShowsTheStoredMessage() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":57,\"sender\":42,\"receiver\":1,"
                    + "\"type\":\"text\",\"content\":\"first\",\"ctime\":1700000000}]}");
            NiceChatActivity chat = openChat(57);
            LocalApi.await("the first message", () -> chat.adapter.getItemCount() == 1);
            // the friend's next message is stored, then its push arrives
            ChatMsgData.Msg next = new ChatMsgData.Msg();
            // parseFrom fills the message from JSON; it is then written straight into the
            // conversation's table, so only the push can make the open chat show it.
            next.parseFrom(new JSONObject("{\"id\":12,\"cid\":57,\"sender\":42,\"receiver\":1,\"type\":\"text\",\"content\":\"second\",\"ctime\":1700000005}"));
            ChatMsgDao.getInstance().saveMsgList(Arrays.asList(next), ChatMsgDao.getInstance().getPhotoTableName(57));
            PushMessage push = new PushMessage();
            // The push's link names conversation 57, which ties it to the chat that is open.
            push.content = "{\"nurl\":\"nice://chat/57\"}";
            new MiPushReceiver().onNotificationMessageArrived(RuntimeEnvironment.getApplication(), push);
            // The second item appears only if the receiver makes the open chat read its table
            // again.
            LocalApi.await("the stored message shown", () -> chat.adapter.getItemCount() == 2);
            assertEquals("second", lastMsg(chat).getContent());
        }
    }

    @Test
    public void chatPushPassedThroughWhileTheChatIsOpenPostsNoNotification() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            NiceChatActivity chat = openChat(58);
            PushMessage push = new PushMessage();
            // A pass-through push for the open chat 58, with a notification id, a title and an
            // alert. The shadow notification manager must still hold zero notifications
            // afterwards.
            push.content = "{\"nurl\":\"nice://chat/58\",\"nid\":\"7\",\"title\":\"Bob\",\"aps\":{\"alert\":\"hi\"}}";
            new MiPushReceiver().onReceivePassThroughMessage(chat, push);
            NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(notifications).size());
        }
    }

    @Test
    public void friendsPhotoIsShownAndATapOpensTheViewerOnIt() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Two photo messages from the friend, with photo ids 3 and 4 and their own picture
            // URLs.
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":59,\"sender\":42,\"receiver\":1,\"ctime\":1700000000,"
                    + "\"type\":\"photo\",\"photo\":{\"id\":3,\"pic_url\":\"http://img.example/a.jpg\"}},{\"id\":12,\"cid\":59,\"sender\":42,"
                    + "\"receiver\":1,\"ctime\":1700000005,\"type\":\"photo\",\"photo\":{\"id\":4,\"pic_url\":\"http://img.example/b.jpg\"}}]}");
            NiceChatActivity chat = openChat(59);
            LocalApi.await("the friend's photos", () -> chat.adapter.getItemCount() == 2);
            RecyclerView list = chat.getBinding().chatRecyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The second photo is at position 1; tapping it must open the viewer at index 1 over a
            // list of both photos.
            ChatMsgPhotoOtherItemView second = (ChatMsgPhotoOtherItemView) list.findViewHolderForAdapterPosition(1).itemView;
            second.photoView.performClick();
            Intent viewer = shadowOf(chat).getNextStartedActivity();
            assertEquals(1, viewer.getIntExtra("index", -1));
            assertEquals(2, viewer.<Image>getParcelableArrayListExtra("multiPhotoList").size());
        }
    }

    @Test
    public void noticeInTheChatIsShownAsItsText() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // A message of type notice must be bound as ChatMsgNoticeItemView and show its
            // content.
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":60,\"sender\":42,\"receiver\":1,"
                    + "\"type\":\"notice\",\"content\":\"Bob followed you\",\"ctime\":1700000000}]}");
            NiceChatActivity chat = openChat(60);
            LocalApi.await("the notice", () -> chat.adapter.getItemCount() == 1);
            ChatMsgNoticeItemView notice = (ChatMsgNoticeItemView) firstRow(chat);
            assertEquals("Bob followed you", notice.contentText.getText().toString());
        }
    }

    @Test
    public void friendsHailIsShownWithItsText() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // A hail from the friend (sender 42) is bound as the Other row, showing content as its
            // text and extra.text below it.
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":61,\"sender\":42,\"receiver\":1,\"ctime\":1700000000,"
                    + "\"type\":\"hail\",\"content\":\"Hi!\",\"pic_url\":\"http://img.example/h.jpg\",\"extra\":{\"text\":\"says hello\"}}]}");
            NiceChatActivity chat = openChat(61);
            LocalApi.await("the hail", () -> chat.adapter.getItemCount() == 1);
            ChatMsgHailOtherItemView hail = (ChatMsgHailOtherItemView) firstRow(chat);
            assertEquals("Hi!", hail.contentView.getText().toString());
            assertEquals("says hello", hail.extraTextView.getText().toString());
        }
    }

    @Test
    public void ownHailIsShownWithItsText() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Sender 1 is the signed-in user, so this hail is bound as the Self row with its
            // content and extra text.
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":62,\"sender\":1,\"receiver\":42,\"ctime\":1700000000,"
                    + "\"type\":\"hail\",\"content\":\"Hello Bob\",\"pic_url\":\"http://img.example/h.jpg\",\"extra\":{\"text\":\"waves\"}}]}");
            NiceChatActivity chat = openChat(62);
            LocalApi.await("the hail", () -> chat.adapter.getItemCount() == 1);
            ChatMsgHailSelfItemView hail = (ChatMsgHailSelfItemView) firstRow(chat);
            assertEquals("Hello Bob", hail.contentText.getText().toString());
            assertEquals("waves", hail.subText.getText().toString());
        }
    }

    @Test
    public void friendsVoiceMessageShowsItsLength() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // An audio message with time 3. The row shows the length as the number followed by the
            // double prime sign, "3″".
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":64,\"sender\":42,\"receiver\":1,\"ctime\":1700000000,"
                    + "\"type\":\"audio\",\"audio\":{\"type\":\"audio\",\"audio_url\":\"http://media.example/11.mp3\",\"time\":3,\"status\":\"unread\"}}]}");
            NiceChatActivity chat = openChat(64);
            LocalApi.await("the voice message", () -> chat.adapter.getItemCount() == 1);
            ChatMsgAudioOtherItemView voice = (ChatMsgAudioOtherItemView) firstRow(chat);
            assertEquals("3\u2033", voice.binding.textView1.getText().toString());
        }
    }

    @Test
    public void failedVoiceMessageIsResentWithItsAudio() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("chat/pub", "{\"code\":200210,\"msg\":\"refused\"}");
            NiceChatActivity chat = openChat(66);
            // Builds a voice message with the chat's own helpers, using a file in the cache
            // directory and a length of 3 seconds; the test never writes that file.
            ChatMsgData.Msg voice = chat.fillVoiceData(NiceChatActivity.buildBaseMsgDefault(chat, null, 1, null), new File(chat.getCacheDir(), "v.amr"), 3f);
            voice.audioData.audioUrl = "http://media.example/v.mp3"; // as the upload left it
            // addLocalMsg puts the message in the list first. sendMsgToServer then posts it, and
            // the refusing answer marks it with status 4.
            chat.addLocalMsg(voice, false);
            chat.sendMsgToServer(voice);
            LocalApi.await("the failure", () -> lastMsg(chat).getSendStatus() == 4);
            // The next answer succeeds. A tap on the failed row's status icon sends the same
            // message again.
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":102,\"cid\":66,\"sender\":1,\"type\":\"audio\"}}");
            ((ChatMsgAudioSelfItemView) firstRow(chat)).binding.imgStatus.performClick();
            LocalApi.await("the message sent again", () -> lastMsg(chat).getSendStatus() == 2);
            // The resent body must carry the audio URL the message already held instead of
            // uploading again.
            JSONObject audio = new JSONObject(api.last("chat/pub").body).getJSONObject("audio");
            assertEquals("http://media.example/v.mp3", audio.getString("audio_url"));
        }
    }

    @Test
    public void sentMessageSavedAgainStaysInTheConversation() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The answer gives the sent message server id 103 in conversation 67.
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":103,\"cid\":67,\"sender\":1,\"type\":\"text\",\"content\":\"hi Bob\"}}");
            NiceChatActivity chat = openChat(67);
            chat.getBinding().editText.setText("hi Bob");
            chat.getBinding().btnSubmit.performClick();
            // The chat keeps the conversation's messages in this per-conversation table; the test
            // uses the name as the DAO returns it.
            String table = ChatMsgDao.getInstance().getPhotoTableName(67);
            // The wait ends once the table's last row carries the server id 103.
            LocalApi.await("the sent message stored", () -> ChatMsgDao.getInstance().getLastMsg(table).getMsgId() == 103);
            // its row holds the server id and the local id; the chat saves the shown message again
            ChatMsgDao.getInstance().saveOrUpdateMsg(table, lastMsg(chat));
            // Saving the message again must update its existing row: the last row still has the
            // typed text.
            assertEquals("hi Bob", ChatMsgDao.getInstance().getLastMsg(table).getContent());
        }
    }

    @Test
    public void failedMessageStoredAgainLeavesTheOtherFailedOne() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Every send is refused, so both messages stay failed with no server id.
            api.answer("chat/pub", "{\"code\":200210,\"msg\":\"refused\"}");
            NiceChatActivity chat = openChat(68);
            for (String text : new String[]{"one", "two"}) {
                chat.getBinding().editText.setText(text);
                Thread.sleep(1000); // a second apart, past the send button's repeat guard
                chat.getBinding().btnSubmit.performClick();
                // Each send's failure is awaited before the next text is typed, so the two sends
                // never overlap.
                LocalApi.await("the failure", () -> text.equals(lastMsg(chat).getContent()) && lastMsg(chat).getSendStatus() == 4);
            }
            String table = ChatMsgDao.getInstance().getPhotoTableName(68);
            // observeMsgs emits the table's rows; toList().blockingGet() collects them and blocks
            // until the query ends.
            LocalApi.await("both stored", () -> ChatMsgDao.getInstance().observeMsgs(table).toList().blockingGet().size() == 2);
            // neither has a server id yet; the chat stores the second again, as a voice update does
            ChatMsgDao.getInstance().updateMsgById(lastMsg(chat));
            // Updating the second failed message must leave the first one, "one", in the table.
            assertTrue(ChatMsgDao.getInstance().observeMsgs(table).toList().blockingGet().stream().anyMatch(m -> "one".equals(m.getContent())));
        }
    }

    /**
     * Lays out the chat list at a fixed 1080x1920 so view holders exist, then returns the root
     * view at position 0. Callers cast it to the row class the message type and sender select.
     */
    private static View firstRow(NiceChatActivity chat) {
        RecyclerView list = chat.getBinding().chatRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
