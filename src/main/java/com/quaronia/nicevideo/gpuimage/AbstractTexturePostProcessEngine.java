package com.quaronia.nicevideo.gpuimage;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;

/**
 * Loads the bitmaps of remote stickers for the video engines, on the calling (worker) thread.
 * Subclasses decide how the engine is shared; loading itself goes through the Fresco pipeline,
 * so a sticker already shown in the editor comes from its cache.
 */
public abstract class AbstractTexturePostProcessEngine {

    /**
     * Blocks until the image at uri is decoded and returns a copy the caller owns and recycles.
     */
    public Bitmap loadBitmap(Uri uri) throws IOException {
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
        CloseableReference<CloseableImage> reference = null;
        try {
            reference = DataSources.waitForFinalResult(dataSource);
            if (reference == null || !(reference.get() instanceof CloseableBitmap)) {
                throw new IOException("No bitmap for " + uri);
            }
            Bitmap bitmap = ((CloseableBitmap) reference.get()).getUnderlyingBitmap();
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            return bitmap.copy(config, false);
        } catch (IOException e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException("Failed to load " + uri, t);
        } finally {
            CloseableReference.closeSafely(reference);
            dataSource.close();
        }
    }
}
