/*
 * Subclass of PhotoSelectActivity. It copies the "from" string extra into the inherited from field
 * before onCreate and on every setIntent, then sets the layout and calls initViews through its
 * view-change notifier. Its builder starts the activity with that extra, either from a context or
 * from a fragment that receives the result.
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
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoSelectActivity_ extends PhotoSelectActivity implements HasViews, OnViewChangedListener {

    public static final String FROM_EXTRA = "from";

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static PhotoSelectActivity_.PhotoSelectIntentBuilder intent(Context context) {
        return new PhotoSelectActivity_.PhotoSelectIntentBuilder(context);
    }

    public static PhotoSelectActivity_.PhotoSelectIntentBuilder intent(Fragment supportFragment) {
        return new PhotoSelectActivity_.PhotoSelectIntentBuilder(supportFragment);
    }

    /**
     * from is overwritten only when the key is present; getString yields null for a key whose
     * value is not a string.
     */
    public final void loadExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("from")) {
                from = (b.getString(FROM_EXTRA));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // The activity registers itself as a listener while its own notifier is swapped in, so the
        // registration lands on viewChangedNotifier.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. The override below still notifies
        // viewChangedNotifier, so onViewChanged runs initViews once the layout's views exist.
        setContentView(2131558457);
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
        // A new intent refreshes from, but nothing already built by initViews is rebuilt.
        loadExtras();
    }

    public final void injectExtras(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every content change, so any further setContentView call runs initViews again.
        initViews();
    }

    public static class PhotoSelectIntentBuilder extends ActivityIntentBuilder<PhotoSelectActivity_.PhotoSelectIntentBuilder> {

        public Fragment fragmentSupport_;

        public PhotoSelectIntentBuilder(Context context) {
            super(context, PhotoSelectActivity_.class);
        }

        public PhotoSelectIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PhotoSelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result to that fragment. An Activity context uses the
            // last options. Any other context starts plainly and drops requestCode.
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

        /**
         * Writes the string extra that loadExtras reads back into from.
         */
        public PhotoSelectActivity_.PhotoSelectIntentBuilder from(String from) {
            return super.extra(PhotoSelectActivity_.FROM_EXTRA, from);
        }
    }
}
