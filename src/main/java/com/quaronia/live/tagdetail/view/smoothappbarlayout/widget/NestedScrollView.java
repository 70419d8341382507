/*
 * Extends the AndroidX NestedScrollView so that every scroll-position change is passed on to
 * listeners. onScrollChanged first calls the single listener slot and then each listener added to
 * the list, in the order they were added. Each call passes this view plus the new and old
 * horizontal and vertical scroll offsets.
 */
package com.quaronia.live.tagdetail.view.smoothappbarlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    /**
     * The callback gets the new offsets (l, t) and the previous offsets (oldl, oldt) for the same
     * change.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView withScroller, int l, int t, int oldl, int oldt);
    }

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stays null until the first addOnScrollListener call creates it; duplicates are kept and
     * called once per entry.
     */
    protected List<OnScrollChangeListener> mOnScrollListeners;

    /**
     * Holds one listener; setting a new one replaces the old one, and setting null turns it off.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
        if (mOnScrollListeners != null) {
            // The size is read once before the loop, so a listener added during dispatch is not
            // called until the next scroll change.
            for (int i = 0, length = mOnScrollListeners.size(); i < length; i++) {
                mOnScrollListeners.get(i).onScrollChange(this, l, t, oldl, oldt);
            }
        }
    }


    public void addOnScrollListener(OnScrollChangeListener listener) {
        if (mOnScrollListeners == null) {
            mOnScrollListeners = new ArrayList<>();
        }
        mOnScrollListeners.add(listener);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }
}
