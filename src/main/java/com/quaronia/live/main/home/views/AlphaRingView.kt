/*
 * Draws a pulsing, anti-aliased circular ring whose alpha rises from 0.3 to full and falls back,
 * driven by one endlessly reversing ValueAnimator. Each animation frame stores the value in
 * progress, recomputes the ring bounds and paint color, and shrinks an optional companion view by
 * up to 5%. onDraw only strokes the arc using whatever bounds and paint were last computed.
 * Detaching from the window cancels the animation and remembers whether it was running, so that
 * attaching again restarts it.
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
import android.view.animation.AccelerateInterpolator
import kotlin.math.min
import unnamed.ColorUtils
import unnamed.DensityUtils

class AlphaRingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private val ringColor = Color.parseColor("#FFF12C77")
    /**
     * Current animator value in 0..1, shared by the color, bounds and companion-scale
     * calculations.
     */
    private var progress = 0f
    private var duration = 700L
    private var animator: ValueAnimator
    private val bounds = RectF()
    private var ringMargin = 0
    private val strokeWidth = DensityUtils.dp2px(2).toFloat()
        get() = field
    private var scaleView: View? = null
    private val baseAlpha = 0.3f
    /**
     * Set only on detach while the animator is started, and cleared by reset() or the next attach.
     */
    private var resumeOnAttach = false

    init {
        paint.color = ColorUtils.withAlpha(ringColor, baseAlpha)
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth

        // Because of REVERSE with INFINITE repeats, progress goes 0→1→0 continuously, so one full
        // pulse takes twice the duration.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(this@AlphaRingView.duration)
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animation: ValueAnimator ->
                this@AlphaRingView.progress = animation.getAnimatedValue() as Float
                // At progress 0.5 the companion view is scaled to 1 - 0.5 * 0.05 = 0.975, and at
                // the peak it reaches 0.95.
                val scale = 1 - this@AlphaRingView.progress * 0.05f
                scaleView?.scaleX = scale
                scaleView?.scaleY = scale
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
        // Maps progress linearly from baseAlpha to 1, e.g. progress 0.5 gives 0.3 + 0.7 * 0.5 =
        // 0.65.
        val alpha = baseAlpha + (1 - baseAlpha) * progress
        paint.color = ColorUtils.withAlpha(ringColor, alpha)
    }

    private fun updateBounds() {
        // The stroke is centred on the path, so it is inset by half its width beyond the margin to
        // stay inside the view; e.g. a 100px view with margin 4 and a 6px stroke gives 7..93.
        bounds[ringMargin + strokeWidth / 2, ringMargin + strokeWidth / 2, width - ringMargin - strokeWidth / 2] =
            height - ringMargin - strokeWidth / 2
    }

    fun reset() {
        // Cleared first so that a later re-attach does not restart an animation that was
        // deliberately stopped.
        resumeOnAttach = false
        animator.cancel()
        progress = 0f
        refresh()
        invalidate()
        scaleView?.scaleX = 1f
        scaleView?.scaleY = 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRing(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Forces a square using the smaller of the two spec sizes, so the ring stays circular.
        val size = min(
            MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(
                heightMeasureSpec
            )
        )
        setMeasuredDimension(size, size)
        // The bounds computed here use the previous width and height; onSizeChanged recomputes
        // them once the new size is applied.
        updateBounds()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        animator.setDuration(duration)
    }

    private fun drawRing(canvas: Canvas) {
        canvas.drawArc(bounds, 0f, 360f, false, paint)
    }

    fun start() {
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // isStarted is read before cancel(), because cancelling clears it.
        resumeOnAttach = animator.isStarted
        animator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The new margin has no effect until the next bounds update, which happens on an animation
     * frame, a measure or a size change.
     */
    fun setRingMargin(ringMargin: Int) {
        this.ringMargin = ringMargin
    }

    fun setScaleView(scaleView: View?) {
        this.scaleView = scaleView
    }
}
