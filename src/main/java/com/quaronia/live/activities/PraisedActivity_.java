/*
 * Subclass of PraisedActivity that binds its empty-state views, runs initViews once a layout is
 * set, and offers a builder to launch it. onCreate installs its own OnViewChangedNotifier while
 * injectDependencies and super.onCreate run, so this activity registers as a listener on
 * viewNotifier; it then restores the prior notifier and sets the layout. Each setContentView
 * overload notifies viewNotifier, which calls onViewChanged to look up the views and call
 * initViews. Detail requests are handed to ShowDetailHelper.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.List;

import org.json.JSONObject;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.PageType;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.ShowDetailHelper;

@ActivityCenterTitleRes(2131821721)
public final class PraisedActivity_ extends com.quaronia.live.activities.PraisedActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; notifying it is what triggers onViewChanged.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragmentSupport) {
        return new IntentBuilder(fragmentSupport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while it is being created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registration must happen while viewNotifier is installed, otherwise this activity would
        // be attached to the previous notifier and onViewChanged would not run on setContentView.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after registration and after the notifier is restored, so the overridden
        // setContentView below fires onViewChanged and initViews runs with the views already
        // found.
        setContentView(2131558509);
    }

    public final void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups return null when the inflated layout lacks the id, and initViews then gets
        // null fields.
        emptyText = (TextView) hasViews.internalFindViewById(R.id.empty_text);
        emptyView = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_empty);
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call to any overload notifies again, so setting a new layout re-binds the views
        // and re-runs initViews.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged resolve views through HasViews by delegating to
        // Activity.findViewById.
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PraisedActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PraisedActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built launch delivers the result to that fragment; otherwise an Activity
            // context starts for result with lastOptions, and any other context starts without a
            // result, dropping requestCode.
            if (fragment != null) {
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

    @Override
    public void onViewShowDetail(List datas, int position, PageType cardContent, JSONObject cardPosition) {
        ShowDetailHelper.show(this, datas, position, cardContent, cardPosition);
    }
}
