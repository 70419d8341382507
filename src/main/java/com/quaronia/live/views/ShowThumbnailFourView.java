/*
 * Lays out up to four square children side by side in one row, separated by spacing pixels.
 * onMeasure and onLayout both take the row width from the measured width and derive the item side
 * from it, caching each value on first use.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ShowThumbnailFourView extends ViewGroup {
    public static final String TAG = ShowThumbnailFourView.class.getSimpleName();
    /**
     * 四个图的间距
     */
    public int spacing = 0;
    /**
     * width and itemWidth are filled on the first measure or layout and then kept, so later
     * changes to width or spacing do not resize the items.
     */
    public int width = 0;
    public int itemWidth = 0;

    public int getmItemWidth() {
        return itemWidth;
    }

    public int getmSpacing() {
        return spacing;
    }

    public void setmSpacing(int mSpacing) {
        this.spacing = mSpacing;
    }

    public ShowThumbnailFourView(Context context) {
        super(context);
    }

    public ShowThumbnailFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowThumbnailFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (width == 0) {
            width = this.getMeasuredWidth();
        }
        if (itemWidth == 0) {
            // Four items share the width after three gaps: width 1000 with spacing 12 gives (1000
            // - 36) / 4 = 241, and integer division leaves any remainder unused at the right.
            itemWidth = (width - spacing * 3) / 4;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            int x = 0;
            // Child i starts at i * (itemWidth + spacing); with 241 and 12 the starts are 0, 253,
            // 506 and 759.
            if (i == 1) {
                x = itemWidth + spacing;
            } else if (i == 2) {
                x = (itemWidth + spacing) * 2;
            } else if (i == 3) {
                x = (itemWidth + spacing) * 3;
            } else if (i != 0) {
                // only the first four children are laid out
                continue;
            }
            // Every child is placed as an itemWidth square at the top edge, regardless of its own
            // measured size.
            childAt.layout(x, 0, x + itemWidth, itemWidth);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the measured width from the spec; the children themselves are not measured
        // here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (width == 0) {
            width = this.getMeasuredWidth();
        }
        if (itemWidth == 0) {
            itemWidth = (width - spacing * 3) / 4;
        }
        // The height equals one item side, so the row is exactly one square tall.
        setMeasuredDimension(width, itemWidth);
    }
}
