/*
 * A ViewPager whose paging can be switched off with setLocked. While it is locked, both touch
 * callbacks return false and the event is not handled. Exceptions from the superclass touch
 * handling are logged and reported the same way.
 */
package com.quaronia.live.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ShowMultiPhotoViewPager extends ViewPager {
    private boolean locked = false;

    public ShowMultiPhotoViewPager(Context context) {
        super(context);
    }

    public ShowMultiPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only IllegalArgumentException is caught here; the touch handler below catches any
        // Throwable.
        if (!this.locked) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (!this.locked) {
                return super.onTouchEvent(event);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Takes effect on the next touch event; a gesture already in progress is cut off.
     */
    public void setLocked(boolean value) {
        this.locked = value;
    }
}
