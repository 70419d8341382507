package com.quaronia.live.live.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.ALinkRefuseItem;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveLinkIngInfo;
import com.quaronia.live.live.data.LiveLinkIngItem;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.MultiPkEnd;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkMultiBeInvited;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.Vitality;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LivePkCancelRandomDialog;
import com.quaronia.live.live.dialog.LivePkFollowsDialog;
import com.quaronia.live.live.dialog.LivePkInviteAnchorDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.LivePkRuleDialog;
import com.quaronia.live.live.dialog.PkMainDialog;
import com.quaronia.live.live.dialog.PkMultiDialog;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import java.lang.ref.WeakReference;
import java.util.List;
import unnamed.ApiCallback;
import unnamed.AnalyticsLogger;
import unnamed.Analytics;
import unnamed.CommonDialog;
import unnamed.Logger3;
import unnamed.LiveMessageHelper;
import unnamed.PkMultiEvent;
import unnamed.PkTracker;
import unnamed.RxTransformers;

/**
 * Host-side fragment that keeps the PK and link-mic state, opens and closes the PK dialogs and
 * starts or stops stream mixing through zegoManager.
 */
public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public static final String TAG = LiveAnchorFragment.class.getSimpleName();
    public ShopListAnchorDialog shopListDialog;
    public ZegoAnchorManager zegoManager;
    public PkMultiEvent currentInvite;
    public PkMainDialog pkMainDialog;
    public LivePkRuleDialog pkRuleDialog;
    public LivePkFollowsDialog pkFollowsDialog;
    public PkMultiDialog pkMultiDialog;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;
    public LivePkInviteAnchorDialog pkInviteAnchorDialog;
    public CommonDialog.Builder confirmDialog;
    public CommonDialog.Builder confirmDialogBuilder;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public LivePkCancelRandomDialog pkCancelRandomDialog;
    public Live live;
    public LiveLinkInviteInfo linkInviteInfo;
    public String linkMicInviteUserId;
    public boolean isFirstLoad = false;
    public int beautySelection = -1;
    @LiveLinkType
    public int linkType;
    public String channelPkId;
    public String anchorChannelId;
    public final PkTracker.PkCallback multiPkCallback;
    public final PkTracker.EndListener multiPkEndListener;

    public class UpdateLiveBroadcastReceiver extends BroadcastReceiver {

        public UpdateLiveBroadcastReceiver() {
        }

        @Override
        public void onReceive(@Nullable Context context, @Nullable Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            try {
                String action = intent.getAction();
                // Broadcasts with no action, or that arrive while the fragment is not visible to
                // the user, are dropped rather than queued.
                if (TextUtils.isEmpty(action) || !getUserVisibleHint()) {
                    return;
                }
                if ("live_nice_push_service_live_update_msg_action".equals(action)) {
                    LiveMessageHelper.getInstance().handleMessage(intent);
                }
            } catch (Exception e) {
                // Any exception while handling the message is reported and swallowed, so one bad
                // message never escapes onReceive.
                AnalyticsLogger.reportSocketError(TAG, "UpdateLiveBroadCastReceiver onReceive", "error:" + e);
            }
        }
    }

    /**
     * The reason is only logged; every dialog is closed the same way whatever the caller.
     */
    public final void hidePkDialogs(String reason) {
        Analytics.reportLiveEvent(this.live, "live_pk_hide_dialog", "source:" + reason);
        dismissPkMainDialog();
        dismissPkMultiDialog();
        dismissPkMultiInviteReceiveDialog();
        dismissPkInviteAnchorDialog();

        // The rule, follows, cancel-random and multi-PK dialog fields are cleared only when the
        // dialog was showing; a hidden instance stays referenced and is reused.
        if (pkRuleDialog != null && pkRuleDialog.isShowing()) {
            pkRuleDialog.dismissAllowingStateLoss();
            pkRuleDialog = null;
        }

        if (pkFollowsDialog != null && pkFollowsDialog.isShowing()) {
            pkFollowsDialog.dismissAllowingStateLoss();
            pkFollowsDialog = null;
        }

        // The flag is set before dismissal, so it is already in place while the dialog is being
        // dismissed.
        if (pkRandomInviteDialog != null) {
            pkRandomInviteDialog.setInvited(true);
            if (pkRandomInviteDialog != null) {
                pkRandomInviteDialog.dismissAllowingStateLoss();
            }
            pkRandomInviteDialog = null;
        }

        if (pkCancelRandomDialog != null && pkCancelRandomDialog.isShowing()) {
            pkCancelRandomDialog.dismissAllowingStateLoss();
            pkCancelRandomDialog = null;
        }

        // This field is not cleared here, so the same instance stays referenced after the dismiss.
        if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
            pkInviteReceiveDialog.dismissAllowingStateLoss();
        }

        // The confirm builders are cancelled but their fields are kept.
        if (confirmDialog != null) {
            confirmDialog.cancel();
        }

        if (confirmDialogBuilder != null) {
            confirmDialogBuilder.cancel();
        }
    }

    public final void handlePkMultiEnd(@NonNull PkMultiEvent evt) {
        MultiPkEnd end = evt.end;
        if (end == null || TextUtils.isEmpty(end.linkPkId)) {
            return;
        }
        // An end event for any other PK id is ignored, so a late end from an earlier round cannot
        // stop the current mix.
        if (!TextUtils.equals(end.linkPkId, channelPkId)) {
            return;
        }
        Toaster.show(end.message);
        stopPkMultiMixer("onPkMultiPkEnd");
    }

    public final void loadLinkIngInfo() {
        // Needs both an active link invite and a live; otherwise nothing is requested.
        if (linkInviteInfo != null && live != null) {
            LiveRepository.getInstance()
                    .getLinkIngInfo(String.valueOf(live.liveId))
                    .compose(RxTransformers.bindLifecycle(this))
                    .subscribeWith(new ApiCallback<LiveLinkIngInfo>() {
                        @Override
                        public void onSuccess(@Nullable LiveLinkIngInfo info) {
                            if (info != null) {
                                LiveLinkIngItem item = info.item;
                                if (item != null && item.detail != null) {
                                    ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setLinkIngDetail(info.item.detail);
                                    return;
                                }
                            }
                            ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setLinkIngDetail(null);
                        }
                    });
        }
    }

    public final void dismissPkInviteAnchorDialog() {
        if (pkInviteAnchorDialog != null) {
            // Marked as handled before dismissing, so the dismissal is not taken as a fresh
            // cancel.
            pkInviteAnchorDialog.setCancelHandled(true);
            if (pkInviteAnchorDialog != null) {
                pkInviteAnchorDialog.dismissAllowingStateLoss();
            }
            pkInviteAnchorDialog = null;
        }
    }

    public final void handlePkMultiNext(@NonNull PkMultiEvent evt) {
        MultiPkNext next = evt.next;
        if (next == null || TextUtils.isEmpty(next.linkPkId)) {
            return;
        }
        // The PK id switches first, so the callback added below and later start and end checks use
        // the new round's id.
        channelPkId = next.linkPkId;
        dismissPkInviteAnchorDialog();

        PkTracker.getInstance().setNowPart(next.nowpart);
        // State is cleared before the callback is registered, so the new round starts from an
        // empty state.
        PkTracker.getInstance().clearState();
        PkTracker.getInstance().addCallback(channelPkId, multiPkCallback);

        updatePkMultiAnchors(next.liveTypeInfo);

        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.updatePkNext(next);

        ((FragmentCreateLiveBinding) requireBinding()).pkBarView.reset();
        ((FragmentCreateLiveBinding) requireBinding()).pkBarView.refresh();

        PkMultiDialog pkDialog = pkMultiDialog;
        if (pkDialog != null) {
            // The id is updated even while the dialog is hidden; participants reload only if it is
            // showing.
            pkDialog.setLinkPkId(next.linkPkId);
            if (pkMultiDialog.isShowing()) {
                pkMultiDialog.reloadParticipants();
                pkMultiDialog.updateStateView();
            }
        }
        Toaster.show(next.reason);
    }

    public final void startMixerTask(String linkMicId, String layout) {
        LiveLinkInviteInfo inviteInfo = linkInviteInfo;
        // Mixing needs the invite: its linkMicId is the first stream and the argument the second.
        if (inviteInfo == null) {
            Analytics.reportLiveIgnored(this.live,
                    "link_mic_start_mixer_task_ignore", "linkMicInfo == null");
            return;
        }
        linkMicInviteUserId = linkMicId;
        zegoManager.startLiveMix(inviteInfo.linkMicId, linkMicId, layout);
    }

    public final void dismissPkMainDialog() {
        if (pkMainDialog != null) {
            pkMainDialog.dismissAllowingStateLoss();
            pkMainDialog = null;
        }
    }

    public final void replyPkMultiInvite(PkMultiBeInvited invited, String action) {
        // Local invite state is reset before the reply is sent and whatever the reply's outcome.
        currentInvite = null;
        linkType = 0;
        PkTracker.getInstance().setNowPart("none");
        LiveRepository.getInstance()
                .replyPkMultiInvite(invited.pkId, action, invited.inviterUid, invited.inviterLiveId, live.user.uid)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe();
    }

    public final void startPkMultiMixerTask(String anchorChannel, String layout) {
        // The mix uses the current channelPkId, so handlePkMultiNext or the invite flow must have
        // set it first.
        anchorChannelId = anchorChannel;
        zegoManager.startPkMultiMix(channelPkId, anchorChannel, layout);
    }

    public final void dismissPkMultiDialog() {
        if (pkMultiDialog != null && pkMultiDialog.isShowing()) {
            pkMultiDialog.dismissAllowingStateLoss();
            pkMultiDialog = null;
        }
    }

    public final void handlePkMultiResult(@NonNull PkMultiEvent evt) {
        PkResult result = evt.result;
        if (result != null) {
            List<Vitality> vitality = result.vitality;
            // A result with no vitality entries is ignored and the view keeps its previous state.
            if (vitality != null && !vitality.isEmpty()) {
                ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setPkMultiResult(result);
            }
        }
    }

    public final void onPkInviteTimeout() {
        Toaster.show(R.string.multi_pk_wait_host_answer_time_out_hint);
        onQuitRequestStatus(true);
    }

    public final void dismissPkMultiInviteReceiveDialog() {
        if (pkMultiInviteReceiveDialog != null && pkMultiInviteReceiveDialog.isShowing()) {
            pkMultiInviteReceiveDialog.dismissAllowingStateLoss();
            pkMultiInviteReceiveDialog = null;
        }
    }

    public final void handlePkStart(@Nullable StartPk start, String reason) {
        // A start is accepted only when the engine is ready, the id matches the current round and
        // tracking is not already active, so a repeated start event does nothing.
        if (!zegoManager.isReady()) {
            return;
        }
        if (start == null || TextUtils.isEmpty(start.linkPkId)) {
            return;
        }
        if (!TextUtils.equals(start.linkPkId, channelPkId)) {
            return;
        }
        if (PkTracker.getInstance().isActive()) {
            return;
        }
        // The part is set before tracking starts, and the end listener is keyed by the current
        // round's id.
        PkTracker.getInstance().setNowPart(start.nowpart);
        PkTracker.getInstance().startTracking();
        PkTracker.getInstance().prepare();
        PkTracker.getInstance().addEndListener(channelPkId, multiPkEndListener);

        updatePkMultiAnchors(start.liveTypeInfo);

        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.startPkStatus(start);
        // Dialogs are closed last, after the view has entered PK status.
        hidePkDialogs("onPkMultiStartPk");
    }

    public final void onAudienceLinkRejected(ALinkAudienceItem apply) {
        Toaster.show(getString(R.string.link_reject, apply.userName));
        onQuitRequestStatus(false);
    }

    /**
     * 隐藏界面的一些控件
     */
    public final void hideLiveViews() {
        Logger3.debug(TAG, "hideViews");
        ((FragmentCreateLiveBinding) requireBinding()).anchorLiveView.setVisibility(View.GONE);
        ((FragmentCreateLiveBinding) requireBinding()).pkBarView.setVisibility(View.GONE);
        ((FragmentCreateLiveBinding) requireBinding()).bottomBarView.setVisibility(View.GONE);
    }

    public final void showCancelRandomPkDialog(String reason, RandomPkUser user) {
        // The dialog is built once; while it exists, later reason and user arguments are ignored
        // and the listeners are not re-attached.
        if (pkCancelRandomDialog == null) {
            pkCancelRandomDialog = LivePkCancelRandomDialog.newInstance(reason, user);
            pkCancelRandomDialog.setOnDestroyListener(this::clearCancelRandomPkDialog);
            pkCancelRandomDialog.setCancelListener(this::resetPkState);
        }
        pkCancelRandomDialog.show(getChildFragmentManager(), "LivePkCancelRandomDialog");
    }

    public final void stopPkMultiMixer(String reason) {
        Analytics.reportLiveEvent(this.live, "stopPkMultiMixerTask", "source : " + reason);
        zegoManager.stopMixTask(reason, 3);
    }

    /**
     * 连麦邀请已经被拒绝了
     */
    public final void onLinkRefused(ALinkRefuseItem refuse) {
        Toaster.show(R.string.multi_pk_refuse);
        onQuitRequestStatus(false);
        Live live = this.live;
        // The toast and state reset always happen; the server-side removal is only sent when both
        // live and refuse are present.
        if (live != null && refuse != null) {
            long liveId = live.liveId;
            long audiencesId = refuse.audiencesId;
            LiveRepository.getInstance()
                    .deleteLiveUser(audiencesId, liveId)
                    .compose(RxTransformers.bindLifecycle(this))
                    .subscribe();
        }
    }

    /**
     * 有观众进入，无论主动还是被动
     *
     * @param item {@link ALinkAudienceItem}
     */
    public final void addAudienceStream(ALinkAudienceItem item) {
        // Audience streams are refused while a PK or link mic is running and when the container is
        // full; each refusal is reported with live.liveId, so live must be set.
        if (checkInPkOrLinkMic()) {
            Analytics.reportStreamEvent("stream_added_ignore", "in_pk_multis", live.liveId);
            return;
        }
        if (((FragmentCreateLiveBinding) requireBinding()).linkMicContainer.isFull()) {
            Analytics.reportStreamEvent("stream_added_ignore", "over_limit", live.liveId);
            Toaster.show(R.string.max_num_of_linkmic_user);
            return;
        }
        if (((FragmentCreateLiveBinding) requireBinding()).linkMicContainer != null) {
            TextureView  streamView = ((FragmentCreateLiveBinding) requireBinding()).linkMicContainer.createStreamView(true, item);
            // The manager gets only a weak reference, so it does not keep the view alive after the
            // container drops it.
            zegoManager.addAudienceStream(item, new WeakReference<>(streamView));
        }

        Analytics.reportStreamEvent("stream_added", item.toString(), live.liveId);
        // Linking status is entered only after the stream view was handed to the manager.
        enterLinkingStatus();
    }

    public final void onCancelInviteAnchor(User user) {
        // Local request status is reset before the server cancel is sent, not after it succeeds.
        Analytics.reportStreamEvent("inviting_anchor_dialog", "cancel_invite_anchor", live.liveId);
        onQuitRequestStatus(false);
        LiveRepository.getInstance()
                .cancelAnchorInvite(user.uid, live.liveId)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe();
    }
}
