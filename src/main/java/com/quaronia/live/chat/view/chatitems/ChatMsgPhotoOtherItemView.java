/*
 * Renders a photo message from another user. bindContent builds a temporary User from the sender
 * fields on the message and shows it in the avatar, then loads the photo URL and starts or stops
 * the indicator animation based on the send status. Tapping the photo posts a ShowChatPhotoEvent
 * on the default EventBus with the photo URI. Long-pressing it raises the message long-click
 * notification.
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
import com.quaronia.live.chat.event.ShowChatPhotoEvent;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(2131558560)
public class ChatMsgPhotoOtherItemView extends BaseChatMsgItemView {

    @ViewById(2131361956)
    public BaseAvatarView avatarView;
    @ViewById(2131362671)
    public RemoteDraweeView photoView;
    @ViewById(2131364953)
    public TextView timeView;
    @ViewById(2131362897)
    public ImageView playIndicator;

    public ChatMsgPhotoOtherItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    @Override
    public void bindContent() {
        // The avatar is fed a User assembled only from the id, avatar URL, verified value and VIP
        // medal carried on the message, not a full profile.
        User user = new User();
        user.setUid(msg.getSenderId());
        user.avatar = msg.getFriendUrl();
        user.verified = msg.getVerified();
        user.vipMedal = msg.getVipMedal();
        this.avatarView.reset();
        this.avatarView.setData(user);
        this.photoView.setUri(Uri.parse(this.msg.getPhotoUrl()));
        // Status 1 starts and shows the indicator, and any other value stops and hides it. The
        // indicator's drawable must be an AnimationDrawable, or these casts throw
        // ClassCastException.
        if (1 == this.msg.getSendStatus()) {
            ((AnimationDrawable) this.playIndicator.getDrawable()).start();
            this.playIndicator.setVisibility(View.VISIBLE);
        } else {
            ((AnimationDrawable) this.playIndicator.getDrawable()).stop();
            this.playIndicator.setVisibility(View.GONE);
        }
    }

    @Click(2131361956)
    public void onAvatarClick() {
        openUserProfile();
    }

    @Click(2131362671)
    public void onPhotoClick() {
        // An empty or null URL posts nothing, so tapping a photo without a URL does nothing.
        if (!TextUtils.isEmpty(this.msg.getPhotoUrl())) {
            EventBus.getDefault().post(new ShowChatPhotoEvent(Uri.parse(this.msg.getPhotoUrl())));
        }
    }

    @LongClick(2131362671)
    public void onPhotoLongClick() {
        notifyMsgLongClick();
    }

}
