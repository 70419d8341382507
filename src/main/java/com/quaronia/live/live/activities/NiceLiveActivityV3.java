package com.quaronia.live.live.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.dialog.LiveGiftRechargeDialog;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.MixPkStatus;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.CloseLiveRoomEvent;
import com.quaronia.live.live.event.NextLiveEvent;
import com.quaronia.live.live.event.OpenNewLiveEvent;
import com.quaronia.live.live.event.ScreenRecordFinishEvent;
import com.quaronia.live.live.event.PkFinishStageEvent;
import com.quaronia.live.live.event.ReplyCommentEvent;
import com.quaronia.live.live.event.ShowGiftPromptDialogEvent;
import com.quaronia.live.live.event.ShowNoMoneyRechargeDialogEvent;
import com.quaronia.live.live.event.StartScreenRecordEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveShareMenu;
import com.quaronia.live.live.gift.data.Mp4Resource;
import com.quaronia.live.live.manager.AudienceLinkManagerProvider;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.live.view.LiveDanmuView;
import com.quaronia.live.live.view.INiceLiveView;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer;
import com.quaronia.live.live.view.MiniProgShareView;
import com.quaronia.live.live.view.NiceLiveView;
import com.quaronia.live.live.view.NiceLiveScreenRecordView;
import com.quaronia.live.live.view.NiceLiveScreenRecordView_;
import com.quaronia.live.live.view.RankPrizeIntroDialog;
import com.quaronia.live.live.view.ScreenRecordShareWindow;
import com.quaronia.live.live.view.ScreenRecordShareWindow_;
import com.quaronia.live.live.view.adapter.NiceLiveViewPagerAdapter;
import com.quaronia.live.pay.dialog.PayDialog;
import com.quaronia.live.pay.event.LiveShowPayDialogEvent;
import com.quaronia.live.settings.event.ShowAppUpdateDialogEvent;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.live.data.enumerable.LiveListData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.live.data.PayOrder;
import com.quaronia.live.live.data.providable.LiveRepository;

import unnamed.ApiCallback;
import unnamed.BillType;
import unnamed.ChatItem;
import unnamed.ErrorHandler2;
import unnamed.EventBusManager;
import unnamed.LiveApi2;
import unnamed.LiveMessageHelper;
import unnamed.MediaControlListener;
import unnamed.LiveRoomInfo;
import unnamed.PayController;
import unnamed.PayControllerFactory;
import unnamed.PayListener;
import unnamed.PaySource;
import unnamed.PayType;
import unnamed.RedPacketParams;
import unnamed.ReplyUser;
import unnamed.RxTransformers;
import unnamed.UserManager;
import unnamed.WorkerPool;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.StopScreenRecordEvent;

/**
 * Audience live screen. NiceLiveActivityV3_ reads the launch extras into the fields below, binds
 * the views after setContentView and calls initViews. The rooms the screen can page through are
 * kept in lives; currentIndex is the one shown. The four permission methods are wrapped by the
 * subclass, which asks for the system permission first and calls them again once it is granted.
 */
@RuntimePermissions
public class NiceLiveActivityV3 extends BaseActivity {
    public static final String TAG = "NiceLiveActivityV3";
    public static final int REQUEST_SCREEN_CAPTURE = 3001;

    // Launch extras (see NiceLiveActivityV3_.loadExtras).
    public String liveJson;
    public int initialIndex;
    public String nextCursor;
    public String source;
    public String fromType;
    public boolean useLiveJson;
    public boolean isFromPush;
    public ArrayList<String> liveList;
    public String dataKey;
    public String api;
    public boolean enterActivity;

    // Views bound by NiceLiveActivityV3_.onViewChanged.
    public ChatInputView chatInputView;
    public EditText commentEditText;
    public LiveCommentInputView liveCommentInputView;
    public ScrollableViewPager viewPager;
    public ViewStub firstViewStub;
    public ViewStub secondViewStub;
    public RelativeLayout contentLayout;
    public LiveRedEnvelopeContainer redEnvelopeContainer;
    public LiveDanmuView danmuView;
    public MiniProgShareView miniProgShareView;

    /**
     * Share menu of the current room, read by the room's info view.
     */
    public LiveShareMenu liveShareMenu;
    public final List<Live> lives = new ArrayList<>();
    public int currentIndex;
    public View closeLiveButton;
    public RankPrizeIntroDialog rankPrizeDialog;
    public NiceLiveScreenRecordView screenRecordView;
    public ScreenRecordShareWindow shareWindow;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public MediaRecorder mediaRecorder;
    public File captureFile;
    public LivePagerAdapter pagerAdapter;

    /**
     * The socket's room updates go to LiveMessageHelper, as on the anchor's screen.
     */
    public final BroadcastReceiver liveMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LiveMessageHelper.getInstance().handleMessage(intent);
        }
    };

    /**
     * The messages of the room shown, handed on the main thread to its page, or to the bullet
     * and red envelope views of the screen.
     */
    public final LiveMessageHelper.MessageListener messageListener = new LiveMessageHelper.MessageListener() {
        @Override
        public long getLid() {
            Live live = getCurrentLive();
            return live == null ? 0 : live.liveId;
        }

        @Override
        public void onExtraMessages(List<ChatItem> extraMessages) {
            if (extraMessages != null && !extraMessages.isEmpty()) {
                WorkerPool.post(() -> {
                    NiceLiveView page = getCurrentRoomPage();
                    if (page != null) {
                        page.infoView.addComments(extraMessages);
                    }
                });
            }
        }

        @Override
        public void onComments(List<LiveComment> comments) {
            if (comments != null) {
                WorkerPool.post(() -> danmuView.addComments(comments));
            }
        }

        @Override
        public void onGifts(List<LiveGift> gifts) {
            if (gifts != null && !gifts.isEmpty()) {
                WorkerPool.post(() -> {
                    NiceLiveView page = getCurrentRoomPage();
                    if (page != null) {
                        page.showGifts(gifts);
                    }
                });
            }
        }

        @Override
        public void onMp4Resources(List<Mp4Resource> resources) {
            List<LiveGift> gifts = new ArrayList<>();
            for (Mp4Resource resource : resources) {
                gifts.add(resource.toLiveGift());
            }
            onGifts(gifts);
        }

        @Override
        public void onStatus(RedPacketParams status) {
            WorkerPool.post(() -> redEnvelopeContainer.showRedPacket(status, status.lid));
        }

        @Override
        public void onMessage(LiveRoomInfo info) {
            WorkerPool.post(() -> {
                NiceLiveView page = getCurrentRoomPage();
                if (page != null) {
                    page.showInfoData(info);
                    refreshAudienceList(page, info);
                    showLiveEndIfEnded(page, info);
                }
            });
        }

        @Override
        public void onNotices(List<SystemNotice> notices) {
            WorkerPool.post(() -> {
                NiceLiveView page = getCurrentRoomPage();
                if (page != null) {
                    page.showSystemNotices(notices);
                }
            });
        }

        @Override
        public void onNoticeMessages(List<LiveNoticeMessage> notices) {
            WorkerPool.post(() -> {
                NiceLiveView page = getCurrentRoomPage();
                if (page != null) {
                    page.showMessages(notices);
                }
            });
        }
    };

    /**
     * Sends the viewer's comment, or reply, to the room shown, as the anchor's comment input does.
     */
    public final LiveCommentInputView.CommentListener commentListener = new LiveCommentInputView.CommentListener() {
        @Override
        public void onCommentSent(String text, boolean bullet) {
            Live live = getCurrentLive();
            if (TextUtils.getTrimmedLength(text) != 0 && live != null) {
                LiveApi2.sendCommentWithoutReply(live.liveId, text, bullet).as(RxTransformers.autoDispose(NiceLiveActivityV3.this))
                        .subscribe(result -> showOwnBullet(bullet, result.content), ErrorHandler2::handle);
                liveCommentInputView.clearInput();
                liveCommentInputView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReplySent(ReplyUser replyUser, String text, boolean bullet) {
            Live live = getCurrentLive();
            if (replyUser != null && !TextUtils.isEmpty(replyUser.id) && TextUtils.getTrimmedLength(text) != 0 && live != null) {
                LiveApi2.sendComment(live.liveId, text, replyUser.id, bullet).as(RxTransformers.autoDispose(NiceLiveActivityV3.this))
                        .subscribe(result -> showOwnBullet(bullet, result.content), ErrorHandler2::handle);
                liveCommentInputView.clearInput();
                liveCommentInputView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A comment sent as a bullet also flies over the room.
     */
    public void showOwnBullet(boolean bullet, String content) {
        if (bullet && !TextUtils.isEmpty(content)) {
            danmuView.addDanmaku(true, content, 0L);
        }
    }

    /**
     * A room update with an audience count brings the room's audience avatars, at most once in 5 s,
     * as the anchor's screen fetches them.
     */
    public long lastAudienceFetchTime;

    public void refreshAudienceList(NiceLiveView page, LiveRoomInfo info) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        if (info.audienceNum != -1 && nowSeconds - lastAudienceFetchTime > 5) {
            lastAudienceFetchTime = nowSeconds;
            LiveRepository.getInstance().getLiveUsers(info.lid).as(RxTransformers.autoDispose(this))
                    .subscribe(page::showAudience, ErrorHandler2::handle);
        }
    }

    /**
     * The room's "live_status" notice with "end", which the anchor's screen ends on too: the page
     * shows the end card. Its countdown and next button move to the next room (NextLiveEvent), its
     * close button closes the screen; the guide to the next room shows when there is one.
     */
    public void showLiveEndIfEnded(NiceLiveView page, LiveRoomInfo info) {
        if (info.notice != null && "live_status".equalsIgnoreCase(info.notice.type) && "end".equalsIgnoreCase(info.notice.content)) {
            page.showLiveEnd(this::finish, currentIndex + 1 < lives.size());
        }
    }

    @Nullable
    public NiceLiveView getCurrentRoomPage() {
        INiceLiveView page = pagerAdapter == null ? null : pagerAdapter.getCurrentView();
        return page instanceof NiceLiveView ? (NiceLiveView) page : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The viewer's engine, before the pages (bound after this) open their streams.
        AudienceLinkManagerProvider.getInstance().initEngine();
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("live_nice_push_service_live_update_msg_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(liveMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(liveMessageReceiver, filter);
        }
        LiveMessageHelper.getInstance().addMessageListener(messageListener);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(liveMessageReceiver);
        LiveMessageHelper.getInstance().removeMessageListener(messageListener);
        LiveMessageHelper.getInstance().setCurrentLid(0L);
        stopCapture();
        if (pagerAdapter != null) {
            for (WeakReference<INiceLiveView> page : pagerAdapter.viewRefs.values()) {
                if (page.get() != null) {
                    page.get().onDestroy();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Called after every view binding. A single room comes from liveJson; a list comes from
     * liveList, each entry being one room's json, or else from the list a live channel published
     * under its name (the param extra), and opens at initialIndex.
     */
    public void initViews() {
        lives.clear();
        List<Live> channelLives = useLiveJson || TextUtils.isEmpty(source) ? null : EventBusManager.getInstance().getLiveList(source);
        if (channelLives != null && !channelLives.isEmpty() && (liveList == null || liveList.isEmpty())) {
            lives.addAll(channelLives);
            currentIndex = Math.max(0, Math.min(initialIndex, lives.size() - 1));
        } else if (useLiveJson || liveList == null || liveList.isEmpty()) {
            Live live = parseLive(liveJson);
            if (live != null) {
                lives.add(live);
            }
            currentIndex = 0;
        } else {
            for (String json : liveList) {
                Live live = parseLive(json);
                if (live != null) {
                    lives.add(live);
                }
            }
            currentIndex = Math.max(0, Math.min(initialIndex, lives.size() - 1));
        }
        onCurrentLiveChanged();
        liveCommentInputView.setCommentListener(commentListener);
        closeLiveButton = findViewById(R.id.close_live_button);
        if (closeLiveButton != null) {
            closeLiveButton.setOnClickListener(v -> finish());
        }
        pagerAdapter = new LivePagerAdapter(lives);
        pagerAdapter.setCurrentPosition(currentIndex);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                onCurrentLiveChanged();
                showCurrentPage();
            }
        });
    }

    /**
     * A room opened by id alone has no play url yet: its page shows, without playing.
     */
    public static boolean canPlay(Live live) {
        return live != null && live.playUrl != null;
    }

    /**
     * The page shown binds its room again and plays; the pages left are paused and released.
     */
    public void showCurrentPage() {
        pagerAdapter.setCurrentPosition(currentIndex);
        pagerAdapter.pauseOtherViews();
        INiceLiveView page = pagerAdapter.getCurrentView();
        if (page instanceof NiceLiveView) {
            NiceLiveView view = (NiceLiveView) page;
            view.onResume();
            view.bindLive(view.getLiveData(), true, canPlay(view.getLiveData()));
            loadPkStatus(view);
        }
    }

    /**
     * Asks the PK running in the page's live and hands it to the page, as the anchor's screen asks
     * and shows its own PK result. A PK runs while at least two anchors are in its mix (the
     * anchor's PK check ends it with fewer).
     */
    public void loadPkStatus(NiceLiveView page) {
        Live live = page.getLiveData();
        if (live == null) {
            return;
        }
        LiveRepository.getInstance().getMixPkStatus(String.valueOf(live.liveId)).compose(RxTransformers.applySchedulers())
                .as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<MixPkStatus>() {
                    @Override
                    public void onSuccess(MixPkStatus status) {
                        if (status != null && status.mixAnchorList != null && status.mixAnchorList.size() > 1) {
                            page.setLivePkData(status);
                        }
                    }
                });
    }

    /**
     * The next page of the channel the rooms came from (the param extra), from nextCursor on.
     */
    public void loadMoreLives() {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(nextCursor)) {
            return;
        }
        LiveRepository.getInstance().getLiveList(source, null, nextCursor).as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<LiveListData>() {
                    @Override
                    public void onSuccess(LiveListData data) {
                        nextCursor = data == null ? null : data.next;
                        if (data == null || data.discover == null || data.discover.live == null) {
                            return;
                        }
                        for (Live.Pojo pojo : data.discover.live) {
                            lives.add(Live.fromPojo(pojo));
                        }
                        pagerAdapter.setLives(lives);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        ErrorHandler2.handle(e);
                    }
                });
    }

    /**
     * The pages' controls: a page's exit closes the room; the others act on the page shown.
     */
    public final MediaControlListener roomControls = new MediaControlListener() {
        @Override
        public void onPlay() {
            onCurrentPage(NiceLiveView::startPlay);
        }

        @Override
        public void onPause() {
            onCurrentPage(NiceLiveView::onPause);
        }

        @Override
        public void onResume() {
            onCurrentPage(NiceLiveView::onResume);
        }

        @Override
        public void setMute(boolean isMute) {
            // The music stream, as the page mutes an unpaid paid live.
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, isMute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }

        @Override
        public void onStop() {
            onCurrentPage(NiceLiveView::suspendPlayer);
        }

        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void setFullscreen(boolean isFullscreen) {
            if (isFullscreen) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        @Override
        public void onReset() {
            onCurrentPage(NiceLiveView::resetPlayer);
        }

        @Override
        public void onRelease() {
            onCurrentPage(NiceLiveView::releasePlayer);
        }

        @Override
        public void onExit() {
            finish();
        }
    };

    /** Runs the action on the room page shown, if there is one. */
    private void onCurrentPage(Consumer<NiceLiveView> action) {
        NiceLiveView page = getCurrentRoomPage();
        if (page != null) {
            action.accept(page);
        }
    }

    /**
     * One NiceLiveView per room of lives, bound to its room; only the page shown plays.
     */
    public class LivePagerAdapter extends NiceLiveViewPagerAdapter {
        public LivePagerAdapter(List<Live> list) {
            super(list);
        }

        @NonNull
        @Override
        public INiceLiveView createView(int position) {
            NiceLiveView view = new NiceLiveView(NiceLiveActivityV3.this);
            Live live = getLives().get(position);
            view.bindLive(live, true, position == currentPosition && canPlay(live));
            view.setNiceLiveInfoListener(roomControls);
            if (position == currentPosition) {
                loadPkStatus(view);
            }
            return view;
        }

        @Override
        public void destroyView(INiceLiveView view) {
            view.onPause();
            view.onDestroy();
        }

        @Override
        public void onLastPageReached() {
            loadMoreLives();
        }
    }

    /**
     * A null, empty or unreadable json gives null.
     */
    @Nullable
    public static Live parseLive(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return Live.fromPojo(LoganSquare.parse(json, Live.Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public Live getCurrentLive() {
        if (currentIndex < 0 || currentIndex >= lives.size()) {
            return null;
        }
        return lives.get(currentIndex);
    }

    /**
     * The share menu and the room whose messages are taken follow the room shown.
     */
    public void onCurrentLiveChanged() {
        Live live = getCurrentLive();
        liveShareMenu = live == null ? null : live.liveShowMenu;
        LiveMessageHelper.getInstance().setCurrentLid(live == null ? 0L : live.liveId);
        LiveMessageHelper.getInstance().setViewerRole(2);
    }

    /**
     * Puts the room right after the current one and moves to it.
     */
    public void openLive(Live live) {
        int position = lives.isEmpty() ? 0 : currentIndex + 1;
        lives.add(position, live);
        currentIndex = position;
        onCurrentLiveChanged();
        if (pagerAdapter != null) {
            pagerAdapter.setLives(lives);
            viewPager.setCurrentItem(position, false);
        }
    }

    public void showRankPrivilegeDialog(BillType billType) {
        try {
            // One dialog instance is created lazily and reused; only its rank type changes.
            if (rankPrizeDialog == null) {
                rankPrizeDialog = RankPrizeIntroDialog.newInstance();
            }
            rankPrizeDialog.setRankType(billType);
            rankPrizeDialog.show(getSupportFragmentManager(), RankPrizeIntroDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCloseLiveBtn() {
        if (closeLiveButton != null) {
            closeLiveButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideCloseLiveBtn() {
        if (closeLiveButton != null) {
            closeLiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the screen record overlay, creating it on the first show.
     */
    public void showCapture(boolean show) {
        if (screenRecordView == null) {
            if (!show) {
                return;
            }
            NiceLiveScreenRecordView_ view = new NiceLiveScreenRecordView_(this);
            // Built in code, so the layout is inflated here as AndroidAnnotations' build() does.
            view.onFinishInflate();
            screenRecordView = view;
            contentLayout.addView(screenRecordView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        screenRecordView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the system for screen capture; recording starts in onActivityResult.
     */
    public void startCapture() {
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == RESULT_OK && data != null) {
            startRecording(resultCode, data);
        }
    }

    /**
     * Records the screen into a cache file and tells the overlay through StartScreenRecordEvent.
     */
    public void startRecording(int resultCode, Intent data) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels / 2 * 2;
        int height = metrics.heightPixels / 2 * 2;
        captureFile = new File(getCacheDir(), "live_capture_" + System.currentTimeMillis() + ".mp4");
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoEncodingBitRate(width * height * 4);
            mediaRecorder.setOutputFile(captureFile.getAbsolutePath());
            mediaRecorder.prepare();
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            mediaProjection = manager.getMediaProjection(resultCode, data);
            virtualDisplay = mediaProjection.createVirtualDisplay(TAG, width, height, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
            EventBus.getDefault().post(new StartScreenRecordEvent());
        } catch (Exception e) {
            e.printStackTrace();
            stopCapture();
        }
    }

    /**
     * Stops and releases the recording, if one runs; the file stays for showShareWindow.
     */
    public void stopCapture() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Shows the last recorded video in the share window.
     */
    public void showShareWindow() {
        if (captureFile == null) {
            return;
        }
        if (shareWindow == null) {
            ScreenRecordShareWindow_ window = new ScreenRecordShareWindow_(this);
            window.onFinishInflate();
            shareWindow = window;
            contentLayout.addView(shareWindow, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        shareWindow.setVisibility(View.VISIBLE);
        shareWindow.setVideoPath(captureFile.getAbsolutePath());
    }

    // The permission methods below run once their system permission is granted: the subclass
    // asks first through PermissionRequester. They drive the viewer's side of an audience link.

    /**
     * Microphone granted: the viewer's voice goes into the link.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void checkAudioPermission() {
        AudienceLinkManagerProvider.getInstance().unmutePublishAudio();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void doOpenCamera() {
        AudienceLinkManagerProvider.getInstance().openCamera();
    }

    /**
     * Microphone granted before publishing: the engine is set up and the room joined.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void prePublish() {
        AudienceLinkManagerProvider manager = AudienceLinkManagerProvider.getInstance();
        manager.initEngine();
        manager.loginRoom();
    }

    /**
     * Camera and microphone granted for a link: both captures are switched on.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void requestAudienceLinkSysPermission() {
        AudienceLinkManagerProvider manager = AudienceLinkManagerProvider.getInstance();
        manager.openCamera();
        manager.unmutePublishAudio();
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    public void onAudioPermissionDenied() {
        Toaster.show(R.string.alink_permission_audio_please);
    }

    /**
     * The system will not ask again, so the denied dialog points to the app's settings.
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    public void onAudioNeverAsk() {
        PermissionHelper.showDeniedDialog(this, PermissionRequester.audioPermissions);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onCameraPermissionDenied() {
        Toaster.show(R.string.alink_permission_camera_please);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void onCameraNeverAsk() {
        PermissionHelper.showDeniedDialog(this, PermissionRequester.cameraPermissions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenNewLiveEvent event) {
        Live live = new Live();
        live.liveId = event.getLiveId();
        openLive(live);
    }

    /**
     * A comment's reply tap: the input opens with its author as the one replied to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyCommentEvent event) {
        if (event == null || event.getReply() == null) {
            return;
        }
        showCommentInput(new ReplyUser(event.getReply().uid, event.getReply().userName));
    }

    /**
     * The comment input opens over the room, for a comment or (replyUser) a reply, as the anchor's
     * comment button opens its input; it closes again once the comment is sent.
     */
    public void showCommentInput(@Nullable ReplyUser replyUser) {
        liveCommentInputView.setVisibility(View.VISIBLE);
        liveCommentInputView.setReplyUser(replyUser);
        liveCommentInputView.showKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLiveRoomEvent event) {
        finish();
    }

    /**
     * Moves to the next room; on the last one the screen stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextLiveEvent event) {
        if (currentIndex + 1 < lives.size()) {
            currentIndex++;
            onCurrentLiveChanged();
            viewPager.setCurrentItem(currentIndex, true);
        }
    }

    /**
     * The overlay's stop tap: the overlay reads the sticky finish event, stops the capture and
     * offers the share window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopScreenRecordEvent event) {
        EventBus.getDefault().postSticky(new ScreenRecordFinishEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveShowPayDialogEvent event) {
        PayDialog dialog = PayDialog.companion.create(event.coinInfo, event.from);
        dialog.setPayListener((payType, coinInfo, goodsId, from) -> payCoins(dialog, payType, goodsId));
        dialog.show(getSupportFragmentManager(), PayDialog.class.getSimpleName());
    }

    /**
     * As on the coin page: the server makes the package's order, the pay dialog closes and the
     * chosen pay method pays it; its result is shown.
     */
    public void payCoins(PayDialog dialog, PayType payType, String goodsId) {
        PayController controller = PayControllerFactory.create(payType, PaySource.NICECOIN, "live");
        if (controller == null || UserManager.checkPayPrivacy()) {
            return;
        }
        LiveRepository.getInstance().createPayOrder(goodsId, payType).as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<PayOrder>() {
                    @Override
                    public void onSuccess(PayOrder order) {
                        dialog.dismissAllowingStateLoss();
                        controller.startPay(order, payResult, NiceLiveActivityV3.this);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        ErrorHandler2.handle(e);
                    }
                });
    }

    public final PayListener payResult = new PayListener() {
        @Override
        public void onSuccess(PayType payType, PaySource source, String orderNo, String message) {
            super.onSuccess(payType, source, orderNo, message);
            Toaster.show("支付成功");
        }

        @Override
        public void onFailure(PayType payType, PaySource source, String orderNo, String message) {
            Toaster.show(message);
        }

        @Override
        public void onCancel(PayType payType, PaySource source, String orderNo, String message) {
            Toaster.show(message);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkFinishStageEvent event) {
        if (!TextUtils.isEmpty(event.message)) {
            Toaster.show(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowGiftPromptDialogEvent event) {
        if (!TextUtils.isEmpty(event.prompt)) {
            Toaster.show(event.prompt);
        }
    }

    /**
     * Too few coins for a gift or a red envelope: the room's gift sheet opens on its recharge page,
     * told where the recharge came from (the event's message, e.g. "live_red_packet").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowNoMoneyRechargeDialogEvent event) {
        Live live = getCurrentLive();
        if (live != null) {
            LiveGiftRechargeDialog.newInstance().rechargeLive(live, event.message, getSupportFragmentManager());
        }
    }

    /**
     * Priority 2 runs before MainActivity's handler, which the cancel then stops.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 2)
    public void onEvent(ShowAppUpdateDialogEvent event) {
        showAppUpdateDialog(event.getAppUpdateData());
        EventBus.getDefault().cancelEventDelivery(event);
    }
}
