/*
 * Feeds a stack of swipe cards to a RecyclerView, one card per Show: a video card for shows of
 * type VIDEO and an image card for every other type. The caller sets card size and the head-click
 * listener through chained setters, then loads shows with update(List) or append. update(List),
 * append and remove each call notifyDataSetChanged, so all visible cards rebind. Binding copies
 * the show's user, city, distance and first picture into the card's views, and gives the card a
 * fresh UserInfoProvider for following. Position 0 is treated as the top card: getCurrentItemType
 * reports its type, and only a video card there starts playing.
 */
package com.quaronia.live.main.friends.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.main.friends.views.SwipeCardImageView;
import com.quaronia.live.main.friends.views.SwipeCardVideoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.FollowActionHelper;
import unnamed.UserInfoProvider;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.LocationGuideHelper;
import unnamed.Logger;
import unnamed.ShowType;
import unnamed.HeadClickListener;

/**
 * 左右划动手势的Card View
 */

public class SwipeCardAdapter extends RecyclerView.Adapter {

    public static final String TAG = "SwipeCardAdapter";
    /**
     * These are the values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_IMAGE = 0;
    public static final int ITEM_TYPE_VIDEO = 1;

    private Context context;

    /**
     * Pixel size written into each card's layout params when its holder is built. Set it before
     * the RecyclerView creates holders, because holders built earlier keep the old size.
     */
    private int cardWidth;

    private int cardHeight;

    /**
     * The adapter owns this list, which is created in the constructor. update and append copy
     * references into it, so later changes to the caller's list do not show up here.
     */
    private List<Show> items;

    /**
     * Receives the show's user when a card's avatar is tapped. It may stay null, and then taps do
     * nothing.
     */
    private HeadClickListener headClickListener;


    public SwipeCardAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public SwipeCardAdapter setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
        return this;
    }

    public SwipeCardAdapter setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
        return this;
    }

    /**
     * Returns -1 for an empty stack; otherwise it returns the type of the card at position 0, the
     * top one. For example, a VIDEO show first gives ITEM_TYPE_VIDEO, which is 1.
     */
    public int getCurrentItemType() {
        if (getItemCount() == 0) {
            return -1;
        }
        return getItemViewType(0);
    }


    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public Show getItemData(int position) {
        // Returns null instead of throwing for any index outside 0..size-1, such as -1 or size
        // itself.
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only ShowType.VIDEO maps to the video card; every other type, including unknown ones,
        // gets the image card. A debug line is logged on each call.
        if (getItemData(position).type == ShowType.VIDEO) {
            Logger.d(TAG, "ITEM_TYPE_VIDEO");
            return ITEM_TYPE_VIDEO;
        } else {
            Logger.d(TAG, "ITEM_TYPE_IMAGE");
            return ITEM_TYPE_IMAGE;
        }
    }

    /**
     * Copies a follow change into the first show whose user uid equals whoId, then refreshes all
     * cards. The loop stops at that show, so if shows 2 and 5 both belong to uid 42, only show 2
     * changes. With no match, nothing is changed or notified.
     */
    public void update(long whoId, boolean isFollow, boolean disableFollow) {
        if (items == null || items.isEmpty()) {
            return;
        }
        final int itemCount = getItemCount();
        Show data;
        for (int i = 0; i < itemCount; i++) {
            data = getItemData(i);
            if (whoId == data.user.uid) {
                data.user.follow = isFollow;
                data.user.followDisabled = disableFollow;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the whole stack with the given shows while keeping the same list object.
     */
    public void update(List<Show> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds shows behind the current ones. Null or empty input returns without a refresh.
     */
    public void append(List<Show> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the removed show, or null with no change when the index is out of range. The
     * remaining cards shift up, so after remove(0) the next card becomes position 0 and is rebound
     * as the top card.
     */
    public Show remove(int position) {
        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            Show removedItem = items.remove(position);
            notifyDataSetChanged();
            return removedItem;
        }
        return null;
    }

    /**
     * Empties the list without calling notifyDataSetChanged; from then on getItemCount reports 0.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    public SwipeCardAdapter setHeadClickListener(HeadClickListener headClickLis) {
        this.headClickListener = headClickLis;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's context rather than the parent's. attachToRoot is false, so
        // the RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;

        if (viewType == ITEM_TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.item_swipe_card_video, parent, false);
            holder = new VideoViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_swipe_card_image, parent, false);
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This can be null for an out-of-range position. The view setup below is then skipped, but
        // the avatar click listener is still set.
        final Show data = getItemData(position);
        if (holder instanceof ImageViewHolder) {
            SwipeCardImageView imageView = ((ImageViewHolder) holder).imageView;
            imageView.show = data;
            if (imageView.show != null) {
                // Each bind creates a new UserInfoProvider whose listener is the card's
                // errorCallback, so a recycled card does not keep the follow helper of its
                // previous show.
                imageView.followController = new UserInfoProvider();
                imageView.followController.listener = imageView.errorCallback;
                imageView.headView.setData(imageView.show.user);
                imageView.nameView.setText(imageView.show.user.name);
                // Only the exact value "female" picks the female icon; a null, empty or any other
                // gender shows the male icon.
                if (!TextUtils.isEmpty(imageView.show.user.gender) && "female".equals(imageView.show.user.gender)) {
                    imageView.sexView.setImageResource(R.drawable.female_icon);
                } else {
                    imageView.sexView.setImageResource(R.drawable.male_icon);
                }
                // The show's place is its city name.
                if (!TextUtils.isEmpty(imageView.show.cityName)) {
                    imageView.reasonView.setText(imageView.show.cityName);
                } else {
                    imageView.reasonView.setText("");
                }
                // the distance is only shown when the location permission is granted
                if (LocationGuideHelper.hasPermission(imageView.getContext(), "android.permission.ACCESS_FINE_LOCATION")
                        && !TextUtils.isEmpty(imageView.show.liveNearbyDescription)) {
                    // When the distance is shown, the name is capped at 120dp instead of 150dp.
                    imageView.dotView.setVisibility(View.VISIBLE);
                    imageView.distanceView.setVisibility(View.VISIBLE);
                    imageView.distanceView.setText(imageView.show.liveNearbyDescription);
                    imageView.nameView.setMaxWidth(DensityUtils.dp2px(120.0F));
                } else {
                    imageView.dotView.setVisibility(View.GONE);
                    imageView.distanceView.setVisibility(View.GONE);
                    imageView.nameView.setMaxWidth(DensityUtils.dp2px(150.0F));
                }
                // Only the first image is used. Without a usable url, imageUri stays null.
                imageView.imageUri = null;
                if (imageView.show.images != null && !imageView.show.images.isEmpty()) {
                    Image image = imageView.show.images.get(0);
                    if (!TextUtils.isEmpty(image.picUrl)) {
                        imageView.imageUri = Uri.parse(image.picUrl);
                    }
                }
                // With no picture, clearUri followed by setUri("") blanks the view, so a recycled
                // card does not show the previous show's image.
                if (imageView.imageUri != null) {
                    imageView.imageView.setUri(imageView.imageUri);
                } else {
                    imageView.imageView.clearUri();
                    imageView.imageView.setUri("");
                }
                // Called after show and followController have been set for this bind.
                imageView.updateFollowState();
            }
            ((ImageViewHolder) holder).imageView.getImageHead().setOnClickListener(v -> onImageHeadClick(data, v));
        } else if (holder instanceof VideoViewHolder) {
            SwipeCardVideoView videoView = ((VideoViewHolder) holder).videoView;
            videoView.data = data;
            if (videoView.data != null) {
                // Same per-bind setup as the image card, applied to the video card's own fields.
                videoView.followManager = new UserInfoProvider();
                videoView.followManager.listener = videoView.errorCallback;
                videoView.imageHead.setData(videoView.data.user);
                videoView.nameText.setText(videoView.data.user.name);
                if (!TextUtils.isEmpty(videoView.data.user.gender) && "female".equals(videoView.data.user.gender)) {
                    videoView.coverIcon.setImageResource(R.drawable.female_icon);
                } else {
                    videoView.coverIcon.setImageResource(R.drawable.male_icon);
                }
                if (!TextUtils.isEmpty(videoView.data.cityName)) {
                    videoView.contentText.setText(videoView.data.cityName);
                } else {
                    videoView.contentText.setText("");
                }
                // the distance is only shown when the location permission is granted
                if (LocationGuideHelper.hasPermission(videoView.getContext(), "android.permission.ACCESS_FINE_LOCATION")
                        && !TextUtils.isEmpty(videoView.data.liveNearbyDescription)) {
                    videoView.maskView.setVisibility(View.VISIBLE);
                    videoView.countText.setVisibility(View.VISIBLE);
                    videoView.countText.setText(videoView.data.liveNearbyDescription);
                    videoView.nameText.setMaxWidth(DensityUtils.dp2px(120.0F));
                } else {
                    videoView.maskView.setVisibility(View.GONE);
                    videoView.countText.setVisibility(View.GONE);
                    videoView.nameText.setMaxWidth(DensityUtils.dp2px(150.0F));
                }
                // The cover comes from the first image. Without a usable url, uri stays null.
                videoView.uri = null;
                if (videoView.data.images != null && !videoView.data.images.isEmpty()) {
                    Image image = videoView.data.images.get(0);
                    if (!TextUtils.isEmpty(image.picUrl)) {
                        videoView.uri = Uri.parse(image.picUrl);
                    }
                }
                if (videoView.uri != null) {
                    // Unlike the image card, which passes the Uri directly, the cover is loaded
                    // through an ImageRequest with HIGH priority.
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(videoView.uri);
                    builder.setRequestPriority(Priority.HIGH);
                    ImageRequest request = builder.build();
                    videoView.coverImage.setUri(request);
                } else {
                    videoView.coverImage.clearUri();
                    videoView.coverImage.setUri("");
                }
                videoView.updateFollowButton();
                // Every bound video card resets a player still running for an earlier show, but
                // playback starts only for the top card below.
                videoView.restartPlayer();
            }
            ((VideoViewHolder) holder).videoView.getImageHead().setOnClickListener(v -> onVideoHeadClick(data, v));
            // Only the card at position 0, the top of the stack, is asked to play. Other video
            // cards stay idle until a later refresh binds them at position 0.
            if (position == 0) {
                ((VideoViewHolder) holder).videoView.playOnVisible();
            }
        }
    }


    /**
     * Forwards the tapped card's user; the View argument is not used.
     */
    private void onImageHeadClick(Show data, View view) {
        if (headClickListener != null) {
            headClickListener.onUserHeadClick(data.user);
        }
    }


    /**
     * Same forwarding as for image cards, for the video card's avatar.
     */
    private void onVideoHeadClick(Show data, View view) {
        if (headClickListener != null) {
            headClickListener.onUserHeadClick(data.user);
        }
    }

    /**
     * An inner class, not static, so it reads cardWidth and cardHeight from the adapter when
     * constructed. The swipeCard view must use RelativeLayout.LayoutParams, or the cast fails.
     */
    final class ImageViewHolder extends RecyclerView.ViewHolder {

        SwipeCardImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (SwipeCardImageView) itemView.findViewById(R.id.swipeCard);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardHeight;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Applies the same sizing as ImageViewHolder to the video layout.
     */
    final class VideoViewHolder extends RecyclerView.ViewHolder {

        SwipeCardVideoView videoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = (SwipeCardVideoView) itemView.findViewById(R.id.swipeCard);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardHeight;
            videoView.setLayoutParams(lp);
        }
    }
}
