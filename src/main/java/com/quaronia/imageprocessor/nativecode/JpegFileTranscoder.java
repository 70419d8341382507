package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes bitmaps to JPEG files, done in Java (the native library is not part of the sources).
 * Failures are thrown as RuntimeException, as the native code raised them.
 */
public final class JpegFileTranscoder {

    private JpegFileTranscoder() {
    }

    /**
     * buffer is a bitmap stored by {@link JniBitmapOperator#storeBitmap(Bitmap)}.
     */
    public static void transcodeJpeg(ByteBuffer buffer, String path, int quality) {
        transcodeJpeg(JniBitmapOperator.getBitmap(buffer), path, quality);
    }

    /**
     * buffer holds 4 bytes per pixel in R, G, B, A order.
     */
    public static void transcodeJpeg(byte[] buffer, int xComponents, int yComponents, String path, int quality) {
        transcodeJpeg(JniBitmapOperator.getBitmap(JniBitmapOperator.storeBitmap(buffer, xComponents, yComponents)), path, quality);
    }

    public static void transcodeJpeg(Bitmap bitmap, String path, int quality) {
        try (OutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IllegalStateException("JPEG encoding failed: " + path);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
