package unnamed;

/**
 * The capture settings the effect pipeline's camera renderer opens the camera with.
 */
public class CameraSetting {
    /** Which camera feeds the pipeline; the front one unless set. */
    public CameraFacing facing = CameraFacing.CAMERA_FRONT;
}
