package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Compresses a picked picture before upload: scaled to fit 1080x1920, JPEG, written to the app's
 * cache. Returns null when the file cannot be decoded or written.
 */
public class FileCompressor {

    public static File compress(File file) {
        Context context = AppContext.get();
        if (context == null) {
            return null;
        }
        try {
            return new ImageCompressor.Builder(context)
                    .maxWidth(1080.0f).maxHeight(1920.0f)
                    .format(Bitmap.CompressFormat.JPEG)
                    .sourcePath(new File(context.getCacheDir(), "compressed").getAbsolutePath())
                    .build()
                    .compress(file);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
