/*
 * Immutable pair of an optional bitmap reference and a result kind that says whether it is the
 * requested bitmap, a nearest match, or missing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapResult {
    @NotNull
    public final ResultType type;
    @Nullable
    public final CloseableReference<Bitmap> bitmap;

    @NotNull
    public final ResultType getType() {
        return this.type;
    }

    @Nullable
    public final CloseableReference<Bitmap> getBitmap() {
        return this.bitmap;
    }

    public BitmapResult(@Nullable CloseableReference<Bitmap> bitmap, @NotNull ResultType type) {
        super();
        // A null type throws at construction, while bitmap is allowed to be null.
        Intrinsics.checkNotNullParameter(type, "type");
        this.bitmap = bitmap;
        this.type = type;
    }

    public static enum ResultType {
        SUCCESS,
        NEAREST,
        MISSING;
    }
}
