/*
 * Adds an intent builder and view binding to PhotoEditActivity. onCreate registers this activity
 * with a private notifier while the parent's onCreate runs, then sets the container layout.
 * setContentView fires the notifier, so onViewChanged calls initViews once the views exist.
 * IntentBuilder can start the activity from a fragment, an activity or a plain context.
 */
package com.quaronia.live.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditActivity_
        extends PhotoEditActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier =
            new OnViewChangedNotifier();

    public static PhotoEditActivity_.IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<PhotoEditActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PhotoEditActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Registration comes before super.onCreate and the old notifier is restored after it, so
        // registrations made while the parent is created go into this activity's notifier.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injector);
        setContentView(R.layout.activity_edit_fragment_container);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call fires the notifier again, so initViews runs again for each new
        // layout.
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        initViews();
    }

}
