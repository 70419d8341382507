/*
 * A square tile showing one LuckPlayItem's picture, name and price, with an optional badge image.
 * initView sets the background and hides the badge. bindData stores the item, shows the badge and
 * pushes the picture down 5 dp when isMust is true, and applies the selected state.
 */
package com.quaronia.live.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quaronia.live.R
import com.quaronia.live.databinding.ItemLuckPlayViewBinding
import com.quaronia.live.live.data.LuckPlayItem
import com.quaronia.live.views.SquareRelativeLayout
import unnamed.DensityUtils

class LuckPlayItemView : SquareRelativeLayout {
    lateinit var binding: ItemLuckPlayViewBinding
    /**
     * Set only by bindData, so reading it earlier throws.
     */
    lateinit var luckData: LuckPlayItem
    constructor(context: Context) : super(context){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initView(context)
    }

    fun initView(context: Context){
        binding = ItemLuckPlayViewBinding.inflate(LayoutInflater.from(context), this, true)
        background = ContextCompat.getDrawable(context, R.drawable.live_star_item_bg_view)
        isSelected = false
        binding.ivMust.visibility = GONE

    }

    @JvmOverloads
    fun bindData(data: LuckPlayItem, isMust: Boolean, selected: Boolean, resId: Int = R.drawable.live_icon_top_partner) {
        luckData = data

        binding.ivMust.setImageResource(resId)
        binding.ivMust.visibility = if (isMust) VISIBLE else GONE
        binding.ivPic.layoutParams = (binding.ivPic.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The margin is reset to 0 when isMust is false, so a reused view does not keep the
            // offset.
            topMargin = if (isMust) {
                DensityUtils.dp2px(5)
            } else {
                0
            }
        }
        setSelected(selected)
        binding.ivPic.setImageURI(data.picUrl)
        // The price is shown multiplied by ten, so a price of 5 displays as "50".
        binding.tvPrice.text = "${data.price * 10}"
        binding.tvName.text = data.name
    }
}
