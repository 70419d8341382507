/*
 * Launches and sets up the discover-live screen. The nested builder writes five extras under the
 * key constants, and loadExtras copies them back into the inherited fields before super.onCreate
 * runs. Setting the no-title container layout fires the private notifier, and onViewChanged then
 * calls initViews, so fragment creation sees every extra already loaded. setIntent re-reads the
 * extras so the fields track the latest Intent.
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

public final class DiscoverLiveActivity_ extends DiscoverLiveActivity implements HasViews, OnViewChangedListener {
    /**
     * These keys pair each builder method with the matching branch in loadExtras, and both sides
     * must use the constants.
     */
    public static final String CARD_TYPE_EXTRA = "cardType";
    public static final String PAGE_ID_EXTRA = "pageId";
    public static final String PAGE_TYPE_EXTRA = "pageType";
    public static final String SINGLE_CHANNEL_EXTRA = "singleChannel";
    public static final String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier so the registration below attaches to it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousAndroidAnnotationsViewInjector$ = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // Extras are loaded before super.onCreate, so anything the superclass does during creation
        // already sees them.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAndroidAnnotationsViewInjector$);
        setContentView(R.layout.activity_fragment_container_no_title);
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

    public static DiscoverLiveIntentBuilder intent(Context context) {
        return new DiscoverLiveIntentBuilder(context);
    }

    /**
     * Each field is written only if its key exists. For example, a missing cardType leaves the int
     * at 0 and a missing title stays null.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SINGLE_CHANNEL_EXTRA)) {
                // The stored Parcelable is cast back to LiveDiscoverChannelItem. The builder's
                // singleChannel method puts it in under the same key.
                this.singleChannel = (LiveDiscoverChannelItem) extras_.getParcelable(SINGLE_CHANNEL_EXTRA);
            }
            if (extras_.containsKey(CARD_TYPE_EXTRA)) {
                this.cardType = extras_.getInt(CARD_TYPE_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                this.title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(PAGE_ID_EXTRA)) {
                this.pageId = extras_.getString(PAGE_ID_EXTRA);
            }
            if (extras_.containsKey(PAGE_TYPE_EXTRA)) {
                this.pageType = extras_.getString(PAGE_TYPE_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // This runs only from setContentView, so the fragment container exists when initViews
        // looks it up.
        initViews();
    }

    public static final class DiscoverLiveIntentBuilder extends ActivityIntentBuilder<DiscoverLiveIntentBuilder> {
        private Fragment fragment;

        public DiscoverLiveIntentBuilder(Context context) {
            super(context, DiscoverLiveActivity_.class);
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

        public final DiscoverLiveIntentBuilder singleChannel(LiveDiscoverChannelItem singleChannel) {
            return super.extra(DiscoverLiveActivity_.SINGLE_CHANNEL_EXTRA, singleChannel);
        }

        public final DiscoverLiveIntentBuilder cardType(int cardType) {
            return super.extra(DiscoverLiveActivity_.CARD_TYPE_EXTRA, cardType);
        }

        public final DiscoverLiveIntentBuilder title(String title) {
            return super.extra(DiscoverLiveActivity_.TITLE_EXTRA, title);
        }

        public final DiscoverLiveIntentBuilder pageId(String pageId) {
            return super.extra(DiscoverLiveActivity_.PAGE_ID_EXTRA, pageId);
        }

        public final DiscoverLiveIntentBuilder pageType(String pageType) {
            return super.extra(DiscoverLiveActivity_.PAGE_TYPE_EXTRA, pageType);
        }
    }
}
