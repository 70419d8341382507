/*
 * Decides whether an image, once its dimensions are scaled up by four thirds, reaches a target
 * bitmap size, using 2048 on each side when no target is given. The rotation-aware entry point
 * swaps width and height for quarter turns and then delegates to the plain check.
 */
package unnamed;

import com.facebook.imagepipeline.image.EncodedImage;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageSizeChecker {
    @NotNull
    public static final ImageSizeChecker INSTANCE;

    /**
     * Scales a dimension by four thirds.
     */
    @JvmStatic
    public static final int scaleByFourThirds(int dimension) {
        // The float product is truncated toward zero, so 1536 gives 2048 while 1535 gives 2046.
        return (int)(dimension * 1.3333334F);
    }

    static {
        ImageSizeChecker instance = new ImageSizeChecker();
        INSTANCE = instance;
    }

    @JvmStatic
    public static final boolean isLargeEnough(int imageWidth, int imageHeight, @Nullable ImageSize maxBitmapSize) {
        boolean largeEnough;
        check: {
            // Without a maximum size, both scaled dimensions must reach 2048.
            if (maxBitmapSize == null) {
                // So a 1536 by 1536 image passes, and a 1535 by 4000 image fails on its width.
                if (scaleByFourThirds(imageWidth) < 2048.0F || scaleByFourThirds(imageHeight) < (float) 2048) {
                    largeEnough = false;
                    break check;
                }
            } else if (scaleByFourThirds(imageWidth) < maxBitmapSize.width || scaleByFourThirds(imageHeight) < maxBitmapSize.height) {
                largeEnough = false;
                break check;
            }

            largeEnough = true;
        }

        return largeEnough;
    }

    @JvmStatic
    public static final boolean isLargeEnoughWithRotation(@Nullable EncodedImage encodedImage, @Nullable ImageSize maxBitmapSize) {
        boolean largeEnough;
        // A null image is never large enough.
        if (encodedImage == null) {
            largeEnough = false;
        } else {
            int rotation = encodedImage.getRotationAngle();
            // At 90 or 270 degrees the stored width and height are swapped, so the check applies
            // to the image as displayed.
            if (rotation != 90 && rotation != 270) {
                largeEnough = isLargeEnough(encodedImage.getWidth(), encodedImage.getHeight(), maxBitmapSize);
            } else {
                largeEnough = isLargeEnough(encodedImage.getHeight(), encodedImage.getWidth(), maxBitmapSize);
            }
        }

        return largeEnough;
    }
}
