package com.quaronia.live.live.fragments;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CancelInvitePkNormal;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveLinkClosed;
import com.quaronia.live.live.data.LiveLinkInviteAgree;
import com.quaronia.live.live.data.LiveLinkInviteCancel;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LivePermissionData;
import com.quaronia.live.live.data.NotAgreePk;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.RandomUserItem;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LinkMicInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.ApiCallback2;
import unnamed.Analytics;
import unnamed.CommonDialog;
import unnamed.Disposable;
import unnamed.LiveMessageHelper;
import unnamed.Logger3;
import unnamed.PkSocketMessage;
import unnamed.RxTransformers;
import unnamed.Router;
import unnamed.ScreenUtils;

/**
 * The anchor-side live screen. It coordinates PK invites, link-mic invites and audience links, and
 * allows only one of them at a time.
 */
public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public static final String TAG = LiveAnchorFragment.class.getSimpleName();
    public boolean isFirstLoad = false;
    /**
     * Volatile so that a change made on one thread is visible on others.
     */
    public volatile boolean isCreating = false;

    public boolean isCameraOn = false;
    public boolean started;
    public Live live;
    public Disposable commentSendDisposable;
    public boolean inBackground;
    public ZegoAnchorManager zegoManager;


    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public ShopListAnchorDialog shopListDialog;

    public final Rect visibleRect = new Rect();

    // 主播端管理观众连线的状态：0 空闲，2 连线中
    public int aLinkStatus;
    public ALinkAnchorListItem aLinkAnchorItem;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public Disposable inviteTimerDisposable;
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public PkSocketMessage pkInfo;
    public long lastLinkMicTimeMillis;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public CommonDialog.Builder confirmDialog;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    public RandomPkUser randomPkUser;
    public LiveLinkInviteInfo linkInviteInfo;
    public LinkMicInviteReceiveDialog linkMicInviteReceiveDialog;
    @LiveLinkType
    public int linkType;
    public long inviteReceivedTime;
    public final LinkMicInviteAnchorDialog.OnInviteAnchorListener inviteAnchorListener;
    @LiveLinkRole
    public int linkRole;
    /**
     * Compared with the pkId of incoming agree and refuse messages. Messages for any other pkId
     * are ignored.
     */
    public String channelPkId;
    public String anchorChannelId;
    public final LivePkInviteReceiveDialog.OnInviteActionListener pkInviteReceiveListener;


    /**
     * Sends another "normal" PK invite on the current channel. The request is bound to this
     * fragment's lifecycle, so the callbacks do not fire after it is destroyed.
     */
    public final void inviteMorePk() {
        Analytics.logPk(live, "pk_more_invite_request", "");
        LiveRepository.getInstance().invitePkUser(String.valueOf(live.id),
                String.valueOf(lastLinkMicTimeMillis), anchorChannelId, "normal", true)
                .b(RxTransformers.bindLifecycle(this))
                .e(new ApiCallback2<PkInviteResult>() {
                    @Override
                    public void onSuccess(@NonNull PkInviteResult pkInviteResult) {
                        Analytics.logPk(live, "pk_more_invite_request_success", "");
                        onMoreInviteSuccess(pkInviteResult);
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        // On failure, an error is shown, logged to analytics and added to the
                        // anchor control view's error log.
                        LiveAnchorFragment.this.handleApiError(e, R.string.live_pk_invite_failed);
                        Analytics.logPk(live, "pk_more_invite_request_error", "");
                        getBinding().anchorControlView.addErrorLog("pk_more_invite_request_error");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * When showRule is true, opens the rule page with dialogtheme=true. Otherwise passes the props
     * to the control view. Does nothing without a live or its user.
     */
    public final void loadPkProp(boolean showRule) {
        if (live == null || live.user == null) {
            return;
        }
        LiveRepository.getInstance().getPkProps(live.user.uid, channelPkId).b(RxTransformers.bindLifecycle(this))
                .e(new ApiCallback<PkPropListData>() {
                    @Override
                    public void onSuccess(@Nullable PkPropListData data) {
                        // A null response is ignored, so the view keeps its previous props.
                        if (data == null) {
                            return;
                        }
                        if (showRule) {
                            // An empty ruleUrl opens nothing.
                            if (!TextUtils.isEmpty(data.ruleUrl)) {
                                Router.routeUriWithContext(Uri.parse(data.ruleUrl).buildUpon().appendQueryParameter("dialogtheme", String.valueOf(true)).build(), LiveAnchorFragment.this.getContext());
                            }
                        } else {
                            getBinding().anchorControlView.setPkPropData(data);
                        }
                    }
                });
    }

    /**
     * 处理随机PK同意连麦消息
     *
     * @param agreePk agreePk
     */
    public final void onRandomPkAgreed(AgreePk agreePk) {
        if (null == randomPkUser || zegoManager.isInMixState()) {
            return;
        }

        // The agreement must match one of the random invites we sent.
        if (!isPkUserMatched(randomPkUser, agreePk)) {
            return;
        }

        // The state fields are set even when the anchor list is empty. In that case the mixer is
        // not updated.
        pkInfo = new PkSocketMessage(agreePk);
        linkRole = 1;
        linkType = 2;
        if (agreePk.typeInfo != null && agreePk.typeInfo.anchorList != null && agreePk.typeInfo.anchorList.size() > 0) {
            // Only the first anchor's stream is mixed.
            updateMixerTask(agreePk.typeInfo.anchorList.get(0).streamId, "link_manager_random_flow_check");
        }
    }

    public final void handleMultisAgree(@NonNull PkSocketMessage pkInfo, String source) {
        AgreePk agreePk = pkInfo.agreePk;
        if (agreePk == null) {
            return;
        }

        // Polling is cancelled before any of the ignore checks below, so even an agreement that is
        // ignored stops polling. A failure here is only logged, so the rest of the handling still
        // runs.
        try {
            Logger3.log("收到同意连麦，取消轮询");
            PkLinkManager.getInstance().cancelPolling();
            PkLinkManager.getInstance().resetRangeCheck();
        } catch (Exception e) {
            Analytics.logPk(live, "live_agree_multis_ignore", "resetRangeCheck exception:" + e);
        }

        // These two checks run before the confirm dialog is dismissed.
        if (aLinkStatus == 2) {
            Analytics.logPk(live, "live_agree_multis_ignore", "aLinkStatus.isLinking");
            return;
        }
        if (zegoManager.isInMixState()) {
            Analytics.logPk(live, "live_agree_multis_ignore", "already_in_mix_state");
            return;
        }
        // 不管怎样 确认框都关闭
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        // An invite to a followed anchor takes precedence over a random PK when both are set. The
        // agreement is accepted only if its pkId matches the one recorded when we invited.
        if (null != pkFollowsItem) {
            Analytics.logPk(live, "live_agree_multis", "source:" + source + " anchorListItem:" + pkFollowsItem);
            // 对方同意pk的channelId和我记录的pkId不同，忽略
            if (!TextUtils.equals(channelPkId, agreePk.pkId)) {
                Analytics.logPk(live, "live_agree_multis_ignore", "channelPkId not match: c_" + channelPkId + " m:" + agreePk.pkId);
                return;
            }

            this.pkInfo = pkInfo;
            channelPkId = agreePk.pkId;
            linkType = 2;
            linkRole = 1;
            updateMixerTask(pkFollowsItem.streamId, source);
        } else if (randomPkUser != null) {
            Analytics.logPk(live, "live_agree_multis", "random, source:" + source + " randomPkInviteData:" + randomPkUser);
            if (!isPkUserMatched(randomPkUser, agreePk)) {
                Analytics.logPk(live, "live_agree_multis_random_ignore", "randomPkInviteData not match, m:" + agreePk.pkId);
                return;
            }
            this.pkInfo = pkInfo;
            channelPkId = agreePk.pkId;
            linkType = 2;
            linkRole = 1;
            // The mixer is updated only when the agreement carries at least one anchor.
            if (agreePk.typeInfo != null && agreePk.typeInfo.anchorList != null && agreePk.typeInfo.anchorList.size() > 0) {
                updateMixerTask(agreePk.typeInfo.anchorList.get(0).streamId, source);
            }
            Analytics.logPk(live, "live_agree_multis", "channelPkId = " + channelPkId);
        } else {
            Analytics.logPk(live, "live_agree_multis_ignore", "anchorListItem is null and randomPkInviteData is null");
        }
    }

    public final boolean isPkUserMatched(@NonNull RandomPkUser randomPkInviteData, @NonNull AgreePk agreePk) {
        boolean isMatched = false;
        if (randomPkInviteData.userItems != null && !randomPkInviteData.userItems.isEmpty()) {
            Iterator<RandomUserItem> iter = randomPkInviteData.userItems.iterator();
            // 随机PK是一次发送多个邀请，所以需要判断有没有对应的pkId
            while (iter.hasNext()) {
                RandomUserItem pkUserItem = iter.next();
                isMatched = TextUtils.equals(pkUserItem.pkId, agreePk.pkId);
                if (isMatched) {
                    break;
                }
            }
        }

        return isMatched;
    }

    public final void onCancelInvitePk(@NonNull CancelInvitePkNormal cancelInvitePkNormal) {
        if (aLinkStatus == 2) {
            Analytics.logPk(live, "other_cancel_multis_ignore", "aLinkStatus.isLinking");
            return;
        }

        // 不是当前请求，忽略
        if (pkInfo != null && pkInfo.beInvited != null &&  TextUtils.equals(pkInfo.beInvited.pkId, cancelInvitePkNormal.pkId)) {
            Logger3.logTag(TAG, "local id : " + pkInfo.beInvited.pkId + " remote id : " + cancelInvitePkNormal.pkId + " uidaLid : " + cancelInvitePkNormal.uid);
            if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
                // dismissAllowingStateLoss lets this run from a socket message after the
                // fragment's state has been saved.
                pkInviteReceiveDialog.dismissAllowingStateLoss();
            }
            Toaster.show(cancelInvitePkNormal.message);
            sendLinkMessageAlt("multis_other_cancel_invite");
        }
    }


    public CommonDialog.Builder confirmDialog2;
    public final void onLinkMicInviteAgreed(LiveLinkInviteAgree agree) {
        // The link-mic state must be idle (0) and not already mixing. These checks come before the
        // null checks on the message.
        if (aLinkStatus != 0) {
            Analytics.logLinkMic(live, "link_mic_start_ignore", "aLinkStatus not idle");
            return;
        }
        if (zegoManager.isInMixState()) {
            Analytics.logLinkMic(live, "link_mic_start_ignore", "already_in_mix_state");
            return;
        }
        if (agree == null || live == null) {
            Analytics.logLinkMic(live, "link_mic_start_ignore", "data null");
            return;
        }
        // 如果自己就是
        if (String.valueOf(Me.getCurrentUser().uid).equals(agree.triggerUid)) {
            Analytics.logLinkMic(live, "link_mic_start_ignore", "trigger is me");
            return;
        }
        // 不管怎样 确认框都关闭
        if (confirmDialog2 != null) {
            confirmDialog2.dismiss();
        }

        if (null != linkInviteInfo) {
            Analytics.logLinkMic(live, "link_mic_start", "source:link_mic_start linkMicInfo:" + linkInviteInfo);
            // 对方同意连麦的id和我记录的id不同，忽略
            if (!TextUtils.equals(linkInviteInfo.linkMicId, agree.linkMicId)) {
                Analytics.logLinkMic(live, "link_mic_start_ignore", "linkMicId not match: c_" + linkInviteInfo.linkMicId + " m:" + agree.linkMicId);
                return;
            }

            getBinding().anchorControlView.onLinkMicStart();
            startLinkMicMixer(agree.streamId, "link_mic_start");
        } else {
            Analytics.logLinkMic(live, "link_mic_start_ignore", "linkAnchorInfo is null");
        }

        // This is reached after a matched start or when no invite was recorded. An id mismatch
        // returns before it.
        if (commentSendDisposable != null && !commentSendDisposable.isDisposed()) {
            commentSendDisposable.dispose();
        }
    }

    public final void onBeInvitedPk(PkSocketMessage pkInfo) {
        // The checks run in this order, and the first one that matches decides the logged reason.
        // The invite is accepted only if none match.
        if (checkInALink(false)) {
            Logger3.logTag(TAG, "正在邀请观众连线中，不接受新的邀请");
            Analytics.logPk(live, "be_invited_ignore", "checkInInviteALink is true");
            return;
        }
        if (checkInInviteLinkMic(false, false)) {
            Logger3.logTag(TAG, "正在连麦或邀请连麦中，不接受新的邀请");
            Analytics.logPk(live, "be_invited_ignore", "checkInInviteLinkMic is true");
            return;
        }
        if (checkInPkRequest(false, false)) {
            Logger3.logTag(TAG, "正在邀请其他主播，不接受新的邀请");
            Analytics.logPk(live, "be_invited_ignore", "checkInInviteLivePk is true");
            return;
        }

        if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
            Logger3.logTag(TAG, "收到邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logPk(live, "be_invited_ignore", "inviteReceiveDialog is showing");
            return;
        }
        if (linkMicInviteReceiveDialog != null && linkMicInviteReceiveDialog.isShowing()) {
            Logger3.logTag(TAG, "收到连麦邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logPk(live, "be_invited_ignore", "receiveLinkInviteDialog is showing");
            return;
        }

        if (pkRandomInviteDialog != null && pkRandomInviteDialog.isShowing()) {
            Logger3.logTag(TAG, "随机PK邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logPk(live, "be_invited_ignore", "pkRandomInviteDialog is showing");
            return;
        }

        if (zegoManager.isInMixState()) {
            Analytics.logPk(live, "be_invited_ignore", "engineManager.isInMixState");
            Logger3.logTag(TAG, "已经处于多主播模式，不接受新的邀请");
            return;
        }
        if (aLinkStatus != 0) {
            Analytics.logPk(live, "be_invited_ignore", "aLinkStatus not idle");
            return;
        }
        // pkInviteReceiveDialog stays set until the dialog is destroyed. While it is showing, this
        // method and onLinkMicInvited reject further invites.
        this.pkInfo = pkInfo;
        linkType = 2;
        pkInviteReceiveDialog = LivePkInviteReceiveDialog.newInstance(live.id, pkInfo.beInvited);
        pkInviteReceiveDialog.setOnDestroyListener(this::clearPkInviteReceiveDialog);
        pkInviteReceiveDialog.setOnInviteActionListener(pkInviteReceiveListener);
        pkInviteReceiveDialog.show(getChildFragmentManager(), LivePkInviteReceiveDialog.TAG);
    }

    /**
     * 拒绝连麦
     *
     */
    public final boolean rejectIfMixing() {
        // Returns true only when mixing in linkType 2. Mixing for a link mic (type 1) returns
        // false.
        if (zegoManager.isInMixState() && linkType == 2) {
            Toaster.show(R.string.in_milnking);
            return true;
        }
        return false;
    }

    public final void onLinkMicInviteCancelled(LiveLinkInviteCancel inviteCancel) {
        if (aLinkStatus != 0) {
            Analytics.logLinkMic(live, "link_mic_other_side_cancel_invite_ignore", "aLinkStatus not idle");
            return;
        }
        // There are two cases. If our receive dialog is showing for the same linkMicId, it is
        // closed and the link state is reset to 0. Otherwise, a matching invite that we recorded
        // ends through sendLinkMessage.
        if (linkMicInviteReceiveDialog != null && linkMicInviteReceiveDialog.isShowing() && TextUtils.equals(linkMicInviteReceiveDialog.getInviteInfo().linkMicId, inviteCancel.linkMicId)) {
            linkMicInviteReceiveDialog.dismissAllowingStateLoss();
            if (!TextUtils.isEmpty(inviteCancel.message)) {
                Toaster.show(inviteCancel.message);
            }
            this.linkInviteInfo = null;
            linkType = 0;
            linkRole = 0;
            Analytics.logLinkMic(live, "link_mic_other_side_cancel_invite", "dismiss_dialog_and_reset_status");
            return;
        }

        // 不是当前请求，忽略
        if (null != linkInviteInfo && TextUtils.equals(linkInviteInfo.linkMicId, inviteCancel.linkMicId)) {
            Logger3.logTag(TAG, "local id : " + linkInviteInfo.linkMicId + " remote id : " + inviteCancel.linkMicId);
            sendLinkMessage("link_mic_other_side_cancel_invite");
        }
    }

    public final void onPkNotAgreed(@NonNull NotAgreePk notAgreePk) {
        // 不管怎样，确认框都关闭
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        // 随机PK要忽略被拒绝的PkId
        if (randomPkUser != null) {
            return;
        }

        // Refusals for any pkId other than the one we are waiting on are ignored.
        if (!TextUtils.equals(channelPkId, notAgreePk.pkId)) {
            return;
        }

        Analytics.logPk(live, "not_agree_multis", "channelPkId = null");
        Toaster.show(notAgreePk.message);
        onPkInviteFinished("pkOtherSideRefusedInvite");

        dismissPkInviteAnchorDialog();

        updateLinkState(0, 2);
    }

    /**
     * 连麦，房间内某个用户退出
     *
     * @param liveLinkClosed 退出消息
     */
    public final void onLinkMicClosed(LiveLinkClosed liveLinkClosed) {
        // Ignores a missing message and closures triggered by this user.
        if (liveLinkClosed == null || String.valueOf(Me.getCurrentUser().uid).equals(liveLinkClosed.triggerUid)) {
            Analytics.logLinkMic(live, "link_mic_other_side_exit_ignore", "trigger is me");
            return;
        }
        Toaster.show(liveLinkClosed.reason);
        // The toast is shown even when there is no active mix. Only a closure of the current
        // linkMicId ends the link.
        if (zegoManager.isInMixState() && linkInviteInfo != null) {
            // 只处理当前连麦的id
            if (TextUtils.equals(linkInviteInfo.linkMicId, liveLinkClosed.linkMicId)) {
                Logger3.logTag(TAG, "LiveLinkClosed reason : " + liveLinkClosed.reason);
                sendLinkMessage("link_mic_other_side_exit");
            }
            return;
        }
        Analytics.logLinkMic(live, "link_mic_other_side_exit_ignore", "not in mix or linkMicInfo = " + linkInviteInfo);
    }


    /**
     * 连麦状态变更
     *
     * @param quitRequestStatus 是否退出连线请求
     */
    public final void onQuitRequestStatus(boolean quitRequestStatus) {
        Analytics.logStatus("status_change", "quit_request_status_handling:" + quitRequestStatus, live.id);
        aLinkAnchorItem = null;
        // Status becomes idle (0) only when the link view is idle and the request is not being
        // quit; every other case is treated as linking (2). Other handlers ignore PK and link-mic
        // events while this is not 0.
        this.aLinkStatus = ((getBinding().aLinkView.isIdle() && !quitRequestStatus) ? 0 : 2);

        // The pending invite timer and the inviting dialog are torn down whatever the new status
        // is.
        if (inviteTimerDisposable != null) {
            inviteTimerDisposable.dispose();
        }
        if (invitingAudienceDialog != null && invitingAudienceDialog.isShowing()) {
            invitingAudienceDialog.dismissAllowingStateLoss();
        }
        updateAlinkRequestStatus(false, quitRequestStatus);
    }


    /**
     * 检查直播权限
     */
    public final void checkLivePermission() {
        // The result is handled entirely by onLivePermissionLoaded and onLivePermissionFailed.
        Analytics.logLive("permission_check", "", live);

        LiveRepository.getInstance().getLivePermission()
                .b(RxTransformers.bindLifecycle(this))
                .e(new ApiCallback2<LivePermissionData>() {
                    @Override
                    public void onSuccess(@NonNull LivePermissionData livePermissionData) {
                        onLivePermissionLoaded(livePermissionData);
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        onLivePermissionFailed(e);
                    }
                });
    }


    public final void onLinkMicInvited(LiveLinkInviteInfo inviteInfo) {
        // Invites that arrive while the app is in the background are dropped before any other
        // check.
        if (inBackground) {
            Logger3.logTag(TAG, "处于后台，不接受邀请");
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "isBackground");
            return;
        }
        if (checkInALink(false)) {
            Logger3.logTag(TAG, "正在邀请观众连线中，不接受新的邀请");
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "checkInInviteALink is true");
            return;
        }
        if (checkInInviteLinkMic(false, false)) {
            Logger3.logTag(TAG, "正在连麦或邀请连麦中，不接受新的邀请");
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "checkInInviteLinkMic is true");
            return;
        }

        if (checkInPkRequest(false, false)) {
            Logger3.logTag(TAG, "正在邀请他人PK中，不接受新的邀请");
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "checkInInviteLivePk is true");
            return;
        }

        if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
            Logger3.logTag(TAG, "收到PK邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "inviteReceiveDialog is showing");
            return;
        }
        if (linkMicInviteReceiveDialog != null && linkMicInviteReceiveDialog.isShowing()) {
            Logger3.logTag(TAG, "收到连麦邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "receiveLinkInviteDialog is showing");
            return;
        }

        if (pkRandomInviteDialog != null && pkRandomInviteDialog.isShowing()) {
            Logger3.logTag(TAG, "随机PK邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "pkRandomInviteDialog is showing");
            return;
        }

        if (zegoManager.isInMixState()) {
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "engineManager.isInMixState");
            Logger3.logTag(TAG, "已经处于多主播模式，不接受新的邀请");
            return;
        }
        if (aLinkStatus != 0) {
            Analytics.logLinkMic(live, "link_mic_other_side_invite_ignore", "aLinkStatus not idle");
            return;
        }
        // linkInviteInfo, linkType and linkRole are set together. onLinkMicInviteCancelled resets
        // all three.
        linkInviteInfo = inviteInfo;
        linkType = 1;
        linkRole = 2;
        // Records when the invite arrived.
        inviteReceivedTime = System.currentTimeMillis();

        showLinkInviteReceiveDialog(inviteInfo);
    }

    public final void adjustLinkViewLayout(boolean mIsMixed) {
        if (getBinding().commentLayout == null || getContext() == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().commentLayout.getLayoutParams();
        if (mIsMixed) {
            // Places the comment list below the mixed video area. The middle term uses integer
            // division: a width of 1080 gives 1080 / 2 / 2 * 3 = 810, and 1081 gives 810 as well.
            // The two dp values and the status bar height are then added or subtracted.
            int topMargin = ScreenUtils.dp2px(118.0F) + ScreenUtils.getStatusBarHeight() +
                    (ScreenUtils.getScreenWidth() / 2 / 2 * 3) - ScreenUtils.dp2px(98.0F);
            params.topMargin = topMargin;
            params.bottomMargin = 0;

            // The bottom-align rule must be removed, or it would conflict with the top margin and
            // the list would stay pinned to the bottom.
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            params.topMargin = 0;
            params.bottomMargin = ScreenUtils.dp2px(230.0F);

            // Restores the non-mixed layout: the list is pinned to the bottom with a fixed gap and
            // no top margin.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
    }
}
