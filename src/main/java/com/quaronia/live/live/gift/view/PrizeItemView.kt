/*
 * Renders one prize cell from a PrizeListItem: picture, name (with an icon for CONTINUED gifts),
 * how many rotaryInfo entries are held and when the first one expires. With no entries the cell is
 * dimmed, unselected and shows a no-count text. Otherwise it shows "xN", follows the item's
 * checked flag and, while checked, pulses the picture with the looping scale animation built in
 * initView. formatExpireTime turns an expiry in seconds into a countdown in minutes, hours or
 * days.
 */
package com.quaronia.live.live.gift.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.quaronia.live.R
import com.quaronia.live.databinding.ViewLivePrizeItemBinding
import com.quaronia.live.discovery.views.BaseItemView
import com.quaronia.live.live.gift.data.GiftType
import com.quaronia.live.live.gift.data.PrizeListItem

class PrizeItemView : BaseItemView {
    lateinit var binding: ViewLivePrizeItemBinding
    var animation: ScaleAnimation? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    @SuppressLint("SetTextI18n")
    override fun updateViews() {
        val content = data.data
        if (content !is PrizeListItem) return
        val item = data.data as PrizeListItem
        binding.prizeImage.setUri(Uri.parse(item.picUrl))
        binding.nameText.text = item.name
        when (item.type) {
            GiftType.NORMAL -> {
                binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            GiftType.CONTINUED -> {
                binding.nameText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_live_gift_dynamic,
                    0
                )
            }
            else -> {}
        }
        val infoList = item.rotaryInfo
        // A null or empty rotaryInfo counts as zero.
        val count = if (infoList.isNullOrEmpty()) 0 else infoList.size
        if (count == 0) {
            binding.countText.visibility = GONE
            binding.countText.text = ""
            isSelected = false
            alpha = 0.36f
            binding.priceText.setText(R.string.live_gift_panel_prize_no_count)
        } else {
            binding.countText.visibility = VISIBLE
            binding.countText.text = "x${count}"
            isSelected = item.checked
            alpha = 1.0f
            // Only the first entry's expiry is shown; the entries are not compared.
            binding.priceText.text = formatExpireTime(infoList!![0].expireTime)
        }
        if (item.checked && count > 0) {
            animation?.let {
                binding.prizeImage.startAnimation(it)
            }
        } else {
            animation?.cancel()
            binding.prizeImage.clearAnimation()
        }
    }

    fun formatExpireTime(expireTime: Long): String {
        // expireTime is treated as Unix seconds, matching this division of the millisecond clock.
        val nowTime = System.currentTimeMillis() / 1000
        val diffTime = expireTime - nowTime
        return if (diffTime < 60 * 60) {
            val minutes = diffTime / 60
            // Less than a minute left shows 1 minute, and so does an expiry already passed, e.g.
            // -120 s gives -2 minutes.
            if (minutes < 1) {
                "1分钟后失效"
            } else {
                "${minutes}分钟后失效"
            }
        } else if (diffTime < 60 * 60 * 24) {
            // Hours round down, so 7,199 seconds left shows 1 hour.
            val hours = diffTime / 3600
            "${hours}小时后失效"
        } else {
            // Days round up: 90,000 s is one day plus 3,600 s and shows 2 days, while exactly
            // 86,400 s shows 1.
            val days = diffTime / 60 / 60 / 24
            "${if (diffTime > days * 60 * 60 * 24) days + 1 else days}天后失效"
        }
    }

    fun initView(context: Context) {
        binding = ViewLivePrizeItemBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundResource(R.drawable.bg_gift_table_item)
        animation = ScaleAnimation(
            0.8f,
            1.0f,
            0.8f,
            1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation?.duration = 600
        animation?.repeatMode = Animation.REVERSE
        animation?.repeatCount = Animation.INFINITE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animation?.let {
            it.cancel()
            clearAnimation()
        }
    }
}
