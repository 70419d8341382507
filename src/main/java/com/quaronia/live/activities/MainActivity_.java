/*
 * Subclass of MainActivity. It copies the tabIndex, homeIndex and liveIndex intent extras into the
 * inherited fields before onCreate and again on every setIntent, and offers a builder that starts
 * the activity with those extras. onCreate swaps in this instance's view-change notifier only
 * while super.onCreate runs. Each setContentView variant notifies that notifier after the content
 * is set.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews {

    /**
     * These keys are the ones loadExtras looks for and the builder methods write.
     */
    public static final String HOME_INDEX_EXTRA = "homeIndex";

    public static final String LIVE_INDEX_EXTRA = "liveIndex";

    public static final String TAB_INDEX_EXTRA = "tabIndex";

    public static final String FROM_SPLASH_EXTRA = "fromSplash";

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static MainActivity_.MainActivityIntentBuilder intent(Context context) {
        return new MainActivity_.MainActivityIntentBuilder(context);
    }

    public static MainActivity_.MainActivityIntentBuilder intent(Fragment supportFragment) {
        return new MainActivity_.MainActivityIntentBuilder(supportFragment);
    }

    /**
     * An absent key leaves the field unchanged, so it keeps -1 or whatever onNewIntent just reset
     * it to. getInt reads 0 for a key present with a non-int value.
     */
    public final void loadExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("tabIndex")) {
                tabIndex = (b.getInt(TAB_INDEX_EXTRA));
            }
            if (b.containsKey("homeIndex")) {
                homeIndex = (b.getInt(HOME_INDEX_EXTRA));
            }
            if (b.containsKey("liveIndex")) {
                liveIndex = (b.getInt(LIVE_INDEX_EXTRA));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Extras are loaded before super.onCreate so that MainActivity.initViews hands the
        // intent's indices to MainFragment.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so view work elsewhere is not bound to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // MainActivity.onNewIntent depends on this reload to decide whether to post a tab change.
        loadExtras();
    }

    public final void injectExtras(Bundle savedInstanceState) {
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class MainActivityIntentBuilder extends ActivityIntentBuilder<MainActivityIntentBuilder> {

        public Fragment fragmentSupport_;

        public MainActivityIntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public MainActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result to that fragment. An Activity context uses the
            // last options. Any other context starts plainly, so requestCode is dropped and no
            // result returns.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public MainActivityIntentBuilder homeIndex(int homeIndex) {
            return super.extra(MainActivity_.HOME_INDEX_EXTRA, homeIndex);
        }

        public MainActivityIntentBuilder liveIndex(int liveIndex) {
            return super.extra(MainActivity_.LIVE_INDEX_EXTRA, liveIndex);
        }

        /**
         * Writes the int that loadExtras later reads into tabIndex.
         */
        public MainActivityIntentBuilder tabIndex(int tabIndex) {
            return super.extra(MainActivity_.TAB_INDEX_EXTRA, tabIndex);
        }

        // Marks a start that comes from the splash guide; MainActivity itself does not read it.
        public MainActivityIntentBuilder setFromSplash(boolean fromSplash) {
            return super.extra(MainActivity_.FROM_SPLASH_EXTRA, fromSplash);
        }
    }
}
