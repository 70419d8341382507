package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Gives the covered characters a fixed width of padding pixels, the gap between a name and the
 * comment text.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    public final int padding;

    public RadiusBackgroundSpan(int padding) {
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        // The covered text (a space) keeps its place at the start of the gap.
        canvas.drawText(text, start, end, x, y, paint);
    }
}
