/*
 * Tracks which child of a parent is being dragged and the per-pointer touch history the parent
 * reports, while the parent reads MotionEvents and moves the view itself. The parent records a
 * down with saveInitialMotion, updates positions with saveLastMotion, and calls checkStartDrag
 * with the offset moved. Past the touch slop, the topmost draggable child under the finger is
 * captured through the callback, which sets dragState to 1. On lift, releaseCapturedView turns the
 * tracker's velocity into fling speeds and hands the view to the callback, while cancel drops all
 * pointer state. Per-pointer arrays are indexed by pointer id and grown on demand, with
 * pointersDown marking which ids hold valid data.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drag state of the children of one parent, in the manner of ViewDragHelper, with its motion
 * history open to the parent: the parent feeds the events and moves the captured child itself.
 * dragState is 0 (idle), 1 (dragging) or 2 (settling). touchPoints holds the finger points the
 * parent records for two-finger rotate and scale.
 */
public class DragHelper {

    /**
     * Width, in dp, of the band along each parent edge that getEdgesTouched counts as an edge
     * touch; the constructor converts it to px once.
     */
    private static final int EDGE_SIZE_DP = 20;
    /**
     * Marks no active pointer; MotionEvent pointer ids are never negative, so -1 cannot clash with
     * a real one.
     */
    private static final int INVALID_POINTER = -1;

    public final ViewGroup parentView;
    public final DragHelperCallback callback;

    public int dragState;
    public int touchSlop;
    public int edgeSize;
    public float maxVelocity;
    public float minVelocity;
    public int activePointerId = INVALID_POINTER;
    public View capturedView;
    public VelocityTracker velocityTracker;
    public int trackingEdges;
    /**
     * Bit n set means pointer id n has a recorded down; isValidPointer checks it before the arrays
     * are read.
     */
    public int pointersDown;

    /**
     * Indexed by pointer id, not by pointer index; they start empty, and
     * ensureMotionHistorySizeForId grows all five together to one length.
     */
    public float[] initialMotionX = new float[0];
    public float[] initialMotionY = new float[0];
    public float[] lastMotionX = new float[0];
    public float[] lastMotionY = new float[0];
    public int[] initialEdgesTouched = new int[0];

    /**
     * Filled by the parent and emptied by cancel; nothing else here reads it.
     */
    public final List<PointF> touchPoints = new ArrayList<>();

    private DragHelper(Context context, ViewGroup parentView, DragHelperCallback callback) {
        this.parentView = parentView;
        this.callback = callback;
        ViewConfiguration vc = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 20 * 2.75 + 0.5 = 55.5, which the cast
        // truncates to 55.
        this.edgeSize = (int) (EDGE_SIZE_DP * density + 0.5f);
        this.touchSlop = vc.getScaledTouchSlop();
        // Velocities are in pixels per second; releaseCapturedView caps speeds at the max and
        // zeroes those below the min.
        this.maxVelocity = vc.getScaledMaximumFlingVelocity();
        this.minVelocity = vc.getScaledMinimumFlingVelocity();
    }

    /**
     * sensitivity scales the touch slop: above 1.0f a drag starts sooner.
     */
    public static DragHelper create(ViewGroup parentView, float sensitivity, DragHelperCallback callback) {
        DragHelper helper = new DragHelper(parentView.getContext(), parentView, callback);
        // Divides the slop by sensitivity: a slop of 24 px at sensitivity 2 gives 24 * 0.5 = 12,
        // and at 0.5 gives 48; the int cast truncates.
        helper.touchSlop = (int) (helper.touchSlop * (1 / sensitivity));
        return helper;
    }

    /** Whether the point, in parent coordinates, lies on the view as it is drawn (translation included). */
    public static boolean isViewUnder(int x, int y, View view) {
        if (view == null) {
            return false;
        }
        // getX and getY include translation, so a child moved by setTranslation is hit where it is
        // drawn, not at its layout bounds.
        float left = view.getX();
        float top = view.getY();
        // Bounds are half-open: with left 100 and width 50, x from 100 to 149 hits and 150 does
        // not, so two touching neighbours never both match.
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }

    public static double distance(PointF from, PointF to) {
        // hypot avoids overflow in the squares; from (0,0) to (3,4) it gives 5.
        return Math.hypot(to.x - from.x, to.y - from.y);
    }

    public static double length(PointF vector) {
        return Math.hypot(vector.x, vector.y);
    }

    /** Ends the gesture: forgets the pointers, the recorded points and the velocity. */
    public void cancel() {
        this.activePointerId = INVALID_POINTER;
        clearMotionHistory();
        this.touchPoints.clear();
        // The tracker goes back to the system pool and is nulled, so a later release reads zero
        // velocity until the parent sets a new one.
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    /** The topmost child under the point, in parent coordinates, or null. */
    public View findTopChildUnder(int x, int y) {
        // Walks from the last child down, since later children draw on top; the first hit wins, so
        // overlapping children resolve to the visible one.
        for (int i = this.parentView.getChildCount() - 1; i >= 0; i--) {
            View child = this.parentView.getChildAt(i);
            if (isViewUnder(x, y, child)) {
                return child;
            }
        }
        return null;
    }

    /** Captures the view for the pointer if the callback lets it be dragged. */
    public boolean tryCaptureViewForDrag(View view, int pointerId) {
        // When the same view and pointer are already captured, this returns true without calling
        // onDragStarted again.
        if (view == this.capturedView && this.activePointerId == pointerId) {
            return true;
        }
        // A null view (nothing under the point) or one the callback refuses leaves the current
        // capture untouched.
        if (view != null && this.callback.isDraggable(view)) {
            this.activePointerId = pointerId;
            captureChildView(view, pointerId);
            return true;
        }
        return false;
    }

    private void captureChildView(View view, int pointerId) {
        this.capturedView = view;
        this.activePointerId = pointerId;
        // The callback runs before dragState changes, so inside onDragStarted dragState still
        // holds its previous value.
        this.callback.onDragStarted(view, pointerId);
        this.dragState = 1;
    }

    /** Starts a drag once the pointer has moved past the touch slop over a draggable child. */
    public void checkStartDrag(float dx, float dy, int pointerId) {
        // Does nothing while already dragging or for a pointer with no recorded down.
        if (this.dragState == 1 || !isValidPointer(pointerId)) {
            return;
        }
        // Compares squares to skip a square root: with a slop of 8, a move of (6, 6) gives 72 > 64
        // and starts a drag, while (5, 6) gives 61 and waits.
        if (dx * dx + dy * dy <= this.touchSlop * this.touchSlop) {
            return;
        }
        // Looks for the child under the current finger point, rebuilt from the down point plus the
        // offset, rather than under the down point.
        View view = findTopChildUnder((int) (this.initialMotionX[pointerId] + dx), (int) (this.initialMotionY[pointerId] + dy));
        tryCaptureViewForDrag(view, pointerId);
    }

    public void saveInitialMotion(float x, float y, int pointerId) {
        ensureMotionHistorySizeForId(pointerId);
        // Initial and last positions start equal, so the first move is measured from the down
        // point.
        this.initialMotionX[pointerId] = this.lastMotionX[pointerId] = x;
        this.initialMotionY[pointerId] = this.lastMotionY[pointerId] = y;
        // Edge flags are fixed at the down point and kept for the whole gesture.
        this.initialEdgesTouched[pointerId] = getEdgesTouched((int) x, (int) y);
        // Set only after the arrays have room for the id, so from here on isValidPointer accepts
        // it.
        this.pointersDown |= 1 << pointerId;
    }

    public void saveLastMotion(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = ev.getPointerId(i);
            // Skips pointers never saved with saveInitialMotion, which also keeps ids beyond the
            // arrays' length from being used as indexes.
            if (!isValidPointer(pointerId)) {
                continue;
            }
            this.lastMotionX[pointerId] = ev.getX(i);
            this.lastMotionY[pointerId] = ev.getY(i);
        }
    }

    public void clearMotionHistory(int pointerId) {
        if (!isValidPointer(pointerId)) {
            return;
        }
        this.initialMotionX[pointerId] = 0;
        this.initialMotionY[pointerId] = 0;
        this.lastMotionX[pointerId] = 0;
        this.lastMotionY[pointerId] = 0;
        this.initialEdgesTouched[pointerId] = 0;
        // Clears only this pointer's bit, so the other fingers stay valid.
        this.pointersDown &= ~(1 << pointerId);
    }

    private void clearMotionHistory() {
        // Zeroes the values but keeps the arrays' length, so ids seen before need no regrowth.
        Arrays.fill(this.initialMotionX, 0);
        Arrays.fill(this.initialMotionY, 0);
        Arrays.fill(this.lastMotionX, 0);
        Arrays.fill(this.lastMotionY, 0);
        Arrays.fill(this.initialEdgesTouched, 0);
        this.pointersDown = 0;
    }

    /** Releases the captured view with the velocity of the active pointer. */
    public void releaseCapturedView() {
        float xvel = 0;
        float yvel = 0;
        if (this.velocityTracker != null) {
            // Units of 1000 give pixels per second, capped at maxVelocity before clampMag zeroes
            // small values.
            this.velocityTracker.computeCurrentVelocity(1000, this.maxVelocity);
            // Reads the active pointer only; the speed of any other finger is ignored.
            xvel = clampMag(this.velocityTracker.getXVelocity(this.activePointerId));
            yvel = clampMag(this.velocityTracker.getYVelocity(this.activePointerId));
        }
        dispatchViewReleased(xvel, yvel);
    }

    public void dispatchViewReleased(float xvel, float yvel) {
        View released = this.capturedView;
        if (released != null) {
            // The callback runs while capturedView is still set, so it can still read the helper's
            // state.
            this.callback.onViewReleased(released, xvel, yvel);
        }
        // Only a drag in progress goes back to idle; in the settling state the captured view is
        // kept.
        if (this.dragState == 1) {
            this.dragState = 0;
            this.capturedView = null;
        }
    }

    private float clampMag(float value) {
        // With a min of 50 and a max of 8000: 30 gives 0, -9000 gives -8000, and 1200 stays as it
        // is.
        float absValue = Math.abs(value);
        if (absValue < this.minVelocity) {
            return 0;
        }
        if (absValue > this.maxVelocity) {
            return value > 0 ? this.maxVelocity : -this.maxVelocity;
        }
        return value;
    }

    private boolean isValidPointer(int pointerId) {
        // An id must both fit the arrays and have its down bit set; a cleared pointer fails even
        // when its slot exists.
        return pointerId >= 0 && pointerId < this.initialMotionX.length && (this.pointersDown & (1 << pointerId)) != 0;
    }

    private int getEdgesTouched(int x, int y) {
        // Bits: 1 left, 2 right, 4 top, 8 bottom; a corner sets two of them, for example 1 | 4 = 5
        // at the top left.
        int result = 0;
        if (x < this.parentView.getLeft() + this.edgeSize) result |= 1;
        if (y < this.parentView.getTop() + this.edgeSize) result |= 4;
        if (x > this.parentView.getRight() - this.edgeSize) result |= 2;
        if (y > this.parentView.getBottom() - this.edgeSize) result |= 8;
        return result;
    }

    private void ensureMotionHistorySizeForId(int pointerId) {
        // Grows to exactly pointerId + 1, copying the old values; Arrays.copyOf fills the new
        // slots with zero, the same as a cleared pointer.
        if (this.initialMotionX.length <= pointerId) {
            int size = pointerId + 1;
            this.initialMotionX = Arrays.copyOf(this.initialMotionX, size);
            this.initialMotionY = Arrays.copyOf(this.initialMotionY, size);
            this.lastMotionX = Arrays.copyOf(this.lastMotionX, size);
            this.lastMotionY = Arrays.copyOf(this.lastMotionY, size);
            this.initialEdgesTouched = Arrays.copyOf(this.initialEdgesTouched, size);
        }
    }

    /**
     * What the parent decides: which children may be dragged and where they may go. The
     * started and released hooks are notifications a subclass may extend.
     */
    public abstract static class DragHelperCallback {

        /**
         * Asked by tryCaptureViewForDrag; false keeps the view from being captured.
         */
        public abstract boolean isDraggable(View view);

        /**
         * The default ignores left and returns the current position, so unless this is overridden
         * the view stays put horizontally.
         */
        public int clampHorizontal(View view, int left) {
            return view.getLeft();
        }

        /**
         * The default ignores top and returns the current position, so unless this is overridden
         * the view stays put vertically.
         */
        public int clampVertical(View view, int top) {
            return view.getTop();
        }

        public void onDragStarted(View capturedChild, int activePointerId) {
            // Stops ancestors from intercepting later events of this gesture, so a scrolling
            // parent cannot take the drag away.
            capturedChild.getParent().requestDisallowInterceptTouchEvent(true);
        }

        public abstract void onViewPositionChanged(View changedView, int left, int top);

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Guarded because a view removed during the drag has no parent; this undoes the
            // disallow request made in onDragStarted.
            if (releasedChild.getParent() != null) {
                releasedChild.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
