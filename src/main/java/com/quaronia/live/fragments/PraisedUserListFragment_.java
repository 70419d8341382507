/*
 * Subclass of PraisedUserListFragment that copies the sid and isFromLiveReplay arguments into the
 * superclass fields and runs initViews once the view has been created. onCreate reads the
 * arguments and registers with its own OnViewChangedNotifier before calling super.onCreate, so the
 * superclass already sees the arguments there. onViewCreated then fires onViewChanged.
 * FragmentBuilder_ stores both values in a Bundle under the same keys that readArguments uses.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PraisedUserListFragment_
        extends PraisedUserListFragment
        implements HasViews, OnViewChangedListener {
    /**
     * The fragment argument representing the item sid that this fragment
     * represents.
     */
    public static final String SID_ARG = "sid";

    /**
     * The fragment argument representing the item isFromLiveReplay that this
     * fragment represents.
     */
    public static final String IS_FROM_LIVE_REPLAY_ARG = "isFromLiveReplay";

    public final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public View rootView;

    public static PraisedUserListFragment_.FragmentBuilder_ builder() {
        return new PraisedUserListFragment_.FragmentBuilder_();
    }

    /**
     * Null until onCreateView has stored the root view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        } else {
            return ((T) rootView.findViewById(id));
        }
    }

    /**
     * No views are bound here; it only runs initViews, which creates the list adapter.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment registers
        // with annotationHelper.
        OnViewChangedNotifier previousAnnotationHelper_ = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Arguments are read and the listener registered before super.onCreate runs, so the superclass
     * sees both whichever comes first here.
     */
    public final void injectState(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A key missing from the Bundle keeps the field's value, which on a new instance is sid 0 and
     * isFromLiveReplay false.
     */
    public final void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(SID_ARG)) {
                this.sid = args_.getLong(SID_ARG);
            }
            if (args_.containsKey(IS_FROM_LIVE_REPLAY_ARG)) {
                this.isFromLiveReplay = args_.getBoolean(IS_FROM_LIVE_REPLAY_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, PraisedUserListFragment> {
        /**
         * Returns the subclass, typed as the base class, with the collected Bundle attached.
         */
        @Override
        public PraisedUserListFragment build() {
            PraisedUserListFragment_ fragment_ = new PraisedUserListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PraisedUserListFragment_.FragmentBuilder_ sid(long sid) {
            args.putLong(SID_ARG, sid);
            return this;
        }

        public PraisedUserListFragment_.FragmentBuilder_ isFromLiveReplay(boolean isFromLiveReplay) {
            args.putBoolean(IS_FROM_LIVE_REPLAY_ARG, isFromLiveReplay);
            return this;
        }
    }

}
