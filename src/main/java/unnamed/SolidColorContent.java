/*
 * Draws a solid-colour Lottie layer. The constructor passes the layer model's values to the dj
 * base, hands this object to the colour animation's a, and adds that animation to the layer
 * through i. f lets a value callback replace the colour or set a ColorFilter animation. h writes
 * both to the inherited paint before the base draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class SolidColorContent extends dj {
    @Nullable
    public mh<ColorFilter, ColorFilter> colorFilterAnimation;
    public final String name;
    public final boolean hidden;
    public final mh<Integer, Integer> color;
    public final oh layer;

    public SolidColorContent(LottieDrawable lottieDrawable, oh layer, e05 layerModel) {
        super(lottieDrawable, layer, layerModel.b().b(), layerModel.e().b(), layerModel.g(), layerModel.i(), layerModel.j(), layerModel.f(), layerModel.d());
        this.layer = layer;
        this.name = layerModel.h();
        this.hidden = layerModel.k();
        this.color = layerModel.c().h();
        this.color.a(this);
        layer.i(this.color);
    }

    @Override
    public <T> void f(T property, @Nullable vu2<T> callback) {
        super.f(property, callback);
        // The base class handles every property first. nu2.b routes the callback to the colour
        // animation, and nu2.K rebuilds the ColorFilter animation.
        if (property == nu2.b) {
            this.color.o((vu2<Integer>) callback);
        } else if (property == nu2.K) {
            // The previous filter animation is removed from the layer through H before it is
            // replaced, so it is not left attached. A null callback only clears it.
            if (this.colorFilterAnimation != null) {
                this.layer.H(this.colorFilterAnimation);
            }

            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new cz5<>((vu2<ColorFilter>) callback);
                this.colorFilterAnimation.a(this);
                this.layer.i(this.colorFilterAnimation);
            }
        }

    }

    @Override
    public void h(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!this.hidden) {
            // The current colour is read through k10.q on each draw and put on the paint field i
            // inherited from dj, which super.h then uses.
            this.i.setColor(((k10) this.color).q());
            if (this.colorFilterAnimation != null) {
                this.i.setColorFilter(this.colorFilterAnimation.h());
            }

            super.h(canvas, parentMatrix, parentAlpha);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }
}
