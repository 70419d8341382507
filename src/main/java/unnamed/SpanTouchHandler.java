/*
 * Turns raw touch events on a TextView into press and click behaviour for ClickableLinkSpan. On
 * DOWN it finds the span under the finger, marks it pressed, selects its text and remembers it. On
 * MOVE, leaving that span releases it. On UP the remembered span is clicked, and any other action
 * releases it. The return value tells the caller whether the event was consumed, and a
 * SpanTouchView widget is also told whether a span is currently hit.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SpanTouchHandler {
    /**
     * Held weakly so the handler does not keep a span alive; a span that has been collected counts
     * as no span.
     */
    public WeakReference<ClickableLinkSpan> touchedSpan;

    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean intercept;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClickableLinkSpan spanHit = findTouchedSpan(widget, buffer, event);
            if (spanHit != null) {
                spanHit.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(spanHit), buffer.getSpanEnd(spanHit));
                this.touchedSpan = new WeakReference<>(spanHit);
            }
            if (widget instanceof SpanTouchView) {
                ((SpanTouchView) widget).setTouchSpanHit(spanHit != null);
            }
            // True only when a span is under the finger, so touches on plain text are left to the
            // widget.
            return spanHit != null;
        }
        ClickableLinkSpan touchedSpan = null;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ClickableLinkSpan currentSpan = findTouchedSpan(widget, buffer, event);
            WeakReference<ClickableLinkSpan> weakReference = this.touchedSpan;
            ClickableLinkSpan lastSpan = weakReference != null ? weakReference.get() : null;
            // Moving off the pressed span releases it
            if (lastSpan != null && lastSpan != currentSpan) {
                lastSpan.setPressed(false);
                this.touchedSpan = null;
                Selection.removeSelection(buffer);
            } else {
                // Staying on the same span keeps it pressed; with no span remembered, lastSpan is
                // null and the move is not consumed.
                touchedSpan = lastSpan;
            }
            if (widget instanceof SpanTouchView) {
                ((SpanTouchView) widget).setTouchSpanHit(touchedSpan != null);
            }
            return touchedSpan != null;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            WeakReference<ClickableLinkSpan> weakReference2 = this.touchedSpan;
            ClickableLinkSpan touchedSpan2 = weakReference2 != null ? weakReference2.get() : null;
            if (touchedSpan2 != null) {
                touchedSpan2.setPressed(false);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchedSpan2.onClick(widget);
                }
                intercept = true;
            } else {
                intercept = false;
            }
            // Cleared after every UP, so each gesture starts without a remembered span.
            this.touchedSpan = null;
            Selection.removeSelection(buffer);
            if (widget instanceof SpanTouchView) {
                ((SpanTouchView) widget).setTouchSpanHit(intercept);
            }
            return intercept;
        } else {
            // Reached for every action other than DOWN, MOVE and UP, such as a cancel; the gesture
            // always ends with no span pressed or selected.
            WeakReference<ClickableLinkSpan> weakReference3 = this.touchedSpan;
            if (weakReference3 != null) {
                touchedSpan = weakReference3.get();
            }
            if (touchedSpan != null) {
                touchedSpan.setPressed(false);
            }
            if (widget instanceof SpanTouchView) {
                ((SpanTouchView) widget).setTouchSpanHit(false);
            }
            this.touchedSpan = null;
            Selection.removeSelection(buffer);
            return false;
        }
    }

    public ClickableLinkSpan findTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        // For example, touch x 120 with left padding 20 and scrollX 0 gives 100.
        int x2 = x - widget.getTotalPaddingLeft();
        int y2 = y - widget.getTotalPaddingTop();
        int x3 = x2 + widget.getScrollX();
        int y3 = y2 + widget.getScrollY();
        Layout layout = widget.getLayout();
        // getLineForVertical clamps to the first or last line, so touches above or below the text
        // still map to a line.
        int line = layout.getLineForVertical(y3);
        int off = -1;
        try {
            int off2 = layout.getOffsetForHorizontal(line, x3);
            float left = layout.getLineLeft(line);
            float right = layout.getLineRight(line);
            // A touch outside the text of the line hits no span
            if (x3 >= left) {
                if (x3 <= right) {
                    off = off2;
                }
            }
            // If several spans cover the offset, the first one returned is used.
            ClickableLinkSpan[] links = buffer.getSpans(off, off, ClickableLinkSpan.class);
            if (links.length > 0) {
                return links[0];
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
