/*
 * Vertical pager that keeps a disableScroll flag, true by default and settable through
 * setDisableScroll, and hands touch interception to VerticalViewPager unchanged.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LiveInfoVerticalViewPager extends VerticalViewPager {
    private boolean disableScroll = true;

    public LiveInfoVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

}
