package com.quaronia.common.views.horizontal.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that can take its "already at the top" test from a given view, can have
 * swiping switched off while still showing a refresh started from code, and can start a refresh
 * itself as if the user had pulled.
 */
public class NiceSwipeRefreshLayout extends SwipeRefreshLayout {

    public View startDependView;
    public boolean swipeTouchEnable = true;
    public OnRefreshListener refreshListener;
    private final int defaultStartOffset;
    private final int defaultEndOffset;

    public NiceSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public NiceSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultStartOffset = getProgressViewStartOffset();
        defaultEndOffset = getProgressViewEndOffset();
    }

    /** A pull starts only when this view cannot scroll further up. */
    public void setStartDependView(View view) {
        this.startDependView = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (startDependView != null) {
            return startDependView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    public void setSwipeTouchEnable(boolean enable) {
        this.swipeTouchEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeTouchEnable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeTouchEnable && super.onTouchEvent(event);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.refreshListener = listener;
    }

    /** Puts the spinner back where the layout first placed it. */
    public void resetProgressViewOffset() {
        setProgressViewOffset(false, defaultStartOffset, defaultEndOffset);
    }

    /** Clears a spinner still showing, ready for the next load. */
    public void prepareLoading() {
        setRefreshing(false);
    }

    /** Shows the spinner without calling the refresh listener. */
    public void startRefreshing() {
        setRefreshing(true);
    }

    /** Shows the spinner and calls the refresh listener, as a pull does. */
    public void autoRefresh() {
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
