/*
 * Receives callbacks from the sticker sheet that PhotoEditActivity opens. On dismissal it restores
 * the toolbar and indicator that the activity hid before showing the sheet. A picked sticker is
 * added to whichever page is current.
 */
package com.quaronia.live.editor.activity;

import android.view.View;

import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.editor.adapter.PhotoEditPageAdapter;
import com.quaronia.live.editor.fragment.PhotoEditFragment;
import com.quaronia.live.videoeditor.views.dialog.StickerPackDialog;

import org.jetbrains.annotations.NotNull;

public final class StickerPackListener implements StickerPackDialog.StickerSelectListener {
    /**
     * Owner activity; binding views are reached through its access$getBinding accessor.
     */
    public final PhotoEditActivity activity;

    public StickerPackListener(PhotoEditActivity photoEditActivity) {
        this.activity = photoEditActivity;
    }

    @Override // com.quaronia.live.videoeditor.views.dialog.StickerPackDialog.StickerSelectListener
    public void onDismissed() {
        View actionsLayout = PhotoEditActivity.access$getBinding(this.activity).llActions;
        actionsLayout.setVisibility(View.VISIBLE);
        View imageView = PhotoEditActivity.access$getBinding(this.activity).ivClose;
        imageView.setVisibility(View.VISIBLE);
        View textView = PhotoEditActivity.access$getBinding(this.activity).tvNext;
        textView.setVisibility(View.VISIBLE);
        // Mirrors the filter dialog's dismiss handler without the sticker-visibility step: the
        // indicator is shown only when the adapter exists and has at least one page.
        if (this.activity.pageAdapter != null) {
            PhotoEditPageAdapter adapter = this.activity.pageAdapter;
            if (adapter.getItemCount() != 0) {
                View feedImageIndicatorView = PhotoEditActivity.access$getBinding(this.activity).indicatorView;
                feedImageIndicatorView.setVisibility(View.VISIBLE);
                return;
            }
        }
        View feedImageIndicatorView2 = PhotoEditActivity.access$getBinding(this.activity).indicatorView;
        feedImageIndicatorView2.setVisibility(View.GONE);
    }

    @Override // com.quaronia.live.videoeditor.views.dialog.StickerPackDialog.StickerSelectListener
    public void onStickerSelected(@NotNull StickerEntity item) {
        // A sticker goes only to the page on screen when it is picked; with no current page, the
        // pick is ignored.
        PhotoEditFragment currentFragment = this.activity.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.addSticker(item);
        }
    }
}
