package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Drags the children of a parent view: a ViewDragHelper whose callback reports position changes
 * with the new left and top only.
 */
public class ChildDragHelper {

    private final ViewDragHelper helper;

    private ChildDragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /**
     * sensitivity scales the touch slop as in ViewDragHelper (1.0f is the normal slop).
     */
    public static ChildDragHelper create(@NonNull ViewGroup parent, float sensitivity, @NonNull Callback callback) {
        return new ChildDragHelper(ViewDragHelper.create(parent, sensitivity, callback));
    }

    public boolean shouldInterceptTouchEvent(@NonNull MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(@NonNull MotionEvent event) {
        helper.processTouchEvent(event);
    }

    public void cancel() {
        helper.cancel();
    }

    public abstract static class Callback extends ViewDragHelper.Callback {

        /**
         * Called as the captured view moves, with its new left and top.
         */
        public abstract void onViewPositionChanged(View view, int left, int top);

        @Override
        public final void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onViewPositionChanged(changedView, left, top);
        }
    }
}
