/*
 * Lets the user reorder child item views by dragging them in edit mode, keeping the lists
 * `dragItemViews` and `imageStates` index-aligned with the children. A long press enters edit
 * mode. After that, touches go to the gesture detector and to `TouchDragHelper`, which calls back
 * `findChildAt` (records `fromIndex` and `touchedView`), `onDragStart`, the four-argument
 * `onMoveEvent` (tracks `toIndex` and the highlight) and `onDragRelease` (rebinds data, swaps
 * states, notifies, animates the floating copy back). Outside edit mode, `ACTION_DOWN` records the
 * child under the finger so the click listener can report an item click. A confirmed single tap in
 * edit mode leaves it.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DragItem;
import unnamed.ViewHitUtil;

public abstract class MultiDragContainer extends FrameLayout implements TouchDragHelper.DragContainer {

    public static final String TAG = MultiDragContainer.class.getSimpleName();
    /**
     * When true, `onTouchEvent` skips drag handling and hit-testing and defers entirely to
     * `FrameLayout`.
     */
    public boolean passThrough = false;
    /**
     * The floating drag copy is added to and removed from this group through
     * `getContainerForDraggableView`, so it has to be set before the first drag starts.
     */
    public ViewGroup draggableContainer;
    /**
     * Set by `findChildAt`; it is hidden while dragged and is the target position of the fly-back
     * animation.
     */
    public View touchedView;
    public TouchDragHelper<MultiDragContainer> dragHelper = new TouchDragHelper<>(this);
    /**
     * `fromIndex` comes from `findChildAt`, `toIndex` from `onMoveEvent` (-1 when over no child),
     * and `lastIndex` keeps the previous `toIndex` so its highlight can be cleared; all are reset
     * to -1 on release.
     */
    public int fromIndex = -1;
    public int toIndex = -1;
    public int dropIndex = -1;
    public int lastIndex = -1;
    public boolean isDropped = false;

    public boolean enabled = true;
    /**
     * Entry i pairs with child i and `imageStates` entry i; loops bounded by `getChildCount` index
     * into it, so it needs at least that many entries.
     */
    public List<DragItem> dragItemViews;
    public boolean editMode = false;
    public List<ImageOperationState> imageStates;

    public MultiDragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public MultiDragContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }

    public MultiDragContainer(Context context) {
        super(context);
        initGestures(context);
    }

    public GestureDetector gestureDetector;
    public OnDragItemClickListener dragItemClickListener;
    public GestureListener gestureListener;

    public interface OnDragItemClickListener {
        void onItemClick(View view, int index);
        void onItemSwapped(int fromIndex, int toIndex);
        void onEditStart();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only the confirmed single tap is handled; returning false leaves the event unconsumed.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isEditMode()) {
                setEditMode(false);
            }
            return false;
        }
    }

    public final void initGestures(Context context) {
        gestureListener = new GestureListener();
        gestureDetector = new GestureDetector(context, gestureListener, null, true);

        // Both flags let the `View.onTouchEvent` reached through super deliver the click and
        // long-click listeners below; these are what report item clicks and start edit mode.
        setClickable(true);
        setLongClickable(true);

        setOnClickListener(this::onContainerClick);
        setOnLongClickListener(this::onContainerLongClick);
    }

    /**
     * Child hit on the latest press outside edit mode, or -1. The loop keeps scanning, so with
     * overlapping children the highest index wins.
     */
    public int touchDownIndex = -1;

    /**
     * Sets the field directly rather than calling `setEditMode`, so highlight backgrounds are left
     * as they are; only the delete layouts are shown.
     */
    private boolean onContainerLongClick(View v) {
        editMode = true;
        for (int i = 0; i < getChildCount(); i++) {
            ((DragItemView) dragItemViews.get(i)).setDeleteLayoutVisible(true);
        }
        if (dragItemClickListener != null) {
            dragItemClickListener.onEditStart();
        }
        return true;
    }

    /**
     * In edit mode a click only leaves edit mode; otherwise it reports the child found on
     * `ACTION_DOWN`.
     */
    private void onContainerClick(View v) {
        if (editMode) {
            editMode = false;
            setEditMode(false);
            return;
        }

        // touchDownIndex is reset on every press, so a press that misses every child reports nothing.
        if (null != dragItemClickListener && touchDownIndex != -1) {
            dragItemClickListener.onItemClick(getChildAt(touchDownIndex), touchDownIndex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (editMode) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (passThrough) {
            return super.onTouchEvent(event);
        }

        // Every event feeds the detector (so a tap can exit edit mode), and the drag helper
        // decides consumption. Super is not called, so click and long-click listeners stay silent
        // while editing.
        if (editMode) {
            gestureDetector.onTouchEvent(event);
            return dragHelper.handleTouch(event);
        }

        // Runs before super's click detection, so `touchDownIndex` is ready when
        // `onContainerClick` fires on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            touchDownIndex = -1;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                boolean isHit = ViewHitUtil.isPointInView(child, (int) x, (int) y, false);
                if (isHit) {
                    touchDownIndex = i;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onDragStart() {
        // The real child is hidden while its floating copy moves, and all highlights are cleared.
        touchedView.setVisibility(INVISIBLE);
        isDropped = false;
        for (int i = 0; i < getChildCount(); i++) {
            ((DragItemView) dragItemViews.get(i)).setBgVisible(false);
        }
    }

    @Override
    public void onDragRelease() {
        try {
            //swap view and swap data
            if (toIndex == -1) {
                moveItem(fromIndex, fromIndex);
            } else {
                moveItem(fromIndex, toIndex);
            }

            // Runs after binding so the list order matches what is now displayed; a `toIndex` of
            // -1 leaves the list unchanged.
            swapImageStates(fromIndex, toIndex);
            if (null != dragItemClickListener) {
                // The listener receives the indices before they are reset, including `toIndex` -1
                // for a drop outside every child.
                dragItemClickListener.onItemSwapped(fromIndex, toIndex);
            }
            isDropped = true;
            // Reset before the animation so the next drag's `findChildAt` and `onMoveEvent` start
            // from -1.
            dropIndex = -1;

            fromIndex = -1;
            toIndex = -1;
            lastIndex = -1;

            clearAnimation();
            DraggableView draggable = dragHelper.getDraggable();

            AnimatorSet set = new AnimatorSet();

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(draggable, "alpha", 0.5f, 1f);
            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(touchedView, "alpha", 0.5f, 1f);

            // The copy flies from its current position to `touchedView`'s position less the
            // draggable's own X/Y translation values.
            Animator flyX = ObjectAnimator.ofFloat(draggable, "translationX", draggable.getX(),
                    touchedView.getX() - draggable.getXTranslation());
            ObjectAnimator flyY = ObjectAnimator.ofFloat(draggable, "translationY", draggable.getY(),
                    touchedView.getY() - draggable.getYTranslation());

            // When the X animation ends the copy is removed and the real child shown again.
            flyX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    dragHelper.endDrag();
                    touchedView.setVisibility(VISIBLE);
                }
            });
            // All four animators share one 300 ms `FastOutSlowIn` timing.
            set.playTogether(flyX, flyY, alphaAnim, alphaAnim2);
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.setDuration(300);
            set.start();
            dragHelper.endDrag();
            touchedView.setVisibility(VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first child under the point becomes the target, and only a change of target moves the
     * highlight. Example: dragging child 0 over child 1 and then child 3 sets `lastIndex` 1 and
     * `toIndex` 3, clearing 1 and highlighting 3. Over no child, `updateHighlight(from, from)`
     * clears the source's background.
     */
    @Override
    public void onMoveEvent(float previousX, float previousY, float currentX, float currentY) {
        // ignore previousX and previous Y!
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isHit = ViewHitUtil.isPointInView(child, (int) currentX, (int) currentY, false);
            if (isHit) {
                if (toIndex != i) {
                    lastIndex = toIndex;
                    toIndex = i;
                    updateHighlight(fromIndex, toIndex);
                }
                return;
            }
        }
        lastIndex = toIndex;
        toIndex = -1;
        updateHighlight(fromIndex, fromIndex);
    }

    @Override
    public void onMoveEvent(float currentX, float currentY) {

    }

    @Override
    public DraggableView createDraggableView(Bitmap bitmap, VelocityTracker tracker, PointF translate, PointF touch) {
        // Passes this container so the `SkewView` can reach its drag callbacks.
        return new SkewView(getContext(), bitmap, tracker, translate, touch, this);
    }

    @Override
    public Bitmap createDragBitmap(Bitmap bitmap) {
        try {
            // Enlarges the snapshot by 16 px each way without filtering; on failure null makes
            // `TouchDragHelper` fall back to the unscaled bitmap.
            return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() + 16, bitmap.getHeight() + 16, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike `onTouchEvent`, the lowest hit index wins here. The recorded `touchedView` and
     * `fromIndex` are what every later drag callback relies on.
     */
    @Override
    public View findChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isHit = ViewHitUtil.isPointInView(child, x, y, false);
            if (isHit) {
                touchedView = child;
                fromIndex = i;
                return child;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getContainerForDraggableView() {
        return draggableContainer;
    }

    /**
     * One `FeedRect` per item, in item order.
     */
    public List<FeedRect> getChildrenFeedRect() {
        List<FeedRect> childFeedRectList = new ArrayList<>();
        for (int i = 0; i < dragItemViews.size(); i++) {
            childFeedRectList.add(((DragItemView) dragItemViews.get(i)).getFeedRect());
        }
        return childFeedRectList;
    }

    public List<Matrix> getAllChildImageMatrix() {
        List<Matrix> skewMatrix = new ArrayList<>();
        for (int i = 0; i < dragItemViews.size(); i++) {
            Matrix matrix = ((DragItemView) dragItemViews.get(i)).getImageMatrix();
            skewMatrix.add(matrix);

            FeedRect matrixRect = ((DragItemView) dragItemViews.get(i)).getFeedRect();
        }
        return skewMatrix;
    }

    /**
     * Keeps the given list itself, which `swapImageStates` later reorders in place; it must be at
     * least as long as `dragItemViews`. Null is stored and binds nothing.
     */
    public void setData(List<ImageOperationState> imageOperationStates) {
        imageStates = imageOperationStates;
        if (null != imageOperationStates) {
            for (int i = 0; i < dragItemViews.size(); i++) {
                dragItemViews.get(i).setData(imageStates.get(i));
            }
        }
    }

    /**
     * `toIndex` is only bounded from above; callers pass `fromIndex` instead of -1. The source
     * position itself is never highlighted.
     */
    public final void updateHighlight(int fromIndex, int toIndex) {
        if (toIndex < getChildCount()) {
            if (lastIndex != -1) {
                ((DragItemView) getChildAt(lastIndex)).setBgVisible(false);
            }

            if (fromIndex == toIndex) {
                ((DragItemView) getChildAt(toIndex)).setBgVisible(false);
            } else {
                ((DragItemView) getChildAt(toIndex)).setBgVisible(true);
            }
        }
    }

    /**
     * Binds crosswise; when both indices are equal, both calls rebind the same item and the child
     * is set `INVISIBLE`.
     */
    public final void moveItem(int fromIndex, int toIndex) {
        if (toIndex < getChildCount()) {
            bindItemData(fromIndex, toIndex);
            bindItemData(toIndex, fromIndex);

            if (fromIndex == toIndex) {
                getChildAt(fromIndex).setVisibility(INVISIBLE);
            } else {
                getChildAt(fromIndex).setVisibility(VISIBLE);
                ((DragItemView) getChildAt(toIndex)).setBgVisible(false);
            }
        }
    }

    /**
     * Item `fromIndex` receives the state at `toIndex`, or its own state when they match.
     */
    public final void bindItemData(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            dragItemViews.get(fromIndex).setData(imageStates.get(fromIndex));
        } else {
            dragItemViews.get(fromIndex).setData(imageStates.get(toIndex));
        }
    }

    public final void swapImageStates(int fromIndex, int toIndex) {
        if (toIndex == -1) {
            return;
        }
        Collections.swap(imageStates, fromIndex, toIndex);
    }


    /**
     * Unlike the long-click path, this also hides every highlight and does not call `onEditStart`.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        for (int i = 0; i < getChildCount(); i++) {
            ((DragItemView) dragItemViews.get(i)).setDeleteLayoutVisible(editMode);
            ((DragItemView) dragItemViews.get(i)).setBgVisible(false);
        }
    }

    public void setOnDragItemClickListener(OnDragItemClickListener onDragItemClickListener) {
        this.dragItemClickListener = onDragItemClickListener;
    }
}
