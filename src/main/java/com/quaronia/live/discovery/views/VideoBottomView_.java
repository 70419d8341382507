/*
 * Subclass of VideoBottomView that inflates the bottom layout into itself on the first
 * onFinishInflate and then fires its notifier. It binds no views and handles no clicks, so no
 * listener is registered and the notification reaches no code in this class.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoBottomView_ extends VideoBottomView implements HasViews {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private boolean viewInjected;

    public VideoBottomView_(Context context) {
        super(context);
        this.viewInjected = false;
        // The notifier is made current and the previous one restored at once, with no listener
        // registered in between.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.viewInjector));
    }

    public VideoBottomView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInjected = false;
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.viewInjector));
    }

    public VideoBottomView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.viewInjected = false;
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.viewInjector));
    }

    @Override
    public final void onFinishInflate() {
        // The flag lets only the first call inflate, so the layout is never added twice.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.discover_video_bottom_view, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lookup for the HasViews interface, searching this view's own children.
        return findViewById(id);
    }
}
