/*
 * Wraps NiceChatFragment so the toolbar search view gets its click handler once the view exists.
 * During onCreate this class swaps its own notifier in, registers itself as the listener, and then
 * restores the previous notifier. After onViewCreated it fires that notifier, and onViewChanged
 * looks up views through the saved root view.
 */
package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class NiceChatFragment_ extends NiceChatFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds this fragment as its only listener, registered by injectExtras during onCreate.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public final void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in injectExtras land in this fragment's own
        // notifier; restoring afterwards leaves other instances untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so internalFindViewById can search it; it is null before
        // onCreateView.
        return this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without this view just gets no search handler.
        View toolbarImageSearch = hasViews.internalFindViewById(R.id.toolbar_image_search);
        if (toolbarImageSearch != null) {
            toolbarImageSearch.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceChatFragment_.this.onSearchClick();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Builds the subclass, so the search click wiring is present, and attaches the collected
     * arguments.
     */
    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<NiceChatFragment_.FragmentBuilder, NiceChatFragment> {
        @Override
        public NiceChatFragment build() {
            NiceChatFragment_ fragment_ = new NiceChatFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public View rootView;
    public static NiceChatFragment_.FragmentBuilder builder() {
        return new NiceChatFragment_.FragmentBuilder();
    }
}
