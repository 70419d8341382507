/*
 * Lays out a camera preview GLSurfaceView and up to three remote stream players above a cover
 * image for linked live sessions. Each RenderSlot pairs one of the three inflated player views
 * with the stream id it plays. Adds fill the first empty slot, and removals move the freed slot to
 * the back of renderSlots, so occupied slots stay at the front. After a change, setPreviewView
 * resizes the preview and setRenderUiChange places each player by its position in the list.
 * toggleBackground shows the cover at once or fades it out through one shared animation, whose
 * listener keeps isAnimating current.
 */
package com.quaronia.live.live.view.renderview

import android.content.Context
import android.opengl.GLSurfaceView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.quaronia.live.databinding.ViewLiveRenderBinding
import com.quaronia.live.live.data.LinkAnchorItem
import com.quaronia.live.live.data.LiveLinkType
import unnamed.AnimationEndListener
import unnamed.DensityUtils
import unnamed.LiveMixHelper
import unnamed.RenderSlot

class LiveRenderView : RelativeLayout {
    /**
     * List position, not which player view a slot holds, decides where setRenderUiChange places a
     * stream; index is rewritten to match after each reorder.
     */
    private val renderSlots = ArrayList<RenderSlot>()
    private lateinit var binding: ViewLiveRenderBinding

    /**
     * Kept in inflation order and never reordered, unlike renderSlots, so getPlayViews gives a
     * stable mapping to the three layout views.
     */
    private val playViews = ArrayList<TextureView>()

    val preView: GLSurfaceView
        get() = binding.preView

    /**
     * One animation instance is reused for every fade, so the listener set in initView can track
     * isAnimating.
     */
    private val animation = LiveMixHelper.createFadeOutAnimation()

    private var isAnimating = false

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

    fun getPlayViews(): List<TextureView> = playViews

    fun initView(context: Context) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout.
        binding = ViewLiveRenderBinding.inflate(LayoutInflater.from(context), this, true)

        // Each slot starts with index 0 and no stream; real indices are assigned on the first add
        // or removal.
        renderSlots.add(RenderSlot(0, null, binding.playerView1))
        renderSlots.add(RenderSlot(0, null, binding.playerView2))
        renderSlots.add(RenderSlot(0, null, binding.playerView3))

        playViews.clear()
        playViews.add(binding.playerView1.playView)
        playViews.add(binding.playerView2.playView)
        playViews.add(binding.playerView3.playView)


        animation.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationStart(animation: Animation) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                // The cover is hidden only when the fade ends; toggleBackground(true) clears the
                // animation and makes the cover visible and opaque again.
                binding.coverImage.visibility = View.GONE
                isAnimating = false
            }
        })
    }

    fun addStream(streamId: String, @LiveLinkType linkType: Int) {
        for (renderSlot in renderSlots) {
            // A stream already in a slot is ignored, so a repeated call for the same id starts no
            // second player and causes no relayout.
            if (streamId.equals(renderSlot.streamId)) {
                return
            }
        }

        var size = renderSlots.size
        for ((index, renderSlot) in renderSlots.withIndex()) {
            renderSlot.index = index
            if (renderSlot.streamId.isNullOrEmpty()) {
                renderSlot.renderPlayerView().setPlayerViewTag(streamId)
                renderSlot.renderPlayerView().play(streamId, linkType)
                renderSlot.streamId = streamId
                // index + 1 counts the streams only because occupied slots sit in front. If every
                // slot is full, size stays at the slot count and the layout keeps all slots.
                size = index + 1
                break
            }
        }

        // If every slot already holds another stream, the new stream gets no slot, but the layout
        // is still reapplied for all three.
        setPreviewView(size)
        setRenderUiChange(size)
    }

    /**
     * The preview returns to full screen and every slot is emptied; setRenderUiChange is not
     * called, so players are only placed again on the next add.
     */
    fun reset() {
        setPreviewView(0)
        for (renderSlot in renderSlots) {
            renderSlot.renderPlayerView().reset()
            renderSlot.streamId = null
        }
    }

    /**
     * Frees a slot without relayout; updateLinkAnchors lays out afterwards. For example, removing
     * B from slots [A, B, C] gives [A, C, B's freed slot], with indices 0, 1, 2.
     */
    fun removeStream(streamId: String?) {
        var index = -1
        val temp = ArrayList<RenderSlot>()
        for ((i, renderSlot) in renderSlots.withIndex()) {
            // Kotlin's nullable String equals treats two nulls as equal, so a null streamId
            // matches slots that hold no stream.
            if (streamId.equals(renderSlot.streamId)) {
                index = i
            } else {
                temp.add(renderSlot)
            }
        }
        if (index == -1) {
            return
        }
        val renderSlot = renderSlots[index]
        renderSlot.release()
        temp.add(renderSlot)

        renderSlots.clear()
        renderSlots.addAll(temp)
        for ((i, renderSlot) in renderSlots.withIndex()) {
            renderSlot.index = i
        }
    }

    /**
     * Frees the slot the same way removeStream does, then lays out the remaining streams.
     */
    fun removeStreamAndRelayout(streamId: String) {
        var index = -1
        val temp = ArrayList<RenderSlot>()
        val streamIds = ArrayList<String>()
        for ((i, renderSlot) in renderSlots.withIndex()) {
            if (streamId.equals(renderSlot.streamId)) {
                index = i
            } else {
                temp.add(renderSlot)
                val streamId = renderSlot.streamId
                if (!streamId.isNullOrEmpty()) {
                    streamIds.add(streamId)
                }
            }
        }
        if (index == -1) {
            return
        }
        // Counts only the other slots that still hold a stream, which is the number of players
        // left after the removal.
        val size = streamIds.size
        val renderSlot = renderSlots[index]
        renderSlot.release()
        temp.add(renderSlot)

        renderSlots.clear()
        renderSlots.addAll(temp)
        for ((i, renderSlot) in renderSlots.withIndex()) {
            renderSlot.index = i
        }

        // With no streams left the whole view is reset, so the preview returns to full screen.
        if (size == 0) {
            reset()
        } else {
            setPreviewView(size)
            setRenderUiChange(size)
        }
    }

    /**
     * 控制流是否显示
     */
    fun setStreamMute(streamId: String?, visibility: Boolean) {
        for (renderSlot in renderSlots) {
            if (TextUtils.equals(streamId, renderSlot.streamId)) {
                renderSlot.renderPlayerView().setPlayHolderVisible(visibility)
                break
            }
        }
    }

    fun toggleBackground(showBackground: Boolean) {
        // Showing is immediate and cancels any fade in progress. Hiding starts the fade only if
        // the cover is visible and not already fading, so repeated hide calls do not restart it.
        if (showBackground) {
            binding.coverImage.clearAnimation()
            binding.coverImage.visibility = VISIBLE
            binding.coverImage.alpha = 1f
        } else {
            if (binding.coverImage.visibility != GONE && !isAnimating) {
                binding.coverImage.alpha = 1f
                binding.coverImage.startAnimation(animation)
            }
        }
    }

    /**
     * With a screen width of 1080, no links fill the screen. One or two links give a 540 x 810
     * preview, and three or more give 540 x 405, both 118dp from the top.
     */
    private fun setPreviewView(linkNum: Int) {
        val width = DensityUtils.getScreenWidth()
        val narrowWidth = width / 2

        val previewParams = binding.preView.layoutParams as LayoutParams
        if (linkNum == 0) {
            previewParams.topMargin = 0
            previewParams.width = LayoutParams.MATCH_PARENT
            previewParams.height = LayoutParams.MATCH_PARENT
        } else {
            previewParams.topMargin = DensityUtils.dp2px(118)
            previewParams.width = narrowWidth
            if (linkNum > 2) {
                previewParams.height = narrowWidth / 2 * 3 / 2
            } else {
                previewParams.height = narrowWidth / 2 * 3
            }
        }
        binding.preView.layoutParams = previewParams
    }

    /**
     * With a screen width of 1080, a size of 1 makes slot 0 a 540 x 810 view on the right. A size
     * of 2 puts slot 0 at right top and slot 1 at right bottom, each 540 x 405. A size of 3 moves
     * slot 1 to left bottom and puts slot 2 at right bottom. Empty slots are reset and hidden.
     */
    private fun setRenderUiChange(size: Int) {
        var index = 0
        for (renderSlot in renderSlots) {
            if (renderSlot.streamId.isNullOrEmpty()) {
                renderSlot.renderPlayerView().reset()
                renderSlot.renderPlayerView().visibility = GONE
            } else {
                // index counts every slot, empty ones included, so this placement relies on
                // occupied slots being at the front of renderSlots.
                when (index) {
                    0 -> {
                        if (size == 1) {
                            setRightVerticalView(renderSlot.renderPlayerView())
                        } else {
                            setRightTopView(renderSlot.renderPlayerView())
                        }
                    }

                    1 -> {
                        if (size == 2) {
                            setRightBottomView(renderSlot.renderPlayerView())
                        } else {
                            setLeftBottomView(renderSlot.renderPlayerView())
                        }
                    }

                    2 -> {
                        setRightBottomView(renderSlot.renderPlayerView())
                    }
                }
            }
            index += 1
        }
    }

    private fun setRightTopView(renderPlayerView: RenderPlayerView) {
        val width = DensityUtils.getScreenWidth()
        val widthOne = width / 2

        val previewParams = renderPlayerView.layoutParams as LayoutParams
        previewParams.removeRule(ALIGN_PARENT_START)
        previewParams.addRule(ALIGN_PARENT_END)
        previewParams.width = widthOne
        previewParams.height = widthOne / 2 * 3 / 2
        previewParams.topMargin = DensityUtils.dp2px(118)
        renderPlayerView.layoutParams
        renderPlayerView.visibility = VISIBLE
    }

    private fun setRightVerticalView(renderPlayerView: RenderPlayerView) {
        val width = DensityUtils.getScreenWidth()
        val widthOne = width / 2

        val previewParams = renderPlayerView.layoutParams as LayoutParams
        previewParams.removeRule(ALIGN_PARENT_START)
        previewParams.addRule(ALIGN_PARENT_END)
        previewParams.width = widthOne
        previewParams.height = widthOne / 2 * 3
        previewParams.topMargin = DensityUtils.dp2px(118)
        renderPlayerView.layoutParams
        renderPlayerView.visibility = VISIBLE
    }

    private fun setRightBottomView(renderPlayerView: RenderPlayerView) {
        val width = DensityUtils.getScreenWidth()
        val widthOne = width / 2

        val previewParams = renderPlayerView.layoutParams as LayoutParams
        previewParams.removeRule(ALIGN_PARENT_START)
        previewParams.addRule(ALIGN_PARENT_END)
        previewParams.width = widthOne
        previewParams.height = widthOne / 2 * 3 / 2
        // The bottom views sit one tile height below the shared 118dp offset, directly under the
        // top row.
        previewParams.topMargin = DensityUtils.dp2px(118) + previewParams.height
        renderPlayerView.layoutParams
        renderPlayerView.visibility = VISIBLE
    }

    private fun setLeftBottomView(renderPlayerView: RenderPlayerView) {
        val width = DensityUtils.getScreenWidth()
        val widthOne = width / 2

        val previewParams = renderPlayerView.layoutParams as LayoutParams
        previewParams.removeRule(ALIGN_PARENT_END)
        previewParams.addRule(ALIGN_PARENT_START)
        previewParams.width = widthOne
        previewParams.height = widthOne / 2 * 3 / 2
        previewParams.topMargin = DensityUtils.dp2px(118) + previewParams.height
        renderPlayerView.layoutParams
        renderPlayerView.visibility = VISIBLE
    }

    /**
     * Quit ids are removed first, so their freed slots move to the back and can take new anchors
     * in the same call. New anchors are always played with link type 3.
     */
    fun updateLinkAnchors(linkAnchors: List<LinkAnchorItem>, quitLids: List<String>) {
        if (quitLids.isNotEmpty()) {
            for (quitId in quitLids) {
                removeStream(quitId)
            }
        }
        for (linkAnchor in linkAnchors) {
            var hasAdd = false
            for (renderSlot in renderSlots) {
                // An anchor already in a slot is skipped, so it is not played twice.
                if (renderSlot.streamId.equals(linkAnchor.lid)) {
                    hasAdd = true
                    break
                }
            }
            if (!hasAdd) {
                for ((index, renderSlot) in renderSlots.withIndex()) {
                    renderSlot.index = index
                    if (renderSlot.streamId.isNullOrEmpty()) {
                        renderSlot.renderPlayerView().setPlayerViewTag(linkAnchor.lid)
                        renderSlot.renderPlayerView().play(linkAnchor.lid, 3)
                        renderSlot.streamId = linkAnchor.lid
                        break
                    }
                }
            }
        }
        // The layout count is taken from the length of linkAnchors, so the caller's list is
        // treated as the full set of linked anchors.
        val size = linkAnchors.size
        setPreviewView(size)
        setRenderUiChange(size)
    }

    companion object
}
