/*
 * Watches every touch on a RecyclerView. When the GestureDetector sees a single tap over a child,
 * it hands that child and its adapter position to the callback. The two empty subinterfaces let a
 * caller implement either name, since both are taken as ItemClickCallback.
 */
package com.quaronia.live.helpers.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports single taps on the items of a RecyclerView: the tapped child and its adapter position.
 * Touches are only watched, never consumed, so the items still get their own clicks.
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener extends ItemClickCallback {
    }

    public interface ItemClickListener extends ItemClickCallback {
    }

    private final ItemClickCallback callback;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, ItemClickCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only touches over a child, and only while a callback is set.
        if (child != null && callback != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // NO_POSITION, as for a child being removed, reports nothing.
            if (position != RecyclerView.NO_POSITION) {
                callback.onItemClick(child, position);
            }
        }
        // false lets the event go on to the child, so its own listeners still run.
        return false;
    }
}
