/*
 * Subclass of NewFriendsFragment that keeps the created content view for id lookups, swaps in its
 * own OnViewChangedNotifier around onCreate and notifies it once the view exists. Its builder
 * creates this subclass and attaches the builder's argument bundle.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewFriendsFragment_ extends NewFriendsFragment implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only registrations made
        // during creation go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not kept alive by the fragment.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewFriendsFragment_.FragmentBuilder_ builder() {
        return new NewFriendsFragment_.FragmentBuilder_();
    }

    private void injectArguments(Bundle savedInstanceState) {
    }

    public static class FragmentBuilder_ extends FragmentBuilder<NewFriendsFragment_.FragmentBuilder_, NewFriendsFragment> {
        @Override
        public NewFriendsFragment build() {
            // Builds this subclass, not the base class, so the view hooks above take effect.
            NewFriendsFragment_ fragment_ = new NewFriendsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
