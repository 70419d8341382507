/*
 * ViewPager that, when it has more than one child, asks its parent not to intercept touches on
 * down and move, so swipes inside it page it rather than scroll the parent. The request is renewed
 * on every move, and every event still goes on to normal ViewPager handling.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerScrollableViewPager extends ViewPager {
    public InnerScrollableViewPager(Context context) {
        super(context);
    }

    public InnerScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With one child or none, the parent may still take the gesture.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
