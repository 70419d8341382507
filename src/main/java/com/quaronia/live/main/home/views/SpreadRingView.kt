/*
 * Draws a ring that repeatedly spreads outward from an inset of ringMargin to the view edge,
 * fading in and then out as it grows. A restarting ValueAnimator that runs for twice the
 * configured duration writes its value into progress. Each frame then recomputes the bounds and
 * paint color from that value before invalidating. onDraw only strokes the arc with the last
 * computed state.
 */
package com.quaronia.live.main.home.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import unnamed.ColorUtils
import unnamed.DensityUtils

class SpreadRingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private val ringColor = Color.parseColor("#FFF12C77")
    /**
     * Animator value in 0..1 that drives both the size of the ring and its alpha.
     */
    private var progress = 0f
    private var duration = 700L
    private var animator: ValueAnimator
    private val bounds = RectF()
    private var ringMargin = 0
    private val strokeWidth = DensityUtils.dp2pxFloat(1.5f)
        get() = field
    private val baseAlpha = 0.4f

    init {
        paint.color = ColorUtils.withAlpha(ringColor, baseAlpha)
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth

        // RESTART makes the ring jump back to its innermost size after every cycle rather than
        // shrinking again.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(this@SpreadRingView.duration * 2)
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation: ValueAnimator ->
                this@SpreadRingView.progress = animation.getAnimatedValue() as Float
                refresh()
                invalidate()
            }
        }
    }

    private fun refresh() {
        updateBounds()
        updateColor()
    }

    private fun updateColor() {
        // Fades in up to the base alpha, then fades out while the ring spreads
        val p = if (progress > 0.4f) {
            // Alpha rises with progress up to 0.4, then falls linearly to 0 at progress 1; e.g.
            // progress 0.7 gives 0.4 - 0.3 / 0.6 * 0.4 = 0.2.
            baseAlpha - (progress - 0.4f) / 0.6f * 0.4f
        } else {
            progress
        }
        paint.color = ColorUtils.withAlpha(ringColor, p)
    }

    private fun updateBounds() {
        // The inset shrinks from ringMargin to 0 as progress goes 0→1, plus half the stroke so it
        // stays inside the view; e.g. margin 10 at progress 0.5 gives an inset of 5 plus half the
        // stroke.
        bounds[ringMargin * (1f - progress) + strokeWidth / 2, ringMargin * (1f - progress) + strokeWidth / 2, width - (1f - progress) * ringMargin - strokeWidth / 2] =
            height - (1f - progress) * ringMargin - strokeWidth / 2
    }

    fun start() {
        // Guarding on isRunning keeps a repeated call from restarting the cycle partway through a
        // spread.
        if (animator.isRunning) return
        animator.start()
    }

    fun reset() {
        animator.cancel()
        progress = 0f
        refresh()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRing(canvas)
    }

    /**
     * Uses the smaller spec size for both dimensions, so the ring is always a circle.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = min(
            MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(
                heightMeasureSpec
            )
        )
        setMeasuredDimension(size, size)
        updateBounds()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        // Doubled to match the init setup, so callers pass the same base duration as for the alpha
        // ring.
        animator.setDuration(duration * 2)
    }

    private fun drawRing(canvas: Canvas) {
        canvas.drawArc(bounds, 0f, 360f, false, paint)
    }

    /**
     * This takes effect at the next bounds update and does not redraw on its own.
     */
    fun setRingMargin(ringMargin: Int) {
        this.ringMargin = ringMargin
    }
}
