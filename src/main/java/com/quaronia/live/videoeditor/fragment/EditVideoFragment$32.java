/*
 * Runnable that initializes the captured filter item's filter when it exists and is not yet
 * initialized. It then posts to the UI thread to set that filter on the video view. A null filter
 * skips init and is passed to setFilter as is.
 */
package com.quaronia.live.videoeditor.fragment;

import unnamed.WorkerPool;
import unnamed.VideoFilterItem;

final class EditVideoFragment$32 implements Runnable {
    final EditVideoFragment this$0;
    final VideoFilterItem val$item;

    EditVideoFragment$32(EditVideoFragment editVideoFragment, VideoFilterItem videoFilterItem) {
        this.this$0 = editVideoFragment;
        this.val$item = videoFilterItem;
    }

    @Override
    public final void run() {
        if (!(this.val$item.filter == null || this.val$item.filter.isInitialized())) {
            this.val$item.filter.init();
        }
        // setFilter is posted only after init has returned on the thread that runs this runnable,
        // so the view never receives an uninitialized non-null filter from here.
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                EditVideoFragment$32.this.this$0.videoView.setFilter(EditVideoFragment$32.this.val$item.filter);
            }
        });
    }
}
