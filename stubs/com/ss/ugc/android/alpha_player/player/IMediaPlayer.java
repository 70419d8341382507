// Stand-in for ByteDance AlphaPlayer (IMediaPlayer), which no registry here serves. Written from this app's
// callers (live/gift/view/AlphaVideoView). It decodes no video: a started source plays as a zero-length clip.
package com.ss.ugc.android.alpha_player.player;

/** The media player a controller plays through. */
public interface IMediaPlayer {
    String getPlayerType();
}
