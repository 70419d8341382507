/*
 * Defines the contract for a live streaming view. Subclasses must implement preview, publishing,
 * camera, message and stream-state operations. A set of optional hooks do nothing or return null
 * unless a subclass overrides them: hiding everything, the focus view, create info, encode types,
 * showing or hiding a remote renderer, and the native log path. The shared timeStateListener is
 * set through setOnTimeStateChangeListener and is left for subclasses to call at lifecycle points.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.PublishConfig;

public abstract class AbsStreamingView extends RelativeLayout {
    /**
     * Null until setOnTimeStateChangeListener is called, so subclasses null-check it before each
     * callback.
     */
    protected TimeStateListener timeStateListener;

    public AbsStreamingView(Context context) {
        super(context);
    }

    public AbsStreamingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsStreamingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Subclasses fire these callbacks as the stream becomes ready, starts, stops or is hidden.
     * getElapsedTime lets getTime implementations take the stream duration from the listener.
     */
    public interface TimeStateListener {
        void onStreamReady();
        void onStreamStart();
        void onStreamStop();
        void onStreamHidden();
        int getElapsedTime();
    }

    public void setOnTimeStateChangeListener(TimeStateListener listener) {
        this.timeStateListener = listener;
    }

    public abstract void prepareView();

    public abstract void hideControls();
    public void hideAll() {
    }
    public void setFocusIndexView(View mFocusIndexView) {
    }

    public abstract void stopPreview();

    public abstract void setPublishConfig(PublishConfig.Config config);

    public abstract void onResume();

    public abstract void sendMessage(String message);

    public abstract void restartStreaming();

    public abstract void resumeStreaming();

    public abstract boolean switchCamera();

    public abstract void stopStreaming();

    public void setLiveCreateInfo(LiveCreateInfo info) {

    }

    public abstract int getTime();

    public abstract void setStreamingState(boolean micExposeOpen);

    public void setSwEncodeType(String key) {
    }

    public void setEncodeType(String encodeType) {
    }

    public void showRendererView(String uid, long z) {

    }

    public void hideRenderer(String uid) {
    }

    public abstract void setEnableFaceBeauty(boolean isSwitchChecked);

    public abstract void startStreaming();

    public abstract PublishConfig.Config.ConfigBuilder getConfigBuilder();

    public abstract void sendCommand(String keyWord, String content);
    /**
     * Returns null here, so callers must cope with null from any subclass that does not override
     * it.
     */
    public String getNativeLogPath() {
        return null;
    }
}
