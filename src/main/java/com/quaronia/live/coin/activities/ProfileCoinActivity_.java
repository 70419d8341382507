/*
 * Subclass that connects the coin activity to AndroidAnnotations' view callbacks. It loads the
 * from, callbackId and extraData extras into the parent's fields, then calls initView once a
 * content view is set. onCreate swaps in this instance's notifier and registers the listener under
 * it. It restores the previous notifier after super.onCreate and only then sets the content view,
 * so initView sees loaded fields. The nested builder starts the activity from a Context or a
 * Fragment.
 */
package com.quaronia.live.coin.activities;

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

public final class ProfileCoinActivity_ extends ProfileCoinActivity
    implements HasViews, OnViewChangedListener {

    /**
     * The builder writes, and loadIntentExtra_ reads, under these same keys; they must stay in
     * step.
     */
    public static final String FROM_EXTRA = "from";
    public static final String CALLBACK_ID_EXTRA = "callbackId";
    public static final String EXTRA_DATA_EXTRA = "extraData";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener inside init_ attaches to whichever notifier is current,
        // which is why it is swapped first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers notifyViewChanged and so initView, after extras are already in the
        // fields.
        setContentView(2131558489);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new intent replace field values; the others stay as they were.
        loadIntentExtra_();
    }

    public final void init_(Bundle savedInstanceState) {
        loadIntentExtra_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void loadIntentExtra_() {
        // Without extras, all three fields stay null, and initView then adds neither value to the
        // fragment builder.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FROM_EXTRA)) {
                from = extras_.getString(FROM_EXTRA);
            }
            if (extras_.containsKey(CALLBACK_ID_EXTRA)) {
                callbackId = extras_.getString(CALLBACK_ID_EXTRA);
            }
            if (extras_.containsKey(EXTRA_DATA_EXTRA)) {
                extraData = extras_.getString(EXTRA_DATA_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any setContentView overload leads here, so each one runs initView and replaces the coin
        // fragment again.
        initView();
    }

    public static ProfileCoinActivity_.ProfileCoinIntentBuilder intent(Context context){
            return new  ProfileCoinActivity_.ProfileCoinIntentBuilder(context);
    }

    public static  ProfileCoinActivity_.ProfileCoinIntentBuilder intent(Fragment fragment) {
        return new  ProfileCoinActivity_.ProfileCoinIntentBuilder(fragment);
    }

    public static class ProfileCoinIntentBuilder extends ActivityIntentBuilder< ProfileCoinActivity_.ProfileCoinIntentBuilder> {

        public Fragment fragment_;

        public ProfileCoinIntentBuilder(Context context){
            super(context,ProfileCoinActivity_.class);
        }

        public ProfileCoinIntentBuilder(Fragment fragment){
            // The context is taken from the fragment's activity, so the fragment needs to be
            // attached when this runs.
            super(fragment.getActivity(),ProfileCoinActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public  ProfileCoinActivity_.ProfileCoinIntentBuilder from(String from) {
            return super.extra(FROM_EXTRA, from);
        }

        public  ProfileCoinActivity_.ProfileCoinIntentBuilder callbackId(String callbackId) {
            return super.extra(CALLBACK_ID_EXTRA, callbackId);
        }

        public  ProfileCoinActivity_.ProfileCoinIntentBuilder extraData(String extraData) {
            return super.extra(EXTRA_DATA_EXTRA, extraData);
        }

    }

}
