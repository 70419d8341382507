package unnamed;

import android.net.Uri;

/**
 * What to prepare for the photo editor: the picture, where its working copy goes, the JPEG
 * quality of that copy, and the widest it may be.
 */
public class ImageOperationRequest {

    public final Uri uri;
    public final String outputPath;
    public final int quality;
    public final int maxWidth;

    public ImageOperationRequest(Uri uri, String outputPath, int quality, int maxWidth) {
        this.uri = uri;
        this.outputPath = outputPath;
        this.quality = quality;
        this.maxWidth = maxWidth;
    }
}
