/*
 * Draws a horizontal seek bar centred on zero that runs from min to max (by default -50 to 50),
 * with a line from the centre to a bitmap thumb. The thumb rectangle is the shared state.
 * updateThumbRect derives it from progress when the size changes or setProgress runs, while a drag
 * sets it from the touch point and derives progress back from it. A gesture must start with a down
 * on the thumb, which saves downX and a copy of the rectangle. Later move and up events act only
 * if downX lies inside that copy, reporting onProgressChanged on each move and onTrackingStop on
 * up. onDraw paints the track, progress line, centre dot and thumb in that order, so the thumb
 * sits on top.
 */
package com.quaronia.live.live.view.seek;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaronia.live.R;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ImageUtils2;
import unnamed.DensityUtils;
import unnamed.Logger;

public final class MidSeekBar extends View {
    @NotNull
    public static final Companion Companion = new Companion();
    
    @NotNull
    public final Paint trackPaint = new Paint();
    
    @NotNull
    public final Paint progressPaint = new Paint();
    
    @NotNull
    public final Paint thumbPaint = new Paint();
    
    @NotNull
    public final Paint centerPaint = new Paint();
    
    @NotNull
    public final RectF thumbRect = new RectF();

    @NotNull
    public final RectF savedThumbRect = new RectF();

    @Nullable
    public Bitmap thumbBitmap;
    
    /**
     * Starts at 20dp in the constructors and is replaced by the bitmap size in initPaints when
     * decoding succeeds; thumbHeight works the same way and also sets the measured height.
     */
    public int thumbWidth;
    
    public int thumbHeight;
    
    public int progress;
    
    public int min;
    
    public int max;
    
    /**
     * Serves both as the inset that shortens each half of the track and as the radius of the
     * centre dot.
     */
    public float padding;
    
    @Nullable
    public OnMidSeekBarListener listener;

    public float strokeWidth = (float) DensityUtils.dp2px(3);
    
    /**
     * X of the last down that hit the thumb; move and up compare it with savedThumbRect.
     */
    public float downX;

    public MidSeekBar(@NotNull Context context) {
        super(context);
        thumbWidth = DensityUtils.dp2px(20);
        thumbHeight = DensityUtils.dp2px(20);
        progress = 0;
        min = -50;
        max = 50;
        padding = DensityUtils.dp2px(3);
        // Runs after the defaults above, so a decoded thumb bitmap's size replaces them;
        // strokeWidth is already set by its field initializer.
        initPaints(context);
    }

    public MidSeekBar(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = DensityUtils.dp2px(20);
        thumbHeight = DensityUtils.dp2px(20);
        progress = 0;
        min = -50;
        max = 50;
        padding = DensityUtils.dp2px(3);
        initPaints(context);
    }

    public MidSeekBar(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbWidth = DensityUtils.dp2px(20);
        thumbHeight = DensityUtils.dp2px(20);
        progress = 0;
        min = -50;
        max = 50;
        padding = DensityUtils.dp2px(3);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        // 初始化滑块bitmap
        thumbBitmap = ImageUtils2.decodeResource(com.quaronia.live.R.drawable.btn_mic_pk_handle);
        // Without a bitmap the 20dp size stays and drawThumb draws nothing, though the rectangle
        // is still computed and touches on it are still handled.
        if (thumbBitmap != null) {
            thumbWidth = thumbBitmap.getWidth();
            thumbHeight = thumbBitmap.getHeight();
        }

        // 初始化轨道画笔
        trackPaint.setColor(ContextCompat.getColor(context, R.color.seek_bg_grey));
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);

        // 初始化进度线画笔
        progressPaint.setColor(ContextCompat.getColor(context, R.color.text_green));
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        // 初始化中心点画笔
        centerPaint.setColor(ContextCompat.getColor(context, 2131100065));
        centerPaint.setAntiAlias(true);
        centerPaint.setDither(true);

        // 初始化滑块rect画笔
        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
        thumbPaint.setFilterBitmap(true);
    }

    
    /**
     * Half the width less padding: w=400 with padding 9 gives 191, the distance that maps to a
     * full max or min.
     */
    public final float getTrackHalfLength(int w) {
        return ((float) w / 2.0F) - padding;
    }

    
    public final void drawTrack(Canvas canvas) {
        // Runs from half a thumb width in from each edge, at mid-height, and does not depend on
        // progress.
        float startX = thumbWidth / 2f;
        float endX = getWidth() - (thumbWidth / 2f);
        float startY = getHeight() / 2f;
        canvas.drawLine(startX, startY, endX, startY, trackPaint);
    }

    
    public final void drawProgressLine(Canvas canvas) {
        float trackHalf = getTrackHalfLength(getWidth());
        float startY = getHeight() / 2f;
        float endY = getHeight() / 2f;
        // On the left the line starts at (1 - |progress|/|min|) * trackHalf: with w=400,
        // trackHalf=191 and progress=-25 it runs from 95.5 to 200, and at progress=-50 it starts
        // at 0. With progress 0 both ends are the centre, a zero-length line.
        float startX = progress < 0 ? (1 - Math.abs(progress) * 1f / Math.abs(min)) * trackHalf : getWidth() / 2f;
        // On the right it ends at w/2 + progress/max * trackHalf, so progress=25 ends at 200 +
        // 95.5 = 295.5.
        float endX = progress > 0 ? (getWidth() / 2f) + progress * 1.0f / max * trackHalf : getWidth() / 2f;
        canvas.drawLine(startX, startY, endX, endY, progressPaint);
    }

    
    public final void drawCenterDot(Canvas canvas) {
        // A circle of radius padding on the centre; the vertical centre uses integer division of
        // the height.
        canvas.drawOval((float) (getWidth() / 2.0 - padding),
                (float) (getHeight() / 2) - padding,
                (float) (getWidth() / 2.0 + padding),
                (float) (getHeight() / 2) + padding,
                centerPaint);
    }

    
    public final void drawThumb(Canvas canvas) {
        if (this.thumbBitmap == null) {
            return;
        } else {
            // Pulls the rectangle back inside the view and stores the clamped value, so later hit
            // tests use the drawn position.
            if (thumbRect.left < 0f) {
                thumbRect.left = 0f;
                thumbRect.right = 0f + thumbWidth;
            }
            if (thumbRect.right > getWidth()) {
                thumbRect.right = getWidth();
                thumbRect.left = thumbRect.right - thumbWidth;
            }

            Logger.log("MidSeekBar", "drawThumb : " + thumbRect);
            canvas.drawBitmap(thumbBitmap, null, this.thumbRect, this.thumbPaint);
        }
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // 绘制轨道
        drawTrack(canvas);
        // 绘制当前进度
        drawProgressLine(canvas);
        // 绘制中心点
        drawCenterDot(canvas);
        // 绘制滑块
        drawThumb(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log("MidSeekBar", String.format("onSizeChanged width : %d, height : %d", Arrays.copyOf(new Object[]{w, h}, 2)));
        // Width is first known here, so the thumb position for the current progress is recomputed
        // on every size change.
        updateThumbRect(w, h);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width the parent offers but always sets the height to the thumb height,
        // replacing what super measured.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), thumbHeight);
    }

    public final void updateThumbRect(int w, int h) {
        float trackHalf = getTrackHalfLength(w);
        float startX;
        if (progress > 0) {
            // Same mappings as drawProgressLine, shifted left by half a thumb so the thumb is
            // centred on the line's end: w=400, trackHalf=191, thumbWidth=60 and progress=25 give
            // 200 + 95.5 - 30 = 265.5. thumbWidth / 2 is integer division.
            startX = (w / 2f) + progress * 1.0f / max * trackHalf - thumbWidth / 2;
        } else if (progress < 0) {
            startX = (1 - Math.abs(progress) * 1f / Math.abs(min)) * trackHalf - thumbWidth / 2;
        } else {
            startX = w / 2f - thumbWidth / 2;
        }
        float endX = startX + thumbWidth;
        // The rectangle always spans from the top of the view down to thumbHeight.
        float startY = 0;
        int endY = 0 + thumbHeight;

        this.thumbRect.left = startX;
        this.thumbRect.top = startY;
        this.thumbRect.right = endX;
        this.thumbRect.bottom = (float) endY;

        Logger.log("MidSeekBar", "setThumbRect : " + thumbRect);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Any other action, cancel included, returns false and fires no callback.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return handleActionDown(event);
            case MotionEvent.ACTION_UP:
                handleActionUp();
                break;
            case MotionEvent.ACTION_MOVE:
                return handleActionMove(event);
        }
        return false;
    }

    /**
     * Only a down inside the current thumb rectangle claims the gesture; returning false otherwise
     * lets the event pass on.
     */
    public final boolean handleActionDown(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // 检查是否点击在滑块内
        if (containsThumb(touchX, touchY)) {
            Logger.log("MidSeekBar", "手指按在滑块内");
            this.downX = touchX;
            // Snapshot of the thumb at down time; move and up test downX against this copy, not
            // against the rectangle the drag keeps changing.
            savedThumbRect.set(thumbRect);
            return true;
        }
        return false;
    }

    public final boolean handleActionMove(MotionEvent event) {
        float touchX = event.getX();

        // 忽略滑到空白部分
        if (!(downX >= savedThumbRect.left && downX <= savedThumbRect.right)) {
            return false;
        }

        // The thumb is centred on the finger, whatever point inside it was pressed, and is then
        // clamped so it stays fully within the view.
        float newLeft = touchX - thumbWidth / 2f;
        float newRight = touchX + thumbWidth / 2f;

        // 边界检查
        if (newLeft < 0f) {
            newLeft = 0f;
            newRight = 0f + thumbWidth;
        }

        if (newRight > getWidth()) {
            newRight = getWidth();
            newLeft = newRight - thumbWidth;
        }

        // Top and bottom keep the values updateThumbRect set; only the horizontal position follows
        // the finger.
        this.thumbRect.left = newLeft;
        this.thumbRect.right = newRight;

        // 获取滑块中心位置
        float centerX = newLeft + thumbWidth / 2;

        float trackHalf = getTrackHalfLength(getWidth());

        int progress = 0;
        // getWidth() / 2 is integer division. Right side: w=400, trackHalf=191 and centerX=295.5
        // give (int)(50 * 95.5 / 191) = 25. The left side inverts drawProgressLine's mapping and
        // scales by min. A thumb held at either edge gives max or min.
        if (newRight >= getWidth()) {
            progress = max;
        } else if (newLeft <= 0f) {
            progress = min;
        } else if (centerX > getWidth() / 2) {
            progress = (int) ( max * ((centerX - getWidth() / 2) * 1f / trackHalf));
        } else if (centerX < getWidth() / 2) {
            progress = (int) ( min * (Math.max(0f, trackHalf - centerX) * 1f / trackHalf));
        }
        // Every accepted move reports the new value to the listener, even when it equals the
        // previous one.
        this.progress = progress;
        invalidate();
        OnMidSeekBarListener listener2 = this.listener;
        if (listener2 != null) {
            listener2.onProgressChanged(this.progress);
        }
        return true;
    }

    public final void handleActionUp() {
        // 仅当按下位置在滑块内时回调滑动结束
        if (this.downX >= savedThumbRect.left && this.downX <= savedThumbRect.right) {
            OnMidSeekBarListener listener2 = this.listener;
            if (listener2 != null) {
                listener2.onTrackingStop(this.progress);
            }
        }
    }

    public final boolean containsThumb(float x, float y) {
        // Comparisons are strict, so a touch exactly on an edge of the rectangle misses.
        return x > this.thumbRect.left && x < this.thumbRect.right && y > this.thumbRect.top && y < this.thumbRect.bottom;
    }

    public final void setProgress(final int progress) {
        // Posting defers the update until the view's queue runs, when getWidth and getHeight
        // reflect layout. The value is stored as given and no listener is called.
        post(() -> {
            this.progress = progress;
            this.updateThumbRect(this.getWidth(), this.getHeight());
            this.invalidate();
        });
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    /**
     * Passing null turns off both callbacks.
     */
    public final void setOnMidSeekBarListener(@Nullable OnMidSeekBarListener listener) {
        this.listener = listener;
    }

    public interface OnMidSeekBarListener {
        void onTrackingStop(int progress);

        void onProgressChanged(int progress);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
