/*
 * A RelativeLayout lets its registered child views be dragged with one finger and, for sticker
 * views, rotated and scaled with two, while also turning taps, long presses and horizontal flings
 * into DragController calls. onInterceptTouchEvent watches child-bound events and takes over the
 * gesture once the DragHelper reports drag state 1. After that, onTouchEvent moves the captured
 * child by changing its translation, within limits set by DragCallback. Every event also goes to a
 * GestureDetector whose listener reports taps, long presses and swipes. The canTouch flag is
 * shared by both paths: a long press can turn off move handling until the next down event.
 */
package com.quaronia.live.ui;

import android.content.Context;
import android.graphics.PointF;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.views.StickerCustomEditView;
import com.quaronia.live.views.TagClassicEditView;
import com.quaronia.ui.RotateScaleLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DragHelper;

public class DragRelativeLayout extends RelativeLayout {

    private static final String TAG = "DragRelativeLayout";

    /**
     * Pixel size of one unit from DensityUtils.dp2px(1.0F); DragCallback multiplies a
     * RotateScaleLayout's offset by it to widen the drag bounds.
     */
    public int density = 0;

    private DragController dragController;
    private ChildPositionListener childPositionListener;

    /**
     * When true, onTouchEvent skips all drag, rotate and scale handling, but events still reach
     * the gesture detector.
     */
    public boolean dragLocked = false;

    /**
     * Set from the controller's long-press answer and reset to true on each down; while false,
     * ACTION_MOVE events are not used for dragging.
     */
    private boolean canTouch = true;

    /**
     * Only views added through addDragView are listed here, and DragCallback.isDraggable accepts
     * only these, so other children cannot be captured.
     */
    private List<View> dragViews = new ArrayList<>();
    private DragCallback dragCallback = new DragCallback();

    private DragHelper dragHelper;
    private GestureDetectorCompat gestureDetector;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is bound to this layout and reports to dragCallback, which supplies the
        // draggable check, the bounds and the release callbacks.
        this.dragHelper = DragHelper.create(this, 1.0F, this.dragCallback);
        this.gestureDetector = new GestureDetectorCompat(this.getContext(), new GestureListener());
        this.density = DensityUtils.dp2px(1.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Up and cancel end any pending capture and are never intercepted, so the child keeps the
        // end of the gesture.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            this.dragHelper.cancel();
            return false;
        }
        DragHelper helper = this.dragHelper;
        int actionMasked = MotionEventCompat.getActionMasked(ev);
        int actionIndex = MotionEventCompat.getActionIndex(ev);
        // A new gesture starts from a clean helper state, so pointer data from an earlier gesture
        // cannot leak into this one.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            helper.cancel();
        }
        // The velocity tracker is created on first use and is fed every intercepted event.
        if (helper.velocityTracker == null) {
            helper.velocityTracker = VelocityTracker.obtain();
        }
        helper.velocityTracker.addMovement(ev);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                int pointerId = MotionEventCompat.getPointerId(ev, 0);
                helper.saveInitialMotion(x, y, pointerId);
                View view = helper.findTopChildUnder((int) x, (int) y);
                // A finger that lands again on the view still held in drag state 2 captures it
                // again at once, without waiting for touch slop.
                if (view == helper.capturedView && helper.dragState == 2) {
                    helper.tryCaptureViewForDrag(view, pointerId);
                }
                int edgesTouched = helper.initialEdgesTouched[pointerId] & helper.trackingEdges;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                float x = MotionEventCompat.getX(ev, actionIndex);
                float y = MotionEventCompat.getY(ev, actionIndex);
                helper.saveInitialMotion(x, y, pointerId);
                if (helper.dragState != 0 && helper.dragState == 2) {
                    View view = helper.findTopChildUnder((int) x, (int) y);
                    if (view == helper.capturedView) {
                        helper.tryCaptureViewForDrag(view, pointerId);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerCount = MotionEventCompat.getPointerCount(ev);
                // Each pointer's travel from its own down point is checked; the loop stops at the
                // first pointer that moves the helper into drag state 1.
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = MotionEventCompat.getPointerId(ev, i);
                    float x = MotionEventCompat.getX(ev, i);
                    float y = MotionEventCompat.getY(ev, i);
                    float dx = x - helper.initialMotionX[pointerId];
                    float dy = y - helper.initialMotionY[pointerId];
                    helper.findTopChildUnder((int) x, (int) y);
                    helper.checkStartDrag(dx, dy, pointerId);
                    if (helper.dragState == 1) {
                        break;
                    }
                }
                helper.saveLastMotion(ev);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                helper.clearMotionHistory(MotionEventCompat.getPointerId(ev, actionIndex));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper.cancel();
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later events go to
        // onTouchEvent. This happens only once dragState is 1, so taps and small moves still reach
        // the child views.
        return helper.dragState == 1;
    }

    public void setDragLocked(boolean dragLocked) {
        this.dragLocked = dragLocked;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final boolean[] isTap = new boolean[1];
        // With canTouch false, only ACTION_MOVE is skipped; down, up and pointer events still run
        // so capture and release stay balanced.
        boolean needDrag = canTouch || event.getAction() != MotionEvent.ACTION_MOVE;
        if (needDrag && !dragLocked) {
            // Any exception in the pointer handling is caught and printed below, so the gesture
            // detector still gets the event and the method still returns true.
            try {
                int action = event.getActionMasked();
                int id = event.getActionIndex();
                // Each new gesture resets the helper first, then the tracker is created if needed
                // and records this event.
                if (action == MotionEvent.ACTION_DOWN) {
                    this.dragHelper.cancel();
                }
                if (this.dragHelper.velocityTracker == null) {
                    this.dragHelper.velocityTracker = VelocityTracker.obtain();
                }
                this.dragHelper.velocityTracker.addMovement(event);
                int pointerCount = event.getPointerCount();
                // 三指及以上不处理
                if (pointerCount < 3) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        final float x = event.getX();
                        final float y = event.getY();
                        final int pointerId = MotionEventCompat.getPointerId(event, 0);
                        // The child under the first finger is looked up before the initial motion
                        // is saved, then capture is tried at once, so a drag can begin without an
                        // intercept.
                        final View view = this.dragHelper.findTopChildUnder((int) x, (int) y);
                        this.dragHelper.saveInitialMotion(x, y, pointerId);
                        this.dragHelper.tryCaptureViewForDrag(view, pointerId);
                        // For a sticker, the first finger's point opens the touchPoints list,
                        // which later holds (first finger, second finger) pairs for rotation and
                        // scale.
                        if (StickerCustomEditView.class.isAssignableFrom(view.getClass())) {
                            this.dragHelper.touchPoints.add(new PointF(event.getX(0), event.getY(0)));
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        DragHelper dragViewHelper = this.dragHelper;
                        // The captured view is released only if a drag was under way; cancel then
                        // runs for every up to clear the helper.
                        if (dragViewHelper.dragState == 1) {
                            // For a tag view, the active pointer's final x and y are passed as
                            // left and top; DragCallback ignores those numbers and only notifies
                            // childPositionListener.
                            if (TagClassicEditView.class.isAssignableFrom(dragViewHelper.capturedView.getClass())) {
                                int index = MotionEventCompat.findPointerIndex(event, dragViewHelper.activePointerId);
                                float x = MotionEventCompat.getX(event, index);
                                float y = MotionEventCompat.getY(event, index);
                                dragViewHelper.callback.onViewPositionChanged(dragViewHelper.capturedView, (int) x, (int) y);
                            }
                            dragViewHelper.releaseCapturedView();
                        }
                        dragViewHelper.cancel();
                    } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        int pointerId = MotionEventCompat.getPointerId(event, id);
                        float x = MotionEventCompat.getX(event, id);
                        float y = MotionEventCompat.getY(event, id);
                        DragHelper dragViewHelper = this.dragHelper;
                        dragViewHelper.saveInitialMotion(x, y, pointerId);
                        if (dragViewHelper.dragState == 0) {
                            // 未拖动时，捕获手指下的子 View
                            dragViewHelper.tryCaptureViewForDrag(dragViewHelper.findTopChildUnder((int) x, (int) y), pointerId);
                        } else {
                            // 拖动中，新手指落在已捕获的 View 上
                            if (DragHelper.isViewUnder((int) x, (int) y, dragViewHelper.capturedView)) {
                                dragViewHelper.tryCaptureViewForDrag(dragViewHelper.capturedView, pointerId);
                            }
                        }
                        // Sticker points are taken only after a first point was stored on down. An
                        // even size means the last pair is complete, so finger 0 is added first.
                        // Example: after down the size is 1, so only finger 1 is added and the
                        // pair is (0,1); after moves the size is even, so both are added.
                        if (StickerCustomEditView.class.isAssignableFrom(this.dragHelper.capturedView.getClass())
                                && !this.dragHelper.touchPoints.isEmpty()) {
                            if (this.dragHelper.touchPoints.size() % 2 == 0) {
                                this.dragHelper.touchPoints.add(new PointF(event.getX(0), event.getY(0)));
                            }
                            this.dragHelper.touchPoints.add(new PointF(event.getX(1), event.getY(1)));
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        DragHelper dragViewHelper = this.dragHelper;
                        // Until a drag starts, moves only test touch slop for each pointer and
                        // update the last positions; no view moves yet.
                        if (dragViewHelper.dragState != 1) {
                            int count = MotionEventCompat.getPointerCount(event);
                            for (int i = 0; i < count; i++) {
                                int pointerId = MotionEventCompat.getPointerId(event, i);
                                float x = MotionEventCompat.getX(event, i);
                                float y = MotionEventCompat.getY(event, i);
                                dragViewHelper.checkStartDrag(x - dragViewHelper.initialMotionX[pointerId],
                                        y - dragViewHelper.initialMotionY[pointerId], pointerId);
                                if (dragViewHelper.dragState == 1) {
                                    break;
                                }
                                dragViewHelper.findTopChildUnder((int) x, (int) y);
                            }
                            dragViewHelper.saveLastMotion(event);
                        } else {
                            // While dragging, only the active pointer moves the view. The step is
                            // its change since the last event, cut to whole pixels: last x 100 and
                            // current x 112.7 give idx 12.
                            id = MotionEventCompat.findPointerIndex(event, dragViewHelper.activePointerId);
                            float x = MotionEventCompat.getX(event, id);
                            float y = MotionEventCompat.getY(event, id);
                            int idx = (int) (x - dragViewHelper.lastMotionX[dragViewHelper.activePointerId]);
                            int idy = (int) (y - dragViewHelper.lastMotionY[dragViewHelper.activePointerId]);
                            int nextLeft = dragViewHelper.capturedView.getLeft() + idx;
                            int nextTop = dragViewHelper.capturedView.getTop() + idy;
                            event.getRawX();
                            event.getRawY();
                            int left = dragViewHelper.capturedView.getLeft();
                            int top = dragViewHelper.capturedView.getTop();
                            // Translation, not layout position, is changed. Adding (clamped left
                            // minus layout left) keeps getLeft() plus translation inside the
                            // bounds. Example: layout left 100, translation 50, idx 700 with an
                            // 800-wide free range gives clamped 750, and the translation grows by
                            // 650.
                            if (idx != 0) {
                                int adjustedLeft = dragViewHelper.callback.clampHorizontal(dragViewHelper.capturedView, nextLeft);
                                dragViewHelper.capturedView.setTranslationX(dragViewHelper.capturedView.getTranslationX() + adjustedLeft - left);
                            }
                            if (idy != 0) {
                                int adjustedTop = dragViewHelper.callback.clampVertical(dragViewHelper.capturedView, nextTop);
                                dragViewHelper.capturedView.setTranslationY(dragViewHelper.capturedView.getTranslationY() + adjustedTop - top);
                            }
                            dragViewHelper.saveLastMotion(event);
                        }
                        // Each two-finger move on a sticker appends the current (finger 0, finger
                        // 1) pair and compares it with the pair before it.
                        if (StickerCustomEditView.class.isAssignableFrom(this.dragHelper.capturedView.getClass()) && pointerCount > 1) {
                            this.dragHelper.touchPoints.add(new PointF(event.getX(0), event.getY(0)));
                            this.dragHelper.touchPoints.add(new PointF(event.getX(1), event.getY(1)));
                            int index = this.dragHelper.touchPoints.size();
                            if (index >= 4) {
                                PointF prevRootPoint = this.dragHelper.touchPoints.get(index - 4);
                                PointF prevDividePoint = this.dragHelper.touchPoints.get(index - 3);
                                PointF currentRootPoint = this.dragHelper.touchPoints.get(index - 2);
                                PointF currentDividePoint = this.dragHelper.touchPoints.get(index - 1);
                                // If both fingers moved less than 5 pixels in total, the new pair
                                // is dropped so small steps add up against the older pair. The
                                // last index is removed first, because removing index-2 first
                                // would shift the other element down.
                                if (DragHelper.distance(prevRootPoint, currentRootPoint) + DragHelper.distance(prevDividePoint, currentDividePoint) < 5.0D) {
                                    this.dragHelper.touchPoints.remove(index - 1);
                                    this.dragHelper.touchPoints.remove(index - 2);
                                } else {
                                    // Each pair becomes a vector from finger 0 to finger 1; the
                                    // angle between the old and new vectors gives the rotation
                                    // step.
                                    PointF prevModel = new PointF(prevDividePoint.x - prevRootPoint.x, prevDividePoint.y - prevRootPoint.y);
                                    PointF currentModel = new PointF(currentDividePoint.x - currentRootPoint.x, currentDividePoint.y - currentRootPoint.y);
                                    double prevModelLength = DragHelper.length(prevModel);
                                    double currentModelLength = DragHelper.length(currentModel);
                                    double modelDot = (prevModel.x * currentModel.x + prevModel.y * currentModel.y) / (prevModelLength * currentModelLength);
                                    // Float rounding can push the cosine just past ±1, where
                                    // Math.acos returns NaN, so it is clamped.
                                    if (modelDot > 1) {
                                        modelDot = 1;
                                    }
                                    if (modelDot < -1) {
                                        modelDot = -1;
                                    }
                                    // acos gives an unsigned angle in radians, turned into degrees
                                    // here. The sign is set below.
                                    double sign = Math.acos(modelDot) * 180 / 3.14;
                                    prevModel.x = (float) (prevModel.x / prevModelLength);
                                    prevModel.y = (float) (prevModel.y / prevModelLength);
                                    currentModel.x = (float) (currentModel.x / currentModelLength);
                                    currentModel.y = (float) (currentModel.y / currentModelLength);
                                    // normalModel is the unit current vector turned a quarter
                                    // turn. Example: previous (1,0), current (0,1) gives an angle
                                    // near 90 and a normal of (1,0); the dot product with the
                                    // previous vector is 1, so the angle stays positive.
                                    PointF normalModel = new PointF(currentModel.y, -currentModel.x);
                                    if (!(prevModel.x * normalModel.x + prevModel.y * normalModel.y > 0)) {
                                        sign = -sign;
                                    }
                                    ((StickerCustomEditView) this.dragHelper.capturedView).addRotation((float) sign);
                                    // The same signed step is passed to the sticker through
                                    // addRotation and also added to the view's own rotation.
                                    this.dragHelper.capturedView.setRotation(this.dragHelper.capturedView.getRotation() + (float) sign);
                                    double prevDistance = DragHelper.distance(prevRootPoint, prevDividePoint);
                                    double currentDistance = DragHelper.distance(currentRootPoint, currentDividePoint);
                                    // Scale is the ratio of finger spacing, current over previous,
                                    // and is skipped when either spacing is under 5 pixels, to
                                    // avoid near-zero division. Example: 100 to 120 gives 1.2.
                                    if (prevDistance >= 5.0D && currentDistance >= 5.0D) {
                                        double scale = currentDistance / prevDistance;
                                        ((StickerCustomEditView) this.dragHelper.capturedView).onRatioChanged(scale);
                                    }
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        DragHelper dragViewHelper = this.dragHelper;
                        if (dragViewHelper.dragState == 1) {
                            // A cancelled drag is released with zero velocity before the helper is
                            // reset.
                            dragViewHelper.dispatchViewReleased(0.0F, 0.0F);
                        }
                        dragViewHelper.cancel();
                    } else if (action == MotionEvent.ACTION_POINTER_UP) {
                        int pointerId = MotionEventCompat.getPointerId(event, id);
                        DragHelper dragViewHelper = this.dragHelper;
                        // Only when the lifted finger was driving a drag does another finger over
                        // the same view need to take over; otherwise only that finger's history is
                        // cleared.
                        if (dragViewHelper.dragState == 1 && pointerId == dragViewHelper.activePointerId) {
                            int newActivePointerId = -1;
                            int count = MotionEventCompat.getPointerCount(event);
                            for (int i = 0; i < count; i++) {
                                int pointerId2 = MotionEventCompat.getPointerId(event, i);
                                // Capture through a remaining finger sets the helper's active
                                // pointer, which is read back as the new id.
                                if (pointerId2 != dragViewHelper.activePointerId
                                        && dragViewHelper.findTopChildUnder((int) MotionEventCompat.getX(event, i),
                                        (int) MotionEventCompat.getY(event, i)) == dragViewHelper.capturedView
                                        && dragViewHelper.tryCaptureViewForDrag(dragViewHelper.capturedView, pointerId2)) {
                                    // 找到了可接管拖动的手指
                                    newActivePointerId = dragViewHelper.activePointerId;
                                    break;
                                }
                            }
                            if (newActivePointerId == -1) {
                                // 没有其他手指可接管拖动，释放 View
                                dragViewHelper.releaseCapturedView();
                            }
                        }
                        dragViewHelper.clearMotionHistory(pointerId);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The event goes to the gesture detector even when drag handling was skipped. An up that
        // the detector does not consume counts as a blank click.
        isTap[0] = event.getAction() == MotionEvent.ACTION_UP;


        if (this.gestureDetector != null) {
            if (!this.gestureDetector.onTouchEvent(event) && isTap[0]) {
                if (this.dragController != null) {
                    this.dragController.onBlankClick();
                }
            }
        }
        // Always true, so this layout receives every later event of a gesture it started.
        return true;
    }

    public final void addCenteredView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rule 13 with value -1 is RelativeLayout.CENTER_IN_PARENT set to TRUE, which centres the
        // view in this layout.
        lp.addRule(13, -1);
        this.addDragView(view, lp);
    }

    /**
     * The view is added as a child and registered as draggable; views added with plain addView
     * cannot be dragged.
     */
    public final void addDragView(View view, LayoutParams lp) {
        this.addView(view, lp);
        this.dragViews.add(view);
    }

    public final void removeDragView(View view) {
        // Views that were never registered are left in place, so this cannot remove other
        // children.
        if (this.dragViews.contains(view)) {
            this.removeView(view);
            this.dragViews.remove(view);
        }
    }

    public void setDragRelativeController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setDragChildViewPositionChanged(ChildPositionListener listener) {
        this.childPositionListener = listener;
    }

    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        GestureListener() {
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            // Screen (raw) coordinates are passed, not coordinates local to this layout.
            if (DragRelativeLayout.this.dragController != null) {
                DragRelativeLayout.this.dragController.onTapAt(e.getRawX(), e.getRawY());
            }

            return false;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            if (DragRelativeLayout.this.dragController != null) {
                // The controller's answer decides whether move events may drag until the next
                // down: false turns move handling off in onTouchEvent.
                DragRelativeLayout.this.canTouch = DragRelativeLayout.this.dragController.onLongPressAt(e.getRawX(), e.getRawY());
            }

        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling that starts or ends over any drag view, rotation included, is left to
                // that view and never reported as a swipe.
                for (View child : DragRelativeLayout.this.dragViews) {
                    if (RotateScaleLayout.isPointInRotatedView(e2.getRawX(), e2.getRawY(), child)
                            || RotateScaleLayout.isPointInRotatedView(e1.getRawX(), e1.getRawY(), child)) {
                        return false;
                    }
                }

                // More than 250 pixels of vertical travel is not a horizontal swipe.
                if (Math.abs(e1.getY() - e2.getY()) > 250.0F) {
                    return false;
                }

                // A swipe needs more than 120 pixels of horizontal travel and more than 200 in
                // horizontal speed. Example: x going from 500 to 300 at -800 gives onSwipe(257);
                // the opposite direction gives 256.
                if (e1.getX() - e2.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                    if (DragRelativeLayout.this.dragController != null) {
                        DragRelativeLayout.this.dragController.onSwipe(257);
                    }
                } else if (e2.getX() - e1.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                    if (DragRelativeLayout.this.dragController != null) {
                        DragRelativeLayout.this.dragController.onSwipe(256);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // Each gesture starts with move handling on again, undoing a long press that turned it
            // off.
            DragRelativeLayout.this.canTouch = true;
            if (DragRelativeLayout.this.dragController != null) {
                DragController controller = DragRelativeLayout.this.dragController;
            }

            return false;
        }
    }

    /**
     * Supplies the draggable check and the bounds the captured view may move within, and passes
     * drag start, position and release on to the listeners.
     */
    public final class DragCallback extends DragHelper.DragHelperCallback {

        @Override
        public final boolean isDraggable(View view) {
            return DragRelativeLayout.this.dragViews.contains(view);
        }

        /**
         * Returns left clamped so that layout left plus current translation stays between the left
         * padding and the right padding edge. Example: width 1000, no padding, view width 200,
         * translation 50 gives bounds -50 and 750, so 800 becomes 750. A RotateScaleLayout may go
         * past each side by density times getOffsetWidth.
         */
        @Override
        public final int clampHorizontal(View view, int left) {
            int paddingLeft;
            int paddingRight;
            if (view instanceof RotateScaleLayout) {
                int offsetWidth = density * ((RotateScaleLayout) view).getOffsetWidth();
                paddingLeft = DragRelativeLayout.this.getPaddingLeft() - (int) view.getTranslationX() - offsetWidth;
                paddingRight = DragRelativeLayout.this.getWidth() - view.getWidth() - DragRelativeLayout.this.getPaddingRight() - (int) view.getTranslationX() + offsetWidth;
            } else {
                paddingLeft = DragRelativeLayout.this.getPaddingLeft() - (int) view.getTranslationX();
                paddingRight = DragRelativeLayout.this.getWidth() - view.getWidth() - DragRelativeLayout.this.getPaddingRight() - (int) view.getTranslationX();
            }
            return Math.min(Math.max(left, paddingLeft), paddingRight);
        }

        @Override
        public final int clampVertical(View view, int top) {
            int paddingTop;
            int paddingBottom;
            if (view instanceof RotateScaleLayout) {
                int offsetHeight = density * ((RotateScaleLayout) view).getOffsetHeight();
                paddingTop = DragRelativeLayout.this.getPaddingTop() - (int) view.getTranslationY() - offsetHeight;
                paddingBottom = DragRelativeLayout.this.getHeight() - view.getHeight() - DragRelativeLayout.this.getPaddingBottom() - (int) view.getTranslationY() + offsetHeight;
            } else {
                paddingTop = DragRelativeLayout.this.getPaddingTop() - (int) view.getTranslationY();
                paddingBottom = DragRelativeLayout.this.getHeight() - view.getHeight() - DragRelativeLayout.this.getPaddingBottom() - (int) view.getTranslationY();
            }

            return Math.min(Math.max(top, paddingTop), paddingBottom);
        }

        @Override
        public final void onDragStarted(View capturedChild, int activePointerId) {
            super.onDragStarted(capturedChild, activePointerId);

            if (DragRelativeLayout.this.dragController != null) {
                DragRelativeLayout.this.dragController.onDragStateChanged(capturedChild, true);
            }

        }

        @Override
        public final void onViewPositionChanged(View changedView, int left, int top) {
            if (DragRelativeLayout.this.childPositionListener != null) {
                DragRelativeLayout.this.childPositionListener.onChildPositionChanged(changedView);
            }

        }

        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            if (DragRelativeLayout.this.dragController != null) {
                DragRelativeLayout.this.dragController.onDragStateChanged(releasedChild, false);
            }

        }
    }

    /**
     * Gets a call each time the drag callback reports a changed child position, including the
     * final position of a tag view on up.
     */
    public interface ChildPositionListener {
        void onChildPositionChanged(View child);
    }

    /**
     * Gets the tap, long press, swipe and drag start and end events from this layout.
     * onLongPressAt's return value decides whether move events may drag afterwards.
     */
    public interface DragController {
        void onBlankClick();

        void onTapAt(float x, float y);

        void onSwipe(int direction);

        void onDragStateChanged(View view, boolean dragging);

        boolean onLongPressAt(float x, float y);
    }
}
