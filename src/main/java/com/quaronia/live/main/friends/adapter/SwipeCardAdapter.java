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
import unnamed.UserHeadClickListener;

/**
 * 左右划动手势的Card View
 */

public class SwipeCardAdapter extends RecyclerView.Adapter {

    public static final String TAG = "SwipeCardAdapter";
    /**
     * These are the values returned by getItemViewType. Only ShowType.VIDEO maps to the video
     * type; every other show is drawn as an image card.
     */
    public static final int ITEM_TYPE_IMAGE = 0;
    public static final int ITEM_TYPE_VIDEO = 1;

    private Context context;

    /**
     * The card size is read only when a holder is created, so set it before the first layout.
     * Holders that already exist keep their old size.
     */
    private int cardWidth;

    private int cardHeight;

    private List<Show> items;

    private UserHeadClickListener headClickListener;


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
     * Position 0 is the top card. Returns -1 when there are no cards, so callers can tell "empty"
     * apart from a real type.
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

    /**
     * Returns null for any position outside 0..size-1 instead of throwing.
     */
    public Show getItemData(int position) {
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // getItemData gives null for a bad position, so this line needs a position inside the
        // list.
        if (getItemData(position).type == ShowType.VIDEO) {
            Logger.d(TAG, "ITEM_TYPE_VIDEO");
            return ITEM_TYPE_VIDEO;
        } else {
            Logger.d(TAG, "ITEM_TYPE_IMAGE");
            return ITEM_TYPE_IMAGE;
        }
    }

    /**
     * Changes only the first show whose user matches whoId, then stops. If nothing matches, no
     * refresh is triggered. Every show checked must have a non-null user.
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
     * Replaces the whole list. A null list throws in addAll, while append ignores null.
     */
    public void update(List<Show> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored and triggers no refresh.
     */
    public void append(List<Show> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the removed show. For an out-of-range position it returns null and triggers no
     * refresh.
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
     * Clearing does not notify the view, so old cards stay on screen until the next notify.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    public SwipeCardAdapter setHeadClickListener(UserHeadClickListener headClickLis) {
        this.headClickListener = headClickLis;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the parent's layout params without attaching the
        // view; RecyclerView attaches it itself.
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
        final Show data = getItemData(position);
        if (holder instanceof ImageViewHolder) {
            SwipeCardImageView imageView = ((ImageViewHolder) holder).imageView;
            imageView.show = data;
            if (imageView.show != null) {
                // Each bind creates a new FollowActionHelper, so a recycled view never carries
                // over the previous show's helper.
                imageView.followController = new UserInfoProvider();
                imageView.followController.listener = imageView.errorCallback;
                imageView.avatarView.setData(imageView.show.user);
                imageView.nameView.setText(imageView.show.user.name);
                // Only the exact value "female" shows the female icon. Empty, null or any other
                // value shows the male icon.
                if (!TextUtils.isEmpty(imageView.show.user.gender) && "female".equals(imageView.show.user.gender)) {
                    imageView.genderIcon.setImageResource(R.drawable.female_icon);
                } else {
                    imageView.genderIcon.setImageResource(R.drawable.male_icon);
                }
                if (imageView.show.location != null && !TextUtils.isEmpty(imageView.show.location.description)) {
                    imageView.descriptionView.setText(imageView.show.location.description);
                } else {
                    // The text is cleared explicitly so a recycled card does not keep the previous
                    // show's place.
                    imageView.descriptionView.setText("");
                }
                // the distance is only shown when the location permission is granted
                if (LocationGuideHelper.hasPermission(imageView.getContext(), "android.permission.ACCESS_FINE_LOCATION")
                        && imageView.show.location != null
                        && !TextUtils.isEmpty(imageView.show.location.distance)) {
                    imageView.distanceIcon.setVisibility(View.VISIBLE);
                    imageView.distanceView.setVisibility(View.VISIBLE);
                    imageView.distanceView.setText(imageView.show.location.distance);
                    // The name may use 120dp when the distance is shown and 150dp when it is
                    // hidden, so the distance has room on the same row.
                    imageView.nameView.setMaxWidth(DensityUtils.dp2px(120.0F));
                } else {
                    imageView.distanceIcon.setVisibility(View.GONE);
                    imageView.distanceView.setVisibility(View.GONE);
                    imageView.nameView.setMaxWidth(DensityUtils.dp2px(150.0F));
                }
                // Only the first image is used. Without a usable url, picUri keeps whatever value
                // the view already held.
                if (imageView.show.images != null && !imageView.show.images.isEmpty()) {
                    Image image = imageView.show.images.get(0);
                    if (!TextUtils.isEmpty(image.picUrl)) {
                        imageView.picUri = Uri.parse(image.picUrl);
                    }
                }
                if (imageView.picUri != null) {
                    imageView.picView.setUri(imageView.picUri);
                }
                // Runs after all fields are set, so the refresh sees this show's data.
                imageView.refreshView();
            }
            ((ImageViewHolder) holder).imageView.getImageHead().setOnClickListener(v -> onImageHeadClick(data, v));
        } else if (holder instanceof VideoViewHolder) {
            SwipeCardVideoView videoView = ((VideoViewHolder) holder).videoView;
            videoView.show = data;
            if (videoView.show != null) {
                videoView.followManager = new UserInfoProvider();
                videoView.followManager.listener = videoView.errorCallback;
                videoView.avatarView.setData(videoView.show.user);
                videoView.nameView.setText(videoView.show.user.name);
                if (!TextUtils.isEmpty(videoView.show.user.gender) && "female".equals(videoView.show.user.gender)) {
                    videoView.genderIcon.setImageResource(R.drawable.female_icon);
                } else {
                    videoView.genderIcon.setImageResource(R.drawable.male_icon);
                }
                if (videoView.show.location != null && !TextUtils.isEmpty(videoView.show.location.description)) {
                    videoView.descriptionView.setText(videoView.show.location.description);
                } else {
                    videoView.descriptionView.setText("");
                }
                // the distance is only shown when the location permission is granted
                if (LocationGuideHelper.hasPermission(videoView.getContext(), "android.permission.ACCESS_FINE_LOCATION")
                        && videoView.show.location != null
                        && !TextUtils.isEmpty(videoView.show.location.distance)) {
                    videoView.distanceIcon.setVisibility(View.VISIBLE);
                    videoView.distanceView.setVisibility(View.VISIBLE);
                    videoView.distanceView.setText(videoView.show.location.distance);
                    videoView.nameView.setMaxWidth(DensityUtils.dp2px(120.0F));
                } else {
                    videoView.distanceIcon.setVisibility(View.GONE);
                    videoView.distanceView.setVisibility(View.GONE);
                    videoView.nameView.setMaxWidth(DensityUtils.dp2px(150.0F));
                }
                // The cover comes from the first image. Without a usable url, coverUri keeps its
                // earlier value.
                if (videoView.show.images != null && !videoView.show.images.isEmpty()) {
                    Image image = videoView.show.images.get(0);
                    if (!TextUtils.isEmpty(image.picUrl)) {
                        videoView.coverUri = Uri.parse(image.picUrl);
                    }
                }
                if (videoView.coverUri != null) {
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(videoView.coverUri);
                    // The cover is requested at high priority, so it can appear before other
                    // images.
                    builder.mRequestPriority = Priority.HIGH;
                    ImageRequest request = builder.build();
                    videoView.coverView.setUri(request);
                }
                videoView.refreshView();
                // Every bound video card prepares its player, but playback starts only for the top
                // card below.
                videoView.preparePlayer();
            }
            ((VideoViewHolder) holder).videoView.getImageHead().setOnClickListener(v -> onVideoHeadClick(data, v));
            // Position 0 is the top card. Cards further down stay prepared but do not play.
            if (position == 0) {
                ((VideoViewHolder) holder).videoView.startPlay();
            }
        }
    }


    /**
     * Passes the show's user as it is. Nothing happens when no listener is set.
     */
    private void onImageHeadClick(Show data, View view) {
        if (headClickListener != null) {
            headClickListener.onUserHeadClick(data.user);
        }
    }


    private void onVideoHeadClick(Show data, View view) {
        if (headClickListener != null) {
            headClickListener.onUserHeadClick(data.user);
        }
    }

    /**
     * The view with id swipeCard must sit in a RelativeLayout, or the cast of its layout params
     * throws. Its size is fixed when the holder is built.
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
