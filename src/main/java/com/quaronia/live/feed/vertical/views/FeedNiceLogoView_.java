/*
 * Subclass that inflates view_nice_logo once and binds tabLayout and logoImage through the
 * notifier callback. build constructs the view and calls onFinishInflate itself, so the views are
 * bound before the caller uses setData.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedNiceLogoView_ extends FeedNiceLogoView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    /**
     * Swaps in this instance's notifier only for the registration, then restores the previous one.
     */
    public FeedNiceLogoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    public static FeedNiceLogoView build(Context context, AttributeSet attrs) {
        // The attrs argument is not passed on; the view is always built with null attributes.
        FeedNiceLogoView_ view_ = new FeedNiceLogoView_(context, (AttributeSet) null);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation and binding happen only once, even if onFinishInflate is called
        // again.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_nice_logo, this);
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int _viewId) {
        return findViewById(_viewId);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Binds tabLayout to tab_layout and logoImage to header; an id missing from the layout
        // leaves its field null.
        this.tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        this.logoImage = (ImageView) hasViews.internalFindViewById(R.id.header);
    }
}
