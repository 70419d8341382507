/*
 * Subclass that wires CancellationFailureActivity's annotations. onCreate registers it on its own
 * notifier and sets the layout. The resulting view-changed callback binds recyclerView, hooks the
 * confirm button to onConfirmClick and then runs initViews. Every setContentView overload notifies
 * again, so setting a new layout repeats this binding and initViews. The static intent methods
 * return a builder that launches this class.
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
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(2131820578)
public final class CancellationFailureActivity_ extends CancellationFailureActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap limits the current notifier to init_ and super.onCreate, so registration
        // reaches onViewChangedNotifier_ and the caller's notifier comes back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call leads into onViewChanged, where the fields are bound and the data load starts.
        setContentView(R.layout.activity_cancellation_failure);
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

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before initViews because setupAdapter uses recyclerView; a layout without this
        // id leaves it null.
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        View view_okBtn = hasViews.internalFindViewById(2131362085);
        // When the layout has no confirm button, the click hookup is skipped and initViews still
        // runs.
        if (view_okBtn != null) {
            view_okBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CancellationFailureActivity_.this.onConfirmClick();
                }
            });
        }
        initViews();
    }

    public final void init_(Bundle savedInstanceState) {
        // Registration depends on the notifier that onCreate swaps in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CancellationFailureActivity_.CancellationFailureIntentBuilder intent(Context context) {
        return new CancellationFailureActivity_.CancellationFailureIntentBuilder(context);
    }

    public static CancellationFailureActivity_.CancellationFailureIntentBuilder intent(Fragment supportFragment) {
        return new CancellationFailureActivity_.CancellationFailureIntentBuilder(supportFragment);
    }

    public static class CancellationFailureIntentBuilder extends ActivityIntentBuilder<CancellationFailureActivity_.CancellationFailureIntentBuilder> {

        public Fragment fragment;

        public CancellationFailureIntentBuilder(Context context) {
            super(context, CancellationFailureActivity_.class);
        }

        public CancellationFailureIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is stored so a result
            // can go back to it.
            super(fragment.getActivity(), CancellationFailureActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment wins. Otherwise an Activity context starts for a result with
            // lastOptions, and any other context just starts the activity, losing requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
