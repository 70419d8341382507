package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the short-video camera recorder (the native recording engine, which cannot run
 * here). It keeps every setting it is given and reports to its callbacks as the engine would,
 * but captures nothing: a recording ends as a short placeholder clip written at the output path
 * (reported valid, with the time recorded), finishing hands that clip to onFinish, and a snapshot
 * is a blank picture of the preview size.
 */
public class AlivcRecorder {

    /** Gets a snapshot of the preview. */
    public interface SnapshotCallback {
        void onSnapshot(Bitmap bitmap, ByteBuffer data);
    }

    /** An MP4 file type box alone: the placeholder clip, a video file without frames. */
    private static final byte[] PLACEHOLDER_CLIP = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    private final AliyunIClipManager clipManager = new AliyunIClipManager();
    private MediaInfo mediaInfo;
    private boolean mirror;
    private int gop;
    private int ratioMode;
    private boolean enableAudio = true;
    private int resolutionMode;
    private int cameraId;
    private CameraType cameraType = CameraType.BACK;
    private int zoomLevel;
    private float zoom;
    private Size previewSize = new Size(720, 1280);
    private int previewMode;
    private FlashType flashType = FlashType.OFF;
    private int cameraRotation;
    private float focusX;
    private float focusY;
    private SurfaceView previewView;
    private String outputPath;
    private OnFrameCallback frameCallback;
    private OnRecordCallback recordCallback;
    private OnTextureIdCallback textureCallback;
    private boolean previewing;
    private boolean recording;
    private long recordStart;

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setRatioMode(int ratioMode) {
        this.ratioMode = ratioMode;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public void setResolutionMode(int resolutionMode) {
        this.resolutionMode = resolutionMode;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    /** 0 for the back camera, 1 for the front one. */
    public int getCameraTypeValue() {
        return cameraType.getType();
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /** Zoom from 0 (widest) to 1 (closest). */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setPreviewSize(Size previewSize) {
        this.previewSize = previewSize;
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
    }

    public void setFlashType(FlashType flashType) {
        this.flashType = flashType;
    }

    public void setCameraRotation(int cameraRotation) {
        this.cameraRotation = cameraRotation;
    }

    /** Focuses at x, y, given as fractions of the preview. */
    public void focus(float x, float y) {
        this.focusX = x;
        this.focusY = y;
    }

    public void setPreviewView(SurfaceView view, SurfaceView secondView) {
        this.previewView = view;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public AliyunIClipManager getClipManager() {
        return clipManager;
    }

    public void setFrameCallback(OnFrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    public void setRecordCallback(OnRecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public void setTextureCallback(OnTextureIdCallback textureCallback) {
        this.textureCallback = textureCallback;
    }

    /**
     * Finishes the recording, as the engine's finishRecording (its caller logs it so): the clip at
     * the output path goes to onFinish. 0 when it went through, -1 when no clip was recorded there.
     */
    public int getResultCode() {
        if (outputPath == null || !new File(outputPath).isFile()) {
            return -1;
        }
        if (recordCallback != null) {
            recordCallback.onFinish(outputPath);
        }
        return 0;
    }

    public void startPreview() {
        if (previewing) {
            return;
        }
        previewing = true;
        if (recordCallback != null) {
            recordCallback.onInitReady();
        }
    }

    /** Ends the preview, and with it a running clip; startPreview starts it again. */
    public void stopPreview() {
        pauseRecord();
        previewing = false;
    }

    /** Turns to the other camera, back or front, and gives its type value. */
    public int switchCamera() {
        cameraType = cameraType == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
        return cameraType.getType();
    }

    public void startRecord() {
        if (!previewing || recording) {
            return;
        }
        recording = true;
        recordStart = SystemClock.elapsedRealtime();
    }

    /** Ends the running clip: the placeholder clip at the output path is its part, valid once written. */
    public void pauseRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        long duration = SystemClock.elapsedRealtime() - recordStart;
        boolean valid = writePlaceholderClip();
        if (valid) {
            clipManager.addPart(outputPath, duration);
        }
        if (recordCallback != null) {
            recordCallback.onProgress(duration);
            recordCallback.onClipComplete(valid, duration);
        }
    }

    private boolean writePlaceholderClip() {
        if (outputPath == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            out.write(PLACEHOLDER_CLIP);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void stopRecord() {
        pauseRecord();
    }

    /** A blank picture of the preview size, as no camera frame exists. */
    public void takeSnapshot(boolean useTexture, SnapshotCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(previewSize.getWidth(), previewSize.getHeight(), Bitmap.Config.ARGB_8888);
        if (callback != null) {
            callback.onSnapshot(bitmap, null);
        }
    }

    public void release() {
        pauseRecord();
        previewing = false;
        if (textureCallback != null) {
            textureCallback.onTextureDestroyed();
        }
        clipManager.deleteAllPart();
    }
}
