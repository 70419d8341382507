/*
 * Shows a story shared into chat by the other side. It shows an avatar built from the message's
 * own fields and the story picture, or an expired placeholder with an overlay. A title is chosen
 * by the share payload's sub_type. Tapping the avatar opens the profile, tapping the picture opens
 * the message URL and logs an analytics event, and a long press on the picture notifies the
 * long-click handler.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageUtils2;
import unnamed.ShareExtraHelpers;

@EViewGroup(2131558567)
public class ChatMsgStoryOtherItemView extends BaseChatMsgItemView {
    @ViewById(2131364953)
    public TextView timeView;

    @ViewById(2131361956)
    public BaseAvatarView avatarView;

    @ViewById(2131362671)
    public RemoteDraweeView imageView;

    @ViewById(2131362897)
    public ImageView playIconView;

    @ViewById(2131365046)
    public RelativeLayout overlayLayout;

    @ViewById(2131364400)
    public TextView titleView;

    public ChatMsgStoryOtherItemView(Context context) {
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
        // The avatar user is built from the user id, friend URL, verified flag and VIP medal
        // carried by the message, not from a stored user.
        User user = new User();
        user.setUid(msg.getUserId());
        user.avatar = msg.getFriendUrl();
        user.verified = msg.getVerified();
        user.vipMedal = msg.getVipMedal();
        avatarView.reset();
        avatarView.setData(user);

        // Expired stories show a bundled asset image instead of pic_uri and make the overlay
        // visible; isExpired is evaluated once for each of the two decisions.
        if (!ShareExtraHelpers.isExpired(msg)) {
            imageView.setUri(Uri.parse(msg.getPic_uri()));
        } else {
            imageView.setUri(ImageUtils2.getAssetUri("ui/bmp_chat_story_expired.png"));
        }
        overlayLayout.setVisibility(ShareExtraHelpers.isExpired(msg) ? View.VISIBLE : View.GONE);
        try {
            // getString throws JSONException when sub_type is absent, which skips the title update
            // below.
            String subType = msg.getShareExtra().getString("sub_type");

            String title;
            // "story_share" formats display5.name into a string resource template, "story" uses a
            // fixed string resource, and any other sub_type shows display5.content as it is.
            if ("story_share".equals(subType)) {
                String shareTitle = msg.getShareExtra().getJSONObject("display5").getString("name");
                Resources resources = getContext().getResources();
                String template = resources.getString(2131822404);

                title = String.format(template, shareTitle);
            } else if ("story".equals(subType)) {
                Resources resources = getContext().getResources();
                title = resources.getString(2131820889);
            } else {
                JSONObject display5 = msg.getShareExtra().getJSONObject("display5");
                title = display5.getString("content");
            }
            titleView.setText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a Story_Tapped_In_Chat event with the story's link id as Story_Id; with no context
     * it sends nothing.
     */
    public final void logStoryTapped() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Map<String, String> args = new HashMap<>();
        args.put("Story_Id", String.valueOf(ShareExtraHelpers.parseLinkId(msg)));
        NiceLogAgent.onActionDelayEventByWorker(context, "Story_Tapped_In_Chat", args);
    }

    @Click(2131361956)
    public void onAvatarClick() {
        super.openUserProfile();
    }

    @Click(2131362671)
    public void onImageClick() {
        // The message URL is opened before the tap is logged.
        openMsgUrl();
        logStoryTapped();
    }

    @LongClick(2131362671)
    public void onImageLongClick() {
        notifyMsgLongClick();
    }
}
