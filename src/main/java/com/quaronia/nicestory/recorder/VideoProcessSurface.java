package com.quaronia.nicestory.recorder;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;

/**
 * The surface the transcoder decodes video frames into, and from which the GPU engine renders
 * each frame to the encoder (drawImage). Stand-in part: rendering a frame needs the native GPU
 * engine's GL context (see SGPUImageEngine), so drawImage only records the frame time; the
 * surface itself is a real SurfaceTexture-backed Surface that decoders can write to.
 */
public class VideoProcessSurface {
    private final SGPUImageEngine engine;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;
    private long lastFrameTime = -1;

    public VideoProcessSurface(SGPUImageEngine engine) {
        this.engine = engine;
        this.surfaceTexture = new SurfaceTexture(0);
        this.surface = new Surface(surfaceTexture);
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * The frame now in the surface, stamped with its presentation time (native rendering; only
     * the time is kept here).
     */
    public void drawImage(long presentationTime) {
        this.lastFrameTime = presentationTime;
    }

    /**
     * Frees the surface; the engine belongs to the caller and is destroyed by it.
     */
    public void release() {
        surface.release();
        surfaceTexture.release();
    }
}
