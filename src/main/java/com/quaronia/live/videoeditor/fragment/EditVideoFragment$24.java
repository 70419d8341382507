/*
 * Task that adds the captured sticker to the sticker panel. It skips the add once the fragment's
 * destroyed flag is set, so a late run leaves the panel alone.
 */
package com.quaronia.live.videoeditor.fragment;

import com.quaronia.live.data.enumerable.Sticker;

import unnamed.Task;

final class EditVideoFragment$24 implements Task {
    final EditVideoFragment this$0;
    final Sticker val$sticker;

    EditVideoFragment$24(EditVideoFragment editVideoFragment, Sticker sticker) {
        this.this$0 = editVideoFragment;
        this.val$sticker = sticker;
    }

    @Override
    public final void run() {
        if (!this.this$0.destroyed) {
            this.this$0.stickerPanel.addSticker(this.val$sticker);
        }
    }
}
