/*
 * Registers subclasses annotated with BindEventBus on the default EventBus in onStart and
 * unregisters them in onDestroy, so the subscription lasts from the first start until the activity
 * is destroyed.
 */
package com.quaronia.live.base.activity;

import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.utils.eventbus.BindEventBus;

import org.greenrobot.eventbus.EventBus;

public class KtBaseActivity extends BaseActivity {

    @Override
    public void onStart() {
        super.onStart();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            registerEventBus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            unregisterEventBus();
        }
    }

    public final void registerEventBus() {
        // onStart runs on every return to the foreground while unregistering waits for onDestroy,
        // so this check stops a second register call for the same activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
