/*
 * A contract for a live room view: it exposes its root view and audience link holder, binds a Live
 * with exit and orientation flags, and observes lifecycle events.
 */
package com.quaronia.live.live.view;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.quaronia.live.live.data.Live;

public interface INiceLiveView extends DefaultLifecycleObserver {
    View getView();
    void refreshView();
    ALinkAudienceHolderView getAudienceLinkHolderView();
    void bindLive(Live live, boolean needExit, boolean isPortrait);
    Live getLiveData();
    void onDestroy();
    void onPause();
}
