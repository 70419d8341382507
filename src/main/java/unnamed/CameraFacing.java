package unnamed;

/**
 * Which camera the effect pipeline is fed from.
 */
public enum CameraFacing {
    CAMERA_FRONT,
    CAMERA_BACK
}
