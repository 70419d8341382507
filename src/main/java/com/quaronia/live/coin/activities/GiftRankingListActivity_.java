/*
 * Subclass that hooks the ranking activity into AndroidAnnotations' view callbacks. It copies the
 * type, uid and starLevel extras into the parent's fields, and it runs initViews whenever a
 * content view is set. In onCreate the order matters. Extras are loaded and this activity is
 * registered as a view listener while its own notifier is current. The previous notifier is
 * restored after super.onCreate, and the content view is set last. A nested intent builder lets
 * callers start the activity from a Context or a Fragment using the same extra keys.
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

import com.quaronia.live.data.enumerable.StarLevel;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftRankingListActivity_ extends GiftRankingListActivity
    implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by loadIntentExtra_ and the builder methods; changing one side alone
     * makes that extra silently missing.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String UID_EXTRA = "uid";
    public static final String STAR_LEVEL_EXTRA = "starLevel";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current is what lets registerOnViewChangedListener in
        // init_ attach to it rather than to another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view last fires notifyViewChanged, which reaches onViewChanged and
        // so initViews only after the fields are filled.
        setContentView(2131558459);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overwrites only the fields whose keys it carries; any absent key keeps its
        // earlier value.
        loadIntentExtra_();
    }

    public final void init_(Bundle savedInstanceState) {
        loadIntentExtra_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void loadIntentExtra_() {
        // With no extras all three fields keep their defaults: null type, uid 0 and null
        // starLevel. That sends initViews down the current-user branch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getString(TYPE_EXTRA);
            }
            if (extras_.containsKey(UID_EXTRA)) {
                uid = extras_.getLong(UID_EXTRA);
            }
            if (extras_.containsKey(STAR_LEVEL_EXTRA)) {
                starLevel = ((StarLevel) extras_.getParcelable(STAR_LEVEL_EXTRA));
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
        // Every setContentView overload notifies here, so setting content again runs initViews
        // again and replaces the fragment.
        initViews();
    }

    public static GiftRankingListActivity_.GiftRankingListIntentBuilder intent(Context context){
            return new  GiftRankingListActivity_.GiftRankingListIntentBuilder(context);
    }

    public static  GiftRankingListActivity_.GiftRankingListIntentBuilder intent(Fragment fragment) {
        return new  GiftRankingListActivity_.GiftRankingListIntentBuilder(fragment);
    }

    public static class GiftRankingListIntentBuilder extends ActivityIntentBuilder< GiftRankingListActivity_.GiftRankingListIntentBuilder> {

        public Fragment fragment_;

        public GiftRankingListIntentBuilder(Context context){
            super(context,GiftRankingListActivity_.class);
        }

        public GiftRankingListIntentBuilder(Fragment fragment){
            // The fragment's activity is used as the context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(),GiftRankingListActivity_.class);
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

        @Override
        public  GiftRankingListActivity_.GiftRankingListIntentBuilder type(String type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public  GiftRankingListActivity_.GiftRankingListIntentBuilder uid(long uid) {
            return super.extra(UID_EXTRA, uid);
        }

        public  GiftRankingListActivity_.GiftRankingListIntentBuilder starLevel(StarLevel starLevel) {
            return super.extra(STAR_LEVEL_EXTRA, starLevel);
        }

    }

}
