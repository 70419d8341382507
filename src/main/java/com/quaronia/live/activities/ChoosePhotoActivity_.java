/*
 * Subclass that connects ChoosePhotoActivity to AndroidAnnotations. Before the parent's onCreate
 * runs it copies the needCamera extra into the field, and after it sets the content view. Every
 * setContentView overload notifies view listeners. IntentBuilder starts the activity with the
 * extra filled in.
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
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoosePhotoActivity_ extends ChoosePhotoActivity
        implements HasViews {

    /**
     * Must match the key that IntentBuilder.setNeedCamera writes.
     */
    public static final String NEED_CAMERA_EXTRA = "needCamera";
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static ChoosePhotoActivity_.IntentBuilder intent(Context context) {
        return new ChoosePhotoActivity_.IntentBuilder(context);
    }

    public static ChoosePhotoActivity_.IntentBuilder intent(Fragment fragment) {
        return new ChoosePhotoActivity_.IntentBuilder(fragment);
    }

    public final void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    /**
     * When the key is absent, needCamera keeps its default of false.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(NEED_CAMERA_EXTRA)) {
                needCamera = extras_.getBoolean(NEED_CAMERA_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, because the parent builds its fragments from
        // needCamera there. While the parent's onCreate runs, this activity's notifier is
        // installed as the current one, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after the parent's onCreate has added its fragments.
        setContentView(2131558457);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Reading extras again lets a new intent update needCamera.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Lets the HasViews machinery look up views on this activity.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builds the launch intent for ChoosePhotoActivity_, with setNeedCamera as the only typed
     * extra setter.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ChoosePhotoActivity_.IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChoosePhotoActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment, so the result is
         * delivered to the fragment.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChoosePhotoActivity_.class);
            this.fragment = fragment;
        }

        public ChoosePhotoActivity_.IntentBuilder setNeedCamera(boolean needCamera) {
            return super.extra("needCamera", needCamera);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            (Activity) context,
                            intent,
                            requestCode,
                            lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
