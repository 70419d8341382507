/*
 * Extends CameraActivity with the AndroidAnnotations plumbing. It reads the uri extra into
 * imageUri, and after every setContentView it notifies registered listeners so that initViews runs
 * once views exist. onCreate makes its own notifier current around super.onCreate, so the
 * registration in initFromBundle lands on this activity's notifier, then restores the previous
 * one. A nested builder creates intents carrying the extra and starts the activity from a context
 * or a fragment.
 */
package com.quaronia.live.glcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public final class CameraActivity_ extends CameraActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Intent extra key for the image Uri: the builder writes it and loadExtras reads it back.
     */
    public final static String URI_EXTRA = "uri";
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are loaded and this activity is registered before super.onCreate. setContentView
        // runs last, so the notification reaches onViewChanged and initViews with imageUri already
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so imageUri follows a replaced intent; views are not rebuilt here.
        super.setIntent(newIntent);
        loadExtras();
    }

    public final void initFromBundle(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void loadExtras() {
        Bundle args_ = getIntent().getExtras();
        // A missing bundle or key leaves imageUri as it was, which is null on the first load.
        if (args_!= null) {
            if (args_.containsKey(URI_EXTRA)) {
                imageUri = ((Uri) args_.getParcelable(URI_EXTRA));
            }
        }
    }


    public static CameraActivityIntentBuilder intent(Context context) {
        return new CameraActivityIntentBuilder(context);
    }

    public static CameraActivityIntentBuilder intent(Fragment supportFragment) {
        return new CameraActivityIntentBuilder(supportFragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reached from each setContentView overload, so every content change puts a new fragment
        // in the container.
        initViews();
    }

    public static class CameraActivityIntentBuilder
        extends ActivityIntentBuilder<CameraActivityIntentBuilder>
    {

        /**
         * Set only by the fragment constructor; when non-null, startForResult delivers the result
         * to that fragment.
         */
        public Fragment fragment_;

        public CameraActivityIntentBuilder(Context context) {
            super(context, CameraActivity_.class);
        }

        public CameraActivityIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), CameraActivity_.class);
            fragment_ = fragment;
        }

        public CameraActivityIntentBuilder setImageUri(Uri imageUri) {
            return super.extra(URI_EXTRA, imageUri);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context has no caller to receive a result, so it falls back to a
                // plain start and the requestCode is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
