package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * State shared by the anchor-side live engine managers (ZegoAnchorManager): the host lifecycle,
 * the stream and its URLs, the publish, mix and camera flags, and the link listener. The engine
 * work (effects, mirror, camera switch) is left to the subclass.
 */
public abstract class BaseLiveManager {

    private static final String TAG = "BaseLiveManager";

    public LifecycleOwner lifecycleOwner;
    @Nullable
    public Activity activity;
    @Nullable
    public LiveLinkListener listener;

    public String streamId;
    public String cdnUrl;
    public String publishUrl;
    public String mixUrl;
    /**
     * Query parameter that carries the current time on the publish URL. The live's stream info
     * replaces it when it names one.
     */
    public String timeParamName = "t";

    public boolean publishing;
    public boolean liveStarted;
    /**
     * True from the create request until its answer.
     */
    public boolean creating;
    public boolean mixing;
    public boolean directPublish;
    public boolean rtcPublish;
    public boolean restartingPublish;
    public boolean engineDestroyed;
    public boolean stoppedForActivityClose;
    /**
     * True while the camera is closed and the next resume has to open it.
     */
    public boolean cameraNeedsResume;
    /**
     * 0 for the front camera, 1 for the back one; kept under key_live_3t_switch_camera_state_1.
     */
    public int cameraState = PreferenceUtils.getInt("key_live_3t_switch_camera_state_1", 0);

    public abstract boolean isVideoPlaying();

    public abstract void setMirrorMode(boolean isEnable, boolean mCameraFacing);

    public abstract void clearEffect();

    public abstract void applyEffect(int effectIndex);

    /**
     * Called after the facing has been flipped, for the engine to follow it.
     */
    public abstract void onCameraSwitched();

    public void switchCamera() {
        cameraState = isFrontCamera() ? 1 : 0;
        onCameraSwitched();
    }

    public boolean isFrontCamera() {
        return cameraState == 0;
    }

    public boolean isCapturing() {
        return !cameraNeedsResume;
    }

    /** True once the server has confirmed the live's start (setLiveStarted). */
    public boolean isStreaming() {
        return liveStarted;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    public boolean isLiveStarted() {
        return liveStarted;
    }

    public void setLiveStarted(boolean liveStarted) {
        this.liveStarted = liveStarted;
    }

    public boolean isStarting() {
        return creating;
    }

    public void setCreating(boolean creating) {
        this.creating = creating;
    }

    public boolean isMixing() {
        return mixing;
    }

    public void setDirectPublishCdn(boolean directPublish) {
        this.directPublish = directPublish;
    }

    public void logEvent(String message) {
        Logger.info(TAG, "stream " + streamId + ": " + message);
    }
}
