/*
 * Task that hides the progress indicator and then asks the hosting video editor activity to switch
 * to the publish page.
 */
package com.quaronia.live.videoeditor.fragment;

import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity;

import unnamed.Task;

final class EditVideoFragment$39 implements Task {
    final EditVideoFragment this$0;

    EditVideoFragment$39(EditVideoFragment editVideoFragment) {
        this.this$0 = editVideoFragment;
    }

    @Override
    public final void run() {
        this.this$0.showProgressIndicator(false);
        // The indicator is hidden first, so it is not left showing when the page changes.
        this.this$0.getVideoEditorActivity().gotoFragment(NiceVideoEditorActivity.PageType.PUBLISH);
    }
}
