/*
 * Subclass of FriendsDynamicFragment that builder() creates. onCreateView keeps the returned view
 * in rootView so that internalFindViewById can search it. onViewCreated then fires this fragment's
 * notifier, so listeners registered with it during onCreate can look up their views. The order is
 * onCreate, onCreateView, then onViewCreated.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The generated subclass that is instantiated. Create instances through builder().
 */
public final class FriendsDynamicFragment_ extends FriendsDynamicFragment implements HasViews {

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only while super.onCreate runs. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations from other classes off this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified only after the base class has handled the view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each call gives a new builder with its own arguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public final void injectExtras_(Bundle args) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has run.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept exactly as the superclass returns it, so it stays null if no view is made.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FriendsDynamicFragment> {

        @Override
        public FriendsDynamicFragment build() {
            FriendsDynamicFragment_ fragment_ = new FriendsDynamicFragment_();
            // args holds what the builder collected. It is set here, before the fragment can be
            // added to a manager.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
