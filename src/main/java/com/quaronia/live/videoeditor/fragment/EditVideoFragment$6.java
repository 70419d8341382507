/*
 * Info listener for the player that handles no info events. It returns false for every what and
 * extra pair, reporting each one as unhandled.
 */
package com.quaronia.live.videoeditor.fragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class EditVideoFragment$6 implements IMediaPlayer.OnInfoListener {
    final EditVideoFragment this$0;

    EditVideoFragment$6(EditVideoFragment editVideoFragment) {
        this.this$0 = editVideoFragment;
    }

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }
}
