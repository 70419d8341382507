/*
 * Shows a GIF another user sent, with their avatar, an animated indicator icon and a time label.
 * bindContent builds the avatar from the message's sender fields, loads the GIF URI when one is
 * present and starts or stops the indicator according to the send status. A tap on the avatar
 * opens the sender's profile.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_chat_item_gif_other)
public class ChatMsgGifOtherItemView extends BaseChatMsgItemView {

    @ViewById(R.id.avatar)
    public BaseAvatarView avatarView;
    @ViewById(R.id.img_gif)
    public RemoteDraweeView gifImage;
    @ViewById(R.id.iv_gif_icon)
    public ImageView animationView;
    @ViewById(R.id.tv_time)
    public TextView timeView;


    public ChatMsgGifOtherItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        User u = new User();
        u.setUid(msg.getSenderId());
        u.avatar = msg.getFriendUrl();
        u.verified = msg.getVerified();
        u.vipMedal = msg.getVipMedal();
        avatarView.reset();
        avatarView.setData(u);
        // An empty GIF string skips loading, so no new URI is given to the view.
        if (!TextUtils.isEmpty(msg.getGif())) {
            gifImage.loadUri(Uri.parse(msg.getGif()), true);
        }
        // Only send status 1 starts the indicator and shows it; any other value stops it and hides
        // it with GONE. The cast requires the icon's drawable to be an AnimationDrawable.
        if (1 == msg.getSendStatus()) {
            ((AnimationDrawable) animationView.getDrawable()).start();
            animationView.setVisibility(View.VISIBLE);
        } else {
            ((AnimationDrawable) animationView.getDrawable()).stop();
            // The animation is stopped as well as hidden, so it does not keep running while GONE.
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public TextView getTimeView() {
        return timeView;
    }

    @Click(R.id.avatar)
    public void onAvatarClick() {
        super.openUserProfile();
    }
}
