/*
 * setViewPager attaches the indicator to a pager as a page-change listener and to the pager's
 * adapter as an observer, detaching from the previous pager and adapter first. The adapter's count
 * drives onMeasure and onDraw, which lay out count blocks of blockWidth separated by blockGap and
 * centred in the view. onPageSelected moves the highlighted index and forwards the event to the
 * listener set here. Subclasses change the shape through drawBlock and the sizes through the
 * protected fields.
 */
package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.DensityUtils;

/**
 * Row of small rounded blocks under a ViewPager, one per page, the current page's block opaque
 * and the others faded. Page changes are passed on to the listener set here.
 */
public class RecycleBlockIndicator extends View implements ViewPager.OnPageChangeListener {

    public static final int SELECTED_COLOR = 0xFFFFFFFF;
    public static final int NORMAL_COLOR = 0x66FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF block = new RectF();
    protected int blockWidth = DensityUtils.dp2px(8);
    protected int blockHeight = DensityUtils.dp2px(2);
    protected int blockGap = DensityUtils.dp2px(4);

    private ViewPager viewPager;
    /**
     * Holds the adapter registered in setViewPager, so that this same object is the one
     * unregistered on the next setViewPager call.
     */
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A new page count changes the measured width, so a layout pass is requested as well
            // as a redraw.
            requestLayout();
            invalidate();
        }
    };

    public RecycleBlockIndicator(Context context) {
        this(context, null);
    }

    public RecycleBlockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        // Passing the same pager again does nothing, so this indicator is not added as its
        // listener a second time.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            observedAdapter = pager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerDataSetObserver(adapterObserver);
            }
            // Takes the pager's current page, so the right block is highlighted before any
            // page-selected event arrives.
            currentPage = pager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 5 pages with 8 dp blocks and 4 dp gaps need 5*8 + 4*4 = 56 dp plus padding;
        // resolveSize then applies the parent's exact or at-most limit.
        int contentWidth = count <= 0 ? 0 : count * blockWidth + (count - 1) * blockGap;
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(blockHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count <= 0) {
            return;
        }
        float contentWidth = count * blockWidth + (count - 1) * blockGap;
        // The row is centred in the whole view width; padding changes only the measured size, not
        // where the blocks are drawn.
        float left = (getWidth() - contentWidth) / 2f;
        float top = (getHeight() - blockHeight) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? SELECTED_COLOR : NORMAL_COLOR);
            // Each block's left edge advances by width plus gap: with left 10 and sizes 8 and 4,
            // block i = 2 starts at 34.
            float x = left + i * (blockWidth + blockGap);
            block.set(x, top, x + blockWidth, top + blockHeight);
            drawBlock(canvas, block, paint);
        }
    }

    /** Draws one page's mark in its bounds. */
    protected void drawBlock(Canvas canvas, RectF bounds, Paint paint) {
        // A corner radius of half the height fully rounds the short ends, giving a pill shape.
        float radius = bounds.height() / 2f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected position moves the highlight; scroll offsets are just forwarded, so
        // the highlight does not slide during a swipe.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
