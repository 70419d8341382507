package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * The bitmap operations of the app's native image library, done in Java (the native library is
 * not part of the sources). A bitmap lives in a direct ByteBuffer as width, height and then ARGB
 * pixels, and every operation rewrites that buffer in place.
 */
public final class JniBitmapOperator {
    private static final int HEADER_INTS = 2;

    private JniBitmapOperator() {
    }

    public static ByteBuffer storeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return store(pixels, width, height);
    }

    /**
     * rgba holds 4 bytes per pixel in R, G, B, A order.
     */
    public static ByteBuffer storeBitmap(byte[] rgba, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * 4;
            pixels[i] = (rgba[o + 3] & 0xff) << 24 | (rgba[o] & 0xff) << 16 | (rgba[o + 1] & 0xff) << 8 | (rgba[o + 2] & 0xff);
        }
        return store(pixels, width, height);
    }

    public static Bitmap getBitmap(ByteBuffer buffer) {
        int[] info = getBitmapInfo(buffer);
        Bitmap bitmap = Bitmap.createBitmap(info[0], info[1], Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels(buffer), 0, info[0], 0, 0, info[0], info[1]);
        return bitmap;
    }

    /**
     * {width, height}.
     */
    public static int[] getBitmapInfo(ByteBuffer buffer) {
        IntBuffer ints = buffer.asIntBuffer();
        return new int[]{ints.get(0), ints.get(1)};
    }

    public static void freeBitmap(ByteBuffer buffer) {
        buffer.clear();
        buffer.limit(0);
    }

    public static void rotateBitmapCw90(ByteBuffer buffer) {
        int[] info = getBitmapInfo(buffer);
        int w = info[0], h = info[1];
        int[] src = pixels(buffer);
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dst[x * h + (h - 1 - y)] = src[y * w + x];
            }
        }
        write(buffer, dst, h, w);
    }

    public static void rotateBitmapCcw90(ByteBuffer buffer) {
        int[] info = getBitmapInfo(buffer);
        int w = info[0], h = info[1];
        int[] src = pixels(buffer);
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dst[(w - 1 - x) * h + y] = src[y * w + x];
            }
        }
        write(buffer, dst, h, w);
    }

    public static void rotateBitmap180(ByteBuffer buffer) {
        int[] info = getBitmapInfo(buffer);
        int[] src = pixels(buffer);
        int[] dst = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            dst[src.length - 1 - i] = src[i];
        }
        write(buffer, dst, info[0], info[1]);
    }

    /**
     * Keeps the pixels of [left, right) x [top, bottom), clamped to the bitmap.
     */
    public static void cropBitmap(ByteBuffer buffer, int left, int top, int right, int bottom) {
        int[] info = getBitmapInfo(buffer);
        int w = info[0], h = info[1];
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(w, right);
        bottom = Math.min(h, bottom);
        if (right <= left || bottom <= top) {
            return;
        }
        int[] src = pixels(buffer);
        int nw = right - left, nh = bottom - top;
        int[] dst = new int[nw * nh];
        for (int y = 0; y < nh; y++) {
            System.arraycopy(src, (top + y) * w + left, dst, y * nw, nw);
        }
        write(buffer, dst, nw, nh);
    }

    /**
     * Nearest-neighbour scaling to width x height.
     */
    public static void scaleBitmap(ByteBuffer buffer, int width, int height) {
        int[] info = getBitmapInfo(buffer);
        int w = info[0], h = info[1];
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] src = pixels(buffer);
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sy = Math.min(h - 1, (int) ((long) y * h / height));
            for (int x = 0; x < width; x++) {
                int sx = Math.min(w - 1, (int) ((long) x * w / width));
                dst[y * width + x] = src[sy * w + sx];
            }
        }
        write(buffer, dst, width, height);
    }

    /**
     * Paints a border of size pixels in color around the bitmap.
     */
    public static void addMask(ByteBuffer buffer, int size, int color) {
        int[] info = getBitmapInfo(buffer);
        int w = info[0], h = info[1];
        IntBuffer ints = buffer.asIntBuffer();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x < size || y < size || x >= w - size || y >= h - size) {
                    ints.put(HEADER_INTS + y * w + x, color);
                }
            }
        }
    }

    private static ByteBuffer store(int[] pixels, int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect((HEADER_INTS + pixels.length) * 4);
        IntBuffer ints = buffer.asIntBuffer();
        ints.put(width).put(height).put(pixels);
        return buffer;
    }

    private static int[] pixels(ByteBuffer buffer) {
        int[] info = getBitmapInfo(buffer);
        int[] pixels = new int[info[0] * info[1]];
        IntBuffer ints = buffer.asIntBuffer();
        ints.position(HEADER_INTS);
        ints.get(pixels);
        return pixels;
    }

    /**
     * The buffer keeps its capacity, so the new size must not be larger than the old one; a
     * rotation or a crop or a downscale never is. A larger scale keeps the old pixels.
     */
    private static void write(ByteBuffer buffer, int[] pixels, int width, int height) {
        IntBuffer ints = buffer.asIntBuffer();
        if (HEADER_INTS + pixels.length > ints.capacity()) {
            return;
        }
        ints.put(0, width);
        ints.put(1, height);
        ints.position(HEADER_INTS);
        ints.put(pixels);
    }
}
