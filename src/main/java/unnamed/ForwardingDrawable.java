/*
 * Wraps one nullable inner drawable and forwards drawing, sizing, padding, state, level, bounds
 * and hotspot to it. When it is null, each call falls back to the base Drawable behavior or a
 * neutral value. Alpha, color filter, dither and filter-bitmap settings are forwarded and also
 * stored in drawableProperties, so replaceDrawable can apply them to a later drawable. The wrapper
 * registers itself as the inner drawable's callback and relays its invalidation and scheduling
 * requests as its own. Transform and root bounds come from transformCallback when one is set,
 * otherwise from identity and the wrapper's own bounds.
 */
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

import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.drawable.DrawableProperties;
import com.facebook.drawee.drawable.DrawableUtils;
import com.facebook.drawee.drawable.TransformAwareDrawable;
import com.facebook.drawee.drawable.TransformCallback;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ForwardingDrawable
        extends Drawable
        implements
        Drawable.Callback,
        TransformCallback,
        TransformAwareDrawable,
        DrawableParent {

    public static final Matrix identityMatrix = new Matrix();

    /**
     * Holds the last values given to the four setters below, so a drawable swapped in later
     * receives them too.
     */
    public final DrawableProperties drawableProperties = new DrawableProperties();
    @Nullable
    public Drawable drawable;
    @Nullable
    public TransformCallback transformCallback;

    public ForwardingDrawable(
            @Nullable Drawable drawable) {
        this.drawable = drawable;
        // Registers this wrapper as the inner drawable's callback, so its invalidate and schedule
        // requests arrive at the methods below.
        DrawableUtils.setCallbacks(this.drawable, this, this);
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

    @Override
    public int getOpacity() {
        // Without an inner drawable the opacity is reported as UNKNOWN rather than taken from the
        // base class.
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

    @Override
    public void getRootBounds(RectF outBounds) {
        // The transform callback, when set, decides the root bounds; otherwise the wrapper's own
        // bounds stand in.
        if (transformCallback != null) {
            transformCallback.getRootBounds(outBounds);
        } else {
            outBounds.set(getBounds());
        }
    }

    @Override
    public Drawable mutate() {
        // Mutates the inner drawable but returns this wrapper, so callers keep holding the
        // wrapper.
        if (drawable != null) {
            drawable.mutate();
        }
        return this;
    }

    @Override
    public void getTransform(Matrix transform) {
        applyTransform(transform);
    }

    public void applyTransform(Matrix transformMatrix) {
        if (transformCallback != null) {
            transformCallback.getTransform(transformMatrix);
        } else {
            // Without a callback the matrix is reset to identity, discarding whatever the caller
            // passed in.
            transformMatrix.reset();
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The who argument is ignored: any invalidation from the inner drawable becomes an
        // invalidation of the wrapper, passed on to its own callback.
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
    public Drawable setDrawable(@Nullable Drawable newDrawable) {
        // Goes through swapDrawable rather than replaceDrawable so the wrapper is also
        // invalidated.
        return swapDrawable(newDrawable);
    }

    @Nullable
    public Drawable swapDrawable(@Nullable Drawable newDrawable) {
        final Drawable oldDrawable = replaceDrawable(newDrawable);
        // Invalidates after the swap so the new content is redrawn; replaceDrawable alone does not
        // invalidate.
        invalidateSelf();
        return oldDrawable;
    }

    @Override
    public void setTransformCallback(TransformCallback transformCallback) {
        this.transformCallback = transformCallback;
    }

    /**
     * @return The current drawable this class wraps.
     */
    @Nullable
    @Override
    public Drawable getCurrent() {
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
            // The inner drawable always fills the wrapper's full bounds, with no inset.
            drawable.setBounds(bounds);
        }
    }

    @Override
    public boolean onLevelChange(int level) {
        // Returns whether the inner drawable's appearance changed, which Drawable uses to decide
        // on a redraw.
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
        drawableProperties.setAlpha(alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawableProperties.setColorFilter(colorFilter);
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setDither(boolean dither) {
        drawableProperties.setDither(dither);
        if (drawable != null) {
            drawable.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        drawableProperties.setFilterBitmap(filterBitmap);
        if (drawable != null) {
            drawable.setFilterBitmap(filterBitmap);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super.setVisible runs first in every case so the wrapper's own visibility flag stays
        // current; when an inner drawable exists, its result replaces the wrapper's.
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
        // The old and the new drawable are both passed to DrawableUtils.setCallbacks with nulls. Then the stored
        // properties go to the new one through DrawableUtils.setDrawableProperties, and only after that is this wrapper attached
        // to it.
        Drawable previous = drawable;
        DrawableUtils.setCallbacks(previous, null, null);
        DrawableUtils.setCallbacks(newDrawable, null, null);
        DrawableUtils.setDrawableProperties(newDrawable, drawableProperties);
        DrawableUtils.copyProperties(newDrawable, this);
        DrawableUtils.setCallbacks(newDrawable, this, this);
        // The field changes only after the new drawable is fully configured, and the previous one
        // is returned with its callbacks cleared, so it no longer reaches this wrapper.
        drawable = newDrawable;
        return previous;
    }
}
