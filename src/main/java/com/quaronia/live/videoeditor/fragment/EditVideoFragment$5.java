/*
 * Prepared listener for the player. Once the player is ready, the audio controller is muted and
 * then started, so it plays without sound.
 */
package com.quaronia.live.videoeditor.fragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class EditVideoFragment$5 implements IMediaPlayer.OnPreparedListener {
    final EditVideoFragment this$0;

    EditVideoFragment$5(EditVideoFragment editVideoFragment) {
        this.this$0 = editVideoFragment;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        this.this$0.audioController.setMuted(true);
        this.this$0.audioController.play();
    }
}
