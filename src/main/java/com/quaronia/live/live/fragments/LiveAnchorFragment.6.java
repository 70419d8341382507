package com.quaronia.live.live.fragments;

import android.content.BroadcastReceiver;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import androidx.annotation.Nullable;
import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.databinding.FragmentCreateLiveBinding;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkRole;
import com.quaronia.live.live.data.LiveLinkType;
import com.quaronia.live.live.data.LiveNormalDialog;
import com.quaronia.live.live.data.LiveNormalToast;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LiveOpenManager;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.ShoppingCart;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;
import com.quaronia.live.live.dialog.PkMainDialog;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.Mp4Resource;
import com.quaronia.live.live.manager.PkLinkManager;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.ChatItem;
import unnamed.CommonDialog;
import unnamed.Consumer2;
import unnamed.Disposable;
import unnamed.LinkMicInvite;
import unnamed.LiveEndChecker;
import unnamed.LiveEventListener;
import unnamed.LiveLinkPoller;
import unnamed.LiveLogger;
import unnamed.LiveMessageHelper;
import unnamed.LiveRoomInfo;
import unnamed.Logger;
import unnamed.PkSocketMessage;
import unnamed.RedPacketParams;
import unnamed.ShareChannel;
import unnamed.ThreadUtils;

public class LiveAnchorFragment extends KtLazyVBFragment<FragmentCreateLiveBinding> {
    public ShopListAnchorDialog shopListDialog;
    public ZegoAnchorManager zegoManager;
    public Map<ShareChannel, ShareRequest> shareRequests;
    public long lastLinkMicTimeMillis;
    public PkFollowsData.PkFollowsItem pkFollowsItem;
    public Disposable disposable;
    public PkInviteResult pkInviteResult;
    public CreateLiveRequest createLiveRequest;
    public PkSocketMessage pkSocketMessage;
    public LinkMicInvite currentInvite;
    public LiveAnchorControlDialog controlDialog;
    public long pkInviteTime;
    public PkMainDialog pkMainDialog;
    public long lastRefreshTime;
    public boolean inBackground;
    public CommonDialog.Builder confirmDialog;
    public boolean aLinkFlag;
    public RedEnvelopeSendDialog redEnvelopeDialog;
    public RandomPkUser randomPkUser;
    public LiveCreateInfo liveCreateInfo;
    public Live live;
    public PopupWindow popupWindow;
    public BroadcastReceiver receiver;
    public LiveLinkInviteInfo linkInviteInfo;
    public Map<ShareChannel, ShareRequest> liveShareRequests;
    public String linkMicInviteUserId;
    public String liveTitle;
    public boolean isInviting = false;
    public boolean endedWithoutLive = false;
    public volatile boolean isCreating = false;
    public boolean liveStarted = false;
    public String linkMicId = null;
    public int retryCount = 0;
    public int pageIndex = 1;
    public int selectedPosition = -1;
    public boolean pkInvited = false;
    public final Consumer2<Throwable> errorConsumer = e -> handleError(e);
    @Nullable
    public LiveMessageHelper.MessageListener liveListener = null;
    public final Rect visibleRect = new Rect();
    public boolean keyboardShown = false;
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    @LiveLinkType
    public int linkType;
    @LiveLinkRole
    public int linkRole;
    public String cachedValue;
    public String cachedExtra;
    public final LiveEventListener liveEventListener;
    public final PkLinkManager.PkListener pkListener;

    /**
     * The listener is built only once. Later calls keep the existing instance. Each callback does
     * its filtering and parsing first and sends view work through ThreadUtils.post.
     */
    public final void initMessageListener() {
        if (this.liveListener != null) {
            return;
        }
        this.liveListener = new LiveMessageHelper.MessageListener() {

            @Override
            public void onMp4Resources(List<Mp4Resource> mp4Resources) {
                // A null or empty list is ignored. Otherwise every resource is converted and
                // passed through the same readiness filter as onGifts.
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
                handleLinkInvite(LiveAnchorFragment.this, liveRoomInfo.linkInvite);
            }

            @Override
            public void onStatus(RedPacketParams expiredInfo) {
                ThreadUtils.post(() -> {
                    showRedEnvelope(expiredInfo);
                });
            }

            private void showRedEnvelope(RedPacketParams expiredInfo) {
                ((FragmentCreateLiveBinding) getBindingRedPacketStatus(LiveAnchorFragment.this)).redEnvelopeView
                        .showRedEnvelope(expiredInfo, getLive(LiveAnchorFragment.this).liveId);
            }

            @Override
            public void onGifts(List<LiveGift> liveGifts) {
                if (liveGifts.isEmpty()) {
                    return;
                }
                Logger.info("LiveGiftDisplay", "onUpdateGifts1 " + liveGifts.size());
                List<LiveGift> liveGifts2 = new ArrayList<>();
                // If an exception is thrown mid-loop, the gifts accepted before it are still
                // shown.
                try {
                    for (LiveGift liveGift : liveGifts) {
                        if (liveGift == null) {
                            continue;
                        }
                        // MP4 gifts whose file is not downloaded and client-key gifts whose
                        // resources are not ready are skipped rather than queued.
                        if (liveGift.isMp4Gift() && !Mp4Resource.isDownloaded(liveGift.mp4Name)) {
                            Logger.warn("LiveGiftDisplay", "onUpdateGifts2 Mp4Resource 资源未下载，忽略展示, gift:" + liveGift);
                            continue;
                        } else if (liveGift.isClientKeyGift() && !liveGift.isResourceReady(true)) {
                            Logger.warn("LiveGiftDisplay", "onUpdateGifts2 ClientKey 资源未下载，忽略展示, gift:" + liveGift);
                            continue;
                        }
                        liveGifts2.add(liveGift);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the filtered copy is posted, so filtering runs on the calling thread and
                // the view sees only displayable gifts.
                if (liveGifts2.isEmpty()) {
                    return;
                }
                ThreadUtils.post(() -> {
                    addGifts(liveGifts2);
                });
            }

            private void addGifts(List<LiveGift> liveGifts2) {
                Logger.debug("LiveGiftDisplay", "onUpdateGifts2 " + liveGifts2.size());
                ((FragmentCreateLiveBinding) getBindingGiftPanel(LiveAnchorFragment.this)).streamingInfoView.addGifts(liveGifts2);
            }

            @Override
            public void onComments(List<LiveComment> comments) {
                // Only null is dropped; an empty list is still posted to the danmu view.
                if (comments == null) {
                    return;
                }
                ThreadUtils.post(() -> {
                    addComments(comments);
                });
            }

            private void addComments(List<LiveComment> comments) {
                // The view update is skipped when the binding has no danmu view.
                if (((FragmentCreateLiveBinding) getBindingStreamingInfo(LiveAnchorFragment.this)).danmuView != null) {
                    ((FragmentCreateLiveBinding) getBindingStreamingInfo2(LiveAnchorFragment.this)).danmuView.addComments(comments);
                }
            }

            @Override
            public void onNoticeMessages(List<LiveNoticeMessage> liveNoticeMessages) {
                // The list is forwarded without a null or empty check.
                ThreadUtils.post(() -> {
                    updateNoticeList(liveNoticeMessages);
                });
            }

            private void updateNoticeList(List<LiveNoticeMessage> liveNoticeMessages) {
                ((FragmentCreateLiveBinding) getBindingNotice(LiveAnchorFragment.this)).streamingInfoView
                        .updateNoticeMessages(liveNoticeMessages);
            }

            private void onStatusMessage(LiveRoomInfo liveRoomInfo) {
                handleStatusMessage(LiveAnchorFragment.this, liveRoomInfo.statusMessage);
            }

            private void onPkMessage(LiveRoomInfo liveRoomInfo) {
                handlePkMessage(LiveAnchorFragment.this, liveRoomInfo.pkSocketMessage);
            }

            private void onLinkMicMessage(LiveRoomInfo liveRoomInfo) {
                handleLinkMicMessage(LiveAnchorFragment.this, liveRoomInfo.linkMicMessage);
            }

            private void showNormalDialog(LiveRoomInfo liveRoomInfo) {
                LiveNormalDialog.showDialog(getContext(), liveRoomInfo.dialog);
            }

            @Override
            public void onExtraMessages(List<ChatItem> extraMessages) {
                if (extraMessages == null) {
                    return;
                }
                ThreadUtils.post(() -> {
                    addNotices(extraMessages);
                });
            }

            private void addNotices(List<ChatItem> extraMessages) {
                if (((FragmentCreateLiveBinding) getBindingExtraMessages(LiveAnchorFragment.this)).streamingInfoView != null) {
                    ((FragmentCreateLiveBinding) getBindingExtraMessages2(LiveAnchorFragment.this)).streamingInfoView
                            .addExtraMessages(extraMessages);
                }
            }

            @Override
            public void onNotices(List<SystemNotice> notices) {
                ThreadUtils.post(() -> {
                    addSystemNotices(notices);
                });
            }

            private void addSystemNotices(List<SystemNotice> notices) {
                if (((FragmentCreateLiveBinding) getBindingPkTag(LiveAnchorFragment.this)).streamingInfoView != null) {
                    ((FragmentCreateLiveBinding) getBindingPkTag2(LiveAnchorFragment.this)).streamingInfoView.addSystemNotices(notices);
                }
            }

            @Override
            public void onMessage(LiveRoomInfo liveRoomInfo) {
                // All handling in this method runs only when the info is non-null and
                // isAnchorMuted returns true. Otherwise the whole message is ignored.
                if (liveRoomInfo != null && isAnchorMuted(LiveAnchorFragment.this)) {
                    // A value of -1 skips the refresh. The refresh is called before the new
                    // audienceNum is copied into the live object below.
                    if (liveRoomInfo.audienceNum != -1) {
                        refreshAudienceNum(LiveAnchorFragment.this);
                    }
                    // Counters are only overwritten with positive values, so a 0 or negative field
                    // keeps the previous count.
                    if (liveRoomInfo.audienceAccumNum > 0) {
                        getLive(LiveAnchorFragment.this).audienceAccumNum = liveRoomInfo.audienceAccumNum;
                    }
                    if (liveRoomInfo.audienceNum > 0) {
                        getLive(LiveAnchorFragment.this).audienceNum = liveRoomInfo.audienceNum;
                    }
                    if (liveRoomInfo.likeNum > 0) {
                        getLive(LiveAnchorFragment.this).likeNum = liveRoomInfo.likeNum;
                    }
                    if (liveRoomInfo.notice != null) {
                        if ("system_notice".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            if (((FragmentCreateLiveBinding) getBindingSystemNotice(LiveAnchorFragment.this)).streamingInfoView != null) {
                                String content = liveRoomInfo.notice.content;
                                if (!TextUtils.isEmpty(content)) {
                                    ((FragmentCreateLiveBinding) getBindingSystemNotice2(LiveAnchorFragment.this)).streamingInfoView
                                            .showSystemNotice(content);
                                }
                            }
                        } else if ("publish_config".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            String content = liveRoomInfo.notice.content;
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                int bitrate = jsonObject.optInt("bitrate");
                                int resolutionWidth = jsonObject.optInt("resolution_width");
                                // The key is read exactly as spelled here, and renaming it would
                                // stop the height from being read. optInt gives 0 for any missing
                                // or non-numeric key, so a partial config passes zeros on to
                                // applyVideoConfig.
                                int resolutionHeight = jsonObject.optInt("resolution_hight");

                                Logger.info(getLogTag(), "updatePublishConfig======" + content);
                                // apply a pushed publish config at most once every 5 seconds
                                if (System.currentTimeMillis() - getLiveTimestamp(LiveAnchorFragment.this) > 5 * 1000) {
                                    // The timestamp is stored before the config is built and
                                    // applied, so the 5-second window starts even if applying it
                                    // fails.
                                    setLiveTimestamp(LiveAnchorFragment.this, System.currentTimeMillis());
                                    Logger.info(getLogTag(), "updatePublishConfig...." + bitrate + "," + resolutionWidth + "," + resolutionHeight);
                                    PublishConfig.Config config = new PublishConfig.Config.ConfigBuilder().setBitrate(bitrate)
                                            .setResolutionWidth(resolutionWidth).setResolutionHeight(resolutionHeight).build();
                                    getZegoManager(LiveAnchorFragment.this).applyVideoConfig(config.resolutionWidth,
                                            config.resolutionHeight, config.bitrate, config.framerate);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if ("restart_publish".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            // This return leaves onMessage entirely, so a finishing live skips the
                            // toast, dialog, open-manager, link, PK, red-packet, shop and
                            // live-info handling for this message. When the live is not finishing,
                            // this notice type does nothing here.
                            if (isFinishing2(LiveAnchorFragment.this)) {
                                Logger.info(getLogTag(), "isLiveEnd : true");
                                return;
                            }
                        } else if ("live_abnormal".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            // aLinkFlag is never cleared here, so the abnormal-live dialog appears
                            // only once per fragment. The dialog cannot be cancelled, so the only
                            // way out is the confirm button, which ends the live.
                            if (!aLinkFlag) {
                                aLinkFlag = true;
                                CommonDialog.builder(getChildFragmentManager()).setContent(liveRoomInfo.notice.content)
                                        .setCancelable(false).setPositiveText(getString(R.string.confirm))
                                        .setPositiveClickListener((v) -> {
                                            endLiveAndFinish(v);
                                        }).show();
                            }
                        } else if ("live_status".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            if ("end".equalsIgnoreCase(liveRoomInfo.notice.content)) {
                                if (getLive(LiveAnchorFragment.this) == null || isFinishing2(LiveAnchorFragment.this)) {
                                    // The live passed here may be null, and no end info is
                                    // available on this path.
                                    finishLive(LiveAnchorFragment.this, getLive(LiveAnchorFragment.this), null,
                                            "live_status_end_live_null");
                                } else {
                                    // After either callback, backgrounded is set to true, so a
                                    // repeated "end" notice skips a second endLive call.
                                    // onLiveStatusEnd below still runs each time, and it runs at
                                    // once, before the callback returns.
                                    if (!isBackgrounded(LiveAnchorFragment.this)) {
                                        LiveEndChecker.endLive(getLive(LiveAnchorFragment.this).liveId, "fail", new LiveEndChecker.Callback() {
                                            @Override
                                            public void onFailure(Throwable th) {
                                                setBackgrounded(LiveAnchorFragment.this, true);
                                                finishLive(LiveAnchorFragment.this, getLive(LiveAnchorFragment.this), null,
                                                        "live_status_end_fail");
                                            }

                                            @Override
                                            public void onSuccess(LiveEndInfo liveEndInfo) {
                                                setBackgrounded(LiveAnchorFragment.this, true);
                                                finishLive(LiveAnchorFragment.this, getLive(LiveAnchorFragment.this), liveEndInfo,
                                                        "live_status_end_success");
                                            }
                                        });
                                    }
                                    onLiveStatusEnd(LiveAnchorFragment.this, "live_status_end");
                                }
                            }
                        } else if ("game_board".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            if (((FragmentCreateLiveBinding) getBindingGameBoard(LiveAnchorFragment.this)).streamingInfoView != null) {
                                ((FragmentCreateLiveBinding) getBindingGameBoard2(LiveAnchorFragment.this)).streamingInfoView
                                        .updateGameBoard(liveRoomInfo.notice);
                            }
                        } else if ("free_style_board".equalsIgnoreCase(liveRoomInfo.notice.type)) {
                            try {
                                // The content is URL-decoded as UTF-8 before JSON parsing. Any
                                // Throwable, including one from null content, drops the board
                                // update.
                                String content = URLDecoder.decode(liveRoomInfo.notice.content, "UTF-8");

                                LiveTagPoJo liveTagPoJo = LoganSquare.parse(content, LiveTagPoJo.class);
                                ThreadUtils.post(() -> {
                                    updateFreeStyleBoard(liveRoomInfo, liveTagPoJo);
                                });
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else if ("end_red_packet_new".equals(liveRoomInfo.notice.type)) {
                            // If the content is not valid JSON, pocketId stays 0, and
                            // endRedPacket(0) is still posted.
                            long pocketId = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(liveRoomInfo.notice.content);
                                pocketId = Long.parseLong(jsonObject.optString("packet_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            final long pocketId2 = pocketId;
                            ThreadUtils.post(() -> {
                                updateRedPacketEnd(pocketId2);
                            });
                        }
                    }
                    LiveNormalToast toast = liveRoomInfo.toast;
                    // blockAnchor hides a toast or dialog from the anchor. The toast is shown
                    // directly, while the dialog is posted.
                    if (toast != null && !toast.blockAnchor) {
                        Toaster.show(toast);
                    }
                    LiveNormalDialog dialog = liveRoomInfo.dialog;
                    if (dialog != null && !dialog.blockAnchor) {
                        ThreadUtils.post(() -> {
                            showNormalDialog(liveRoomInfo);
                        });
                    }
                    if (getLive(LiveAnchorFragment.this) != null) {
                        final LiveOpenManager liveOpenManager = liveRoomInfo.openManager;
                        // The admin flag is taken only when the open-manager lid matches the
                        // current live, so updates for another live are ignored.
                        if (liveOpenManager != null && liveOpenManager.lid == getLive(LiveAnchorFragment.this).liveId) {
                            getLive(LiveAnchorFragment.this).adminAnchor = liveRoomInfo.openManager.adminAnchor;
                        }
                    }
                    if (liveRoomInfo.linkMicMessage != null) {
                        ThreadUtils.post(() -> {
                            onLinkMicMessage(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.pkSocketMessage != null) {
                        ThreadUtils.post(() -> {
                            onPkMessage(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.linkInvite != null) {
                        ThreadUtils.post(() -> {
                            onLinkInvite(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.statusMessage != null) {
                        ThreadUtils.post(() -> {
                            onStatusMessage(liveRoomInfo);
                        });
                    }
                    if (liveRoomInfo.redPacket != null) {
                        ThreadUtils.post(() -> {
                            updateDanmuRedPacket(liveRoomInfo);
                        });
                    }
                    ShoppingCart shoppingCart = liveRoomInfo.shoppingCart;
                    if (shoppingCart != null) {
                        // setPkInviteShown runs synchronously with the cart's open state before
                        // the shop dialog update is posted.
                        setPkInviteShown(LiveAnchorFragment.this, shoppingCart.getOpen() == 1);
                        ThreadUtils.post(() -> {
                            updateShopState(liveRoomInfo);
                        });
                    }
                    // The live-info refresh is posted last, after the link, PK, invite, status,
                    // red-packet and shop updates queued above. Each one is a separate post.
                    ThreadUtils.post(() -> {
                        updateLiveInfo(liveRoomInfo);
                    });
                }
            }

            private void updateLiveInfo(LiveRoomInfo liveRoomInfo) {
                if (((FragmentCreateLiveBinding) getBindingLiveInfo(LiveAnchorFragment.this)).streamingInfoView != null) {
                    ((FragmentCreateLiveBinding) getBindingLiveInfo2(LiveAnchorFragment.this)).streamingInfoView.setData(liveRoomInfo);
                }
                if (((FragmentCreateLiveBinding) getBindingStreamingControl(LiveAnchorFragment.this)).streamingControlView != null) {
                    ((FragmentCreateLiveBinding) getBindingStreamingControl2(LiveAnchorFragment.this)).streamingControlView
                            .setLiveInfo(liveRoomInfo);
                }
            }

            // A showing dialog is refreshed in place. A hidden one only stores the state for when
            // it is next shown.
            private void updateShopState(LiveRoomInfo liveRoomInfo) {
                if (getShopListDialog(LiveAnchorFragment.this) != null) {
                    if (getShopListDialog(LiveAnchorFragment.this).isShowing()) {
                        getShopListDialog(LiveAnchorFragment.this).updateOpenShop(liveRoomInfo.shoppingCart.getOpen() == 1);
                    } else {
                        getShopListDialog(LiveAnchorFragment.this).setOpenShop(liveRoomInfo.shoppingCart.getOpen() == 1);
                    }
                }
            }

            private void updateFreeStyleBoard(LiveRoomInfo liveRoomInfo, LiveTagPoJo liveTagPoJo) {
                if (((FragmentCreateLiveBinding) getBindingFreeStyle(LiveAnchorFragment.this)).streamingInfoView != null) {
                    ((FragmentCreateLiveBinding) getBindingFreeStyle2(LiveAnchorFragment.this)).streamingInfoView
                            .updateFreeStyleBoard(liveRoomInfo.notice.type, liveTagPoJo);
                }
            }

            private void updateRedPacketEnd(long pocketId) {
                if (((FragmentCreateLiveBinding) getBindingRedEnvelope(LiveAnchorFragment.this)).redEnvelopeView != null) {
                    ((FragmentCreateLiveBinding) getBindingRedEnvelope2(LiveAnchorFragment.this)).redEnvelopeView.endRedPacket(pocketId);
                }
            }

            private void updateDanmuRedPacket(LiveRoomInfo liveRoomInfo) {
                if (((FragmentCreateLiveBinding) getBindingDanmu(LiveAnchorFragment.this)).danmuView != null) {
                    ((FragmentCreateLiveBinding) getBindingDanmu2(LiveAnchorFragment.this)).danmuView.showRedPacket(liveRoomInfo.redPacket);
                }
            }

            @Override
            public long getLid() {
                return getLive(LiveAnchorFragment.this).liveId;
            }

            // With no live, the activity finishes at once. Otherwise it finishes after endLive
            // with reason "no_stream", whether that call succeeds or fails.
            private void endLiveAndFinish(View view) {
                if (getLive(LiveAnchorFragment.this) == null) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    LiveEndChecker.endLive(getLive(LiveAnchorFragment.this).liveId, "no_stream", new LiveEndChecker.Callback() {
                        @Override
                        public void onFailure(Throwable th) {
                            // Setting backgrounded before finishing keeps the live_status branch
                            // from calling endLive again for this live.
                            setBackgrounded(LiveAnchorFragment.this, true);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onSuccess(LiveEndInfo liveEndInfo) {
                            setBackgrounded(LiveAnchorFragment.this, true);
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
     * This clears the link-mic state even when there is no activity. In that case, only the UI
     * reset is skipped. linkType and linkRole return to 0.
     */
    public void onLinkMicQuit(String str) {
        Analytics.logLiveEvent(this.live, "link_mic_quit_mix_view_" + str, "");
        this.linkInviteInfo = null;
        this.linkMicInviteUserId = null;
        this.linkType = 0;
        this.linkRole = 0;
        // The poller is released before the UI reset, so no further link polling runs against the
        // cleared state.
        LiveLinkPoller.getInstance().release();
        if (getActivity() != null) {
            // runOnUiThread lets this be called from any thread while the reset touches views.
            getActivity().runOnUiThread(this::resetLiveUi);
        }
    }

    public final void onAudienceRemoved(String str, ALinkAudienceItem aLinkAudienceItem) {
        Analytics.logEvent("stream_removed_" + str, aLinkAudienceItem.toString(), this.live.liveId);
        // The disconnect toast is shown only when the reason string does not contain "anchor". The
        // analytics event is logged either way.
        if (!str.contains("anchor")) {
            Toaster.show(R.string.zg_toast_user_disconnect);
        }
        if (((FragmentCreateLiveBinding) requireBinding()).linkAudienceView != null) {
            ((FragmentCreateLiveBinding) requireBinding()).linkAudienceView.removeAudience(aLinkAudienceItem);
            // The Zego stream is removed only when the link audience view exists, which keeps the
            // view and the stream manager in step.
            this.zegoManager.removeAudience(aLinkAudienceItem);
            // Removing the last linked audience member returns the anchor to idle status.
            if (((FragmentCreateLiveBinding) requireBinding()).linkAudienceView.isEmpty()) {
                Analytics.logEvent("stream_removed_" + str, "holder_empty", this.live.liveId);
                enterIdleStatus();
            }
        }
        // The popup is dismissed whether or not an audience view was present.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public final void onEntryClick() {
        // The click is logged before the PK or link-mic check, so blocked clicks are counted too.
        LiveLogger.logAudienceLinkAnchor(getContext(), "entry_click", this.live.liveId);
        if (checkInPkOrLinkMic()) {
            return;
        }
        onAudienceClick();
    }
}
