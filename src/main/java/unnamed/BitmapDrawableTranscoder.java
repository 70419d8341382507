/*
 * Wraps a decoded Bitmap resource as a BitmapDrawable resource in Glide's transcode step, using
 * the Resources held by this object. The constructor rejects a null Resources, and transcode
 * passes the source resource to LazyBitmapDrawableResource.obtain for wrapping.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link ResourceTranscoder} that converts Bitmaps into {@link BitmapDrawable}s using an underlying
 * {@link android.content.res.Resources} object.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // The options are not consulted, so the result depends only on the held Resources and the
        // source resource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
