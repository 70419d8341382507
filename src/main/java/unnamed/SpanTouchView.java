package unnamed;

/**
 * A text view that wants to know whether the current touch landed on a ClickableLinkSpan, so it
 * can leave the touch to the span instead of handling it itself.
 */
public interface SpanTouchView {
    void setTouchSpanHit(boolean hit);
}
