package com.quaronia.live.live.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.PopupWindow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.CancelInvitePkMulti;
import com.quaronia.live.live.data.ExitLinkPk;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LivePermissionData;
import com.quaronia.live.live.data.NotAgreePk;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.PkMultiBeInvited;
import com.quaronia.live.live.data.PunishmentInfo;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkAnchorFragment;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LinkMicInviteReceiveDialog;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.LivePkRuleDialog;
import com.quaronia.live.live.dialog.PkMultiDialog;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.dialog.PkPunishmentDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.user.verifiy.VerifyRealActivity;
import com.quaronia.live.views.dialog.NiceAlertDialog;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.LiveAnchorDelegate;
import unnamed.LiveLogger;
import unnamed.LiveMessageHelper;
import unnamed.Logger3;
import unnamed.OnViewClickListener;
import unnamed.PkMultiDialogListener;
import unnamed.PkMultiMessage;
import unnamed.PkTracker;
import unnamed.RxTransformers;
import unnamed.ShareChannel;
import unnamed.am0;
import unnamed.ga1;

public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {

    // ==================== 常量 ====================

    public static final String TAG = LiveAnchorFragment.class.getSimpleName();

    public long anchorId;

    // ==================== Live 业务数据 ====================

    public Live live;
    public LiveCreateInfo liveCreateInfo;
    public boolean isFirstLoad = false;
    public volatile boolean isCreating = false;
    public boolean isCameraOn = false;
    public boolean endedWithoutLive = false;
    public boolean inBackground;

    // ==================== ALink（观众连麦）状态 ====================

    /** 0: IDLE, 2: LINKING */
    public int aLinkStatus;

    // ==================== PK 状态 ====================

    /** 0: IDLE, 1: LINK_MIC, 2: 随机PK, 3: 多人PK */
    @LiveLinkType
    public int linkType;
    /** 被动PK */
    public PkMultiMessage currentInvite;
    /** 主动PK */
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public PkInviteResult pkInviteResult;
    public String channelPkId;

    // ==================== 直播间交互设置 ====================

    public boolean isPkMode = false;
    @LiveLinkRole
    public int linkRole;
    public String avatarUrl;
    public int beautyLevel = 0;
    public int beautySelection = -1;
    public long lastAudienceFetchTime = 0L;

    // ==================== ShopList ====================

    public ShopListAnchorDialog shopListDialog;
    public Map<ShareChannel, ShareRequest> shareRequests;

    // 监听器实例
    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public final LinkMicInviteAnchorDialog.OnInviteListener linkMicInviteAnchorListener;
    public final PkMultiInviteReceiveDialog.OnInviteActionListener pkMultiInviteListener;
    public final PkLinkManager.PkEventListener pkEventListener;
    public final LivePkRandomInviteDialog.Callback randomPkInviteListener;

    // ==================== Dialog / Popup 引用 ====================

    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;
    public PkMultiDialog pkMultiDialog;
    public LivePkRuleDialog pkRuleDialog;
    public CommonDialog.Builder confirmDialog;
    public CommonDialog.Builder confirmDialogBuilder;
    public LiveAnchorControlDialog controlDialog;

    // ==================== 连线 Dialog ====================

    public boolean aLinkFlag;
    public ALinkAnchorFragment aLinkAnchorFragment;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public CommonDialog.Builder confirmDialog2;
    public LinkMicDialog linkMicDialog;
    public LinkMicInviteReceiveDialog linkMicInviteReceiveDialog;
    public LinkMicInviteAnchorDialog linkMicInviteDialog;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public LivePkRandomInviteDialog pkRandomInviteDialog;

    // 其他UI引用
    public PopupWindow popupWindow;

    // ==================== 其他 ====================

    public final Rect visibleRect = new Rect();
    public am0 backgroundDisposable;
    public am0 anchorListener;
    public RandomPkUser randomPkUser;
    public BroadcastReceiver broadcastReceiver;
    public final LiveAnchorDelegate anchorDelegate;

    // ==================== ZegoSDK 管理器 ====================

    public ZegoAnchorManager zegoManager;

    /**
     * Accepts an incoming multi-PK invite only when nothing else is pending: no audience link or
     * link-mic invite, no outgoing PK request, and no invite dialog of any kind already open. Each
     * rejection is logged with its reason, and the invite is dropped, not queued.
     */
    public final void onBeInvited(PkMultiMessage socketMessage) {
        //判断连麦端不允许被邀请的状态
        if (checkInALink(false)) {
            Logger3.log(TAG, "正在邀请观众连线中，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteALink is true");
            return;
        }

        if (this.checkInInviteLinkMic(false, false)) {
            Logger3.log(TAG, "正在连麦或邀请连麦中，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteLinkMic is true");
            return;
        }

        //判断PK请求邀请不允许被邀请的状态
        if (this.checkInPkRequest(false, false)) {
            Logger3.log(TAG, "正在邀请其他主播，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteLivePk is true");
            return;
        }

        if (null != pkInviteReceiveDialog && pkInviteReceiveDialog.isShowing()) {
            Logger3.log(TAG, "收到邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "inviteReceiveDialog is showing");
            return;
        }
        if (null != pkMultiInviteReceiveDialog && pkMultiInviteReceiveDialog.isShowing()) {
            Logger3.log(TAG, "收到多人邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "pkMultiInviteReceiveDialog is showing");
            return;
        }
        if (null != linkMicInviteReceiveDialog && linkMicInviteReceiveDialog.isShowing()) {
            Logger3.log(TAG, "收到连麦邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "receiveLinkInviteDialog is showing");
            return;
        }

        if (null != pkRandomInviteDialog && pkRandomInviteDialog.isShowing()) {
            Logger3.log(TAG, "随机PK邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "pkRandomInviteDialog is showing");
            return;
        }

        // 当前有连线请求处理中？
        if (aLinkStatus != 0) {
            Analytics.logEvent(live, "be_invited_ignore", "aLinkStatus not idle");
            return;
        }

        //当前是被邀请角色
        PkMultiBeInvited inviteData = socketMessage.beInvited;
        // The socket message can arrive without its payload, and then no dialog is shown and no
        // state is changed.
        if (null == inviteData) {
            Analytics.logEvent(live, "be_invited_ignore", "长连接邀请信息beInvitedData为空");
            return;
        }
        // The multi-PK state is set before the dialog is shown. A cancel_invite_pk that arrives
        // before the dialog is showing can then still be matched through currentInvite.
        linkType = 3;
        currentInvite = socketMessage;

        pkMultiInviteReceiveDialog = PkMultiInviteReceiveDialog.newInstance(live.id, inviteData);
        pkMultiInviteReceiveDialog.setOnDestroyListener(this::clearPkMultiInviteDialog);
        pkMultiInviteReceiveDialog.setListener(pkMultiInviteListener);
        pkMultiInviteReceiveDialog.show(getChildFragmentManager(), LivePkInviteReceiveDialog.TAG);
    }

    public final void showPkMultiDialog() {
        // The id is captured when the dialog opens, so onExitPk reports the PK this dialog was
        // opened for, even if channelPkId changes afterwards.
        final String pkId = channelPkId;
        // With no current multi-PK id there is nothing to show, and the dialog is not created.
        if (TextUtils.isEmpty(pkId)) {
            return;
        }
        pkMultiDialog = PkMultiDialog.newInstance(pkId, live.id);
        pkMultiDialog.setOnDestroyListener(this::onPkMultiDialogDismissed);
        pkMultiDialog.setListener(new PkMultiDialogListener() {
            @Override
            public void onStartAgain(StartPk data) {
                LiveAnchorFragment.dispatchStartAgain(LiveAnchorFragment.this, data, "dialog_on_start_again");
            }

            @Override
            public void onLinkStateReset() {
                LiveAnchorFragment.applyPkMultiState(LiveAnchorFragment.this, 1, 3);
            }

            @Override
            public void onPkMultiStart(StartPk data) {
                LiveAnchorFragment.dispatchPkMultiStart(LiveAnchorFragment.this, data, "dialog_onpkmultistart");
            }

            @Override
            public void onExitPk(PkMultiDialog dialog, @NonNull String type) {
                LiveAnchorFragment.dispatchExitPkDialog(LiveAnchorFragment.this, type, pkId);
            }

            @Override
            public void onInviteFollow(@NonNull Pair<PkFollowsData.PkFollowsItem, PkInviteResult> pair) {
                LiveAnchorFragment.dispatchPkFollowInvite(LiveAnchorFragment.this, pair.first, pair.second, true);
            }
        });
        pkMultiDialog.show(getChildFragmentManager(), "pkMultiDialog");
    }

    /**
     * Entry point for every multi-PK socket message. All types are dropped while the app is in the
     * background, during link-mic (linkType 1), or while an audience link is live (aLinkStatus 2).
     */
    public final void handlePkMultiMessage(@NonNull PkMultiMessage message) {
        if (inBackground) {
            Logger3.log(TAG, "处于后台，不接受邀请");
            Analytics.logInfo(live, "live_pk_multi_msg_ignore", "isBackground");
            return;
        }
        if (linkType == 1) {
            Analytics.logEvent(live, "live_pk_multi_msg_ignore", "in LINK_MIC");
            return;
        }
        if (aLinkStatus == 2) {
            Analytics.logEvent(live, "live_pk_multi_msg_ignore", "aLinkStatus.isLinking");
            return;
        }
        // A message with an empty type, or one that arrives before live is set, is dropped without
        // logging. Unknown types fall through the switch and are ignored too.
        if (!TextUtils.isEmpty(message.getType()) && live != null) {
            Analytics.logSocketMessage(live.id, message.getType(), message.toString());
            switch (message.getType()) {
                case "agree_pk":
                    handleAgreePkMulti(message, "socket_agree_pk_multi");
                    break;
                case "exit_link_pk":
                    handleExitLinkPk(message);
                    break;
                case "multi_pk_next":
                    handlePkMultiNext(message);
                    break;
                case "cancel_invite_pk":
                    handleCancelInvitePkMulti(message);
                    break;
                case "not_agree_pk":
                    handleNotAgreePk(message);
                    break;
                case "be_invited":
                    onBeInvited(message);
                    break;
                case "start_pk":
                    handlePkStart(message.startPk, "socket_start_pk_multi");
                    break;
                case "multi_pk_end":
                    this.handlePkMultiEnd(message);
                    break;
                case "agree_repk":
                    this.startPkMulti(message.agreeRepk, "socket_agree_repk_multi");
                    break;
                case "pk_result":
                    this.handlePkMultiResult(message);
                    break;
                default:
                    break;
            }
        }
    }

    public final void handleCancelInvitePkMulti(@NonNull PkMultiMessage socketMessage) {
        CancelInvitePkMulti data = socketMessage.cancelInvite;
        if (null == data) {
            return;
        }
        if (null != pkMultiInviteReceiveDialog && pkMultiInviteReceiveDialog.isShowing()) {
            PkMultiBeInvited inviteData = pkMultiInviteReceiveDialog.getInviteData();
            // The dialog is closed only when the cancel refers to the invite it shows. A stale
            // cancel for an earlier linkPkId leaves a newer invite open.
            if (null != inviteData && TextUtils.equals(inviteData.linkPkId, data.linkPkId)) {
                pkMultiInviteReceiveDialog.dismissAllowingStateLoss();
                Toaster.show(data.msg);
                resetPkState2();
            }
        } else {
            // The dialog is not showing, but an invite may still be recorded in currentInvite. The
            // PK state is reset only if that invite matches the cancelled id.
            PkMultiMessage invite = currentInvite;
            if (null != invite && null != invite.beInvited && TextUtils.equals(invite.beInvited.linkPkId, data.linkPkId)) {
                resetPkState2();
            }
        }
    }

    /**
     * Needs live and its user to be set.
     */
    public final void showPkPunishmentDialog() {
        PkPunishmentDialog.newInstance(live.user.uid, true).show(getChildFragmentManager(), "pkPunishmentDialog");
    }

    /**
     * 处理权限认证结果
     */
    public final void handlePermissionResult(@NonNull LivePermissionData data) {
        // Stage 2 shows the page and stage 0 asks for real-name verification. Any other stage is
        // only logged.
        int stage = data.getStage();
        Analytics.logPageEvent("permission_success_stage_" + stage, "", live);
        if (stage == 2) {
            onPageShow();
            return;
        }
        if (stage == 0) {
            new NiceAlertDialog.Builder()
                    .setTitle(getString(R.string.base_page_start_live))
                    .setMessage(getString(R.string.need_verification_in_live) + "\n" + getString(R.string.need_verification_short))
                    .setOutCancel2(false)
                    .setOkClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(@NonNull View view) {
                            if (null != getActivity()) {
                                LiveLogger.logStartLiveVerify(getContext(), "display_page");
                                Intent intent = new Intent(getActivity(), VerifyRealActivity.class);
                                // If no verify launcher is available, tapping OK does nothing.
                                if (LiveAnchorFragment.getVerifyLauncher(LiveAnchorFragment.this) != null) {
                                    LiveAnchorFragment.getVerifyLauncher(LiveAnchorFragment.this).launch(intent);
                                }
                            }
                        }
                    })
                    .show(getChildFragmentManager(), "certification");
        }
    }

    public final void showExitPkConfirmDialog(@NonNull String reason, String pkId) {
        // Only early_leave uses the resource text. Every other reason shows the fixed prompt.
        String content = TextUtils.equals(reason, "early_leave") ? getString(R.string.quit_pk_dialog_content) : "确定退出当前PK吗？";
        (confirmDialogBuilder = CommonDialog.builder(getChildFragmentManager()).setContent(content).setCancelable(true).setPositiveText(getString(R.string.cancel)).setPositiveListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                LiveAnchorFragment.dispatchExitPkConfirm(LiveAnchorFragment.this, pkId, reason);
            }
        }).setNegativeText(getResources().getString(R.string.confirm_quit)).setNegativeListener(new CommonDialog.DialogCallback())
                .setCanceledOnTouchOutside(false).setOnDismissListener(this::clearPkResultCallback)).show();
    }

    public final void showRandomPkInviteDialog(@NonNull RandomPkUser randomPkUser) {
        // The random PK state (linkType 2 and randomPkUser) is set only when the dialog can
        // actually be shown. Otherwise nothing changes.
        if (null != live && null != getActivity() && !getActivity().isFinishing()) {
            linkType = 2;
            this.randomPkUser = randomPkUser;
            String liveId = String.valueOf(live.id);
            pkRandomInviteDialog = LivePkRandomInviteDialog.newInstance(liveId, randomPkUser);
            pkRandomInviteDialog.setOnDestroyListener(this::onRandomPkDialogDismissed);
            pkRandomInviteDialog.setCallback(randomPkInviteListener);
            pkRandomInviteDialog.setPkEventListener(pkEventListener);
            pkRandomInviteDialog.show(getChildFragmentManager(), LivePkRandomInviteDialog.class.getSimpleName());
        }
    }

    public final void showPermissionError(ApiException e) {
        if (null != getActivity()) {
            LiveLogger.logLiveCreateClick(getActivity(), "page_show");
        }

        // A null exception still logs the event, with an empty suffix.
        Analytics.logPageEvent("permission_error_" + (e == null ? "" : e.getMsg()), "", live);
        // There is no cancel button and tapping outside does not close the dialog, so OK, which
        // finishes the activity, is the only way out.
        new NiceAlertDialog.Builder()
                .setTitle(getString(R.string.live_create_no_permission_title))
                .setCancelVisible(false)
                .setOutCancel2(false)
                .setOkClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View view) {
                        if (null != getActivity()) {
                            getActivity().finish();
                        }
                    }
                })
                .show(getChildFragmentManager(), "PermissionError");
    }

    public final void handleExitLinkPk(@NonNull PkMultiMessage socketMessage) {
        // Exit messages are ignored until the Zego engine has started.
        if (!zegoManager.isStarted()) {
            return;
        }

        final ExitLinkPk data = socketMessage.exitLinkPk;

        // Only applies during a multi PK (linkType 3) and only to the PK with the same id.
        if (null == data || linkType != 3) {
            return;
        }

        // 判断多人pk id
        if (!TextUtils.equals(this.channelPkId, data.linkPkId)) {
            return;
        }

        // 剔除退出用户的数据
        PkTracker.getInstance().removeMember(data.uid);
        // 停止该直播间的流
        zegoManager.stopPlayingStream(String.valueOf(data.liveId));

        Toaster.show(data.reason);

        // Once the leaving member is removed, an empty member list means this anchor is alone. The
        // whole mixer is then stopped, with no per-view removal.
        if (PkTracker.getInstance().getMembers().isEmpty()) {
            stopPkMultiMixer("onPkMultiExitLinkPk");
        } else {
            // Others remain, so the PK goes back to inviting and only the leaver's stream and
            // member view are removed.
            PkTracker.getInstance().setStatus("inviting");
            requireBinding().pkVideoLayout.removeStream(String.valueOf(data.liveId));
            requireBinding().pkMultiLayout.removeMember(data.uid);

            //刷新界面状态
            if (pkMultiDialog != null && pkMultiDialog.isShowing()) {
                pkMultiDialog.reloadParticipants();
                pkMultiDialog.updateStateView();
            }
        }
    }

    public final void showPkRuleDialog() {
        if (liveCreateInfo != null && !TextUtils.isEmpty(liveCreateInfo.pkRule)) {
            // The dialog is built once and reused. Its rule text is the pkRule seen at first
            // creation for as long as this instance is kept.
            if (null == pkRuleDialog) {
                pkRuleDialog = LivePkRuleDialog.newInstance(liveCreateInfo.pkRule);
                pkRuleDialog.setOnDestroyListener(this::onPkRuleDialogDismissed);
            }
            // The dialog is not shown once the activity is finishing.
            if (null != getActivity() && !getActivity().isFinishing()) {
                pkRuleDialog.show(getChildFragmentManager(), LivePkRuleDialog.class.getSimpleName());
            }
        }
    }

    //关闭弹窗
    public final void hideAlinkDialogs(String flag) {
        // A dialog reference is cleared only if that dialog was showing, so a dialog that exists
        // but is hidden keeps its reference. The popup is dismissed whenever it exists.
        Analytics.logInfo(live, "alink_hide_dialog", "source:" + flag);

        //关闭连线首层弹窗
        if (null != aLinkAnchorFragment && aLinkAnchorFragment.isShowing()) {
            aLinkAnchorFragment.dismissAllowingStateLoss();
            aLinkAnchorFragment = null;
        }

        //关闭邀请连线弹窗
        if (null != invitingAudienceDialog && invitingAudienceDialog.isShowing()) {
            invitingAudienceDialog.dismissAllowingStateLoss();
            invitingAudienceDialog = null;
        }

        //关闭popupWindow
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public final void requestExitPk(String liveId, String reason) {
        // The PK id is read from PkTracker when the request is made, not from channelPkId.
        final String pkId = PkTracker.getInstance().getPkId();
        LiveRepository.getInstance().setPkPart(liveId, pkId, reason).b(RxTransformers.bindToLifecycle(this)).e(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NonNull ApiException e) {
                // Only recoverable errors are shown to the user. An empty message falls back to
                // the generic network error text, and every failure is logged.
                if (e.isRecoverable()) {
                    String text = e.getMsg();
                    Toaster.show(TextUtils.isEmpty(text) ? getString(R.string.net_error) : text);
                }
                Analytics.logEvent(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "onPkMultiExitRequest_error", e.toString());
            }

            @Override
            public void onSuccess(@Nullable EmptyData data) {
                LiveAnchorFragment.dispatchExitPk(LiveAnchorFragment.this, "onPkMultiExitRequest");
                // The full reset after the exit happens only for an early leave. Other reasons
                // only dispatch the exit.
                if ("early_leave".equals(reason)) {
                    LiveAnchorFragment.resetPkAfterExit(LiveAnchorFragment.this);
                }
            }
        });
    }

    public final void checkPunishment() {
        LiveRepository.getInstance().getPunishment(live.user.uid).b(RxTransformers.bindToLifecycle(this)).e(new ApiCallback<PunishmentInfo>() {
            @Override
            public void onSuccess(PunishmentInfo data) {
                // The punishment is treated as finished when there is no progress or when count
                // has reached total. The countdown is then stopped, the dialog cleared, the
                // effects reapplied and the layout told the punishment ended.
                if (data.getProgress() != null && data.getProgress().getCount() < data.getTotal()) {
                } else {
                    if (LiveAnchorFragment.getPunishmentDisposable(LiveAnchorFragment.this) != null) {
                        LiveAnchorFragment.getPunishmentDisposable(LiveAnchorFragment.this).dispose();
                    }
                    LiveAnchorFragment.clearPunishmentDialog(LiveAnchorFragment.this);
                    LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).reapplyEffect();
                    ((FragmentCreateLiveBinding) LiveAnchorFragment.getBinding(LiveAnchorFragment.this)).pkMultiLayout.endPunishment();
                }
            }
        });
    }

    /**
     * 关闭连麦邀请的弹窗
     */
    public final void hideLinkMicDialogs(String from) {
        Analytics.logInfo(live, "link_mic_hide_dialog", "source:" + from);

        if (null != linkMicDialog && linkMicDialog.isShowing()) {
            linkMicDialog.dismissAllowingStateLoss();
            linkMicDialog = null;
        }
        if (null != linkMicInviteReceiveDialog && linkMicInviteReceiveDialog.isShowing()) {
            linkMicInviteReceiveDialog.dismissAllowingStateLoss();
            linkMicInviteReceiveDialog = null;
        }

        //主播端邀请观众连麦弹窗
        if (null != linkMicInviteDialog && linkMicInviteDialog.isShowing()) {
            linkMicInviteDialog.dismissAllowingStateLoss();
            linkMicInviteDialog = null;
        }

        // Unlike the dialogs above, confirmDialog2 is dismissed without checking whether it is
        // showing.
        if (null != confirmDialog2) {
            confirmDialog2.dismiss();
            confirmDialog2 = null;
        }
    }

    public final void handleNotAgreePk(@NonNull PkMultiMessage im) {
        // A refusal only matters while this anchor has an outgoing multi-PK invite (pkFollowsItem)
        // in the current PK.
        if (linkType != 3 || pkFollowsItem == null) {
            return;
        }
        final NotAgreePk data = im.notAgree;
        if (data == null) {
            return;
        }
        if (!TextUtils.equals(this.channelPkId, data.linkPkId)) {
            return;
        }
        Analytics.logEvent(live, "not_agree_pk", "livePkMulti 不是同一个被邀请人的信息");

        if (null != this.confirmDialog) {
            this.confirmDialog.dismiss();
        }

        // Outgoing invite state is cleared in PkTracker and in the invite view before the refusal
        // message is shown.
        PkTracker.getInstance().stopInviting();
        PkTracker.getInstance().removeInvitee(data.inviteeUid);

        requireBinding().pkInviteView.stopInvite();
        requireBinding().pkInviteView.reset();

        Toaster.show(data.msg);

        pkFollowsItem = null;
        pkInviteResult = null;
        // If nobody has joined yet, the refusal ends the multi PK altogether: linkType goes back
        // to idle and the PK id is cleared. If others remain, the PK goes on and only the dialog
        // is closed.
        if (PkTracker.getInstance().getMembers().isEmpty()) {
            linkType = 0;
            channelPkId = null;
        } else {
            //关闭弹窗
            if (pkMultiDialog != null && pkMultiDialog.isShowing()) {
                pkMultiDialog.dismissAllowingStateLoss();
            }
        }
        dismissPkInviteAnchorDialog();
        // This runs in both branches, after the invite state has been cleared.
        applyLinkState(1, 3);
    }

    public final void startPunishmentCountdown(PunishmentInfo data) {
        // Integer division truncates, so a duration of 605 gives 60.
        long time = data.getProgress().getDuration() / 10;
        // Any earlier countdown is disposed first, so only one runs at a time. data.getProgress()
        // must be non-null here.
        if (anchorListener != null) {
            anchorListener.dispose();
        }
        addDisposable(anchorListener = ga1.G(0L, time, 5L, 10L, TimeUnit.SECONDS).c(RxTransformers.ioToMain()).c0(this::updatePkCountdown));
    }
}
