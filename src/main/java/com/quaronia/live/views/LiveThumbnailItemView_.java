/*
 * Concrete LiveThumbnailItemView inflated from XML. Each instance registers on its own notifier
 * when constructed. The framework's onFinishInflate then inflates the thumbnail layout into it and
 * fires the notifier, and onViewChanged binds thumbnail and installs the click handler. setData is
 * usable only after that.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveThumbnailItemView_ extends LiveThumbnailItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflate and rebind if onFinishInflate runs more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveThumbnailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public final void injectDependencies() {
        // Briefly makes viewNotifier the static current notifier so the registration targets this
        // view alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559216, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbnail = hasViews.internalFindViewById(2131362646);
        setupClick();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
