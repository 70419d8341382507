/*
 * Subclass that supplies the wiring for BlackListActivity's annotations. onCreate registers this
 * instance on its own view-changed notifier and then sets the layout. Every setContentView
 * overload notifies listeners, and onViewChanged calls initViews once the views exist. The static
 * intent methods return a builder that starts this class from a Context or from a support
 * Fragment.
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
import com.quaronia.live.data.enumerable.User;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.UserNavigator;

@ActivityCenterTitleRes(2131822257)
public final class BlackListActivity_ extends BlackListActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the listener
        // registration lands on this instance's notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore triggers onViewChanged, so initViews runs with the
        // views attached.
        setContentView(R.layout.activity_contacts);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is set, so view lookups in listeners find the new views.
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
        // The cast is unchecked; a caller that expects the wrong view type fails with a
        // ClassCastException at the point of use.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public void onViewUser(User user) {
        UserNavigator.viewUser(this, user);
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; inside onCreate that is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BlackListActivity_.BlackListIntentBuilder intent(Context context) {
        return new BlackListActivity_.BlackListIntentBuilder(context);
    }

    public static BlackListActivity_.BlackListIntentBuilder intent(Fragment supportFragment) {
        return new BlackListActivity_.BlackListIntentBuilder(supportFragment);
    }

    public static class BlackListIntentBuilder extends ActivityIntentBuilder<BlackListActivity_.BlackListIntentBuilder> {

        public Fragment fragment;

        public BlackListIntentBuilder(Context context) {
            super(context, BlackListActivity_.class);
        }

        public BlackListIntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment, so
            // startForResult can send the result back to the fragment.
            super(fragment.getActivity(), BlackListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the fragment when one is set, otherwise an Activity context so a result can
            // return. Any other context gets a plain start that drops requestCode and lastOptions.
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
