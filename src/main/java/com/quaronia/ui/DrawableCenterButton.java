/*
 * Centres a left drawable and its text as one block without changing padding. Gravity is forced to
 * start, so the framework draws the drawable and then the text from the left. onDraw then shifts
 * the canvas right by half of the width that is left over.
 */
package com.quaronia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that keeps its left drawable next to its text and centres the two together, where a
 * plain Button puts the drawable at the left edge.
 */
public class DrawableCenterButton extends AppCompatButton {

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With start gravity the text sits right after the drawable, so a single horizontal shift
        // moves both together.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            // Example: width 300, padding 20 and 20, a 24 px icon, drawable padding 8 and text 100
            // px give space 128, so the canvas moves 64 px; a negative space, when the content is
            // too wide, is clamped to no shift.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
            canvas.save();
            canvas.translate(Math.max(space, 0f) / 2f, 0f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
