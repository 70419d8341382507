/*
 * Renders a chat row from another user that shows a title and up to three images. The avatar is
 * built from sender fields stored on the message itself. Clicking the container opens the message
 * URL, long-pressing it notifies the long-click handler, and clicking the avatar opens the
 * profile. A separate blank area has a click handler that does nothing.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558570)
public class ChatMsgTagDetailOtherItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131364186)
    public LinkAitTextView messageView;

    @ViewById(2131362640)
    public RemoteDraweeView imageFirst;

    @ViewById(2131362641)
    public RemoteDraweeView imageSecond;

    @ViewById(2131362642)
    public RemoteDraweeView imageThird;

    @ViewById(2131362082)
    public ImageView iconView;

    @Override
    public void bindContent() {
        // A new User is assembled from the message's sender id, friend URL, verified flag and VIP
        // medal, so the avatar shows only what the message carries.
        User user = new User();
        user.setUid(this.msg.getSenderId());
        user.avatar = this.msg.getFriendUrl();
        user.verified = this.msg.getVerified();
        user.vipMedal = this.msg.getVipMedal();
        // The avatar is reset before new data is set.
        this.avatarView.reset();
        this.avatarView.setData(user);
        // An empty display text clears the message view.
        if (!TextUtils.isEmpty(msg.getTitle())) {
            this.messageView.setContentText(msg.getTitle());
        } else {
            this.messageView.setContentText("");
        }

        // picUrls is a ';'-separated list. "a;b;c;d" fills three slots and drops d, "a;b" fills
        // two, and "a;" splits to one element because trailing empty parts are dropped. Slots
        // without a URL are hidden.
        imageFirst.setVisibility(View.INVISIBLE);
        imageSecond.setVisibility(View.INVISIBLE);
        imageThird.setVisibility(View.INVISIBLE);
        // With an empty ex_desc, all three slots stay invisible. With "u1;u2;u3", the split gives
        // three parts, and all three URIs are set and shown.
        if (!TextUtils.isEmpty(this.msg.getEx_desc())) {
            String[] res = this.msg.getEx_desc().split(";");
            if (res.length >= 3) {
                imageFirst.setUri(Uri.parse(res[0]));
                imageSecond.setUri(Uri.parse(res[1]));
                imageThird.setUri(Uri.parse(res[2]));
                imageThird.setVisibility(View.VISIBLE);
            } else if (res.length == 2) {
                imageFirst.setUri(Uri.parse(res[0]));
                imageSecond.setUri(Uri.parse(res[1]));
            } else if (res.length == 1) {
                imageFirst.setUri(Uri.parse(res[0]));
            }
            // The first slot is shown whenever ex_desc is non-empty. The second is shown only when
            // there are two or more parts, and the third was made visible in the three-part branch
            // above.
            imageFirst.setVisibility(View.VISIBLE);
            if (res.length >= 2) {
                imageSecond.setVisibility(View.VISIBLE);
            }
        }
    }

    public ChatMsgTagDetailOtherItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    @Click(2131361956)
    public void onAvatarClick() {
        this.openUserProfile();
    }

    @Click(2131362235)
    public void onContainerClick() {
        this.openMsgUrl();
    }

    /**
     * The handler is empty, but because a click listener is attached, the blank area is clickable
     * and consumes taps on it without any action.
     */
    @Click(2131362670)
    public void onBlankClick() {

    }

    @LongClick(2131362235)
    public void onContainerLongClick() {
        this.notifyMsgLongClick();
    }
}
