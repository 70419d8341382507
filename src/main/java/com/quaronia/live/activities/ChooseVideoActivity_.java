/*
 * Concrete subclass that fills the picker's limits from intent extras, sets the container layout,
 * and lets callers build the launching intent. onCreate reads the extras before super.onCreate so
 * the limits exist when the fragments are built. A private notifier is made current around
 * super.onCreate and the previous one is restored afterwards. ChooseVideoIntentBuilder writes the
 * same three keys that loadExtras reads.
 */
package com.quaronia.live.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class ChooseVideoActivity_ extends ChooseVideoActivity implements HasViews {
    public static final String MAX_TIMES_EXTRA = "maxTimes";
    public static final String MIN_TIMES_EXTRA = "minTimes";
    public static final String SIZE_EXTRA = "size";
    /**
     * Collects view-change listeners registered while it is the current notifier; setContentView
     * fires it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout holding the fragment container is set after super.onCreate has queued the
        // first fragment transaction; commit() runs that transaction later, by which time the
        // container exists.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    public static ChooseVideoIntentBuilder intent(Context context) {
        return new ChooseVideoIntentBuilder(context);
    }

    /**
     * Keys missing from the extras leave the fields unchanged, which for these longs means 0 on
     * first creation.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(MIN_TIMES_EXTRA)) {
                this.minTimes = extras.getLong(MIN_TIMES_EXTRA);
            }
            if (extras.containsKey(MAX_TIMES_EXTRA)) {
                this.maxTimes = extras.getLong(MAX_TIMES_EXTRA);
            }
            if (extras.containsKey(SIZE_EXTRA)) {
                this.size = extras.getLong(SIZE_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced; the fragments built in onCreate keep
     * the values they were given then.
     */
    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    public static final class ChooseVideoIntentBuilder extends ActivityIntentBuilder<ChooseVideoIntentBuilder> {
        private Fragment fragment;

        public ChooseVideoIntentBuilder(Context context) {
            super(context, ChooseVideoActivity_.class);
        }

        /**
         * Starts through the fragment if one is set, otherwise through the context if it is an
         * Activity; any other context starts without a result, so the request code is dropped.
         */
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

        /**
         * Each setter stores a long under the key loadExtras reads and returns the builder for
         * chaining.
         */
        public final ChooseVideoIntentBuilder setMinTimes(long minTimes) {
            return super.extra(ChooseVideoActivity_.MIN_TIMES_EXTRA, minTimes);
        }

        public final ChooseVideoIntentBuilder setMaxTimes(long maxTimes) {
            return super.extra(ChooseVideoActivity_.MAX_TIMES_EXTRA, maxTimes);
        }

        public final ChooseVideoIntentBuilder setSize(long size) {
            return super.extra(ChooseVideoActivity_.SIZE_EXTRA, size);
        }
    }
}
