package com.quaronia.live.prop.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.SearchRelevanceUserData
import com.quaronia.live.prop.view.RelevanceUserItemView
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * The layout id is 0 because rows are RelevanceUserItemView instances built in code.
 */
class SearchRelevanceUserAdapter :
    BaseQuickAdapter<SearchRelevanceUserData.RelevanceUserInfo, BaseViewHolder>(0),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SearchRelevanceUserData.RelevanceUserInfo) {
        if (holder.itemView is RelevanceUserItemView){
            (holder.itemView as RelevanceUserItemView).setData(item)
        }
    }

    // Builds the holder around a new item view
    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = RelevanceUserItemView(parent.context)
        // Registers the row's give button (cancel_btn) so its taps go to the child-click listener. This runs on every holder
        // creation, not once per adapter.
        addChildClickViewIds(R.id.cancel_btn)
        return createBaseViewHolder(view)
    }
}
