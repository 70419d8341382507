/*
 * Draws a rounded-rectangle outline whose stroke is filled with a linear gradient between two
 * colours. Stroke width, colours and radius come from XML attributes at construction and can be
 * changed later through setters or updateStyle. The gradient and the bounds are rebuilt on every
 * draw from the view's current size.
 */
package com.quaronia.live.story.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import androidx.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import unnamed.DensityUtils;

public class RoundSquareBgView extends View {
    private Paint paint;
    private LinearGradient gradient;
    private RectF bounds;
    private float radius;
    //大小
    private float strokeWidth;
    //宽
    private float width;
    private float height;
    private int startColor;
    private int endColor;

    public RoundSquareBgView(Context context) {
        this(context, null);
    }

    public RoundSquareBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundSquareBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundSquareBgView);
        // Indices point into the RoundSquareBgView styleable array: 2 is the stroke width (default
        // 4 px), 3 the start colour, 0 the end colour and 1 the radius (default 20 px).
        strokeWidth = ta.getDimension(2, 4);
        startColor = ta.getColor(3, Color.BLACK);
        endColor = ta.getColor(0, Color.BLACK);
        radius = ta.getDimension(1, 20);
        ta.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Like the other setters, this only stores the value; nothing changes on screen until the next
     * draw.
     */
    public void setSize(float ratio) {
        this.strokeWidth = ratio;

    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;

    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();

        // The gradient runs diagonally from the bottom-left corner to the top-right corner, each
        // point inset by the stroke width.
        gradient = new LinearGradient(strokeWidth, height - strokeWidth, width - strokeWidth,
                strokeWidth, startColor, endColor, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        paint.setStrokeWidth(strokeWidth);
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // view; for example, a 100 by 40 view with a 4 px stroke gives bounds (2, 2, 98, 38).
        bounds = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height
                - strokeWidth / 2);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }


    /**
     * Colours are resolved from resource ids, the stroke width is converted from dp, the radius is
     * reset to 12 dp, and invalidate triggers a redraw with the new style.
     */
    public final void updateStyle(@ColorRes int startColor, @ColorRes int endColor, int strokeWidth, int width) {
        Resources res = getResources();
        this.startColor = res.getColor(startColor);
        this.endColor = res.getColor(endColor);
        this.strokeWidth = DensityUtils.dp2px(strokeWidth);
        this.radius = DensityUtils.dp2px(12.0F);

        invalidate();
    }
}
