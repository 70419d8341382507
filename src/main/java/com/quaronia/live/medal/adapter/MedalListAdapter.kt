/*
 * Shows a mixed grid of header cards, tip rows and medal cells. The companion factories wrap data
 * in an AdapterItem tagged with one of the TYPE_ constants. getItemViewType returns that tag, and
 * onCreateItemView builds the matching view. MedalListSpanSizeLookup gives each medal cell one
 * column and every other row the full width of the 3-column grid from createGridLayoutManager.
 * MedalListItemDecoration treats every item from the first medal cell to the end of the list as
 * grid cells. The flags, margins and listener are read only when a view is created, so set them
 * before views are built.
 */
package com.quaronia.live.medal.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.live.R
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase
import com.quaronia.live.data.enumerable.MedalItemInfoData
import com.quaronia.live.data.enumerable.User
import com.quaronia.live.discovery.views.BaseItemView
import com.quaronia.live.medal.views.LiveUserMedalListHeaderView
import com.quaronia.live.medal.views.MedalHeaderCardView
import com.quaronia.live.medal.views.MedalItemView
import com.quaronia.live.medal.views.MedalListTipsView
import kotlin.math.ceil
import unnamed.AdapterItem
import unnamed.DensityUtils

class MedalListAdapter : RecyclerViewAdapterBase<AdapterItem<Any>, BaseItemView>() {
    /**
     * Copied into each MedalHeaderCardView when it is created, so changing it later does not
     * update header views that already exist.
     */
    var showMedalNum: Boolean = false

    var headerCardViewMarginTop: Int = 0
    var headerCardViewMarginBottom: Int = DensityUtils.dp2px(10f)

    /**
     * Handed to each MedalItemView at creation, so set it before the first medal cell is built.
     */
    var medalItemClickListener: MedalItemView.OnMedalClickListener? = null

    companion object {
        const val TYPE_MEDAL_ITEM = 1
        const val TYPE_CARD_HEADER = 2
        const val TYPE_TIP = 3
        const val TYPE_EMPTY_TIPS = 4
        const val TYPE_LIVE_HEADER = 5

        fun createGridLayoutManager(
            context: Context?,
            adapter: MedalListAdapter
        ): GridLayoutManager {
            // The span count of 3 matches the default otherSpanSize, so non-medal rows fill a
            // whole row.
            return GridLayoutManager(context, 3).apply {
                spanSizeLookup = MedalListSpanSizeLookup(adapter)
            }
        }

        fun createEmptyTips(tips: String): AdapterItem<Any> {
            return AdapterItem<Any>(TYPE_EMPTY_TIPS, tips)
        }

        fun createCardHeader(user: User): AdapterItem<Any> {
            return AdapterItem<Any>(TYPE_CARD_HEADER, user)
        }

        fun createLiveHeader(user: User): AdapterItem<Any> {
            return AdapterItem<Any>(TYPE_LIVE_HEADER, user)
        }

        /**
         * A null list gives an empty result. Each input item has its showBtn field overwritten, so
         * the caller's objects change as well.
         */
        fun createMedalItems(
            list: List<MedalItemInfoData>?,
            showBtn: Boolean = false
        ): List<AdapterItem<Any>> {
            val data = mutableListOf<AdapterItem<Any>>()
            list?.let {
                for (item in list) {
                    item.showBtn = showBtn
                    data.add(AdapterItem<Any>(TYPE_MEDAL_ITEM, item))
                }
            }

            return data
        }

        fun createTip(tips: String): AdapterItem<Any> {
            return AdapterItem<Any>(TYPE_TIP, tips)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Returns -1 when items is null or holds no medal item. The decoration uses this index as
     * column 0 of the grid.
     */
    fun getFirstMedalItemIndex(): Int {
        items?.forEachIndexed { i, any ->
            if (any.type == TYPE_MEDAL_ITEM) {
                return i
            }
        }
        return -1
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): BaseItemView? {
        return when (viewType) {
            TYPE_MEDAL_ITEM -> {
                MedalItemView(parent.context).apply {
                    this.clickListener = medalItemClickListener
                }
            }
            TYPE_CARD_HEADER -> {
                MedalHeaderCardView(parent.context).apply {
                    this.showMedalNum = this@MedalListAdapter.showMedalNum
                    marginTop = headerCardViewMarginTop
                    marginBottom = headerCardViewMarginBottom
                }
            }
            TYPE_TIP -> {
                MedalListTipsView(parent.context).apply {
                    this.showTips()
                }
            }
            // Uses the same view as TYPE_TIP, but calls hideTips, adds 130dp of top padding and
            // sets a fixed text color.
            TYPE_EMPTY_TIPS -> {
                MedalListTipsView(parent.context).apply {
                    this.hideTips()
                    setPadding(0, DensityUtils.dp2px(130f), 0, 0)
                    setTipsTextColor(ContextCompat.getColor(context, R.color.black_323232))
                }
            }
            TYPE_LIVE_HEADER -> {
                LiveUserMedalListHeaderView(parent.context)
            }
            else -> {
                null
            }
        }
    }

    /**
     * otherSpanSize must equal the grid's span count, or header and tip rows would share a row
     * with other items.
     */
    class MedalListSpanSizeLookup(
        var adapter: MedalListAdapter,
        private val otherSpanSize: Int = 3
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (adapter.getItem(position).type == TYPE_MEDAL_ITEM) {
                return 1
            }
            return otherSpanSize
        }
    }

    /**
     * 将间距平均分配到item上
     */
    class MedalListItemDecoration(
        var horizontalSpacing: Float = DensityUtils.dp2px(10f).toFloat(),
        var verticalSpacing: Float = DensityUtils.dp2px(12f).toFloat()
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // super clears outRect, so any early return leaves the item with no spacing.
            val layoutManager = parent.layoutManager as GridLayoutManager? ?: return
            if (parent.adapter == null || (parent.adapter !is MedalListAdapter)) {
                return
            }
            val adapter = parent.adapter as MedalListAdapter
            val firstIndex = adapter.getFirstMedalItemIndex()
            // Assumes all items after the first medal are medal cells. With 2 header rows and 7
            // medals, itemCount is 9 and firstIndex is 2, so size is 7.
            val size = adapter.itemCount - firstIndex
            val childAdapterPosition = parent.getChildAdapterPosition(view)

            // Header and tip rows above the medals get no offsets. A detached child returns
            // position -1, which is below any valid firstIndex, so it also returns here.
            if (firstIndex < 0 || size <= 0 || childAdapterPosition < firstIndex) {
                return
            }
            val itemPosition = childAdapterPosition - firstIndex
            val spanCount = layoutManager.spanCount
            // index is the 1-based column. The full-width rows before the medals mean the first
            // medal always starts at column 1.
            val index = itemPosition % spanCount + 1
            // This is a ceiling division. For example, 7 items with 3 spans gives 3 rows.
            val rows = if (size % spanCount == 0) {
                size / spanCount
            } else {
                size / spanCount + 1
            }
            val row = itemPosition / spanCount + 1

            // Each column gets the same total of left plus right offset, so cells keep equal
            // widths. With spacing 30 and 3 spans, the columns get left/right 0/20, 10/10 and
            // 20/0, which leaves a gap of 30 between neighbours.
            outRect.left = ceil((horizontalSpacing * (index - 1) / spanCount)).toInt()
            outRect.right = ceil((horizontalSpacing * (spanCount - index) / spanCount)).toInt()
            // Vertical spacing is spread the same way across rows. With spacing 36 and 3 rows, the
            // rows get top/bottom 0/24, 12/12 and 24/0, so each gap between rows is 36.
            outRect.top = ceil(verticalSpacing * (row - 1) / rows).toInt()
            //最后一行底部间距为0
            outRect.bottom = ceil(verticalSpacing * (rows - row) / rows).toInt()
        }
    }
}
