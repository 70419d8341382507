/*
 * RecyclerView for use inside a ViewPager2 that keeps vertical drags for the list. On each move it
 * compares horizontal and vertical travel since the previous event and, when vertical travel is
 * larger, turns off user input on the nearest ViewPager2 ancestor. Input is turned back on at up
 * or cancel. Every event still goes on to RecyclerView's own dispatch.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecyclerViewInVp2 extends RecyclerView {
    /**
     * Position of the previous touch event, set at down and updated on every move, so each
     * comparison uses one step, not the whole gesture.
     */
    public float lastX;
    public float lastY;

    public RecyclerViewInVp2(@NotNull Context context) {
        super(context);
    }

    /**
     * Recursive walk up the parent chain: returns the first ViewPager2 found, or null once a
     * parent with no parent of its own is reached.
     */
    public final ViewPager2 findViewPager2(ViewParent parent) {
        ViewPager2 pager2;
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        if (parent.getParent() != null) {
            ViewParent grandParent = parent.getParent();
            pager2 = findViewPager2(grandParent);
        } else {
            pager2 = null;
        }
        return pager2;
    }

    // Stops the enclosing ViewPager2 from paging while the touch moves mostly vertically.
    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ViewParent parent = getParent();
                ViewPager2 findViewPager2 = findViewPager2(parent);
                if (findViewPager2 != null) {
                    // Restores paging at the end of every gesture, whether or not it was turned
                    // off.
                    findViewPager2.setUserInputEnabled(true);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                float nX = ev.getX();
                float nY = ev.getY();
                // Example: last (100, 200), now (105, 230) gives dx 5 and dy 30, so paging is
                // turned off. Once off, it stays off for the rest of the gesture, even if later
                // moves are mostly horizontal.
                float inter = Math.abs(nX - this.lastX);
                float inter2 = Math.abs(nY - this.lastY);
                this.lastX = nX;
                this.lastY = nY;
                if (inter2 > inter) {
                    ViewParent parent = getParent();
                    ViewPager2 findViewPager22 = findViewPager2(parent);
                    if (findViewPager22 != null) {
                        findViewPager22.setUserInputEnabled(false);
                    }
                }
            }
        } else {
            this.lastX = ev.getX();
            this.lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public RecyclerViewInVp2(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewInVp2(@NotNull Context context, @Nullable AttributeSet attrs, int i) {
        super(context, attrs, i);
    }
}
