/*
 * Lays out up to maxShowCount square tiles in a row, one per Show: a video tile for VIDEO shows
 * and an image tile for the rest. setData clears the current tiles, stores the list, caps
 * visibleCount and requests layout. The next onMeasure passes the width to layoutChildren, which
 * builds the tiles once and sizes them from that width. Tiles are dropped when the view leaves the
 * window and rebuilt from the stored list on the next measure. The size and spacing setters affect
 * only tiles built after they are called.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.CrashReporter;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import unnamed.ShowType;
import unnamed.ScaleTypes;

public class PhotoLayoutV2 extends LinearLayout {
    public PhotoLayoutV2(Context context) {
        this(context, null);
    }

    public PhotoLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the defaults from dp to pixels here, replacing the field initializers; the
        // setters below store their values unconverted.
        itemMargin = DensityUtils.dp2px(8);
        normalSize = DensityUtils.dp2px(62f);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public int itemMargin = 8;
    public int maxShowCount = 5;
    public int normalSize = 62;
    /**
     * Equals min(shows.size(), maxShowCount), computed in setData; layoutChildren builds exactly
     * this many tiles.
     */
    public int visibleCount;
    public int childSize;

    /**
     * -1 means no background; any other value goes to getResources().getColor as a color resource
     * id.
     */
    public int childBackgroundColorId = -1;

    private SquareDraweeView getChildView() {
        SquareDraweeView childView = new SquareDraweeView(getContext());
        childView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (childBackgroundColorId != -1) {
            childView.setBackgroundColor(getResources().getColor(childBackgroundColorId));
        }
        return childView;
    }

    public final void layoutChildren(int width) {
        if (shows != null && shows.size() > 0 && width != 0) {
            // The tiles are already built, so repeated measure passes add no duplicates; setData
            // and detaching clear the children to force a rebuild.
            if (getChildCount() == visibleCount) {
                return;
            }
            // Size is based on maxShowCount, not visibleCount, so fewer shows leave empty space at
            // the end. For example, width 360 with margin 16 and 5 slots gives (360 - 64) / 5 =
            // 59.
            childSize = (width - itemMargin * (maxShowCount - 1)) / maxShowCount;
            for (int i = 0; i < visibleCount; i++) {
                View child;
                // Copied to a final local so that each click listener reports its own index.
                final int position = i;
                if (shows.get(i).type == ShowType.VIDEO) {
                    ShortVideoView shortVideoView = ShortVideoView_.create(getContext(), null);
                    shortVideoView.showPlayIcon();
                    shortVideoView.setData(shows.get(i));
                    child = shortVideoView;
                } else {
                    SquareDraweeView imageView = getChildView();
                    bindImage(imageView, shows.get(i), i);
                    child = imageView;
                }
                LinearLayout.LayoutParams params = new LayoutParams(childSize, childSize);
                // The first tile gets no left margin, so the row starts flush with the layout
                // edge.
                if (i == 0) {
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = itemMargin;
                }
                child.setLayoutParams(params);
                addView(child);
                // The listener is read while the tiles are built, so it must be set before the row
                // is measured to apply to these tiles.
                if (null != itemClickListener) {
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(position);
                        }
                    });
                }
            }
        }
    }

    public void removeChildren() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public final void bindImage(final SquareDraweeView photo, final Show show, int position) {
        // A null target is ignored.
        if (null == photo) {
            return;
        }
        photo.setWebPEnabled(true);
        try {
            // Only the first image of a show is used, and its hasWhiteBorder and imageRatio values
            // feed the border options.
            if (null != show.images && show.images.size() > 0) {
                final Image image = show.images.get(0);
                photo.setUriWithBorder(Uri.parse(show.images.get(0).pic210Url), new RemoteDraweeView.BorderOptions() {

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
                        return ScaleTypes.ScaleType.CENTER_CROP;
                    }
                });
            } else {
                photo.setUri(ImageRequestBuilder.newBuilderWithSource(Uri.parse(show.images.get(0).pic210Url)).setRequestPriority(Priority.HIGH).setResizeOptions(new ResizeOptions(normalSize, normalSize)).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the tiles. shows and visibleCount stay set, so the next measure after reattaching
        // rebuilds them.
        removeChildren();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Tiles are added during measure, after super.onMeasure; the first pass with a nonzero
        // width builds them.
        layoutChildren(MeasureSpec.getSize(widthMeasureSpec));
    }

    public List<Show> shows;

    public void setData(List<Show> shows) {
        // Clearing first brings getChildCount() to 0, so the next layoutChildren cannot mistake
        // the old tiles for the new list.
        removeChildren();
        this.shows = shows;
        // A null or empty list leaves visibleCount from the previous call, but layoutChildren
        // builds nothing because it checks shows first.
        if (shows != null && shows.size() > 0) {
            visibleCount = this.shows.size();
            if (this.shows.size() > maxShowCount) {
                visibleCount = maxShowCount;
            }
            requestLayout();
        } else {
            requestLayout();
        }
    }

    public OnPhotoItemClickListener itemClickListener;

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnPhotoItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Sets the gap between tiles, not the view's padding; the value is used directly in pixel math
     * without conversion.
     */
    public void setPadding(int paddingDp) {
        itemMargin = paddingDp;
    }

    /**
     * Changes both how many slots the width is split into and the cap on visibleCount; the cap
     * applies from the next setData.
     */
    public void setmNormalShowCount(int normalShowCount) {
        this.maxShowCount = normalShowCount;
    }

    /**
     * normalSize only feeds the ResizeOptions of the fallback image request.
     */
    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    public void setChildViewBackgroundColorId(int childBackgroundColorId) {
        this.childBackgroundColorId = childBackgroundColorId;
    }

    public List<Show> getmShows() {
        return shows;
    }


}
