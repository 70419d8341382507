/*
 * Renders a photo message sent by the current user. bindContent shows the user from Me in the
 * avatar and loads the photo URI. It toggles the indicator animation for send status 1 and shows a
 * status icon only for send status 4. Taps on the photo post a ShowChatPhotoEvent when a URL
 * exists. Long presses raise the message long-click notification, and avatar taps go to the
 * inherited profile helper.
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
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(2131558561)
public class ChatMsgPhotoSelfItemView extends BaseChatMsgItemView {

    @ViewById(2131361956)
    public BaseAvatarView avatarView;
    @ViewById(2131362671)
    public RemoteDraweeView photoView;
    @ViewById(2131364953)
    public TextView timeView;
    @ViewById(2131362897)
    public ImageView playIndicator;
    @ViewById(2131362720)
    public ImageView statusIcon;

    public ChatMsgPhotoSelfItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    @Override
    public void bindContent() {
        this.avatarView.reset();
        // The avatar always shows the signed-in user, never data from the message.
        this.avatarView.setData(Me.getCurrentUser());
        Uri uri = Uri.parse(this.msg.getPhotoUrl());
        this.photoView.loadUri(uri, true);
        // Status 1 runs and shows the indicator, while every other status stops and hides it. The
        // casts require an AnimationDrawable.
        if (1 == this.msg.getSendStatus()) {
            ((AnimationDrawable) this.playIndicator.getDrawable()).start();
            this.playIndicator.setVisibility(View.VISIBLE);
        } else {
            ((AnimationDrawable) this.playIndicator.getDrawable()).stop();
            this.playIndicator.setVisibility(View.GONE);
        }
        // Independent of the check above: status 4 shows the status icon with a fixed drawable,
        // and any other status hides it. For example, status 1 gives a running indicator and no
        // icon.
        if (4 == this.msg.getSendStatus()) {
            this.statusIcon.setVisibility(View.VISIBLE);
            this.statusIcon.setImageResource(2131231186);
        } else {
            this.statusIcon.setVisibility(View.GONE);
        }
    }

    @Click(2131361956)
    public void onAvatarClick() {
        openUserProfile();
    }

    @Click(2131362671)
    public void onPhotoClick() {
        // Posts the viewer event only for a non-empty URL.
        if (!TextUtils.isEmpty(this.msg.getPhotoUrl())) {
            EventBus.getDefault().post(new ShowChatPhotoEvent(Uri.parse(this.msg.getPhotoUrl())));
        }
    }

    @LongClick(2131362671)
    public void onPhotoLongClick() {
        notifyMsgLongClick();
    }

}
