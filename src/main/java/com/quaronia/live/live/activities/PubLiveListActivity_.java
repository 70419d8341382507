/*
 * Subclass of PubLiveListActivity that reads the user extra, inflates activity_live_publist and
 * runs initViews once the content view is set. onCreate loads the extra first, runs the base
 * onCreate with its own view notifier installed, and then restores the previous notifier. Its
 * setContentView fires onViewChanged, which calls initViews. The nested builder writes the user
 * under the same key that loadExtras reads.
 */
package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PubLiveListActivity_ extends PubLiveListActivity implements HasViews, OnViewChangedListener {

    public final static String USER_EXTRA = "user";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Extras are read before super.onCreate, so user is already set by the time initViews can
        // run.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes after the notifier is restored; the setContentView override still
        // notifies this activity's own notifier.
        setContentView(R.layout.activity_live_publist);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // Each setContentView call runs initViews again, which creates and adds a new fragment
        // each time.
        initViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    public static PubLiveListActivityBuilder intent(Context context) {
        return new PubLiveListActivityBuilder(context);
    }

    /**
     * The user field is replaced only when the key is present; otherwise it keeps its current
     * value.
     */
    private void loadExtras() {
        Bundle _extras_ = getIntent().getExtras();
        if (_extras_ != null) {
            if (_extras_.containsKey(USER_EXTRA)) {
                this.user = _extras_.getParcelable(USER_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the user from the new intent; the title and fragment are not rebuilt here.
        loadExtras();
    }

    public static final class PubLiveListActivityBuilder extends ActivityIntentBuilder<PubLiveListActivityBuilder> {

        private Fragment fragment;

        public PubLiveListActivityBuilder(Context context) {
            super(context, PubLiveListActivity_.class);
        }

        public PubLiveListActivityBuilder user(User user) {
            return super.extra(USER_EXTRA, user);
        }

        /**
         * Launch order: an attached fragment, then an Activity context with the request code, else
         * a plain start that returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
    }
}
