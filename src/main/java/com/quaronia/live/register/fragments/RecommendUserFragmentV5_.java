/*
 * Subclass of RecommendUserFragmentV5 used at runtime, mainly to fill the platform field from the
 * fragment arguments during onCreate. A notifier is swapped in around argument loading and fired
 * in onViewCreated, but nothing here registers a listener with it. The builder creates this
 * subclass and attaches its argument bundle.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserFragmentV5_ extends RecommendUserFragmentV5
        implements HasViews {

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public View contentView;

    @Nullable
    @Override
    public <T extends View> T internalFindViewById(@IdRes int i) {
        View view = contentView;
        // Returns null before onCreateView has stored the root view.
        return view == null ? null : (T) view.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the swap lasts only for
        // argument loading.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        this.initArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static RecommendUserFragmentBuilder builder() {
        return new RecommendUserFragmentBuilder();
    }

    public final void initArgs(Bundle savedInstanceState) {
        this.loadPlatformArg();
    }

    public final void loadPlatformArg() {
        Bundle args = getArguments();
        if (args != null) {
            // Without a "platform" key the field keeps its current value.
            if (args.containsKey("platform")) {
                this.platform = args.getString("platform");
            }
        }
    }

    public static class RecommendUserFragmentBuilder
            extends FragmentBuilder<RecommendUserFragmentBuilder, RecommendUserFragmentV5> {

        @Override
        public RecommendUserFragmentV5 build() {
            // The builder has no setters of its own; whatever its args bundle holds becomes the
            // arguments.
            RecommendUserFragmentV5_ fragment = new RecommendUserFragmentV5_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
