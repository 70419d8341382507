/*
 * Error listener for the player that reports every error as unhandled by returning false, whatever
 * the two codes are, and takes no other action.
 */
package com.quaronia.live.videoeditor.fragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class EditVideoFragment$7 implements IMediaPlayer.OnErrorListener {
    final EditVideoFragment this$0;

    EditVideoFragment$7(EditVideoFragment editVideoFragment) {
        this.this$0 = editVideoFragment;
    }

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        String tag = EditVideoFragment.TAG;
        new StringBuilder("[onError] i = ").append(i).append(";\ti1 = ").append(i2);
        return false;
    }
}
