// Stand-in for CameraStreamingManager, the camera and encoder live pusher (a streaming SDK whose
// package was lost; it is in no file or library). The camera preview runs on the app's own camera
// managers (AbstractCameraManager.buildInstance: CameraManager, or CameraManagerV2 when asked);
// the encoder and sender are the AVRecordManager stand-in, which encodes and sends nothing. It keeps
// the pusher's state and tells its StateChangedListener every change: READY once the preview runs
// (CAMERA_SWITCHED when it restarts during a stream), OPEN_CAMERA_FAIL when the camera cannot open,
// the recorder's CONNECTING, CONNECTED, STREAMING and STOP_STREAMING, and SHUTDOWN, which frees the
// recorder.
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.AbstractCameraManager;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.RemoveSurfaceCallback;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.media.utils.Size;

import java.util.List;

public class CameraStreamingManager {

    public static final String TAG = "CameraStreamingManager";

    public interface StateChangedListener {
        void onStateChanged(StreamState state, Object extra);
    }

    public interface SessionListener {
        Size onPreviewSizeSelected(List<Size> sizes);
    }

    /** The camera manager running the preview; cameraEngine is the same object. */
    public final AbstractCameraManager cameraManager;
    public final AbstractCameraManager cameraEngine;
    public final AVRecordManager avRecordManager;
    public final ResourceHolder resourceHolder = new ResourceHolder();
    public CameraSetting cameraSetting;
    public StreamingProfile streamingProfile;
    public volatile StreamState currentStatus = StreamState.UNKNOWN;
    public StateChangedListener stateChangedListener;
    public CameraPreviewCallback previewCallback;
    public SessionListener sessionListener;
    public ITranscoder.OnReconnectListener reconnectListener;
    public StreamingEventListener eventListener;
    public String swEncodeType;

    /**
     * Hands each preview frame to previewCallback and, while a stream runs on frame buffers
     * (encode type 1) and is not paused, to the recorder's buffer.
     */
    public final CameraPreviewCallback internalPreviewCallback = new CameraPreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, int width, int height) {
            if (previewCallback != null) {
                previewCallback.onPreviewFrame(data, width, height);
            }
            if (avRecordManager.isRecording() && !avRecordManager.isPaused() && avRecordManager.encodeType != 3) {
                resourceHolder.resource.keepFrame(data);
            }
        }
    };

    /**
     * Passed to the camera when the encode surface is swapped for a new size: once the old one is
     * removed, the recorder's surface is added again.
     */
    public final RemoveSurfaceCallback encodeSurface = new RemoveSurfaceCallback() {
        @Override
        public void onSurfaceRemoved() {
            if (avRecordManager.isRecording()) {
                if (avRecordManager.encodeSize != null) {
                    cameraEngine.setEncodeSize(avRecordManager.encodeSize);
                }
                cameraEngine.addEncodeSurface(avRecordManager.getEncodeSurface());
            }
        }
    };

    public CameraStreamingManager(Context context, SurfaceView preview, int encodeType) {
        this(context, preview, encodeType, false);
    }

    public CameraStreamingManager(Context context, SurfaceView preview, int encodeType, boolean useCameraV2) {
        this.cameraManager = AbstractCameraManager.buildInstance(context, preview, useCameraV2);
        this.cameraEngine = this.cameraManager;
        this.avRecordManager = new AVRecordManager(this, encodeType);
        this.cameraEngine.setCameraSessionListener(new CameraSessionListener() {
            @Override
            public void onPreviewStarted(int cameraId) {
                StreamState status = currentStatus;
                if (status == StreamState.STREAMING || status == StreamState.CONNECTING || status == StreamState.CONNECTED) {
                    // The stream goes on; the listener only hears of the new camera.
                    notifyState(StreamState.CAMERA_SWITCHED, cameraId);
                } else {
                    setState(StreamState.READY, cameraId);
                }
            }

            @Override
            public void onCameraOpenFailed(String message) {
                setState(StreamState.OPEN_CAMERA_FAIL, message);
            }
        });
    }

    /** Takes the camera settings and the stream profile; the camera opens on cameraEngine.onResume. */
    public void configure(CameraSetting setting, StreamingProfile profile) {
        this.cameraSetting = setting;
        this.streamingProfile = profile;
        this.avRecordManager.streamingProfile = profile;
        this.cameraEngine.prepare(setting);
    }

    public void setState(StreamState state, Object extra) {
        this.currentStatus = state;
        if (state == StreamState.SHUTDOWN) {
            avRecordManager.release();
            resourceHolder.resource.release();
        }
        notifyState(state, extra);
    }

    private void notifyState(StreamState state, Object extra) {
        StateChangedListener listener = this.stateChangedListener;
        if (listener != null) {
            listener.onStateChanged(state, extra);
        }
    }

    /** Stops a running push: the camera stops feeding the encoder and the recorder stops. */
    public void stopStreaming() {
        if (!avRecordManager.isRecording()) {
            return;
        }
        cameraEngine.removeEncodeSurface();
        cameraEngine.clearFrameBuffer();
        avRecordManager.stopRecording();
    }

    /** Pauses or resumes sending; the camera preview keeps running. */
    public void setStreamingPaused(boolean pause) {
        avRecordManager.setPaused(pause);
    }

    public int getCameraId() {
        return cameraEngine.getCameraId();
    }
}
