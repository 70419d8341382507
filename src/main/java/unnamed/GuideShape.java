package unnamed;

import android.graphics.RectF;
import android.view.View;

/**
 * A highlighted area of a guide page: the target view's bounds, grown by padding on every side,
 * drawn as the given shape with corner radius round.
 */
public class GuideShape {

    public enum GuideShapeType {
        RECTANGLE,
        ROUND_RECTANGLE,
        CIRCLE,
        OVAL
    }

    public final View target;
    public final GuideShapeType type;
    public final int round;
    public final int padding;

    public GuideShape(View target, GuideShapeType type, int round, int padding) {
        this.target = target;
        this.type = type;
        this.round = round;
        this.padding = padding;
    }

    /**
     * The target's bounds in parent's coordinates, grown by padding; null while the target is not
     * laid out yet.
     */
    public RectF getRectF(View parent) {
        if (target == null || parent == null || target.getWidth() == 0 || target.getHeight() == 0) {
            return null;
        }
        int[] targetLocation = new int[2];
        int[] parentLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        parent.getLocationInWindow(parentLocation);
        float left = targetLocation[0] - parentLocation[0];
        float top = targetLocation[1] - parentLocation[1];
        return new RectF(left - padding, top - padding, left + target.getWidth() + padding,
                top + target.getHeight() + padding);
    }
}
