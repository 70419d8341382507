/*
 * Concrete LiveThumbnailItemViewV2. The constructor registers the tile on its own notifier, and
 * onFinishInflate inflates the tile layout once and fires that notifier. onViewChanged then binds
 * titleText and installs the click handler. build creates the tile in code and runs
 * onFinishInflate itself, since no XML inflation would.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveThumbnailItemViewV2_ extends LiveThumbnailItemViewV2
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls skip inflation and rebinding.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveThumbnailItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public static LiveThumbnailItemViewV2 build(Context context, AttributeSet attrs) {
        LiveThumbnailItemViewV2_ instance_ = new LiveThumbnailItemViewV2_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public final void injectDependencies() {
        // Swaps viewNotifier in as the static current notifier just long enough to register this
        // view, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559303, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = hasViews.internalFindViewById(2131364239);
        // setupClick runs only after titleText is bound, which matches its @AfterViews contract.
        setupClick();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
