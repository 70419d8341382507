/*
 * Implements a bitmap cache that stores nothing: every lookup returns null, contains is always
 * false, and clear does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyBitmapCache implements BitmapCache {
    /**
     * Only rejects a null reference. The reference is neither kept nor closed, so its lifetime
     * stays with the caller.
     */
    @Override
    public void onAdded(int i, @NotNull CloseableReference<Bitmap> closeableReference, int i1) {
        Intrinsics.checkNotNullParameter(closeableReference, "bitmapReference");
    }

    @Override
    public void onRemoved(int i, @NotNull CloseableReference<Bitmap> closeableReference, int i1) {
        Intrinsics.checkNotNullParameter(closeableReference, "bitmapReference");
    }

    /**
     * Always null, so every caller sees a cache miss.
     */
    @Nullable
    @Override
    public CloseableReference<Bitmap> getBitmap(int i) {
        return null;
    }

    @Override
    public void clear() {
    }

    @Nullable
    @Override
    public CloseableReference<Bitmap> getBitmapForSize(int i, int i1, int i2) {
        return null;
    }

    @Override
    public boolean contains(int i) {
        return false;
    }

    @Nullable
    @Override
    public CloseableReference<Bitmap> takeBitmap(int i) {
        return null;
    }
}
