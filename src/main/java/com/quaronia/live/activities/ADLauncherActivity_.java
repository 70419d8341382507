/*
 * Fills the annotated members of ADLauncherActivity. onCreate copies the two intent extras into
 * adLauncherType and launcherConfig and sets the layout. Each setContentView call then looks up
 * the stub and container and runs initView. The nested IntentBuilder writes the extras under the
 * same keys extrasInjection_ reads. The order inside onCreate is extras first, then the base
 * onCreate, then the view, so initView sees both extras while onCreate is still running.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LauncherConfig;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AdLauncherHelper;

public final class ADLauncherActivity_
        extends ADLauncherActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder and extrasInjection_; the config key is "config", not the field
     * name.
     */
    public static final String AD_LAUNCHER_TYPE_EXTRA = "adLauncherType";
    public static final String CONFIG_EXTRA = "config";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current while init_ registers this activity as its
        // listener; the previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate, so the base classes have run before views are bound; this
        // call triggers onViewChanged and so initView.
        setContentView(R.layout.activity_adlauncher);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        extrasInjection_();
    }

    /**
     * Only keys present are copied. A missing key leaves the field as it was, null on first
     * creation, which initView treats as a reason to finish. A value of another type throws
     * ClassCastException here.
     */
    public final void extrasInjection_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(AD_LAUNCHER_TYPE_EXTRA)) {
                this.adLauncherType = ((AdLauncherHelper.LauncherType) extras_.getSerializable(AD_LAUNCHER_TYPE_EXTRA));
            }
            if (extras_.containsKey(CONFIG_EXTRA)) {
                this.launcherConfig = ((LauncherConfig) extras_.getSerializable(CONFIG_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent refreshes the two fields, but setIntent does not run initView, so the page
        // shown stays the one built before.
        super.setIntent(intent);
        extrasInjection_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView forms notifies, so whichever one a caller uses, views
        // are rebound and initView runs after it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds both views before calling initView, so initView always sees them set.
        logoStub = ((ViewStub) hasViews.internalFindViewById(R.id.logo_stub));
        adContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.ad_container));
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the assignment
        // in onViewChanged.
        return ((T) findViewById(id));
    }

    public static ADLauncherActivity_.IntentBuilder intent(Context context) {
        return new ADLauncherActivity_.IntentBuilder(context);
    }

    public static ADLauncherActivity_.IntentBuilder intent(Fragment fragmentSupport) {
        return new ADLauncherActivity_.IntentBuilder(fragmentSupport);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder< ADLauncherActivity_.IntentBuilder>
    {

        public Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ADLauncherActivity_.class);
        }

        public IntentBuilder(Fragment fragmentSupport) {
            // Takes its context from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragmentSupport.getActivity(), ADLauncherActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starter gets the result in the fragment. An Activity context gets it
            // through ActivityCompat, with the options last set on the builder. Any other context
            // can only start the page: requestCode is dropped, no result comes back, and such a
            // start needs FLAG_ACTIVITY_NEW_TASK set on the builder.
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
         * Stores the value as a Serializable extra under the key extrasInjection_ reads.
         */
        public ADLauncherActivity_.IntentBuilder setAdLauncherType(AdLauncherHelper.LauncherType adLauncherType) {
            return super.extra(AD_LAUNCHER_TYPE_EXTRA, adLauncherType);
        }

        public ADLauncherActivity_.IntentBuilder setLauncherConfig(LauncherConfig launcherConfig) {
            return super.extra(CONFIG_EXTRA, launcherConfig);
        }

    }

}
