/*
 * Arranges six image tiles in a square container: one large tile spanning two cells in the
 * top-left, two cells stacked to its right, and a row of three cells underneath. onMeasure and
 * onLayout share the cached cellSize and largeSize fields. Each field is filled from the width
 * only while it is still zero, so the first computed values stay fixed for later passes. setData
 * builds the child tiles from six image states, sizing them from the screen width minus 32dp
 * rather than from the view itself. The order of the children decides each tile's slot.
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
 * 6图拼接的容器, 其内部需要包含6个子View
 */
public class SixGridView extends MultiDragContainer {
    /**
     * Gap in pixels between tiles, read from the first GridView styleable attribute when the view
     * is inflated from XML; defaults to 0.
     */
    public int spacing = 0;

    /**
     * Side of the large tile: two cells plus one gap, so its edges line up with the small tiles;
     * zero means not yet computed.
     */
    public int largeSize = 0;

    /**
     * Side of a small tile; zero means not yet computed.
     */
    public int cellSize = 0;

    public SixGridView(Context context) {
        this(context, null);
    }

    public SixGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixGridView(Context context, AttributeSet attrs, int defStyle) {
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

        // With width 306 and spacing 3, cellSize is (306 - 6) / 3 = 100 and largeSize is 203;
        // integer division drops any remainder at the right edge.
        if (cellSize == 0) {
            cellSize = (width - spacing * 2) / 3;
        }

        if (largeSize == 0) {
            largeSize = cellSize * 2 + spacing;
        }

        // Edges for those numbers: x1 = 103 starts the second cell, x2 = 203 ends it, x3 = 206
        // starts the third cell and x4 = 306 ends it. The same values serve as vertical edges
        // because the view is square.
        int x1 = cellSize + spacing;
        int x2 = cellSize * 2 + spacing;
        int x3 = (cellSize + spacing) * 2;
        int x4 = x3 + cellSize;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children beyond index 5 get no layout call.
            switch (i) {
                case 0:
                    childView.layout(0, 0, largeSize, largeSize);
                    break;
                case 1:
                    childView.layout(x3, 0, x4, cellSize);
                    break;
                case 2:
                    childView.layout(x3, x1, x4, x2);
                    break;
                case 3:
                    childView.layout(0, x3, cellSize, x4);
                    break;
                case 4:
                    childView.layout(x1, x3, x1 + cellSize, x4);
                    break;
                case 5:
                    childView.layout(x3, x3, x3 + cellSize, x4);
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        if (cellSize == 0) {
            cellSize = (width - spacing * 2) / 3;
        }

        if (largeSize == 0) {
            largeSize = cellSize * 2 + spacing;
        }

        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            childView.measure(largeSize, largeSize);
        }

        // The height is forced equal to the width, which the shared horizontal and vertical edges
        // above depend on.
        setMeasuredDimension(width, width);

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
        int cellSize = (width - spacing * 2) / 3;
        int largeSize = cellSize * 2 + spacing;
        // Tiles are created only when exactly six states are given; otherwise the states are
        // stored but no child is added.
        if (this.imageStates != null && this.imageStates.size() == 6) {
            for (int i = 0; i < this.imageStates.size(); i++) {
                if (i == 0) {
                    // The first state becomes the large tile and the rest become small cells,
                    // matching the index order onLayout uses.
                    DragItemView dragItemView = DragItemView_.create(getContext(), null);
                    dragItemView.bindData(imageStates.get(i), largeSize, largeSize);
                    dragItemView.setIndex(i);
                    addView(dragItemView, largeSize, largeSize);
                    dragItemViews.add(dragItemView);
                } else {
                    DragItemView dragItemView = DragItemView_.create(getContext(), null);
                    dragItemView.bindData(imageStates.get(i), cellSize, cellSize);
                    dragItemView.setIndex(i);
                    addView(dragItemView, cellSize, cellSize);
                    dragItemViews.add(dragItemView);
                }
            }
        }
    }
}
