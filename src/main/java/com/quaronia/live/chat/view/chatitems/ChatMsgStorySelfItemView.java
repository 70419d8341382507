/*
 * Renders a chat row for a story that the signed-in user shared. The avatar always shows the
 * current user. The picture shows either the story image or a bundled expired placeholder, and the
 * caption is chosen from the message's share-extra JSON by its sub_type. Tapping the picture opens
 * the message URL and then logs an analytics event carrying the story id. Long-pressing the
 * picture notifies the long-click handler, and tapping the avatar opens the profile. bindContent
 * needs the view fields to be bound first.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

import unnamed.ImageUtils2;
import unnamed.ShareExtraHelpers;

@EViewGroup(2131558568)
public class ChatMsgStorySelfItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;
    @ViewById(2131361956)
    public BaseAvatarView avatarView;
    @ViewById(2131362671)
    public RemoteDraweeView storyImage;
    @ViewById(2131362897)
    public ImageView iconView;
    @ViewById(2131365046)
    public RelativeLayout expiredLayout;
    @ViewById(2131364400)
    public TextView contentView;

    @Override
    public void bindContent() {
        this.avatarView.reset();
        this.avatarView.setData(Me.getCurrentUser());
        // isExpired is evaluated twice on the same message: once to pick the image source and once
        // to set the overlay. An expired story therefore shows both the placeholder and the
        // expired layout, and a live one shows neither.
        if (!ShareExtraHelpers.isExpired(this.msg)) {
            this.storyImage.setUri(Uri.parse(this.msg.getPic_uri()));
        } else {
            this.storyImage.setUri(ImageUtils2.getAssetUri("ui/bmp_chat_story_expired.png"));
        }
        this.expiredLayout.setVisibility(ShareExtraHelpers.isExpired(this.msg) ? View.VISIBLE : View.GONE);

        // "story_share" formats a string resource with display5.name, "story" uses a fixed string,
        // and any other sub_type shows display5.content. If a key or object is absent, org.json
        // throws JSONException, which is caught here, and contentView keeps its previous text.
        try {
            String sub_type = this.msg.getShareExtra().getString("sub_type");
            String result = "";
            if ("story_share".equals(sub_type)) {
                String liveName = this.msg.getShareExtra().getJSONObject("display5").getString("name");
                result = String.format(this.getContext().getResources().getString(2131822404), liveName);
            } else if ("story".equals(sub_type)) {
                result = this.getContext().getResources().getString(2131820890);
            } else {
                result = this.msg.getShareExtra().getJSONObject("display5").getString("content");
            }
            contentView.setText(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void logStoryTap() {
        Context context = this.getContext();
        // With no context, no event is sent.
        if (context == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The id returned by parseLinkId is turned into a string with String.valueOf and sent
        // under "Story_Id" with the event "Story_Tapped_In_Chat".
        params.put("Story_Id", String.valueOf(ShareExtraHelpers.parseLinkId(msg)));
        NiceLogAgent.onActionDelayEventByWorker(context, "Story_Tapped_In_Chat", params);
    }

    @Click(2131362671)
    public void onStoryClick() {
        // The URL is opened before the tap is logged.
        this.openMsgUrl();
        logStoryTap();
    }

    public ChatMsgStorySelfItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

    /**
     * Runs once the view fields are assigned, so storyImage is available when its top corners are
     * rounded.
     */
    @AfterViews
    public void applyTopRounding() {
        BaseChatMsgItemView.setTopRounding(this.storyImage);
    }

    @Click(2131361956)
    public void onAvatarClick() {
        super.openUserProfile();
    }

    @LongClick(2131362671)
    public void onStoryLongClick() {
        this.notifyMsgLongClick();
    }
}
