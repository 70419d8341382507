/*
 * Extends PhoneFriendsFragment with the AndroidAnnotations view-lookup hooks and a builder.
 * onCreate puts in its own notifier while the parent runs, then restores the previous one.
 * onCreateView keeps the root view for internalFindViewById, and onViewCreated fires the notifier
 * after the parent has set up its views.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneFriendsFragment_ extends PhoneFriendsFragment implements HasViews   {
    private View rootView;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier ();

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back right after super.onCreate, so anything registered
        // during the parent's onCreate attaches only to this fragment's viewBinder.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier (viewBinder);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override 
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root, or when the parent returned no view.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override 
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override 
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the parent's onViewCreated, so any registered listener sees the finished
        // views. This class registers none itself.
        viewBinder.notifyViewChanged(this);
    }

    public static PhoneFriendsFragment_.Builder builder() {
        return new Builder();
    }

    public static final class Builder extends FragmentBuilder {

        @Override
        public final Object build() {
            return create();
        }

        /**
         * Builds the subclass, not PhoneFriendsFragment itself, so the hooks above are active.
         * args holds whatever the FragmentBuilder collected.
         */
        public final PhoneFriendsFragment create() {
            PhoneFriendsFragment_ fragment_ = new PhoneFriendsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
