/*
 * Concrete PreviewActivity that reads the launch extra, binds views and click handlers, and then
 * runs initViews. onCreate registers this activity on its own notifier and reads the extras before
 * super.onCreate. setContentView then notifies, so onViewChanged fills the fields, attaches the
 * back and select handlers and calls initViews with initialIndex already set. PreviewIntentBuilder
 * builds launch intents from a Context or a Fragment, and setIndex stores the start page under
 * INDEX_EXTRA.
 */
package com.quaronia.live.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreviewActivity_ extends PreviewActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier_ =
            new OnViewChangedNotifier();
    public static final String INDEX_EXTRA = "index";

    /**
     * Entry for callers: chain setIndex, then start or startForResult.
     */
    public static PreviewActivity_.PreviewIntentBuilder intent(Context context) {
        return new PreviewActivity_.PreviewIntentBuilder(context);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or without the key, initialIndex keeps its default of 0.
        if (extras_!= null) {
            if (extras_.containsKey(INDEX_EXTRA)) {
                this.initialIndex = extras_.getInt(INDEX_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only init_ and super.onCreate and is undone before the layout
        // is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_camera_preview);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        containerLayout = hasViews.internalFindViewById(R.id.ll_container);
        viewPager = hasViews.internalFindViewById(R.id.vp_content);
        selectedCountView = hasViews.internalFindViewById(R.id.tv_selected_count);
        progressLayout = hasViews.internalFindViewById(R.id.rl_progress);
        View backView = hasViews.internalFindViewById(R.id.btn_back);
        View selectView = hasViews.internalFindViewById(R.id.btn_select);
        // Click handlers are attached only when the button exists in the layout.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreviewActivity_.this.onBackClicked();
                }
            });
        }
        if (selectView != null) {
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreviewActivity_.this.onConfirmClicked();
                }
            });
        }
        // Runs last so the fields it uses are already bound.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so any way of setting content rebinds the fields
        // and runs initViews again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra so initialIndex follows a replaced intent; the pager is not moved
        // here.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static PreviewActivity_.PreviewIntentBuilder intent(Fragment fragment) {
        return new PreviewActivity_.PreviewIntentBuilder(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class PreviewIntentBuilder extends ActivityIntentBuilder<PreviewActivity_.PreviewIntentBuilder> {

        public Fragment fragment;

        public PreviewIntentBuilder(Context context) {
            super(context, PreviewActivity_.class);
        }

        public PreviewIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PreviewActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a Fragment returns the result to that fragment, an Activity
            // context gets it with the builder's options, and any other Context starts the screen
            // without a result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public PreviewActivity_.PreviewIntentBuilder setIndex(int index) {
            // Stored under "index", which readIntentExtras reads back into initialIndex.
            return super.extra(INDEX_EXTRA, index);
        }
    }

}
