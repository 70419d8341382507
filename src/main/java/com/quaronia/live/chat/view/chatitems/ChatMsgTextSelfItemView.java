/*
 * Renders a plain text chat message sent by the signed-in user. It shows the current user's
 * avatar, the message text, and a status icon driven by the message's send status. Tapping the
 * avatar opens the profile, and long-pressing the text notifies the long-click handler.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558572)
public class ChatMsgTextSelfItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131364905)
    public LinkAitTextView messageView;

    @ViewById(2131362720)
    public ImageView statusIcon;

    @Override
    public void bindContent() {
        this.avatarView.reset();
        // The avatar always shows Me.getCurrentUser, whatever sender the message records.
        this.avatarView.setData(Me.getCurrentUser());
        this.messageView.setContentText(this.msg.getContent());

        // Only send status 4 shows the icon, with a fixed drawable. Every other status hides it
        // with INVISIBLE, which keeps its space in the layout instead of removing it as GONE
        // would.
        if (4 == this.msg.getSendStatus()) {
            statusIcon.setImageResource(2131231186);
            statusIcon.setVisibility(VISIBLE);
        } else {
            statusIcon.setVisibility(INVISIBLE);
        }
    }

    public ChatMsgTextSelfItemView(Context context) {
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
    public void onMessageLongClick() {
        this.notifyMsgLongClick();
    }
}
