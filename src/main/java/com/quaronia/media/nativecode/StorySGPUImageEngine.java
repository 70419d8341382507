/*
 * Thin Java front for a native GPU image engine that handles camera preview drawing, face beauty,
 * filters, stickers, encoder surfaces and frame capture. The library is loaded once in a static
 * block, and getInstance only asks native code for an engine when that load succeeded. After init,
 * the Java side keeps just the window size and a GL texture it created; every other call forwards
 * its arguments to the matching native method. Display setup comes from init, while
 * initwithoutDisplay and initPictureMode set up without a window.
 */
package com.quaronia.media.nativecode;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import android.view.Surface;

import com.quaronia.media.filter.GPUImageFilter;
import com.quaronia.media.gles.GlUtil;

public class StorySGPUImageEngine {
    /**
     * Starts true and is cleared only by the static block when loading the library throws, so
     * getInstance can then return null instead of calling native code.
     */
    public static boolean isLoadedLib = true;
    private native static StorySGPUImageEngine nativeCreateStoryGPUEngine();
    private native void nativeStoryInit(int windowWidth, int windowHeight, int encodeWidth, int encodeHeight, Surface surface);
    private native void nativeInitWithOutDisplay(int width, int height, byte[] watermarkBuffer);
    private native void nativeStoryGetData(byte[] dataBuffer);
    private native void nativeGetFilterData(int width, int height, int format, Bitmap bitmapSDK, byte[] dataBuffer);
    private native void nativeStoryDraw(int inputText,int width,int height);
    private native void nativeStoryDrawByteArray(byte[] byteArray);
    private native void nativeStoryDestroy();
    private native void nativeSwitchFaceBeautyByBitmap(Bitmap bitmapRes, boolean bIsBigEye);
    private native void nativeStoryChangeFaceBeautyLevel(int faceBeautyLevel);
    private native void nativeStoryChangeCameraFacing(int inputTextureId, int facingCamera);
    private native void nativeRemoveWindowVideoProcess();
    private native void nativeAddWindowVideoProcess(int width, int height, Surface surface);
    private native void nativeSetPresentationTime(long presentationTime);
    private native void nativeSetGPUImageFilter(GPUImageFilter filter);
    private native void nativeSetSticker(Bitmap bitmap, int unsharpBlurSize);
    private native void nativeSetVideoSticker(byte[] byteDate, int width, int useEyeInfo, int useSensorInfo);
    private native void nativeGetCurrentFrame(byte[] dataBuffer);

    private native void nativeInitPicture(int width, byte[] byteDate, int height);
    private native void nativeGetFilterDataPicture(Bitmap byteDate);

    private native void nativeSetFrameBuffer(int width, int height, byte[] byteDate);
    private native void nativeSetFrameCaptureReady(boolean bIsCaptureReady);
    private native void nativeClearFrameBuffer();
    public native String stringFromJNI();

    static {
        // Catching Throwable also covers UnsatisfiedLinkError, so loading this class does not fail
        // when the library is missing.
        try{
            System.loadLibrary("nice-common-media-native-lib");
        } catch (Throwable e) {
            e.printStackTrace();
            isLoadedLib = false;
        }
    }

    private long mNativeContext;
    private int textureId;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    public StorySGPUImageEngine(long nativeContext) {
        this.mNativeContext = nativeContext;
    }

    /**
     * Returns null if the library failed to load; otherwise the engine object is built by native
     * code rather than by the Java constructor.
     */
    @Nullable
    public static StorySGPUImageEngine getInstance() {
        if (!isLoadedLib) return null;
        return nativeCreateStoryGPUEngine();
    }

    /**
     * Window size goes to native code first, so the encode and window pairs are passed in the
     * reverse of this method's own order; the window size is kept for the single-argument
     * setEncodeSurfaceVideoProcess.
     */
    public void init(int encodeW, int encodeH, int windowWidth, int windowHeight, Surface surface) {
        nativeStoryInit(windowWidth,windowHeight, encodeW, encodeH, surface);
        textureId = GlUtil.generateTextureId();//因为这里有了GL环境，所以在这里创建textureId
        mSurfaceWidth = windowWidth;
        mSurfaceHeight = windowHeight;
    }

    /**
     * Sets up neither a texture nor the stored window size, so on this path getTextureId returns 0
     * and the Surface-only encoder overload uses 0 by 0 unless init has also run.
     */
    public void initwithoutDisplay(int width, int height, byte[] watermarkBuffer) {
        nativeInitWithOutDisplay(width, height, watermarkBuffer);
    }

    public void readData(byte[] data) {
        nativeStoryGetData(data);
    }

    /**
     * The tag argument is passed in the native method's format position.
     */
    public void getFilterData(int width, int height, int tag, Bitmap waterBitmap, byte[] data) {
        nativeGetFilterData(width, height, tag, waterBitmap,  data);
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Returns the texture id it was given, not the one created in init.
     */
    public int draw(int textureId, int isCapture, int isReturn) {
        nativeStoryDraw(textureId, isCapture, isReturn);
        return textureId;
    }

    public void draw(byte[] byteDate) {
        nativeStoryDrawByteArray(byteDate);
    }

    /**
     * Releases the texture made in init; destroy does not do this, so both calls are needed to
     * free the texture and the native engine.
     */
    public void recycleTextureId() {
        GlUtil.recycleTextureId(textureId);
    }

    public void destroy() {
        nativeStoryDestroy();
    }

    public void switchFaceBeautyByBitmap(Bitmap bitmapRes, boolean bIsBigEye) {
        nativeSwitchFaceBeautyByBitmap(bitmapRes, bIsBigEye);
    }

    public void changeFaceBeautyLevel(int faceBeautyLevel) {
        nativeStoryChangeFaceBeautyLevel(faceBeautyLevel);
    }

    public void changeCamerafacing(int inputTextureId, int facingCamera) {
        nativeStoryChangeCameraFacing(inputTextureId, facingCamera);
    }

    /**
     * Reuses the window size recorded by init, which is 0 by 0 if init has not run; the overload
     * below takes an explicit size instead.
     */
    public void setEncodeSurfaceVideoProcess(Surface surface){
        nativeAddWindowVideoProcess(mSurfaceWidth, mSurfaceHeight, surface);
    }

    public void setEncodeSurfaceVideoProcess(int width, int height, Surface surface){
        nativeAddWindowVideoProcess(width, height, surface);
    }

    public void updateEncodeSurfacePresentationTime(long presentationTimeUs){
        nativeSetPresentationTime(presentationTimeUs);
    }

    public void removeEncodeSurface() {
        nativeRemoveWindowVideoProcess();
    }

    public void setGPUImageFilter (final GPUImageFilter mFilter) {
        nativeSetGPUImageFilter(mFilter);
    }

    public void setSticker(Bitmap stickerBitmap, int unsharpBlurSize) {
        nativeSetSticker(stickerBitmap, unsharpBlurSize);
    }

    public void setSticker(byte[] byteDate, int width, int useEyeInfo, int useSensorInfo) {
         nativeSetVideoSticker(byteDate, width, useEyeInfo, useSensorInfo);
    }

    /**
     * No value is returned, so any frame data comes back only through the buffer the caller
     * supplies.
     */
    public void getCurrentFrame(byte[] dataBuffer) {
        nativeGetCurrentFrame(dataBuffer);
    }

    public void setFrameBuffer(int width, int height, byte[] dataBuffer) {
        nativeSetFrameBuffer(width, height, dataBuffer);
    }

    public void setFrameCaptureReady(boolean bIsCaptureReady) {
        nativeSetFrameCaptureReady(bIsCaptureReady);
    }

    public void clearFrameBuffer() {
        nativeClearFrameBuffer();
    }

    /**
     * The native call takes width, buffer and height in this same order.
     */
    public void initPictureMode(int width, byte[] watermarkBuffer, int height) {
        nativeInitPicture(width, watermarkBuffer, height);
    }

    public void getFilterDataPictureMode(Bitmap waterBitmap) {
        nativeGetFilterDataPicture(waterBitmap);
    }
}
