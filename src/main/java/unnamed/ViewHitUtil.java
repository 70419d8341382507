package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Hit tests for touch points.
 */
public final class ViewHitUtil {
    private ViewHitUtil() {
    }

    /**
     * Whether (x, y) falls inside a visible view. With onScreen the point is in screen coordinates
     * and is compared with the view's place on screen; otherwise it is in the coordinates of the
     * view's parent and is compared with the view's hit rectangle, which follows its translation
     * and scale.
     */
    public static boolean isPointInView(View view, int x, int y, boolean onScreen) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        if (onScreen) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        } else {
            view.getHitRect(rect);
        }
        return rect.contains(x, y);
    }
}
