/*
 * Binds live feed items into one of two row views, chosen by view type, and switches an animation
 * flag on all items at once. startAnim writes the flag into every item and redraws the whole list,
 * so convert then hands each view data carrying the new state.
 */
package com.quaronia.live.main.home.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.main.home.views.FeedLiveItemView
import com.quaronia.live.main.home.views.FeedLiveStartItemView
import unnamed.FeedLiveItem

class FeedTopLiveAdapter : BaseMultiItemQuickAdapter<FeedLiveItem, BaseViewHolder>() {

    /**
     * Last value applied by startAnim; a repeated call with the same value returns without
     * redrawing.
     */
    var animating = false

    override fun convert(holder: BaseViewHolder, item: FeedLiveItem) {
        val itemView = holder.itemView
        if (itemView is FeedLiveStartItemView) {
            itemView.setData(item)
        } else if (itemView is FeedLiveItemView) {
            itemView.setData(item)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun startAnim(animate: Boolean) {
        // With no data, the flag is not stored, so a call made after items arrive still takes
        // effect.
        if (data.isEmpty())
            return
        if (animating == animate)
            return
        animating = animate
        for (item in data) {
            item.animating = animate
        }
        // Rebinding every row re-runs convert, which is how views receive the updated item flags.
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        // view type 0 is the leading "start" item, every other type is a regular live item
        val view: RelativeLayout = when (viewType) {
            0 -> FeedLiveStartItemView(context)
            else -> FeedLiveItemView(context)
        }
        return createBaseViewHolder(view)
    }
}
