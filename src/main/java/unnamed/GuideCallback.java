package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Told when a guide overlay has drawn its highlight, with the canvas and the highlighted area,
 * so the caller can draw on top of it.
 */
public interface GuideCallback {
    void onHighlightDrawn(Canvas canvas, RectF rect);
}
