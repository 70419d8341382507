/*
 * A RelativeLayout whose registered children can be dragged with a ChildDragHelper, while a
 * gesture detector turns touch-downs, taps, long presses and flings into calls on an optional
 * DragRelativeController. Only views added through addDragView or addDragViewAt enter dragViews,
 * and only those can be captured. Each touch goes first to the drag helper, unless blocked, then
 * to the gesture detector. A capture posts ViewPager2InputEvent(false) on the default EventBus,
 * and a finger up posts it with true. Dragged positions are clamped to the padded bounds, with
 * room for a RotateScaleLayout to overhang.
 */
package com.quaronia.live.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.quaronia.live.editor.event.ViewPager2InputEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChildDragHelper;
import unnamed.Logger;
import unnamed.DensityUtils;

public class DragRelativeLayout extends RelativeLayout {
    public static final String TAG = DragRelativeLayout.class.getSimpleName();
    public DragRelativeController dragController;
    public DragChildPositionListener dragPositionListener;
    public final DragCallback dragCallback = new DragCallback();
    /**
     * Set in the constructor from DensityUtils.dpToPx(1.0f); multiplies a RotateScaleLayout's
     * offset width or height to give how far it may pass the edges.
     */
    public int overlapFactor = 0;
    public boolean dragLocked = false;
    /**
     * Reset to true on every touch-down, and a long press may set it to the controller's answer.
     * While false, move events skip the drag helper but downs and ups still reach it.
     */
    public boolean dragAllowed = true;
    /**
     * onDown searches this list from the end, so a later entry wins over an earlier one under the
     * same point.
     */
    public final List<View> dragViews = new ArrayList<>();
    public final ChildDragHelper viewDragHelper = ChildDragHelper.create(this, 1.0f, this.dragCallback);
    public final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new DragGestureListener());

    public class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public boolean onDown(MotionEvent motionEvent) {
            // Each gesture starts with dragging allowed, undoing a refusal from an earlier long
            // press.
            DragRelativeLayout.this.dragAllowed = true;
            View view = null;
            boolean hit = false;
            // The topmost drag view under the touch point is the selected one
            for (int index = DragRelativeLayout.this.dragViews.size() - 1; index >= 0; index--) {
                View child = DragRelativeLayout.this.dragViews.get(index);
                if (RotateScaleLayout.isTouchInView(motionEvent.getRawX(), motionEvent.getRawY(), child)) {
                    view = child;
                    hit = true;
                    break;
                }
            }
            // The controller hears every touch-down, with a null view and hit false when no drag
            // view is under the finger.
            if (DragRelativeLayout.this.dragController != null) {
                DragRelativeLayout.this.dragController.onViewSelected(view, hit);
            }
            return false;
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
            try {
                for (View view : DragRelativeLayout.this.dragViews) {
                    // A fling that starts or ends on any drag view is never a swipe, so dragging a
                    // child cannot trigger one.
                    if (RotateScaleLayout.isTouchInView(upEvent.getRawX(), upEvent.getRawY(), view) || RotateScaleLayout.isTouchInView(downEvent.getRawX(), downEvent.getRawY(), view)) {
                        return false;
                    }
                }
                // A swipe needs at most 250 px of vertical travel, more than 120 px of horizontal
                // travel and a horizontal velocity above 200. For example, down at x 400 and up at
                // x 250 with velocity -900 gives 150 > 120, so the swipe is 257.
                if (Math.abs(downEvent.getY() - upEvent.getY()) <= 250.0f) {
                    // 257: fling to the left, 256: fling to the right
                    if (downEvent.getX() - upEvent.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                        if (DragRelativeLayout.this.dragController == null) {
                            return false;
                        }
                        DragRelativeLayout.this.dragController.onSwipe(257);
                        return false;
                    } else if (upEvent.getX() - downEvent.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                        if (DragRelativeLayout.this.dragController == null) {
                            return false;
                        }
                        DragRelativeLayout.this.dragController.onSwipe(256);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every path returns false, so a swipe is not counted as consumed, and onTouchEvent
            // still goes on to call onTouchUp.
            return false;
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public void onLongPress(MotionEvent motionEvent) {
            if (DragRelativeLayout.this.dragController == null) {
                return;
            }
            DragRelativeLayout dragRelativeLayout = DragRelativeLayout.this;
            // The controller decides from the raw screen point whether this gesture may go on
            // dragging; false keeps move events from the drag helper until the next touch-down.
            DragRelativeLayout.this.dragAllowed = dragRelativeLayout.dragController.onLongPressCheck(motionEvent.getRawX(), motionEvent.getRawY());
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (DragRelativeLayout.this.dragController != null) {
                DragRelativeLayout.this.dragController.onSingleTap(motionEvent.getRawX(), motionEvent.getRawY());
                return false;
            }
            return false;
        }
    }

    public class DragCallback extends ChildDragHelper.Callback {

        @Override
        public int clampViewPositionHorizontal(@NonNull View view, int left, int dx) {
            int maxLeft;
            int minLeft;
            // The allowed range runs from the left padding to the width minus child width minus
            // left padding. For example, width 1080, child 300 and padding 0 give 0..780, so left
            // -50 becomes 0. For a RotateScaleLayout with overlapFactor 3 and offset width 40, the
            // range widens by 120 on both sides to -120..900. Its translationX is also subtracted
            // from both ends, so the translated position keeps the same bounds.
            if (view instanceof RotateScaleLayout) {
                RotateScaleLayout rotateScaleLayout = (RotateScaleLayout) view;
                int offsetWidth = DragRelativeLayout.this.overlapFactor * rotateScaleLayout.getOffsetWidth();
                minLeft = (DragRelativeLayout.this.getPaddingLeft() - ((int) view.getTranslationX())) - offsetWidth;
                maxLeft = ((DragRelativeLayout.this.getWidth() - view.getWidth()) - DragRelativeLayout.this.getPaddingLeft()) - ((int) view.getTranslationX()) + offsetWidth;
            } else {
                maxLeft = (DragRelativeLayout.this.getWidth() - view.getWidth()) - DragRelativeLayout.this.getPaddingLeft();
                minLeft = DragRelativeLayout.this.getPaddingLeft();
            }
            return Math.min(Math.max(left, minLeft), maxLeft);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View view, int top, int dy) {
            int maxTop;
            int minTop;
            if (view instanceof RotateScaleLayout) {
                RotateScaleLayout rotateScaleLayout = (RotateScaleLayout) view;
                int offsetHeight = DragRelativeLayout.this.overlapFactor * rotateScaleLayout.getOffsetHeight();
                minTop = (DragRelativeLayout.this.getPaddingTop() - ((int) view.getTranslationY())) - offsetHeight;
                maxTop = ((DragRelativeLayout.this.getHeight() - view.getHeight()) - DragRelativeLayout.this.getPaddingTop()) - ((int) view.getTranslationY()) + offsetHeight;
            } else {
                maxTop = (DragRelativeLayout.this.getHeight() - view.getHeight()) - DragRelativeLayout.this.getPaddingTop();
                minTop = DragRelativeLayout.this.getPaddingTop();
            }
            return Math.min(Math.max(top, minTop), maxTop);
        }

        @Override
        public void onViewPositionChanged(View view, int left, int top) {
            if (DragRelativeLayout.this.dragPositionListener == null) {
                return;
            }
            DragRelativeLayout.this.dragPositionListener.onChildPositionChanged(view, left, top);
        }

        @Override
        public void onViewCaptured(@NonNull View view, int pointerId) {
            super.onViewCaptured(view, pointerId);
            // Capture and release reach the controller as onDragStateChanged true and then false,
            // one pair per drag.
            if (DragRelativeLayout.this.dragController == null) {
                return;
            }
            DragRelativeLayout.this.dragController.onDragStateChanged(view, true);
        }

        @Override
        public void onViewReleased(View view, float xVelocity, float yVelocity) {
            super.onViewReleased(view, xVelocity, yVelocity);
            if (DragRelativeLayout.this.dragController == null) {
                return;
            }
            DragRelativeLayout.this.dragController.onDragStateChanged(view, false);
        }

        @Override
        public boolean tryCaptureView(@NonNull View view, int pointerId) {
            // Views not registered through the add methods are never captured; the false event is
            // posted each time this returns true.
            boolean contains = DragRelativeLayout.this.dragViews.contains(view);
            if (contains) {
                EventBus.getDefault().post(new ViewPager2InputEvent(false));
            }
            return contains;
        }
    }

    public interface DragChildPositionListener {
        void onChildPositionChanged(View view, int left, int top);
    }

    public interface DragRelativeController {
        void onDragStateChanged(View view, boolean dragging);

        boolean onLongPressCheck(float x, float y);

        void onSingleTap(float x, float y);

        void onSwipe(int direction);

        void onTouchUp();

        void onViewSelected(@Nullable View view, boolean hit);
    }

    public DragRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.overlapFactor = DensityUtils.dpToPx(1.0f);
    }

    public void addDragView(View view, RelativeLayout.LayoutParams layoutParams) {
        addView(view, layoutParams);
        this.dragViews.add(view);
    }

    public void addDragViewAt(View view, int index) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without LayoutParams gets new wrap-content RelativeLayout params plus the rule
        // added below; params already set are used as they are.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(13, -1);
        }
        addView(view, index, layoutParams);
        // The same index is used in dragViews, so it must also be valid for that list or add
        // throws IndexOutOfBoundsException after the view is already in the layout.
        this.dragViews.add(index, view);
    }

    public void removeDragView(View view) {
        String tag = TAG;
        Logger.d(tag, "removeDragViews " + view);
        if (this.dragViews.contains(view)) {
            this.dragViews.remove(view);
            Logger.d(tag, "removeDragViews real " + view);
            removeView(view);
        }
    }

    public void setDragChildViewPositionChanged(DragChildPositionListener dragChildPositionListener) {
        this.dragPositionListener = dragChildPositionListener;
    }

    public void setDragLocked(boolean locked) {
        this.dragLocked = locked;
    }

    public void setDragRelativeController(DragRelativeController dragRelativeController) {
        this.dragController = dragRelativeController;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // On up or cancel the helper is cancelled and the event is left to the children; other
        // actions are taken over when the helper asks, which sends the rest of the gesture to
        // onTouchEvent.
        if (actionMasked != MotionEvent.ACTION_CANCEL && actionMasked != MotionEvent.ACTION_UP) {
            return this.viewDragHelper.shouldInterceptTouchEvent(motionEvent);
        }
        this.viewDragHelper.cancel();
        return false;
    }

    @Override // android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The drag helper gets the event unless dragging is locked, or the event is a move after a
        // long press refused dragging.
        if ((this.dragAllowed || motionEvent.getAction() != MotionEvent.ACTION_MOVE) && !this.dragLocked) {
            try {
                ChildDragHelper helper = this.viewDragHelper;
                if (helper != null) {
                    helper.processTouchEvent(motionEvent);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        boolean isUp = motionEvent.getAction() == MotionEvent.ACTION_UP;
        if (isUp) {
            EventBus.getDefault().post(new ViewPager2InputEvent(true));
        }
        GestureDetectorCompat gestureDetectorCompat = this.gestureDetector;
        // The gesture detector sees every event; on finger up, when it reports nothing handled,
        // the controller's onTouchUp is called.
        if (gestureDetectorCompat != null && !gestureDetectorCompat.onTouchEvent(motionEvent) && isUp && this.dragController != null) {
            this.dragController.onTouchUp();
        }
        // Returning true keeps this layout receiving the rest of every gesture that reaches it.
        return true;
    }
}
