/*
 * Image view that acts as a draggable clip range for subtitles: pressing near its left or right
 * edge and dragging moves that edge of the view. setBounds sets the limits for position and width.
 * Every move lays the view out again and reports the clip edges, inset by one handle width, to the
 * ScrollListener. A final report follows when the gesture ends or is cancelled.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.DensityUtils;

public class SubtitleClipView extends AppCompatImageView {
    // drag modes
    private static final int MODE_LEFT = 22;
    private static final int MODE_RIGHT = 24;
    private static final int MODE_CENTER = 25;

    private ScrollListener scrollListener;

    /**
     * The clip range lies inside the view, inset by one handle on each side.
     */
    public static final int CLIP_HANDLE_WIDTH = DensityUtils.dpToPx(12f); // 各边的清晰可视区域
    protected int lastX;
    protected int lastY;
    private int dragMode;

    private boolean dragging;
    private static final int maxWidth = DensityUtils.getScreenWidth();

    // The view bounds, which are limits for movement
    protected int minLeft;
    protected int maxRight;
    /**
     * minWidth and maxWidthLimit both include the two handles, which setBounds adds.
     */
    protected int minWidth;

    private int maxWidthLimit;

    /**
     * The view's edges are captured on ACTION_DOWN and updated while dragging; top and bottom stay
     * fixed.
     */
    private int startLeft;
    private int startRight;
    private int startTop;
    private int startBottom;

    public SubtitleClipView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubtitleClipView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleClipView(final Context context) {
        super(context);
    }

    /**
     * E.g. with a 36px handle, setBounds(0, 1000, 100, 600) stores minWidth 172 and maxWidthLimit
     * 672.
     */
    public final void setBounds(final int minLeft, final int maxRight, final int minWidth, final int maxWidthLimit) {
        this.minLeft = minLeft;
        this.maxRight = maxRight;
        this.minWidth = minWidth + CLIP_HANDLE_WIDTH * 2;
        this.maxWidthLimit = maxWidthLimit + CLIP_HANDLE_WIDTH * 2;
    }

    public int getClipLeft() {
        // The clip edges are the view edges moved inward by one handle width.
        return getLeft() + CLIP_HANDLE_WIDTH;
    }

    public int getClipRight() {
        return getRight() - CLIP_HANDLE_WIDTH;
    }

    @Override public boolean dispatchTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            startLeft = getLeft();
            startRight = getRight();
            startTop = getTop();
            startBottom = getBottom();
            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();
            // The hit test uses local x; with a 36px handle and a 400px-wide view, x below 72
            // drags the left edge, x above 328 drags the right edge, and anything else is the
            // centre.
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final int left = getLeft();
            final int right = getRight();
            //判断是否点击的是边框
            dragMode = x < CLIP_HANDLE_WIDTH * 2 ?
                    MODE_LEFT :
                    right - left - x < CLIP_HANDLE_WIDTH * 2 ?
                            MODE_RIGHT :
                            MODE_CENTER;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging)
                    dragging = true;
                // Deltas use raw screen coordinates, because the view itself moves during the drag
                // and local coordinates would shift with it.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                switch (dragMode) {
                    case MODE_CENTER:
                        break;
                    case MODE_RIGHT:
                        //拖动了右侧边缘
                        startRight += dx;
                        // The right edge is clamped to maxRight first, then to the width limits,
                        // which win if the two conflict.
                        if (startRight > maxRight) {
                            startRight = maxRight;
                        }
                        if (startRight - startLeft < minWidth)
                            startRight = startLeft + minWidth;
                        if (startRight - startLeft > maxWidthLimit)
                            startRight = startLeft + maxWidthLimit;

                        break;
                    case MODE_LEFT:
                        //拖动了左侧边缘
                        startLeft += dx;
                        if (startLeft < minLeft) {
                            startLeft = minLeft;
                        }
                        if (startRight - startLeft < minWidth)
                            startLeft = startRight - minWidth;
                        if (startRight - startLeft > maxWidthLimit)
                            startLeft = startRight - maxWidthLimit;

                        break;
                }
                // Centre drags do not move the view; edge drags lay it out again and report the
                // new clip range. scrollListener must be set before any touch arrives.
                if (dragMode != MODE_CENTER) {
                    this.layout(startLeft, startTop, startRight, startBottom);
                    scrollListener.onScroll(getClipLeft(), getClipRight());
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Resetting dragMode makes the return value false once the gesture ends.
                dragMode = 0;
                scrollListener.onScrollEnd(getClipLeft(), getClipRight());
                break;
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                scrollListener.onScrollEnd(getClipLeft(), getClipRight());
                break;
        }
        // Returns true only during an edge drag; a centre press returns false on ACTION_DOWN, so
        // this view gets no further events for that gesture. super is not called, so the image
        // view's own touch handling never runs.
        return dragMode == MODE_LEFT || dragMode == MODE_RIGHT;
    }

    public void setOnScrollListener(final ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScroll(int scrollX, int scrollY);
        void onScrollEnd(int clipX, int clipY);
    }
}
