/*
 * Draws a solid black dot in the centre with a translucent black ring around it whose radius
 * pulses between a minimum and a maximum. onSizeChanged derives the centre and both radii from the
 * view's size, startPulse animates currentRadius between them, and each update redraws. The radii
 * are captured when startPulse runs, so calling it before the first size change animates between
 * the defaults 10 and 20.
 */
package com.quaronia.live.userprofile.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SpearPointView extends View {

    public Paint paint;
    public float currentRadius;//当前半径
    /**
     * Replaced by a sixth of the width, and maxRadius by half of it, on each size change.
     */
    public int minRadius = 10;//最小半径
    public int maxRadius = 20;//最大半径
    public int centerX;//原点X
    public int centerY;//原点Y
    public int viewWidth;//控件宽
    public int viewHeight;//控件高
    public long duration = 1000;//动画时长
    public ValueAnimator animator;//动画

    public SpearPointView(Context context) {
        this(context, null);
    }

    public SpearPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpearPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Until the pulse starts, the ring coincides with the core dot.
        currentRadius = minRadius;

    }

    public void startPulse() {
        // Cancelling first keeps only one animator driving currentRadius.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(minRadius, maxRadius);// 设定动画值范围
        animator.setDuration(duration);// 设定动画时长
        animator.setRepeatCount(ValueAnimator.INFINITE); // 设置动画重复次数
        // REVERSE plays min to max, then max to min, so the ring grows and shrinks smoothly.
        animator.setRepeatMode(ValueAnimator.REVERSE); // 设置动画重复方式（REVERSE：反向播放
        animator.addUpdateListener(this::onAnimationUpdate); // 添加动画更新监听器
        animator.start(); // 启动动画
    }

    /**
     * 动画更新监听器，用于更新当前半径，并重新绘制视图
     *
     * @param animation 值动画对象
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        currentRadius = (float) animation.getAnimatedValue();
        invalidate();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is not restarted on reattach; startPulse must be called again.
        if (animator != null && animator.isRunning()) {
            // 如果动画正在运行，则停止动画
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.BLACK);
        // The core is drawn at minRadius; the ring is then drawn on top with the same paint,
        // recoloured first.
        canvas.drawCircle(centerX, centerY, minRadius, paint);

        // 255 times 0.15 gives 38 after truncation, so the ring color is 0x26000000.
        int color = withAlpha(0.15f, Color.parseColor("#000000"));
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, currentRadius, paint);

    }

    public static int withAlpha(float alpha, int baseColor) {
        // Truncates to an int and clamps it to 0..255, then puts it in the top byte and keeps only
        // the RGB bits of baseColor.
        int alphaInt = (int) (255 * alpha);
        alphaInt = Math.min(255, Math.max(0, alphaInt)); // 确保alpha值在0到255之间
        return (alphaInt << 24) + (baseColor & 0x00FFFFFF);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;

        this.centerX = w / 2;
        this.centerY = h / 2;

        // Example: width 60 gives a core of 10 and a ring pulsing up to 30, which reaches the
        // view's left and right edges.
        this.minRadius = w / 6;
        this.maxRadius = w / 2;

    }
}
