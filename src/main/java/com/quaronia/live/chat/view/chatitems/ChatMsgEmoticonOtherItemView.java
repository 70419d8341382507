/*
 * Shows an emoticon sent by another user, with their avatar and a time label. bindContent builds a
 * User from the message's sender fields for the avatar, then parses the message's emoticon JSON
 * and loads one image. A tap on the avatar opens the profile, and a long press on the emoticon
 * image notifies the base class.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.ChatEmoticonManager;

@EViewGroup(R.layout.view_chat_item_emoticon_other)
public class ChatMsgEmoticonOtherItemView extends BaseChatMsgItemView {

    @ViewById(R.id.avatar)
    public BaseAvatarView avatarView;
    @ViewById(R.id.iv_emoticon)
    public RemoteDraweeView emoticonImage;
    @ViewById(R.id.tv_time)
    public TextView timeView;


    public ChatMsgEmoticonOtherItemView(Context context) {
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
        try {
            // getEmoticon must hold a JSON object. Without an "id" key, nothing is loaded.
            JSONObject jsonObject = new JSONObject(msg.getEmoticon());
            if (jsonObject.has("id")) {
                ChatEmoticon emoticon =
                        ChatEmoticonManager.getInstance()
                                .getEmoticonById(jsonObject.optLong("id"));
                // When the local lookup gives an entry whose etId is 0, the image comes from the
                // JSON's img_url; otherwise it comes from the entry's fileRaw. For example,
                // {"id":5} with a lookup returning etId 7 loads that entry's fileRaw.
                if (emoticon.etId == 0L) {
                    emoticonImage.loadUri(Uri.parse(jsonObject.optString("img_url")), true);
                } else {
                    emoticonImage.loadUri(Uri.parse(emoticon.fileRaw), true);
                }
            }
        } catch (Exception e) {
            // Any failure here is only printed and no image load is attempted. The avatar is
            // already bound by then.
            e.printStackTrace();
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

    @LongClick(R.id.iv_emoticon)
    public void onEmoticonLongClick(@SuppressWarnings("unused") View v) {
        notifyMsgLongClick();
    }
}
