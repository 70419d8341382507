/*
 * Supplies the lifecycle wiring behind the annotations of TagWallFragment. The builder stores the
 * only argument, "user", and onCreate loads it before the parent's onCreate runs. Once the view
 * exists, the notifier calls initViews.
 */
package com.quaronia.live.tagwall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallFragment_ extends TagWallFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        // The parent's onCreate calls isOwnProfile, so user must be loaded before it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged and so initViews, which sets the decoration and the adapter on
        // the list.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public final void init_(Bundle bundle) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void loadArguments() {
        Bundle args = getArguments();
        // Without a "user" argument, user stays null. The fragment then acts as a non-owner, and
        // loadMore's catch ends each attempt.
        if (args != null && args.containsKey("user")) {
            this.user = (User) args.getParcelable("user");
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TagWallFragment> {
        public FragmentBuilder_ user(User user) {
            this.args.putParcelable("user", user);
            return this;
        }

        @Override
        public TagWallFragment build() {
            TagWallFragment_ fragment = new TagWallFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
