package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clips a canvas to the circle (oval) inscribed in its bounds, so that what the view draws next
 * shows only inside it. The animated image views set the bounds each frame and call draw before
 * drawing themselves.
 *
 * scale is the fixed-point factor the bounds are kept in: they are stored rounded to 1/scale of a
 * pixel (10 for the small avatar, 10000 for the full-screen circle).
 */
public class CircleDrawer {

    public int scale = 1;

    private long left;
    private long top;
    private long right;
    private long bottom;

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public void setBounds(float left, float top, float right, float bottom) {
        int s = scale > 0 ? scale : 1;
        this.left = Math.round(left * s);
        this.top = Math.round(top * s);
        this.right = Math.round(right * s);
        this.bottom = Math.round(bottom * s);
    }

    public void draw(Canvas canvas) {
        float s = scale > 0 ? scale : 1;
        rect.set(left / s, top / s, right / s, bottom / s);
        path.reset();
        path.addOval(rect, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
