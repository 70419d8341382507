package com.quaronia.live.videoeditor.fragment;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.views.TagClassicEditView;
import com.quaronia.live.views.TagEditView;
import com.quaronia.ui.RotateScaleLayout;

/**
 * Listener called when a classic tag view replaces an old one. onTagReplaced gives the new view a
 * delete controller that does nothing. It removes the old view from the drag layout and from
 * tagViews, adds the new view to the list, and records the captured tag type on the captured
 * ClassicTag.
 */
final class EditVideoFragment$13 implements TagEditView.TagEditListener {
    final EditVideoFragment this$0;
    final TagClassicEditView val$newView;
    final TagClassicEditView val$oldView;
    final ClassicTag val$tag;
    final Tag.TagType val$type;

    EditVideoFragment$13(EditVideoFragment editVideoFragment, TagClassicEditView tagClassicEditView, TagClassicEditView tagClassicEditView2, ClassicTag classicTag, Tag.TagType tagType) {
        this.this$0 = editVideoFragment;
        this.val$newView = tagClassicEditView;
        this.val$oldView = tagClassicEditView2;
        this.val$tag = classicTag;
        this.val$type = tagType;
    }

    @Override
    public final void onTagReplaced() {
        // Because the controller's onDeleteClick is empty, a delete tap on the new view leaves it
        // in place.
        this.val$newView.setRotateScaleLayoutController(new RotateScaleLayout.Controller() {
            @Override
            public final void onDeleteClick() {
            }
        });
        this.this$0.dragLayout.removeDragView(this.val$oldView);
        // The old view leaves both the layout and the list before the new one is added, so
        // tagViews ends with the replacement where the old view was tracked.
        this.this$0.tagViews.remove(this.val$oldView);
        this.this$0.tagViews.add(this.val$newView);
        this.val$tag.type = this.val$type;
    }
}
