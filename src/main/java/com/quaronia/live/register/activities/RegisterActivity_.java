/*
 * Adds view binding, the "platform" extra and an intent builder to RegisterActivity. onCreate
 * swaps in its own view notifier, copies the extra into platform, and registers itself as
 * listener. It then runs the parent onCreate, which shows step one, restores the previous
 * notifier, and only then sets the layout. Setting the layout notifies the listener, so
 * onViewChanged styles the status bar once the fragment container exists.
 */
package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends RegisterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Names the "platform" key, although the reading and writing code below uses the literal
     * instead.
     */
    public static final String PLATFORM_EXTRA = "platform";
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangeNotifier);
        // Must come before super.onCreate, because the parent's onCreate builds step one from
        // platform.
        logRegisterCall();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        // The listener was registered while this activity's notifier was current, so it stays
        // attached to that notifier after the previous one is restored.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout set reaches onViewChanged through the notifier.
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    public static RegisterActivity_.IntentBuilder intent(Context context) {
        return new RegisterActivity_.IntentBuilder(context);
    }

    /**
     * A private method separate from the parent's private logRegisterCall of the same name. It
     * leaves platform unchanged when the intent has no extras or no "platform" key.
     */
    private void logRegisterCall() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("platform")) {
            this.platform = extras_.getString("platform");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A replaced intent has its platform extra read again.
        super.setIntent(newIntent);
        logRegisterCall();
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // The view with id R.id.fragment is passed to setupWhiteStatusBar.
        this.setupWhiteStatusBar(findViewById(R.id.fragment));
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<
            RegisterActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, RegisterActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // The given request code is passed on. A non-Activity context starts the activity
            // without options.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat
                            .startActivityForResult((Activity) context, intent, requestCode,
                                    lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final RegisterActivity_.IntentBuilder platform(String platform) {
            // Writes the same "platform" key that logRegisterCall reads back.
            return super.extra("platform", platform);
        }
    }

}
