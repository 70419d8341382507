/*
 * Floating drag copy whose bitmap is distorted according to where it was grabbed and how fast it
 * moves. The constructor derives offset and skew factors from the grab point relative to the
 * bitmap centre. `drawContent` feeds the latest event to the velocity tracker, scales the bitmap
 * about its centre by velocity times offset, and reports whether the skew-based deltas are
 * nonzero.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public class SkewView extends DraggableView {

  public float skewX;
  public float skewY;
  public float offsetX;
  public float offsetY;

  public SkewView( Context context, Bitmap bitmap, VelocityTracker tracker, PointF translate, PointF touch, TouchDragHelper.DragContainer container) {
    super(context, bitmap, tracker, translate, touch, container);

    // Touch position relative to the bitmap centre, in units of bitmap width and height. For
    // example, x 25 on a 100-wide bitmap gives -0.25.
    float relTouchX = touch.x / ((float)bitmap.getWidth()) - 0.5f;
    float relTouchY = touch.y / ((float)bitmap.getHeight()) - 0.5f;

    // For a grab inside the bitmap this lies between -0.5 and 0.5, opposite to the grab side.
    this.offsetX = -1 * relTouchX;
    this.offsetY = -1 * relTouchY;

    // Skew starts at zero, so each axis becomes ±0.5, or 0 when the grab is exactly on the centre
    // line.
    skewX += Math.signum(relTouchX) / 2f;
    skewY += Math.signum(relTouchY) / 2f;

    // Example on a 100x100 bitmap grabbed at (25,75): relative values -0.25 and 0.25 give skew
    // -0.5 and 0.5; the signs differ, so skew flips to 0.5 and -0.5, and the weighting below
    // yields 0.125 and -0.125.
    if (Math.signum(skewY) != Math.signum(skewX)) {  // switch sign
      skewX *= -1f;
      skewY *= -1f;
    }

    // Cross-weighted: horizontal skew grows with vertical distance from the centre, and vice
    // versa.
    skewX *= Math.abs(relTouchY);
    skewY *= Math.abs(relTouchX);
  }

  @Override
  public boolean drawContent(Canvas canvas) {
    float lastTranslateX = 0;
    float lastTranslateY = 0;
    float dX = 0;
    float dY = 0;
    MotionEvent event = lastEvent;
    if (event != null) {
      flingHelper.addMovement(event);
      float velocityX = flingHelper.getVelocityX();
      float velocityY = flingHelper.getVelocityY();

      // Example: X velocity 6 gives `scaleX` 0.2, and with `offsetX` 0.25 the X scale becomes 1 -
      // 0.2*0.25*5 = 0.75.
      float scaleX = velocityX / 30f;
      float scaleY = velocityY / 30f;

      // `dX` and `dY` only decide the return value and are not used in drawing.
      dX = scaleX * skewX * 15f;
      dY = scaleY * skewY * 15f;

      lastTranslateX = scaleX * offsetX * 5f;
      lastTranslateY = scaleY * offsetY * 5f;
    }

    canvas.save(); // 1
    {
      canvas.translate(xTranslation, yTranslation);

      int px = bitmap.getWidth() >> 1;
      int py = bitmap.getHeight() >> 1;

      camera.getMatrix(matrix);
      camera.save(); // 2
      {
        camera.getMatrix(matrix);
        matrix.preScale(1 - 1 * lastTranslateX, 1 - 1 * lastTranslateY);
      }
      // Translating by minus the centre before the scale and back after it makes the scale pivot
      // on the bitmap centre.
      matrix.preTranslate(-px, -py);
      matrix.postTranslate(px + 0, py + 0);
      camera.restore(); //2

      canvas.concat(matrix);

      canvas.drawBitmap(bitmap, 0, 0, this.paint);
    }
    canvas.restore(); //1

    // True only when some axis has both nonzero velocity and nonzero skew.
    return dX != 0f || dY != 0f;
  }

}
