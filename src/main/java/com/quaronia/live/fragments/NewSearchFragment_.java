/*
 * Extends NewSearchFragment with argument reading, view lookup and a builder. onCreate registers
 * the instance with a view notifier and reads pageType and isBlockHotUser from the arguments
 * before the parent's onCreate runs. After the view exists, the notifier calls onViewChanged,
 * which binds listView and progressBar and only then runs initViews. Instances come from
 * builder(), which attaches the arguments bundle.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSearchFragment_ extends NewSearchFragment implements HasViews, OnViewChangedListener {

    public static final String PAGE_TYPE_ARG = "pageType";

    public static final String IS_BLOCK_HOT_USER_ARG = "isBlockHotUser";

    public View rootView;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ so that registration lands on this
        // instance's notifier, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can search it; it stays null until this returns.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view has been created yet.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are bound before initViews, which uses listView directly.
        listView = (ListView) hasViews.internalFindViewById(R.id.listView);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);

        initViews();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * Keys missing from the bundle keep the field defaults: pageType 0, which is PAGETYPE_USER,
     * and isBlockHotUser false.
     */
    public final void restoreArguments() {
        Bundle args = getArguments();
        if (null != args) {
            if (args.containsKey(PAGE_TYPE_ARG)) {
                pageType = args.getInt(PAGE_TYPE_ARG);
            }
            if (args.containsKey(IS_BLOCK_HOT_USER_ARG)) {
                isBlockHotUser = args.getBoolean(IS_BLOCK_HOT_USER_ARG);
            }
        }
    }

    /**
     * Each setter writes one argument and returns the builder for chaining; build attaches the
     * bundle to a new NewSearchFragment_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.quaronia.live.fragments.NewSearchFragment> {

        @Override
        public com.quaronia.live.fragments.NewSearchFragment build() {
            com.quaronia.live.fragments.NewSearchFragment_ fragment_ = new com.quaronia.live.fragments.NewSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ pageType(int pageType) {
            args.putInt(PAGE_TYPE_ARG, pageType);
            return this;
        }

        public FragmentBuilder_ isBlockHotUser(boolean isBlockHotUser) {
            args.putBoolean(IS_BLOCK_HOT_USER_ARG, isBlockHotUser);
            return this;
        }
    }

}
