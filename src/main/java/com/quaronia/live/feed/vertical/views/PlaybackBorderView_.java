/*
 * Subclass of PlaybackBorderView that inflates the playback_border layout into itself, once, and
 * then notifies its view-changed notifier. Code builds it with create; XML inflation reaches the
 * same onFinishInflate. Nothing registers for the notification here, so no fields are bound after
 * inflation.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaybackBorderView_
        extends PlaybackBorderView
        implements HasViews {
    /**
     * Guards against a second inflation when onFinishInflate is called both by create and by the
     * framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PlaybackBorderView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Installs this view's notifier and restores the previous one at once; no listener is
        // registered in between.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PlaybackBorderView create(final Context context, final AttributeSet attrs) {
        // The attrs argument is not forwarded. A view built in code gets no onFinishInflate from
        // the framework, so it is called here.
        final PlaybackBorderView_ view = new PlaybackBorderView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.playback_border, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return (T) super.findViewById(id);
    }
}
