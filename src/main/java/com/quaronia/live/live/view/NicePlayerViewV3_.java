/*
 * Subclass that inflates the player layout into itself once and then calls initViews through
 * AndroidAnnotations' view-changed notifier.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NicePlayerViewV3_ extends NicePlayerViewV3 implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewStateHolder = new OnViewChangedNotifier();

    public NicePlayerViewV3_(Context context) {
        super(context);
        initDependencies();
    }

    public NicePlayerViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps repeated onFinishInflate calls from inflating the layout twice and from
        // running initViews again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.nice_player_view_layout, this);
            viewStateHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Swaps in this view's own notifier just long enough to register itself, then restores the
        // previous one. As a result, only this view's notifier calls onViewChanged.
        OnViewChangedNotifier savedInjector = OnViewChangedNotifier.replaceNotifier(viewStateHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(savedInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        initViews();
    }
}
