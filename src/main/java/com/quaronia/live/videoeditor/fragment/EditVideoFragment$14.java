/*
 * Animation listener that reveals the sticker panel once an animation ends, and acts in
 * onAnimationEnd alone. It sets a bottom margin of PANEL_HEIGHT on the sticker panel, shows that
 * panel and hides the filter panel. It then selects the captured mode as both the package in the
 * sticker panel and the position in the sticker list panel.
 */
package com.quaronia.live.videoeditor.fragment;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

final class EditVideoFragment$14 implements Animator.AnimatorListener {
    final EditVideoFragment this$0;
    final int val$mode;

    EditVideoFragment$14(final EditVideoFragment editVideoFragment, final int i) {
        this.this$0 = editVideoFragment;
        this.val$mode = i;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Any exception in this block, for example a cast failure when the layout params are not
        // RelativeLayout params, is caught and ignored, and any steps after it are skipped.
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.this$0.stickerPanel.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, EditVideoFragment.PANEL_HEIGHT);
            this.this$0.stickerPanel.setLayoutParams(layoutParams);
            this.this$0.stickerPanel.requestLayout();
            this.this$0.stickerPanel.setVisibility(View.VISIBLE);
            this.this$0.filterPanel.setVisibility(View.GONE);
            this.this$0.stickerPanel.selectPackage(this.val$mode);
            this.this$0.stickersPanel.selectPosition(this.val$mode);
            // With mode 0, the fragment's showSignatureLockIfNeeded check also runs after the
            // selection.
            if (this.val$mode == 0) {
                this.this$0.showSignatureLockIfNeeded();
            }
        } catch (final Exception unused) {
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }
}
