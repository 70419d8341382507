/*
 * Renders one tag show card in one of two layouts chosen by cardType: a centered name and
 * description without an avatar, or an avatar with the name and description set beside it. setData
 * stores the TagItem in itemData, then on the UI thread rebuilds layout params, colors, texts and
 * the avatar, name and image listeners from that field. Image and content taps open the show
 * through showViewListener when a show id exists, or route contentUrl. The like icon flips the
 * item's liked state at once, sends it through ShowDataProvider and flips it back if the request
 * reports an error.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.ShowDetailListActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.feed.tagviews.OneImgTagView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ItemListener;
import unnamed.LoginChecker;
import unnamed.PositionClickListener;
import unnamed.RxConsumers;
import unnamed.TagItem;
import unnamed.TagItemHolder;
import unnamed.WorkerPool;
import unnamed.Router;

@EViewGroup
public class TagShowItemViewV2 extends RVItemView implements PositionClickListener {

    @ViewById
    protected OneImgTagView imageContainer;
    @ViewById
    protected TagShowItemAvatarView avatar;
    @ViewById
    protected TextView userName;
    @ViewById
    protected TextView description;
    @ViewById
    protected ImageView likeIcon;
    @ViewById
    protected ImageView verifiedIcon;

    /**
     * nameLayout has the id layout_tag_show_name, which is the anchor the description's layout
     * rules in setData point at.
     */
    @ViewById
    protected LinearLayout nameLayout;
    @ViewById
    protected RelativeLayout likeLayout;

    /**
     * This field is optional: without it, image and content taps route contentUrl instead of
     * opening the show detail.
     */
    ItemListener showViewListener;
    TagItem itemData;
    private String tapEventName = "tag_detail_tapped";
    /**
     * Weak reference to the context that built the view, used for routing and logging; get()
     * returns null once that context has been collected.
     */
    WeakReference<Context> contextRef;

    public TagShowItemViewV2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // When the host is a ShowDetailListActivity, every tap on this card is logged under a
        // different event name.
        if (context instanceof ShowDetailListActivity) {
            this.tapEventName = "show_tag_detail_tapped";
        }
        contextRef = new WeakReference<>(context);
    }

    /**
     * A user who must log in is sent to the login screen, and nothing else changes. Otherwise the
     * flag flips before the request is sent. For example, with liked false the tap logs "like",
     * sets liked to true and selects the icon at once; an error then flips the captured item back
     * to false.
     */
    @Click
    public final void onLikeClick() {
        Context context = getContext();
        if (LoginChecker.needsLogin()) {
            LoginChecker.showLogin(context);
            return;
        }
        final TagItem tagItem = this.itemData;
        if (tagItem != null) {
            // The action name comes from the state before the flip, and the empty card area leaves
            // card_area out of the event.
            trackEvent(tagItem.liked ? "unlike" : "like", "", this.itemData.statId);
            this.itemData.liked = !this.itemData.liked;
            try {
                // The success consumer does nothing; only the error consumer acts. An exception
                // thrown while setting up the request is printed, and the local toggle stays.
                unnamed.ShowDataProvider.setShowLikedWithExtra(this.itemData.show, this.itemData.liked, new JSONObject()).toObservable().subscribe(RxConsumers.EMPTY, new Consumer() {

                    @Override
                    public final void accept(Object obj) throws Exception {
                        // Revert the like state when the request fails.
                        try {
                            tagItem.liked = !tagItem.liked;
                            // By the time the error arrives the view may be bound to another item.
                            // The captured item is reverted either way, but the icon changes only
                            // while the view still shows that item.
                            if (TagShowItemViewV2.this.itemData == tagItem) {
                                TagShowItemViewV2.this.likeIcon.setSelected(tagItem.liked);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs right after subscribing, so the icon shows the new state while the request
            // is in flight.
            this.likeIcon.setSelected(this.itemData.liked);
        }
    }

    @Override
    public final void bind(Object obj) {
        // A null holder keeps the current item; any other type fails the cast with
        // ClassCastException.
        TagItemHolder tagShowItemHolder = (TagItemHolder) obj;
        if (tagShowItemHolder != null) {
            setData(tagShowItemHolder.item);
        }
    }

    public void setShowViewListener(ItemListener itemListener) {
        this.showViewListener = itemListener;
    }

    public void setData(TagItem tagItem) {
        this.itemData = tagItem;
        WorkerPool.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                Resources resources = getContext().getResources();
                // The values 8 and 0 are View.GONE and View.VISIBLE. The verified icon starts
                // hidden and is shown only on the avatar-less card for a verified user.
                int i = 8;
                // cardType is matched ignoring case, so any other value, including null, gets the
                // avatar layout.
                if ("card_without_avatar".equalsIgnoreCase(TagShowItemViewV2.this.itemData.cardType)) {
                    RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The name's top margin is 14dp when there is no description and 10dp when
                    // there is one.
                    if (TextUtils.isEmpty(TagShowItemViewV2.this.itemData.description)) {
                        nameParams.topMargin = DensityUtils.dp2px(14.0f);
                    } else {
                        nameParams.topMargin = DensityUtils.dp2px(10.0f);
                    }
                    // Rule 14 is RelativeLayout.CENTER_HORIZONTAL and rule 3 is
                    // RelativeLayout.BELOW. Both views are centered, with the description 3dp
                    // under the name.
                    nameParams.addRule(14);
                    TagShowItemViewV2.this.nameLayout.setLayoutParams(nameParams);
                    RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    descParams.addRule(14);
                    descParams.addRule(3, R.id.layout_tag_show_name);
                    descParams.topMargin = DensityUtils.dp2px(3.0f);
                    TagShowItemViewV2.this.description.setLayoutParams(descParams);
                    TagShowItemViewV2.this.avatar.setVisibility(View.GONE);
                } else {
                    // In the avatar layout the name starts 48dp from the left, with a top margin
                    // of 14dp without a description or 8dp with one. Rule 5 is
                    // RelativeLayout.ALIGN_LEFT, which lines the description's left edge up with
                    // the name, and rule 3 places it below.
                    RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if (TextUtils.isEmpty(TagShowItemViewV2.this.itemData.description)) {
                        nameParams.topMargin = DensityUtils.dp2px(14.0f);
                    } else {
                        nameParams.topMargin = DensityUtils.dp2px(8.0f);
                    }
                    nameParams.leftMargin = DensityUtils.dp2px(48.0f);
                    TagShowItemViewV2.this.nameLayout.setLayoutParams(nameParams);
                    RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    descParams.addRule(5, R.id.layout_tag_show_name);
                    descParams.addRule(3, R.id.layout_tag_show_name);
                    descParams.topMargin = DensityUtils.dp2px(3.0f);
                    TagShowItemViewV2.this.description.setLayoutParams(descParams);
                    TagShowItemViewV2.this.avatar.setVisibility(View.VISIBLE);
                }
                ImageView imageView = TagShowItemViewV2.this.verifiedIcon;
                if ("card_without_avatar".equalsIgnoreCase(TagShowItemViewV2.this.itemData.cardType) && TagShowItemViewV2.this.itemData.verified) {
                    i = 0;
                }
                imageView.setVisibility(i);
                TagShowItemViewV2.this.userName.setText(TagShowItemViewV2.this.itemData.name);
                // A fresh User is passed even when avatarUrl is empty, and its avatar and verified
                // fields then stay unset.
                User user = new User();
                if (!TextUtils.isEmpty(TagShowItemViewV2.this.itemData.avatarUrl)) {
                    user.avatar = TagShowItemViewV2.this.itemData.avatarUrl;
                    user.verified = TagShowItemViewV2.this.itemData.verified ? "yes" : "no";
                }
                TagShowItemViewV2.this.avatar.setData(user);
                // Zero means unset for both colors. The background falls back to -1, which is
                // opaque white as an ARGB int, and the text falls back to light_text_color.
                if (TagShowItemViewV2.this.itemData.backgroundColor != 0) {
                    TagShowItemViewV2.this.setBackgroundColor(TagShowItemViewV2.this.itemData.backgroundColor);
                } else {
                    TagShowItemViewV2.this.setBackgroundColor(-1);
                }
                if (TagShowItemViewV2.this.itemData.textColor != 0) {
                    TagShowItemViewV2.this.description.setTextColor(TagShowItemViewV2.this.itemData.textColor);
                } else {
                    TagShowItemViewV2.this.description.setTextColor(resources.getColor(R.color.light_text_color));
                }
                // Avatar taps prefer avatarLink. With no avatarLink the listener is cleared here,
                // and the title listener below replaces it when titleUrl is set. Every listener
                // reads itemData at tap time, so it follows whichever item is bound then.
                if (!TextUtils.isEmpty(TagShowItemViewV2.this.itemData.avatarLink)) {
                    TagShowItemViewV2.this.avatar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            Router.routeUri(Uri.parse(TagShowItemViewV2.this.itemData.avatarLink), new ContextCallback(TagShowItemViewV2.this.contextRef.get()));
                        }
                    });
                } else {
                    TagShowItemViewV2.this.avatar.setOnClickListener(null);
                }
                if (!TextUtils.isEmpty(TagShowItemViewV2.this.itemData.titleUrl)) {
                    View.OnClickListener titleClickListener = new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            TagShowItemViewV2.this.trackEvent("card", "title", TagShowItemViewV2.this.itemData.statId);
                            Router.routeUri(Uri.parse(TagShowItemViewV2.this.itemData.titleUrl), new ContextCallback(TagShowItemViewV2.this.contextRef.get()));
                        }
                    };
                    TagShowItemViewV2.this.userName.setOnClickListener(titleClickListener);
                    if (TextUtils.isEmpty(TagShowItemViewV2.this.itemData.avatarLink)) {
                        TagShowItemViewV2.this.avatar.setOnClickListener(titleClickListener);
                    }
                } else {
                    // Clearing the listener stops name taps from doing anything for an item
                    // without a titleUrl.
                    TagShowItemViewV2.this.userName.setOnClickListener(null);
                }
                if (!TextUtils.isEmpty(TagShowItemViewV2.this.itemData.description)) {
                    TagShowItemViewV2.this.description.setVisibility(View.VISIBLE);
                    TagShowItemViewV2.this.description.setText(TagShowItemViewV2.this.itemData.description);
                } else {
                    TagShowItemViewV2.this.description.setVisibility(View.GONE);
                }
                // A missing show is built once from imageUrl and stored on the item, while an
                // empty imageUrl leaves the image as it was.
                if (!TextUtils.isEmpty(TagShowItemViewV2.this.itemData.imageUrl)) {
                    if (TagShowItemViewV2.this.itemData.show == null) {
                        TagShowItemViewV2.this.itemData.show = new Show();
                        Image image = new Image();
                        image.picUrl = TagShowItemViewV2.this.itemData.imageUrl;
                        TagShowItemViewV2.this.itemData.show.images = Collections.singletonList(image);
                    }
                    TagShowItemViewV2.this.imageContainer.setData(TagShowItemViewV2.this.itemData.show);
                }
                // This listener is set only when contentUrl is non-empty. Inside it, a positive
                // showId with a listener opens the show detail before contentUrl is considered.
                if (!TextUtils.isEmpty(TagShowItemViewV2.this.itemData.contentUrl)) {
                    TagShowItemViewV2.this.imageContainer.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            TagShowItemViewV2.this.trackEvent("card", "content", TagShowItemViewV2.this.itemData.statId);
                            if (TagShowItemViewV2.this.itemData.showId > 0 && TagShowItemViewV2.this.showViewListener != null) {
                                Show show = new Show();
                                show.id = TagShowItemViewV2.this.itemData.showId;
                                TagShowItemViewV2.this.showViewListener.openShowDetail(Collections.singletonList(show), 0);
                            } else if (!TextUtils.isEmpty(TagShowItemViewV2.this.itemData.contentUrl)) {
                                Router.routeUri(Uri.parse(TagShowItemViewV2.this.itemData.contentUrl), new ContextCallback(TagShowItemViewV2.this.contextRef.get()));
                            }
                        }
                    });
                } else {
                    TagShowItemViewV2.this.imageContainer.setOnClickListener(null);
                }
                // The like controls appear only for items whose showId is above zero.
                if (TagShowItemViewV2.this.itemData.showId > 0) {
                    TagShowItemViewV2.this.likeLayout.setVisibility(View.VISIBLE);
                } else {
                    TagShowItemViewV2.this.likeLayout.setVisibility(View.GONE);
                }
                TagShowItemViewV2.this.likeIcon.setSelected(TagShowItemViewV2.this.itemData.liked);
            }
        });
    }

    /**
     * Builds the same parameter map as the avatar-with-name card. Here the logger call is also
     * wrapped, so a failure there is printed rather than thrown.
     */
    public final void trackEvent(String functionTapped, String cardArea, String statId) {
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
        try {
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), this.tapEventName, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    public final void setupViews() {
        this.imageContainer.setIsWebPEnabled(true);
        this.imageContainer.setIsNeedShowTag(true);
        this.imageContainer.singleClickEnabled = true;
        this.imageContainer.setOnSingleClickListener(this);
        this.imageContainer.showAllTags = false;
        this.imageContainer.setShowSingleTag(true);
        this.imageContainer.showAllTags = false;
        this.imageContainer.setShowImageWith320(true);
    }

    @Override
    public final void onItemClick(int i) {
        // The int argument is not used, and itemData must already be set. For example, showId 0
        // with contentUrl set routes the URL, showId 42 with a listener opens that show's detail,
        // and with neither nothing happens.
        TagItem tagItem = this.itemData;
        if (tagItem.showId <= 0 || this.showViewListener == null) {
            String url = tagItem.contentUrl;
            if (!TextUtils.isEmpty(url)) {
                Router.routeUri(Uri.parse(url), new ContextCallback(contextRef.get()));
                return;
            }
            return;
        }
        Show show = new Show();
        show.id = this.itemData.showId;
        this.showViewListener.openShowDetail(Collections.singletonList(show), 0);
    }
}
