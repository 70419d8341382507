/*
 * Completes the divider view for creation in code and from XML. build constructs an instance and
 * calls onFinishInflate itself, and the alreadyInflated_ flag keeps that step to one run. No
 * layout is inflated and init_ registers no listener on this view's notifier, so the row's look
 * comes only from the layout params set in its parent's constructor.
 */
package com.quaronia.live.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCountryDividerView_ extends ChooseCountryDividerView implements HasViews {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChooseCountryDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ChooseCountryDividerView build(Context context, AttributeSet attrs) {
        ChooseCountryDividerView_ instance = new ChooseCountryDividerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // This once-only guard covers both the build path and the framework's own call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
