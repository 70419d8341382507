/*
 * Shows a load-more list of PropShopItem entries. Layout id 0 is passed because each holder's view
 * is a PropPackItemView built in code. convert hands each item to that view's setData.
 */
package com.quaronia.live.prop.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.prop.data.PropShopItem
import com.quaronia.live.prop.view.PropPackItemView
import com.chad.library.adapter.base.module.LoadMoreModule

class PropPackAdapter : BaseQuickAdapter<PropShopItem, BaseViewHolder>(0), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PropShopItem) {
        val view = holder.itemView
        // A holder whose view is not a PropPackItemView is left unbound.
        if (view is PropPackItemView){
            view.setData(item)
        }
    }

    // Builds the holder around a new item view
    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(PropPackItemView(parent.context))
    }
}
