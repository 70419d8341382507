package com.quaronia.live.live.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.CheckCancel;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.PunishmentInfo;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkAnchorFragment;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LinkMicInviteReceiveDialog;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;
import com.quaronia.live.live.dialog.LivePkFollowsDialog;
import com.quaronia.live.live.dialog.LivePkInviteAnchorDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.LivePkRuleDialog;
import com.quaronia.live.live.dialog.PkMainDialog;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.live.view.NiceStreamingControlView;
import com.quaronia.live.live.wish.LiveWishCreateDialog;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.ApiObserver;
import unnamed.CommonDialog;
import unnamed.FaceGiftListener;
import unnamed.LiveLogger;
import unnamed.LiveManagerApi;
import unnamed.LiveMessageHelper;
import unnamed.LiveRoomHelper;
import unnamed.LiveStreamingShareData;
import unnamed.MuteClickListener;
import unnamed.OnViewClickListener;
import unnamed.PageType;
import unnamed.PhotoSelectHost;
import unnamed.PkInviteCallback;
import unnamed.PkInviteMessage;
import unnamed.PkListener;
import unnamed.PkMultiListener;
import unnamed.PkSocketMessage;
import unnamed.PkTracker;
import unnamed.PreferenceUtils;
import unnamed.RxDisposable;
import unnamed.RxObservable;
import unnamed.RxSchedulers;
import unnamed.RxSingle;
import unnamed.RxTransformers;
import unnamed.ShareChannel;
import unnamed.WorkerPool;

public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public ShopListAnchorDialog shopListDialog;
    public RxDisposable inviteTimerDisposable;
    public ZegoAnchorManager zegoManager;
    public Map<ShareChannel, ShareRequest> shareRequestMap;
    public long liveStartTime;
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public PkInviteResult pkInviteResult;
    public PkSocketMessage pkInfo;
    public PkInviteMessage currentInvite;
    public LiveAnchorControlDialog controlDialog;
    public long linkUserId;
    public LivePkRuleDialog pkRuleDialog;
    public LivePkFollowsDialog pkFollowsDialog;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public boolean aLinkFlag;
    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;
    public LivePkInviteAnchorDialog pkInviteAnchorDialog;
    public ALinkAnchorFragment aLinkAnchorFragment;
    public CommonDialog.Builder confirmDialog;
    public boolean inBackground;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    public RedEnvelopeSendDialog redEnvelopeDialog;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public LiveCreateInfo liveCreateInfo;
    public Live live;
    public BroadcastReceiver broadcastReceiver;
    public LiveLinkInviteInfo linkInviteInfo;
    public Map<ShareChannel, ShareRequest> shareRequests;
    public String avatarUrl;
    public LinkMicDialog linkMicDialog;
    public LinkMicInviteReceiveDialog linkMicInviteReceiveDialog;
    public LinkMicInviteAnchorDialog linkMicInviteDialog;
    public boolean isFirstLoad = false;
    public boolean isInviting = false;
    public volatile boolean isCreating = false;
    public boolean endedWithoutLive = false;
    public boolean isCameraOn = false;
    public boolean isPkMode = false;
    public String linkMicId = null;
    public long lastAudienceFetchTime = 0L;
    public int beautySelection = -1;
    public boolean isCheckingPunish = false;
    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public final Rect visibleRect = new Rect();
    public boolean isKeyboardShown = false;
    public final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final FaceGiftListener faceGiftListener;
    @LiveLinkType
    public int linkType;
    public long inviteReceivedTime;
    public final LinkMicDialog.AnchorItemClickListener anchorItemClickListener;
    public final LinkMicInviteReceiveDialog.ReceiveActionListener inviteReceiveListener;
    public final LinkMicInviteAnchorDialog.AnchorActionListener linkMicInviteListener;
    public final LiveRoomHelper.Listener roomListener;
    @LiveLinkRole
    public int linkRole;
    public String channelPkId;
    public String anchorChannelId;
    public final PkMultiListener pkMultiListener;
    public final PkListener pkListener;
    public final MuteClickListener muteClickListener;
    public final PkMainDialog.PkActionListener pkMainListener;
    public final LivePkInviteReceiveDialog.InviteListener pkInviteReceiveListener;
    public final LivePkInviteAnchorDialog.InviteListener pkInviteAnchorListener;
    public final PkLinkManager.InviteListener pkLinkListener;
    public final PkInviteCallback pkInviteCallback;

    /**
     * 显示主播控制弹窗.<br>
     * 条件：直播信息和开播信息均已就绪.<br>
     * 若弹窗已存在且正在展示，则不重复显示.
     */
    public final void showControlDialog() {
        // Does nothing until both live and liveCreateInfo are set.
        if(this.live == null || this.liveCreateInfo == null) {
            return;
        }
        // Built and wired once, then reused. clearControlDialog runs on destroy, so the next call
        // builds a fresh dialog from the current live and liveCreateInfo. liveWeekPredictShow is
        // read only at creation.
        if(this.controlDialog == null) {
            this.controlDialog = LiveAnchorControlDialog.newInstance(this.live, this.liveCreateInfo.liveWeekPredictShow);
            this.controlDialog.setOnDestroyListener(LiveAnchorFragment.this::clearControlDialog);
            this.controlDialog.setCameraController(this.zegoManager);
            this.controlDialog.setListener(new LiveAnchorControlDialog.ControlListener() {
                @Override
                public void onWishClick() {
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        LiveLogger.logLiveControlClick(getActivity(), "menu_wish_click");
                        LiveWishCreateDialog wishCreateDialog = new LiveWishCreateDialog();
                        wishCreateDialog.show(getChildFragmentManager(), "LiveWishCreateDialog");
                    }
                }

                @Override
                public void onRedEnvelopeClick() {
                    showRedEnvelopeDialog();
                }

                @Override
                public void onNoticeClick() {
                    handleNoticeClick(LiveAnchorFragment.this);
                }

                @Override
                public void onShareClick() {
                    handleShareClick(LiveAnchorFragment.this);
                }

                @Override
                public void onGiftEffectClick() {
                    handleGiftEffectClick(LiveAnchorFragment.this);
                }

                @Override
                public void onProfitEstimateClick() {

                }

                @Override
                public void onManagerClick() {
                    handleManagerClick(LiveAnchorFragment.this);
                }

                @Override
                public void onBeautyClick() {
                    handleBeautyClick(LiveAnchorFragment.this);
                }

                @Override
                public void onHelpClick() {
                    handleHelpClick(LiveAnchorFragment.this);
                }

                @Override
                public void onLightToggle(boolean isOn) {

                }
            });
        }
        // Calling again while the dialog is up does nothing and logs nothing.
        if(this.controlDialog.isShowing()) {
            return;
        }
        this.controlDialog.show(this.getChildFragmentManager(), "LiveAnchorControlDialog");
        if(this.getActivity() != null) {
            LiveLogger.logLiveControlClick(this.getActivity(), "control_dialog_show");
        }
    }

    /**
     * Clears every PK field and sets linkType and linkRole back to 0 before the views are touched.
     * It then hides the PK views, resets the tracker and closes the PK dialogs.
     */
    public final void resetPkState() {
        this.channelPkId = null;
        this.currentInvite = null;
        this.pkInfo = null;
        this.pkInviteResult = null;
        this.pkFollowsItem = null;
        this.linkType = 0;
        this.linkRole = 0;

        this.requireBinding().renderView.hideMixView();
        this.requireBinding().streamingInfoView.hidePkInfo();
        this.requireBinding().streamingControlView.hideRedPacketView();
        this.requireBinding().streamingControlView.hideCrownEffect();
        PkTracker.getInstance().reset();
        this.hidePkDialogs("exitPkMulti");
    }

    public final void openFeedback() {
        if(this.getActivity() != null) {
            NiceStreamingControlView.openFeedback(this.getActivity());
        }
    }

    public final void onLiveEnded(Live live, @Nullable LiveEndInfo liveEndInfo, String closeReason) {
        // These flags and the analytics event are set even when the activity is already gone. View
        // teardown, stopping the publish and the end dialog are skipped in that case.
        this.endedWithoutLive = true;
        NiceApplication.isPrivacyAgreed = false;
        Analytics.logEvent("show_end_status_dialog", closeReason, live);
        if(this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }

        this.requireBinding().streamingInfoView.hideComments();
        this.requireBinding().streamingInfoView.release();
        // 关闭推流
        this.zegoManager.stopPublish(closeReason);

        // 未获取到结束数据时，用本地数据生成
        if(liveEndInfo == null) {
            // Fallback built from local data when none was passed in. Income is 0 because there is
            // no local figure for it.
            liveEndInfo = new LiveEndInfo();
            liveEndInfo.endTime = System.currentTimeMillis() / 1000;
            // liveStartTime is in milliseconds. Both ends are cut to whole seconds before
            // subtracting. Example: started at 1,000,500 ms and now 1,601,200 ms gives 1601 − 1000
            // = 601 s.
            liveEndInfo.timeLong = (int)((System.currentTimeMillis() / 1000) - (this.liveStartTime / 1000));
            liveEndInfo.audienceAccumNum = (int)live.audienceNum;
            liveEndInfo.liveNcoinIncome = 0;
            liveEndInfo.commentCount = (int)this.requireBinding().streamingInfoView.getCommentsNum();
        }

        final LiveEndInfo finalLiveEndInfo = liveEndInfo;
        // postAtFrontOfQueue puts the end dialog ahead of other queued work. The final copy is
        // needed because the lambda cannot capture the reassigned parameter.
        WorkerPool.postAtFrontOfQueue(() -> this.showLiveEndDialog(live, finalLiveEndInfo));
    }

    public final void refreshAudienceList() {
        if(this.live == null) {
            return;
        }
        long nowSeconds = System.currentTimeMillis() / 1000;
        // A fetch runs only when more than 5 s have passed since the last one. With a fetch at
        // second 100, calls up to second 105 do nothing and second 106 fetches. While
        // lastAudienceFetchTime is still 0 the first call always fetches. The link panel refresh
        // is throttled together with it.
        if(nowSeconds - this.lastAudienceFetchTime > 5) {
            this.lastAudienceFetchTime = System.currentTimeMillis() / 1000;
            LiveRepository.getInstance().getLiveUsers(this.live.liveId).to(RxTransformers.autoDispose(this)).subscribeOnSuccess(this::updateAudienceList);
            if(this.aLinkAnchorFragment != null && this.aLinkAnchorFragment.isShowing()) {
                this.aLinkAnchorFragment.updateAudiences();
            }
        }
    }

    public final void acceptPkInvite(PkNormalBeInvited pkNormalBeInvited) {
        this.channelPkId = pkNormalBeInvited.linkPkId;
        this.linkRole = 2;
        updateMixerTask(String.valueOf(pkNormalBeInvited.inviterLid), "anchor_agree_other_invite");
        // 日志打印
        Analytics.logPk(this.live, "on_agree_invite", "channelPkId = " + this.channelPkId);

        // 同意之后检查邀请是否已被取消
        RxSingle.timer(3L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background()).flatMap(aLong -> {
            return requestCheckNormalCancel(pkNormalBeInvited, aLong);
        }).compose(RxTransformers.singleMainThread()).to(RxTransformers.autoDispose(this)).subscribe(new ApiObserver<CheckCancel>() {
            @Override
            public void onSuccess(@NonNull CheckCancel data) {
                if(data.cancel) {
                    LiveAnchorFragment.onPkInviteCancelled(LiveAnchorFragment.this);
                }
            }
        });
        // Runs at once, without waiting for the 3-second cancel check.
        onQuitRequestStatus(false);
    }

    /**
     * 显示直播连麦弹窗.
     */
    public final void showLinkMicDialog() {
        this.linkMicDialog = LinkMicDialog.newInstance(String.valueOf(this.live.liveId));
        this.linkMicDialog.setOnDestroyListener(this::onLinkDialogDestroyed);
        this.linkMicDialog.setOnAnchorItemClickListener(this.anchorItemClickListener);
        // The dialog and its listeners are stored even when it is not shown because the activity
        // is finishing.
        if(this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.linkMicDialog.show(this.getChildFragmentManager(), "LiveLinkMicDialog");
        }
    }

    @Nullable
    public PhotoSelectHost getHostActivityCallback() {
        // Null when detached, or when the host does not implement PhotoSelectHost.
        if(getActivity() instanceof PhotoSelectHost) {
            return (PhotoSelectHost)getActivity();
        }
        return null;
    }

    public final void updatePkMixView() {
        // All link, mic and PK dialogs are closed before the mix view is shown and the remote
        // stream for anchorChannelId is played.
        hideAlinkDialogs("onLivePkMixSuccessViewChange");
        hideLinkMicDialogs("onLivePkMixSuccessViewChange");
        hidePkDialogs("onLivePkMixSuccessViewChange");
        requireBinding().renderView.showMixView(this.anchorChannelId, this.linkType);
        // 播放远端流
        this.zegoManager.playRemoteStream(this.anchorChannelId, null);
        requireBinding().streamingControlView.hideRedPacketView();
        requireBinding().streamingControlView.hideCrownEffect();
        adjustLinkViewLayout(true);
        int prepareTime = 0;
        int pKTime = 0;
        User linkUser = null;
        // Role 2 is what acceptPkInvite sets, and it reads the invite data. Role 1 reads the
        // agreePk data with remaining times. Any other role keeps zero times and no link user.
        if(this.linkRole == 2) {
            if(this.pkInfo != null && this.pkInfo.normalBeInvited != null) {
                prepareTime = this.pkInfo.normalBeInvited.part1Time;
                pKTime = this.pkInfo.normalBeInvited.part2Time;
                linkUser = this.pkInfo.normalBeInvited.inviterInfo == null ? null : this.pkInfo.normalBeInvited.inviterInfo.toUser();
            }
        }
        else if(this.linkRole == 1 && this.pkInfo != null && this.pkInfo.agreePk != null && this.pkInfo.agreePk.liveTypeInfo != null) {
            prepareTime = this.pkInfo.agreePk.part1RemainTime;
            pKTime = this.pkInfo.agreePk.part2RemainTime;
            // Only the first list entry is taken as the link user.
            if(this.pkInfo.agreePk.liveTypeInfo.list != null && this.pkInfo.agreePk.liveTypeInfo.list.size() > 0) {
                linkUser = User.valueOf(this.pkInfo.agreePk.liveTypeInfo.list.get(0).userInfo);
            }
        }
        // With no link user found, linkUserId keeps its previous value while the info view is
        // given null.
        if(linkUser != null) {
            this.linkUserId = linkUser.uid;
        }
        this.requireBinding().streamingInfoView.setLinkUser(linkUser);
        // A zero from the PK message is treated as no value, so the defaults from
        // liveCreateInfo.pkTime apply. This needs liveCreateInfo set whenever either time is 0.
        if(prepareTime == 0) {
            prepareTime = this.liveCreateInfo.pkTime.getPrepareTime();
        }
        if(pKTime == 0) {
            pKTime = this.liveCreateInfo.pkTime.getPkTime();
        }
        this.requireBinding().streamingInfoView.setPkTime(prepareTime, pKTime);
        // Registered last, after the PK times are on screen.
        registerPkListener();
    }

    /**
     * 显示主播连麦邀请弹窗.<br>
     * 邀请数据为空、已在显示收到邀请的弹窗或已在混流状态时不显示.
     *
     * @param info 连麦邀请信息
     * @param isFirst 是否首次显示，首次显示时启动超时计时
     */
    public final void showLinkInviteAnchorDialog(LiveLinkInviteInfo info, boolean isFirst) {
        if(info == null) {
            // 日志打印
            Analytics.logLinkMic(this.live, "link_mic_show_inviting_anchor_ignore", "data null");
            return;
        }
        // 关闭不能同时显示的弹窗
        if(this.linkMicDialog != null && this.linkMicDialog.isShowing()) {
            this.linkMicDialog.dismissAllowingStateLoss();
        }
        if(this.linkMicInviteReceiveDialog != null && this.linkMicInviteReceiveDialog.isShowing()) {
            // 日志打印
            Analytics.logLinkMic(this.live, "link_mic_show_inviting_anchor_ignore", "receiveLinkInviteDialog.isShowing");
            return;
        }
        // 在混流状态不显示
        if(this.zegoManager.isMixing()) {
            // 日志打印
            Analytics.logLinkMic(this.live, "link_mic_show_inviting_anchor_ignore", "in mix state");
            return;
        }

        // State is set only after every guard has passed, so an ignored invite leaves linkType and
        // linkRole as they were.
        this.linkInviteInfo = info;
        this.linkType = 1;
        this.linkRole = 1;
        // 日志打印
        Analytics.logLinkMic(this.live, "link_mic_show_inviting_anchor", "isFirst:" + isFirst + " linkMicId = " + this.linkInviteInfo.linkMicId);
        this.linkMicInviteDialog = LinkMicInviteAnchorDialog.newInstance(info, 1);
        this.linkMicInviteDialog.setOnDestroyListener(this::onInviteAnchorDestroyed);
        this.linkMicInviteDialog.setListener(this.linkMicInviteListener);
        this.linkMicInviteDialog.show(this.getChildFragmentManager(), "LiveInviteAnchorDialog");
        // 首次显示时启动超时计时，未设置时默认 60 秒
        if(isFirst) {
            // Only the first show starts the timeout, so showing the dialog again does not restart
            // it. An expireSecond of 0 or less falls back to 60 s. The handle is kept in
            // inviteTimerDisposable and is also added to the fragment's disposables.
            this.addDisposable(this.inviteTimerDisposable = RxObservable.timer(info.expireSecond > 0 ? info.expireSecond : 60, TimeUnit.SECONDS)
                    .compose(RxTransformers.observableMainThread()).subscribe(this::onInviteTimeout));
        }
    }

    @SuppressLint( {
            "AutoDispose"
    })
    public final void checkPkResult(String actionName) {
        if(this.live == null) {
            return;
        }
        Analytics.logEvent("get_pk_result", "start", this.live);
        // Waits 1 s before asking for the PK result. This chain has no autoDispose. Its disposable
        // is handed to trackDisposable in onStart instead.
        RxSingle.timer(1L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background()).flatMap(aLong -> {
            return requestPkToken(aLong);
        }).compose(RxTransformers.singleMainThread()).subscribe(new ApiObserver<LivePkResult>() {
            @Override
            public void onFailed(@NonNull ApiException e) {
                Analytics.logEvent("get_pk_result", "fail e:" + e, LiveAnchorFragment.getCurrentLive(LiveAnchorFragment.this));
            }

            @Override
            public void onStart(@NonNull RxDisposable disposable) {
                LiveAnchorFragment.trackDisposable(LiveAnchorFragment.this, disposable);
            }

            @Override
            public void onSuccess(@NonNull LivePkResult data) {
                // A result counts as ended only when pkResult.end is exactly "yes", and a null end
                // is not. A "multi" action ends the multi PK and anything else the normal PK. Each
                // uses the end-from-result path only while still mixing; otherwise it just quits
                // the view.
                if(data.pkResult != null && "yes".equals(data.pkResult.end)) {
                    if("multi".equals(actionName)) {
                        if(LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).isMixing()) {
                            LiveAnchorFragment.endMultiPkFromResult(LiveAnchorFragment.this, "pk_result_end");
                        }
                        else {
                            LiveAnchorFragment.quitMultiPkView(LiveAnchorFragment.this, "pk_result_success_end_not_in_mix");
                        }
                    }
                    else {
                        if(LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).isMixing()) {
                            LiveAnchorFragment.endPkFromResult(LiveAnchorFragment.this, "pk_result_end");
                        }
                        else {
                            LiveAnchorFragment.this.quitMixView("pk_result_success_end_not_in_mix");
                        }
                    }
                }
                else if(((FragmentCreateLiveBinding)LiveAnchorFragment.getInviteBinding(LiveAnchorFragment.this)).streamingInfoView != null) {
                    ((FragmentCreateLiveBinding)LiveAnchorFragment.getResultBinding(LiveAnchorFragment.this)).streamingInfoView.updatePkResult(data, actionName);
                }
            }
        });
    }

    /**
     * State is cleared locally before the reject is sent, and the reply is ignored. A failed
     * request still leaves this side out of the PK. Needs live and live.user to be set.
     */
    public final void rejectPkInvite(PkNormalBeInvited pkNormalBeInvited, String actionName) {
        this.pkInfo = null;
        this.channelPkId = null;
        this.linkType = 0;
        this.linkRole = 0;
        LiveRepository.getInstance().invitePkLink(pkNormalBeInvited.linkPkId, pkNormalBeInvited.pkType, false, pkNormalBeInvited.inviterLid, pkNormalBeInvited.inviterUid, this.live.user.uid, actionName).to(RxTransformers.autoDispose(this)).subscribeIgnoringResult();
    }

    public final void showLinkInviteReceiveDialog(LiveLinkInviteInfo info) {
        if(info == null) {
            return;
        }
        // Despite its name, remainTime holds the whole seconds elapsed since the invite arrived,
        // and the dialog gets what is left. Example: with expireSecond 30 and the invite received
        // 12.7 s ago, elapsed is 12 and the countdown is 18. At 30 or more elapsed seconds nothing
        // is shown.
        long remainTime = (System.currentTimeMillis() - this.inviteReceivedTime) / 1000;
        if(remainTime >= info.expireSecond) {
            return;
        }
        this.linkMicInviteReceiveDialog = LinkMicInviteReceiveDialog.newInstance(info, info.expireSecond - remainTime);
        this.linkMicInviteReceiveDialog.setOnDestroyListener(this::onInviteReceiveDestroyed);
        this.linkMicInviteReceiveDialog.setListener(this.inviteReceiveListener);
        this.linkMicInviteReceiveDialog.show(this.getChildFragmentManager(), LinkMicInviteReceiveDialog.TAG);
    }

    /**
     * 查询主播惩罚信息并更新显示.
     */
    public final void checkPunishment() {
        LiveRepository.getInstance().getPunishment(this.live.user.uid).to(RxTransformers.autoDispose(this)).subscribe(new ApiObserver<PunishmentInfo>() {
            @Override
            public void onSuccess(@NonNull PunishmentInfo data) {
                // The local video plays only when a punishment is present. The info view and the
                // PK state from getMaxNum are updated in both cases.
                if(data.getPunishment() != null) {
                    String punishPlayInfo = data.getPunishment().getPlayInfo();
                    int audiencePlayId = data.getPunishment().getPlayId();
                    LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).playLocalVideo(punishPlayInfo, audiencePlayId);
                }
                // 更新惩罚内容
                ((FragmentCreateLiveBinding)LiveAnchorFragment.getPunishBinding(LiveAnchorFragment.this)).streamingInfoView.updatePunishment(data);
                PkLinkManager.getInstance().setPkState(data.getMaxNum());
            }
        });
    }

    /**
     * 显示分享直播弹窗.<br>
     * 若直播间和主播不为空，生成分享内容，包括标题、图片和链接，把创建好的分享数据传入分享弹窗
     */
    public final void showShareDialog() {
        if(this.live == null || this.live.user == null) {
            return;
        }

        if(this.getActivity() == null) {
            return;
        }

        String content = String.format(getString(2131821416), this.live.user.name, this.live.audienceNum);
        // Falls back to the anchor's picture when the live has none, and to "" when that is null
        // too. The share data therefore always gets a non-null image.
        String imageUrl = TextUtils.isEmpty(this.live.pic) ? this.live.user.getPic() : this.live.pic;
        if(imageUrl == null) {
            imageUrl = "";
        }
        LiveStreamingShareData streamingShareData = new LiveStreamingShareData(this.live, imageUrl, this.live.user.liveShareUrl, content);
        if(this.shareRequests != null && this.shareRequests.size() > 0) {
            // Writes the image into every stored request, changing the shared map in place. With
            // no stored requests the share data keeps its own defaults.
            for(Map.Entry<ShareChannel, ShareRequest> entry : this.shareRequests.entrySet()) {
                entry.getValue().image = imageUrl;
            }

            streamingShareData.setShareRequests(this.shareRequests);
        }

        PopupShareWindowHelper.createHelper(this.getActivity()).showPopupShareWindowSimple(streamingShareData, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {
            @Override
            public void onShareError(ShareChannel platform, ShareRequest request, Throwable e) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    // Resharing and sharing one's own content each get their own message. Every
                    // other error shares one message.
                    if(e instanceof PopupShareWindowHelper.ReshareException) {
                        Toaster.show(2131821544);
                    }
                    else if(e instanceof PopupShareWindowHelper.ShareOwnException) {
                        Toaster.show(2131821547);
                    }
                    else {
                        Toaster.show(2131822276);
                    }
                }
            }

            @Override
            public void onShareSuccess(ShareChannel platform, ShareRequest request) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(2131821548);
                    // 日志上报
                    if(LiveAnchorFragment.getCurrentLive(LiveAnchorFragment.this) != null) {
                        LiveManagerApi.reportShare(LiveAnchorFragment.getCurrentLive(LiveAnchorFragment.this).liveId, platform.getLegacyName());
                    }
                }
            }
        });
    }

    public final void showPkInviteAnchorDialog(PkFollowsData.PkFollowsItem item, PkInviteResult inviteResult, boolean delay3Seconds) {
        // A showing receive dialog, or linkType 2 while mixing, blocks this call. The PK fields
        // then stay as they were.
        if(this.pkInviteReceiveDialog != null && this.pkInviteReceiveDialog.isShowing()) {
            return;
        }
        if(this.pkMultiInviteReceiveDialog != null && this.pkMultiInviteReceiveDialog.isShowing()) {
            return;
        }
        if(this.linkType == 2 && this.zegoManager.isMixing()) {
            return;
        }
        this.channelPkId = inviteResult.channelPkId;
        this.pkFollowsItem = item;
        this.pkInviteResult = inviteResult;
        // 日志打印
        Analytics.logPk(this.live, "show_inviting_anchor", "channelPkId = " + this.channelPkId);

        this.pkInviteAnchorDialog = LivePkInviteAnchorDialog.newInstance(item, inviteResult, delay3Seconds);
        this.pkInviteAnchorDialog.setOnDestroyListener(this::onPkInviteDestroyed);
        this.pkInviteAnchorDialog.setListener(this.pkInviteAnchorListener);
        this.pkInviteAnchorDialog.show(this.getChildFragmentManager(), "LiveInviteAnchorDialog");
    }

    public final void loadManagerTip() {
        if(this.live == null) {
            return;
        }

        // The tip is marked as seen and hidden before the fetch, so it stays hidden even if the
        // fetch fails.
        PreferenceUtils.putBoolean("key_live_show_manager_tip", false);
        if(this.controlDialog != null) {
            this.controlDialog.hideManagerTip();
        }
        this.addDisposable(LiveManagerApi.getManagerList(this.live.liveId).subscribe(LiveAnchorFragment.this::showManagerInfo, LiveAnchorFragment.this::showErrorToast));
    }

    public final void showConfirmDialog(DialogFragment dialogFragment, PkInviteResult inviteResult) {
        String title = getString(2131820973);
        // With cancelable(false), only the buttons close this dialog. Confirming passes the
        // captured inviteResult and dialogFragment to handleInviteResult; cancelling does nothing.
        this.confirmDialog = CommonDialog.builder(this.getChildFragmentManager()).title(title).showNegativeButton(true).positiveText(getString(2131821840)).onPositiveClick(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                LiveAnchorFragment.handleInviteResult(LiveAnchorFragment.this, inviteResult, dialogFragment);
            }
        }).negativeText(getResources().getString(2131820859)).onNegativeClick(new CommonDialog.EmptyClickListener()).cancelable(false).onDismiss(LiveAnchorFragment.this::onConfirmDismissed).show();
    }

    public final void onImagePicked(int requestCode, Intent data) {
        // Only request code 100 is handled, and a result with no Uri is dropped.
        if(requestCode == 100) {
            Uri photoUri = data.getData();
            if(photoUri != null) {
                uploadFileAndShare(photoUri);
                avatarUrl = photoUri.toString();
            }
        }
    }

}
