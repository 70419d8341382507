/*
 * A ViewPager that turns its pages on a timer. A self-reposting task on a main-thread Handler
 * calls scrollOnce each interval. startAutoScroll and stopAutoScroll set the autoScroll flag. A
 * touch takes the pending task off until the finger lifts. Detaching from the window does the
 * same, and attaching again restarts it while the flag is still set. A reflected DurationScroller
 * stretches only the automatic turns, and touch moves at the first or last page are handled by the
 * border mode.
 */
package com.quaronia.common.views.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that turns its pages by itself every interval, forwards or backwards, and wraps
 * around at the ends when cycling. A touch pauses the turning until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    /** At the first or last page a further swipe does nothing. */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    /** At the first or last page a further swipe wraps to the other end. */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    /** At the first or last page a further swipe is left to the parent view. */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;
    public static final long DEFAULT_INTERVAL_MS = 1500;

    /**
     * Bound to the main looper so scrollOnce and setCurrentItem run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposting itself keeps the turns going until callbacks are removed; interval is read
            // on each repost, so setInterval applies from the next turn.
            handler.postDelayed(this, interval);
        }
    };

    private long interval = DEFAULT_INTERVAL_MS;
    private int direction = RIGHT;
    private boolean cycle = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean borderAnimation = true;
    private double autoScrollDurationFactor = 1.0;
    private boolean autoScroll;
    private boolean pausedByTouch;
    private float downX;
    private DurationScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        installScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    /** Makes an automatic page turn take this many times as long as a normal one. */
    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first leaves one pending task, so calling start twice does not double the
        // turning rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /** Turns one page in the set direction; at an end it wraps when cycling, else stays. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int current = getCurrentItem();
        // Only LEFT goes backwards; any other direction value turns forward.
        int next = direction == LEFT ? current - 1 : current + 1;
        // With 5 pages, RIGHT at page 4 gives next 5, which wraps to 0; LEFT at page 0 gives -1,
        // which wraps to 4.
        if (next < 0 || next >= count) {
            if (cycle) {
                setCurrentItem(next < 0 ? count - 1 : 0, borderAnimation);
            }
            return;
        }
        if (scroller != null) {
            // startScroll reads the factor when setCurrentItem starts the turn. Putting it back to
            // 1.0 right after keeps user swipes at the normal duration.
            scroller.factor = autoScrollDurationFactor;
        }
        setCurrentItem(next, true);
        if (scroller != null) {
            scroller.factor = 1.0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // A touch pauses only an active auto scroll, so lifting the finger never starts one
            // that was off.
            if (autoScroll) {
                pausedByTouch = true;
                handler.removeCallbacks(scrollTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Checking autoScroll again means a stopAutoScroll during the touch keeps the task
            // from coming back.
            if (pausedByTouch && autoScroll) {
                handler.postDelayed(scrollTask, interval);
            }
            pausedByTouch = false;
        } else if (action == MotionEvent.ACTION_MOVE && slideBorderMode != SLIDE_BORDER_MODE_NONE) {
            handleBorderSwipe(event.getX());
        }
        // The event still goes to ViewPager, which does its normal swipe handling.
        return super.dispatchTouchEvent(event);
    }

    private void handleBorderSwipe(float x) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int current = getCurrentItem();
        // On the first page a drag to the right of the down point is past the start; on the last
        // page a drag to the left is past the end.
        boolean pastFirst = current == 0 && x > downX;
        boolean pastLast = current == count - 1 && x < downX;
        if (count == 0 || !(pastFirst || pastLast)) {
            return;
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
            // Allowing the parent to intercept hands the rest of the drag to it.
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE && count > 1) {
            setCurrentItem(pastFirst ? count - 1 : 0, borderAnimation);
            // Moving the reference point to here measures later moves from the new page, not from
            // the first touch.
            downX = x;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag stays set, so onAttachedToWindow restarts turning.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    /** Puts in a Scroller whose page-turn duration can be stretched for automatic turns. */
    private void installScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // The interpolator field is static, hence get(null).
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // Without it automatic turns take the normal time.
            scroller = null;
        }
    }

    private static final class DurationScroller extends Scroller {

        double factor = 1.0;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The cast truncates, so a 200 ms turn with factor 2.5 takes 500 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
