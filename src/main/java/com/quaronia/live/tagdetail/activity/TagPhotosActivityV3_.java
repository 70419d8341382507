/*
 * Starts the tag photos screen and fills the TagPhotosActivityV3 fields tagId, tagName, tagType,
 * sense, uid, userName and preModuleId from the launching Intent's extras, then runs initViews
 * once a layout is in place. onCreate installs this instance's notifier, and init_ reads the
 * extras and registers the activity with that notifier. super.onCreate then runs with the fields
 * already filled, and the previous notifier is put back. The final setContentView call makes the
 * notifier call onViewChanged, which runs initViews. The nested IntentBuilder writes the same
 * extra keys that loadExtras reads.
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

public final class TagPhotosActivityV3_
    extends TagPhotosActivityV3
    implements HasViews, OnViewChangedListener
{

    /**
     * Key names shared by loadExtras and IntentBuilder. The string literals used further down have
     * the same values, so renaming a key in one place alone would stop the value from reaching the
     * field.
     */
    public static final String TAG_ID_EXTRA = "tagId";
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_TYPE_EXTRA = "tagType";
    public static final String SENSE_EXTRA = "sense";
    public static final String UID_EXTRA = "uid";
    public static final String USER_NAME_EXTRA = "userName";
    public static final String PRE_MODULE_ID_EXTRA = "preModuleId";
    /**
     * Per-instance notifier that each setContentView overload fires, which leads to onViewChanged
     * and then initViews.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for launching from any Context. Chain setters on the builder, then start it or
     * get the Intent.
     */
    public static TagPhotosActivityV3_.IntentBuilder intent(Context context) {
        return new TagPhotosActivityV3_.IntentBuilder(context);
    }

    /**
     * Must run before super.onCreate so the base class already sees the extras. The listener
     * registration goes to whichever notifier is current at that moment, which onCreate has just
     * set to viewChangedNotifier_.
     */
    public final void init_(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Copies only the keys that are present. A key that is missing, or extras that are null, leave
     * the field at its current value. For example, an intent carrying only tagId=5 sets tagId to 5
     * and leaves the other six fields as they were.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(TAG_ID_EXTRA)) {
            tagId = extras_.getLong(TAG_ID_EXTRA);
        }
        if (extras_.containsKey(TAG_NAME_EXTRA)) {
            tagName = extras_.getString(TAG_NAME_EXTRA);
        }
        if (extras_.containsKey(TAG_TYPE_EXTRA)) {
            tagType = extras_.getString(TAG_TYPE_EXTRA);
        }
        if (extras_.containsKey(SENSE_EXTRA)) {
            sense = extras_.getString(SENSE_EXTRA);
        }
        if (extras_.containsKey("uid")) {
            uid = extras_.getLong("uid");
        }
        if (extras_.containsKey("userName")) {
            userName = extras_.getString("userName");
        }
        if (extras_.containsKey("preModuleId")) {
            preModuleId = extras_.getString("preModuleId");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the layout through the override below. Its notifyViewChanged call is what
        // triggers initViews, so the views exist by the time initViews runs.
        setContentView(com.quaronia.live.R.layout.activity_tag_photos);
    }

    /**
     * All three overloads notify after inflation, so initViews runs again whenever the content
     * view is replaced.
     */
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
     * Re-reads the extras so the fields follow the replacement Intent. Keys that the new Intent
     * lacks keep their old values.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Lets the view-injection library look up views by delegating to the activity's own
     * findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    /**
     * Fragment variant. The fragment is kept so that startForResult delivers the result to the
     * fragment instead of to its activity.
     */
    public static TagPhotosActivityV3_.IntentBuilder intent(Fragment fragment) {
        return new TagPhotosActivityV3_.IntentBuilder(fragment);
    }

    /**
     * Offers two setter families that write the same extra keys. The setX methods use string
     * literals, and the shorter names use the constants. Only tagId, tagName, tagType and userName
     * have the short form.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<TagPhotosActivityV3_.IntentBuilder>
    {

        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TagPhotosActivityV3_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the Context for building the Intent.
            super(fragment.getActivity(), TagPhotosActivityV3_.class);
            fragment_ = fragment;
        }

        public TagPhotosActivityV3_.IntentBuilder setTagId(long tagId) {
            return super.extra("tagId", tagId);
        }

        public TagPhotosActivityV3_.IntentBuilder setTagName(String tagName) {
            return super.extra("tagName", tagName);
        }

        public TagPhotosActivityV3_.IntentBuilder setTagType(String tagType) {
            return super.extra("tagType", tagType);
        }

        public TagPhotosActivityV3_.IntentBuilder setSense(String sense) {
            return super.extra("sense", sense);
        }

        public TagPhotosActivityV3_.IntentBuilder setUid(long uid) {
            return super.extra("uid", uid);
        }

        public TagPhotosActivityV3_.IntentBuilder setUserName(String userName) {
            return super.extra("userName", userName);
        }

        public TagPhotosActivityV3_.IntentBuilder setPreModuleId(String preModuleId) {
            return super.extra("preModuleId", preModuleId);
        }

        /**
         * Chooses where the result goes, in this order: the fragment if one was given, then an
         * Activity context using the builder's lastOptions, and otherwise a plain startActivity.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity Context cannot receive a result, so requestCode is dropped here.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public TagPhotosActivityV3_.IntentBuilder tagId(long tagId) {
            return super.extra(TAG_ID_EXTRA, tagId);
        }

        public TagPhotosActivityV3_.IntentBuilder tagName(String tagName) {
            return super.extra(TAG_NAME_EXTRA, tagName);
        }

        public TagPhotosActivityV3_.IntentBuilder tagType(String tagType) {
            return super.extra(TAG_TYPE_EXTRA, tagType);
        }

        public TagPhotosActivityV3_.IntentBuilder userName(String userName) {
            return super.extra(USER_NAME_EXTRA, userName);
        }
    }

}
