// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry here serves.
// There is no Xiaomi push service in this build: nothing registers (so no push id) and nothing is
// delivered; the callbacks run only when something calls them.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the Xiaomi push service sends to this receiver, and there is none here.
    }

    public void onReceivePassThroughMessage(Context context, PushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, PushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, PushMessage message) {
    }

    public void onCommandResult(Context context, PushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, PushCommandMessage message) {
    }
}
