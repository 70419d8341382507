// Stand-in for ByteDance AlphaPlayer (DefaultSystemPlayer), which no registry here serves. Written from this app's
// callers (live/gift/view/AlphaVideoView). It decodes no video: a started source plays as a zero-length clip.
package com.ss.ugc.android.alpha_player.player;

/** The player on the system MediaPlayer. */
public class DefaultSystemPlayer implements IMediaPlayer {
    @Override
    public String getPlayerType() {
        return "DefaultSystemPlayer";
    }
}
