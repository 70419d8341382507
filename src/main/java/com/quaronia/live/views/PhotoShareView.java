/*
 * Shows the first image of a Show at full screen width with its tags on top. onMeasure derives the
 * height from that image's sharpRatio and records imageWidth and imageHeight. onLayout stacks
 * every child at that size, and refreshTags passes the same sizes to the tag container. Callers
 * set the Show with setData and then hand in the bitmap with setBitmap, which relays out, places
 * the tags and fires onPicReady. Setting a null Show fires onError instead.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.Logger;
import unnamed.DensityUtils;

@EViewGroup(2131559235)
public class PhotoShareView extends RelativeLayout {

    public WeakReference<Context> contextRef;

    @ViewById(2131362697)
    public ImageView imageView;

    @ViewById(2131362702)
    public TagContainerLayout tagContainer;

    public PicReadyListener readyListener;

    public interface PicReadyListener {
        void onPicReady();

        void onError();
    }

    public Show data;
    /**
     * When false, or when there is no image, the panel is square.
     */
    public boolean keepRatio = true;
    /**
     * Both sizes stay -1 until the first onMeasure, so tags refreshed before a measure get -1
     * sizes.
     */
    public int imageHeight = -1;
    public int imageWidth = -1;

    public PhotoShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public void refreshTags() {
        try {
            // onPicReady fires only when the Show has at least one image, whether or not that
            // image has tags.
            if (data != null && data.images != null && data.images.size() != 0) {
                List<Tag> tags = data.images.get(0).tags;
                if (tags != null && tags.size() > 0) {
                    tagContainer
                            .setContainerSize(imageWidth, imageHeight)
                            .setOnTagClickListener(null)
                            .setTags(tags);
                    tagContainer.resumeTags();
                }
                if (readyListener != null) {
                    Logger.log(TAG, "  >>>>>  width=" + getMeasuredWidth() + ";\tgeight=" + getMeasuredHeight());
                    // The relayout is requested before notifying so the placed tags are measured
                    // and drawn.
                    requestLayout();
                    readyListener.onPicReady();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyError() {
        try {
            // Only a null Show counts as an error; a Show with no images reports nothing.
            if (data == null && readyListener != null) {
                readyListener.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int width = DensityUtils.getScreenWidth();
        int height = width;
        if (getData() != null && keepRatio && getData().images != null && getData().images.size() > 0) {
            if (getData().images.get(0).sharpRatio > 0.0F) {
                // This uses the imageWidth stored by onMeasure, and the cast truncates; e.g. 1080
                // with ratio 0.75 gives 1440. A ratio of zero or less gives a square.
                height = (int) (imageWidth / getData().images.get(0).sharpRatio);
            } else {
                height = (int) (imageWidth / 1.0F);
            }
            Logger.log(TAG, "onLayout calculate width=" + width + ";\theight=" + height + ";\tratio=" + getData().images.get(0).sharpRatio);
        }  else {
            height = width;
        }
        Logger.log(TAG, "onlayout totalWidth=" + width + ";height=" + height);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // Every child is placed at the origin with the same size, so the image and the tag
            // container overlap exactly.
            child.layout(0, 0, width, height);
            Logger.log(TAG, "onlayout child index=" + index + ";lef=0;\ttop=0;\tright=" + width + ";\tbottom=" + height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are not read; the width is always the screen width.
        int width = DensityUtils.getScreenWidth();
        int height = width;
        if (getData() != null && keepRatio && getData().images != null && getData().images.size() > 0) {
            Image image = getData().images.get(0);
            if (getData().images.get(0).sharpRatio > 0.0F) {
                // Here the result is rounded, e.g. 1080 / 0.7 = 1542.86, which becomes 1543.
                height = Math.round(width / getData().images.get(0).sharpRatio);
            } else {
                height = Math.round(width / 1.0F);
            }
            Logger.log(TAG, "onMeasure calculate width=" + width + ";\theight=" + height + ";\tratio=" + image.sharpRatio);
        }  else {
            height = width;
        }

        // These are stored for onLayout and refreshTags, which read them after measuring.
        imageWidth = width;
        imageHeight = height;

        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            Logger.log(TAG, "onMeasure measure child=" + index + ";widht=" + width + ";\theight=" + height);
            // EXACTLY specs force each child to the computed size.
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap keeps the current image but still triggers layout and the tag refresh.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        requestLayout();
        invalidate();
        refreshTags();
    }

    public void setData(Show show) {
        this.data = show;
        // A null Show is reported to the ready listener at once, so set the listener before
        // calling this.
        this.notifyError();
    }

    public Show getData() {
        return this.data;
    }

    public void setOnPicReadyWithTagsListener(PicReadyListener listener) {
        this.readyListener = listener;
    }

    private static final String TAG = "PhotoShareView";
}
