/*
 * Holds the camera configuration a caller builds before the camera is prepared: facing, preview
 * size level, ratio and explicit dimensions, picture and encode sizes, focus mode, mirroring,
 * recording hint and display orientation. Most setters return the same instance so calls can be
 * chained, but setFrontCameraPreviewMirror and setPreviewSizeRatio return nothing. Values are
 * stored and read back through getters, and only the explicit preview size is checked. Facing can
 * be given either as the enum or as a numeric id, and getReqCameraId turns it back into a number
 * from the enum position.
 */
package com.quaronia.media;

import com.quaronia.media.utils.Size;

public class CameraSetting {
    public enum PREVIEW_SIZE_LEVEL {
        SMALL,
        MEDIUM,
        LARGE
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_4_3, // 4:3
        RATIO_16_9 // 16:9
    }

    /**
     * Declaration order matters because getReqCameraId returns the ordinal: BACK is 0, FRONT is 1
     * and CAMERA_FACING_3RD is 2, so reordering would change the ids handed out.
     */
    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD
    }

    private CAMERA_FACING_ID cameraFacingId = CAMERA_FACING_ID.CAMERA_FACING_BACK;

    private Size picSize;

    // 编码分辨率大小
    private Size encodeSize;

    private PREVIEW_SIZE_LEVEL previewSizeLevel;
    private PREVIEW_SIZE_RATIO previewSizeRatio;
    /**
     * Becomes true once a non-null ratio goes through setCameraPrvSizeRatio and is never reset to
     * false.
     */
    private boolean setPrvSizeRatio = false;
    private boolean continuousFocusMode;
    /**
     * 自定义的变量，用于区分前置摄像头的mirror方案
     */
    private boolean frontCameraMirror;
    /**
     * 前置摄像头预览镜像
     */
    private boolean frontCameraPreviewMirror;
    private boolean recordingHint = false;

    /** 预览大小 */
    private int cameraPreviewWidth = -1;
    /**
     * Both stay -1 until setPreviewSize stores a positive pair, so -1 means no explicit preview
     * size has been requested.
     */
    private int cameraPreviewHeight = -1;

    /** #{android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO} */
    public static final String FOCUS_MODE_CONTINUOUS_VIDEO = "continuous-video";
    public static final String FOCUS_MODE_AUTO = "auto";
    public static final String FOCUS_MODE_CONTINUOUS_PICTURE = "continuous-picture";
    /**
     * Defaults to continuous video; setFocusMode stores any string, including null, without
     * checking it against the constants above.
     */
    private String focusMode = FOCUS_MODE_CONTINUOUS_VIDEO;

    public CameraSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL previewSizeLevel) {
        this.previewSizeLevel = previewSizeLevel;
        return this;
    }

    public CameraSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO previewSizeRatio) {
        this.previewSizeRatio = previewSizeRatio;
        // A null ratio clears the stored ratio but leaves the flag as it was, so isSetPrvSizeRatio
        // can report true while getPrvSizeRatio returns null.
        if (previewSizeRatio != null) {
            this.setPrvSizeRatio = true;
        }
        return this;
    }

    public boolean isSetPrvSizeRatio() {
        return this.setPrvSizeRatio;
    }

    public CameraSetting setCameraFacingId(CAMERA_FACING_ID cameraFacingId) {
        this.cameraFacingId = cameraFacingId;
        return this;
    }

    public CameraSetting setContinuousFocusModeEnabled(boolean flag) {
        this.continuousFocusMode = flag;
        return this;
    }

    public CameraSetting setRecordingHint(boolean flag) {
        this.recordingHint = flag;
        return this;
    }

    /**
     * 0 maps to back, 1 to front and every other value, negatives included, to the third facing;
     * for example setCameraId(5) followed by getReqCameraId() gives 2, not 5.
     */
    public CameraSetting setCameraId(int cameraId) {
        if (cameraId == 0) {
            this.cameraFacingId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (cameraId == 1) {
            this.cameraFacingId = CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            this.cameraFacingId = CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        return this;
    }

    public CameraSetting setFocusMode(String focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public CameraSetting setFrontCameraMirror(boolean cameraMirror) {
        this.frontCameraMirror = cameraMirror;
        return this;
    }

    /**
     * Set picture size.
     */
    public CameraSetting setPictureSize(Size picSize) {
        this.picSize = picSize;
        return this;
    }

    /**
     * Get picture size.
     */
    public Size getPictureSize() {
        return this.picSize;
    }

    /**
     * Set encode size.
     */
    public CameraSetting setEncodeSize(Size encodeSize) {
        this.encodeSize = encodeSize;
        return this;
    }

    /**
     * Get encode size.
     */
    public Size getEncodeSize() {
        return this.encodeSize;
    }

    public boolean isFrontCameraMirror() {
        return frontCameraMirror;
    }

    public boolean isFrontCameraPreviewMirror() {
        return frontCameraPreviewMirror;
    }

    public void setFrontCameraPreviewMirror(boolean frontCameraPreviewMirror) {
        this.frontCameraPreviewMirror = frontCameraPreviewMirror;
    }

    public String getFocusMode() {
        return focusMode;
    }

    public boolean isRecordingHint() {
        return recordingHint;
    }

    public PREVIEW_SIZE_RATIO getPrvSizeRatio() {
        return this.previewSizeRatio;
    }

    public PREVIEW_SIZE_LEVEL getPrvSizeLevel() {
        return this.previewSizeLevel;
    }

    public int getReqCameraId() {
        return cameraFacingId.ordinal();
    }

    public CAMERA_FACING_ID getCameraFacingId() {
        return this.cameraFacingId;
    }

    public boolean isCAFEnabled() {
        return this.continuousFocusMode;
    }

    private int cameraDisplayOrientation;

    /**
     * 获取摄像头预览旋转角度
     */
    public int getCameraDisplayOrientation() {
        return this.cameraDisplayOrientation;
    }

    /**
     * 设置摄像头预览旋转角度
     */
    public CameraSetting setCameraDisplayOrientation(int orientation) {
        this.cameraDisplayOrientation = orientation;
        return this;
    }

    /**
     * Unlike setCameraPrvSizeRatio, this never sets the setPrvSizeRatio flag, so isSetPrvSizeRatio
     * does not reflect a ratio set here.
     */
    public void setPreviewSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        this.previewSizeRatio = ratio;
    }

    public int getCameraPreviewWidth() {
        return cameraPreviewWidth;
    }

    public int getCameraPreviewHeight() {
        return cameraPreviewHeight;
    }

    public CameraSetting setPreviewSize(int width, int height) {
        // Both dimensions must be positive; a zero or negative value throws and leaves the earlier
        // width and height unchanged.
        if (width > 0 && height > 0) {
            this.cameraPreviewWidth = width;
            this.cameraPreviewHeight = height;
        } else {
            throw new RuntimeException("Illegal width or height!!!");
        }
        return this;
    }

}
