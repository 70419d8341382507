package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaronia.live.R;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStartResult;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class RegisterRecommendBrandAccountActivity_ extends
        RegisterRecommendBrandAccountActivity implements ViewFinder,
        ViewChangedListener {

    private final ViewInjector viewChangeNotifier = new ViewInjector();

    /**
     * Views are bound and initViews runs from onViewChanged, which fires when setContentView is
     * called below. The previous notifier is restored before that call.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewInjector previousNotifier = ViewInjector
                .replaceNotifier(viewChangeNotifier);
        ViewInjector.registerListener((ViewChangedListener) this);
        super.onCreate(savedInstanceState);
        ViewInjector.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_recommend_brand_layout);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged((ViewFinder) this);
    }

    public static RegisterRecommendBrandAccountActivity_.IntentBuilder intent(
            Context context) {
        return new RegisterRecommendBrandAccountActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(ViewFinder view) {
        // The field must be bound before initViews, which uses recyclerView right away.
        recyclerView = ((RecyclerView) view
                .internalFindViewById(R.id.recyclerview_for_recommend_brand));
        initViews();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<
            RegisterRecommendBrandAccountActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RegisterRecommendBrandAccountActivity_.class);
        }

        @Override
        public final ActivityStartResult startForResult(int requestCode) {
            // Request code -1 is always used, whatever is passed, so no result is delivered back.
            // A non-Activity context starts without options.
            if (fragment != null) {
                fragment.startActivityForResult(intent, -1);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat
                            .startActivityForResult((Activity) context, intent, -1,
                                    options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new ActivityStartResult(context);
        }
    }

}
