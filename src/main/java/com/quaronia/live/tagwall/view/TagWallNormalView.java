/*
 * List item for one tag album on the tag wall. updateViews reads the bound TagAlbumV2 and takes
 * one of two forms. It either shows a single like sentence naming the wall's user, or it shows the
 * album title, a shimmer title and badge for online albums, and a status icon for geolocation
 * links. In both cases it then sets the count label and the show thumbnails. The shimmer layout is
 * inflated lazily from a ViewStub and reused, and the attach and detach callbacks start and stop
 * its animation.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagdetail.view.ThreeShowViewsContainer;
import com.quaronia.live.tagwall.activity.TagWallActivity;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.WorkerPool;

@EViewGroup(2131559102)
public class TagWallNormalView extends BaseItemView {
    @ViewById(2131364817)
    public TextView countText;
    @ViewById(2131364066)
    public ThreeShowViewsContainer threeShowContainer;
    @ViewById(2131364541)
    public NiceEmojiTextView likeText;
    @ViewById(2131363644)
    public ImageView badgeImage;
    @ViewById(2131362706)
    public ImageView statusImage;
    @ViewById(2131364816)
    public NiceEmojiTextView titleText;
    @ViewById(2131363955)
    public RelativeLayout contentLayout;
    @ViewById(2131365050)
    public ViewStub shimmerStub;
    /**
     * Null until the first online album inflates the stub. A ViewStub can be inflated only once,
     * so the result is kept here and reused.
     */
    public ShimmerFrameLayout shimmerLayout;
    public FastEmojiTextView shimmerText;

    public TagAlbumV2 album;

    public TagWallNormalView(Context context) {
        super(context);
    }

    /**
     * Uses GONE rather than INVISIBLE so a hidden icon takes no space in the layout.
     */
    public final void setStatusVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        statusImage.setVisibility(visibility);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void updateViews() {
        album = (TagAlbumV2) data.getData();
        // Nothing is updated when contextRef yields null. Otherwise the cast requires the host
        // context to be a TagWallActivity.
        if (contextRef.get() != null) {
            User user = ((TagWallActivity) contextRef.get()).getTagWallUser();
            // A picUrl equal to "like" marks a like row: the album content is hidden and only a
            // formatted sentence is shown.
            if (!TextUtils.isEmpty(album.picUrl) && "like".equals(album.picUrl)) {
                contentLayout.setVisibility(GONE);
                likeText.setVisibility(VISIBLE);
                // The format resource gets one argument: a fixed resource string when the wall
                // user is the current user, else that user's name.
                String likeStr = String.format(getResources().getString(2131822382),
                        user.isMe() ? getResources().getString(2131821627)
                                : user.name);
                likeText.setText(likeStr);
            } else {
                contentLayout.setVisibility(VISIBLE);
                likeText.setVisibility(GONE);

                String name = TagAlbumV2.getDisplayName(album);
                titleText.setText(name);

                // Online albums swap the plain title for the shimmer text and show the badge.
                // Offline albums hide the shimmer if it was ever inflated, restore the title and
                // hide the badge.
                if (album.isOnline) {
                    // Both null checks pass only on the first online bind, so the stub is inflated
                    // once. shimmerText is looked up inside the inflated shimmer layout, not the
                    // whole item.
                    if (shimmerLayout == null) {
                        shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
                    }
                    if (shimmerText == null) {
                        shimmerText = (FastEmojiTextView) shimmerLayout.findViewById(2131363645);
                    }

                    badgeImage.setVisibility(VISIBLE);
                    shimmerLayout.setVisibility(VISIBLE);
                    titleText.setVisibility(View.GONE);

                    shimmerText.setText(name);
                    shimmerText.setTextSizeWithSp(14);
                    shimmerLayout.setBackgroundResource(2131231325);
                    // Padding is 8dp left, 5.5dp top, 14dp right and 0 bottom, each converted to
                    // pixels by DensityUtils.dp2px.
                    shimmerLayout.setPadding(DensityUtils.dp2px(8.0f), DensityUtils.dp2px(5.5f), DensityUtils.dp2px(14.0f), 0);
                    if (getContext() != null)
                        shimmerText.setTextColor(getContext().getResources().getColor(2131100065));
                    // The animation is reset now and started 200 ms later. The Runnable reads the
                    // shimmerLayout field when it runs, not when it is posted.
                    shimmerLayout.resetShimmerAnimation();
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shimmerLayout.startShimmerAnimation();
                        }
                    }, 200);
                } else {
                    if (shimmerLayout != null) {
                        shimmerLayout.setVisibility(GONE);
                    }
                    titleText.setVisibility(View.VISIBLE);
                    badgeImage.setVisibility(GONE);
                }

                // An empty link hides statusImage. Only the two geolocation link types
                // show it.
                if (!TextUtils.isEmpty(album.link)) {
                    boolean visible = album.link.equals(TagDetail.TagLocationType.CUSTOM_GEOLOCATION.raw)
                            || album.link.equals(TagDetail.TagLocationType.OFFICIAL_GEOLOCATION.raw);
                    setStatusVisible(visible);
                } else {
                    setStatusVisible(false);
                }
            }

            // The count text is the number followed by a suffix string resource; for example, a
            // count of 12 gives "12" plus that suffix.
            if (contextRef != null)
                countText.setText(String.valueOf(album.count)
                        + contextRef.get().getResources().getString(2131822373));
            threeShowContainer.setData(album.shows);
        }
    }

    @AfterViews
    public void initLayout() {
        // Runs once after the views are bound. It sets full width and content height, and with
        // padding equal to 8dp in pixels, this gives 16dp left, top and bottom and 8dp right.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dp2px(8.0f);
        setPadding(padding * 2, padding * 2, padding, padding * 2);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // album is set only by updateViews, so both window callbacks assume the view was bound
        // before it is attached or detached.
        if (album.isOnline && shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the animation from running while the item is off the window;
        // onAttachedToWindow restarts it if the same view is attached again.
        if (album.isOnline && shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
    }
}
