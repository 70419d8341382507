/*
 * Generated subclass that wires the editor activity to its annotations. It reads the
 * videoOperationState extra before super.onCreate, so initialisation sees the state. It sets the
 * layout afterwards, which fires onViewChanged and with it initAllDataAfterViews. IntentBuilder
 * puts the state into a launch intent and starts the activity, from a fragment or an activity.
 */
package com.quaronia.live.videoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.videoeditor.bean.VideoOperationState;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NiceVideoEditorActivity_ extends NiceVideoEditorActivity implements HasViews, OnViewChangedListener {
    /**
     * The key matches the field name that readExtras fills.
     */
    public static final String VIDEO_OPERATION_STATE_EXTRA = "videoOperationState";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in during super.onCreate, so listeners register with
        // it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout notifies viewHelper, which leads to initAllDataAfterViews.
        setContentView(R.layout.activity_video_editor);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent reads the state extra again.
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // If the bundle or the key is missing, videoOperationState keeps its current value.
        if (extras_ != null && extras_.containsKey(VIDEO_OPERATION_STATE_EXTRA)) {
            this.videoOperationState = (VideoOperationState) extras_.getParcelable(VIDEO_OPERATION_STATE_EXTRA);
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

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragmentSupport;

        public IntentBuilder(Context context) {
            super(context, NiceVideoEditorActivity_.class);
        }

        /**
         * Starts from the support fragment if one is set, otherwise for a result from an Activity
         * context. Any other context gets a plain start with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragmentSupport = this.fragmentSupport;
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder videoOperationState(VideoOperationState videoOperationState) {
            return super.extra(VIDEO_OPERATION_STATE_EXTRA, videoOperationState);
        }
    }
}
