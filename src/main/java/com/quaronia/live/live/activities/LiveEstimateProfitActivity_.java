package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStartResult;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Takes no extras. It only binds the title-less container layout and then runs initViews.
 */
public final class LiveEstimateProfitActivity_ extends LiveEstimateProfitActivity implements ViewFinder, ViewChangedListener {
    private final ViewInjector viewHelper = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewHelper is swapped in around super.onCreate, and the listener is registered while it
        // is installed. The previous notifier is then put back.
        ViewInjector previousAndroidAnnotationsViewInjector$ = ViewInjector.replaceNotifier(this.viewHelper);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        super.onCreate(savedInstanceState);
        ViewInjector.replaceNotifier(previousAndroidAnnotationsViewInjector$);
        // This is set after the restore. The override notifies viewHelper, which calls
        // onViewChanged and initViews.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call reruns initViews and so calls addFragment again.
        this.viewHelper.notifyViewChanged((ViewFinder) this);
    }

    public static LiveEstimateProfitIntentBuilder intent(Context context) {
        return new LiveEstimateProfitIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        initViews();
    }

    public static final class LiveEstimateProfitIntentBuilder extends ActivityIntentBuilder<LiveEstimateProfitIntentBuilder> {
        private Fragment fragment;

        public LiveEstimateProfitIntentBuilder(Context context) {
            super(context, LiveEstimateProfitActivity_.class);
        }

        @Override
        public final ActivityStartResult startForResult(int requestCode) {
            // A fragment is tried first, then an Activity. A plain Context starts without options
            // and gets no result back.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, -1);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, -1, this.options);
            } else {
                this.context.startActivity(this.intent);
            }
            return new ActivityStartResult(this.context);
        }
    }
}
