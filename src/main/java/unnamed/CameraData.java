/*
 * Plain mutable holder describing one camera frame: color and depth buffers with their sizes and
 * frame modes, an optional extra buffer with flags, offset and index, the preview size, a mirror
 * flag and a rotation. The constructors chain from fewest to most arguments. Each shorter form
 * fills in defaults and delegates to the fifteen-argument one, which is the only constructor that
 * assigns fields. No constructor sets the rotation, so callers add it afterwards through
 * withRotation. Every field is public, so the getters and direct field access read the same state.
 */
package unnamed;

import java.nio.ByteBuffer;

public class CameraData {
    public int colorFrameMode;
    public int colorHeight;
    public int colorWidth;
    public int depthFrameMode;
    public int depthHeight;
    public int depthWidth;
    public int extraFlags;
    public int previewHeight;
    public int previewWidth;
    public int rotation;
    /**
     * Left at 0 by the no-argument constructor, while the shorter argument constructors pass -1.
     */
    public int extraIndex;
    public int extraOffset = 0;
    public boolean mirror = false;
    public ByteBuffer colorBuffer = null;
    public ByteBuffer depthBuffer = null;
    public ByteBuffer extraBuffer = null;

    public CameraData() {
    }

    public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight) {
        // Delegates with mirroring turned off.
        this(colorBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight, previewWidth, previewHeight, false);
    }

    public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight, boolean needMirror) {
        // Fills the extra-data slots with defaults: depth frame mode -1, no extra buffer, flags 0,
        // offset 0 and index -1.
        this(colorBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight, -1, null, 0, 0, -1, previewWidth, previewHeight, needMirror);
    }

    public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int depthFrameMode, ByteBuffer extraBuffer, int extraFlags, int extraOffset, int extraIndex, int previewWidth, int previewHeight, boolean needMirror) {
        this.colorBuffer = colorBuffer;
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.colorFrameMode = colorFrameMode;
        this.depthBuffer = depthBuffer;
        this.depthWidth = depthWidth;
        this.depthHeight = depthHeight;
        this.depthFrameMode = depthFrameMode;
        this.extraBuffer = extraBuffer;
        this.extraFlags = extraFlags;
        this.extraOffset = extraOffset;
        this.extraIndex = extraIndex;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.mirror = needMirror;
    }

    public ByteBuffer getColorBuffer() {
        return this.colorBuffer;
    }

    public int getColorWidth() {
        return this.colorWidth;
    }

    public int getColorHeight() {
        return this.colorHeight;
    }

    public int getColorFrameMode() {
        return this.colorFrameMode;
    }

    public ByteBuffer getDepthBuffer() {
        return this.depthBuffer;
    }

    public int getDepthWidth() {
        return this.depthWidth;
    }

    public int getDepthHeight() {
        return this.depthHeight;
    }

    public int getPreviewWidth() {
        return this.previewWidth;
    }

    public int getPreviewHeight() {
        return this.previewHeight;
    }

    public int getRotation() {
        return this.rotation;
    }

    /**
     * Mutates this instance and returns it, so the call can be chained onto construction, for
     * example new CameraData(...).withRotation(90).
     */
    public CameraData withRotation(int degree) {
        this.rotation = degree;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out the buffers, the rotation, the depth frame mode and all extra fields, so two
        // objects that differ only in those print the same.
        return "CameraData{, mColorWidth=" + this.colorWidth + ", mColorHeight=" + this.colorHeight + ", mColorFrameMode=" + this.colorFrameMode + ", mDepthWidth=" + this.depthWidth + ", mDepthHeight=" + this.depthHeight + ", mPreviewWidth=" + this.previewWidth + ", mPreviewHeight=" + this.previewHeight + ", mMirror=" + this.mirror + '}';
    }
}
