/*
 * Extends TagDescActivityV3 so that its tagUri, tagName and tagDesc fields are filled from intent
 * extras and initViews runs once the layout is set. Callers build the launch intent with
 * intent(...) and the IntentBuilder setters, which store values under the *_EXTRA keys that
 * loadExtras reads back. onCreate loads extras and registers this object with its own notifier
 * before super.onCreate, then sets the layout. Every setContentView overload notifies, and
 * onViewChanged calls initViews without binding any view fields.
 */
package com.quaronia.live.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDescActivityV3_ extends TagDescActivityV3 implements HasViews, OnViewChangedListener {
    public static final String TAG_DESC_EXTRA = "tagDesc";
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_URI_EXTRA = "tagUri";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TagDescActivityV3_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TagDescActivityV3_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Result routing tries the fragment first, then a calling activity with the options
            // set last. Any other context starts the activity without a result, and the request
            // code is lost.
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public IntentBuilder tagUri(String tagUri) {
            return super.extra(TagDescActivityV3_.TAG_URI_EXTRA, tagUri);
        }

        public IntentBuilder tagName(String tagName) {
            return super.extra(TagDescActivityV3_.TAG_NAME_EXTRA, tagName);
        }

        public IntentBuilder tagDesc(String tagDesc) {
            return super.extra(TagDescActivityV3_.TAG_DESC_EXTRA, tagDesc);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays current only while the listener registers and super.onCreate runs;
        // after that the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is the same layout resource id as the superclass's @EActivity value. Setting it
        // here, after super.onCreate, is what triggers initViews.
        setContentView(2131558456);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so initViews runs after every content change. Its own fragment
        // check then decides whether a fragment is added.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * A field changes only when its key is present. A present key with a null or non-String value
     * gives null, and initViews then passes that on in the fragment arguments.
     */
    public final void loadExtras() {
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 != null) {
            if (bundle2.containsKey(TAG_NAME_EXTRA)) {
                this.tagName = bundle2.getString(TAG_NAME_EXTRA);
            }
            if (bundle2.containsKey(TAG_DESC_EXTRA)) {
                this.tagDesc = bundle2.getString(TAG_DESC_EXTRA);
            }
            if (bundle2.containsKey(TAG_URI_EXTRA)) {
                this.tagUri = bundle2.getString(TAG_URI_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view lookups happen here, because initViews works only through the fragment manager
        // and the fragmentContainer id.
        initViews();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public final void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        // Extras load before registering, the reverse of the other generated activities. Neither
        // step notifies, so the order does not change the outcome.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
