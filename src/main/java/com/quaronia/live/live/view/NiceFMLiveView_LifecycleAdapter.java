/*
 * Forwards androidx Lifecycle events to the matching annotated methods of one NiceFMLiveView.
 * ON_CREATE, ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY each call one method; any other event,
 * and the onAny pass, does nothing.
 */
package com.quaronia.live.live.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NiceFMLiveView_LifecycleAdapter implements GeneratedAdapter {
  final NiceFMLiveView liveView;

  NiceFMLiveView_LifecycleAdapter(NiceFMLiveView liveView) {
    this.liveView = liveView;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }

    if (event == Lifecycle.Event.ON_CREATE) {
      // With a MethodCallsLogger present, approveCall lets each method run at most once per event
      // dispatch; with no logger, the call always goes through.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        liveView.onCreate();
        return;
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        liveView.onResume();
        return;
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        liveView.onPause();
        return;
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        liveView.onStop();
        return;
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        liveView.onDestroy();
        return;
      }
      return;
    }
  }
}
