package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import unnamed.ActivityStartResult;
import unnamed.ViewFinder;
import unnamed.ViewInjector;
import unnamed.dvz;

/**
 * Concrete launchable subclass. It wires views through its own ViewInjector and supplies the
 * intent builder.
 */
public final class AntispamCommonActivity_ extends AntispamCommonActivity implements ViewFinder {
    private final ViewInjector viewInjector = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This instance's injector is made current only while super.onCreate runs. The previous
        // one is restored afterwards so other activities being created keep their own.
        ViewInjector previousInjector = ViewInjector.setCurrent(viewInjector);
        super.onCreate(savedInstanceState);
        ViewInjector.setCurrent(previousInjector);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The injector is told after the layout is set, so view lookups resolve against the new
        // content.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller chooses T, and a wrong type fails with ClassCastException
        // where the result is used.
        return (T) findViewById(id);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Builds the launch intent for this activity.
     */
    public final static class IntentBuilder extends dvz<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AntispamCommonActivity_.class);
        }

        @Override
        public final ActivityStartResult a(int requestCode) {
            // A fragment, when set, takes priority. After it, an Activity goes through
            // ActivityCompat, which also receives a. Any other context can only use a plain
            // startActivity.
            if (fragment != null) {
                fragment.startActivityForResult(c, -1);
            } else if (b instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) b, c, -1, a);
            } else {
                b.startActivity(c);
            }
            return new ActivityStartResult(b);
        }
    }
}
