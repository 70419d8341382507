/*
 * Subclass of HotUserAlbumActivity that supplies its AndroidAnnotations wiring. A static intent
 * builder writes the extras under fixed keys, injectExtras_ reads them back into the parent's
 * fields, and each setContentView override fires the notifier that leads to initViews. In
 * onCreate, extras are injected and the listener registered before super.onCreate, and only then
 * is the layout set, so initViews sees the injected values. Callers open the screen through
 * intent(...), because the builders target this class and only this class performs the injection.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotUserAlbumActivity_ extends HotUserAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys used both when the builder writes extras and when injectExtras_ reads them back, which
     * keeps the two sides in step.
     */
    public final static String UID_EXTRA = "uid";
    public final static String TAG_ID_EXTRA = "tagId";
    public final static String TAG_NAME_EXTRA = "tagName";
    public final static String TAG_TYPE_EXTRA = "tagType";
    public final static String TAG_SENSE_EXTRA = "tagSense";
    public final static String PRE_MODULE_ID_EXTRA = "preModuleId";
    public final static String MODULE_ID_EXTRA = "moduleId";
    /**
     * Per-instance notifier that collects the listeners registered during init_ and is fired by
     * each setContentView override.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static HotUserAlbumActivityIntentBuilder intent(Context context) {
        return new HotUserAlbumActivityIntentBuilder(context);
    }

    public static HotUserAlbumActivityIntentBuilder intent(Fragment supportFragment) {
        return new HotUserAlbumActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one while init_ and super.onCreate
        // run, so listeners registered there attach here; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which reaches onViewChanged and thus
        // initViews.
        setContentView(R.layout.activity_container);
    }

    public final void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Only keys that are present overwrite a field; a missing key leaves the field as it was,
        // e.g. uid stays 0 on first creation when no uid extra was given.
        if (extras_!= null) {
            if (extras_.containsKey(UID_EXTRA)) {
                this.uid = extras_.getLong(UID_EXTRA);
            }
            if (extras_.containsKey(TAG_ID_EXTRA)) {
                this.tagId = extras_.getLong(TAG_ID_EXTRA);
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
        // Re-reads the extras so the fields match the replacement intent; the fragment is not
        // rebuilt until the views change again.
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
    public  <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller expects the wrong view type, the ClassCastException
        // surfaces at the caller.
        return ((T) findViewById(id));
    }

    public static class HotUserAlbumActivityIntentBuilder
        extends ActivityIntentBuilder<HotUserAlbumActivityIntentBuilder>
    {

        /**
         * Set only by the Fragment constructor; when present, the result is delivered to that
         * fragment.
         */
        public Fragment fragment_;

        public HotUserAlbumActivityIntentBuilder(Context context) {
            super(context, HotUserAlbumActivity_.class);
        }

        public HotUserAlbumActivityIntentBuilder(Fragment fragment) {
            // The fragment's host activity supplies the context, so the fragment needs to be
            // attached when the builder is created.
            super(fragment.getActivity(), HotUserAlbumActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first, then an Activity context; a plain Context cannot
            // receive results, so it only starts the activity and requestCode is ignored.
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

        public HotUserAlbumActivityIntentBuilder uid(long uid) {
            return super.extra(UID_EXTRA, uid);
        }

        public HotUserAlbumActivityIntentBuilder tagId(long tagId) {
            return super.extra(TAG_ID_EXTRA, tagId);
        }

        public HotUserAlbumActivityIntentBuilder tagName(String tagName) {
            return super.extra(TAG_NAME_EXTRA, tagName);
        }

        public HotUserAlbumActivityIntentBuilder tagType(String tagType) {
            return super.extra(TAG_TYPE_EXTRA, tagType);
        }

        public HotUserAlbumActivityIntentBuilder tagSense(String tagSense) {
            return super.extra(TAG_SENSE_EXTRA, tagSense);
        }

        public HotUserAlbumActivityIntentBuilder preModuleId(String preModuleId) {
            return super.extra(PRE_MODULE_ID_EXTRA, preModuleId);
        }

        public HotUserAlbumActivityIntentBuilder moduleId(String moduleId) {
            return super.extra(MODULE_ID_EXTRA, moduleId);
        }
    }

}
