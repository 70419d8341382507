/*
 * Connects the annotated UserPhotoFragment to the Android lifecycle. onCreate registers this
 * fragment as a view-change listener and reads the "user" argument, onCreateView inflates
 * fragment_user_photo when the base returns no view, and onViewCreated fires the notifier so
 * onViewChanged binds recyclerView and calls initViews. Builder stores the user in the arguments
 * that readArguments_ later reads.
 */
package com.quaronia.live.user.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPhotoFragment_ extends com.quaronia.live.user.userprofile.UserPhotoFragment implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registration lands on this
        // fragment's own notifier; the previous one is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_user_photo, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserPhotoFragment_.Builder builder() {
        return new UserPhotoFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView must be bound before initViews, which uses it.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        initViews();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView sets rootView_, lookups return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    public final void readArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Leaves user unchanged when there are no arguments or no "user" key; if it stays
            // null, initViews skips setup.
            if (args_.containsKey("user")) {
                user = ((User) args_.getParcelable("user"));
            }
        }
    }

    public static class Builder
            extends FragmentBuilder<UserPhotoFragment_.Builder, UserPhotoFragment> {


        @Override
        public UserPhotoFragment build() {
            // Returns the subclass so the lifecycle wiring above is in place.
            UserPhotoFragment_ fragment_ = new UserPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public UserPhotoFragment_.Builder setUser(User user) {
            args.putParcelable("user", user);
            return this;
        }
    }

}
