/*
 * Binds each PK list row's anchor header, mute icon, score and result badge, and sizes the row
 * from the anchor's uiType. convert does the work: it fills the follow view and mute state only
 * for anchor rows past the first position. It mirrors the overlay through applyItemLayout, then
 * sets the row's own width and height from computeItemSize. isAudience, set through setIsAudience,
 * hides the mute icon on anchor rows bound after the call. Taps on any anchor go through one
 * shared AnchorClickListener that posts a ViewUserInfoEvent on the default EventBus.
 */
package com.quaronia.live.live.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.User
import com.quaronia.live.databinding.ItemPkMultiInfoBinding
import com.quaronia.live.live.data.PlayerUiType
import com.quaronia.live.live.event.ViewUserInfoEvent
import com.quaronia.live.live.view.AnchorFollowView
import org.greenrobot.eventbus.EventBus
import unnamed.DensityUtils
import unnamed.Logger
import kotlin.Pair
import unnamed.PkMultiItem

class PkMultiAnchorInfoAdapter : BaseQuickAdapter<PkMultiItem, BaseViewHolder>(R.layout.item_pk_multi_info) {

    /**
     * One listener instance serves every row's follow view, since it keeps no per-row state.
     */
    private val anchorClickListener = AnchorClickListener()
    /**
     * Read only in convert, so a change through setIsAudience shows on a row only when that row is
     * bound again.
     */
    private var isAudience = false

    override fun convert(holder: BaseViewHolder, item: PkMultiItem) {
        // The binding is rebuilt from the recycled itemView on each bind rather than kept in the
        // holder.
        val binding = ItemPkMultiInfoBinding.bind(holder.itemView)
        Logger.log("PkMultiAnchorInfoAdapter", "itemcount : $itemCount")
        val anchorItem = item.anchorItem
        // The row at layout position 0 never shows the follow view or mute icon, even when it has
        // an anchor item.
        if (anchorItem != null && holder.layoutPosition != 0) {
            binding.anchorFollowView.apply {
                visibility = View.VISIBLE
                setAnchorClickListener(this@PkMultiAnchorInfoAdapter.anchorClickListener)
                bind(
                    User.valueOf(anchorItem.userInfo),
                    anchorItem.lid,
                    "anchor",
                    3
                )
            }
            Logger.log("PkMultiAnchorInfoAdapter", anchorItem.toString())
            // Must run on every bind, because a recycled row keeps the layout rules set for its
            // previous item.
            applyItemLayout(binding, anchorItem.uiType)
            binding.ivMute.visibility = if (isAudience) View.GONE else View.VISIBLE
            binding.ivMute.isSelected = anchorItem.mute
        } else {
            binding.anchorFollowView.visibility = View.GONE
            binding.ivMute.visibility = View.GONE
            Logger.log("PkMultiAnchorInfoAdapter", "item.anchorItem == null")
        }

        // A null vitality hides both score and badge; otherwise the score always shows, and the
        // badge shows only when result is non-empty.
        val pkResult = item.vitality
        if (pkResult == null) {
            binding.ivResult.visibility = View.GONE
            binding.tvPkScore.visibility = View.GONE
        } else {
            binding.tvPkScore.visibility = View.VISIBLE
            binding.tvPkScore.text = pkResult.vitalityValue.toString()
            val result = pkResult.result
            if (result.isNullOrEmpty()) {
                binding.ivResult.visibility = View.GONE
            } else {
                binding.ivResult.visibility = View.VISIBLE
                // A result other than these three leaves the badge visible with whatever image the
                // recycled view last held.
                when (result) {
                    "lose" -> binding.ivResult.setImageResource(R.drawable.live_pkdraw)
                    "win" -> binding.ivResult.setImageResource(R.drawable.live_pkwin)
                    "ping" -> binding.ivResult.setImageResource(R.drawable.ic_pk_result_ping)
                }
            }
        }

        var params = holder.itemView.layoutParams
        // Size is set on every bind, so a recycled row sized for another uiType is corrected here.
        val pair = computeItemSize(item.anchorItem!!.uiType)
        if (params == null) {
            // A fresh view may have no layout params yet, so new RecyclerView params are created;
            // otherwise the existing ones are changed and reassigned.
            params = RecyclerView.LayoutParams(pair.first, pair.second)
        } else {
            params.width = pair.first
            params.height = pair.second
        }
        holder.itemView.layoutParams = params
    }

    /**
     * With a screen width of 1080, uiType 0 fills the parent both ways, uiType 1 or 2 gives 540 x
     * 810, and any other value gives 540 x 405. Integer division truncates at each step, so a
     * width of 1081 gives the same sizes.
     */
    fun computeItemSize(@PlayerUiType uiType: Int): Pair<Int, Int> {
        val width: Int
        val height: Int
        width = if (uiType == 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            DensityUtils.getScreenWidth() / 2
        }

        if (uiType == 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (uiType == 1
            || uiType == 2
        ) {
            height = DensityUtils.getScreenWidth() / 4 * 3
        } else {
            height = DensityUtils.getScreenWidth() / 4 * 3 / 2
        }
        return Pair(width, height)
    }

    /**
     * uiType 1, 3 and 4 pin the container and result badge to the start and place the score after
     * the mute icon. uiType 2, 5 and 6 pin them to the end and place the mute icon after the
     * score, moving the 4dp gap to its other side. Any other value, including 0, changes no rules.
     */
    fun applyItemLayout(binding: ItemPkMultiInfoBinding, @PlayerUiType uiType: Int) {
        val layoutParams = binding.container.layoutParams as RelativeLayout.LayoutParams
        val iconParams = binding.ivMute.layoutParams as RelativeLayout.LayoutParams
        val textParams = binding.tvPkScore.layoutParams as RelativeLayout.LayoutParams
        val secondIconParams = binding.ivResult.layoutParams as RelativeLayout.LayoutParams
        when (uiType) {
            1, 3, 4 -> {
                // Each branch removes the opposite rule first, because a recycled row may still
                // carry it and RelativeLayout would then apply both.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)

                iconParams.removeRule(RelativeLayout.END_OF)
                iconParams.marginStart = 0
                iconParams.marginEnd = DensityUtils.dp2px(4)

                textParams.addRule(RelativeLayout.END_OF, R.id.iv_mute)

                secondIconParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                secondIconParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            }

            2, 5, 6 -> {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)

                // END_OF is cleared from the score before the mute icon is placed after the score,
                // so the two siblings never depend on each other.
                textParams.removeRule(RelativeLayout.END_OF)

                iconParams.addRule(RelativeLayout.END_OF, R.id.tv_pk_score)
                iconParams.marginStart = DensityUtils.dp2px(4)
                iconParams.marginEnd = 0

                secondIconParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                secondIconParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
        }
        // The changed params are assigned back so the views request a new layout.
        binding.ivMute.layoutParams = iconParams
        binding.tvPkScore.layoutParams = textParams
        binding.container.layoutParams = layoutParams
        binding.ivResult.layoutParams = secondIconParams
    }

    fun setIsAudience(isAudience: Boolean) {
        this.isAudience = isAudience
    }

    /**
     * Null users are ignored; otherwise a ViewUserInfoEvent is posted for subscribers, with null
     * as its first argument and true as its third.
     */
    class AnchorClickListener : AnchorFollowView.OnAnchorClickListener {
        override fun onAnchorClick(user: User?) {
            if (user != null) {
                val event = ViewUserInfoEvent(null, user, true)
                EventBus.getDefault().post(event)
            }
        }
    }

}
