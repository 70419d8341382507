package com.quaronia.live.live.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CancelInvitePkNormal;
import com.quaronia.live.live.data.CheckInvite;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LiveManagerInfo;
import com.quaronia.live.live.data.LiveShareData;
import com.quaronia.live.live.data.NotAgreePk;
import com.quaronia.live.live.data.PkInviteAgree;
import com.quaronia.live.live.data.PkMultiBeInvited;
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.ALinkAnchorFragment;
import com.quaronia.live.live.dialog.ALinkInvitingAudienceDialog;
import com.quaronia.live.live.dialog.LinkMicInviteAnchorDialog;
import com.quaronia.live.live.dialog.LiveBeautyDialog;
import com.quaronia.live.live.dialog.LivePkRandomInviteDialog;
import com.quaronia.live.live.dialog.LivePkRuleDialog;
import com.quaronia.live.live.dialog.PkMainDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.live.view.LiveManagerInfoDialog;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.CrashReporter;
import unnamed.Disposable;
import unnamed.LiveEndDialog;
import unnamed.LiveLogger;
import unnamed.LiveMessageHelper;
import unnamed.Logger3;
import unnamed.Observable4;
import unnamed.OnViewClickListener;
import unnamed.PkSocketMessage;
import unnamed.PkTracker;
import unnamed.RxTransformers;
import unnamed.ScreenUtils;
import unnamed.ShareChannel;
import unnamed.ConfigManager;

/**
 * Anchor-side live screen: it creates the live room, reacts to the soft keyboard, and routes PK
 * and mic-link socket messages to dialogs and the PK view.
 */
public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {

    public static final String TAG = LiveAnchorFragment.class.getSimpleName();
    public ShopListAnchorDialog shopListDialog;
    public ZegoAnchorManager zegoManager;
    public Map<ShareChannel, ShareRequest> shareRequestMap;
    public CreateLiveRequest createLiveRequest;
    public PkSocketMessage pkInfo;
    public PkMainDialog pkMainDialog;
    public LivePkRuleDialog pkRuleDialog;
    public boolean inBackground;
    public LiveEndDialog liveEndDialog;
    public boolean handlingInvite;
    public ALinkAnchorFragment aLinkAnchorFragment;
    public LivePkRandomInviteDialog pkRandomInviteDialog;
    public ALinkInvitingAudienceDialog invitingAudienceDialog;
    public RandomPkUser randomPkUser;
    public LiveCreateInfo liveCreateInfo;
    public CommonDialog.Builder pkInviteAnchorCallback;
    public Live live;
    public PopupWindow popupWindow;
    public BroadcastReceiver broadcastReceiver;
    public LiveLinkInviteInfo linkInviteInfo;
    public Map<ShareChannel, ShareRequest> shareRequests;
    public String avatarUrl;
    public LiveBeautyDialog beautyDialog;
    public LinkMicInviteAnchorDialog linkMicInviteDialog;
    public boolean isFirstLoad = false;
    public boolean isInviting = false;
    public volatile boolean isCreating = false;
    public boolean isCameraOn = false;
    public boolean endedWithoutLive = false;
    public boolean isPkMode = false;
    public int beautyLevel = 0;
    public int beautyTab = 1;
    public int beautySelection = -1;
    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public final Rect visibleRect = new Rect();
    public boolean isKeyboardShown = false;
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    @Nullable
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public int aLinkStatus;
    @LiveLinkType
    public int linkType;
    @LiveLinkRole
    public int linkRole;
    public String channelPkId;
    public final PkMainDialog.PkActionListener pkMainListener;
    public final PkTracker.MultiPkCallback multiPkCallback;
    public final PkTracker.MultiPkEndListener multiPkEndListener;

    /**
     * Only RESULT_OK restarts room creation; any other result code leaves the page as it is.
     */
    private void onLinkResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            isFirstLoad = true;
            handleCreateLive();
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Live views are hidden on every call, even when the end dialog is already up, and the guard
     * keeps a second dialog from stacking. Closing the dialog finishes the host activity.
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
     * State 0 opens the one-to-one PK panel; every other value, negatives included, opens the
     * multi-PK panel.
     */
    private void switchPkPanel(int livePkState) {
        if (livePkState == 0) {
            showPkDialog();
        } else {
            showPkMultiDialog();
        }
    }

    private Observable4 requestPkToken(Long nowPart) throws Exception {
        long uid = live.user.uid;
        return LiveRepository.getInstance().getPkResult(String.valueOf(uid), this.channelPkId);
    }

    private void refuseLinkMic() {
        if (linkMicInviteDialog != null) {
            Analytics.logLiveEvent(live, "live_link_mic_refuse", "showLinkMicDialog");
            linkMicInviteDialog.setAccepted(true);
            linkMicInviteDialog.dismissAllowingStateLoss();
            showLinkMicDialog();
        }
    }

    /**
     * The exception message is read as a numeric error code. A null or non-numeric message leaves
     * code at 0, so no toast is shown. Only the two codes below produce a toast, and every other
     * code passes silently.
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
     * Runs only once the live has started. Any exception is swallowed, so a failure in this layout
     * check never crashes the screen.
     */
    private void checkKeyboardVisible() {
        try {
            if (!zegoManager.isLiveStarted()) {
                return;
            }
            getBinding().contentLayout.getWindowVisibleDisplayFrame(visibleRect);
            int rootViewHeight = getBinding().contentLayout.getRootView().getHeight();
            // the keyboard counts as shown when the hidden part of the root view exceeds the navigation bar height
            boolean keyboardIsShown = (rootViewHeight - visibleRect.bottom) > ScreenUtils.getNavigationBarHeight(getContext());
            // The camera is toggled only when the measured state differs from isKeyboardShown. For
            // example, with a root height of 2400, a visible bottom of 1500 and a navigation bar
            // of 130, the hidden 900 exceeds 130 and the keyboard counts as shown.
            if (keyboardIsShown && !isKeyboardShown) {
                setCameraPaused(true);
            } else if (!keyboardIsShown && isKeyboardShown) {
                setCameraPaused(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close attempt is logged before the dialog appears, so it is recorded even if the anchor
     * cancels. On confirm, the link is stopped locally before the stop action is sent.
     */
    private void showCloseLinkDialog() {
        LiveLogger.logLinkLive(getContext(), "close", String.valueOf(live.user.uid), null, String.valueOf(live.liveId), "link");
        CommonDialog.newBuilder(getChildFragmentManager())
                .setTitle(getString(2131820978))
                .setCancelable(true)
                .setCallback(new CommonDialog.DialogCallback())
                .setPositiveText(getResources().getString(2131820859)).setPositiveListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {

                        stopLinkMic(LiveAnchorFragment.this);
                        sendLinkAction(LiveAnchorFragment.this, "link_mic_stop");

                    }
                }).setNegativeText(getString(2131821840)).show();
    }

    /**
     * A missing result or an empty use value returns without cancelling the invite check. Any
     * other value, recognised or not, reaches cancelInviteCheck at the end.
     */
    private void handleCheckInvite(CheckInvite result)
    {
        if (result.checkResult == null || TextUtils.isEmpty(result.checkResult.use))
        {
            return;
        }
        final AgreePk agreePk = result.checkResult;
        if (TextUtils.equals(agreePk.use, "agree_pk")) {
            handleAgreePk(new PkSocketMessage(agreePk), "link_manager_follow_range_check");

        } else if(TextUtils.equals(agreePk.use, "agree_repk"))
        {
            // A re-PK agreement is acted on only while the stream is mixing; otherwise it is just
            // logged.
            if(zegoManager.isInMix())
            {
                onAgreePkInvite(result.checkResult, "pk_more_invite_flow_check_agree");
            } else
            {
                Analytics.logPkEvent(live, "pk_more_invite_flow_check_dispose", "not_in_mix");
            }
        }
        PkLinkManager.getInstance().cancelInviteCheck();
    }

    private void setShareRequests(Map<ShareChannel, ShareRequest> shareRequestsMap) throws Exception {
        Logger3.d(LiveAnchorFragment.TAG, "mShareRequestMap set " + shareRequestsMap);
        this.shareRequests = shareRequestsMap;

        shareLiveCover(this.shareRequestMap);
    }

    /**
     * The create-live view comes back only if the PK dialog was dismissed before the live started.
     */
    private void onPkDialogDismiss(DialogInterface dialog) {
        if (!zegoManager.isLiveStarted()) {
            getBinding().createLiveView.setVisibility(View.VISIBLE);
        }

    }

    private void setLayoutOffsets(int level, int tab, int selection) {
        this.beautyLevel = level;
        this.beautyTab = tab;
        this.beautySelection = selection;
    }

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
     * The random-invite dialog is marked before it is dismissed. Dismissal allows state loss so
     * this can run after the activity has saved its state, and the reference is cleared so a later
     * call skips this block.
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
        getBinding().bottomControlView.refreshPkState();

    }

    private void resetLiveUi() {
        setLinkMode(false);
        getBinding().anchorInfoView.reset();
        getBinding().pkView.resetPkView();
    }

    /**
     * Does nothing until the fragment's view exists.
     */
    private void stopPkLinkIfActive() {
        if (!isViewCreated()) {
            return;
        }
        streamEventListener.onLinkEnd();
    }

    private void clearAnchorFragment() {
        aLinkAnchorFragment = null;
        getBinding().bottomControlView.setLinkStatus(0);
    }

    private void onViewUserResult(User user, Long pkPartId) throws Exception {
        if (linkType != 0 && linkInviteInfo == null && pkInfo == null) {
            Toaster.show(2131820739);
        }
        cancelInviteAnchor(user);
    }

    private void onRefreshClick(View v) {
        getBinding().createLiveView.refresh();
        updateAvatarCover();
    }

    /**
     * The view tag must hold an Integer: 0 opens the close dialog and 1 opens the user's profile.
     * The popup is dismissed whatever the tag value.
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
            Analytics.logClickEvent("control_dialog", "view_user_click", live.liveId);
        }
        if (popupWindow!=null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Without a prepared request nothing is sent. onStart disables the button and marks the
     * manager as creating, and onFailed undoes both and restores the button text.
     */
    public final void createLive() {
        if (createLiveRequest == null) {
            return;
        }
        if (getSource() != null) {
            createLiveRequest.setSource(getSource().getSource());
        }
        createLiveRequest.setPubsdkId("zego");
        Analytics.logRequest("create_request_start", "", live);
        LiveRepository.getInstance().createLive(createLiveRequest.toJson()).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LiveCreateInfo>() {
            @Override
            public void onSuccess(final LiveCreateInfo data) {

                // The response is dropped if the activity is finishing or destroyed, so no room
                // state is built on a dead screen.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    Analytics.logRequest("create_request_success", "ignore_for_activity_destroyed", live);
                    return;
                }

                liveCreateInfo = data;
                // live is rebuilt from the response here, so the current user and the cover
                // picture have to be set on it again afterwards.
                live = Live.fromPojo(liveCreateInfo.liveInfo);
                live.user = Me.getCurrentUser();
                live.pic = getCoverPic(LiveAnchorFragment.this);
                final long nowPart = live.liveId;
                PkTracker.getInstance().setLiveId(String.valueOf(nowPart));
                Analytics.logRequest("create_request_success", "", live);

                if (getShareRequests(LiveAnchorFragment.this) != null && !getShareRequests(LiveAnchorFragment.this).isEmpty()) {
                    Set<Map.Entry<ShareChannel, ShareRequest>> entries = getShareRequests(LiveAnchorFragment.this).entrySet();
                    for (Map.Entry<ShareChannel, ShareRequest> entry : entries) {
                        ShareChannel shareChannel = entry.getKey();
                        LiveShareData.logCreatorShareTapped(getActivity(), nowPart, shareChannel.getWebName());
                    }
                }

                afterLiveCreated(LiveAnchorFragment.this);
                LiveMessageHelper.getInstance().addMessageListener(getLiveListener(LiveAnchorFragment.this));
                LiveMessageHelper.getInstance().setCurrentLid(nowPart);
                LiveMessageHelper.getInstance().setViewerRole(1);
                // The publish config is stored and applied to the encoder before onLiveCreated, so
                // the resolution, bitrate and frame rate chosen for the current network are
                // already in place when the stream starts.
                ConfigManager.getInstance().setLiveConfig(liveCreateInfo.publishConfig);
                final PublishConfig.Config config = liveCreateInfo.publishConfig.getConfigForNetwork();

                zegoManager.applyVideoConfig(config.resolutionWidth, config.resolutionHeight, config.bitrate, config.framerate);
                zegoManager.onLiveCreated(liveCreateInfo);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                zegoManager.setCreating(false);
                getBinding().createLiveView.setEnabled(true);
                getBinding().createLiveView.setCreateLiveBtnEnabled(true);
                getBinding().createLiveView.setCreateBtnTxt(getString(2131821437));
                Analytics.logRequest("create_request_fail", "error:" + e.getCode(), live);
                CrashReporter.report("LiveCreateErrorOnFailed", e);
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                getBinding().createLiveView.setCreateBtnTxt("正在准备直播...");
                getBinding().createLiveView.setCreateLiveBtnEnabled(false);
                zegoManager.setCreating(true);
            }
        });
    }

    /**
     * Non-recoverable errors show nothing. An empty server message falls back to the given string
     * resource.
     */
    public final void showApiError(@NonNull ApiException e, int defaultMsgResId) {
        if (e.isRecoverable()) {
            Toaster.show(TextUtils.isEmpty(e.getMsg()) ? getString(defaultMsgResId) : e.getMsg());
        }
    }

    /**
     * Needs both live and liveCreateInfo to be set. Each call builds a new dialog and overwrites
     * pkMainDialog.
     */
    public final void showPkDialog() {
        Analytics.logPkEvent(live, "showPkDialog", "");
        pkMainDialog = PkMainDialog.newInstance(String.valueOf(live.liveId), liveCreateInfo.pkConfig);
        pkMainDialog.setOnDestroyListener(this::clearPkDialogRef);
        pkMainDialog.setListener(pkMainListener);
        pkMainDialog.show(getChildFragmentManager(), "LivePkDialog");

    }

    /// 处理多人pk同意邀请
    public final void onAgreeMultiInvite(@NonNull PkMultiBeInvited info, @NonNull PkInviteAgree result) {
        Analytics.logPkEvent(live, "on_agree_invite", "pk_multi channelPkId = " + channelPkId);

        // channelPkId is replaced before the tracker callback is registered, so the callback is
        // keyed by the new id.
        this.channelPkId = info.linkPkId;
        PkTracker.getInstance().setNowPart("inviting");
        PkTracker.getInstance().setMultiCallback(this.channelPkId, multiPkCallback);
        hidePkDialogs("api_pk_multi_agree");
        setPkMultiAnchors(result.liveTypeInfo);
        // 更新pk信息
        getBinding().pkView.setPkMultiInfo(PkTracker.getInstance().getMultiInfo());
    }

    /**
     * A missing start or an empty id is ignored, and so is a repeated start for the PK already
     * current, so a second message cannot reset the view.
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
        getBinding().pkView.updatePk(startPk);
        hidePkDialogs("onPkMultiStartPk");
    }

    /**
     * When live is null, events are logged with id 0. The guards run in order, and each returns
     * after logging, except for the finishing-activity check, which returns silently.
     */
    public final void handleNormalPkInvite(@NonNull PkNormalBeInvited normalInfo) {
        long liveId = live != null ? live.liveId : 0;
        if(!zegoManager.isInMix())
        {
            Analytics.logPkEventById(liveId, "pk_more_dialog_ignore_not_in_mix", normalInfo.toString());
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!getBinding().pkView.isInviting()) {
            Analytics.logPkEventById(liveId, "pk_more_dialog_ignore_when_inviting_other", normalInfo.toString());
            return;
        }

        // At most one invite dialog is shown at a time; while one is showing, further invites are
        // only logged.
        if (pkInviteAnchorCallback != null && pkInviteAnchorCallback.isShowing()) {
            Analytics.logPkEventById(liveId, "pk_more_dialog_showing", normalInfo.toString());
            return;
        }

        pkInviteAnchorCallback = CommonDialog.newBuilder(getChildFragmentManager()).setTitle(getResources().getString(2131821519))
                .setCancelable(true).setCanceledOnOutside(false).setShowCloseIcon(false)
                .setNegativeText(getResources().getString(2131821461)).setPositiveListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {
                        // Accepting is refused when two seconds or less remain, so no accept is
                        // sent as the PK ends.
                        if (getBinding().pkView.getRemainTime() <= 2L) {
                            Toaster.show(2131821853);
                            return;
                        }
                        Analytics.logPkEventById(liveId, "pk_more_dialog_accept", normalInfo.toString());
                        acceptNormalPkInvite(LiveAnchorFragment.this, normalInfo);
                    }
                }).setPositiveText(getResources().getString(2131822151)).setCallback(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NonNull View v) {
                        Analytics.logPkEventById(liveId, "pk_more_dialog_refuse", normalInfo.toString());
                        refuseNormalPkInvite(LiveAnchorFragment.this, normalInfo);
                    }
                })
                .setOnDismissListener(this::clearInviteDialogRef);

        Analytics.logPkEventById(liveId, "pk_more_dialog_show", normalInfo.toString());
        pkInviteAnchorCallback.show();
    }

    /**
     * Messages are dropped while the screen is in the background, during mic linking (linkType 1),
     * or while aLinkStatus is 2. A message with an empty type is ignored without logging.
     */
    public final void handlePkMessage(@NonNull final PkSocketMessage message) {
        if (inBackground) {
            Logger3.d(TAG, "处于后台，不接受邀请");
            Analytics.logLiveEvent(live, "live_pk_msg_ignore", "isBackground");
            return;
        }
        if (linkType == 1) {
            Analytics.logPkEvent(live, "live_pk_msg_ignore", "in LINK_MIC");
            return;
        }

        if (aLinkStatus == 2) {
            Analytics.logPkEvent(live, "live_pk_msg_ignore", "aLinkStatus.isLinking");
            return;
        }

        if (TextUtils.isEmpty(message.getType())) {
            return;
        }
        long liveId = live != null? live.liveId: 0;
        // Every typed message is logged before dispatch, including types the switch ignores.
        Analytics.logPkEventById(liveId, message.getType(), message.toString());
        switch (message.getType()) {
            case "be_invited":
                // A direct PK invite is ignored while the stream is already mixing.
                if (zegoManager.isInMix()) {
                    break;
                }
                onBeInvitedPk(message);
                break;
            case "agree_pk":
                handleAgreePk(message, "agree_pk");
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
}
