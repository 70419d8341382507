package com.quaronia.live.main.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.live.discover.LiveDiscoverChannelItem;

import unnamed.dwb;
import unnamed.dwe;
import unnamed.dwf;
import unnamed.dwg;

public final class HomeLiveListDetailFragment_ extends HomeLiveListDetailFragment implements dwe, dwf {
    private final dwg viewNotifier;
    private View rootView4;

    public HomeLiveListDetailFragment_() {
        viewNotifier = new dwg();
    }

    public static HomeLiveListDetailFragment_.Builder builder() {
        return new HomeLiveListDetailFragment_.Builder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored at the end of onCreate.
        dwg previousNotifier = dwg.a(viewNotifier);

        // Arguments must be read before super.onCreate, because the parent copies showPub into
        // showFab there. An absent key leaves the field default: pageType "timeline" and showPub
        // true.
        Bundle bundleArguments = getArguments();
        if (bundleArguments != null) {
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
        dwg.a((dwf) this);

        super.onCreate(savedInstanceState);

        dwg.a(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        final View view = this.rootView4;
        if (view == null) {
            // Returns null until onCreateView has stored the root view.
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
        this.viewNotifier.a((dwe) this);
    }

    @Override
    public final void onViewChanged(dwe finder) {
        // setupViews runs here, after the root view has been stored.
        this.setupViews();
    }

    public static final class Builder extends dwb {
        @Override
        public final Object build() {
            return buildFragment();
        }

        public final HomeLiveListDetailFragment buildFragment() {
            HomeLiveListDetailFragment_ fragment_ = new HomeLiveListDetailFragment_();
            // The builder's bundle becomes the arguments. Its keys must match those read in
            // onCreate.
            fragment_.setArguments(this.a);
            return fragment_;
        }

        public final HomeLiveListDetailFragment_.Builder setLiveDiscoverChannelItem(LiveDiscoverChannelItem liveDiscoverChannelItem) {
            a.putParcelable("live_discover_channel", liveDiscoverChannelItem);
            return this;
        }

        public final HomeLiveListDetailFragment_.Builder setDataKey(String dataKey) {
            a.putString("data_Key", dataKey);
            return this;
        }

        public final HomeLiveListDetailFragment_.Builder setShowPub(boolean showPub) {
            a.putBoolean("showPub", false);
            return this;
        }
    }
}
