/*
 * Reports the adapter position of the view that a SnapHelper would snap to, and tells the listener
 * only when that position differs from the last one. Each scroll callback checks the behavior to
 * decide whether to act, and both lead into notifyIfChanged, which keeps the last position as the
 * only state that changes.
 */
package com.quaronia.live.views.snaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import unnamed.SnapPositionListener;

/**
 * Watches a list with a snap helper and reports the snapped position when it changes: on every
 * scroll step, or only once scrolling has stopped.
 */
public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The behavior picks which RecyclerView callback runs the check. The other callback does
     * nothing.
     */
    public enum Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private final SnapHelper snapHelper;
    private final Behavior behavior;
    private final SnapPositionListener listener;
    /**
     * Starts at NO_POSITION (-1), so the first snapped view found, for example position 0, counts
     * as a change and is reported.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(SnapHelper snapHelper, Behavior behavior, SnapPositionListener listener) {
        this.snapHelper = snapHelper;
        this.behavior = behavior;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the change to idle counts, so dragging and settling are ignored and a fling is
        // reported once, where it comes to rest.
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // findSnapView may return null, for example when no children are laid out. Nothing is then
        // reported and the stored position stays as it was.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        if (position != snapPosition) {
            // The position is stored even when listener is null, so repeated positions are still
            // filtered once a listener exists.
            snapPosition = position;
            if (listener != null) {
                listener.onSnapPositionChange(position);
            }
        }
    }
}
