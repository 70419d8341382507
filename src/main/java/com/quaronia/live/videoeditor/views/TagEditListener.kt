/*
 * Swaps the replacement tag view back for the classic view once editing starts. The replacement
 * leaves the drag layout and the shared tag list, and the classic view is appended to the list.
 * The tag then gets the stored direction.
 */
package com.quaronia.live.videoeditor.views

import com.quaronia.common.data.enumerable.ClassicTag
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.live.views.TagClassicEditView
import com.quaronia.live.views.TagEditView

class TagEditListener(
    private val classicView: TagClassicEditView,
    private val videoEditView: VideoEditView,
    private val replacementView: TagClassicEditView,
    private val tag: ClassicTag,
    private val direction: Tag.Direction
) : TagEditView.TagEditCallback {
    override fun onEdit() {
        classicView.setRotateScaleLayoutController(null)
        videoEditView.binding.dragLayout.removeDragView(replacementView)
        videoEditView.tagViewList.remove(replacementView)
        videoEditView.tagViewList.add(classicView)
        tag.direction = direction
    }
}
