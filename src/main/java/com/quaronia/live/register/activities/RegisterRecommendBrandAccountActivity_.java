/*
 * Adds view binding and an intent builder to RegisterRecommendBrandAccountActivity. onCreate
 * installs its own notifier, registers itself, runs the parent onCreate, restores the previous
 * notifier and then sets the layout. Setting the layout fires onViewChanged, which binds
 * recyclerView and calls initViews, so the list setup and first load run only after the layout
 * exists. IntentBuilder starts this class from a fragment, an activity or any other context.
 */
package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterRecommendBrandAccountActivity_ extends
        RegisterRecommendBrandAccountActivity implements HasViews,
        OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangeNotifier);
        // The listener is registered while this activity's notifier is current, so it stays
        // attached after the old one is restored.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_recommend_brand_layout);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This notification is what leads to onViewChanged and so to initViews.
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    public static RegisterRecommendBrandAccountActivity_.IntentBuilder intent(
            Context context) {
        return new RegisterRecommendBrandAccountActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // recyclerView must be bound before initViews, which uses it on its first line; if the id
        // were missing from the layout, that call would throw NullPointerException.
        recyclerView = ((RecyclerView) view
                .internalFindViewById(R.id.recyclerview_for_recommend_brand));
        initViews();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<
            RegisterRecommendBrandAccountActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            // The target class is this one, so a started screen goes through the binding in
            // onCreate above.
            super(context, RegisterRecommendBrandAccountActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // The given request code is passed on. A non-Activity context starts without options.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat
                            .startActivityForResult((Activity) context, intent, requestCode,
                                    lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned PostActivityStarter wraps the same context used to start the activity.
            return new PostActivityStarter(context);
        }
    }

}
