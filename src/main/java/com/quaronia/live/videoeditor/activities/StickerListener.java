/*
 * Passes events from the sticker pack dialog to the video edit activity: a chosen sticker is added
 * to the edit view, and closing the dialog shows the edit controls again. It reaches the view
 * binding through the activity's static accessor.
 */
package com.quaronia.live.videoeditor.activities;

import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.videoeditor.views.dialog.StickerPackDialog;

import org.jetbrains.annotations.NotNull;

public final class StickerListener implements StickerPackDialog.StickerSelectListener {
    public final VideoEditActivity activity;

    public StickerListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected( @NotNull StickerEntity item) {
        VideoEditActivity.access$getBinding(activity).editView.addSticker(item);
    }

    @Override
    public void onDismissed() {
        // Undoes the hiding of controls that the editor applies while a dialog is open.
        VideoEditActivity.access$getBinding(activity).editView.setControlsHidden(false);
    }
}
