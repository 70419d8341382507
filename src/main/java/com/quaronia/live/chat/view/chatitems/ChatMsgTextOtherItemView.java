/*
 * Renders a plain text chat message from another user. The avatar is built from the sender fields
 * the message carries, and the text goes into a link-aware text view. Tapping the avatar opens the
 * profile, and long-pressing the text notifies the long-click handler.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558571)
public class ChatMsgTextOtherItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131364905)
    public LinkAitTextView messageView;

    @Override
    public void bindContent() {
        // The User is created locally from the message's sender id, friend URL, verified flag and
        // VIP medal, not looked up elsewhere.
        User user = new User();
        user.setUid(msg.getSenderId());
        user.avatar = msg.getFriendUrl();
        user.verified = this.msg.getVerified();
        user.vipMedal = this.msg.getVipMedal();
        avatarView.reset();
        avatarView.setData(user);
        // The content is passed as is, with no emptiness check as in the tag rows.
        messageView.setContentText(msg.getContent());
    }

    public ChatMsgTextOtherItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    @Click(2131361956)
    public void onAvatarClick() {
        super.openUserProfile();
    }

    @LongClick(2131364905)
    public void onMessageLongClick(View view) {
        this.notifyMsgLongClick();
    }
}
