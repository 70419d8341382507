/*
 * Inflates the empty-state layout into RecommendForRegisterEmptyView the first time
 * onFinishInflate runs, then fires its own notifier. It has no child fields or click handlers to
 * wire.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendForRegisterEmptyView_ extends RecommendForRegisterEmptyView implements HasViews {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RecommendForRegisterEmptyView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The inner call swaps in this view's notifier and returns the previous one, which the
        // outer call puts straight back. Nothing is registered, and the active notifier ends
        // unchanged.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier));
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating the layout twice if onFinishInflate is called more than once.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_recommend_for_register_empty_view, this);
            this.viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final  <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
