/*
 * Renders a chat conversation, picking a row view for each message from its type and from whether
 * the current user sent it. getItemViewType turns each message into a number, and onCreateItemView
 * builds the matching view for that number and wires the shared click listener into it, so the two
 * switches must stay in step. update and append set each wrapper's selected flag from the time gap
 * to the previous message before handing data to the base class. updateMsg swaps one message in
 * place by id.
 */
package com.quaronia.live.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.chat.view.chatitems.BaseChatMsgItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgActivityLinkSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgAudioOtherItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgAudioSelfItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgBrandWithBigImgItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgBrandWithTitleItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgEmoticonOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgEmoticonSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgEmptyMarginItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgGifOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgGifSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgGoodsLinkOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgGoodsLinkSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgGoodsTipsItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgHailOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgHailSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgNoticeItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgPhotoOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgPhotoSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgProfileDetailOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgProfileDetailSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgShowDetailSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgShowItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgStoryOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgStorySelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgTagDetailOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgTagDetailSelfItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgTextOtherItemView_;
import com.quaronia.live.chat.view.chatitems.ChatMsgTextSelfItemView_;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.Me;

import java.util.List;

import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.MessageWrapper;

public class ChatMsgRecyclerViewAdapter extends RecyclerViewAdapterBase<MessageWrapper, BaseChatMsgItemView> {
    public Context context;
    /**
     * Handed to every row view created after it is set; views built earlier keep whatever listener
     * they got.
     */
    public OnChatMsgClickListener clickListener;

    @Override
    public BaseChatMsgItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseChatMsgItemView view = null;
        // Type numbers 0 to 27 each map to one row view, and the pairing must match
        // getItemViewType; for example, an "audio" message from someone else returns 26 and gets
        // ChatMsgAudioOtherItemView.
        switch (viewType) {
            case 0:
                view = ChatMsgTextSelfItemView_.build(context);
                break;
            case 1:
                view = ChatMsgTextOtherItemView_.create(context);
                break;
            case 2:
                view = ChatMsgHailSelfItemView_.create(context);
                break;
            case 3:
                view = ChatMsgHailOtherItemView_.create(context);
                break;
            case 4:
                view = ChatMsgShowItemView_.build(context);
                break;
            case 5:
                view = ChatMsgNoticeItemView_.create(context);
                break;
            case 6:
                view = ChatMsgEmoticonSelfItemView_.build(context);
                break;
            case 7:
                view = ChatMsgEmoticonOtherItemView_.build(context);
                break;
            case 8:
                view = ChatMsgPhotoSelfItemView_.create(context);
                break;
            case 9:
                view = ChatMsgPhotoOtherItemView_.create(context);
                break;
            case 10:
                view = ChatMsgGoodsTipsItemView_.create(context);
                break;
            case 11:
                view = ChatMsgGoodsLinkSelfItemView_.create(context);
                break;
            case 12:
                view = ChatMsgGoodsLinkOtherItemView_.create(context);
                break;
            case 13:
                view = ChatMsgEmptyMarginItemView_.build(context);
                break;
            case 14:
                view = ChatMsgBrandWithBigImgItemView_.build(context);
                break;
            case 15:
                view = ChatMsgBrandWithTitleItemView_.build(context);
                break;
            case 16:
                view = ChatMsgShowDetailSelfItemView_.build(context);
                break;
            case 17:
                view = ChatMsgProfileDetailSelfItemView_.build(context);
                break;
            case 18:
                view = ChatMsgProfileDetailOtherItemView_.build(context);
                break;
            case 19:
                view = ChatMsgTagDetailSelfItemView_.create(context);
                break;
            case 20:
                view = ChatMsgTagDetailOtherItemView_.create(context);
                break;
            case 21:
                view = ChatMsgActivityLinkSelfItemView_.build(context);
                break;
            case 22:
                view = ChatMsgGifSelfItemView_.create(context);
                break;
            case 23:
                view = ChatMsgGifOtherItemView_.create(context);
                break;
            case 24:
                view = ChatMsgStoryOtherItemView_.build(context);
                break;
            case 25:
                view = ChatMsgStorySelfItemView_.create(context);
                break;
            case 26:
                view = new ChatMsgAudioOtherItemView(context);
                break;
            case 27:
                view = new ChatMsgAudioSelfItemView(context);
                break;
            default:
                break;
        }
        // Only a built view gets the listener; a type number outside 0 to 27 leaves view null,
        // which is logged, reported to CrashReporter and returned as null.
        if (view != null) {
            view.setOnMsgClickListener(clickListener);
        }
        if (view == null) {
            Logger.d("ChatMsgRecyclerViewAdap", "null view for " + viewType);
            CrashReporter.log("ChatMsg", "null view for " + viewType);
        }
        return view;
    }


    /**
     * 0-自己发送的文本，1-别人发送的文本，2-自己发送的Hail，3-别人发送的Hail，
     * 4-秀，5-notice,6-自己发送的emoticon，7-别人发送的emoticon
     * 8-自己发送的图片，9-别人发送的图片
     */
    @Override
    public int getItemViewType(int position) {
        // This check comes before reading items, since items has no entry at index items.size().
        if (position == items.size()) {
            // 列表尾部补充的空格
            return 13;
        }
        boolean isSelf;
        ChatMsgData.Msg msg = items.get(position).message;
        // A message counts as the user's own only when its sender id equals the current user's
        // uid; this picks the self or other variant below.
        if (msg.getSenderId() == Me.getCurrentUser().uid) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        // Type strings are matched ignoring case, and "tag" shares the text views, so "TAG" sent
        // by the user yields 0. "show" and "share_sectrade_tips" ignore the sender, and the
        // displayN types map to non-adjacent numbers, for example "display2" gives 21 for self and
        // 15 otherwise. Any string matching none of these, including a null type, ends at 5.
        if ("text".equalsIgnoreCase(msg.getType()) || "tag".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 0 : 1;
        } else if ("show".equalsIgnoreCase(msg.getType())) {
            return 4;
        } else if ("hail".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 2 : 3;
        } else if ("audio".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 27 : 26;
        } else if ("emoticon".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 6 : 7;
        } else if ("photo".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 8 : 9;
        } else if ("share_sectrade_tips".equalsIgnoreCase(msg.getType())) {
            return 10;
        } else if ("share_sectrade".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 11 : 12;
        } else if ("gif".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 22 : 23;
        } else if ("display1".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 16 : 14;
        } else if ("display2".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 21 : 15;
        } else if ("display3".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 17 : 18;
        } else if ("display4".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 19 : 20;
        } else if ("display5".equalsIgnoreCase(msg.getType())) {
            return isSelf ? 25 : 24;
        } else {
            // Notice类型的消息
            return 5;
        }
    }

    @Override
    public void update(List<MessageWrapper> wrapperList) {
        // The new list's size is used as the last position.
        int lastMessagePos = wrapperList.size();
        // The selected flag is true for the first and last message and for any message more than
        // three minutes after the one before it. cTime is treated as seconds, multiplied by 1000
        // as a long and compared with 180000 ms. Times 1000, 1100, 1300, 1350 give true, false,
        // true (a 200 s gap) and true (the last).
        int size = wrapperList.size();
        for (int i=0; i<size; i++) {
            int currentTime = wrapperList.get(i).message.getcTime();
            int previousMessageTime = i-1<0 ? 0 : wrapperList.get(i-1).message.getcTime();
            wrapperList.get(i).selected = i == lastMessagePos - 1 || i==0 || (currentTime - previousMessageTime) * 1000L > 3*60*1000L;
        }

        // The flags are written into the wrappers before super.update, so the base class receives
        // items that are already marked.
        super.update(wrapperList);
    }

    /**
     * Finds the first row whose message id equals the given one, replaces its message and
     * refreshes only that row; a null message or an id not in the list changes nothing.
     */
    public void updateMsg(final @Nullable ChatMsgData.Msg message) {
        if (message == null) {
            return;
        }
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).message.getMsgId() == message.getMsgId()) {
                items.get(i).message = message;
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void append(MessageWrapper wrapper) {
        // Only the gap rule applies here: the new wrapper is flagged when it comes more than three
        // minutes after the current last item. With no items the previous time is 0, so any cTime
        // above 180 flags it; for example, 500 gives 500000 ms, which is more than 180000.
        int lastMessagePos = getItemCount();
        int currentTime = wrapper.message.getcTime();
        int previousMessageTime = lastMessagePos - 1 < 0 ? 0 : getItem(lastMessagePos - 1).message.getcTime();
        wrapper.selected = (currentTime - previousMessageTime) * 1000L > 3 * 60 * 1000L;

        super.append(wrapper);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void setOnChatMsgClickListener(OnChatMsgClickListener chatMsgClickListener) {
        this.clickListener = chatMsgClickListener;
    }

    /**
     * Callbacks handed to each row view through setOnMsgClickListener; when each one fires is
     * decided by the row views.
     */
    public interface OnChatMsgClickListener {
        void onMsgClick(@NonNull ChatMsgData.Msg message);

        void onMsgLongClick(@NonNull ChatMsgData.Msg message);

        void onMsgStateChanged(@NonNull ChatMsgData.Msg message, boolean isSelf);
    }
}
