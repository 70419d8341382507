/*
 * Forwards this fragment's start, stop, view-destroy and destroy callbacks to an optional
 * LifecycleListener, each after the superclass has run; with no listener set, only the framework
 * work and the start and destroy log lines happen.
 */
package com.quaronia.live.utils.guide.lifecycle;

import androidx.fragment.app.Fragment;

import unnamed.LifecycleListener;
import unnamed.Logger;

public class ListenerFragment extends Fragment {

  public LifecycleListener lifecycleListener;

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.debug("onDestroy: ");
    if (lifecycleListener != null) {
      lifecycleListener.onDestroy();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (lifecycleListener != null) {
      lifecycleListener.onDestroyView();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Logger.debug("onStart: ");
    if (lifecycleListener != null) {
      lifecycleListener.onStart();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (lifecycleListener != null) {
      lifecycleListener.onStop();
    }
  }

  /**
   * Replaces any earlier listener; passing null stops forwarding from the next callback on.
   */
  public void setLifecycleListener(LifecycleListener lifecycleListener) {
    this.lifecycleListener = lifecycleListener;
  }
}
