/*
 * Keeps a shadow's blur radius, x and y offsets and color, and sets them on the paint through
 * setShadowLayer whenever the covered text is drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws the covered text with a drop shadow.
 */
public class ShadowSpan extends CharacterStyle {
    public final float radius;
    public final float dx;
    public final float dy;
    public final int color;

    public ShadowSpan(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // A radius of 0 removes the paint's shadow layer.
        tp.setShadowLayer(radius, dx, dy, color);
    }
}
