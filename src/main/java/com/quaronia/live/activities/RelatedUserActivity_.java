/*
 * Subclass that carries out RelatedUserActivity's annotations. onCreate swaps in this instance's
 * notifier, injects the uid, type and gender extras, registers itself as the view listener, and
 * runs super.onCreate. It then restores the previous notifier and sets the layout. Setting the
 * layout notifies onViewChanged, which calls initViews, so the fragment is chosen from values that
 * are already injected. IntentBuilder writes the same keys that injectExtras_ reads.
 */
package com.quaronia.live.activities;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.UserNavigator;

public final class RelatedUserActivity_
    extends RelatedUserActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_ and notifies it on each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RelatedUserActivity_() {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Both steps run before super.onCreate and before the layout is set, so their order does not
     * affect initViews.
     */
    public final void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void injectExtras_() {
        // Missing keys leave uid 0, type 0 and gender null; with type 0, initViews adds no
        // fragment.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(UID_EXTRA)) {
                uid = extras_.getLong(UID_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(GENDER_EXTRA)) {
                gender = extras_.getString(GENDER_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap sends the registration in init_ to this activity's notifier, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged and so initViews; calling any setContentView overload again
        // adds the fragment again.
        setContentView(R.layout.activity_related_user);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The fields are refreshed, but initViews is not rerun, so the screen keeps showing the
        // fragment from the old extras.
        injectExtras_();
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
        // No views are bound by annotation here, so the notification only runs initViews.
        initViews();
    }

    @Override
    public void onViewUser(User user) {
        UserNavigator.viewUser(this, user);
    }

    public final static String UID_EXTRA = "uid";
    public final static String TYPE_EXTRA = "type";
    public final static String GENDER_EXTRA = "gender";

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, RelatedUserActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RelatedUserActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment sends the result to that fragment; a non-Activity
            // context falls back to a plain start, and the request code is lost.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra in the builder's intent and returns the builder for
         * chaining.
         */
        public IntentBuilder uid(long uid) {
            return super.extra(UID_EXTRA, uid);
        }

        public IntentBuilder type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public IntentBuilder gender(String gender) {
            return super.extra(GENDER_EXTRA, gender);
        }
    }
}
