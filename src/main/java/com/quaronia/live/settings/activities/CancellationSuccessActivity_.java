/*
 * Subclass that wires CancellationSuccessActivity's annotations. onCreate registers this instance
 * on a private notifier and then sets the layout. The view-changed callback attaches the button to
 * goHome and runs initViews, which starts the cache cleanup. Each setContentView overload notifies
 * again, so a second layout call would start another cleanup. Static intent methods return a
 * builder that launches this class from a Context or support Fragment.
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
public final class CancellationSuccessActivity_ extends CancellationSuccessActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only while this notifier is current does init_ register the activity on it; the earlier
        // notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after the notifier is restored; this call fires onViewChanged on this
        // instance.
        setContentView(R.layout.activity_cancellation_success);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each notification binds the button and calls initViews, so the cache cleanup runs once
        // per content change.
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
        // The result is cast without a check, so a wrong expected type only fails where it is
        // used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // When the layout lacks the button, nothing is attached and back remains the only route to
        // goHome.
        View view_okBtn = hasViews.internalFindViewById(2131362052);
        if (view_okBtn != null) {
            view_okBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Routes the click to goHome, which logs out.
                    CancellationSuccessActivity_.this.goHome();
                }
            });
        }
        initViews();
    }

    public final void init_(Bundle savedInstanceState) {
        // Works only while onCreate has onViewChangedNotifier_ in place as the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CancellationSuccessActivity_.CancellationSuccessIntentBuilder intent(Context context) {
        return new CancellationSuccessActivity_.CancellationSuccessIntentBuilder(context);
    }

    public static CancellationSuccessActivity_.CancellationSuccessIntentBuilder intent(Fragment supportFragment) {
        return new CancellationSuccessActivity_.CancellationSuccessIntentBuilder(supportFragment);
    }

    public static class CancellationSuccessIntentBuilder extends ActivityIntentBuilder<CancellationSuccessActivity_.CancellationSuccessIntentBuilder> {

        public Fragment fragment;

        public CancellationSuccessIntentBuilder(Context context) {
            super(context, CancellationSuccessActivity_.class);
        }

        public CancellationSuccessIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is stored so that
            // startForResult prefers it.
            super(fragment.getActivity(), CancellationSuccessActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Sends the request through the fragment so its onActivityResult receives the reply.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // Without an Activity there is no result to return, so requestCode and
                    // lastOptions are ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
