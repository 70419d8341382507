/*
 * Drives TagLocationDescActivityV3 by reading its five fields from the intent extras, setting the
 * fragment-container layout and then triggering setupFragment, and it offers a builder to start
 * the activity. onCreate injects the extras before the parent runs and registers the activity on
 * its own notifier. setContentView fires that notifier, so onViewChanged calls setupFragment once
 * the views exist.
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
import com.quaronia.live.tagdetail.bean.LocationInfo;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(value = R.string.tag_detail_location_desc)
public final class TagLocationDescActivityV3_
        extends TagLocationDescActivityV3
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * These key names must match the ones used by the IntentBuilder setters below, which repeat
     * them as literals.
     */
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_ID_EXTRA = "tagId";
    public static final String TAG_TYPE_EXTRA = "tagType";
    public static final String SENSE_EXTRA = "sense";
    public static final String LOCATION_INFO_EXTRA = "locationInfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier is current only while the listener registers and the parent's onCreate
        // runs, and then the earlier notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are injected before super.onCreate, so the fields are filled before any parent
        // code runs.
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

    /**
     * Each call notifies onViewChanged, so every later setContentView(int) runs setupFragment
     * again and adds another fragment.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    public static TagLocationDescActivityV3_.IntentBuilder intent(Context context) {
        return new TagLocationDescActivityV3_.IntentBuilder(context);
    }

    private void injectExtras() {
        android.os.Bundle extras_ = this.getIntent().getExtras();
        // With no extras, the fields keep their current values, which are null on first launch.
        // Each key is read only when present, so a missing one keeps its previous value.
        if (extras_ != null) {
            if (extras_.containsKey(TAG_NAME_EXTRA)) {
                tagName = extras_.getString(TAG_NAME_EXTRA);
            }
            if (extras_.containsKey(TAG_ID_EXTRA)) {
                tagId = extras_.getString(TAG_ID_EXTRA);
            }
            if (extras_.containsKey(TAG_TYPE_EXTRA)) {
                tagType = extras_.getString(TAG_TYPE_EXTRA);
            }
            if (extras_.containsKey(SENSE_EXTRA)) {
                sense = extras_.getString(SENSE_EXTRA);
            }
            if (extras_.containsKey(LOCATION_INFO_EXTRA)) {
                locationInfo = ((LocationInfo) extras_.getParcelable(LOCATION_INFO_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupFragment();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<TagLocationDescActivityV3_.IntentBuilder> {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TagLocationDescActivityV3_.class);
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

        /**
         * Each setter stores its value under the extra key that injectExtras reads.
         */
        public TagLocationDescActivityV3_.IntentBuilder tagName(String tagName) {
            return super.extra("tagName", tagName);
        }

        public TagLocationDescActivityV3_.IntentBuilder tagId(String tagId) {
            return super.extra("tagId", tagId);
        }

        public TagLocationDescActivityV3_.IntentBuilder tagType(String tagType) {
            return super.extra("tagType", tagType);
        }

        public TagLocationDescActivityV3_.IntentBuilder sense(String sense) {
            return super.extra("sense", sense);
        }

        public TagLocationDescActivityV3_.IntentBuilder locationInfo(LocationInfo locationInfo) {
            return super.extra("locationInfo", locationInfo);
        }
    }
}
