/*
 * Declares a two-constant enum, CAMERA1 and CAMERA2, with no fields or behavior.
 */
package unnamed

enum class CameraType {
    CAMERA1,
    CAMERA2
}
