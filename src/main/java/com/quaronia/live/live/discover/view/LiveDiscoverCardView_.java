/*
 * Concrete card view that inflates view_live_discover_card_view into itself, looks up the pager
 * and indicator by id, and then runs initPageListener. Create it with build, which constructs the
 * instance and calls onFinishInflate so the views exist before bind is called.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.view.View;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.live.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import unnamed.DiscoverLiveViewListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverCardView_ extends LiveDiscoverCardView implements HasViews, OnViewChangedListener {

    private boolean                              alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_    = new OnViewChangedNotifier();

    private LiveDiscoverCardView_(Context context, DiscoverLiveViewListener listener) {
        super(context, listener);
        // Makes this instance's notifier current only long enough to register this object on it,
        // then restores the previous one, so onViewChanged is reached only through
        // viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LiveDiscoverCardView build(Context context, DiscoverLiveViewListener listener) {
        LiveDiscoverCardView_ instance = new LiveDiscoverCardView_(context, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation and view lookup happen once, even if onFinishInflate is called
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_live_discover_card_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Both fields must be assigned before initPageListener, which dereferences viewPager.
        viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.viewpager);
        indicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator);
        initPageListener();
    }

}
