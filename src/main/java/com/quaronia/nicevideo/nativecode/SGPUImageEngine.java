/*
 * Gives Java code access to a native GPU image engine. Nearly every public method simply forwards
 * its arguments to a matching native method. The static block loads four shared libraries when the
 * class is first initialised. The constructor stores a native handle in mNativeContext, and
 * getInstance asks nativeCreate for an instance. There are three init overloads: one renders to a
 * Surface, one is driven by a filter and a byte buffer, and one takes only a buffer. The Surface
 * init and setFilter also add a beauty or night filter when beautyFilterType is 1 or 2.
 */
package com.quaronia.nicevideo.nativecode;

import android.graphics.Bitmap;
import android.view.Surface;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.player.NiceVideoView;

import unnamed.NativeLibraryLoader;

public class SGPUImageEngine {
    private long mNativeContext;

    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * Set only by the Surface-based init; the other two init overloads leave it false.
     */
    private boolean isInit = false;

    public boolean isInit() {
        return isInit;
    }

    public SGPUImageEngine(long nativeContext) {
        mNativeContext = nativeContext;
    }

    /**
     * Sets up rendering onto the given Surface, then adds at most one display-side extra filter:
     * type 1 adds the beauty filter, 2 the night filter, and any other value adds neither. The
     * size is recorded and isInit set only after these native calls return.
     */
    public void init(int surfaceWidth, int surfaceHeight, NiceVideoView.PLAY_MODE playMode, int beautyFilterType, Surface surface) {
        nativeInit(surfaceWidth, surfaceHeight, playMode.getValue(), surface);
        if (beautyFilterType == 1) {
            nativeAddBeautyFilterDisplay();
        } else if (beautyFilterType == 2) {
            nativeAddNightFilterDisplay();
        }
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;
        isInit = true;
    }

    /**
     * Uses the same 1 or 2 choice as the Surface init, but adds the non-display beauty or night
     * filter. It records no size and does not set isInit.
     */
    public void init(int outputType, int beautyFilterType, NiceVideoGPUImageFilter niceVideoGPUImageFilter, byte[] bufferMessage) {
        nativeInitD(outputType, niceVideoGPUImageFilter, bufferMessage);
        if (beautyFilterType == 1) {
            nativeAddBeautyFilter();
        } else if (beautyFilterType == 2) {
            nativeAddNightFilter();
        }
    }

    public void init(int outputType, byte[] bufferMessage) {
        nativeInitR(outputType, bufferMessage);
    }

    /**
     * Replaces the filter for the given play mode, then uses the same 1 or 2 rule to add a
     * display-side beauty or night filter.
     */
    public void setFilter(NiceVideoView.PLAY_MODE playMode, int beautyFilterType, NiceVideoGPUImageFilter niceVideoGPUImageFilter) {
        nativeSetFilter(playMode.getValue(), niceVideoGPUImageFilter);
        if (beautyFilterType == 1) {
            nativeAddBeautyFilterDisplay();
        } else if (beautyFilterType == 2) {
            nativeAddNightFilterDisplay();
        }
    }

    public void setRotateMode(int rotateMode) {
        nativeSetRotateMode(rotateMode);
    }

    public void setStickerFilter(NiceVideoGPUStickerFilter niceVideoGPUStickerFilter, int colorType) {
        nativeSetStickerFilter(niceVideoGPUStickerFilter, colorType);
    }

    /**
     * Unlike the one-argument form, also passes devChange to the native variant that takes display
     * orientation.
     */
    public void setRotateMode(int rotateMode, int devChange) {
        nativeSetRotateModeWithDisplayOrientation(rotateMode, devChange);
    }

    /**
     * Supplies 100 as the colorType for this overload.
     */
    public void setStickerFilter(NiceVideoGPUStickerFilter niceVideoGPUStickerFilter) {
        nativeSetStickerFilter(niceVideoGPUStickerFilter, 100);
    }

    private native void nativeInitDisplayWithOutput(int inputSurfaceWidth, int inputSurfaceHeigh, Surface outputSurface, int outSurfaceWidth, NiceVideoGPUImageFilter niceVideoGPUImageFilter, byte[] bufferMessage);

    public void initDisplayWithOutput(int inputSurfaceWidth, int inputSurfaceHeigh, Surface outputSurface, int outSurfaceWidth, NiceVideoGPUImageFilter niceVideoGPUImageFilter, byte[] bufferMessage) {
        nativeInitDisplayWithOutput(inputSurfaceWidth, inputSurfaceHeigh, outputSurface, outSurfaceWidth, niceVideoGPUImageFilter, bufferMessage);
    }

    private static native SGPUImageEngine nativeCreate();

    public static SGPUImageEngine getInstance() {
        // Each call goes to nativeCreate, and nothing on the Java side caches the result.
        return nativeCreate();
    }

    private native void nativeInit(int surfaceWidth, int surfaceHeight, int type, Surface glSurface);

    private native void nativeInitR(int type, byte[] bufferMessage);

    private native void nativeInitD(int type, NiceVideoGPUImageFilter filter, byte[] bufferMessage);

    private native void nativeReadData(byte[] buf);

    public void readData(byte[] buf) {
        nativeReadData(buf);
    }

    private native void nativeDestroy();

    public void destroy() {
        nativeDestroy();
    }

    private native void nativeDraw(int drawSurfaceWidth, int drawSurfaceHeight, byte[] bufferMessage);

    public void draw(int drawSurfaceWidth, int drawSurfaceHeight, byte[] bufferMessage) {
        nativeDraw(drawSurfaceWidth, drawSurfaceHeight, bufferMessage);
    }

    private native void nativeDrawSurface(int drawSurfaceWidth, int drawSurfaceHeight, byte[] bufferMessage, boolean isPhoto);

    public void drawSurface(int drawSurfaceWidth, int drawSurfaceHeight, byte[] bufferMessage, boolean isPhoto) {
        nativeDrawSurface(drawSurfaceWidth, drawSurfaceHeight, bufferMessage, isPhoto);
    }


    private native void nativeSetFilter(int playMode, NiceVideoGPUImageFilter gpuImageFilter);

    /**
     * Sets the filter through the YUV-input native path. Unlike setFilter, it takes no play mode
     * and adds no beauty or night filter.
     */
    public void setFilterFromYUV(NiceVideoGPUImageFilter gpuImageFilter) {
        nativeSetFilterFromYUV(gpuImageFilter);
    }

    /**
     * 添加滤镜，多个就累加
     */
    public void addFilter(NiceVideoGPUImageFilter gpuImageFilter) {
        nativeAddFilter(gpuImageFilter);
    }

    /**
     * Hands the filter to the native strength-adjust call rather than adding it, unlike addFilter.
     */
    public void adjustFilter(NiceVideoGPUImageFilter gpuImageFilter) {
        nativeAdjustFilterStrength(gpuImageFilter);
    }

    private native void nativeAddFilter(NiceVideoGPUImageFilter gpuImageFilter);

    private native void nativeAdjustFilterStrength(NiceVideoGPUImageFilter gpuImageFilter);

    private native void nativeSetFilterFromYUV(NiceVideoGPUImageFilter gpuImageFilter);

    private native void nativeSetBeautyFilter(boolean enableBeauty);

    private native void nativeSetNightFilter(int width, int height, int format, boolean enableBeauty);

    private native void nativeSetStickerFilter(NiceVideoGPUStickerFilter niceVideoGPUStickerFilter, int colorType);

    private native void nativeSetStickerFilterTexture(Bitmap bitmap, int textureId);

    private native void nativeSetRotateMode(int rotateMode);

    private native void nativeSetRotateModeWithDisplayOrientation(int rotateMode, int devChange);

    private native void nativeAddBeautyFilter();

    private native void nativeAddBeautyFilterDisplay();

    private native void nativeAddNightFilter();

    private native void nativeAddNightFilterDisplay();

    private native boolean nativeIsLowLight();

    static {
        // Runs once at class initialisation, before any native method here can be called, and
        // loads the four libraries in this fixed order.
        NativeLibraryLoader.load("gnustl_shared");
        NativeLibraryLoader.load("jnihelpers");
        NativeLibraryLoader.load("nice-gpu-image");
        NativeLibraryLoader.load("nice-video-native-lib");
    }

    private native void nativeGetFilterData(int width, int height, byte[] testByte);

    private native void nativeGetFilterDataFromRGBA(int width, int height, byte[] testByte);

    public void getFilterData(int width, int height, byte[] testByte) {
        nativeGetFilterData(width, height, testByte);
    }

    public void getFilterDataFromRGBA(int width, int height, byte[] testByte) {
        nativeGetFilterDataFromRGBA(width, height, testByte);
    }

    /**
     * The answer comes straight from the native side each time, with no caching here.
     */
    public boolean isLowLight() {
        return nativeIsLowLight();
    }

    public void setNightFilter(int width, int height, int format, boolean enableBeauty) {
        nativeSetNightFilter(width, height, format, enableBeauty);
    }

    public void setBeautyFilter(boolean useBeautyFilter) {
        nativeSetBeautyFilter(useBeautyFilter);
    }

    public void setStickerFilterTexture(Bitmap bitmap, int textureId) {
        nativeSetStickerFilterTexture(bitmap, textureId);
    }
}
