/*
 * Dispatches lifecycle events to an AbsLikeFactory, forwarding only ON_STOP to its onStop; ON_ANY
 * calls return at once. When a MethodCallsLogger is given, the call goes ahead only if the logger
 * approves it, which keeps a single dispatch from invoking onStop twice.
 */
package com.quaronia.live.live.view.like;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AbsLikeFactory_LifecycleAdapter implements GeneratedAdapter {

    public final AbsLikeFactory mReceiver;

    public AbsLikeFactory_LifecycleAdapter(AbsLikeFactory receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
        }
    }
}
