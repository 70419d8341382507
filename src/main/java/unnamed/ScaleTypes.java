package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * The app's names for the drawee scale types. Each constant is a Fresco scale type, so it can be
 * handed straight to a hierarchy; the icon kinds fit the whole image, the others fill and crop.
 */
public final class ScaleTypes {

    private ScaleTypes() {
    }

    /** A scale type that computes its own matrix (see WebpDraweeView.ScaleMatrixCalculator). */
    public interface ScaleCalculator extends ScalingUtils.ScaleType {

        Matrix calculate(Matrix matrix, Rect canvasBounds, int imageWidth, int imageHeight, float boundsWidth, float boundsHeight);

        @Override
        default Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight, float focusX, float focusY) {
            return calculate(outTransform, parentBounds, childWidth, childHeight, focusX, focusY);
        }
    }

    public interface ScaleType extends ScalingUtils.ScaleType {
        ScaleType CENTER_CROP = new Named("center_crop", ScalingUtils.ScaleType.CENTER_CROP);
        ScaleType FIT_CENTER = new Named("fit_center", ScalingUtils.ScaleType.FIT_CENTER);
        /** Thumbnails fill their cell. */
        ScaleType THUMBNAIL = new Named("thumbnail", ScalingUtils.ScaleType.CENTER_CROP);
        ScaleType DEFAULT = new Named("default", ScalingUtils.ScaleType.CENTER_CROP);
    }

    public interface Type extends ScaleType {
        Type CENTER_CROP = new Named("center_crop", ScalingUtils.ScaleType.CENTER_CROP);
        Type DEFAULT = new Named("default", ScalingUtils.ScaleType.CENTER_CROP);
        Type SCALE_DEFAULT = new Named("scale_default", ScalingUtils.ScaleType.CENTER_CROP);
        /** Icons are shown whole, centred. */
        Type ICON = new Named("icon", ScalingUtils.ScaleType.FIT_CENTER);
        Type ICON_SCALE = new Named("icon_scale", ScalingUtils.ScaleType.CENTER_INSIDE);
        Type STAR_ICON = new Named("star_icon", ScalingUtils.ScaleType.FIT_CENTER);
    }

    /** A named scale type that lays the image out as the Fresco type it wraps. */
    static final class Named implements Type {
        private final String name;
        private final ScalingUtils.ScaleType base;

        Named(String name, ScalingUtils.ScaleType base) {
            this.name = name;
            this.base = base;
        }

        @Override
        public Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight, float focusX, float focusY) {
            return base.getTransform(outTransform, parentBounds, childWidth, childHeight, focusX, focusY);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
