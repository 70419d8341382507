/*
 * Renders one recommended-user card in the tag detail list. updateViews takes a HotUserData, fills
 * the name, follower count and avatar, and loads the first image of the user's first show into the
 * card. Tapping the avatar area logs an event and routes to the user's page. Tapping the card logs
 * an event and passes the user's uid, name and module id to the OnTalentClickListener set through
 * setListener. Events are sent only when the view's context is a TagDetailActivity, which also
 * supplies the tag name and id.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagdetail.activity.TagDetailActivity;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.HotUserData;
import unnamed.Router;
import unnamed.ScaleTypes;

@EViewGroup(R.layout.tag_hot_user_item_view)
public class TagHotUserItemView extends BaseItemView {

    public interface OnTalentClickListener {
        void onTalentClick(long memberId, String userName, String moduleId);
    }

    @ViewById(R.id.image_view)
    public RemoteDraweeView cardView;

    @ViewById(R.id.tv_follower_counts)
    public TextView followerCountView;

    @ViewById(R.id.avatar_view)
    public BaseAvatarView avatarView;

    @ViewById(R.id.tv_user_name)
    public NiceEmojiTextView nameView;

    /**
     * Holds the last bound payload; the click handlers read it, so it reflects the most recent
     * updateViews.
     */
    public HotUserData talentInfo;
    /**
     * onCardClick calls this directly, so it needs to be set before the card can be tapped.
     */
    public OnTalentClickListener listener;

    public TagHotUserItemView(Context context) {
        super(context);

    }

    public TagHotUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagHotUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateViews() {

        // Missing data, a payload without a user, or a gone context stops binding early, so the
        // views keep what the previous item left in them.
        if (data == null || data.getData() == null) {
            return;
        }

        talentInfo = (HotUserData) data.getData();

        if (talentInfo.user == null) {
            return;
        }
        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        // An empty name clears the text.
        if (!TextUtils.isEmpty(talentInfo.user.getName())) {
            nameView.setText(talentInfo.user.getName());
        } else {
            nameView.setText("");
        }

        // The raw number is shown unformatted, e.g. 15300 appears as "15300".
        followerCountView.setText(String.valueOf(talentInfo.followerCount));


        avatarView.setData(talentInfo.user);

        try {
            // These checks guard both the show list and the image list; with no image, the card
            // keeps its previous picture.
            if (talentInfo.shows != null
                    && talentInfo.shows.size() > 0
                    && talentInfo.shows.get(0).images != null
                    && talentInfo.shows.get(0).images.size() > 0) {

                final Image image = talentInfo.shows.get(0).images.get(0);
                // Prefers the 320 URL and falls back to picUrl when it is empty.
                String imgURL = TextUtils.isEmpty(image.pic320Url) ?
                        image.picUrl : image.pic320Url;

                // The aspect ratio comes from sharpRatio, while the border width reported below
                // comes from imageRatio.
                cardView.setAspectRatio(image.sharpRatio);
                cardView.getHierarchy().setActualImageScaleType(ScaleTypes.ScaleType.CENTER_CROP);
                cardView.setUriWithBorder(Uri.parse(imgURL), new RemoteDraweeView.BorderOptions() {
                    @Override
                    public boolean hasBorder() {
                        return image.hasWhiteBorder;
                    }

                    @Override
                    public float getBorderWidth() {
                        return image.imageRatio;
                    }

                    @Override
                    public boolean isProgressiveRendering() {
                        return false;
                    }

                    @Override
                    public ScaleTypes.ScaleType getScaleType() {
                        return ScaleTypes.ScaleType.FIT_CENTER;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnTalentClickListener listener) {
        this.listener = listener;
    }

    public final void logEvent(String eventName, String functionTapped) {
        // Outside a TagDetailActivity nothing is logged, since the tag name and id are read from
        // that activity.
        if (!(getContext() instanceof TagDetailActivity)) {
            return;
        }

        try {
            Map<String, String> map = new HashMap<>();
            // The inner catch lets the event still be sent, with only function_tapped, if reading
            // the tag name or id fails.
            try {
                map.put("function_tapped", functionTapped);
                String tagName = ((TagDetailActivity) getContext()).getTagName();
                String tagId = ((TagDetailActivity) getContext()).getTagId();
                map.put("tag_name", tagName);
                map.put("tag_id", tagId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            NiceLogAgent.onActionDelayEventByWorker(getContext(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.layout_user_icon)
    public void onUserIconClick() {
        if (data == null || talentInfo.user == null) {
            return;
        }
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        logEvent("user_icon_tapped", "icon_talent_rec");
        // Routes to a user URI built from the bound user, using the current context for
        // navigation.
        Router.routeUri(
                Router.buildUserUri(talentInfo.user), new ContextCallback(contextRef.get())
        );
    }

    @Click(R.id.image_view)
    public void onCardClick() {

        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        if (talentInfo == null || talentInfo.user == null) {
            return;
        }


        // The event is logged before the listener is called, so it is sent even if the listener
        // then fails.
        logEvent("talent_card_tapped", "card_talent_rec");
        listener.onTalentClick(talentInfo.user.uid, talentInfo.user.name, talentInfo.user.moduleId);
    }
}
