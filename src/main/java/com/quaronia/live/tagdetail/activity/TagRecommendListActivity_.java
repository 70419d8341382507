/*
 * Starts the tag recommendation list and fills the TagRecommendListActivity fields tagName and
 * tagSense from the launching Intent's extras, then runs initViews after the layout is set.
 * onCreate installs this instance's notifier, and init_ reads the extras and registers the
 * activity with it. super.onCreate runs with the fields already filled, and the previous notifier
 * is restored. setContentView then fires onViewChanged, which calls initViews. The nested
 * IntentBuilder writes the same two keys that loadExtras reads.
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

public final class TagRecommendListActivity_
    extends TagRecommendListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared with IntentBuilder.setTagName and setTagSense. Those methods use literals with
     * the same values, so a key must be changed in both places.
     */
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_SENSE_EXTRA = "tagSense";
    /**
     * Fired by every setContentView overload so that onViewChanged and initViews follow each
     * inflation.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static TagRecommendListActivity_.IntentBuilder intent(Context context) {
        return new TagRecommendListActivity_.IntentBuilder(context);
    }

    /**
     * Reads the extras before super.onCreate, so the base class sees tagName and tagSense during
     * its own onCreate.
     */
    public final void init_(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing key, or null extras, leaves the matching field unchanged.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(TAG_NAME_EXTRA)) {
            tagName = extras_.getString(TAG_NAME_EXTRA);
        }
        if (extras_.containsKey(TAG_SENSE_EXTRA)) {
            tagSense = extras_.getString(TAG_SENSE_EXTRA);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the layout that the tag photos screen also uses. The override below then
        // triggers initViews.
        setContentView(com.quaronia.live.R.layout.activity_tag_photos);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Keeps the fields in step with a replacement Intent. Keys absent from it keep their old
     * values.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    /**
     * With a Fragment, startForResult routes the result back to that fragment.
     */
    public static TagRecommendListActivity_.IntentBuilder intent(Fragment fragment) {
        return new TagRecommendListActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<TagRecommendListActivity_.IntentBuilder>
    {

        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TagRecommendListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TagRecommendListActivity_.class);
            fragment_ = fragment;
        }

        public TagRecommendListActivity_.IntentBuilder setTagName(String tagName) {
            return super.extra("tagName", tagName);
        }

        public TagRecommendListActivity_.IntentBuilder setTagSense(String tagSense) {
            return super.extra("tagSense", tagSense);
        }

        /**
         * Tries the fragment first, then an Activity context with lastOptions. Otherwise it falls
         * back to startActivity, which ignores requestCode.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
