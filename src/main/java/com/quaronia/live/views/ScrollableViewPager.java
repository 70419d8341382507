/*
 * Blocks user swipes while scrollable is false by reporting each touch as neither intercepted nor
 * handled, so the pager never starts a drag.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages still change through setCurrentItem.
 */
public class ScrollableViewPager extends ViewPager {

    public boolean scrollable = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuiting skips the pager's own gesture tracking when swiping is off, so child
        // views keep receiving touches.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }
}
