/*
 * Horizontal snapping list that remembers its position across detach and reattach, and reports
 * which item is first on screen. The position lives in a static field, written on detach and read
 * after reattach to snap back. The listener hears of child 0 after each layout and whenever
 * scrolling brings a different view into that slot.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Logger;
import unnamed.WorkerPool;

/**
 * Desc: 横向的RecyclerView 带缓存位置判断,item滚动事件处理
 */

public class NiceRecyclerView extends SnappingVelocityRecyclerView {

    public static final String TAG = NiceRecyclerView.class.getSimpleName();
    /**
     * The field is static, so the last list to detach sets the position the next attached list
     * snaps to; -1 means nothing has been stored yet.
     */
    public static int savedPosition = -1;
    public OnItemScrollChangeListener itemScrollListener;

    public static String getLogTag() {
        return TAG;
    }

    public NiceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSnapEnabled(true);
    }

    public interface OnItemScrollChangeListener {
        void onItemScrollChanged(View view, int position);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a delay of 5 rather than run at once; a stored -1 or 0 skips the
                // snap.
                if (savedPosition == -1 || savedPosition == 0)
                    return;
                NiceRecyclerView.this.snapToPosition(savedPosition);
                Logger.log(getLogTag(), " onAttachedToWindow current position = " + NiceRecyclerView.savedPosition);
            }
        }, 5);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        savedPosition = getCurrentPosition();

    }

    @Override
    public void setFlingPercentage(double percentage) {
        super.setFlingPercentage(percentage);
    }

    public View lastFirstChild;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            // Remembered so onScrolled can tell when a different view has become child 0.
            // Exceptions from layout or from the listener are caught and printed here.
            lastFirstChild = getChildAt(0);
            if (itemScrollListener != null) {
                itemScrollListener.onItemScrollChanged(lastFirstChild, getChildPosition(lastFirstChild));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        View firstChild = getChildAt(0);
        // Compares View references, not positions, so the listener fires once per change of the
        // first child rather than on every scroll step.
        if (itemScrollListener != null && firstChild != null && firstChild != lastFirstChild) {
            lastFirstChild = firstChild;
            itemScrollListener.onItemScrollChanged(lastFirstChild, getChildPosition(lastFirstChild));
        }
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        itemScrollListener = listener;
    }
}
