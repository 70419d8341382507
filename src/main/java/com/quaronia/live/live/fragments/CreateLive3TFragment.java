package com.quaronia.live.live.fragments;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.view.LiveCreateView;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer;
import com.quaronia.live.live.view.NiceStreamingControlView;
import com.quaronia.live.live.view.NiceStreamingInfoView;
import com.quaronia.live.live.view.RedEnvelopeSendDialog;
import com.quaronia.live.live.wish.LiveWishCreateDialog;
import com.quaronia.live.share.popups.PopupShareWindowHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.CrashReporter;
import unnamed.LiveEndDialog;
import unnamed.LiveEndHelper;
import unnamed.LiveStreamManager;
import unnamed.LiveStreamingShareData;
import unnamed.Logger;
import unnamed.OnLiveCreateListener;
import unnamed.PageType;
import unnamed.RxTransformers;
import unnamed.ShareChannel;

/**
 * The anchor's create-live screen of the 3T engine: the camera preview with the create form over
 * it; creating the live publishes the stream (LiveStreamManager) and switches to the streaming
 * info and control views. CreateLive3TFragment_ inflates nothing itself: it binds the view_
 * fields from this fragment's layout and then calls initViews.
 */
public class CreateLive3TFragment extends Fragment {

    private static final String TAG = "CreateLive3TFragment";

    RelativeLayout view_main;
    RelativeLayout view_layout_content;
    View view_focus_index;
    LinearLayout view_liveStreamContainer;
    LinearLayout view_layout_create_container;
    RelativeLayout view_layout_mask_container;
    NiceStreamingInfoView view_layout_liveStreamingInfoView;
    NiceStreamingControlView view_layout_liveStreamingControlView;
    LiveRedEnvelopeContainer view_llRedContainer;
    RedEnvelopeSendDialog view_mRedEnvelopeSendDialog;

    /**
     * Set by LiveStartCallback once the server accepted the start; cleared on every start error.
     */
    volatile boolean liveStarted = false;
    WeakReference<Activity> weakActivityReference;
    WeakReference<Context> contextWeakReference;
    /**
     * The live created by this screen; null until the create request answered.
     */
    Live currentLive;

    private boolean liveEnded = false;
    private long liveStartTime;
    private LiveCreateView createView;
    private TextureView previewView;
    private final LiveStreamManager streamManager = new LiveStreamManager();
    private Map<ShareChannel, ShareRequest> shareRequests;
    private LiveEndDialog liveEndDialog;
    /** Handed in by the page that holds this screen (CreateLiveFmFragment). */
    private CreateLiveFmFragment.StateCallback stateCallback;

    private static final int REQUEST_CAMERA_PERMISSIONS = 301;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_live_3t, container, false);
    }

    /**
     * Runs once the views are bound: the preview goes into the stream container and the create
     * form waits for the anchor.
     */
    protected void initViews() {
        weakActivityReference = new WeakReference<>(getActivity());
        contextWeakReference = new WeakReference<>(getContext());
        if (getContext() == null) {
            return;
        }
        previewView = new TextureView(getContext());
        view_liveStreamContainer.addView(previewView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        showStreamingViews(false);
        createView = view_layout_create_container.findViewById(R.id.live_create_view);
        if (createView != null) {
            createView.setOnLiveCreateListener(new OnLiveCreateListener() {
                @Override
                public void onCameraReady() {
                    streamManager.startPreview(previewView);
                }

                @Override
                public void onCreateLive(CreateLiveRequest request, Map<ShareChannel, ShareRequest> map) {
                    shareRequests = map;
                    createView.setEnabled(false);
                    createLive(request);
                }

                @Override
                public void onCreateWish() {
                    new LiveWishCreateDialog().show(getChildFragmentManager(), "LiveWishCreateDialog");
                }
            });
        }
    }

    /**
     * The create form and the streaming views take turns: one is shown while the other is hidden.
     */
    private void showStreamingViews(boolean streaming) {
        view_layout_create_container.setVisibility(streaming ? View.GONE : View.VISIBLE);
        if (view_layout_liveStreamingInfoView != null) {
            view_layout_liveStreamingInfoView.setVisibility(streaming ? View.VISIBLE : View.GONE);
        }
        if (view_layout_liveStreamingControlView != null) {
            view_layout_liveStreamingControlView.setVisibility(streaming ? View.VISIBLE : View.GONE);
        }
    }

    private void createLive(CreateLiveRequest request) {
        request.setPubsdkId("zego");
        LiveRepository.getInstance().createLive(request.toJson()).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LiveCreateInfo>() {
            @Override
            public void onSuccess(LiveCreateInfo data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                currentLive = Live.fromPojo(data.liveInfo);
                currentLive.user = Me.getCurrentUser();
                liveEnded = false;
                liveStartTime = System.currentTimeMillis();
                showStreamingViews(true);
                String publishUrl = data.publishInfo == null ? null : data.publishInfo.publishUrl;
                streamManager.start(currentLive.liveId, publishUrl, currentLive.user.uid,
                        currentLive.user.getName(), new LiveStartCallback(CreateLive3TFragment.this));
            }

            @Override
            public void onFailed(@NonNull ApiException e) {
                handleLiveError(CreateLive3TFragment.this, "create_live_error", e);
            }
        });
    }

    /**
     * Reports the error, stops the stream but keeps the camera, and gives the create form back so
     * the anchor can try again.
     */
    static void handleLiveError(CreateLive3TFragment fragment, String reason, Throwable error) {
        Logger.error(TAG, reason + ": " + error);
        CrashReporter.report(reason, error);
        stopPublishing(fragment, false);
        if (fragment.currentLive != null && !fragment.liveEnded) {
            LiveEndHelper.end(fragment.currentLive.liveId, reason, null);
        }
        fragment.currentLive = null;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        String message = error instanceof ApiException ? ((ApiException) error).getMsg() : null;
        Toaster.show(TextUtils.isEmpty(message) ? fragment.getString(R.string.live_create_error) : message);
        fragment.showStreamingViews(false);
        if (fragment.createView != null) {
            fragment.createView.setEnabled(true);
            fragment.createView.setCreateLiveBtnEnabled(true);
        }
    }

    /**
     * Shares the current live; ShareCallback shows the outcome.
     */
    public void showShareWindow() {
        if (currentLive == null || currentLive.user == null || getActivity() == null) {
            return;
        }
        String content = String.format(getString(R.string.live_share_content), currentLive.user.name, currentLive.audienceNum);
        String imageUrl = TextUtils.isEmpty(currentLive.pic) ? currentLive.user.getPic() : currentLive.pic;
        if (imageUrl == null) {
            imageUrl = "";
        }
        LiveStreamingShareData shareData = new LiveStreamingShareData(currentLive, imageUrl, currentLive.user.liveShareUrl, content);
        if (shareRequests != null && !shareRequests.isEmpty()) {
            for (Map.Entry<ShareChannel, ShareRequest> entry : shareRequests.entrySet()) {
                entry.getValue().image = imageUrl;
            }
            shareData.setShareRequests(shareRequests);
        }
        PopupShareWindowHelper.createHelper(getActivity()).showPopupShareWindowSimple(shareData, PageType.NONE, new ShareCallback(this));
    }

    static void showShareSuccessTip(CreateLive3TFragment fragment, int resId) {
        Toaster.show(resId);
    }

    static void showReshareDenyTip(CreateLive3TFragment fragment, int resId) {
        Toaster.show(resId);
    }

    static void showShareDenyTip(CreateLive3TFragment fragment, int resId) {
        Toaster.show(resId);
    }

    static void showShareErrorTip(CreateLive3TFragment fragment, int resId) {
        Toaster.show(resId);
    }

    /**
     * Ends the current live on the server; LiveEndCallback shows the end page and leaves.
     */
    public void endLive() {
        if (currentLive == null) {
            exitLive(this);
            return;
        }
        streamManager.end(currentLive.liveId, "normal", new LiveEndCallback(this));
    }

    /**
     * Without an end summary from the server one is made from what this screen knows.
     */
    static void showLiveEndPage(CreateLive3TFragment fragment, Live live, @Nullable LiveEndInfo endInfo) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (endInfo == null) {
            endInfo = new LiveEndInfo();
            endInfo.endTime = System.currentTimeMillis() / 1000;
            endInfo.timeLong = (int) ((System.currentTimeMillis() - fragment.liveStartTime) / 1000);
            endInfo.audienceAccumNum = live == null ? 0 : (int) live.audienceNum;
        }
        if (fragment.liveEndDialog != null && fragment.liveEndDialog.isShowing()) {
            return;
        }
        fragment.liveEndDialog = new LiveEndDialog(activity);
        fragment.liveEndDialog.setLive(live).setEndInfo(endInfo)
                .setShareRequests(fragment.shareRequests)
                .setOnCloseListener(activity::finish);
        fragment.liveEndDialog.show();
    }

    static void setLiveEnded(CreateLive3TFragment fragment, boolean ended) {
        fragment.liveEnded = ended;
    }

    /**
     * Stops the stream. closeCamera also stops the camera preview.
     */
    static void stopPublishing(CreateLive3TFragment fragment, boolean closeCamera) {
        fragment.liveStarted = false;
        fragment.streamManager.stopPublishing(!closeCamera);
    }

    /**
     * Leaves the live: the stream and the engine's events are let go and the streaming views
     * hidden. The activity closes from the end page.
     */
    static void exitLive(CreateLive3TFragment fragment) {
        fragment.liveStarted = false;
        fragment.streamManager.release();
        if (fragment.view_layout_liveStreamingInfoView != null) {
            fragment.view_layout_liveStreamingInfoView.setVisibility(View.GONE);
        }
        if (fragment.view_layout_liveStreamingControlView != null) {
            fragment.view_layout_liveStreamingControlView.setVisibility(View.GONE);
        }
    }

    /**
     * A live still running when the screen goes away is ended on the server.
     */
    @Override
    public void onDestroy() {
        if (currentLive != null && !liveEnded) {
            LiveEndHelper.end(currentLive.liveId, "destroy", null);
            liveEnded = true;
        }
        streamManager.release();
        super.onDestroy();
    }

    public void setStateCallback(CreateLiveFmFragment.StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * With the camera and microphone granted the preview opens; otherwise the missing ones are
     * asked for and the answer comes to onRequestPermissionsResult.
     */
    public void checkPermission() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : CAMERA_PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            openLiveCamera();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CAMERA_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSIONS) {
            return;
        }
        List<Pair<String, Boolean>> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            results.add(new Pair<>(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        onRequestPermissionsResult(results);
    }

    /** The preview opens only when every asked permission was granted. */
    public void onRequestPermissionsResult(List<Pair<String, Boolean>> results) {
        for (Pair<String, Boolean> result : results) {
            if (!result.second) {
                Logger.log(TAG, "permission denied: " + result.first);
                return;
            }
        }
        openLiveCamera();
    }

    /** Starts the camera preview while no live is running; a running live keeps its camera. */
    public void openLiveCamera() {
        if (previewView != null && !liveStarted) {
            streamManager.startPreview(previewView);
        }
    }

    /** Stops the camera preview, as when the radio page is shown; a running live is left alone. */
    public void closeLiveCamera() {
        if (!liveStarted) {
            streamManager.stopPublishing(false);
        }
    }
}
