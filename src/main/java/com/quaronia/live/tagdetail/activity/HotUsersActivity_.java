/*
 * Subclass of HotUsersActivity that binds its extras and its view callback. The static intent
 * builders put values under the keys below and launch this class, injectExtras_ copies them back
 * into the parent's fields, and any setContentView call notifies this instance, which then runs
 * initViews. onCreate injects the extras and registers the listener before the parent's onCreate,
 * then sets the layout, so the fragment is built from values that have already been read.
 */
package com.quaronia.live.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.title_tag_hotusers)
public final class HotUsersActivity_ extends HotUsersActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The same constants serve the builder and injectExtras_, so a key changed here changes both
     * sides at once.
     */
    public final static String TAG_ID_EXTRA = "tagId";
    public final static String TAG_NAME_EXTRA = "tagName";
    public final static String TAG_TYPE_EXTRA = "tagType";
    public final static String TAG_SENSE_EXTRA = "tagSense";
    public final static String PRE_MODULE_ID_EXTRA = "preModuleId";
    public final static String MODULE_ID_EXTRA = "moduleId";
    /**
     * Fired by every setContentView override below and holds the listener registered in init_.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static HotUsersActivityIntentBuilder intent(Context context) {
        return new HotUsersActivityIntentBuilder(context);
    }

    public static HotUsersActivityIntentBuilder intent(Fragment supportFragment) {
        return new HotUsersActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init_ and super.onCreate land on this instance's notifier;
        // the previous static notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, and with it initViews.
        setContentView(R.layout.activity_container);
    }

    public final void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // A key that is absent leaves its field unchanged, so without a tagName extra tagName
        // stays null.
        if (extras_ != null) {
            if (extras_.containsKey(TAG_ID_EXTRA)) {
                this.tagId = extras_.getString(TAG_ID_EXTRA);
            }
            if (extras_.containsKey(TAG_NAME_EXTRA)) {
                this.tagName = extras_.getString(TAG_NAME_EXTRA);
            }
            if (extras_.containsKey(TAG_TYPE_EXTRA)) {
                this.tagType = extras_.getString(TAG_TYPE_EXTRA);
            }
            if (extras_.containsKey(TAG_SENSE_EXTRA)) {
                this.tagSense = extras_.getString(TAG_SENSE_EXTRA);
            }
            if (extras_.containsKey(PRE_MODULE_ID_EXTRA)) {
                this.preModuleId = extras_.getString(PRE_MODULE_ID_EXTRA);
            }
            if (extras_.containsKey(MODULE_ID_EXTRA)) {
                this.moduleId = extras_.getString(MODULE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in line with a new intent without rebuilding the fragment.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched expected type fails at the call site.
        return ((T) findViewById(id));
    }

    public static class HotUsersActivityIntentBuilder
        extends ActivityIntentBuilder<HotUsersActivityIntentBuilder>
    {

        /**
         * Non-null only when the builder was created from a Fragment.
         */
        public Fragment fragment_;

        public HotUsersActivityIntentBuilder(Context context) {
            super(context, HotUsersActivity_.class);
        }

        public HotUsersActivityIntentBuilder(Fragment fragment) {
            // Needs an attached fragment, because its activity becomes the launch context.
            super(fragment.getActivity(), HotUsersActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With neither a fragment nor an Activity, the activity is started normally and no
            // result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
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
         * Stored as a String extra, matching the String tagId field that injectExtras_ reads back.
         */
        public HotUsersActivityIntentBuilder tagId(String tagId) {
            return super.extra(TAG_ID_EXTRA, tagId);
        }

        public HotUsersActivityIntentBuilder tagName(String tagName) {
            return super.extra(TAG_NAME_EXTRA, tagName);
        }

        public HotUsersActivityIntentBuilder tagType(String tagType) {
            return super.extra(TAG_TYPE_EXTRA, tagType);
        }

        public HotUsersActivityIntentBuilder tagSense(String tagSense) {
            return super.extra(TAG_SENSE_EXTRA, tagSense);
        }
    }

}
