/*
 * Subclass that gives PraisedPeopleActivity its layout and its starting intent. onCreate registers
 * the activity with its own notifier, then sets activity_fragment_container. The setContentView
 * override fires the notifier, which calls onViewChanged and so initViews. The nested builder
 * targets this class and can start it for a result from a fragment, from an activity or from a
 * plain context.
 */
package com.quaronia.live.main.friends;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.find_friends_praise_people)
@SuppressLint("Registered")
public final class PraisedPeopleActivity_ extends PraisedPeopleActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the layout, and through the override below the fragment
        // added by initViews, come only after the base setup has finished.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call with a layout id fires onViewChanged, so initViews and its addFragment run
        // once per such call.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    public static PraisedPeopleActivityBuilder intent(Context context) {
        return new PraisedPeopleActivityBuilder(context);
    }

    public static final class PraisedPeopleActivityBuilder extends ActivityIntentBuilder<PraisedPeopleActivityBuilder> {
        private Fragment fragment;

        public PraisedPeopleActivityBuilder(Context context) {
            super(context, PraisedPeopleActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A set fragment takes precedence; otherwise an Activity context starts for a result
            // with lastOptions, and any other context only starts the activity, so no result comes
            // back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
