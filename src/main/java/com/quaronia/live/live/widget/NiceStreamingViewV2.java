/*
 * Wraps a StreamingBaseViewV2 child as a streaming view. After the generated subclass binds the
 * layout, initViews builds the child, fills streamContainer with it and passes the child's state
 * and tap callbacks on to streamingListener. Nearly every other method forwards to that child, so
 * those calls need initViews to have run first. The inherited timeStateListener, when set, is told
 * when the stream stops, starts, is ready or is hidden, and it supplies the elapsed time. The exit
 * and header images are shown or hidden as the stream stops or the controls are hidden.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.media.camera.AbstractCameraManager;
import com.quaronia.monitor.annotations.PerformanceHookMultiEnter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageUtils2;
import unnamed.ScreenHelper;
import unnamed.StreamingListener;
import unnamed.ReconnectListener;
import unnamed.StreamState;
import unnamed.Logger;
import unnamed.WorkerPool;

@EViewGroup
public class NiceStreamingViewV2 extends AbsStreamingView {

    /**
     * Package-private so the click listener in NiceStreamingViewV2_ can read it. It stays null
     * until setOnNiceStreamingListener is called, and every use here checks for null first.
     */
    StreamingListener streamingListener;
    /**
     * Kept in a field so that a listener set before initViews still reaches streamingView once the
     * child exists.
     */
    private ReconnectListener reconnectListener;

    @ViewById
    protected RelativeLayout streamContainer;
    @ViewById
    protected ImageView exitButton;
    @ViewById
    protected ImageView headerView;
    /**
     * Created in initViews and null until then.
     */
    protected StreamingBaseViewV2 streamingView;

    public NiceStreamingViewV2(Context context) {
        super(context);
    }

    public NiceStreamingViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceStreamingViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected final void initViews() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // build inflates the child's own layout right away, so its views are bound before the
        // child is added here.
        streamingView = StreamingBaseViewV2_.build(getContext());
        // MATCH_PARENT in both directions makes the child fill streamContainer.
        streamingView.setLayoutParams(layoutParams);
        streamContainer.addView(streamingView);
        streamingView.setStreamingStateListener(new StreamingBaseViewV2.StreamingStateListener() {
            @Override
            public void onStateChanged(StreamState state, Object extra) {
                if (null != NiceStreamingViewV2.this.streamingListener) {
                    streamingListener.onStateChanged(state, extra);
                }
            }

            @Override
            public boolean consumeTap() {
                if (null != streamingListener) {
                    return streamingListener.onBackPressed();
                }
                return false;
            }
        });
        // This passes the value held when initViews runs. A later setOnReconnectListener call
        // forwards its value to streamingView as well.
        streamingView.setOnReconnectListener(reconnectListener);
        // The close icon is shown tinted with the white colour resource.
        exitButton.setImageDrawable(ImageUtils2.tintResourceSrcIn(getContext(), R.drawable.common_close_gray, R.color.white));
    }

    @Override
    public final void prepareView() {
        // The camera is sized from ScreenHelper's screen configuration. This needs streamingView,
        // so initViews must have run.
        streamingView.initCamera(ScreenHelper.getScreenConfig(getContext()));
    }

    @Override
    public void setEncodeType(String encodeType) {
        streamingView.setEnCodeType(encodeType);
    }

    @Override
    public void setSwEncodeType(String swEncodeType) {
        streamingView.setSwEncodeType(swEncodeType);
    }

    @Override
    public final void sendMessage(String text) {
        streamingView.sendMessage(text);
    }

    /**
     * The host sends the publish url and ip through this command; they go to the pusher's profile.
     */
    @Override
    public final void sendCommand(String type, String data) {
        // type and data are passed through unchanged.
        streamingView.setStreamingUrl(type, data);
    }

    @Override
    @PerformanceHookMultiEnter("open_camera_for_live")
    public void onResume() {
        streamingView.onResume();
    }

    @Override
    public final void stopPreview() {
        // Stopping the preview is mapped to the child's onPause.
        streamingView.onPause();
    }

    @Override
    public final void startStreaming() {
        streamingView.startStreaming();
    }

    @Override
    public final void stopStreaming() {
        // The exit button change goes through WorkerPool.runOnUiThread because it touches a view.
        // Its onStreamReady callback can therefore arrive after the onStreamStop sent below.
        WorkerPool.runOnUiThread(this::showExitButton);
        streamingView.stopStreaming();
        if (timeStateListener != null) {
            timeStateListener.onStreamStop();
        }
    }

    /**
     * Must run on the UI thread because it changes a view's visibility. It also tells
     * timeStateListener that the stream is ready.
     */
    private void showExitButton() {
        exitButton.setVisibility(View.VISIBLE);
        if (timeStateListener != null) {
            timeStateListener.onStreamReady();
        }
    }

    @Override
    public final void restartStreaming() {
        streamingView.restartStreaming();
        if (timeStateListener != null) {
            timeStateListener.onStreamStart();
        }
    }

    @Override
    public final void resumeStreaming() {
        if (timeStateListener != null) {
            timeStateListener.onStreamStart();
        }
    }

    @Override
    public final boolean switchCamera() {
        return streamingView.switchCamera();
    }

    @Override
    public final void setStreamingState(boolean pause) {
        streamingView.setStreamingState(pause);
    }

    @Override
    public int getTime() {
        // With no time listener, the elapsed time is reported as 0.
        if (timeStateListener != null) {
            return timeStateListener.getElapsedTime();
        }
        return 0;
    }

    @Override
    public final void hideControls() {
        // Hides only the exit button; hideAll hides headerView as well.
        exitButton.setVisibility(View.GONE);

        if (timeStateListener != null) {
            timeStateListener.onStreamHidden();
        }
    }

    @Override
    public void setEnableFaceBeauty(boolean enable) {
        streamingView.setEnableFaceBeauty(enable);
    }

    @Override
    public final void setPublishConfig(PublishConfig.Config streamConfig) {
        streamingView.updatePublishConfig(streamConfig);
        // streamConfig must not be null, because its toString is called for the log after the
        // update.
        Logger.info("NiceStreamingViewV2", "updateStreamConfig..." + streamConfig.toString());
    }

    @Override
    public PublishConfig.Config.ConfigBuilder getConfigBuilder() {
        return streamingView.getConfigBuilder();
    }

    @Override
    public final void hideAll() {
        headerView.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);

        if (timeStateListener != null) {
            timeStateListener.onStreamHidden();
        }
    }

    @Override
    public void setFocusIndexView(View focusIndexView) {
        streamingView.setFocusIndexView(focusIndexView);
    }

    @Override
    public String getNativeLogPath() {
        return streamingView.getNativeLogPtah();
    }

    /**
     * Lets go of the camera and the pusher's buffers when the screen goes away.
     */
    public void release() {
        streamingView.onDestroy();
    }

    public void setOnNiceStreamingListener(
            StreamingListener listener
    ) {
        this.streamingListener = listener;
    }

    public void setOnReconnectListener(ReconnectListener reconnectListener) {
        this.reconnectListener = reconnectListener;
        if (streamingView != null) {
            // Before initViews, streamingView is null, so the value waits in the field until
            // initViews passes it on.
            streamingView.setOnReconnectListener(reconnectListener);
        }
    }

    public Class<? extends AbstractCameraManager> getCameraClass() {
        // Returns the runtime class of the camera manager behind streamingView's
        // cameraStreamingManager. This needs initViews to have run and both links to be non-null,
        // and the cast is unchecked.
        return (Class<? extends AbstractCameraManager>) streamingView.cameraStreamingManager.cameraManager.getClass();
    }
}
