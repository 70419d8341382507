/*
 * Inflates the ShortVideoView layout into itself and binds its child views. The constructor
 * registers this view with its own change notifier. onFinishInflate inflates once and fires that
 * notifier, which calls onViewChanged to look up the views and run initViews.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShortVideoView_ extends ShortVideoView implements HasViews, OnViewChangedListener {
    public final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    public boolean initialized = false;

    public ShortVideoView_(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initNotifier();
    }

    /**
     * Building the view in code does not trigger onFinishInflate, so create calls it to inflate
     * and bind.
     */
    public static ShortVideoView create(final Context context, final AttributeSet attributeSet) {
        final ShortVideoView_ shortVideoView_ = new ShortVideoView_(context, attributeSet);
        shortVideoView_.onFinishInflate();
        return shortVideoView_;
    }

    public final void initNotifier() {
        // Makes this view's notifier the current one just long enough to register the view, then
        // puts back the notifier that was current before.
        final OnViewChangedNotifier replaceNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    public void onFinishInflate() {
        // The flag stops a second inflation when onFinishInflate is called both by create and by
        // the framework.
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), 2131559296, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(final HasViews hasViews) {
        this.thumbnail = (RemoteDraweeView) hasViews.internalFindViewById(2131362639);
        this.playIcon = (ImageView) hasViews.internalFindViewById(2131364053);
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return (T) this.findViewById(id);
    }
}
