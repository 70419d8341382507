/*
 * Subclass of NoticeNoResultFragment that fills its showIcon, message and type fields from
 * fragment arguments, then binds the notice text and icon views once the view exists and calls
 * initViews. During onCreate it swaps in its own OnViewChangedNotifier, registers itself with it,
 * reads the arguments and puts the previous notifier back. onViewCreated later makes that notifier
 * call onViewChanged, which finds views through internalFindViewById on the saved root view. The
 * nested builder collects the three arguments in a Bundle and attaches it to a new instance.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class NoticeNoResultFragment_
    extends com.quaronia.live.fragments.NoticeNoResultFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Bundle keys shared by readArguments and the builder; a value stored under any other key is
     * never read.
     */
    public  static final String IS_SHOW_GUIDE_ARG = "isShowGuide";

    public  static final String PAGE_TYPE_ARG = "pageType";

    public  static final String TEXT_ARG = "text";

    public final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public View rootView;

    public static com.quaronia.live.fragments.NoticeNoResultFragment_.FragmentBuilder_ builder()
    {
        return new com.quaronia.live.fragments.NoticeNoResultFragment_.FragmentBuilder_();
    }

    public final void injectState(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Copies only the keys that are present, so a missing key leaves the superclass field at its
     * prior value; with no arguments at all, nothing changes.
     */
    public final void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(IS_SHOW_GUIDE_ARG)) {
                this.showIcon = args_.getBoolean(IS_SHOW_GUIDE_ARG);
            }
            if (args_.containsKey(TEXT_ARG)) {
                this.message = args_.getString(TEXT_ARG);
            }
            if (args_.containsKey(PAGE_TYPE_ARG)) {
                this.type = args_.getInt(PAGE_TYPE_ARG);
            }
        }
    }

    /**
     * Returns null until onCreateView has stored the root view, so no view can be found before
     * then.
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
     * Runs from onViewCreated through the notifier; both views are bound before initViews so that
     * it can use them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.notice_text));
        this.iconView = ((ImageView) hasViews.internalFindViewById(R.id.notice_icon));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes annotationHelper current while injectState registers this fragment
        // with it, and the previous notifier is restored afterwards. Arguments are read before
        // super.onCreate, so superclass code in onCreate already sees them.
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
        // Called after super so the view hierarchy is in place; this is what triggers
        // onViewChanged.
        annotationHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<com.quaronia.live.fragments.NoticeNoResultFragment_.FragmentBuilder_, NoticeNoResultFragment>
    {

        /**
         * Each call returns a new fragment carrying the builder's current arguments Bundle.
         */
        @Override
        public NoticeNoResultFragment build() {
            com.quaronia.live.fragments.NoticeNoResultFragment_ fragment_ = new com.quaronia.live.fragments.NoticeNoResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public com.quaronia.live.fragments.NoticeNoResultFragment_.FragmentBuilder_ isShowGuide(boolean isShowGuide) {
            args.putBoolean(IS_SHOW_GUIDE_ARG, isShowGuide);
            return this;
        }

        public com.quaronia.live.fragments.NoticeNoResultFragment_.FragmentBuilder_ pageType(int pageType) {
            args.putInt(PAGE_TYPE_ARG, pageType);
            return this;
        }

        public com.quaronia.live.fragments.NoticeNoResultFragment_.FragmentBuilder_ text(String text) {
            args.putString(TEXT_ARG, text);
            return this;
        }

    }

}
