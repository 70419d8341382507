/*
 * Subclass that wires ShowMultiPhotoDetailActivity up at runtime: it copies intent extras into the
 * parent's fields, looks up the pager, indicator and container views, and then calls initViews. In
 * onCreate, extras are injected before the parent's onCreate so strShow is there to be parsed. The
 * layout is set afterwards, so the view callback, and initViews with it, runs once Show is known.
 * IntentBuilder, obtained through the static intent methods, builds launch intents from a Context
 * or a support Fragment.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowMultiPhotoDetailActivity_ extends ShowMultiPhotoDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * These keys must match the literal strings that the IntentBuilder setters write.
     */
    public static final String INDEX_EXTRA = "index";
    public static final String MULTI_PHOTO_LIST_EXTRA = "multiPhotoList";
    public static final String STR_SHOW_EXTRA = "strShow";
    /**
     * Per-activity notifier: this activity registers with it, and it calls onViewChanged after
     * each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one, so the registration inside init_ lands on onViewChangedNotifier_; the previous
        // notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers notifyViewChanged, and so onViewChanged and initViews,
        // after the parent has parsed strShow.
        setContentView(2131558511);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id on every content change, and initViews runs each time, so
        // every setContentView variant below re-runs the pager setup.
        container = ((RelativeLayout) hasViews.internalFindViewById(2131364065));
        viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(2131365027));
        pageIndicator = ((CirclePageIndicator) hasViews.internalFindViewById(2131362738));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent re-injects the extras into the fields, but initViews is not re-run
        // here, so the pager keeps its earlier list until the content is set again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public final void injectExtras_() {
        // A field is overwritten only when its key is present; a missing index keeps its default
        // 0, and a missing list stays null, which initViews treats as nothing to show.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MULTI_PHOTO_LIST_EXTRA)) {
                multiPhotoList = extras_.getParcelableArrayList(MULTI_PHOTO_LIST_EXTRA);
            }
            if (extras_.containsKey(STR_SHOW_EXTRA)) {
                strShow = extras_.getString(STR_SHOW_EXTRA);
            }
            if (extras_.containsKey(INDEX_EXTRA)) {
                index = extras_.getInt(INDEX_EXTRA);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find views through the activity's own findViewById.
        return findViewById(id);
    }

    public static ShowMultiPhotoDetailActivity_.IntentBuilder intent(Context context) {
        return new ShowMultiPhotoDetailActivity_.IntentBuilder(context);
    }

    public static ShowMultiPhotoDetailActivity_.IntentBuilder intent(Fragment fragment) {
        return new ShowMultiPhotoDetailActivity_.IntentBuilder(fragment);
    }

    /**
     * Fluent builder over ActivityIntentBuilder: each setter returns the builder so calls chain,
     * and get(), as used by getStartIntent, yields the Intent.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<ShowMultiPhotoDetailActivity_.IntentBuilder> {
        public Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ShowMultiPhotoDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so a
            // result can go back to it.
            super(fragment.getActivity(), ShowMultiPhotoDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launches for result itself; otherwise an Activity context launches for
            // result with lastOptions. Any other context, such as the application, can only start
            // the activity, so requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ShowMultiPhotoDetailActivity_.IntentBuilder setMultiPhotoList(ArrayList<Image> multiPhotoList) {
            return super.extra("multiPhotoList", multiPhotoList);
        }

        public ShowMultiPhotoDetailActivity_.IntentBuilder setIndex(int index) {
            return super.extra("index", index);
        }
    }
}
