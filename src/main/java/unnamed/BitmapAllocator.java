/*
 * Hands out bitmaps as closeable references through a chain of overloads. allocate fixes the
 * config to ARGB_8888, allocateWithConfig adds a null hint, and allocateWithHint drops the hint
 * and calls the abstract allocateBitmap, which a subclass implements.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class BitmapAllocator {

    public CloseableReference<Bitmap> allocate(int width, int height) {
        return this.allocateWithConfig(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Callers own the returned reference and must close it to release the bitmap.
     */
    public abstract CloseableReference<Bitmap> allocateBitmap(int width, int height, Bitmap.Config config);

    public CloseableReference<Bitmap> allocateWithConfig(int width, int height, Bitmap.Config config) {
        return this.allocateWithHint(width, height, config, null);
    }

    /**
     * The base version ignores the hint; it is not final, so a subclass can override it to use
     * one.
     */
    public CloseableReference<Bitmap> allocateWithHint(int width, int height, Bitmap.Config config, @Nullable Object hint) {
        return this.allocateBitmap(width, height, config);
    }
}
