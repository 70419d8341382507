/*
 * Lays out five draggable image tiles: two large squares across the top and one row of three small
 * squares beneath. setData turns each ImageOperationState into a DragItemView in list order, and
 * onLayout places the children by that order. cellSize and bigSize are derived from the measured
 * width on the first measure or layout pass and kept afterwards, with spacing taken from XML or
 * setSpacing. The total height is one large tile, one gap and one small row.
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

public class FiveGridView extends MultiDragContainer {
    /**
     * Pixel gap between tiles, read from the layout attributes. It feeds the cached cellSize, so
     * changing it after the first pass no longer changes the tile sizes.
     */
    public int spacing = 0;
    /**
     * Cached side of each top square: 316/640 of the width.
     */
    public int bigSize = 0;
    public int cellSize = 0;

    public FiveGridView(Context context) {
        this(context, null, 0);
    }

    public FiveGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveGridView(Context context, AttributeSet attrs, int defStyle) {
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
        // Both sizes are computed only while they are 0. A later width change keeps the first
        // pass's values until the public fields are reset to 0.
        if(cellSize == 0) {
            cellSize = (width - 2 * spacing) / 3;
        }
        if(bigSize == 0) {
            bigSize = width * 316 / 640;
        }
        //第一行Top坐标
        final int firstRowTop = bigSize + spacing;
        //第一行Bottom坐标
        final int firstRowBottom = firstRowTop + cellSize;
        //第二列Left坐标
        final int secondColumnLeft = spacing + cellSize;
        //第三列Left坐标
        final int thirdColumnLeft = secondColumnLeft + spacing + cellSize;
        // With width 640 and spacing 8, bigSize is 316 and cellSize is 208. The small row runs
        // from y 324 to 532, and its columns start at x 0, 216 and 432.
        final int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            switch(i) {
                case 0:
                    child.layout(0, 0, bigSize, bigSize);
                    break;
                case 1:
                    // The left edge is bigSize plus spacing (324 for width 640), which places this
                    // tile one gap to the right of the first.
                    child.layout(firstRowTop, 0, firstRowTop + bigSize, bigSize);
                    break;
                case 2:
                    child.layout(0, firstRowTop, cellSize, firstRowBottom);
                    break;
                case 3:
                    child.layout(secondColumnLeft, firstRowTop, secondColumnLeft + cellSize, firstRowBottom);
                    break;
                case 4:
                    child.layout(thirdColumnLeft, firstRowTop, thirdColumnLeft + cellSize, firstRowBottom);
                    break;
                // Any child beyond the fifth is left unpositioned.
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
        if(bigSize == 0) {
            bigSize = width * 316 / 640;
        }
        // For width 640 and spacing 8 this gives 316 + 208 + 8 = 532.
        final int height = bigSize + cellSize + spacing;
        final int childNum = getChildCount();
        if(childNum > 0) {
            View child = getChildAt(0);
            child.measure(bigSize, bigSize);
        }
        this.setMeasuredDimension(width, height);
        // measureChildren measures every child that is not GONE again, using the parent specs and
        // the layout params that addView set in setData.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
        final int screenWidth = DensityUtils.getScreenWidth();
        // Sizes come from the screen width minus 32dp rather than the measured width. A container
        // width of 1000 with spacing 8 gives 496 for the first two tiles and 328 for the rest.
        final int containerWidth = screenWidth - DensityUtils.dp2px(32.0F);
        final int twoCellSize = (containerWidth - spacing) / 2;
        final int threeCellSize = (containerWidth - 2 * spacing) / 3;
        // Every state in the list gets a tile, whatever the list length. States past the fifth are
        // added as children, but onLayout gives them no position.
        for(int i = 0; i < imageStates.size(); i++) {
            // The list is created inside the loop, so an empty state list leaves dragItemViews as
            // it was.
            if(dragItemViews == null) {
                dragItemViews = new ArrayList<>();
            }
            // Indices 0 and 1 become the large top tiles at half the container width less one gap;
            // the rest get a third of it less two gaps.
            if(i < 2) {
                final DragItemView dragItemView = DragItemView_.create(getContext(), null);
                dragItemView.bindData(imageStates.get(i), (containerWidth - spacing) / 2, (containerWidth - spacing) / 2);
                dragItemView.setIndex(i);
                this.addView(dragItemView, (containerWidth - spacing) / 2, (containerWidth - spacing) / 2);
                dragItemViews.add(dragItemView);
            } else {
                final DragItemView dragItemView = DragItemView_.create(getContext(), null);
                dragItemView.bindData(imageStates.get(i), (containerWidth - 2 * spacing) / 3, (containerWidth - 2 * spacing) / 3);
                dragItemView.setIndex(i);
                this.addView(dragItemView, (containerWidth - 2 * spacing) / 3, (containerWidth - 2 * spacing) / 3);
                dragItemViews.add(dragItemView);
            }
        }
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
