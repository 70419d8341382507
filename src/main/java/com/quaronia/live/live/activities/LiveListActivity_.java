/*
 * Launches and sets up the live list screen. The builder writes the channel, data key and showPub
 * extras, and loadExtras copies them into the inherited fields before super.onCreate.
 * setContentView on the live-list layout then fires the private notifier, so onViewChanged runs
 * initViews. Registration happens while viewHelper is the current notifier, and the previous
 * notifier is restored afterward. setIntent re-reads the extras for later Intents.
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
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveListActivity_ extends LiveListActivity implements HasViews, OnViewChangedListener {
    public static final String DATA_KEY_EXTRA = "dataKey";
    /**
     * The channel key differs from the field name channelItem. The builder's channelItem method
     * and loadExtras both go through this constant, so they stay in step.
     */
    public static final String LIVE_DISCOVER_CHANNEL_ITEM_EXTRA = "liveDiscoverChannelItem";
    public static final String SHOW_PUB_EXTRA = "showPub";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers first routes the registration below to viewHelper.
        OnViewChangedNotifier previousAndroidAnnotationsViewInjector$ = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAndroidAnnotationsViewInjector$);
        setContentView(R.layout.activity_live_list);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static LiveListIntentBuilder intent(Context context) {
        return new LiveListIntentBuilder(context);
    }

    /**
     * Only keys that are present are copied. An Intent built with just channelItem and dataKey
     * leaves showPub at its initial false, while one built with showPub(true) sets it to true.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(LIVE_DISCOVER_CHANNEL_ITEM_EXTRA)) {
                this.channelItem = (LiveDiscoverChannelItem) extras_.getParcelable(LIVE_DISCOVER_CHANNEL_ITEM_EXTRA);
            }
            if (extras_.containsKey(DATA_KEY_EXTRA)) {
                this.dataKey = extras_.getString(DATA_KEY_EXTRA);
            }
            if (extras_.containsKey(SHOW_PUB_EXTRA)) {
                this.showPub = extras_.getBoolean(SHOW_PUB_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the fields from the new Intent without re-running initViews, so the fragment
        // already shown keeps its original arguments.
        loadExtras();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static final class LiveListIntentBuilder extends ActivityIntentBuilder<LiveListIntentBuilder> {
        private Fragment fragment;

        public LiveListIntentBuilder(Context context) {
            super(context, LiveListActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public final LiveListIntentBuilder channelItem(LiveDiscoverChannelItem channelItem) {
            return super.extra(LiveListActivity_.LIVE_DISCOVER_CHANNEL_ITEM_EXTRA, channelItem);
        }

        public final LiveListIntentBuilder dataKey(String dataKey) {
            return super.extra(LiveListActivity_.DATA_KEY_EXTRA, dataKey);
        }

        /**
         * Stored as a boolean extra, which loadExtras reads back with getBoolean under the same
         * key.
         */
        public final LiveListIntentBuilder showPub(boolean showPub) {
            return super.extra(LiveListActivity_.SHOW_PUB_EXTRA, showPub);
        }
    }
}
