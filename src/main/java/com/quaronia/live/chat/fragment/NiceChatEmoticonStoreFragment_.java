/*
 * Adds view-lifecycle wiring and a builder to NiceChatEmoticonStoreFragment. onCreate registers
 * the fragment with its own notifier. onViewCreated then fires onViewChanged, which runs the
 * initViews analytics step once per view creation. contentView_ holds the view only between
 * onCreateView and onDestroyView, and lookups return null outside that window. Builder creates
 * this class and attaches the collected arguments.
 */
package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceChatEmoticonStoreFragment_ extends NiceChatEmoticonStoreFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the view from onCreateView and is cleared in onDestroyView, so internalFindViewById
     * returns null outside that span.
     */
    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration below goes into it, then restores
        // the previous notifier once the superclass onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // No views are bound here; only the initViews step runs, once for each view creation.
        initViews();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static NiceChatEmoticonStoreFragment_.Builder builder() {
        return new NiceChatEmoticonStoreFragment_.Builder();
    }

    public final void registerViewChangedListener(@Nullable final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<NiceChatEmoticonStoreFragment_.Builder, NiceChatEmoticonStoreFragment> {

        @Override
        public NiceChatEmoticonStoreFragment build() {
            NiceChatEmoticonStoreFragment_ fragment_ = new NiceChatEmoticonStoreFragment_();
            // Copies the arguments collected by the builder into the new fragment before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
