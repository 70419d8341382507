/*
 * Binds the views and click handlers of SetUserInformationActivity and offers intent builders that
 * start this subclass. onCreate makes this instance's notifier the current one, registers the
 * activity on it, runs the parent's onCreate and then restores the previous notifier. Only after
 * that does it set the layout. Each setContentView override calls notifyViewChanged, which runs
 * onViewChanged. onViewChanged fills the view fields, attaches click listeners and finally calls
 * initViews. Registration has to come before the first setContentView, or onViewChanged never runs
 * and every bound field stays null.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.views.avatars.Avatar28View;
import com.quaronia.live.views.profile.EditHeaderAvatarView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(2131821158)
public final class SetUserInformationActivity_ extends SetUserInformationActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier notifier;

    /**
     * Each instance gets its own notifier, so listeners registered by one activity are never
     * notified for another.
     */
    public SetUserInformationActivity_() {
        this.notifier = new OnViewChangedNotifier();
    }

    /**
     * Returns a builder whose intent targets this subclass, so the view binding here runs when the
     * screen opens.
     */
    public static IntentBuilder intent(final Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(final Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * The notifier is swapped in only around super.onCreate and restored before setContentView.
     * Listeners registered during that window go to this.notifier, which is the one setContentView
     * notifies.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        final OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.registerNotifier(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Setting the layout triggers notifyViewChanged, so by the end of onCreate every field
        // below is bound and initViews has run.
        this.setContentView(2131558503);
    }

    /**
     * The bundle is ignored. The only effect is registering this activity on whichever notifier is
     * current, which onCreate arranges to be this.notifier.
     */
    public final void registerNotifier(final Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Lets the notifier look views up through the activity. findViewById returns null for an id
     * not present in the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(final int n) {
        return this.findViewById(n);
    }

    /**
     * Fields are assigned first and initViews is called last, so initViews can rely on the fields.
     * A field may still be null if the layout lacks that id, which is why each listener is
     * attached only behind a null check.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        this.avatarView = (Avatar28View) hasViews.internalFindViewById(2131361956);
        this.genderText = (TextView) hasViews.internalFindViewById(2131362519);
        this.locationText = (TextView) hasViews.internalFindViewById(2131363668);
        this.descriptionText = (TextView) hasViews.internalFindViewById(2131362758);
        this.nameText = (TextView) hasViews.internalFindViewById(2131363544);
        this.avatarLayout = (RelativeLayout) hasViews.internalFindViewById(2131361962);
        this.genderLayout = (RelativeLayout) hasViews.internalFindViewById(2131362520);
        this.locationLayout = (RelativeLayout) hasViews.internalFindViewById(2131363669);
        this.descriptionLayout = (RelativeLayout) hasViews.internalFindViewById(2131362759);
        this.anchorLayout = (RelativeLayout) hasViews.internalFindViewById(2131362259);
        this.verifyStatusText = (TextView) hasViews.internalFindViewById(2131363208);
        this.verifyRealNameLayout = (RelativeLayout) hasViews.internalFindViewById(2131363207);
        this.headerAvatarView = (EditHeaderAvatarView) hasViews.internalFindViewById(2131362573);
        this.defaultAvatarHint = (TextView) hasViews.internalFindViewById(2131364352);
        this.completeNameHint = (TextView) hasViews.internalFindViewById(2131364597);
        this.genderHint = (TextView) hasViews.internalFindViewById(2131364480);
        this.locationHint = (TextView) hasViews.internalFindViewById(2131364665);
        // This view is not kept in a field; it is looked up only to receive the username click
        // handler.
        final View viewById = hasViews.internalFindViewById(2131363524);
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SetUserInformationActivity_.this.onUsernameClick();
                }
            });
        }
        if (this.avatarLayout != null) {
            this.avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SetUserInformationActivity_.this.onAvatarClick();
                }
            });
        }
        if (this.genderLayout != null) {
            this.genderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SetUserInformationActivity_.this.onGenderClick();
                }
            });
        }
        if (this.verifyRealNameLayout != null) {
            this.verifyRealNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SetUserInformationActivity_.this.onRealNameClick();
                }
            });
        }
        if (this.descriptionLayout != null) {
            this.descriptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SetUserInformationActivity_.this.onDescriptionClick();
                }
            });
        }
        if (this.locationLayout != null) {
            this.locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    SetUserInformationActivity_.this.onLocationClick();
                }
            });
        }
        // Runs after all fields and listeners are in place; moving it above the lookups would let
        // it see null views.
        this.initViews();
    }

    /**
     * All three setContentView variants notify after the parent has installed the view, so lookups
     * in onViewChanged see the new hierarchy.
     */
    @Override
    public void setContentView(final int n) {
        super.setContentView(n);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    /**
     * Carries an optional fragment so that startForResult can route the result to it rather than
     * to the host activity.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {
        public Fragment fragment;

        /**
         * The context comes from the fragment's host activity, while the fragment itself is kept
         * for startForResult.
         */
        public IntentBuilder(final Fragment fragment) {
            super(fragment.getActivity(), SetUserInformationActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(final Context context) {
            super(context, SetUserInformationActivity_.class);
        }

        /**
         * A fragment receives the result in its own onActivityResult. An Activity context uses
         * ActivityCompat with the last options set on the builder. Any other context starts the
         * activity without a request code, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(final int n) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, n);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, n, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
