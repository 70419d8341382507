/*
 * A camera streaming view that works through a StreamingBaseView3T, which init creates, adds to
 * the stream container and keeps in baseView. Most AbsStreamingView operations delegate to
 * baseView. setPublishConfig, sendMessage, restartStreaming, setStreamingState, sendCommand and
 * prepareView do nothing, and getConfigBuilder returns null. Remote renderers are managed through
 * baseView's LiveViewManager: showing one adds a renderer and pushes the local preview down, and
 * hiding one removes its entry and restores the preview. Lifecycle changes go to the inherited
 * TimeStateListener.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.manager.LiveViewManager;
import com.quaronia.live.videoeditor.event.CameraBeautyChangeFromLiveEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveExitListener;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;
import unnamed.OnViewClickListener;

@EViewGroup
public class NiceStreamingView3T extends AbsStreamingView {
    @ViewById
    protected RelativeLayout streamContainer;
    @ViewById
    protected ImageView exitButton;
    @ViewById
    protected ImageView headerView;
    /**
     * Created in init, so every method that uses it assumes the views are already bound.
     */
    public StreamingBaseView3T baseView;
    private LiveExitListener exitListener;

    public NiceStreamingView3T(Context ctx) {
        super(ctx);
    }

    public NiceStreamingView3T(Context ctx, AttributeSet attr) {
        super(ctx, attr);
    }

    public NiceStreamingView3T(Context ctx, AttributeSet attr, int defStyle) {
        super(ctx, attr, defStyle);
    }

    /**
     * Runs once the views are bound; the base view gets match_parent on both axes so it fills
     * streamContainer.
     */
    @AfterViews
    protected final void init() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        baseView = new StreamingBaseView3T(getContext());
        baseView.setLayoutParams(layoutParams);
        streamContainer.addView(baseView);
        // Exit taps are ignored until setLiveExitClickListener supplies a listener.
        exitButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (exitListener != null) {
                    exitListener.onLiveExit();
                }
            }
        });
    }

    public void setLiveCreateInfo(LiveCreateInfo mLiveCreateInfo) {
        baseView.setLiveCreateInfo(mLiveCreateInfo);
    }

    public void prepareView() {
        return;
    }

    public void onResume() {
        baseView.resume();
    }

    public void stopPreview() {
        baseView.pause();
    }

    @Override
    public final void setPublishConfig(PublishConfig.Config config) {

    }

    @Override
    public final void sendMessage(String message) {

    }

    @Override
    public final void restartStreaming() {

    }

    /**
     * showExitButton is posted to the UI thread, while onStreamStart is reported right after
     * publishing begins, so onStreamReady may arrive second.
     */
    public void startStreaming() {
        WorkerPool.runOnUiThread(this::showExitButton);
        baseView.startPublishing();
        if (timeStateListener != null) {
            timeStateListener.onStreamStart();
        }
    }

    /**
     * Tears down baseView; nothing is reported to the TimeStateListener here.
     */
    public void stopStreaming() {
        baseView.destroy();
    }
    private void showExitButton(){
        exitButton.setVisibility(View.VISIBLE);
        if (timeStateListener != null) {
            timeStateListener.onStreamReady();
        }
    }
    /**
     * Only reports onStreamStart; baseView itself is resumed through onResume.
     */
    public void resumeStreaming() {
        if (timeStateListener != null) {
            timeStateListener.onStreamStart();
        }
    }

    /**
     * Returns true whatever the outcome of baseView.switchCamera.
     */
    public boolean switchCamera() {
        baseView.switchCamera();
        return true;
    }

    public PublishConfig.Config.ConfigBuilder getConfigBuilder() {
        return null;
    }

    public int getTime() {
        if (timeStateListener != null) {
            return timeStateListener.getElapsedTime();
        } else {
            return 0;
        }
    }

    public void setStreamingState(boolean openMic) {

    }

    /**
     * Hides only the exit button, while hideAll also hides the header; both report onStreamHidden.
     */
    public void hideControls() {
        exitButton.setVisibility(View.GONE);
        if (timeStateListener != null) {
            timeStateListener.onStreamHidden();
        }
    }

    /**
     * Applies the setting to the camera, stores it under a preference key, and posts
     * CameraBeautyChangeFromLiveEvent on the default EventBus so its subscribers see the change.
     */
    public void setEnableFaceBeauty(boolean isEnable) {
        baseView.setBeautyType(isEnable);
        PreferenceUtils.putBoolean("key_camera_beauty_swicht", isEnable);
        CameraBeautyChangeFromLiveEvent cameraBeautyChangeFromLiveEvent = new CameraBeautyChangeFromLiveEvent(isEnable);
        EventBus.getDefault().post(cameraBeautyChangeFromLiveEvent);
    }

    public void hideAll() {
        headerView.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        if (timeStateListener != null) {
            timeStateListener.onStreamHidden();
        }
    }

    public void setFocusIndexView(View mFocusIndexView) {
        baseView.setFocusIndexView(mFocusIndexView);
    }

    @Override
    public void showRendererView(String uid, long videoCode) {
        super.showRendererView(uid, videoCode);
        // Needs a running engine and a non-empty uid. The renderer is registered under
        // String.valueOf(videoCode); for example, 42 becomes "42".
        if (baseView.engine != null && !TextUtils.isEmpty(uid)) {
            baseView.rendererView = baseView.engine.CreateRendererView(baseView.getContext());
            baseView.liveViewManager.addRendererView(String.valueOf(videoCode), baseView.rendererView);
            baseView.rendererContainer.setVisibility(View.VISIBLE);
            // Move the preview down below the remote renderers.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) baseView.previewContainer.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(118.0F);
            baseView.previewContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void hideRenderer(String uid) {
        // Keeps allUids, renderViews and showingUids in step. If the uid was visible, its row is
        // removed and the adapter is told of that one removal. Otherwise showingUids is rebuilt
        // from allUids and the whole adapter is refreshed, updating the count first only when the
        // lists differ in size. For example, with [a,b] showing, removing b gives index 1,
        // showingUids becomes [a], and notifyItemRemoved(1) is called.
        LiveViewManager manager = baseView.liveViewManager;
        if (manager.allUids.contains(uid)) {
            int index = manager.showingUids.indexOf(uid);
            manager.allUids.remove(uid);
            manager.renderViews.remove(uid);
            if (index < 0) {
                if (manager.allUids.size() != manager.showingUids.size()) {
                    manager.adapter.updateItemCount();
                }
                manager.showingUids.clear();
                manager.showingUids.addAll(manager.allUids);
                manager.adapter.notifyDataSetChanged();
            } else {
                manager.showingUids.remove(index);
                manager.adapter.updateItemCount();
                manager.adapter.notifyItemRemoved(index);
            }
        }
        // Whether or not the uid was known, the renderer area is hidden and the preview's top
        // margin goes back to 0.
        baseView.rendererContainer.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) baseView.previewContainer.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(0.0F);
        baseView.previewContainer.setLayoutParams(layoutParams);
        baseView.rendererView = null;
    }

    public void setLiveExitClickListener(LiveExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void sendCommand(String keyWord, String content) {

    }

    public void setStartStreamSuccess(boolean startStreamSuccess) {
        this.baseView.setStartStreamSuccess(startStreamSuccess);
    }

    public void setStartPreview(boolean startPreview) {
        this.baseView.setStartPreview(startPreview);
    }
}
