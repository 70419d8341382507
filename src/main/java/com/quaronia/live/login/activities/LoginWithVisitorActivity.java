/*
 * Visitor landing screen that asks for location, storage and phone-state permissions on create and
 * passes a tapped platform name to startLogin. The progress dialog is hidden on every resume and
 * whenever a WeChat-login-failed event arrives on the main thread. EventBus registration happens
 * in the subclass's onViewChanged, while this class unregisters in onDestroy.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.helpers.events.WXLoginFailedEvent;
import com.quaronia.ui.activity.RequirePermissions;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

@RequirePermissions(value = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
@EActivity
public class LoginWithVisitorActivity extends BaseLoginActivity {
    public static WeakReference<Activity> instance = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFormat(-2);
        getWindow().setBackgroundDrawableResource(R.color.brand_color);
        requestPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXLoginFailedEvent wXLoginFailedEvent) {
        // Removes the event from the sticky store so it is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(wXLoginFailedEvent);
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The check is needed because registration only happens once views are bound, which
            // may not have occurred; any error is just logged.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A null or empty platform does nothing; each non-empty name starts a login, and only "weixin"
    // also sends a Login_Tapped analytics event.
    public void onClick(String platform) {
        if (!TextUtils.isEmpty(platform)) {
            startLogin(platform);
            if (!platform.equals("weixin")) {
                return;
            }
            try {
                Map<String, String> params = new HashMap<>();
                params.put("Version", "v1");
                params.put("Function_Tapped", "Weixin");
                params.put("From", "Register");
                NiceLogAgent.onActionEvent(this, "Login_Tapped", params);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
