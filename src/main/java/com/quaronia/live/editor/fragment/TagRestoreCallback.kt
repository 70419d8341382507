/*
 * Completes a tag flip started by duplicateTagView. Once the new view is bound, it clears that
 * view's rotate-scale controller, removes the old view from the layout and tagViews, adds the new
 * view and records the new direction on the tag.
 */
package com.quaronia.live.editor.fragment

import com.quaronia.common.data.enumerable.ClassicTag
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.live.views.TagClassicEditView
import com.quaronia.live.views.TagEditView

class TagRestoreCallback(
    val newView: TagClassicEditView,
    val fragment: PhotoEditFragment,
    val oldView: TagClassicEditView,
    val tag: ClassicTag,
    val direction: Tag.Direction
) : TagEditView.TagEditCallback {
    override fun onEdit() {
        newView.setRotateScaleLayoutController(null)
        fragment.editBinding().dragLayout.removeDragView(oldView)
        fragment.tagViews.remove(oldView)
        fragment.tagViews.add(newView)
        tag.direction = direction
    }
}
