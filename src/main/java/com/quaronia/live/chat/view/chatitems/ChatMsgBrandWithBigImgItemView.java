/*
 * Renders one chat row for a brand message with a large picture: an avatar, an optional official
 * badge, a top-rounded image, text and a time label. bindContent reads the inherited msg and fills
 * each child view, resetting the avatar first and setting the badge, image and text on both
 * branches of each check. A tap on the avatar opens the sender's profile. A tap on the container
 * goes to the base class's URL handling, and a long press on it goes to its long-click handling.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_chat_item_brandwithbigimg)
public class ChatMsgBrandWithBigImgItemView extends BaseChatMsgItemView {

    @ViewById(R.id.avatar)
    public BaseAvatarView avatarView;
    @ViewById(R.id.iv_img)
    public RemoteDraweeView imageView;
    @ViewById(R.id.tv_content)
    public NiceEmojiTextView contentView;
    @ViewById(R.id.tv_time)
    public TextView timeView;

    @ViewById(R.id.iv_brand_official)
    public ImageView badgeView;

    public ChatMsgBrandWithBigImgItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        avatarView.reset();
        avatarView.setData(Me.getCurrentUser());
        // The title carries a number here, not display text. The badge shows only when the title
        // parses to 1, and an empty title hides it.
        if (!TextUtils.isEmpty(msg.getTitle()) && Integer.valueOf(msg.getTitle()) == 1) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msg.getPic_uri())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setUri(Uri.parse(msg.getPic_uri()));
        } else {
            // With no picture URI the image goes INVISIBLE rather than GONE, so it keeps its
            // layout space. The badge above uses GONE, which frees its space.
            imageView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(msg.getContent())) {
            contentView.setText(msg.getContent());
        } else {
            contentView.setText("");
        }
        // The avatar is rebuilt from the sender fields on the message: id, friend URL and verified
        // flag. This second setData replaces the current-user data set at the top.
        User u = new User();
        u.setUid(msg.getSenderId());
        u.avatar = msg.getFriendUrl();
        u.verified = msg.getVerified();
        avatarView.setData(u);

    }

    @Override
    public TextView getTimeView() {
        return timeView;
    }

    /**
     * Runs only once the views are bound, so imageView is set before its top corners are rounded.
     */
    @AfterViews
    public void applyTopRounding() {
        setTopRounding(imageView);
    }

    @Click(R.id.avatar)
    public void onAvatarClick() {
        openUserProfile();
    }

    @Click(R.id.container)
    public void onContentClick() {
        openMsgUrl();
    }

    /**
     * A long press on the same container reports the message to the base class instead of opening
     * its URL.
     */
    @LongClick(R.id.container)
    public void onContentLongClick() {
        notifyMsgLongClick();
    }
}
