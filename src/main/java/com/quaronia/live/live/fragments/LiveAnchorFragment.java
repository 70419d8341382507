/*
 * Drives the anchor's side of a live room, from the create screen through streaming, viewer
 * interaction and shutdown. onViewCreated builds the stream manager, registers the push receiver
 * and view listeners and checks permission; handlePermissionResult then leads to createLive, whose
 * success stores the live, attaches the room message listener and hands the publish config to the
 * manager. Socket and polled messages reach initMessageListener's listener and are routed to the
 * link mic, audience link, normal PK and multi PK handlers. Those handlers share linkType,
 * linkRole, aLinkStatus, pkMode and channelPkId, which decide which invitations are taken and
 * which are dropped. endLive, onLiveEnded and onDestroyView end the live and release everything.
 */
package com.quaronia.live.live.fragments;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.activities.LiveEstimateProfitActivity_;
import com.quaronia.live.live.data.ALinkAnchorListItem;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.LegalComment;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkAnchorFragment;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LinkMicInviteReceiveDialog;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;
import com.quaronia.live.live.dialog.LiveBeautyDialog;
import com.quaronia.live.live.dialog.LivePkCancelRandomDialog;
import com.quaronia.live.live.dialog.LivePkFollowsDialog;
import com.quaronia.live.live.dialog.LivePkInviteAnchorDialog;
import com.quaronia.live.live.dialog.LivePkInviteReceiveDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.LivePkRuleDialog;
import com.quaronia.live.live.dialog.PkMainDialog;
import com.quaronia.live.live.dialog.PkMultiDialog;
import com.quaronia.live.live.dialog.PkMultiInviteReceiveDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.live.view.ALinkAudienceHolderView;
import com.quaronia.live.live.view.LinkMicTimeCountView;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.live.view.LiveNoticeInputView;
import com.quaronia.live.live.view.NiceStreamingControlView;
import java.util.List;
import java.util.Map;

import unnamed.CommonDialog;
import unnamed.LinkListenerDefaults;
import unnamed.LiveApi2;
import unnamed.LiveLinkListener;
import unnamed.LiveLinkPoller;
import unnamed.LiveMessageHelper;
import unnamed.PkMultiListener;
import unnamed.PkSocketMessage;
import unnamed.PkTracker;
import unnamed.ReplyUser;
import unnamed.RxTransformers;
import unnamed.ShareChannel;
import unnamed.UserActionListener;
import unnamed.WorkerPool;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import android.net.Uri;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.live.data.LiveLinkInviteRefuse;
import com.quaronia.live.R;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CheckPkIng;
import com.quaronia.live.live.data.CheckPkMultiStart;
import com.quaronia.live.live.data.ExitLinkPk;
import com.quaronia.live.live.data.LiveLinkUser;
import com.quaronia.live.live.data.LiveTypeInfo;
import com.quaronia.live.live.data.MixPkStatus;
import com.quaronia.live.live.data.MultiPkEnd;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkInviteAgree;
import com.quaronia.live.live.data.PkMultiBeInvited;
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.PkPunishment;
import com.quaronia.live.live.data.StartPk;
import java.util.ArrayList;
import unnamed.ContextCallback;
import unnamed.Analytics;
import unnamed.FaceGiftListener;
import unnamed.LiveLogger;
import unnamed.LiveMixHelper;
import unnamed.MuteClickListener;
import unnamed.OnViewClickListener;
import unnamed.PkInviteListener;
import unnamed.PkListener;
import unnamed.Router;
import android.app.Activity;
import android.content.DialogInterface;
import androidx.activity.result.ActivityResult;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.CancelInvitePkNormal;
import com.quaronia.live.live.data.CheckInvite;
import com.quaronia.live.live.data.LiveManagerInfo;
import com.quaronia.live.live.data.LiveShareData;
import com.quaronia.live.live.data.NotAgreePk;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.view.LiveManagerInfoDialog;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import unnamed.ApiCallback;
import unnamed.CrashReporter;
import unnamed.LiveEndDialog;
import unnamed.Logger;
import io.reactivex.ObservableSource;
import unnamed.DensityUtils;
import unnamed.ConfigManager;
import android.util.Pair;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.live.data.CancelInvitePkMulti;
import com.quaronia.live.live.data.LivePermissionData;
import com.quaronia.live.live.data.PunishmentInfo;
import com.quaronia.live.live.dialog.PkPunishmentDialog;
import com.quaronia.live.user.verifiy.VerifyRealActivity;
import com.quaronia.live.views.dialog.NiceAlertDialog;
import java.util.concurrent.TimeUnit;
import unnamed.PkMultiDialogListener;
import unnamed.PkMultiMessage;
import io.reactivex.Flowable;
import android.content.Context;
import android.view.TextureView;
import com.quaronia.live.live.data.ALinkRefuseItem;
import com.quaronia.live.live.data.LiveLinkIngInfo;
import com.quaronia.live.live.data.LiveLinkIngItem;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.Vitality;
import java.lang.ref.WeakReference;
import unnamed.AnalyticsLogger;
import unnamed.PkMultiEvent;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveNormalDialog;
import com.quaronia.live.live.data.LiveNormalToast;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LiveOpenManager;
import com.quaronia.live.live.data.ShoppingCart;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.Mp4Resource;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import java.net.URLDecoder;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ChatItem;
import unnamed.LiveRoomInfo;
import unnamed.RedPacketParams;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.live.data.ALinkInviteResultData;
import com.quaronia.live.live.data.ALinkInviteUpdate;
import com.quaronia.live.live.data.CloseLinkPk;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.share.utils.ShareHelper;
import java.io.File;
import unnamed.BaseApiObserver;
import io.reactivex.Single;
import unnamed.UploadRepository;
import android.widget.RelativeLayout;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.live.data.LiveLinkClosed;
import com.quaronia.live.live.data.LiveLinkInviteAgree;
import com.quaronia.live.live.data.LiveLinkInviteCancel;
import com.quaronia.live.live.data.RandomUserItem;
import java.util.Iterator;
import android.Manifest;
import android.graphics.PixelFormat;
import android.os.Bundle;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import com.hjq.permissions.XXPermissions;
import com.quaronia.live.live.data.LiveMicAgree;
import com.quaronia.live.live.dialog.TaskAnchorDialog;
import com.quaronia.live.live.event.SwitchFaceBeautyEvent;
import com.quaronia.live.live.wish.LiveWishCreateDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.LiveALinkData;
import unnamed.LiveEndHelper;
import unnamed.LiveLinkMicData;
import unnamed.OnLiveCreateListener;
import unnamed.PermissionHelper;
import unnamed.RemoteConfigManager;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import com.quaronia.live.live.data.CheckCancel;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import unnamed.ApiObserver;
import unnamed.LiveStreamingShareData;
import unnamed.PageType;
import unnamed.PhotoSelectHost;
import unnamed.PkInviteCallback;
import unnamed.PreferenceUtils;
import io.reactivex.Observable;
import unnamed.RxSchedulers;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.live.dialog.FullFireTaskDialog;
import com.quaronia.live.live.dialog.LivePkRankDialog;
import com.quaronia.live.live.dialog.LiveStarInfoDialog;
import com.quaronia.live.live.event.ChangeCoverEvent;
import com.quaronia.live.live.event.CloseLiveCreateEvent;
import com.quaronia.live.live.event.LiveFeedbackEvent;
import com.quaronia.live.live.event.RemindSellEvent;
import com.quaronia.live.live.event.ReplyCommentEvent;
import com.quaronia.live.live.event.ShowFullFireDialogEvent;
import com.quaronia.live.live.event.ShowPkRankDialogEvent;
import com.quaronia.live.live.event.ShowPkTreasureDialogEvent;
import com.quaronia.live.live.event.ShowStarLevelDialogEvent;
import com.quaronia.live.live.pktreasure.ui.LivePkTreasureDialog;
import unnamed.ShopApi;
import com.quaronia.live.live.data.PkCheckInvite;
import kotlinx.coroutines.DisposableHandle;
import unnamed.LiveStatsReporter;
import unnamed.PopupHelper;

/**
 * All room state lives in public fields. Dialogs are created on demand, kept in fields while they
 * exist and cleared by their destroy listeners, so a later tap builds a fresh one; most handlers
 * check one of these fields before acting.
 */
public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public static final String TAG = LiveAnchorFragment.class.getSimpleName();
    public ShopListAnchorDialog shopListDialog;
    public Disposable linkDisposable;
    /**
     * Stream engine wrapper built in onViewCreated and set to null at the end of onDestroyView.
     * Nearly every flow asks it whether the live has started, is publishing or is mixing before it
     * changes any state.
     */
    public ZegoAnchorManager zegoManager;
    public Map<ShareChannel, ShareRequest> shareRequestMap;
    public long anchorId;
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public Disposable liveDisposable;
    /**
     * Result of the last outgoing PK invite. It is kept together with pkFollowsItem so
     * checkAndShowPkDialog can reopen the invite dialog, and it is cleared when the invite is
     * refused, cancelled or the mix view is quit.
     */
    public PkInviteResult pkInviteResult;
    /**
     * Form data from the create screen, stored by onCreateLive; createLive returns at once while
     * it is null.
     */
    public CreateLiveRequest createLiveRequest;
    /**
     * Socket message of the PK being joined: the invitation when this anchor was invited, the
     * agreement when it invited. updatePkMixView reads the phase times and the partner from it,
     * choosing by linkRole.
     */
    public PkSocketMessage pkInfo;
    /**
     * Multi PK message currently tied to this anchor, either the received invitation or the
     * agreement. handleCancelInvitePkMulti compares cancellations with it when no invitation
     * dialog is showing.
     */
    public PkMultiMessage currentInvite;
    public LiveAnchorControlDialog controlDialog;
    /**
     * Sent with inviteMorePk and reset to 0 by quitMixView.
     */
    public long lastLinkMicTimeMillis;
    public PkMainDialog pkMainDialog;
    public long startTimeMillis;
    public LivePkRuleDialog pkRuleDialog;
    public LivePkFollowsDialog pkFollowsDialog;
    public PkMultiDialog pkMultiDialog;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    /**
     * Keyboard state last applied by setCameraPaused; checkKeyboardVisible acts only when the
     * measured state differs from it.
     */
    public boolean isKeyboardShown;
    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;
    public LiveLinkPoller linkPoller;
    public LivePkInviteAnchorDialog pkInviteAnchorDialog;
    public boolean isMuted;
    public ALinkAnchorFragment aLinkAnchorFragment;
    public CommonDialog.ConfirmDialogBuilder pkDialogBuilder;
    public CommonDialog.ConfirmDialogBuilder pkInviteDialogBuilder;
    public boolean isVisibleToUser;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    public RedEnvelopeSendDialog redEnvelopeDialog;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public LivePkCancelRandomDialog pkCancelRandomDialog;
    /**
     * Anchors offered by a random PK search. It is set while the random invite is pending, matched
     * against agreements by isPkUserMatched, and cleared on timeout, on resetPkState and by
     * quitMixView.
     */
    public RandomPkUser randomPkUser;
    /**
     * Audience member this anchor is inviting to the audience link. Together with aLinkStatus 1 it
     * makes checkInALink report an invite in progress, and inviteAudience returns at once while it
     * is null.
     */
    public ALinkAnchorListItem aLinkAnchorItem;
    /**
     * Timer of the pending invite: the audience auto-cancel from inviteAudience or the link mic
     * timeout from showLinkInviteAnchorDialog. onQuitRequestStatus disposes it.
     */
    public Disposable inviteTimerDisposable;
    public Disposable randomPkDisposable;
    /**
     * Server reply to createLive. It supplies the PK rules, the PK phase times, the publish config
     * and the end notice, so the PK and end dialogs expect it to be set.
     */
    public LiveCreateInfo liveCreateInfo;
    public CommonDialog.ConfirmDialogBuilder confirmDialogBuilder;
    /**
     * The live created by createLive; it is null on the create screen, which is why many handlers
     * check it first.
     */
    public Live live;
    /**
     * Audience menu popup from showAudienceMenu. It is dismissed after a row is chosen, by
     * onAudienceRemoved and by hideAlinkDialogs.
     */
    public PopupWindow popupWindow;
    public BroadcastReceiver receiver;
    /**
     * Link mic invitation in progress, whether sent or received. With linkType 1 it marks the
     * anchor as busy with a link mic, and its linkMicId is compared with every incoming link mic
     * message.
     */
    public LiveLinkInviteInfo linkInviteInfo;
    /**
     * Share requests chosen on the create screen. They are logged per channel after creation,
     * given the cover image in showShareDialog and passed to the end dialog.
     */
    public Map<ShareChannel, ShareRequest> shareRequests;
    public String linkId;
    /**
     * Cover used for the created live and for share images; shareLiveCover does nothing while it
     * is empty.
     */
    public String coverUrl;
    public LinkMicDialog linkMicDialog;
    public LiveBeautyDialog beautyDialog;
    public LinkMicInviteReceiveDialog linkMicInviteReceiveDialog;
    public LinkMicInviteAnchorDialog linkMicInviteDialog;
    public CommonDialog.ConfirmDialogBuilder linkDialogBuilder;
    public boolean isCreated = false;
    public boolean isEnding = false;
    public volatile boolean isReleased = false;
    public boolean isLinking = false;
    public boolean isPkStarted = false;
    public boolean isRestarted = false;
    /**
     * Only reported with stream events by reportStreamEvent.
     */
    public String streamId = null;
    public long lastClickTime = 0L;
    /**
     * Beauty dialog settings kept across openings: level, tab and selection, stored by
     * setLayoutOffsets when the dialog is closed and passed to the next dialog.
     */
    public int beautyLevel = 0;
    public int beautyTab = 1;
    public int beautySelection = -1;
    /**
     * Callbacks from the stream manager, passed to its builder in onViewCreated. They turn engine
     * events into UI changes, server updates and, when publishing fails, the end of the live.
     */
    public final LiveLinkListener streamEventListener = new LiveLinkListener() {
        @Override
        public void onMicStatusChange(boolean isMicOn, String extra) {
            // The toast reflects the new mic state; the info view and the server then receive the
            // same state with this anchor's stream index and the current PK id.
            if (isMicOn) {
                Toaster.show(2131821854);
            } else {
                Toaster.show(2131820786);
            }
            LiveAnchorFragment.this.getBinding().liveInfoView
                    .updateLinkState(LiveAnchorFragment.this.getStreamIndex(), isMicOn, extra);
            // The request is bound to the view lifecycle, so it is dropped if the view goes away;
            // its result is not used.
            LiveRepository.getInstance().setLinkSwitch(extra, LiveAnchorFragment.this.channelPkId, isMicOn)
                    .as(RxTransformers.bindLifecycle(LiveAnchorFragment.this.getViewLifecycleOwner())).subscribe();
        }

        @Override
        public void onLinkStart() {
            // The live view is reset before the live stops counting as being created.
            LiveAnchorFragment.this.resetLiveUi();
            // The server has the live: the create panel gives way to the room's controls.
            LiveAnchorFragment.this.getBinding().createLiveView.setVisibility(View.GONE);
            LiveAnchorFragment.this.getBinding().streamingControlView.showAudienceLink();
            LiveAnchorFragment.this.zegoManager.setCreating(false);
        }

        @Override
        public void onLinkInvited(String reason) {
            // A fixed toast is shown first. The creating flag is then cleared before the start
            // error is shown with the reason.
            Toaster.show("\u5f00\u64ad\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            LiveAnchorFragment.this.zegoManager.setCreating(false);
            LiveAnchorFragment.this.showStartError(reason);
        }

        @Override
        public void onLinkRejected(String liveId) {
            // Publishing could not run, so the live is ended on the server and either outcome
            // leads to the end screen. The live id arrives as text; Long.parseLong throws on
            // anything that is not a number.
            LiveEndHelper.end(Long.parseLong(liveId), "zego_no_publish", new LiveEndHelper.EndCallback() {
                @Override
                public void onFailure(Throwable e) {
                    // inBackground is set before the end screen, so invitation messages arriving
                    // afterwards are ignored.
                    LiveAnchorFragment.this.inBackground = true;
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    fragment.onLiveEnded(fragment.live, null, "stream_fail_end_fail");
                }

                @Override
                public void onSuccess(LiveEndInfo info) {
                    LiveAnchorFragment.this.inBackground = true;
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    fragment.onLiveEnded(fragment.live, info, "stream_fail_end_success");
                }
            });
            // The event is reported at once, before the end request answers.
            LiveAnchorFragment.this.reportStreamEvent("on_stream_fail");
        }

        @Override
        public void onLinkStateChange(@LiveLinkType int state, String extra) {
            // State 1 means the link stopped and 2 that it started; every other value only changes
            // the container background below.
            if (state != 1) {
                if (state == 2) {
                    LiveAnchorFragment.this.onLinkMicStart();
                }
            } else {
                LiveAnchorFragment.this.onLinkStopped();
            }
            LiveAnchorFragment.this.getBinding().linkContainer
                    .setBackgroundResource(2131231481);
        }

        @Override
        public void onLinkTypeChange(int type) {
            // Each type leads to one view rebuild: 1 rebuilds the link mic mix view, 2 leaves the
            // mix view and 3 rebuilds the PK mix view. Any other type only changes the background.
            // The same reason text is passed in all three cases.
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        LiveAnchorFragment.this.onPkRepublish("stop_mix_stream_republish_success");
                    }
                } else {
                    LiveAnchorFragment.this.quitMixView("stop_mix_stream_republish_success");
                }
            } else {
                LiveAnchorFragment.this.onMixRepublish("stop_mix_stream_republish_success");
            }
            LiveAnchorFragment.this.getBinding().linkContainer
                    .setBackgroundResource(2131099937);
        }

        @Override
        public void onAudienceUpdate(ALinkAudienceItem item, int role) {
            // Updates with role 0 are ignored; any other role adds the audience stream.
            if (role != 0) {
                LiveAnchorFragment.this.updateLinkAudience(item, role);
            }
        }

        @Override
        public void onLinkCanceled(String msg) {
            LiveAnchorFragment.this.getBinding().linkTipView.showText(msg, false);
        }

        @Override
        public void onLinkEnd() {
            LiveAnchorFragment.this.getBinding().linkTipView.hideText(false);
        }

        @Override
        public void onLinkError(int type, String msg) {
            // Link errors get the listener's default handling.
            LinkListenerDefaults.onLinkError(this, type, msg);
        }

        @Override
        public void onInviteResult(boolean accepted, String result) {
            // Every invite result shows the same fixed toast, accepted or not.
            Toaster.show(2131821853);
        }

        @Override
        public void onAudienceRemoved(ALinkAudienceItem item) {
            LiveAnchorFragment.this.removeLinkAudience(item);
        }
    };
    public boolean isInBackground = false;
    /**
     * Error sink for comment and manager requests; handleCreateError maps known error codes to a
     * toast and drops everything else.
     */
    public final Consumer<Throwable> errorConsumer = e -> handleCreateError(e);
    /**
     * Room message listener built by initMessageListener. createLive adds it, onResume adds it
     * again when the helper has none, and onDestroyView removes it and sets it to null.
     */
    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public final LiveCommentInputView.CommentListener commentInputListener = new LiveCommentInputView.CommentListener() {
        // Shows the sent comment as a bullet only when bullet was asked for, the bullet view
        // exists and the server returned text.
        private void bulletCommentIfNeeded(boolean isBullet, LegalComment result) throws Exception {
            if (isBullet && LiveAnchorFragment.this.getBinding().danmakuView != null
                    && !TextUtils.isEmpty(result.content)) {
                LiveAnchorFragment.this.getBinding().danmakuView.addDanmaku(true, result.content, 0L);
            }
        }

        // Same check as for comments, applied to a sent reply.
        private void bulletReplyIfNeeded(boolean isBullet, LegalComment result) throws Exception {
            if (isBullet && LiveAnchorFragment.this.getBinding().danmakuView != null
                    && !TextUtils.isEmpty(result.content)) {
                LiveAnchorFragment.this.getBinding().danmakuView.addDanmaku(true, result.content, 0L);
            }
        }

        @Override
        public void onCommentSent(final String text, final boolean bullet) {
            // Blank text or a missing live sends nothing and keeps the input as typed.
            if (TextUtils.getTrimmedLength(text) != 0 && LiveAnchorFragment.this.live != null) {
                // The subscription is stored so it can be disposed later. The result is bulleted
                // only if bullet was set.
                Disposable disposable = LiveApi2.sendCommentWithoutReply(LiveAnchorFragment.this.live.liveId, text, bullet)
                        .subscribe(result -> bulletCommentIfNeeded(bullet, result), LiveAnchorFragment.this.errorConsumer);
                LiveAnchorFragment.this.commentSendDisposable = disposable;
                LiveAnchorFragment.this.getBinding().inputView.clearInput();
                // The info view receives the last input in a posted task, after the input has been
                // cleared.
                WorkerPool.post(() -> setCommentHint(text));
            }
        }

        @Override
        public void onReplySent(final ReplyUser replyUser, final String text, final boolean bullet) {
            // A reply needs a target with an id; blank text ends here without clearing the input.
            if (replyUser != null && !TextUtils.isEmpty(replyUser.id)) {
                if (TextUtils.getTrimmedLength(text) == 0) {
                    return;
                }
                Disposable disposable = LiveApi2.sendComment(LiveAnchorFragment.this.live.liveId, text, replyUser.id, bullet)
                        .subscribe(result -> bulletReplyIfNeeded(bullet, result), LiveAnchorFragment.this.errorConsumer);
                LiveAnchorFragment.this.replySendDisposable = disposable;
                LiveAnchorFragment.this.getBinding().inputView.clearInput();
                WorkerPool.post(() -> setReplyHint(text, replyUser));
            }
        }

        private void setCommentHint(String content) {
            LiveAnchorFragment.this.getBinding().liveInfoView.setLastInput(content, "");
        }

        private void setReplyHint(String content, ReplyUser replyUser) {
            LiveAnchorFragment.this.getBinding().liveInfoView.setLastInput(content, replyUser.name);
        }
    };
    public final LiveNoticeInputView.NoticeListener noticeInputListener = new LiveNoticeInputView.NoticeListener() {
        // Stores the tag id from the first notice so that later notices update that tag instead of
        // creating another one.
        private void applyNotice(String content, String tagId) {
            LiveAnchorFragment.this.noticeTagId = tagId;
            LiveAnchorFragment.this.getBinding().streamingControlView.setNoticeStr(content);
        }

        @Override
        public void onSend(final String text) {
            try {
                // First notice: a tag is created and the bar shows the text once the id comes
                // back. Later notices update that tag and show the text at once.
                if (TextUtils.isEmpty(LiveAnchorFragment.this.noticeTagId)) {
                    LiveApi2.createTag(LiveAnchorFragment.this.live.liveId, text, tagIdStr -> applyNotice(text, tagIdStr));
                } else {
                    LiveApi2.updateTag(LiveAnchorFragment.this.live.liveId,
                            LiveAnchorFragment.this.noticeTagId, text);
                    LiveAnchorFragment.this.getBinding().streamingControlView.setNoticeStr(text);
                }
                LiveAnchorFragment.this.getBinding().inputView.clearInput();
                WorkerPool.post(() -> showNoticeText(text));
            } catch (Exception e) {
                // Any failure is only printed; a throw before clearInput leaves the text in the
                // input.
                e.printStackTrace();
            }
        }

        private void showNoticeText(String text) {
            LiveAnchorFragment.this.getBinding().liveInfoView.showNoticeMessage(text);
        }
    };
    public final NiceStreamingControlView.ClickListener streamingControlListener = new NiceStreamingControlView.ClickListener() {
        @Override
        public void onShopClick() {
            // Built on first use and reused. Its destroy listener sets the field back to null, so
            // the next tap after it is destroyed builds a fresh dialog.
            if (LiveAnchorFragment.this.shopListDialog == null) {
                LiveAnchorFragment fragment = LiveAnchorFragment.this;
                fragment.shopListDialog = ShopListAnchorDialog.newInstance(String.valueOf(fragment.live.liveId), true);
                LiveAnchorFragment.this.shopListDialog.setStatusListener(new ShopListAnchorDialog.ShopStatusListener() {
                    @Override
                    public void onShopOpened() {
                        LiveAnchorFragment.this.shopOpen = true;
                    }

                    @Override
                    public void onShopClosed() {
                        LiveAnchorFragment.this.shopOpen = false;
                    }
                });
                LiveAnchorFragment.this.shopListDialog.setOnDestroyListener(() -> clearShopDialog());
            }
            // Socket messages may change shopOpen while the dialog is closed, so the flag is
            // pushed before every show.
            LiveAnchorFragment.this.shopListDialog.setOpenShop(LiveAnchorFragment.this.shopOpen);
            LiveAnchorFragment.this.shopListDialog
                    .show(LiveAnchorFragment.this.getChildFragmentManager(), "shopListAnchorDialog");
        }

        private void clearShopDialog() {
            LiveAnchorFragment.this.shopListDialog = null;
        }

        @Override
        public void onMoreClick() {
            LiveAnchorFragment.this.showControlDialog();
        }

        @Override
        public void onLinkClick() {
            LiveAnchorFragment.this.showLinkMicDialog();
        }

        @Override
        public void onTaskClick() {
            LiveAnchorFragment.this.showTaskDialog();
        }

        @Override
        public void onAudienceLinkClick() {
            LiveAnchorFragment.this.onAudienceClick();
        }

        @Override
        public void onPkClick() {
            LiveAnchorFragment.this.showPkDialog();
        }

        @Override
        public void onCloseClick() {
            LiveAnchorFragment.this.showEndConfirmDialog();
        }

        public void onShareClick() {
            LiveAnchorFragment.this.showShareDialog();
        }

        public void onRedEnvelopeClick() {
            LiveAnchorFragment.this.showRedEnvelopeDialog();
        }
    };
    /**
     * Reused buffer for the visible window frame, filled on every layout pass by
     * checkKeyboardVisible.
     */
    public final Rect visibleRect = new Rect();
    public boolean isPermissionGranted = false;
    // Camera and microphone are required to publish the stream.
    public final String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    /**
     * Actions of the stream info view. Each forwards to the matching helper on the fragment.
     */
    public final UserActionListener controlListener = new UserActionListener() {
        @Override
        public void onPunishTipClick() {
            LiveAnchorFragment.this.showPkPunishmentDialog();
        }

        @Override
        public void onClassEventClick() {
            LiveAnchorFragment.this.openBannerAction();
        }

        @Override
        public void onTaskWarnClick() {
            LiveAnchorFragment.this.showTaskDialog();
        }

        @Override
        public void onMoreClick() {
            LiveAnchorFragment.this.showControlDialog();
        }

        @Override
        public void onUserAction(User user) {
            LiveAnchorFragment.this.showUserCard(user);
        }
    };
    /**
     * Keyboard watcher added in initViews and removed in onDestroyView; removal needs this same
     * instance, which is why it is kept in a field.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    @Nullable
    public ActivityResultLauncher<Intent> activityLauncher;
    public int keyboardHeight;
    /**
     * Emptied each time the audience link returns to idle in enterIdleStatus.
     */
    public final List<String> handledAudienceIds;
    /**
     * Kind of link in progress: 0 none, 1 link mic with another anchor, 2 normal or random PK, 3
     * multi PK. isLinkTypeSingle, isLinkTypeMulti and isLinkTypePk read it this way, and
     * handlePkMessage drops PK messages while it is 1.
     */
    @LiveLinkType
    public int linkType;
    public long linkStartTime;
    public final LinkMicInviteReceiveDialog.ReceiveActionListener inviteReceiveListener;
    public final LinkMicInviteAnchorDialog.AnchorActionListener linkMicInviteListener;
    /**
     * Side of the current link: 1 for the anchor who invited, 2 for the anchor who was invited.
     * getStreamIndex puts role 2 second in the layout, and updatePkMixView reads the PK times from
     * the matching message.
     */
    @LiveLinkRole
    public int linkRole;
    public String pkIntoSource;
    public String pkSource;
    /**
     * The final listeners declared without a value are assigned in the constructor, where they can
     * reach instance methods.
     */
    public final PkMultiListener pkMultiListener;
    public final PkMainDialog.PkActionListener pkMainListener;
    public final LivePkInviteReceiveDialog.InviteListener pkInviteReceiveListener;
    public final PkMultiInviteReceiveDialog.InviteListener pkMultiInviteListener;
    public final LivePkInviteAnchorDialog.InviteListener pkInviteAnchorListener;
    public final PkLinkManager.InviteListener pkLinkListener;
    public final PkTracker.MultiPkCallback multiPkCallback;
    public final PkTracker.MultiPkEndListener multiPkEndListener;

    public CommonDialog.ConfirmDialogBuilder confirmDialog;

    /**
     * Set by updateWithFlag and by the first live_abnormal notice; while it is true, later
     * live_abnormal notices show no dialog.
     */
    public boolean aLinkFlag;

    /**
     * Punishment countdown from startPunishmentCountdown. It is disposed before a new countdown
     * starts and when checkPunishment finds the punishment over.
     */
    public Disposable anchorListener;

    /**
     * Push receiver registered on the activity in onViewCreated; unregisterBroadcastReceiver
     * unregisters it and clears the field.
     */
    public BroadcastReceiver broadcastReceiver;

    /**
     * Picked cover image uri as text, set by onImagePicked.
     */
    public String avatarUrl;

    /**
     * Set after the identity check returns OK; onCameraPermissionGranted then creates the live
     * directly instead of checking permission again.
     */
    public boolean isFirstLoad = false;

    /**
     * True once the live has been ended here or was never created; onDestroyView and the close
     * event then skip ending it on the server again.
     */
    public boolean endedWithoutLive = false;

    /**
     * Set in onCreateLive and cleared by showStartError; onResumeFromBackground reports a resume
     * only while it is set.
     */
    public volatile boolean isCreating = false;

    /**
     * True after a suspend was reported on going to the background; onResumeFromBackground sends
     * the resume report only while it is set and then clears it.
     */
    public boolean isInviting = false;

    /**
     * Set true in onViewCreated and false in onDestroyView.
     */
    public boolean isPkMode = false;

    /**
     * Whether the live shop is open; the shop list dialog is told before each show.
     */
    public boolean shopOpen = false;

    /**
     * PK being set up: 0 none, 2 normal PK, 3 multi PK.
     */
    public int pkMode = 0;

    /**
     * Tag id of the anchor's notice, returned by createTag; later notices update that tag.
     */
    public String noticeTagId;

    /**
     * Subscription of the last reply request; the comment request is kept in
     * commentSendDisposable.
     */
    public Disposable replySendDisposable;

    /**
     * The live view needs a face gift listener; every callback is empty here.
     */
    public final FaceGiftListener faceGiftListener = new FaceGiftListener() {

        @Override
        public void onFaceGift(@NonNull String giftId, long uid) {
        }

        @Override
        public void onFaceGiftStart(PkPunishment punishment) {
        }

        @Override
        public void onFaceGiftFinish() {
        }
    };

    /**
     * Launcher for the identity check activity, registered in onViewCreated; onLinkResult receives
     * its result.
     */
    @Nullable
    public ActivityResultLauncher<Intent> activityResultLauncher = null;

    /**
     * Audience link state: 0 idle, 1 inviting or requesting, 2 an audience member is linked.
     * enterIdleStatus, enterRequestStatus, enterLinkingStatus and onQuitRequestStatus set it, and
     * every invitation handler reads it before accepting anything.
     */
    public int aLinkStatus = 0;

    /**
     * Callbacks from the audience link list dialog.
     */
    public final ALinkAnchorItemFragment.OnALinkListener aLinkAnchorItemListener =
            new ALinkAnchorItemFragment.OnALinkListener() {
                @Override
                public void onItemSelected(ALinkAnchorListItem item) {
                    LiveLogger.logAudienceLinkAnchor(getContext(), "head_click",
                            LiveAnchorFragment.this.live.liveId);
                    // The profile route needs a User, so one is built from the list item.
                    User user = new User();
                    user.uid = item.userId;
                    user.name = item.userName;
                    user.avatar = item.userAvatar;
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(getContext()));
                }

                @Override
                public void onInviteClicked() {
                    // The list closes before the state reset, so it does not stay open over an
                    // idle state.
                    if (LiveAnchorFragment.this.aLinkAnchorFragment != null
                            && LiveAnchorFragment.this.aLinkAnchorFragment.isShowing()) {
                        LiveAnchorFragment.this.aLinkAnchorFragment.dismissAllowingStateLoss();
                    }
                    LiveAnchorFragment.this.resetALinkState();
                }

                @Override
                public void onInviteSucceeded(ALinkAnchorListItem item) {
                    // The accept is reported, the list closes and a fixed toast is shown;
                    // updateWithFlag then sets aLinkFlag and narrows the chat for the link view.
                    Analytics.report("accept_success", "go_handling",
                            LiveAnchorFragment.this.live.liveId);
                    if (LiveAnchorFragment.this.aLinkAnchorFragment != null
                            && LiveAnchorFragment.this.aLinkAnchorFragment.isShowing()) {
                        LiveAnchorFragment.this.aLinkAnchorFragment.dismissAllowingStateLoss();
                    }
                    Toaster.show(R.string.dont_invite_alink_now);
                    LiveAnchorFragment.this.updateWithFlag(true);
                }

                @Override
                public void onInviteQueued(ALinkAnchorListItem item, int time) {
                    if (LiveAnchorFragment.this.aLinkAnchorFragment != null
                            && LiveAnchorFragment.this.aLinkAnchorFragment.isShowing()) {
                        LiveAnchorFragment.this.aLinkAnchorFragment.dismissAllowingStateLoss();
                    }
                    // The item is stored first, because inviteAudience returns at once without
                    // one.
                    LiveAnchorFragment.this.showInvitingAudience(item);
                    Analytics.report("invite_success_show_inviting_dialog",
                            "invitingAudience:" + LiveAnchorFragment.this.getInvitingAudienceName() + " time:" + time,
                            LiveAnchorFragment.this.live.liveId);
                    // fall back to 10 when no valid time is given
                    LiveAnchorFragment.this.inviteAudience(time <= 0 ? 10 : time);
                }
            };

    /**
     * Callbacks from the dialog shown while an audience member is being invited.
     */
    public final ALinkInvitingAudienceDialog.AudienceInvitingCallback aLinkInvitingAudienceListener =
            new ALinkInvitingAudienceDialog.AudienceInvitingCallback() {
                @Override
                public void onCancel(DialogFragment dialog) {
                    // Folding only hides the dialog; the invite and its auto-cancel timer keep
                    // running.
                    Analytics.report("inviting_anchor_dialog", "fold_click",
                            LiveAnchorFragment.this.live.liveId);
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onInvite(DialogFragment dialog, User user) {
                    // Stopping the invite asks for confirmation; confirming closes the dialog and
                    // cancels through onCancelInviteAnchor, which ends the request state and
                    // closes the link on the server.
                    CommonDialog.builder(getContext())
                            .setTitle(getString(R.string.alink_audiece_stop_warning))
                            .setCancelable(true)
                            .setPositiveText(getResources().getString(R.string.ok))
                            .setOnPositiveClickListener(new OnViewClickListener() {
                                @Override
                                public void onClick(@NonNull View v) {
                                    dialog.dismissAllowingStateLoss();
                                    LiveAnchorFragment.this.onCancelInviteAnchor(user);
                                }
                            })
                            .setNegativeText(getResources().getString(R.string.cancel))
                            .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                            .setCanceledOnTouchOutside(false)
                            .show();
                }
            };

    public final List<String> audienceInviteList = new ArrayList<>();

    /**
     * A tap on a linked audience avatar opens the menu popup for that member.
     */
    public final ALinkAudienceHolderView.ItemClickListener aLinkAudienceHolderListener =
            item -> showAudienceMenu(item);

    /**
     * Time the link mic invitation arrived. showLinkInviteReceiveDialog subtracts it, so a
     * reopened dialog counts down only the seconds still left.
     */
    public long inviteReceivedTime = 0L;

    /**
     * Callbacks from the link mic list: invite an anchor, or open an anchor's profile.
     */
    public final LinkMicDialog.OnAnchorItemClickListener anchorItemClickListener = new LinkMicDialog.OnAnchorItemClickListener() {
        @Override
        public void onInviteClick(int position, LiveLinkInviteInfo item) {
            Analytics.logEvent(LiveAnchorFragment.this.live, "onInviteClick", "showLinkMicInviteAnchorDialog");
            // true starts the invite timeout, since this is the first showing of the invite.
            LiveAnchorFragment.this.showLinkInviteAnchorDialog(item, true);
        }

        @Override
        public void onAnchorClick(LiveLinkUser user) {
            Router.routeUri(Router.buildLinkUserUri(user), new ContextCallback(getContext()));
        }
    };

    /**
     * Runs when the link poller stops: a running mix is stopped and the link state checked;
     * without a mix only a log entry is made.
     */
    public final LiveLinkPoller.StopListener linkFlowListener = new LiveLinkPoller.StopListener() {
        @Override
        public void onStop() {
            if (!LiveAnchorFragment.this.getLiveLinkController().isMixing()) {
                Analytics.logEvent(LiveAnchorFragment.this.live, "link_mic_flow_check_mix",
                        "not_in_mix,dispose");
                return;
            }
            LiveAnchorFragment.this.stopLinkMix();
            LiveAnchorFragment.this.checkLinkState("link_mic_flow_check_left_null");
        }
    };

    /**
     * When the link time count ends, the anchor is asked whether to close the link.
     */
    public final LinkMicTimeCountView.OnStopTimeCountListener timeCountListener = () -> onLinkTimeStop();

    /**
     * Id of the PK link this anchor is in or setting up. Incoming PK messages are compared with it
     * and dropped on a mismatch; quitMixView, resetPkAfterExit and rejectPkInvite clear it.
     */
    public String channelPkId = null;

    /**
     * Live id of the other anchor in a normal PK mix, set by startPkMultiMixerTask;
     * updatePkMixView adds and plays that stream.
     */
    public String anchorChannelId = null;

    /**
     * PK view callbacks, given to the live view through pkMultiListener in onViewCreated.
     */
    public final PkMultiListener linkMicCallback = new PkMultiListener.Adapter() {
        @Override
        public void onEarlyLeave(int direction) {
            // Leaving early exits the current PK with reason early_leave.
            LiveAnchorFragment fragment = LiveAnchorFragment.this;
            fragment.leavePk("early_leave", fragment.channelPkId);
        }

        @Override
        public void onMultiFinish(int direction) {
            // A finished multi PK round asks the server for the result.
            LiveAnchorFragment.this.checkPkResult("multi");
        }

        @Override
        public void onPkStop() {
            LiveAnchorFragment.this.endPkSession();
        }

        @Override
        public void onStartAgain(@NonNull StartPk msg) {
            LiveAnchorFragment.this.handlePkStart(msg, "view_on_start_again");
        }
    };

    /**
     * PK countdown callbacks; direction tells the phase, 2 being logged as the punishment time.
     */
    public final PkListener pkCountdownListener = new PkListener.Adapter() {
        @Override
        public void onShowStopDialog(int direction) {
            // The log names the phase: 2 logs punish_time, any other value pk_ing.
            String content = direction == 2 ? "punish_time" : "pk_ing";
            LiveLogger.logPkCloseLink(getContext(),
                    String.valueOf(LiveAnchorFragment.this.live.user.uid),
                    String.valueOf(LiveAnchorFragment.this.live.liveId), content);
            String title = null;
            String hint;
            // Direction 1 gets a title and a message; any other direction gets only the third tip
            // as its title, and that dialog may be cancelled.
            if (direction == 1) {
                title = getResources().getString(R.string.pk_leave_tip1);
                hint = getResources().getString(R.string.pk_leave_tip2);
            } else {
                hint = getResources().getString(R.string.pk_leave_tip3);
            }
            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getChildFragmentManager());
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(hint);
                builder.setCancelable(true);
            } else {
                builder.setTitle(title);
                builder.setMessage(hint);
            }
            builder.setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setOnPositiveClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(@NonNull View v) {
                            // Confirming ends the PK early with the direction as stage, so
                            // endLivePk sends end type 2 only for direction 2.
                            LiveAnchorFragment.this.endLivePk(direction, "early_leave", "pk_time_stop_click");
                        }
                    })
                    .setPositiveText(getResources().getString(R.string.ok));
            builder.show();
        }

        @Override
        public void onPkFinished(int direction) {
            // Direction 1: the result is fetched and the PK ended without restart. Direction 2:
            // the end is reported to the server with type 2. Other values do nothing.
            if (direction == 1) {
                LiveAnchorFragment.this.checkPkResult("normal");
                LiveAnchorFragment.this.endPk(false);
            } else if (direction == 2) {
                LiveAnchorFragment.this.endLivePk(2, "normal", "pk_time_finish");
            }
        }

        @Override
        public void onPkStopped() {
            LiveAnchorFragment.this.endPkSession();
        }

        @Override
        public void onRestart() {
            // A restart ends this PK and then reopens the PK entry through resetPkState.
            LiveAnchorFragment.this.endPk(true);
        }

        @Override
        public void onRestartPk() {
            LiveAnchorFragment.this.resetPkState();
        }
    };

    /**
     * Mute toggles coming from the link views.
     */
    public final MuteClickListener muteClickListener = new MuteClickListener() {
        @Override
        public void onMuteClick(boolean isMuted, String linkId) {
            // Without a stream controller the toggle is ignored.
            if (LiveAnchorFragment.this.getLiveLinkController() == null) {
                return;
            }
            // Muting asks for confirmation first; unmuting is applied at once.
            if (isMuted) {
                CommonDialog.builder(getChildFragmentManager())
                        .setTitle(getString(R.string.mute_dialog_title))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setOnPositiveClickListener(view -> onMuteConfirmed(linkId, view))
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .setCanceledOnTouchOutside(false)
                        .setAutoDismiss(true)
                        .show();
            } else {
                applyMute(false, linkId);
            }
        }

        public final void applyMute(boolean isMuted, String linkId) {
            // In a normal PK the PK link id is muted instead of the id the view passed.
            if (LiveAnchorFragment.this.pkMode == 2) {
                LiveAnchorFragment.this.getLiveLinkController()
                        .muteStream(LiveAnchorFragment.this.getPkLinkId(), isMuted);
            } else {
                LiveAnchorFragment.this.getLiveLinkController().muteStream(linkId, isMuted);
            }
        }

        private void onMuteConfirmed(String linkId, View view) {
            applyMute(true, linkId);
        }
    };

    /**
     * Follow-range check results, given to the live view and to PkTracker.startMultiPk; an
     * agreement found this way goes through handleMultisAgree.
     */
    public final PkTracker.CheckInviteListener pkInviteListener = invite -> checkFollowRange(invite);

    /**
     * Result of the PK flow poll started by startPkCheck.
     */
    public final PkLinkManager.CheckPkListener pkFlowListener = new PkLinkManager.CheckPkListener() {
        @Override
        public void onCheckPk(CheckPkIng checkData) {
            if (LiveAnchorFragment.this.getLiveLinkController().isMixing()) {
                List<MixPkStatus.MixAnchorItem> remainingItems = checkData.anchorItems;
                // stop the pk when no other anchor is left in the mix
                if (remainingItems == null || remainingItems.size() <= 1) {
                    // The current stage is passed on, so endLivePk sends end type 2 only when that
                    // stage is 2.
                    int currentStage = LiveAnchorFragment.this.getBinding().streamingInfoView
                            .getCurrentPkStage();
                    LiveAnchorFragment.this.endLivePk(currentStage, "early_leave", "flow_check_extra_empty");
                }
            } else {
                // No mix is running any more, so the poll has nothing to watch and is stopped.
                PkLinkManager.getInstance().cancelPkCheck();
                Analytics.logEvent(LiveAnchorFragment.this.live,
                        "flow_check_mix",
                        "not_in_mix,dispose");
            }
        }
    };

    /**
     * Result of an invite sent from the follows dialog.
     */
    public final PkInviteListener pkInviteResultListener = new PkInviteListener() {
        @Override
        public void onInviteResult(PkFollowsData.PkFollowsItem followsItem, PkInviteResult result) {
            // The result is stored before the type check, so an unknown type keeps it without any
            // further step.
            LiveAnchorFragment.this.pkInviteResult = result;
            // multi: pkMode 3, the tracker follows the invite and the dialog shows with its delay.
            // normal: pkMode 2, the link manager polls the invite and the dialog shows without
            // delay.
            if (TextUtils.equals(result.pkType, "multi")) {
                LiveAnchorFragment.this.pkMode = 3;
                PkTracker.getInstance().startMultiPk(result.linkId, result.inviteId,
                        LiveAnchorFragment.this.pkInviteListener);
                LiveAnchorFragment.this.showPkInviteAnchorDialog(followsItem, result, true);
            } else if (TextUtils.equals(result.pkType, "normal")) {
                LiveAnchorFragment.this.pkMode = 2;
                PkLinkManager.getInstance().startInviteCheck(result.linkId, result.inviteId, false,
                        LiveAnchorFragment.this.pkLinkListener);
                LiveAnchorFragment.this.showPkInviteAnchorDialog(followsItem, result, false);
            }
        }
    };

    /**
     * Outcome of a random PK invite.
     */
    public final PkLinkManager.AgreeListener pkEventListener = new PkLinkManager.AgreeListener() {

        @Override
        public void onAgree(@NonNull AgreePk msg) {
            // The dialog is marked invited before it is dismissed; the agreement is then matched
            // against the offered anchors.
            if (LiveAnchorFragment.this.pkRandomInviteDialog != null) {
                LiveAnchorFragment.this.pkRandomInviteDialog.setInvited(true);
                if (LiveAnchorFragment.this.pkRandomInviteDialog.isShowing()) {
                    LiveAnchorFragment.this.pkRandomInviteDialog.dismissAllowingStateLoss();
                }
            }
            LiveAnchorFragment.this.onRandomPkAgreed(msg);
        }

        @Override
        public void onTimeout() {
            // No offered anchor agreed in time: both random dialogs close, the server is told the
            // PK type, and the random state is cleared.
            if (LiveAnchorFragment.this.pkCancelRandomDialog != null
                    && LiveAnchorFragment.this.pkCancelRandomDialog.isShowing()) {
                LiveAnchorFragment.this.pkCancelRandomDialog.dismissAllowingStateLoss();
            }
            if (LiveAnchorFragment.this.pkRandomInviteDialog != null) {
                LiveAnchorFragment.this.pkRandomInviteDialog.setInvited(true);
                if (LiveAnchorFragment.this.pkRandomInviteDialog.isShowing()) {
                    LiveAnchorFragment.this.pkRandomInviteDialog.dismissAllowingStateLoss();
                }
            }
            Toaster.show(R.string.pk_agree);
            // This reads randomPkUser, so it must still be set here; it is cleared only after the
            // request is built.
            LiveRepository.getInstance().updatePkType(LiveAnchorFragment.this.randomPkUser.linkPkId, "random")
                    .compose(RxTransformers.bindLifecycle(getViewLifecycleOwner()))
                    .subscribe();
            LiveAnchorFragment.this.getBinding().streamingControlView
                    .hidePkWaiting();
            LiveAnchorFragment.this.randomPkUser = null;
            LiveAnchorFragment.this.pkMode = 0;
            LiveAnchorFragment.this.refreshPkEntry();
        }

    };

    /**
     * Callbacks from the random PK invite dialog.
     */
    public final LivePkRandomInviteDialog.RandomInviteCallback randomPkInviteListener = new LivePkRandomInviteDialog.RandomInviteCallback() {
        @Override
        public void onCancel() {
            if (LiveAnchorFragment.this.pkRandomInviteDialog != null
                    && LiveAnchorFragment.this.pkRandomInviteDialog.isShowing()) {
                LiveAnchorFragment.this.pkRandomInviteDialog.dismissAllowingStateLoss();
            }
            // Closing the dialog leaves the search running: the bar shows the waiting state for
            // the current user and follows later user changes through the listener.
            String userId = PkLinkManager.getInstance().getCurrentUser();
            LiveAnchorFragment.this.getBinding().streamingControlView
                    .setPkWaiting(userId);
            PkLinkManager.getInstance().setUserIdListener(uid -> showWaiting(uid));
        }

        private void showWaiting(String userId) {
            LiveAnchorFragment.this.getBinding().streamingControlView
                    .setPkWaiting(userId);
        }

        @Override
        public void onInvite(String pkId, RandomPkUser user) {
            LiveAnchorFragment.this.inviteRandomPk(pkId, user);
        }

    };

    /**
     * Wires the listeners that reach instance methods. layoutListener and globalLayoutListener are
     * separate instances of the same method reference, so each must be removed with the same
     * instance it was added with.
     */
    public LiveAnchorFragment() {
        super(R.layout.fragment_create_live);
        this.layoutListener = this::checkKeyboardVisible;
        this.globalLayoutListener = this::checkKeyboardVisible;
        this.handledAudienceIds = new ArrayList<>();
        // Both fields point to the same callback object.
        this.pkMultiListener = this.linkMicCallback;
        // Polled invite checks go to handleCheckInvite.
        this.pkLinkListener = this::handleCheckInvite;
        this.pkMultiInviteListener = new PkMultiInviteReceiveDialog.InviteListener() {
            @Override
            public void onAccepted(PkMultiBeInvited invited, PkInviteAgree agree) {
                LiveAnchorFragment.this.onAgreeMultiInvite(invited, agree);
            }

            @Override
            public void onRefused(PkMultiBeInvited invited, String action) {
                LiveAnchorFragment.this.replyPkMultiInvite(invited, action);
            }

            @Override
            public void onUserClick(long uid) {
                LiveAnchorFragment.this.showUserCard(uid);
            }
        };
        // Normal PK invitation dialog: accepting joins the inviter, refusing tells the server.
        this.pkInviteReceiveListener = new LivePkInviteReceiveDialog.InviteListener() {
            @Override
            public void onAvatarClick(long uid) {
                LiveAnchorFragment.this.showUserCard(uid);
            }

            @Override
            public void onRefuse(PkNormalBeInvited invited, String reason) {
                LiveAnchorFragment.this.rejectPkInvite(invited, reason);
            }

            @Override
            public void onAccepted(PkNormalBeInvited invited) {
                LiveAnchorFragment.this.acceptPkInvite(invited);
            }
        };
        // Link mic invitation from another anchor.
        this.inviteReceiveListener = new LinkMicInviteReceiveDialog.ReceiveActionListener() {
            @Override
            public void onAvatarClick(LiveLinkUser userInfo) {
                Router.routeUri(Router.buildLinkUserUri(userInfo), new ContextCallback(getContext()));
            }

            @Override
            public void onAccept(LiveLinkInviteInfo inviteInfo, int linkType) {
                LiveAnchorFragment.this.agreeLinkMicInvite(inviteInfo);
            }

            @Override
            public void onRefuse(int linkType) {
                // Refusing logs the link type and resets the link state, which also tells the
                // server the invite is cancelled.
                Analytics.logEvent(LiveAnchorFragment.this.live, "link_mic_refuse_invite", "linkType:" + linkType);
                LiveAnchorFragment.this.clearLinkInviteInfo();
            }
        };
        // Dialog of this anchor's own link mic invite.
        this.linkMicInviteListener = new LinkMicInviteAnchorDialog.AnchorActionListener() {
            @Override
            public void onAccept(DialogFragment dialog, String userId, String liveId, int linkType) {
                dialog.dismissAllowingStateLoss();
                // The other user's id is kept for the mix before connecting.
                LiveAnchorFragment.this.linkMicInviteUserId = userId;
                LiveAnchorFragment.this.connectLinkMic(liveId, "link_mic_invite_anchor_accept");
            }

            @Override
            public void onCancel(int linkType) {
                // Cancelling stops the link on the server and clears the local link state.
                LiveAnchorFragment.this.endLinkMic();
                LiveAnchorFragment.this.clearLinkInviteInfo();
            }
        };
        // Outgoing PK invite dialog: cancelling asks for confirmation first; closing drops the
        // field.
        this.pkInviteAnchorListener = new LivePkInviteAnchorDialog.InviteListener() {
            @Override
            public void onInviteCancelled(DialogFragment dialog, PkInviteResult inviteResult) {
                LiveAnchorFragment.this.showConfirmDialog(dialog, inviteResult);
            }

            @Override
            public void onCancel() {
                LiveAnchorFragment.this.clearPkInviteAnchorDialog();
            }
        };
        // PK main dialog choices: the rules, a PK type that opens the follows list with mode 0, or
        // a random match result.
        this.pkMainListener = new PkMainDialog.PkActionListener() {
            @Override
            public void onRegularSelected() {
                LiveAnchorFragment.this.showPkRuleDialog();
            }

            @Override
            public void onPkTypeSelected(int pkType) {
                LiveAnchorFragment.this.showPkFollowsDialog(0, pkType);
            }

            @Override
            public void onRandomUserReady(@NonNull RandomPkUser user) {
                LiveAnchorFragment.this.showRandomPkInviteDialog(user);
            }

            @Override
            public void onFollowSwitchClicked() {
                // Both switch taps only turn the switch off in the dialog.
                LiveAnchorFragment.this.pkMainDialog.setFollowSwitch(false);
            }

            @Override
            public void onRandomSwitchClicked() {
                LiveAnchorFragment.this.pkMainDialog.setRandomSwitch(false);
            }
        };
        // Follows-dialog invites are handled like any other invite result.
        this.pkInviteListener2 = (item, inviteResult) -> this.pkInviteResultListener.onInviteResult(item, inviteResult);
        // Multi PK events while PkTracker follows an invite.
        this.multiPkCallback = new PkTracker.MultiPkCallback() {
            @Override
            public void onMultiPkNext(@NonNull MultiPkNext multiPkNext) {
                LiveAnchorFragment.this.dispatchMultiPkNext(multiPkNext);
            }

            @Override
            public void onExitLinkPk(@Nullable ExitLinkPk exitLinkPk) {
                if (exitLinkPk == null) {
                    return;
                }
                // An exit is wrapped in a message so the socket handler can take it.
                PkMultiMessage message = new PkMultiMessage(null);
                message.exitLinkPk = exitLinkPk;
                LiveAnchorFragment.this.handleExitLinkPk(message);
            }

            @Override
            public void onCheckPkMultiStart(@NonNull CheckPkMultiStart data) {
                // Only a check that says the PK started and carries the start data starts it.
                if (data.isStart && data.checkResult != null) {
                    LiveAnchorFragment.this.startPkMulti(data.checkResult, "check_pk_multi_start");
                }
            }

            @Override
            public void onLiveTypeInfo(@NonNull LiveTypeInfo liveTypeInfo) {
                LiveAnchorFragment.this.updatePkMultiAnchors(liveTypeInfo);
            }
        };
        // Multi PK events after the PK has started.
        this.multiPkEndListener = new PkTracker.MultiPkEndListener() {
            @Override
            public void onMultiPkNext(@NonNull MultiPkNext multiPkNext) {
                LiveAnchorFragment.this.dispatchMultiPkNext(multiPkNext);
            }

            @Override
            public void onMultiPkEnd(@Nullable MultiPkEnd multiPkEnd) {
                PkMultiEvent event = new PkMultiEvent();
                event.end = multiPkEnd;
                // The PK id comes from the tracker; handlePkMultiEnd drops the event unless it
                // equals channelPkId.
                event.linkPkId = PkTracker.getInstance().getPkId();
                LiveAnchorFragment.this.handlePkMultiEnd(event);
            }

            @Override
            public void onAgreeRePk(@NonNull StartPk agreeRePk) {
                LiveAnchorFragment.this.handlePkStart(agreeRePk, "agree_repk");
            }
        };
    }

    /**
     * Wraps a next-round message in an event for handlePkMultiNext.
     */
    private void dispatchMultiPkNext(MultiPkNext next) {
        PkMultiEvent event = new PkMultiEvent();
        event.next = next;
        handlePkMultiNext(event);
    }
    /**
     * True while the app is in the background and after a server end answers; PK and link mic
     * messages are ignored while it is set.
     */
    public boolean inBackground;
    public LiveEndDialog liveEndDialog;
    /**
     * Whether an audience link request is being handled; updateAlinkRequestStatus sets it and, ten
     * seconds after it turns true, onTimerTick lets it go.
     */
    public boolean handlingInvite;
    /**
     * Dialog for a repeat PK invitation received while mixing; its dismiss listener clears it, and
     * handleNormalPkInvite shows no second one while it is showing.
     */
    public CommonDialog.ConfirmDialogBuilder pkInviteAnchorCallback;
    public boolean isCameraOn = false;
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Result of the identity check: OK marks the first load and creates the live; any other result
     * leaves the screen as it is.
     */
    private void onLinkResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            isFirstLoad = true;
            createLive();
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Live views are hidden first; an end dialog already showing is kept, so several end paths
     * open at most one at a time. Closing the dialog finishes the activity.
     */
    private void showLiveEndDialog(@Nullable Live live, @Nullable LiveEndInfo endInfo) {
        hideLiveViews();
        if (liveEndDialog != null && liveEndDialog.isShowing()) {
            return;
        }
        liveEndDialog = new LiveEndDialog(getActivity());
        liveEndDialog.setLive(live).setEndInfo(endInfo)
                .setShareRequests(shareRequests)
                .setOnCloseListener(this::finishActivity);

        liveEndDialog.show();
    }

    /**
     * The follows dialog closes with a state: 0 goes back to the PK main dialog, any other value
     * opens the multi PK dialog.
     */
    private void switchPkPanel(int livePkState) {
        if (livePkState == 0) {
            showPkDialog();
        } else {
            showPkMultiDialog();
        }
    }

    /**
     * Loads the PK result for this anchor and channelPkId; the timer tick is ignored.
     * singleOrError fails unless the request emits exactly one item.
     */
    private io.reactivex.SingleSource<LivePkResult> requestPkToken(Long nowPart) throws Exception {
        long uid = live.user.uid;
        return LiveRepository.getInstance().getPkResult(String.valueOf(uid), this.channelPkId).singleOrError().map(HttpResult::getData);
    }

    /**
     * Runs when the other anchor refused: the invite dialog is flagged and dismissed, and the link
     * mic list opens so another anchor can be chosen.
     */
    private void refuseLinkMic() {
        if (linkMicInviteDialog != null) {
            Analytics.logEvent(live, "live_link_mic_refuse", "showLinkMicDialog");
            linkMicInviteDialog.setAccepted(true);
            linkMicInviteDialog.dismissAllowingStateLoss();
            showLinkMicDialog();
        }
    }

    /**
     * Reads the error message as a number. Two codes map to fixed texts; any other code, or a
     * message that is not a number and so leaves code 0, shows nothing. For example a message of
     * 203301 shows the second text.
     */
    public static void handleCreateError(Throwable throwable) throws Exception {
        int code = 0;
        try {
            code = Integer.parseInt(throwable.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String msg = "";
        if (code == 203300) {
            msg = NiceApplication.getApplication().getString(2131820602);
        } else if (code == 203301) {
            msg = NiceApplication.getApplication().getString(2131820840);
        }
        if (!TextUtils.isEmpty(msg)) {
            Toaster.show(msg);
        }
    }

    /**
     * Runs on every layout pass. Before the live starts it does nothing; after that the keyboard
     * state is derived from the window frame. For example a 2400 px root with the frame ending at
     * 1500 hides 900 px, more than a 130 px navigation bar, so the keyboard counts as shown.
     */
    private void checkKeyboardVisible() {
        try {
            if (!zegoManager.isLiveStarted()) {
                return;
            }
            getBinding().contentLayout.getWindowVisibleDisplayFrame(visibleRect);
            int rootViewHeight = getBinding().contentLayout.getRootView().getHeight();
            // the keyboard counts as shown when the hidden part of the root view exceeds the navigation bar height
            boolean keyboardIsShown = (rootViewHeight - visibleRect.bottom) > DensityUtils.getNavigationBarHeight(getContext());
            // Only transitions are acted on: shown while the flag is clear, or hidden while it is
            // set.
            if (keyboardIsShown && !isKeyboardShown) {
                setCameraPaused(true);
            } else if (!keyboardIsShown && isKeyboardShown) {
                setCameraPaused(false);
            }
        } catch (Exception e) {
            // Layout callbacks must not throw, so failures are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Asks before closing the link mic; confirming stops it on the server and returns the audience
     * link state to idle.
     */
    private void showCloseLinkDialog() {
        LiveLogger.logLinkLive(getContext(), "close", String.valueOf(live.user.uid), null, String.valueOf(live.liveId), "link");
        CommonDialog.builder(getChildFragmentManager())
                .setTitle(getString(2131820978))
                .setCancelable(true)
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .setPositiveText(getResources().getString(2131820859)).setOnPositiveClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {

                        stopLinkMic();
                        sendLinkAction("link_mic_stop");

                    }
                }).setNegativeText(getString(2131821840)).show();
    }

    /**
     * Handles a polled invite check. An agree_pk result is treated like a socket agreement;
     * agree_repk is taken only while mixing. Polling stops after any result with a use value,
     * while a missing result or an empty use keeps it running.
     */
    private void handleCheckInvite(CheckInvite result)
    {
        if (result.checkResult == null || TextUtils.isEmpty(result.checkResult.use))
        {
            return;
        }
        final AgreePk agreePk = result.checkResult;
        if (TextUtils.equals(agreePk.use, "agree_pk")) {
            handleMultisAgree(new PkSocketMessage(agreePk), "link_manager_follow_range_check");

        } else if(TextUtils.equals(agreePk.use, "agree_repk"))
        {
            if(zegoManager.isMixing())
            {
                onAgreePkInvite(result.checkResult, "pk_more_invite_flow_check_agree");
            } else
            {
                Analytics.logEvent(live, "pk_more_invite_flow_check_dispose", "not_in_mix");
            }
        }
        PkLinkManager.getInstance().cancelInviteCheck();
    }

    /**
     * Keeps the share choices from the create screen for creation logging, the share dialog and
     * the end dialog.
     */
    private void setShareRequests(Map<ShareChannel, ShareRequest> shareRequestsMap) {
        Logger.d(LiveAnchorFragment.TAG, "mShareRequestMap set " + shareRequestsMap);
        this.shareRequests = shareRequestsMap;

        shareLiveCover(this.shareRequestMap);
    }

    /**
     * Beauty dialog dismiss: before the live starts, the create panel hidden by showBeautyDialog
     * comes back.
     */
    private void onPkDialogDismiss(DialogInterface dialog) {
        if (!zegoManager.isLiveStarted()) {
            getBinding().createLiveView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the beauty settings the dialog closed with, so the next dialog opens at the same
     * level, tab and selection.
     */
    private void setLayoutOffsets(int level, int tab, int selection) {
        this.beautyLevel = level;
        this.beautyTab = tab;
        this.beautySelection = selection;
    }

    /**
     * No manager list shows a fixed toast; otherwise the list is shown while a context exists.
     */
    private void showManagerInfo(final LiveManagerInfo result) throws Exception {
        if (result == null) {
            Toaster.show(2131821171);
            return;
        }
        if (getContext() != null) {
            final LiveManagerInfoDialog dialog = new LiveManagerInfoDialog(getContext(), live, result);
            dialog.show();
        }
    }

    /**
     * Drops any random PK search: the random dialog is closed, linkType and randomPkUser are
     * cleared, the PK main dialog opens again and the waiting bar hides.
     */
    private void resetPkState() {
        if (pkRandomInviteDialog != null) {
            pkRandomInviteDialog.setInvited(true);
            if (pkRandomInviteDialog.isShowing()) {
                pkRandomInviteDialog.dismissAllowingStateLoss();
            }
            pkRandomInviteDialog = null;
        }
        linkType = 0;
        randomPkUser = null;
        showPkDialog();
        PkLinkManager.getInstance().clearState();
        getBinding().bottomControlView.hidePkWaiting();

    }

    /**
     * Back to a plain live: link mode off, counters and PK view reset.
     */
    private void resetLiveUi() {
        setLinkMode(false);
        getBinding().anchorInfoView.resetCounters();
        getBinding().pkView.resetPkView();
    }

    /**
     * Hides the link tip; without a view there is nothing to hide.
     */
    private void stopPkLinkIfActive() {
        if (!isViewCreated()) {
            return;
        }
        streamEventListener.onLinkEnd();
    }

    /**
     * Audience list destroyed: the field is cleared and the link button reset.
     */
    private void clearAnchorFragment() {
        aLinkAnchorFragment = null;
        getBinding().bottomControlView.updateLinkButton(false, false);
    }

    /**
     * Runs when the audience invite timer fires. A fixed toast shows only when a link type is set
     * while neither link mic nor PK data is held; the invite is then cancelled in any case.
     */
    private void onViewUserResult(User user, Long pkPartId) throws Exception {
        if (linkType != 0 && linkInviteInfo == null && pkInfo == null) {
            Toaster.show(2131820739);
        }
        onCancelInviteAnchor(user);
    }

    /**
     * Refreshes the create screen and reapplies the cover to the share requests.
     */
    private void onRefreshClick(View v) {
        getBinding().createLiveView.refresh();
        updateAvatarCover();
    }

    /** Confirms before the linked audience member is taken off the link. */
    private void showCloseDialog(ALinkAudienceItem item) {
        CommonDialog.builder(getChildFragmentManager())
                .setTitle(getString(R.string.alink_audiece_stop_warning))
                .setCancelable(true)
                .setPositiveText(getResources().getString(R.string.ok))
                .setOnPositiveClickListener(view -> onAudienceRemoved("anchor_close_audience", item))
                .setNegativeText(getResources().getString(R.string.cancel))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .show();
    }

    /**
     * The tag of the tapped row picks the action: 0 asks to close the member's link, 1 posts an
     * event to show the member's profile. The popup closes after any row.
     */
    private void onAudienceItemClick(ALinkAudienceItem item, View v) {
        int op = (int) v.getTag();
        if (op == 0) {
            showCloseDialog(item);
        } else if (op == 1) {
            User user = new User();
            user.uid = item.userId;
            user.name = item.userName;
            EventBus.getDefault().post(new ViewUserInfoEvent(null, user));
            Analytics.report("control_dialog", "view_user_click", live.liveId);
        }
        if (popupWindow!=null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Creates the live on the server from the create form. onStart locks the button, onSuccess
     * stores the live and starts publishing, onFailed unlocks the form. Nothing happens until
     * onCreateLive has stored a request.
     */
    public final void createLive() {
        if (createLiveRequest == null) {
            return;
        }
        // The host activity, when it offers one, names the entry source.
        if (getHostActivityCallback() != null) {
            createLiveRequest.setSource(getHostActivityCallback().getSource());
        }
        createLiveRequest.setPubsdkId("zego");
        Analytics.report("create_request_start", "", live);
        LiveRepository.getInstance().createLive(createLiveRequest.toJson()).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LiveCreateInfo>() {
            @Override
            public void onSuccess(final LiveCreateInfo data) {

                // The activity is gone, so the created live is not used here.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    Analytics.report("create_request_success", "ignore_for_activity_destroyed", live);
                    return;
                }

                liveCreateInfo = data;
                // The live comes from the reply; its owner is the current user and its picture the
                // cover from the create screen.
                live = Live.fromPojo(liveCreateInfo.liveInfo);
                live.user = Me.getCurrentUser();
                live.pic = LiveAnchorFragment.this.coverUrl;
                final long nowPart = live.liveId;
                PkTracker.getInstance().setLiveId(String.valueOf(nowPart));
                Analytics.report("create_request_success", "", live);

                // Each share channel chosen before creation is logged against the new live id.
                if (LiveAnchorFragment.this.shareRequests != null && !LiveAnchorFragment.this.shareRequests.isEmpty()) {
                    Set<Map.Entry<ShareChannel, ShareRequest>> entries = LiveAnchorFragment.this.shareRequests.entrySet();
                    for (Map.Entry<ShareChannel, ShareRequest> entry : entries) {
                        ShareChannel shareChannel = entry.getKey();
                        LiveShareData.logCreatorShareTapped(getActivity(), nowPart, shareChannel.getWebName());
                    }
                }

                // afterLiveCreated marks the live started and fills the room views before messages
                // are listened to.
                afterLiveCreated();
                // A second create (after a refused start) must not register the listener twice.
                LiveMessageHelper.getInstance().removeMessageListener(LiveAnchorFragment.this.liveListener);
                LiveMessageHelper.getInstance().addMessageListener(LiveAnchorFragment.this.liveListener);
                // The message helper is told the live id and the anchor role, 1.
                LiveMessageHelper.getInstance().setCurrentLid(nowPart);
                LiveMessageHelper.getInstance().setViewerRole(1);
                ConfigManager.getInstance().setPublishConfig(liveCreateInfo.publishConfig);
                ConfigManager.getInstance().setMixConfig(liveCreateInfo.mixSize);
                // The publish settings for the current network type are picked from the server
                // config.
                final PublishConfig.Config config = liveCreateInfo.publishConfig.getConfigForNetwork();

                // Video settings are applied before onLiveCreated hands the live to the manager.
                zegoManager.applyVideoConfig(config.resolutionWidth, config.resolutionHeight, config.bitrate, config.framerate);
                zegoManager.onLiveCreated(liveCreateInfo);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                // Failure unlocks the form so the anchor can try again.
                zegoManager.setCreating(false);
                getBinding().createLiveView.setEnabled(true);
                getBinding().createLiveView.setCreateLiveBtnEnabled(true);
                getBinding().createLiveView.setCreateBtnTxt(getString(2131821437));
                Analytics.report("create_request_fail", "error:" + e.getCode(), live);
                CrashReporter.report("LiveCreateErrorOnFailed", e);
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                // Before the request runs, the button shows a preparing text and is locked, and
                // the manager is marked as creating.
                getBinding().createLiveView.setCreateBtnTxt("正在准备直播...");
                getBinding().createLiveView.setCreateLiveBtnEnabled(false);
                zegoManager.setCreating(true);
            }
        });
    }

    /**
     * Only recoverable errors are shown; an empty server message falls back to the given text.
     */
    public final void showApiError(@NonNull ApiException e, int defaultMsgResId) {
        if (e.isRecoverable()) {
            Toaster.show(TextUtils.isEmpty(e.getMsg()) ? getString(defaultMsgResId) : e.getMsg());
        }
    }

    /**
     * Builds a new dialog on each call. It needs live and liveCreateInfo, whose ableMultiPk
     * decides whether multi PK is offered.
     */
    public final void showPkDialog() {
        Analytics.logEvent(live, "showPkDialog", "");
        pkMainDialog = PkMainDialog.newInstance(String.valueOf(live.liveId), liveCreateInfo.ableMultiPk);
        pkMainDialog.setOnDestroyListener(this::clearPkMainDialog);
        pkMainDialog.setListener(pkMainListener);
        pkMainDialog.show(getChildFragmentManager(), "LivePkDialog");

    }

    /// 处理多人pk同意邀请
    public final void onAgreeMultiInvite(@NonNull PkMultiBeInvited info, @NonNull PkInviteAgree result) {
        Analytics.logEvent(live, "on_agree_invite", "pk_multi channelPkId = " + channelPkId);

        // The invitee takes the PK id from the invitation, marks the tracker as inviting and
        // registers for multi PK events under that id before the anchors are shown.
        this.channelPkId = info.linkPkId;
        PkTracker.getInstance().setNowPart("inviting");
        PkTracker.getInstance().setMultiCallback(this.channelPkId, multiPkCallback);
        hidePkDialogs("api_pk_multi_agree");
        updatePkMultiAnchors(result.liveTypeInfo);
        // 更新pk信息
        getBinding().pkMultiLayout.setPkMultiInfo(PkTracker.getInstance().getMultiInfo());
    }

    /**
     * Starts a multi PK round once: a missing start, an empty id or the id already in channelPkId
     * is ignored, so the same start arriving from the socket and from the dialog runs one time.
     */
    public final void startPkMulti(@Nullable final StartPk startPk, String from) {
        if (startPk == null || TextUtils.isEmpty(startPk.linkPkId)) {
            return;
        }
        if (TextUtils.equals(channelPkId, startPk.linkPkId)) {
            return;
        }

        this.channelPkId = startPk.linkPkId;

        PkTracker.getInstance().setNowPart(startPk.nowpart);
        PkTracker.getInstance().setMultiEndListener(this.channelPkId, multiPkEndListener);
        getBinding().pkMultiLayout.startPk(startPk);
        hidePkDialogs("onPkMultiStartPk");
    }

    /**
     * Repeat PK invitation while in a mix. It is dropped when not mixing, when the activity is
     * going, while the tracker is inviting, or while this dialog is already showing; otherwise a
     * confirm dialog offers accept or refuse.
     */
    public final void handleNormalPkInvite(@NonNull PkNormalBeInvited normalInfo) {
        long liveId = live != null ? live.liveId : 0;
        if(!zegoManager.isMixing())
        {
            Analytics.logEvent(liveId, "pk_more_dialog_ignore_not_in_mix", normalInfo.toString());
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (PkTracker.getInstance().isInviting()) {
            Analytics.logEvent(liveId, "pk_more_dialog_ignore_when_inviting_other", normalInfo.toString());
            return;
        }

        if (pkInviteAnchorCallback != null && pkInviteAnchorCallback.isShowing()) {
            Analytics.logEvent(liveId, "pk_more_dialog_showing", normalInfo.toString());
            return;
        }

        pkInviteAnchorCallback = CommonDialog.builder(getChildFragmentManager()).setTitle(getResources().getString(2131821519))
                .setCancelable(true).setCanceledOnTouchOutside(false)
                .setNegativeText(getResources().getString(2131821461)).setOnPositiveClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {
                        // With 2 or fewer left on the PK view, the accept is refused with a toast.
                        if (getBinding().pkView.getRemainTime() <= 2L) {
                            Toaster.show(2131821853);
                            return;
                        }
                        Analytics.logEvent(liveId, "pk_more_dialog_accept", normalInfo.toString());
                        acceptPkNormalInvite(normalInfo);
                    }
                }).setPositiveText(getResources().getString(2131822151)).setOnNegativeClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {
                        Analytics.logEvent(liveId, "pk_more_dialog_refuse", normalInfo.toString());
                        LiveAnchorFragment.this.refuseNormalPkInvite(normalInfo);
                    }
                })
                .setOnDismissListener(this::clearPkInviteAnchorCallback);

        Analytics.logEvent(liveId, "pk_more_dialog_show", normalInfo.toString());
        pkInviteAnchorCallback.show();
    }

    /**
     * Routes a normal PK socket message. All are dropped in the background, during a link mic
     * (linkType 1) or while an audience member is linked; a message without a type is dropped too.
     */
    public final void handlePkMessage(@NonNull final PkSocketMessage message) {
        if (inBackground) {
            Logger.d(TAG, "处于后台，不接受邀请");
            Analytics.logEvent(live, "live_pk_msg_ignore", "isBackground");
            return;
        }
        if (linkType == 1) {
            Analytics.logEvent(live, "live_pk_msg_ignore", "in LINK_MIC");
            return;
        }

        if (aLinkStatus == 2) {
            Analytics.logEvent(live, "live_pk_msg_ignore", "aLinkStatus.isLinking");
            return;
        }

        if (TextUtils.isEmpty(message.getType())) {
            return;
        }
        long liveId = live != null? live.liveId: 0;
        Analytics.logEvent(liveId, message.getType(), message.toString());
        switch (message.getType()) {
            case "be_invited":
                // A new normal invitation is dropped while mixing; invitations during a mix come
                // as be_invited_repk.
                if (zegoManager.isMixing()) {
                    break;
                }
                onBeInvitedPk(message);
                break;
            case "agree_pk":
                handleMultisAgree(message, "agree_pk");
                break;
            case "not_agree_pk":
                if (message.notAgreePk != null) {
                    onPkNotAgreed(message.notAgreePk);
                }
                break;
            case "pk_result":
                showPkPartEnd(message.result);
                break;
            case "cancel_invite_pk":
                if (message.cancelInvitePk != null) {
                    onCancelInvitePk(message.cancelInvitePk);
                }
                break;
            case "close_link_pk":
                closeLinkPk(message.closeLinkPk);
                break;
            case "be_invited_repk":
                if (message.beInvitedPk != null) {
                    handleNormalPkInvite(message.beInvitedPk);
                }
                break;
            case "agree_repk":
                if (message.agreePk != null) {
                    onAgreePkInvite(message.agreePk, "socket_agree_pk");
                }
                break;
            case "not_agree_repk":
                if (message.notAgreeRepk != null) {
                    onPkInviteRefused(message.notAgreeRepk);
                }
                break;
            default:
                break;

        }
    }
    public long lastAudienceFetchTime = 0L;
    public CommonDialog.ConfirmDialogBuilder confirmDialog2;
    public Disposable backgroundDisposable;

    /**
     * Multi PK invitation from another anchor. It is shown only when no audience invite, link mic,
     * PK request, invitation dialog or audience link is in progress; each refusal is logged with
     * its cause.
     */
    public final void onBeInvited(PkMultiMessage socketMessage) {
        //判断连麦端不允许被邀请的状态
        if (checkInALink(false)) {
            Logger.log(TAG, "正在邀请观众连线中，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteALink is true");
            return;
        }

        if (this.checkInInviteLinkMic(false, false)) {
            Logger.log(TAG, "正在连麦或邀请连麦中，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteLinkMic is true");
            return;
        }

        //判断PK请求邀请不允许被邀请的状态
        if (this.checkInPkRequest(false, false)) {
            Logger.log(TAG, "正在邀请其他主播，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteLivePk is true");
            return;
        }

        if (null != pkInviteReceiveDialog && pkInviteReceiveDialog.isShowing()) {
            Logger.log(TAG, "收到邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "inviteReceiveDialog is showing");
            return;
        }
        if (null != pkMultiInviteReceiveDialog && pkMultiInviteReceiveDialog.isShowing()) {
            Logger.log(TAG, "收到多人邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "pkMultiInviteReceiveDialog is showing");
            return;
        }
        if (null != linkMicInviteReceiveDialog && linkMicInviteReceiveDialog.isShowing()) {
            Logger.log(TAG, "收到连麦邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "receiveLinkInviteDialog is showing");
            return;
        }

        if (null != pkRandomInviteDialog && pkRandomInviteDialog.isShowing()) {
            Logger.log(TAG, "随机PK邀请的弹窗已经显示，不接受新的邀请");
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
        if (null == inviteData) {
            Analytics.logEvent(live, "be_invited_ignore", "长连接邀请信息beInvitedData为空");
            return;
        }
        // linkType 3 is set before the dialog, so other handlers already see a multi PK in
        // progress.
        linkType = 3;
        currentInvite = socketMessage;

        pkMultiInviteReceiveDialog = PkMultiInviteReceiveDialog.newInstance(live.liveId, inviteData);
        pkMultiInviteReceiveDialog.setOnDestroyListener(this::onPkMultiInviteReceiveDialogDismiss);
        pkMultiInviteReceiveDialog.setListener(pkMultiInviteListener);
        pkMultiInviteReceiveDialog.show(getChildFragmentManager(), LivePkInviteReceiveDialog.TAG);
    }

    /**
     * Opens the multi PK panel for channelPkId; without one nothing opens. The id is captured so
     * an exit from this dialog leaves the PK it was opened for.
     */
    public final void showPkMultiDialog() {
        final String pkId = channelPkId;
        if (TextUtils.isEmpty(pkId)) {
            return;
        }
        pkMultiDialog = PkMultiDialog.newInstance(pkId, live.liveId);
        pkMultiDialog.setOnDestroyListener(this::clearPkMultiDialog);
        pkMultiDialog.setListener(new PkMultiDialogListener() {
            @Override
            public void onStartAgain(StartPk data) {
                LiveAnchorFragment.this.handlePkStart(data, "dialog_on_start_again");
            }

            @Override
            public void onLinkStateReset() {
                // Back to inviter role in multi PK mode.
                LiveAnchorFragment.this.updateLinkState(1, 3);
            }

            @Override
            public void onPkMultiStart(StartPk data) {
                LiveAnchorFragment.this.startPkMulti(data, "dialog_onpkmultistart");
            }

            @Override
            public void onExitPk(PkMultiDialog dialog, @NonNull String type) {
                LiveAnchorFragment.this.showExitPkConfirmDialog(type, pkId);
            }

            @Override
            public void onInviteFollow(@NonNull Pair<PkFollowsData.PkFollowsItem, PkInviteResult> pair) {
                LiveAnchorFragment.this.showPkInviteAnchorDialog(pair.first, pair.second, true);
            }
        });
        pkMultiDialog.show(getChildFragmentManager(), "pkMultiDialog");
    }

    /**
     * Routes a multi PK socket message with the same drops as handlePkMessage; it also needs a
     * live.
     */
    public final void handlePkMultiMessage(@NonNull PkMultiMessage message) {
        if (inBackground) {
            Logger.log(TAG, "处于后台，不接受邀请");
            Analytics.logEvent(live, "live_pk_multi_msg_ignore", "isBackground");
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
        if (!TextUtils.isEmpty(message.getType()) && live != null) {
            Analytics.logEvent(live.liveId, message.getType(), message.toString());
            switch (message.getType()) {
                case "agree_pk":
                    handleAgreeMessage(message, "socket_agree_pk_multi");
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

    /**
     * A multi PK invitation was withdrawn. If its dialog is showing for that PK, it closes with
     * the server's text; with no dialog, the stored invitation is compared instead. Either match
     * resets the PK state.
     */
    public final void handleCancelInvitePkMulti(@NonNull PkMultiMessage socketMessage) {
        CancelInvitePkMulti data = socketMessage.cancelInvite;
        if (null == data) {
            return;
        }
        if (null != pkMultiInviteReceiveDialog && pkMultiInviteReceiveDialog.isShowing()) {
            PkMultiBeInvited inviteData = pkMultiInviteReceiveDialog.getInvited();
            if (null != inviteData && TextUtils.equals(inviteData.linkPkId, data.linkPkId)) {
                pkMultiInviteReceiveDialog.dismissAllowingStateLoss();
                Toaster.show(data.msg);
                resetPkState();
            }
        } else {
            PkMultiMessage invite = currentInvite;
            if (null != invite && null != invite.beInvited && TextUtils.equals(invite.beInvited.linkPkId, data.linkPkId)) {
                resetPkState();
            }
        }
    }

    /**
     * The tag is the one clearPunishmentDialog looks up.
     */
    public final void showPkPunishmentDialog() {
        PkPunishmentDialog.newInstance(live.user.uid, true).show(getChildFragmentManager(), "pkPunishmentDialog");
    }

    /**
     * 处理权限认证结果
     */
    public final void handlePermissionResult(@NonNull LivePermissionData data) {
        int stage = data.getStage();
        Analytics.report("permission_success_stage_" + stage, "", live);
        // Stage 2 means allowed: the page shows and the live is created. Stage 0 asks for the
        // identity check. Other stages are only reported.
        if (stage == 2) {
            onPageShow();
            return;
        }
        if (stage == 0) {
            new NiceAlertDialog.Builder()
                    .setTitle(getString(R.string.base_page_start_live))
                    .setMessage(getString(R.string.need_verification_in_live) + "\n" + getString(R.string.need_verification_short))
                    .setOutCancel(false)
                    .setOkClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(@NonNull View view) {
                            if (null != getActivity()) {
                                LiveLogger.logStartLiveVerify(getContext(), "display_page");
                                Intent intent = new Intent(getActivity(), VerifyRealActivity.class);
                                // Without a launcher nothing opens.
                                if (LiveAnchorFragment.this.activityResultLauncher != null) {
                                    LiveAnchorFragment.this.activityResultLauncher.launch(intent);
                                }
                            }
                        }
                    })
                    .show(getChildFragmentManager(), "certification");
        }
    }

    /**
     * The buttons are swapped: positive cancels, negative confirms leaving. The builder is kept so
     * hidePkDialogs can cancel it, and dismissing clears it.
     */
    public final void showExitPkConfirmDialog(@NonNull String reason, String pkId) {
        String content = TextUtils.equals(reason, "early_leave") ? getString(R.string.quit_pk_dialog_content) : "确定退出当前PK吗？";
        (confirmDialogBuilder = CommonDialog.builder(getChildFragmentManager()).setMessage(content).setCancelable(true).setPositiveText(getString(R.string.cancel)).setOnPositiveClickListener(new CommonDialog.DialogCallback()).setNegativeText(getResources().getString(R.string.confirm_quit)).setOnNegativeClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                LiveAnchorFragment.this.leavePk(reason, pkId);
            }
        })
                .setCanceledOnTouchOutside(false).setOnDismissListener(this::clearPkResultCallback)).show();
    }

    /**
     * Shows a random match result. linkType 2 and the offered anchors are set before the dialog so
     * an agreement can be matched; nothing happens without a live or a running activity.
     */
    public final void showRandomPkInviteDialog(@NonNull RandomPkUser randomPkUser) {
        if (null != live && null != getActivity() && !getActivity().isFinishing()) {
            linkType = 2;
            this.randomPkUser = randomPkUser;
            String liveId = String.valueOf(live.liveId);
            pkRandomInviteDialog = LivePkRandomInviteDialog.newInstance(liveId, randomPkUser);
            pkRandomInviteDialog.setOnDestroyListener(this::clearPkRandomInviteDialog);
            pkRandomInviteDialog.setListener(randomPkInviteListener);
            pkRandomInviteDialog.setAgreeListener(pkEventListener);
            pkRandomInviteDialog.show(getChildFragmentManager(), LivePkRandomInviteDialog.class.getSimpleName());
        }
    }

    /**
     * No right to go live: a dialog without cancel whose OK finishes the activity.
     */
    public final void showPermissionError(ApiException e) {
        if (null != getActivity()) {
            LiveLogger.logLiveCreateClick(getActivity(), "page_show");
        }

        Analytics.report("permission_error_" + (e == null ? "" : e.getMsg()), "", live);
        new NiceAlertDialog.Builder()
                .setTitle(getString(R.string.live_create_no_permission_title))
                .setCancelVisible(false)
                .setOutCancel(false)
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

    /**
     * Another anchor left the multi PK. The message is taken only after the live started, with
     * data, in multi PK (linkType 3) and for channelPkId.
     */
    public final void handleExitLinkPk(@NonNull PkMultiMessage socketMessage) {
        if (!zegoManager.isLiveStarted()) {
            return;
        }

        final ExitLinkPk data = socketMessage.exitLinkPk;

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
        zegoManager.stopRemoteStream(String.valueOf(data.liveId));

        Toaster.show(data.reason);

        // The last member gone ends the mix; otherwise the tracker goes back to inviting, that
        // stream is removed and the panel is refreshed.
        if (PkTracker.getInstance().getMembers().isEmpty()) {
            stopPkMultiMixer("onPkMultiExitLinkPk");
        } else {
            PkTracker.getInstance().setStatus("inviting");
            requireBinding().pkVideoLayout.removeStream(String.valueOf(data.liveId));
            requireBinding().pkMultiLayout.setPkMultiInfo(PkTracker.getInstance().getMultiInfo());

            //刷新界面状态
            if (pkMultiDialog != null && pkMultiDialog.isShowing()) {
                pkMultiDialog.reloadParticipants();
                pkMultiDialog.updateStateView();
            }
        }
    }

    /**
     * Needs rule text from the create reply; the dialog is built on first use and shown while the
     * activity runs.
     */
    public final void showPkRuleDialog() {
        if (liveCreateInfo != null && !TextUtils.isEmpty(liveCreateInfo.pkRule)) {
            if (null == pkRuleDialog) {
                pkRuleDialog = LivePkRuleDialog.newInstance(liveCreateInfo.pkRule);
                pkRuleDialog.setOnDestroyListener(this::clearPkRuleDialog);
            }
            if (null != getActivity() && !getActivity().isFinishing()) {
                pkRuleDialog.show(getChildFragmentManager(), LivePkRuleDialog.class.getSimpleName());
            }
        }
    }

    //关闭弹窗
    public final void hideAlinkDialogs(String flag) {
        // Each dialog is dropped only if it was showing; a hidden one keeps its field.
        Analytics.logEvent(live, "alink_hide_dialog", "source:" + flag);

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

    /**
     * Asks the server to leave the PK, with the PK id taken from the tracker. On success the PK
     * dialogs close and the mixer stops; early_leave also resets the local PK state.
     */
    public final void requestExitPk(String liveId, String reason) {
        final String pkId = PkTracker.getInstance().getPkId();
        LiveRepository.getInstance().setPkPart(liveId, pkId, reason).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onFailed(@NonNull ApiException e) {
                if (e.isRecoverable()) {
                    String text = e.getMsg();
                    Toaster.show(TextUtils.isEmpty(text) ? getString(R.string.net_error) : text);
                }
                Analytics.logEvent(LiveAnchorFragment.this.live, "onPkMultiExitRequest_error", e.toString());
            }

            @Override
            public void onSuccess(@Nullable EmptyData data) {
                LiveAnchorFragment.this.dispatchExitPk("onPkMultiExitRequest");
                if ("early_leave".equals(reason)) {
                    LiveAnchorFragment.this.resetPkAfterExit();
                }
            }
        });
    }

    public boolean isMirrorOn = true;

    /**
     * Asks whether the punishment is over. A punishment with fewer gifts than the maximum is still
     * running and nothing changes; otherwise the countdown stops, the dialog closes, the camera
     * effect is restored and the view ends the punishment.
     */
    public final void checkPunishment() {
        LiveRepository.getInstance().getPunishmentInfo(live.user.uid).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<PunishmentInfo>() {
            @Override
            public void onSuccess(PunishmentInfo data) {
                if (data.getPunishment() != null && data.getPunishment().getGiftNum() < data.getMaxNum()) {
                } else {
                    if (LiveAnchorFragment.this.anchorListener != null) {
                        LiveAnchorFragment.this.anchorListener.dispose();
                    }
                    LiveAnchorFragment.this.clearPunishmentDialog();
                    LiveAnchorFragment.this.zegoManager.reapplyEffect();
                    LiveAnchorFragment.this.getBinding().pkMultiLayout.endPunishment();
                }
            }
        });
    }

    /**
     * 关闭连麦邀请的弹窗
     */
    public final void hideLinkMicDialogs(String from) {
        Analytics.logEvent(live, "link_mic_hide_dialog", "source:" + from);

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

        // The confirm builder is dismissed whether or not it is showing.
        if (null != confirmDialog2) {
            confirmDialog2.dismiss();
            confirmDialog2 = null;
        }
    }

    /**
     * A multi PK invitee refused. Taken only in multi PK with an invite pending and for
     * channelPkId.
     */
    public final void handleNotAgreePk(@NonNull PkMultiMessage im) {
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

        // The tracker stops inviting and forgets that invitee; the invite view is reset.
        PkTracker.getInstance().stopInviting();
        PkTracker.getInstance().removeInvitee(data.inviteeUid);

        requireBinding().pkInviteView.stopInvite();
        requireBinding().pkInviteView.reset();

        Toaster.show(data.reason);

        pkFollowsItem = null;
        pkInviteResult = null;
        // With no members left the multi PK is over; with members, the panel closes and the PK
        // goes on.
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
        updateLinkState(1, 3);
    }

    /**
     * Polls for the punishment end. The remaining time divided by 10 gives the tick count, with
     * the first tick after 5 seconds and then one every 10. For example 65 gives 6 ticks, at 5,
     * 15, 25, 35, 45 and 55 seconds. Any earlier countdown is disposed first.
     */
    public final void startPunishmentCountdown(PunishmentInfo data) {
        long time = data.getPunishment().getRemainTime() / 10;
        if (anchorListener != null) {
            anchorListener.dispose();
        }
        addDisposable(anchorListener = Flowable.intervalRange(0L, time, 5L, 10L, TimeUnit.SECONDS).compose(RxTransformers.ioToMain()).subscribe(this::updatePkCountdown));
    }
    public String linkMicInviteUserId;

    /**
     * Receives the push service's live update broadcast and hands it to the message helper.
     */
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
                // Broadcasts without an action, or arriving while the fragment is not visible to
                // the user, are dropped.
                if (TextUtils.isEmpty(action) || !getUserVisibleHint()) {
                    return;
                }
                if ("live_nice_push_service_live_update_msg_action".equals(action)) {
                    LiveMessageHelper.getInstance().handleMessage(intent);
                }
            } catch (Exception e) {
                // Failures are reported, not thrown.
                AnalyticsLogger.reportSocketError(TAG, "UpdateLiveBroadCastReceiver onReceive", "error:" + e);
            }
        }
    }

    /**
     * Closes every PK dialog. Dismissals use the state-loss variant, so this may run late in the
     * lifecycle, as it does in onDestroyView.
     */
    public final void hidePkDialogs(String reason) {
        Analytics.logEvent(this.live, "live_pk_hide_dialog", "source:" + reason);
        dismissPkMainDialog();
        dismissPkMultiDialog();
        dismissPkMultiInviteReceiveDialog();
        dismissPkInviteAnchorDialog();

        if (pkRuleDialog != null && pkRuleDialog.isShowing()) {
            pkRuleDialog.dismissAllowingStateLoss();
            pkRuleDialog = null;
        }

        if (pkFollowsDialog != null && pkFollowsDialog.isShowing()) {
            pkFollowsDialog.dismissAllowingStateLoss();
            pkFollowsDialog = null;
        }

        if (pkRandomInviteDialog != null) {
            // The random dialog is marked invited before it is dismissed.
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

        if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
            // The field is left for the dialog's destroy listener to clear.
            pkInviteReceiveDialog.dismissAllowingStateLoss();
        }

        if (confirmDialog != null) {
            confirmDialog.cancel();
        }

        if (confirmDialogBuilder != null) {
            confirmDialogBuilder.cancel();
        }
    }

    /**
     * Multi PK ended: for channelPkId the server's text is shown and the mixer stops.
     */
    public final void handlePkMultiEnd(@NonNull PkMultiEvent evt) {
        MultiPkEnd end = evt.end;
        if (end == null || TextUtils.isEmpty(evt.linkPkId)) {
            return;
        }
        if (!TextUtils.equals(evt.linkPkId, channelPkId)) {
            return;
        }
        Toaster.show(end.msg);
        stopPkMultiMixer("onPkMultiPkEnd");
    }

    /**
     * Loads the partner of a running link mic; needs invitation data and a live.
     */
    public final void loadLinkIngInfo() {
        if (linkInviteInfo != null && live != null) {
            LiveRepository.getInstance()
                    .getLinkIngInfo(String.valueOf(live.liveId))
                    .compose(RxTransformers.bindLifecycle(this))
                    .subscribeWith(new ApiCallback<LiveLinkIngInfo>() {
                        @Override
                        public void onSuccess(@Nullable LiveLinkIngInfo info) {
                            if (info != null) {
                                // The other side of the link is the item whose live is not this one.
                                LiveLinkIngItem item = info.leftItem != null && !TextUtils.equals(info.leftItem.liveId, String.valueOf(live.liveId))
                                        ? info.leftItem : info.rightItem;
                                if (item != null && item.userInfo != null) {
                                    requireBinding().anchorLiveView.showLinkMic(item.userInfo);
                                    return;
                                }
                            }
                            // No partner found: the link mic view is shown without a user.
                            requireBinding().anchorLiveView.showLinkMic(null);
                        }
                    });
        }
    }

    /**
     * Flags the cancel as handled before dismissing, then drops the reference.
     */
    public final void dismissPkInviteAnchorDialog() {
        if (pkInviteAnchorDialog != null) {
            pkInviteAnchorDialog.setCancelHandled(true);
            if (pkInviteAnchorDialog != null) {
                pkInviteAnchorDialog.dismissAllowingStateLoss();
            }
            pkInviteAnchorDialog = null;
        }
    }

    /**
     * Next multi PK round: channelPkId moves to the round's id, the tracker is reset and
     * registered under it, and the anchors, views and panel follow.
     */
    public final void handlePkMultiNext(@NonNull PkMultiEvent evt) {
        MultiPkNext next = evt.next;
        if (next == null || TextUtils.isEmpty(next.linkPkId)) {
            return;
        }
        channelPkId = next.linkPkId;
        dismissPkInviteAnchorDialog();

        PkTracker.getInstance().setNowPart(next.nowpart);
        PkTracker.getInstance().clearState();
        PkTracker.getInstance().addCallback(channelPkId, multiPkCallback);

        updatePkMultiAnchors(next.liveTypeInfo);

        requireBinding().anchorLiveView.handleMultiPkNext(next);

        requireBinding().pkBarView.reset();

        PkMultiDialog pkDialog = pkMultiDialog;
        if (pkDialog != null) {
            pkDialog.setLinkPkId(next.linkPkId);
            if (pkMultiDialog.isShowing()) {
                pkMultiDialog.reloadParticipants();
                pkMultiDialog.updateStateView();
            }
        }
        Toaster.show(next.reason);
    }

    /**
     * Starts the link mic mix with the other anchor; needs the invitation for its link mic id.
     */
    public final void startMixerTask(String linkMicId, String layout) {
        LiveLinkInviteInfo inviteInfo = linkInviteInfo;
        if (inviteInfo == null) {
            Analytics.logEvent(this.live,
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

    /**
     * Answers a multi PK invitation. Local state resets before the request, and the reply is not
     * awaited.
     */
    public final void replyPkMultiInvite(PkMultiBeInvited invited, String action) {
        currentInvite = null;
        linkType = 0;
        PkTracker.getInstance().setNowPart("none");
        LiveRepository.getInstance()
                .replyPkMultiInvite(invited.linkPkId, action, invited.inviterUid, invited.inviterLid, live.user.uid)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe();
    }

    /**
     * Mixes the other anchor into the PK under channelPkId.
     */
    public final void startPkMultiMixerTask(String anchorChannel, String layout) {
        anchorChannelId = anchorChannel;
        zegoManager.startPkMix(channelPkId, anchorChannel, layout);
    }

    public final void dismissPkMultiDialog() {
        if (pkMultiDialog != null && pkMultiDialog.isShowing()) {
            pkMultiDialog.dismissAllowingStateLoss();
            pkMultiDialog = null;
        }
    }

    /**
     * Shows a multi PK result only when it carries vitality data.
     */
    public final void handlePkMultiResult(@NonNull PkMultiEvent evt) {
        PkResult result = evt.result;
        if (result != null) {
            List<Vitality> vitality = result.vitality;
            if (vitality != null && !vitality.isEmpty()) {
                requireBinding().anchorLiveView.setPkMultiResult(result);
            }
        }
    }

    /**
     * Shows a timeout toast and leaves the request state with true, which sets aLinkStatus to 2.
     */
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

    /**
     * Starts a PK once: the engine must be ready, the start must be for channelPkId and the
     * tracker must not be active yet.
     */
    public final void handlePkStart(@Nullable StartPk start, String reason) {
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
        PkTracker.getInstance().setNowPart(start.nowpart);
        PkTracker.getInstance().startTracking();
        PkTracker.getInstance().prepare();
        PkTracker.getInstance().addEndListener(channelPkId, multiPkEndListener);

        updatePkMultiAnchors(start.liveTypeInfo);

        requireBinding().anchorLiveView.startPk(start);
        hidePkDialogs("onPkMultiStartPk");
    }

    /**
     * The audience member's stream failed: a toast with their name, then the request state ends.
     */
    public final void onAudienceLinkRejected(ALinkAudienceItem apply) {
        Toaster.show(getString(R.string.link_reject, apply.userName));
        onQuitRequestStatus(false);
    }

    /**
     * 隐藏界面的一些控件
     */
    public final void hideLiveViews() {
        Logger.debug(TAG, "hideViews");
        requireBinding().anchorLiveView.setVisibility(View.GONE);
        requireBinding().pkBarView.setVisibility(View.GONE);
        requireBinding().bottomBarView.setVisibility(View.GONE);
    }

    /**
     * Built on first use; cancelling it resets the PK state.
     */
    public final void showCancelRandomPkDialog(String reason, RandomPkUser user) {
        if (pkCancelRandomDialog == null) {
            pkCancelRandomDialog = LivePkCancelRandomDialog.newInstance(reason, user);
            pkCancelRandomDialog.setOnDestroyListener(this::onPkCancelRandomDialogDismiss);
            pkCancelRandomDialog.setCancelListener(this::resetPkState);
        }
        pkCancelRandomDialog.show(getChildFragmentManager(), "LivePkCancelRandomDialog");
    }

    /**
     * Stops the mix with type 3, the value linkType has in multi PK.
     */
    public final void stopPkMultiMixer(String reason) {
        Analytics.logEvent(this.live, "stopPkMultiMixerTask", "source : " + reason);
        zegoManager.stopMixTask(reason, 3);
    }

    /**
     * 连麦邀请已经被拒绝了
     */
    public final void onLinkRefused(ALinkRefuseItem refuse) {
        Toaster.show(R.string.multi_pk_refuse);
        onQuitRequestStatus(false);
        Live live = this.live;
        // The refused member is also removed from the live users on the server.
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
        // An audience member started streaming. Dropped during a PK or link mic and when two
        // members are already linked; otherwise their texture is shown and played and the status
        // becomes linking.
        if (checkInPkOrLinkMic()) {
            Analytics.report("stream_added_ignore", "in_pk_multis", live.liveId);
            return;
        }
        if (requireBinding().linkMicContainer.hasAtLeastTwo()) {
            Analytics.report("stream_added_ignore", "over_limit", live.liveId);
            Toaster.show(R.string.max_num_of_linkmic_user);
            return;
        }
        if (requireBinding().linkMicContainer != null) {
            TextureView  streamView = requireBinding().linkMicContainer.showAudienceTexture(true, item);
            // The view is passed as a weak reference, so the manager does not keep it alive.
            zegoManager.addAudienceStream(item, new WeakReference<>(streamView));
        }

        Analytics.report("stream_added", item.toString(), live.liveId);
        enterLinkingStatus();
    }

    /**
     * Withdraws an audience invite: the request state ends and the link is closed on the server.
     */
    public final void onCancelInviteAnchor(User user) {
        Analytics.report("inviting_anchor_dialog", "cancel_invite_anchor", live.liveId);
        onQuitRequestStatus(false);
        LiveRepository.getInstance()
                .closeLink(live.liveId, user.uid)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe();
    }
    public Disposable disposable;
    public PkSocketMessage pkSocketMessage;
    public long pkInviteTime;
    public long lastRefreshTime;
    public Map<ShareChannel, ShareRequest> liveShareRequests;
    public String liveTitle;
    /**
     * Set by afterLiveCreated; room messages and the back key act on it.
     */
    public boolean liveStarted = false;
    public String linkMicId = null;
    public int retryCount = 0;
    public int pageIndex = 1;
    public int selectedPosition = -1;
    public boolean pkInvited = false;
    public boolean keyboardShown = false;
    public String cachedValue;
    public String cachedExtra;

    /**
     * The listener is built only once. Later calls keep the existing instance. Each callback does
     * its filtering and parsing first and sends view work through WorkerPool.post.
     */
    public final void initMessageListener() {
        if (this.liveListener != null) {
            return;
        }
        this.liveListener = new LiveMessageHelper.MessageListener() {

            @Override
            public void onMp4Resources(List<Mp4Resource> mp4Resources) {
                // Mp4 resources are turned into gifts and then pass through the checks in onGifts.
                if (mp4Resources == null || mp4Resources.isEmpty()) {
                    return;
                }
                List<LiveGift> liveGifts = new ArrayList<>();
                for (Mp4Resource mp4Resource : mp4Resources) {
                    liveGifts.add(mp4Resource.toLiveGift());
                }
                if (liveGifts.isEmpty()) {
                    return;
                }
                onGifts(liveGifts);
            }

            private void onLinkInvite(LiveRoomInfo liveRoomInfo) {
                LiveAnchorFragment.this.onAudienceLinkMessage(liveRoomInfo.aLinkData);
            }

            @Override
            public void onStatus(RedPacketParams expiredInfo) {
                WorkerPool.post(() -> {
                    showRedEnvelope(expiredInfo);
                });
            }

            private void showRedEnvelope(RedPacketParams expiredInfo) {
                LiveAnchorFragment.this.getBinding().redEnvelopeView
                        .showRedPacket(expiredInfo, LiveAnchorFragment.this.live.liveId);
            }

            @Override
            public void onGifts(List<LiveGift> liveGifts) {
                // Gifts whose mp4 or effect files are not ready are skipped; a failure in the loop
                // keeps those already taken.
                if (liveGifts.isEmpty()) {
                    return;
                }
                Logger.info("LiveGiftDisplay", "onUpdateGifts1 " + liveGifts.size());
                List<LiveGift> liveGifts2 = new ArrayList<>();
                try {
                    for (LiveGift liveGift : liveGifts) {
                        if (liveGift == null) {
                            continue;
                        }
                        if (liveGift.hasMp4Resource() && !Mp4Resource.isResourceDownloaded(liveGift.mp4Resource)) {
                            Logger.warn("LiveGiftDisplay", "onUpdateGifts2 Mp4Resource 资源未下载，忽略展示, gift:" + liveGift);
                            continue;
                        } else if (liveGift.isClientKeyGift() && !liveGift.checkEffectAvailable(true)) {
                            Logger.warn("LiveGiftDisplay", "onUpdateGifts2 ClientKey 资源未下载，忽略展示, gift:" + liveGift);
                            continue;
                        }
                        liveGifts2.add(liveGift);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (liveGifts2.isEmpty()) {
                    return;
                }
                WorkerPool.post(() -> {
                    addGifts(liveGifts2);
                });
            }

            private void addGifts(List<LiveGift> liveGifts2) {
                Logger.debug("LiveGiftDisplay", "onUpdateGifts2 " + liveGifts2.size());
                LiveAnchorFragment.this.getBinding().streamingInfoView.appendGifts(liveGifts2);
            }

            @Override
            public void onComments(List<LiveComment> comments) {
                // Comments go to the bullet view in a posted task; a null list is ignored.
                if (comments == null) {
                    return;
                }
                WorkerPool.post(() -> {
                    addComments(comments);
                });
            }

            private void addComments(List<LiveComment> comments) {
                if (LiveAnchorFragment.this.getBinding().danmuView != null) {
                    LiveAnchorFragment.this.getBinding().danmuView.addComments(comments);
                }
            }

            @Override
            public void onNoticeMessages(List<LiveNoticeMessage> liveNoticeMessages) {
                // Notices are added to the info view in a posted task.
                WorkerPool.post(() -> {
                    updateNoticeList(liveNoticeMessages);
                });
            }

            private void updateNoticeList(List<LiveNoticeMessage> liveNoticeMessages) {
                LiveAnchorFragment.this.getBinding().streamingInfoView
                        .appendNotices(liveNoticeMessages);
            }

            private void onStatusMessage(LiveRoomInfo liveRoomInfo) {
                LiveAnchorFragment.this.handlePkMultiMessage(liveRoomInfo.multiPkInvite);
            }

            private void onPkMessage(LiveRoomInfo liveRoomInfo) {
                LiveAnchorFragment.this.handlePkMessage(liveRoomInfo.pkInvite);
            }

            private void onLinkMicMessage(LiveRoomInfo liveRoomInfo) {
                LiveAnchorFragment.this.onLinkMicMessage(liveRoomInfo.liveLinkMicData);
            }

            private void showNormalDialog(LiveRoomInfo liveRoomInfo) {
                LiveNormalDialog.showDialog(getContext(), liveRoomInfo.liveNormalDialog);
            }

            @Override
            public void onExtraMessages(List<ChatItem> extraMessages) {
                if (extraMessages == null) {
                    return;
                }
                WorkerPool.post(() -> {
                    addNotices(extraMessages);
                });
            }

            private void addNotices(List<ChatItem> extraMessages) {
                if (LiveAnchorFragment.this.getBinding().streamingInfoView != null) {
                    LiveAnchorFragment.this.getBinding().streamingInfoView
                            .appendComments(extraMessages);
                }
            }

            @Override
            public void onNotices(List<SystemNotice> notices) {
                WorkerPool.post(() -> {
                    addSystemNotices(notices);
                });
            }

            private void addSystemNotices(List<SystemNotice> notices) {
                if (LiveAnchorFragment.this.getBinding().streamingInfoView != null) {
                    LiveAnchorFragment.this.getBinding().streamingInfoView.setSystemNotices(notices);
                }
            }

            @Override
            public void onMessage(LiveRoomInfo liveRoomInfo) {
                // All handling in this method runs only when the info is non-null and
                // the live has started. Otherwise the whole message is ignored.
                if (liveRoomInfo != null && LiveAnchorFragment.this.liveStarted) {
                    // Any audienceNum other than -1 triggers a list refresh, which
                    // refreshAudienceList limits to one every 5 seconds.
                    if (liveRoomInfo.audienceNum != -1) {
                        refreshAudienceList();
                    }
                    // Counters change only on positive values, so a 0 keeps the last known count.
                    if (liveRoomInfo.audienceAccNum > 0) {
                        LiveAnchorFragment.this.live.audienceAccumNum = liveRoomInfo.audienceAccNum;
                    }
                    if (liveRoomInfo.audienceNum > 0) {
                        LiveAnchorFragment.this.live.audienceNum = liveRoomInfo.audienceNum;
                    }
                    if (liveRoomInfo.likeNum > 0) {
                        LiveAnchorFragment.this.live.likeNum = liveRoomInfo.likeNum;
                    }
                    if (liveRoomInfo.notice != null) {
                        if ("system_notice".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            if (LiveAnchorFragment.this.getBinding().streamingInfoView != null) {
                                String content = liveRoomInfo.notice.content;
                                if (!TextUtils.isEmpty(content)) {
                                    WorkerPool.post(() -> (LiveAnchorFragment.this.getBinding()).streamingInfoView
                                            .showNoticeMessage(content));
                                }
                            }
                        } else if ("publish_config".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            String content = liveRoomInfo.notice.content;
                            try {
                                // The settings are read from JSON; the height is read under the
                                // key resolution_hight.
                                JSONObject jsonObject = new JSONObject(content);
                                int bitrate = jsonObject.optInt("bitrate");
                                int resolutionWidth = jsonObject.optInt("resolution_width");
                                int resolutionHeight = jsonObject.optInt("resolution_hight");

                                Logger.info(TAG, "updatePublishConfig======" + content);
                                // apply a pushed publish config at most once every 5 seconds
                                if (System.currentTimeMillis() - LiveAnchorFragment.this.liveStartTime > 5 * 1000) {
                                    // This also overwrites liveStartTime, which onLiveEnded reads
                                    // for its fallback duration.
                                    LiveAnchorFragment.this.liveStartTime = System.currentTimeMillis();
                                    Logger.info(TAG, "updatePublishConfig...." + bitrate + "," + resolutionWidth + "," + resolutionHeight);
                                    PublishConfig.Config config = new PublishConfig.Config.ConfigBuilder().bitrate(bitrate)
                                            .resolutionWidth(resolutionWidth).resolutionHeight(resolutionHeight).build();
                                    LiveAnchorFragment.this.zegoManager.applyVideoConfig(config.resolutionWidth,
                                            config.resolutionHeight, config.bitrate, config.framerate);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if ("restart_publish".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            // The return leaves onMessage, so nothing below runs for this message.
                            if ((getActivity() == null || getActivity().isFinishing())) {
                                Logger.info(TAG, "isLiveEnd : true");
                                return;
                            }
                        } else if ("live_abnormal".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            // The abnormal dialog shows once; confirming ends the live and
                            // finishes the activity.
                            if (!aLinkFlag) {
                                aLinkFlag = true;
                                CommonDialog.builder(getChildFragmentManager()).setMessage(liveRoomInfo.notice.content)
                                        .setCancelable(false).setPositiveText(getString(R.string.confirm))
                                        .setOnPositiveClickListener((v) -> {
                                            endLiveAndFinish(v);
                                        }).show();
                            }
                        } else if ("live_status".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            if ("end".equalsIgnoreCase(liveRoomInfo.notice.content)) {
                                // Without a live or a running activity, the end screen is asked
                                // for directly. Otherwise a foreground live is ended on the server
                                // first; in both branches the live is then marked ended.
                                if (LiveAnchorFragment.this.live == null || (getActivity() == null || getActivity().isFinishing())) {
                                    LiveAnchorFragment.this.onLiveEnded(LiveAnchorFragment.this.live, null, "live_status_end_live_null");
                                } else {
                                    if (!LiveAnchorFragment.this.inBackground) {
                                        LiveEndHelper.end(LiveAnchorFragment.this.live.liveId, "fail", new LiveEndHelper.EndCallback() {
                                            @Override
                                            public void onFailure(Throwable th) {
                                                LiveAnchorFragment.this.inBackground = true;
                                                LiveAnchorFragment.this.onLiveEnded(LiveAnchorFragment.this.live, null, "live_status_end_fail");
                                            }

                                            @Override
                                            public void onSuccess(LiveEndInfo liveEndInfo) {
                                                LiveAnchorFragment.this.inBackground = true;
                                                LiveAnchorFragment.this.onLiveEnded(LiveAnchorFragment.this.live, liveEndInfo, "live_status_end_success");
                                            }
                                        });
                                    }
                                    onLiveStatusEnd("live_status_end");
                                }
                            }
                        } else if ("game_board".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            if (LiveAnchorFragment.this.getBinding().streamingInfoView != null) {
                                LiveAnchorFragment.this.getBinding().streamingInfoView
                                        .appendSystemNotice(liveRoomInfo.notice);
                            }
                        } else if ("free_style_board".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            try {
                                // The content is URL-decoded and parsed as a tag; a failure is
                                // printed and nothing is shown.
                                String content = URLDecoder.decode(liveRoomInfo.notice.content, "UTF-8");

                                LiveTagPoJo liveTagPoJo = LoganSquare.parse(content, LiveTagPoJo.class);
                                WorkerPool.post(() -> {
                                    updateFreeStyleBoard(liveRoomInfo, liveTagPoJo);
                                });
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else if ("end_red_packet_new".equals(liveRoomInfo.notice.type)) {
                            long pocketId = 0;
                            try {
                                // Content that is not JSON leaves the packet id at 0.
                                JSONObject jsonObject = new JSONObject(liveRoomInfo.notice.content);
                                pocketId = Long.parseLong(jsonObject.optString("packet_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            final long pocketId2 = pocketId;
                            WorkerPool.post(() -> {
                                updateRedPacketEnd(pocketId2);
                            });
                        }
                    }
                    LiveNormalToast toast = liveRoomInfo.liveNormalToast;
                    // Toasts and dialogs flagged to block the anchor are skipped.
                    if (toast != null && !toast.blockAnchor) {
                        Toaster.show(toast);
                    }
                    LiveNormalDialog dialog = liveRoomInfo.liveNormalDialog;
                    if (dialog != null && !dialog.blockAnchor) {
                        WorkerPool.post(() -> {
                            showNormalDialog(liveRoomInfo);
                        });
                    }
                    if (LiveAnchorFragment.this.live != null) {
                        final LiveOpenManager liveOpenManager = liveRoomInfo.openManager;
                        // The admin flag is taken only from a manager message for this live.
                        if (liveOpenManager != null && liveOpenManager.lid == LiveAnchorFragment.this.live.liveId) {
                            LiveAnchorFragment.this.live.adminAnchor = liveRoomInfo.openManager.adminAnchor;
                        }
                    }
                    // Each sub-message goes to its handler in its own posted task.
                    if (liveRoomInfo.liveLinkMicData != null) {
                        WorkerPool.post(() -> {
                            onLinkMicMessage(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.pkInvite != null) {
                        WorkerPool.post(() -> {
                            onPkMessage(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.aLinkData != null) {
                        WorkerPool.post(() -> {
                            onLinkInvite(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.multiPkInvite != null) {
                        WorkerPool.post(() -> {
                            onStatusMessage(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.redPacketInfo != null) {
                        WorkerPool.post(() -> {
                            updateDanmuRedPacket(liveRoomInfo);
                        });
                    }
                    ShoppingCart shoppingCart = liveRoomInfo.shoppingCart;
                    if (shoppingCart != null) {
                        // The shop flag changes at once; the dialog follows in the posted task.
                        setPkInviteShown(shoppingCart.getOpen() == 1);
                        WorkerPool.post(() -> {
                            updateShopState(liveRoomInfo);
                        });
                    }
                    // The info and control views take the whole message in any case.
                    WorkerPool.post(() -> {
                        updateLiveInfo(liveRoomInfo);
                    });
                }
            }

            private void updateLiveInfo(LiveRoomInfo liveRoomInfo) {
                if (LiveAnchorFragment.this.getBinding().streamingInfoView != null) {
                    LiveAnchorFragment.this.getBinding().streamingInfoView.setData(liveRoomInfo);
                }
                if (LiveAnchorFragment.this.getBinding().streamingControlView != null) {
                    LiveAnchorFragment.this.getBinding().streamingControlView
                            .setLiveInfo(liveRoomInfo);
                }
            }

            // A showing dialog applies the new shop state; a hidden one only stores it for its
            // next show.
            private void updateShopState(LiveRoomInfo liveRoomInfo) {
                if (LiveAnchorFragment.this.shopListDialog != null) {
                    if (LiveAnchorFragment.this.shopListDialog.isShowing()) {
                        LiveAnchorFragment.this.shopListDialog.applyOpenShop(liveRoomInfo.shoppingCart.getOpen() == 1);
                    } else {
                        LiveAnchorFragment.this.shopListDialog.setOpenShop(liveRoomInfo.shoppingCart.getOpen() == 1);
                    }
                }
            }

            private void updateFreeStyleBoard(LiveRoomInfo liveRoomInfo, LiveTagPoJo liveTagPoJo) {
                if (LiveAnchorFragment.this.getBinding().streamingInfoView != null) {
                    LiveAnchorFragment.this.getBinding().streamingInfoView
                            .showTagNotice(liveRoomInfo.notice.type, liveTagPoJo);
                }
            }

            private void updateRedPacketEnd(long pocketId) {
                if (LiveAnchorFragment.this.getBinding().redEnvelopeView != null) {
                    LiveAnchorFragment.this.getBinding().redEnvelopeView.onRedPacketTimeout(pocketId);
                }
            }

            private void updateDanmuRedPacket(LiveRoomInfo liveRoomInfo) {
                if (LiveAnchorFragment.this.getBinding().danmuView != null) {
                    LiveAnchorFragment.this.getBinding().streamingInfoView.showRedPacket(liveRoomInfo.redPacketInfo);
                }
            }

            @Override
            public long getLid() {
                // Read by the message helper; it needs live to be set.
                return LiveAnchorFragment.this.live.liveId;
            }

            // Confirming the abnormal notice: without a live the activity finishes; otherwise the
            // live is ended with reason no_stream and the activity finishes on either outcome.
            private void endLiveAndFinish(View view) {
                if (LiveAnchorFragment.this.live == null) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    LiveEndHelper.end(LiveAnchorFragment.this.live.liveId, "no_stream", new LiveEndHelper.EndCallback() {
                        @Override
                        public void onFailure(Throwable th) {
                            LiveAnchorFragment.this.inBackground = true;
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onSuccess(LiveEndInfo liveEndInfo) {
                            LiveAnchorFragment.this.inBackground = true;
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Link mic ended: invitation, user, type and role are cleared and the poller released; the UI
     * reset runs on the UI thread.
     */
    public void onLinkMicQuit(String str) {
        Analytics.logEvent(this.live, "link_mic_quit_mix_view_" + str, "");
        this.linkInviteInfo = null;
        this.linkMicInviteUserId = null;
        this.linkType = 0;
        this.linkRole = 0;
        LiveLinkPoller.getInstance().release();
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::resetLiveUi);
        }
    }

    /**
     * A linked audience member left. Reasons containing anchor come from this anchor and show no
     * toast; an empty holder returns to idle, and the popup closes.
     */
    public final void onAudienceRemoved(String reason, ALinkAudienceItem aLinkAudienceItem) {
        Analytics.report("stream_removed_" + reason, aLinkAudienceItem.toString(), this.live.liveId);
        if (!reason.contains("anchor")) {
            Toaster.show(R.string.zg_toast_user_disconnect);
        }
        if (requireBinding().linkAudienceView != null) {
            requireBinding().linkAudienceView.removeAudience(aLinkAudienceItem);
            this.zegoManager.removeAudience(aLinkAudienceItem);
            if (requireBinding().linkAudienceView.isEmpty()) {
                Analytics.report("stream_removed_" + reason, "holder_empty", this.live.liveId);
                enterIdleStatus();
            }
        }
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Entry from the audience link button; blocked during a PK or link mic.
     */
    public final void onEntryClick() {
        LiveLogger.logAudienceLinkAnchor(getContext(), "entry_click", this.live.liveId);
        if (checkInPkOrLinkMic()) {
            return;
        }
        onAudienceClick();
    }
    public Disposable commentSendDisposable;
    public long lastEventTime;

    /**
     * Invites an audience member from their profile. Dropped for a missing user, while a request
     * is being handled, while another member is invited, or with two members linked; each case but
     * the first shows a toast.
     */
    public final void inviteUserFromProfile(final User user) {
        if (user == null || user.uid <= 0) {
            Analytics.report("profile_invite_ignore", "user null", this.live.liveId);
            return;
        }
        if (this.handlingInvite) {
            Analytics.report("profile_invite_ignore", "isHandling", this.live.liveId);
            Toaster.show(R.string.senting);
            return;
        }
        if (this.aLinkStatus == 1) {
            Analytics.report("profile_invite_ignore", "isRequesting", this.live.liveId);
            Toaster.show("\u6b63\u5728\u9080\u8bf7\u5176\u4ed6\u7528\u6237\u4e2d");
            return;
        }
        if (this.requireBinding().audienceHolderView.hasAtLeastTwo()) {
            Analytics.report("profile_invite_ignore", "overLimit", this.live.liveId);
            Toaster.show(R.string.more_invite_user_over_between);
            return;
        }
        LiveRepository.getInstance().getALinkInviteResult(user.uid, this.live.liveId).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<ALinkInviteResultData>(){

            @Override
            public void onSuccess(@Nullable ALinkInviteResultData aLinkInviteResultData) {
                if (aLinkInviteResultData != null && aLinkInviteResultData.getAudiencesInfo() != null) {
                    LiveAnchorFragment.this.aLinkAnchorItem = aLinkInviteResultData.getAudiencesInfo();
                    int n = aLinkInviteResultData.getWaitExpireTime();
                    Analytics.report("profile_invite_success_show_inviting_dialog", "audience:" + LiveAnchorFragment.this.aLinkAnchorItem + " time:" + n, LiveAnchorFragment.this.live.liveId);
                    // A wait time of 0 or less becomes 10 seconds, as in onInviteQueued.
                    LiveAnchorFragment.this.inviteAudience(n <= 0 ? 10 : n);
                } else {
                    Analytics.report("profile_invite_success_ignore", "audience null", LiveAnchorFragment.this.live.liveId);
                }
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                Analytics.report("profile_invite_failed", "code:" + apiException.getCode(), LiveAnchorFragment.this.live.liveId);
                LiveAnchorFragment.this.showApiError(apiException, R.string.request_service_error);
            }
        });
    }

    /**
     * Leaves the mix view entirely: polling stops, layout and views return to normal and all PK
     * and link fields are cleared.
     */
    public void quitMixView(String string2) {
        Analytics.logEvent(this.live, "quit_mix_view_" + string2, "channelPkId = null");
        PkLinkManager.getInstance().cancelPkCheck();
        PkLinkManager.getInstance().cancelInviteCheck();
        this.adjustLinkViewLayout(false);
        this.requireBinding().renderView.reset();
        this.requireBinding().streamingInfoView.hidePk();
        this.requireBinding().streamingControlView.hideLinkWaiting();
        this.requireBinding().streamingControlView.updateLinkButton(false, false);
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
     * Opens the link mic entry that fits the state. An audience link, a PK or a running link mic
     * block it with a toast; an open invitation reopens its dialog by role (1 sent, 2 received);
     * otherwise the list opens.
     */
    public final void checkAndShowLinkMicDialog() {
        if (this.isALinking()) {
            if (this.aLinkStatus == 2) {
                Toaster.show(R.string.alink_audience_on_link);
            } else if (this.aLinkStatus == 1) {
                Toaster.show(this.getString(R.string.alink_anchor_on_apply, new Object[]{"\u8fde\u9ea6"}));
            }
            Analytics.logEvent(this.live, "checkAndShowLinkMicDialog", "checkInALink return");
            return;
        }
        if (this.checkInPk()) {
            Toaster.show(R.string.more_link_mic_invite_pk_cannot);
            Analytics.logEvent(this.live, "checkAndShowLinkMicDialog", "checkInPk return");
            return;
        }
        if (this.checkInLink()) {
            Toaster.show(R.string.tips_has_another_link);
            Analytics.logEvent(this.live, "checkAndShowLinkMicDialog", "checkInLink return");
            return;
        }
        if (this.linkInviteInfo != null && this.checkInLinkMicInvite()) {
            Analytics.logEvent(this.live, "checkAndShowLinkMicDialog", "showInviteAnchorDialog");
            if (this.linkRole == 1) {
                this.showLinkInviteAnchorDialog(this.linkInviteInfo, false);
            } else if (this.linkRole == 2) {
                this.showLinkInviteReceiveDialog(this.linkInviteInfo);
            }
            return;
        }
        Analytics.logEvent(this.live, "checkAndShowLinkMicDialog", "showLinkMicDialog");
        this.showLinkMicDialog();
    }

    /**
     * Audience invite count changed. The remove flag is set on the update before it reaches the
     * list, and the wait number becomes the link count.
     */
    public final void updateInviteNum(ALinkInviteUpdate aLinkInviteUpdate, boolean bl) {
        if (aLinkInviteUpdate == null) {
            Analytics.report("invite_num_update_ignore", "data null", this.live.liveId);
            return;
        }
        int n = aLinkInviteUpdate.waitNum;
        aLinkInviteUpdate.isRemove = bl;
        Analytics.report("invite_num_update", aLinkInviteUpdate.toString(), this.live.liveId);
        if (this.aLinkAnchorFragment != null && this.aLinkAnchorFragment.isShowing()) {
            this.aLinkAnchorFragment.dispatchInviteUpdate(aLinkInviteUpdate);
        }
        if (this.requireBinding().streamingControlView != null) {
            this.requireBinding().streamingControlView.setLinkCount(n);
        }
    }

    /**
     * Link mic invite withdrawn; ignored while mixing. The invite state, dialog and link button
     * are cleared.
     */
    public final void cancelInviteAnchor() {
        if (this.zegoManager.isMixing()) {
            Analytics.logEvent(this.live, "link_mic_on_cancel_invite_ignore", "in mix state");
            return;
        }
        Analytics.logEvent(this.live, "link_mic_on_cancel_invite", "doCancelInviteAnchor");
        this.linkInviteInfo = null;
        this.linkType = 0;
        this.linkRole = 0;
        if (this.linkMicInviteDialog != null && this.linkMicInviteDialog.isShowing()) {
            this.linkMicInviteDialog.dismissAllowingStateLoss();
        }
        this.requireBinding().streamingControlView.hideLinkWaiting();
        this.requireBinding().streamingControlView.updateLinkButton(false, false);
        if (!(this.commentSendDisposable == null || this.commentSendDisposable.isDisposed())) {
            this.commentSendDisposable.dispose();
        }
        LiveRepository.getInstance().fetchEmptyResult().as(RxTransformers.autoDispose(this)).subscribe();
    }

    /**
     * An unregister failure is only printed; the field is cleared anyway, so a second call does
     * nothing.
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
     * Opens the PK entry that fits the state, checked in order: audience link, link mic invite,
     * normal PK, pending random match, pending invite, multi PK, else the main dialog. In multi PK
     * the inviter with a pending invite sees that invite, anyone else the panel.
     */
    public final void checkAndShowPkDialog() {
        if (this.isALinking()) {
            if (this.aLinkStatus == 2) {
                Toaster.show(R.string.alink_audience_on_link);
            } else if (this.aLinkStatus == 1) {
                Toaster.show(this.getString(R.string.alink_anchor_on_apply, new Object[]{"PK"}));
            }
            Analytics.logEvent(this.live, "checkAndShowPkDialog", "checkInALink return");
            return;
        }
        if (this.checkInInviteLinkMic(false, true)) {
            Analytics.logEvent(this.live, "checkAndShowPkDialog", "checkInInviteLinkMic return");
            return;
        }
        if (this.checkInPkNormal()) {
            Analytics.logEvent(this.live, "checkAndShowPkDialog", "checkInPkNormal:" + this.randomPkUser);
            return;
        }
        if (this.checkShowPkRandomInvite()) {
            Analytics.logEvent(this.live, "checkAndShowPkDialog", "showPkRandomInviteDialog:" + this.randomPkUser);
            return;
        }
        if (this.checkShowPkInviteAnchor()) {
            Analytics.logEvent(this.live, "checkAndShowPkDialog", "showLivePkInviteAnchorDialog:" + this.pkFollowsItem.toString());
            return;
        }
        if (this.checkInPkMulti()) {
            if (PkTracker.getInstance().isMultiPk()) {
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
     * Stops the link mic on the server; without a link mic id it is only logged.
     */
    public final void endLinkMic() {
        if (this.linkInviteInfo == null || TextUtils.isEmpty((CharSequence)this.linkInviteInfo.linkMicId)) {
            Analytics.logEvent(this.live, "link_mic_end_ignore", "linkMicInfo:" + (Object)this.linkInviteInfo);
            return;
        }
        LiveRepository.getInstance().stopLinkMic(this.linkInviteInfo.linkMicId).as(RxTransformers.autoDispose(this)).subscribe();
    }

    /**
     * Needs the red envelope config. The dialog is built on first use, not shown twice, and shown
     * only while the activity runs.
     */
    public void showRedEnvelopeDialog() {
        if (RedEnvelopeConfig.instance == null) {
            return;
        }
        if (this.redEnvelopeDialog == null) {
            this.redEnvelopeDialog = RedEnvelopeSendDialog.newInstance(this.live.liveId);
            this.redEnvelopeDialog.setOnDestroyListener(() -> this.onRedEnvelopeDialogDismiss());
        }
        if (this.redEnvelopeDialog.isShowing()) {
            return;
        }
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.redEnvelopeDialog.show(this.getChildFragmentManager(), RedEnvelopeSendDialog.TAG);
        }
    }

    /**
     * Widens or narrows the chat for the audience link view.
     */
    public final void updateAlinkCommentParams(boolean bl) {
        Analytics.report("update_alink_comment_params", "is_show:" + bl, this.live.liveId);
        if (this.requireBinding().streamingInfoView != null) {
            this.requireBinding().streamingInfoView.setChatRightMargin(bl);
        }
    }

    /**
     * Another anchor agreed to a repeat PK. Taken only while mixing and for a new id, which
     * becomes channelPkId.
     */
    public final void onAgreePkInvite(AgreePk agreePk, String string2) {
        if (!this.zegoManager.isMixing()) {
            return;
        }
        if (TextUtils.equals((CharSequence)this.channelPkId, (CharSequence)agreePk.linkPkId)) {
            return;
        }
        this.channelPkId = agreePk.linkPkId;
        Analytics.logEvent(this.live, "agree_pk_invite_" + string2, "channelPkMoreId = " + this.channelPkId);
        this.stopPkLinkIfActive();
        this.requireBinding().streamingInfoView.showAgreePk(agreePk);
    }

    /**
     * Opens the activity banner: type activity opens its bill dialog, type star opens the click
     * URL in a web page. Any failure, such as a live without activity data, is printed.
     */
    public final void openBannerAction() {
        try {
            if ("activity".equalsIgnoreCase(this.live.activity.type)) {
                ClassBillDialogFragment.newInstance(this.live.liveId, this.live.user.uid, this.live.activity.activityId, false).show(this.getChildFragmentManager(), ClassBillDialogFragment.TAG);
            } else if ("star".equalsIgnoreCase(this.live.activity.type)) {
                Intent intent = new Intent();
                intent.putExtra("url", this.live.activity.clickUrl);
                intent.setClass(this.getContext(), WebViewActivityV2.class);
                this.startActivity(intent);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Updates the link button and the handling flag. A switch to handling starts a 10 second
     * timer; a call with the flag unchanged returns after the button update.
     */
    public final void updateAlinkRequestStatus(boolean bl, final boolean bl2) {
        Analytics.report("update_alink_request_status", "inviting:" + bl + " handling:" + bl2, this.live.liveId);
        if (this.requireBinding().streamingControlView != null) {
            this.requireBinding().streamingControlView.updateLinkButton(bl, bl2);
        }
        if (this.handlingInvite == bl2) {
            return;
        }
        this.handlingInvite = bl2;
        if (bl2) {
            // check the handling state again after 10 seconds
            Single.timer(10L, TimeUnit.SECONDS).compose(RxTransformers.observableIoToMain()).as(RxTransformers.autoDispose(this)).subscribe(l -> this.onTimerTick(l));
        }
    }

    /**
     * True while an audience member is being invited; bl shows a toast saying so.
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
     * The repeat PK invite was refused; the tip hides first, then a running mix shows the refusal.
     */
    public final void onPkInviteRefused(@NonNull NotAgreePk notAgreePk) {
        this.stopPkLinkIfActive();
        Analytics.logEvent(this.live, "pk_more_invite_refused", "channelPkMoreId = null");
        if (!this.zegoManager.isMixing()) {
            return;
        }
        this.requireBinding().streamingInfoView.onPkRefused("pk_more_invite_refused");
        Toaster.show(notAgreePk.reason);
    }

    /**
     * Camera allowed: the camera resumes and the link tip hides a second later. When bl is set, a
     * first load creates the live, otherwise permission is checked.
     */
    public final void onCameraPermissionGranted(boolean bl) {
        if (this.zegoManager != null) {
            Logger.info(TAG, "onGranted : openLiveCamera");
            this.zegoManager.resumeCamera();
            WorkerPool.postDelayed(() -> this.stopPkLinkIfActive(), 1000);
        }
        if (bl) {
            if (this.isFirstLoad) {
                this.createLive();
            } else {
                this.checkLivePermission();
            }
        }
    }

    /**
     * Records the keyboard state and switches the control bar's input; when not publishing both
     * stay unchanged.
     */
    public final void setCameraPaused(boolean bl) {
        if (!this.zegoManager.isPublishing()) {
            return;
        }
        this.isKeyboardShown = bl;
        this.requireBinding().streamingControlView.switchInputView(bl);
    }

    /**
     * True while a link mic invitation is held with linkType 1. bl2 asks for a toast; bl picks the
     * PK wording.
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

    /**
     * Ends a PK on the server. Stage 2 maps to end type 2, any other value to 1, so stage 0 or 1
     * sends 1. Success stops polling, closes the repeat dialog and resets; early_leave also stops
     * the mixer.
     */
    public final void endLivePk(int n, String string2, final String string3) {
        int endType = n != 2 ? 1 : 2;
        String string4 = this.channelPkId;
        LiveRepository.getInstance().updatePkPart(string4, string2, String.valueOf(endType), string3).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<EmptyData>(){

            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                PkLinkManager.getInstance().cancelPkCheck();
                if (LiveAnchorFragment.this.pkInviteAnchorCallback != null) {
                    LiveAnchorFragment.this.pkInviteAnchorCallback.dismiss();
                }
                if ("early_leave".equals(string2)) {
                    LiveAnchorFragment.this.onEarlyLeave();
                }
                LiveAnchorFragment.this.onPkEndSuccess(string3);
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                if (apiException.isRecoverable()) {
                    String message = apiException.getMsg();
                    Toaster.show(TextUtils.isEmpty((CharSequence)message) ? LiveAnchorFragment.this.getString(R.string.request_service_error) : message);
                }
                Analytics.logEvent(LiveAnchorFragment.this.live, "liveLinkPkEnd", "detail : " + string3);
            }
        });
    }

    /**
     * Another anchor left the repeat PK: only while mixing, the dialog closes and the PK is
     * dropped.
     */
    public final void checkCancelPk() {
        if (!this.zegoManager.isMixing()) {
            Logger.info(TAG, "checkCancel : \u5982\u679c\u6ca1\u6709\u5904\u4e8e\u591a\u4e3b\u64ad\u6a21\u5f0f\uff0c\u4e0d\u9700\u8981\u5904\u7406");
            return;
        }
        if (this.pkInviteAnchorCallback != null) {
            this.pkInviteAnchorCallback.dismiss();
        }
        this.sendLinkMessageAlt("other_side_exit_pk");
    }

    /**
     * Applies a new anchor list. Stream ids come from the tracker's filtered list, while the
     * views, tracker and manager take the full list.
     */
    public final void updatePkMultiAnchors(@Nullable LiveTypeInfo liveTypeInfo) {
        if (liveTypeInfo == null || liveTypeInfo.list == null || liveTypeInfo.list.isEmpty()) {
            return;
        }
        List<LinkAnchorItem> list = PkTracker.getInstance().filterAnchors(liveTypeInfo.list);
        List<String> arrayList = new ArrayList<String>();
        for (LinkAnchorItem linkAnchorItem : list) {
            arrayList.add(linkAnchorItem.lid);
        }
        // Anchors of the last mix that are not in this one have left; their slots are freed.
        List<String> quitLids = new ArrayList<String>(this.zegoManager.mixStreamIds);
        // For example a last mix of A, B and C with a new list of A and C leaves B to remove.
        quitLids.removeAll(arrayList);
        this.zegoManager.setMixStreamIds(arrayList);
        this.requireBinding().renderView.updateLinkAnchors(liveTypeInfo.list, quitLids);
        Logger.info(TAG, "updatePkMultiAnchors size : " + liveTypeInfo.list.size());
        PkTracker.getInstance().updateAnchors(liveTypeInfo.list);
        Logger.info(TAG, "updateAnchors size : " + liveTypeInfo.list.size());
        this.zegoManager.joinMultiLink(this.channelPkId, liveTypeInfo.list);
        Logger.info(TAG, "startPkMultiMixerTask size : " + liveTypeInfo.list.size());
    }

    /**
     * True when an invite or random match is pending, or the tracker's PK state is set and not
     * none. For example both null with state inviting still gives true. bl2 shows a toast, bl
     * picks its wording.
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
     * Accepts a repeat PK invitation. The result counts only if still mixing, and then channelPkId
     * takes the invitation's id.
     */
    public final void acceptPkNormalInvite(@NonNull PkNormalBeInvited pkNormalBeInvited) {
        LiveRepository.getInstance().inviteMultiPkWithType(pkNormalBeInvited.inviterUid, pkNormalBeInvited.inviterLid, this.live.liveId, pkNormalBeInvited.linkPkId, pkNormalBeInvited.pkType, true).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<PkInviteAgree>(){

            @Override
            public void onSuccess(@NonNull PkInviteAgree pkInviteAgree) {
                if (!LiveAnchorFragment.this.zegoManager.isMixing()) {
                    Analytics.logEvent(LiveAnchorFragment.this.live, "pk_more_dialog_accept_fail", "not_in_mix");
                    return;
                }
                LiveAnchorFragment.this.channelPkId = pkNormalBeInvited.linkPkId;
                LiveAnchorFragment.this.getBinding().streamingInfoView.showAgreePk(null);
                Analytics.logEvent(LiveAnchorFragment.this.live, "pk_more_dialog_accept_success", "channelPkMoreId = " + LiveAnchorFragment.this.channelPkId);
            }

            @Override
            public void onFailed(@NonNull ApiException apiException) {
                Analytics.logEvent(LiveAnchorFragment.this.live, "pk_more_dialog_accept_error", apiException.getMessage());
                if (apiException.isRecoverable()) {
                    String string2 = apiException.getMsg();
                    Toaster.show(TextUtils.isEmpty((CharSequence)string2) ? LiveAnchorFragment.this.getString(R.string.request_service_error) : string2);
                }
            }
        });
    }

    /**
     * A repeat PK was closed: only while mixing, the reason shows, the dialog closes, and for
     * channelPkId the PK is dropped.
     */
    public final void closeLinkPk(CloseLinkPk closeLinkPk) {
        if (!this.zegoManager.isMixing()) {
            Logger.info(TAG, "closeLinkPk : \u5982\u679c\u6ca1\u6709\u5904\u4e8e\u591a\u4e3b\u64ad\u6a21\u5f0f\uff0c\u4e0d\u9700\u8981\u5904\u7406");
            return;
        }
        Logger.info(TAG, "liveLinkPk reason : " + closeLinkPk.reason);
        Toaster.show(closeLinkPk.reason);
        if (this.pkInviteAnchorCallback != null) {
            this.pkInviteAnchorCallback.dismiss();
        }
        this.pkInviteAnchorCallback = null;
        if (TextUtils.equals((CharSequence)this.channelPkId, (CharSequence)closeLinkPk.linkPkId)) {
            Logger.info(TAG, "otherSideExitLivePk pkChannelId : " + this.channelPkId);
            this.sendLinkMessageAlt("other_side_exit_pk");
        }
    }

    /**
     * Uploads the picked cover from the uri's path. On success the create view shows it and the
     * share image uses the file; the processing state covers the request.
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
                LiveAnchorFragment.this.getBinding().createView.setCoverInfo(uri, null, string2);
                ShareHelper.fillShowUriForShare(Uri.fromFile(imageFile));
            }

            @Override
            public void onRequestEnd() {
                LiveAnchorFragment.this.getBinding().streamingControlView.setProcessing(false);
            }

            @Override
            public void attachDisposable(@NonNull Disposable disposable) {
                LiveAnchorFragment.this.getBinding().streamingControlView.setProcessing(true);
            }
        });
    }

    /**
     * Answers a repeat PK invitation on the server; only a recoverable failure shows a toast.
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
     * Passes the extra info to the engine when one exists.
     */
    public final void setZegoExtraInfo(String string2) {
        if (this.zegoManager != null) {
            this.zegoManager.setExtraInfo(string2);
        }
    }

    /**
     * True with a toast when a PK or link mic invitation blocks the audience link.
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
    public boolean started;


    /**
     * Invites another anchor for a repeat PK; success keeps the result and polls the invite.
     */
    public final void inviteMorePk() {
        Analytics.logEvent(live, "pk_more_invite_request", "");
        LiveRepository.getInstance().invitePkUser(String.valueOf(live.liveId),
                String.valueOf(lastLinkMicTimeMillis), anchorChannelId, "normal", true)
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<PkInviteResult>() {
                    @Override
                    public void onSuccess(@NonNull PkInviteResult pkInviteResult) {
                        Analytics.logEvent(live, "pk_more_invite_request_success", "");
                        onMoreInviteSuccess(pkInviteResult);
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        LiveAnchorFragment.this.showApiError(e, R.string.live_pk_invite_failed);
                        Analytics.logEvent(live, "pk_more_invite_request_error", "");
                        getBinding().anchorControlView.addErrorLog("pk_more_invite_request_error");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Loads PK props. With showRule the rule page opens as a dialog-themed route; otherwise the
     * props fill the info view. A missing live or reply does nothing.
     */
    public final void loadPkProp(boolean showRule) {
        if (live == null || live.user == null) {
            return;
        }
        LiveRepository.getInstance().getPkProps(live.user.uid, channelPkId).as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<PkPropListData>() {
                    @Override
                    public void onSuccess(@Nullable PkPropListData data) {
                        if (data == null) {
                            return;
                        }
                        if (showRule) {
                            if (!TextUtils.isEmpty(data.ruleUrl)) {
                                Router.routeUriWithContext(Uri.parse(data.ruleUrl).buildUpon().appendQueryParameter("dialogtheme", String.valueOf(true)).build(), LiveAnchorFragment.this.getContext());
                            }
                        } else {
                            getBinding().anchorInfoView.setPkPropData(data);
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
        if (null == randomPkUser || zegoManager.isMixing()) {
            return;
        }

        if (!isPkUserMatched(randomPkUser, agreePk)) {
            return;
        }

        // This anchor invited, so it takes role 1 with the normal PK type; the first listed anchor
        // is mixed in.
        pkInfo = new PkSocketMessage(agreePk);
        linkRole = 1;
        linkType = 2;
        if (agreePk.liveTypeInfo != null && agreePk.liveTypeInfo.list != null && agreePk.liveTypeInfo.list.size() > 0) {
            updateMixerTask(agreePk.liveTypeInfo.list.get(0).lid, "link_manager_random_flow_check");
        }
    }

    /**
     * Agreement to this anchor's PK invite. Polling is reset first, even when the agreement is
     * then ignored for an audience link or a running mix.
     */
    public final void handleMultisAgree(@NonNull PkSocketMessage pkInfo, String source) {
        AgreePk agreePk = pkInfo.agreePk;
        if (agreePk == null) {
            return;
        }

        try {
            Logger.log("收到同意连麦，取消轮询");
            PkLinkManager.getInstance().clearState();
            PkTracker.getInstance().resetRangeCheck();
        } catch (Exception e) {
            Analytics.logEvent(live, "live_agree_multis_ignore", "resetRangeCheck exception:" + e);
        }

        if (aLinkStatus == 2) {
            Analytics.logEvent(live, "live_agree_multis_ignore", "aLinkStatus.isLinking");
            return;
        }
        if (zegoManager.isMixing()) {
            Analytics.logEvent(live, "live_agree_multis_ignore", "already_in_mix_state");
            return;
        }
        // 不管怎样 确认框都关闭
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        // Follows invite: the agreement must carry channelPkId. Random match: it must match an
        // offered anchor. Either way this anchor becomes role 1 of a normal PK and mixes the
        // partner.
        if (null != pkFollowsItem) {
            Analytics.logEvent(live, "live_agree_multis", "source:" + source + " anchorListItem:" + pkFollowsItem);
            // 对方同意pk的channelId和我记录的pkId不同，忽略
            if (!TextUtils.equals(channelPkId, agreePk.linkPkId)) {
                Analytics.logEvent(live, "live_agree_multis_ignore", "channelPkId not match: c_" + channelPkId + " m:" + agreePk.linkPkId);
                return;
            }

            this.pkInfo = pkInfo;
            channelPkId = agreePk.linkPkId;
            linkType = 2;
            linkRole = 1;
            updateMixerTask(pkFollowsItem.inviteeLid, source);
        } else if (randomPkUser != null) {
            Analytics.logEvent(live, "live_agree_multis", "random, source:" + source + " randomPkInviteData:" + randomPkUser);
            if (!isPkUserMatched(randomPkUser, agreePk)) {
                Analytics.logEvent(live, "live_agree_multis_random_ignore", "randomPkInviteData not match, m:" + agreePk.linkPkId);
                return;
            }
            this.pkInfo = pkInfo;
            channelPkId = agreePk.linkPkId;
            linkType = 2;
            linkRole = 1;
            if (agreePk.liveTypeInfo != null && agreePk.liveTypeInfo.list != null && agreePk.liveTypeInfo.list.size() > 0) {
                updateMixerTask(agreePk.liveTypeInfo.list.get(0).lid, source);
            }
            Analytics.logEvent(live, "live_agree_multis", "channelPkId = " + channelPkId);
        } else {
            Analytics.logEvent(live, "live_agree_multis_ignore", "anchorListItem is null and randomPkInviteData is null");
        }
    }

    public final boolean isPkUserMatched(@NonNull RandomPkUser randomPkInviteData, @NonNull AgreePk agreePk) {
        // For example offers for PK ids p1 and p2 match an agreement for p2; an empty or missing
        // list matches nothing.
        boolean isMatched = false;
        if (randomPkInviteData.inviteeList != null && !randomPkInviteData.inviteeList.isEmpty()) {
            Iterator<RandomUserItem> iter = randomPkInviteData.inviteeList.iterator();
            // 随机PK是一次发送多个邀请，所以需要判断有没有对应的pkId
            while (iter.hasNext()) {
                RandomUserItem pkUserItem = iter.next();
                isMatched = TextUtils.equals(pkUserItem.linkPkId, agreePk.linkPkId);
                if (isMatched) {
                    break;
                }
            }
        }

        return isMatched;
    }

    /**
     * The inviter withdrew a normal PK invitation. Only a match with the held invitation closes
     * its dialog and drops the PK.
     */
    public final void onCancelInvitePk(@NonNull CancelInvitePkNormal cancelInvitePkNormal) {
        if (aLinkStatus == 2) {
            Analytics.logEvent(live, "other_cancel_multis_ignore", "aLinkStatus.isLinking");
            return;
        }

        // 不是当前请求，忽略
        if (pkInfo != null && pkInfo.normalBeInvited != null &&  TextUtils.equals(pkInfo.normalBeInvited.linkPkId, cancelInvitePkNormal.linkPkId)) {
            Logger.log(TAG, "local id : " + pkInfo.normalBeInvited.linkPkId + " remote id : " + cancelInvitePkNormal.linkPkId + " uidaLid : " + cancelInvitePkNormal.inviterLid);
            if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
                pkInviteReceiveDialog.dismissAllowingStateLoss();
            }
            Toaster.show(cancelInvitePkNormal.reason);
            sendLinkMessageAlt("multis_other_cancel_invite");
        }
    }
    /**
     * The other anchor agreed to the link mic. Ignored during an audience link, a mix, without
     * data or when triggered by this user; a matching id starts the mix.
     */
    public final void onLinkMicInviteAgreed(LiveLinkInviteAgree agree) {
        if (aLinkStatus != 0) {
            Analytics.logEvent(live, "link_mic_start_ignore", "aLinkStatus not idle");
            return;
        }
        if (zegoManager.isMixing()) {
            Analytics.logEvent(live, "link_mic_start_ignore", "already_in_mix_state");
            return;
        }
        if (agree == null || live == null) {
            Analytics.logEvent(live, "link_mic_start_ignore", "data null");
            return;
        }
        // 如果自己就是
        if (String.valueOf(Me.getCurrentUser().uid).equals(agree.inviteeUid)) {
            Analytics.logEvent(live, "link_mic_start_ignore", "trigger is me");
            return;
        }
        // 不管怎样 确认框都关闭
        if (confirmDialog2 != null) {
            confirmDialog2.dismiss();
        }

        if (null != linkInviteInfo) {
            Analytics.logEvent(live, "link_mic_start", "source:link_mic_start linkMicInfo:" + linkInviteInfo);
            // 对方同意连麦的id和我记录的id不同，忽略
            if (!TextUtils.equals(linkInviteInfo.linkMicId, agree.linkMicId)) {
                Analytics.logEvent(live, "link_mic_start_ignore", "linkMicId not match: c_" + linkInviteInfo.linkMicId + " m:" + agree.linkMicId);
                return;
            }

            getBinding().anchorControlView.hideLinkWaiting();
            startMixerTask(agree.inviteeLid, "link_mic_start");
        } else {
            Analytics.logEvent(live, "link_mic_start_ignore", "linkAnchorInfo is null");
        }

        if (commentSendDisposable != null && !commentSendDisposable.isDisposed()) {
            commentSendDisposable.dispose();
        }
    }

    /**
     * Normal PK invitation. Shown only when nothing else is pending, no invitation dialog shows,
     * no mix runs and the audience link is idle; then it is stored with linkType 2.
     */
    public final void onBeInvitedPk(PkSocketMessage pkInfo) {
        if (checkInALink(false)) {
            Logger.log(TAG, "正在邀请观众连线中，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteALink is true");
            return;
        }
        if (checkInInviteLinkMic(false, false)) {
            Logger.log(TAG, "正在连麦或邀请连麦中，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteLinkMic is true");
            return;
        }
        if (checkInPkRequest(false, false)) {
            Logger.log(TAG, "正在邀请其他主播，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "checkInInviteLivePk is true");
            return;
        }

        if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
            Logger.log(TAG, "收到邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "inviteReceiveDialog is showing");
            return;
        }
        if (linkMicInviteReceiveDialog != null && linkMicInviteReceiveDialog.isShowing()) {
            Logger.log(TAG, "收到连麦邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "receiveLinkInviteDialog is showing");
            return;
        }

        if (pkRandomInviteDialog != null && pkRandomInviteDialog.isShowing()) {
            Logger.log(TAG, "随机PK邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "be_invited_ignore", "pkRandomInviteDialog is showing");
            return;
        }

        if (zegoManager.isMixing()) {
            Analytics.logEvent(live, "be_invited_ignore", "engineManager.isInMixState");
            Logger.log(TAG, "已经处于多主播模式，不接受新的邀请");
            return;
        }
        if (aLinkStatus != 0) {
            Analytics.logEvent(live, "be_invited_ignore", "aLinkStatus not idle");
            return;
        }
        this.pkInfo = pkInfo;
        linkType = 2;
        pkInviteReceiveDialog = LivePkInviteReceiveDialog.newInstance(live.liveId, pkInfo.normalBeInvited);
        pkInviteReceiveDialog.setOnDestroyListener(this::onPkInviteReceiveDialogDismiss);
        pkInviteReceiveDialog.setListener(pkInviteReceiveListener);
        pkInviteReceiveDialog.show(getChildFragmentManager(), LivePkInviteReceiveDialog.TAG);
    }

    /**
     * 拒绝连麦
     *
     */
    public final boolean rejectIfMixing() {
        // True with a toast when a PK mix is running.
        if (zegoManager.isMixing() && linkType == 2) {
            Toaster.show(R.string.in_milnking);
            return true;
        }
        return false;
    }

    /**
     * The other anchor withdrew a link mic invitation. A showing dialog for it closes and resets;
     * otherwise a matching held invitation tears the link down.
     */
    public final void onLinkMicInviteCancelled(LiveLinkInviteCancel inviteCancel) {
        if (aLinkStatus != 0) {
            Analytics.logEvent(live, "link_mic_other_side_cancel_invite_ignore", "aLinkStatus not idle");
            return;
        }
        if (linkMicInviteReceiveDialog != null && linkMicInviteReceiveDialog.isShowing() && TextUtils.equals(linkMicInviteReceiveDialog.getInviteInfo().linkMicId, inviteCancel.linkMicId)) {
            linkMicInviteReceiveDialog.dismissAllowingStateLoss();
            if (!TextUtils.isEmpty(inviteCancel.reason)) {
                Toaster.show(inviteCancel.reason);
            }
            this.linkInviteInfo = null;
            linkType = 0;
            linkRole = 0;
            Analytics.logEvent(live, "link_mic_other_side_cancel_invite", "dismiss_dialog_and_reset_status");
            return;
        }

        // 不是当前请求，忽略
        if (null != linkInviteInfo && TextUtils.equals(linkInviteInfo.linkMicId, inviteCancel.linkMicId)) {
            Logger.log(TAG, "local id : " + linkInviteInfo.linkMicId + " remote id : " + inviteCancel.linkMicId);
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

        if (!TextUtils.equals(channelPkId, notAgreePk.linkPkId)) {
            return;
        }

        Analytics.logEvent(live, "not_agree_multis", "channelPkId = null");
        Toaster.show(notAgreePk.reason);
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
        // The other anchor closed the link mic; a close by this user is ignored. A running mix
        // with the same id tears down the link.
        if (liveLinkClosed == null || String.valueOf(Me.getCurrentUser().uid).equals(liveLinkClosed.closeUid)) {
            Analytics.logEvent(live, "link_mic_other_side_exit_ignore", "trigger is me");
            return;
        }
        Toaster.show(liveLinkClosed.reason);
        if (zegoManager.isMixing() && linkInviteInfo != null) {
            // 只处理当前连麦的id
            if (TextUtils.equals(linkInviteInfo.linkMicId, liveLinkClosed.linkMicId)) {
                Logger.log(TAG, "LiveLinkClosed reason : " + liveLinkClosed.reason);
                sendLinkMessage("link_mic_other_side_exit");
            }
            return;
        }
        Analytics.logEvent(live, "link_mic_other_side_exit_ignore", "not in mix or linkMicInfo = " + linkInviteInfo);
    }


    /**
     * 连麦状态变更
     *
     * @param quitRequestStatus 是否退出连线请求
     */
    public final void onQuitRequestStatus(boolean quitRequestStatus) {
        // Ends an audience invite or request. The status becomes 0 only when no member is linked
        // and quitRequestStatus is false, otherwise 2; for example one linked member gives 2. The
        // invite timer and dialog go away.
        Analytics.report("status_change", "quit_request_status_handling:" + quitRequestStatus, live.liveId);
        aLinkAnchorItem = null;
        this.aLinkStatus = ((getBinding().aLinkView.isEmpty() && !quitRequestStatus) ? 0 : 2);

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
        // Asks the server whether this user may go live and hands the answer to
        // handlePermissionResult or showPermissionError.
        Analytics.report("permission_check", "", live);

        LiveRepository.getInstance().getLivePermission()
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<LivePermissionData>() {
                    @Override
                    public void onSuccess(@NonNull LivePermissionData livePermissionData) {
                        handlePermissionResult(livePermissionData);
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        showPermissionError(e);
                    }
                });
    }


    /**
     * Link mic invitation from another anchor, with the same drops as a PK invitation; once taken,
     * it becomes role 2 of link type 1 and the receipt time is kept.
     */
    public final void onLinkMicInvited(LiveLinkInviteInfo inviteInfo) {
        if (inBackground) {
            Logger.log(TAG, "处于后台，不接受邀请");
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "isBackground");
            return;
        }
        if (checkInALink(false)) {
            Logger.log(TAG, "正在邀请观众连线中，不接受新的邀请");
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "checkInInviteALink is true");
            return;
        }
        if (checkInInviteLinkMic(false, false)) {
            Logger.log(TAG, "正在连麦或邀请连麦中，不接受新的邀请");
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "checkInInviteLinkMic is true");
            return;
        }

        if (checkInPkRequest(false, false)) {
            Logger.log(TAG, "正在邀请他人PK中，不接受新的邀请");
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "checkInInviteLivePk is true");
            return;
        }

        if (pkInviteReceiveDialog != null && pkInviteReceiveDialog.isShowing()) {
            Logger.log(TAG, "收到PK邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "inviteReceiveDialog is showing");
            return;
        }
        if (linkMicInviteReceiveDialog != null && linkMicInviteReceiveDialog.isShowing()) {
            Logger.log(TAG, "收到连麦邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "receiveLinkInviteDialog is showing");
            return;
        }

        if (pkRandomInviteDialog != null && pkRandomInviteDialog.isShowing()) {
            Logger.log(TAG, "随机PK邀请的弹窗已经显示，不接受新的邀请");
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "pkRandomInviteDialog is showing");
            return;
        }

        if (zegoManager.isMixing()) {
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "engineManager.isInMixState");
            Logger.log(TAG, "已经处于多主播模式，不接受新的邀请");
            return;
        }
        if (aLinkStatus != 0) {
            Analytics.logEvent(live, "link_mic_other_side_invite_ignore", "aLinkStatus not idle");
            return;
        }
        linkInviteInfo = inviteInfo;
        linkType = 1;
        linkRole = 2;
        inviteReceivedTime = System.currentTimeMillis();

        showLinkInviteReceiveDialog(inviteInfo);
    }

    /**
     * Moves the comment area for a mix. Mixed: it starts below the video at 118 dp plus the status
     * bar plus three quarters of the screen width, less 98 dp; a 1080 px width adds 810 px.
     * Unmixed: it sits at the bottom, 230 dp up.
     */
    public final void adjustLinkViewLayout(boolean mIsMixed) {
        if (getBinding().commentLayout == null || getContext() == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().commentLayout.getLayoutParams();
        if (mIsMixed) {
            int topMargin = DensityUtils.dp2px(118.0F) + DensityUtils.getStatusBarHeight() +
                    (DensityUtils.getScreenWidth() / 2 / 2 * 3) - DensityUtils.dp2px(98.0F);
            params.topMargin = topMargin;
            params.bottomMargin = 0;

            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            params.topMargin = 0;
            params.bottomMargin = DensityUtils.dp2px(230.0F);

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
    }
    public boolean isPageShown = false;
    public boolean isLiveEnded = false;
    public boolean isCheckingPunish = false;
    /**
     * Same callback as timeCountListener, passed to the live view.
     */
    public final LinkMicTimeCountView.OnStopTimeCountListener linkMicTimeCountListener = timeCountListener;

    /**
     * Routes audience link messages by type; a null message does nothing and unknown types are
     * ignored.
     */
    public final void onAudienceLinkMessage(LiveALinkData liveALinkData) {
        if (liveALinkData != null) {
            Analytics.report("type:" + liveALinkData.getType(), liveALinkData.toString(), live.liveId);
            switch (liveALinkData.getType()) {
                case "server_live_link_stop":
                    onAudienceRemoved("server_live_link_stop", liveALinkData.audienceItem);
                    break;
                case "audiences_push_stream_fail":
                    onAudienceLinkRejected(liveALinkData.audienceItem);
                    break;
                case "audiences_push_stream_stop":
                    onAudienceRemoved("audiences_push_stream_stop", liveALinkData.audienceItem);
                    break;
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

    /**
     * Ends the live from the anchor: listeners, views and publishing stop first, then the server
     * end leads to the end screen. Without a live the end is sent for id 0 and the activity
     * finishes.
     */
    public final void endLive() {
        isLiveEnded = true;
        NiceApplication.isPrivacyAgreed = false;
        LiveMessageHelper.getInstance().clearMessageListener();
        requireBinding().anchorLiveView.dispose();
        requireBinding().anchorLiveView.hideLinkMic();
        zegoManager.stopPublish("end_confirm_dialog_confirmed");

        if (live != null) {
            LiveEndHelper.end(live.liveId, "normal", new LiveEndHelper.EndCallback() {
                @Override
                public void onFailure(Throwable e) {
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    fragment.onLiveEnded(fragment.live, null, "confirmed_end_fail");
                    LiveAnchorFragment.this.inBackground = true;
                }

                @Override
                public void onSuccess(LiveEndInfo info) {
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    fragment.onLiveEnded(fragment.live, info, "confirmed_end_success");
                    LiveAnchorFragment.this.inBackground = true;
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
     * Shows the inviting dialog for aLinkAnchorItem and schedules the auto-cancel. Nothing happens
     * without an item, and two linked members refuse it. A negative time shows the dialog without
     * a timer.
     */
    public final void inviteAudience(int time) {
        if (aLinkAnchorItem == null) {
            return;
        }
        if (requireBinding().aLinkAudienceHolder.hasAtLeastTwo()) {
            Analytics.report("show_inviting_ignore", "over_limit", live.liveId);
            Toaster.show(2131820763);
            return;
        }
        enterRequestStatus();
        final User audience = new User();
        audience.uid = aLinkAnchorItem.userId;
        audience.name = aLinkAnchorItem.userName;
        audience.avatar = aLinkAnchorItem.userAvatar;

        if (invitingAudienceDialog == null) {
            invitingAudienceDialog = ALinkInvitingAudienceDialog.newInstance(audience);
        } else {
            invitingAudienceDialog.setAudienceUser(audience);
        }
        invitingAudienceDialog.setListener(aLinkInvitingAudienceListener);
        invitingAudienceDialog.show(getChildFragmentManager(), "AnchorInvitingAudienceDialog");
        if (time < 0) {
            return;
        }

        Analytics.report("schedule_auto_cancel_invite", "waitTime:" + time, live.liveId);

        // Cancels the invitation automatically once the wait time has passed
        inviteTimerDisposable = Single.timer(time, TimeUnit.SECONDS)
            .compose(RxTransformers.ioToMain())
            .as(RxTransformers.autoDispose(this))
            .subscribe(aLong -> onViewUserResult(audience, aLong));
    }

    /**
     * Routes link mic messages by type; a message without a type is dropped.
     */
    public final void onLinkMicMessage(@NonNull LiveLinkMicData linkMicData) {
        if (TextUtils.isEmpty(linkMicData.getType())) {
            return;
        }
        Analytics.logEvent(live != null ? live.liveId : 0L, linkMicData.getType(), linkMicData.toString());
        Logger.d(TAG, "liveLinkMicMsg : " + linkMicData);
        switch (linkMicData.getType()) {
            case "live_link_mic_stop":
                onLinkMicClosed(linkMicData.liveLinkClosed);
                break;
            case "live_link_mic_cancel":
                onLinkMicInviteCancelled(linkMicData.inviteCancel);
                break;
            case "live_link_mic_start":
                onLinkMicInviteAgreed(linkMicData.inviteAgree);
                break;
            case "live_link_mic_invite":
                onLinkMicInvited(linkMicData.inviteInfo);
                break;
            case "live_link_mic_refuse":
                onLinkMicRefuse(linkMicData.inviteRefuse);
                break;
            default:
                break;
        }
    }

    /**
     * Permission granted: the page is logged and the live created.
     */
    public final void onPageShow() {
        isPageShown = true;
        if (getContext() != null) {
            LiveLogger.logLiveCreateClick(getContext(), "page_show");
        }
        createLive();
    }

    /**
     * Needs a running session that is not starting. The create panel hides while the dialog shows;
     * its dismiss brings it back.
     */
    public final void showBeautyDialog() {
        if (this.zegoManager.getSessionHolder() == null || this.zegoManager.isStarting()) {
            return;
        }
        beautyDialog = LiveBeautyDialog.newInstance(beautyLevel, beautyTab, beautySelection);
        beautyDialog.setOnDestroyListener(this::onBeautyDialogDismiss);
        beautyDialog.setOnDismissListener(this::onPkDialogDismiss);
        beautyDialog.setBeautyDismissListener(this::setLayoutOffsets);
        beautyDialog.bindEngineManager(zegoManager);
        beautyDialog.show(getChildFragmentManager(), "beautyDialog");
        this.requireBinding().createLiveView.setVisibility(View.GONE);

    }

    public final void showTaskDialog() {
        TaskAnchorDialog.newInstance().show(getChildFragmentManager(), "TaskAnchorDialog");
    }

    /**
     * Only OK results reach onImagePicked and the superclass; others return early.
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
        // The PK link manager follows this fragment's lifecycle.
        getLifecycle().addObserver(PkLinkManager.getInstance());
    }

    @Override
    public void onDestroy() {
        NiceApplication.isPrivacyAgreed = false;
        super.onDestroy();
    }

    /**
     * Tears the room down: view listeners, message listener, tracker and poller, receiver, the
     * server end unless already ended, dialogs, then the engine. zegoManager is cleared last,
     * after every step that uses it.
     */
    @Override
    public void onDestroyView() {
        isPkMode = false;
        requireBinding().anchorLiveView.release();
        requireBinding().commentInputView.release();
        requireBinding().createLiveView.releaseListeners();
        requireBinding().lifecycleAwareView.onHostDestroy();
        requireBinding().rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        Logger.d(TAG, "onDestroy");
        LiveMessageHelper.getInstance().removeMessageListener(liveListener);
        liveListener = null;

        PkTracker.getInstance().reset();
        LiveLinkPoller.getInstance().release();
        unregisterBroadcastReceiver();
        if (!endedWithoutLive && this.live != null) {
            LiveEndHelper.end(this.live.liveId, "destroy", new LiveEndHelper.EndCallback() {
                @Override
                public void onFailure(Throwable e) {
                    LiveAnchorFragment.this.inBackground = true;
                }

                @Override
                public void onSuccess(LiveEndInfo info) {
                    LiveAnchorFragment.this.inBackground = true;
                }
            });
        }

        clearZegoState();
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
        if (!zegoManager.isPublishing()) {
            zegoManager.stopPublish("onDestroyView");
        }
        zegoManager.clearCallback();
        zegoManager = null;
        super.onDestroyView();
    }

    /**
     * Opens the beauty dialog only with both remote switches on and the camera allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchFaceBeautyEvent event) {
        if (RemoteConfigManager.getInstance().isEnabled("camera", "camera_star_live")
            && RemoteConfigManager.getInstance().isEnabled("micro_phone", "micro_phone_star_live")
            && getActivity() != null && XXPermissions.isGranted(getActivity(), Manifest.permission.CAMERA)) {
            showBeautyDialog();
        }

    }

    /**
     * EventBus delivery stops on pause, so the subscribers run only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
        requireBinding().lifecycleAwareView.onHostPause();
    }

    /**
     * Going to the background after the live started: a suspend is reported unless the live has
     * ended, the camera pauses, and a 3 minute timer ends the live unless onResume disposes it.
     */
    @Override
    public void onPauseToBackground() {
        inBackground = true;
        if (this.live != null && zegoManager != null && this.zegoManager.isLiveStarted()) {
            if (!isLiveEnded) {
                isInviting = true;
                LiveRepository.getInstance().reportLiveAction(live.liveId, "suspend", "switch_background");
            }
            zegoManager.pauseCamera();
            if (backgroundDisposable != null) {
                backgroundDisposable.dispose();
            }
            backgroundDisposable = Single
                .timer(3L, TimeUnit.MINUTES)
                .compose(RxTransformers.ioToMain())
                .as(RxTransformers.autoDispose(this))
                .subscribe(this::endLiveInBackground);
        }
    }

    /**
     * A resume is reported only when a suspend was reported, the create flag is set and the live
     * has not ended.
     */
    @Override
    public void onResumeFromBackground() {
        inBackground = false;
        if (this.live != null && isCreating && !this.isLiveEnded && this.isInviting) {
            isInviting = false;
            LiveRepository.getInstance().reportLiveAction(live.liveId, "resume", "switch_foreground");
        }
    }

    /**
     * Back in front: the background end timer is cancelled, stats are reported every 5 seconds
     * until stop, the preview or camera resumes, and the message listener is added again if the
     * helper has none.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.backgroundDisposable != null) {
            this.backgroundDisposable.dispose();
        }
        Flowable.interval(0L, 5L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .map(LiveAnchorFragment::reportTick)
            .compose(RxTransformers.ioToMainTransformer())
            .as(RxTransformers.autoDisposeOn(this, Lifecycle.Event.ON_STOP))
            .subscribe();
        if (!this.zegoManager.isLiveStarted() && this.requireBinding().createLiveView.getVisibility() == View.VISIBLE) {
            this.requireBinding().createLiveView.resumePreview();
        }
        if (RemoteConfigManager.getInstance().isEnabled("camera", "camera_star_live")
            && RemoteConfigManager.getInstance().isEnabled("micro_phone", "micro_phone_star_live")
            && PermissionHelper.hasPermissions(getContext(), permissions) && !this.isLiveEnded && !isHidden()) {
            Logger.d(TAG, "onResume : openLiveCamera");
            if (zegoManager != null) {
                zegoManager.onCameraResume();
            }
        }
        if (this.live != null) {
            if (LiveMessageHelper.getInstance().isListenersEmpty()) {
                Logger.i(TAG, "onResume -- LiveMessageHandleHelper is empty and add listener");
                LiveMessageHelper.getInstance().addMessageListener(liveListener);
            }
            LiveMessageHelper.getInstance().setCurrentLid(live.liveId);
        } else {
            LiveMessageHelper.getInstance().setCurrentLid(0L);
        }
        LiveMessageHelper.getInstance().setViewerRole(1);
        requireBinding().lifecycleAwareView.onHostResume();
    }

    /**
     * Sets up the room: push receiver, result launcher, engine, view listeners and create
     * callbacks, then the keyboard watcher, the message listener and the permission check.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isPkMode = true;
        broadcastReceiver = new UpdateLiveBroadcastReceiver();
        IntentFilter liveUpdateFilter = new IntentFilter("live_nice_push_service_live_update_msg_action");
        // From API 33 the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(broadcastReceiver, liveUpdateFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(broadcastReceiver, liveUpdateFilter);
        }
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onLinkResult);
        zegoManager = new ZegoAnchorManager.Builder(this, getActivity())
            .setGlView(requireBinding().linkPreviewLayout.getPreView())
            .setTextureViewList(requireBinding().linkPreviewLayout.getPlayViews())
            .setListener(streamEventListener)
            .build();
        zegoManager.initZegoSdk();
        boolean enableDirectPublishCdn = PreferenceUtils.getBoolean("KEY_ENABLE_DIRECT_PUBLISH_CDN", false);
        zegoManager.setDirectPublishCdn(enableDirectPublishCdn);
        requireBinding().anchorLiveView.setFragmentManger(getChildFragmentManager());
        requireBinding().anchorLiveView.setOnStopTimeCountListener(linkMicTimeCountListener);
        requireBinding().anchorLiveView.addPkInviteListener(pkInviteListener);
        requireBinding().anchorLiveView.setPkMultiListener(pkMultiListener);
        requireBinding().anchorLiveView.setStreamViewListener(controlListener);
        requireBinding().anchorLiveView.setOnFaceGiftListener(faceGiftListener);
        requireBinding().anchorLiveView.setMuteClickListener(muteClickListener);
        requireBinding().streamingControlView.setOnBtnClickListener(streamingControlListener);
        requireBinding().streamingControlView.setInputListeners(commentInputListener, noticeInputListener);
        // Create screen callbacks: camera ready resumes the camera under the same checks as
        // onResume; create stores the form and checks permission; wish opens its dialog.
        requireBinding().createLiveView.setOnLiveCreateListener(new OnLiveCreateListener() {
            @Override
            public void onCameraReady() {
                if (RemoteConfigManager.getInstance().isEnabled("camera", "camera_star_live")
                    && RemoteConfigManager.getInstance().isEnabled("micro_phone", "micro_phone_star_live")
                    && LiveAnchorFragment.this.getActivity() != null
                    && XXPermissions.isGranted(LiveAnchorFragment.this.getActivity(), Manifest.permission.CAMERA)) {
                    LiveAnchorFragment.this.zegoManager.resumeCamera();
                }
            }

            @Override
            public void onCreateLive(CreateLiveRequest request, Map<ShareChannel, ShareRequest> map) {
                LiveAnchorFragment.this.createLiveRequest = request;
                LiveAnchorFragment.this.setShareRequests(map);
                LiveAnchorFragment.this.getBinding().createLiveView.setEnabled(false);
                LiveAnchorFragment.this.isCreating = true;
                LiveAnchorFragment.this.checkLivePermission();
            }

            @Override
            public void onCreateWish() {
                new LiveWishCreateDialog()
                    .show(LiveAnchorFragment.this.getChildFragmentManager(), "LiveWishCreateDialog");
            }
        });
        requireBinding().aLinkAudienceHolder.setItemClickListener(aLinkAudienceHolderListener);
        initViews();
        initMessageListener();
        loadLiveInfo(false);
    }

    /**
     * Single button dialog whose button finishes the activity.
     */
    public void showCloseDialog() {
        if (getContext() == null) {
            return;
        }
        new CommonDialog.ConfirmDialogBuilder(getParentFragmentManager())
            .setTitle(getContext().getString(2131820922))
            .setSingleButton(true)
            .setOnPositiveClickListener(this::handleViewClick)
            .setOnNegativeClickListener(new CommonDialog.DialogCallback())
            .setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Audience link back to idle: layout reset, status 0, chat width restored, handled ids
     * cleared.
     */
    public final void enterIdleStatus() {
        Analytics.report("status_change", "enter_idle_status", live.liveId);
        adjustLinkViewLayout(false);
        this.aLinkStatus = 0;
        this.updateAlinkCommentParams(false);

        handledAudienceIds.clear();
    }

    /**
     * Accepts a link mic invitation on the server; success keeps the invitation with role 1 and
     * connects to the inviter's live.
     */
    public final void agreeLinkMicInvite(@NonNull final LiveLinkInviteInfo linkMicInviteInfo) {
        LiveRepository.getInstance()
            .getLiveMicAgree(linkMicInviteInfo.inviterUid, linkMicInviteInfo.inviterLid,
                linkMicInviteInfo.inviteeLid, linkMicInviteInfo.linkMicId, linkMicInviteInfo.micType)
            .as(RxTransformers.autoDispose(this))
            .subscribe(new ApiCallback<LiveMicAgree>() {
                @Override
                public void onSuccess(@NonNull LiveMicAgree liveMicAgree) {
                    LiveAnchorFragment.this.linkInviteInfo = linkMicInviteInfo;
                    LiveAnchorFragment.this.linkRole = 1;
                    LiveAnchorFragment.this.getBinding().anchorLiveView.showLinkMic(null);
                    Analytics.logEvent(LiveAnchorFragment.this.live, "link_mic_on_agree_invite",
                        "channelLinkId = " + LiveAnchorFragment.this.linkInviteInfo.linkMicId);
                    LiveAnchorFragment.this.connectLinkMic(linkMicInviteInfo.inviterLid, "link_mic_anchor_agree_other_invite");
                }

                @Override
                public void onFailed(@NonNull ApiException e) {
                    super.onFailed(e);
                    Analytics.logEvent(LiveAnchorFragment.this.live, "link_mic_on_agree_invite", "failed:" + e);
                    LiveAnchorFragment.this.showApiError(e, 2131821853);
                }
            });
        adjustLinkViewLayout(false);
    }

    /**
     * Asks before ending. During PK stage 1 a PK warning confirms endLive. Otherwise the text is
     * the apply notice if the live time is under 1800 and one exists, else the audience count, or
     * a plain text with no audience.
     */
    public final void showEndConfirmDialog() {
        Analytics.report("show_end_confirm_dialog", "top_right_close_icon", live);
        if (this.requireBinding().anchorLiveView.getCurrentPkStage() == 1) {
            String title = getResources().getString(2131821529);
            String msg = getResources().getString(2131820979);
            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getActivity());

            builder.setTitle(title)
                .setMessage(msg)
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .setNegativeText(getResources().getString(2131820859))
                .setOnPositiveClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {
                        LiveAnchorFragment.this.endLive();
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
        if (this.requireBinding().anchorLiveView.getTime() < 1800 && !TextUtils.isEmpty(liveCreateInfo.liveApplyNotice)) {
            liveTipText = liveCreateInfo.liveApplyNotice;
        } else {
            if (live.audienceNum > 0L) {
                liveTipText = String.format(this.getContext().getString(2131820925), live.audienceNum);
            } else {
                liveTipText = this.getContext().getString(2131820924);
            }
        }
        new CommonDialog.ConfirmDialogBuilder(this.getActivity())
                .setMessage(liveTipText)
                .setPositiveText(this.getContext().getString(2131821840))
                .setOnPositiveClickListener(this::onEndConfirmClick)
                .setNegativeText(this.getContext().getString(2131820859))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Audience member linked: status 2, holder shown, chat narrowed.
     */
    public final void enterLinkingStatus() {
        Analytics.report("status_change", "enter_linking_status", live.liveId);
        adjustLinkViewLayout(false);
        this.aLinkStatus = 2;
        if (this.requireBinding().aLinkAudienceHolder != null) {
            this.requireBinding().aLinkAudienceHolder.setVisibility(View.VISIBLE);
        }
        updateAlinkCommentParams(true);
    }

    /**
     * Link mic mix running: all dialogs close, input clears, the partner's stream is added and
     * played, then layout, partner info and audience list update.
     */
    public final void onLinkMicMixSuccess() {
        hideAlinkDialogs("link_mic_mix_success");
        hideLinkMicDialogs("link_mic_mix_success");
        hidePkDialogs("link_mic_mix_success");

        this.requireBinding().commentInputView.hideKeyboard();
        this.requireBinding().commentInputView.clearInput();

        this.requireBinding().linkPreviewLayout.addStream(linkMicInviteUserId, linkType);
        zegoManager.playRemoteStream(linkMicInviteUserId, null);
        adjustLinkViewLayout(true);
        loadLinkIngInfo();
        this.requestLiveData();
    }

    /**
     * Audience invite sent: the button shows inviting and the status becomes 1.
     */
    public final void enterRequestStatus() {
        Analytics.report("status_change", "enter_request_status", live.liveId);
        updateAlinkRequestStatus(true, false);
        this.aLinkStatus = 1;
    }

    /**
     * Clears the link mic state and tells the server the invite is cancelled.
     */
    public final void clearLinkInviteInfo() {
        linkInviteInfo = null;
        linkType = 0;
        linkRole = 0;
        LiveRepository.getInstance().cancelLinkInvite().as(RxTransformers.autoDispose(this)).subscribe();
    }
    /**
     * Set when the live is created; also reused as the time of the last applied publish config.
     */
    public long liveStartTime;
    public long linkUserId;
    public final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * 显示主播控制弹窗.<br>
     * 条件：直播信息和开播信息均已就绪.<br>
     * 若弹窗已存在且正在展示，则不重复显示.
     */
    public final void showControlDialog() {
        if(this.live == null || this.liveCreateInfo == null) {
            return;
        }
        if(this.controlDialog == null) {
            this.controlDialog = LiveAnchorControlDialog.newInstance(this.live, this.liveCreateInfo.liveWeekPredictShow);
            this.controlDialog.setOnDestroyListener(LiveAnchorFragment.this::onControlDialogDismiss);
            // The dialog controls the camera through the engine.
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
                    handleNoticeClick();
                }

                @Override
                public void onShareClick() {
                    LiveAnchorFragment.this.showShareDialog();
                }

                @Override
                public void onGiftEffectClick() {
                    handleGiftEffectClick();
                }

                @Override
                public void onProfitEstimateClick() {
                    LiveEstimateProfitActivity_.intent(getContext()).start();
                }

                @Override
                public void onManagerClick() {
                    LiveAnchorFragment.this.loadManagerTip();
                }

                @Override
                public void onBeautyClick() {
                    LiveAnchorFragment.this.showBeautyDialog();
                }

                @Override
                public void onHelpClick() {
                    openFeedback();
                }

                @Override
                public void onLightToggle(boolean isOn) {

                }
            });
        }
        if(this.controlDialog.isShowing()) {
            return;
        }
        this.controlDialog.show(this.getChildFragmentManager(), "LiveAnchorControlDialog");
        if(this.getActivity() != null) {
            LiveLogger.logLiveControlClick(this.getActivity(), "control_dialog_show");
        }
    }

    /**
     * Opens feedback while an activity exists.
     */
    public final void openFeedback() {
        if(this.getActivity() != null) {
            NiceStreamingControlView.openFeedback(this.getActivity());
        }
    }

    /**
     * Shows the end screen. The live is marked ended first, then the view streams and publishing
     * stop. Missing end data is built locally.
     */
    public final void onLiveEnded(Live live, @Nullable LiveEndInfo liveEndInfo, String closeReason) {
        this.endedWithoutLive = true;
        NiceApplication.isPrivacyAgreed = false;
        Analytics.report("show_end_status_dialog", closeReason, live);
        if(this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }

        this.requireBinding().streamingInfoView.hideComments();
        this.requireBinding().streamingInfoView.release();
        // 关闭推流
        this.zegoManager.stopPublish(closeReason);

        // 未获取到结束数据时，用本地数据生成
        if(liveEndInfo == null) {
            liveEndInfo = new LiveEndInfo();
            // For example a live started at 1,000,000 ms and ended at 4,600,000 ms gives 3,600
            // seconds.
            liveEndInfo.endTime = System.currentTimeMillis() / 1000;
            liveEndInfo.timeLong = (int)((System.currentTimeMillis() / 1000) - (this.liveStartTime / 1000));
            liveEndInfo.audienceAccumNum = (int)live.audienceNum;
            liveEndInfo.liveNcoinIncome = 0;
            liveEndInfo.commentCount = (int)this.requireBinding().streamingInfoView.getCommentsNum();
        }

        final LiveEndInfo finalLiveEndInfo = liveEndInfo;
        // The end dialog is posted ahead of other queued tasks.
        WorkerPool.postAtFrontOfQueue(() -> this.showLiveEndDialog(live, finalLiveEndInfo));
    }

    /**
     * Refreshes the audience list at most once every 5 seconds: with the last fetch at 100 s, a
     * call at 104 s does nothing and one at 106 s fetches. A showing audience link list refreshes
     * too.
     */
    public final void refreshAudienceList() {
        if(this.live == null) {
            return;
        }
        long nowSeconds = System.currentTimeMillis() / 1000;
        if(nowSeconds - this.lastAudienceFetchTime > 5) {
            this.lastAudienceFetchTime = System.currentTimeMillis() / 1000;
            LiveRepository.getInstance().getLiveUsers(this.live.liveId).as(RxTransformers.autoDispose(this)).subscribe(this::updateStreamingAudience);
            if(this.aLinkAnchorFragment != null && this.aLinkAnchorFragment.isShowing()) {
                this.aLinkAnchorFragment.updateAudiences();
            }
        }
    }

    /**
     * Accepts a normal PK invitation: this anchor becomes role 2 and mixes the inviter. Three
     * seconds later the server is asked whether the invite was withdrawn, and a withdrawal drops
     * the PK.
     */
    public final void acceptPkInvite(PkNormalBeInvited pkNormalBeInvited) {
        this.channelPkId = pkNormalBeInvited.linkPkId;
        this.linkRole = 2;
        updateMixerTask(String.valueOf(pkNormalBeInvited.inviterLid), "anchor_agree_other_invite");
        // 日志打印
        Analytics.logEvent(this.live, "on_agree_invite", "channelPkId = " + this.channelPkId);

        // 同意之后检查邀请是否已被取消
        Single.timer(3L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background()).flatMap(aLong -> {
            return requestCheckNormalCancel(pkNormalBeInvited, aLong);
        }).compose(RxTransformers.singleMainThread()).as(RxTransformers.autoDispose(this)).subscribe(new ApiObserver<CheckCancel>() {
            @Override
            public void onSuccess(@NonNull CheckCancel data) {
                if(data.cancel) {
                    LiveAnchorFragment.this.onPkInviteCancelled();
                }
            }
        });
        onQuitRequestStatus(false);
    }

    /**
     * 显示直播连麦弹窗.
     */
    public final void showLinkMicDialog() {
        // Opens the link mic list; needs a live.
        this.linkMicDialog = LinkMicDialog.newInstance(String.valueOf(this.live.liveId));
        this.linkMicDialog.setOnDestroyListener(this::clearLinkMicDialog);
        this.linkMicDialog.setOnAnchorItemClickListener(this.anchorItemClickListener);
        if(this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.linkMicDialog.show(this.getChildFragmentManager(), "LiveLinkMicDialog");
        }
    }

    /**
     * The activity as photo host, or null when it is not one.
     */
    @Nullable
    public PhotoSelectHost getHostActivityCallback() {
        if(getActivity() instanceof PhotoSelectHost) {
            return (PhotoSelectHost)getActivity();
        }
        return null;
    }

    /**
     * PK mix running: dialogs close, the partner stream plays and the PK timer starts. Role 2
     * reads phase times and partner from the invitation, role 1 from the agreement's remaining
     * times and first anchor; a 0 time falls back to the create reply's PK times.
     */
    public final void updatePkMixView() {
        hideAlinkDialogs("onLivePkMixSuccessViewChange");
        hideLinkMicDialogs("onLivePkMixSuccessViewChange");
        hidePkDialogs("onLivePkMixSuccessViewChange");
        requireBinding().renderView.addStream(this.anchorChannelId, this.linkType);
        // 播放远端流
        this.zegoManager.playRemoteStream(this.anchorChannelId, null);
        requireBinding().streamingControlView.hideRedPacketView();
        requireBinding().streamingControlView.hideCrownEffect();
        adjustLinkViewLayout(true);
        int prepareTime = 0;
        int pKTime = 0;
        User linkUser = null;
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
            if(this.pkInfo.agreePk.liveTypeInfo.list != null && this.pkInfo.agreePk.liveTypeInfo.list.size() > 0) {
                linkUser = User.valueOf(this.pkInfo.agreePk.liveTypeInfo.list.get(0).userInfo);
            }
        }
        if(linkUser != null) {
            this.linkUserId = linkUser.uid;
        }
        this.requireBinding().streamingInfoView.showPkUser(linkUser);
        // For example times of 0 and 300 take the first phase from the create reply and keep 300
        // for the second.
        if(prepareTime == 0) {
            prepareTime = this.liveCreateInfo.pkTime.getPart1Time();
        }
        if(pKTime == 0) {
            pKTime = this.liveCreateInfo.pkTime.getPart2Time();
        }
        this.requireBinding().streamingInfoView.startPkPart1Timer(prepareTime, pKTime);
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
            Analytics.logEvent(this.live, "link_mic_show_inviting_anchor_ignore", "data null");
            return;
        }
        // 关闭不能同时显示的弹窗
        if(this.linkMicDialog != null && this.linkMicDialog.isShowing()) {
            this.linkMicDialog.dismissAllowingStateLoss();
        }
        // A showing received invitation wins: nothing new opens.
        if(this.linkMicInviteReceiveDialog != null && this.linkMicInviteReceiveDialog.isShowing()) {
            // 日志打印
            Analytics.logEvent(this.live, "link_mic_show_inviting_anchor_ignore", "receiveLinkInviteDialog.isShowing");
            return;
        }
        // 在混流状态不显示
        if(this.zegoManager.isMixing()) {
            // 日志打印
            Analytics.logEvent(this.live, "link_mic_show_inviting_anchor_ignore", "in mix state");
            return;
        }

        this.linkInviteInfo = info;
        this.linkType = 1;
        this.linkRole = 1;
        // 日志打印
        Analytics.logEvent(this.live, "link_mic_show_inviting_anchor", "isFirst:" + isFirst + " linkMicId = " + this.linkInviteInfo.linkMicId);
        this.linkMicInviteDialog = LinkMicInviteAnchorDialog.newInstance(info, 1);
        this.linkMicInviteDialog.setOnDestroyListener(this::clearLinkMicInviteDialog);
        this.linkMicInviteDialog.setListener(this.linkMicInviteListener);
        this.linkMicInviteDialog.show(this.getChildFragmentManager(), "LiveInviteAnchorDialog");
        // 首次显示时启动超时计时，未设置时默认 60 秒
        if(isFirst) {
            this.addDisposable(this.inviteTimerDisposable = Observable.timer(info.expireSecond > 0 ? info.expireSecond : 60, TimeUnit.SECONDS)
                    .compose(RxTransformers.observableMainThread()).subscribe(this::onInviteTimeout));
        }
    }

    /**
     * Asks the server for the PK result a second later. A PK marked ended stops the mix, or leaves
     * the mix view when none runs; otherwise the result is shown.
     */
    @SuppressLint( {
            "AutoDispose"
    })
    public final void checkPkResult(String actionName) {
        if(this.live == null) {
            return;
        }
        Analytics.report("get_pk_result", "start", this.live);
        Single.timer(1L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background()).flatMap(aLong -> {
            return requestPkToken(aLong);
        }).compose(RxTransformers.singleMainThread()).subscribe(new ApiObserver<LivePkResult>() {
            @Override
            public void onFailed(@NonNull ApiException e) {
                Analytics.report("get_pk_result", "fail e:" + e, LiveAnchorFragment.this.live);
            }

            @Override
            public void onStart(@NonNull Disposable disposable) {
                // The subscription joins the fragment's disposables.
                LiveAnchorFragment.this.addDisposable(disposable);
            }

            @Override
            public void onSuccess(@NonNull LivePkResult data) {
                if(data.pkResult != null && "yes".equals(data.pkResult.end)) {
                    if("multi".equals(actionName)) {
                        if(LiveAnchorFragment.this.zegoManager.isMixing()) {
                            LiveAnchorFragment.this.endMultiPkFromResult("pk_result_end");
                        }
                        else {
                            LiveAnchorFragment.this.quitMixView("pk_result_success_end_not_in_mix");
                        }
                    }
                    else {
                        if(LiveAnchorFragment.this.zegoManager.isMixing()) {
                            LiveAnchorFragment.this.endPkFromResult("pk_result_end");
                        }
                        else {
                            LiveAnchorFragment.this.quitMixView("pk_result_success_end_not_in_mix");
                        }
                    }
                }
                else if(LiveAnchorFragment.this.getBinding().streamingInfoView != null) {
                    LiveAnchorFragment.this.getBinding().streamingInfoView.showPkResult(data, actionName);
                }
            }
        });
    }

    /**
     * Refuses a normal PK invitation: local PK state is cleared first, then the server is told
     * without waiting.
     */
    public final void rejectPkInvite(PkNormalBeInvited pkNormalBeInvited, String actionName) {
        this.pkInfo = null;
        this.channelPkId = null;
        this.linkType = 0;
        this.linkRole = 0;
        LiveRepository.getInstance().invitePkLink(pkNormalBeInvited.linkPkId, pkNormalBeInvited.pkType, false, pkNormalBeInvited.inviterLid, pkNormalBeInvited.inviterUid, this.live.user.uid, actionName).as(RxTransformers.autoDispose(this)).subscribe();
    }

    /**
     * Shows a received link mic invitation with the seconds left. For example an expiry of 30
     * received 12 seconds ago shows 18; after 30 seconds nothing shows.
     */
    public final void showLinkInviteReceiveDialog(LiveLinkInviteInfo info) {
        if(info == null) {
            return;
        }
        long remainTime = (System.currentTimeMillis() - this.inviteReceivedTime) / 1000;
        if(remainTime >= info.expireSecond) {
            return;
        }
        this.linkMicInviteReceiveDialog = LinkMicInviteReceiveDialog.newInstance(info, info.expireSecond - remainTime);
        this.linkMicInviteReceiveDialog.setOnDestroyListener(this::clearLinkMicInviteReceiveDialog);
        this.linkMicInviteReceiveDialog.setListener(this.inviteReceiveListener);
        this.linkMicInviteReceiveDialog.show(this.getChildFragmentManager(), LinkMicInviteReceiveDialog.TAG);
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

        // The share text takes the anchor's name and the audience count.
        String content = String.format(getString(2131821416), this.live.user.name, this.live.audienceNum);
        // The live picture, else the anchor's picture, else empty.
        String imageUrl = TextUtils.isEmpty(this.live.pic) ? this.live.user.getPic() : this.live.pic;
        if(imageUrl == null) {
            imageUrl = "";
        }
        LiveStreamingShareData streamingShareData = new LiveStreamingShareData(this.live, imageUrl, this.live.user.liveShareUrl, content);
        if(this.shareRequests != null && this.shareRequests.size() > 0) {
            // Every share request gets the same image.
            for(Map.Entry<ShareChannel, ShareRequest> entry : this.shareRequests.entrySet()) {
                entry.getValue().image = imageUrl;
            }

            streamingShareData.setShareRequests(this.shareRequests);
        }

        PopupShareWindowHelper.createHelper(this.getActivity()).showPopupShareWindowSimple(streamingShareData, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {
            @Override
            public void onStart(ShareChannel platform, ShareRequest request) {
            }

            @Override
            public void onCancelled(ShareChannel platform, ShareRequest request, Throwable e) {
            }

            @Override
            public void onError(ShareChannel platform, ShareRequest request, Throwable e) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    // Each share failure type gets its own toast while the activity runs.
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
            public void onSuccess(ShareChannel platform, ShareRequest request) {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(2131821548);
                    // 日志上报
                    if(LiveAnchorFragment.this.live != null) {
                        // A successful share is reported with the channel's legacy name.
                        LiveApi2.reportShareCallback(LiveAnchorFragment.this.live.liveId, platform.getLegacyName());
                    }
                }
            }
        });
    }

    /**
     * Shows this anchor's outgoing PK invite. Skipped while an invitation dialog shows or a PK mix
     * runs; otherwise channelPkId, the invitee and the result are stored for reopening.
     */
    public final void showPkInviteAnchorDialog(PkFollowsData.PkFollowsItem item, PkInviteResult inviteResult, boolean delay3Seconds) {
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
        Analytics.logEvent(this.live, "show_inviting_anchor", "channelPkId = " + this.channelPkId);

        this.pkInviteAnchorDialog = LivePkInviteAnchorDialog.newInstance(item, inviteResult, delay3Seconds);
        this.pkInviteAnchorDialog.setOnDestroyListener(this::clearPkInviteAnchorDialog);
        this.pkInviteAnchorDialog.setListener(this.pkInviteAnchorListener);
        this.pkInviteAnchorDialog.show(this.getChildFragmentManager(), "LiveInviteAnchorDialog");
    }

    /**
     * Marks the manager tip as seen and loads the manager list.
     */
    public final void loadManagerTip() {
        if(this.live == null) {
            return;
        }

        PreferenceUtils.putBoolean("key_live_show_manager_tip", false);
        if(this.controlDialog != null) {
            this.controlDialog.hideManagerTip();
        }
        this.addDisposable(LiveApi2.getManagerList(this.live.liveId).subscribe(LiveAnchorFragment.this::showManagerInfo, LiveAnchorFragment::handleCreateError));
    }

    /**
     * Confirms cancelling the outgoing PK invite; confirming cancels it on the server and drops
     * the invite.
     */
    public final void showConfirmDialog(DialogFragment dialogFragment, PkInviteResult inviteResult) {
        String title = getString(2131820973);
        this.confirmDialog = CommonDialog.builder(this.getChildFragmentManager()).setTitle(title).setShowNegativeButton(true).setPositiveText(getString(2131821840)).setOnPositiveClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                LiveAnchorFragment.this.handleInviteResult(inviteResult, dialogFragment);
            }
        }).setNegativeText(getResources().getString(2131820859)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(false).setOnDismissListener(LiveAnchorFragment.this::clearConfirmDialog);
        this.confirmDialog.show();
    }

    /**
     * Request code 100 is the cover pick from requestCoverPermission.
     */
    public final void onImagePicked(int requestCode, Intent data) {
        if(requestCode == 100) {
            Uri photoUri = data.getData();
            if(photoUri != null) {
                uploadFileAndShare(photoUri);
                avatarUrl = photoUri.toString();
            }
        }
    }

    public final String[] requiredPermissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public final PkInviteCallback pkInviteListener2;

    /**
     * A multi PK invitee agreed. Polling resets first; an audience link or a missing or foreign
     * agreement stops here. Otherwise the invite dialogs close, linkType becomes 3 and the tracker
     * follows the PK.
     */
    public final void handleAgreeMessage(PkMultiMessage message, String source) {
        try {
            Logger.info("\u6536\u5230\u540c\u610f\u8fde\u9ea6\uff0c\u53d6\u6d88\u8f6e\u8be2");
            PkTracker.getInstance().resetRangeCheck();
        } catch (Exception e) {
            Analytics.logEvent(this.live, "live_agree_pk_multi_ignore", "resetRangeCheck exception:" + e);
        }
        if (this.aLinkStatus == 2) {
            Analytics.logEvent(this.live, "live_agree_pk_multi_ignore", "aLinkStatus.isLinking");
        } else {
            AgreePk agreePk = message.agreePk;
            if (agreePk == null) {
                Analytics.logEvent(this.live, "live_agree_pk_multi_ignore", "agreePk is null");
                return;
            }
            Analytics.logEvent(this.live, "live_agree_pk_multi_ignore", "source:" + source + " agreePk:" + agreePk);
            if (!TextUtils.equals(this.channelPkId, agreePk.linkPkId)) {
                Analytics.logEvent(this.live, "live_agree_pk_multi_ignore", "channelPkId not match: c_" + this.channelPkId + " m:" + agreePk.linkPkId);
                return;
            }
            CommonDialog.ConfirmDialogBuilder m = this.confirmDialog;
            if (m != null) {
                m.dismiss();
            }
            dismissPkInviteAnchorDialog();
            BaseDialogFragment dialog = this.pkMultiDialog;
            if (dialog != null && dialog.isShowing()) {
                this.pkMultiDialog.reloadParticipants();
            }
            this.currentInvite = message;
            this.linkType = 3;
            PkTracker.getInstance().setStatus("inviting");
            PkTracker.getInstance().startTracking(this.channelPkId, this.multiPkCallback);
            requireBinding().liveAnchorView.hidePk();
            requireBinding().liveAnchorView.updateMuteButton();
            updatePkMultiAnchors(agreePk.liveTypeInfo);
            requireBinding().pkInfoView.setPkMultiInfo(PkTracker.getInstance().getPkMultiInfo());
        }
    }

    /**
     * Opens the follows list for inviting; needs a live. Its close state picks the next panel
     * through switchPkPanel.
     */
    public final void showPkFollowsDialog(int mode, @LiveLinkType int linkType) {
        if (this.live == null) {
            return;
        }
        this.pkFollowsDialog = LivePkFollowsDialog.newInstance(String.valueOf(this.live.liveId), this.channelPkId, linkType);
        this.pkFollowsDialog.setOnDestroyListener(() -> clearPkFollowsDialog());
        this.pkFollowsDialog.setInviteCallback(this.pkInviteListener2);
        this.pkFollowsDialog.setResultCode(mode);
        this.pkFollowsDialog.setDismissListener((mode1) -> switchPkPanel(mode1));
        this.pkFollowsDialog.show(this.getChildFragmentManager(), LivePkFollowsDialog.class.getSimpleName());
    }

    /**
     * Loads star gifts for the user and shows them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowStarLevelDialogEvent event) {
        LiveRepository.getInstance().fetchStarGifts(String.valueOf(event.userId)).as(RxTransformers.bindLifecycle(getViewLifecycleOwner())).subscribe(new ApiCallback<LiveStarGift>() {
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
        // Shows the fire task dialog for the event's live.
        FullFireTaskDialog fullFireTaskDialog = FullFireTaskDialog.newInstanceWithAnchor(String.valueOf(event.liveId), true);
        fullFireTaskDialog.show(this.getChildFragmentManager(), "FullFireTaskDialog");
    }

    /**
     * Cover change: storage permission, with a rationale first if not yet shown. A non-cover event
     * shows the close dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCoverEvent event) {
        if (event.cover) {
            if (RemoteConfigManager.getInstance().isRationaleShown("storage", "storage_change_live_cover")) {
                this.requestCoverPermission();
            } else {
                String content = RemoteConfigManager.getInstance().getDescription("storage", "storage_change_live_cover");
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
        // Replies without data are ignored.
        if (event == null || event.getReply() == null) {
            return;
        }
        requireBinding().streamingControlView.showReplyComment(event.getReply());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LiveFeedbackEvent event) {
        // The sticky event is removed so it shows once.
        EventBus.getDefault().removeStickyEvent(event);
        Toaster.show("yes".equals(event.feedback) ? R.string.liveFeedbackGoodReason : R.string.liveFeedbackBadReason);
    }

    /**
     * Sends a buy reminder for the item; success shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemindSellEvent event) {
        if (this.live == null) {
            return;
        }
        addDisposable(ShopApi.remindSell(String.valueOf(this.live.liveId), String.valueOf(event.getShopItem().getItemId())).compose(RxTransformers.applySchedulers()).subscribe(b -> onRemindBuySuccess(b)));
    }

    /**
     * Closes the create flow: a created live not yet ended is marked ended and its publishing
     * stopped; the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLiveCreateEvent event) {
        try {
            if (!this.endedWithoutLive && this.live != null) {
                this.endedWithoutLive = true;
                Analytics.logEvent(this.live.liveId, event.reason, null);
                if (this.zegoManager != null) {
                    this.zegoManager.stopPublish(event.reason);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    /**
     * PK rank: the other anchor is the invitee for role 1 and the inviter otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPkRankDialogEvent event) {
        if (this.live == null || this.pkInfo == null) {
            return;
        }
        LiveLogger.logLinkLiveTapped(this.getContext(), "contributor_avatar", String.valueOf(this.live.liveId), event.getRank() == 0 ? "my" : "other");
        long otherUid = this.linkRole == 1 ? this.pkFollowsItem.userInfo.id : this.pkInfo.normalBeInvited.inviterUid;
        LivePkRankDialog dialog = LivePkRankDialog.newInstance(this.channelPkId, String.valueOf(Me.getCurrentUser().uid), String.valueOf(otherUid), event.getRank(), true);
        dialog.show(this.getChildFragmentManager(), "LivePkRankDialog");
    }

    /**
     * Shows the PK treasure dialog; needs a live and PK data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPkTreasureDialogEvent event) {
        if (this.live == null || this.pkInfo == null) {
            return;
        }
        LivePkTreasureDialog dialog = LivePkTreasureDialog.create(true, "", "");
        dialog.show(this.getChildFragmentManager(), "PkTreasureAnchorDialog");
    }

    /**
     * Destroy listeners below each clear their dialog field, so the next show builds a new dialog.
     */
    private void clearLinkMicDialog() {
        linkMicDialog = null;
    }

    private void clearLinkMicInviteDialog() {
        linkMicInviteDialog = null;
    }

    /**
     * Timer tick that cancels the link mic invite.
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

    private void clearPkResultCallback() {
        confirmDialogBuilder = null;
    }

    private void clearPkRuleDialog() {
        pkRuleDialog = null;
    }

    private void onPkCheckTick(Long ignored) throws Exception {
        checkPunishment();
    }

    private void onPkPollTick(Long ignored) throws Exception {
        onQuitRequestStatus(false);
    }

    /**
     * Audience avatars on the info view.
     */
    private void updateStreamingAudience(List streamingList) throws Exception {
        requireBinding().pkInfoView.updateAvatars(streamingList);
    }
    public CommonDialog.ConfirmDialogBuilder pkResultDialog;
    public BroadcastReceiver updateLiveReceiver;
    public CommonDialog.ConfirmDialogBuilder linkInviteDialog;
    /**
     * Set after the background timer ended the live.
     */
    public boolean endedInBackground = false;

    private void checkFollowRange(PkCheckInvite invite) {
        // The agreement found by the check is handled like one that came over the socket.
        handleMultisAgree(new PkSocketMessage(invite.checkResult), "follow_range_check");
    }

    public static void onRemindBuySuccess(Boolean result) throws Exception {
        Toaster.show("\u63d0\u9192\u8d2d\u4e70\u6210\u529f");
    }

    private void onBeautyDialogDismiss() {
        beautyDialog = null;
    }

    /**
     * Asks whether an invitation is still open; the tick is ignored.
     */
    public static io.reactivex.SingleSource checkBeInvitedPk(PkNormalBeInvited invited, Long tick) throws Exception {
        return LiveRepository.getInstance().checkPkInvite(invited.linkPkId, String.valueOf(invited.inviterUid), false).singleOrError();
    }

    public static void onRemindBuyError(Throwable e) throws Exception {
        Toaster.show(2131821171);
    }

    // 切到后台超时后结束直播
    private void endLiveInBackground(Long tick) throws Exception {
        LiveEndHelper.end(live.liveId, "background", new LiveEndHelper.EndCallback() {
            @Override
            public void onFailure(Throwable e) {
                LiveAnchorFragment fragment = LiveAnchorFragment.this;
                fragment.onLiveEnded(fragment.live, null, "background_end_fail");
                LiveAnchorFragment.this.endedInBackground = true;
            }

            @Override
            public void onSuccess(LiveEndInfo info) {
                LiveAnchorFragment fragment = LiveAnchorFragment.this;
                fragment.onLiveEnded(fragment.live, info, "background_end_success");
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

    /**
     * Reports live stats on each tick and passes the tick on.
     */
    public static Long reportTick(Long tick) throws Exception {
        LiveStatsReporter.report();
        return tick;
    }

    private void onPkInviteReceiveDialogDismiss() {
        pkInviteReceiveDialog = null;
    }

    private ObservableSource queryAnchorLive(Long tick) throws Exception {
        return LiveRepository.getInstance().getLivePublish(String.valueOf(live.user.uid));
    }

    private void onLinkMicEntryClick(View view) {
        showLinkMicDialog();
    }

    private void onControlDialogDismiss() {
        controlDialog = null;
    }

    public void onRelease() {
        LiveRepository.getInstance().setAnchorMode(true);
    }

    /**
     * Stops a user's link with kind 1; stopLinkUserMulti passes 2.
     */
    public final void stopLinkUser(String uid) {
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
        requireBinding().streamingInfoView.setPkPartEndData(result);
    }

    public final void resetPkPart() {
        requireBinding().streamingInfoView.resetPk();
    }

    public final void onALinkEnd(String linkId) {
        stopALink();
    }

    /**
     * Any status but idle counts as linking.
     */
    public final boolean isALinking() {
        return aLinkStatus != 0;
    }

    /**
     * A link mic counts only when the engine also reports a link.
     */
    public final boolean isSingleLinking() {
        return linkType == 1 && zegoManager.isLinking();
    }

    public final void startPkCheck() {
        PkLinkManager.getInstance().startPkCheck(String.valueOf(live.liveId), pkFlowListener);
    }

    public final boolean isLinkTypeSingle() {
        return linkType == 1;
    }

    public final boolean isLinkTypeMulti() {
        int type = linkType;
        return type == 2 || type == 3;
    }

    public final boolean isLinkTypePk() {
        return linkType == 3;
    }

    public final void startLinkPoll() {
        LiveLinkPoller.getInstance().startPolling(live.liveId, true, linkFlowListener);
    }

    public final void startInviteCheck(@NonNull PkInviteResult result) {
        PkLinkManager.getInstance().startInviteCheck(result.pkId, result.linkId, true, pkLinkListener);
    }

    public final void resetBeautyLayout() {
        requireBinding().layoutBeauty.reset();
    }

    public final void stopALink() {
        zegoManager.stopALink();
    }

    public void addGlobalLayoutListener() {
        requireBinding().contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Back goes to the engine's panels first; during a live it asks to end.
     */
    public boolean onBackPressed() {
        if (zegoManager.onBackPressed() || zegoManager.closeLinkPanel()) {
            return true;
        }
        // During a live, back asks to end it as the control bar's close does.
        if (liveStarted && !isLiveEnded) {
            showEndConfirmDialog();
            return true;
        }
        return false;
    }

    public final void stopPkCheck() {
        PkLinkManager.getInstance().cancelPkCheck();
    }

    /**
     * Shows the audience menu; a row tap goes to onAudienceItemClick.
     */
    public final void showAudienceMenu(ALinkAudienceItem item) {
        popupWindow = PopupHelper.showListPopup(getActivity(), view -> onAudienceItemClick(item, view));
    }

    public final Observable<Map<ShareChannel, ShareRequest>> loadShareRequests() {
        return LiveApi2.getShareInfo("live", 0L).toObservable();
    }

    /** Index of this anchor's stream in the link layout: the invitee's stream sits second. */
    private int getStreamIndex() {
        return this.linkRole == 2 ? 1 : 0;
    }

    /** Publishing could not start: the create screen is usable again and the reason is logged. */
    private void showStartError(String reason) {
        Analytics.logEvent(this.live, "live_start_error", "reason:" + reason);
        this.isCreating = false;
        requireBinding().createLiveView.setEnabled(true);
        requireBinding().createLiveView.setCreateLiveBtnEnabled(true);
        requireBinding().createLiveView.setCreateBtnTxt(getString(R.string.live_create));
    }

    /**
     * Reports a stream event with the stream id.
     */
    private void reportStreamEvent(String event) {
        Analytics.report(event, "streamId:" + this.streamId, this.live != null ? this.live.liveId : 0L);
    }

    private void onLinkMicStart() {
        setLinkMode(true);
        enterLinkingStatus();
    }

    private void onLinkStopped() {
        setLinkMode(false);
        enterIdleStatus();
    }

    private void onPkRepublish(String reason) {
        Analytics.logEvent(this.live, "pk_republish", reason);
        updatePkMixView();
    }

    private void onMixRepublish(String reason) {
        Analytics.logEvent(this.live, "mix_republish", reason);
        onLinkMicMixSuccess();
    }

    private void updateLinkAudience(ALinkAudienceItem item, int role) {
        addAudienceStream(item);
    }

    private void removeLinkAudience(ALinkAudienceItem item) {
        onAudienceRemoved("stream_removed", item);
    }

    private void toggleMirror() {
        this.isMirrorOn = !this.isMirrorOn;
        this.zegoManager.setMirrorMode(this.isMirrorOn, this.zegoManager.isFrontCamera());
    }

    private void showUserCard(User user) {
        Router.routeUri(Router.buildUserUri(user), new ContextCallback(getContext()));
    }

    private void showUserCard(long uid) {
        User user = new User();
        user.uid = uid;
        showUserCard(user);
    }

    /** Back to no audience link: no applying or linked audience is kept. */
    private void resetALinkState() {
        this.aLinkStatus = 0;
        this.aLinkAnchorItem = null;
    }

    /**
     * Sets aLinkFlag and the chat width together.
     */
    private void updateWithFlag(boolean flag) {
        this.aLinkFlag = flag;
        updateAlinkCommentParams(flag);
    }

    /** Keeps the audience member the anchor is inviting; inviteAudience shows the dialog for it. */
    private void showInvitingAudience(ALinkAnchorListItem item) {
        this.aLinkAnchorItem = item;
    }

    private String getInvitingAudienceName() {
        return this.aLinkAnchorItem != null ? this.aLinkAnchorItem.userName : null;
    }

    private ZegoAnchorManager getLiveLinkController() {
        return this.zegoManager;
    }

    /**
     * Stops the mix with the current link type.
     */
    private void stopLinkMix() {
        this.zegoManager.stopMixTask("link_mic_flow_check", this.linkType);
    }

    /** After the mix has stopped, a link that is no longer running puts the anchor back to idle. */
    private void checkLinkState(String reason) {
        Analytics.logEvent(this.live, "check_link_state", reason);
        if (!isSingleLinking()) {
            enterIdleStatus();
        }
    }

    private void onLinkTimeStop() {
        showCloseLinkDialog();
    }

    /**
     * Leaves the PK through requestExitPk.
     */
    private void leavePk(String reason, String pkId) {
        Analytics.logEvent(this.live, "leave_pk", "reason:" + reason + " pkId:" + pkId);
        requestExitPk(String.valueOf(this.live.liveId), reason);
    }

    /**
     * PK stopped: dialogs close and the PK view resets.
     */
    private void endPkSession() {
        hidePkDialogs("pk_stop");
        resetPkPart();
    }

    /** Ends the PK on this side; a restart opens the PK entry again. */
    private void endPk(boolean restart) {
        stopPkMultiMixer("pk_end");
        resetPkPart();
        if (restart) {
            resetPkState();
        }
    }

    private String getPkLinkId() {
        return this.channelPkId;
    }

    private void refreshPkEntry() {
        getBinding().bottomControlView.hidePkWaiting();
    }

    /** Random PK: the invite code is polled until one of the offered anchors agrees. */
    private void inviteRandomPk(String pkId, RandomPkUser user) {
        this.randomPkUser = user;
        this.pkMode = 2;
        PkLinkManager.getInstance().setInviteCode(pkId).setAgreeListener(this.pkEventListener).setRandomPkUser(user);
    }

    private void stopLinkMic() {
        endLinkMic();
    }

    /**
     * Logs the action and returns the audience link to idle.
     */
    private void sendLinkAction(String action) {
        Analytics.logEvent(this.live, action, "linkType:" + this.linkType);
        enterIdleStatus();
    }

    /** The share cards show the live cover once one is known. */
    private void shareLiveCover(Map<ShareChannel, ShareRequest> requests) {
        if (requests == null || TextUtils.isEmpty(this.coverUrl)) {
            return;
        }
        for (Map.Entry<ShareChannel, ShareRequest> entry : requests.entrySet()) {
            entry.getValue().image = this.coverUrl;
        }
    }

    private void setLinkMode(boolean linking) {
        this.isLinking = linking;
    }

    private void updateAvatarCover() {
        shareLiveCover(this.shareRequests);
    }

    private void afterLiveCreated() {
        // The start time is taken here; onLiveEnded uses it for the fallback duration.
        this.liveStarted = true;
        this.liveStartTime = System.currentTimeMillis();
        // The room's views take the created live.
        getBinding().streamingInfoView.setLiveData(this.liveCreateInfo, this.live);
        getBinding().streamingControlView.setData(this.liveCreateInfo);
        if (getHostActivityCallback() != null) {
            getHostActivityCallback().onCreateLive();
        }
        loadManagerTip();
    }

    /**
     * Sets role and PK mode together.
     */
    private void updateLinkState(int role, int mode) {
        this.linkRole = role;
        this.pkMode = mode;
    }

    private void dispatchExitPk(String reason) {
        hidePkDialogs(reason);
        stopPkMultiMixer(reason);
    }

    /**
     * Clears channelPkId and pkMode after the PK view resets.
     */
    private void resetPkAfterExit() {
        resetPkPart();
        this.channelPkId = null;
        this.pkMode = 0;
    }

    /**
     * Closes the punishment dialog by its tag when one is attached.
     */
    private void clearPunishmentDialog() {
        Fragment dialog = getChildFragmentManager().findFragmentByTag("pkPunishmentDialog");
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /** Each countdown tick asks the server whether the punishment is over. */
    private void updatePkCountdown(Long tick) {
        checkPunishment();
    }

    private void onLiveStatusEnd(String reason) {
        Analytics.logEvent(this.live, reason, "liveEnded:" + this.isLiveEnded);
        this.isLiveEnded = true;
    }

    /**
     * Sets the shop open flag from a socket message.
     */
    private void setPkInviteShown(boolean open) {
        this.shopOpen = open;
    }

    /** Audience link list: applying and invited audience. */
    private void onAudienceClick() {
        if (this.aLinkAnchorFragment == null) {
            this.aLinkAnchorFragment = ALinkAnchorFragment.newInstance(this.live.liveId);
            this.aLinkAnchorFragment.setOnALinkListener(this.aLinkAnchorItemListener);
            this.aLinkAnchorFragment.setOnDestroyListener(this::clearAnchorFragment);
        }
        if (!this.aLinkAnchorFragment.isShowing()) {
            this.aLinkAnchorFragment.show(getChildFragmentManager(), ALinkAnchorFragment.TAG);
        }
    }

    /**
     * Short state checks used by the entry dialogs.
     */
    private boolean checkInPk() {
        return checkInPkRequest(false, false);
    }

    private boolean checkInLink() {
        return isSingleLinking();
    }

    private boolean checkInLinkMicInvite() {
        return checkInInviteLinkMic(false, false);
    }

    /**
     * Normal PK with an id.
     */
    private boolean checkInPkNormal() {
        return this.pkMode == 2 && !TextUtils.isEmpty(this.channelPkId);
    }

    /**
     * A pending random match reopens its dialog.
     */
    private boolean checkShowPkRandomInvite() {
        if (this.randomPkUser == null) {
            return false;
        }
        showRandomPkInviteDialog(this.randomPkUser);
        return true;
    }

    private boolean checkShowPkInviteAnchor() {
        if (this.pkFollowsItem == null || this.pkInviteResult == null) {
            return false;
        }
        showPkInviteAnchorDialog(this.pkFollowsItem, this.pkInviteResult, false);
        return true;
    }

    /**
     * Multi PK by local mode or by the tracker.
     */
    private boolean checkInPkMulti() {
        return this.pkMode == 3 || PkTracker.getInstance().isMultiPk();
    }

    /** Ten seconds after an audience request arrived: a request still handled is let go. */
    private void onTimerTick(Long tick) {
        if (this.handlingInvite) {
            updateAlinkRequestStatus(false, false);
        }
    }

    private void onEarlyLeave() {
        Analytics.logEvent(this.live, "pk_early_leave", "channelPkId = " + this.channelPkId);
        stopPkMultiMixer("early_leave");
    }

    private void onPkEndSuccess(String reason) {
        Analytics.logEvent(this.live, "pk_end_success", reason);
        resetPkAfterExit();
    }

    /** The other side left the link mic: the link is torn down here too. */
    private void sendLinkMessage(String reason) {
        Analytics.logEvent(this.live, reason, "linkMicInfo:" + this.linkInviteInfo);
        clearLinkInviteInfo();
        enterIdleStatus();
    }

    /** The other side left the PK: the PK mix and state are dropped. */
    private void sendLinkMessageAlt(String reason) {
        Analytics.logEvent(this.live, reason, "channelPkId = " + this.channelPkId);
        stopPkMultiMixer(reason);
        resetPkAfterExit();
    }

    private void onMoreInviteSuccess(PkInviteResult result) {
        this.pkInviteResult = result;
        startInviteCheck(result);
    }

    /**
     * Drops the outgoing invite and its polling.
     */
    private void onPkInviteFinished(String reason) {
        Analytics.logEvent(this.live, "pk_invite_finished", reason);
        this.pkFollowsItem = null;
        this.pkInviteResult = null;
        PkLinkManager.getInstance().cancelInviteCheck();
    }

    /**
     * The other anchor refused the link mic.
     */
    private void onLinkMicRefuse(LiveLinkInviteRefuse refuse) {
        if (refuse != null && !TextUtils.isEmpty(refuse.reason)) {
            Toaster.show(refuse.reason);
        }
        refuseLinkMic();
        clearLinkInviteInfo();
    }

    private void clearZegoState() {
        if (this.zegoManager != null) {
            this.zegoManager.clearCallback();
        }
    }

    private void initViews() {
        // Follows the keyboard; onDestroyView removes the same listener.
        requireBinding().rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Checks permission; refresh also reloads the audience list.
     */
    private void loadLiveInfo(boolean refresh) {
        checkLivePermission();
        if (refresh) {
            refreshAudienceList();
        }
    }

    private void handleViewClick(View view) {
        finishActivity();
    }

    private void onEndConfirmClick(View view) {
        endLive();
    }

    /** Joins the other anchor's live for the link mic and mixes both streams. */
    private void connectLinkMic(String otherLid, String reason) {
        Analytics.logEvent(this.live, reason, "otherLid:" + otherLid);
        startMixerTask(otherLid, reason);
    }

    private void requestLiveData() {
        refreshAudienceList();
    }

    private void handleNoticeClick() {
        requireBinding().streamingControlView.showNoticeInput();
    }

    /**
     * The gift effect button clears the camera effect.
     */
    private void handleGiftEffectClick() {
        this.zegoManager.clearEffect();
    }

    /**
     * Starts the PK mix with the other anchor.
     */
    private void updateMixerTask(String otherLid, String reason) {
        Analytics.logEvent(this.live, reason, "otherLid:" + otherLid);
        startPkMultiMixerTask(otherLid, reason);
    }

    /**
     * Invitation withdrawn after accepting: mix stopped, PK reset.
     */
    private void onPkInviteCancelled() {
        Analytics.logEvent(this.live, "pk_invite_cancelled", "channelPkId = " + this.channelPkId);
        stopPkMultiMixer("pk_invite_cancelled");
        resetPkAfterExit();
    }

    /**
     * Asks whether the invitation was withdrawn; the tick is ignored.
     */
    private io.reactivex.SingleSource<CheckCancel> requestCheckNormalCancel(PkNormalBeInvited invited, Long tick) {
        return LiveRepository.getInstance().checkLinkCancel(invited.linkPkId, String.valueOf(invited.inviterUid))
                .singleOrError().map(HttpResult::getData);
    }

    /**
     * Registers for multi PK events under channelPkId.
     */
    private void registerPkListener() {
        PkTracker.getInstance().addCallback(this.channelPkId, this.multiPkCallback);
    }

    /** Nobody answered the link mic invite in time. */
    private void onInviteTimeout(Long tick) {
        if (this.linkMicInviteDialog != null && this.linkMicInviteDialog.isShowing()) {
            this.linkMicInviteDialog.dismissAllowingStateLoss();
        }
        clearLinkInviteInfo();
    }

    private void endMultiPkFromResult(String reason) {
        stopPkMultiMixer(reason);
        resetPkPart();
    }

    /**
     * Normal PK ended by result: the mix stops with the current link type.
     */
    private void endPkFromResult(String reason) {
        this.zegoManager.stopMixTask(reason, this.linkType);
        resetPkPart();
    }

    /** The anchor confirmed cancelling the PK invite. */
    private void handleInviteResult(PkInviteResult result, DialogFragment dialog) {
        dialog.dismissAllowingStateLoss();
        // Without an invitee an empty uid is sent.
        String inviteeUid = this.pkFollowsItem != null ? String.valueOf(this.pkFollowsItem.inviteeUid) : "";
        LiveRepository.getInstance().cancelLinkInvite(result.linkId, inviteeUid).as(RxTransformers.autoDispose(this)).subscribe();
        onPkInviteFinished("anchor_cancel_invite");
    }

    private void requestCoverPermission() {
        // A granted storage permission opens the gallery; onImagePicked takes the result (code 100).
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request((granted, all) -> {
            if (all) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 100);
            }
        });
    }
}
