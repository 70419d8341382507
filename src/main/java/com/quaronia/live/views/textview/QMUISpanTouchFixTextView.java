package com.quaronia.live.views.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with clickable spans that does not swallow the other taps: with
 * setNeedForceEventToParent(true) a touch that misses every ClickableSpan is left to the parent,
 * so the row around the text still gets its click and long click.
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {

    private boolean needForceEventToParent;

    /** Whether the touch in progress started on a ClickableSpan. */
    private boolean touchSpanHit;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        this.needForceEventToParent = needForceEventToParent;
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    /** Forgets the touch state, for a view that is bound again to other text. */
    public void reset() {
        touchSpanHit = false;
        setPressed(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needForceEventToParent || !(getText() instanceof Spanned)) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchSpanHit = hitsClickableSpan(event, (Spanned) getText());
        }
        if (!touchSpanHit) {
            return false;
        }
        super.onTouchEvent(event);
        return true;
    }

    private boolean hitsClickableSpan(MotionEvent event, Spanned text) {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        return text.getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
