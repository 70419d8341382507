/*
 * Feeds a two-column grid of followed live streams that mixes header rows with live cards,
 * choosing a layout from each entity's itemType. convert dispatches each row to a binder: a
 * living-count header, a guest header shown only when the follow list is flagged empty, or a card
 * with title, cover, heat score, badge and optional thumbnail. The nested decoration gives headers
 * no spacing and gives cards column-dependent margins. A Fresco listener sizes each card's
 * thumbnail once its image arrives, capping both sides at itemMaxSize.
 */
package com.quaronia.live.main.live.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.LiveListFollowEntity
import com.quaronia.live.databinding.ItemLiveFollowTitleGuestBinding
import com.quaronia.live.databinding.ItemLiveFollowTitleLivingBinding
import com.quaronia.live.databinding.LiveListCardViewBinding
import com.quaronia.live.live.data.Live
import kotlin.math.min
import com.facebook.drawee.controller.BaseControllerListener
import unnamed.DensityUtils
import unnamed.LiveCoverLoader
import unnamed.ScreenMetrics
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.backends.pipeline.Fresco

class LiveListFollowAdapter : BaseMultiItemQuickAdapter<LiveListFollowEntity, BaseViewHolder>(null) {
    private var followEmpty = false
    /**
     * Used as the horizontal shadow offset of the subtitle text.
     */
    private val spacing = DensityUtils.dpToPx(2f)
    /**
     * Half of the screen width after subtracting 44dp, read by ImageSizeListener as the cap for
     * thumbnail dimensions.
     */
    private var itemMaxSize = (DensityUtils.screenWidth() - DensityUtils.dpToPx(44f)) / 2

    init {
        // Item types: 0 live card, 1 living title, 2 guest title
        addItemType(1, R.layout.item_live_follow_title_living)
        addItemType(2, R.layout.item_live_follow_title_guest)
        addItemType(0, R.layout.live_list_card_view)
    }

    internal class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val adapter = parent.adapter ?: return
            // Offsets are set only for children laid out by a GridLayoutManager; other children
            // keep whatever outRect already holds.
            if (view.layoutParams is GridLayoutManager.LayoutParams) {
                val type = adapter.getItemViewType(parent.getChildAdapterPosition(view))
                val gridParams = view.layoutParams as GridLayoutManager.LayoutParams
                val spanIndex = gridParams.spanIndex
                // Title rows get no offsets; live cards are spaced by their column
                if (type == 1 || type == 2) {
                    outRect.left = 0
                    outRect.top = 0
                    outRect.right = 0
                    outRect.bottom = 0
                } else {
                    outRect.top = 0
                    outRect.bottom = DensityUtils.dp2px(10)
                    // Span 0 gets 16dp on its outer left and 5dp on the inner side, and any other
                    // span gets the mirror image, giving a 10dp gap between columns.
                    if (spanIndex == 0) {
                        outRect.left = DensityUtils.dp2px(16)
                        outRect.right = DensityUtils.dp2px(5)
                    } else {
                        outRect.left = DensityUtils.dp2px(5)
                        outRect.right = DensityUtils.dp2px(16)
                    }
                }
            }
        }
    }

    private fun bindFollowTitle(helper: BaseViewHolder) {
        val binder = ItemLiveFollowTitleGuestBinding.bind(helper.itemView)
        // The value is read at bind time, so a change made through setFollowEmpty shows only after
        // this row is bound again.
        binder.guestLayout.visibility = if (this.followEmpty) View.VISIBLE else View.GONE
    }

    private fun bindLiveCard(helper: BaseViewHolder, live: Live) {
        val binder = LiveListCardViewBinding.bind(helper.itemView)
        if (live.content.isNullOrEmpty()) {
            // An empty content string falls back to the user's name, or to an empty string when
            // there is no user.
            binder.titleText.text = if (live.user == null) "" else live.user!!.name
        } else {
            binder.titleText.text = live.content
        }
        LiveCoverLoader.load(binder.coverImage, live, false)
        binder.subtitleText.setShadowLayer(
            1f, spacing.toFloat(), 0f, ContextCompat.getColor(
                context!!,
                R.color.BlackAlpha38
            )
        )
        // Scores above 100000 are shown in units of ten thousand as a float, e.g. 123456 becomes
        // 12.3456 for the format string; exactly 100000 still uses the plain count format.
        if (live.liveHotScore > 100000L) {
            binder.subtitleText.text = String.format(
                context.getString(R.string.live_number_live_watch_10k_plus),
                (live.liveHotScore / 10000.0f)
            )
        } else {
            binder.subtitleText.text = String.format(
                context.getString(R.string.live_number_live_watch),
                live.liveHotScore
            )
        }
        binder.priceText.visibility =
            if (live.recommendText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binder.priceText.text = live.recommendText
        // A playback flag takes priority over the live type when picking the badge.
        val icon = getLiveTagIcon(Live.hasPlayback(live), live.liveType)
        binder.badgeImage.setImageResource(icon)
        // A thumbnail is shown only when an icon URL exists, and its final size is set later by
        // ImageSizeListener.
        if (live.liveIcon.isNullOrEmpty()) {
            binder.thumbnail.visibility = View.GONE
        } else {
            binder.thumbnail.visibility = View.VISIBLE
            val controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(
                live.liveIcon
            ))
                .setControllerListener(ImageSizeListener(binder, this)).build()
            binder.thumbnail.controller = controller
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindLivingTitle(helper: BaseViewHolder, livingCount: Int) {
        val binder = ItemLiveFollowTitleLivingBinding.bind(helper.itemView)
        binder.livingText.text = "（$livingCount）"
    }

    override fun convert(helper: BaseViewHolder, item: LiveListFollowEntity) {
        when (item.itemType) {
            // Types 1 and 2 are headers, and every other type is bound as a live card from
            // item.live.
            1 -> bindLivingTitle(helper, item.livingCount)
            2 -> bindFollowTitle(helper)
            else -> bindLiveCard(helper, item.live)
        }
    }

    private fun getLiveTagIcon(hasPlayback: Boolean, liveType: String?): Int {
        if (hasPlayback) {
            return R.drawable.icon_playback_card
        }

        // Any unrecognised or null live type falls back to the generic live badge.
        return when (liveType) {
            "concert" -> R.drawable.live_badge_ticket

            "link" -> R.drawable.live_badge_link

            "pk" -> R.drawable.live_badge_pk

            "multis" -> R.drawable.live_badge_multis

            "shopping" -> R.drawable.live_badge_shopping

            else -> R.drawable.live_badge_live
        }
    }

    fun setFollowEmpty(followEmpty: Boolean) {
        this.followEmpty = followEmpty
    }

    /**
     * Fresco listener that resizes or hides one card's thumbnail after its final image has been
     * delivered.
     */
    internal class ImageSizeListener(
        private val binder: LiveListCardViewBinding, private val adapter: LiveListFollowAdapter
    ) : BaseControllerListener<ImageInfo?>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            try {
                // With no image info the thumbnail is hidden instead of being sized.
                if (imageInfo == null) {
                    binder.thumbnail.visibility = View.GONE
                } else {
                    val params = binder.thumbnail.layoutParams
                    // Each side is capped separately, so for example a 120x400 image with a 160px
                    // cap is laid out at 120x160.
                    params.width = min(imageInfo.width, adapter.itemMaxSize)
                    params.height = min(imageInfo.height, adapter.itemMaxSize)
                    binder.thumbnail.layoutParams = params
                }
            } catch (e: Exception) {
                // Any failure while resizing is only printed, leaving the thumbnail as it was.
                e.printStackTrace()
            }
        }
    }
}
