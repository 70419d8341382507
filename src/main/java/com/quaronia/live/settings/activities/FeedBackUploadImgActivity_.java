/*
 * Ties FeedBackUploadImgActivity to the AndroidAnnotations runtime. During onCreate it registers
 * for view-change events and sets the feedback image layout. It then calls the parent's initView
 * each time content is set, and it reads no extras and binds no views itself. A nested builder
 * starts the screen from a Context or a Fragment, optionally for a result.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackUploadImgActivity_ extends FeedBackUploadImgActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers with whichever notifier is current, which onCreate has just set to
     * onViewChangedNotifier_; the bundle is not used.
     */
    public final void registerListenerForViews(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping and then restoring keeps creation-time registrations on this instance's
        // notifier without changing the one that was in place before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListenerForViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content after the restore fires onViewChanged, so initView runs after
        // super.onCreate has finished.
        setContentView(R.layout.activity_feedback_upload_img);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: T is chosen by the caller, so a mismatched type fails with
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView forms notify, so initView runs on every call, not only once.
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    public static FeedBackUploadImgActivity_.FeedBackUploadImgIntentBuilder intent(Context context) {
        return new FeedBackUploadImgActivity_.FeedBackUploadImgIntentBuilder(context);
    }

    public static FeedBackUploadImgActivity_.FeedBackUploadImgIntentBuilder intent(Fragment fragment) {
        return new FeedBackUploadImgActivity_.FeedBackUploadImgIntentBuilder(fragment);
    }

    public static class FeedBackUploadImgIntentBuilder extends ActivityIntentBuilder<FeedBackUploadImgActivity_.FeedBackUploadImgIntentBuilder> {
        public Fragment fragment_;

        public FeedBackUploadImgIntentBuilder(Context context) {
            super(context, FeedBackUploadImgActivity_.class);
        }

        public FeedBackUploadImgIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so results
            // can go back to it.
            super(fragment.getActivity(), FeedBackUploadImgActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment takes priority, then an Activity context starts for a result with any
            // stored options; any other context uses plain startActivity, which ignores
            // requestCode and returns no result.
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
