package com.quaronia.live.live.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.live.data.ALinkInviteResultData;
import com.quaronia.live.live.data.ALinkInviteUpdate;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CloseLinkPk;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LiveTypeInfo;
import com.quaronia.live.live.data.NotAgreePk;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteAgree;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkAnchorFragment;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.PkMultiDialog;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.share.utils.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.ApiCallback2;
import unnamed.BaseApiObserver;
import unnamed.CommonDialog;
import unnamed.Consumer2;
import unnamed.Disposable;
import unnamed.InviteMessage;
import unnamed.LiveEndDialog;
import unnamed.Logger3;
import unnamed.Observable2;
import unnamed.PkSocketMessage;
import unnamed.PkTracker;
import unnamed.RxTransformers;
import unnamed.UploadRepository;
import unnamed.WorkerPool;

public class LiveAnchorFragment
extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public static final String TAG;
    public Live live;
    public BroadcastReceiver broadcastReceiver;
    public Disposable commentSendDisposable;
    public boolean isFirstLoad = false;
    public boolean isInviting = false;
    public boolean handlingInvite;
    /**
     * volatile, so a write on one thread is seen by reads on other threads.
     */
    public volatile boolean isCreating = false;
    public ShopListAnchorDialog shopListDialog;
    /**
     * Built once at construction so every create request reports errors through the same consumer.
     */
    public final Consumer2<Throwable> errorConsumer = throwable -> this.handleCreateError((Throwable)throwable);
    public boolean isCameraOn = false;
    public int beautySelection = -1;
    public LiveLinkInviteInfo linkInviteInfo;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public ZegoAnchorManager zegoManager;

    public InviteMessage currentInvite;

    public PkSocketMessage pkInfo;

    public PkFollowsData.PkFollowsItem pkFollowsItem;

    public PkMultiDialog pkMultiDialog;

    public PkInviteResult pkInviteResult;

    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;

    public RandomPkUser randomPkUser;

    public LinkMicInviteAnchorDialog linkMicInviteDialog;

    public RedEnvelopeSendDialog redEnvelopeDialog;

    /**
     * A final rect kept for reuse instead of allocating one on each call.
     */
    public final Rect visibleRect = new Rect();
    public boolean isKeyboardShown = false;
    public LiveEndDialog liveEndDialog;
    public ALinkAnchorListItem aLinkAnchorItem;
    public CommonDialog.Builder pkInviteAnchorCallback;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public ALinkAnchorFragment aLinkAnchorFragment;

    public String channelPkId;
    public long lastLinkMicTimeMillis;
    public boolean aLinkFlag;
    public long lastEventTime;
    public String anchorChannelId;

    @LiveLinkType
    public int linkType;

    @LiveLinkRole
    public int linkRole;
    public int aLinkStatus;
    public final LivePkInviteReceiveDialog.InviteListener pkInviteReceiveListener;

    public final void inviteUserFromProfile(final User user) {
        // A uid of zero or below counts as no user, the same as null.
        if (user == null || user.uid <= 0) {
            Analytics.track("profile_invite_ignore", "user null", this.live.liveId);
            return;
        }
        // The guards run in a fixed order: an invite already being handled, then aLinkStatus 1,
        // then the audience limit. Only the first failing guard is logged and toasted.
        if (this.handlingInvite) {
            Analytics.track("profile_invite_ignore", "isHandling", this.live.liveId);
            Toaster.show(R.string.senting);
            return;
        }
        if (this.aLinkStatus == 1) {
            Analytics.track("profile_invite_ignore", "isRequesting", this.live.liveId);
            Toaster.show("\u6b63\u5728\u9080\u8bf7\u5176\u4ed6\u7528\u6237\u4e2d");
            return;
        }
        if (((FragmentCreateLiveBinding)this.requireBinding()).audienceHolderView.isOverLimit()) {
            Analytics.track("profile_invite_ignore", "overLimit", this.live.liveId);
            Toaster.show(R.string.more_invite_user_over_between);
            return;
        }
        LiveRepository.getInstance().getALinkInviteResult(user.uid, this.live.liveId).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<ALinkInviteResultData>(){

            @Override
            public void onSuccess(@Nullable ALinkInviteResultData aLinkInviteResultData) {
                if (aLinkInviteResultData != null && aLinkInviteResultData.getAudiencesInfo() != null) {
                    LiveAnchorFragment.setAnchorListItem(LiveAnchorFragment.this, aLinkInviteResultData.getAudiencesInfo());
                    int n = aLinkInviteResultData.getWaitExpireTime();
                    Analytics.track("profile_invite_success_show_inviting_dialog", "audience:" + LiveAnchorFragment.getAnchorListItem(LiveAnchorFragment.this) + " time:" + n, LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId);
                    // A wait time of zero or below falls back to 10, so 0 or -5 gives 10 and 30
                    // stays 30.
                    LiveAnchorFragment.applyStage(LiveAnchorFragment.this, n <= 0 ? 10 : n);
                } else {
                    Analytics.track("profile_invite_success_ignore", "audience null", LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId);
                }
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                Analytics.track("profile_invite_failed", "code:" + apiException.getCode(), LiveAnchorFragment.getLive(LiveAnchorFragment.this).liveId);
                LiveAnchorFragment.handleApiError(LiveAnchorFragment.this, apiException, R.string.request_service_error);
            }
        });
    }

    /**
     * Resets every link and PK field, so later checks see no pending PK or invite. The text is
     * only appended to the logged event name. The pending PK and invite checks are cancelled
     * before the views are reset.
     */
    public void quitMixView(String string2) {
        Analytics.logLive(this.live, "quit_mix_view_" + string2, "channelPkId = null");
        PkLinkManager.getInstance().cancelPkCheck();
        PkLinkManager.getInstance().cancelInviteCheck();
        this.adjustLinkViewLayout(false);
        ((FragmentCreateLiveBinding)this.requireBinding()).renderView.reset();
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingInfoView.resetPkMode();
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView.resetLinkMicInvite();
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView.resetLinkMicLayout();
        this.channelPkId = null;
        this.currentInvite = null;
        this.pkInfo = null;
        this.pkFollowsItem = null;
        this.pkInviteResult = null;
        this.lastLinkMicTimeMillis = 0L;
        this.anchorChannelId = null;
        this.randomPkUser = null;
        this.linkType = 0;
        this.linkRole = 0;
    }

    /**
     * Priority: ALink first, then PK, then another link, then a pending link invite. The plain
     * link mic dialog opens only when none of these apply.
     */
    public final void checkAndShowLinkMicDialog() {
        if (this.isInALink()) {
            if (this.aLinkStatus == 2) {
                Toaster.show(R.string.alink_audience_on_link);
            } else if (this.aLinkStatus == 1) {
                Toaster.show(this.getString(R.string.alink_anchor_on_apply, new Object[]{"\u8fde\u9ea6"}));
            }
            Analytics.logLive(this.live, "checkAndShowLinkMicDialog", "checkInALink return");
            return;
        }
        if (this.checkInPk()) {
            Toaster.show(R.string.more_link_mic_invite_pk_cannot);
            Analytics.logLiveInfo(this.live, "checkAndShowLinkMicDialog", "checkInPk return");
            return;
        }
        if (this.checkInLink()) {
            Toaster.show(R.string.tips_has_another_link);
            Analytics.logLiveInfo(this.live, "checkAndShowLinkMicDialog", "checkInLink return");
            return;
        }
        if (this.linkInviteInfo != null && this.checkInLinkMicInvite()) {
            Analytics.logLiveInfo(this.live, "checkAndShowLinkMicDialog", "showInviteAnchorDialog");
            // Role 1 reopens the outgoing invite dialog and role 2 the receive dialog. Any other
            // role returns without showing a dialog.
            if (this.linkRole == 1) {
                this.showLinkInviteAnchorDialog(this.linkInviteInfo, false);
            } else if (this.linkRole == 2) {
                this.showLinkInviteReceiveDialog(this.linkInviteInfo);
            }
            return;
        }
        Analytics.logLiveInfo(this.live, "checkAndShowLinkMicDialog", "showLinkMicDialog");
        this.showLinkMicDialog();
    }

    /**
     * The flag is written into the caller's object before logging and dispatch, so both the log
     * and the open ALink fragment see it.
     */
    public final void updateInviteNum(ALinkInviteUpdate aLinkInviteUpdate, boolean bl) {
        if (aLinkInviteUpdate == null) {
            Analytics.track("invite_num_update_ignore", "data null", this.live.liveId);
            return;
        }
        int n = aLinkInviteUpdate.waitNum;
        aLinkInviteUpdate.isRemove = bl;
        Analytics.track("invite_num_update", aLinkInviteUpdate.toString(), this.live.liveId);
        if (this.aLinkAnchorFragment != null && this.aLinkAnchorFragment.isShowing()) {
            this.aLinkAnchorFragment.dispatchInviteUpdate(aLinkInviteUpdate);
        }
        if (((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView != null) {
            ((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView.setInviteNum(n);
        }
    }

    /**
     * Does nothing while in mix mode. Outside it, the invite fields are cleared before the dialog
     * is dismissed and the views are reset.
     */
    public final void cancelInviteAnchor() {
        if (this.zegoManager.isInMixMode()) {
            Analytics.logLiveInfo(this.live, "link_mic_on_cancel_invite_ignore", "in mix state");
            return;
        }
        Analytics.logLiveInfo(this.live, "link_mic_on_cancel_invite", "doCancelInviteAnchor");
        this.linkInviteInfo = null;
        this.linkType = 0;
        this.linkRole = 0;
        if (this.linkMicInviteDialog != null && this.linkMicInviteDialog.isShowing()) {
            // dismissAllowingStateLoss lets this run even after the host state has been saved.
            this.linkMicInviteDialog.dismissAllowingStateLoss();
        }
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView.resetLinkMicInvite();
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView.resetLinkMicLayout();
        if (!(this.commentSendDisposable == null || this.commentSendDisposable.isDisposed())) {
            this.commentSendDisposable.dispose();
        }
        LiveRepository.getInstance().fetchEmptyResult().as(RxTransformers.autoDispose(this)).subscribe();
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so the exception is caught.
     * The field is cleared either way, so a second call does nothing.
     */
    public final void unregisterBroadcastReceiver() {
        if (this.broadcastReceiver != null && this.getActivity() != null) {
            try {
                this.getActivity().unregisterReceiver(this.broadcastReceiver);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            this.broadcastReceiver = null;
        }
    }

    /**
     * Priority: ALink, a pending link mic invite, normal PK, random PK invite, PK invite to an
     * anchor, multi PK, and finally the plain PK dialog.
     */
    public final void checkAndShowPkDialog() {
        if (this.isInALink()) {
            if (this.aLinkStatus == 2) {
                Toaster.show(R.string.alink_audience_on_link);
            } else if (this.aLinkStatus == 1) {
                Toaster.show(this.getString(R.string.alink_anchor_on_apply, new Object[]{"PK"}));
            }
            Analytics.logLive(this.live, "checkAndShowPkDialog", "checkInALink return");
            return;
        }
        // The false, true arguments select the non-PK message and show the toast.
        if (this.checkInInviteLinkMic(false, true)) {
            Analytics.logLive(this.live, "checkAndShowPkDialog", "checkInInviteLinkMic return");
            return;
        }
        if (this.checkInPkNormal()) {
            Analytics.logLive(this.live, "checkAndShowPkDialog", "checkInPkNormal:" + this.randomPkUser);
            return;
        }
        if (this.checkShowPkRandomInvite()) {
            Analytics.logLive(this.live, "checkAndShowPkDialog", "showPkRandomInviteDialog:" + this.randomPkUser);
            return;
        }
        if (this.checkShowPkInviteAnchor()) {
            Analytics.logLive(this.live, "checkAndShowPkDialog", "showLivePkInviteAnchorDialog:" + this.pkFollowsItem.toString());
            return;
        }
        if (this.checkInPkMulti()) {
            if (PkTracker.getInstance().isMultiPk()) {
                // An inviter in multi PK with both a follows item and an invite result reopens the
                // invite dialog. Every other multi PK case opens the multi dialog.
                if (PkTracker.getInstance().isInviter() && this.pkFollowsItem != null && this.pkInviteResult != null) {
                    this.showPkInviteAnchorDialog(this.pkFollowsItem, this.pkInviteResult, true);
                } else {
                    this.showPkMultiDialog();
                }
            } else {
                this.showPkMultiDialog();
            }
            return;
        }
        this.showPkDialog();
    }

    /**
     * Requires a non-empty linkMicId. The link is ended through cancelPk with that id, and the
     * result is not observed.
     */
    public final void endLinkMic() {
        if (this.linkInviteInfo == null || TextUtils.isEmpty((CharSequence)this.linkInviteInfo.linkMicId)) {
            Analytics.logLiveInfo(this.live, "link_mic_end_ignore", "linkMicInfo:" + (Object)this.linkInviteInfo);
            return;
        }
        LiveRepository.getInstance().cancelPk(this.linkInviteInfo.linkMicId).as(RxTransformers.autoDispose(this)).subscribe();
    }

    /**
     * The dialog is created once and reused until its destroy listener clears it. Without a red
     * envelope config nothing happens.
     */
    public void showRedEnvelopeDialog() {
        if (RedEnvelopeConfig.instance == null) {
            return;
        }
        if (this.redEnvelopeDialog == null) {
            this.redEnvelopeDialog = RedEnvelopeSendDialog.newInstance(this.live.liveId);
            this.redEnvelopeDialog.setOnDestroyListener(() -> this.clearRedEnvelopeDialog());
        }
        if (this.redEnvelopeDialog.isShowing()) {
            return;
        }
        // Skips showing while the activity is missing or finishing.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.redEnvelopeDialog.show(this.getChildFragmentManager(), RedEnvelopeSendDialog.TAG);
        }
    }

    /**
     * The flag is logged before it is applied to the info view.
     */
    public final void updateAlinkCommentParams(boolean bl) {
        Analytics.track("update_alink_comment_params", "is_show:" + bl, this.live.liveId);
        if (((FragmentCreateLiveBinding)this.requireBinding()).streamingInfoView != null) {
            ((FragmentCreateLiveBinding)this.requireBinding()).streamingInfoView.setALinkCommentShown(bl);
        }
    }

    /**
     * Ignored outside mix mode. A repeated agree for the current linkPkId is ignored, so the same
     * PK is handled only once. channelPkId is set before stopPkLink runs.
     */
    public final void onAgreePkInvite(AgreePk agreePk, String string2) {
        if (!this.zegoManager.isInMixMode()) {
            return;
        }
        if (TextUtils.equals((CharSequence)this.channelPkId, (CharSequence)agreePk.linkPkId)) {
            return;
        }
        this.channelPkId = agreePk.linkPkId;
        Analytics.logLive(this.live, "agree_pk_invite_" + string2, "channelPkMoreId = " + this.channelPkId);
        this.stopPkLink();
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingInfoView.onAgreePk(agreePk);
    }

    /**
     * Type is matched case-insensitively, and other types do nothing. Any exception, such as a
     * missing activity field, is caught and only printed.
     */
    public final void openBannerAction() {
        try {
            if ("activity".equalsIgnoreCase(this.live.activity.type)) {
                ClassBillDialogFragment.newInstance(this.live.liveId, this.live.user.uid, this.live.activity.id, false).show(this.getChildFragmentManager(), ClassBillDialogFragment.TAG);
            } else if ("star".equalsIgnoreCase(this.live.activity.type)) {
                Intent intent = new Intent();
                intent.putExtra("url", this.live.activity.url);
                intent.setClass(this.getContext(), WebViewActivityV2.class);
                this.startActivity(intent);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void updateAlinkRequestStatus(boolean bl, final boolean bl2) {
        Analytics.track("update_alink_request_status", "inviting:" + bl + " handling:" + bl2, this.live.liveId);
        if (((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView != null) {
            ((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView.setALinkRequestStatus(bl, bl2);
        }
        // The control view is updated on every call, but the flag and timer change only when the
        // handling state flips. Repeated true calls therefore start no extra timers.
        if (this.handlingInvite == bl2) {
            return;
        }
        this.handlingInvite = bl2;
        if (bl2) {
            // check the handling state again after 10 seconds
            Observable2.timer(10L, TimeUnit.SECONDS).compose(RxTransformers.observableIoToMain()).as(RxTransformers.autoDispose(this)).subscribe(l -> this.onTimerTick((Long)l));
        }
    }

    /**
     * Both an ALink item and status 1 are required. The flag only controls the toast.
     */
    public final boolean checkInALink(boolean bl) {
        if (this.aLinkAnchorItem != null && this.aLinkStatus == 1) {
            if (bl) {
                Toaster.show(this.getString(R.string.alink_anchor_on_apply, new Object[]{"\u8fde\u9ea6"}));
            }
            return true;
        }
        return false;
    }

    /**
     * stopPkLink runs even outside mix mode. The info view update and the toast happen only in mix
     * mode.
     */
    public final void onPkInviteRefused(@NonNull NotAgreePk notAgreePk) {
        this.stopPkLink();
        Analytics.logLive(this.live, "pk_more_invite_refused", "channelPkMoreId = null");
        if (!this.zegoManager.isInMixMode()) {
            return;
        }
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingInfoView.onPkRefused("pk_more_invite_refused");
        Toaster.show(notAgreePk.reason);
    }

    /**
     * The camera opens whenever the manager exists, and an active PK link is stopped one second
     * later. The flag decides whether to continue: first load creates the live, otherwise
     * permission is checked.
     */
    public final void onCameraPermissionGranted(boolean bl) {
        if (this.zegoManager != null) {
            Logger3.info(TAG, "onGranted : openLiveCamera");
            this.zegoManager.openLiveCamera();
            WorkerPool.postDelayed(() -> this.stopPkLinkIfActive(), 1000);
        }
        if (bl) {
            if (this.isFirstLoad) {
                this.handleCreateLive();
            } else {
                this.checkLivePermission();
            }
        }
    }

    /**
     * The keyboard state is recorded only while publishing. Otherwise the call leaves everything
     * unchanged.
     */
    public final void setCameraPaused(boolean bl) {
        if (!this.zegoManager.isPublishing()) {
            return;
        }
        this.isKeyboardShown = bl;
        ((FragmentCreateLiveBinding)this.requireBinding()).streamingControlView.setKeyboardShown(bl);
    }

    /**
     * True only for a held invite of link type 1. The first flag picks the PK message, and the
     * second decides whether to toast.
     */
    public final boolean checkInInviteLinkMic(boolean bl, boolean bl2) {
        if (this.linkInviteInfo != null && this.linkType == 1) {
            if (bl2) {
                Toaster.show(bl ? R.string.link_mic_invite_pk_cannot : R.string.link_mic_invite_cannot);
            }
            return true;
        }
        return false;
    }

    public final void endLivePk(int n, String string2, final String string3) {
        // Only 2 maps to end type 2, and every other value maps to 1. For example, 0 or 3 sends
        // "1".
        int endType = n != 2 ? 1 : 2;
        // The PK id is captured when the call is made, not when the response arrives.
        String string4 = this.channelPkId;
        LiveRepository.getInstance().updatePkPart(string4, string2, String.valueOf(endType), string3).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<EmptyData>(){

            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                PkLinkManager.getInstance().cancelPkCheck();
                if (LiveAnchorFragment.getPkInviteCallbackBuilder(LiveAnchorFragment.this) != null) {
                    LiveAnchorFragment.getPkInviteCallbackBuilder(LiveAnchorFragment.this).dismiss();
                }
                // For "early_leave" the early leave handler runs before the common PK end handler.
                if ("early_leave".equals(string2)) {
                    LiveAnchorFragment.onEarlyLeave(LiveAnchorFragment.this);
                }
                LiveAnchorFragment.onPkEndSuccess(LiveAnchorFragment.this, string3);
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                // Only recoverable errors are toasted, and an empty message falls back to the
                // generic text. Failures are always logged.
                if (apiException.isRecoverable()) {
                    String message = apiException.getMsg();
                    Toaster.show(TextUtils.isEmpty((CharSequence)message) ? LiveAnchorFragment.this.getString(R.string.request_service_error) : message);
                }
                Analytics.logLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "liveLinkPkEnd", "detail : " + string3);
            }
        });
    }

    /**
     * Outside mix mode there is nothing to cancel. Inside it, the invite dialog is dismissed
     * before the exit message is sent.
     */
    public final void checkCancelPk() {
        if (!this.zegoManager.isInMixMode()) {
            Logger3.info(TAG, "checkCancel : \u5982\u679c\u6ca1\u6709\u5904\u4e8e\u591a\u4e3b\u64ad\u6a21\u5f0f\uff0c\u4e0d\u9700\u8981\u5904\u7406");
            return;
        }
        if (this.pkInviteAnchorCallback != null) {
            this.pkInviteAnchorCallback.dismiss();
        }
        this.sendLinkMessageAlt("other_side_exit_pk");
    }

    /**
     * The filtered lids go to the mix stream ids and the render view. The tracker and the mixer
     * task still get the full unfiltered list, and the size logs report that full list.
     */
    public final void updatePkMultiAnchors(@Nullable LiveTypeInfo liveTypeInfo) {
        // A null or empty list leaves the mix ids, render view and tracker as they were.
        if (liveTypeInfo == null || liveTypeInfo.list == null || liveTypeInfo.list.isEmpty()) {
            return;
        }
        List<LinkAnchorItem> list = PkTracker.getInstance().filterAnchors(liveTypeInfo.list);
        List<String> arrayList = new ArrayList<String>();
        for (LinkAnchorItem linkAnchorItem : list) {
            arrayList.add(linkAnchorItem.lid);
        }
        this.zegoManager.setMixStreamIds(arrayList);
        ((FragmentCreateLiveBinding)this.requireBinding()).renderView.setPkMultiAnchors(liveTypeInfo.list, arrayList);
        Logger3.info(TAG, "updatePkMultiAnchors size : " + liveTypeInfo.list.size());
        PkTracker.getInstance().updateAnchors(liveTypeInfo.list);
        Logger3.info(TAG, "updateAnchors size : " + liveTypeInfo.list.size());
        this.zegoManager.startPkMultiMixerTask(this.channelPkId, liveTypeInfo.list);
        Logger3.info(TAG, "startPkMultiMixerTask size : " + liveTypeInfo.list.size());
    }

    /**
     * True while a follows item or a random PK user is held. Otherwise true unless the tracker
     * state is empty or "none": null, "" or "none" give false, any other text gives true.
     */
    public final boolean checkInPkRequest(boolean bl, boolean bl2) {
        boolean bl3 = true;
        if (this.pkFollowsItem == null && this.randomPkUser == null) {
            String pkState = PkTracker.getInstance().getPkState();
            if (TextUtils.isEmpty((CharSequence)pkState) || TextUtils.equals((CharSequence)pkState, (CharSequence)"none")) {
                bl3 = false;
            }
        }
        if (bl3 && bl2) {
            Toaster.show(bl ? R.string.link_mic_invite_pk_cannot : R.string.more_link_mic_invite_pk_cannot);
        }
        return bl3;
    }

    /**
     * The server call is made first. Local PK state is set only if the fragment is still in mix
     * mode when the response arrives.
     */
    public final void acceptPkNormalInvite(@NonNull PkNormalBeInvited pkNormalBeInvited) {
        LiveRepository.getInstance().inviteMultiPkWithType(pkNormalBeInvited.inviterUid, pkNormalBeInvited.inviterLid, this.live.liveId, pkNormalBeInvited.linkPkId, pkNormalBeInvited.pkType, true).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback2<PkInviteAgree>(){

            @Override
            public void onSuccess(@NonNull PkInviteAgree pkInviteAgree) {
                if (!LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).isInMixMode()) {
                    Analytics.logLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "pk_more_dialog_accept_fail", "not_in_mix");
                    return;
                }
                LiveAnchorFragment.setPkInviteCode(LiveAnchorFragment.this, pkNormalBeInvited.linkPkId);
                ((FragmentCreateLiveBinding)LiveAnchorFragment.getPkBinding(LiveAnchorFragment.this)).streamingInfoView.onAgreePk(null);
                Analytics.logLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "pk_more_dialog_accept_success", "channelPkMoreId = " + LiveAnchorFragment.getPkInviteCode(LiveAnchorFragment.this));
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                Analytics.logLive(LiveAnchorFragment.getLive(LiveAnchorFragment.this), "pk_more_dialog_accept_error", apiException.getMessage());
                if (apiException.isRecoverable()) {
                    String string2 = apiException.getMsg();
                    Toaster.show(TextUtils.isEmpty((CharSequence)string2) ? LiveAnchorFragment.this.getString(R.string.request_service_error) : string2);
                }
            }
        });
    }

    /**
     * In mix mode any close message dismisses and clears the invite dialog. The exit message is
     * sent only when the linkPkId matches the current PK.
     */
    public final void closeLinkPk(CloseLinkPk closeLinkPk) {
        if (!this.zegoManager.isInMixMode()) {
            Logger3.info(TAG, "closeLinkPk : \u5982\u679c\u6ca1\u6709\u5904\u4e8e\u591a\u4e3b\u64ad\u6a21\u5f0f\uff0c\u4e0d\u9700\u8981\u5904\u7406");
            return;
        }
        Logger3.info(TAG, "liveLinkPk reason : " + closeLinkPk.reason);
        Toaster.show(closeLinkPk.reason);
        if (this.pkInviteAnchorCallback != null) {
            this.pkInviteAnchorCallback.dismiss();
        }
        this.pkInviteAnchorCallback = null;
        if (TextUtils.equals((CharSequence)this.channelPkId, (CharSequence)closeLinkPk.linkPkId)) {
            Logger3.info(TAG, "otherSideExitLivePk pkChannelId : " + this.channelPkId);
            this.sendLinkMessageAlt("other_side_exit_pk");
        }
    }

    /**
     * An empty path returns without uploading. The processing state is set when the request is
     * attached and cleared when it ends, on success or failure.
     */
    public final void uploadFileAndShare(@NonNull Uri uri) {
        String string2 = uri.getPath();
        if (TextUtils.isEmpty((CharSequence)string2)) {
            return;
        }
        File imageFile = new File(string2);
        UploadRepository.getInstance().uploadPictureDirect(imageFile).compose(RxTransformers.singleIoToMain()).as(RxTransformers.autoDispose(this)).subscribe(new BaseApiObserver(){

            @Override
            public void onSuccess(@NonNull String string2) {
                ((FragmentCreateLiveBinding)LiveAnchorFragment.getExportBinding(LiveAnchorFragment.this)).createView.setCoverImage(uri, null, string2);
                ShareHelper.fillShowUriForShare(Uri.fromFile(imageFile));
            }

            @Override
            public void onRequestEnd() {
                ((FragmentCreateLiveBinding)LiveAnchorFragment.getProcessingBinding(LiveAnchorFragment.this)).streamingControlView.setProcessing(false);
            }

            @Override
            public void attachDisposable(@NonNull Disposable disposable) {
                ((FragmentCreateLiveBinding)LiveAnchorFragment.getImageBinding(LiveAnchorFragment.this)).streamingControlView.setProcessing(true);
            }
        });
    }

    /**
     * Success needs no handling. Only recoverable failures are toasted, falling back to the
     * generic text.
     */
    public final void refuseNormalPkInvite(@NonNull PkNormalBeInvited pkNormalBeInvited) {
        LiveRepository.getInstance().invitePkLink(pkNormalBeInvited.linkPkId, pkNormalBeInvited.pkType, true, pkNormalBeInvited.inviterLid, pkNormalBeInvited.inviterUid, this.live.user.uid, "normal").as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<EmptyData>(){

            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                if (apiException.isRecoverable()) {
                    String string2 = apiException.getMsg();
                    Toaster.show(TextUtils.isEmpty((CharSequence)string2) ? LiveAnchorFragment.this.getString(R.string.request_service_error) : string2);
                }
            }
        });
    }

    /**
     * Ignored until the manager exists.
     */
    public final void setZegoExtraInfo(String string2) {
        if (this.zegoManager != null) {
            this.zegoManager.setExtraInfo(string2);
        }
    }

    /**
     * PK is checked before a link mic invite, and both show the same message.
     */
    public final boolean checkInPkOrLinkMic() {
        if (this.checkInPk()) {
            Toaster.show(R.string.link_mic_invite_pk_cannot);
            return true;
        }
        if (this.checkInLinkMicInvite()) {
            Toaster.show(R.string.link_mic_invite_pk_cannot);
            return true;
        }
        return false;
    }

    static {
        TAG = LiveAnchorFragment.class.getSimpleName();
    }

}
