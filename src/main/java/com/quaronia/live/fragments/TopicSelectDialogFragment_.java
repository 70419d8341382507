/*
 * Gives callers TopicSelectDialogFragment through builder(), which can carry a parcelable topic
 * list under the key "list". onCreate copies that argument into the inherited topicList before
 * super.onCreate runs. onCreateView inflates topic_select_dialog_fragment when no view is
 * supplied, and once the view exists onViewChanged binds rv_topic_list into recyclerView and calls
 * setupList.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.TopicItemData;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TopicSelectDialogFragment_ extends TopicSelectDialogFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's list() and the read in onCreate.
     */
    public static final String LIST_ARG = "list";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // topicList is left untouched when there are no arguments or no list key; because it is
        // assigned before super.onCreate, the parent already sees it there.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(LIST_ARG)) {
                topicList = args_.getParcelableArrayList(LIST_ARG);
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.topic_select_dialog_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static TopicSelectDialogFragment_.FragmentBuilder_ builder() {
        return new TopicSelectDialogFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView is assigned before setupList runs, and it is null if the layout has no
        // rv_topic_list.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_topic_list);
        setupList();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<TopicSelectDialogFragment_.FragmentBuilder_, TopicSelectDialogFragment> {

        @Override
        public TopicSelectDialogFragment build() {
            TopicSelectDialogFragment_ fragment_ = new TopicSelectDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the list in the fragment arguments, which survive recreation, and onCreate reads
         * it back from there.
         */
        public TopicSelectDialogFragment_.FragmentBuilder_ list(ArrayList<TopicItemData> list) {
            args.putParcelableArrayList(LIST_ARG, list);
            return this;
        }
    }
}
