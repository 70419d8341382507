/*
 * Draws two concentric stroked rings, an inner one and an outer one, both painted with one radial
 * gradient centered in the view. Colors, the two stroke widths and ratio come from the
 * CircleWaveView styleable attributes. onLayout derives the gradient and the ring ranges from the
 * view size, and CircleWaveView$1 writes innerRadius and outerRadius from an animator's fraction
 * and invalidates.
 */
package com.quaronia.live.feed.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

public class CircleWaveView extends View {
    int innerRange;
    int outerRange;

    int innerRadius;
    int outerRadius;

    private int defaultCenterColor;
    private int defaultEdgeColor;

    private int centerColor;
    private int edgeColor;

    private int innerStrokeWidth;
    private int outerStrokeWidth;

    float ratio;

    private int width;
    private int height;

    private RadialGradient gradient;
    private Paint paint;

    private int centerX;
    private int centerY;

    public CircleWaveView(Context context) {
        this(context, null);
    }

    public CircleWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultCenterColor = getResources().getColor(R.color.center_color);
        defaultEdgeColor = getResources().getColor(R.color.edge_color);

        // Attributes are read by position in the styleable, not by name: 0 is the center color, 1
        // the edge color, 2 the outer stroke width (default 20 px), 3 the inner stroke width
        // (default 5 px) and 4 the ratio (default 0.7).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleWaveView);
        centerColor = typedArray.getColor(0, defaultCenterColor);
        edgeColor = typedArray.getColor(1, defaultEdgeColor);
        innerStrokeWidth = typedArray.getDimensionPixelSize(3, 5);
        outerStrokeWidth = typedArray.getDimensionPixelSize(2, 20);
        ratio = typedArray.getFloat(4, 0.7f);
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    public ValueAnimator animator;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();

        centerX = width / 2;
        centerY = height / 2;

        // Half the view diagonal, truncated: a 300 x 400 view gives 250.
        int gradientRadius = (int) Math.sqrt(width * width + height * height) / 2;

        // Dividing by ratio makes each ring reach its stroke width plus the gradient radius at the
        // end of its growth, which is fraction ratio for the inner ring and fraction 1 for the
        // outer one. In the 300 x 400 example, innerRange is (5 + 250) / 0.7 = 364 and outerRange
        // is (20 + 250) / 0.7 = 385.
        innerRange = (int) ((innerStrokeWidth + gradientRadius) / ratio);
        outerRange = (int) ((outerStrokeWidth + gradientRadius) / ratio);

        gradient = new RadialGradient(centerX, centerY, gradientRadius,
                centerColor, edgeColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both rings share the single paint, so the stroke width is set again before each circle.
        paint.setStrokeWidth(innerStrokeWidth);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);

        paint.setStrokeWidth(outerStrokeWidth);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
    }
}
