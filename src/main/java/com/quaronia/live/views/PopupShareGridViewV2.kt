/*
 * Shows share channels as a five-column grid with a cancel button and reports the user's choice.
 * setShareChannelTypes copies the given channels into its own list and hands that list to the
 * adapter. A tap on a cell goes through the touch listener to onItemClick, which forwards the
 * cell's channel to the ShareListener along with the stored share content and activity. The
 * setters only store values, so they must be called before the user taps.
 */
package com.quaronia.live.views

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.common.data.enumerable.Shareable
import com.quaronia.live.data.adapters.PopupShareAdapter
import com.quaronia.live.databinding.ViewPopupShareV2Binding
import com.quaronia.live.helpers.listeners.RecyclerItemClickListener
import com.quaronia.live.share.popups.view.ShareChannelItemView
import unnamed.DensityUtils
import unnamed.Logger
import unnamed.ShareChannel
import unnamed.handleSingleClick

class PopupShareGridViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var binding: ViewPopupShareV2Binding

    private var activity: Activity? = null
    private var shareBase: Shareable? = null
    private var listener: ShareListener? = null
    private var cancelListener : CancelClickListener? = null

    private val shareChannelTypes = mutableListOf<ShareChannel>()
    private val columnCount = 5
    private var adapter: PopupShareAdapter

    private val itemClickListener = RecyclerItemClickListener.ItemClickCallback { view, position ->
        onItemClick(view, position)
    }

    init {
        binding = ViewPopupShareV2Binding.inflate(LayoutInflater.from(context), this, true)
        adapter = PopupShareAdapter(context)
        // Uses the non-compact spacing, with 56dp columns.
        binding.recyclerView.addItemDecoration(ItemDecoration(false))
        binding.recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnItemTouchListener(RecyclerItemClickListener(context, itemClickListener))

        binding.btnCancel.handleSingleClick {
            cancelListener?.onCancelClick()
        }
    }


    /**
     * The cast assumes every grid cell is a ShareChannelItemView. listener!! throws if no non-null
     * listener was set before a tap.
     */
    private fun onItemClick(view: View, position: Int) {
        val data =(view as ShareChannelItemView).data
        val key = data.channel
        Logger.d(TAG, "key is: $key")
        listener!!.onShareChannelSelected(key, shareBase, activity)
    }

    companion object {
        private const val TAG = "PopupShareGridViewV2"
    }

    fun setShareChannelTypes(collection: Collection<ShareChannel>?) {
        shareChannelTypes.clear()
        // A null or empty collection leaves the adapter an empty list, and the grid is then
        // hidden.
        if (collection != null && !collection.isEmpty()) {
            shareChannelTypes.addAll(collection)
        }
        adapter.setShareChannelTypes(shareChannelTypes)
        if (0 == shareChannelTypes.size) {
            binding.recyclerView.visibility = GONE
        }
    }

    /**
     * Returns true without calling super, so hover events are consumed here and never reach the
     * children.
     */
    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return true
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setListener(listener: ShareListener?) {
        this.listener = listener
    }

    fun setOnBtnCancelClickListener(cancelListener: CancelClickListener?) {
        this.cancelListener = cancelListener
    }

    fun setShareBase(shareBase: Shareable?) {
        this.shareBase = shareBase
    }

    interface ShareListener {
        fun onShareChannelSelected(shareChannel: ShareChannel?, shareBase: Shareable?, activity: Activity?)
    }

    interface CancelClickListener {
        fun onCancelClick()
    }

    /**
     * Spaces fixed-width columns across a usable width of the screen less 12dp per side, with
     * equal gaps between columns and no offset outside the first and last columns.
     */
    class ItemDecoration constructor(private val compact: Boolean) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutManager = parent.layoutManager as GridLayoutManager? ?: return
            val adapter = parent.adapter ?: return
            val childCount = adapter.itemCount
            val spanCount = layoutManager.spanCount
            val index = parent.getChildAdapterPosition(view)
            val columnWidth = if (compact) DensityUtils.dp(70) else DensityUtils.dp(56)
            val width: Int = DensityUtils.getScreenWidth() - DensityUtils.dp(12f) * 2
            val eachWidth = width / spanCount
            // The space left after all columns is split into spanCount - 1 gaps, so spanCount must
            // be above 1.
            val remainWidth = width - columnWidth * spanCount
            val spanWidth = remainWidth / (spanCount - 1)
            // Each cell spans eachWidth, so left plus right is this value for every column.
            val eachSpanLeftWidth = eachWidth - columnWidth
            val column: Int = index % spanCount
            val rows = childCount / spanCount
            val tmpRows = index / spanCount
            var left = 0
            var right = 0
            // Carries the previous column's right offset so each pair of neighbours sums to
            // spanWidth. For example, a 360 px usable width with 5 spans and 56 px columns gives
            // eachWidth 72, spanWidth 20 and eachSpanLeftWidth 16, so left/right run 0/16, 4/12,
            // 8/8, 12/4 and 16/0.
            for (i in 0 until spanCount) {
                if (0 == i) {
                    right = eachSpanLeftWidth
                } else {
                    left = spanWidth - right
                    right = eachSpanLeftWidth - left
                }
                if (column == i) {
                    outRect.left = left
                    outRect.right = right
                    break
                }
            }
            // Only the first row has no top gap; each later row gets 32dp above it.
            if (index < spanCount) {
                outRect.top = 0
            } else {
                outRect.top = DensityUtils.dp(32f)
            }
            outRect.bottom = 0

            // rows and tmpRows are used only in this log line.
            Logger.w(
                "ItemDecoration",
                "index : " + index + ", childcount : " + childCount + ", rows : " + rows + ", tmpRows : " + tmpRows + ", outRect : " + outRect
            )
        }
    }
}
