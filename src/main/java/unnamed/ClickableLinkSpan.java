package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span that SpanTouchHandler presses while a finger is on it and clicks when the
 * finger is lifted on it. Subclasses give onClick.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {
    public boolean pressed;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A pressed link is highlighted with its own link colour behind it.
        ds.bgColor = pressed ? (ds.linkColor & 0x33FFFFFF) : 0;
    }
}
