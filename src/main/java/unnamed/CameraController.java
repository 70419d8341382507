package unnamed;

/**
 * Stand-in for the camera effect (beauty/filter) renderer of the recorder, a native GPU engine
 * that cannot run here. It keeps the settings it is given and passes each camera texture through
 * unchanged, telling its listener when the first frame went through.
 */
public class CameraController {

    private RecorderListener listener;
    private CameraFacing cameraFacing = CameraFacing.CAMERA_FRONT;
    private int rotationDegrees;
    private boolean previewMirror;
    private CameraRotation rotation = CameraRotation.CCROT0;
    private CameraRotation flip = CameraRotation.CCROT0;
    private CameraRotation baseRotation = CameraRotation.CCROT0;
    private boolean frameStarted;

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    /** Device rotation in degrees (0, 90, 180, 270). */
    public void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public void setPreviewMirror(boolean previewMirror) {
        this.previewMirror = previewMirror;
    }

    public void setRotation(CameraRotation rotation) {
        this.rotation = rotation;
    }

    public void setFlip(CameraRotation flip) {
        this.flip = flip;
    }

    public void setBaseRotation(CameraRotation baseRotation) {
        this.baseRotation = baseRotation;
    }

    /**
     * Runs one camera frame (its NV21 bytes, if any, and its texture) through the effects and
     * returns the texture to show: here the camera texture itself.
     */
    public int process(byte[] data, int textureId, int width, int height) {
        if (!frameStarted) {
            frameStarted = true;
            if (listener != null) {
                listener.onFrameStart();
            }
        }
        return textureId;
    }

    /** Drops the GL side; the next frame starts afresh. */
    public void release() {
        frameStarted = false;
        if (listener != null) {
            listener.onPreviewStopped();
        }
    }
}
