/*
 * Lays out exactly eight draggable image tiles: two large squares side by side on top, then two
 * rows of three equal squares below. setData builds one DragItemView per state and adds them in
 * list order, so each child's index decides its slot in onLayout. onMeasure and onLayout both
 * derive cellSize and bigSize from the measured width the first time they run and keep them
 * afterwards. The spacing read from XML or set through setSpacing separates every row and column,
 * and the overall height is one large tile plus two small rows and two gaps.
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

public class EightGridView extends MultiDragContainer {
    /**
     * Gap in pixels between tiles. It must be set before the first measure pass, because cellSize
     * is cached from it.
     */
    public int spacing = 0;
    /**
     * Side of each top-row square: 316/640 of the width, cached once it is nonzero.
     */
    public int bigSize = 0;
    /**
     * Side of each small square: one third of the width left after two gaps, cached once it is
     * nonzero.
     */
    public int cellSize = 0;

    public EightGridView(Context context) {
        this(context, null, 0);
    }

    public EightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(attrs != null) {
            // Reads the first attribute of the GridView styleable as a pixel dimension, defaulting
            // to 0 when it is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            spacing = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        // Both sizes are computed only while they are still 0. The values from the first pass
        // therefore survive later width changes unless a caller resets the public fields to 0.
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
        //第二行Top坐标
        final int secondRowTop = bigSize + spacing * 2 + cellSize;
        //第二行Bottom坐标
        final int secondRowBottom = secondRowTop + cellSize;
        // With width 640 and spacing 8, cellSize is 208 and bigSize is 316. The small rows start
        // at y 324 and 540 and the columns at x 0, 216 and 432, so the third column ends at 640.
        final int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            switch(i) {
                case 0:
                    child.layout(0, 0, bigSize, bigSize);
                    break;
                case 1:
                    // The left edge reuses firstRowTop, which is bigSize plus spacing. This tile
                    // therefore sits one gap to the right of the first and, with width 640, spans
                    // x 324 to 640.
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
                case 5:
                    child.layout(0, secondRowTop, cellSize, secondRowBottom);
                    break;
                case 6:
                    child.layout(secondColumnLeft, secondRowTop, secondColumnLeft + cellSize, secondRowBottom);
                    break;
                case 7:
                    child.layout(thirdColumnLeft, secondRowTop, thirdColumnLeft + cellSize, secondRowBottom);
                    break;
                // Children past the eighth are never positioned.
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
        // With width 640 and spacing 8 this gives 316 + 2 * 216 = 748.
        final int height = bigSize + (spacing + cellSize) * 2;
        final int childNum = getChildCount();
        if(childNum > 0) {
            View child = getChildAt(0);
            child.measure(bigSize, bigSize);
        }
        this.setMeasuredDimension(width, height);
        // measureChildren measures every child that is not GONE again, from the parent specs and
        // the child's layout params; addView in setData set those params to the chosen tile sizes.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
        // Tile sizes come from the screen width minus 32dp, not from the measured width. With a
        // container width of 1000 and spacing 8, the top tiles get 496 and the others 328.
        final int screenWidth = DensityUtils.getScreenWidth();
        final int containerWidth = screenWidth - DensityUtils.dp2px(32.0F);
        final int twoCellSize = (containerWidth - spacing) / 2;
        final int threeCellSize = (containerWidth - 2 * spacing) / 3;
        if(dragItemViews == null) {
            dragItemViews = new ArrayList<>();
        }
        // A null list or any count other than eight leaves the view with no children, even though
        // imageStates has already been replaced.
        if(this.imageStates == null || this.imageStates.size() != 8) {
            return;
        }
        for(int i = 0; i < this.imageStates.size(); i++) {
            // The first two states become the large top tiles; the remaining six fill the
            // three-column rows in order.
            if(i < 2) {
                final DragItemView dragItemView = DragItemView_.create(getContext(), null);
                dragItemView.bindData(imageStates.get(i), twoCellSize, twoCellSize);
                dragItemView.setIndex(i);
                this.addView(dragItemView, twoCellSize, twoCellSize);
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
