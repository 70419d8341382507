/*
 * Sets up the estimate-profit screen. onCreate installs a private notifier, registers this
 * activity on it, lets the superclass create, then restores the prior notifier and inflates the
 * no-title container. setContentView fires the notifier, and onViewChanged calls initViews to add
 * the fragment. The builder carries no extras of its own.
 */
package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveEstimateProfitActivity_ extends LiveEstimateProfitActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must come before registration so the listener lands on viewHelper rather than
        // on whatever notifier was current.
        OnViewChangedNotifier previousAndroidAnnotationsViewInjector$ = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAndroidAnnotationsViewInjector$);
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after super.setContentView guarantees the inflated views exist when initViews
        // looks up the container.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static LiveEstimateProfitIntentBuilder intent(Context context) {
        return new LiveEstimateProfitIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static final class LiveEstimateProfitIntentBuilder extends ActivityIntentBuilder<LiveEstimateProfitIntentBuilder> {
        private Fragment fragment;

        public LiveEstimateProfitIntentBuilder(Context context) {
            super(context, LiveEstimateProfitActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
