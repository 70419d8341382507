/*
 * Starts the replay player screen with a Live object under "live", a live id under "lid", or both.
 * On creation it injects those extras, runs the parent's onCreate, inflates activity_live_replay,
 * and binds the info and player views before calling setupViews(). The notifier swap around
 * super.onCreate makes the inflation notify this activity's own helper, whose onViewChanged does
 * the binding.
 */
package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.view.NiceLiveReplayInfoView;
import com.quaronia.live.live.view.playerview.NiceLivePlayerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLiveReplayActivity_ extends com.quaronia.live.live.activities.NiceLiveReplayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys read by injectExtras and written by the builder; the parent treats a liveId of -1 as
     * meaning no id was given.
     */
    public static final String LID_EXTRA = "lid";
    public static final String LIVE_EXTRA = "live";
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public NiceLiveReplayActivity_()
    {
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras land before super.onCreate and after the parent constructor has set liveId to -1,
        // so an absent "lid" keeps that value.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        setContentView(R.layout.activity_live_replay);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        replayInfoView = (NiceLiveReplayInfoView)viewfinder.internalFindViewById(R.id.cv_live_replay_info);
        playerView = (NiceLivePlayerView)viewfinder.internalFindViewById(R.id.player_view);
        // setupViews runs only here, once both views are bound, because it attaches listeners to
        // them right away.
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Each key is read only if present, so a missing one leaves the field's earlier value.
     */
    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("live"))
            {
                live = (Live)bundle.getParcelable("live");
            }
            if (bundle.containsKey("lid"))
            {
                liveId = bundle.getLong("lid");
            }
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A new Intent re-injects both extras, but playback is not restarted because setupViews is
        // not called again.
        injectExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Prefers the fragment, then an Activity context with options; a non-Activity context
            // starts the activity without a result, so the request code is not used.
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * putLive and live() both write the same "live" key, so the last call wins.
         */
        public IntentBuilder putLive(Live live)
        {
            return super.extra("live", live);
        }

        public IntentBuilder putLid(long lid)
        {
            return super.extra("lid", lid);
        }

        public IntentBuilder(Context context)
        {
            super(context, com.quaronia.live.live.activities.NiceLiveReplayActivity_.class);
        }

        public NiceLiveReplayActivity_.IntentBuilder live(Live live) {
            return super.extra(LIVE_EXTRA, live);
        }
    }

}
