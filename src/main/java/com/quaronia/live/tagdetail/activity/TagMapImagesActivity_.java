/*
 * Drives TagMapImagesActivity by reading pointInfo from the intent and setting the
 * fragment-container layout. Through its notifier, onViewChanged then calls setupView once the
 * views exist. IntentBuilder opens this activity either directly or for a result.
 */
package com.quaronia.live.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.tagdetail.bean.PointInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagMapImagesActivity_
        extends TagMapImagesActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    public static final String POINT_INFO_EXTRA = "pointInfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier is current only while this activity registers and the parent's onCreate
        // runs, and then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // pointInfo is filled before super.onCreate and before setupView reads it.
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call notifies onViewChanged, so setupView runs again, resetting the title and
        // calling addFragment anew.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    public static TagMapImagesActivity_.IntentBuilder intent(Context context) {
        return new TagMapImagesActivity_.IntentBuilder(context);
    }

    private void injectExtras() {
        android.os.Bundle extras_ = this.getIntent().getExtras();
        // Without the extra, pointInfo keeps its current value, which is null on first launch.
        if (extras_ != null && extras_.containsKey(POINT_INFO_EXTRA)) {
            pointInfo = ((PointInfo) extras_.getParcelable(POINT_INFO_EXTRA));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes pointInfo, but the title and fragment already set stay as they were.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupView();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<TagMapImagesActivity_.IntentBuilder> {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TagMapImagesActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            androidx.fragment.app.Fragment fragment = fragment_;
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
    }
}
