/*
 * Adds tap handling to the show-entrance cell. On the first onFinishInflate it finds the dislike
 * button and the picture by the ids the base constructor assigned, sends dislike taps to the
 * listener, routes long presses to showHideOverlay and filters picture taps so that only a single
 * tap reaches onEntranceClick. The cell builds its children in code, so nothing is inflated here,
 * and views made with build have onFinishInflate called on them directly.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import unnamed.WorkerPool;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverShowEntranceView_ extends DiscoverShowEntranceView implements HasViews, OnViewChangedListener {
    private boolean injected = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public DiscoverShowEntranceView_(Context context) {
        super(context);
        init();
    }

    public DiscoverShowEntranceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverShowEntranceView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static DiscoverShowEntranceView build(Context context) {
        DiscoverShowEntranceView_ discoverShowEntranceView_ = new DiscoverShowEntranceView_(context);
        // A view built in code is never inflated, so without this call the click handlers would
        // never be attached.
        discoverShowEntranceView_.onFinishInflate();
        return discoverShowEntranceView_;
    }

    @Override
    public final void onFinishInflate() {
        // injected stops a second call from attaching the handlers again.
        if (!injected) {
            injected = true;
            viewBinder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The listener is registered in this instance's notifier only, and the previous notifier
        // is put back afterwards.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public final<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        View view_tv_hide = viewFinder.internalFindViewById(R.id.tv_hide);
        View view_img_pic = viewFinder.internalFindViewById(R.id.img_pic);
        if (view_tv_hide != null) {
            view_tv_hide.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A dislike tap before the first bind, or after the listener is collected, is
                    // ignored.
                    if (show != null && listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onShowDislike(show);
                    }
                }});
        }
        if (view_img_pic != null) {
            view_img_pic.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View target) {
                    final DiscoverShowEntranceView_ _this = DiscoverShowEntranceView_.this;
                    // Each tap raises clickCount and schedules a check 300 ms later, and a second
                    // tap within 250 ms of the first resets the count to 0. Taps at 0 and 100 ms
                    // give counts of 1 and then 0, so both checks see 0 and nothing opens. A lone
                    // tap leaves 1 at its check, which opens the entry and then resets the count.
                    _this.clickCount++;
                    long now = System.currentTimeMillis();
                    if (clickCount == 2 && now - lastClickTime < 250) {
                        clickCount = 0;
                    }
                    lastClickTime = now;
                    WorkerPool.postDelayed(new Runnable() {
                        public final void run() {
                            if (clickCount == 1) {
                                DiscoverShowEntranceView.onEntranceClick(_this);
                            }
                            clickCount = 0;
                        }
                    }, 300);
                }
            });
            view_img_pic.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    DiscoverShowEntranceView_.this.showHideOverlay();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }});
        }
    }
}
