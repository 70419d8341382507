package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Fills the view like a center crop, zoomed by the given factor around the center so that a
 * white band along the image's edges falls outside the view (a factor above 1) or the whole
 * image shows with more margin (below 1).
 */
public class BorderClearScaleType extends ScalingUtils.AbstractScaleType {
    public final float factor;

    public BorderClearScaleType(float factor) {
        this.factor = factor;
    }

    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                 float focusX, float focusY, float scaleX, float scaleY) {
        float scale = Math.max(scaleX, scaleY) * (factor > 0 ? factor : 1f);
        float dx = parentRect.left + (parentRect.width() - childWidth * scale) * 0.5f;
        float dy = parentRect.top + (parentRect.height() - childHeight * scale) * 0.5f;
        outTransform.setScale(scale, scale);
        outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }

    @Override
    public String toString() {
        return "border_clear";
    }
}
