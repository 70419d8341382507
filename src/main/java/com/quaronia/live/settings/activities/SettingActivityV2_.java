/*
 * Binds the settings screen's views and click handlers onto SettingActivityV2 and supplies an
 * IntentBuilder for launching it. During onCreate a static OnViewChangedNotifier is temporarily
 * replaced by this instance's own injectHelper, so this activity registers as a view-changed
 * listener on that helper. setContentView then inflates the layout and fires the helper, which
 * runs onViewChanged. onViewChanged looks up every view field by id, attaches the click handlers,
 * refreshes bind info and registers the activity on the default EventBus. The base class's
 * onCreate therefore runs before any view field is bound.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.PraisedActivity_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.PostActivityStarter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ContextCallback;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.Logger;
import unnamed.Router;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.setting)
public final class SettingActivityV2_ extends SettingActivityV2 implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered while onCreate runs; the setContentView override fires it
     * directly, so each later setContentView call reaches onViewChanged again.
     */
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Our injector is active only while the base class is created, then the previous one is restored
        OnViewChangedNotifier injectHelper2 = OnViewChangedNotifier.replaceNotifier(injectHelper);
        // Registration goes to whichever notifier is installed at this moment, which is
        // injectHelper, so only this instance's own helper learns of the listener.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injectHelper2);
        // Called after super.onCreate and after the previous notifier is restored, so base-class
        // code in onCreate cannot see the bound view fields yet; onViewChanged runs from inside
        // this call.
        setContentView(R.layout.activity_setting_v2);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // T is inferred from the caller's assignment, so a view whose type differs from the
        // field's declared type fails with ClassCastException at the cast in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets the lookups in onViewChanged find the freshly
        // inflated views; every call rebinds all fields and handlers.
        injectHelper.notifyViewChanged((HasViews) this);
    }

    public static SettingActivityV2_.IntentBuilder intent(Context context) {
        return new SettingActivityV2_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // A field stays null when the current layout lacks that id, which is why each handler
        // below is attached only behind a null check.
        this.accountLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_setting_account);
        this.accountText = (TextView) viewFinder.internalFindViewById(R.id.txt_setting_account);
        this.accountDescText = (TextView) viewFinder.internalFindViewById(R.id.txt_setting_account_desc);
        this.privateLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_setting_private);
        this.privateText = (TextView) viewFinder.internalFindViewById(R.id.txt_setting_private);
        this.noticeLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_setting_notice);
        this.noticeText = (TextView) viewFinder.internalFindViewById(R.id.txt_setting_notice);
        this.commonLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_setting_common);
        this.commonText = (TextView) viewFinder.internalFindViewById(R.id.txt_setting_common);
        this.aboutLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_setting_about);
        this.aboutText = (TextView) viewFinder.internalFindViewById(R.id.txt_setting_about);
        this.feedbackLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_setting_feedback);
        this.feedbackText = (TextView) viewFinder.internalFindViewById(R.id.txt_setting_feedback);
        this.logoutButton = (Button) viewFinder.internalFindViewById(R.id.btn_setting_logout);
        this.praisedLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_setting_praised);
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Logger.debug("SettingActivity", "click btnFeedback");
                    // Feedback and account taps go through Router with a URI and this activity as
                    // the callback context, rather than starting an activity class directly as the
                    // other rows do.
                    Router.routeUri(Uri.parse("http://www.app.example/feedback"), new ContextCallback(SettingActivityV2_.this));
                }
            } );
        }
        if (logoutButton != null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingActivityV2_.this.clickLogout();
                }
            } );
        }
        if (aboutLayout != null) {
            aboutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingActivityV2_.this.startActivity(AboutNiceActivityV2_.intent(SettingActivityV2_.this).get());
                }
            } );
        }
        if (noticeLayout != null) {
            noticeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingActivityV2_.this.startActivity(SetPushConfigActivity_.intent(SettingActivityV2_.this).get());
                }
            } );
        }
        if (praisedLayout != null) {
            praisedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The tap is logged before navigation starts, so it is recorded even if
                    // starting the activity fails.
                    SettingActivityV2_.this.logSettingTapped("photo_liked");
                    SettingActivityV2_.this.startActivity(PraisedActivity_.intent(SettingActivityV2_.this).get());
                }
            } );
        }
        if (accountLayout != null) {
            accountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Router.routeUri(Uri.parse("http://www.app.example/account"), new ContextCallback(SettingActivityV2_.this));
                }
            } );
        }
        if (privateLayout != null) {
            privateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingActivityV2_.this.startActivity(PrivacyActivity_.intent(SettingActivityV2_.this).get());
                }
            } );
        }
        if (commonLayout != null) {
            commonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SettingActivityV2_.this.startActivity(GeneralSettingActivity_.intent(SettingActivityV2_.this).get());
                }
            } );
        }
        // Runs only after all the view fields above have been looked up and their handlers
        // attached.
        refreshBindInfo();
        // onViewChanged can run again on a later setContentView, and EventBus throws if the same
        // subscriber is registered twice, so registration is skipped when it already happened.
        if (!EventBus.getDefault().isRegistered((Object) this)) {
            EventBus.getDefault().register((Object) this);
        }
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<SettingActivityV2_.IntentBuilder> {
        /**
         * When non-null, startForResult launches through this fragment so the result is delivered
         * to it instead of to the context.
         */
        private androidx.fragment.app.Fragment fragment;
        public IntentBuilder(Context context) {
            super(context, SettingActivityV2_.class);
        }

        /**
         * requestCode is passed on. A non-Activity context uses plain startActivity and drops
         * lastOptions.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            // Returned in every branch, wrapping the context the builder was created with.
            return new PostActivityStarter(context);
        }
    }
}
