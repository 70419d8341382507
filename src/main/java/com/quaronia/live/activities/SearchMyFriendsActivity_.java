/*
 * Subclass of SearchMyFriendsActivity that reads two string extras, runs initViews once a layout
 * is set, and routes camera-permission requests through SearchMyFriendsPermissionsDispatcher. It
 * also offers a builder to launch it. onCreate installs viewNotifier while injectDependencies
 * reads the extras and registers this activity, then restores the prior notifier and sets the
 * layout, which fires onViewChanged. The permissionRequested flag is shared by
 * requestCameraPermission and onRequestPermissionsResult to tell the checked first call from the
 * one that performs the request.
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
import unnamed.SearchMyFriendsPermissionsDispatcher;
import unnamed.ShowDetailHelper;

@ActivityCenterTitleRes(2131821212)
public final class SearchMyFriendsActivity_ extends SearchMyFriendsActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys readExtras looks up in the launching intent's extras.
     */
    public static final String FROM_MODULE_ID_EXTRA = "fromModuleId";
    public static final String PRE_MODULE_ID_EXTRA = "preModuleId";

    /**
     * False between requests; true only while the first requestCameraPermission call has gone to
     * the dispatcher and its callback or a permission result is still pending.
     */
    public boolean permissionRequested;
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
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558454);
    }

    public final void injectDependencies(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so preModuleId and fromModuleId are set before
        // initViews runs.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }

    public final void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PRE_MODULE_ID_EXTRA)) {
                // A present key with a null value sets the field to null; an absent key leaves the
                // field as it was.
                preModuleId = extras_.getString(PRE_MODULE_ID_EXTRA);
            }
            if (extras_.containsKey(FROM_MODULE_ID_EXTRA)) {
                fromModuleId = extras_.getString(FROM_MODULE_ID_EXTRA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome to the dispatcher, then clears the flag so the next
        // requestCameraPermission call goes through the check again.
        SearchMyFriendsPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionRequested = false;
    }

    @Override
    public void requestCameraPermission() {
        // The first call goes through the permission check, which calls back here to run the real request
        if (!permissionRequested) {
            // Trace: the first call sees false, sets true and hands off to the dispatcher; when
            // that re-enters here the flag is true, so it is cleared and super runs once.
            permissionRequested = true;
            SearchMyFriendsPermissionsDispatcher.requestCameraPermissionWithCheck(this);
            return;
        }
        // If the dispatcher returns without calling back, the flag stays true until
        // onRequestPermissionsResult resets it, and a call in between would go straight to super.
        permissionRequested = false;
        super.requestCameraPermission();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SearchMyFriendsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchMyFriendsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same launch routing as the other builders: fragment, then Activity context with
            // lastOptions, else a plain start without a result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat
                            .startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
