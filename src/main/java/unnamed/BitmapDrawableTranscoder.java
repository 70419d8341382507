package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link ResourceTranscoder} that converts Bitmaps into {@link BitmapDrawable}s using an underlying
 * {@link android.content.res.Resources} object.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = NullChecks2.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Supplier<BitmapDrawable> transcode(@NonNull Supplier<Bitmap> toTranscode, @NonNull Options options) {
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
