/*
 * Subclass that links the profit activity to AndroidAnnotations' view callbacks. onCreate
 * registers this activity as a view listener while its own notifier is current, then restores the
 * previous notifier. It sets the content view last, which leads to initView. Unlike the other
 * activities, it reads no intent extras. A nested builder starts it from a Context or a Fragment,
 * routing results to the fragment when there is one.
 */
package com.quaronia.live.coin.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileLiveActivity_ extends ProfileLiveActivity
    implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap ensures that the registration in init_ lands on this instance's notifier, and
        // not on one belonging to something else.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content fires notifyViewChanged, whose callback runs initView, building the
        // pages and showing page 0.
        setContentView(2131558462);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every setContentView overload notifies here, so each call runs initView again, including
        // initFragments.
        initView();
    }

    public static ProfileLiveActivity_.ProfileLiveIntentBuilder intent(Context context){
            return new  ProfileLiveActivity_.ProfileLiveIntentBuilder(context);
    }

    public static  ProfileLiveActivity_.ProfileLiveIntentBuilder intent(Fragment fragment) {
        return new  ProfileLiveActivity_.ProfileLiveIntentBuilder(fragment);
    }

    public static class ProfileLiveIntentBuilder extends ActivityIntentBuilder< ProfileLiveActivity_.ProfileLiveIntentBuilder> {

        public Fragment fragment_;

        public ProfileLiveIntentBuilder(Context context){
            super(context,ProfileLiveActivity_.class);
        }

        public ProfileLiveIntentBuilder(Fragment fragment){
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(),ProfileLiveActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
