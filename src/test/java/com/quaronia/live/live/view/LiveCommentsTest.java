/*
 * Robolectric tests for the live room's comment path. The first test encodes a frame that holds
 * one comment and feeds its bytes to a message helper, whose listener collects chat items. It then
 * adds a system notice item and lays both out in a comment list, checking each row's view type and
 * text. The second test types into the comment input and sends twice, once plainly and once after
 * picking a reply user, then checks what the listener got and that the edit box ends empty. Each
 * test builds its own activity.
 */
package com.quaronia.live.live.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.live.R;
import com.quaronia.live.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.Mp4Resource;
import com.quaronia.live.live.view.itemview.LiveCommentItemViewV2;
import com.quaronia.live.live.view.itemview.SystemNoticeItemViewV2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChatItem;
import unnamed.LiveCommentResponse;
import unnamed.LiveMessageHelper;
import unnamed.LiveNewIteractionReqV2;
import unnamed.LiveRoomInfo;
import unnamed.RedPacketParams;
import unnamed.ReplyUser;
import unnamed.SystemChatItem;

/**
 * The live room's comment list: a comment that arrives in a socket frame goes through the room's
 * message helper to its listener as a chat item, and the room's CommentRecycleView draws it (and a
 * system notice) with the rows its view factories make; the room's comment input hands what is
 * typed to its listener, as a comment or as a reply.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentsTest {

    @Test
    public void arrivedCommentShowsNameAndTextAndNoticeRowShowsItsNotice() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The same lid goes into the frame, the helper and the listener's getLid, so all three
        // agree on which room is current.
        final long lid = 4242L;
        // A single comment from ann with the text hello room; the other fields stay empty, false
        // or null.
        LiveCommentResponse response = new LiveCommentResponse(1L, "ann", "", 7L, 1000L, "hello room",
                false, null, null, false, null, "normal", null, null, ByteString.EMPTY);
        // The frame carries the comment in a singleton list, and its other lists are empty or
        // null, so only one item is expected out.
        LiveNewIteractionReqV2 frame = new LiveNewIteractionReqV2(9L, lid, null, null,
                Collections.singletonList(response), null, Collections.emptyList(), null, null, null,
                null, null, null, null, ByteString.EMPTY);

        final List<ChatItem> arrived = new ArrayList<>();
        LiveMessageHelper helper = new LiveMessageHelper();
        helper.setCurrentLid(lid);
        helper.addMessageListener(new LiveMessageHelper.MessageListener() {
            @Override public void onComments(List<LiveComment> comments) { }
            // Only this callback records anything, so the count checked below counts what came
            // through as extra chat items.
            @Override public void onExtraMessages(List<ChatItem> extraMessages) { arrived.addAll(extraMessages); }
            @Override public void onGifts(List<LiveGift> gifts) { }
            @Override public void onStatus(RedPacketParams status) { }
            @Override public void onMessage(LiveRoomInfo currentMessage) { }
            @Override public long getLid() { return lid; }
            @Override public void onMp4Resources(List<Mp4Resource> resources) { }
            @Override public void onNotices(List<SystemNotice> pendingNotices) { }
            @Override public void onNoticeMessages(List<LiveNoticeMessage> pendingNotices) { }
        });
        helper.processMessage(LiveNewIteractionReqV2.ADAPTER.encode(frame));
        // The test runs the dispatch task itself, right after processing, so delivery is finished
        // before the count is checked.
        new LiveMessageHelper.MessageDispatchTask(helper).run();
        assertEquals(1, arrived.size());

        SystemNotice notice = new SystemNotice();
        notice.uid = 8;
        notice.userName = "bob";
        notice.content = "bob joined the room";
        // Appended after the comment, the notice becomes the second row, index 1.
        arrived.add(new SystemChatItem(notice));

        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter();
        CommentRecycleView list = new CommentRecycleView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.append(arrived);
        // A RecyclerView creates its child rows only during layout, so without the measure and
        // layout passes getChildCount would be zero.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof LiveCommentItemViewV2);
        LiveCommentItemViewV2 commentRow = (LiveCommentItemViewV2) list.getChildAt(0);
        // The name view shows name and text together: the pattern is filled with ann first, then
        // hello room.
        String shown = String.format(activity.getString(R.string.live_comment_item_pattern), "ann", "hello room");
        assertEquals(shown, commentRow.binding.nameText.getText().toString());

        assertTrue(list.getChildAt(1) instanceof SystemNoticeItemViewV2);
        SystemNoticeItemViewV2 noticeRow = (SystemNoticeItemViewV2) list.getChildAt(1);
        assertEquals("bob joined the room", noticeRow.binding.textView.getText().toString());
    }

    @Test
    public void inputHandsTheTypedCommentToItsListenerAndClears() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveCommentInputView input = new LiveCommentInputView(activity);
        activity.setContentView(input);
        final List<String> sent = new ArrayList<>();
        input.setCommentListener(new LiveCommentInputView.CommentListener() {
            @Override
            public void onCommentSent(String text, boolean bulletEnabled) {
                sent.add(text);
            }

            @Override
            public void onReplySent(ReplyUser replyUser, String text, boolean bulletEnabled) {
                sent.add(replyUser.id + ":" + text);
            }
        });
        EditText edit = input.findViewById(R.id.input_edit);
        edit.setText("hello room");
        // The send button lets one tap through per half second (OnViewClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        input.findViewById(R.id.send_button).performClick();
        // With a reply user set, the next send reaches onReplySent, which records id 7, a colon
        // and the text, giving 7:hi ann.
        input.setReplyUser(new ReplyUser("7", "ann"));
        edit.setText("hi ann");
        // The clock moves again, since this second click would otherwise fall inside the window
        // opened by the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        input.findViewById(R.id.send_button).performClick();

        assertEquals(2, sent.size());
        assertEquals("hello room", sent.get(0));
        assertEquals("7:hi ann", sent.get(1));
        // The edit box is empty after the last send, so sending clears the typed text.
        assertEquals("", edit.getText().toString());
    }
}
