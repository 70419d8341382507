/*
 * Concrete activity used at runtime in place of BaseRegisterActivity. It copies the "platform"
 * extra into the inherited field before the base onCreate runs and again whenever setIntent
 * replaces the intent. It also notifies view listeners after each setContentView and offers an
 * IntentBuilder for launching the screen.
 */
package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseRegisterActivity_ extends BaseRegisterActivity implements HasViews {
    public static final String PLATFORM_EXTRA = "platform";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes view-changed listeners registered during super.onCreate attach
        // to this activity; the previous notifier is restored right after.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Runs before super.onCreate so platform is already set when the base class starts.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Tells registered listeners that views exist now, so they can look them up.
        this.viewNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Overwrites platform only when the key is present; a missing extra leaves the field as it
     * was.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PLATFORM_EXTRA)) {
                this.platform = extras_.getString(PLATFORM_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, BaseRegisterActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i) {
            Fragment fragment = this.fragment_;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
