/*
 * Wires TagWallActivity into AndroidAnnotations at runtime. onCreate loads the `user` extra and
 * registers this activity with its own OnViewChangedNotifier. It then lets the base class set the
 * window background and calls setContentView. Each setContentView overload notifies the listener,
 * which binds the two views and calls initViews to add the fragment. TagWallActivityBuilder builds
 * the launching intent and starts it from a fragment, an activity or a plain context.
 */
package com.quaronia.live.tagwall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.user_tag_wall_title)
public final class TagWallActivity_ extends com.quaronia.live.tagwall.activity.TagWallActivity implements HasViews, OnViewChangedListener {
    public static final String USER_EXTRA = "user";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped to this instance's notifier only for the registration,
        // then the previous one is restored so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate, so `user` is set before any later code reads
        // it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, which adds the fragment; it must come after the listener
        // is registered.
        setContentView(R.layout.activity_taguser);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the views are rebound and initViews runs again
        // each time content is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ only while
        // onCreate has it swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    public final void loadIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        // Without extras, or without the "user" key, `user` keeps its previous value, which is
        // null on a fresh instance.
        if (extras != null) {
            if (extras.containsKey(USER_EXTRA)) {
                this.user = ((User) (extras.getParcelable(USER_EXTRA)));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes `user`, but the fragment already added is not rebuilt here.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id before initViews so the base-class code sees non-null views.
        rootLayout2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_root));
        fragmentContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.fragment_container));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) (findViewById(id)));
    }

    public static TagWallActivity_.TagWallActivityBuilder intent(Context context) {
        return new TagWallActivity_.TagWallActivityBuilder(context);
    }

    public static TagWallActivity_.TagWallActivityBuilder intent(Fragment supportFragment) {
        return new TagWallActivity_.TagWallActivityBuilder(supportFragment);
    }

    /**
     * Chained setters put extras into the intent; the keys match the ones loadIntentExtras reads.
     */
    public static class TagWallActivityBuilder extends ActivityIntentBuilder<TagWallActivity_.TagWallActivityBuilder> {
        public Fragment fragment;

        public TagWallActivityBuilder(Context context) {
            super(context, TagWallActivity_.class);
        }

        public TagWallActivity_.TagWallActivityBuilder user(User user) {
            return super.extra(TagWallActivity_.USER_EXTRA, user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch is preferred so the result returns to that fragment.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) (context)), intent, requestCode, lastOptions);
                } else {
                    // A non-activity context cannot receive results, so the request code is
                    // dropped and the intent is simply started.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public TagWallActivityBuilder(Fragment fragment) {
            // The context is the fragment's host activity, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), TagWallActivity_.class);
            this.fragment = fragment;
        }

    }

}
