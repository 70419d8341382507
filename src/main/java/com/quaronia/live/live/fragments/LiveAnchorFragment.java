package com.quaronia.live.live.fragments;
import android.content.BroadcastReceiver;
import android.content.Intent;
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
import unnamed.CurrentInvite;
import unnamed.LinkAgreeListener;
import unnamed.LinkInviteTimer;
import unnamed.LinkListenerDefaults;
import unnamed.LiveApi2;
import unnamed.LiveCallback;
import unnamed.LiveLinkListener;
import unnamed.LiveLinkPoller;
import unnamed.LiveMessageHelper;
import unnamed.PkCallbackInvite;
import unnamed.PkMultiListener;
import unnamed.PkSocketMessage;
import unnamed.PkStateListener;
import unnamed.PkTracker;
import unnamed.ReplyUser;
import unnamed.RxTransformers;
import unnamed.ShareChannel;
import unnamed.UserActionListener;
import unnamed.WorkerPool;
import unnamed.ZegoPublishReporter;
import unnamed.am0;
import unnamed.k80;

/**
 * Anchor-side screen of a live room. It holds the publishing state, every dialog the anchor can
 * open, and the listeners that link-mic, PK, comment, notice and control events are routed
 * through.
 */
public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    /**
     * Built from the simple class name, so renaming the class changes the tag.
     */
    public static final String TAG = LiveAnchorFragment.class.getSimpleName();
    public ShopListAnchorDialog shopListDialog;
    public am0 linkDisposable;
    public ZegoAnchorManager zegoManager;
    public Map<ShareChannel, ShareRequest> shareRequestMap;
    public long anchorId;
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public am0 liveDisposable;
    public PkInviteResult pkInviteResult;
    public CreateLiveRequest createLiveRequest;
    public PkSocketMessage pkInfo;
    public CurrentInvite currentInvite;
    public LiveAnchorControlDialog controlDialog;
    public long lastLinkMicTimeMillis;
    public PkMainDialog pkMainDialog;
    public long startTimeMillis;
    public LivePkRuleDialog pkRuleDialog;
    public LivePkFollowsDialog pkFollowsDialog;
    public PkMultiDialog pkMultiDialog;
    public LivePkInviteReceiveDialog pkInviteReceiveDialog;
    public boolean isKeyboardShown;
    public PkMultiInviteReceiveDialog pkMultiInviteReceiveDialog;
    public LiveLinkPoller linkPoller;
    public LivePkInviteAnchorDialog pkInviteAnchorDialog;
    public boolean isMuted;
    public ALinkAnchorFragment aLinkAnchorFragment;
    public CommonDialog.Builder pkDialogBuilder;
    public CommonDialog.Builder pkInviteDialogBuilder;
    public boolean isVisibleToUser;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    public RedEnvelopeSendDialog redEnvelopeDialog;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public LivePkCancelRandomDialog pkCancelRandomDialog;
    public RandomPkUser randomPkUser;
    public ALinkAnchorListItem aLinkAnchorItem;
    public am0 inviteTimerDisposable;
    public am0 randomPkDisposable;
    public LiveCreateInfo liveCreateInfo;
    public CommonDialog.Builder confirmDialogBuilder;
    public Live live;
    public PopupWindow popupWindow;
    public BroadcastReceiver receiver;
    public LiveLinkInviteInfo linkInviteInfo;
    public Map<ShareChannel, ShareRequest> shareRequests;
    public String linkId;
    public String coverUrl;
    public LinkMicDialog linkMicDialog;
    public LiveBeautyDialog beautyDialog;
    public LinkMicInviteReceiveDialog linkMicInviteReceiveDialog;
    public LinkMicInviteAnchorDialog linkMicInviteDialog;
    public CommonDialog.Builder linkDialogBuilder;
    public boolean isCreated = false;
    public boolean isEnding = false;
    /**
     * Volatile so a write on one thread is visible to reads on any other thread without locking.
     */
    public volatile boolean isReleased = false;
    public boolean isLinking = false;
    public boolean isPkStarted = false;
    public boolean isRestarted = false;
    public String streamId = null;
    public long lastClickTime = 0L;
    public int beautyLevel = 0;
    public int beautyTab = 1;
    public int beautySelection = -1;
    /**
     * Receives stream and link events. Each handler forwards to a static helper on the fragment,
     * and several change the bound views.
     */
    public final LiveLinkListener streamEventListener = new LiveLinkListener() {
        @Override
        public void onMicStatusChange(boolean isMicOn, String extra) {
            // Only the toast differs between mic on and off. The view update and the server report
            // below run for both states.
            if (isMicOn) {
                Toaster.show(2131821854);
            } else {
                Toaster.show(2131820786);
            }
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForMicStatus(LiveAnchorFragment.this)).liveInfoView
                    .updateLinkState(LiveAnchorFragment.getStreamIndex(LiveAnchorFragment.this), isMicOn, extra);
            // Reports the new mic state with the link extra and the PK invite code. The request is
            // tied to the view lifecycle owner, so it is bound to the view rather than to the
            // fragment.
            LiveRepository.getInstance().setLinkSwitch(extra, LiveAnchorFragment.getPkInviteCode(LiveAnchorFragment.this), isMicOn)
                    .b(RxTransformers.bindLifecycle(LiveAnchorFragment.this.getViewLifecycleOwner())).a();
        }

        @Override
        public void onLinkStart() {
            // The live view is reset before publishing is marked as stopped.
            LiveAnchorFragment.resetLiveView(LiveAnchorFragment.this);
            LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).setPublishing(false);
        }

        @Override
        public void onPublishFailed(String reason) {
            // A fixed toast is shown first. The publishing flag is then cleared before the start
            // error is shown with the reason.
            Toaster.show("\u5f00\u64ad\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            LiveAnchorFragment.getZegoManager(LiveAnchorFragment.this).setPublishing(false);
            LiveAnchorFragment.showStartError(LiveAnchorFragment.this, reason);
        }

        @Override
        public void onStreamFailed(String liveId) {
            // A null or non-numeric liveId makes Long.parseLong throw before the check starts. In
            // that case neither callback runs and the stream event below is not reported.
            ZegoPublishReporter.checkNoPublish(Long.parseLong(liveId), "zego_no_publish", new ZegoPublishReporter.NoPublishCallback() {
                @Override
                public void onFailure(Throwable e) {
                    // Both outcomes mark the fragment as backgrounded and end the live. Only the
                    // end info (null here) and the state label differ.
                    LiveAnchorFragment.setBackgrounded(LiveAnchorFragment.this, true);
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    LiveAnchorFragment.endLiveWithState(fragment, LiveAnchorFragment.getLive(fragment), null, "stream_fail_end_fail");
                }

                @Override
                public void onSuccess(LiveEndInfo info) {
                    // Same steps as onFailure, but the returned end info is passed on and the
                    // label records success.
                    LiveAnchorFragment.setBackgrounded(LiveAnchorFragment.this, true);
                    LiveAnchorFragment fragment = LiveAnchorFragment.this;
                    LiveAnchorFragment.endLiveWithState(fragment, LiveAnchorFragment.getLive(fragment), info, "stream_fail_end_success");
                }
            });
            // Reported once the check has been started, whatever its outcome.
            LiveAnchorFragment.reportStreamEvent(LiveAnchorFragment.this, "on_stream_fail");
        }

        @Override
        public void onLinkStateChange(@LiveLinkType int state, String extra) {
            // State 1 stops the link and state 2 starts link mic. Any other state does neither.
            // The container background below is set for every state.
            if (state != 1) {
                if (state == 2) {
                    LiveAnchorFragment.onLinkMicStart(LiveAnchorFragment.this);
                }
            } else {
                LiveAnchorFragment.onLinkStopped(LiveAnchorFragment.this);
            }
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForLinkState(LiveAnchorFragment.this)).linkContainer
                    .setBackgroundResource(2131231481);
        }

        @Override
        public void onTypeChange(int type) {
            // Type 1 republishes the mixed stream, type 2 leaves the mixed view and type 3
            // republishes for PK. All three pass the same state label. The background is reset for
            // every type, including unknown ones.
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        LiveAnchorFragment.onPkRepublish(LiveAnchorFragment.this, "stop_mix_stream_republish_success");
                    }
                } else {
                    LiveAnchorFragment.this.quitMixView("stop_mix_stream_republish_success");
                }
            } else {
                LiveAnchorFragment.this.onMixRepublish("stop_mix_stream_republish_success");
            }
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForLinkType(LiveAnchorFragment.this)).linkContainer
                    .setBackgroundResource(2131099937);
        }

        @Override
        public void onAudienceUpdate(ALinkAudienceItem item, int role) {
            // Role 0 is ignored. Every other role updates the link audience entry.
            if (role != 0) {
                LiveAnchorFragment.updateLinkAudience(LiveAnchorFragment.this, item, role);
            }
        }

        @Override
        public void onLinkCanceled(String msg) {
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForLinkCancel(LiveAnchorFragment.this)).linkTipView.showText(msg, false);
        }

        @Override
        public void onLinkEnd() {
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForLinkEnd(LiveAnchorFragment.this)).linkTipView.hideText(false);
        }

        @Override
        public void onLinkError(int type, String msg) {
            // Uses the shared default handling from LinkListenerDefaults instead of handling the
            // error here.
            LinkListenerDefaults.onLinkError(this, type, msg);
        }

        @Override
        public void onInviteResult(boolean accepted, String result) {
            // The same toast is shown whether or not the invite was accepted. The result text is
            // not used.
            Toaster.show(2131821853);
        }

        @Override
        public void onAudienceRemoved(ALinkAudienceItem item) {
            LiveAnchorFragment.removeLinkAudience(LiveAnchorFragment.this, item);
        }
    };
    public boolean isInBackground = false;
    /**
     * Shared error handler for comment and reply sends. Every failure goes to handleCreateError.
     */
    public final k80<Throwable> errorConsumer = e -> handleCreateError(e);
    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public final LiveCommentInputView.CommentListener commentInputListener = new LiveCommentInputView.CommentListener() {
        // Shows the sent comment as a bullet only when bullet mode was chosen, the danmaku view
        // exists and the returned content is not empty.
        private void bulletCommentIfNeeded(boolean isBullet, LegalComment result) throws Exception {
            if (isBullet && ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForCommentBulletCheck(LiveAnchorFragment.this)).danmakuView != null
                    && !TextUtils.isEmpty(result.content)) {
                ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForCommentBullet(LiveAnchorFragment.this)).danmakuView.showDanmu(true, result.content, 0L);
            }
        }

        private void bulletReplyIfNeeded(boolean isBullet, LegalComment result) throws Exception {
            if (isBullet && ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForReplyBulletCheck(LiveAnchorFragment.this)).danmakuView != null
                    && !TextUtils.isEmpty(result.content)) {
                ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForReplyBullet(LiveAnchorFragment.this)).danmakuView.showDanmu(true, result.content, 0L);
            }
        }

        @Override
        public void onCommentSent(final String str, final boolean z) {
            // Whitespace-only text, or no current live, sends nothing and leaves the input
            // untouched.
            if (TextUtils.getTrimmedLength(str) != 0 && LiveAnchorFragment.getLive(LiveAnchorFragment.this) != null) {
                // The subscription is stored so it can be disposed later. The result is bulleted
                // only if z was set.
                am0 disposable = LiveApi2.sendCommentWithoutReply(LiveAnchorFragment.getLive(LiveAnchorFragment.this).id, str, z)
                        .subscribe(result -> bulletCommentIfNeeded(z, result), LiveAnchorFragment.getErrorConsumer(LiveAnchorFragment.this));
                LiveAnchorFragment.setCommentDisposable(LiveAnchorFragment.this, disposable);
                ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForCommentClear(LiveAnchorFragment.this)).inputView.clearInput();
                // Updating the last-input hint is posted through WorkerPool rather than run
                // inline.
                WorkerPool.post(() -> setCommentHint(str));
            }
        }

        @Override
        public void onReplySent(final ReplyUser jg, final String str, final boolean z) {
            // A reply needs a target with a non-empty id. Blank text returns before any request is
            // made.
            if (jg != null && !TextUtils.isEmpty(jg.id)) {
                if (TextUtils.getTrimmedLength(str) == 0) {
                    return;
                }
                am0 disposable = LiveApi2.sendComment(LiveAnchorFragment.getLive(LiveAnchorFragment.this).id, str, jg.id, z)
                        .subscribe(result -> bulletReplyIfNeeded(z, result), LiveAnchorFragment.getErrorConsumer(LiveAnchorFragment.this));
                LiveAnchorFragment.setReplyDisposable(LiveAnchorFragment.this, disposable);
                ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForReplyClear(LiveAnchorFragment.this)).inputView.clearInput();
                WorkerPool.post(() -> setReplyHint(str, jg));
            }
        }

        private void setCommentHint(String content) {
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForCommentHint(LiveAnchorFragment.this)).liveInfoView.setLastInput(content, "");
        }

        private void setReplyHint(String content, ReplyUser jg) {
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForReplyHint(LiveAnchorFragment.this)).liveInfoView.setLastInput(content, jg.name);
        }
    };
    public final LiveNoticeInputView.NoticeListener noticeInputListener = new LiveNoticeInputView.NoticeListener() {
        // Keeps the tag id returned by createTag as the session id. After that, later notices
        // update this tag instead of creating a new one.
        private void applyNotice(String content, String tagId) {
            LiveAnchorFragment.setLinkSessionId(LiveAnchorFragment.this, tagId);
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForNoticeCreate(LiveAnchorFragment.this)).inputView.setNoticeStr(content);
        }

        @Override
        public void onNoticeSent(final String text) {
            // Any exception thrown while sending a notice is printed and swallowed, so the input
            // may stay unchanged.
            try {
                // With no session id yet, a tag is created and the notice text is applied in the
                // callback. Otherwise the existing tag is updated and the text is applied at once.
                if (TextUtils.isEmpty(LiveAnchorFragment.getLinkSessionId(LiveAnchorFragment.this))) {
                    LiveApi2.createTag(LiveAnchorFragment.getLive(LiveAnchorFragment.this).id, text, tagIdStr -> applyNotice(text, tagIdStr));
                } else {
                    LiveApi2.updateTag(LiveAnchorFragment.getLive(LiveAnchorFragment.this).id,
                            LiveAnchorFragment.getLinkSessionId(LiveAnchorFragment.this), text);
                    ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForNoticeUpdate(LiveAnchorFragment.this)).inputView.setNoticeStr(text);
                }
                ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForNoticeClear(LiveAnchorFragment.this)).inputView.clearInput();
                // Updating the info view's notice is posted through WorkerPool.
                WorkerPool.post(() -> showNoticeText(text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showNoticeText(String text) {
            ((FragmentCreateLiveBinding) LiveAnchorFragment.bindingForNoticeMessage(LiveAnchorFragment.this)).liveInfoView.setLinkNotice(text);
        }
    };
    public final NiceStreamingControlView.ClickListener streamingControlListener = new NiceStreamingControlView.ClickListener() {
        @Override
        public void onShopClick() {
            // The shop dialog is built once and reused until it is destroyed. It needs the current
            // live's id, converted to a string.
            if (LiveAnchorFragment.getShopListDialog(LiveAnchorFragment.this) == null) {
                LiveAnchorFragment fragment = LiveAnchorFragment.this;
                LiveAnchorFragment.setShopListDialog(fragment,
                        ShopListAnchorDialog.newInstance(String.valueOf(LiveAnchorFragment.getLive(fragment).id), true));
                LiveAnchorFragment.getShopListDialog(LiveAnchorFragment.this).setShopStatusListener(new ShopListAnchorDialog.ShopStatusListener() {
                    @Override
                    public void onShopOpened() {
                        LiveAnchorFragment.setShopOpen(LiveAnchorFragment.this, true);
                    }

                    @Override
                    public void onShopClosed() {
                        LiveAnchorFragment.setShopOpen(LiveAnchorFragment.this, false);
                    }
                });
                // Clearing the field on destroy makes the next click build a fresh dialog with new
                // listeners.
                LiveAnchorFragment.getShopListDialog(LiveAnchorFragment.this).setOnDestroyListener(() -> clearShopDialog());
            }
            // The open state is pushed again before every show, because the reused dialog may hold
            // a stale value.
            LiveAnchorFragment.getShopListDialog(LiveAnchorFragment.this).setOpenShop(LiveAnchorFragment.isShopOpen(LiveAnchorFragment.this));
            LiveAnchorFragment.getShopListDialog(LiveAnchorFragment.this)
                    .show(LiveAnchorFragment.this.getChildFragmentManager(), "shopListAnchorDialog");
        }

        // Called from the dialog's destroy listener.
        private void clearShopDialog() {
            LiveAnchorFragment.setShopListDialog(LiveAnchorFragment.this, null);
        }

        @Override
        public void onMoreClick() {
            LiveAnchorFragment.showMorePanel(LiveAnchorFragment.this);
        }

        @Override
        public void onLinkMicClick() {
            LiveAnchorFragment.showLinkMicDialog(LiveAnchorFragment.this);
        }

        @Override
        public void onPkClick() {
            LiveAnchorFragment.showPkMainDialog(LiveAnchorFragment.this);
        }

        @Override
        public void onShareClick() {
            LiveAnchorFragment.showShareDialog(LiveAnchorFragment.this);
        }

        @Override
        public void onRedEnvelopeClick() {
            LiveAnchorFragment.showRedEnvelopeDialog(LiveAnchorFragment.this);
        }
    };
    public final Rect visibleRect = new Rect();
    public boolean isPermissionGranted = false;
    // Camera and microphone are required to publish the stream.
    public final String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    /**
     * Anchor control actions. Each forwards to the matching static helper on the fragment.
     */
    public final UserActionListener controlListener = new UserActionListener() {
        @Override
        public void onBeautyClick() {
            LiveAnchorFragment.showBeautyDialog(LiveAnchorFragment.this);
        }

        @Override
        public void onSwitchCameraClick() {
            LiveAnchorFragment.switchCamera(LiveAnchorFragment.this);
        }

        @Override
        public void onLinkMicClick() {
            LiveAnchorFragment.showLinkMicDialog(LiveAnchorFragment.this);
        }

        @Override
        public void onMirrorClick() {
            LiveAnchorFragment.toggleMirror(LiveAnchorFragment.this);
        }

        @Override
        public void onUserClick(User user) {
            LiveAnchorFragment.showUserCard(LiveAnchorFragment.this, user);
        }
    };
    /**
     * This and the other final fields below have no initializer, so every constructor must assign
     * each of them exactly once.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final LiveCallback liveCallback;
    @Nullable
    public ActivityResultLauncher<Intent> activityLauncher;
    public int keyboardHeight;
    public final ALinkAnchorItemFragment.ItemListener anchorItemListener;
    public final ALinkInvitingAudienceDialog.AudienceInvitingCallback invitingAudienceListener;
    public final List<String> handledAudienceIds;
    public final ALinkAudienceHolderView.ItemClickListener audienceHolderListener;
    @LiveLinkType
    public int linkType;
    public long linkStartTime;
    public final LinkMicDialog.ActionListener linkMicListener;
    public final LinkMicInviteReceiveDialog.ReceiveActionListener inviteReceiveListener;
    public final LinkMicInviteAnchorDialog.AnchorActionListener linkMicInviteListener;
    public final LinkInviteTimer.Listener linkInviteTimerListener;
    public final LinkMicTimeCountView.CountListener linkTimeCountListener;
    @LiveLinkRole
    public int linkRole;
    public String pkIntoSource;
    public String pkSource;
    public final PkMultiListener pkMultiListener;
    public final PkCallbackInvite pkInviteCallback;
    public final PkStateListener pkStateListener;
    public final PkMainDialog.PkActionListener pkMainListener;
    public final LivePkInviteReceiveDialog.InviteListener pkInviteReceiveListener;
    public final PkMultiInviteReceiveDialog.InviteListener pkMultiInviteListener;
    public final LivePkInviteAnchorDialog.InviteListener pkInviteAnchorListener;
    public final PkTracker.InviteListener pkTrackerInviteListener;
    public final PkLinkManager.InviteListener pkLinkListener;
    public final PkTracker.MultiPkCallback multiPkCallback;
    public final PkTracker.MultiPkEndListener multiPkEndListener;
    public final PkLinkManager.CheckPkListener pkCheckListener;
    public final LinkAgreeListener linkAgreeListener;
    public final PkLinkManager.RandomPkListener randomPkListener;
    public final LivePkRandomInviteDialog.InviteListener pkRandomInviteListener;
}
