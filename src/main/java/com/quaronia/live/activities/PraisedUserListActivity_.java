/*
 * Subclass of PraisedUserListActivity that copies the sid and isFromLiveReplay extras into fields,
 * runs initViews once a layout is set, and offers a builder that writes those extras.
 * injectDependencies reads the extras and registers this activity on viewNotifier while onCreate
 * has it installed. Both fields are therefore set before setContentView triggers onViewChanged and
 * initViews. setIntent reads the extras again, updating only the fields.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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

@ActivityCenterTitleRes(2131821950)
public final class PraisedUserListActivity_ extends com.quaronia.live.activities.PraisedUserListActivity implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by readExtras and the builder's sid and isFromLiveReplay setters, so the
     * two sides stay matched.
     */
    public static final String SID_EXTRA = "sid";
    public static final String IS_FROM_LIVE_REPLAY_EXTRA = "isFromLiveReplay";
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
        // Reads the extras before super.onCreate and before the layout is set, so the fragment
        // built in initViews sees the launch values.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558454);
    }

    public final void injectDependencies(Bundle savedInstanceState) {
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Nothing to bind here beyond starting the fragment, so only initViews runs.
        initViews();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Only the fields change; the fragment already shown keeps the values it was built with
        // until initViews runs again.
        readExtras();
    }

    public final void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras both fields keep their current values, 0 and false on a fresh launch.
        if (extras_ != null) {
            // Each key is checked separately, so an intent carrying only sid updates sid and
            // leaves isFromLiveReplay as it was.
            if (extras_.containsKey(SID_EXTRA)) {
                sid = (extras_.getLong(SID_EXTRA));
            }
            if (extras_.containsKey(IS_FROM_LIVE_REPLAY_EXTRA)) {
                isFromLiveReplay = (extras_.getBoolean(IS_FROM_LIVE_REPLAY_EXTRA));
            }
        }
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
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PraisedUserListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PraisedUserListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routes like the other builders: fragment first, then an Activity context for a
            // result, else a plain start without a result.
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

        /**
         * Chainable setters; intent(ctx).sid(42).isFromLiveReplay(true) puts both keys that
         * readExtras later looks up.
         */
        public IntentBuilder sid(long sid) {
            return super.extra(SID_EXTRA, sid);
        }

        public IntentBuilder isFromLiveReplay(boolean isFromLiveReplay) {
            return super.extra(IS_FROM_LIVE_REPLAY_EXTRA, isFromLiveReplay);
        }
    }

    @Override
    public void onViewShowDetail(List datas, int position, PageType cardContent, JSONObject cardPosition) {
        ShowDetailHelper.show(this, datas, position, cardContent, cardPosition);
    }
}
