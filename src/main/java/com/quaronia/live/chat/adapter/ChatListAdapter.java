package com.quaronia.live.chat.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar40View;

import org.jetbrains.annotations.NotNull;

import unnamed.TimeUtils;

/**
 * Binds one conversation row per ChatListData: avatar, preview text, title, unread badge and time.
 */
public class ChatListAdapter extends BaseQuickAdapter<ChatListData, BaseViewHolder> {
    public ChatListAdapter() {
        super(R.layout.item_chatlist);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ChatListData chatList) {
        User user = new User();
        user.setUid(chatList.getFriend());
        user.avatar = chatList.getChatAvatarUrl();
        user.verified = chatList.getIsVerified();
        user.vipMedal = chatList.getVipMedal();
        ((Avatar40View) holder.getView(R.id.avatar_iv))
                .setData(user);
        // Only a friendLimit value of 1 (a limited friend) blanks the preview. Any other value
        // shows it.
        holder.setText(R.id.message_status_tv, chatList.getFriendLimit() == 1
                ? ""
                : getContentText(chatList));
        holder.setText(R.id.title_tv, chatList.getDisplayName());
        setBadgeCount(
                (TextView) holder.getView(R.id.message_count_tv),
                chatList.getUnReadCount());
        holder.setText(R.id.time_tv,
                TimeUtils.formatChatTime(chatList.getCTime() * 1000L, System.currentTimeMillis()));
    }

    /**
     * Precedence is draft, then photo, share_sectrade, gif, then the last message. Photo and
     * share_sectrade match in any case, but gif only in lower case. A null type matches none of
     * them, and an empty last message gives "".
     */
    public final CharSequence getContentText(ChatListData chatList) {
        if (!TextUtils.isEmpty(chatList.getDraftText())) {
            // Shows the draft label in red, then a space, then the draft text.
            return Html.fromHtml(
                    "<font color=#ED1C24>" + getContext()
                            .getText(R.string.chat_draft)
                            .toString() + " " + "</font>" + chatList.getDraftText());
        }
        if ("photo".equalsIgnoreCase(chatList.getType())) {
            return getContext().getText(R.string.chat_photo);
        }
        if ("share_sectrade".equalsIgnoreCase(chatList.getType())) {
            return getContext().getText(R.string.share_sectrade_tip) + chatList.getTitle();
        }
        if ("gif".equals(chatList.getType())) {
            return "[GIF]";
        }
        return TextUtils.isEmpty(chatList.getContent()) ? "" : chatList.getContent();
    }

    @SuppressLint("SetTextI18n")
    public final void setBadgeCount(TextView badgeView, int messageCount) {
        // Counts above 99 show "99+" (150 gives "99+"), 1 to 99 show the number, and zero or
        // negative hides the badge.
        if (messageCount > 0) {
            if (messageCount > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setText(String.valueOf(messageCount));
            }
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
