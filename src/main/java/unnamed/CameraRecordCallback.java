package unnamed;

/**
 * What VideoCameraManager reports to the record page. All calls arrive on the main thread.
 */
public interface CameraRecordCallback {
    void onRecorderPrepared();

    void onRecorderPrepareFailed();

    void onPictureTaken(byte[] data);

    void onFocusResult(boolean isSuccess);

    void onCameraPreviewReady();

    void onPreviewAvailable();

    void onCameraIdle();
}
