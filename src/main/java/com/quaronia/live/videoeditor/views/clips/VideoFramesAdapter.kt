/*
 * Shows video frame bitmaps as center-cropped ImageViews built in code, which is why the base
 * adapter gets layout id 0. setItemSize must be called before binding, or every item gets 0 by 0
 * layout params.
 */
package com.quaronia.live.videoeditor.views.clips

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoFramesAdapter : BaseQuickAdapter<Bitmap, BaseViewHolder>(0) {
    private var itemWidth = 0

    private var itemHeight = 0

    /**
     * The cast holds because onCreateDefViewHolder only builds ImageViews.
     */
    public override fun convert(helper: BaseViewHolder, item: Bitmap) {
        helper.itemView.layoutParams =
            ViewGroup.LayoutParams(itemWidth, itemHeight)
        val itemView: View = helper.itemView
        (itemView as ImageView).setImageBitmap(item)
    }

    /**
     * Recycles every bitmap but leaves them in data, so nothing may be bound after this call.
     */
    fun onDestroy() {
        if (data.isEmpty()) {
            return
        }
        for (bitmap: Bitmap in data) {
            bitmap.recycle()
        }
    }

    fun setItemSize(itemWidth: Int, itemHeight: Int) {
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = ImageView(parent.context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return createBaseViewHolder(view)
    }
}
