/*
 * Draws one line of text, centred, in two colours split at a progress fraction of the text width.
 * With direction 0 (Y, LEFT, the default) the left part uses progressColor. With direction 1 (X,
 * RIGHT) the right part does. onDraw draws the whole string twice, each time clipped to one side
 * of the split. Attributes come from the TextColorTrackView styleable. setProgress only redraws,
 * while setText and setTextSize also re-measure, because the size depends on the text.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

public class TextColorTrackView extends View {
    /**
     * Stored in direction: RIGHT selects X (1), and LEFT, the default and the missing-attribute
     * case select Y (0).
     */
    private static final int X = 1;
    private static final int Y = 0;
    private Paint paint;
    private String text;
    private int textSize;
    private int unprogressColor;
    private int progressColor;
    /**
     * Not clamped; for example 1.5 puts the split past the text end, so direction Y draws the
     * whole text in progressColor.
     */
    private float progress;
    private int direction;

    /**
     * Tight bounds of the text, refilled in each onMeasure; only their height is used, for
     * wrap_content height.
     */
    private Rect textBounds = new Rect();
    /**
     * textWidth and textStartX are set only in onMeasure, and onDraw reads them; before the first
     * measure both are 0.
     */
    private int textWidth;
    private int textStartX;

    /**
     * paint and text are set by the attrs constructor, which this one delegates to, and setText.
     * onMeasure needs both to be non-null.
     */
    public TextColorTrackView(Context context) {
        this(context, null);
    }

    public TextColorTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 获取配置的属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextColorTrackView);
        text = ta.getString(1);
        if (text == null) {
            text = "";
        }
        // Each fallback is the field's current value, which is still 0 here; a missing colour
        // attribute therefore gives 0, which is fully transparent.
        textSize = ta.getDimensionPixelSize(5, textSize);
        unprogressColor = ta.getColor(3, unprogressColor);
        progressColor = ta.getColor(0, progressColor);
        progress = ta.getFloat(4, progress);
        direction = ta.getInt(2, direction);

        ta.recycle();

        // The size is applied before the first measure, because measureText and getTextBounds both
        // depend on it.
        paint.setTextSize(textSize);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width uses the advance width from measureText, while height uses the tight bounds from
        // getTextBounds.
        textWidth = (int) paint.measureText(text);
        paint.getTextBounds(text, 0, text.length(), textBounds);

        int mode, size;
        mode = MeasureSpec.getMode(widthMeasureSpec);
        size = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // 若没有指定宽度或者是精确模式下指定宽度是wrap_content，则设置宽度为内部文本宽度
                width = textWidth + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                // 精确模式，即layout文件中指定具体固定宽度，或者match_parent时
                // 宽度给测量出来的大小
                width = size;
                break;
        }

        // 若是wrap_content
        if (mode == MeasureSpec.AT_MOST) {
            // 将宽度设为简单wrap_content应该有的大小与内部指定的大小的最小值
            width = Math.min(width, size);
        }

        mode = MeasureSpec.getMode(heightMeasureSpec);
        size = MeasureSpec.getSize(heightMeasureSpec);

        int height = 0;
        switch (mode) {
            // 若没有指定高度或者是精确模式下指定高度是wrap_content，则设置高度为内部文本高度
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = textBounds.height() + getPaddingTop() + getPaddingBottom();
                break;
            // 精确模式，即layout文件中指定具体固定宽度，或者match_parent时
            // 高度给测量出来的大小
            case MeasureSpec.EXACTLY:
                height = size;
                break;
        }

        // 若是wrap_content
        if (mode == MeasureSpec.AT_MOST) {
            // 将高度设为简单wrap_content应该有的大小与内部指定的大小的最小值
            height = Math.min(height, size);
        }

        // The measured size feeds the centring below and the clip height and baseline in
        // drawTextClip.
        setMeasuredDimension(width, height);

        // 获取居中文本的起始坐标
        textStartX = (getMeasuredWidth() >> 1) - (textWidth >> 1);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: with textStartX 60, textWidth 80 and progress 0.25, Y colours 60 to 80 with
        // progressColor and 80 to 140 with unprogressColor. X splits at 60 + 0.75 × 80 = 120
        // instead, so only 120 to 140 gets progressColor.
        if (direction == Y) {
            // 绘制已移动过的变色的文本
            drawTextClip(canvas, progressColor, textStartX, (int) (textStartX + progress * textWidth));
            // 绘制未移动过的未变色的文本
            drawTextClip(canvas, unprogressColor, (int) (textStartX + progress * textWidth), textStartX + textWidth);
        } else {
            // 绘制已移动过的未变色的文本
            drawTextClip(canvas, unprogressColor, textStartX, (int) (textStartX + (1.0f - progress) * textWidth));
            // 绘制未移动过的变色的文本
            drawTextClip(canvas, progressColor, (int) (textStartX + (1.0f - progress) * textWidth), textStartX + textWidth);
        }

    }

    /**
     * Each call changes the shared paint colour, so the colour has to be set before every draw.
     */
    private void drawTextClip(Canvas canvas, int color, int left, int right) {
        paint.setColor(color);
        // 保存canvas画布，一般在clip或scale与rotate后调用该方法，恢复画布到原始状态，利用save()与restore()来限制clip()和scale、rotate所产生影响的范围.
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        // 以left，top，right，bottom构成的矩形画布需要在该区域内绘图
        canvas.clipRect(left, 0, right, getMeasuredHeight());
        // 绘制文本
        canvas.drawText(text, textStartX, getMeasuredHeight() / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        // 恢复到没有clip的时候
        canvas.restore();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Only redraws, because the progress changes where the split falls, not the size.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Re-measures, because textWidth, the bounds and textStartX all depend on the paint size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        // Re-measuring recomputes textWidth and textStartX for the new string before the next
        // draw.
        requestLayout();
        invalidate();
    }

    /**
     * Neither invalidates nor re-lays out, so the new direction shows at the next redraw.
     */
    public void setDirection(Direction direction) {
        switch (direction) {
            case LEFT:
                this.direction = Y;
                break;
            case RIGHT:
                this.direction = X;
                break;
            default:
                this.direction = Y;
                break;
        }
    }

    public enum Direction {
        LEFT, RIGHT
    }

}
