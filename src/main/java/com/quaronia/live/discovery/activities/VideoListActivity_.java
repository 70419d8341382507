/*
 * Subclass that wires up VideoListActivity at runtime. In onCreate, and again whenever setIntent
 * is called, it copies the "entranceShow" parcelable extra into show. Setting the content view
 * then fires the view-changed notifier, whose onViewChanged runs initViews once the fragment
 * container exists. IntentBuilder creates intents that target this class and starts them from a
 * fragment, an activity or a plain context.
 */
package com.quaronia.live.discovery.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoListActivity_ extends VideoListActivity implements HasViews, OnViewChangedListener {

    public static final String ENTRANCE_SHOW_EXTRA = "entranceShow";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier stays installed only while super.onCreate runs, so view listeners
        // registered during creation attach to this activity. The previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // The extra is read before super.onCreate, so show is already set when initViews later
        // builds the fragment.
        readEntranceShow();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers notifyViewChanged, then onViewChanged,
        // then initViews, which needs the R.id.fragment container from this layout.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void readEntranceShow() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // If the extras or the key are missing, show keeps its current value.
        if (extras != null) {
            if (extras.containsKey(ENTRANCE_SHOW_EXTRA)) {
                this.show = extras.getParcelable(ENTRANCE_SHOW_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps show in step with the new intent, but initViews does not run again, so
        // the fragment already built keeps its original Show.
        readEntranceShow();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, VideoListActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
