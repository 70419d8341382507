package com.quaronia.live.live.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.PkCheckInvite;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkAnchorFragment;
import com.quaronia.live.live.dialog.LinkMicDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;
import com.quaronia.live.live.dialog.LiveBeautyDialog;
import com.quaronia.live.live.dialog.LivePkCancelRandomDialog;
import com.quaronia.live.live.dialog.LivePkInviteAnchorDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import java.util.Map;
import unnamed.CommonDialog;
import unnamed.DisposableHandle;
import unnamed.LiveEndHelper;
import unnamed.LiveLinkPoller;
import unnamed.LiveLog;
import unnamed.LiveMessageHelper;
import unnamed.LiveStatsReporter;
import unnamed.PkCheckParam;
import unnamed.PkTracker;
import unnamed.PopupHelper;
import unnamed.RxObservable;
import unnamed.RxObservableSource;
import unnamed.RxSingleSource;
import unnamed.ShareChannel;
import unnamed.ShareHelper;
import unnamed.StreamEventListener;

public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public static final String TAG = LiveAnchorFragment.class.getSimpleName();
    // 商品列表弹窗
    public ShopListAnchorDialog shopListDialog;
    public ZegoAnchorManager zegoManager;
    public Map<ShareChannel, ShareRequest> shareRequestMap;
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public PkInviteResult pkInviteResult;
    public CreateLiveRequest createLiveRequest;
    // 直播弹窗
    public LiveAnchorControlDialog controlDialog;
    public long lastEventTime;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;
    public LivePkInviteAnchorDialog pkInviteAnchorDialog;
    public ALinkAnchorFragment aLinkAnchorFragment;
    public CommonDialog.Builder confirmDialog;
    public CommonDialog.Builder confirmDialog2;
    public boolean isCameraOn;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    // 红包弹窗
    public RedEnvelopeSendDialog redEnvelopeDialog;
    public LivePkCancelRandomDialog pkCancelRandomDialog;
    public RandomPkUser randomPkUser;
    public DisposableHandle disposable;
    public LiveCreateInfo liveCreateInfo;
    public CommonDialog.Builder pkResultDialog;
    public Live live;
    public PopupWindow popupWindow;
    public BroadcastReceiver updateLiveReceiver;
    public LiveLinkInviteInfo linkInviteInfo;
    public String avatarUrl;
    // ALINKE 观众列表弹窗
    public LinkMicDialog linkMicDialog;
    // 美颜设置弹窗
    public LiveBeautyDialog beautyDialog;
    // ALINKE 主播邀请弹窗
    public LinkMicInviteAnchorDialog linkMicInviteDialog;
    public CommonDialog.Builder linkInviteDialog;
    /**
     * All of these start cleared: no link, no background end, no punish check, no PK.
     */
    public boolean aLinkFlag = false;
    public boolean endedInBackground = false;
    public boolean isCheckingPunish = false;
    public String linkMicId = null;
    public boolean isPkMode = false;
    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public int aLinkStatus;
    @LiveLinkType
    public int linkType;
    public final LiveLinkPoller.StopListener linkFlowListener;
    public String channelPkId;
    public final LivePkInviteReceiveDialog.InviteListener pkInviteReceiveListener;
    public final PkMultiInviteReceiveDialog.InviteListener pkMultiInviteListener;
    public final LivePkInviteAnchorDialog.InviteListener pkInviteAnchorListener;
    public final PkTracker.PkInviteListener pkInviteListener;
    public final PkLinkManager.InviteListener pkLinkListener;
    public final PkTracker.MultiPkCallback multiPkCallback;
    public final PkTracker.MultiPkEndListener multiPkEndListener;
    public final PkLinkManager.CheckPkListener pkFlowListener;
    public final StreamEventListener streamEventListener;
    public final PkLinkManager.AgreeListener pkEventListener;
    public final LivePkRandomInviteDialog.RandomInviteCallback randomPkInviteListener;

    private void checkFollowRange(PkCheckInvite invite) {
        // Only the invite's linkPkId is used; the string is the tag passed to runLinkCheck.
        runLinkCheck(new PkCheckParam(invite.linkPkId), "follow_range_check");
    }

    public static void onRemindBuySuccess(Boolean result) throws Exception {
        Toaster.show("\u63d0\u9192\u8d2d\u4e70\u6210\u529f");
    }

    private void onBeautyDialogDismiss() {
        // The field is cleared on dismiss so the next show creates a new dialog instead of reusing
        // a closed one. The other dismiss handlers follow the same rule.
        beautyDialog = null;
    }

    public static RxSingleSource checkBeInvitedPk(PkNormalBeInvited invited, Long tick) throws Exception {
        // The tick is unused; each tick re-queries the invite using its pkCode and the inviter uid
        // as a string.
        return LiveRepository.getInstance().checkPkInvite(invited.pkCode, String.valueOf(invited.inviterUid));
    }

    public static void onRemindBuyError(Throwable e) throws Exception {
        Toaster.show(2131821171);
    }

    // 切到后台超时后结束直播
    private void endLiveInBackground(Long tick) throws Exception {
        // The live is finished whether the end request succeeds or fails. Only the reason tag
        // differs, and on failure no end info is passed.
        LiveEndHelper.endLive(live.liveId, "background", new LiveEndHelper.EndCallback() {
            @Override
            public void onFail(Throwable e) {
                LiveAnchorFragment fragment = LiveAnchorFragment.this;
                LiveAnchorFragment.finishLive(fragment, fragment.live, null, "background_end_fail");
                // This is set only after finishLive has run, in both callbacks.
                LiveAnchorFragment.this.endedInBackground = true;
            }

            @Override
            public void onSuccess(LiveEndInfo info) {
                LiveAnchorFragment fragment = LiveAnchorFragment.this;
                LiveAnchorFragment.finishLive(fragment, fragment.live, info, "background_end_success");
                LiveAnchorFragment.this.endedInBackground = true;
            }
        });
    }

    private void onPkMultiInviteReceiveDialogDismiss() {
        pkMultiInviteReceiveDialog = null;
    }

    private void onConfirmDialog2Dismiss() {
        confirmDialog2 = null;
    }

    private void onPkCancelRandomDialogDismiss() {
        pkCancelRandomDialog = null;
    }

    private void onRedEnvelopeDialogDismiss() {
        redEnvelopeDialog = null;
    }

    public static Long reportTick(Long tick) throws Exception {
        LiveStatsReporter.report();
        // The tick is returned unchanged so the report can run as a side step inside a timer
        // stream without changing its values.
        return tick;
    }

    private void onPkInviteReceiveDialogDismiss() {
        pkInviteReceiveDialog = null;
    }

    private RxObservableSource queryAnchorLive(Long tick) throws Exception {
        // Queries by the anchor's uid, so live.user must be set before the poll starts.
        return LiveRepository.getInstance().queryAnchorLive(live.user.uid);
    }

    private void onLinkMicEntryClick(View view) {
        showLinkMicPanel();
    }

    private void onControlDialogDismiss() {
        controlDialog = null;
    }

    @Override
    public void onRelease() {
        LiveRepository.getInstance().setAnchorMode(true);
    }

    public final void stopLinkUser(String uid) {
        // This passes 1 and stopLinkUserMulti passes 2; the two methods differ only in that
        // argument.
        zegoManager.stopLink(uid, 1);
    }

    public final void stopLinkUserMulti(String uid) {
        zegoManager.stopLink(uid, 2);
    }

    @Override
    @NonNull
    public FragmentCreateLiveBinding initBinding(@NonNull View view) {
        return FragmentCreateLiveBinding.bind(view);
    }

    public final void showPkPartEnd(PkResult result) {
        ((FragmentCreateLiveBinding) requireBinding()).streamingInfoView.setPkPartEndData(result);
    }

    public final void resetPkPart() {
        ((FragmentCreateLiveBinding) requireBinding()).streamingInfoView.resetPk();
    }

    public final void onALinkEnd(String linkId) {
        endALink();
    }

    public final boolean isALinking() {
        // Any non-zero status counts as an active anchor link, not just one particular value.
        return aLinkStatus != 0;
    }

    public final boolean isSingleLinking() {
        // The type must be 1 and the manager must also report an active link. A type-1 value with
        // no link in progress returns false.
        return linkType == 1 && zegoManager.isLinking();
    }

    public final void startPkCheck() {
        // The live id is sent as a string; pkFlowListener receives the check results.
        PkLinkManager.getInstance().startPkCheck(String.valueOf(live.liveId), pkFlowListener);
    }

    public final boolean isLinkTypeSingle() {
        return linkType == 1;
    }

    public final boolean isLinkTypeMulti() {
        int type = linkType;
        // Types 2 and 3 both count as multi, so a PK link (type 3) is also a multi link. Check
        // isLinkTypePk first when the two need to be told apart.
        return type == 2 || type == 3;
    }

    public final boolean isLinkTypePk() {
        return linkType == 3;
    }

    public final void startLinkPoll() {
        LiveLinkPoller.getInstance().start(live.liveId, true, linkFlowListener);
    }

    public final void startInviteCheck(@NonNull PkInviteResult result) {
        PkLinkManager.getInstance().startInviteCheck(result.pkId, result.linkId, true, pkLinkListener);
    }

    public final void resetBeautyLayout() {
        ((FragmentCreateLiveBinding) requireBinding()).layoutBeauty.reset();
    }

    public final void stopALink() {
        zegoManager.stopALink();
    }

    public void addGlobalLayoutListener() {
        ((FragmentCreateLiveBinding) requireBinding()).contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public boolean onBackPressed() {
        // The || short-circuits: closeLinkPanel is only tried when the manager did not consume the
        // back press itself. It returns true if either one handled it.
        return zegoManager.onBackPressed() || zegoManager.closeLinkPanel();
    }

    public final void stopPkCheck() {
        PkLinkManager.getInstance().stopCheck();
    }

    public final void showAudienceMenu(ALinkAudienceItem item) {
        // The click lambda captures item, so the menu always acts on the audience member it was
        // opened for. The popup is kept in popupWindow.
        popupWindow = PopupHelper.showAudienceMenu(getActivity(), view -> onAudienceMenuItemClick(item, view));
    }

    public final RxObservable<Map<ShareChannel, ShareRequest>> loadShareRequests() {
        return ShareHelper.loadShareRequests("live", 0L);
    }

    public class UpdateLiveBroadcastReceiver extends BroadcastReceiver {
        public UpdateLiveBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is ignored rather than treated as an error.
            if (context != null && intent != null) {
                try {
                    String action = intent.getAction();
                    // Pushes are dropped when the action is empty or the fragment is not visible
                    // to the user, so live-update messages are only handled while this screen is
                    // showing.
                    if (TextUtils.isEmpty(action) || !LiveAnchorFragment.this.getUserVisibleHint()) {
                        return;
                    }
                    // This is the only action handled; any other action is ignored.
                    if ("live_nice_push_service_live_update_msg_action".equals(action)) {
                        LiveMessageHelper.getInstance().handleIntent(intent);
                    }
                } catch (Exception e) {
                    // The error is only logged, so a malformed push intent cannot crash the
                    // broadcasting screen.
                    LiveLog.error("LiveAnchorFragment", "UpdateLiveBroadCastReceiver onReceive", "error:" + e);
                }
            }
        }
    }
}
