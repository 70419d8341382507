package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;

/**
 * Holds one working bitmap and applies edits to it in place: resize, rotate, crop. setBitmap keeps
 * its own copy, so the caller may recycle the bitmap it passed in. getBitmap hands out a copy that
 * outlives release.
 */
public class ImageProcessor {
    private Bitmap bitmap;

    public ImageProcessor() {
    }

    public void setBitmap(Bitmap source) {
        replace(source.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * data holds 4 bytes per pixel in RGBA order, row by row.
     */
    public void setRgbaData(byte[] data, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.copyPixelsFromBuffer(ByteBuffer.wrap(data, 0, width * height * 4));
        replace(b);
    }

    public void resize(int width, int height) {
        replace(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    public void rotate90() {
        rotate(90);
    }

    public void rotate180() {
        rotate(180);
    }

    public void rotate270() {
        rotate(270);
    }

    private void rotate(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        replace(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * Keeps the region from (left, top) to (right, bottom), in pixels of the current bitmap.
     */
    public void crop(int left, int top, int right, int bottom) {
        replace(Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top));
    }

    public Bitmap getBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void replace(Bitmap next) {
        if (bitmap != null && bitmap != next) {
            bitmap.recycle();
        }
        bitmap = next;
    }
}
