package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads an image through the app's Fresco pipeline and hands over a Bitmap of its own.
 */
public final class ImageLoader {

    public interface Callback {
        /**
         * On the main thread, with a copy the receiver owns.
         */
        void onBitmap(@NonNull Bitmap bitmap);
    }

    private ImageLoader() {
    }

    /**
     * Decodes uri, scaled down to about width x height when both are above 0 (the full size
     * otherwise). A failed load is logged and the callback is not called. The returned source can
     * be closed to drop a load that is no longer wanted.
     */
    @NonNull
    public static DataSource<CloseableReference<CloseableImage>> load(@Nullable Context context, @NonNull Uri uri, int width, int height,
                                                                       @NonNull Callback callback) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    Logger.warn("ImageLoader", "no bitmap for " + uri);
                    return;
                }
                // the pipeline's bitmap is only valid inside this call
                Bitmap copy = bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), false);
                if (copy != null) {
                    callback.onBitmap(copy);
                }
            }

            @Override
            protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                Logger.warn("ImageLoader", "load failed for " + uri + ": " + dataSource.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
        return source;
    }
}
