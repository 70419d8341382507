/*
 * Subclass of ExploreSearchFragment that carries out the wiring its annotations request: it reads
 * the blockHotUser argument, finds the four views by id, hooks both buttons to onBtnClick and then
 * runs initViews. onCreate registers this instance on its own notifier, and onViewCreated fires
 * that notifier, so binding happens only after onCreateView has stored the root view. The nested
 * builder writes the flag into an arguments bundle and returns a new instance carrying it.
 */
package com.quaronia.live.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExploreSearchFragment_ extends ExploreSearchFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    public static ExploreSearchFragmentBuilder builder() {
        return new ExploreSearchFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored so only registrations made during this
        // fragment's init reach its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so arguments are loaded before the base lifecycle continues.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can search it; it stays null until this assignment.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after super, so the keyboard request in the parent's onViewCreated
        // happens before views are bound.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clearButton = hasViews.internalFindViewById(R.id.ib_clear);
        searchEditText = hasViews.internalFindViewById(R.id.et_search);
        viewPager = hasViews.internalFindViewById(R.id.pager);
        segmentController = hasViews.internalFindViewById(R.id.segment_controller);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        // A layout without this button simply gets no listener.
        if (view_btn_cancel != null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExploreSearchFragment_.this.onBtnClick(view);
                }
            });
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExploreSearchFragment_.this.onBtnClick(view);
                }
            });
        }
        // Called last so initViews sees all four view fields bound.
        initViews();
    }

    public static class ExploreSearchFragmentBuilder extends FragmentBuilder<ExploreSearchFragmentBuilder, ExploreSearchFragment> {

        @Override
        public ExploreSearchFragment build() {
            ExploreSearchFragment_ fragment_ = new ExploreSearchFragment_();
            // args is the builder's bundle; setBlockHotUser writes the key that loadArguments
            // reads.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ExploreSearchFragmentBuilder setBlockHotUser(boolean blockHotUser) {
            args.putBoolean("isBlockHotUser", blockHotUser);
            return this;
        }

    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The field is changed only when the key is present; otherwise it keeps false.
            if (args.containsKey("isBlockHotUser")) {
                blockHotUser = args.getBoolean("isBlockHotUser");
            }
        }
    }

}
