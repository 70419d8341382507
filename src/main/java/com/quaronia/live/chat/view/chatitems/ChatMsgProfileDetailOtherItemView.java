/*
 * Renders a profile-detail card from another user. The sender's avatar is built from message
 * fields. A second avatar is parsed from pic_uri as "url;verified". The title and optional
 * description fill the text views. Clicking the sender avatar opens a profile, and clicking or
 * long-pressing the bubble view opens the message URL or raises the long-click notification.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558563)
public class ChatMsgProfileDetailOtherItemView extends BaseChatMsgItemView {

    @ViewById(2131361956)
    public BaseAvatarView avatarView;
    @ViewById(2131363710)
    public BaseAvatarView otherAvatarView;
    @ViewById(2131364953)
    public TextView timeView;
    @ViewById(2131364958)
    public TextView nameText;
    @ViewById(2131364909)
    public TextView subText;

    public ChatMsgProfileDetailOtherItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    @Override
    public void bindContent() {
        // The sender avatar gets a User built only from the id, avatar URL, verified value and VIP
        // medal on the message.
        User user = new User();
        user.setUid(msg.getSenderId());
        user.avatar = msg.getFriendUrl();
        user.verified = msg.getVerified();
        user.vipMedal = msg.getVipMedal();
        this.avatarView.setData(user);
        User user1 = new User();
        // the extra field holds "avatarUrl;verified"
        String[] args = this.msg.getPic_uri().split(";");
        try {
            // Only exactly two parts are used. "a;b" sets avatar "a" and verified "b". "a;b;c" has
            // three parts and is skipped. "a;" splits to just ["a"] because split drops trailing
            // empty strings, so it is skipped too.
            if (args.length == 2) {
                user1.avatar = Uri.parse(args[0]).toString();
                user1.verified = args[1];
                this.otherAvatarView.setData(user1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title is set unconditionally, while the description below is hidden when empty.
        nameText.setText(msg.getTitle());
        if (TextUtils.isEmpty(msg.getEx_desc())) {
            subText.setVisibility(View.GONE);
        } else {
            subText.setText(this.msg.getEx_desc());
            subText.setVisibility(View.VISIBLE);
        }
    }

    @Click(2131361956)
    public void onAvatarClick() {
        openUserProfile();
    }

    /**
     * The bubble has no field here. The annotation binds these handlers to its id directly.
     */
    @Click(2131362235)
    public void onBubbleClick() {
        openMsgUrl();
    }

    @LongClick(2131362235)
    public void onBubbleLongClick() {
        notifyMsgLongClick();
    }
}
