/*
 * Shows an emoticon the current user sent, with their own avatar, a send-status icon and a time
 * label. bindContent resolves the image from the message's emoticon JSON and the local lookup,
 * then sets the status icon from the send status. A tap on the avatar opens a profile, and a long
 * press on the emoticon notifies the base class.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatEmoticonManager;
import unnamed.CrashReporter;

@EViewGroup(R.layout.view_chat_item_emoticon_self)
public class ChatMsgEmoticonSelfItemView extends BaseChatMsgItemView {

    @ViewById(R.id.avatar)
    public BaseAvatarView avatarView;
    @ViewById(R.id.iv_emoticon)
    public RemoteDraweeView emoticonImage;
    @ViewById(R.id.view_status)
    public ImageView statusIcon;
    @ViewById(R.id.tv_time)
    public TextView timeView;


    public ChatMsgEmoticonSelfItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        // The avatar always shows the current user here, not sender fields from the message.
        avatarView.reset();
        avatarView.setData(Me.getCurrentUser());
        try {
            JSONObject jsonObject = new JSONObject(msg.getEmoticon());
            // Without an "id" key in the JSON, no image is loaded.
            if (jsonObject.has("id")) {
                ChatEmoticon emoticon =
                        ChatEmoticonManager.getInstance()
                                .getEmoticonById(jsonObject.optLong("id"));
                // A lookup entry with etId 0 falls back to the JSON's img_url; any other etId
                // loads the entry's fileRaw.
                if (emoticon.etId == 0L) {
                    emoticonImage.loadUri(Uri.parse(jsonObject.optString("img_url")), true);
                } else {
                    emoticonImage.loadUri(Uri.parse(emoticon.fileRaw), true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }


        // Runs after the try block, so the status icon is set even when the emoticon fails to
        // load. Status 4 shows icon_msg_fail, and any other value hides the icon with GONE.
        if (4 == msg.getSendStatus()) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.icon_msg_fail);
        } else {
            statusIcon.setVisibility(View.GONE);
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
    public void onEmoticonLongClick() {
        notifyMsgLongClick();
    }
}
