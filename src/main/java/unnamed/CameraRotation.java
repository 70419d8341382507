package unnamed;

/**
 * How a camera texture is turned before effects are drawn: no turn, or no turn but flipped
 * upside down.
 */
public enum CameraRotation {
    CCROT0,
    CCROT0_FLIPVERTICAL
}
