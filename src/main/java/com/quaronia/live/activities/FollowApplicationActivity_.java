/*
 * Subclass that carries out what the AndroidAnnotations annotations on FollowApplicationActivity
 * declare: it binds views and builds launch intents. onCreate puts this instance's notifier in
 * place and registers the activity as its listener. It then runs super.onCreate, restores the
 * previous notifier and sets the layout. Every setContentView overload notifies that notifier,
 * which calls onViewChanged. onViewChanged looks up inputField and countView by id and only then
 * calls initViews, so initViews always sees bound fields. The nested builder makes intents aimed
 * at this subclass and starts them from a fragment, an activity or a plain context.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(R.string.follow_application_title)
public final class FollowApplicationActivity_ extends FollowApplicationActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it; the
        // old one is put back after super.onCreate so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView fires onViewChanged
        // and so initViews.
        setContentView(R.layout.activity_follow_application);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is in place so the id lookups in onViewChanged can find the
        // views.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through the HasViews interface.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout, so these fields may be null
        // then.
        inputField = ((EditText) hasViews.internalFindViewById(R.id.input_field));
        countView = ((TextView) hasViews.internalFindViewById(R.id.count));
        // Runs only after both fields are assigned, since initViews uses inputField and countView.
        initViews();
    }

    /**
     * Starting point for launching this screen; the caller adds extras such as uid and follow_uid
     * through the builder.
     */
    public static FollowApplicationActivity_.FollowApplicationIntentBuilder intent(Context context) {
        return new FollowApplicationActivity_.FollowApplicationIntentBuilder(context);
    }

    public static FollowApplicationActivity_.FollowApplicationIntentBuilder intent(Fragment supportFragment) {
        return new FollowApplicationActivity_.FollowApplicationIntentBuilder(supportFragment);
    }

    public static class FollowApplicationIntentBuilder extends ActivityIntentBuilder<FollowApplicationActivity_.FollowApplicationIntentBuilder> {

        /**
         * Set only by the Fragment constructor; null when the builder was made from a Context.
         */
        public Fragment fragment_;

        public FollowApplicationIntentBuilder(Context context) {
            super(context, FollowApplicationActivity_.class);
        }

        public FollowApplicationIntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context for the intent.
            super(fragment.getActivity(), FollowApplicationActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch sends the result to that fragment rather than to its activity.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the request
                    // code is dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
