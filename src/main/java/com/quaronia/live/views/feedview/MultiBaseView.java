/*
 * Abstract base for a feed item that shows a Show's images in a grid whose layout class is chosen
 * by the subclass's getDisplayImageSize. initImageViews builds the grid plus one image view per
 * slot, each tagged with its index and routed to onImageClick. onImageClick records every image's
 * window bounds and hands them to handleImageClick, which separates single from double taps and
 * notifies the listeners. setData stores the Show after resetViews, and handleImageClick reads it
 * back, so data has to be set before any tap. The static helpers apply an image's feed crop
 * rectangle to a drawee's scale type.
 */
package com.quaronia.live.views.feedview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;

import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.BaseGridView;
import com.quaronia.common.views.GridViewEight;
import com.quaronia.common.views.GridViewFive;
import com.quaronia.common.views.GridViewFour;
import com.quaronia.common.views.GridViewNine;
import com.quaronia.common.views.GridViewSeven;
import com.quaronia.common.views.GridViewSix;
import com.quaronia.common.views.GridViewThree;
import com.quaronia.common.views.GridViewTwo;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.TagView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.FeedRectScaleType;
import unnamed.FlagHolder;
import unnamed.OnDoubleClickListener;
import unnamed.OnSingleClickListener;
import unnamed.OnSingleClickListenerWithStr;
import unnamed.OnTagsLoadedListener;
import unnamed.DensityUtils;
import unnamed.ShowType;
import unnamed.WorkerPool;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.drawable.ScalingUtils;

public abstract class MultiBaseView extends RelativeLayout {
    /**
     * Time of the previous tap in ms; a second tap less than 250 ms later counts as a double tap.
     */
    public long lastClickTime;
    /**
     * Held weakly so this view does not keep the listener alive; the getter returns null once it
     * has been collected.
     */
    public WeakReference<TagView.TagClickListener> tagClickListenerRef;
    public int screenTop;
    public Show data;
    public boolean isNeedShowTag = false;
    public boolean isShowMulImgInfo = true;
    public OnSingleClickListenerWithStr singleClickListenerWithStr;
    public OnSingleClickListener singleClickListener;
    public OnDoubleClickListener doubleClickListener;
    /**
     * Rebuilt on every tap by recordImagePositions; this same list instance is handed to
     * singleClickListenerWithStr.
     */
    public ArrayList<String> tags;
    public int clickedIndex;
    /**
     * Taps counted since the last reset; a double tap or the delayed runnable in handleImageClick
     * sets it back to 0.
     */
    public int clickCount = 0;
    public List<RemoteDraweeView> imageViews;
    public OnTagsLoadedListener tagsLoadedListener;
    public boolean isWebPEnabled = true;
    public MultiBaseView(Context context) {
        super(context);
    }

    public MultiBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns true when any of the four fields differs from -1, so -1 marks an unset field. For
     * example, offsets -1, -1 with width 300 gives true. A null rect gives false.
     */
    public static boolean hasFeedRect(Image image) {
        FeedRect feedRect = image.getFeedRect();
        if (feedRect == null)
            return false;
        if (feedRect.feedOffsetX != -1 || feedRect.feedOffsetY != -1 || feedRect.feedHeight != -1 || feedRect.feedWidth != -1)
            return true;
        return false;
    }

    /**
     * Counts 2 through 9 each map to a grid class; any other count falls through the switch and
     * returns null.
     */
    public static BaseGridView createGridView(int i, Context context, AttributeSet attrs, int defStyle) {
        BaseGridView gridView = null;
        switch (i) {
            case 2:
                gridView = new GridViewTwo(context, attrs, defStyle);
                break;
            case 3:
                gridView = new GridViewThree(context, attrs, defStyle);
                break;
            case 4:
                gridView = new GridViewFour(context, attrs, defStyle);
                break;
            case 5:
                gridView = new GridViewFive(context, attrs, defStyle);
                break;
            case 6:
                gridView = new GridViewSix(context, attrs, defStyle);
                break;
            case 7:
                gridView = new GridViewSeven(context, attrs, defStyle);
                break;
            case 8:
                gridView = new GridViewEight(context, attrs, defStyle);
                break;
            case 9:
                gridView = new GridViewNine(context, attrs, defStyle);
                break;
        }
        return gridView;
    }

    /**
     * The view is added to wrapper before its scale type and listener are set. It fills the width
     * and wraps its height.
     */
    public static RemoteDraweeView createImageView(ViewGroup wrapper, View.OnClickListener l) {
        RemoteDraweeView draweeView = new RemoteDraweeView(wrapper.getContext(), null, 0);
        draweeView.setAdjustViewBounds(false);
        draweeView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wrapper.addView(draweeView);
        draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        draweeView.setOnClickListener(l);
        return draweeView;
    }

    public static void applyFeedRect(RemoteDraweeView draweeView, Image image) {
        // A null view is ignored, and any exception from the hierarchy is printed and swallowed.
        if (draweeView == null) {
            return;
        }
        try {
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            // When the image has no rect, an earlier FeedRectScaleType is swapped for ScalingUtils.ScaleType.CENTER_CROP,
            // so a reused view does not keep the old crop. Any other scale type is left alone.
            if (hasFeedRect(image)) {
                // A new FeedRectScaleType is built from the rect on every call.
                hierarchy.setActualImageScaleType(new FeedRectScaleType(image.getFeedRect()));
            } else if (hierarchy.getActualImageScaleType() != null && hierarchy.getActualImageScaleType() instanceof FeedRectScaleType) {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getDisplayImageSize();
    // Stores each image's bounds as "x y width height", y measured below the status bar.
    public void recordImagePositions(List<RemoteDraweeView> imageViews) {
        // The status bar height is read again on each call.
        screenTop = DensityUtils.getStatusBarHeight();
        tags = new ArrayList<>();
        for (RemoteDraweeView imageView : imageViews) {
            // Null entries are skipped, so a tags entry can then sit at a different index than its
            // image.
            if (imageView != null) {
                int[] location = new int[2];
                imageView.getLocationInWindow(location);
                int x = location[0];

                // Example: a window location of (40, 300) with a 72 px status bar gives the tag
                // "40 228 w h".
                int y = location[1] - screenTop;
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                String tag = String.valueOf(x) + " " + y + " " + width + " " + height;
                tags.add(tag);
            }
        }
    }

    public void initImageViews(Context context, AttributeSet attrs, int defStyle) {
        // This size fixes both the grid class and how many image views are created.
        int size = getDisplayImageSize();
        BaseGridView baseGridView = createGridView(size, context, attrs, defStyle);
        baseGridView.setSpacing(DensityUtils.dp2px(2.0f));
        addView(baseGridView);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onImageClick(view);
            }
        };
        imageViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            RemoteDraweeView div = createImageView(baseGridView, onClick);
            // The Integer tag is cast back to the slot index in onImageClick.
            div.setTag(i);
            div.setWebPEnabled(isWebPEnabled);
            imageViews.add(div);
        }
    }

    public void onImageClick(final View clickedView) {

        // Relies on the Integer tag set in initImageViews.
        int index = (int)clickedView.getTag();
        recordImagePositions(imageViews);
        ArrayList<String> tagList = tags;
        handleImageClick(tagList, clickedView, index);
    }

    public void handleImageClick(final ArrayList<String> tagList, final View clickedView, final int index) {
        Show data = getData();
        // Posts FlagHolder(false) for every tap on a show that is not a video, unless it is an ad
        // with a non-empty adType.
        if (!data.isAd() || TextUtils.isEmpty(data.adType)) {
            if (data.type != ShowType.VIDEO) {
                FlagHolder flagHolder = new FlagHolder(false);
                EventBus.getDefault().post(flagHolder);
            }
        }
        this.clickedIndex = index;
        // Example: taps at 1000 and 1180 ms give count 2 and a 180 ms gap, so a double tap fires
        // and the count resets. The first tap's runnable then sees 0 and sends no single tap.
        clickCount++;
        long clickTimestamp = System.currentTimeMillis();
        if (this.clickCount == 2 && clickTimestamp - lastClickTime < 250) {
            FlagHolder flagHolder = new FlagHolder(true);
            EventBus.getDefault().post(flagHolder);
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick(index);
            }
            clickCount = 0;
        }
        // Updated on every tap, so each gap is measured against the previous tap.
        lastClickTime = clickTimestamp;
        // Single taps are reported after a delay so that a second tap can turn them into a double tap.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires only if exactly one tap was counted. With taps at 1000 and 1280 ms, the
                // 280 ms gap is not a double tap, and the runnable at 1300 sees 2, so neither
                // listener fires.
                if (MultiBaseView.this.clickCount == 1) {
                    if (MultiBaseView.this.singleClickListener != null)
                        MultiBaseView.this.singleClickListener.onSingleClick(clickedView, index);
                    if (MultiBaseView.this.singleClickListenerWithStr != null)
                        singleClickListenerWithStr.onSingleClick(tagList, clickedView, index);
                }
                // Reset whatever the count was, so the next tap starts a fresh sequence.
                MultiBaseView.this.clickCount = 0;
            }
        }, 300);
        return;
    }

    @MainThread
    public void setData(Show show) {
        // A null show is ignored and leaves the old data and views in place.
        if (show == null)
            return;
        // Runs before data is replaced, so the subclass clears the old content first.
        resetViews();
        data = show;
    }

    public abstract void resetViews();

    public Show getData() {
        return data;
    }

    public boolean isNeedShowTagFlag() {
        return isNeedShowTag;
    }

    public void setIsNeedShowTag(boolean isNeedShowTag) {
        this.isNeedShowTag = isNeedShowTag;
    }

    public final void setIsWebPEnabled(boolean isWebPEnabled) {
        this.isWebPEnabled = isWebPEnabled;
    }

    public TagView.TagClickListener getOnTagClickListener() {
        WeakReference<TagView.TagClickListener> ref = this.tagClickListenerRef;
        TagView.TagClickListener listener = null;
        if (ref != null)
            listener = ref.get();
        return listener;
    }

    public void setOnTagClickListener(TagView.TagClickListener l) {
        this.tagClickListenerRef = new WeakReference<>(l);
    }

    public OnSingleClickListener getOnSingleClickListener() {
        return singleClickListener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        singleClickListener = listener;
    }

    public OnSingleClickListenerWithStr getOnSingleClickListenerWithStr() {
        return singleClickListenerWithStr;
    }

    public void setOnSingleClickListenerWithStr(OnSingleClickListenerWithStr listener) {
        singleClickListenerWithStr = listener;
    }

    public OnDoubleClickListener getOnDoubleClickListener() {
        return doubleClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public OnTagsLoadedListener getOnTagsLoadedListener() {
        return tagsLoadedListener;
    }

    public void setOnTagsLoadedListener(OnTagsLoadedListener listener) {
        tagsLoadedListener = listener;
    }

    public boolean getIsShowMulImgInfo() {
        return isShowMulImgInfo;
    }
}
