/*
 * Wires view setup into RecommendNicerFragment. onCreate installs this instance's
 * OnViewChangedNotifier while injectArguments registers the fragment as a listener and the
 * superclass onCreate runs, then restores the previous notifier. onViewCreated fires that
 * notifier, which calls onViewChanged and so initViews once views exist. builder() is the way to
 * create instances that carry this wiring.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendNicerFragment_
        extends RecommendNicerFragment
        implements HasViews, OnViewChangedListener {

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in injectArguments adds the fragment to whichever notifier
        // is current, so the swap must wrap that call, and restoring afterwards leaves the
        // previous notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating page_recommend_nicer_fragment when the superclass builds no
        // view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.page_recommend_nicer_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so initViews sees the recycler view already set up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public final void injectArguments(Bundle args_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, RecommendNicerFragment> {

        @Override
        public RecommendNicerFragment build() {
            // Builds the subclass, not the base class, so the wiring above applies; arguments
            // collected by the builder become the fragment's arguments.
            RecommendNicerFragment_ fragment_ = new RecommendNicerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
