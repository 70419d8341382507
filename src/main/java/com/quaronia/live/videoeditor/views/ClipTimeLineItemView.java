/*
 * Draws one timeline tick as a small dot with an optional label under it. configure must be called
 * before anything appears, because onDraw returns early while dotPaint is null. Labelled ticks use
 * the darker colour and one of three text sizes chosen by TextSizeLevel.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

public class ClipTimeLineItemView extends View {
    private static final int largeTextSize = DensityUtils.sp2px(9);
    private static final int mediumTextSize = DensityUtils.sp2px(7);
    private static final int smallTextSize = DensityUtils.sp2px(5);
    private static final int dotSize = DensityUtils.dp2px(2);
    private static final int textOffsetX = DensityUtils.dp2px(5);

    /**
     * 设置是否显示文本
     */
    private boolean showText = false;
    private int selectedColor = Color.parseColor("#999999");
    private int defaultColor = Color.parseColor("#DEDEDE");
    private int textColor = Color.parseColor("#CC999999");

    private Paint dotPaint = null;
    private Paint textPaint = null;

    private int centerX = DensityUtils.dp2px(4);
    private int centerY = DensityUtils.dp2px(8);
    private String text = "";

    public ClipTimeLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClipTimeLineItemView(Context context) {
        this(context, null);
    }

    public ClipTimeLineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Rebuilds the paints on every call. An unknown textSize leaves the text paint at its default
     * size, and when showText is false the text paint is not created.
     */
    public final void configure(boolean showText, String text, int textSize) {
        this.showText = showText;
        this.text = text;

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(dotSize);

        int resultColor = defaultColor;
        if (showText) {
            resultColor = selectedColor;

            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setStyle(Paint.Style.STROKE);

            switch (textSize) {
                case ClipTimeLineItemView.TextSizeLevel.SMALL:
                    textPaint.setTextSize(smallTextSize);
                    break;
                case ClipTimeLineItemView.TextSizeLevel.MEDIUM:
                    textPaint.setTextSize(mediumTextSize);
                    break;
                case ClipTimeLineItemView.TextSizeLevel.LARGE:
                    textPaint.setTextSize(largeTextSize);
                    break;

                default:
                    break;
            }
            textPaint.setColor(textColor);
        }

        dotPaint.setColor(resultColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotPaint == null) {
            return;
        }
        // The dot is centred dotSize below centerY, and its stroke width equals its diameter.
        canvas.drawCircle(centerX, centerY + dotSize, dotSize / 2, dotPaint);
        if (showText) {
            if (textPaint == null) {
                return;
            }
            // The label starts textOffsetX left of the dot's x, and its baseline sits 18 dp below
            // centerY.
            canvas.drawText(text, centerX - textOffsetX, centerY + DensityUtils.dp2px(18), textPaint);
        }
    }

    /**
     * Plain int levels 1, 2 and 3, accepted by configure's textSize argument.
     */
    public static final class TextSizeLevel {
        protected TextSizeLevel() {
        }

        public final static int SMALL = 1;
        public final static int MEDIUM = SMALL + 1;
        public final static int LARGE = MEDIUM + 1;

        private static final int[] VALUES = new int[]{SMALL, MEDIUM, LARGE};

        public static int[] values() {
            return VALUES.clone();
        }
    }

}
