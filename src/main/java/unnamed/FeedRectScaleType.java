package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.FeedRect;

/**
 * Shows the part of the image a FeedRect marks (offsets and size as fractions of the image),
 * scaled to fill the view.
 */
public class FeedRectScaleType extends ScalingUtils.AbstractScaleType {
    public final FeedRect feedRect;

    public FeedRectScaleType(FeedRect feedRect) {
        this.feedRect = feedRect;
    }

    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                                 float focusX, float focusY, float scaleX, float scaleY) {
        float cropWidth = childWidth * feedRect.feedWidth;
        float cropHeight = childHeight * feedRect.feedHeight;
        if (cropWidth <= 0 || cropHeight <= 0) {
            // No usable rect: fall back to a center crop.
            ScalingUtils.ScaleType.CENTER_CROP.getTransform(outTransform, parentRect, childWidth, childHeight,
                    focusX, focusY);
            return;
        }
        float scale = Math.max(parentRect.width() / cropWidth, parentRect.height() / cropHeight);
        float dx = parentRect.left - childWidth * feedRect.feedOffsetX * scale;
        float dy = parentRect.top - childHeight * feedRect.feedOffsetY * scale;
        outTransform.setScale(scale, scale);
        outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }

    @Override
    public String toString() {
        return "feed_rect";
    }
}
