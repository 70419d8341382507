package com.quaronia.live.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.quaronia.live.helpers.events.WifiStatusChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the video feed for WIFI_STATE_CHANGED: posts the new wifi state (a
 * WifiManager.WIFI_STATE_* value) as a WifiStatusChangedEvent.
 */
public class WifiConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        EventBus.getDefault().post(new WifiStatusChangedEvent(state));
    }
}
