/*
 * Scrolls a RecyclerView on its own by posting a runnable that moves it 2 pixels (or -2 when
 * reversed) on both axes. The runnable reposts itself every autoTimeSpace milliseconds while
 * isScrolling and isAutoScrollEnable are both true. startAutoScroll and stopAutoScroll own the
 * posting, and onTouchEvent pauses the loop on a press and restarts it on release, cancel or
 * outside touch. The runnable reaches the view through a weak reference, so a pending post does
 * not keep the view reachable.
 */
package com.quaronia.live.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoScrollRecyclerView extends RecyclerView {

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public AutoScrollRunnable scrollRunnable = new AutoScrollRunnable(this);
    public boolean isAutoScrollEnable = true;
    public long autoTimeSpace = 16L;
    public boolean isScrolling;
    public boolean enableTouch = true;
    public boolean isScrollReverse;

    public static final class AutoScrollRunnable implements Runnable {
        @NotNull
        public final WeakReference<AutoScrollRecyclerView> recyclerRef;

        public AutoScrollRunnable(@NotNull AutoScrollRecyclerView recyclerView) {
            this.recyclerRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            try {
                AutoScrollRecyclerView recyclerView = recyclerRef.get();
                if (recyclerView == null) {
                    return;
                }
                // Checking both flags on each tick lets setAutoScrollEnable(false) end the loop at
                // the next tick without removing the callback; isScrolling stays true in that
                // case.
                if (recyclerView.isScrolling && recyclerView.isAutoScrollEnable) {
                    if (recyclerView.isScrollReverse) {
                        recyclerView.scrollBy(-2, -2);
                    } else {
                        recyclerView.scrollBy(2, 2);
                    }
                    // Reposting only inside the checked branch means the chain ends by itself once
                    // either flag turns false.
                    recyclerView.postDelayed(recyclerView.scrollRunnable, recyclerView.autoTimeSpace);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public AutoScrollRecyclerView(@NotNull Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    public final void startAutoScroll() {
        // Removing the pending runnable first keeps a single chain alive; posting again without it
        // would run two chains and double the speed.
        if (isScrolling) {
            stopAutoScroll();
        }
        isScrolling = true;
        // This overrides an earlier setAutoScrollEnable(false).
        isAutoScrollEnable = true;
        postDelayed(scrollRunnable, autoTimeSpace);
    }

    public final void stopAutoScroll() {
        isScrolling = false;
        removeCallbacks(scrollRunnable);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(@NotNull MotionEvent motionEvent) {
        // With touch disabled every event is consumed here and never reaches super, so the user
        // cannot drag the list at all.
        if (!enableTouch) {
            return true;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            // Release only resumes when auto scrolling is still enabled, so a list stopped through
            // setAutoScrollEnable(false) stays still after a drag.
            if (isAutoScrollEnable) {
                startAutoScroll();
            }
        } else if (action == MotionEvent.ACTION_DOWN && isScrolling) {
            stopAutoScroll();
        }
        return super.onTouchEvent(motionEvent);
    }

    public final boolean getEnableTouch() {
        return enableTouch;
    }

    public final void setAutoScrollEnable(boolean z) {
        isAutoScrollEnable = z;
    }

    public final void setAutoTimeSpace(long j) {
        // Zero or negative intervals are ignored and the previous value, 16 ms by default, is
        // kept.
        if (j <= 0) {
            return;
        }
        autoTimeSpace = j;
    }

    public final void setEnableTouch(boolean z) {
        enableTouch = z;
    }

    public final void setScrollReverse(boolean z) {
        isScrollReverse = z;
    }
}
