package unnamed;

/**
 * What the camera renderer tells its owner about its GL surface and every frame it renders.
 */
public interface SurfaceCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onTextureHolderReady(TextureHolder holder);

    void onFrame(FrameData frameData, TransformMatrix matrix);

    void onRenderFinished();

    void onSurfaceDestroy();
}
