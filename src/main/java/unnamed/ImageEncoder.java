/*
 * Contract for a pluggable image transcoder in the image pipeline. Callers can ask whether a
 * format is supported and whether a rotation or resize can be applied. They then call encode to
 * write the result to an output stream and receive an ImageTranscodeResult.
 */
package unnamed;

import android.graphics.ColorSpace;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.transcoder.ImageTranscodeResult;

import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageEncoder {
    /**
     * Every option after the stream may be null.
     */
    @NotNull
    ImageTranscodeResult encode(@NotNull EncodedImage encodedImage, @NotNull OutputStream outputStream, @Nullable RotationOptions rotationOptions, @Nullable ResizeOptions resizeOptions, @Nullable ImageFormat outputFormat, @Nullable Integer quality, @Nullable ColorSpace colorSpace) throws IOException;

    /**
     * Lets a caller check whether the requested rotation and resize can be applied to this image
     * before encoding it.
     */
    boolean canTransform(@NotNull EncodedImage encodedImage, @Nullable RotationOptions rotationOptions, @Nullable ResizeOptions resizeOptions);

    boolean supportsFormat(@NotNull ImageFormat imageFormat);

    /**
     * Name used to tell encoder implementations apart.
     */
    @NotNull
    String getIdentifier();
}
