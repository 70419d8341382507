/*
 * Subclass that fills in the annotated parts of the GIF launcher fragment. It reads the config
 * argument in onCreate and keeps the inflated root view. Once the view exists, it binds the three
 * views and calls initViews. The nested builder stores a LauncherConfig in the arguments bundle
 * under the key loadArguments reads, so builder().config(c).build() returns a fragment ready to
 * show.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LauncherConfig;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.droidsonroids.gif.GifImageView;

public final class OneGIFADLauncherFragment_ extends OneGIFADLauncherFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's config setter and loadArguments.
     */
    public final static String CONFIG_ARG = "config";
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier must be current before init_, so that
        // registerOnViewChangedListener adds this fragment to it. The previous notifier is
        // restored afterwards, so later registrations don't land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Arguments load before super.onCreate, so config is set before base class code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so internalFindViewById has a root to search.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, which binds the views and runs initViews again on every
        // onViewCreated.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gifView = (GifImageView) hasViews.internalFindViewById(R.id.launcher_gif);
        countdownText = (TextView) hasViews.internalFindViewById(R.id.launcher_countdown);
        clickText = (TextView) hasViews.internalFindViewById(R.id.launcher_ad);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public final void loadArguments() {
        Bundle args_ = getArguments();
        // With no arguments or no config key, config keeps its value, which is null for a new
        // fragment.
        if (args_ != null) {
            if (args_.containsKey(CONFIG_ARG)) {
                config = (LauncherConfig) args_.getSerializable(CONFIG_ARG);
            }
        }
    }

    public static OneGIFADLauncherFragment_.FragmentBuilder_ builder() {
        return new OneGIFADLauncherFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<OneGIFADLauncherFragment_.FragmentBuilder_, OneGIFADLauncherFragment> {

        @Override
        public OneGIFADLauncherFragment build() {
            // Creates the subclass so the wiring above applies, even though the declared return
            // type is the base fragment.
            OneGIFADLauncherFragment_ fragment_ = new OneGIFADLauncherFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OneGIFADLauncherFragment_.FragmentBuilder_ config(LauncherConfig config) {
            args.putSerializable(CONFIG_ARG, config);
            return this;
        }

    }

}
