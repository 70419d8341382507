// Stand-in for SplitEditText (com.king.view.splitedittext), a code-entry field no registry here
// serves. Written from this app's callers: an EditText for a fixed number of characters (4 unless
// setTextLength says otherwise) drawn as one box per character, reporting each change and the
// completed entry to its listener.
package com.king.view.splitedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditText extends AppCompatEditText {

    public interface OnTextInputListener {
        void onTextInputCompleted(String text);

        void onTextInputChanged(String text, int length);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int textLength = 4;
    private float boxSpacing;
    private OnTextInputListener listener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * The layout attributes go only to EditText, and none of the library's own XML attributes are
     * read here, such as its text length or box look; in this stub only setTextLength changes the
     * length.
     */
    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        boxSpacing = 8 * density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextLength(textLength);
    }

    public void setTextLength(int length) {
        textLength = Math.max(1, length);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(textLength)});
        invalidate();
    }

    public int getTextLength() {
        return textLength;
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener == null || text == null) {
            return;
        }
        String value = text.toString();
        listener.onTextInputChanged(value, value.length());
        if (value.length() == textLength) {
            listener.onTextInputCompleted(value);
        }
    }

    /**
     * Boxes here are always plain gray outlines with the text centred, whereas the library offers
     * several border styles and colours.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float boxWidth = (width - boxSpacing * (textLength - 1)) / textLength;
        CharSequence text = getText();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getPaddingTop() + height / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < textLength; i++) {
            float left = getPaddingLeft() + i * (boxWidth + boxSpacing);
            box.set(left, getPaddingTop(), left + boxWidth, getPaddingTop() + height);
            canvas.drawRect(box, boxPaint);
            if (text != null && i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
