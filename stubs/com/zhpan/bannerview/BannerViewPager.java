// Stand-in for the zhpan banner/indicator library (com.zhpan.bannerview), which no registry here serves.
// A ViewPager2 that shows a BaseBannerAdapter's pages, turns them automatically every interval
// while auto play is on (wrapping to the first page when looping is on), follows a Lifecycle, and
// draws its own dot indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A single ViewPager2 holds exactly the adapter's pages, with no endless page count as the library
 * uses for looping. Wrapping is therefore a jump to page 0, and a swipe by hand cannot go from the
 * last page to the first. The indicator is always the built-in row of dots drawn in dispatchDraw,
 * with no custom indicator view.
 */
public class BannerViewPager<T> extends RelativeLayout implements LifecycleEventObserver {

    /** Tap on a page: the page view and its position. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Runnable loopTask = this::turnPage;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private Lifecycle lifecycle;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private int interval = 3000;
    private int scrollDuration = 500;
    private int indicatorVisibility = VISIBLE;
    private float indicatorGap;
    private float indicatorNormalWidth;
    private float indicatorCheckedWidth;
    private float indicatorHeight;
    private final int[] indicatorMargin = new int[4];
    private int indicatorNormalColor = 0x80FFFFFF;
    private int indicatorCheckedColor = Color.WHITE;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorGap = 4 * density;
        indicatorNormalWidth = 4 * density;
        indicatorCheckedWidth = 4 * density;
        indicatorHeight = 4 * density;
        indicatorMargin[3] = (int) (8 * density);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    // ---- setup (chained) ----

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pageClickListener = pageClickListener;
        }
        return this;
    }

    /** Whether pages turn by themselves. */
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    /** Whether the last page is followed by the first one again. */
    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** Pages kept on each side of the current one. */
    public BannerViewPager<T> setOffScreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(Math.max(1, limit));
        return this;
    }

    /** Auto-play interval in milliseconds. */
    public BannerViewPager<T> setInterval(int intervalMs) {
        interval = intervalMs;
        return this;
    }

    /** Duration of one page turn in milliseconds. */
    public BannerViewPager<T> setScrollDuration(int durationMs) {
        // The value is only stored for getScrollDuration. No page turn uses it, whereas the
        // library applies it to the pager's scroll speed.
        scrollDuration = durationMs;
        return this;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    /** Visibility of the built-in indicator (View.VISIBLE, View.INVISIBLE, View.GONE). */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        invalidate();
        return this;
    }

    /** Gap between indicator dots, in pixels. */
    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorGap = gap;
        invalidate();
        return this;
    }

    /** Indicator dot width: normal and for the current page, in pixels. */
    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorNormalWidth = normalWidth;
        indicatorCheckedWidth = checkedWidth;
        invalidate();
        return this;
    }

    /** Indicator dot height, in pixels. */
    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
        return this;
    }

    /** Indicator margins (left, top, right, bottom), in pixels. */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    /** Adds a page-change callback to the inner pager. */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    /** Stops on pause and destroy, starts again on resume. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        return this;
    }

    // ---- data ----

    /** Attaches the adapter with no data yet. */
    public void create() {
        create(new ArrayList<>());
    }

    /** Attaches the adapter with these items and starts auto play. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new IllegalStateException("set an adapter before create()");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        startLoop();
    }

    /** Replaces the items, back on the first page. */
    public void refreshData(List<? extends T> data) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(0, false);
        invalidate();
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /** Moves to the next page. */
    public void nextPage() {
        int count = getData().size();
        if (count > 0) {
            // With looping on, the last page leads to page 0 by a smooth scroll back across every
            // page between. For example, with 4 pages, going from item 3 scrolls through 2 and 1
            // to 0.
            viewPager.setCurrentItem(canLoop ? (getCurrentItem() + 1) % count : Math.min(getCurrentItem() + 1, count - 1));
        }
    }

    /** Moves to the previous page. */
    public void previousPage() {
        int count = getData().size();
        if (count > 0) {
            viewPager.setCurrentItem(canLoop ? (getCurrentItem() - 1 + count) % count : Math.max(getCurrentItem() - 1, 0));
        }
    }

    // ---- auto play ----

    public void startLoop() {
        removeCallbacks(loopTask);
        looping = autoPlay && getData().size() > 1;
        if (looping) {
            postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    private void turnPage() {
        if (!looping) {
            return;
        }
        int count = getData().size();
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!canLoop) {
                looping = false;
                return;
            }
            // The wrap is a jump without animation, not a scroll forward onto a copy of the first
            // page as in the library.
            viewPager.setCurrentItem(0, false);
        } else {
            viewPager.setCurrentItem(next);
        }
        postDelayed(loopTask, interval);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopLoop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
            owner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    // ---- indicator ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getData().size();
        if (indicatorVisibility != VISIBLE || count < 2) {
            return;
        }
        int current = getCurrentItem();
        float total = indicatorCheckedWidth + (count - 1) * indicatorNormalWidth + (count - 1) * indicatorGap;
        float x = indicatorMargin[0] + (getWidth() - indicatorMargin[0] - indicatorMargin[2] - total) / 2f;
        float bottom = getHeight() - indicatorMargin[3];
        float radius = indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            float w = i == current ? indicatorCheckedWidth : indicatorNormalWidth;
            paint.setColor(i == current ? indicatorCheckedColor : indicatorNormalColor);
            rect.set(x, bottom - indicatorHeight, x + w, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += w + indicatorGap;
        }
    }
}
