package com.quaronia.live.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityStartResult;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Sets activity_edit_fragment_container as the content and runs initViews once its views exist.
 */
public final class PhotoEditActivity_
        extends PhotoEditActivity
        implements ViewFinder, ViewChangedListener {

    private final ViewInjector viewChangeNotifier =
            new ViewInjector();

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
        public final ActivityStartResult startForResult(int requestCode) {
            // A fragment is preferred, then an Activity context; any other Context can only start
            // the activity without a request code.
            if (fragment != null) {
                fragment.startActivityForResult(intent, -1);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, -1, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new ActivityStartResult(context);
        }
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The activity's notifier is current while super.onCreate runs, so listeners registered
        // during it attach to this activity; the previous notifier is restored afterwards.
        ViewInjector injector = ViewInjector.replaceNotifier(viewChangeNotifier);
        ViewInjector.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        ViewInjector.replaceNotifier(injector);
        // This goes through the override below, which triggers onViewChanged and then initViews.
        setContentView(R.layout.activity_edit_fragment_container);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call runs initViews again against the new views.
        viewChangeNotifier.notifyViewChanged((ViewFinder) this);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        initViews();
    }

}
