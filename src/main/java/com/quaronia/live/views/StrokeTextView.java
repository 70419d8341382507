/*
 * Draws text with an outline by keeping a second TextView, built from the same attributes, in step
 * with this one and painting it underneath. Text, layout params, measure specs and layout bounds
 * are copied to that second view. On each onDraw its paint is set to fill-and-stroke in
 * strokeColor at strokeWidth and it is drawn, then this view's normal text is drawn over it so
 * only the outer edge of the stroke shows.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.R;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Logger;

public final class StrokeTextView
        extends AppCompatTextView {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final TextView strokeTextView;
    public static final String className = StrokeTextView.class.getSimpleName();
    public int strokeColor;
    public float strokeWidth;

    @JvmOverloads
    public StrokeTextView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.strokeTextView = new TextView(context, attributeSet, defStyleAttr);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StrokeTextView);
            try {
                // Indexes 0 and 1 follow the order of the StrokeTextView styleable, with opaque
                // black and 0 as defaults; with no attributes at all, color and width stay 0, and
                // a width of 0 gives no visible outline.
                this.strokeColor = typedArray.getColor(0, -16777216);
                this.strokeWidth = typedArray.getDimension(1, 0.0f);
            } finally {
                typedArray.recycle();
            }
        }
        Logger.log("TAG", "mStrokeWidth : " + this.strokeWidth);
    }

    @JvmOverloads
    public StrokeTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @JvmOverloads
    public StrokeTextView(@NotNull Context context) {
        this(context, null, 0);
    }

    public final void applyStrokePaint() {
        Paint paint = this.strokeTextView.getPaint();
        // Gravity and typeface are copied on every draw so that later changes to this view reach
        // the outline too.
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokeTextView.setTextColor(this.strokeColor);
        this.strokeTextView.setGravity(getGravity());
        this.strokeTextView.setTypeface(getTypeface());
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        applyStrokePaint();
        // The outline copy is drawn first so this view's own text covers its inner half.
        this.strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.strokeTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextView textView = this.strokeTextView;
        CharSequence charSequence = textView.getText();
        // Text is copied, with a redraw request, only when it differs, so an unchanged text does
        // not trigger an invalidate on every measure.
        if (!(charSequence != null && charSequence.equals(this.getText()))) {
            this.strokeTextView.setText(this.getText());
            StrokeTextView strokeTextView = this;
            strokeTextView.postInvalidate();
        }
        // Same specs as this view, so both lay their text out at the same size.
        this.strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(@NotNull ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        this.strokeTextView.setLayoutParams(layoutParams);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
