/*
 * Subclass that runs the AndroidAnnotations view hooks for FeedDividerView: it sets up a notifier
 * and fires it once when inflation finishes.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedDividerView_ extends FeedDividerView implements HasViews {
    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedDividerView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The inner call makes this notifier current and returns the previous one, which the outer
        // call then puts back.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.notifier));
    }

    @Override
    public final void onFinishInflate() {
        // The injected flag makes the notification fire only on the first onFinishInflate.
        if (!this.injected) {
            this.injected = true;
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
