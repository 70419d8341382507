/*
 * Wires intent extras and view callbacks into AvatarEditorActivity and provides an IntentBuilder
 * to launch it. During onCreate it loads the editType and avatarUri extras before the parent's
 * onCreate runs, then sets the content view. Each setContentView overload notifies the
 * view-changed notifier, whose callback runs initViews. The builder stores extras under the same
 * keys that loadExtras reads back.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public final class AvatarEditorActivity_ extends AvatarEditorActivity implements HasViews, OnViewChangedListener {
    /**
     * These keys must match the strings used by the builder's editType and avatarUri methods.
     */
    public static final String EDIT_TYPE_EXTRA = "editType";
    public static final String AVATAR_URI_EXTRA = "avatarUri";
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The temporary swap makes listeners registered in init_ attach to this activity's
        // notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558457);
    }

    public final void init_(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static AvatarEditorActivity_.IntentBuilder intent(Context context) {
        return new AvatarEditorActivity_.IntentBuilder(context);
    }

    public static AvatarEditorActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new AvatarEditorActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Replacing the intent reloads the extras, so the fields follow the newest intent.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Missing keys leave the field defaults in place; for example, editType stays ONLYTAG.
        if (extras_ != null) {
            if (extras_.containsKey(EDIT_TYPE_EXTRA)) {
                editType = ((AvatarEditorActivity.EditType)extras_.getSerializable(EDIT_TYPE_EXTRA));
            }
            if (extras_.containsKey(AVATAR_URI_EXTRA)) {
                avatarUri = ((Uri)extras_.getParcelable(AVATAR_URI_EXTRA));
            }
        }
    }


    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reached only after a content view has been set, so initViews can find views such as
        // root_view.
        initViews();
    }


    public static class IntentBuilder extends ActivityIntentBuilder<AvatarEditorActivity_.IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AvatarEditorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AvatarEditorActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With a fragment, the result returns to that fragment. From an activity context it goes
         * through ActivityCompat with any stored options. From any other context the activity
         * starts without a result.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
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

        public AvatarEditorActivity_.IntentBuilder editType(AvatarEditorActivity.EditType editType) {
            return super.extra("editType", editType);
        }

        public AvatarEditorActivity_.IntentBuilder avatarUri(Uri avatarUri) {
            return super.extra("avatarUri", avatarUri);
        }

    }
}
