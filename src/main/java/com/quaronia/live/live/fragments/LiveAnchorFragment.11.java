package com.quaronia.live.live.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.FullFireTaskDialog;
import com.quaronia.live.live.dialog.LinkMicDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LinkMicInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkFollowsDialog;
import com.quaronia.live.live.dialog.LivePkInviteAnchorDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.LivePkRankDialog;
import com.quaronia.live.live.dialog.LivePkRuleDialog;
import com.quaronia.live.live.dialog.LiveStarInfoDialog;
import com.quaronia.live.live.dialog.PkMainDialog;
import com.quaronia.live.live.dialog.PkMultiDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.event.ChangeCoverEvent;
import com.quaronia.live.live.event.CloseLiveCreateEvent;
import com.quaronia.live.live.event.LiveFeedbackEvent;
import com.quaronia.live.live.event.RemindSellEvent;
import com.quaronia.live.live.event.ReplyCommentEvent;
import com.quaronia.live.live.event.ShowFullFireDialogEvent;
import com.quaronia.live.live.event.ShowPkRankDialogEvent;
import com.quaronia.live.live.event.ShowPkTreasureDialogEvent;
import com.quaronia.live.live.event.ShowStarLevelDialogEvent;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.live.pktreasure.ui.LivePkTreasureDialog;
import com.quaronia.live.live.view.LinkMicTimeCountView;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.CommonDialog;
import unnamed.Consumer2;
import unnamed.TaskHandle;
import unnamed.FaceGiftListener;
import unnamed.Analytics;
import unnamed.ApiCallback2;
import unnamed.LiveCloseLogger;
import unnamed.LiveLogger;
import unnamed.Logger3;
import unnamed.MuteClickListener;
import unnamed.PermissionHelper;
import unnamed.PkInviteCallback;
import unnamed.PkListener;
import unnamed.PkMultiListener;
import unnamed.PkMultiMessage;
import unnamed.PkSocketMessage;
import unnamed.PkTracker;
import unnamed.RemoteConfigManager;
import unnamed.RxTransformers;
import unnamed.ShareChannel;
import unnamed.ShopApi;

public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public static final String TAG = LiveAnchorFragment.class.getSimpleName();

    public Live live;
    public boolean endedWithoutLive = false;// set once the close of the live has been reported
    public ZegoAnchorManager zegoManager;
    public final FaceGiftListener faceGiftListener;
    public ShopListAnchorDialog shopListDialog;

    // Link mic related variables
    @LiveLinkType
    public int linkType;
    @LiveLinkRole
    public int linkRole;
    public String anchorChannelId;
    public String channelPkId;
    public final Rect visibleRect = new Rect();
    public ALinkInvitingAudienceDialog invitingAudienceDialog;

    public PkMainDialog pkMainDialog;
    public LivePkRuleDialog pkRuleDialog;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public LivePkInviteAnchorDialog pkInviteAnchorDialog;
    public CommonDialog.Builder confirmDialog;
    public CommonDialog.Builder pkInviteAnchorCallback;
    public LivePkFollowsDialog pkFollowsDialog;
    public LivePkRandomInviteDialog pkRandomInviteDialog;

    // pk related data
    public PkSocketMessage pkInfo;
    public PkFollowsData.PkFollowsItem pkFollowsItem;

    public PkInviteResult pkInviteResult;
    /**
     * Routes every error passed to this consumer into handleCreateError.
     */
    public final Consumer2<Throwable> errorConsumer = (errorInfo -> handleCreateError(errorInfo));

    /**
     * Both the camera and microphone permissions are needed to broadcast.
     */
    public final String[] requiredPermissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public Map<ShareChannel, ShareRequest> shareRequestMap;

    @Nullable
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public TaskHandle anchorListener;
    public int aLinkStatus;
    public boolean inBackground;
    public boolean aLinkFlag;
    public LinkMicInviteAnchorDialog linkMicInviteDialog;
    public LinkMicInviteReceiveDialog linkMicInviteReceiveDialog;
    public LinkMicDialog linkMicDialog;
    public ALinkAnchorListItem aLinkAnchorItem;

    public boolean isPkMode = false;
    public PkMultiDialog pkMultiDialog;
    public PkMultiMessage currentInvite;
    public long lastLinkMicTimeMillis;

    public final LinkMicTimeCountView.OnStopTimeCountListener timeCountListener;
    public final PkMultiListener linkMicCallback;
    public final PkListener pkCountdownListener;
    public final MuteClickListener muteClickListener;
    public final PkMainDialog.PkActionListener pkMainListener;
    public final PkTracker.Callback multiPkCallback;
    public final PkInviteCallback pkInviteListener2;

    /**
     * Handles a multi-PK agree message. The range-check reset is wrapped so that a failure there
     * is only logged and the agree is still processed. Agrees that arrive while aLinkStatus is 2,
     * carry no agreePk, or belong to a different PK id are logged and dropped.
     */
    public final void handleAgreeMessage(PkMultiMessage message, String source) {
        try {
            Logger3.info("\u6536\u5230\u540c\u610f\u8fde\u9ea6\uff0c\u53d6\u6d88\u8f6e\u8be2");
            PkTracker.getInstance().resetRangeCheck();
        } catch (Exception e) {
            Analytics.logLiveEvent(this.live, "live_agree_pk_multi_ignore", "resetRangeCheck exception:" + e);
        }
        if (this.aLinkStatus == 2) {
            Analytics.logLiveEvent(this.live, "live_agree_pk_multi_ignore", "aLinkStatus.isLinking");
        } else {
            AgreePk agreePk = message.agreePk;
            if (agreePk == null) {
                Analytics.logLiveEvent(this.live, "live_agree_pk_multi_ignore", "agreePk is null");
                return;
            }
            Analytics.logLiveEvent(this.live, "live_agree_pk_multi_ignore", "source:" + source + " agreePk:" + agreePk);
            // TextUtils.equals also treats two null ids as a match, so an agree with no linkPkId
            // passes when channelPkId is null too.
            if (!TextUtils.equals(this.channelPkId, agreePk.linkPkId)) {
                Analytics.logLiveEvent(this.live, "live_agree_pk_multi_ignore", "channelPkId not match: c_" + this.channelPkId + " m:" + agreePk.linkPkId);
                return;
            }
            // Pending confirm and invite dialogs are closed before any state changes, so the
            // anchor is not left answering an invite that has already been accepted.
            CommonDialog.Builder m = this.confirmDialog;
            if (m != null) {
                m.dismiss();
            }
            dismissPkInviteAnchorDialog();
            BaseDialogFragment dialog = this.pkMultiDialog;
            if (dialog != null && dialog.isShowing()) {
                this.pkMultiDialog.reloadParticipants();
            }
            // The message is stored before tracking starts, and the PK info view is refreshed only
            // after startTracking, so it reads the tracker's state for this channelPkId.
            this.currentInvite = message;
            this.linkType = 3;
            PkTracker.getInstance().setStatus("inviting");
            PkTracker.getInstance().startTracking(this.channelPkId, this.multiPkCallback);
            ((FragmentCreateLiveBinding)requireBinding()).liveAnchorView.onPkMultiAgreed();
            ((FragmentCreateLiveBinding)requireBinding()).liveAnchorView.refreshPkButtons();
            updatePkMultiAnchors(agreePk.liveTypeInfo);
            ((FragmentCreateLiveBinding)requireBinding()).pkInfoView.setPkMultiInfo(PkTracker.getInstance().getPkMultiInfo());
        }
    }

    /**
     * Does nothing until a live exists, because the dialog is keyed by live.liveId. The mode is
     * handed to the dialog as its result code and comes back on dismiss to choose which PK panel
     * to switch to.
     */
    public final void showPkFollowsDialog(int mode, @LiveLinkType int linkType) {
        if (this.live == null) {
            return;
        }
        this.pkFollowsDialog = LivePkFollowsDialog.newInstance(String.valueOf(this.live.liveId), this.channelPkId, linkType);
        // Clears the field when the dialog is destroyed, so a null pkFollowsDialog means no dialog
        // is alive.
        this.pkFollowsDialog.setOnDestroyListener(() -> clearPkFollowsDialog());
        this.pkFollowsDialog.setInviteCallback(this.pkInviteListener2);
        this.pkFollowsDialog.setResultCode(mode);
        this.pkFollowsDialog.setDismissListener((mode1) -> switchPkPanel(mode1));
        this.pkFollowsDialog.show(this.getChildFragmentManager(), LivePkFollowsDialog.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowStarLevelDialogEvent event) {
        // The request is bound to the view's lifecycle owner, not the fragment. Only the success
        // path opens the star info dialog.
        LiveRepository.getInstance().getLiveStarGift(String.valueOf(event.userId)).bindTo(RxTransformers.bindLifecycle(getViewLifecycleOwner())).execute(new ApiCallback2<LiveStarGift>() {
            @Override
            public void onSuccess(@NonNull LiveStarGift starGift) {
                LiveStarInfoDialog dialog = new LiveStarInfoDialog();
                dialog.setLiveStarGift(starGift);
                dialog.show(LiveAnchorFragment.this.getChildFragmentManager(), "LiveStarInfoDialog");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowFullFireDialogEvent event) {
        FullFireTaskDialog fullFireTaskDialog = FullFireTaskDialog.newInstanceWithAnchor(String.valueOf(event.liveId), true);
        fullFireTaskDialog.show(this.getChildFragmentManager(), "FullFireTaskDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCoverEvent event) {
        // A true cover flag asks for storage access to change the cover, and a false one opens the
        // close dialog instead. The rationale is shown only until it is confirmed once for this
        // key; after that the permission is requested directly.
        if (event.cover) {
            if (RemoteConfigManager.getInstance().isRationaleShown("storage", "storage_change_live_cover")) {
                this.requestCoverPermission();
            } else {
                String content = RemoteConfigManager.getInstance().getRationaleText("storage", "storage_change_live_cover");
                // With no attached activity, neither the rationale nor the permission request
                // happens.
                if (this.getActivity() != null) {
                    PermissionHelper.requestWithRationale(this.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new String[]{content}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                        @Override
                        public void onConfirm() {
                            RemoteConfigManager.getInstance().markRationaleShown("storage", "storage_change_live_cover");
                            LiveAnchorFragment.this.requestCoverPermission();
                        }
                    });
                }
            }
        } else {
            showCloseDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyCommentEvent event) {
        if (event == null || event.getReply() == null) {
            return;
        }
        ((FragmentCreateLiveBinding)requireBinding()).liveAnchorView.showReplyComment(event.getReply());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LiveFeedbackEvent event) {
        // Sticky events stay on the bus until removed, so without this the same toast would show
        // again on every later registration.
        EventBus.getDefault().removeStickyEvent(event);
        Toaster.show("yes".equals(event.feedback) ? R.string.liveFeedbackGoodReason : R.string.liveFeedbackBadReason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemindSellEvent event) {
        // The remind request needs the live id, so it is skipped before a live exists.
        if (this.live == null) {
            return;
        }
        addDisposable(ShopApi.remindSell(String.valueOf(this.live.liveId), String.valueOf(event.getShopItem().getId())).compose(RxTransformers.applySchedulers()).subscribe(b -> showPurchaseReminderSuccess(b)));
    }

    /**
     * Finishes the hosting activity even when logging or releasing throws. endedWithoutLive
     * ensures the close is logged and the Zego manager is released at most once, however many
     * close events arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLiveCreateEvent event) {
        try {
            if (!this.endedWithoutLive && this.live != null) {
                this.endedWithoutLive = true;
                LiveCloseLogger.logClose(this.live.liveId, event.reason, null);
                if (this.zegoManager != null) {
                    this.zegoManager.release();
                }
            }
        } catch (Exception e) {
            Logger3.error(TAG, e);
        }
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPkRankDialogEvent event) {
        if (this.live == null || this.pkInfo == null) {
            return;
        }
        // Rank 0 is logged as the anchor's own side and any other rank as the opponent's.
        LiveLogger.logEvent(this.getContext(), "contributor_avatar", String.valueOf(this.live.liveId), event.getRank() == 0 ? "my" : "other");
        // With linkRole 1 the opponent uid comes from the invited follow item; otherwise it comes
        // from the PK socket message.
        long otherUid = this.linkRole == 1 ? this.pkFollowsItem.userInfo.uid : this.pkInfo.otherUser.uid;
        LivePkRankDialog dialog = LivePkRankDialog.newInstance(this.channelPkId, String.valueOf(Me.getCurrentUser().uid), String.valueOf(otherUid), event.getRank(), true);
        dialog.show(this.getChildFragmentManager(), "LivePkRankDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPkTreasureDialogEvent event) {
        if (this.live == null || this.pkInfo == null) {
            return;
        }
        LivePkTreasureDialog dialog = LivePkTreasureDialog.Companion.newInstance(true, "", "");
        dialog.show(this.getChildFragmentManager(), "PkTreasureAnchorDialog");
    }

    /**
     * These helpers reset one dialog or builder field to null, so later null checks treat that
     * dialog as gone. showPkFollowsDialog registers clearPkFollowsDialog as its destroy listener
     * in this way.
     */
    private void clearLinkMicDialog() {
        linkMicDialog = null;
    }

    private void clearLinkMicInviteDialog() {
        linkMicInviteDialog = null;
    }

    /**
     * The tick value is unused; every emission cancels the anchor invite.
     */
    private void onCancelInviteTick(Long ignored) throws Exception {
        cancelInviteAnchor();
    }

    private void clearLinkMicInviteReceiveDialog() {
        linkMicInviteReceiveDialog = null;
    }

    private void clearPkInviteAnchorDialog() {
        pkInviteAnchorDialog = null;
    }

    private void clearConfirmDialog() {
        confirmDialog = null;
    }

    private void clearPkFollowsDialog() {
        pkFollowsDialog = null;
    }

    private void clearPkMainDialog() {
        pkMainDialog = null;
    }

    private void clearPkInviteAnchorCallback() {
        pkInviteAnchorCallback = null;
    }

    private void clearPkMultiDialog() {
        pkMultiDialog = null;
    }

    private void clearPkRandomInviteDialog() {
        pkRandomInviteDialog = null;
    }

    private void clearPkRuleDialog() {
        pkRuleDialog = null;
    }

    /**
     * The tick value is unused; every emission runs the punishment check.
     */
    private void onPkCheckTick(Long ignored) throws Exception {
        checkPunishment();
    }

    /**
     * The tick value is unused; every emission polls the quit request status with false.
     */
    private void onPkPollTick(Long ignored) throws Exception {
        onQuitRequestStatus(false);
    }

    private void updateStreamingAudience(List streamingList) throws Exception {
        ((FragmentCreateLiveBinding)requireBinding()).pkInfoView.updateStreamingList(streamingList);
    }
}
