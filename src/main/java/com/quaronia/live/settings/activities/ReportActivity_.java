/*
 * Subclass of ReportActivity that connects it to the AndroidAnnotations runtime. onCreate installs
 * this class's notifier, copies the intent extras into the parent's report fields, and runs the
 * parent's onCreate. It then sets the layout, and the overridden setContentView triggers
 * onViewChanged, which binds the list and calls initViews. setIntent re-reads the extras so that a
 * new intent refreshes those fields. Read-storage permission requests pass through
 * PermissionHelper2 under a pending flag, and the nested builder makes intents carrying the four
 * extras and starts the activity from a context or a fragment.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.PermissionHelper2;

public final class ReportActivity_ extends ReportActivity
        implements HasViews, OnViewChangedListener {
    /**
     * The builder writes extras under these keys and injectExtras_ reads the same keys, so a key
     * must change in both places together.
     */
    public static final String REPORT_LIVE_EXTRA = "reportLive";
    public static final String REPORT_SHOW_STR_EXTRA = "reportShowStr";
    public static final String REPORT_TYPE_EXTRA = "reportType";
    public static final String REPORT_USER_EXTRA = "reportUser";
    /**
     * Set when a read-storage request is handed to PermissionHelper2, and cleared when a
     * permission result arrives or when a second request is made while one is still pending.
     */
    public boolean mPermissionPending;
    /**
     * Collects this activity as a view-change listener during init_ and notifies it each time
     * content is set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static ReportActivityBuilder intent(Context context) {
        return new ReportActivityBuilder(context);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each field is overwritten only when its key is present, so an absent key keeps the field's
     * current value, and a null extras bundle changes nothing. The type is read as Serializable
     * and the user and live as Parcelable, matching how the builder's extra calls stored them.
     */
    public final void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(REPORT_TYPE_EXTRA)) {
                this.reportType = (ReportActivity.ReportType) extras_.getSerializable(REPORT_TYPE_EXTRA);
            }
            if (extras_.containsKey(REPORT_SHOW_STR_EXTRA)) {
                this.reportShowStr = extras_.getString(REPORT_SHOW_STR_EXTRA);
            }
            if (extras_.containsKey(REPORT_USER_EXTRA)) {
                this.reportUser = extras_.getParcelable(REPORT_USER_EXTRA);
            }
            if (extras_.containsKey(REPORT_LIVE_EXTRA)) {
                this.reportLive = extras_.getParcelable(REPORT_LIVE_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener attaches
        // this activity to its own notifier. The previous notifier is put back after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so view binding and initViews run
        // with the extras already injected.
        setContentView(2131558497);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to PermissionHelper2 after the parent has handled them, and then
        // the pending flag is reset so the next request starts fresh.
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, grantResults);
        mPermissionPending = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so the view fields are bound again
        // whenever the content is replaced.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list is assigned before initViews runs, so initViews can read listView; the field is
        // null if the layout has no view with that id.
        listView = (ListView) hasViews.internalFindViewById(R.id.list);
        initViews();
    }

    @Override
    public void requestReadStoragePermission() {
        // The first call marks a request as pending and lets PermissionHelper2 run the check. A
        // call made while one is pending clears the flag and falls through to the parent's own
        // implementation.
        if (mPermissionPending == false) {
            mPermissionPending = true;
            PermissionHelper2.requestReadStoragePermissionWithCheck(this);
        } else {
            mPermissionPending = false;
            super.requestReadStoragePermission();
        }
    }

    public static ReportActivityBuilder intent(Fragment fragment) {
        return new ReportActivityBuilder(fragment);
    }

    public static class ReportActivityBuilder
            extends ActivityIntentBuilder<ReportActivityBuilder> {
        /**
         * Set only by the fragment constructor; when present, it takes precedence in
         * startForResult.
         */
        public Fragment fragment_;

        public ReportActivityBuilder(Context context) {
            super(context, ReportActivity_.class);
        }

        public ReportActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), ReportActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when one was given, starts the activity so the result returns to it.
            // Otherwise an Activity context starts it with the stored options, and any other
            // context gets a plain start with no request code.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key that injectExtras_ reads; setType and
         * reportType both write the same type key.
         */
        public ReportActivityBuilder setLive(Live live) {
            return super.extra(REPORT_LIVE_EXTRA, live);
        }

        public ReportActivityBuilder setShowStr(String showStr) {
            return super.extra(REPORT_SHOW_STR_EXTRA, showStr);
        }

        public ReportActivityBuilder setType(ReportActivity.ReportType type) {
            return super.extra(REPORT_TYPE_EXTRA, type);
        }

        public ReportActivityBuilder setUser(User user) {
            return super.extra(REPORT_USER_EXTRA, user);
        }

        public ReportActivity_.ReportActivityBuilder reportType(ReportType reportType) {
            return super.extra(REPORT_TYPE_EXTRA, reportType);
        }
    }
}
