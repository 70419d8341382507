// Stand-in for ByteDance AlphaPlayer (IPlayerController), which no registry here serves. Written from this app's
// callers (live/gift/view/AlphaVideoView). It decodes no video: a started source plays as a zero-length clip.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

/** Plays alpha videos into a view it attaches to a container. */
public interface IPlayerController {
    void setPlayerAction(IPlayerAction playerAction);

    void attachAlphaView(ViewGroup parentView);

    void detachAlphaView(ViewGroup parentView);

    void startWithDataSource(DataSource dataSource);

    /** Stops playing and frees the player; the controller is not used again. */
    void release();
}
