/*
 * Handles the result of loading a sticker into a StickerCustomEditView. On success it adds the
 * view to the fragment's stickerViews and installs a delete controller that removes the view from
 * both the drag layout and that list. On failure it shows a short toast and removes the view from
 * the drag layout only.
 */
package com.quaronia.live.videoeditor.fragment;

import android.widget.Toast;
import com.quaronia.live.R;
import com.quaronia.live.views.StickerCustomEditView;
import com.quaronia.ui.RotateScaleLayout;

import unnamed.ToastUtils2;

final class EditVideoFragment$10 implements StickerCustomEditView.StickerLoadCallback {
    final EditVideoFragment this$0;
    final StickerCustomEditView val$v;

    EditVideoFragment$10(EditVideoFragment editVideoFragment, StickerCustomEditView stickerCustomEditView) {
        this.this$0 = editVideoFragment;
        this.val$v = stickerCustomEditView;
    }

    @Override
    public final void onStickerLoaded() {
        this.val$v.setRotateScaleLayoutController(new RotateScaleLayout.Controller() {
            @Override
            public final void onDeleteClick() {
                EditVideoFragment$10.this.this$0.dragLayout.removeDragView(EditVideoFragment$10.this.val$v);
                EditVideoFragment$10.this.this$0.stickerViews.remove(EditVideoFragment$10.this.val$v);
            }
        });
        // The view joins stickerViews only after its delete controller is set.
        this.this$0.stickerViews.add(this.val$v);
    }

    @Override
    public final void onStickerLoadFailed() {
        ToastUtils2.makeText(this.this$0.getActivity(), this.this$0.getString(R.string.error_msg_load_sticker_fail), Toast.LENGTH_SHORT).show();
        // A failed view was never added to stickerViews, so only the drag layout needs clearing.
        this.this$0.dragLayout.removeDragView(this.val$v);
    }
}
