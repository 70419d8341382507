/*
 * Generated subclass that is started in place of AntispamCommonActivity. During onCreate it
 * installs its own OnViewChangedNotifier, so view listeners registered while the superclass builds
 * the screen attach to this instance, and then it restores the previous notifier. setContentView
 * fires that notifier once the layout exists. The nested IntentBuilder targets this class and
 * starts it through a Fragment, an Activity or a plain Context.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class AntispamCommonActivity_ extends AntispamCommonActivity implements HasViews {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate exactly; putting previousInjector back afterwards
        // keeps later screens from registering with this one's notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means any findViewById calls made by listeners
        // find the inflated views.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong T for the given id fails at the caller's assignment, not
        // here.
        return (T) findViewById(id);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public final static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AntispamCommonActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A set fragment takes precedence. Otherwise an Activity context gets a real
            // for-result start with lastOptions. Any other Context gets a plain startActivity,
            // where requestCode is dropped and no result can come back.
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
