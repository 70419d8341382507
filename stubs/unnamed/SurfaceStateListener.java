// Stand-in for SurfaceStateListener of the camera and encoder live pusher (a streaming SDK whose
// package was lost; it is in no file or library): the preview surface being created and resized.
package unnamed;

public interface SurfaceStateListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);
}
