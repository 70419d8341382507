/*
 * Keeps a dragged classic tag off other tags and snaps it into line with them. On each position
 * change, the dragged view's screen position and size are read once, then every other view in the
 * shared tagViewList is checked. On overlap, up to four trial shifts of one own width or height
 * are made through translation. The first shift that clears all overlaps ends the call; otherwise
 * the last trial stays applied.
 */
package com.quaronia.live.videoeditor.views

import android.view.View
import com.quaronia.live.views.DragRelativeLayout
import com.quaronia.live.views.TagClassicEditView
import kotlin.math.abs
import unnamed.DensityUtils

class DragListener(private val videoEditView: VideoEditView) : DragRelativeLayout.DragChildPositionListener {
    override fun onChildPositionChanged(view: View, i: Int, i2: Int) {
        try {
            if (view !is TagClassicEditView) {
                return
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val oriX = location[0]
            val oriY = location[1]
            val oriWidth = view.width
            val oriHeight = view.height
            // outside lets markSuspended run once per call, while res, left and outsideV record
            // which trial shift is still applied so the next trial can undo it first.
            var outside = false
            var left = false
            var res = false
            var outsideV = false
            for (v in videoEditView.tagViewList) {
                if (v === view) {
                    continue
                }
                val otherLocation = IntArray(2)
                v.getLocationOnScreen(otherLocation)
                val leftX = otherLocation[0]
                val leftY = otherLocation[1]
                val width = v.width
                val height = v.height
                // 与其他标签重叠时把拖动的标签移开
                if (videoEditView.isOverlapping(view, v)) {
                    if (!outside) {
                        videoEditView.markSuspended()
                        outside = true
                    }
                    // The left trial is made only when the dragged tag's width is below the other
                    // tag's screen x.
                    if (oriWidth < leftX) {
                        view.translationX = view.translationX - oriWidth
                        if (!videoEditView.hasOverlappingTag(videoEditView.tagViewList, view)) {
                            return
                        }
                        res = true
                    }
                    if (oriWidth < VideoEditView.rightLimit - leftX - width) {
                        // Undoes the left trial first, so the net move is one width right of the
                        // dragged position.
                        if (res) {
                            view.translationX = view.translationX + oriWidth
                        }
                        view.translationX = view.translationX + oriWidth
                        if (!videoEditView.hasOverlappingTag(videoEditView.tagViewList, view)) {
                            return
                        }
                        left = true
                    }
                    videoEditView.binding.dragLayout.getLocationOnScreen(videoEditView.tempLocation)
                    // After undoing any horizontal trial, the tag moves up one height only if its
                    // new top stays below the drag layout's top on screen.
                    if (oriHeight < leftY && oriY - oriHeight > videoEditView.tempLocation[1]) {
                        if (left) {
                            view.translationX = view.translationX - oriWidth
                        } else if (res) {
                            view.translationX = view.translationX + oriWidth
                        }
                        view.translationY = view.translationY - oriHeight
                        if (!videoEditView.hasOverlappingTag(videoEditView.tagViewList, view)) {
                            return
                        }
                        outsideV = true
                    }
                    if (oriHeight < VideoEditView.bottomLimit - leftY - height) {
                        // The downward trial needs the tag's bottom, measured before any shift, to
                        // be above the drag layout's bottom on screen.
                        if (oriY + oriHeight < videoEditView.tempLocation[1] + videoEditView.binding.dragLayout.height) {
                            if (outsideV) {
                                view.translationY = view.translationY + oriHeight
                            }
                            view.translationY = view.translationY + oriHeight
                            if (!videoEditView.hasOverlappingTag(videoEditView.tagViewList, view)) {
                                return
                            }
                        }
                    }
                }
                // 与其他标签相距不到 4dp 时对齐
                if (abs(oriX - leftX) < DensityUtils.dp(4.0f)) {
                    view.translationX = view.translationX + (leftX - oriX)
                }
                if (abs(oriY - leftY) < DensityUtils.dp(4.0f)) {
                    view.translationY = view.translationY + (leftY - oriY)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
