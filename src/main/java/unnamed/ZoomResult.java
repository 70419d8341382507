package unnamed;

import android.hardware.Camera;

/**
 * A zoom index checked against a camera; apply() writes it to the camera's parameters.
 */
public class ZoomResult {
    public final Camera camera;
    public final int zoom;

    public ZoomResult(Camera camera, int zoom) {
        this.camera = camera;
        this.zoom = zoom;
    }

    public void apply() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }
}
