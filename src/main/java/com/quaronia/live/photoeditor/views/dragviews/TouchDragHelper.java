/*
 * Turns a container's touch stream into a drag lifecycle. `ACTION_DOWN` on a child snapshots it
 * into a bitmap and adds a `DraggableView` to the container's floating layer. `ACTION_MOVE` is
 * forwarded to that view, and `ACTION_UP` or `ACTION_CANCEL` clears the tracker and calls
 * `onDragRelease`, which is expected to call `endDrag`. A non-null `draggable` is the only
 * dragging flag.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Logger;
import unnamed.DensityUtils;

/**
 * T has to be both a `ViewGroup` and a `DragContainer`, so one object supplies children for
 * hit-testing and receives the drag callbacks.
 */
public class TouchDragHelper<T extends ViewGroup & TouchDragHelper.DragContainer> {
  public static final String TAG = "a";

  public interface DragContainer {
    void onDragStart();

    void onDragRelease();

    DraggableView createDraggableView(Bitmap bitmap, VelocityTracker velocityTracker, PointF translate, PointF touchOffset);

    Bitmap createDragBitmap(Bitmap bitmap);

    View findChildAt(int x, int y);

    ViewGroup getContainerForDraggableView();

    void onMoveEvent(float currentX, float currentY);

    void onMoveEvent(float originX, float originY, float currentX, float currentY);
  }

  public T container;

  public DraggableView draggable;
  public View targetView;
  /**
   * A single tracker is obtained at construction, shared with every draggable and cleared on each
   * release.
   */
  public VelocityTracker velocityTracker = VelocityTracker.obtain();
  /**
   * Reused: it first holds the raw down point, and `startDrag` converts it to be relative to the
   * copy's top-left.
   */
  public PointF touchOffset = new PointF();

  public TouchDragHelper(T container) {
    this.container = container;
  }

  public DraggableView getDraggable() {
    return draggable;
  }

  public boolean handleTouch(MotionEvent event) {
    int action = event.getAction();
    float currentX = event.getX();
    float currentY = event.getY();
    boolean isDragging = this.draggable != null;
    switch (action) {
      case MotionEvent.ACTION_DOWN: {

        // A down arriving while a drag is still active, such as during fly-back, starts nothing.
        if (!isDragging) {
          targetView = container.findChildAt((int) currentX, (int) currentY);
          if (targetView != null) {
              touchOffset.set(currentX,currentY);
              startDrag();
              return true;
          }
        }

        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (isDragging) {
          draggable.onTouchMove(event);
          return true;
        }

        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (isDragging) {
            Logger.log(TAG,"action : " + action);
            velocityTracker.clear();
            // The helper does not clear `draggable` here; dragging ends only when the container
            // calls `endDrag`.
            container.onDragRelease();


            return true;
        }

        break;
      }
      default:
        break;
    }

    return false;
  }

  public final void startDrag() {
    this.container.onDragStart();

    targetView.setDrawingCacheEnabled(true);
    targetView.buildDrawingCache();

    Bitmap bitmap = Bitmap.createBitmap(targetView.getDrawingCache());

    Bitmap dragBitmap = this.container.createDragBitmap(bitmap);
    if (dragBitmap == null) {
      dragBitmap = bitmap;
    }

    // Fixed paddings of 16 dp and 64 dp offset the copy from the view. If `dpToPx(16)` is 48, a
    // view at x 100 gives left 148, and a down at 160 gives touch offset 12.
    float viewPadding = 16f;
    float textPadding = 64f;
    float targetViewLeft = targetView.getX() + DensityUtils.dpToPx(viewPadding);
    float targetViewTop = targetView.getY() + DensityUtils.dpToPx(textPadding);

    touchOffset.set(
        touchOffset.x - targetViewLeft,
        touchOffset.y - targetViewTop);

    draggable = container.createDraggableView(
        dragBitmap,
        velocityTracker,
        new PointF(targetViewLeft, targetViewTop),
        touchOffset);

    // Fails if the container has not supplied a floating layer.
    container.getContainerForDraggableView().addView(draggable);
  }

  /**
   * Clearing both fields ends the dragging state so the next `ACTION_DOWN` can begin a new drag.
   */
  public void endDrag() {
    if (targetView != null) {
        targetView.destroyDrawingCache();
    }

    container.getContainerForDraggableView().removeView(draggable);
    draggable = null;
    targetView = null;
  }
}
