/*
 * Callback passed to a classic tag view's bindTag; when the tag view reports onEdit, it appends
 * that same view to the edit view's tagViews list.
 */
package com.quaronia.live.editor.view.editview;

import com.quaronia.live.views.TagClassicEditView;
import com.quaronia.live.views.TagEditView;

public final class AddTagViewListener implements TagEditView.TagEditCallback {
    final EditPhotoView editView;
    final TagClassicEditView tagView;

    public AddTagViewListener(EditPhotoView view, TagClassicEditView view1) {
        editView = view;
        tagView = view1;
    }

    @Override
    public final void onEdit() {
        editView.tagViews.add(tagView);
    }
}
