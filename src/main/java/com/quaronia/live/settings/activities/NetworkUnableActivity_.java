/*
 * Subclass that binds the parent's annotated views and click handlers, and builds intents to start
 * the screen. onCreate makes this instance's notifier current while init_ registers the instance
 * as its listener, then restores the previous notifier. Because of that order, the setContentView
 * call that follows fires onViewChanged. onViewChanged looks up every view by id, attaches click
 * listeners to the retry button and help link when they exist, and calls initView. IntentBuilder
 * starts the screen from a Context or a Fragment.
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
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(R.string.network_error)
public final class NetworkUnableActivity_
    extends NetworkUnableActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView variant below calls it, so any change
     * of content re-binds the fields.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NetworkUnableActivity_ .IntentBuilder intent(Context context) {
        return new NetworkUnableActivity_ .IntentBuilder(context);
    }

    public static NetworkUnableActivity_ .IntentBuilder intent(Fragment supportFragment) {
        return new NetworkUnableActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so swapping in
        // this instance's notifier first directs the registration here. Restoring the previous one
        // afterwards leaves it as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation happens after registration; without it onViewChanged would never run and every
        // bound field would stay null.
        setContentView(R.layout.activity_network_unable_layout);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only the two views given click listeners are
        // null-checked here.
        iconWifi = hasViews.internalFindViewById(R.id.icon_wifi);
        iconSignal = hasViews.internalFindViewById(R.id.icon_signal);
        iconCell = hasViews.internalFindViewById(R.id.icon_cell);
        statusText = hasViews.internalFindViewById(R.id.status_text);
        progressView = hasViews.internalFindViewById(R.id.progress_view);
        percentText = hasViews.internalFindViewById(R.id.percent_text);
        progressContainer = hasViews.internalFindViewById(R.id.progress_container);
        actionButton = hasViews.internalFindViewById(R.id.retry_btn);
        messageText = hasViews.internalFindViewById(R.id.progress_message);
        View view_help_link = hasViews.internalFindViewById(R.id.help_link);
        if (actionButton!= (null)) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NetworkUnableActivity_ .this.onRetryClick();
                }

            }
            );
        }
        if (view_help_link!= (null)) {
            view_help_link.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NetworkUnableActivity_ .this.onFeedbackClick();
                }

            }
            );
        }
        // initView is called last, after all fields are assigned and listeners attached, matching
        // the parent's AfterViews contract.
        initView();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<NetworkUnableActivity_ .IntentBuilder>
    {

        /**
         * Set only by the Fragment constructor; when present it takes priority in startForResult
         * so the result goes back to the fragment.
         */
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, NetworkUnableActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), NetworkUnableActivity_ .class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
