/*
 * Draws a combo count as "x" followed by the number. Each is drawn twice: first with a translucent
 * thick outline paint, then with a solid fill paint on top. setNumber works out the positions and
 * size from the current measured height and padding, picks the fill color and redraws. Nothing is
 * drawn until a number is set.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import unnamed.DensityUtils;

public class DribbleNumberView extends View {

    public final int normalColor;
    public final int highlightColor;
    public final int textSize;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Rect xBounds;
    public final Rect numberBounds;
    public final int gap = DensityUtils.dp2px(8f);
    public final int strokeWidth = DensityUtils.dp2px(5f);
    public int textX;
    public int textY;
    public int baseX;
    public int baseY;
    public String numberText;
    public int textWidth;
    public int totalHeight;

    public DribbleNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        normalColor = Color.WHITE;
        highlightColor = Color.WHITE;
        textSize = DensityUtils.sp2px(30f);
        xBounds = new Rect();
        numberBounds = new Rect();
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextSize(textSize);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        // 30% alpha: 255 * 0.3 = 76.5, truncated to 76.
        strokePaint.setAlpha((int) (255 * 0.3));
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setTextSize(textSize);
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(numberText)) return;
        canvas.drawText("x", baseX, baseY, strokePaint);
        canvas.drawText("x", baseX, baseY, fillPaint);
        canvas.drawText(numberText, textX, textY, strokePaint);
        canvas.drawText(numberText, textX, textY, fillPaint);
    }

    public void setNumber(int num) {
        numberText = String.valueOf(num);
        baseX = getPaddingLeft();
        fillPaint.getTextBounds("x", 0, 1, xBounds);
        textX = baseX + xBounds.width() + gap;
        // Centres the glyph vertically. With a measured height of 120 and a glyph 40 high, the
        // baseline is 40 + 80/2 = 80. Before measuring, the height is 0 and the baseline lands at
        // half the glyph height.
        baseY = xBounds.height() + (getMeasuredHeight() - xBounds.height()) / 2;
        fillPaint.getTextBounds(numberText, 0, numberText.length(), numberBounds);
        textY = numberBounds.height() + (getMeasuredHeight() - numberBounds.height()) / 2;

        // The width leaves out the left padding but adds the outline on both sides; getTextWidth
        // reports this value so callers can size around it.
        textWidth = textX + numberBounds.width() + strokeWidth * 2 - getPaddingLeft();
        totalHeight = numberBounds.height() + strokeWidth * 2 + getPaddingTop() + getPaddingBottom();

        // Every multiple of ten, including 0, uses the resource color for the fill, and all other
        // counts use white.
        if (num % 10 == 0) {
            fillPaint.setColor(ContextCompat.getColor(getContext(), 2131099703));
        } else {
            fillPaint.setColor(Color.WHITE);
        }
        invalidate();
    }

    public int getTextWidth() {
        return textWidth;
    }
}
