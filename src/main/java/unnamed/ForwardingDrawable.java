package unnamed;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION_CODES;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/**
 * Wraps one nullable drawable. With none wrapped, drawing is skipped and size, padding and state
 * queries fall back to the Drawable defaults.
 */
@Nullsafe
public class ForwardingDrawable
        extends Drawable
        implements
        Drawable.Callback,
        un5,
        tn5,
        eo0 {

    public static final Matrix identityMatrix = new Matrix();

    /**
     * Holds the last alpha, color filter, dither and filter settings, so replaceDrawable can apply
     * them to an incoming drawable.
     */
    public final fo0 drawableProperties = new fo0();
    @Nullable
    public Drawable drawable;
    @Nullable
    public un5 transformCallback;

    public ForwardingDrawable(
            @Nullable Drawable drawable) {
        this.drawable = drawable;
        lo0.d(this.drawable, this, this);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public @Nullable
    ConstantState getConstantState() {
        if (drawable == null) {
            return super.getConstantState();
        } else {
            return drawable.getConstantState();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        if (drawable == null) {
            return super.getIntrinsicHeight();
        } else {
            return drawable.getIntrinsicHeight();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (drawable == null) {
            return super.getIntrinsicWidth();
        } else {
            return drawable.getIntrinsicWidth();
        }
    }

    /**
     * With nothing wrapped, this reports PixelFormat.UNKNOWN instead of the base class value.
     */
    @Override
    public int getOpacity() {
        return drawable == null ? PixelFormat.UNKNOWN : drawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (drawable == null) {
            return super.getPadding(padding);
        } else {
            return drawable.getPadding(padding);
        }
    }

    @Override
    public boolean isStateful() {
        return (drawable != null && drawable.isStateful());
    }

    /**
     * Without a transform callback, the result is this wrapper's own untransformed bounds.
     */
    @Override
    public void k(RectF outBounds) {
        if (transformCallback != null) {
            transformCallback.k(outBounds);
        } else {
            outBounds.set(getBounds());
        }
    }

    @Override
    public Drawable mutate() {
        if (drawable != null) {
            drawable.mutate();
        }
        // Returns the wrapper rather than the child, so callers keep drawing through it.
        return this;
    }

    @Override
    public void c(Matrix transform) {
        applyTransform(transform);
    }

    /**
     * Without a transform callback, the matrix is reset to identity.
     */
    public void applyTransform(Matrix transformMatrix) {
        if (transformCallback != null) {
            transformCallback.c(transformMatrix);
        } else {
            transformMatrix.reset();
        }
    }

    /**
     * Child requests are forwarded as this wrapper's own, so the host only ever sees the wrapper.
     * The argument who is ignored.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    @Nullable
    public Drawable d(@Nullable Drawable newDrawable) {
        return swapDrawable(newDrawable);
    }

    @Nullable
    public Drawable swapDrawable(@Nullable Drawable newDrawable) {
        // Invalidates after the replacement so the new content gets redrawn.
        final Drawable oldDrawable = replaceDrawable(newDrawable);
        invalidateSelf();
        return oldDrawable;
    }

    @Override
    public void g(un5 transformCallback) {
        this.transformCallback = transformCallback;
    }

    /**
     * @return The current drawable this class wraps.
     */
    @Nullable
    @Override
    public Drawable getCurrent() {
        // Null when nothing is wrapped.
        return drawable;
    }

    @Override
    @Nullable
    public Drawable getDrawable() {
        return getCurrent();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public boolean onLevelChange(int level) {
        return drawable == null ? super.onLevelChange(level) : drawable.setLevel(level);
    }

    @Override
    public boolean onStateChange(int[] state) {
        return drawable == null ? super.onStateChange(state) : drawable.setState(state);
    }

    @Override
    @TargetApi(VERSION_CODES.LOLLIPOP)
    public void setHotspot(float x, float y) {
        if (drawable != null) {
            drawable.setHotspot(x, y);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // The value is recorded before forwarding, so a drawable swapped in later gets the same
        // alpha. The other setters below follow the same pattern.
        drawableProperties.b(alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawableProperties.c(colorFilter);
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setDither(boolean dither) {
        drawableProperties.d(dither);
        if (drawable != null) {
            drawable.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        drawableProperties.e(filterBitmap);
        if (drawable != null) {
            drawable.setFilterBitmap(filterBitmap);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super runs first so the wrapper's own visibility is always updated. When a child exists,
        // its result is returned instead.
        boolean changed = super.setVisible(visible, restart);
        if (drawable == null) {
            return changed;
        }
        return drawable.setVisible(visible, restart);
    }

    /**
     * Replaces the wrapped drawable, moving the callbacks and properties to the new one.
     *
     * @param newDrawable The drawable that you wish to replace in this object.
     * @return The last wrapped drawable.
     */
    @Nullable
    public Drawable replaceDrawable(@Nullable Drawable newDrawable) {
        // The old and the new drawable are both passed to lo0.d with nulls. Then the stored
        // properties go to the new one through lo0.e, and only after that is this wrapper attached
        // to it.
        Drawable previous = drawable;
        lo0.d(previous, null, null);
        lo0.d(newDrawable, null, null);
        lo0.e(newDrawable, drawableProperties);
        lo0.a(newDrawable, this);
        lo0.d(newDrawable, this, this);
        drawable = newDrawable;
        return previous;
    }
}
