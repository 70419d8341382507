/*
 * Subclass of the multi-account verify screen that copies intent extras into the protected fields
 * before super.onCreate, so the parent's goToVerifyFragment already sees the country, phone
 * number, type and the rest. The layout is inflated with this object's notifier installed, and
 * onViewChanged sets up the white status bar over the fragment container. A nested builder writes
 * the same extra keys that the injector reads, and setIntent re-reads them when the intent
 * changes.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MultiAccountVerifyLoginActivity_ extends MultiAccountVerifyLoginActivity implements HasViews, OnViewChangedListener {
    public static final String COUNTRY_EXTRA = "country";
    public static final String COUNTRY_INFO_EXTRA = "countryInfo";
    public static final String PASSWORD_EXTRA = "password";
    public static final String PHONE_NUMBER_EXTRA = "phoneNumber";
    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Must come before super.onCreate, because the parent's onCreate builds the verify
        // fragment from these fields right away.
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // setContentView notifies this object's notifier, which calls onViewChanged and sets up
        // the status bar.
        setContentView(R.layout.activity_multi_account_verify_layout);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MultiAccountIntentBuilder intent(Context context) {
        return new MultiAccountIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        setupWhiteStatusBar(findViewById(R.id.fragment));
    }

    /**
     * Only keys that are present overwrite a field; with a null bundle every field keeps its
     * current value.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("country")) {
                this.country = extras.getString("country");
            }
            if (extras.containsKey("phoneNumber")) {
                this.phoneNumber = extras.getString("phoneNumber");
            }
            if (extras.containsKey("password")) {
                this.password = extras.getString("password");
            }
            if (extras.containsKey("countryInfo")) {
                this.countryInfo = extras.getString("countryInfo");
            }
            if (extras.containsKey("type")) {
                // Bundle.getInt returns 0 when the stored value is missing or not an int, and 0
                // means no type is sent at login.
                this.type = extras.getInt("type");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads every extra when the activity's intent is replaced.
        injectExtras();
    }

    public static final class MultiAccountIntentBuilder extends ActivityIntentBuilder<MultiAccountIntentBuilder> {
        private Fragment fragment_;

        @Override
        public final PostActivityStarter startForResult(int i) {
            // Starts from the fragment if set, else for a result from an Activity context, else
            // with a plain startActivity that cannot return a result.
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public MultiAccountIntentBuilder(Context context) {
            super(context, MultiAccountVerifyLoginActivity_.class);
        }

        public final MultiAccountIntentBuilder setCountry(String str) {
            return super.extra("country", str);
        }

        public final MultiAccountIntentBuilder setPhoneNumber(String str) {
            return super.extra("phoneNumber", str);
        }

        public final MultiAccountIntentBuilder setPassword(String str) {
            return super.extra("password", str);
        }

        public final MultiAccountIntentBuilder setCountryInfo(String str) {
            return super.extra("countryInfo", str);
        }

        public final MultiAccountIntentBuilder setType(int i) {
            return super.extra("type", i);
        }

        /**
         * country and password write the same keys as setCountry and setPassword, so either form
         * sets the same extra.
         */
        public MultiAccountVerifyLoginActivity_.MultiAccountIntentBuilder country(String country) {
            return super.extra(COUNTRY_EXTRA, country);
        }

        public MultiAccountVerifyLoginActivity_.MultiAccountIntentBuilder password(String password) {
            return super.extra(PASSWORD_EXTRA, password);
        }
    }
}
