package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.RecyclerPositionUtils;

/**
 * A RecyclerView that can snap a fling to the neighbouring item, scales the fling speed by a
 * percentage, and can keep a horizontal drag from being taken over by a scrolling parent.
 */
public class SnappingVelocityRecyclerView extends RecyclerView {

    public boolean snapEnabled = false;
    public double flingPercentage = 1.0d;
    public boolean resolveScrollConflict = false;
    private float downX;
    private float downY;

    public SnappingVelocityRecyclerView(Context context) {
        super(context);
    }

    public SnappingVelocityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    public void setFlingPercentage(double percentage) {
        this.flingPercentage = percentage;
    }

    public void setResolveScrollConflict(boolean resolveScrollConflict) {
        this.resolveScrollConflict = resolveScrollConflict;
    }

    /**
     * The adapter position of the item at the middle of the list, along its scroll axis.
     */
    public int getCurrentPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            return RecyclerPositionUtils.getVerticalPosition(this);
        }
        return RecyclerPositionUtils.getHorizontalPosition(this);
    }

    public void snapToPosition(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        scrollToPosition(position);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int scaledX = (int) (velocityX * flingPercentage);
        int scaledY = (int) (velocityY * flingPercentage);
        if (!snapEnabled || getAdapter() == null) {
            return super.fling(scaledX, scaledY);
        }
        // A snapping fling moves one item in the fling direction.
        int current = getCurrentPosition();
        if (current == NO_POSITION) {
            return super.fling(scaledX, scaledY);
        }
        LayoutManager layoutManager = getLayoutManager();
        int velocity = layoutManager != null && layoutManager.canScrollVertically() ? scaledY : scaledX;
        int target = current;
        if (velocity > 0) {
            target = Math.min(current + 1, getAdapter().getItemCount() - 1);
        } else if (velocity < 0) {
            target = Math.max(current - 1, 0);
        }
        smoothScrollToPosition(target);
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A drag that ends without a fling settles on the item nearest the middle.
        if (snapEnabled && state == SCROLL_STATE_IDLE) {
            int current = getCurrentPosition();
            if (current != NO_POSITION) {
                smoothScrollToPosition(current);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (resolveScrollConflict) {
            ViewParent parent = getParent();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A mostly horizontal drag stays with this list.
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
