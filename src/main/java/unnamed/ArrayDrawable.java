/*
 * Combines a fixed-length array of child drawables into one drawable that paints them in array
 * order, each later layer over the earlier ones. Each Drawable setter and each bounds, level,
 * state and visibility change is passed to every non-null child. The shared properties object
 * remembers alpha, color filter, dither and filter-bitmap, so a drawable swapped in through
 * setDrawable gets the same settings. Children report invalidation and scheduling back through
 * this object's Callback methods, which forward them to this drawable's own callback. Transform
 * and root-bounds queries walk up the parent set by setTransformCallback, and each wrapper from
 * getDrawableWrapper reads and writes one index.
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

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.drawable.DrawableProperties;
import com.facebook.drawee.drawable.DrawableUtils;
import com.facebook.drawee.drawable.TransformAwareDrawable;
import com.facebook.drawee.drawable.TransformCallback;

import javax.annotation.Nullable;

public class ArrayDrawable extends Drawable implements Drawable.Callback, TransformCallback, TransformAwareDrawable {
    /**
     * The array is stored as passed, not copied here. Its length fixes the layer count for the
     * object's life, and null slots are allowed and skipped wherever children are visited.
     */
    public final Drawable[] drawables;
    /**
     * Cache of per-index wrappers, the same length as drawables. An entry stays null until
     * getDrawableWrapper first asks for that index.
     */
    public final DrawableParent[] cachedDrawables;
    @Nullable
    public TransformCallback parent;
    /**
     * Records the last alpha, color filter, dither and filter-bitmap set on this drawable so
     * setDrawable can apply them to a new child.
     */
    public final DrawableProperties drawableProperties = new DrawableProperties();
    /**
     * Scratch rect that getPadding reuses for each child's padding instead of allocating one per
     * call.
     */
    public final Rect tempRect = new Rect();
    /**
     * Cached result of isStateful, valid only while stateCacheValid is true. setDrawable clears
     * that flag so the next query recomputes.
     */
    public boolean stateful = false;
    public boolean stateCacheValid = false;
    /**
     * Set once mutate() runs. After that, each drawable inserted by setDrawable is mutated too, so
     * it does not share constant state with other users.
     */
    public boolean mutated;

    public ArrayDrawable(Drawable[] drawableArray) {
        super();
        this.mutated = false;
        // Fails fast on a null array; individual elements may still be null.
        Preconditions.checkNotNull(drawableArray);
        this.drawables = drawableArray;

        // Registers this object as both the Drawable.Callback and the TransformCallback of each
        // child, so their invalidations and transform queries come back here.
        for(int i = 0; i < this.drawables.length; ++i) {
            DrawableUtils.setCallbacks(this.drawables[i], this, this);
        }

        this.cachedDrawables = new DrawableParent[this.drawables.length];
    }

    @Nullable
    public Drawable getDrawable3(int index) {
        // Throws IllegalArgumentException for an index outside 0..length-1. The slot returned may
        // itself be null.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < this.drawables.length);
        return this.drawables[index];
    }

    @Override
    public void getTransform(Matrix transform) {
        // Delegates up the chain, so a nested child sees the transform of its ancestors. Without a
        // parent the matrix is reset to identity.
        if (this.parent != null) {
            this.parent.getTransform(transform);
        } else {
            transform.reset();
        }

    }

    public DrawableParent getDrawableWrapper(int index) {
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < this.cachedDrawables.length);
        // Keeps one wrapper per index, so repeated calls return the same object.
        if (this.cachedDrawables[index] == null) {
            this.cachedDrawables[index] = this.createDrawableWrapper(index);
        }

        return this.cachedDrawables[index];
    }

    @Override
    public void draw(Canvas canvas) {
        // Index order is paint order: slot 0 is drawn first and ends up underneath.
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

    }

    @Override
    public void setTransformCallback(TransformCallback parent) {
        this.parent = parent;
    }

    public int getNumberOfLayers() {
        return this.drawables.length;
    }

    @Nullable
    public Drawable setDrawable(int index, @Nullable Drawable drawable) {
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < this.drawables.length);
        Drawable oldDrawable = this.drawables[index];
        // Putting the same instance back does nothing and fires no invalidation, but the old
        // drawable is still returned.
        if (drawable != oldDrawable) {
            // Once this drawable is mutated, incoming children are mutated as well.
            if (drawable != null && this.mutated) {
                drawable.mutate();
            }

            // Detaches the outgoing child so it stops calling back into this drawable.
            DrawableUtils.setCallbacks(this.drawables[index], null, null);
            // Clears any callback on the incoming drawable before the setters below run, so
            // invalidations they trigger reach no callback.
            DrawableUtils.setCallbacks(drawable, null, null);
            // Applies the remembered alpha, filter, dither and filter-bitmap, then copies this
            // drawable's own properties onto the new child.
            DrawableUtils.setDrawableProperties(drawable, this.drawableProperties);
            DrawableUtils.copyProperties(drawable, this);
            // Reattaches only after setup, making this object the new child's callback and
            // transform parent.
            DrawableUtils.setCallbacks(drawable, this, this);
            // A new child may change whether the composite is stateful, so the cached answer is
            // discarded.
            this.stateCacheValid = false;
            this.drawables[index] = drawable;
            this.invalidateSelf();
        }

        // The replaced drawable, possibly null, goes back to the caller.
        return oldDrawable;
    }

    @Override
    public int getIntrinsicWidth() {
        // Starting at -1 means an array holding only nulls yields -1. Example: children reporting
        // 40, -1 and 64 give 64.
        int maxWidth = -1;
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                maxWidth = Math.max(maxWidth, drawable.getIntrinsicWidth());
            }
        }

        // A zero maximum also maps to -1, meaning no intrinsic size.
        return maxWidth > 0 ? maxWidth : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        // Same maximum rule as the width: a result of 0 or less collapses to -1.
        int maxHeight = -1;
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                maxHeight = Math.max(maxHeight, drawable.getIntrinsicHeight());
            }
        }

        return maxHeight > 0 ? maxHeight : -1;
    }

    @Override
    public int getOpacity() {
        // An empty array paints nothing, so it is reported as transparent.
        if (this.drawables.length == 0) {
            return PixelFormat.TRANSPARENT;
        } else {
            // Starts from OPAQUE and folds each child in with Drawable.resolveOpacity. Example:
            // OPAQUE combined with TRANSLUCENT gives TRANSLUCENT.
            int opacity = PixelFormat.OPAQUE;

            for(int i = 1; i < this.drawables.length; ++i) {
                Drawable drawable = this.drawables[i];
                if (drawable != null) {
                    opacity = Drawable.resolveOpacity(opacity, drawable.getOpacity());
                }
            }

            return opacity;
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        // The result is the per-edge maximum over the children. Example: left paddings of 4 and 10
        // give 10.
        padding.left = 0;
        padding.top = 0;
        padding.right = 0;
        padding.bottom = 0;

        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                // Each child writes into the shared tempRect, which is read before the next child
                // overwrites it.
                drawable.getPadding(this.tempRect);
                padding.left = Math.max(padding.left, this.tempRect.left);
                padding.top = Math.max(padding.top, this.tempRect.top);
                padding.right = Math.max(padding.right, this.tempRect.right);
                padding.bottom = Math.max(padding.bottom, this.tempRect.bottom);
            }
        }

        // Returns true even when every edge ends up 0.
        return true;
    }

    @Override
    public boolean isStateful() {
        // Recomputes only after the cache was invalidated. The result is true if any non-null
        // child is stateful.
        if (!this.stateCacheValid) {
            this.stateful = false;
            for(int i = 0; i < this.drawables.length; ++i) {
                this.stateful |= this.drawables[i] != null && this.drawables[i].isStateful();
            }

            this.stateCacheValid = true;
        }

        return this.stateful;
    }

    @Override
    public void getRootBounds(RectF outBounds) {
        // Root bounds come from the topmost ancestor; a drawable with no parent reports its own
        // bounds.
        if (this.parent != null) {
            this.parent.getRootBounds(outBounds);
        } else {
            outBounds.set(this.getBounds());
        }

    }

    @Override
    public Drawable mutate() {
        // Mutates each child in place and records the flag so later setDrawable calls do the same.
        // Returns this object, not a new one.
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.mutate();
            }
        }

        this.mutated = true;
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Every child gets the same bounds, so the layers stack exactly on top of each other.
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.setBounds(bounds);
            }
        }

    }

    @Override
    public boolean onLevelChange(int level) {
        // Reports a change if at least one child changed. Every child is still visited, because
        // only null slots stop the setLevel call.
        boolean result = false;
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null && drawable.setLevel(level)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Same any-child rule as onLevelChange, applied to the state set.
        boolean result = false;
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null && drawable.setState(state)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored before reaching the children, so a child added later through setDrawable gets the
        // same alpha. The color filter, dither and filter-bitmap setters below follow the same
        // pattern.
        this.drawableProperties.setAlpha(alpha);

        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawableProperties.setColorFilter(colorFilter);

        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

    }

    @Override
    public void setDither(boolean dither) {
        this.drawableProperties.setDither(dither);

        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.setDither(dither);
            }
        }

    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        this.drawableProperties.setFilterBitmap(filterBitmap);

        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.setFilterBitmap(filterBitmap);
            }
        }

    }

    @Override
    @TargetApi(21)
    public void setHotspot(float x, float y) {
        // The hotspot is not recorded in drawableProperties, so a child set later does not receive
        // it.
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.setHotspot(x, y);
            }
        }

    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The result reflects only this drawable's own visibility change; the children's return
        // values are ignored.
        boolean result = super.setVisible(visible, restart);
        for(int i = 0; i < this.drawables.length; ++i) {
            Drawable drawable = this.drawables[i];
            if (drawable != null) {
                drawable.setVisible(visible, restart);
            }
        }

        return result;
    }

    /**
     * Each wrapper captures its index and routes through getDrawable3 and setDrawable, so bounds
     * checks and callback rewiring still apply.
     */
    public final DrawableParent createDrawableWrapper(final int index) {
        return new DrawableParent() {
            @Override
            public Drawable getDrawable() {
                return ArrayDrawable.this.getDrawable3(index);
            }

            @Override
            public Drawable setDrawable(Drawable drawable) {
                return ArrayDrawable.this.setDrawable(index, drawable);
            }
        };
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any child invalidation invalidates the whole composite; which child sent it is not used.
        this.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Forwards a child's animation scheduling to this drawable's own callback, with this
        // drawable in place of the child.
        this.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.unscheduleSelf(what);
    }
}
