/*
 * Subclass that wires view lookup for the annotated fragment. During onCreate it swaps in its own
 * OnViewChangedNotifier. It keeps the view from onCreateView for internalFindViewById, and once
 * the view exists it notifies listeners.
 */
package com.quaronia.live.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginWithVisitorFragment_ extends LoginWithVisitorFragment implements HasViews {
    private View contentView_;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only registrations made
        // inside it land in injectionHelper.
        OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector_);
    }

    @Override
    public final <T extends View>T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injectionHelper.notifyViewChanged(this);
    }
}
