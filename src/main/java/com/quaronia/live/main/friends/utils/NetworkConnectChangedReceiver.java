/*
 * For each broadcast it receives, it checks current network availability, logs the result and
 * posts a NetworkChangeEvent on the default EventBus, so subscribers learn the new state.
 */
package com.quaronia.live.main.friends.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronia.live.main.friends.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.NetworkUtils;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Availability is queried again here; the intent's extras are not read.
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        Logger.log("NetworkConnectChanged", "onReceive: 当前网络 " + connected);
        EventBus.getDefault().post(new NetworkChangeEvent(connected));
    }
}
