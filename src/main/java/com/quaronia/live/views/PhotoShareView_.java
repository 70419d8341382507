/*
 * Subclass that inflates the share layout into itself and binds imageView and tagContainer. The
 * constructor registers this object with its own notifier, and onFinishInflate inflates once and
 * notifies so that onViewChanged assigns the fields. With no build method here, instances come
 * from layout inflation, which calls onFinishInflate.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoShareView_ extends PhotoShareView
        implements HasViews, OnViewChangedListener  {
    public boolean alreadyInflated_= false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhotoShareView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public final void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation and binding happen on the first call only.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559235, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({ "hiding", "unchecked" })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.imageView = hasViews.internalFindViewById(2131362697);
        this.tagContainer = hasViews.internalFindViewById(2131362702);
    }
}
