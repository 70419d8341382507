/*
 * Cover thumbnail that the user drags horizontally between minX and maxX. Touch moves and animator
 * steps both go through moveView, which clamps the position, relays out the view and notifies the
 * scroll listener. While scrolling is disabled, touches are refused and layout calls are dropped,
 * so even the parent's layout pass leaves the view in place.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DensityUtils;

public class CoverClipView extends AppCompatImageView {
    public static final int coverWidth = DensityUtils.dp2px(46);
    /**
     * One thousandth of the screen width, in pixels.
     */
    public static final float unitScale = (float) DensityUtils.getScreenWidth() / 1000.0F;
    public int minX = 0;
    public int maxX;
    private int lastRawX;
    private boolean scrollEnabled;
    private OnScrollListener scrollListener;

    public CoverClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoverClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverClipView(Context context) {
        super(context);
    }

    /**
     * Uses the fixed coverWidth rather than the measured width.
     */
    public int getCenterX() {
        return getLeft() + coverWidth / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false lets disabled touches pass to other views.
        if (!scrollEnabled) {
            return false;
        }
        int curRawX;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) motionEvent.getRawX();
                break;

            default:
                break;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                curRawX = (int) motionEvent.getRawX();
                moveView(CoverClipView.this, curRawX - lastRawX);
                lastRawX = (int) motionEvent.getRawX();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Shifts both edges of view by i pixels and then clamps them. For example, with minX 0, maxX
     * 300, a width of 46, left 270 and i = 20, the right edge 336 is pulled back to 300 and left
     * becomes 254. The minX check runs last, so it wins if the range is narrower than the view.
     */
    final void moveView(View view, int i) {
        int left = view.getLeft();
        int right = view.getRight();
        left += i;
        right += i;

        if (right > maxX) {
            left = maxX - view.getWidth();
            right = maxX;
        }

        if (left < minX) {
            left = minX;
            right = minX + view.getWidth();
        }

        view.layout(left, view.getTop(), right, view.getBottom());

        invalidate();

        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        if (!scrollEnabled) {
            return;
        }
        super.layout(l, t, r, b);
    }

    public void setCanScroll(boolean canScroll) {
        this.scrollEnabled = canScroll;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScrolled();
    }
}
