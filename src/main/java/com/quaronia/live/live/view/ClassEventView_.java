/*
 * Subclass of ClassEventView that inflates live_class_icon into itself and then assigns
 * liveClassIcon and classText from that layout. The constructor makes this view's notifier current
 * just long enough to register itself, then restores the previous notifier; onFinishInflate
 * inflates once, fires the notifier so onViewChanged does the lookups, and then calls the
 * superclass.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassEventView_ extends ClassEventView implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier notifier;

    public ClassEventView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from adding a second copy of the layout and
        // repeating the lookups.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.live_class_icon, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.liveClassIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.live_class_icon);
        this.classText = (TextView) hasViews.internalFindViewById(R.id.class_text);
    }
}
