package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Re-encodes a JPEG stream at the given size and quality, done in Java (the native library is
 * not part of the sources). A width or height of 0 or less keeps the source size.
 */
public final class JpegTranscoder {

    private JpegTranscoder() {
    }

    public static void transcodeJpeg(InputStream inputStream, OutputStream outputStream, int quality, int width, int height)
            throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null) {
            throw new IOException("Cannot decode image");
        }
        if (width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        bitmap.recycle();
        if (!written) {
            throw new IOException("JPEG encoding failed");
        }
    }
}
