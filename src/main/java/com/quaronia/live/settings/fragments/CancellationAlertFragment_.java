/*
 * Wires views and click handling into CancellationAlertFragment at runtime. onCreate registers
 * this fragment with its own notifier, and onCreateView inflates the layout when the parent
 * returns none. onViewCreated then fires the notifier, which calls onViewChanged to look up the
 * four views, attach the next-button click and run initViews. A builder creates instances carrying
 * an arguments bundle.
 */
package com.quaronia.live.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancellationAlertFragment_ extends CancellationAlertFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration below lands on it, then restores
        // the previous one so other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the alert layout; rootView must be set before view lookups,
        // which return null otherwise.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cancellation_alert, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView2 = hasViews.internalFindViewById(R.id.title_2);
        boldContentView = hasViews.internalFindViewById(R.id.content_bold_1);
        normalContentView = hasViews.internalFindViewById(R.id.content_normal_2);
        nextButton = hasViews.internalFindViewById(R.id.next_btn);
        // The click is wired only if the button exists in the layout.
        View viewNextBtn = nextButton;
        if (viewNextBtn != null) {
            viewNextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancellationAlertFragment_.this.onNextClick();
                }
            });
        }
        // initViews runs only after all four view fields are assigned, since the fetch it starts
        // later writes into them.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that rootView holds the inflated hierarchy.
        notifier.notifyViewChanged(this);
    }

    public static CancellationAlertFragmentBuilder builder() {
        return new CancellationAlertFragmentBuilder();
    }

    public final void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    public static class CancellationAlertFragmentBuilder extends FragmentBuilder<CancellationAlertFragmentBuilder, CancellationAlertFragment> {

        @Override
        public CancellationAlertFragment build() {
            CancellationAlertFragment_ fragment_ = new CancellationAlertFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
