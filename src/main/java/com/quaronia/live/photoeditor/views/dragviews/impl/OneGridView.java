/*
 * Shows a single image tile that fills the width and cannot be dragged. Its height follows the
 * aspect ratio of the first ImageOperationState: three quarters of the width for LANDSCAPE43, four
 * thirds for PORTRAIT34, and equal to the width otherwise. onMeasure, onLayout and setData each
 * repeat this rule. onMeasure and onLayout apply it to the measured width, while setData applies
 * it to the screen width less 32dp. No spacing attribute is read.
 */
package com.quaronia.live.photoeditor.views.dragviews.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.views.dragviews.DragItemView;
import com.quaronia.live.photoeditor.views.dragviews.DragItemView_;
import com.quaronia.live.photoeditor.views.dragviews.MultiDragContainer;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class OneGridView extends MultiDragContainer {
    public boolean itemAdded = false;

    public OneGridView(Context context) {
        super(context);
    }

    public OneGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        int height = width;
        // Before setData supplies states, or with an empty list, the view stays square.
        if(imageStates != null && imageStates.size() > 0) {
            final ImageOperationState imageOperationState = imageStates.get(0);
            if(imageOperationState.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                // With width 1000, LANDSCAPE43 gives 750 and PORTRAIT34 gives 1333, because the
                // cast truncates 1333.33.
                height = (int)(width * 0.75);
            } else if(imageOperationState.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                height = (int)(width * 4.0 / 3);
            }
        }
        final int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            // Only the first child is laid out here.
            if(i == 0) {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        if(imageStates != null && imageStates.size() > 0) {
            final ImageOperationState imageOperationState = imageStates.get(0);
            if(imageOperationState.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                height = (int)(width * 0.75);
            } else if(imageOperationState.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                height = (int)(width * 4.0 / 3);
            }
        }
        final int childNum = getChildCount();
        for(int i = 0; i < childNum; ++i) {
            View child = getChildAt(i);
            child.measure(width, height);
        }
        this.setMeasuredDimension(width, height);
        // measureChildren measures every child that is not GONE again, using the parent specs and
        // the layout params set by addView.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
        if(dragItemViews == null) {
            dragItemViews = new ArrayList<>();
        }
        int containerWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
        int containerHeight = containerWidth;
        // Only a list of exactly one state adds the tile.
        if(this.imageStates == null || this.imageStates.size() != 1) {
            return;
        }
        // Set only once the list has passed the size check, before the tile is created.
        this.passThrough = true;
        final ImageOperationState imageOperationState = imageStates.get(0);
        if(imageOperationState.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
            containerHeight = (int)(containerWidth * 0.75);
        } else if(imageOperationState.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
            containerHeight = (int)(containerWidth * 4.0 / 3);
        }
        final DragItemView dragItemView = DragItemView_.create(getContext(), null);
        // This tile uses bindDataWithUri with true as its last argument instead of bindData.
        // Dragging is then switched off so the tile stays fixed.
        dragItemView.bindDataWithUri(imageStates.get(0), containerWidth, containerHeight, true);
        dragItemView.setIndex(0);
        dragItemView.setItemViewCanDrag(false);
        this.addView(dragItemView, containerWidth, containerHeight);
        dragItemViews.add(dragItemView);
    }

}
