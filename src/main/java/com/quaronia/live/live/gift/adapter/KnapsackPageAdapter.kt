/*
 * Shows pages of prop items, each page a four-column grid RecyclerView, and keeps one prop
 * selected across all pages. A tap in any grid goes through updateSelection, which re-flags every
 * item by propId and hands each cached page view a fresh copy of its list, before the
 * OnPropSelectListener is told.
 */
package com.quaronia.live.live.gift.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.live.base.vp.BasePagerAdapter
import com.quaronia.live.prop.data.PropShopItem
import unnamed.DensityUtils

class KnapsackPageAdapter(context: Context) :
    BasePagerAdapter<List<PropShopItem>>(context) {

    private var listener: OnPropSelectListener? = null

    override fun createView(position: Int): View {
        // A copy is handed over, so the grid adapter never holds the page's own list.
        val knapsackList = getItem(position).toMutableList()
        val adapter = KnapsackListAdapter()
        adapter.setOnItemClickListener { _, _, itemPosition ->
            val item = adapter.getItem(itemPosition)
            updateSelection(item)
            listener?.onPropSelected(item)
        }
        val view = RecyclerView(context)
        val horizontPadding = DensityUtils.dp2px(20f)
        view.setPadding(horizontPadding, 0, horizontPadding, 0)
        view.layoutManager = GridLayoutManager(context, 4)
        view.itemAnimator = null
        view.adapter = adapter
        adapter.setNewInstance(knapsackList)
        return view
    }

    fun setListener(listener: OnPropSelectListener?) {
        this.listener = listener
    }

    fun updateSelection(propItem: PropShopItem) {
        // While no page view exists, nothing changes, not even the selected flags.
        if (views.size() == 0) return
        for (items in this.items) {
            items.forEach {
                // Every item whose propId matches the tapped one is marked, so duplicates of a
                // propId all show as selected.
                it.selected = it.propId == propItem.propId
            }
        }
        for (i in 0 until count) {
            val view = views[i]
            if (view is RecyclerView) {
                val list = items[i].toMutableList()
                val adapter = view.adapter as KnapsackListAdapter
                adapter.setNewInstance(list)
            }
        }
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page on a data set change.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    interface OnPropSelectListener {
        fun onPropSelected(propItem: PropShopItem)
    }
}
