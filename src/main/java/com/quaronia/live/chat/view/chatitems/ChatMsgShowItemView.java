/*
 * Renders a "show" chat message: a picture from pic_uri plus a tag view placed in a container at a
 * horizontal offset derived from pic_x, carrying an avatar. A tap opens ChatMsgViewer's detail
 * view with the same content, position and picture; a long press notifies the long-click handler.
 * Binding and tapping choose the avatar by the same test, comparing the sender id with the current
 * user's uid.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.chat.view.ChatMessageImageView;
import com.quaronia.live.data.enumerable.User;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.ChatMsgViewer;
import unnamed.DensityUtils;
import unnamed.UserManager;

@EViewGroup(2131558566)
public class ChatMsgShowItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131362664)
    public ChatMessageImageView imageView;

    @ViewById(2131362151)
    public RelativeLayout contentContainer;

    public ChatMsgShowItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return timeView;
    }

    @Override
    public void bindContent() {
        imageView.setUri(Uri.parse(msg.getPic_uri()));
        // The container is emptied on each bind so tag views from earlier binds do not pile up.
        contentContainer.removeAllViews();
        Context context = getContext();
        int height = DensityUtils.dp2px(92f);
        int screenWidth = DensityUtils.getScreenWidth();
        double threshold = DensityUtils.dp2px(130f);
        double baseWidth = DensityUtils.dp2px(20f);
        // pic_x is treated as a fraction of 300 and scaled to the screen width.
        double stretch = msg.getPic_x() / 300.0;
        double containerWidth = stretch * screenWidth;
        // horizontal offset of the tag view, kept inside the screen
        if (containerWidth + height > screenWidth) {
            containerWidth = Math.max(0, screenWidth - threshold);
        } else {
            containerWidth = Math.max(0, containerWidth - threshold / 2
                    + baseWidth);
        }
        // The double offset is truncated to int when passed on.
        View view = ChatMsgViewer.createTagView(context, msg.getContent(), msg.getPic_x(),
                msg.getPic_y(), (int) containerWidth);
        // The cast expects the view with this id inside the tag view to be a SquareDraweeView; its
        // uri is set after the tag view is added.
        RemoteDraweeView avatarImage = (SquareDraweeView) view
                .findViewById(2131362643);
        contentContainer.addView(view);

        User user = UserManager.getInstance().getCurrentUser();
        // Own messages show the current user's avatar, others show the friend URL stored in the
        // message.
        if (msg.getSenderId() == user.uid) {
            avatarImage.setUri(Uri.parse(user.avatar));
        } else {
            avatarImage.setUri(Uri.parse(msg.getFriendUrl()));
        }
    }

    @Click(2131362664)
    public void onImageClick() {
        ChatMsgData.Msg msg = this.msg;
        User user = UserManager.getInstance().getCurrentUser();
        if (msg.getSenderId() == user.uid) {
            // The avatar passed depends on the sender the same way as in bindContent, so the
            // detail view matches the bound item.
            ChatMsgViewer.showDetail(getContext(), msg.getContent(), msg
                    .getPic_x(), msg.getPic_y(), user.avatar, msg.getPic_uri());
        } else {
            ChatMsgViewer.showDetail(getContext(), msg.getContent(), msg
                    .getPic_x(), msg.getPic_y(), msg.getFriendUrl(), msg.getPic_uri());
        }
    }

    @LongClick(2131362664)
    public void onImageLongClick() {
        notifyMsgLongClick();
    }
}
