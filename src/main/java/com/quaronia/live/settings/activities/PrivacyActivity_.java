/*
 * Subclass of PrivacyActivity that reads the source extra and binds the privacy screen at runtime.
 * onCreate reads extras, runs the parent with this activity's notifier installed, restores it and
 * sets the layout, which fires onViewChanged. Five option check boxes all report clicks to the one
 * onPrivacyOptionClick handler, which receives the clicked view. The blacklist row opens the
 * blacklist screen, and setupViews runs after all bindings.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.setting_privacy)
public final class PrivacyActivity_
        extends PrivacyActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key for the source extra; setSource writes the same literal.
     */
    public final static String SOURCE_EXTRA = "source";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final OnViewChangedNotifier previousInjector = (OnViewChangedNotifier.replaceNotifier(viewHelper));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so source is set while the parent initialises.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_setting_privacy);
    }

    @Override
    public final <T extends View>T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public static PrivacyActivity_.PrivacyIntentBuilder intent(Context context) {
        return new PrivacyActivity_.PrivacyIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        blacklistLayout = ((RelativeLayout) finder.internalFindViewById(R.id.layout_setting_blacklist));
        // Lookups return null when the layout lacks an id, and each listener is attached only to a
        // view that was found. chatToMeGuideImage is bound but gets no listener here.
        allowContactsCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_allow_add_me_from_contacts));
        allowChatCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_allow_chat));
        allowAtCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_allow_at));
        allowFriendsDynamicCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_allow_friends_dynamic));
        privateCheckBox = ((CheckBox) finder.internalFindViewById(R.id.checkbox_setting_private));
        chatToMeGuideImage = ((ImageView) finder.internalFindViewById(R.id.iv_chat_to_me_guide));

        if (allowContactsCheckBox != null) {
            // Click listeners fire only on taps, not when code calls setChecked, so setupViews can
            // set initial states without reaching onPrivacyOptionClick.
            allowContactsCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // All five boxes share this handler, and the passed view is the only thing
                    // that tells them apart.
                    onPrivacyOptionClick(view);
                }
            });
        }
        if (allowChatCheckBox != null) {
            allowChatCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onPrivacyOptionClick(view);
                }
            });
        }
        if (allowAtCheckBox != null) {
            allowAtCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onPrivacyOptionClick(view);
                }
            });
        }
        if (allowFriendsDynamicCheckBox != null) {
            allowFriendsDynamicCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onPrivacyOptionClick(view);
                }
            });
        }
        if (privateCheckBox != null) {
            privateCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onPrivacyOptionClick(view);
                }
            });
        }
        if (blacklistLayout != null) {
            blacklistLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PrivacyActivity activity = PrivacyActivity_.this;
                    // Starts the blacklist screen with the intent from its builder, with no extras
                    // and no result requested.
                    activity.startActivity(BlackListActivity_.intent(activity).get());
                }
            });
        }
        // Runs last, so setupViews can use every field bound above.
        setupViews();
    }

    private void readExtras() {
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            // With no extras or no key, source keeps its current value.
            if (args.containsKey(SOURCE_EXTRA)) source = args.getString(SOURCE_EXTRA);
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps source in step with each newly set intent.
        readExtras();
    }

    public static final class PrivacyIntentBuilder extends ActivityIntentBuilder<PrivacyIntentBuilder> {

        private Fragment fragment;

        public PrivacyIntentBuilder(Context context) {
            super(context, PrivacyActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A held fragment launches first, then an Activity context with result delivery,
            // otherwise a plain start that drops the request code.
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

        public final PrivacyIntentBuilder setSource(String source) {
            return super.extra("source", (source));
        }
    }
}
