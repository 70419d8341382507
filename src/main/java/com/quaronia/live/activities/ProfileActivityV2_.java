/*
 * Subclass that carries out ProfileActivityV2's annotations and is the class actually launched.
 * onCreate swaps in this instance's view notifier, and init_ registers the activity as a listener
 * and copies intent extras into the @Extra fields. super.onCreate then runs and the earlier
 * notifier is restored. setContentView inflates the layout and notifies, which reaches
 * onViewChanged; that binds rootLayout and calls initViews. IntentBuilder writes the same extra
 * keys that injectExtras_ reads, so callers can start the screen with typed values.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivityV2_ extends ProfileActivityV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; setContentView tells them
     * the views exist.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileActivityV2_() {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * registerOnViewChangedListener attaches to the current notifier, which onCreate has just set
     * to this instance's one.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        // A missing bundle or key leaves the field at its declared default, so uid stays 0 and
        // name stays empty unless the caller sets them.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(UID_EXTRA)) {
                uid = extras_.getLong(UID_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(PRE_MODULE_ID_EXTRA)) {
                preModuleId = extras_.getString(PRE_MODULE_ID_EXTRA);
            }
            if (extras_.containsKey(AVATAR_EXTRA)) {
                avatar = extras_.getString(AVATAR_EXTRA);
            }
            if (extras_.containsKey(TAB_INDEX_EXTRA)) {
                tabIndex = extras_.getInt(TAB_INDEX_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations during init_ and super.onCreate go to this activity's notifier; the
        // previous one is restored afterwards so unrelated view owners are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so BaseActivity's setup finishes before the layout exists;
        // the notify in the override then reaches onViewChanged and initViews.
        setContentView(R.layout.activity_profile_v2);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting content again reruns initViews and
        // installs a fresh profile fragment.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the extra fields but does not call initViews, so the profile on
        // screen keeps the old user until the views are rebuilt.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no root_layout view, the lookup returns null and rootLayout stays
        // null.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_layout));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final static String UID_EXTRA = "uid";
    public final static String NAME_EXTRA = "name";
    public final static String PRE_MODULE_ID_EXTRA = "preModuleId";
    public final static String AVATAR_EXTRA = "avatar";
    public final static String TAB_INDEX_EXTRA = "tabIndex";

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, ProfileActivityV2_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity is the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), ProfileActivityV2_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment sends the result to that fragment; a non-Activity
            // context cannot receive results, so it falls back to a plain start and the request
            // code is lost.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder uid(long uid) {
            // Each setter stores one extra in the builder's intent and returns the builder for
            // chaining.
            return super.extra(UID_EXTRA, uid);
        }

        public IntentBuilder name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public IntentBuilder preModuleId(String preModuleId) {
            return super.extra(PRE_MODULE_ID_EXTRA, preModuleId);
        }

        public IntentBuilder avatar(String avatar) {
            return super.extra(AVATAR_EXTRA, avatar);
        }

        public IntentBuilder tabIndex(int tabIndex) {
            return super.extra(TAB_INDEX_EXTRA, tabIndex);
        }
    }
}
