/*
 * Renders one gift cell from a LiveGiftInfo: picture, name, price and an optional mark image.
 * initView inflates the binding and builds a looping scale animation once. updateViews then reads
 * the current item and pulses the picture with that animation while the gift is checked,
 * cancelling it otherwise. Items whose function is "redpacket" show no price or mark and never
 * pulse. Detaching from the window cancels the animation.
 */
package com.quaronia.live.live.gift.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.quaronia.live.R
import com.quaronia.live.databinding.ViewGiftTableItemBinding
import com.quaronia.live.discovery.views.BaseItemView
import com.quaronia.live.live.gift.data.LiveGiftInfo

class GiftItemView : BaseItemView {
    lateinit var binding: ViewGiftTableItemBinding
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

    override fun updateViews() {
        val content = data.data
        // If data.data is not a LiveGiftInfo, the view is left exactly as it was.
        if (content !is LiveGiftInfo) return
        val giftInfo = data.data as LiveGiftInfo
        // A null or empty picUrl clears the picture instead of being parsed.
        val empty = TextUtils.isEmpty(giftInfo.picUrl)
        if (!empty) {
            binding.secondImage.setUri(Uri.parse(giftInfo.picUrl))
        } else {
            binding.secondImage.clearUri()
            binding.secondImage.setUri("")
        }
        binding.secondText.text = giftInfo.name
        // The checked flag becomes the view's selected state, set on every update.
        isSelected = giftInfo.checked
        if (giftInfo.checked && "redpacket" != giftInfo.function) {
            animation?.let {
                binding.secondImage.startAnimation(it)
            }
        } else {
            animation?.cancel()
            binding.secondImage.clearAnimation()
        }
        if ("redpacket" == giftInfo.function) {
            binding.firstText.visibility = INVISIBLE
            binding.firstImage.visibility = GONE
        } else {
            binding.firstText.visibility = VISIBLE
            // actualPrice is shown in its plain string form, with no unit or formatting.
            binding.firstText.text = "${giftInfo.actualPrice}"
            // The mark image appears only when mark is non-empty and is hidden otherwise.
            if (TextUtils.isEmpty(giftInfo.mark)) {
                binding.firstImage.visibility = GONE
            } else {
                binding.firstImage.visibility = VISIBLE
                binding.firstImage.setImageURI(giftInfo.mark)
            }
        }
    }

    fun initView(context: Context) {
        binding = ViewGiftTableItemBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundResource(R.drawable.bg_gift_table_item)
        // Scales from 80% to 100% about the centre. With REVERSE and INFINITE, each 600 ms grow is
        // followed by a 600 ms shrink, repeating until cancelled.
        animation = ScaleAnimation(
            0.8f,
            1.0f,
            0.8f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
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
