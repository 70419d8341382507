/*
 * Builds a JpegTranscoder on every request with the fixed quality and the resize flag; the image
 * format is ignored.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe
public class JpegTranscoderFactory implements ImageTranscoderFactory {
    public final int quality;

    public JpegTranscoderFactory(int quality) {
        this.quality = quality;
    }

    @Override
    public ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        return new JpegTranscoder(isResizingEnabled, quality);
    }
}
