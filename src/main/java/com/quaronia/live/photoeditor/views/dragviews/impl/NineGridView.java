/*
 * Lays out nine draggable image tiles in an equal three-by-three grid that is as tall as it is
 * wide. setData creates one DragItemView per state when exactly nine are given, adding them in
 * list order. onLayout maps child index i to row i/3 and column i%3 through an explicit switch.
 * cellSize is derived from the measured width on the first measure or layout pass and then kept,
 * and spacing separates both rows and columns.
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

public class NineGridView extends MultiDragContainer {
    public int spacing = 0;
    /**
     * Side of every tile: one third of the width after two gaps, computed once while it is 0 and
     * kept after that.
     */
    public int cellSize = 0;

    public NineGridView(Context context) {
        this(context, null, 0);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            spacing = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        if(cellSize == 0) {
            cellSize = (width - 2 * spacing) / 3;
        }
        // Rows and columns share the same pitch of cellSize plus spacing, so the third row and
        // column start at twice that offset.
        final int secondRowTop = spacing + cellSize;
        final int secondColumnLeft = spacing + cellSize;
        final int thirdRowTop = 2 * secondRowTop;
        final int thirdColumnLeft = 2 * secondColumnLeft;
        // With width 640 and spacing 8, cellSize is 208 and the pitch is 216. Tiles start at 0,
        // 216 and 432 on each axis, and the last one ends at 640.
        final int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            switch(i) {
                case 0:
                    child.layout(0, 0, cellSize, cellSize);
                    break;
                case 1:
                    child.layout(secondColumnLeft, 0, secondColumnLeft + cellSize, cellSize);
                    break;
                case 2:
                    child.layout(thirdColumnLeft, 0, thirdColumnLeft + cellSize, cellSize);
                    break;
                case 3:
                    child.layout(0, secondRowTop, cellSize, secondRowTop + cellSize);
                    break;
                case 4:
                    child.layout(secondColumnLeft, secondRowTop, secondColumnLeft + cellSize, secondRowTop + cellSize);
                    break;
                case 5:
                    child.layout(thirdColumnLeft, secondRowTop, thirdColumnLeft + cellSize, secondRowTop + cellSize);
                    break;
                case 6:
                    child.layout(0, thirdRowTop, cellSize, thirdRowTop + cellSize);
                    break;
                case 7:
                    child.layout(secondColumnLeft, thirdRowTop, secondColumnLeft + cellSize, thirdRowTop + cellSize);
                    break;
                case 8:
                    child.layout(thirdColumnLeft, thirdRowTop, thirdColumnLeft + cellSize, thirdRowTop + cellSize);
                    break;
                // A tenth or later child is not positioned.
                default:
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        if(cellSize == 0) {
            cellSize = (width - 2 * spacing) / 3;
        }
        final int childNum = getChildCount();
        for(int i = 0; i < childNum; ++i) {
            View child = getChildAt(i);
            child.measure(cellSize, cellSize);
        }
        // Height equals width, which makes the grid square.
        this.setMeasuredDimension(width, width);
        // measureChildren measures every child that is not GONE again, using the parent specs and
        // each child's layout params from setData.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
        if(dragItemViews == null) {
            dragItemViews = new ArrayList<>();
        }
        int screenWidth = DensityUtils.getScreenWidth();
        int containerWidth = screenWidth - DensityUtils.dp2px(32.0F);
        // Tile size uses the screen width less 32dp, not the measured width; a container width of
        // 1000 with spacing 8 gives 328.
        final int itemSize = (containerWidth - 2 * spacing) / 3;
        // Anything but exactly nine states leaves the view without tiles, although dragItemViews
        // has already been created above.
        if(this.imageStates == null || this.imageStates.size() != 9) {
            return;
        }
        for(int i = 0; i < this.imageStates.size(); i++) {
            final DragItemView dragItemView = DragItemView_.create(getContext(), null);
            dragItemView.bindData(imageStates.get(i), itemSize, itemSize);
            dragItemView.setIndex(i);
            this.addView(dragItemView, itemSize, itemSize);
            dragItemViews.add(dragItemView);
        }
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
