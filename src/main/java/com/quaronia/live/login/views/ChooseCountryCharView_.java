/*
 * Inflates the char layout and binds charText for its parent class. The constructor registers this
 * instance as a view-change listener on its own notifier. onFinishInflate, reached from XML
 * inflation or from build, inflates once and fires that notifier, which calls onViewChanged to
 * look up charText.
 */
package com.quaronia.live.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCountryCharView_ extends ChooseCountryCharView implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to one run when onFinishInflate is reached more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChooseCountryCharView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ChooseCountryCharView build(Context context, AttributeSet attrs) {
        ChooseCountryCharView_ instance = new ChooseCountryCharView_(context, attrs);
        // An instance created in code never gets the framework's onFinishInflate call, so build
        // triggers it here to inflate and bind charText.
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then restores the previous notifier so other views being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_choose_country_char, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        charText = hasViews.internalFindViewById(R.id.char_text);
    }

}
