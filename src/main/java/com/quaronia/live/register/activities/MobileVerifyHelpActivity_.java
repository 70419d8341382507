/*
 * Subclass that does the extra loading and view binding the annotated MobileVerifyHelpActivity
 * declares. onCreate reads extras into the fields, registers this instance as the view-change
 * listener, then sets the layout. setContentView fires the notifier, and onViewChanged finds the
 * views, attaches click handlers and calls initView, so initView sees both the extras and the
 * views. IntentBuilder starts this screen with the country, mobile and countryInfo extras under
 * the keys loadExtras reads.
 */
package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.get_verification)
public final class MobileVerifyHelpActivity_ extends MobileVerifyHelpActivity implements HasViews, OnViewChangedListener  {
    /**
     * These keys match the ones onCallClick writes and PhoneCallVerificationActivity reads.
     */
    public static final String COUNTRY_EXTRA = "country";
    public static final String MOBILE_EXTRA = "mobile";
    public static final String COUNTRY_INFO_EXTRA = "countryInfo";

    /**
     * Notifier owned by this instance; every setContentView overload fires it to trigger
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MobileVerifyHelpActivity_.IntentBuilder intent(Context context)  {
        return new MobileVerifyHelpActivity_.IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        // Swapping in this instance's notifier makes the registration in initFromBundle land on
        // it; the previous notifier is restored after super.onCreate so later registrations go
        // back to it.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers binding, after the extras are already loaded.
        setContentView(R.layout.activity_mobile_verify_help);
    }

    public final void initFromBundle(Bundle savedInstanceState)  {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews)  {
        // A view missing from the layout leaves its field null; click listeners are attached only
        // when the view exists.
        countryInfoView = ((TextView) hasViews.internalFindViewById(R.id.tv_country_info));
        mobileView = ((TextView) hasViews.internalFindViewById(R.id.tv_mobile));
        feedbackView = ((TextView) hasViews.internalFindViewById(R.id.tv_feekback_click));

        View view_layout_call_prompt = hasViews.internalFindViewById(R.id.layout_call_prompt);
        if (view_layout_call_prompt != null) {
            view_layout_call_prompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobileVerifyHelpActivity_.this.onCallClick();
                }
            });
        }

        if (feedbackView != null) {
            feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    MobileVerifyHelpActivity_.this.onFeedbackClick();
                }
            });
        }
        // initView runs on each layout change and reads the current extras.
        initView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id)  {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID)  {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)  {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)  {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent)  {
        super.setIntent(newIntent);
        // A new intent reloads the extras, but the views show them only after another
        // setContentView call.
        loadExtras();
    }

    /**
     * Only keys present in the extras overwrite a field, so absent keys keep earlier values; with
     * no extras at all nothing changes.
     */
    public final void loadExtras()  {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(COUNTRY_EXTRA)) {
                country = extras_.getString(COUNTRY_EXTRA);
            }
            if (extras_.containsKey(MOBILE_EXTRA)) {
                mobile = extras_.getString(MOBILE_EXTRA);
            }
            if (extras_.containsKey(COUNTRY_INFO_EXTRA)) {
                countryInfo = extras_.getString(COUNTRY_INFO_EXTRA);
            }
        }
    }

    public static MobileVerifyHelpActivity_.IntentBuilder intent(Fragment fragment)  {
        return new MobileVerifyHelpActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<MobileVerifyHelpActivity_.IntentBuilder> {
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, MobileVerifyHelpActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as context and remembers the fragment so results
            // go back to it.
            super(fragment.getActivity(), MobileVerifyHelpActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)  {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * withCountry and country, like the other pairs, write the same extra key, so either form
         * may be used.
         */
        public MobileVerifyHelpActivity_.IntentBuilder withCountry(String country) {
            return super.extra(COUNTRY_EXTRA, country);
        }

        public MobileVerifyHelpActivity_.IntentBuilder withMobile(String mobile) {
            return super.extra(MOBILE_EXTRA, mobile);
        }

        public MobileVerifyHelpActivity_.IntentBuilder withCountryInfo(String countryInfo) {
            return super.extra(COUNTRY_INFO_EXTRA, countryInfo);
        }

        public MobileVerifyHelpActivity_.IntentBuilder country(String country) {
            return super.extra(COUNTRY_EXTRA, country);
        }

        public MobileVerifyHelpActivity_.IntentBuilder countryInfo(String countryInfo) {
            return super.extra(COUNTRY_INFO_EXTRA, countryInfo);
        }

        public MobileVerifyHelpActivity_.IntentBuilder mobile(String mobile) {
            return super.extra(MOBILE_EXTRA, mobile);
        }
    }
}
