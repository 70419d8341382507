/*
 * Lists single permission entries, binding each DetailsItem to a PermissionSingleView built in
 * code and giving that view the adapter's checked listener when the view is created.
 */
package com.quaronia.live.settings.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.data.enumerable.PermissionGroupData
import com.quaronia.live.settings.views.PermissionSingleView
import unnamed.OnPermissionCheckedListener

class PermissionSingleAdapter : BaseQuickAdapter<PermissionGroupData.DetailsItem, BaseViewHolder>(
    2131558917
) {
    /**
     * Read only when a row view is created, so set it through setPermissionChangeListener before
     * rows are made; rows that already exist keep the listener they were given.
     */
    private var listener: OnPermissionCheckedListener? = null
    override fun convert(holder: BaseViewHolder, item: PermissionGroupData.DetailsItem) {
        (holder.itemView as PermissionSingleView).setData(item)
    }

    // Rows are built in code instead of being inflated from the layout
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(PermissionSingleView(parent.context).apply {
            setListener(this@PermissionSingleAdapter.listener)
        })
    }

    fun setPermissionChangeListener(listener: OnPermissionCheckedListener?) {
        this.listener = listener
    }
}
