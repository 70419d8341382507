/*
 * Decodes animated GIF requests into a GIF drawable result. canDecode accepts only GIF-mode
 * requests whose display options allow animation, and only when the GIF library is present. decode
 * builds an ImageInfo from the bounds already read into decodeOptions and creates the drawable
 * from the data source with the request's bitmap pool. Every failure is rethrown as a
 * DecodeException carrying an error code.
 */
package unnamed;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import net.mikaelzero.mojito.view.sketch.core.SLog;
import net.mikaelzero.mojito.view.sketch.core.decode.DecodeException;
import net.mikaelzero.mojito.view.sketch.core.decode.NotFoundGifLibraryException;

public class GifBitmapDecoder extends ImageDecoder {
    @NonNull
    @Override
    public ImageRequestChain decode(@NonNull DecodeRequest request, @NonNull DecodeSource dataSource, @Nullable DecodeMode decodeMode, @NonNull BitmapFactory.Options decodeOptions, @NonNull BitmapFactory.Options boundOptions, int sampleSize) throws DecodeException {
        // IOException and the missing-library exception must be caught before the final Throwable
        // catch, or they would lose their own codes. Only linkage errors and unknown failures are
        // reported to the error tracker before the rethrow.
        try {
            ImageInfo imageInfo = new ImageInfo(decodeOptions.outMimeType, decodeOptions.outWidth, decodeOptions.outHeight, sampleSize);
            BitmapPool2 pool = request.getOptions().getPool();
            GifDrawable2 gifDrawable = dataSource.createGifDrawable(request.getUri(), request.getSize(), imageInfo, pool);
            GifDrawableResult result = new GifDrawableResult(imageInfo, gifDrawable);
            return result.create(true);
        } catch (IOException e) {
            throw new DecodeException(e, DecodeErrorCode.DECODE_FILE_IO_EXCEPTION);
        } catch (NotFoundGifLibraryException e) {
            throw new DecodeException(e, DecodeErrorCode.DECODE_NOT_FOUND_GIF_LIBRARY);
        } catch (UnsatisfiedLinkError | ExceptionInInitializerError e) {
            // Reached when a native method cannot be linked or a static initializer fails.
            request.getOptions().getErrorTracker().onLinkageError(e);
            throw new DecodeException(e, DecodeErrorCode.DECODE_NO_MATCHING_GIF_SO);
        } catch (Throwable e) {
            request.getOptions().getErrorTracker().onUnknownError(e, request, decodeOptions.outWidth, decodeOptions.outHeight, decodeOptions.outMimeType);
            throw new DecodeException(e, DecodeErrorCode.DECODE_UNABLE_CREATE_GIF_DRAWABLE);
        }
    }

    @Override
    public boolean canDecode(@NonNull DecodeRequest request, @NonNull DecodeSource dataSource, @Nullable DecodeMode decodeMode, @NonNull BitmapFactory.Options decodeOptions) {
        if (decodeMode != DecodeMode.GIF || !request.getDisplayOptions().isGifAnimatable()) {
            return false;
        }
        // When the library is absent, every canDecode call that reaches this check writes an error
        // log before returning false.
        if (GifLibraryChecker.isAvailable()) {
            return true;
        } else {
            SLog.e("GifDecodeHelper", "Not found libpl_droidsonroids_gif.so. Please go to \u201chttps://github.com/panpf/sketch\u201d find how to import the sketch-gif library");
            return false;
        }
    }
}
