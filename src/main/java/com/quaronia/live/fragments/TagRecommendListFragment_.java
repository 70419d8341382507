/*
 * Subclass of TagRecommendListFragment hooked into AndroidAnnotations. FragmentBuilder_ stores the
 * tag name and tag sense strings in an arguments Bundle. onCreate copies them back into the
 * tagName and tagSense fields before the parent's onCreate runs. The view notifier is swapped in
 * only around that creation step, and onViewCreated tells it that the views now exist.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagRecommendListFragment_
    extends TagRecommendListFragment
    implements HasViews
{

    /**
     * Bundle keys shared by the builder's setters and injectArguments; both sides must use the
     * same string.
     */
    public final static String TAG_NAME_ARG = "tagName";
    public final static String TAG_SENSE_ARG = "tagSense";

    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static TagRecommendListFragment_.FragmentBuilder_ builder() {
        return new TagRecommendListFragment_.FragmentBuilder_();
    }

    public final void init(Bundle savedInstanceState) {
        injectArguments();
    }

    /**
     * A key absent from the arguments leaves its field at the value it already had, and a null
     * arguments Bundle leaves both fields untouched.
     */
    public final void injectArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(TAG_NAME_ARG)) {
                this.tagName = args.getString(TAG_NAME_ARG);
            }
            if (args.containsKey(TAG_SENSE_ARG)) {
                this.tagSense = args.getString(TAG_SENSE_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of init and super.onCreate, then puts
        // the previous one back so the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView has stored a root view return null instead of throwing.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TagRecommendListFragment>
    {


        @Override
        public TagRecommendListFragment build() {
            // Builds the concrete subclass so that argument injection runs in onCreate, while
            // callers see only the parent type.
            TagRecommendListFragment_ fragment_ = new TagRecommendListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ tagName(String tagName) {
            args.putString(TAG_NAME_ARG, tagName);
            return this;
        }

        public FragmentBuilder_ tagSense(String tagSense) {
            args.putString(TAG_SENSE_ARG, tagSense);
            return this;
        }

    }

}
