/*
 * Tracks whether a headset is plugged in, using an inner broadcast receiver that reads the integer
 * state extra of each intent it gets. A state of 0 clears plugged and a state of 1 sets it, and
 * each posts a HeadsetInsertEvent on the default EventBus. Intents without the extra, or with any
 * other value, change nothing. The context is held weakly, and the class itself registers no
 * receiver.
 */
package com.quaronia.live.live.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronia.live.live.event.HeadsetInsertEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class HeadsetManager {

    public WeakReference<Context> contextRef;

    public boolean plugged;

    public HeadsetPlugReceiver plugReceiver;

    public HeadsetManager(Context c) {
        contextRef = new WeakReference<>(c);
    }

    public final class HeadsetPlugReceiver extends BroadcastReceiver {

        /**
         * Created through an instance of HeadsetManager (manager.new HeadsetPlugReceiver()), so the
         * receiver updates that manager's plugged flag.
         */
        public HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Checking hasExtra first keeps getIntExtra's default of 0 from being read as an
            // unplug for intents that lack the extra.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    plugged = false;
                    EventBus.getDefault().post(new HeadsetInsertEvent(false));
                }
                else if (intent.getIntExtra("state", 0) == 1) {
                    plugged = true;
                    EventBus.getDefault().post(new HeadsetInsertEvent(true));
                }
            }
        }
    }
}
