/*
 * Holds the optional animatable parts of a layer transform (anchor point, position, scale,
 * rotation, skew, skew angle, opacity, and start and end opacity) plus a mutable hidden flag. Any
 * part may be null, and the no-argument constructor leaves all nine null. The class yields no
 * drawable content of its own, since createContent returns null. The values are instead turned
 * into a running animation by createAnimation, which hands this whole object to
 * TransformAnimation.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class AnimatableTransform implements ContentModel {
    @Nullable public final AnchorPointValue anchorPoint;
    @Nullable public final AnimatablePointValue<PointF, PointF> position;
    @Nullable public final ShapeKeyframeAnimation scale;
    @Nullable public final AnimatableValue rotation;
    @Nullable public final SkewValue skew;
    @Nullable public final AnimatableValue opacity;
    @Nullable public final AnimatableValue skewAngle;
    /**
     * The only non-final field, so it is the only state that can change after construction; it
     * starts false.
     */
    public boolean hidden = false;

    @Nullable public final AnimatableValue startOpacity;
    @Nullable public final AnimatableValue endOpacity;

    public AnimatableTransform() {
        // Builds a transform with no parts, so every getter returns null for its lifetime because
        // the fields are final.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(
            @Nullable AnchorPointValue anchorPoint,
            @Nullable AnimatablePointValue<PointF, PointF> position,
            @Nullable ShapeKeyframeAnimation scale,
            @Nullable AnimatableValue rotation,
            @Nullable SkewValue skew,
            @Nullable AnimatableValue opacity,
            @Nullable AnimatableValue skewAngle,
            @Nullable AnimatableValue startOpacity,
            @Nullable AnimatableValue endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.opacity = opacity;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Nullable
    @Override
    public Content createContent(LottieDrawable drawable, Layer layer, Options options) {
        // Always null, so a caller asking a transform for drawable content gets nothing and must
        // use createAnimation instead.
        return null;
    }

    public TransformAnimation createAnimation() {
        // Each call creates a separate TransformAnimation from this transform.
        return new TransformAnimation(this);
    }

    @Nullable
    public AnchorPointValue getAnchorPoint() {
        return anchorPoint;
    }

    @Nullable
    public AnimatableValue getSkewAngle() {
        return skewAngle;
    }

    @Nullable
    public SkewValue getSkew() {
        return skew;
    }

    @Nullable
    public AnimatablePointValue<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public AnimatableValue getRotation() {
        return rotation;
    }

    @Nullable
    public ShapeKeyframeAnimation getScale() {
        return scale;
    }

    @Nullable public AnimatableValue getStartOpacity() {
        return startOpacity;
    }

    @Nullable public AnimatableValue getEndOpacity() {
        return endOpacity;
    }

    @Nullable
    public AnimatableValue getOpacity() {
        return opacity;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * The only setter; every animatable part is fixed at construction.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
