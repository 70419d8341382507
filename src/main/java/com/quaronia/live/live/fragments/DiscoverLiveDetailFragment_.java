/*
 * Subclass of DiscoverLiveDetailFragment that copies Bundle arguments into the parent's fields,
 * runs setupListView once the view exists, and offers a builder that packs those arguments. During
 * onCreate it swaps in its own OnViewChangedNotifier so that init_ registers this fragment as the
 * listener, and it restores the previous notifier afterwards. onViewCreated then notifies that
 * notifier, which calls back into onViewChanged and so into setupListView.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.live.discover.LiveDiscoverChannelItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class DiscoverLiveDetailFragment_
    extends DiscoverLiveDetailFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before super.onCreate, so that showPub and the channel are already set
        // when the parent copies showFab and reads the page id.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        if (contentView_ ==null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Only keys present in the Bundle overwrite a field, so absent ones keep the parent's
     * defaults; for example, with no "data_Key", dataKey stays "timeline".
     */
    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("live_discover_channel")) {
                liveDiscoverChannelItem = ((LiveDiscoverChannelItem) getArguments().getParcelable("live_discover_channel"));
            }
            if (args_.containsKey("data_Key")) {
                dataKey = args_.getString("data_Key");
            }
            if (args_.containsKey("showPub")) {
                showPub = args_.getBoolean("showPub");
            }
            if (args_.containsKey("isOnMainDiscover")) {
                isOnMainDiscover = args_.getBoolean("isOnMainDiscover");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static DiscoverLiveDetailFragmentBuilder builder() {
        return new DiscoverLiveDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Runs after onViewCreated, so recyclerView already exists when setupListView adds the
        // decoration.
        setupListView();
    }

    /**
     * Each setter writes into the builder's args Bundle, and createFragment attaches that Bundle
     * to a new fragment.
     */
    public static final class DiscoverLiveDetailFragmentBuilder
        extends FragmentBuilder {

        public DiscoverLiveDetailFragmentBuilder() {
        }

        @Override
        public Object build() {
            return createFragment();
        }

        public DiscoverLiveDetailFragment createFragment() {
            DiscoverLiveDetailFragment_ fragment_ = new DiscoverLiveDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DiscoverLiveDetailFragmentBuilder setChannel(LiveDiscoverChannelItem channel) {
            args.putParcelable("live_discover_channel", channel);
            return this;
        }

        public DiscoverLiveDetailFragmentBuilder setDataKey(String dataKey) {
            args.putString("data_Key", dataKey);
            return this;
        }

        public DiscoverLiveDetailFragmentBuilder setShowPub(boolean showPub) {
            args.putBoolean("showPub", showPub);
            return this;
        }

        public DiscoverLiveDetailFragmentBuilder setOnMainDiscover(boolean onMainDiscover) {
            args.putBoolean("isOnMainDiscover", onMainDiscover);
            return this;
        }

        /**
         * Writes the same "showPub" key as setShowPub, so whichever call comes last wins.
         */
        public DiscoverLiveDetailFragmentBuilder showPub(boolean showPub) {
            args.putBoolean("showPub", showPub);
            return this;
        }
    }
}
