/*
 * Subclass that fills in the annotated parts of the image launcher fragment. onCreate reads the
 * config argument, and onCreateView keeps the root view for lookups. When the view is created, it
 * binds the image, countdown and ad views, then runs initViews. The nested builder writes the
 * config into the arguments under the key loadArguments reads.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LauncherConfig;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OneImgADLauncherFragment_ extends OneImgADLauncherFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's config setter and loadArguments.
     */
    public final static String CONFIG_ARG = "config";
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier first makes init_ register this fragment there.
        // Restoring the previous notifier afterwards keeps later registrations out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Loads config before super.onCreate, so it is set for any base class code.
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
        // Kept so internalFindViewById has a root to search.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, so initViews runs again on every onViewCreated.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.launcher_image);
        countdownText = (TextView) hasViews.internalFindViewById(R.id.launcher_countdown);
        clickText = (TextView) hasViews.internalFindViewById(R.id.launcher_ad);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until a root view has been stored.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public final void loadArguments() {
        Bundle args_ = getArguments();
        // Leaves config unchanged when arguments or the config key are absent; it is null for a
        // new fragment.
        if (args_ != null) {
            if (args_.containsKey(CONFIG_ARG)) {
                config = (LauncherConfig) args_.getSerializable(CONFIG_ARG);
            }
        }
    }

    public static OneImgADLauncherFragment_.FragmentBuilder_ builder() {
        return new OneImgADLauncherFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<OneImgADLauncherFragment_.FragmentBuilder_, OneImgADLauncherFragment> {

        @Override
        public OneImgADLauncherFragment build() {
            // The subclass is what gets created, so the view binding and argument loading apply.
            OneImgADLauncherFragment_ fragment_ = new OneImgADLauncherFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OneImgADLauncherFragment_.FragmentBuilder_ config(LauncherConfig config) {
            args.putSerializable(CONFIG_ARG, config);
            return this;
        }

    }

}
