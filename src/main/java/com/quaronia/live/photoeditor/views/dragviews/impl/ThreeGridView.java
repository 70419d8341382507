/*
 * Lays out three image tiles in a container whose height is seven sixths of its width: one wide
 * tile across the top and two square tiles side by side below it. onMeasure and onLayout both
 * derive the height from the width. They share the sideSize field, which is computed while it is
 * zero and reused after that. setData creates the three children from image states using the
 * screen width minus 32dp, and the child index picks the slot.
 */
package com.quaronia.live.photoeditor.views.dragviews.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.views.dragviews.DragItemView;
import com.quaronia.live.photoeditor.views.dragviews.DragItemView_;
import com.quaronia.live.photoeditor.views.dragviews.MultiDragContainer;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.live.R;
import unnamed.DensityUtils;

/**
 * 3图拼接的容器, 其内部需要包含三个子View
 */
public class ThreeGridView extends MultiDragContainer {
    /**
     * Side of each square tile in the bottom row; zero means not yet computed.
     */
    public int sideSize = 0;

    /**
     * Gap in pixels between tiles, read from the GridView styleable when the view is inflated from
     * XML.
     */
    public int spacing = 0;

    public ThreeGridView(Context context) {
        this(context, null);
    }

    public ThreeGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        // With width 600 and spacing 10, height is 700, sideSize is (600 - 10) / 2 = 295 and
        // lowHeight is 405.
        final int height = (int) (width * 7f / 6f);

        if (sideSize == 0) {
            sideSize = (width - spacing) / 2;
        }

        // Top of the bottom row; the top tile ends one gap above it, at 395 in the example.
        final int lowHeight = height - sideSize;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            switch (i) {
                case 0:
                    childView.layout(0, 0, width, lowHeight - spacing);
                    break;
                case 1:
                    childView.layout(0, lowHeight, sideSize, height);
                    break;
                case 2:
                    // The right tile ends at the full width rather than at 2 * sideSize + spacing,
                    // so the pixel lost when width - spacing is odd goes to this tile.
                    childView.layout(sideSize + spacing, lowHeight, width, height);
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = (int) (width * 7f / 6f);

        if (sideSize == 0) {
            sideSize = (width - spacing) / 2;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Index 0 gets the height left above the bottom row and the gap; indexes 1 and 2 get
            // the square size.
            if (i == 0) {
                childView.measure(width, height - spacing - sideSize);
            } else if (i == 1) {
                childView.measure(sideSize, sideSize);
            } else if (i == 2) {
                childView.measure(sideSize, sideSize);
            }
        }

        setMeasuredDimension(width, height);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void setData(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
        if (dragItemViews == null) {
            dragItemViews = new ArrayList<>();
        }
        int width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
        int height = (int) (width * 7f / 6f);
        int sideSize = (width - spacing) / 2;
        // Children are added only for exactly three states; any other count leaves the container
        // without tiles.
        if (this.imageStates != null && this.imageStates.size() == 3) {
            for (int i = 0; i < this.imageStates.size(); i++) {
                if (i == 0) {
                    DragItemView dragItemView = DragItemView_.create(getContext(), null);
                    // The top tile's height repeats the arithmetic in onLayout, height - spacing -
                    // sideSize.
                    dragItemView.bindData(imageStates.get(i), width, height - spacing - sideSize);
                    dragItemView.setIndex(i);
                    addView(dragItemView, width, height - spacing - sideSize);
                    dragItemViews.add(dragItemView);
                } else {
                    DragItemView dragItemView = DragItemView_.create(getContext(), null);
                    dragItemView.bindData(imageStates.get(i), sideSize, sideSize);
                    dragItemView.setIndex(i);
                    addView(dragItemView, sideSize, sideSize);
                    dragItemViews.add(dragItemView);
                }
            }
        }
    }
}
