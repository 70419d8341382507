/*
 * This AndroidAnnotations subclass of AboutNiceActivity is the class that is actually launched. It
 * reads the checkUpdate extra, inflates the layout, binds the email text, update button and
 * version text, wires three click targets and finally runs initViews. onCreate makes this
 * activity's notifier current so that init_ can register with it, and the later setContentView
 * fires onViewChanged. The nested builder creates launch intents from a Context or a Fragment and
 * can set the checkUpdate extra.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(com.quaronia.live.R.string.about)
public final class AboutNiceActivity_
        extends AboutNiceActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Matches the field name checkUpdate; loadExtras and both builder setters use this key.
     */
    public static final String CHECK_UPDATE_EXTRA = "checkUpdate";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ also loads the extras, so checkUpdate is already set when the layout is inflated
        // and initViews reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view triggers onViewChanged and therefore initViews.
        setContentView(com.quaronia.live.R.layout.activity_about_nice);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutNiceActivity_.AboutNiceActivityBuilder intent(Context context) {
        return new AboutNiceActivity_.AboutNiceActivityBuilder(context);
    }

    public static AboutNiceActivity_.AboutNiceActivityBuilder intent(Fragment supportFragment) {
        return new AboutNiceActivity_.AboutNiceActivityBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup that returns null leaves its field null, and the matching listener below is
        // skipped.
        emailText = (TextView) hasViews.internalFindViewById(com.quaronia.live.R.id.email);
        updateButton = (Button) hasViews.internalFindViewById(com.quaronia.live.R.id.update_btn);
        versionText = (TextView) hasViews.internalFindViewById(com.quaronia.live.R.id.version_name);
        View version_layout = hasViews.internalFindViewById(com.quaronia.live.R.id.version_layout);
        if (emailText != null) {
            emailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmailClick();
                }
            });
        }
        if (updateButton != null) {
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckUpdateClick();
                }
            });
        }
        // The version row is not kept in a field; it only receives its click listener.
        if (version_layout != null) {
            version_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVersionClick();
                }
            });
        }
        // Runs after all bindings, so a true checkUpdate extra starts the update check as soon as
        // the layout is in place.
        initViews();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no such key, the field keeps its default of false, so a plain launch
        // never starts the check.
        if (extras_ != null) {
            if (extras_.containsKey(CHECK_UPDATE_EXTRA)) {
                checkUpdate = extras_.getBoolean(CHECK_UPDATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes checkUpdate, but initViews is not rerun, so the update
        // check does not start again on its own.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static class AboutNiceActivityBuilder extends ActivityIntentBuilder<AboutNiceActivityBuilder> {

        public Fragment fragment_;

        public AboutNiceActivityBuilder(Context context) {
            super(context, AboutNiceActivity_.class);
        }

        public AboutNiceActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), AboutNiceActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same routing as the V2 builder: through the fragment, then through an Activity with
            // options, otherwise a plain start that returns no result.
            if (fragment_!= null) {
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

        /**
         * This setter and checkUpdate below write the same extra; either one, given true, makes
         * the launched screen start an update check.
         */
        public AboutNiceActivityBuilder withCheckUpdate(boolean value) {
            return super.extra(CHECK_UPDATE_EXTRA, value);
        }

        public AboutNiceActivity_.AboutNiceActivityBuilder checkUpdate(boolean checkUpdate) {
            return super.extra(CHECK_UPDATE_EXTRA, checkUpdate);
        }
    }
}
