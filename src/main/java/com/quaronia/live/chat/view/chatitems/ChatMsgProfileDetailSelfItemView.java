/*
 * Shows a profile-detail chat message sent by the current user. The main avatar is the current
 * user, a second avatar comes from the message's pic_uri, the title fills the name line and the
 * content fills an optional detail line. Avatar taps open the user profile, container taps open
 * the message URL and long presses notify the long-click handler, all through BaseChatMsgItemView
 * helpers.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558562)
public class ChatMsgProfileDetailSelfItemView extends BaseChatMsgItemView {
    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131363710)
    public BaseAvatarView subAvatarView;

    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131364958)
    public TextView nameView;
    @ViewById(2131364909)
    public TextView detailView;

    public ChatMsgProfileDetailSelfItemView(Context context) {
        super(context);
    }

    /**
     * Supplies the time TextView to BaseChatMsgItemView.
     */
    @Override
    public TextView getTimeView() {
        return timeView;
    }

    @Override
    public void bindContent() {
        // reset runs before setData on every bind, so each bind starts from the avatar view's
        // reset state.
        avatarView.reset();
        avatarView.setData(Me.getCurrentUser());
        User subAvatar = new User();
        // pic_uri is read as "avatar;verified": "a;b" gives avatar "a" and verified "b". "a;"
        // splits to one part because String.split drops trailing empty strings, and any count
        // other than two leaves subAvatarView as it was.
        String[] dataList = msg.getPic_uri().split(";");

        // Exceptions from parsing or setData are printed and swallowed, so the name and detail
        // lines below are still bound.
        try {
            if (dataList.length == 2) {
                subAvatar.avatar = Uri.parse(dataList[0]).toString();
                subAvatar.verified = dataList[1];
                this.subAvatarView.setData(subAvatar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameView.setText(msg.getTitle());
        // Both branches set visibility, so a view bound earlier to content does not keep showing
        // the detail line for an empty one.
        if (TextUtils.isEmpty(msg.getContent())) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setText(msg.getContent());
            detailView.setVisibility(View.VISIBLE);
        }
    }

    @Click(2131361956)
    public void onAvatarClick() {
        openUserProfile();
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
