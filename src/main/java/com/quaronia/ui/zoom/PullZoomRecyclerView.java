package com.quaronia.ui.zoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose first row is a header with a picture: pulling the list down while it is at
 * its top makes the header taller by half the pull, and letting go animates it back.
 */
public class PullZoomRecyclerView extends RecyclerView implements PullZoomBaseView {
    /** The header grows by the pull distance divided by this. */
    private static final float PULL_RATIO = 2.0f;
    private static final long RESET_DURATION = 200L;

    private ViewGroup headerContainer;
    private View zoomView;
    private int model = MODEL_ZOOM;
    private OnPullZoomListener onPullZoomListener;
    /** Header height before the pull; 0 until the first pull measures it. */
    private int headerHeight;
    private float startY;
    private boolean zooming;
    private ValueAnimator resetAnimator;

    public PullZoomRecyclerView(Context context) {
        super(context);
    }

    public PullZoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setHeaderContainer(ViewGroup headerContainer) {
        this.headerContainer = headerContainer;
        this.headerHeight = 0;
    }

    @Override
    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public void setModel(int model) {
        this.model = model;
    }

    @Override
    public void setOnPullZoomListener(OnPullZoomListener listener) {
        this.onPullZoomListener = listener;
    }

    /**
     * Adds a listener that gets both the paging and the header-offset callbacks.
     */
    public void addScrollListener(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /**
     * The top of the header row relative to this list: 0 when the list is at its top, negative as
     * it scrolls up. Once the header has left the screen, the scrolled distance (negated) is used.
     */
    public int getHeaderRawYMarginTop() {
        if (getChildCount() > 0 && getChildAdapterPosition(getChildAt(0)) == 0) {
            return getChildAt(0).getTop();
        }
        return -computeVerticalScrollOffset();
    }

    /** The first row is fully shown at the top. */
    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    private boolean canZoom() {
        return model == MODEL_ZOOM && headerContainer != null && zoomView != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = e.getY();
            zooming = false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canZoom()) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float pull = e.getY() - startY;
                if (!zooming && pull > 0 && isAtTop()) {
                    // The pull starts here; the header's resting height is taken now.
                    zooming = true;
                    startY = e.getY();
                    pull = 0;
                    if (resetAnimator != null) {
                        resetAnimator.cancel();
                    }
                    if (headerHeight == 0) {
                        headerHeight = headerContainer.getHeight();
                    }
                }
                if (zooming) {
                    if (pull < 0) {
                        // Pushed back above the start: the header is at its size and the list
                        // scrolls again.
                        setHeaderHeight(headerHeight);
                        zooming = false;
                        startY = e.getY();
                        break;
                    }
                    setHeaderHeight((int) (headerHeight + pull / PULL_RATIO));
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullZooming();
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    resetHeader();
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullZoomEnd();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setHeaderHeight(int height) {
        if (headerHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams containerParams = headerContainer.getLayoutParams();
        if (containerParams != null) {
            containerParams.height = height;
            headerContainer.setLayoutParams(containerParams);
        }
        ViewGroup.LayoutParams zoomParams = zoomView.getLayoutParams();
        if (zoomParams != null && zoomView != headerContainer) {
            zoomParams.height = height;
            zoomView.setLayoutParams(zoomParams);
        }
    }

    /** Animates the header from its pulled height back to the resting one. */
    private void resetHeader() {
        if (headerHeight <= 0) {
            return;
        }
        int from = headerContainer.getHeight();
        if (from <= headerHeight) {
            setHeaderHeight(headerHeight);
            return;
        }
        resetAnimator = ValueAnimator.ofInt(from, headerHeight);
        resetAnimator.setDuration(RESET_DURATION);
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        resetAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
