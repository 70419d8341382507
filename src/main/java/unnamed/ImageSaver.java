package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes images to JPEG files: raw RGBA buffers, or the bitmap an ImageProcessor holds.
 */
public class ImageSaver {

    public interface Callback {
        void onSuccess(File file);

        void onFailure(Exception e);
    }

    public static final class Holder {
        private static final ImageSaver INSTANCE = new ImageSaver();

        public static ImageSaver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * pixels holds 4 bytes per pixel in RGBA order; quality is the JPEG quality from 0 to 100.
     */
    public static void saveJpeg(byte[] pixels, int width, int height, File file, int quality) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels, 0, width * height * 4));
        try {
            writeJpeg(bitmap, file, quality);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Saves the processor's current bitmap; the processor itself stays untouched (the caller
     * releases it).
     */
    public void save(ImageProcessor processor, File file, int quality, Callback callback) {
        Bitmap bitmap = processor.getBitmap();
        if (bitmap == null) {
            callback.onFailure(new IllegalStateException("no bitmap to save"));
            return;
        }
        try {
            writeJpeg(bitmap, file, quality);
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        } finally {
            bitmap.recycle();
        }
        callback.onSuccess(file);
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
