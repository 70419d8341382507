/*
 * Renders a hail message sent by the current user. The annotated fields are filled from the layout
 * by id. bindContent copies the message's content, picture and optional extra description and icon
 * into those fields. The avatar shows the signed-in user from UserManager rather than data from
 * the message. The extra row shows only the parts that are present and is hidden entirely when
 * both are empty. Avatar clicks and content long presses go to inherited helpers.
 */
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
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.UserManager;

@EViewGroup(2131558558)
public class ChatMsgHailSelfItemView extends BaseChatMsgItemView {

    @ViewById(2131364905)
    public NiceEmojiTextView contentText;
    @ViewById(2131361956)
    public BaseAvatarView avatarView;
    @ViewById(2131362671)
    public SquareDraweeView photoView;
    @ViewById(2131364953)
    public TextView timeView;
    @ViewById(2131362245)
    public RelativeLayout containerLayout;
    @ViewById(2131362414)
    public NiceEmojiTextView subText;
    @ViewById(2131362413)
    public RemoteDraweeView imageView;
    @ViewById(2131362412)
    public LinearLayout extraLayout;

    public ChatMsgHailSelfItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    @Override
    public void bindContent() {
        this.contentText.setText(this.msg.getContent());
        this.photoView.setUri(Uri.parse(this.msg.getPic_uri()));
        // Cleared before new data is set so nothing from an earlier bind carries over into this
        // message's avatar.
        this.avatarView.reset();
        this.avatarView.setData(UserManager.getInstance().getCurrentUser());
        // Each extra part is toggled on its own. With ex_desc "x" and an empty ex_icon, the text
        // shows, the icon is gone, and the row below stays visible.
        if (TextUtils.isEmpty(this.msg.getEx_desc())) {
            subText.setVisibility(View.GONE);
        } else {
            subText.setVisibility(View.VISIBLE);
            subText.setText(this.msg.getEx_desc());
        }
        if (TextUtils.isEmpty(this.msg.getEx_icon())) {
            this.imageView.setVisibility(View.GONE);
        } else {
            this.imageView.setVisibility(View.VISIBLE);
            this.imageView.setUri(Uri.parse(this.msg.getEx_icon()));
        }
        // The whole extra row is hidden only when both checks above hid their child, so it never
        // shows as an empty row.
        if (TextUtils.isEmpty(this.msg.getEx_desc()) && TextUtils.isEmpty(this.msg.getEx_icon())) {
            this.extraLayout.setVisibility(View.GONE);
        } else {
            this.extraLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void logBrandCardTap(String traceId, ChatMsgData.Msg msg) {

    }

    /**
     * The annotation binds this to clicks on the avatar view's id.
     */
    @Click(2131361956)
    public void onAvatarClick() {
        openUserProfile();
    }

    /**
     * A long press on the content text raises the shared message long-click notification.
     */
    @LongClick(2131364905)
    public void onContentLongClick() {
        notifyMsgLongClick();
    }
}
