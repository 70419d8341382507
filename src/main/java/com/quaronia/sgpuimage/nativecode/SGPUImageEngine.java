/*
 * Java side of a native GPU image pipeline: the static block loads the native library, and the
 * work of each draw, init, beauty and destroy call is forwarded to a native method. Callers get an
 * instance from getInstance, call initContext to build a GpuProgram and copy its output texture
 * id, frame buffer, camera id and camera type, then call init to pass those values and the surface
 * size to native code. The draw overloads hand an input texture or a byte array to native code,
 * and the texture overloads return the output texture id copied in initContext.
 */
package com.quaronia.sgpuimage.nativecode;

import unnamed.GpuProgram;

public class SGPUImageEngine {
    private boolean hasInit = false;
    private long mNativeContext;

    private GpuProgram mProgram;
    private int frameBuffer;
    private int outputTexId;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private GpuProgram.CameraType cameraType;
    private int cameraId;

    static {
        System.loadLibrary("nice-gpu-image");
    }

    public int draw(int texId) {
        // Passes the surface size saved by init; before init both values are still zero.
        nativeDraw(texId, mSurfaceWidth, mSurfaceHeight);
        return this.outputTexId;
    }

    public void init(int surfaceWidth, int surfaceHeight) {
        // Reads cameraType, frameBuffer and outputTexId set by initContext, so initContext must
        // run first or this line throws a NullPointerException.
        nativeInit(surfaceWidth, surfaceHeight, this.frameBuffer, this.outputTexId, this.cameraId, this.cameraType.getValue());
        this.mSurfaceWidth = surfaceWidth;
        this.mSurfaceHeight = surfaceHeight;
        this.hasInit = true;
    }

    public void initContext(int cameraId) {
        initContext(cameraId, GpuProgram.CameraType.QINIU);
    }

    public void initContext(int cameraId, GpuProgram.CameraType cameraType) {
        this.mProgram = new GpuProgram(cameraType);
        this.outputTexId = mProgram.getOutputTexId();
        this.frameBuffer = mProgram.getFrameBuffer();
        this.cameraId = cameraId;
        this.cameraType = cameraType;
    }

    public int draw(int texId, int surfaceWidth, int surfaceHeight) {
        // The caller's size is passed as the input size and the size saved by init as the surface
        // size.
        nativeDrawWithSize(texId, surfaceWidth, surfaceHeight, mSurfaceWidth, mSurfaceHeight);
        return this.outputTexId;
    }

    public void draw(byte[] data) {
        nativeDrawByteArray(data);
    }

    public static SGPUImageEngine getInstance() {
        return nativeCreate();
    }

    private static native SGPUImageEngine nativeCreate();

    private native void nativeInit(int surfaceWidth, int surfaceHeight, int frameBuffer, int outputTexture, int cameraId, int cameraType);

    private native void nativeDraw(int texture, int surfaceWidth, int surfaceHeight);

    private native void nativeDrawWithSize(int inputTexture, int inputWidth, int inputHeight, int surfaceWidth, int surfaceHeight);

    private native void nativeDestroy();

    private native void nativeSwitchFaceBeauty(boolean enable);

    private native void nativeChangeFaceBeautyLevel(int level);

    private native void nativeDrawByteArray(byte[] data);


    public SGPUImageEngine(long nativeContext) {
        this.mNativeContext = nativeContext;
    }

    public void changeFaceBeautyLevel(int level) {
        nativeChangeFaceBeautyLevel(level);
    }

    public void destroy() {
        nativeDestroy();
    }

    public int getFrameBuffer() {
        return mProgram.getFrameBuffer();
    }

    public int getTextureId() {
        return mProgram.getTextureId();
    }

    /**
     * Only getFrameBuffer and getTextureId read the new program; the output texture and frame
     * buffer ids copied in initContext keep their old values.
     */
    public void setProgram(GpuProgram mProgram) {
        this.mProgram = mProgram;
    }

    public void switchFaceBeauty(boolean enable) {
        nativeSwitchFaceBeauty(enable);
    }
}
