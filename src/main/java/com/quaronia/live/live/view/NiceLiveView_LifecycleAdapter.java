/*
 * Forwards lifecycle events to NiceLiveView: resume, pause, stop and destroy each call the view's
 * matching method, and stop also passes the owner along. Calls made with onAny set to true do
 * nothing. When a MethodCallsLogger is given, each method runs only if approveCall allows it,
 * which stops the same method from running twice for one event. Any other event is ignored.
 */
package com.quaronia.live.live.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NiceLiveView_LifecycleAdapter implements GeneratedAdapter {
    public final NiceLiveView view;

    public NiceLiveView_LifecycleAdapter(NiceLiveView view) {
        this.view = view;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger, every matching event calls its method directly.
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }

        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.view.onResume();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("onPause", 1)) {
                    this.view.onPause();
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onStop", 1)) {
                    this.view.onStop(owner);
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.view.onDestroy();
            }
        }

    }
}
