/*
 * Wraps one camera instance and turns its events into state flags and calls on callback. The
 * session listener and PreviewRenderer report preview start, open failure and the first rendered
 * frame, and mainHandler moves worker and camera-thread results onto the main thread. Encoder
 * preparation and frame grabs run one after another on FrameHandler's single worker thread. A
 * recording takes a fresh SegmentEncoder from prepareRecorder, and recorderReady gates
 * RecordTickTask, which copies each grabbed preview frame into that encoder's input surface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.AbstractCameraManager;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.RenderCallBack;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The record page's camera: the camera manager (preview, focus, zoom, flash, photos), the
 * segment encoder and the story configuration naming the output files. The page drives the
 * recording itself through the public fields (see VideoRecordFragmentV2); callback hears the
 * camera's events on the main thread.
 */
public class VideoCameraManager {
    /**
     * Also names the frame worker thread, as TAG plus "-frames".
     */
    public static final String TAG = "VideoCameraManager";

    /**
     * Built once by buildInstance, which picks the newer camera path when useCameraV2 is true;
     * every camera call in this class goes through it.
     */
    public final AbstractCameraManager camera;
    /**
     * Here only its output directory and current segment file are used, by beforeRecord.
     */
    public final StoryRecorderConfiguration storyConfig = new StoryRecorderConfiguration(false);
    /**
     * Shared by prepareRecorder and captureFrame, so an encoder preparation and a frame grab queue
     * on one thread and never run at the same time.
     */
    public final FrameHandler frameHandler = new FrameHandler();
    /**
     * Registered as the camera's render callback in the constructor and re-armed on each preview
     * start.
     */
    public PreviewRenderer previewRenderer;
    public CameraSetting cameraSetting;
    public CameraRecordCallback callback;
    public RecordConfig recordConfig;
    public SegmentEncoder encoder;
    public Timer recordTimer;
    public long recordStartTime;
    public volatile boolean resumed;
    /**
     * Set on each preview start and cleared when opening the camera fails.
     */
    public volatile boolean previewStarted;
    public volatile boolean previewAvailable;
    /**
     * Written on the frame thread once prepare finishes and read by RecordTickTask on the timer
     * thread, hence volatile; false while a new encoder is still preparing.
     */
    public volatile boolean recorderReady;
    /**
     * Moves results from the frame thread, camera callbacks and the renderer onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface FrameCaptureCallback {
        void onFrameCaptured(Bitmap bitmap);
    }

    /**
     * The renderer is created and registered before the session listener, so it exists by the time
     * onPreviewStarted re-arms it.
     */
    public VideoCameraManager(Context context, SurfaceView surfaceView, boolean useCameraV2) {
        camera = AbstractCameraManager.buildInstance(context, surfaceView, useCameraV2);
        previewRenderer = new PreviewRenderer(this);
        camera.setRenderCallBack(previewRenderer);
        camera.setCameraSessionListener(new CameraSessionListener() {
            @Override
            public void onPreviewStarted(int cameraId) {
                previewStarted = true;
                // Each preview start re-arms the renderer, so the page hears its first frame
                // again after a pause (pauseCamera drops the listener).
                if (previewRenderer != null) {
                    previewRenderer.setListener(() -> onFirstFrame());
                }
                if (callback != null) {
                    callback.onCameraPreviewReady();
                    callback.onCameraIdle();
                }
            }

            @Override
            public void onCameraOpenFailed(String message) {
                // The page hears onCameraIdle but never onCameraPreviewReady for this attempt.
                previewStarted = false;
                Logger.warn(TAG, "camera open failed: " + message);
                if (callback != null) {
                    callback.onCameraIdle();
                }
            }
        });
    }

    /**
     * Runs on the main thread, posted by PreviewRenderer once the first frame after a preview
     * start has been rendered.
     */
    private void onFirstFrame() {
        previewAvailable = true;
        if (callback != null) {
            callback.onPreviewAvailable();
        }
    }

    public void setZoom(int zoom) {
        camera.setZoomValue(zoom);
    }

    public void setFlashMode(String flashMode) {
        camera.setFlashMode(flashMode);
    }

    public void setBeautyEnabled(boolean enabled) {
        camera.setBeautyOn(enabled);
    }

    /**
     * Only the stored setting changes; without a cameraSetting the call does nothing.
     */
    public void setRecordingHint(boolean recordingHint) {
        if (cameraSetting != null) {
            cameraSetting.setRecordingHint(recordingHint);
        }
    }

    /**
     * Keeps cameraSetting's camera id in step with the camera after the switch.
     */
    public void switchCamera() {
        camera.switchCamera();
        if (cameraSetting != null) {
            cameraSetting.setCameraId(camera.getCameraId());
        }
    }

    /**
     * Takes a JPEG; the classic camera stops its preview for the shot, so it is started again
     * before the page hears the picture.
     */
    public void takePicture() {
        camera.takePicture(null, null, (data, cam) -> {
            camera.startPreview();
            // The picture callback may arrive off the main thread; callback is read only when the
            // post runs, so a cleared callback hears nothing.
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onPictureTaken(data);
                }
            });
        }, null);
    }

    /**
     * Each recording goes to a file of its own, which getOutputRTProcessAVFile names until the
     * next recording.
     */
    public void beforeRecord() {
        File dir = storyConfig.getOutputProcessFileDir();
        // The name carries the current millisecond count, as segment-<milliseconds>.mp4; two calls
        // within the same millisecond name the same file.
        storyConfig.setOutputRTProcessAVFile(new File(dir, "segment-" + System.currentTimeMillis() + ".mp4"));
    }

    /**
     * Prepares the encoder for config on the frame thread; callback then hears
     * onRecorderPrepared or onRecorderPrepareFailed on the main thread.
     */
    public void prepareRecorder(final RecordConfig config) {
        recordConfig = config;
        // Dropped before the new encoder is published, so RecordTickTask skips ticks until this
        // encoder is prepared.
        recorderReady = false;
        // A fresh encoder on every call, because a failed prepare releases its recorder for good.
        final SegmentEncoder segmentEncoder = new SegmentEncoder(config);
        encoder = segmentEncoder;
        frameHandler.post(() -> {
            boolean prepared = segmentEncoder.prepare();
            recorderReady = prepared;
            mainHandler.post(() -> {
                // The callback may have been cleared while the result was in flight; then no one
                // is told.
                if (callback == null) {
                    return;
                }
                if (prepared) {
                    callback.onRecorderPrepared();
                } else {
                    callback.onRecorderPrepareFailed();
                }
            });
        });
    }

    /**
     * The current preview frame as an upright bitmap (mirrored for the front camera), or null
     * when there is none; delivered on the main thread.
     */
    public void captureFrame(final FrameCaptureCallback frameCallback) {
        frameHandler.post(() -> {
            final Bitmap bitmap = currentFrame();
            mainHandler.post(() -> frameCallback.onFrameCaptured(bitmap));
        });
    }

    /**
     * Builds the bitmap inside getCurrentFrame's callback and returns whatever it stored by the
     * time getCurrentFrame returns, else null; rgba must hold at least width*height*4 bytes, e.g.
     * 1,228,800 for 640x480.
     */
    Bitmap currentFrame() {
        final Bitmap[] result = new Bitmap[1];
        camera.getCurrentFrame((rgba, width, height) -> {
            if (rgba == null || width <= 0 || height <= 0) {
                return;
            }
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.copyPixelsFromBuffer(ByteBuffer.wrap(rgba));
            Matrix matrix = new Matrix();
            // Rotation comes first, then the mirror, so a 640x480 front-camera frame at 90 degrees
            // becomes a 480x640 bitmap flipped left to right.
            matrix.postRotate(camera.getRotationAngle());
            if (camera.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.postScale(-1, 1);
            }
            Bitmap upright = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
            // createBitmap can hand back the source itself when the matrix changes nothing, so the
            // original is recycled only when a new bitmap was made.
            if (upright != frame) {
                frame.recycle();
            }
            result[0] = upright;
        });
        return result[0];
    }

    /**
     * Relays the camera's first preview frame after each (re)start to its listener, on the main
     * thread.
     */
    public static class PreviewRenderer implements RenderCallBack {
        private final VideoCameraManager manager;
        /**
         * Volatile because the render thread reads it while the main thread sets it.
         */
        private volatile Runnable listener;
        private volatile boolean firstFrameSeen;

        PreviewRenderer(VideoCameraManager manager) {
            this.manager = manager;
        }

        /**
         * Setting a listener re-arms the one-shot, so the next rendered frame reports again.
         */
        public void setListener(Runnable listener) {
            this.listener = listener;
            this.firstFrameSeen = false;
        }

        @Override
        public void onFrameRendered(long timestampNs) {
            // Read once, so the check, the post and the identity test below all use the same
            // listener.
            Runnable current = listener;
            if (current == null || firstFrameSeen) {
                return;
            }
            // Set before posting so later frames post nothing until setListener resets it.
            firstFrameSeen = true;
            manager.mainHandler.post(() -> {
                // Drops the report when setListener or release replaced the listener after this
                // frame was seen, e.g. a pause before the post ran.
                if (listener == current) {
                    current.run();
                }
            });
        }

        public void release() {
            // Cleared first so a report already posted finds a different listener and does not
            // run.
            listener = null;
            manager.camera.setRenderCallBack(null);
        }
    }

    /**
     * The worker thread for frame grabs and encoder preparation; started when first needed again
     * after quit.
     */
    public static class FrameHandler {
        private HandlerThread thread;
        private Handler handler;

        /**
         * Creates the thread on first use and again after quit; synchronized so two callers cannot
         * start two threads or post through a handler quit is clearing.
         */
        public synchronized void post(Runnable runnable) {
            if (thread == null) {
                thread = new HandlerThread(TAG + "-frames");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            handler.post(runnable);
        }

        public synchronized void quit() {
            if (thread != null) {
                // quitSafely lets messages already due run before the looper stops; delayed ones
                // are dropped.
                thread.quitSafely();
                thread = null;
                handler = null;
            }
        }
    }

    /**
     * Encodes one recording to config.outputPath: video from its input surface at the config's
     * size, sound from the microphone.
     */
    public static class SegmentEncoder {
        private final RecordConfig config;
        private MediaRecorder recorder;
        private boolean started;
        private boolean released;

        SegmentEncoder(RecordConfig config) {
            this.config = config;
        }

        /**
         * Calls follow MediaRecorder's required order: sources, output format, encoders and
         * settings, output file, then prepare; any exception releases the recorder and returns
         * false.
         */
        boolean prepare() {
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // Without a videoSize no size is set.
                if (config.videoSize != null) {
                    recorder.setVideoSize(config.videoSize.getWidth(), config.videoSize.getHeight());
                }
                recorder.setVideoFrameRate(30);
                // 30 frames per second at 4,000,000 bits per second, about 500 KB of video each
                // second.
                recorder.setVideoEncodingBitRate(4 * 1000 * 1000);
                recorder.setOutputFile(config.outputPath);
                recorder.prepare();
                return true;
            } catch (Exception e) {
                LogUtil.error(TAG + " prepare encoder failed", e);
                release();
                return false;
            }
        }

        public Surface getInputSurface() {
            // Null before prepare and after release.
            return recorder != null ? recorder.getSurface() : null;
        }

        public void start() {
            // Does nothing when prepare failed or the recorder already started.
            if (recorder != null && !started) {
                recorder.start();
                started = true;
            }
        }

        /**
         * Ends the file; a recording that got no frame leaves no file.
         */
        public void stop() {
            if (recorder == null || !started) {
                return;
            }
            // Cleared before stopping, so after a throwing stop a second stop still returns early.
            started = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                LogUtil.error(TAG + " stop encoder failed", e);
                new File(config.outputPath).delete();
            }
        }

        public void release() {
            // A second call does nothing, e.g. release from a failed prepare followed by the
            // page's own release.
            if (released) {
                return;
            }
            released = true;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * Runs every 20 ms while recording: draws the current preview frame into the encoder's input
     * surface, scaled to fill it.
     */
    public static class RecordTickTask extends TimerTask {
        private final VideoCameraManager manager;
        private final Rect target = new Rect();

        public RecordTickTask(VideoCameraManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            // Read once so the checks and the drawing use the same encoder even if prepareRecorder
            // swaps it meanwhile.
            SegmentEncoder segmentEncoder = manager.encoder;
            if (!manager.recorderReady || segmentEncoder == null) {
                return;
            }
            Surface surface = segmentEncoder.getInputSurface();
            if (surface == null || !surface.isValid()) {
                return;
            }
            // Each tick grabs a new bitmap, recycled in finally whatever happens to the draw.
            Bitmap frame = manager.currentFrame();
            if (frame == null) {
                return;
            }
            try {
                // lockHardwareCanvas exists from API 23 (M); older systems use the software
                // canvas.
                Canvas canvas = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? surface.lockHardwareCanvas() : surface.lockCanvas(null);
                // The frame is stretched to the whole canvas without keeping its ratio: a 480x640
                // frame on a 720x1280 surface scales x by 1.5 and y by 2.
                target.set(0, 0, canvas.getWidth(), canvas.getHeight());
                canvas.drawBitmap(frame, null, target, null);
                surface.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                LogUtil.error(TAG + " frame not encoded", e);
            } finally {
                frame.recycle();
            }
        }
    }

    /**
     * Reports a tap-to-focus result to the page on the main thread.
     */
    public static class FocusResultCallback implements Camera.AutoFocusCallback {
        private final VideoCameraManager manager;

        public FocusResultCallback(VideoCameraManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Posted to the main thread; callback is read only when the post runs.
            manager.mainHandler.post(() -> {
                if (manager.callback != null) {
                    manager.callback.onFocusResult(success);
                }
            });
        }
    }
}
