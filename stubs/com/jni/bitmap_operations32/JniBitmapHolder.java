// Stand-in for JniBitmapHolder (com.jni.bitmap_operations32), a native bitmap helper whose library
// is not part of this build. Written from this app's callers, with the member names of the
// JniBitmapOperations library; the work is done with android.graphics instead of native code. The
// holder keeps one bitmap: storeBitmap, cropBitmap(left, top, right, bottom), rotateBitmapCw90,
// rotateBitmapCcw90, rotateBitmap180, rotateBitmap(degrees), scaleBitmap(width, height),
// flipBitmapHorizontal, getBitmap (a copy) and getBitmapAndFree (take it and free the holder).
package com.jni.bitmap_operations32;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class JniBitmapHolder {

    private Bitmap bitmap;

    public JniBitmapHolder() {
    }

    /** Stores a copy of the bitmap, replacing any earlier one. */
    public JniBitmapHolder storeBitmap(Bitmap source) {
        freeBitmap();
        if (source != null && !source.isRecycled()) {
            Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = source.copy(config, true);
        }
        return this;
    }

    /** Keeps the part from (left, top) to (right, bottom), clipped to the bitmap. */
    public JniBitmapHolder cropBitmap(int left, int top, int right, int bottom) {
        if (bitmap != null) {
            int l = Math.max(0, left);
            int t = Math.max(0, top);
            int r = Math.min(bitmap.getWidth(), right);
            int b = Math.min(bitmap.getHeight(), bottom);
            if (r > l && b > t) {
                replace(Bitmap.createBitmap(bitmap, l, t, r - l, b - t));
            }
        }
        return this;
    }

    /** Rotates by the given degrees, clockwise. */
    public JniBitmapHolder rotateBitmap(int degrees) {
        transform(degrees, 1f, 1f);
        return this;
    }

    /** Scales to width x height. */
    public JniBitmapHolder scaleBitmap(int width, int height) {
        if (bitmap != null && width > 0 && height > 0) {
            replace(Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
        return this;
    }

    /** Rotates 90 degrees clockwise. */
    public void rotateBitmapCw90() {
        transform(90, 1f, 1f);
    }

    /** Rotates 90 degrees counter-clockwise. */
    public void rotateBitmapCcw90() {
        transform(-90, 1f, 1f);
    }

    /** Rotates 180 degrees. */
    public void rotateBitmap180() {
        transform(180, 1f, 1f);
    }

    /** Mirrors left and right. */
    public void flipBitmapHorizontal() {
        transform(0, -1f, 1f);
    }

    /** A copy of the held bitmap, or null when none is held. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    /** The held bitmap; the holder is empty afterwards. */
    public Bitmap getBitmapAndFree() {
        Bitmap result = bitmap;
        bitmap = null;
        return result;
    }

    public void freeBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void transform(int degrees, float scaleX, float scaleY) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(degrees);
        replace(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    private void replace(Bitmap next) {
        if (next != bitmap) {
            bitmap.recycle();
            bitmap = next;
        }
    }
}
