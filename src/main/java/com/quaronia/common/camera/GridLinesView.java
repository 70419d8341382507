/*
 * Draws a three-by-three grid over a square area as two light gray horizontal and two vertical
 * lines. init builds the paint from a 1 dp stroke and derives the edge offset. onLayout stores
 * line positions at one and two thirds of the laid-out size, and onDraw paints from those stored
 * values. onMeasure keeps the view square.
 */
package com.quaronia.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GridLinesView extends View {

  public Paint linePaint;
  public int lineWidthDp;
  public int gridInset;
  public int firstRowY;
  public int secondRowY;
  public int firstColumnX;
  public int secondColumnX;

  public GridLinesView(Context context) {
    super(context);
    init(context);
  }

  public GridLinesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public final void init(Context context) {
    lineWidthDp = 1;
    final float scale = context.getResources().getDisplayMetrics().density;
    // The dp width becomes whole pixels: at density 2.625, 1 dp rounds to 3 px, and gridInset
    // becomes ceil(1.5) = 2, the distance in from the left or top edge where the lines start.
    int linePixels = Math.round(lineWidthDp * scale);
    linePaint = new Paint();
    linePaint.setColor(Color.LTGRAY);
    linePaint.setStrokeWidth(linePixels);
    gridInset = (int) Math.ceil(linePixels * 0.5);
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawLine(gridInset, firstRowY, canvas.getWidth(), firstRowY, linePaint);
    canvas.drawLine(gridInset, secondRowY, canvas.getWidth(), secondRowY, linePaint);
    // Vertical lines end at the canvas width because onMeasure makes the height equal to the
    // width.
    canvas.drawLine(firstColumnX, gridInset, firstColumnX, canvas.getWidth(), linePaint);
    canvas.drawLine(secondColumnX, gridInset, secondColumnX, canvas.getWidth(), linePaint);
  }

  @Override
  public void onLayout(
      boolean changed, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
    if (changed) {
      // Positions are recomputed only when the bounds change and stay 0 before the first layout;
      // for a width of 1080 the columns land at 360 and 720.
      firstColumnX = Math.round((rightPadding - leftPadding) / 3f);
      firstRowY = Math.round((bottomPadding - topPadding) / 3f);
      secondColumnX = Math.round((rightPadding - leftPadding) * 2 / 3f);
      secondRowY = Math.round((bottomPadding - topPadding) * 2 / 3f);

      rightBound = rightPadding - gridInset;
      bottomBound = bottomPadding - gridInset;
    }
  }

  public int rightBound;
  public int bottomBound;

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 1:1
    setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
  }
}
