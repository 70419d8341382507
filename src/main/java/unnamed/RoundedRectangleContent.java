/*
 * Builds and caches an Android Path for a rectangle with rounded corners, driven by three animated
 * values for position, size and roundness taken from roundedRectangle. The constructor registers
 * those values on baseLayer through i(...) and passes this to each of them through a(...). This
 * class's a() clears the cache, so the next getPath() rebuilds the outline. b(...) scans the
 * preceding contents to gather trim paths and an optional corner radius source, and f(...) swaps
 * the callback on one of the three values by property key.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class RoundedRectangleContent implements mh.b, d72, xt3 {
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final mh<?, Float> roundnessAnimation;
    public boolean pathValid;
    public final Path path = new Path();
    public final RectF rectF = new RectF();
    public final v60 trimPaths = new v60();
    @Nullable
    public mh<Float, Float> cornerRadiusAnimation = null;
    public final String name;
    public final mh<?, PointF> positionAnimation;
    public final mh<?, PointF> sizeAnimation;

    public RoundedRectangleContent(LottieDrawable lottieDrawable, oh baseLayer, ei4 roundedRectangle) {
        this.name = roundedRectangle.c();
        this.hidden = roundedRectangle.f();
        this.drawable = lottieDrawable;
        this.positionAnimation = roundedRectangle.d().h();
        this.sizeAnimation = roundedRectangle.e().h();
        this.roundnessAnimation = roundedRectangle.b().h();
        baseLayer.i(this.positionAnimation);
        baseLayer.i(this.sizeAnimation);
        baseLayer.i(this.roundnessAnimation);
        this.positionAnimation.a(this);
        this.sizeAnimation.a(this);
        this.roundnessAnimation.a(this);
    }

    @Override
    public void b(List<m80> contentsBefore, List<m80> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            m80 content = contentsBefore.get(i);
            if (content instanceof uo5) {
                uo5 trimPath = (uo5) content;
                if (trimPath.j() == g05.a.SIMULTANEOUSLY) {
                    this.trimPaths.a(trimPath);
                    trimPath.e(this);
                }
            }
            if (content instanceof lq4) {
                this.cornerRadiusAnimation = ((lq4) content).g();
            }
        }
    }

    public final void invalidate() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public <T> void f(T property, @Nullable vu2<T> callback) {
        // Property keys that match none of the three are ignored; the cast assumes the callback
        // fits the value type of the chosen animation.
        if (property == nu2.l) {
            this.sizeAnimation.o((vu2<PointF>) callback);
        } else if (property == nu2.n) {
            this.positionAnimation.o((vu2<PointF>) callback);
        } else if (property == nu2.m) {
            this.roundnessAnimation.o((vu2<Float>) callback);
        }
    }

    @Override
    public Path getPath() {
        // The cached path is returned until invalidate() clears pathValid.
        if (this.pathValid) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path that is still marked valid.
        if (this.hidden) {
            this.pathValid = true;
            return path;
        }
        PointF size = this.sizeAnimation.h();
        float halfWidth = size.x / 2.0F;
        float halfHeight = size.y / 2.0F;
        mh<?, Float> roundnessAnimation = this.roundnessAnimation;
        // Roundness is read through w91.q(); when it is 0, the corner radius source from b(...) is
        // used instead, capped at the smaller half-side.
        float radius = roundnessAnimation == null ? 0.0F : ((w91) roundnessAnimation).q();
        if (radius == 0.0F) {
            mh<Float, Float> c = this.cornerRadiusAnimation;
            radius = c != null ? Math.min(c.h().floatValue(), Math.min(halfWidth, halfHeight)) : radius;
        }
        // The radius is clamped to the smaller half-side so opposite arcs can at most meet; for
        // example, size 100x40 with radius 30 gives 20 and fully round short ends.
        float roundedCornerRadius = Math.min(halfWidth, halfHeight);
        if (radius > roundedCornerRadius) {
            radius = roundedCornerRadius;
        }
        PointF position = this.positionAnimation.h();
        // Drawing starts on the right edge just below the top-right corner and runs clockwise on
        // screen: down, bottom-right arc, left, bottom-left arc, up, top-left arc, right,
        // top-right arc.
        path.moveTo(position.x + halfWidth, (position.y - halfHeight) + radius);
        path.lineTo(position.x + halfWidth, (position.y + halfHeight) - radius);
        if (radius > 0.0F) {
            // Each arc uses a square of side 2r tucked into its corner and sweeps 90 degrees on
            // from the edge just drawn.
            rectF.set((position.x + halfWidth) - (2.0F * radius), (position.y + halfHeight) - (2.0F * radius), position.x + halfWidth, position.y + halfHeight);
            path.arcTo(rectF, 0.0F, 90.0F, false);
        }
        path.lineTo((position.x - halfWidth) + radius, position.y + halfHeight);
        if (radius > 0.0F) {
            rectF.set(position.x - halfWidth, (position.y + halfHeight) - (2.0F * radius), (position.x - halfWidth) + (2.0F * radius), position.y + halfHeight);
            path.arcTo(rectF, 90.0F, 90.0F, false);
        }
        path.lineTo(position.x - halfWidth, (position.y - halfHeight) + radius);
        if (radius > 0.0F) {
            rectF.set(position.x - halfWidth, position.y - halfHeight, (position.x - halfWidth) + (2.0F * radius), (position.y - halfHeight) + (2.0F * radius));
            path.arcTo(rectF, 180.0F, 90.0F, false);
        }
        path.lineTo((position.x + halfWidth) - radius, position.y - halfHeight);
        if (radius > 0.0F) {
            rectF.set((position.x + halfWidth) - (2.0F * radius), position.y - halfHeight, position.x + halfWidth, (position.y - halfHeight) + (2.0F * radius));
            path.arcTo(rectF, 270.0F, 90.0F, false);
        }
        path.close();
        // The trim paths collected in b(...) receive the finished path before it is marked valid.
        this.trimPaths.b(path);
        this.pathValid = true;
        return path;
    }

    @Override
    public void a() {
        invalidate();
    }

    @Override
    public void g(b72 keyPath, int depth, List<b72> accumulator, b72 currentPartialKeyPath) {
        // Key path matching is delegated to p13.k, with this content passed along.
        p13.k(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return this.name;
    }
}
