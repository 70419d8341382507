/*
 * Subclass that wires HomeLiveListDetailFragment into the fragment lifecycle. onCreate copies the
 * bundle arguments into the annotated fields before the parent's onCreate runs, onCreateView keeps
 * the root view for view lookups, and onViewCreated triggers setupViews through the view-change
 * notifier. The Builder writes the same three argument keys that onCreate reads, so those strings
 * must stay identical in both places.
 */
package com.quaronia.live.main.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.live.discover.LiveDiscoverChannelItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeLiveListDetailFragment_ extends HomeLiveListDetailFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier;
    private View rootView4;

    public HomeLiveListDetailFragment_() {
        viewNotifier = new OnViewChangedNotifier();
    }

    public static HomeLiveListDetailFragment_.Builder builder() {
        return new HomeLiveListDetailFragment_.Builder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the listener registration below attaches to
        // it; the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);

        Bundle bundleArguments = getArguments();
        if (bundleArguments != null) {
            // A missing key leaves the field's default, so pageType stays "timeline" and showPub
            // stays true.
            if (bundleArguments.containsKey("live_discover_channel")) {
                this.liveDiscoverChannelItem = bundleArguments.getParcelable("live_discover_channel");
            }
            if (bundleArguments.containsKey("data_Key")) {
                this.pageType = bundleArguments.getString("data_Key");
            }
            if (bundleArguments.containsKey("showPub")) {
                this.showPub = bundleArguments.getBoolean("showPub");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // Runs after the fields are filled, so the parent's onCreate sees the passed showPub.
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        final View view = this.rootView4;
        // Before onCreateView there is no root view, so lookups return null.
        if (view == null) {
            return null;
        } else {
            return view.findViewById(id);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView4 = super.onCreateView(inflater, container, savedInstanceState);
        return rootView4;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which runs setupViews once the view exists.
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.setupViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return buildFragment();
        }

        /**
         * Creates this subclass, so the argument and view handling above applies, with the
         * arguments collected by the setters.
         */
        public final HomeLiveListDetailFragment buildFragment() {
            HomeLiveListDetailFragment_ fragment_ = new HomeLiveListDetailFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public final HomeLiveListDetailFragment_.Builder setLiveDiscoverChannelItem(LiveDiscoverChannelItem liveDiscoverChannelItem) {
            args.putParcelable("live_discover_channel", liveDiscoverChannelItem);
            return this;
        }

        public final HomeLiveListDetailFragment_.Builder setDataKey(String dataKey) {
            args.putString("data_Key", dataKey);
            return this;
        }

        public final HomeLiveListDetailFragment_.Builder setShowPub(boolean showPub) {
            args.putBoolean("showPub", showPub);
            return this;
        }
    }
}
