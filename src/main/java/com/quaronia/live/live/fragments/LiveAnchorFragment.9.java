package com.quaronia.live.live.fragments;
import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LiveMicAgree;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkAnchorFragment;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicInviteReceiveDialog;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;
import com.quaronia.live.live.dialog.LiveBeautyDialog;
import com.quaronia.live.live.dialog.LivePkCancelRandomDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.dialog.TaskAnchorDialog;
import com.quaronia.live.live.event.SwitchFaceBeautyEvent;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.live.view.ALinkAudienceHolderView;
import com.quaronia.live.live.view.LinkMicTimeCountView;
import com.quaronia.live.live.wish.LiveWishCreateDialog;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.ApiCallback2;
import unnamed.CommonDialog;
import unnamed.FaceGiftListener;
import unnamed.LiveALinkData;
import unnamed.LiveEndHelper;
import unnamed.LiveLinkMicData;
import unnamed.LiveLinkPoller;
import unnamed.LiveLogger;
import unnamed.LiveMessageHelper;
import unnamed.Logger;
import unnamed.MuteClickListener;
import unnamed.OnLiveCreateListener;
import unnamed.OnViewClickListener;
import unnamed.PermissionHelper;
import unnamed.PkInviteListener;
import unnamed.PkListener;
import unnamed.PkMultiListener;
import unnamed.PkSocketMessage;
import unnamed.PkTracker;
import unnamed.PreferenceStore;
import unnamed.RemoteConfigManager;
import unnamed.RxUtils;
import unnamed.ShareChannel;
import unnamed.am0;
import unnamed.ga1;
import unnamed.i55;
import unnamed.iu4;

/**
 * Anchor-side live screen. It covers the create view, publishing through zegoManager, audience
 * link, link mic and PK dialogs, and the live message listeners. Flags such as isLiveEnded and
 * endedWithoutLive decide which lifecycle callbacks still report to the server.
 */
public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public static final String TAG = LiveAnchorFragment.class.getSimpleName();

    public Live live;
    public LiveCreateInfo liveCreateInfo;
    public boolean isPageShown = false;
    public ZegoAnchorManager zegoManager;
    public LiveAnchorControlDialog controlDialog;
    public boolean inBackground;

    public ShopListAnchorDialog shopListDialog;
    public boolean isInviting = false;
    public volatile boolean isCreating = false;
    public boolean isLiveEnded = false;
    public boolean endedWithoutLive = false;
    public boolean isPkMode = false;
    public ALinkAnchorListItem aLinkAnchorItem;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public am0 backgroundDisposable;
    public am0 inviteTimerDisposable;
    public boolean aLinkFlag;
    public int aLinkStatus;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    public LivePkCancelRandomDialog pkCancelRandomDialog;
    public ALinkAnchorFragment aLinkAnchorFragment;
    public RedEnvelopeSendDialog redEnvelopeDialog;
    public long lastAudienceFetchTime = 0L;
    public int beautyLevel = 0;
    public int beautyTab = 1;
    public int beautySelection = -1;
    public LiveBeautyDialog beautyDialog;
    public CommonDialog.Builder confirmDialogBuilder;
    public boolean isCheckingPunish = false;
    public Map<ShareChannel, ShareRequest> shareRequests;
    public String linkMicInviteUserId;
    public BroadcastReceiver broadcastReceiver;
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public PkInviteResult pkInviteResult;
    public LiveLinkInviteInfo linkInviteInfo;

    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public PkSocketMessage pkInfo;
    public String avatarUrl;

    public final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final FaceGiftListener faceGiftListener;
    @Nullable
    public ActivityResultLauncher<Intent> activityResultLauncher;
    @LiveLinkType
    public int linkType;
    public final LinkMicInviteReceiveDialog.InviteReceiveListener linkMicInviteReceiveListener;
    public final LinkMicTimeCountView.OnTimeCountListener linkMicTimeCountListener;
    @LiveLinkRole
    public int linkRole;
    public final PkMultiListener pkMultiListener;
    public final PkInviteListener pkInviteListener;
    public final MuteClickListener muteClickListener;
    public final LivePkInviteReceiveDialog.OnPkInviteReceiveListener pkInviteReceiveListener;
    public final PkLinkManager.PkLinkListener pkLinkListener;
    public final PkListener pkListener;

    /**
     * Dispatches audience-link socket messages. Every non-null message is tracked first, so
     * unknown types are still recorded before being ignored. Reads live.liveId, so it expects live
     * to be set once link messages arrive.
     */
    public final void onAudienceLinkMessage(LiveALinkData liveALinkData) {
        if (liveALinkData != null) {
            Analytics.trackLivePK("type:" + liveALinkData.getType(), liveALinkData.toString(), live.liveId);
            switch (liveALinkData.getType()) {
                case "server_live_link_stop":
                    dispatchPkStop("server_live_link_stop", liveALinkData.audienceItem);
                    break;
                case "audiences_push_stream_fail":
                    onAudienceLinkRejected(liveALinkData.audienceItem);
                    break;
                case "audiences_push_stream_stop":
                    dispatchPkStop("audiences_push_stream_stop", liveALinkData.audienceItem);
                    break;
                // Cancel and invite both update the invite count; the boolean tells them apart
                // (true for cancel).
                case "audiences_live_link_cancel":
                    updateInviteNum(liveALinkData.inviteUpdate, true);
                    break;
                case "audiences_push_stream_start":
                    onPkInviteTimeout();
                    break;
                case "audiences_live_link_invite":
                    updateInviteNum(liveALinkData.inviteUpdate, false);
                    break;
                case "audiences_live_link_refuse":
                    onLinkRefused(liveALinkData.refuseItem);
                    break;
                case "audiences_push_stream_success":
                    addAudienceStream(liveALinkData.audienceItem);
                    break;
                default:
                    break;
            }
        }
    }

    public final void endLive() {
        // Set first so onPauseToBackground stops sending "suspend" and onResume stops reopening
        // the camera while the end request is in flight.
        isLiveEnded = true;
        NiceApplication.isPrivacyAgreed = false;
        // Listeners are cleared before the streams stop, so no further live messages reach this
        // fragment during teardown.
        LiveMessageHelper.getInstance().clearMessageListener();
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.releaseReceiver();
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.stopLinkStreams();
        zegoManager.stopPublish("end_confirm_dialog_confirmed");

        if (live != null) {
            // Both outcomes finish the live and mark the fragment backgrounded. Only the reason
            // tag passed to finishLive differs.
            LiveEndHelper.end(live.liveId, "normal", new LiveEndHelper.EndCallback() {
                @Override
                public void onFailed(Throwable e) {
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    LiveAnchorFragment.finishLive(fragment, LiveAnchorFragment.getLive(fragment), null, "confirmed_end_fail");
                    LiveAnchorFragment.setBackgrounded(LiveAnchorFragment.this, true);
                }

                @Override
                public void onSuccess(LiveEndInfo info) {
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    LiveAnchorFragment.finishLive(fragment, LiveAnchorFragment.getLive(fragment), info, "confirmed_end_success");
                    LiveAnchorFragment.setBackgrounded(LiveAnchorFragment.this, true);
                }
            });
        } else {
            endedWithoutLive = true;
            LiveEndHelper.end(0L, "normal", null);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Invites the selected audience member to link. It does nothing without a selected item, and
     * when the holder is over its limit it only shows a toast, leaving aLinkStatus unchanged.
     */
    public final void inviteAudience(int time) {
        if (aLinkAnchorItem == null) {
            return;
        }
        if (((FragmentCreateLiveBinding) requireBinding()).aLinkAudienceHolder.isOverLimit()) {
            Analytics.trackLivePK("show_inviting_ignore", "over_limit", live.liveId);
            Toaster.show(2131820763);
            return;
        }
        enterRequestStatus();
        final User audience = new User();
        audience.uid = aLinkAnchorItem.userId;
        audience.name = aLinkAnchorItem.userName;
        audience.avatar = aLinkAnchorItem.userAvatar;

        // One dialog instance is reused across invites; only its audience user is swapped.
        if (invitingAudienceDialog == null) {
            invitingAudienceDialog = ALinkInvitingAudienceDialog.newInstance(audience);
        } else {
            invitingAudienceDialog.setAudienceUser(audience);
        }
        invitingAudienceDialog.setListener(aLinkInvitingAudienceListener);
        invitingAudienceDialog.show(getChildFragmentManager(), "AnchorInvitingAudienceDialog");
        // A negative time means no auto-cancel. For example, time 15 schedules onViewUserResult 15
        // seconds later, disposed with the fragment.
        if (time < 0) {
            return;
        }

        Analytics.trackLivePK("schedule_auto_cancel_invite", "waitTime:" + time, live.liveId);

        // Cancels the invitation automatically once the wait time has passed
        inviteTimerDisposable = i55.timer(time, TimeUnit.SECONDS)
            .compose(RxUtils.ioToMain())
            .as(RxUtils.autoDispose(this))
            .b(aLong -> onViewUserResult(audience, aLong));
    }

    /**
     * Messages with an empty type are dropped before tracking. Unlike the audience-link handler,
     * live may be null here and 0 is tracked instead.
     */
    public final void onLinkMicMessage(@NonNull LiveLinkMicData linkMicData) {
        if (TextUtils.isEmpty(linkMicData.getType())) {
            return;
        }
        Analytics.trackLinkMic(live != null ? live.liveId : 0L, linkMicData.getType(), linkMicData.toString());
        Logger.d(TAG, "liveLinkMicMsg : " + linkMicData);
        switch (linkMicData.getType()) {
            case "live_link_mic_stop":
                onLinkMicStop(linkMicData.stopInfo);
                break;
            case "live_link_mic_cancel":
                onLinkMicCancel(linkMicData.cancelInfo);
                break;
            case "live_link_mic_start":
                onLinkMicStart(linkMicData.startInfo);
                break;
            case "live_link_mic_invite":
                onLinkMicInvite(linkMicData.inviteInfo);
                break;
            case "live_link_mic_refuse":
                onLinkMicRefuse(linkMicData.refuseInfo);
                break;
            default:
                break;
        }
    }

    public final ALinkInvitingAudienceDialog.AudienceInvitingCallback aLinkInvitingAudienceListener;

    public final List<String> handledAudienceIds;

    public final ALinkAudienceHolderView.ItemClickListener aLinkAudienceHolderListener;

    public final void onPageShow() {
        isPageShown = true;
        if (getContext() != null) {
            LiveLogger.logLiveCreateClick(getContext(), "page_show");
        }
        handleCreateLive();
    }

    /**
     * Opens the beauty panel only when an engine session exists and is not still starting. The
     * create view is hidden while the panel is shown.
     */
    public final void showBeautyDialog() {
        if (this.zegoManager.getSessionHolder() == null || this.zegoManager.isStarting()) {
            return;
        }
        beautyDialog = LiveBeautyDialog.newInstance(beautyLevel, beautyTab, beautySelection);
        beautyDialog.setOnDestroyListener(this::clearBeautyDialog);
        beautyDialog.setOnDismissListener(this::onPkDialogDismiss);
        beautyDialog.setOnOffsetsChangedListener(this::setLayoutOffsets);
        beautyDialog.bindEngineManager(zegoManager);
        beautyDialog.show(getChildFragmentManager(), "beautyDialog");
        ((FragmentCreateLiveBinding) this.requireBinding()).createLiveView.setVisibility(View.GONE);

    }

    public final void showTaskDialog() {
        TaskAnchorDialog.newInstance().show(getChildFragmentManager(), "TaskAnchorDialog");
    }

    /**
     * Only RESULT_OK is handled; any other result returns before super. Exceptions from image
     * handling are swallowed so super still runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            onImagePicked(requestCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The PkLinkManager singleton observes this fragment's lifecycle from creation on.
        getLifecycle().addObserver(PkLinkManager.getInstance());
    }

    @Override
    public void onDestroy() {
        // The flag is reset on destroy as well as in endLive, so it is cleared on both exit paths.
        NiceApplication.isPrivacyAgreed = false;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // isPkMode is true only between onViewCreated and here.
        isPkMode = false;
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.destroyLiveView();
        ((FragmentCreateLiveBinding) requireBinding()).commentInputView.destroyInput();
        ((FragmentCreateLiveBinding) requireBinding()).createLiveView.destroyCreateView();
        ((FragmentCreateLiveBinding) requireBinding()).lifecycleAwareView.onHostDestroy();
        ((FragmentCreateLiveBinding) requireBinding()).rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        Logger.d(TAG, "onDestroy");
        // The listener is removed and nulled so a later onResume cannot add a stale one back.
        LiveMessageHelper.getInstance().removeMessageListener(liveListener);
        liveListener = null;

        PkTracker.getInstance().reset();
        LiveLinkPoller.getInstance().release();
        unregisterBroadcastReceiver();
        // Skipped when endLive already handled the no-live path (endedWithoutLive) or no live
        // exists, so the "destroy" end call never carries a missing live.
        if (!endedWithoutLive && this.live != null) {
            LiveEndHelper.end(this.live.liveId, "destroy", new LiveEndHelper.EndCallback() {
                @Override
                public void onFailed(Throwable e) {
                    LiveAnchorFragment.setBackgrounded(LiveAnchorFragment.this, true);
                }

                @Override
                public void onSuccess(LiveEndInfo info) {
                    LiveAnchorFragment.setBackgrounded(LiveAnchorFragment.this, true);
                }
            });
        }

        clearZegoState();
        // Dialog teardown sits in a try so a failed dismiss cannot skip the engine teardown below.
        // dismissAllowingStateLoss is used because state may already be saved at this point.
        try {
            if (this.controlDialog != null && this.controlDialog.isShowing()) {
                this.controlDialog.dismissAllowingStateLoss();
                this.controlDialog = null;
            }
            if (this.beautyDialog != null && this.beautyDialog.isShowing()) {
                this.beautyDialog.dismissAllowingStateLoss();
                this.beautyDialog = null;
            }
            if (this.shopListDialog != null && this.shopListDialog.isShowing()) {
                this.shopListDialog.dismissAllowingStateLoss();
                this.shopListDialog = null;
            }

            hideAlinkDialogs("destroy");
            hideLinkMicDialogs("destroy");
            hidePkDialogs("destroy");

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        if (!zegoManager.isPublishing) {
            zegoManager.stopPublish("onDestroyView");
        }
        zegoManager.clearCallback();
        // zegoManager is null from here on. Callers reached after the view is gone, such as
        // onPauseToBackground, must check for null.
        zegoManager = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchFaceBeautyEvent event) {
        // Same gate as the camera resume: both remote switches must be on and the camera
        // permission granted.
        if (RemoteConfigManager.getInstance().isEnabled("camera", "camera_star_live")
            && RemoteConfigManager.getInstance().isEnabled("micro_phone", "micro_phone_star_live")
            && getActivity() != null && XXPermissions.isGranted(getActivity(), Manifest.permission.CAMERA)) {
            showBeautyDialog();
        }

    }

    @Override
    public void onPause() {
        // The guard keeps unregistering a subscriber that is not registered from happening when
        // onPause runs without a matching registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
        ((FragmentCreateLiveBinding) requireBinding()).lifecycleAwareView.onHostPause();
    }

    @Override
    public void onPauseToBackground() {
        inBackground = true;
        if (this.live != null && zegoManager != null && this.zegoManager.isRunning()) {
            if (!isLiveEnded) {
                // isInviting doubles here as the mark that "suspend" was reported.
                // onResumeFromBackground sends "resume" only while it is set, then clears it, so
                // suspend and resume reports stay paired.
                isInviting = true;
                LiveRepository.getInstance().reportLiveAction(live.liveId, "suspend", "switch_background");
            }
            zegoManager.pauseCamera();
            if (backgroundDisposable != null) {
                backgroundDisposable.dispose();
            }
            // Restarts a three-minute timer on every move to the background, disposing the
            // previous one so only the latest backgrounding counts. onResume disposes it, so
            // returning within three minutes keeps listenBackgroundEnd from running.
            backgroundDisposable = i55
                .timer(3L, TimeUnit.MINUTES)
                .compose(RxUtils.ioToMain())
                .as(RxUtils.autoDispose(this))
                .b(this::listenBackgroundEnd);
        }
    }

    @Override
    public void onResumeFromBackground() {
        inBackground = false;
        // Reports "resume" only when a suspend was reported, the live exists, creation has started
        // and the live has not ended.
        if (this.live != null && isCreating && !this.isLiveEnded && this.isInviting) {
            isInviting = false;
            LiveRepository.getInstance().reportLiveAction(live.liveId, "resume", "switch_foreground");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause. The isRegistered check is needed because EventBus
        // throws when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.backgroundDisposable != null) {
            this.backgroundDisposable.dispose();
        }
        // Pings every 5 seconds, starting at once (delay 0). It is disposed on ON_STOP, so each
        // resume starts a fresh ping sequence.
        ga1.D(0L, 5L, TimeUnit.SECONDS)
            .g0(iu4.c())
            .J(this::pingLiveService)
            .c(RxUtils.ioToMainTransformer())
            .a(RxUtils.autoDisposeOn(this, Lifecycle.Event.ON_STOP))
            .a();
        // Resumes the preview only on the create screen, that is, while the engine is not running
        // and createLiveView is still shown.
        if (!this.zegoManager.isRunning() && ((FragmentCreateLiveBinding) this.requireBinding()).createLiveView.getVisibility() == View.VISIBLE) {
            ((FragmentCreateLiveBinding) this.requireBinding()).createLiveView.resumePreview();
        }
        // The camera resumes only when both remote switches are on, camera and audio permissions
        // are held, the live has not ended and the fragment is visible.
        if (RemoteConfigManager.getInstance().isEnabled("camera", "camera_star_live")
            && RemoteConfigManager.getInstance().isEnabled("micro_phone", "micro_phone_star_live")
            && PermissionHelper.hasPermissions(getContext(), permissions) && !this.isLiveEnded && !isHidden()) {
            Logger.d(TAG, "onResume : openLiveCamera");
            if (zegoManager != null) {
                zegoManager.onCameraResume();
            }
        }
        if (this.live != null) {
            // Re-adds the listener only if the helper has none, so a resume never registers it
            // twice. The current live id is 0 until a live exists.
            if (LiveMessageHelper.getInstance().isListenersEmpty()) {
                Logger.i(TAG, "onResume -- LiveMessageHandleHelper is empty and add listener");
                LiveMessageHelper.getInstance().addMessageListener(liveListener);
            }
            LiveMessageHelper.getInstance().setCurrentLid(live.liveId);
        } else {
            LiveMessageHelper.getInstance().setCurrentLid(0L);
        }
        LiveMessageHelper.getInstance().setViewerRole(1);
        ((FragmentCreateLiveBinding) requireBinding()).lifecycleAwareView.onHostResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity nothing below is set up, including zegoManager.
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isPkMode = true;
        // Registered here, before the fragment is started, as the Activity Result API requires.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::handleActivityResult);
        zegoManager = new ZegoAnchorManager.Builder(this, getActivity())
            .setPreView(((FragmentCreateLiveBinding) requireBinding()).linkPreviewLayout.getPreView())
            .setPlayViews(((FragmentCreateLiveBinding) requireBinding()).linkPreviewLayout.getPlayViews())
            .setCallback(zegoEventCallback)
            .build();
        zegoManager.init();
        // Direct CDN publishing is off unless the stored preference enables it.
        boolean enableDirectPublishCdn = PreferenceStore.getBoolean("KEY_ENABLE_DIRECT_PUBLISH_CDN", false);
        zegoManager.setDirectPublishCdn(enableDirectPublishCdn);
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setFragmentManger(getChildFragmentManager());
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.addTimeCountListener(linkMicTimeCountListener);
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.addPkInviteListener(pkInviteListener);
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setPkMultiListener(pkMultiListener);
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setStreamViewListener(streamViewListener);
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setOnFaceGiftListener(faceGiftListener);
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setMuteClickListener(muteClickListener);
        ((FragmentCreateLiveBinding) requireBinding()).commentInputView.setOnBtnClickListener(btnClickListener);
        ((FragmentCreateLiveBinding) requireBinding()).commentInputView.setInputListeners(commentInputListener, inputPanelListener);
        ((FragmentCreateLiveBinding) requireBinding()).createLiveView.setOnLiveCreateListener(new OnLiveCreateListener() {
            @Override
            public void onCameraReady() {
                // The preview starts only under the same remote-switch and camera-permission gate
                // used elsewhere.
                if (RemoteConfigManager.getInstance().isEnabled("camera", "camera_star_live")
                    && RemoteConfigManager.getInstance().isEnabled("micro_phone", "micro_phone_star_live")
                    && LiveAnchorFragment.this.getActivity() != null
                    && XXPermissions.isGranted(LiveAnchorFragment.this.getActivity(), Manifest.permission.CAMERA)) {
                    LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).startPreview();
                }
            }

            @Override
            public void onCreateLive(CreateLiveRequest request, Map<ShareChannel, ShareRequest> map) {
                LiveAnchorFragment.setCreateLiveRequest(LiveAnchorFragment.this, request);
                LiveAnchorFragment.setShareRequests(LiveAnchorFragment.this, map);
                ((FragmentCreateLiveBinding) LiveAnchorFragment.getCreateBinding(LiveAnchorFragment.this)).createLiveView.setEnabled(false);
                LiveAnchorFragment.setCreateStarted(LiveAnchorFragment.this, true);
            }

            @Override
            public void onCreateWish() {
                new LiveWishCreateDialog()
                    .show(LiveAnchorFragment.this.getChildFragmentManager(), "LiveWishCreateDialog");
            }
        });
        ((FragmentCreateLiveBinding) requireBinding()).aLinkAudienceHolder.setItemClickListener(aLinkAudienceHolderListener);
        initViews();
        initObservers();
        loadLiveInfo(false);
    }

    /**
     * Uses the parent fragment manager. The dialog cannot be cancelled or dismissed by touching
     * outside, so the confirm button is the only exit.
     */
    public void showCloseDialog() {
        if (getContext() == null) {
            return;
        }
        new CommonDialog.Builder(getParentFragmentManager())
            .setTitle(getContext().getString(2131820922))
            .setSingleButton(true)
            .setOnConfirmClickListener(this::handleViewClick)
            .setDialogCallback(new CommonDialog.DialogCallback())
            .setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    /**
     * aLinkStatus follows the three enter methods: 0 idle, 1 request, 2 linking.
     */
    public final void enterIdleStatus() {
        Analytics.trackLivePK("status_change", "enter_idle_status", live.liveId);
        adjustLinkViewLayout(false);
        this.aLinkStatus = 0;
        this.updateAlinkCommentParams(false);

        // Clearing the handled ids lets the same audience members be processed again in the next
        // link session.
        handledAudienceIds.clear();
    }

    /**
     * The layout is adjusted right away, without waiting for the agree request. On success the
     * invite info and role 1 are stored before connecting, because connectLinkMic and tracking
     * read them.
     */
    public final void agreeLinkMicInvite(@NonNull final LiveLinkInviteInfo linkMicInviteInfo) {
        LiveRepository.getInstance()
            .getLiveMicAgree(linkMicInviteInfo.inviterUid, linkMicInviteInfo.inviterLid,
                linkMicInviteInfo.inviteeLid, linkMicInviteInfo.linkMicId, linkMicInviteInfo.micType)
            .b(RxUtils.autoDispose(this))
            .e(new ApiCallback2<LiveMicAgree>() {
                @Override
                public void onSuccess(@NonNull LiveMicAgree liveMicAgree) {
                    LiveAnchorFragment.setLinkInviteInfo(LiveAnchorFragment.this, linkMicInviteInfo);
                    LiveAnchorFragment.setLinkRole(LiveAnchorFragment.this, 1);
                    ((FragmentCreateLiveBinding) LiveAnchorFragment.getLinkBinding(LiveAnchorFragment.this)).anchorLiveView.prepareLinkMic();
                    Analytics.trackLiveEvent(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "link_mic_on_agree_invite",
                        "channelLinkId = " + LiveAnchorFragment.getLinkInviteInfo(LiveAnchorFragment.this).linkMicId);
                    // Connects to the inviter's live id, not this anchor's own live.
                    LiveAnchorFragment.connectLinkMic(LiveAnchorFragment.this, linkMicInviteInfo.inviterLid, "link_mic_anchor_agree_other_invite");
                }

                @Override
                public void onFailed(@NonNull ApiException e) {
                    super.onFailed(e);
                    Analytics.trackLiveEvent(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "link_mic_on_agree_invite", "failed:" + e);
                    // Failures are handed to handleApiError with a fallback string resource.
                    LiveAnchorFragment.handleApiError(LiveAnchorFragment.this, e, 2131821853);
                }
            });
        adjustLinkViewLayout(false);
    }

    /**
     * During PK stage 1 a separate confirm dialog leads to exitLive instead of onEndConfirmClick.
     */
    public final void showEndConfirmDialog() {
        Analytics.trackDialog("show_end_confirm_dialog", "top_right_close_icon", live);
        if (((FragmentCreateLiveBinding) this.requireBinding()).anchorLiveView.getCurrentPkStage() == 1) {
            String title = getResources().getString(2131821529);
            String msg = getResources().getString(2131820979);
            CommonDialog.Builder builder = CommonDialog.builder(getActivity());

            builder.setTitle(title)
                .setMessage(msg)
                .setDialogCallback(new CommonDialog.DialogCallback())
                .setNegativeText(getResources().getString(2131820859))
                .setOnConfirmClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {
                        LiveAnchorFragment.exitLive(LiveAnchorFragment.this);
                    }
                })
                .setPositiveText(getResources().getString(2131821840));

            builder.show();
            return;
        }
        if (this.getContext() == null) {
            return;
        }
        String liveTipText;
        // Below 1800 on the anchor view's timer, a non-empty apply notice takes priority.
        // Otherwise a positive audience count is formatted in, for example 12 viewers filled into
        // the count message; a count of 0 uses the plain text.
        if (((FragmentCreateLiveBinding) this.requireBinding()).anchorLiveView.getTime() < 1800 && !TextUtils.isEmpty(liveCreateInfo.liveApplyNotice)) {
            liveTipText = liveCreateInfo.liveApplyNotice;
        } else {
            if (live.audienceNum > 0L) {
                liveTipText = String.format(this.getContext().getString(2131820925), live.audienceNum);
            } else {
                liveTipText = this.getContext().getString(2131820924);
            }
        }
        new CommonDialog.Builder(this.getActivity())
                .setMessage(liveTipText)
                .setPositiveText(this.getContext().getString(2131821840))
                .setOnConfirmClickListener(this::onEndConfirmClick)
                .setNegativeText(this.getContext().getString(2131820859))
                .setDialogCallback(new CommonDialog.DialogCallback())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    public final void enterLinkingStatus() {
        Analytics.trackLivePK("status_change", "enter_linking_status", live.liveId);
        adjustLinkViewLayout(false);
        this.aLinkStatus = 2;
        if (((FragmentCreateLiveBinding) this.requireBinding()).aLinkAudienceHolder != null) {
            ((FragmentCreateLiveBinding) this.requireBinding()).aLinkAudienceHolder.setVisibility(View.VISIBLE);
        }
        updateAlinkCommentParams(true);
    }

    /**
     * All link, mic and PK dialogs are hidden before the link stream is shown, so none stays over
     * the mixed view.
     */
    public final void onLinkMicMixSuccess() {
        hideAlinkDialogs("link_mic_mix_success");
        hideLinkMicDialogs("link_mic_mix_success");
        hidePkDialogs("link_mic_mix_success");

        ((FragmentCreateLiveBinding) this.requireBinding()).commentInputView.hideSoftInput();
        ((FragmentCreateLiveBinding) this.requireBinding()).commentInputView.resetInput();

        ((FragmentCreateLiveBinding) this.requireBinding()).linkPreviewLayout.showLinkStream(linkMicInviteUserId, linkType);
        // The remote stream is played under linkMicInviteUserId, the same id the preview layout
        // was just given.
        zegoManager.playRemoteStream(linkMicInviteUserId, null);
        updateLinkViewState(true);
        refreshLinkStreamInfo();
        this.requestLiveData();
    }

    public final void enterRequestStatus() {
        Analytics.trackLivePK("status_change", "enter_request_status", live.liveId);
        updateAlinkRequestStatus(true, false);
        this.aLinkStatus = 1;
    }

    /**
     * Resets type and role to 0 together with the server PK state. The server call's result is not
     * observed.
     */
    public final void clearLinkInviteInfo() {
        linkInviteInfo = null;
        linkType = 0;
        linkRole = 0;
        LiveRepository.getInstance().clearPkState().b(RxUtils.autoDispose(this)).a();
    }


}
