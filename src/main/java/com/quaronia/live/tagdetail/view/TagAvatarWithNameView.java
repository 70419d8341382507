/*
 * Renders one tag-detail card: a top image built from the item's show or imageUrl, an optional
 * styled description, an avatar with a name, and comment and like counters. Data arrives through
 * bind or setData, which store the TagItem in itemData. The click handlers, counters and event
 * handlers all read that shared field, so setData must run before any tap is handled. Title-area
 * taps route titleUrl, and content-area taps open the show through the listener or route
 * contentUrl; both log an event first or after. While attached, the view listens on the default
 * EventBus for like and comment updates carrying the same show id.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.ShowDetailListActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.live.helpers.events.ShowSideSlipUpdateEvent;
import com.quaronia.live.views.avatars.MicroAvatar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.ItemListener;
import unnamed.PositionClickListener;
import unnamed.TagItem;
import unnamed.TagItemHolder;
import unnamed.WorkerPool;
import unnamed.Router;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class TagAvatarWithNameView extends RVItemView implements PositionClickListener {

    @ViewById
    protected OneImgTagView imageContainer;
    @ViewById
    protected MicroAvatar avatar;
    @ViewById
    protected TextView description;
    @ViewById
    protected TextView userName;
    @ViewById
    protected TextView commentText;
    @ViewById
    protected TextView likeText;

    /**
     * This field is optional: when it is null, content taps fall back to contentUrl even if the
     * item has a show id.
     */
    private ItemListener showViewListener;
    private TagItem itemData;
    /**
     * This is the event name handed to the analytics logger for every tap, and the constructor
     * replaces it when the host is a ShowDetailListActivity.
     */
    private String tapEventName = "tag_detail_tapped";
    /**
     * Holds the pixel radius for the image's two top corners, set in the constructor from
     * DensityUtils.dp2px(2.0f).
     */
    private int imageSize;

    public TagAvatarWithNameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (this.imageSize == 0) {
            this.imageSize = DensityUtils.dp2px(2.0f);
        }
        if (context instanceof ShowDetailListActivity) {
            this.tapEventName = "show_tag_detail_tapped";
        }
        setBackgroundResource(R.color.white);
    }

    @Click
    protected final void onCardClick() {
        // Routing needs a non-empty titleUrl, but the tap is logged either way; itemData must
        // already be set by setData.
        if (!TextUtils.isEmpty(this.itemData.titleUrl)) {
            Router.routeUri(Uri.parse(this.itemData.titleUrl), new ContextCallback(getContext()));
        }
        trackEvent("card", "title", this.itemData.statId);
    }

    @Override
    public final void bind(Object obj) {
        // A null holder keeps the current item in place; any other type fails the cast with
        // ClassCastException.
        TagItemHolder tagItemHolder = (TagItemHolder) obj;
        if (tagItemHolder != null) {
            setData(tagItemHolder.item);
        }
    }

    public void setShowViewListener(ItemListener itemListener) {
        this.showViewListener = itemListener;
    }

    /**
     * The item is stored at once, but the views change inside the posted runnable. The runnable
     * reads the field, not the parameter, so two quick calls both render the latest item. An item
     * without a show gets one built from imageUrl, and that built show stays on the item for later
     * binds. Empty imageUrl leaves the image as it was; empty avatarUrl hides the avatar and an
     * empty name clears the name.
     */
    public void setData(final TagItem tagItem) {
        this.itemData = tagItem;
        WorkerPool.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                // Only a non-empty imageUrl touches the image, and a show built here carries just
                // that one image URL and no id.
                if (!TextUtils.isEmpty(TagAvatarWithNameView.this.itemData.imageUrl)) {
                    if (TagAvatarWithNameView.this.itemData.show == null) {
                        TagAvatarWithNameView.this.itemData.show = new Show();
                        Image image = new Image();
                        image.picUrl = TagAvatarWithNameView.this.itemData.imageUrl;
                        TagAvatarWithNameView.this.itemData.show.images = Collections.singletonList(image);
                    }
                    OneImgTagView tagView = TagAvatarWithNameView.this.imageContainer;
                    int radius = TagAvatarWithNameView.this.imageSize;
                    // Only the top corners are rounded, here by the 2dp radius on top-left and
                    // top-right, while both bottom corners stay square.
                    tagView.roundingEnabled = true;
                    tagView.cornerRadiusTopLeft = radius;
                    tagView.cornerRadiusTopRight = radius;
                    tagView.cornerRadiusBottomLeft = 0;
                    tagView.cornerRadiusBottomRight = 0;
                    tagView.setData(TagAvatarWithNameView.this.itemData.show);
                }
                if (!TextUtils.isEmpty(TagAvatarWithNameView.this.itemData.description)) {
                    TagAvatarWithNameView.this.description.setVisibility(View.VISIBLE);
                    // Zero counts as unset for both color and size. A zero color falls back to
                    // light_text_color, and a zero size keeps whatever size the TextView already
                    // had, including one set for an earlier item.
                    if (TagAvatarWithNameView.this.itemData.textColor != 0) {
                        TagAvatarWithNameView.this.description.setTextColor(TagAvatarWithNameView.this.itemData.textColor);
                    } else {
                        TagAvatarWithNameView.this.description.setTextColor(TagAvatarWithNameView.this.getContext().getResources().getColor(R.color.light_text_color));
                    }
                    if (TagAvatarWithNameView.this.itemData.textSize != 0) {
                        TagAvatarWithNameView.this.description.setTextSize((float) TagAvatarWithNameView.this.itemData.textSize);
                    }
                    TagAvatarWithNameView.this.description.setText(TagAvatarWithNameView.this.itemData.description);
                } else {
                    TagAvatarWithNameView.this.description.setVisibility(View.GONE);
                }
                // Counters are refreshed on every bind as well as from the EventBus handlers, so a
                // rebind shows the item's stored counts.
                TagAvatarWithNameView.this.updateCommentCount();
                TagAvatarWithNameView.this.updateLikeStatus();
                if (!TextUtils.isEmpty(TagAvatarWithNameView.this.itemData.avatarUrl)) {
                    // A fresh User carries only the avatar URL and the verified flag, given as the
                    // string yes or no.
                    User user = new User();
                    user.avatar = TagAvatarWithNameView.this.itemData.avatarUrl;
                    user.verified = TagAvatarWithNameView.this.itemData.verified ? "yes" : "no";
                    TagAvatarWithNameView.this.avatar.setData(user);
                    TagAvatarWithNameView.this.avatar.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, unlike GONE, still reserves the avatar's space in the layout.
                    TagAvatarWithNameView.this.avatar.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(TagAvatarWithNameView.this.itemData.name)) {
                    TagAvatarWithNameView.this.userName.setText(TagAvatarWithNameView.this.itemData.name);
                } else {
                    TagAvatarWithNameView.this.userName.setText("");
                }
            }
        });
    }

    /**
     * Shows the comment count, writing "0" for zero or negative values; for example 12 gives "12"
     * and -3 gives "0".
     */
    private void updateCommentCount() {
        TextView textView = this.commentText;
        String text = "0";
        if (this.itemData.commentCount > 0) {
            text = String.valueOf(this.itemData.commentCount);
        }
        textView.setText(text);
    }

    /**
     * Builds the parameters for one tap and hands them to NiceLogAgent under tapEventName.
     * function_tapped and stat_id are always set, while card_area is added only when non-empty. A
     * null statId goes into the HashMap as is.
     */
    private void trackEvent(String functionTapped, String cardArea, String statId) {
        Map<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("function_tapped", functionTapped);
            hashMap.put("stat_id", statId);
            if (!TextUtils.isEmpty(cardArea)) {
                hashMap.put("card_area", cardArea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), this.tapEventName, hashMap);
    }

    @AfterViews
    public final void setupViews() {
        // Registering this view as the single-click listener sends image taps to onItemClick,
        // which reaches the same openTarget as content taps.
        this.imageContainer.setIsWebPEnabled(true);
        this.imageContainer.setIsNeedShowTag(true);
        this.imageContainer.singleClickEnabled = true;
        this.imageContainer.setOnSingleClickListener(this);
        this.imageContainer.setShowSingleTag(true);
        this.imageContainer.showAllTags = false;
        this.imageContainer.setShowImageWith320(true);
    }

    @Override
    public final void onItemClick(int i) {
        // Exceptions from routing or from the listener are printed and swallowed here, so they
        // never leave the click callback.
        try {
            openTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    protected final void onContentClick() {
        try {
            openTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the content tap first, then picks one target. A showId above zero with a listener set
     * opens the show detail with a one-element list holding a Show that has only that id, at
     * position 0. Otherwise a non-empty contentUrl is routed, and with neither only the event is
     * logged. For example, showId 42 with no listener routes contentUrl.
     */
    private void openTarget() throws Exception {
        trackEvent("card", "content", this.itemData.statId);
        if (this.itemData.showId > 0 && this.showViewListener != null) {
            Show show = new Show();
            show.id = this.itemData.showId;
            this.showViewListener.openShowDetail(Collections.singletonList(show), 0);
        } else if (!TextUtils.isEmpty(this.itemData.contentUrl)) {
            Router.routeUri(Uri.parse(this.itemData.contentUrl), new ContextCallback(getContext()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an already registered subscriber registers again, so this check
        // lets the view be attached again without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events reaching a view that is off screen and lets the bus
        // drop its reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, a like change posted before this view attached still
     * reaches it on register. Only a matching show id updates liked and likeCount. The sticky
     * event is removed whether or not it matched, so views that register later do not receive it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowLikeStatusUpdateEvent showLikeStatusUpdateEvent) {
        TagItem tagItem = this.itemData;
        if (tagItem != null && showLikeStatusUpdateEvent.show.id == tagItem.showId) {
            this.itemData.liked = showLikeStatusUpdateEvent.show.zaned;
            this.itemData.likeCount = showLikeStatusUpdateEvent.show.zanNum;
            updateLikeStatus();
        }
        EventBus.getDefault().removeStickyEvent(showLikeStatusUpdateEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowSideSlipUpdateEvent showSideSlipUpdateEvent) {
        TagItem tagItem = this.itemData;
        if (tagItem != null && showSideSlipUpdateEvent.show.id == tagItem.showId) {
            this.itemData.commentCount = showSideSlipUpdateEvent.show.commentsNum;
            updateCommentCount();
        }
        EventBus.getDefault().removeStickyEvent(showSideSlipUpdateEvent);
    }

    /**
     * The selected state mirrors liked, and the count text follows the comment rule: a value of 0
     * or less shows "0".
     */
    private void updateLikeStatus() {
        this.likeText.setSelected(this.itemData.liked);
        TextView textView = this.likeText;
        String text = "0";
        if (this.itemData.likeCount > 0) {
            text = String.valueOf(this.itemData.likeCount);
        }
        textView.setText(text);
    }
}
