/*
 * Wires TagWallAlbumDetailActivity into AndroidAnnotations at runtime. onCreate reads all seven
 * extras, registers itself with its own OnViewChangedNotifier and runs the base onCreate. It then
 * sets the layout, and setContentView triggers onViewChanged and so initViews. The base class
 * binds no views, so onViewChanged only starts initViews. TagWallAlbumDetailActivityBuilder writes
 * the same keys that loadIntentExtras reads, and it starts the intent from a fragment, an activity
 * or a plain context.
 */
package com.quaronia.live.tagwall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagwall.bean.TagAlbumV2;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallAlbumDetailActivity_ extends TagWallAlbumDetailActivity implements HasViews, OnViewChangedListener {
    public static final String USER_EXTRA = "user";
    /**
     * The key string differs from the field name `tagAlbum`; the builder and the loader both use
     * this constant, so callers must not put the album under "tagAlbum".
     */
    public static final String TAG_ALBUM_V2_EXTRA = "tagAlbumV2";
    public static final String PRE_TYPE_EXTRA = "preType";
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_SENSE_EXTRA = "tagSense";
    public static final String TAG_PARENT_NAME_EXTRA = "tagParentName";
    public static final String TAG_PARENT_SENSE_EXTRA = "tagParentSense";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The per-instance notifier is current only during registration and the base onCreate,
        // then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Unlike TagWallActivity_, extras are loaded before registering; both happen before
        // super.onCreate, so every extra is ready for initViews.
        registerAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies the listener, which runs initViews and adds the fragment.
        setContentView(R.layout.activity_taguser);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each variant notifies, so initViews and its fragment replacement run again whenever
        // content is set.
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

    public final void registerAndLoad(Bundle savedInstanceState) {
        loadIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void loadIntentExtras() {
        // Each key is read only if present, so an absent extra leaves its field unchanged, null on
        // a fresh instance. With only user and album supplied, preType stays null.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(USER_EXTRA)) {
                this.user = ((User) (extras.getParcelable(USER_EXTRA)));
            }
            if (extras.containsKey(TAG_ALBUM_V2_EXTRA)) {
                this.tagAlbum = ((TagAlbumV2) (extras.getParcelable(TAG_ALBUM_V2_EXTRA)));
            }
            if (extras.containsKey(PRE_TYPE_EXTRA)) {
                this.preType = extras.getString(PRE_TYPE_EXTRA);
            }
            if (extras.containsKey(TAG_PARENT_NAME_EXTRA)) {
                this.tagParentName = extras.getString(TAG_PARENT_NAME_EXTRA);
            }
            if (extras.containsKey(TAG_PARENT_SENSE_EXTRA)) {
                this.tagParentSense = extras.getString(TAG_PARENT_SENSE_EXTRA);
            }
            if (extras.containsKey(TAG_NAME_EXTRA)) {
                this.tagName = extras.getString(TAG_NAME_EXTRA);
            }
            if (extras.containsKey(TAG_SENSE_EXTRA)) {
                this.tagSense = extras.getString(TAG_SENSE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the fields from the new intent but does not call initViews, so the title and
        // fragment keep their earlier values.
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view fields are bound because the base class declares none.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) (findViewById(id)));
    }

    /**
     * Builders carry the seven typed setters; each writes one extra under its matching constant.
     */
    public static TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder intent(Context context) {
        return new TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder(context);
    }

    public static TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder intent(Fragment supportFragment) {
        return new TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder(supportFragment);
    }

    /**
     * Setters return the builder so calls can be chained, as TagWallActivity does with user and
     * tagAlbum.
     */
    public static class TagWallAlbumDetailActivityBuilder extends ActivityIntentBuilder<TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder> {
        public Fragment fragment;

        public TagWallAlbumDetailActivityBuilder(Context context) {
            super(context, TagWallAlbumDetailActivity_.class);
        }

        public TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder user(User user) {
            return super.extra(TagWallAlbumDetailActivity_.USER_EXTRA, user);
        }

        public TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder tagAlbum(TagAlbumV2 tagAlbum) {
            return super.extra(TagWallAlbumDetailActivity_.TAG_ALBUM_V2_EXTRA, tagAlbum);
        }

        public TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder preType(String preType) {
            return super.extra(TagWallAlbumDetailActivity_.PRE_TYPE_EXTRA, preType);
        }

        public TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder tagParentName(String tagParentName) {
            return super.extra(TagWallAlbumDetailActivity_.TAG_PARENT_NAME_EXTRA, tagParentName);
        }

        public TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder tagParentSense(String tagParentSense) {
            return super.extra(TagWallAlbumDetailActivity_.TAG_PARENT_SENSE_EXTRA, tagParentSense);
        }

        public TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder tagName(String tagName) {
            return super.extra(TagWallAlbumDetailActivity_.TAG_NAME_EXTRA, tagName);
        }

        public TagWallAlbumDetailActivity_.TagWallAlbumDetailActivityBuilder tagSense(String tagSense) {
            return super.extra(TagWallAlbumDetailActivity_.TAG_SENSE_EXTRA, tagSense);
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
                    // Without an Activity context the request code is dropped and a plain start is
                    // used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public TagWallAlbumDetailActivityBuilder(Fragment fragment) {
            // The context is taken from the fragment's host activity, so the fragment must be
            // attached when this runs.
            super(fragment.getActivity(), TagWallAlbumDetailActivity_.class);
            this.fragment = fragment;
        }

    }

}
