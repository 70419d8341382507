/*
 * Lays out seven draggable image tiles: one full-width banner on top and two rows of three equal
 * squares beneath. setData creates one DragItemView per state when exactly seven are given, sizing
 * the first as the banner and the rest as squares. onLayout places the children by index. cellSize
 * and bigSize come from the measured width on the first measure or layout pass and are kept
 * afterwards, while spacing separates the banner and both rows.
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

public class SevenGridView extends MultiDragContainer {
    /**
     * Side of each small square: one third of the width after two gaps, cached once it is nonzero.
     */
    public int cellSize = 0;
    public int spacing = 0;
    /**
     * Banner height: 316/640 of the width, cached the same way.
     */
    public int bigSize = 0;

    public SevenGridView(Context context) {
        this(context, null, 0);
    }

    public SevenGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SevenGridView(Context context, AttributeSet attrs, int defStyle) {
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
        // pass's values unless the public fields are reset.
        if(cellSize == 0) {
            cellSize = (width - 2 * spacing) / 3;
        }
        if(bigSize == 0) {
            bigSize = width * 316 / 640;
        }
        // With width 640 and spacing 8, bigSize is 316 and cellSize is 208. The small rows start
        // at y 324 and 540, and the columns at x 0, 216 and 432.
        int secondRowTop = bigSize + spacing;
        //第三行Top坐标
        int thirdRowTop = secondRowTop + cellSize + spacing;
        int secondColumnLeft = cellSize + spacing;
        int thirdColumnLeft = cellSize * 2 + spacing * 2;
        final int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            switch(i) {
                case 0:
                    // The banner spans the whole width at bigSize height, so it is wider than it
                    // is tall.
                    child.layout(0, 0, width, bigSize);
                    break;
                case 1:
                    child.layout(0, secondRowTop, cellSize, secondRowTop + cellSize);
                    break;
                case 2:
                    child.layout(secondColumnLeft, secondRowTop, secondColumnLeft + cellSize, secondRowTop + cellSize);
                    break;
                case 3:
                    child.layout(thirdColumnLeft, secondRowTop, thirdColumnLeft + cellSize, secondRowTop + cellSize);
                    break;
                case 4:
                    child.layout(0, thirdRowTop, cellSize, thirdRowTop + cellSize);
                    break;
                case 5:
                    child.layout(secondColumnLeft, thirdRowTop, secondColumnLeft + cellSize, thirdRowTop + cellSize);
                    break;
                case 6:
                    child.layout(thirdColumnLeft, thirdRowTop, thirdColumnLeft + cellSize, thirdRowTop + cellSize);
                    break;
                // Children past the seventh are never positioned.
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
        // For width 640 and spacing 8 this is the banner plus two rows plus two gaps: 316 + 416 +
        // 16 = 748.
        final int height = bigSize + cellSize * 2 + spacing * 2;
        int childNum = getChildCount();
        if(childNum > 0) {
            View child = getChildAt(0);
            child.measure(width, bigSize);
        }
        this.setMeasuredDimension(width, height);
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
        final int screenWidth = DensityUtils.getScreenWidth();
        final int containerWidth = screenWidth - DensityUtils.dp2px(32.0F);
        // The banner height uses the same 316/640 ratio as bigSize, but against the screen width
        // less 32dp. A container width of 1000 gives 493, and with spacing 8 the squares get 328.
        final int bigHeight = containerWidth * 316 / 640;
        final int threeCellSize = (containerWidth - 2 * spacing) / 3;
        // Only exactly seven states produce tiles; any other list leaves the view empty.
        if(this.imageStates == null || this.imageStates.size() != 7) {
            return;
        }
        for(int i = 0; i < this.imageStates.size(); i++) {
            // Index 0 becomes the full-width banner; indices 1 to 6 fill the two rows of three in
            // order.
            if(i == 0) {
                final DragItemView dragItemView = DragItemView_.create(getContext(), null);
                dragItemView.bindData(imageStates.get(i), containerWidth, bigHeight);
                dragItemView.setIndex(i);
                this.addView(dragItemView, containerWidth, bigHeight);
                dragItemViews.add(dragItemView);
            } else {
                final DragItemView dragItemView = DragItemView_.create(getContext(), null);
                dragItemView.bindData(imageStates.get(i), threeCellSize, threeCellSize);
                dragItemView.setIndex(i);
                this.addView(dragItemView, threeCellSize, threeCellSize);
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
