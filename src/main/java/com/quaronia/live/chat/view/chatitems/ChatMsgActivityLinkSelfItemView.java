/*
 * Row for a card message on the current user's side, showing a title, an optional subtitle, an
 * icon and the user's avatar. Tapping the container opens the message's click action, a long press
 * on it reports the message, and the avatar opens the sender's profile. The fields are filled from
 * the rich own-cell layout, and the icon's left corners are rounded once the views exist.
 * bindContent fills the texts on every bind.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_message_rich_cell_own_view)
public class ChatMsgActivityLinkSelfItemView extends BaseChatMsgItemView {

    @ViewById(R.id.container)
    public View containerView;
    @ViewById(R.id.txtTime)
    public TextView timeView;
    @ViewById(R.id.avatar)
    public BaseAvatarView avatarView;
    @ViewById(R.id.icon)
    public SquareDraweeView iconView;
    @ViewById(R.id.name)
    public TextView nameView;
    @ViewById(R.id.subtitle)
    public TextView subtitleView;

    public ChatMsgActivityLinkSelfItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return timeView;
    }

    @Click(R.id.avatar)
    public void onAvatarClick() {
        openUserProfile();
    }

    @Click(R.id.container)
    public void onContentClick() {
        openMsgUrl();
    }

    @LongClick(R.id.container)
    public void onContentLongClick() {
        notifyMsgLongClick();
    }

    /**
     * Runs after the views are assigned, so iconView is set by the time the rounding is applied.
     */
    @AfterViews
    public void initRounding() {
        setLeftRounding(iconView);
    }

    @Override
    public void bindContent() {
        // Each text view is cleared when its field is empty. The same view can be bound to several
        // messages in turn and would otherwise keep the previous message's text.
        if (!TextUtils.isEmpty(msg.getTitle())) {
            nameView.setText(msg.getTitle());
        } else {
            nameView.setText("");
        }
        // Without a description the subtitle collapses to GONE, so the title stands alone.
        if (!TextUtils.isEmpty(msg.getEx_desc())) {
            subtitleView.setText(msg.getEx_desc());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setText("");
            subtitleView.setVisibility(View.GONE);
        }

        // The avatar is filled from the current user, not from msg, so it is the same on every row
        // of this type. reset runs before setData on each bind.
        avatarView.reset();
        avatarView.setData(Me.getCurrentUser());
    }
}
