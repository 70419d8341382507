/*
 * Places two image tiles side by side in a container whose height is three quarters of its width.
 * The cached cellWidth field is computed from the width on the first measure or layout pass while
 * it is zero, and is reused after that. setData creates the two children from image states, sized
 * from the screen width minus 32dp, and the child index picks the left or right slot.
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
 * 二图拼接的容器, 其内部需要包含二个子View
 */
public class TwoGridView extends MultiDragContainer {
    /**
     * Width of each tile; zero means not yet computed.
     */
    public int cellWidth = 0;
    /**
     * Gap in pixels between the two tiles, read from the GridView styleable when the view is
     * inflated from XML.
     */
    public int spacing = 0;

    public TwoGridView(Context context) {
        this(context, null);
    }

    public TwoGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoGridView(Context context, AttributeSet attrs, int defStyle) {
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
        // With width 400 and spacing 10, height is 300 and cellWidth is 195, so the tiles span 0
        // to 195 and 205 to 400.
        final int height = (int) (width * 0.75);

        if (cellWidth == 0) {
            cellWidth = (width - spacing) / 2;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            switch (i) {
                case 0:
                    childView.layout(0, 0, cellWidth, height);
                    break;
                case 1:
                    // The second tile runs to the full width, so it absorbs the odd pixel when
                    // width - spacing is odd.
                    childView.layout(cellWidth + spacing, 0, width, height);
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        if (cellWidth == 0) {
            cellWidth = (width - spacing) / 2;
        }

        final int height = (int) (width * 0.75);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.measure(cellWidth, height);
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
        int childWidth = (width - spacing) / 2;
        int height = (int) (width * 0.75);
        // Both tiles get the same size, and children are added only when exactly two states are
        // given.
        if (this.imageStates != null && this.imageStates.size() == 2) {
            for (int i = 0; i < this.imageStates.size(); i++) {
                DragItemView dragItemView = DragItemView_.create(getContext(), null);
                dragItemView.bindData(imageStates.get(i), childWidth, height);
                dragItemView.setIndex(i);
                addView(dragItemView, childWidth, height);
                dragItemViews.add(dragItemView);
            }
        }
    }
}
