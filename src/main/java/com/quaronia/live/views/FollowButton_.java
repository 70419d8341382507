/*
 * Subclass of FollowButton used when the button is inflated from XML. Each constructor registers
 * the view on its own notifier. The framework's onFinishInflate then inflates the button layout
 * into it once and fires that notifier, and onViewChanged binds followText and followIcon. Only
 * after that may setData be called.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowButton_ extends FollowButton
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that repeat calls neither inflate the layout again nor
     * rebind.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public FollowButton_(Context context) {
        super(context);
        injectDependencies();
    }

    public FollowButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public FollowButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    public final void injectDependencies() {
        // Registers this view on viewNotifier only: it swaps that notifier in as the static
        // current one and restores the prior one afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131558707, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only binds the children; no click handling is added here.
        followText = hasViews.internalFindViewById(2131364458);
        followIcon = hasViews.internalFindViewById(2131362857);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
