/*
 * Subclass of ChangeUserNameActivity that fills in its views and its intent extra at runtime
 * through the AndroidAnnotations notifier. onCreate reads the previousName extra before the parent
 * runs, then sets the layout. Setting the layout fires onViewChanged, which looks up the views,
 * attaches the two click handlers and calls setupViews last. The nested builder makes intents that
 * launch this activity.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.modify_nice_name)
public final class ChangeUserNameActivity_
        extends ChangeUserNameActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the previous name; setPreviousName writes the same literal, so the two must
     * match.
     */
    public final static String PREVIOUS_NAME_EXTRA = "previousName";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Makes this activity's notifier the current one and keeps the old one. The registration
        // on the next line goes to whichever notifier is current, so this order matters.
        final OnViewChangedNotifier previousInjector = (OnViewChangedNotifier.replaceNotifier(viewHelper));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so previousName is already set while the parent initialises.
        readExtras();
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations don't land on this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_change_name);
    }

    @Override
    public final <T extends View>T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged only after inflation, so its lookups see the new layout.
        viewHelper.notifyViewChanged(this);
    }

    public static ChangeUserNameActivity_.ChangeUserNameIntentBuilder intent(Context context) {
        return new ChangeUserNameActivity_.ChangeUserNameIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        mainLayout = ((RelativeLayout) finder.internalFindViewById(R.id.main));
        croutonContainer = ((CommonCroutonContainer) finder.internalFindViewById(R.id.common_crouton_container));
        userNameEdit = ((EditText) finder.internalFindViewById(R.id.user_name));
        final View view_ = finder.internalFindViewById(R.id.action_container);

        // A lookup returns null when the layout lacks the id; handlers are attached only to views
        // that exist.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onMainClick();
                }
            });
        }
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onActionClick();
                }
            });
        }
        setupViews();
    }

    private void readExtras() {
        final Bundle args = getIntent().getExtras();
        // With no extras, or no previousName key, the field keeps its current value instead of
        // being cleared.
        if (args != null) {
            if (args.containsKey(PREVIOUS_NAME_EXTRA)) previousName = args.getString(PREVIOUS_NAME_EXTRA);
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps previousName in step with each newly set intent.
        readExtras();
    }

    public static final class ChangeUserNameIntentBuilder extends ActivityIntentBuilder<ChangeUserNameIntentBuilder> {

        private Fragment fragment;

        public ChangeUserNameIntentBuilder(Context context) {
            super(context, ChangeUserNameActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A held fragment launches first. Otherwise an Activity context launches with result
            // delivery and the stored options. Any other context falls back to a plain
            // startActivity, and the request code is dropped.
            if (fragment != null) {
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

        public final ChangeUserNameIntentBuilder setPreviousName(String previousName) {
            return super.extra("previousName", (previousName));
        }
    }
}
