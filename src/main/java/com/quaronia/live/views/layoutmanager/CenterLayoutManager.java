/*
 * Linear RecyclerView layout manager whose smooth scrolls stop with the target item centered,
 * moving faster the farther the target is. smoothScrollFromTo records both positions in static
 * fields, shared by every instance, before starting the scroll. CenterSmoothScroller reads those
 * fields to set its speed, so a plain smoothScrollToPosition call reuses whatever positions were
 * last recorded.
 */
package com.quaronia.live.views.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public static  int currentPosition;
    public static  int targetPosition;
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void smoothScrollFromTo(@NonNull RecyclerView recyclerView, RecyclerView.State state, int currentPosition,int targetPosition) {
        CenterLayoutManager.currentPosition = currentPosition;
        CenterLayoutManager.targetPosition=targetPosition;
        smoothScrollToPosition(recyclerView, state, targetPosition);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    public static class   CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Offset from the item's center to the box's center. Example: box 0..1000 (center
            // 500), item 1200..1400 (center 1300) gives -800, which brings the item to the middle.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }


        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, divided by the distance in positions. Example at 440 dpi:
            // distance 1 gives 200 / 440 ≈ 0.45, while distance 10 gives about 0.045, ten times
            // faster.
            return 200f / Math.max(1, Math.abs( targetPosition-currentPosition))/ displayMetrics.densityDpi;
        }
    }

}
