// Stand-in for AVRecordManager, the audio/video recorder and RTMP sender of the camera and encoder
// live pusher (a streaming SDK whose package was lost; it is in no file or library). It does no
// encoding and sends nothing: it keeps the recorder's state (prepared, recording, paused, encode
// size, type and bitrate, publish address) and reports the connection states to its
// CameraStreamingManager in the order a real push goes through them: once prepared, CONNECTING,
// CONNECTED and STREAMING; a stop ends in STOP_STREAMING. A profile without a publish url is
// refused with INVALID_STREAMING_URL.
package unnamed;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.media.utils.Size;

import java.util.ArrayList;
import java.util.List;

public class AVRecordManager {

    /** The sender the recorder pushes through; StreamingBaseViewV2 refuses to start without one. */
    public static Class<? extends ITranscoder> transcoderClass = Transcoder.class;

    public volatile boolean isPrepared = false;
    public volatile boolean isPreparing = false;
    public volatile boolean isBeautyOn = false;
    public Size encodeSize;
    public int encodeType;
    public String swEncodeType;
    public int bitrate;
    public StreamingProfile streamingProfile;
    public Transcoder transcoder;
    public ITranscoder.OnReconnectListener reconnectListener;
    /** The native encoder's log file; the stand-in has no native encoder, so there is none. */
    public String nativeLogPath;

    private final CameraStreamingManager manager;
    private volatile boolean recording = false;
    private volatile boolean paused = false;
    private SurfaceTexture encodeTexture;
    private Surface encodeSurface;

    public AVRecordManager(CameraStreamingManager manager, int encodeType) {
        this.manager = manager;
        this.encodeType = encodeType;
    }

    /** Prepares the recorder off the main thread, then starts the push. */
    public static final class PrepareRunnable implements Runnable {
        private final AVRecordManager recordManager;
        private final StreamingProfile profile;
        private final CameraSetting setting;

        public PrepareRunnable(AVRecordManager recordManager, StreamingProfile profile, CameraSetting setting) {
            this.recordManager = recordManager;
            this.profile = profile;
            this.setting = setting;
        }

        @Override
        public void run() {
            recordManager.prepare(profile, setting);
        }
    }

    void prepare(StreamingProfile profile, CameraSetting setting) {
        try {
            if (profile == null || profile.stream == null || TextUtils.isEmpty(profile.stream.publishUrl)) {
                manager.setState(StreamState.INVALID_STREAMING_URL, profile != null && profile.stream != null ? profile.stream.publishUrl : null);
                return;
            }
            streamingProfile = profile;
            encodeType = profile.encodeType;
            if (profile.swEncodeType != null) {
                swEncodeType = profile.swEncodeType;
            }
            if (profile.encodingSize != null) {
                encodeSize = profile.encodingSize;
            } else if (setting != null && setting.getCameraPreviewWidth() > 0) {
                encodeSize = new Size(setting.getCameraPreviewWidth(), setting.getCameraPreviewHeight());
            }
            transcoder = new Transcoder();
            transcoder.publishUrl = profile.stream.publishUrl;
            if (!TextUtils.isEmpty(profile.stream.ipAddress)) {
                transcoder.setIpAddr(profile.stream.ipAddress);
            }
            isPrepared = true;
        } finally {
            isPreparing = false;
        }
        if (manager.cameraEngine != null) {
            if (encodeSize != null) {
                manager.cameraEngine.setEncodeSize(encodeSize);
            }
            if (encodeType == 3) {
                manager.cameraEngine.addEncodeSurface(getEncodeSurface());
            } else {
                manager.cameraEngine.addFrameBuffer();
            }
        }
        startRecording();
    }

    /** The surface the camera draws into for the hardware encoder (encode type 3). */
    public synchronized Surface getEncodeSurface() {
        if (encodeSurface == null) {
            encodeTexture = new SurfaceTexture(0);
            if (encodeSize != null) {
                encodeTexture.setDefaultBufferSize(encodeSize.getWidth(), encodeSize.getHeight());
            }
            encodeSurface = new Surface(encodeTexture);
        }
        return encodeSurface;
    }

    /** Connects to the publish address and streams: CONNECTING, CONNECTED, STREAMING. */
    public void startRecording() {
        if (!isPrepared || transcoder == null) {
            manager.setState(StreamState.IOERROR, "recorder not prepared");
            return;
        }
        recording = true;
        paused = false;
        manager.setState(StreamState.CONNECTING, transcoder.publishUrl);
        manager.setState(StreamState.CONNECTED, transcoder.publishUrl);
        manager.setState(StreamState.STREAMING, transcoder.publishUrl);
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        manager.setState(StreamState.STOP_STREAMING, null);
    }

    public boolean isRecording() {
        return recording;
    }

    /** While paused the recorder drops the frames it is given and sends nothing. */
    public void setPaused(boolean pause) {
        this.paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Takes a new size and bitrate (bits per second) for the running encoder. */
    public void updateEncodeConfig(int width, int height, int bitrate) {
        if (width > 0 && height > 0) {
            this.encodeSize = new Size(width, height);
        }
        this.bitrate = bitrate;
    }

    /** Frees the encoder: the next start prepares again. */
    public synchronized void release() {
        recording = false;
        isPrepared = false;
        transcoder = null;
        if (encodeSurface != null) {
            encodeSurface.release();
            encodeSurface = null;
        }
        if (encodeTexture != null) {
            encodeTexture.release();
            encodeTexture = null;
        }
    }

    /**
     * The sender: where the stream goes, and the text messages handed to it to carry with the
     * stream (kept in order; nothing is sent).
     */
    public static class Transcoder implements ITranscoder {
        public String publishUrl;
        public String ipAddr;
        public final List<String> messages = new ArrayList<>();

        public void setIpAddr(String ipAddr) {
            this.ipAddr = ipAddr;
        }

        public synchronized void sendMessage(String text) {
            messages.add(text);
        }
    }
}
