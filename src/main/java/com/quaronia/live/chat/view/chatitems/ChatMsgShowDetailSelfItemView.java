/*
 * Shows a show-detail chat message sent by the current user. It shows the current user's avatar, a
 * picture from pic_uri with rounded top corners, the content text, and an expand icon whose
 * visibility depends on the title. Taps and long presses go to the BaseChatMsgItemView helpers for
 * opening the profile, opening the message URL and reporting the long press.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558565)
public class ChatMsgShowDetailSelfItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131362670)
    public RemoteDraweeView imageView;

    @ViewById(2131364909)
    public LinkAitTextView contentView;

    @ViewById(2131364053)
    public ImageView expandIconView;

    public ChatMsgShowDetailSelfItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return timeView;
    }

    @AfterViews
    public void setupRounding() {
        setTopRounding(imageView);
    }

    public void bindContent() {
        avatarView.reset();
        avatarView.setData(Me.getCurrentUser());
        // Cleared first because setContentText is only called for non-empty content; otherwise
        // text from an earlier bind would remain.
        contentView.setText("");
        // The title holds a number: "1" or "01" shows the expand icon, any other number or an
        // empty title hides it. Non-numeric text makes Integer.valueOf throw NumberFormatException
        // out of bindContent.
        if (!TextUtils.isEmpty(msg.getTitle()) && Integer.valueOf(msg.getTitle()).intValue() == 1) {
            expandIconView.setVisibility(View.VISIBLE);
        } else {
            expandIconView.setVisibility(View.GONE);
        }
        // An empty pic_uri leaves the image view's current uri as it is.
        if (!TextUtils.isEmpty(msg.getPic_uri())) {
            imageView.setUri(Uri.parse(msg.getPic_uri()));
        }
        if (!TextUtils.isEmpty(msg.getContent())) {
            contentView.setContentText(msg.getContent());
        }
    }

    @Click(2131361956)
    public void onAvatarClick() {
        super.openUserProfile();
    }

    @Click(2131362235)
    public void onContainerClick() {
        openMsgUrl();
    }

    @LongClick(2131362235)
    public void onContainerLongClick() {
        notifyMsgLongClick();
    }
}
