/*
 * RecyclerView that ignores any gesture starting outside a vertical screen band and keeps the
 * canvas from its latest draw.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeRecyclerView extends RecyclerView {
    /**
     * Both bounds are raw screen y values, matching getRawY. With both at 0, only a touch at
     * exactly y 0 passes. With 200 and 1400, a touch at 150 is rejected and one at 800 is let
     * through.
     */
    public int topBound = 0;
    public int bottomBound = 0;
    private Canvas canvas;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Ignore gestures that start outside the vertical band between the bounds.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float y = ev.getRawY();
            if (y < topBound || y > bottomBound) {
                // Returning false for the down event means none of the later events of that
                // gesture reach this view.
                return false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns null until the first onDraw; after that, the canvas from the most recent draw.
     */
    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        super.onDraw(canvas);
    }
}
