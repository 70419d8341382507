package com.quaronia.nicestory.nativecode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;

/**
 * Stand-in for the native GPU image engine of the story and video editors (an OpenGL ES
 * pipeline in a native library that is not available). What plain Java can do is done here:
 * drawing a bitmap onto a surface (initDrawByBitmap/drawByBitmap) and reading a picture's
 * pixels into the caller's buffer (picture mode), without the GPU filter and sticker effects.
 * The video paths (initVideoProcess, initVideoSurfaceByYV12, getFilterDataVideoMode) only keep
 * their settings: rendering video frames through the filters needs the native engine, so no
 * frame is drawn to the encoder surface and no decoded buffer is filled.
 */
public class SGPUImageEngine {
    private NiceVideoGPUImageFilter filter;
    private NiceVideoGPUStickerFilter stickerFilter;
    private final Bitmap[] stickerTextures = new Bitmap[8];
    private byte[] outputBuffer;
    private Surface outputSurface;
    private int inputWidth;
    private int inputHeight;
    private int outputWidth;
    private int outputHeight;
    private int facing;
    private boolean needSetMatrix;
    private boolean needCropRegion;
    private final float[] cropRegion = new float[]{0f, 0f, 1f, 1f};

    /**
     * A new engine; each one is used for one job and destroyed after it.
     */
    public static SGPUImageEngine getInstance() {
        return new SGPUImageEngine();
    }

    /**
     * Offline video processing into a decoded RGBA buffer (native work; settings kept only).
     */
    public void initVideoProcess(int x, int y, int width, int height, int targetWidth, int targetHeight,
                                 NiceVideoGPUImageFilter filter, byte[] decodedBuffer) {
        this.inputWidth = width;
        this.inputHeight = height;
        this.outputWidth = targetWidth;
        this.outputHeight = targetHeight;
        this.filter = filter;
        this.outputBuffer = decodedBuffer;
    }

    /**
     * Video processing onto an encoder surface (native work; settings kept only).
     */
    public void initVideoProcess(int clipsWidth, int outputWidth, int clipsHeight, int outputHeight,
                                 NiceVideoGPUImageFilter filter, Surface encodeSurface) {
        this.inputWidth = clipsWidth;
        this.inputHeight = clipsHeight;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.filter = filter;
        this.outputSurface = encodeSurface;
    }

    /**
     * YV12 frames onto an encoder surface (native work; settings kept only).
     */
    public void initVideoSurfaceByYV12(int cropWidth, int outputWidth, int cropHeight, int outputHeight,
                                       NiceVideoGPUImageFilter filter, Surface encodeSurface) {
        initVideoProcess(cropWidth, outputWidth, cropHeight, outputHeight, filter, encodeSurface);
    }

    /**
     * One video frame through the filters (native work: without the native engine the frame is
     * not rendered).
     */
    public void getFilterDataVideoMode(byte[] frame, int width, int height, long timeUs) {
        this.inputWidth = width;
        this.inputHeight = height;
    }

    public void changeFilterFacing(int facing) {
        this.facing = facing;
    }

    public void setIsNeedSetMatrix(boolean needSetMatrix) {
        this.needSetMatrix = needSetMatrix;
    }

    public void setIsNeedCropRegion(boolean needCropRegion) {
        this.needCropRegion = needCropRegion;
    }

    /**
     * The part of the input kept, as fractions of its width and height.
     */
    public void setFilterCropRegion(float x, float y, float width, float height) {
        cropRegion[0] = x;
        cropRegion[1] = y;
        cropRegion[2] = width;
        cropRegion[3] = height;
    }

    public void setStickerFilter(NiceVideoGPUStickerFilter stickerFilter) {
        this.stickerFilter = stickerFilter;
    }

    /**
     * The bitmap of the sticker at index; indexes past the engine's slots are ignored.
     */
    public void setStickerFilterTexture(Bitmap bitmap, int index) {
        if (index >= 0 && index < stickerTextures.length) {
            stickerTextures[index] = bitmap;
        }
    }

    /**
     * Picture mode: getFilterDataPictureWithFilterMode writes into buffer.
     */
    public void initPictureWithFilterMode(NiceVideoGPUImageFilter filter, byte[] buffer) {
        this.filter = filter;
        this.outputBuffer = buffer;
    }

    /**
     * Writes the bitmap's pixels into the picture buffer: as RGBA when the buffer holds four
     * bytes a pixel, else as I420 (Y plane, then U, then V) when it holds at least one and a
     * half. The GPU filter itself is not applied (native work).
     */
    public void getFilterDataPictureWithFilterMode(Bitmap bitmap) {
        byte[] buffer = outputBuffer;
        if (buffer == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        if (buffer.length >= argb.length * 4) {
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                buffer[i * 4] = (byte) Color.red(c);
                buffer[i * 4 + 1] = (byte) Color.green(c);
                buffer[i * 4 + 2] = (byte) Color.blue(c);
                buffer[i * 4 + 3] = (byte) Color.alpha(c);
            }
        } else if (buffer.length >= argb.length * 3 / 2) {
            toI420(argb, width, height, buffer);
        }
    }

    private static void toI420(int[] argb, int width, int height, byte[] out) {
        int uIndex = width * height;
        int vIndex = uIndex + (width / 2) * (height / 2);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = Color.red(c);
                int g = Color.green(c);
                int b = Color.blue(c);
                int yValue = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                out[j * width + i] = (byte) Math.max(0, Math.min(255, yValue));
                if (j % 2 == 0 && i % 2 == 0 && i / 2 < width / 2 && j / 2 < height / 2) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    out[uIndex++] = (byte) Math.max(0, Math.min(255, u));
                    out[vIndex++] = (byte) Math.max(0, Math.min(255, v));
                }
            }
        }
    }

    /**
     * Bitmaps are drawn onto surface, which is width x height.
     */
    public void initDrawByBitmap(int width, int height, Surface surface) {
        this.outputWidth = width;
        this.outputHeight = height;
        this.outputSurface = surface;
    }

    /**
     * Clears the surface and draws the bitmap scaled into the given rectangle.
     */
    public void drawByBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        Surface surface = outputSurface;
        if (surface == null || !surface.isValid() || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Canvas canvas = surface.lockCanvas(null);
        try {
            canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(bitmap, null, new Rect(x, y, x + width, y + height), null);
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Drops the filters, buffers and surface; the engine is not used afterwards.
     */
    public void destroy() {
        filter = null;
        stickerFilter = null;
        outputBuffer = null;
        outputSurface = null;
        for (int i = 0; i < stickerTextures.length; i++) {
            stickerTextures[i] = null;
        }
    }
}
