/*
 * Renders a chat row for a brand message with an icon, a title, an optional subtitle and the
 * sender's avatar. bindContent fills these from the inherited msg. When the message has no
 * content, the subtitle is hidden and the title is centered vertically. Otherwise the title
 * returns to the gravity captured from the layout. applyLeftRounding records that default gravity
 * and rounds the icon's left corners once views exist, and taps and long presses on the container
 * go to the base class.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_chat_item_brandwithtitle)
public class ChatMsgBrandWithTitleItemView extends BaseChatMsgItemView {

    @ViewById(R.id.avatar)
    public BaseAvatarView avatarView;
    @ViewById(R.id.tv_time)
    public TextView timeView;

    @ViewById(R.id.icon)
    public SquareDraweeView iconView;

    @ViewById(R.id.title)
    public TextView titleView;

    @ViewById(R.id.tv_content)
    public TextView subtitleView;

    /**
     * Title gravity as inflated. It is captured in applyLeftRounding before bindContent can change
     * it, and it is used to undo the centered layout.
     */
    private int defaultTitleGravity;


    public ChatMsgBrandWithTitleItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        if (!TextUtils.isEmpty(msg.getPic_uri())) {
            iconView.setUri(Uri.parse(msg.getPic_uri()));
        } else {
            // An empty pic URI clears the icon with a null URI instead of leaving an earlier image
            // in place.
            iconView.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(msg.getTitle())) {
            titleView.setText(msg.getTitle());
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(msg.getContent())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(msg.getContent());
            // Restores the layout's own gravity, which a previous bind without content may have
            // replaced with CENTER_VERTICAL.
            titleView.setGravity(defaultTitleGravity);
        } else {
            subtitleView.setVisibility(View.GONE);
            // Without a subtitle the title is the only text, so it is centered vertically. For
            // example, an empty content string takes this branch.
            titleView.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Avatar data comes from the message's sender fields, including the VIP medal. reset runs
        // before setData.
        User u = new User();
        u.setUid(msg.getSenderId());
        u.avatar = msg.getFriendUrl();
        u.verified = msg.getVerified();
        u.vipMedal = msg.getVipMedal();
        avatarView.reset();
        avatarView.setData(u);
    }

    @Override
    public TextView getTimeView() {
        return timeView;
    }

    @AfterViews
    public void applyLeftRounding() {
        // Must run before any bindContent call, or the saved gravity would reflect a bound state
        // rather than the layout.
        defaultTitleGravity = titleView.getGravity();
        setLeftRounding(iconView);
    }

    @Click(R.id.avatar)
    public void onAvatarClick() {
        super.openUserProfile();
    }

    @Click(R.id.container)
    public void onContentClick() {
        openMsgUrl();
    }

    @LongClick(R.id.container)
    public void onContentLongClick() {
        notifyMsgLongClick();
    }
}
