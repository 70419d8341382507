/*
 * Subclass of the visitor screen that inflates its layout and, once views exist, fits the status
 * bar, stores a weak self-reference in the shared instance field, registers for EventBus events
 * and shows the visitor fragment. onCreate swaps this object's notifier in around super.onCreate
 * so that the notification sent by setContentView reaches onViewChanged. A welcome analytics event
 * saying whether a current user id exists is sent from a worker thread, while the fragment
 * transaction runs on the UI thread. A nested builder creates intents for this screen.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.login.fragments.LoginWithVisitorFragment;
import com.quaronia.ui.activity.RequirePermissions;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.CrashReporter;
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import org.androidannotations.api.view.HasViews;
import unnamed.AppVersionUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.WorkerPool;

@RequirePermissions(value = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
public final class LoginWithVisitorActivity_ extends LoginWithVisitorActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Keeps the active notifier so it can be restored once super.onCreate returns;
        // registration on the next line attaches to this activity's notifier.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // setContentView triggers onViewChanged, so all the setup below runs only after the layout
        // is inflated.
        setContentView(R.layout.activity_visitor_page);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VisitorIntentBuilder intent(Context context) {
        return new VisitorIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        AppVersionUtils.fitStatusBar(findViewById(R.id.fragment));
        AppVersionUtils.setStatusBarColor(this, getResources().getColor(R.color.brand_color));
        // A weak reference lets other code reach this screen without keeping it alive after it is
        // destroyed.
        instance = new WeakReference<>(this);
        DialogHelper.Builder.setup();
        setCurrentPage("LoginWithVisitorActivity", false);
        // Guards against registering twice, since EventBus throws when the same subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            // A finishing activity gets neither the fragment nor the welcome event.
            if (!isFinishing()) {
                LoginWithVisitorFragment fragment = LoginWithVisitorFragment.newInstance(new Bundle());
                WorkerPool.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // Stays 0 when the current-user lookup throws, so Has_ID is "No" in that
                        // case as well as when the uid itself is 0.
                        long userId = 0;
                        try {
                            userId = Me.getCurrentUser().uid;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String hasId = userId != 0 ? "Yes" : "No";
                        Map<String, String> params = new HashMap<>();
                        params.put("Has_ID", hasId);
                        params.put("Version", "v1");
                        NiceLogAgent.onActionEvent(LoginWithVisitorActivity_.this, "APP_Welcome_Entered", params);
                    }
                });
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                // 0 is FragmentTransaction.TRANSIT_NONE, so the fragment appears without a
                // transition animation.
                beginTransaction.setTransition(0);
                beginTransaction.replace(R.id.fragment, fragment);
                // Allows the commit even after the activity state has been saved, at the cost of
                // the change not being restored with that state.
                beginTransaction.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the transaction is reported and logged, and the screen
            // stays open without the fragment.
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }

    public static final class VisitorIntentBuilder extends ActivityIntentBuilder<VisitorIntentBuilder> {
        private Fragment fragment_;

        @Override
        public final PostActivityStarter startForResult(int i) {
            // Same dispatch as the other builders: fragment first, then an Activity context for a
            // result, otherwise a plain start with no result.
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public VisitorIntentBuilder(Context context) {
            super(context, LoginWithVisitorActivity_.class);
        }
    }
}
