/*
 * Subclass that runs TagPhotosFragmentV3.initViews once the fragment's view exists. onCreate
 * installs this fragment's own OnViewChangedNotifier while registering itself as a listener.
 * onCreateView keeps the root view so internalFindViewById can search it, and onViewCreated fires
 * the notifier, which leads to onViewChanged and initViews. The Builder creates this subclass and
 * attaches the arguments that the parent's onAttach reads.
 */
package com.quaronia.live.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagPhotosFragmentV3_ extends TagPhotosFragmentV3
        implements HasViews, OnViewChangedListener {

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is restored after
        // super.onCreate, so only registrations made during this call reach this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registered before super.onCreate so that this fragment is a listener before anything
        // runs in the base onCreate.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated returns, so initViews sees the base class's finished view
        // setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored so internalFindViewById can search it; it is null until this method has run.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run; the cast to T is unchecked.
        return rootView_ == null ? null : (T) rootView_.findViewById(id);
    }

    public static TagPhotosFragmentV3_.Builder builder() {
        return new TagPhotosFragmentV3_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The single listener callback, which is how initViews gets called.
        initViews();
    }

    public static class Builder
            extends FragmentBuilder<TagPhotosFragmentV3_.Builder, TagPhotosFragmentV3> {
        @Override
        public TagPhotosFragmentV3 build() {
            TagPhotosFragmentV3_ fragment_ = new TagPhotosFragmentV3_();
            // args holds whatever the builder collected. The parent's onAttach calls
            // getArguments() without a null check, so fragments should be created through this
            // builder or have their arguments set.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
