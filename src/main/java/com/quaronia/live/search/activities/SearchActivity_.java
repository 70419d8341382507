/*
 * Extends SearchActivity with the wiring its annotations need. It reads the isBlockHotUser extra
 * from the intent, runs initViews once the content view is set, and supplies an intent builder for
 * starting the screen. In onCreate, extras are injected and this object is registered as a view
 * listener before super.onCreate runs. The layout is set last, which fires onViewChanged and so
 * initViews.
 */
package com.quaronia.live.search.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra key written by setBlockHotUser and read by injectExtras.
     */
    public static final String IS_BLOCK_HOT_USER_EXTRA = "isBlockHotUser";
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static SearchActivityIntentBuilder intent(Context context) {
        return new SearchActivityIntentBuilder(context);
    }

    public static SearchActivityIntentBuilder intent(Fragment supportFragment) {
        return new SearchActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the listener registration in initInjection
        // lands on it, then restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_explore_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners, so initViews runs whichever way the
        // content is set.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras when a new intent replaces the current one.
        injectExtras();
    }

    public final void initInjection(Bundle savedInstanceState) {
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void injectExtras() {
        BaseBundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves isBlockHotUser at its current value, which is false on
        // first creation.
        if (extras_!= null) {
            if (extras_.containsKey(IS_BLOCK_HOT_USER_EXTRA)) {
                isBlockHotUser = extras_.getBoolean(IS_BLOCK_HOT_USER_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class SearchActivityIntentBuilder extends ActivityIntentBuilder<SearchActivityIntentBuilder> {

        public Fragment fragment;

        public SearchActivityIntentBuilder(Context context) {
            super(context, SearchActivity_.class);
        }

        public SearchActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When built from a fragment, the result goes to that fragment. When built from an
            // Activity, it goes to that activity, with any stored options. Any other context can
            // only start the screen, without a result.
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

        public SearchActivityIntentBuilder setBlockHotUser(boolean isBlockHotUser) {
            // Stored under the key that injectExtras reads back into isBlockHotUser.
            return super.extra("isBlockHotUser", isBlockHotUser);
        }
    }
}
