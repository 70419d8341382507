/*
 * Ties ChangeDescriptionActivity to the AndroidAnnotations runtime. It copies the description, cid
 * and sid intent extras into the parent's fields and then sets the layout. Once content is set, it
 * binds the input view and calls initViews. It also offers an intent builder that starts the
 * screen from a Context or a Fragment, optionally for a result.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.text_modify_description_title)
public final class ChangeDescriptionActivity_ extends ChangeDescriptionActivity implements HasViews, OnViewChangedListener {
    /**
     * These keys are the names read in injectExtras_; DESCRIPTION_EXTRA has the same value as the
     * result key the parent uses when saving.
     */
    public static final String CID_EXTRA = "cid";

    public static final String SID_EXTRA = "sid";

    public static final String DESCRIPTION_EXTRA = "description";

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers this object on whichever notifier is current, which onCreate has just swapped to
     * onViewChangedNotifier_, then reads extras so the fields are set before super.onCreate runs.
     */
    public final void registerListenerAndInject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each field changes only when its key is present, so with no extras cid stays 0, sid 0 and
     * description null, or they keep earlier values when called again from setIntent.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(DESCRIPTION_EXTRA)) {
                description = extras_.getString(DESCRIPTION_EXTRA);
            }
            if (extras_.containsKey("cid")) {
                cid = extras_.getLong("cid");
            }
            if (extras_.containsKey(SID_EXTRA)) {
                sid = extras_.getInt(SID_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier around super.onCreate makes registrations during
        // creation attach to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListenerAndInject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged through the overrides below, so initViews
        // sees the injected extras.
        setContentView(R.layout.activity_change_description);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras keeps the fields in step with a new intent; the views are not
        // refreshed here, so the input keeps its text.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView form notifies listeners, so view binding follows whichever form is
        // used.
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView call, so initViews reruns and resets the input to
        // description each time.
        descriptionInput = (EditText) hasViews.internalFindViewById(R.id.sign_change_input);
        initViews();
    }

    public static ChangeDescriptionActivity_.IntentBuilder intent(Context context) {
        return new ChangeDescriptionActivity_.IntentBuilder(context);
    }

    public static ChangeDescriptionActivity_.IntentBuilder intent(Fragment fragment) {
        return new ChangeDescriptionActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ChangeDescriptionActivity_.IntentBuilder> {
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, ChangeDescriptionActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChangeDescriptionActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder starts through the fragment so the result returns to it;
            // otherwise an Activity context starts for a result with any stored options, and any
            // other context just starts the activity with no result.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Both setters are equivalent and store the value under DESCRIPTION_EXTRA.
         */
        public ChangeDescriptionActivity_.IntentBuilder setDescription(String description) {
            return super.extra(DESCRIPTION_EXTRA, description);
        }

        public ChangeDescriptionActivity_.IntentBuilder description(String description) {
            return super.extra(DESCRIPTION_EXTRA, description);
        }
    }
}
