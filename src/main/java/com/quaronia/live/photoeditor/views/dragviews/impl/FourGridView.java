/*
 * Lays out four draggable image tiles in a square two-by-two grid whose side equals the measured
 * width. setData creates one DragItemView per state when exactly four are given. onLayout places
 * the children by index into quadrants divided by a central gap of spacing pixels. halfSize is
 * cached from the width on the first measure or layout pass.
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

public class FourGridView extends MultiDragContainer {
    /**
     * Half the width, cached once it is nonzero; only the child measure spec in onMeasure uses it.
     */
    public int halfSize = 0;
    public int spacing = 0;

    public FourGridView(Context context) {
        this(context, null, 0);
    }

    public FourGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourGridView(Context context, AttributeSet attrs, int defStyle) {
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
        if(halfSize == 0) {
            halfSize = width / 2;
        }
        // Each tile side is half the width left after one gap. With width 640 and spacing 8, the
        // tiles span 0 to 316 and 324 to 640 on each axis.
        final int separateLine = (width - spacing) / 2;
        final int backLineStart = separateLine + spacing;
        final int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            switch(i) {
                case 0:
                    child.layout(0, 0, separateLine, separateLine);
                    break;
                case 1:
                    // The right and bottom edges of the far tiles are the full width, so a
                    // leftover pixel from integer division goes to these tiles. For example, width
                    // 641 gives near tiles of 316 and far tiles of 317.
                    child.layout(backLineStart, 0, width, separateLine);
                    break;
                case 2:
                    child.layout(0, backLineStart, separateLine, width);
                    break;
                case 3:
                    child.layout(backLineStart, backLineStart, width, width);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        if(halfSize == 0) {
            halfSize = width / 2;
        }
        final int childMeasureSpec = MeasureSpec.makeMeasureSpec(halfSize, MeasureSpec.EXACTLY) - spacing;
        int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            getChildAt(i).measure(childMeasureSpec, childMeasureSpec);
        }
        // The view is square, so its height equals the measured width whatever heightMeasureSpec
        // asks.
        this.setMeasuredDimension(width, width);
        // measureChildren measures every child that is not GONE again, using the parent specs and
        // each child's layout params from setData.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
        final int screenWidth = DensityUtils.getScreenWidth();
        final int containerWidth = screenWidth - DensityUtils.dp2px(32.0F);
        // The tile side comes from the screen width less 32dp; a container width of 1000 with
        // spacing 8 gives 496.
        final int cellSize = (containerWidth - spacing) / 2;
        if(dragItemViews == null) {
            dragItemViews = new ArrayList<>();
        }
        // Only a list of exactly four states produces tiles; otherwise the view stays empty.
        if(this.imageStates == null || this.imageStates.size() != 4) {
            return;
        }
        for(int i = 0; i < this.imageStates.size(); i++) {
            final DragItemView dragItemView = DragItemView_.create(getContext(), null);
            dragItemView.bindData(imageStates.get(i), cellSize, cellSize);
            dragItemView.setIndex(i);
            this.addView(dragItemView, cellSize, cellSize);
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
