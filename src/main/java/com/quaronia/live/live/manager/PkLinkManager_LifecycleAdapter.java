/*
 * Passes lifecycle events from a LifecycleOwner to one PkLinkManager, acting only on ON_DESTROY,
 * which calls onDestory. Calls flagged onAny return at once. When a MethodCallsLogger is supplied,
 * its approveCall must allow the call first.
 */
package com.quaronia.live.live.manager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PkLinkManager_LifecycleAdapter implements GeneratedAdapter {

    public final PkLinkManager mReceiver;

    public PkLinkManager_LifecycleAdapter(PkLinkManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestory", 1)) {
                mReceiver.onDestory();
            }
        }
    }
}
