/*
 * Draws an overlay that, while showGrid is set, splits itself into a three-by-three grid with two
 * vertical and two horizontal half-transparent white lines. Toggling through setShowGrid triggers
 * a redraw.
 */
package com.quaronia.live.glcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraGrid extends View {


   public boolean showGrid;
   public Paint gridPaint;

   public int topWidth = 0;

   public CameraGrid(Context context) {
      this(context, null);
   }

   public CameraGrid(Context context, AttributeSet attrs) {
      super(context, attrs);

      showGrid = false;
      initPaint();
   }

   public final void initPaint() {

      gridPaint = new Paint();
      gridPaint.setColor(Color.WHITE);
      // Alpha 120 out of 255 leaves the lines roughly half see-through over the preview.
      gridPaint.setAlpha(120);
      gridPaint.setStrokeWidth(2);

   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      int width = getWidth();
      int height = getWidth();
      if (width < height) {
         topWidth = height - width;
      }
      if(showGrid){
         // Lines sit at one and two thirds along each axis. For example, a width of 900 puts the
         // vertical lines at x = 300 and x = 600.
         canvas.drawLine(width/3f,0,width/3f,height,gridPaint);
         canvas.drawLine(width*2/3f,0,width*2/3f,height,gridPaint);

         canvas.drawLine(0,height/3f,width,height/3f,gridPaint);
         canvas.drawLine(0,height*2/3f,width,height*2/3f,gridPaint);

      }
   }


   public void setShowGrid(final boolean _show){
      showGrid = _show;
      // invalidate schedules onDraw so the change shows right away.
      invalidate();
   }

   public boolean isShowGrid(){
      return showGrid;
   }

   public int getTopWidth() {
      return topWidth;
   }
}
