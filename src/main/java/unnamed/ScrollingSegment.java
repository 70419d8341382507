/*
 * Moves a text item from the right edge of the draw target until it is fully past the left edge
 * over its time span, and lets a drag pin it in place. layout fixes the speed, computeX turns a
 * time into x, and getBounds reports the rectangle at that time. onDrag freezes startX and topY
 * while the tracker's time is inside the span.
 */
package unnamed;

public class ScrollingSegment extends TextItem {
   public float startX = 0;
   public float topY = -1;
   public float[] bounds = null;
   public int pixelWidth;
   public float pixelsPerUnit;
   public long lastTime;

    public ScrollingSegment(TimeScale timeScale) {
        super.timeScale = timeScale;
   }

   @Override
   public void layout(DrawTarget target, boolean maintainAspect) {
      super.layout(target, maintainAspect);

      // After measuring, calculate our pixels per unit (we're going to move `width` extra)
      this.pixelWidth = (int) (target.getWidth() + this.width);
      // The item travels the target width plus its own width. With a 1000 px target, a 200 px item
      // and duration 4000, pixelWidth is 1200 and pixelsPerUnit is 0.3. This must run before
      // computeX.
      pixelsPerUnit = (float) this.pixelWidth / timeScale.duration;
   }

   @Override
   public int getType() {
      return 1;
   }

   @Override
   public float getLeft() {
      return startX;
   }

   @Override
   public float getRight() {
      return startX + width;
   }


   @Override
   public float getTop() {
      return topY;
   }

   @Override
   public float getBottom() {
      return topY + height;
   }

   public float computeX(DrawTarget target, long time) {
      long offset = time - getStartTime();
      // With the numbers above, offset 2000 gives x = 1000 - 600 = 400. At the end of the span the
      // item sits one width left of zero.
      if (offset >= timeScale.duration) {
         return -this.width;
      }
      return target.getWidth() - offset * this.pixelsPerUnit;
   }

   @Override
   public float[] getBounds(DrawTarget target, long time) {
      if (!isVisible()) {
         return null;
      }

      float x = computeX(target, time);
      if (bounds == null) {
          // The array is allocated once and overwritten on each call, so a caller must copy it to
          // keep the values.
          bounds = new float[4];
      }
      bounds[0] = x;
      bounds[1] = this.topY;
      bounds[2] = x + width;
      bounds[3] = this.topY + height;
      return this.bounds;
   }

   @Override
   public void onDrag(DrawTarget target, float x, float y) {
      // Pin the item at the tracker's time while that time lies inside its display span
       DeltaTracker deltaTracker = super.deltaTracker;
      if (deltaTracker != null) {
         long time = deltaTracker.lastValue;
         long offset = time - getStartTime();
         if (offset > 0 && offset < timeScale.duration) {
            startX = computeX(target, time);
            if (!isPinned()) {
               topY = y;
                setPinned(true);
            }

            lastTime = time;
            return;
         }
         lastTime = time;
      }


       setPinned(false);
   }
}
