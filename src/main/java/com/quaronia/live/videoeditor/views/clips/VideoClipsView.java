/*
 * Draws a clip-range selector: two bitmap sliders bounding a selected span, shaded masks outside
 * it, border lines along its top and bottom, and an optional vertical progress line. The gap
 * between the sliders' inner edges, as a fraction of the width left after padding and both
 * sliders, scales a base duration into the chosen clip length. Constructors prepare bitmaps and
 * paints, setData places the sliders, and touch-down picks a slider. Moves then drag it while
 * keeping a minimum gap, and release reports the edges to the SliderListener and sweeps the
 * progress line across the span for that length.
 */
package com.quaronia.live.videoeditor.views.clips;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.live.R;

import unnamed.ImageUtils2;
import unnamed.SliderListener;
import unnamed.DensityUtils;
import unnamed.Logger;

public class VideoClipsView extends View {

    public static final String TAG = VideoClipsView.class.getSimpleName();
    /**
     * Slider size in pixels; initSliders copies these into sliderWidth and sliderHeight, and
     * onMeasure uses the height as the view's height.
     */
    public static final int SLIDER_WIDTH = DensityUtils.dp2px(16.0f);
    public static final int SLIDER_HEIGHT = DensityUtils.dp2px(50.0f);
    /**
     * 滑块
     */
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public Rect leftSliderRect;
    public Rect rightSliderRect;
    public Paint leftPaint;
    public Paint rightPaint;
    /**
     * 上下边框
     */
    public Paint borderPaint;
    /**
     * Stroke width of the border lines; drawBorders insets each line by half of it so the whole
     * stroke stays inside the view.
     */
    public final int borderWidth  = DensityUtils.dp2px(1.0f);
    public final int centerLineWidth = DensityUtils.dp2px(2.0f);
    /**
     * 左右的阴影
     */
    public Rect leftMaskRect;
    public Rect rightMaskRect;
    public Paint maskPaint;
    /**
     * 滑块的宽度
     */
    public int sliderWidth;
    /**
     * 滑块的高度
     */
    public int sliderHeight;
    public int viewWidth;
    public int viewHeight;
    /**
     * 是否可以拖动
     */
    public boolean dragEnabled;
    public SliderListener listener;
    /**
     * After setData, selectedDuration is never below minDuration, and getNewDuration always
     * returns a value inside [minDuration, maxDuration].
     */
    public long maxDuration;
    public long minDuration;
    public long selectedDuration;
    /**
     * Copies of the slider pressed at touch-down, with the other rect emptied. Later moves and
     * releases test the stored down position against these copies, not the sliders' current
     * positions.
     */
    public final Rect leftTouchRect = new Rect();
    public final Rect rightTouchRect = new Rect();
    public boolean dragging;
    public ValueAnimator animator;
    /**
     * X of the progress line, fed by the animator with values between leftSliderRect.right and
     * rightSliderRect.left.
     */
    public int currentX;
    public Paint centerLinePaint;
    public boolean showCenterLine = false;

    public VideoClipsView(Context context) {
        super(context);
        init();
    }

    public VideoClipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoClipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Width the inner gap can use. Example: viewWidth 1080, sliderWidth 48, horizontalPadding 30
     * gives 1080 - 96 - 60 = 924.
     */
    private float getTotalSpace() {
        return viewWidth - (sliderWidth * 2) - horizontalPadding * 2;
    }

    /**
     * Gap between each view edge and the outer edge of its slider; zero until setData sets it.
     */
    public int horizontalPadding;

    public void setData(long selectedDuration, long maxDuration, long minDuration, int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        // A selected duration below the minimum is raised to it, which keeps
        // getSpaceBetweenSilders' ratio at most 1.
        this.selectedDuration = Math.max(minDuration, selectedDuration);
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        // When selected equals the minimum the span cannot shrink, so handleTouchMove and
        // handleTouchUp do nothing.
        this.dragEnabled = this.selectedDuration > minDuration;
        Logger.log(TAG, "silderDragEnable : " + dragEnabled);

        // Both sliders start at their outer limits, so the gap equals getTotalSpace and
        // getNewDuration first returns selectedDuration capped at maxDuration.
        leftSliderRect.left = horizontalPadding;
        leftSliderRect.right = horizontalPadding + sliderWidth;

        // The screen width replaces the width from onSizeChanged, so slider placement here assumes
        // the view spans the screen.
        viewWidth = DensityUtils.getScreenWidth();
        rightSliderRect.right = viewWidth - horizontalPadding;
        rightSliderRect.left = viewWidth - horizontalPadding - sliderWidth;
        invalidate();
    }

    public int getAllSliderWidth() {
        return sliderWidth * 2;
    }

    /**
     * Minimum gap kept while dragging, sized so getNewDuration at that gap gives minDuration.
     * Example: total 924, min 3000, selected 10000 gives 924 * 0.3 = 277.2, and 277.2 / 924 *
     * 10000 = 3000.
     */
    private float getSpaceBetweenSilders() {
        float spaceBetween;
        float totalSilderSliderSpace = getTotalSpace();
        if (selectedDuration < maxDuration) {
            spaceBetween = totalSilderSliderSpace * (1.0f * minDuration / selectedDuration);
        } else {
            spaceBetween = totalSilderSliderSpace * (1.0f * minDuration / maxDuration);
        }

        return spaceBetween;
    }

    /**
     * Loads both slider images, copies them into mutable ARGB_8888 bitmaps and scales them to the
     * slider size. Only vertical extents are set here; horizontal edges come from setData, the
     * draw methods and dragging.
     */
    public final void initSliders() {
        sliderWidth = SLIDER_WIDTH;
        sliderHeight = SLIDER_HEIGHT;
        Logger.log(TAG, "sliderWidth : " + sliderWidth + ", sliderHeight : " + sliderHeight);

        leftSliderRect = new Rect();
        rightSliderRect = new Rect();

        leftMaskRect = new Rect();
        rightMaskRect = new Rect();

        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.selectclip_pressbar_left);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.selectclip_pressbar_right);
        leftBitmap = leftBitmap.copy(Bitmap.Config.ARGB_8888, true);
        rightBitmap = rightBitmap.copy(Bitmap.Config.ARGB_8888, true);

        leftBitmap = ImageUtils2.scale(leftBitmap, sliderWidth, sliderHeight, true);
        rightBitmap = ImageUtils2.scale(rightBitmap, sliderWidth, sliderHeight, true);

        Logger.log(TAG, "leftBitmap width : " + leftBitmap.getWidth() + ", height : " + leftBitmap.getHeight());
        Logger.log(TAG, "rightBitmap width : " + rightBitmap.getWidth() + ", height : " + rightBitmap.getHeight());

        leftSliderRect.top = 0;
        leftSliderRect.bottom = sliderHeight;
        leftMaskRect.top = 0;
        leftMaskRect.bottom = sliderHeight;
        rightSliderRect.top = 0;
        rightSliderRect.bottom = sliderHeight;
        rightMaskRect.top = 0;
        rightMaskRect.bottom = sliderHeight;
    }

    /**
     * Slider paints filter bitmaps so the scaled images draw smoothly; the border paint strokes
     * lines, and the center-line paint's stroke width sets the progress line's thickness.
     */
    public final void initPaints() {
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setDither(true);
        leftPaint.setFilterBitmap(true);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setDither(true);
        rightPaint.setFilterBitmap(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.select_clips_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        maskPaint = new Paint();
        maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.select_clips_mask));
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);

        centerLinePaint = new Paint();
        centerLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.select_clips_mid_line));
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setDither(true);
        centerLinePaint.setStrokeWidth(centerLineWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLeftSlider(canvas);
        drawRightSlider(canvas);
        drawBorders(canvas);
        drawCenterLine(canvas);
    }

    /**
     * Lines run only between the sliders' inner edges. Example: borderWidth 3 puts them at y 1.5
     * and viewHeight - 1.5.
     */
    public final void drawBorders(Canvas canvas) {
        canvas.drawLine(
                leftSliderRect.right, borderWidth / 2.0f,
                rightSliderRect.left, borderWidth / 2.0f,
                borderPaint
        );
        canvas.drawLine(
                leftSliderRect.right, viewHeight - borderWidth / 2.0f,
                rightSliderRect.left, viewHeight - borderWidth / 2.0f,
                borderPaint
        );
    }

    public final void drawLeftSlider(Canvas canvas) {
        if (leftBitmap == null) {
            return;
        }
        // Pulls the slider back inside the padding if it drifted left of it.
        if (leftSliderRect.left < horizontalPadding) {
            leftSliderRect.left = horizontalPadding;
            leftSliderRect.right = horizontalPadding + sliderWidth;
        }
        // A left edge of zero means the rect was never placed, as with the initial empty Rect,
        // which the check above misses when padding is zero.
        if (leftSliderRect.left == 0) {
            leftSliderRect.left = horizontalPadding;
            leftSliderRect.right = horizontalPadding + sliderWidth;
        }
        drawLeftMask(canvas);
        canvas.drawBitmap(leftBitmap, null, this.leftSliderRect, leftPaint);
    }

    public final void drawCenterLine(Canvas canvas) {
        if (showCenterLine) {
            // Shifts the line left by half its integer width so it is centered on currentX; it
            // spans the slider height.
            canvas.drawLine(currentX - (centerLineWidth >> 1), 0, currentX - (centerLineWidth >> 1), sliderHeight, centerLinePaint);
        }
    }

    /**
     * The mask reaches from the view's left edge to the slider's middle, and the slider bitmap
     * drawn afterwards covers that inner half.
     */
    public final void drawLeftMask(Canvas canvas) {
        leftMaskRect.left = 0;
        leftMaskRect.right = leftSliderRect.left + sliderWidth / 2;
        canvas.drawRect(leftMaskRect, maskPaint);
    }

    public final void drawRightSlider(Canvas canvas) {
        if (rightBitmap == null) {
            return;
        }
        // Keeps the right slider inside the right padding, preserving its width.
        if (rightSliderRect.right > viewWidth - horizontalPadding) {
            rightSliderRect.right = viewWidth - horizontalPadding;
            rightSliderRect.left = rightSliderRect.right - sliderWidth;
        }
        // A zero left edge means the rect was never placed, so it is put flush against the right
        // padding using the current viewWidth.
        if (rightSliderRect.left == 0) {
            rightSliderRect.left = viewWidth - sliderWidth - horizontalPadding;
            rightSliderRect.right = rightSliderRect.left + sliderWidth;
        }
        drawRightMask(canvas);
        canvas.drawBitmap(rightBitmap, null, this.rightSliderRect, rightPaint);
    }

    /**
     * Shades from the middle of the right slider to the view's right edge.
     */
    public final void drawRightMask(Canvas canvas) {
        rightMaskRect.right = viewWidth;
        rightMaskRect.left = rightSliderRect.right - sliderWidth / 2;
        canvas.drawRect(rightMaskRect, maskPaint);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, but the height is always the slider height,
        // whatever the spec asks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, sliderHeight);
        Logger.log(TAG, String.format("onMeasure width : %d, height : %d", widthSize, sliderHeight));
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log(TAG, String.format("onSizeChanged width : %d, height : %d", w, h));
        // These values size the masks, borders and slider limits; setData later overwrites
        // viewWidth with the screen width.
        viewWidth = w;
        viewHeight = h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return handleTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                return handleTouchMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp();
                return false;
        }
        return false;
    }

    public final void init() {
        initSliders();
        initPaints();
    }

    public void pause() {
        // Pauses only a running animator and resumes only a paused one; invalidate redraws the
        // line where it stopped.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
        invalidate();
    }

    public void resume() {
        Animator currentAnimator = animator;
        if (currentAnimator != null && currentAnimator.isPaused()) {
            animator.resume();
        }
        invalidate();
    }

    /**
     * Sweeps the progress line across the current span for the duration that span represents.
     */
    public void play() {
        startProgressAnimation(getNewDuration());
    }

    /**
     * Records where the finger went down and which slider it hit; touches outside both sliders
     * return false.
     */
    public final boolean handleTouchDown(MotionEvent event) {
        float touchDownX = event.getX();
        float touchDownY = event.getY();
        // 判断手指按在左侧滑块内
        if (isInLeftSlider(touchDownX, touchDownY)) {
            Logger.log(TAG, "\u624b\u6307\u6309\u5728\u5de6\u4fa7\u6ed1\u5757\u5185");
            this.touchDownX = touchDownX;
            leftTouchRect.set(leftSliderRect);
            rightTouchRect.setEmpty();
            return true;
        }
        // 判断右侧滑块内
        if (isInRightSlider(touchDownX, touchDownY)) {
            Logger.log(TAG, "\u624b\u6307\u6309\u5728\u53f3\u4fa7\u6ed1\u5757\u5185");
            this.touchDownX = touchDownX;
            rightTouchRect.set(rightSliderRect);
            leftTouchRect.setEmpty();
            return true;
        }
        return false;
    }

    /**
     * X of the last touch-down on a slider; move and release use it to tell which slider is being
     * dragged.
     */
    public float touchDownX;

    public void setSliderListener(SliderListener listener) {
        this.listener = listener;
    }

    public final boolean handleTouchMove(MotionEvent event) {
        if (!this.dragEnabled) {
            Logger.log(TAG, "\u4e0d\u53ef\u6ed1\u52a8");
            return false;
        }
        float touchMoveX = event.getX();
        // Dragging hides the progress line but leaves the animator running until the next start or
        // cancel.
        if (touchDownX >= leftTouchRect.left && touchDownX <= leftTouchRect.right) {
            showCenterLine = false;
            // 手指按在左侧滑块内
            final float spaceBetween = getSpaceBetweenSilders();
            // 与右侧滑块保持最小间距
            dragging = true;
            // Places the slider so the finger sits at its middle; this value equals the slider's
            // new right edge, and the check keeps it at least spaceBetween from the right slider.
            // Example: right.left 900, space 277, touch 700, width 48: 724 + 277 > 900, so it
            // becomes 623, then left = 575 and right = 623.
            int expectedSliderLeft = (int) (touchMoveX + sliderWidth / 2.0f);
            if (expectedSliderLeft + spaceBetween > rightSliderRect.left) {
                expectedSliderLeft = (int) (rightSliderRect.left - spaceBetween);
            }
            expectedSliderLeft -= sliderWidth;
            // The padding clamp applies after the gap clamp, so the left padding wins if both
            // limits conflict.
            leftSliderRect.left = Math.max(expectedSliderLeft, horizontalPadding);
            leftSliderRect.right = leftSliderRect.left + sliderWidth;
            invalidate();
            notifyDurationChanged();
            return true;
        } else if (touchDownX >= rightTouchRect.left && touchDownX <= rightTouchRect.right) {
            showCenterLine = false;
            // 手指按在右侧滑块内
            final float spaceBetween = getSpaceBetweenSilders();
            // 与左侧滑块保持最小间距
            dragging = true;
            // Mirror of the left case: this is the right slider's new left edge, kept at least
            // spaceBetween from leftSliderRect.right and then capped at the right padding.
            int expectedSliderRight = (int) (touchMoveX - sliderWidth / 2.0f);
            if ((expectedSliderRight - spaceBetween) < leftSliderRect.right) {
                expectedSliderRight = (int) (leftSliderRect.right + spaceBetween);
            }
            expectedSliderRight += sliderWidth;
            rightSliderRect.right = Math.min(expectedSliderRight, viewWidth - horizontalPadding);
            rightSliderRect.left = rightSliderRect.right - sliderWidth;
            invalidate();
            notifyDurationChanged();
            return true;
        }
        return false;
    }

    /**
     * Runs on every release after a slider press, even without movement, reporting the inner edges
     * and restarting the progress animation. Only one touch rect is non-empty, so at most one
     * branch fires.
     */
    public final void handleTouchUp() {
        if (!dragEnabled) {
            Logger.log(TAG, "\u4e0d\u53ef\u6ed1\u52a8");
            return;
        }
        // 判断是左侧还是右侧滑块
        if (touchDownX >= leftTouchRect.left && touchDownX <= leftTouchRect.right) {
            if (this.listener != null) {
                this.listener.onSliderReleased(leftSliderRect.right, rightSliderRect.left);
            }
            startProgressAnimation(getNewDuration());
        }
        if (touchDownX >= rightTouchRect.left && touchDownX <= rightTouchRect.right) {
            // 右侧滑块
            if (this.listener != null) {
                this.listener.onSliderReleased(leftSliderRect.right, rightSliderRect.left);
            }
            startProgressAnimation(getNewDuration());
        }
    }

    /**
     * Sends the duration for the current gap with the inner edges on every drag step.
     */
    public final void notifyDurationChanged() {
        if (listener != null) {
            // 重新计算duration
            final long newDuration = getNewDuration();
            listener.onDurationChanged(newDuration, leftSliderRect.right, rightSliderRect.left);
        }
    }

    /**
     * Maps the gap to a duration against maxDuration when selectedDuration exceeds it, otherwise
     * against selectedDuration. Example: gap 462 of 924 with selected 10000 gives 5000, then
     * clamped to [min, max].
     */
    private long getNewDuration() {
        long newDuration;
        if (selectedDuration > maxDuration) {
            newDuration = (long)((rightSliderRect.left - leftSliderRect.right) * 1.0f / getTotalSpace() * maxDuration);
        } else {
            newDuration = (long) ((rightSliderRect.left - leftSliderRect.right) * 1.0f / getTotalSpace() * selectedDuration);
        }
        newDuration = Math.max(minDuration, newDuration);
        newDuration = Math.min(maxDuration, newDuration);
        return newDuration;
    }

    /**
     * Cancels any earlier sweep first, then animates currentX from the left slider's inner edge to
     * the right slider's inner edge over the given milliseconds.
     */
    public void startProgressAnimation(long duration) {
        cancelAnimation();
        showCenterLine = true;
        animator = ValueAnimator.ofInt(leftSliderRect.right, rightSliderRect.left);
        animator.setDuration(duration);
        animator.addUpdateListener(this::updatePosition);
        animator.start();
    }

    private void updatePosition(ValueAnimator valueAnimator) {
        int position = (int) valueAnimator.getAnimatedValue();
        currentX = position;
        // The final frame lands exactly on the end value, so this reports completion once per
        // finished sweep. A cancelled sweep stops where it is and sends nothing.
        if (position == rightSliderRect.left) {
            SliderListener listener = this.listener;
            if (listener != null) {
                listener.onProgressFinished();
            }
        }
        invalidate();
    }

    public void cancelAnimation() {
        // Hides the line and stops the animator at its current value; invalidate removes the line
        // from the screen.
        showCenterLine = false;
        if (this.animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    public final boolean isInLeftSlider(float x, float y) {
        // Strict bounds, so a touch exactly on a slider's edge does not count as inside it.
        return x > leftSliderRect.left && x < leftSliderRect.right
                && y > leftSliderRect.top && y < leftSliderRect.bottom;
    }

    public final boolean isInRightSlider(float x, float y) {
        return x > rightSliderRect.left && x < rightSliderRect.right
                && y > rightSliderRect.top && y < rightSliderRect.bottom;
    }
}
