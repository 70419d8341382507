package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 他人发的招呼消息
 */
@EViewGroup(2131558557)
public class ChatMsgHailOtherItemView extends BaseChatMsgItemView {

    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131364905)
    public NiceEmojiTextView contentView;

    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131362413)
    public RemoteDraweeView photoView;

    /**
     * Shown only when getEx_desc() is not empty.
     */
    @ViewById(2131362414)
    public NiceEmojiTextView extraTextView;

    @ViewById(2131362671)
    public SquareDraweeView thumbView;

    @ViewById(2131362245)
    public RelativeLayout rootLayout;

    /**
     * Holds the extra section and is hidden only when both the description and the icon are empty.
     */
    @ViewById(2131362412)
    public LinearLayout contentLayout;

    public ChatMsgHailOtherItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return timeView;
    }

    @Override
    public void bindContent() {
        contentView.setText(msg.getContent());
        // The thumbnail is set from getPic_uri() with no empty check, unlike the extra icon below.
        thumbView.setUri(Uri.parse(msg.getPic_uri()));

        // The avatar takes the sender's id, avatar URL, verified flag and VIP medal straight from
        // the message.
        User user = new User();
        user.setUid(msg.getSenderId());
        user.avatar = msg.getFriendUrl();
        user.verified = msg.getVerified();
        user.vipMedal = msg.getVipMedal();
        avatarView.reset();
        avatarView.setData(user);

        // Visibility is set in both branches so a reused row does not keep text from an earlier
        // message.
        if (!TextUtils.isEmpty(msg.getEx_desc())) {
            extraTextView.setVisibility(View.VISIBLE);
            extraTextView.setText(msg.getEx_desc());
        } else {
            extraTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(msg.getEx_icon())) {
            photoView.setVisibility(View.VISIBLE);
            photoView.setUri(Uri.parse(msg.getEx_icon()));
        } else {
            photoView.setVisibility(View.GONE);
        }

        // The container is visible if either part is present. For example, a description with no
        // icon shows the container and text but hides the photo. When both are empty, the
        // container is hidden as well.
        if (!TextUtils.isEmpty(msg.getEx_desc()) || !TextUtils.isEmpty(msg.getEx_icon())) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void logBrandCardTap(String s, ChatMsgData.Msg msg) {}

    @Click(2131361956)
    public void onAvatarClick() {
        openUserProfile();
    }

    /**
     * The long press is bound to the content text view, not to the whole row.
     */
    @LongClick(2131364905)
    public void onEmojiLongClick() {
        notifyMsgLongClick();
    }
}
