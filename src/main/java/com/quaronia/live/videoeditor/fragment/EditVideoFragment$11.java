/*
 * Click handler that deletes a tag view from the editing canvas. If the view is a TagEditView
 * whose current tag has a music-type brand, it first stops audio, clears the chosen music and
 * time, and restores the original-sound entrance image and mask. It also marks the original-sound
 * item selected in the music panel. Every deleted view is then removed from the drag layout and
 * from tagViews.
 */
package com.quaronia.live.videoeditor.fragment;

import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView;
import com.quaronia.live.views.TagEditView;

final class EditVideoFragment$11 implements View.OnClickListener {
    final EditVideoFragment this$0;
    final View val$delView;

    EditVideoFragment$11(EditVideoFragment editVideoFragment, View view) {
        this.this$0 = editVideoFragment;
        this.val$delView = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.val$delView instanceof TagEditView && ((TagEditView) this.val$delView).getCurrentOperateTag().brand.type == Brand.PoiType.MUSIC) {
            this.this$0.audioController.stop();
            this.this$0.operationState.setTime(-1L);
            this.this$0.operationState.setMusic(null);
            // The entrance image is taken from the operation state's iconFile, so it reverts to
            // that file's picture.
            this.this$0.editMainPanel.setOriginalSoundEntranceImg(this.this$0.operationState.iconFile.toString());
            this.this$0.editMainPanel.setOriginalSoundMaskVisibility(View.VISIBLE);
            VideoEditMusicPanelView musicPanel = this.this$0.musicPanel;
            // When the panel's adapter is null, the list selection is left unchanged while the
            // rest of the reset still applies.
            if (musicPanel.adapter != null) {
                musicPanel.adapter.originalSoundItemSelected();
            }
        }
        this.this$0.dragLayout.removeDragView(this.val$delView);
        this.this$0.tagViews.remove(this.val$delView);
    }
}
