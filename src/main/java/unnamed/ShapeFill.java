/*
 * Immutable model of a fill shape holding a name, an animatable color and opacity, a fill type and
 * a hidden flag. The Lottie drawable turns it into drawable content through createContent, which
 * hands this model to a new ShapeFillContent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements ContentModel {
    public final String name;
    public final AnimatableValue color;
    public final AnimatableValue opacity;
    public final AnimatableTransform fillType;
    public final boolean hidden;

    public ShapeFill(String name, AnimatableValue color, AnimatableValue opacity, AnimatableTransform fillType, boolean hidden) {
        this.name = name;
        this.color = color;
        this.opacity = opacity;
        this.fillType = fillType;
        this.hidden = hidden;
    }

    @Nullable
    @Override
    public Content createContent(LottieDrawable lottieDrawable, Layer layer, Options options) {
        // The layer argument is not used, and each call builds a fresh content object, so the
        // result is never null despite the annotation.
        return new ShapeFillContent(lottieDrawable, options, this);
    }

    public AnimatableValue getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue getOpacity() {
        return opacity;
    }

    public AnimatableTransform getFillType() {
        return fillType;
    }

    public boolean isHidden() {
        return hidden;
    }
}
