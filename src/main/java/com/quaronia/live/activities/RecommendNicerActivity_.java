/*
 * Subclass of RecommendNicerActivity that calls initViews once a layout is set and offers a
 * builder to launch it. onCreate installs viewNotifier while injectDependencies registers this
 * activity and super.onCreate runs, restores the prior notifier, then sets the layout. Each
 * setContentView overload notifies viewNotifier, which calls onViewChanged and so initViews. No
 * extras are read, so the builder adds none.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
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

@ActivityCenterTitleRes(2131822126)
public final class RecommendNicerActivity_ extends RecommendNicerActivity
        implements HasViews, OnViewChangedListener {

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
        // Must run while viewNotifier is installed so the registration lands on it rather than on
        // the previous notifier.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the notifier is restored; the override below then fires onViewChanged,
        // which starts the fragment.
        setContentView(2131558454);
    }

    public final void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each later setContentView call notifies again and runs initViews again, replacing the
        // fragment.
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
        // Lets the notifier resolve views through Activity.findViewById.
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RecommendNicerActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RecommendNicerActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment launches return the result to that fragment; an Activity context passes
            // lastOptions; any other context starts without a result, so requestCode is ignored.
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
        // Forwards the list, position, page type and position JSON unchanged.
        ShowDetailHelper.show(this, datas, position, cardContent, cardPosition);
    }
}
