// Stand-in for BRV's DefaultDecoration (com.drake.brv), which no registry here serves. Written
// from this app's callers: a gap of a given width between items (setDivider), painted in a color
// (setColor; 0 leaves it transparent), and whether the gap is also put before the first and after
// the last item (includeVisible).
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var size = 1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }

    /** Gap width, in dp when dp is true, else in pixels. */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) Math.round(width * context.resources.displayMetrics.density) else width
    }

    /** Color painted in the gaps. */
    fun setColor(color: Int) {
        paint.color = color
    }

    /** Whether the gap is also put before the first and after the last item. */
    var includeVisible = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val manager = parent.layoutManager
        val span = (manager as? GridLayoutManager)?.spanCount ?: 1
        val vertical = (manager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        val lineIndex = position / span
        val lines = (count + span - 1) / span
        val before = if (lineIndex == 0 && includeVisible) size else 0
        val after = if (lineIndex < lines - 1 || includeVisible) size else 0
        if (vertical) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
        if (span > 1) {
            val column = position % span
            val side = column * size / span
            val otherSide = size - (column + 1) * size / span
            if (vertical) {
                outRect.left = side
                outRect.right = otherSide
            } else {
                outRect.top = side
                outRect.bottom = otherSide
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (vertical) {
                canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            } else {
                canvas.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
