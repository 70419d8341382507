/*
 * A RecyclerView that stops mostly vertical drags from turning into page swipes of an enclosing
 * ViewPager2. It remembers the last touch point. On any move whose vertical step exceeds its
 * horizontal step, it turns off user input on the nearest ViewPager2 ancestor. On up or cancel it
 * turns that input back on. Every event is then handled by RecyclerView's own dispatch.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StickerRecyclerView extends RecyclerView {
    /**
     * Updated on down and on every move, so each delta measures one step, not the distance from
     * the start of the gesture.
     */
    public float lastTouchX;
    public float lastTouchY;

    public StickerRecyclerView(@NotNull Context context) {
        super(context);
    }

    public StickerRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up the parent chain and returns the nearest ViewPager2, or null when the chain ends
     * without one. viewParent must not be null.
     */
    public final ViewPager2 findViewPager2(ViewParent viewParent) {
        ViewPager2 viewPager2 = null;
        if (viewParent instanceof ViewPager2) {
            // We found the ViewPager2 in the parent hierarchy
            viewPager2 = (ViewPager2) viewParent;
        } else if (viewParent.getParent() != null) {
            // Recursively search for ViewPager2 in the parent views
            viewPager2 = findViewPager2(viewParent.getParent());
        }

        return viewPager2;
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        // getAction() is compared
        // unmasked, so pointer actions from extra fingers match no case.
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = ev.getX();
                this.lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Gesture ended: let the ViewPager2 handle swipes again
                ViewParent parent = this.getParent();
                ViewPager2 viewPager2 = this.findViewPager2(parent);
                if (viewPager2 != null) {
                    viewPager2.setUserInputEnabled(true);
                }
                break;
            }
            // For example, a move from (100,100) to (103,110) has dx 3 and dy 10, so paging is
            // disabled. A following move to (120,112) has dx 17 and dy 2 and changes nothing, so
            // paging stays off until up or cancel.
            case MotionEvent.ACTION_MOVE: {
                float currentX = ev.getX();
                float currentY = ev.getY();
                float deltaX = Math.abs(currentX - this.lastTouchX);
                float deltaY = Math.abs(currentY - this.lastTouchY);
                this.lastTouchX = currentX;
                this.lastTouchY = currentY;
                // Mostly vertical movement: keep the ViewPager2 from taking the gesture
                if (deltaY > deltaX) {
                    ViewParent parent2 = this.getParent();
                    ViewPager2 viewPager2 = this.findViewPager2(parent2);
                    if (viewPager2 != null) {
                        viewPager2.setUserInputEnabled(false);
                    }
                }
                break;
            }
        }
        // The event always goes on to RecyclerView, whether or not paging was toggled.
        return super.dispatchTouchEvent(ev);
    }
}
