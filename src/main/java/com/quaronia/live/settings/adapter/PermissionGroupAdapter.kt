/*
 * Shows permission groups in a list whose rows are PermissionGroupView instances built in code;
 * each bind hands the row its PermissionGroupItem through setData.
 */
package com.quaronia.live.settings.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.data.enumerable.PermissionGroupData
import com.quaronia.live.settings.views.PermissionGroupView

class PermissionGroupAdapter :
    BaseQuickAdapter<PermissionGroupData.PermissionGroupItem, BaseViewHolder>(2131558889) {
    /**
     * The cast holds only because onCreateDefViewHolder always wraps a PermissionGroupView, so a
     * holder made any other way would throw here.
     */
    override fun convert(holder: BaseViewHolder, item: PermissionGroupData.PermissionGroupItem) {
        (holder.itemView as PermissionGroupView).setData(item)
    }

    // Rows are built in code instead of being inflated from the layout
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(PermissionGroupView(parent.context))
    }
}
