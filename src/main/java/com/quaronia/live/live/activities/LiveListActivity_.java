package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStartResult;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class LiveListActivity_ extends LiveListActivity implements ViewFinder, ViewChangedListener {
    public static final String DATA_KEY_EXTRA = "dataKey";
    /**
     * This key differs from the field name. Senders must use this constant or channelItem(), or
     * initViews finds no item.
     */
    public static final String LIVE_DISCOVER_CHANNEL_ITEM_EXTRA = "liveDiscoverChannelItem";
    public static final String SHOW_PUB_EXTRA = "showPub";
    private final ViewInjector viewHelper = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewHelper is swapped in around super.onCreate, and the previous notifier is put back
        // afterwards.
        ViewInjector previousAndroidAnnotationsViewInjector$ = ViewInjector.replaceNotifier(this.viewHelper);
        // Extras load before super.onCreate, so the fields are set when the parent runs.
        loadExtras();
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        super.onCreate(savedInstanceState);
        ViewInjector.replaceNotifier(previousAndroidAnnotationsViewInjector$);
        // The override below notifies viewHelper, which runs initViews. The layout must contain
        // R.id.fragment.
        setContentView(R.layout.activity_live_list);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((ViewFinder) this);
    }

    public static LiveListIntentBuilder intent(Context context) {
        return new LiveListIntentBuilder(context);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, channelItem stays null and initViews dereferences it. showPub keeps
        // false when its key is absent.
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
        // Fields are updated from the new intent, but the title and fragment already set stay as
        // they were.
        loadExtras();
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        initViews();
    }

    public static final class LiveListIntentBuilder extends ActivityIntentBuilder<LiveListIntentBuilder> {
        private Fragment fragment;

        public LiveListIntentBuilder(Context context) {
            super(context, LiveListActivity_.class);
        }

        @Override
        public final ActivityStartResult startForResult(int requestCode) {
            // A fragment is tried first, then an Activity. A plain Context starts without options
            // and gets no result back.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, -1);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, -1, this.options);
            } else {
                this.context.startActivity(this.intent);
            }
            return new ActivityStartResult(this.context);
        }

        public final LiveListIntentBuilder channelItem(LiveDiscoverChannelItem channelItem) {
            return super.putParcelableExtra(LiveListActivity_.LIVE_DISCOVER_CHANNEL_ITEM_EXTRA, channelItem);
        }

        public final LiveListIntentBuilder dataKey(String dataKey) {
            return super.putStringExtra(LiveListActivity_.DATA_KEY_EXTRA, dataKey);
        }

        public final LiveListIntentBuilder showPub(boolean showPub) {
            return super.putBooleanExtra(LiveListActivity_.SHOW_PUB_EXTRA, showPub);
        }
    }
}
