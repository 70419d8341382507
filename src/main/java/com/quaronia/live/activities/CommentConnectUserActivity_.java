/*
 * Subclass that reads the isClick and type extras before the parent's onCreate. It registers
 * itself for view changes, so initViews runs once the layout is in place. IntentBuilder writes
 * both extras through fromComment and setType. startForResult sends the result to a fragment or an
 * activity when either is available.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentConnectUserActivity_ extends CommentConnectUserActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by injectExtras_ and the IntentBuilder setters.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String IS_CLICK_EXTRA = "isClick";
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static CommentConnectUserActivity_.IntentBuilder intent(Context context) {
        return new CommentConnectUserActivity_.IntentBuilder(context);
    }

    public static CommentConnectUserActivity_.IntentBuilder intent(Fragment fragment) {
        return new CommentConnectUserActivity_.IntentBuilder(fragment);
    }

    /**
     * Registration attaches to the notifier that onCreate has just installed, which is this
     * activity's own. The setContentView call that follows therefore calls onViewChanged.
     */
    public final void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Absent keys keep the defaults: isClick true and type TYPE_AT (0).
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_CLICK_EXTRA)) {
                isClick = extras_.getBoolean(IS_CLICK_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    /**
     * The order matters: extras and the listener are set up before the parent's onCreate, and the
     * layout after it, so initViews finds the fragment container.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558517);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Reading extras again lets a new intent change isClick and type before the next pick.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs on every setContentView call, and each run adds a fresh CommentConnectUserFragment
     * through initViews.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    /**
     * Builds the launch intent for CommentConnectUserActivity_.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<CommentConnectUserActivity_.IntentBuilder> {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CommentConnectUserActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CommentConnectUserActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Writes the isClick extra. Passing true makes a TYPE_AT pick post "TYPE_AT_FRIEND_EVENT";
         * false posts "type_at_friend_event_active".
         */
        public CommentConnectUserActivity_.IntentBuilder fromComment(boolean fromComment) {
            return super.extra(IS_CLICK_EXTRA, fromComment);
        }

        /**
         * Should be one of the TYPE_ constants; other values only save the picked contact.
         */
        public CommentConnectUserActivity_.IntentBuilder setType(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        /**
         * Prefers the fragment so it receives the result. Otherwise an Activity context starts for
         * a result, and any other context starts the activity without one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            (Activity) context,
                            intent,
                            requestCode,
                            lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
