/*
 * A FrameLayout holding one square image view that fills it, showing the drawable resource passed
 * to setDrawables. The image hierarchy has a fade duration of 0, so a new drawable appears at
 * once. Measuring and layout simply size the child to this view's own bounds.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import unnamed.ImageUtils2;
import unnamed.ScaleTypes;
import unnamed.Logger;

public class NiceLiveLikeView extends FrameLayout {
    /**
     * The last resource passed to setDrawables, 0 until then, and what getLikeResId returns.
     */
    private int likeResId;
    private volatile boolean loaded = false;
    private RemoteDraweeView likeView;

    public NiceLiveLikeView(Context context) {
        this(context, null);
    }

    public NiceLiveLikeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NiceLiveLikeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Logger.e("NiceLiveLikeView", "newInstance");
        GenericDraweeHierarchyBuilder draweeOptionsBuilder = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setActualImageScaleType(ScaleTypes.Type.DEFAULT);
        draweeOptionsBuilder.setFadeDuration(0);
        GenericDraweeHierarchy options = draweeOptionsBuilder.build();
        likeView = new SquareDraweeView(context, options);
        likeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(likeView);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads only the sizes from the specs and ignores their modes, so this view takes the full
        // size offered; for example, an AT_MOST 200 by 300 spec measures as 200 by 300.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        likeView.measure(width, height);
        setMeasuredDimension(width, height);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child is laid out again only when this view's bounds change, placed at the origin
        // with this view's width and height.
        if (changed) {
            likeView.layout(0, 0, right - left, bottom - top);
        }
    }

    public void setDrawables(int resId) {
        likeResId = resId;
        likeView.setUri(ImageUtils2.getResourceUri(getContext(), resId));
    }

    public int getLikeResId() {
        return likeResId;
    }
}
