/*
 * Reads the launch extras into the parent's @Extra fields, runs the parent's @AfterViews setup
 * once a content view is set, and offers an IntentBuilder for starting the activity. onCreate
 * loads the extras before the parent's onCreate and registers this object with its own notifier.
 * setContentView then fires notifyViewChanged, which calls onViewChanged and so
 * initAllDataAfterViews.
 */
package com.quaronia.live.photoeditor.activities;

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

public final class CommonPhotoEditorActivity_ extends CommonPhotoEditorActivity implements HasViews,
        OnViewChangedListener {

    public static final String PRE_SCALE_IN_BOX_EXTRA = "preScaleInBox";
    public static final String NEED_CAMERA_EXTRA = "needCamera";
    public static final String PRE_CROP_EXTRA = "preCrop";
    /**
     * Holds this activity's view-changed listener, which every setContentView overload fires.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static CommonPhotoEditorActivity_.IntentBuilder intent(Context context) {
        return new CommonPhotoEditorActivity_.IntentBuilder(context);
    }

    public static CommonPhotoEditorActivity_.IntentBuilder intent(Fragment fragment) {
        return new CommonPhotoEditorActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initExtrasAndListener goes to whichever notifier is current, so
        // viewNotifier is swapped in around it and the previous notifier restored afterwards.
        // Extras are loaded before super.onCreate so the fields are set before any parent code
        // runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initExtrasAndListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so fragment setup runs only after the
        // container view exists.
        setContentView(2131558448);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content view change re-runs initAllDataAfterViews through onViewChanged.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads the extras; keys missing from it leave the previous field values in
        // place.
        loadExtras();
    }

    public final void initExtrasAndListener(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is read only if present, so absent keys keep the fields' false defaults; with
        // no extras at all, nothing changes.
        if (extras_ != null) {
            if (extras_.containsKey("preScaleInBox")) {
                preScaleInBox = extras_.getBoolean("preScaleInBox");
            }
            if (extras_.containsKey("preCrop")) {
                preCrop = extras_.getBoolean("preCrop");
            }
            if (extras_.containsKey("needCamera")) {
                needCamera = extras_.getBoolean("needCamera");
            }
            if (extras_.containsKey("fromWeb")) {
                fromWeb = extras_.getBoolean("fromWeb");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAllDataAfterViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<CommonPhotoEditorActivity_.IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CommonPhotoEditorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity at construction time becomes the builder's context.
            super(fragment.getActivity(), CommonPhotoEditorActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start routes the result to that fragment. Otherwise, an Activity context
            // starts for result with any stored options, and a non-Activity context starts without
            // a result, so requestCode is ignored.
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

        /**
         * Each setter writes the same key that loadExtras reads back.
         */
        public CommonPhotoEditorActivity_.IntentBuilder setPreCrop(boolean preCrop) {
            return super.extra("preCrop", preCrop);
        }

        public CommonPhotoEditorActivity_.IntentBuilder setNeedCamera(boolean needCamera) {
            return super.extra("needCamera", needCamera);
        }

        public CommonPhotoEditorActivity_.IntentBuilder fromWeb(boolean fromWeb) {
            return super.extra("fromWeb", fromWeb);
        }

    }
}
