/*
 * Measures from width and height specs, then draws onto a Canvas.
 */
package unnamed

import android.graphics.Canvas

public interface ViewRenderer {

    public fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureHelper.MeasuredSize
    public fun draw(canvas: Canvas)
}
