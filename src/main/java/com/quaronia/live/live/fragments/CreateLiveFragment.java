/*
 * Runs the anchor's side of going live on one screen: it checks live permission, shows the create
 * form and camera preview, asks the server to create a live, pushes the stream and then follows it
 * until it ends. The create form posts a sticky CreateLiveEvent. handleCreateLiveEvent and
 * requestCreateLive send the request, and startLive gives the returned publish address and config
 * to the streaming view and registers the room message listener. After that, three paths meet in
 * the fragment's shared flags (liveStarted, streamReady, connected, paused, errorDialogShown,
 * liveEndHandled): stream state callbacks, EventBus events from the pusher and the log code, and
 * server room messages. The user's end button, server end notices, stream failures and onDestroy
 * report the end through LiveEndHelper.end, then show the end dialog or call the activity's
 * onCloseLive. Cover images are downloaded or picked, watermarked on worker threads and handed
 * back to the create form.
 */
package com.quaronia.live.live.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.app.Activity;
import android.widget.Toast;
import unnamed.LiveApi2;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.exceptions.LivePermissionException;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.LazyLoadFragment;
import com.quaronia.live.helpers.events.LiveTaskViewOutEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment_;
import com.quaronia.live.live.activities.CertifyActivity_;
import com.quaronia.live.live.activities.ILiveSupportBaseActivity;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveCreatePermission;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveManagerInfo;
import com.quaronia.live.live.data.LiveNormalDialog;
import com.quaronia.live.live.data.LiveNormalToast;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LiveRetryStrategy;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.data.PublishInfo;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.dialog.LiveAnchorControlDialog;
import com.quaronia.live.live.activities.LiveEstimateProfitActivity_;
import com.quaronia.live.live.wish.LiveWishCreateDialog;
import com.quaronia.live.live.event.AVFrameRateEvent;
import com.quaronia.live.live.event.ApplyLivePermissionEvent;
import com.quaronia.live.live.event.AskForEndEvent;
import com.quaronia.live.live.event.ChangeCoverEvent;
import com.quaronia.live.live.event.CloseLiveCreateEvent;
import com.quaronia.live.live.event.CreateLiveEvent;
import com.quaronia.live.live.event.LivePushReConnectEvent;
import com.quaronia.live.live.event.PublishConfigUpdateEvent;
import com.quaronia.live.live.event.ReplyCommentEvent;
import com.quaronia.live.live.event.SwitchCameraEvent;
import com.quaronia.live.live.event.SwitchFaceBeautyEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.logevent.PushCdnReconnLogEvent;
import com.quaronia.live.live.logevent.PushCreateLogEvent;
import com.quaronia.live.live.logevent.PushDelayLogEvent;
import com.quaronia.live.live.logevent.PushErrorDialogLogEvent;
import com.quaronia.live.live.logevent.PushErrorEvent;
import com.quaronia.live.live.logevent.PushFrameRateLogEvent;
import com.quaronia.live.live.logevent.PushNoStreamLogEvent;
import com.quaronia.live.live.logevent.PushReconnLogEvent;
import com.quaronia.live.live.logevent.PushStartStreamLogEvent;
import com.quaronia.live.live.logevent.PushStuckLogEvent;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.live.view.AbsLiveCreateView;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.live.view.LiveCreateApplyPermissionView;
import com.quaronia.live.live.view.LiveCreateApplyPermissionView_;
import com.quaronia.live.live.view.LiveCreateView_;
import com.quaronia.live.live.view.LiveCreateWithoutPermissionViewV2;
import com.quaronia.live.live.view.LiveCreateWithoutPermissionViewV2_;
import com.quaronia.live.live.view.LiveManagerInfoDialog;
import com.quaronia.live.live.view.LiveNoticeInputView;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer;
import com.quaronia.live.live.view.NiceStreamingControlView;
import com.quaronia.live.live.view.NiceStreamingInfoView;
import com.quaronia.live.live.view.NormalLiveCreateView_;
import com.quaronia.live.live.view.RedEnvelopeSendDialog;
import com.quaronia.live.live.widget.AbsStreamingView;
import com.quaronia.live.live.widget.NiceStreamingViewV2;
import com.quaronia.live.live.widget.NiceStreamingViewV2_;
import com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity_;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.live.share.utils.WXShareHelper;
import com.quaronia.live.videoeditor.event.CameraBeautyChangeFromRecordEvent;
import com.quaronia.live.videoeditor.event.CameraSwitchFormRecordEvent;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.monitor.annotations.PerformanceHookMultiExit;
import com.quaronia.ui.activity.RequirePermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PlaybackSourceType;
import unnamed.ShareChannel;
import unnamed.ShareCallbacks;
import unnamed.ShareRouter;
import unnamed.DiskCache;
import unnamed.ImageProcessor;
import unnamed.ImageSaver;
import unnamed.PagedUserList;
import unnamed.FollowActionHelper;
import unnamed.ChatItem;
import unnamed.LiveCommentItem;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.gift.data.Mp4Resource;
import unnamed.RedPacketParams;
import unnamed.LiveRoomInfo;
import java.util.ArrayList;
import java.util.Collections;
import unnamed.CommonDialog;
import unnamed.LocationGuideHelper;
import unnamed.SaltGenerator;
import unnamed.ReplyUser;
import com.quaronia.live.live.data.LiveShareData;
import unnamed.PageType;
import unnamed.LiveStreamManager;
import unnamed.LiveApi;
import unnamed.LiveApi$7;
import unnamed.HttpClient;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.common.http.model.HttpResult;
import unnamed.RxBus;
import unnamed.LivePermissionApi;
import unnamed.TryLiveTaskDialog;
import unnamed.PushLogRecord;
import unnamed.PushConfigRecord;
import unnamed.PushLogReporter;
import unnamed.LiveEndHelper;
import unnamed.LiveMessageHelper;
import unnamed.Analytics;
import unnamed.LiveLogHelper;
import unnamed.LiveKeepAliveTask;
import unnamed.LiveEndDialog;
import unnamed.ExtraInfoObservable;
import unnamed.ExtraInfoSource;
import com.quaronia.live.live.data.LiveTryTask;
import unnamed.StreamingListener;
import unnamed.ReconnectListener;
import unnamed.AnimationListenerAdapter;
import unnamed.LiveCoverEvents;
import unnamed.LiveType;
import unnamed.TabType;
import unnamed.LiveCreateContract;
import unnamed.ShareManager;
import unnamed.ShareUtils;
import unnamed.LogWriter;
import unnamed.StreamState;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.NamedThreadFactory;
import unnamed.DnsUtil;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.DirUtils;
import unnamed.PreferenceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.RxConsumers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Camera and microphone are the pair that the preview and push need; openLiveCamera tests the same
 * two permissions again before it resumes the camera, and stops the preview if either is missing.
 */
@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
@EFragment
public class CreateLiveFragment extends LazyLoadFragment {
    // Encoder settings now in force. startLive sets them from the create reply, and a
    // publish_config room message replaces them with a new bitrate and size.
    PublishConfig.Config publishConfig;
    // The server's reply to the create request, null until startLive runs. Its liveInfo.id is the
    // id passed to LiveEndHelper.end, and its publishInfo goes into the push log records and log
    // events.
    LiveCreateInfo createInfo;
    // Client-side live model built from createInfo.liveInfo in startLive. Handlers check it for
    // null to tell whether a live exists yet, and room messages update its counts and status in
    // place.
    Live live;
    // Last state the streaming view reported; only onStateChanged writes it, before it acts on the
    // state.
    private StreamState streamingState;
    private String rtmpUrl;
    private BroadcastReceiver updateReceiver;
    // Server share texts for each channel from getShareInfo. shareToPlatforms uses them to replace
    // the user's url and text, and they also go to the end dialog and the share popup.
    Map<ShareChannel, ShareRequest> shareRequestMap;
    // The create event from the first attempt. A retry after certification reuses its request and
    // share choices, and startLive reads it to report the chosen platforms to the server.
    private CreateLiveEvent pendingCreateEvent;
    // The state that last opened the error dialog from onStateChanged; onDestroy puts it into the
    // final end record.
    private StreamState lastStreamState;
    // Wall-clock millis when handleCreateLiveEvent began; the start-stream log event is reported
    // against it.
    private long createStartTime;
    // Current publish URL. resumeCallback or reCreateLive can replace it when the server gives a
    // new one, and each READY state during a live resends it to the pusher.
    String streamingUrl;
    @ViewById
    protected RelativeLayout rootLayout;
    // Publish IP that goes with streamingUrl; every write in this class sets both together.
    String streamingIp;
    // Cover source: the activity's URL, the user's avatar, or the picked file's URI string after
    // the editor returns.
    private String coverUrl;
    private CreateLiveFmFragment.StateCallback stateCallback;
    // Control dialog, built on the first open in showAnchorControlDialog and reused on later
    // opens.
    LiveAnchorControlDialog anchorControlDialog;
    // End dialog. It is kept so that a second end signal finds it showing and does not open
    // another.
    private LiveEndDialog liveEndDialog;
    // Handle to the keep-alive schedule started in onResume. It is cancelled before each
    // reschedule and in onDestroy.
    private Future<?> scheduledFuture;
    @ViewById
    protected RelativeLayout permissionContainer;
    protected AbsStreamingView streamingView;
    protected AbsLiveCreateView liveCreateView;
    @ViewById
    protected View focusIndexView;
    @ViewById
    protected LinearLayout streamingContainer;
    @ViewById
    protected LinearLayout liveCreateContainer;
    @ViewById
    protected RelativeLayout previewContainer;
    @ViewById
    protected NiceStreamingInfoView infoView;
    // Set when a live_abnormal notice has opened its dialog. Nothing in this class clears it, so
    // repeated notices open the dialog once.
    public boolean isShowingStreamingErrorDialog;
    @ViewById
    protected NiceStreamingControlView controlView;
    @ViewById
    protected LiveRedEnvelopeContainer redEnvelopeContainer;
    @ViewById
    protected RedEnvelopeSendDialog redEnvelopeDialog;
    private final String retryCdnKey = "retryCdnCount15";
    // Single named thread that runs LiveKeepAliveTask; onDestroy shuts it down.
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("nice-live-create"));
    // Shared message helper; LiveUpdateReceiver hands it the room update broadcasts.
    protected LiveMessageHelper messageManager = LiveMessageHelper.getInstance();
    // True when the user left the form for a share change or a bind request before going live.
    // onResume and onStop then act as during a live, and onResume clears it.
    private volatile boolean hasLeaveTemporary = false;
    // Set by the CONNECTED or STOP_STREAMING state. Frame-rate samples that arrive before it are
    // dropped and reported.
    private volatile boolean connected = false;
    // Set when a frame-rate sample passes both limits and live/start is sent. It gates suspend and
    // resume, and makes later samples return early; a live/start error clears it again.
    private volatile boolean streamReady = false;
    private volatile boolean applyingPermission = false;
    // True after the server confirmed a suspend. onResume and onHiddenChanged send a resume only
    // while it is set, and clear it first.
    private boolean suspended = false;
    // Set at the top of startLive. The permission and create paths return early once it is true,
    // and it decides whether READY restarts the push.
    private boolean liveStarted = false;
    // Set by preparePreview; after that openLiveCamera skips the one-time view setup.
    private boolean previewShown = false;
    // Set once an error dialog is shown. Nothing here clears it, so later errors open no second
    // dialog and frame-rate checks stop.
    private boolean errorDialogShown = false;
    // True between onPause and the next onResume. Stream failures in that window open no error
    // dialog.
    private volatile boolean paused = false;
    // True when one of the chosen share channels hands off to another app. The create request then
    // waits for onResume.
    private boolean needActivityRedirect = false;
    // True from handleCreateLiveEvent until the create request finishes, so a second create event
    // meanwhile is ignored.
    private boolean liveRequesting = false;
    // Set when the user confirms ending. From then on stream failures open no dialog and
    // showEndLiveDialog returns at once.
    private boolean closeButtonClicked = false;
    // Lets AUDIO_RECORDING_FAIL be reported the first time only; a repeat breaks out before any
    // reporting.
    private boolean audioRecordingFailed = false;
    // Set after the error dialog branch reported the failure with reportError; later failures then
    // skip their own reportError.
    private boolean pushStopped = false;
    volatile boolean pendingClose = false;
    // True while LiveReconnectListener waits for a new publish address.
    volatile boolean stopped = false;
    // Real-name state from the permission reply. While it is false and LiveLogHelper requires it,
    // a create event first opens the certify page.
    private boolean certified = false;
    // Set only when a user-confirmed 'normal' end succeeds on the server. A later end notice from
    // the server or a stream failure then sends no end report of its own.
    private boolean liveEnded = false;
    // Every LiveEndHelper.end callback in this class sets it, on success or failure; onDestroy
    // sends a 'destroy' end only while it is still false.
    private boolean liveEndHandled = false;
    // Default request. handleCreateLiveEvent replaces it with the event's request before
    // requestCreateLive sends it.
    private CreateLiveRequest createLiveRequest = CreateLiveRequest.create();
    // Id of the anchor's notice once the first add returned; later sends update that notice.
    private String noticeId = null;
    // Shared retry counter. An FFMPEG_INIT_FAILED state reconnects silently while it is 0. Low
    // frame-rate samples raise it, and 16 opens the error dialog. A good sample sets it to 1.
    int cdnRetryCount = 0;
    // Number of frame-rate samples seen so far; each sample's log carries it, and onCreate resets
    // it.
    private int frameRateCount = 0;
    // Minimum video fps from the server's retry strategy. It stays 0 without a strategy, and then
    // any positive fps passes.
    private float videoFrameRateLimit = 0.0F;
    private float audioFrameRateLimit = 0.0F;
    // Millis of the last publish_config that was applied; configs within 5000 ms of it are
    // dropped.
    private long lastPublishConfigTime = 0L;
    // True while the red envelope dialog is up; keyboard detection pauses until its onClose.
    private boolean layoutLocked = false;
    private boolean liveEndFlag = false;
    // Camera switch asked for by the record screen. It is not applied at once; the next READY
    // state applies it.
    private CameraSwitchFormRecordEvent cameraSwitchEvent = null;
    // True while the permission reply denies live or lacks auth; openLiveCamera does nothing then.
    private boolean permissionDenied = false;
    // Receives the results of the suspend and resume calls to LiveStreamManager. A suspend counts
    // only after success; a failed or erroring suspend clears the flag, so onResume will not try
    // to resume.
    private LiveStreamManager.StreamSuspendListener streamStateListener = new LiveStreamManager.StreamSuspendListener() {
        @Override
        public final void onSuccess(final String eventType) {
            if ("suspend".equals(eventType)) {
                CreateLiveFragment.this.suspended = true;
            }
        }

        @Override
        public final void onFailed(final String eventType, final int code, final String message) {
            if ("suspend".equals(eventType)) {
                CreateLiveFragment.this.suspended = false;
            }
            // Failure code 203402 ends the live on the client. With a live, the end is reported
            // and the end dialog shows; without one, the activity closes.
            if (code == 203402) {
                if (CreateLiveFragment.this.live != null) {
                    if (CreateLiveFragment.this.createInfo != null) {
                        // Without a create reply there is no server id to end, so the end dialog
                        // is built from local data alone.
                        LiveEndHelper.end(CreateLiveFragment.this.createInfo.liveInfo.id, code + message,
                                new LiveEndHelper.EndCallback() {
                                    @Override
                                    public final void onSuccess(final LiveEndInfo liveEndInfo) {
                                        CreateLiveFragment.this.liveEndHandled = true;
                                        CreateLiveFragment.this.logLogFileAsync();
                                        CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live,
                                                liveEndInfo);
                                    }

                                    @Override
                                    public final void onFailure(final Throwable e) {
                                        CreateLiveFragment.this.liveEndHandled = true;
                                        CreateLiveFragment.this.logLogFileAsync();
                                        CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live, null);
                                    }
                                });
                    } else {
                        CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live, null);
                    }
                    // The push stops right away; the end dialog waits for the server callback.
                    CreateLiveFragment.this.streamingView.stopStreaming();
                } else if (CreateLiveFragment.this.getLiveSupportActivity() != null) {
                    CreateLiveFragment.this.getLiveSupportActivity().onCloseLive();
                }
            }
        }

        @Override
        public final void onError(final String eventType, final Throwable throwable) {
            if ("suspend".equals(eventType)) {
                CreateLiveFragment.this.suspended = false;
            }
            CrashReporter.log(3, "CreateLiveFragment", "LiveStreamSuspend: " + eventType + ":" + throwable.toString());
            CrashReporter.logException(new Exception("LiveStreamSuspend-exception"));
        }
    };
    private long lastRetryTime = 0L;
    // Callback for the publish info fetched in onStop. A new non-empty URL replaces the stored
    // address, which the next READY during a live resends to the pusher; an equal or empty one
    // changes nothing.
    private LiveApi.Callback resumeCallback = new LiveApi.Callback() {
        @Override
        public final void onSuccess(final String streamingUrl, final String ip) {
            if (!TextUtils.isEmpty(streamingUrl) && !streamingUrl.equals(CreateLiveFragment.this.streamingUrl)) {
                CreateLiveFragment.this.streamingUrl = streamingUrl;
                CreateLiveFragment.this.streamingIp = ip;
            }
        }

        @Override
        public final void onError(final Throwable error) {
            // The toast has to run on the UI thread, and the check inside skips it once the
            // activity is finishing.
            WorkerPool.runOnUiThread(this::showNetworkErrorToast);
        }

        private void showNetworkErrorToast() {
            try {
                if (CreateLiveFragment.this.getActivity() != null && !CreateLiveFragment.this.getActivity().isFinishing()) {
                    CreateLiveFragment.this.showCentreToast(R.string.network_error);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    };
    // Error handler for comment and reply sends. The error message is read as a numeric server
    // code.
    private Consumer<Throwable> errorConsumer = this::showLiveErrorToast;
    // Puts the fetched audience avatars into the info view; an exception there is only printed.
    private Consumer<List<User>> viewerConsumer = new Consumer<List<User>>() {
        @Override
        public final void accept(final List<User> users) throws Exception {
            try {
                if (CreateLiveFragment.this.infoView != null) {
                    CreateLiveFragment.this.infoView.updateAvatars(users);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    };
    // Room message listener. startLive registers it after live is set, so getLid can read
    // live.liveId. View work is posted to the UI thread through WorkerPool.runOnUiThread.
    LiveMessageHelper.MessageListener liveMessageListener = new LiveMessageHelper.MessageListener() {
        @Override
        public final long getLid() {
            return CreateLiveFragment.this.live.liveId;
        }

        private void showNotices(final List<LiveNoticeMessage> infos) {
            CreateLiveFragment.this.infoView.appendNotices(infos);
        }

        @Override
        public final void onNoticeMessages(final List<LiveNoticeMessage> infos) {
            WorkerPool.runOnUiThread(() -> this.showNotices(infos));
        }

        private void showRedEnvelopeInfo(final RedPacketParams liveRedEnvelopeInfo) {
            CreateLiveFragment.this.redEnvelopeContainer.showRedPacket(liveRedEnvelopeInfo, System.currentTimeMillis());
        }

        @Override
        public final void onStatus(final RedPacketParams liveRedEnvelopeInfo) {
            WorkerPool.runOnUiThread(() -> this.showRedEnvelopeInfo(liveRedEnvelopeInfo));
        }

        @Override
        public final void onMessage(final LiveRoomInfo liveMessage) {
            if (liveMessage == null) {
                return;
            }
            // Any audienceNum other than -1 calls refreshAudience, which runs the avatar fetch at
            // most once every five seconds.
            if (liveMessage.audienceNum != -1L) {
                CreateLiveFragment.this.refreshAudience();
            }
            // Counts are copied only when positive, so a zero in a message keeps the last known
            // number.
            if (liveMessage.audienceAccNum > 0L) {
                CreateLiveFragment.this.live.audienceAccumNum = liveMessage.audienceAccNum;
            }
            if (liveMessage.audienceNum > 0L) {
                CreateLiveFragment.this.live.audienceNum = liveMessage.audienceNum;
            }
            if (liveMessage.likeNum > 0L) {
                CreateLiveFragment.this.live.likeNum = liveMessage.likeNum;
            }
            // alive_test notices are skipped. Other types are matched by name without regard to
            // case, and an unknown type does nothing.
            if (liveMessage.notice != null && !"alive_test".equalsIgnoreCase(liveMessage.notice.type)) {
                if ("system_notice".equalsIgnoreCase(liveMessage.notice.type)) {
                    if (CreateLiveFragment.this.infoView != null) {
                        final String content = liveMessage.notice.content;
                        if (!TextUtils.isEmpty(content)) {
                            CreateLiveFragment.this.infoView.showNoticeMessage(content);
                        }
                    }
                } else if ("publish_config".equalsIgnoreCase(liveMessage.notice.type)) {
                    final String s = liveMessage.notice.content;
                    try {
                        final JSONObject jsonObject = new JSONObject(s);
                        final int optInt = jsonObject.optInt("bitrate");
                        final int optInt2 = jsonObject.optInt("resolution_width");
                        final int optInt3 = jsonObject.optInt("resolution_hight");
                        Logger.e("CreateLiveFragment", "updatePublishConfig======" + s);
                        // Configs within 5000 ms of the last applied one are dropped. With one
                        // applied at t=0, one at t=3000 is ignored and one at t=6000 is applied.
                        if (System.currentTimeMillis() - CreateLiveFragment.this.lastPublishConfigTime > 5000L) {
                            CreateLiveFragment.this.lastPublishConfigTime = System.currentTimeMillis();
                            Logger.e("CreateLiveFragment", "updatePublishConfig...." + optInt + "," + optInt2 + "," + optInt3);
                            // The builder keeps the current framerate and key-frame interval; only
                            // bitrate and size come from the message. optInt reads a missing key
                            // as 0.
                            final PublishConfig.Config.ConfigBuilder configBuilder = CreateLiveFragment.this.streamingView.getConfigBuilder();
                            configBuilder.bitrate = optInt;
                            configBuilder.resolutionWidth = optInt2;
                            configBuilder.resolutionHeight = optInt3;
                            final PublishConfig.Config config = new PublishConfig.Config();
                            config.bitrate = configBuilder.bitrate;
                            config.framerate = configBuilder.framerate;
                            config.kframeInterval = configBuilder.kframeInterval;
                            config.resolutionWidth = configBuilder.resolutionWidth;
                            config.resolutionHeight = configBuilder.resolutionHeight;
                            CreateLiveFragment.this.publishConfig = config;
                            CreateLiveFragment.this.streamingView.setPublishConfig(CreateLiveFragment.this.publishConfig);
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("live_abnormal".equalsIgnoreCase(liveMessage.notice.type)) {
                    // The no-stream dialog opens once. Its confirm reports a 'no_stream' end and
                    // closes the activity.
                    if (!CreateLiveFragment.this.isShowingStreamingErrorDialog) {
                        CreateLiveFragment.this.isShowingStreamingErrorDialog = true;
                        final PublishInfo publishInfo = CreateLiveFragment.this.createInfo.publishInfo;
                        EventBus.getDefault().post(new PushNoStreamLogEvent(publishInfo));
                        final CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(CreateLiveFragment.this.getFragmentManager());
                        builder.message = liveMessage.notice.content;
                        builder.canceledOnTouchOutside = false;
                        builder.positiveText = CreateLiveFragment.this.contextRef.get().getResources()
                                .getString(R.string.confirm);
                        builder.positiveListener = this::onAbnormalConfirm;
                        builder.show();
                    }
                } else if ("live_status".equalsIgnoreCase(liveMessage.notice.type)) {
                    // An 'end' status ends the live on the server unless the user already ended
                    // it. Without a create reply, only the local end dialog shows.
                    if ("end".equalsIgnoreCase(liveMessage.notice.content)) {
                        if (CreateLiveFragment.this.live != null) {
                            if (CreateLiveFragment.this.createInfo != null) {
                                if (!CreateLiveFragment.this.liveEnded) {
                                    // The end reason 'fail' is sent; either callback marks the end
                                    // handled, uploads the log file and shows the end dialog.
                                    LiveEndHelper.end(CreateLiveFragment.this.createInfo.liveInfo.id,
                                            "fail", new LiveEndHelper.EndCallback() {
                                                @Override
                                                public final void onSuccess(final LiveEndInfo liveEndInfo) {
                                                    CreateLiveFragment.this.liveEndHandled = true;
                                                    CreateLiveFragment.this.logLogFileAsync();
                                                    CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live, liveEndInfo);
                                                }

                                                @Override
                                                public final void onFailure(final Throwable e) {
                                                    CreateLiveFragment.this.liveEndHandled = true;
                                                    CreateLiveFragment.this.logLogFileAsync();
                                                    CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live, null);
                                                }
                                            });
                                }
                            } else {
                                CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live, null);
                            }
                        }
                    } else if ("ws_sdk_change".equalsIgnoreCase(liveMessage.notice.content)) {
                    }
                } else if ("game_board".equalsIgnoreCase(liveMessage.notice.type)) {
                    CreateLiveFragment.this.infoView.appendSystemNotice(liveMessage.notice);
                } else if ("free_style_board".equalsIgnoreCase(liveMessage.notice.type)) {
                    try {
                        // The content is URL-encoded JSON. It is decoded as UTF-8 and then parsed;
                        // any failure is printed and the notice dropped.
                        final LiveTagPoJo parse = LoganSquare.parse(URLDecoder.decode(liveMessage.notice.content, "UTF-8"), LiveTagPoJo.class);
                        WorkerPool.runOnUiThread(() -> this.showFreeStyleBoard(liveMessage, parse));
                    } catch (final Throwable t) {
                        t.printStackTrace();
                    }
                } else if ("end_red_packet".equals(liveMessage.notice.type)) {
                    // A JSONException leaves the id at 0, and 0 is still passed to
                    // onRedPacketTimeout.
                    long longValue = 0L;
                    try {
                        longValue = Long.valueOf(new JSONObject(liveMessage.notice.content).getString("packet_id"));
                    } catch (final JSONException e3) {
                        e3.printStackTrace();
                    }
                    final long finalLongValue = longValue;
                    WorkerPool.runOnUiThread(() -> this.showRedEnvelopeEnd(finalLongValue));
                }
            }
            // Toasts and dialogs flagged blockAnchor are not shown on this screen.
            if (liveMessage.liveNormalToast != null && !liveMessage.liveNormalToast.blockAnchor) {
                WorkerPool.runOnUiThread(() -> this.showNormalToast(liveMessage));
            }
            if (liveMessage.liveNormalDialog != null && !liveMessage.liveNormalDialog.blockAnchor) {
                WorkerPool.runOnUiThread(() -> this.showNormalDialog(liveMessage));
            }
            // The live state (a live_status notice) is applied only when it names this live.
            if (liveMessage.notice != null && "live_status".equalsIgnoreCase(liveMessage.notice.type)
                    && liveMessage.lid == CreateLiveFragment.this.live.liveId) {
                CreateLiveFragment.this.live.status = Live.Pojo.parseStatus(liveMessage.notice.content);
            }
            // The info view gets every message that reaches this point, after its counts were
            // copied into live.
            WorkerPool.runOnUiThread(() -> this.showLiveInfo(liveMessage));
        }

        // Confirm on the no-stream dialog. It reports a 'no_stream' end and closes the activity
        // when the server replies, whichever way; without a create reply it closes at once. The
        // push stops before the reply comes.
        private void onAbnormalConfirm(final View view) {
            if (CreateLiveFragment.this.live != null) {
                if (CreateLiveFragment.this.createInfo != null) {
                    LiveEndHelper.end(CreateLiveFragment.this.createInfo.liveInfo.id, "no_stream",
                            new LiveEndHelper.EndCallback() {
                                @Override
                                public final void onSuccess(final LiveEndInfo liveEndInfo) {
                                    CreateLiveFragment.this.liveEndHandled = true;
                                    CreateLiveFragment.this.logLogFileAsync();
                                    if (CreateLiveFragment.this.getLiveSupportActivity() != null) {
                                        CreateLiveFragment.this.getLiveSupportActivity().onCloseLive();
                                    }
                                }

                                @Override
                                public final void onFailure(final Throwable e) {
                                    CreateLiveFragment.this.liveEndHandled = true;
                                    CreateLiveFragment.this.logLogFileAsync();
                                    if (CreateLiveFragment.this.getLiveSupportActivity() != null) {
                                        CreateLiveFragment.this.getLiveSupportActivity().onCloseLive();
                                    }
                                }
                            });
                } else if (CreateLiveFragment.this.getLiveSupportActivity() != null) {
                    CreateLiveFragment.this.getLiveSupportActivity().onCloseLive();
                }
                CreateLiveFragment.this.streamingView.stopStreaming();
                return;
            }
            if (CreateLiveFragment.this.getLiveSupportActivity() != null) {
                CreateLiveFragment.this.getLiveSupportActivity().onCloseLive();
            }
        }

        private void showFreeStyleBoard(final LiveRoomInfo liveMessage, final LiveTagPoJo tag) {
            CreateLiveFragment.this.infoView.showTagNotice(liveMessage.notice.type, tag);
        }

        private void showRedEnvelopeEnd(final long packetId) {
            CreateLiveFragment.this.redEnvelopeContainer.onRedPacketTimeout(packetId);
        }

        private void showNormalToast(final LiveRoomInfo liveMessage) {
            LiveNormalToast.showToast(liveMessage.liveNormalToast);
        }

        private void showNormalDialog(final LiveRoomInfo liveMessage) {
            LiveNormalDialog.showDialog(CreateLiveFragment.this.getContext(), liveMessage.liveNormalDialog);
        }

        private void showLiveInfo(final LiveRoomInfo liveMessage) {
            CreateLiveFragment.this.infoView.setData(liveMessage);
        }

        @Override
        public final void onGifts(final List<LiveGift> list) {
            WorkerPool.runOnUiThread(() -> this.filterAndShowGifts(list));
        }

        // Non-normal gifts are shown one by one and taken out of the batch. Normal gifts whose
        // client-key effect is not ready are dropped, and null entries stay. What remains is added as a batch.
        private void filterAndShowGifts(final List<LiveGift> list) {
            final Iterator<LiveGift> iterator = list.iterator();
            while (iterator.hasNext()) {
                final LiveGift gift = iterator.next();
                if (gift != null) {
                    if (!gift.isNormal()) {
                        iterator.remove();
                        if (CreateLiveFragment.this.infoView != null) {
                            CreateLiveFragment.this.infoView.appendGifts(Collections.singletonList(gift));
                        }
                        continue;
                    }
                    if (gift.isClientKeyGift() && !gift.checkEffectAvailable(true)) {
                        iterator.remove();
                    }
                }
            }
            CreateLiveFragment.this.infoView.appendGifts(list);
        }

        @Override
        public final void onNotices(final List<SystemNotice> list) {
            WorkerPool.runOnUiThread(() -> this.showSystemNotices(list));
        }

        private void showSystemNotices(final List<SystemNotice> list) {
            if (CreateLiveFragment.this.infoView != null) {
                CreateLiveFragment.this.infoView.setSystemNotices(list);
            }
        }

        private void showGiftBoard(final List<ChatItem> list) {
            CreateLiveFragment.this.infoView.appendComments(list);
        }

        @Override
        public final void onExtraMessages(final List<ChatItem> list) {
            if (list == null) {
                return;
            }
            WorkerPool.runOnUiThread(() -> this.showGiftBoard(list));
        }

        // Room comments join the same chat list as the other chat messages.
        @Override
        public final void onComments(final List<LiveComment> comments) {
            if (comments == null) {
                return;
            }
            final List<ChatItem> items = new ArrayList<>();
            for (final LiveComment comment : comments) {
                items.add(new LiveCommentItem(comment));
            }
            WorkerPool.runOnUiThread(() -> this.showGiftBoard(items));
        }

        // Gift animations that come as MP4 resources are shown like the other gifts.
        @Override
        public final void onMp4Resources(final List<Mp4Resource> resources) {
            if (resources == null || resources.isEmpty()) {
                return;
            }
            final List<LiveGift> gifts = new ArrayList<>();
            for (final Mp4Resource resource : resources) {
                gifts.add(resource.toLiveGift());
            }
            this.onGifts(gifts);
        }
    };
    // Sends the anchor's comments and replies. The text shows locally before the server answers,
    // and a failure only reaches showLiveErrorToast.
    private LiveCommentInputView.CommentListener commentInputListener = new LiveCommentInputView.CommentListener() {
        @Override
        public final void onCommentSent(final String str, final boolean bulletEnabled) {
            // Blank or whitespace-only text is ignored, as is any text sent before a live exists.
            if (TextUtils.getTrimmedLength(str) != 0 && CreateLiveFragment.this.live != null) {
                final Disposable subscribe = LiveApi2.sendCommentWithoutReply(CreateLiveFragment.this.live.liveId, str, bulletEnabled).subscribe(RxConsumers.EMPTY, CreateLiveFragment.this.errorConsumer);
                CreateLiveFragment.this.addSubscription(subscribe);
                CreateLiveFragment.this.controlView.hideInputView();
                WorkerPool.runOnUiThread(() -> this.showCommentLocally(str));
            }
        }

        private void showCommentLocally(final String str) {
            CreateLiveFragment.this.infoView.addLocalComment(str, "");
        }

        @Override
        public final void onReplySent(final ReplyUser replyCommentData, final String str, final boolean bulletEnabled) {
            // A reply needs a user id to attach to; without one the input is left as it is.
            if (replyCommentData != null && !TextUtils.isEmpty(replyCommentData.id)) {
                if (TextUtils.getTrimmedLength(str) == 0) {
                    return;
                }
                final Disposable subscribe = LiveApi2.sendComment(CreateLiveFragment.this.live.liveId, str, replyCommentData.id, bulletEnabled).subscribe(RxConsumers.EMPTY, CreateLiveFragment.this.errorConsumer);
                CreateLiveFragment.this.addSubscription(subscribe);
                CreateLiveFragment.this.controlView.hideInputView();
                WorkerPool.runOnUiThread(() -> this.showReplyLocally(str, replyCommentData));
            }
        }

        private void showReplyLocally(final String str, final ReplyUser replyCommentData) {
            CreateLiveFragment.this.infoView.addLocalComment(str, replyCommentData.name);
        }
    };
    // The first send creates a notice and keeps the returned id; later sends update it. Example:
    // sending 'hi' calls addNotice and saveNotice stores its id; sending 'bye' then calls
    // updateNotice with that id.
    private LiveNoticeInputView.NoticeListener noticeInputListener = new LiveNoticeInputView.NoticeListener() {
        @Override
        public final void onSend(final String s) {
            try {
                if (TextUtils.isEmpty(CreateLiveFragment.this.noticeId)) {
                    LiveApi.addNotice(CreateLiveFragment.this.live.liveId, s, id -> this.saveNotice(s, id));
                } else {
                    // The update path sets the control bar text at once; the add path sets it in
                    // saveNotice when the id arrives.
                    LiveApi.updateNotice(CreateLiveFragment.this.live.liveId, CreateLiveFragment.this.noticeId, s);
                    CreateLiveFragment.this.controlView.setNoticeStr(s);
                }
                CreateLiveFragment.this.controlView.hideInputView();
                WorkerPool.runOnUiThread(() -> this.showNoticeLocally(s));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        private void saveNotice(final String s, final String noticeId) {
            CreateLiveFragment.this.noticeId = noticeId;
            CreateLiveFragment.this.controlView.setNoticeStr(s);
        }

        private void showNoticeLocally(final String notice) {
            CreateLiveFragment.this.infoView.showNoticeMessage(notice);
        }
    };
    // The control bar's more button opens the control dialog and its task button this screen's
    // try-live task dialog. PK, mic links, audience links and the shop belong to the anchor room
    // (LiveAnchorFragment); this older create screen has none of them, so those buttons do nothing.
    private NiceStreamingControlView.ClickListener controlListener = new NiceStreamingControlView.ClickListener() {
        @Override
        public final void onMoreClick() {
            CreateLiveFragment.this.showAnchorControlDialog();
        }

        @Override
        public final void onTaskClick() {
            CreateLiveFragment.this.showTryLiveTaskDialog();
        }

        @Override
        public final void onPkClick() {
        }

        @Override
        public final void onAudienceLinkClick() {
        }

        @Override
        public final void onShopClick() {
        }

        @Override
        public final void onLinkClick() {
        }

        @Override
        public final void onCloseClick() {
        }
    };
    private volatile boolean closingCamera = false;
    private volatile boolean cameraOpened = false;
    private Rect visibleFrame = new Rect();
    private boolean keyboardShown = false;
    private boolean locked = false;
    // Reacts to pusher state changes. READY restarts the push when a live exists; failure states
    // log and report, may end the live on the server, and open the error dialog under the
    // conditions below.
    private StreamingListener streamingListener = new StreamingListener() {
        @Override
        public final void onCloseClick() {
            CreateLiveFragment.this.showEndLiveDialog();
        }

        @Override
        public final void onStateChanged(final StreamState streamState, final Object data) {
            try {
                CreateLiveFragment.this.streamingState = streamState;
                Logger.e("CreateLiveFragment", "nice NiceStreamingViewV2 onStateChanged= " + streamState);
                switch (streamState) {
                    case READY: {
                        CreateLiveFragment.this.locked = false;
                        // When a pending camera switch was applied, preview and push are skipped
                        // for this READY.
                        if (CreateLiveFragment.this.syncCameraSwitchStatus()) {
                            CreateLiveFragment.this.preparePreview();
                            // Once a live exists, each READY resends the current address and
                            // restarts the push, so a URL replaced while suspended is used.
                            if (CreateLiveFragment.this.liveStarted) {
                                CreateLiveFragment.this.streamingView.sendCommand(CreateLiveFragment.this.streamingUrl,
                                        CreateLiveFragment.this.streamingIp);
                                CreateLiveFragment.this.streamingView.startStreaming();
                                WorkerPool.runOnUiThread(this::refreshControls);
                            }
                        }
                        CreateLiveFragment.this.syncBeautyStatus();
                        return;
                    }
                    case STREAMING:
                        return;
                    case STOP_STREAMING:
                    // STOP_STREAMING shares the CONNECTED branch, so it also marks the push as
                    // connected.
                    case CONNECTED: {
                        CreateLiveFragment.this.connected = true;
                        return;
                    }
                    case UNKNOWN:
                    case IOERROR:
                    case CONFIGURE_FAIL:
                    case OPEN_CAMERA_FAIL:
                    case SHUTDOWN:
                    case INVALID_STREAMING_URL:
                    case AUDIO_RECORDING_FAIL:
                    case FFMPEG_INIT_FAILED: {
                        // publishInfo is null here when the failure comes before any create reply.
                        final PublishInfo publishInfo = (CreateLiveFragment.this.createInfo == null) ? null : CreateLiveFragment.this.createInfo.publishInfo;
                        CreateLiveFragment.this.logStreamFailure();
                        if (data instanceof Throwable) {
                            ((Throwable) data).printStackTrace();
                            CrashReporter.logException(new Exception("State " + streamState, (Throwable) data));
                        }
                        // Audio capture failure is logged and reported once; on a repeat, break
                        // skips the rest of the handling.
                        if (streamState == StreamState.AUDIO_RECORDING_FAIL) {
                            if (CreateLiveFragment.this.audioRecordingFailed) {
                                break;
                            }
                            CreateLiveFragment.this.audioRecordingFailed = true;
                            CrashReporter.log(3, "CreateLiveFragment", "Stream state: " + streamState);
                            CrashReporter.logException(new Exception("AUDIO_RECORDING_FAIL", (Throwable) data));
                            if (CreateLiveFragment.this.live != null) {
                                final PushLogRecord pushStateLog = new PushLogRecord(publishInfo, System.currentTimeMillis(),
                                        streamState.toString(), data);
                                PushLogReporter.reportException(CreateLiveFragment.this.live.liveId, pushStateLog);
                            }
                        }
                        // These two states unlock the view; only OPEN_CAMERA_FAIL also logs its
                        // data.
                        if (streamState == StreamState.OPEN_CAMERA_FAIL || streamState == StreamState.UNKNOWN) {
                            CreateLiveFragment.this.locked = false;
                            if (streamState == StreamState.OPEN_CAMERA_FAIL) {
                                CrashReporter.log(3, "CreateLiveFragment", "Stream OPEN_CAMERA_FAIL: " + data);
                            }
                        }
                        // The first FFMPEG_INIT_FAILED, with cdnRetryCount 0, raises it to 1 and
                        // asks for a new address without a dialog. With the count at 1 or more, as
                        // after a good frame-rate sample, it falls through to the error path.
                        if (streamState == StreamState.FFMPEG_INIT_FAILED) {
                            if (CreateLiveFragment.this.cdnRetryCount <= 0) {
                                CreateLiveFragment.this.cdnRetryCount++;
                                CreateLiveFragment.this.reCreateLive();
                                return;
                            }
                            LogUtil.error("已经重连cdn 次数" + CreateLiveFragment.this.cdnRetryCount);
                            Logger.e("CreateLiveFragment", "FFMPEG_INIT_FAILED 静默重连=" + CreateLiveFragment.this.cdnRetryCount);
                        }
                        CrashReporter.log(3, "CreateLiveFragment", "Stream state: " + streamState);
                        Logger.e("CreateLiveFragment", "isCloseBtnClicked = " + CreateLiveFragment.this.closeButtonClicked + ",isPause=" + CreateLiveFragment.this.paused);
                        final PushLogRecord pushStateLog2 = new PushLogRecord(publishInfo, System.currentTimeMillis());
                        // SHUTDOWN counts as an error only after a live has started; any other
                        // state here can open the dialog.
                        final boolean b = streamState == StreamState.SHUTDOWN ? CreateLiveFragment.this.isHasStartLive() : true;
                        // No dialog after the user chose to end, while paused, or when one was
                        // already shown.
                        if (!CreateLiveFragment.this.closeButtonClicked && b && !CreateLiveFragment.this.paused && !CreateLiveFragment.this.errorDialogShown) {
                            CreateLiveFragment.this.showErrorDialog(streamState, null,
                                    data instanceof Throwable ? (Throwable) data : null);
                            // The server is told the live failed, unless the user already ended it
                            // normally; the state name and ordinal are logged as detail.
                            if (CreateLiveFragment.this.live != null && CreateLiveFragment.this.createInfo != null && !CreateLiveFragment.this.liveEnded) {
                                final String detail = streamState.toString() + " : " + streamState.ordinal();
                                Logger.e("CreateLiveFragment", "client_fail " + detail);
                                LiveEndHelper.end(CreateLiveFragment.this.createInfo.liveInfo.id,
                                        "client_fail", new LiveEndHelper.EndCallback() {
                                            @Override
                                            public final void onSuccess(final LiveEndInfo liveEndInfo) {
                                                CreateLiveFragment.this.liveEndHandled = true;
                                                CreateLiveFragment.this.logLogFileAsync();
                                            }

                                            @Override
                                            public final void onFailure(final Throwable e) {
                                                CreateLiveFragment.this.liveEndHandled = true;
                                                CreateLiveFragment.this.logLogFileAsync();
                                            }
                                        });
                            }
                            pushStateLog2.state = streamState.toString();
                            CreateLiveFragment.this.lastStreamState = streamState;
                            if (CreateLiveFragment.this.live != null) {
                                PushLogReporter.reportError(CreateLiveFragment.this.live.liveId, pushStateLog2);
                                // pushStopped makes the block below skip a second reportError for
                                // the same failure.
                                if (!CreateLiveFragment.this.pushStopped) {
                                    CreateLiveFragment.this.pushStopped = true;
                                }
                            }
                        }
                        // With a live, each failure except AUDIO_RECORDING_FAIL is also sent as an
                        // exception record; the audio case was reported above.
                        if (CreateLiveFragment.this.live != null) {
                            if (!CreateLiveFragment.this.pushStopped) {
                                PushLogReporter.reportError(CreateLiveFragment.this.live.liveId, pushStateLog2);
                            }
                            if (streamState != StreamState.AUDIO_RECORDING_FAIL) {
                                PushLogReporter.reportException(CreateLiveFragment.this.live.liveId,
                                        new PushLogRecord(publishInfo, System.currentTimeMillis(),
                                                streamState.toString(), data));
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            } catch (final Exception ex) {
                CrashReporter.log(3, "CreateLiveFragment", "Stream state: " + streamState);
                CrashReporter.log(3, "CreateLiveFragment", "StreamingBaseView onStateChanged error:" + ex.getMessage());
                ex.printStackTrace();
            }
        }

        private void refreshControls() {
            CreateLiveFragment.this.controlView.setVisibility(View.VISIBLE);
        }

        // A tap on the stream closes the comment and notice inputs unless they are in use; the
        // tap itself is passed on.
        @Override
        public final boolean onBackPressed() {
            CreateLiveFragment.this.controlView.switchInputView(false);
            return false;
        }
    };
    // When the pusher asks to reconnect, a fresh address is fetched and the push restarted, as in
    // the FFMPEG_INIT_FAILED retry.
    private ReconnectListener reconnectListener = new ReconnectListener() {
        @Override
        public final void onReconnect() {
            CreateLiveFragment.this.reCreateLive();
        }
    };
    // Drives the info view's elapsed timer from the pusher. Ready and start run it, hidden and
    // stop pause it. getElapsedTime reads it back, and gives 0 before the view is bound.
    private AbsStreamingView.TimeStateListener timeStateListener = new AbsStreamingView.TimeStateListener() {
        @Override
        public final void onStreamReady() {
            if (CreateLiveFragment.this.infoView != null) {
                CreateLiveFragment.this.infoView.startTimer();
            }
        }

        @Override
        public final void onStreamHidden() {
            if (CreateLiveFragment.this.infoView != null) {
                CreateLiveFragment.this.infoView.stopTimer();
            }
        }

        @Override
        public final void onStreamStart() {
            if (CreateLiveFragment.this.infoView != null) {
                CreateLiveFragment.this.infoView.startTimer();
            }
        }

        @Override
        public final void onStreamStop() {
            if (CreateLiveFragment.this.infoView != null) {
                CreateLiveFragment.this.infoView.stopTimer();
            }
        }

        @Override
        public final int getElapsedTime() {
            if (CreateLiveFragment.this.infoView != null) {
                return CreateLiveFragment.this.infoView.getTime();
            }
            return 0;
        }
    };
    private volatile boolean previewAnimating = false;

    // Reads the error message as a numeric server code. 203300 and 203301 each map to a tip
    // string. Any other code, or a message that is not a number (taken as 0), shows nothing.
    private void showLiveErrorToast(final Throwable t) throws Exception {
        int intValue;
        try {
            intValue = Integer.parseInt(t.getMessage());
        } catch (final Throwable t2) {
            t2.printStackTrace();
            intValue = 0;
        }
        String s;
        if (intValue == 203300) {
            s = NiceApplication.getApplication().getString(R.string.add_you_to_blacklist_tip);
        } else if (intValue == 203301) {
            s = NiceApplication.getApplication().getString(R.string.block_live_comment);
        } else {
            s = "";
        }
        // The toast shows only with a tip, a context and an activity that is not finishing.
        if (!TextUtils.isEmpty(s) && this.contextRef != null && this.contextRef.get() != null && this.getActivity() != null && !this.getActivity().isFinishing()) {
            ToastUtils2.makeText(this.contextRef.get(), s, 0).show();
        }
    }

    // The try-live task comes with the server's extra info (common/extraInfo, as the home page
    // asks for it); the dialog shows its progress when there is one and the activity is alive.
    private void showTryLiveTaskDialog() {
        final ExtraInfoObservable extraInfo = new ExtraInfoObservable(new ExtraInfoSource());
        HttpClient.request("common/extraInfo", extraInfo).load();
        this.addSubscription(extraInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> this.showTryLiveTask(info.livePopInfo), Throwable::printStackTrace));
    }

    // The dialog opens only when the server sent a task and the activity is alive.
    private void showTryLiveTask(final LiveTryTask task) {
        if (task != null && this.getActivity() != null && !this.getActivity().isFinishing()) {
            new TryLiveTaskDialog(this.getActivity(), task).show();
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        return this.inflateView(R.layout.fragment_create_live, inflater, viewGroup);
    }

    // Runs after view injection. It builds the streaming view in code and puts it behind the
    // create form; both start hidden, and the permission reply decides which one shows.
    @AfterViews
    protected final void initViews() {
        try {
            // Requests portrait orientation (value 1); a failure is printed and ignored.
            this.getActivity().setRequestedOrientation(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.infoView != null) {
            this.infoView.setFragmentManger(this.getActivity().getSupportFragmentManager());
        }
        // The streaming view is built, not inflated, so its listeners are set here before it joins
        // the layout.
        this.streamingView = NiceStreamingViewV2_.build(this.getContext());
        ((NiceStreamingViewV2) this.streamingView).setOnNiceStreamingListener(this.streamingListener);
        ((NiceStreamingViewV2) this.streamingView).setOnReconnectListener(this.reconnectListener);
        this.streamingView.setFocusIndexView(this.focusIndexView);
        this.controlView.setOnBtnClickListener(this.controlListener);
        this.controlView.setInputListeners(this.commentInputListener, this.noticeInputListener);
        // The live_fm preference 'yes' picks the normal create form; any other value, including
        // the empty default, picks the default one.
        if (PreferenceUtils.getString("live_fm", "").equalsIgnoreCase("yes")) {
            this.liveCreateView = NormalLiveCreateView_.create(this.getContext(), null);
        } else {
            // Built in code, so no inflater calls onFinishInflate: call it to inflate and bind.
            final LiveCreateView_ createView = new LiveCreateView_(this.getContext(), null);
            createView.onFinishInflate();
            this.liveCreateView = createView;
        }
        this.streamingView.setOnTimeStateChangeListener(this.timeStateListener);
        this.streamingView.setVisibility(View.GONE);
        // -1 for width and height is MATCH_PARENT, so both views fill their containers.
        this.streamingContainer.addView(this.streamingView, -1, -1);
        this.liveCreateContainer.addView(this.liveCreateView, -1, -1);
        this.setListenerToRootView();
        this.liveStarted = false;
        this.previewShown = false;
        // Starts from the create form's own leave flag; the listener below sets it when the form
        // reports a share change or a bind request.
        this.hasLeaveTemporary = this.liveCreateView.leaveTemporary;
        this.liveCreateView.setLiveCreateViewListener(new AbsLiveCreateView.LiveCreateViewListener() {
            @Override
            public final void onShareChanged() {
                CreateLiveFragment.this.hasLeaveTemporary = true;
            }

            @Override
            public final void onWeiboBindRequired() {
                CreateLiveFragment.this.hasLeaveTemporary = true;
            }
        });
        // A secret live opened from the LIVE tab resets the form's privacy choice.
        if (this.getLiveSupportActivity() != null && this.getLiveSupportActivity().getLiveType() == LiveType.SECRET && this.getLiveSupportActivity().getTabType() == TabType.LIVE && this.liveCreateView instanceof LiveCreateContract.View) {
            ((LiveCreateContract.View) this.liveCreateView).resetPrivacy();
        }
        this.liveCreateView.setVisibility(View.GONE);
        // The permission reply arrives later on the main thread and decides whether the form and
        // camera show.
        this.checkPermission();
        if (this.getLiveSupportActivity() != null) {
            // A cover URL set before the views were ready wins; otherwise setDefaultLiveCover
            // picks one.
            if (!TextUtils.isEmpty(this.coverUrl)) {
                this.downloadCoverAsync(this.coverUrl);
            } else {
                this.setDefaultLiveCover();
            }
        }
        final String liveContent = this.getLiveSupportActivity().liveContent;
        if (!TextUtils.isEmpty(liveContent)) {
            this.liveCreateView.setContent(liveContent);
        }
        // Closing the red envelope dialog lets keyboard detection run again.
        this.redEnvelopeDialog.setRedEnvelopeListener(new RedEnvelopeSendDialog.RedEnvelopeListener() {
            @Override
            public final void onClose() {
                CreateLiveFragment.this.layoutLocked = false;
            }

            @Override
            public final void onSuccess() {
            }
        });
    }

    // Cover fallback: the activity's liveCoverUrl is downloaded and watermarked. Without it, the
    // current user's avatar is set directly with no watermark. With neither, coverUrl keeps its
    // old value.
    public void setDefaultLiveCover() {
        this.coverUrl = this.getLiveSupportActivity().liveCoverUrl;
        if (!TextUtils.isEmpty(this.coverUrl)) {
            this.downloadCoverAsync(this.coverUrl);
            return;
        }
        final User user = Me.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            this.liveCreateView.setAvatarCover(Uri.parse(user.avatar));
            this.coverUrl = user.avatar;
        }
    }

    // Fetches live permission on the io scheduler and handles the reply on the main thread; it is
    // skipped once a live has started.
    public void checkPermission() {
        if (this.liveStarted) {
            return;
        }
        this.addSubscription(LivePermissionApi.getPermission().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> this.handlePermission(permission), throwable -> this.onPermissionError(throwable)));
    }

    // Three outcomes. A missing reply shows the network error dialog. An apply status other than
    // 'success' swaps in the apply view with the server's status and message. Success shows the
    // form and camera when auth is granted, and the certification view when it is not.
    private void handlePermission(final LiveCreatePermission liveCreatePermission) throws Exception {
        if (this.liveStarted) {
            return;
        }
        if (liveCreatePermission == null || liveCreatePermission.liveApply == null) {
            this.showPermissionError("LiveCreatePermission is null");
            return;
        }
        final String code = liveCreatePermission.liveApply.status;
        if (!"success".equals(code)) {
            this.permissionDenied = true;
            // An apply view from an earlier reply is removed first, so one shows.
            if (this.hasApplyPermissionView()) {
                this.removeApplyPermissionViews();
            }
            if (this.contextRef != null && this.contextRef.get() != null) {
                final LiveCreateApplyPermissionView applyView = LiveCreateApplyPermissionView_.build(this.contextRef.get(), null);
                applyView.setPermissonClickListener(() -> this.openApplyPermissionPage());
                this.permissionContainer.addView(applyView);
                applyView.setPermissionStatus(code, liveCreatePermission.liveApply.message);
            }
            this.liveCreateView.setVisibility(View.GONE);
            return;
        }
        this.removeApplyPermissionViews();
        // The real-name state is kept for the create step; it is separate from the auth check
        // below.
        this.certified = liveCreatePermission.isRealnameAuth();
        if (liveCreatePermission.isAuth()) {
            this.permissionDenied = false;
            this.liveCreateView.setEnabled(true);
            this.liveCreateView.setVisibility(View.VISIBLE);
            // The camera opens now only when the fragment is visible; otherwise a later
            // openLiveCamera call opens it.
            if (this.getUserVisibleHint()) {
                this.openLiveCamera();
                this.showCentreToast(this.liveCreateView.isFaceBeautyOn() ? R.string.beauty_on : R.string.beauty_off);
            }
            // Removes the certification view left from an earlier reply.
            for (int childCount = this.permissionContainer.getChildCount(), i = 0; i < childCount; ++i) {
                final View childAt = this.permissionContainer.getChildAt(i);
                if (childAt instanceof LiveCreateWithoutPermissionViewV2) {
                    this.permissionContainer.removeView(childAt);
                }
            }
        } else {
            this.permissionDenied = true;
            // Adds the certification view once and logs the display_page event.
            if (!this.hasWithoutCertifyView() && this.contextRef != null && this.contextRef.get() != null) {
                this.permissionContainer.addView(new LiveCreateWithoutPermissionViewV2_(this.contextRef.get()));
            }
            if (this.contextRef != null) {
                Analytics.log(this.contextRef.get(), "display_page");
            }
            this.liveCreateView.setVisibility(View.GONE);
        }
    }

    private void onPermissionError(final Throwable t) throws Exception {
        t.printStackTrace();
        if (this.liveStarted) {
            return;
        }
        this.showPermissionError(t.toString());
    }

    // Shows the form disabled behind a non-cancelable network error dialog; its single button
    // stops the preview and closes the activity.
    private void showPermissionError(final String s) {
        this.liveCreateView.setVisibility(View.VISIBLE);
        this.liveCreateView.setEnabled(false);
        CrashReporter.log(3, "CreateLiveFragment", "LivePermission: " + s);
        CrashReporter.logException(new LivePermissionException());
        final CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this.getFragmentManager());
        builder.title = this.getString(R.string.error_network);
        builder.singleButton = true;
        builder.positiveListener = this::closeLiveOnConfirm;
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.show();
    }

    private void closeLiveOnConfirm(final View view) {
        if (this.streamingView != null) {
            this.streamingView.stopPreview();
        }
        this.getLiveSupportActivity().onCloseLive();
    }

    public boolean hasWithoutCertifyView() {
        for (int childCount = this.permissionContainer.getChildCount(), i = 0; i < childCount; ++i) {
            if (this.permissionContainer.getChildAt(i) instanceof LiveCreateWithoutPermissionViewV2) {
                return true;
            }
        }
        return false;
    }

    public boolean hasApplyPermissionView() {
        for (int childCount = this.permissionContainer.getChildCount(), i = 0; i < childCount; ++i) {
            if (this.permissionContainer.getChildAt(i) instanceof LiveCreateApplyPermissionView) {
                return true;
            }
        }
        return false;
    }

    private void removeApplyPermissionViews() {
        for (int childCount = this.permissionContainer.getChildCount(), i = 0; i < childCount; ++i) {
            final View childAt = this.permissionContainer.getChildAt(i);
            if (childAt instanceof LiveCreateApplyPermissionView) {
                this.permissionContainer.removeView(childAt);
            }
        }
    }

    // Each layout pass of the root runs checkKeyboardVisible.
    public void setListenerToRootView() {
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> this.checkKeyboardVisible());
    }

    // Treats the keyboard as shown when the root view is more than 180 px taller than the visible
    // window frame. Example: a root of 2000 with a frame 1200 high gives 800 > 180, so it is
    // shown; a gap of 100 means hidden. Only a change of state reaches setControlKeyboardVisible.
    private void checkKeyboardVisible() {
        try {
            // Skipped while the red envelope dialog holds the layout.
            if (this.layoutLocked) {
                return;
            }
            this.rootLayout.getWindowVisibleDisplayFrame(this.visibleFrame);
            if (this.rootLayout.getRootView().getHeight() - (this.visibleFrame.bottom - this.visibleFrame.top) > 180) {
                if (this.keyboardShown) {
                    return;
                }
                this.keyboardShown = true;
                this.setControlKeyboardVisible(true);
            } else {
                if (!this.keyboardShown) {
                    return;
                }
                this.keyboardShown = false;
                this.setControlKeyboardVisible(false);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    // Before a live starts, the input bar is left alone.
    private void setControlKeyboardVisible(final boolean b) {
        if (!this.liveStarted) {
            return;
        }
        this.controlView.switchInputView(b);
    }

    // An outside request to end shows the confirmation only during a live.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AskForEndEvent askForEndEvent) {
        if (this.liveStarted) {
            this.showEndLiveDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SwitchCameraEvent switchCameraEvent) {
        this.streamingView.switchCamera();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SwitchFaceBeautyEvent switchFaceBeautyEvent) {
        this.streamingView.setEnableFaceBeauty(switchFaceBeautyEvent.enabled);
    }

    // Stored, not applied: syncCameraSwitchStatus applies it at the next READY state.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CameraSwitchFormRecordEvent cameraSwitchEvent) {
        this.cameraSwitchEvent = cameraSwitchEvent;
    }

    // A beauty change from the record screen goes to both the pusher and the form's toggle.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CameraBeautyChangeFromRecordEvent cameraBeautyChangeFromRecordEvent) {
        this.streamingView.setEnableFaceBeauty(cameraBeautyChangeFromRecordEvent.enabled);
        this.liveCreateView.setFaceBeauty(cameraBeautyChangeFromRecordEvent.enabled);
    }

    public void setHasLeaveTemporary(final boolean hasLeaveTemporary) {
        this.hasLeaveTemporary = hasLeaveTemporary;
    }

    // Applies one pending camera switch and returns false, or returns true when there is none. A
    // stored event comes first. Otherwise, inside MainActivity, a key_swithc_camera_change_sync
    // value other than the -100 default counts, and it is removed so it applies once.
    public boolean syncCameraSwitchStatus() {
        if (this.cameraSwitchEvent != null) {
            this.streamingView.switchCamera();
            this.cameraSwitchEvent = null;
            return false;
        }
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity && PreferenceUtils.getInt("key_swithc_camera_change_sync", -100) != -100) {
            PreferenceUtils.remove("key_swithc_camera_change_sync");
            this.streamingView.switchCamera();
            return false;
        }
        return true;
    }

    // Inside MainActivity, a stored key_beauty_change_sync value is applied once on the UI thread
    // and removed. contains is checked first, so the default true is not used.
    public void syncBeautyStatus() {
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity && PreferenceUtils.contains("key_beauty_change_sync")) {
            final boolean enable = PreferenceUtils.getBoolean("key_beauty_change_sync", true);
            PreferenceUtils.remove("key_beauty_change_sync");
            WorkerPool.runOnUiThread(() -> this.applyBeautyStatus(enable));
        }
    }

    private void applyBeautyStatus(final boolean b) {
        this.streamingView.setEnableFaceBeauty(b);
        this.liveCreateView.setFaceBeauty(b);
    }

    // Restarts the keep-alive schedule, resumes a suspended stream, reopens the camera, clears
    // paused and the leave flag, sends a create request held for a share hand-off, and registers
    // for events.
    @Override
    public void onResume() {
        super.onResume();
        if (this.scheduledFuture != null) {
            // An earlier schedule is cancelled first, so one keep-alive loop runs.
            this.scheduledFuture.cancel(true);
            this.scheduledFuture = null;
        }
        try {
            // Keep-alive runs at once and then every 5 seconds. After onDestroy shut the scheduler
            // down, the call throws and the error is only printed.
            this.scheduledFuture = this.scheduler.scheduleAtFixedRate(new LiveKeepAliveTask(), 0L, 5L, TimeUnit.SECONDS);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
        // During a live, or after leaving the form for a moment, a ready stream that was suspended
        // is resumed. Otherwise a visible form of the contract type checks its binding again.
        if (this.liveStarted || this.hasLeaveTemporary) {
            if (this.live != null && this.streamReady && this.suspended) {
                this.suspended = false;
                LiveStreamManager.changeStreamState(this.live.liveId, "resume", "switch_background", this.streamStateListener);
            }
        } else if (this.liveCreateView instanceof LiveCreateContract.View && this.liveCreateView.getVisibility() == View.VISIBLE) {
            ((LiveCreateContract.View) this.liveCreateView).checkWeiboBinding();
        }
        this.openLiveCamera();
        if (this.paused) {
            this.paused = false;
        }
        if (this.hasLeaveTemporary) {
            this.hasLeaveTemporary = false;
        }
        // The second half of the share hand-off: the request held in handleCreateLiveEvent is sent
        // now that the user is back.
        if (this.liveRequesting && this.needActivityRedirect) {
            this.needActivityRedirect = false;
            this.requestCreateLive();
            Logger.d("CreateLiveFragment", "onResume : requestCreateLive");
        }
        // Registration comes last, so a sticky CreateLiveEvent is delivered after the camera was
        // reopened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Stops the preview and marks the camera closed, so openLiveCamera starts it again. While
    // unregistered, events posted meanwhile are missed, except sticky ones that are replayed when
    // onResume registers.
    @Override
    public void onPause() {
        Logger.e("CreateLiveFragment", "onPause()");
        this.paused = true;
        try {
            this.streamingView.stopPreview();
            this.cameraOpened = false;
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    // During a live with a ready stream, asks the server to suspend and fetches the publish info
    // off the UI thread. The pusher's streaming state is turned off during a live or after leaving
    // the form, even when the stream is not ready.
    @Override
    public void onStop() {
        super.onStop();
        if (this.liveStarted || this.hasLeaveTemporary) {
            if (this.live != null && this.streamReady) {
                LiveStreamManager.changeStreamState(this.live.liveId, "suspend", "switch_background", this.streamStateListener);
                WorkerPool.execute(() -> this.stopStreamingAsync2());
            }
            this.streamingView.setStreamingState(false);
        }
    }

    // Fetches the current publish info; resumeCallback keeps a changed address for the next READY.
    private void stopStreamingAsync2() {
        LiveApi.getPublishInfo(this.live.liveId, this.resumeCallback);
    }

    // Sends the create request on io and handles it on main. startTime is in seconds for the
    // push_end log, and doFinally clears liveRequesting after success or error.
    private void requestCreateLive() {
        if (this.liveStarted) {
            return;
        }
        final long startTime = System.currentTimeMillis() / 1000L;
        this.addSubscription(LiveRepository.getInstance().createLive(this.createLiveRequest.toJson()).map(HttpResult::getData).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.resetCreatingFlag()).subscribe(liveCreateInfo -> this.startLive(startTime, liveCreateInfo), throwable -> this.onCreateLiveError(startTime, throwable)));
    }

    private void resetCreatingFlag() throws Exception {
        this.liveRequesting = false;
    }

    // Stores the reply, logs the create with the camera class, reads the frame-rate limits,
    // reports the chosen share platforms and fills the info and control views. The push starts
    // only when a publish URL exists; with an empty URL nothing streams and the message listener
    // is not registered.
    private void startLive(final long startTime, final LiveCreateInfo createInfo) throws Exception {
        this.liveStarted = true;
        Logger.d("CreateLiveFragment", "startLive");
        this.createInfo = createInfo;
        // live is built before any view or listener reads it.
        this.live = Live.fromPojo(createInfo.liveInfo);
        try {
            final Map<String, String> map = new ArrayMap<>();
            if (this.streamingView != null && this.streamingView instanceof NiceStreamingViewV2) {
                map.put("camera", ((NiceStreamingViewV2) this.streamingView).getCameraClass().getCanonicalName());
            }
            EventBus.getDefault().post(new PushCreateLogEvent(createInfo.publishInfo, map));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        LiveRetryStrategy liveRetryStrategy = null;
        try {
            liveRetryStrategy = createInfo.retryStrategy;
        } catch (final Exception ex2) {
            ex2.printStackTrace();
        }
        if (liveRetryStrategy != null) {
            // These limits feed the AVFrameRateEvent check; with no strategy they stay 0.
            this.videoFrameRateLimit = liveRetryStrategy.minVideoFps;
            this.audioFrameRateLimit = liveRetryStrategy.minAudioFps;
        }
        this.live.user = Me.getCurrentUser();
        this.live.pic = Live.fromPojo(createInfo.liveInfo).pic;
        // Each channel the user chose is reported to the server as a share of this live.
        final CreateLiveEvent event = this.pendingCreateEvent;
        if (event != null) {
            for (Map.Entry<ShareChannel, ShareRequest> entry : event.shareRequests.entrySet()) {
                final ShareChannel sharePlatform = entry.getKey();
                LiveApi2.shareLiveToPlatform(this.live.liveId, sharePlatform.platformName);
            }
        }
        // The views get the reply before the push starts.
        this.infoView.setLiveData(createInfo, this.live);
        this.controlView.setData(createInfo);
        this.streamingUrl = createInfo.publishInfo.publishUrl;
        this.streamingIp = createInfo.publishInfo.publishIp;
        if (TextUtils.isEmpty(this.streamingUrl)) {
            CrashReporter.log(3, "CreateLiveFragment", "streamingUrl is null");
            CrashReporter.logException(new Exception("streamingUrl is null"));
        } else {
            Logger.e("CreateLiveFragment", "Streaming url is:  " + this.streamingUrl + ",ip=" + this.streamingIp);
            this.publishConfig = createInfo.publishConfig.getConfigForNetwork();
            this.streamingView.setLiveCreateInfo(createInfo);
            this.streamingView.setPublishConfig(this.publishConfig);
            // The address goes to the pusher before the encoder types and before startStreaming.
            this.streamingView.sendCommand(this.streamingUrl, this.streamingIp);
            this.streamingView.setEncodeType(createInfo.publishInfo.encodeType);
            if (!TextUtils.isEmpty(createInfo.publishInfo.swEncodeType)) {
                this.streamingView.setSwEncodeType(createInfo.publishInfo.swEncodeType);
            }
            this.streamingView.startStreaming();
            this.controlView.setVisibility(View.VISIBLE);
            if (this.getLiveSupportActivity() != null) {
                this.getLiveSupportActivity().onCreateLive();
            }
            this.infoView.setVisibility(View.VISIBLE);
            if (this.live != null) {
                // The listener is added before the current lid is set; getLid reads live, which
                // exists by now.
                LiveMessageHelper.getInstance().addMessageListener(this.liveMessageListener);
                LiveMessageHelper.getInstance().setCurrentLid(this.live.liveId);
            }
            if (this.getLiveSupportActivity() != null) {
                Analytics.logEvent(this.getContext(), "live_start", "yes", this.getLiveSupportActivity().getSource());
            }
        }
        // The info view shows the task warning shortly after the start.
        this.infoView.showTaskWarnDelayed(createInfo.taskTip);
        try {
            // The publish address is kept for the push statistics and the cdn_ip log field.
            // Without it rtmpUrl stays null.
            this.rtmpUrl = createInfo.publishInfo.publishUrl;
            final long endTime = System.currentTimeMillis() / 1000L;
            this.logPushEnd(startTime, endTime, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the create error dialog, enables the create button again and logs push_end with the
    // error message. When no live exists yet, logStreamingLiveEvent drops that log.
    private void onCreateLiveError(final long startTime, final Throwable t) throws Exception {
        if (this.getActivity() != null) {
            this.showErrorDialog(null, "live_create_error", t);
        }
        this.liveCreateView.setCreateLiveBtnEnabled(true);
        final long endTime = System.currentTimeMillis() / 1000L;
        this.logPushEnd(startTime, endTime, String.valueOf(t.getMessage()));
        t.printStackTrace();
    }

    // Only events from the LIVE source count. Choosing a cover stops the preview and opens the
    // editor with pre-crop under request code 100; removing one asks for confirmation.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChangeCoverEvent changeCoverEvent) {
        if (changeCoverEvent.source == LiveCoverEvents.LIVE) {
            if (changeCoverEvent.cover) {
                try {
                    this.streamingView.stopPreview();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The result comes back in onActivityResult.
                this.startActivityForResult(CommonPhotoEditorActivity_.intent(this.activityRef.get()).setPreCrop(true).get(), 100);
                return;
            }
            this.showConfirmDeleteDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ReplyCommentEvent replyCommentEvent) {
        if (replyCommentEvent != null && replyCommentEvent.getReply() != null) {
            this.controlView.showReplyComment(replyCommentEvent.getReply());
        }
    }

    // Opens the permission apply web page. With a mobile account, the second comma-separated part
    // of its bindName goes into the URL; on a load error, a URL without it is built. The preview
    // stops meanwhile.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ApplyLivePermissionEvent applyLivePermissionEvent) {
        this.addSubscription(FollowActionHelper.loadAccounts("", "").subscribe(userList -> this.openMobileAccountPage(userList), t -> this.openWebPage(t)));
        this.applyingPermission = true;
        try {
            this.streamingView.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMobileAccountPage(final PagedUserList pagedUserList) throws Exception {
        // The first mobile account found decides; a mobile account without bindName opens nothing.
        for (Object item : pagedUserList.accounts) {
            final Account account = (Account) item;
            if (!"mobile".equals(account.platform)) {
                continue;
            }
            if (account.bindName != null) {
                final String substring = account.bindName.split(",")[1];
                final Intent intent = new Intent();
                intent.putExtra("url", SaltGenerator.buildUrl(null, null, substring));
                intent.setClass(this.getContext(), WebViewActivityV2.class);
                this.startActivity(intent);
            }
            break;
        }
    }

    private void openWebPage(final Throwable t) throws Exception {
        final Intent intent = new Intent();
        intent.putExtra("url", SaltGenerator.buildUrl(null, null, null));
        intent.setClass(this.getContext(), WebViewActivityV2.class);
        this.startActivity(intent);
    }

    // Drops the sticky copy and logs live_push_reconnect with the event's two ids as start and
    // reconnect times.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LivePushReConnectEvent livePushReConnectEvent) {
        EventBus.getDefault().removeStickyEvent(livePushReConnectEvent);
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("start_time", "" + livePushReConnectEvent.previousId);
        hashMap.put("reconnect_time", "" + livePushReConnectEvent.currentId);
        this.logStreamingLiveEvent("live_push_reconnect", hashMap);
    }

    // Runs on a background thread and decides when the stream counts as started. A sample above
    // both limits sets streamReady and calls live/start; a sample at or below either limit raises
    // cdnRetryCount, and past 15 the error dialog shows. Once streamReady or an error dialog is
    // set, samples return early.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final AVFrameRateEvent avFrameRateEvent) {
        if (this.errorDialogShown || this.streamReady) {
            return;
        }
        // A sample that arrives before CONNECTED is reported as an exception and its sticky copy
        // dropped.
        if (!this.connected) {
            CrashReporter.logException(new Exception("ReceiveAVFrameEventBeforeConnectedException"));
            EventBus.getDefault().removeStickyEvent(avFrameRateEvent);
            return;
        }
        ++this.frameRateCount;
        Logger.e("CreateLiveFragment", "frame rate video:" + avFrameRateEvent.videoFps + ", audio:" + avFrameRateEvent.audioFps + ", limit=" + this.videoFrameRateLimit + "," + this.audioFrameRateLimit + "," + this.frameRateCount);
        try {
            final PublishInfo publishInfo = this.createInfo.publishInfo;
            EventBus.getDefault().post(new PushFrameRateLogEvent(this.createInfo.liveInfo.id, avFrameRateEvent.videoFps, avFrameRateEvent.audioFps, avFrameRateEvent.videoBitrate, avFrameRateEvent.audioBitrate, publishInfo, this.frameRateCount));
        } catch (final Throwable t) {
            t.printStackTrace();
            CrashReporter.logException(t);
        }
        // Both rates must be above their limits. With limits 10 and 5, video 12 and audio 5 fails,
        // because 5 <= 5.
        if (!(avFrameRateEvent.videoFps <= this.videoFrameRateLimit) && !(avFrameRateEvent.audioFps <= this.audioFrameRateLimit)) {
            // A good sample sets the counter to 1, which also uses up the silent FFMPEG retry.
            this.cdnRetryCount = 1;
            // streamReady is set before the request, so later samples stop at the top; onError
            // clears it, so samples are checked again.
            if (!this.streamReady) {
                this.streamReady = true;
                final JSONObject startParams = new JSONObject();
                try {
                    startParams.put("lid", this.createInfo.liveInfo.id);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                // The lid is put into the live/start body; a JSONException there is only printed
                // and the request still goes out.
                HttpClient.request("live/start", startParams, new LiveApi$7(new LiveApi.StartLiveCallback() {
                    @Override
                    public final void onSuccess() {
                        CreateLiveFragment.this.streamReady = true;
                    }

                    @Override
                    public final void onError(final Throwable t) {
                        CreateLiveFragment.this.streamReady = false;
                        if (CreateLiveFragment.this.activityRef != null && CreateLiveFragment.this.activityRef.get() != null) {
                            CreateLiveFragment.this.showErrorDialog(null, "start_live_error", t);
                        }
                    }
                })).load();
            }
        } else {
            ++this.cdnRetryCount;
            // Example: starting at 0 with no good sample, the sixteenth low sample makes 16 > 15,
            // and the retryCdnCount15 dialog shows; its flag then stops further samples.
            if (this.cdnRetryCount > 15) {
                final long failedLiveId = this.live.liveId;
                final PublishInfo failedPublishInfo = this.createInfo.publishInfo;
                // The id and publish info are read into locals before the async report runs.
                NiceLogAgent.runAsync(() -> PushLogReporter.reportError(failedLiveId, new PushLogRecord(failedPublishInfo, System.currentTimeMillis(), "retryCdnCount15", null)));
                this.logStreamFailure();
                this.showErrorDialog(null, "retryCdnCount15", new Exception());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushErrorEvent pushErrorEvent) {
        if (this.live != null) {
            PushLogReporter.reportException(this.live.liveId, new PushLogRecord(this.createInfo.publishInfo, System.currentTimeMillis(), pushErrorEvent.toString(), null));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PublishConfigUpdateEvent publishConfigUpdateEvent) {
        if (this.live != null) {
            PushLogReporter.reportConfig(this.live.liveId, new PushConfigRecord(this.createInfo.publishInfo, publishConfigUpdateEvent.config));
        }
    }

    // Does nothing while permission is denied. The first call sets up the view with the saved
    // beauty setting and hides the controls. When visible, with camera and audio granted, it
    // resumes the camera once; otherwise it stops the preview.
    public void openLiveCamera() {
        if (this.permissionDenied) {
            return;
        }
        this.streamingView.setVisibility(View.VISIBLE);
        if (!this.previewShown) {
            this.streamingView.prepareView();
            // Beauty is on when the key_camera_beauty_swicht preference is absent.
            this.streamingView.setEnableFaceBeauty(PreferenceUtils.getBoolean("key_camera_beauty_swicht", true));
            this.streamingView.hideControls();
            this.controlView.setVisibility(View.GONE);
        }
        if (this.getUserVisibleHint()) {
            final String[] array = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            if (!LocationGuideHelper.hasPermissions(this.getContext(), array)) {
                this.streamingView.stopPreview();
                this.cameraOpened = false;
                return;
            }
            // cameraOpened keeps repeated calls from resuming the camera twice; onPause and the
            // stop paths clear it.
            if (!this.cameraOpened) {
                this.cameraOpened = true;
                this.streamingView.onResume();
            }
            Logger.d("CreateLiveFragment", "openLiveCamera");
        } else {
            this.streamingView.stopPreview();
            this.cameraOpened = false;
        }
    }

    // Stops the preview on a worker thread and, on the UI thread, shows the preview placeholder in
    // place of the stream.
    public void closeLiveCamera() {
        if (this.closingCamera) {
            return;
        }
        this.cameraOpened = false;
        this.closingCamera = true;
        WorkerPool.execute(() -> this.stopStreamingAsync());
        this.closingCamera = false;
        WorkerPool.runOnUiThread(() -> this.showPreviewPlaceholder());
    }

    private void stopStreamingAsync() {
        try {
            if (this.streamingView != null) {
                this.streamingView.stopPreview();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showPreviewPlaceholder() {
        if (this.previewContainer != null) {
            this.previewContainer.setVisibility(View.VISIBLE);
        }
        if (this.streamingView != null) {
            this.streamingView.setVisibility(View.GONE);
        }
    }

    // Only RESULT_OK (-1) results are handled. Request 100 is the cover editor from
    // ChangeCoverEvent; its 'uri' extra is uploaded and kept as coverUrl. The base class gets
    // every result code except non-OK ones, which return early.
    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        if (n2 != -1) {
            return;
        }
        if (n == 100) {
            try {
                final Uri uri = (Uri) intent.getParcelableExtra("uri");
                this.uploadCover(uri);
                this.coverUrl = uri.toString();
            } catch (final Exception ex) {
                CrashReporter.log(6, "CreateLiveFragment", "onActivityResult Error: " + ex.getMessage());
            }
        }
        super.onActivityResult(n, n2, intent);
    }

    // Marks the control bar busy; the watermark step or an error path clears the mark.
    private void uploadCover(final Uri uri) {
        this.controlView.setProcessing(true);
        WorkerPool.execute(() -> this.processCoverImage(uri));
    }

    // Uploads the picked cover. On success the local image is watermarked with the upload's
    // returned string kept alongside; on error a toast shows and the busy mark is cleared on the
    // UI thread.
    private void processCoverImage(final Uri uri) {
        LiveApi.uploadCover(uri, this.activityRef.get(), new LiveApi.UploadCoverCallback() {
            @Override
            public final void onSuccess(final String s) {
                try {
                    if (CreateLiveFragment.this.activityRef != null && CreateLiveFragment.this.activityRef.get() != null) {
                        CreateLiveFragment.this.addWatermarkLater(uri, s);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CreateLiveFragment.this.controlView.setProcessing(false);
                }
            }

            @Override
            public final void onError(final Throwable exception) {
                try {
                    if (CreateLiveFragment.this.getActivity() != null) {
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                if (CreateLiveFragment.this.getActivity() != null && !CreateLiveFragment.this.getActivity().isFinishing()) {
                                    CrashReporter.log(6, "CreateLiveFragment", "uploadLiveCover error: " + exception.getMessage());
                                    if (CreateLiveFragment.this.activityRef != null && CreateLiveFragment.this.activityRef.get() != null) {
                                        ToastUtils2.makeText(CreateLiveFragment.this.activityRef.get(), R.string.error, 0).show();
                                    }
                                    CreateLiveFragment.this.controlView.setProcessing(false);
                                }
                            }
                        });
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // Tears down in order: drops the room listener, logs the push end, reports the final state,
    // stops keep-alive, releases the views, unregisters the receiver, and ends the live with
    // 'destroy' when no end was reported yet.
    @Override
    public void onDestroy() {
        Logger.e("CreateLiveFragment", "onDestroy");
        LiveMessageHelper.getInstance().removeMessageListener(this.liveMessageListener);
        if (this.live != null) {
            final HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("end_time", "" + System.currentTimeMillis() / 1000L);
            this.logStreamingLiveEvent("live_push_end", hashMap);
        }
        try {
            if (this.live != null) {
                final PublishInfo publishInfo = this.createInfo.publishInfo;
                final PushLogRecord pushStateLog = new PushLogRecord(publishInfo, System.currentTimeMillis());
                // The end record carries the state that last opened the error dialog, if one did.
                if (this.lastStreamState != null) {
                    pushStateLog.state = this.lastStreamState.toString();
                }
                PushLogReporter.reportEnd(this.live.liveId, pushStateLog);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (this.scheduledFuture != null) {
            this.scheduledFuture.cancel(true);
        }
        if (this.scheduler != null && !this.scheduler.isShutdown()) {
            this.scheduler.shutdown();
        }
        if (this.streamingView instanceof NiceStreamingViewV2) {
            ((NiceStreamingViewV2) this.streamingView).release();
        }
        if (this.infoView != null) {
            this.infoView.release();
        }
        if (this.updateReceiver != null) {
            try {
                this.getActivity().unregisterReceiver(this.updateReceiver);
            } catch (final Exception ex2) {
                ex2.printStackTrace();
            }
            this.updateReceiver = null;
        }
        // Covers leaving the screen without an end report; any earlier end callback has set
        // liveEndHandled.
        if (!this.liveEndHandled && this.live != null && this.createInfo != null) {
            LiveEndHelper.end(this.createInfo.liveInfo.id, "destroy", new LiveEndHelper.EndCallback() {
                @Override
                public final void onSuccess(final LiveEndInfo liveEndInfo) {
                    CreateLiveFragment.this.liveEndHandled = true;
                    CreateLiveFragment.this.logLogFileAsync();
                }

                @Override
                public final void onFailure(final Throwable e) {
                    CreateLiveFragment.this.liveEndHandled = true;
                    CreateLiveFragment.this.logLogFileAsync();
                }
            });
        }
        try {
            if (this.liveCreateView instanceof LiveCreateContract.View) {
                ((LiveCreateContract.View) this.liveCreateView).release();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    // Uses the stored activity when it implements the interface, and otherwise casts the current
    // activity.
    public ILiveSupportBaseActivity getLiveSupportActivity() {
        if (this.activityRef != null && this.activityRef.get() != null && this.activityRef.get() instanceof ILiveSupportBaseActivity) {
            return (ILiveSupportBaseActivity) this.activityRef.get();
        }
        return (ILiveSupportBaseActivity) this.getActivity();
    }

    // Stops the preview off the UI thread and closes the activity; inside the photo select screen
    // it first logs a cancel.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CloseLiveCreateEvent closeLiveCreateEvent) {
        if (this.getActivity() instanceof NicePhotoSelectActivity) {
            ((NicePhotoSelectActivity) this.getActivity()).logPhotoPostTappedEvent("Select_Cancel");
        }
        WorkerPool.execute(() -> this.stopStreamingAfterClose());
        if (this.getLiveSupportActivity() == null) {
            return;
        }
        this.getLiveSupportActivity().onCloseLive();
    }

    private void stopStreamingAfterClose() {
        try {
            this.streamingView.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openApplyPermissionPage() {
        final Intent intent = new Intent(this.getActivity(), WebViewActivityV2.class);
        intent.putExtra("url", "https://m.liveapp.example/liveapply/introduce");
        intent.putExtra("title", this.getString(R.string.live_apply_permission));
        intent.putExtra("share", false);
        this.startActivity(intent);
    }

    // Uses the server's end info, or builds one from local data: end time and duration in seconds,
    // audience, income and comment count. Example: startTime 1000 with now at 4600 gives timeLong
    // 3600. The view change is posted through WorkerPool.post.
    private void showLiveEnd(final Live live, @Nullable final LiveEndInfo liveEndInfo) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            LiveEndInfo endInfo = liveEndInfo;
            if (endInfo == null) {
                endInfo = new LiveEndInfo();
                endInfo.endTime = System.currentTimeMillis() / 1000L;
                endInfo.timeLong = (int) (System.currentTimeMillis() / 1000L - live.startTime);
                endInfo.audienceNum = (int) live.audienceNum;
                endInfo.liveNcoinIncome = live.totalLiveIncome;
                if (this.infoView != null) {
                    endInfo.commentCount = (int) this.infoView.getCommentsNum();
                }
            }
            final LiveEndInfo endInfoInternal = endInfo;
            WorkerPool.post(() -> this.hideViewsAndShowEnd(live, endInfoInternal));
        }
    }

    // Hides the live views on each call but opens the end dialog once; its close calls
    // onCloseLive.
    private void hideViewsAndShowEnd(final Live live, final LiveEndInfo liveEndInfo) {
        Logger.e("CreateLiveFragment", "hideViews");
        this.infoView.setVisibility(View.GONE);
        this.controlView.setVisibility(View.GONE);
        this.streamingView.hideAll();
        if (this.liveEndDialog != null && this.liveEndDialog.isShowing()) {
            return;
        }
        this.liveEndDialog = new LiveEndDialog(this.getActivity());
        this.liveEndDialog.live = live;
        this.liveEndDialog.endInfo = liveEndInfo;
        this.liveEndDialog.shareRequests = this.shareRequestMap;
        this.liveEndDialog.onCloseListener = this::closeLiveFromDialog;
        this.liveEndDialog.show();
    }

    private void closeLiveFromDialog() {
        final ILiveSupportBaseActivity liveSupportActivity = this.getLiveSupportActivity();
        if (liveSupportActivity != null) {
            liveSupportActivity.onCloseLive();
        }
    }

    // Does nothing once the end was confirmed. If the red envelope dialog is open, the first
    // request only hides it. The message is the task tip, the audience count or a plain
    // confirmation.
    private void showEndLiveDialog() {
        if (this.closeButtonClicked) {
            return;
        }
        if (this.redEnvelopeDialog != null && !this.redEnvelopeDialog.hidden) {
            this.redEnvelopeDialog.hide();
            return;
        }

        String tips;

        // Before the timer reaches 1800, the server's task tip, when present, is shown instead of
        // the audience count.
        if (this.infoView.getTime() < 1800 && this.createInfo != null && !TextUtils.isEmpty(this.createInfo.taskTip)) {
            tips = this.createInfo.taskTip;
        } else {
            // 提示还有多少观众
            if (this.live != null && this.live.audienceNum > 0L) {
                // Example: 25 viewers fill 25 into confirm_end_live_with_number.
                tips = String.format(this.getString(R.string.confirm_end_live_with_number), Long.valueOf(this.live.audienceNum));
            } else {
                tips = this.getString(R.string.confirm_end_live);
            }
        }

        final CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this.getActivity().getSupportFragmentManager());
        builder.message = tips;
        builder.positiveText = this.getString(R.string.ok);
        builder.positiveListener = this::onEndLiveConfirmed;
        builder.negativeText = this.getString(R.string.cancel);
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.cancelable = true;
        builder.canceledOnTouchOutside = true;
        builder.show();
    }

    // Marks the close so stream failures stop opening dialogs, stops the preview on a worker and
    // the push at once, then reports a 'normal' end. The end dialog follows the server reply,
    // using local data on failure.
    private void onEndLiveConfirmed(final View view) {
        this.closeButtonClicked = true;
        WorkerPool.execute(() -> this.stopStreamingAfterNormal());
        final Live live = this.live;
        if (live != null) {
            if (this.createInfo != null) {
                LiveEndHelper.end(this.createInfo.liveInfo.id, "normal", new LiveEndHelper.EndCallback() {
                    @Override
                    public final void onSuccess(final LiveEndInfo liveEndInfo) {
                        CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live, liveEndInfo);
                        // liveEnded is set on success only; a later server end notice or stream
                        // failure then skips its own end report.
                        CreateLiveFragment.this.liveEnded = true;
                        CreateLiveFragment.this.liveEndHandled = true;
                        CreateLiveFragment.this.logLogFileAsync();
                    }

                    @Override
                    public final void onFailure(final Throwable e) {
                        CreateLiveFragment.this.showLiveEnd(CreateLiveFragment.this.live, null);
                        CreateLiveFragment.this.liveEndHandled = true;
                        CreateLiveFragment.this.logLogFileAsync();
                    }
                });
            } else {
                this.showLiveEnd(live, null);
            }
            this.streamingView.stopStreaming();
            return;
        }
        if (this.getLiveSupportActivity() != null) {
            this.getLiveSupportActivity().onCloseLive();
        }
    }

    private void stopStreamingAfterNormal() {
        try {
            this.streamingView.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns {title, message}; only camera failures have a title. Without a context both are
    // null, and states not listed give a null message.
    private String[] getErrorMessages(final StreamState streamState) {
        final Context context = this.getContext();
        String s = null;
        if (context == null) {
            return new String[]{null, null};
        }
        String s2;
        switch (streamState) {
            case UNKNOWN:
                s2 = this.getString(R.string.unkown_fail);
                break;
            case IOERROR:
            case SHUTDOWN:
            case INVALID_STREAMING_URL:
            case FFMPEG_INIT_FAILED:
            case DISCONNECTED:
                s2 = this.getString(R.string.network_error);
                break;
            case CONFIGURE_FAIL:
            case OPEN_CAMERA_FAIL:
                s = this.getString(R.string.error_starting_camera_permission_title);
                s2 = this.getString(R.string.error_starting_camera_permission_desc);
                break;
            case AUDIO_RECORDING_FAIL:
                s2 = this.getString(R.string.audio_recording_fail);
                break;
            default:
                s2 = null;
                break;
        }
        return new String[]{s, s2};
    }

    // Shows one non-cancelable alert per fragment. A null state means a create or start failure:
    // the message is live_create_error, or live_avframe_rate_0 for 'retryCdnCount15'. A state
    // takes its title and message from getErrorMessages. OK stops the preview and closes the
    // activity.
    void showErrorDialog(final StreamState streamState, final String s, final Throwable t) {
        Logger.e("CreateLiveFragment", "showErrorDialog = " + this.closeButtonClicked + ",isPause=" + this.paused + "streamingState=" + streamState);
        // Nothing when the activity is gone; errorDialogShown then stays false, so a later failure
        // can still show.
        if (!this.errorDialogShown && this.getActivity() != null && !this.getActivity().isDestroyed() && !this.getActivity().isFinishing()) {
            if (!TextUtils.isEmpty(s)) {
                CrashReporter.logException(new Exception(s, t));
            }
            this.errorDialogShown = true;
            String message;
            String title;
            if (streamState == null) {
                message = this.getContext().getString(R.string.live_create_error);
                if (!TextUtils.isEmpty(s)) {
                    switch (s) {
                        // '203200' keeps the default message.
                        case "203200":
                            break;
                        case "retryCdnCount15":
                            message = this.getContext().getString(R.string.live_avframe_rate_0);
                            break;
                        default:
                            break;
                    }
                }
                title = "";
            } else {
                CrashReporter.log(6, "CreateLiveFragment", "Error when streaming, state:" + streamState);
                final String[] errorMessages = this.getErrorMessages(streamState);
                title = errorMessages[0] == null ? "" : errorMessages[0];
                message = errorMessages[1];
            }
            try {
                if (this.createInfo != null) {
                    // The dialog is logged as a push event when a create reply exists.
                    EventBus.getDefault().post(new PushErrorDialogLogEvent(this.createInfo.publishInfo, message, (streamState == null) ? "" : streamState.toString()));
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
            }
            CrashReporter.logException(new Exception("showErrorDialog " + message, t));
            // With no negative listener the dialog shows the positive button alone.
            final DialogAlertFragment fragment = DialogAlertFragment_.builder().setTitle(TextUtils.isEmpty(title) ? "" : title)
                    .setContent(TextUtils.isEmpty(message) ? "" : message).setPositiveText(this.getString(R.string.ok)).build();
            fragment.positiveListener = this::stopStreamingAfterCover;
            fragment.setCancelable(false);
            fragment.show(this.getActivity().getSupportFragmentManager(), "fragment_alert");
        }
    }

    // OK on the error dialog stops the preview on a worker thread and closes the activity at once.
    private void stopStreamingAfterCover(final View view) {
        WorkerPool.execute(() -> this.stopStreamingAfterCoverAsync());
        if (this.getLiveSupportActivity() != null) {
            this.getLiveSupportActivity().onCloseLive();
        }
    }

    private void stopStreamingAfterCoverAsync() {
        try {
            this.streamingView.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(final List<Pair<String, Boolean>> list) {
        super.onRequestPermissionsResult(list);
        Logger.d("TEST_PERMISSION", "onRequestPermissionsResult , " + list.size());
    }

    // When shown again, resets the soft input mode and, during a live or on the LIVE tab, resumes
    // a suspended ready stream and the camera.
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                this.getActivity().getWindow().setSoftInputMode(35);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.liveStarted || this.hasLeaveTemporary || this.getLiveSupportActivity().getPagerType() == TabType.LIVE) {
                if (this.live != null && this.streamReady && this.suspended) {
                    this.suspended = false;
                    LiveStreamManager.changeStreamState(this.live.liveId, "resume", "switch_background", this.streamStateListener);
                }
                this.streamingView.onResume();
            }
        }
    }

    // Starts creating a live from the sticky create request. The sticky copy is removed so
    // registering again in onResume does not handle it a second time.
    // Requests of the radio form (enabled, posted by FMLiveCreateView) are left to its page.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final CreateLiveEvent createLiveEvent) {
        if (createLiveEvent.enabled) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(createLiveEvent);
        this.liveCreateView.setVisibility(View.GONE);
        this.getLiveSupportActivity().intoLiveImmersiveMode();
        // A retry (the certify page's event, which carries no request) reuses the create event
        // stored by the first attempt, only marked as a retry.
        if (createLiveEvent.initialized) {
            final CreateLiveEvent pendingEvent = this.pendingCreateEvent;
            pendingEvent.initialized = true;
            this.handleCreateLiveEvent(pendingEvent);
            return;
        }
        this.pendingCreateEvent = createLiveEvent;
        // Without real-name certification, when it is required, the certify page opens and the
        // event waits in pendingCreateEvent.
        if (!this.certified && LiveLogHelper.isCertifyRequired()) {
            this.startActivity(CertifyActivity_.intent(this.getActivity()).authGuideStr(PreferenceUtils.getString("verify_reason", "")).get());
            return;
        }
        this.handleCreateLiveEvent(createLiveEvent);
    }

    // Returns while a create request is in flight. Server share texts are fetched in parallel, and
    // the chosen platforms are shared to when they arrive, or with their own texts if the fetch fails.
    private void handleCreateLiveEvent(final CreateLiveEvent createLiveEvent) {
        if (this.liveRequesting) {
            return;
        }
        this.liveRequesting = true;
        this.createStartTime = System.currentTimeMillis();
        this.addSubscription(LiveApi2.getShareInfo("live", 0L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(map -> this.onShareRequestMapReady(createLiveEvent, map), t -> {
            CrashReporter.logException(t);
            this.shareToPlatforms(createLiveEvent.shareRequests);
        }));
        if (this.activityRef != null && this.activityRef.get() != null) {
            DensityUtils.hideSoftInput(this.activityRef.get());
        }
        // The event's request is used as is; source and app are filled in here.
        this.createLiveRequest = createLiveEvent.request;
        this.createLiveRequest.source = this.getLiveSupportActivity().getCreateLiveSource();
        this.createLiveRequest.app = "nice";
        this.liveRequesting = true;
        // These five channels hand off to another app. Choosing one of them sets
        // needActivityRedirect, so the request waits for onResume after the user comes back;
        // choosing none of them sends it now.
        final List<ShareChannel> asList = Arrays.asList(ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.WHATSAPP);
        this.needActivityRedirect = false;
        for (Map.Entry<ShareChannel, ShareRequest> entry : createLiveEvent.shareRequests.entrySet()) {
            if (asList.contains(entry.getKey())) {
                this.needActivityRedirect = true;
            }
        }
        Logger.e("CreateLiveFragment", "needActivityRedirect " + this.needActivityRedirect);
        if (!this.needActivityRedirect) {
            this.requestCreateLive();
            Logger.d("CreateLiveFragment", "handleCreateLiveEvent : requestCreateLive");
        }
    }

    // Keeps the server texts for later shares, then shares the user's choices with them.
    private void onShareRequestMapReady(final CreateLiveEvent createLiveEvent, final Map<ShareChannel, ShareRequest> shareRequestMap) throws Exception {
        Logger.e("CreateLiveFragment", "mShareRequestMap set " + shareRequestMap);
        this.shareRequestMap = shareRequestMap;
        this.shareToPlatforms(createLiveEvent.shareRequests);
    }

    // Hides the info view's task warning.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LiveTaskViewOutEvent liveTaskViewOutEvent) {
        this.infoView.taskWarnView.setVisibility(View.GONE);
    }

    // Shares to every chosen platform, replacing url and text with the server's for that
    // platform when it has one.
    private void shareToPlatforms(final Map<ShareChannel, ShareRequest> map) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<ShareChannel, ShareRequest> entry : map.entrySet()) {
                final ShareChannel sharePlatform = entry.getKey();
                final ShareRequest shareRequest = entry.getValue();
                Logger.e("CreateLiveFragment", "share " + sharePlatform);
                // Without server texts the user's own url and text are shared.
                if (this.shareRequestMap != null && this.shareRequestMap.size() > 0) {
                    final ShareRequest shareRequest2 = this.shareRequestMap.get(sharePlatform);
                    if (shareRequest2 != null) {
                        shareRequest.url = shareRequest2.url;
                        shareRequest.text = shareRequest2.text;
                    }
                    Logger.e("CreateLiveFragment", "share replace " + sharePlatform + " " + shareRequest.text + " + " + (shareRequest2 == null ? null : shareRequest2.text));
                }
                ShareRouter.getInstance().share(sharePlatform, shareRequest, new ShareCallbacks.ShareListener() {
                    @Override
                    public final void onStart(final ShareChannel sharePlatform, final ShareRequest shareRequest) {
                        if (CreateLiveFragment.this.getActivity() != null && !CreateLiveFragment.this.getActivity().isFinishing()) {
                            // For WECHAT_CONTACTS and WECHAT_MOMENT, no sharing toast shows when
                            // the install check fails.
                            if (sharePlatform == ShareChannel.WECHAT_CONTACTS || sharePlatform == ShareChannel.WECHAT_MOMENT) {
                                if (!WXShareHelper.isWxInstalledWithToast(CreateLiveFragment.this.getActivity())) {
                                    return;
                                }
                            }
                            ToastUtils2.makeText(CreateLiveFragment.this.getActivity(), R.string.sharing, 0).show();
                        }
                    }

                    @Override
                    public final void onSuccess(final ShareChannel sharePlatform, final ShareRequest shareRequest) {
                        // A success is reported to the server only once a live exists.
                        if (CreateLiveFragment.this.live != null) {
                            LiveApi2.reportShareCallback(CreateLiveFragment.this.live.liveId, sharePlatform.platformName);
                        }
                    }

                    @Override
                    public final void onError(final ShareChannel sharePlatform, final ShareRequest shareRequest, final Throwable t) {
                        if (CreateLiveFragment.this.getActivity() != null && !CreateLiveFragment.this.getActivity().isFinishing()) {
                            try {
                                if (sharePlatform == ShareChannel.WECHAT_CONTACTS || sharePlatform == ShareChannel.WECHAT_MOMENT) {
                                    if (!WXShareHelper.isWxAppInstalledNoToast()) {
                                        return;
                                    }
                                }
                                ToastUtils2.makeText(CreateLiveFragment.this.getActivity(), R.string.share_error, 0).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public final void onCancelled(final ShareChannel sharePlatform, final ShareRequest shareRequest, final Throwable t) {
                        if (CreateLiveFragment.this.getActivity() != null && !CreateLiveFragment.this.getActivity().isFinishing()) {
                            if (sharePlatform == ShareChannel.WECHAT_CONTACTS || sharePlatform == ShareChannel.WECHAT_MOMENT) {
                                if (!WXShareHelper.isWxAppInstalledNoToast()) {
                                    return;
                                }
                            }
                            ToastUtils2.makeText(CreateLiveFragment.this.getActivity(), R.string.share_cancel, 0).show();
                        }
                    }

                    @Override
                    public final Context getContext() {
                        return CreateLiveFragment.this.getActivity();
                    }
                });
            }
        }
    }

    // Fades out the placeholder over the camera, 200 ms after READY. previewShown is set even when
    // it returns early; previewAnimating stops a second fade while one runs, and a hidden
    // placeholder is not faded.
    @PerformanceHookMultiExit("open_camera_for_live")
    public void preparePreview() {

        this.previewShown = true;
        if (this.previewAnimating || this.previewContainer.getVisibility() == View.GONE) {
            return;
        }

        final Animation videoPreviewAnimation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_out);
        WorkerPool.postDelayed(() -> this.startPreviewAnimation(videoPreviewAnimation), 200);
        videoPreviewAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public final void onAnimationStart(final Animation animation) {
                super.onAnimationStart(animation);
                CreateLiveFragment.this.previewContainer.setVisibility(View.VISIBLE);
                CreateLiveFragment.this.previewContainer.setAlpha(1.0f);
                CreateLiveFragment.this.previewAnimating = true;
            }

            @Override
            public final void onAnimationEnd(final Animation animation) {
                super.onAnimationEnd(animation);
                CreateLiveFragment.this.previewContainer.setVisibility(View.GONE);
                CreateLiveFragment.this.previewAnimating = false;
            }
        });
    }

    private void startPreviewAnimation(final Animation animation) {
        this.previewContainer.startAnimation(animation);
    }

    // Registers the room update receiver. From API 33 it is registered as not exported, so
    // broadcasts from other apps do not reach it.
    @Override
    public void onActivityCreated(@Nullable final Bundle bundle) {
        super.onActivityCreated(bundle);
        try {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("live_nice_push_service_live_update_msg_action");
            this.updateReceiver = new LiveUpdateReceiver();
            if (Build.VERSION.SDK_INT >= 33) {
                this.getActivity().registerReceiver(this.updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.getActivity().registerReceiver(this.updateReceiver, intentFilter);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isHasStartLive() {
        return this.liveStarted;
    }

    // Logs only once a live exists; the fields are added on a worker thread.
    // The create result (0 or the error message) with the request's start and end, in seconds.
    private void logPushEnd(final long startTime, final long endTime, final String result) {
        final Map<String, String> params = new HashMap<>();
        params.put("start_time", String.valueOf(startTime));
        params.put("end_time", String.valueOf(endTime));
        params.put("result", result);
        this.logStreamingLiveEvent("live_push_end", params);
    }

    // The fields are copied on a worker thread, where the cdn_ip lookup needs DNS.
    public void logStreamingLiveEvent(final String s, final Map map) {
        if (this.live != null) {
            WorkerPool.execute(() -> this.logStreamingEvent(map, s));
        }
    }

    // Adds cdn_ip (the resolved host of rtmpUrl, empty without one), the push and user ids and a
    // fixed SDK version label to the given fields.
    private void logStreamingEvent(final Map map, final String eventName) {
        try {
            final Map<String, String> keyValues = new ArrayMap<>();
            keyValues.putAll(map);
            keyValues.put("cdn_ip", TextUtils.isEmpty(this.rtmpUrl) ? "" : DnsUtil.resolveIp(Uri.parse(this.rtmpUrl).getHost()));
            keyValues.put("push_id", String.valueOf(this.live.liveId));
            keyValues.put("play_user_id", String.valueOf(Me.getCurrentUser().uid));
            keyValues.put("push_sdk_version", "android_qn_1.6.0");
            NiceLogAgent.onActionDelayEventByWorker(this.activityRef.get(), eventName, keyValues);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Uploads the pusher's native log with the stream id off the UI thread, once a live exists.
    private void logStreamFailure() {
        if (this.live == null) {
            return;
        }
        WorkerPool.execute(() -> this.logNativeStream());
    }

    private void logNativeStream() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("stream_id", this.live.liveId);
            LogWriter.upload(this.streamingView.getNativeLogPath(), jsonObject, true);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    // Uploads the app's log file, when it exists, tagged with the stream id; it runs after an end
    // report.
    private void logLogFile() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("stream_id", this.live.liveId);
            final File logFile = LogUtil.getLogFile();
            if (logFile != null && logFile.exists()) {
                LogWriter.upload(logFile.getAbsolutePath(), jsonObject, true);
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    private void downloadCoverAsync(final String s) {
        WorkerPool.execute(() -> this.downloadCover(s));
    }

    // Runs on a worker thread. Downloads the cover into a new timestamped file in the live-cover
    // cache, then watermarks it. A non-HTTP URL is uploaded as is, and a status other than 200
    // stops without a watermark.
    private void downloadCover(final String s) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 下载图片到缓存目录
            final File liveCoverCacheDir = DiskCache.getOrCreateDir(NiceApplication.getApplication(), "live-cover");
            final File coverFile = new File(liveCoverCacheDir, "live-cover-" + System.currentTimeMillis() + ".jpeg");
            coverFile.createNewFile();

            final URLConnection urlConnection = new URL(s).openConnection();
            if (!(urlConnection instanceof HttpURLConnection)) {
                this.uploadCover(Uri.parse(s));
                return;
            }

            // 下载图片
            ((HttpURLConnection) urlConnection).setRequestMethod("GET");
            if (((HttpURLConnection) urlConnection).getResponseCode() != 200) {
                return;
            }

            inputStream = urlConnection.getInputStream();
            fileOutputStream = new FileOutputStream(coverFile);
            // Copies in 1 KB chunks until read returns -1.
            final byte[] b = new byte[1024];
            int len;
            while ((len = inputStream.read(b)) != -1) {
                fileOutputStream.write(b, 0, len);
            }

            this.addWatermarkLater(Uri.fromFile(coverFile), s);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addWatermarkLater(final Uri uri, final String s) {
        WorkerPool.execute(() -> this.addWatermarkToCover(uri, s));
    }

    // Draws the share icon onto the decoded cover, scaled by the cover width over the screen
    // width, saves it as JPEG at quality 85, then gives the file to the form and to the share
    // helper.
    private void addWatermarkToCover(final Uri uri, final String s) {
        try {
            final String string = "watermar_" + System.currentTimeMillis() + ".jpg";
            final File file = new File(DirUtils.getDirectory(NiceApplication.getApplication(), "nice"), string);
            file.setLastModified(System.currentTimeMillis());

            final BitmapFactory.Options coverOptions = new BitmapFactory.Options();
            coverOptions.inMutable = true;
            final Bitmap cover = BitmapFactory.decodeFile(uri.getPath(), coverOptions);

            // 计算缩放比例
            final float scale = (float) cover.getWidth() / DensityUtils.getScreenWidth();
            final Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            final Canvas canvas = new Canvas(cover);
            final Bitmap decodeResource = BitmapFactory.decodeResource(this.getResources(), R.drawable.live_play_icon_share);
            final Bitmap copy = decodeResource.copy(Bitmap.Config.ARGB_8888, true);
            decodeResource.recycle();

            // 缩放水印
            final Bitmap bitmap = Bitmap.createBitmap(copy, 0, 0, copy.getWidth(), copy.getHeight(), matrix, true);
            // The offset uses the icon's width before scaling: a 1080 px cover and a 100 px icon
            // give 490, used for both x and y.
            final int offset = (cover.getWidth() - copy.getWidth()) / 2;
            canvas.drawBitmap(bitmap, (float) offset, (float) offset, null);

            final ImageProcessor imageProcessor = new ImageProcessor();
            imageProcessor.setBitmap(cover);
            ImageSaver.Holder.getInstance().save(imageProcessor, file, 85, new ImageSaver.Callback() {
                @Override
                public final void onSuccess(final File savedFile) {
                    // The bitmaps are recycled only after the saver reports back.
                    try {
                        copy.recycle();
                        cover.recycle();
                        imageProcessor.release();
                        System.gc();
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                if (CreateLiveFragment.this.liveCreateView instanceof LiveCreateContract.View) {
                                    ((LiveCreateContract.View) CreateLiveFragment.this.liveCreateView).setCover(uri, "file://" + savedFile
                                            .getAbsolutePath(), s);
                                }
                                ShareUtils.fillShowUriForShare(Uri.parse("file://" + savedFile.getAbsolutePath()));
                                CreateLiveFragment.this.controlView.setProcessing(false);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CrashReporter.logException(ex);
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                CreateLiveFragment.this.controlView.setProcessing(false);
                            }
                        });
                    }
                }

                @Override
                public final void onFailure(final Exception ex) {
                    try {
                        copy.recycle();
                        cover.recycle();
                        imageProcessor.release();
                        System.gc();
                    } catch (final Exception ex2) {
                        ex2.printStackTrace();
                    } finally {
                        WorkerPool.runOnUiThread(() -> this.onFailed());
                    }
                }

                private void onFailed() {
                    CreateLiveFragment.this.controlView.setProcessing(false);
                }
            });
        } catch (Exception ex) {
            WorkerPool.runOnUiThread(() -> this.resetProcessing());
        }
    }

    private void resetProcessing() {
        this.controlView.setProcessing(false);
    }

    // Single-button confirmation; OK resets the form's cover.
    public void showConfirmDeleteDialog() {
        final CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this.getFragmentManager());
        builder.title = this.getString(R.string.confirm_delete_cover);
        builder.singleButton = true;
        builder.positiveListener = this::resetCoverToDefault;
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.show();
    }

    private void resetCoverToDefault(final View view) {
        if (this.liveCreateView instanceof LiveCreateContract.View) {
            ((LiveCreateContract.View) this.liveCreateView).resetCover();
        }
    }

    // Passes a resize to the form when it implements the contract.
    public void resizeLiveCreateView(final boolean b, final int n) {
        if (this.liveCreateView instanceof LiveCreateContract.View) {
            ((LiveCreateContract.View) this.liveCreateView).resize(b, n);
        }
    }

    public void setStateCallback(final CreateLiveFmFragment.StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    // Clears the stream flags and the sample count for this instance.
    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.streamReady = false;
        this.connected = false;
        this.frameRateCount = 0;
    }

    @Override
    public final void onLazyLoad() {
        // LazyLoadFragment marks the load done before calling this. The live statistics SDK the
        // older screen started here (LiveStatistics.init) is in no file or library.
    }

    public boolean isLocked() {
        return this.locked;
    }

    // Background handlers from here report pusher log events under the live id; a call before any
    // live exists throws inside the try and is printed.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushErrorDialogLogEvent pushErrorDialogLogEvent) {
        try {
            PushLogReporter.reportErrorDialog(this.live.liveId, pushErrorDialogLogEvent);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushCreateLogEvent pushCreateLogEvent) {
        try {
            PushLogReporter.reportCreate(this.live.liveId, pushCreateLogEvent);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    // The sticky copy is removed so that registering again does not replay it; the stream start is
    // reported against the create start time.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushStartStreamLogEvent event) {
        try {
            EventBus.getDefault().removeStickyEvent(event);
            event.publishInfo = this.createInfo.publishInfo;
            PushLogReporter.reportStartStream(this.live.liveId, this.createStartTime, event);
            Logger.e("CreateLiveFragment", event.toString());
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushNoStreamLogEvent pushNoStreamLogEvent) {
        try {
            PushLogReporter.reportNoStream(this.live.liveId, pushNoStreamLogEvent);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushStuckLogEvent event) {
        try {
            EventBus.getDefault().removeStickyEvent(event);
            event.publishInfo = this.createInfo.publishInfo;
            PushLogReporter.reportStuck(this.live.liveId, event);
            Logger.e("CreateLiveFragment", event.toString());
        } catch (final Throwable t) {
            t.printStackTrace();
            CrashReporter.logException(t);
        }
    }

    // The reconnect is reported only with a live and a reply, but the success toast shows on the
    // UI thread either way.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushReconnLogEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (this.live != null && this.createInfo != null) {
            event.publishInfo = this.createInfo.publishInfo;
            PushLogReporter.reportReconnect(this.live.liveId, event);
        }
        Logger.e("CreateLiveFragment", event.toString());
        WorkerPool.runOnUiThread(() -> this.showReconnectSuccess());
    }

    private void showReconnectSuccess() {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            ToastUtils2.makeText(this.getActivity(), R.string.live_streaming_push_reconnect_success, 0).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushDelayLogEvent event) {
        try {
            EventBus.getDefault().removeStickyEvent(event);
            event.publishInfo = this.createInfo.publishInfo;
            PushLogReporter.reportDelay(this.live.liveId, event);
            Logger.e("CreateLiveFragment", event.toString());
        } catch (final Throwable t) {
            t.printStackTrace();
            CrashReporter.logException(t);
        }
    }

    // Reports a CDN reconnect after dropping the sticky copy.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushCdnReconnLogEvent pushCdnReconnLogEvent) {
        EventBus.getDefault().removeStickyEvent(pushCdnReconnLogEvent);
        PushLogReporter.reportCdnReconnect(this.live.liveId, pushCdnReconnLogEvent);
        Logger.e("CreateLiveFragment", pushCdnReconnLogEvent.toString());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PushFrameRateLogEvent pushFrameRateLogEvent) {
        PushLogReporter.reportFrameRate(pushFrameRateLogEvent);
    }

    // A null reply shows a generic error toast.
    private void showManagerInfo(final LiveManagerInfo liveManagerInfo) throws Exception {
        if (liveManagerInfo == null) {
            this.showCentreToast(R.string.error);
            return;
        }
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            new LiveManagerInfoDialog(this.getActivity(), this.live, liveManagerInfo).show();
        }
    }

    private void showErrorToast(final Throwable t) throws Exception {
        this.showCentreToast(R.string.error);
    }

    // Locks keyboard detection and opens the red envelope dialog for this live; its onClose
    // unlocks it.
    protected final void pauseRedEnvelope() {
        this.layoutLocked = true;
        this.redEnvelopeDialog.show(this.live.liveId);
    }

    private void logLogFileAsync() {
        if (this.live != null) {
            WorkerPool.execute(() -> this.logLogFile());
        }
    }

    // Refreshes the audience list at most once every five seconds.
    private void refreshAudience() {
        if (System.currentTimeMillis() / 1000L - this.lastRetryTime > 5L && this.live != null) {
            this.lastRetryTime = System.currentTimeMillis() / 1000L;
            this.addSubscription(LiveRepository.getInstance().getLiveUsers(this.live.liveId)
                    .subscribe(this.viewerConsumer));
        }
    }

    // Needs both a live and a create reply. The dialog is built once with the week prediction flag
    // and shown only when it is not already showing.
    private void showAnchorControlDialog() {
        final Live live = this.live;
        if (live != null) {
            final LiveCreateInfo info = this.createInfo;
            if (info != null) {
                if (this.anchorControlDialog == null) {
                    this.anchorControlDialog = LiveAnchorControlDialog.newInstance(live, info.liveWeekPredictShow);
                    this.anchorControlDialog.setOnDestroyListener(this::hideControlMorePanel);
                    this.anchorControlDialog.setListener(new LiveAnchorControlDialog.ControlListener() {
                        // The beauty item flips the create view's beauty state and applies it to
                        // the stream.
                        @Override
                        public final void onBeautyClick() {
                            final boolean enable = !CreateLiveFragment.this.liveCreateView.isFaceBeautyOn();
                            CreateLiveFragment.this.liveCreateView.setFaceBeauty(enable);
                            CreateLiveFragment.this.setFaceBeautyEnabled(enable);
                        }

                        @Override
                        public final void onManagerClick() {
                            CreateLiveFragment.this.requestManagerInfo();
                        }

                        // The pusher of this screen has no torch control, as in the anchor room.
                        @Override
                        public final void onLightToggle(final boolean lightOn) {
                        }

                        @Override
                        public final void onNoticeClick() {
                            CreateLiveFragment.this.controlView.showNoticeInput();
                        }

                        @Override
                        public final void onHelpClick() {
                            CreateLiveFragment.this.showControlSettings();
                        }

                        @Override
                        public final void onShareClick() {
                            CreateLiveFragment.this.showSharePopup();
                        }

                        @Override
                        public final void onProfitEstimateClick() {
                            if (CreateLiveFragment.this.getContext() != null) {
                                LiveEstimateProfitActivity_.intent(CreateLiveFragment.this.getContext()).start();
                            }
                        }

                        @Override
                        public final void onRedEnvelopeClick() {
                            CreateLiveFragment.this.pauseRedEnvelope();
                        }

                        @Override
                        public final void onWishClick() {
                            if (CreateLiveFragment.this.getActivity() != null && !CreateLiveFragment.this.getActivity().isFinishing()) {
                                new LiveWishCreateDialog().show(CreateLiveFragment.this.getChildFragmentManager(), "LiveWishCreateDialog");
                            }
                        }

                        // This screen's pusher draws no gift effects of its own, so there is none
                        // to clear (the anchor room clears its engine's effect here).
                        @Override
                        public final void onGiftEffectClick() {
                        }
                    });
                }
                if (!this.anchorControlDialog.isShowing() && this.getActivity() != null && !this.getActivity().isFinishing()) {
                    this.anchorControlDialog.show(this.getActivity().getSupportFragmentManager(), "LiveAnchorControlDialog");
                }
            }
        }
    }

    // Asks the server for a fresh push address and restarts streaming with it.
    private void reCreateLive() {
        Logger.e("CreateLiveFragment", "reCreateLive....");
        this.streamingView.stopStreaming();
        final long currentTimeMillis = System.currentTimeMillis();
        final PublishInfo publishInfo = this.createInfo.publishInfo;
        final String oldUrl = publishInfo.publishUrl;
        final String oldIp = publishInfo.publishIp;
        // The old URL and IP are kept only to log whether the server changed them.
        LiveApi.getPublishInfo(this.live.liveId, new LiveApi.Callback() {
            @Override
            public final void onSuccess(final String url, final String ip) {
                Logger.e("CreateLiveFragment", "reCreateLive cost=" + (System.currentTimeMillis() - currentTimeMillis)
                        + ", urlChanged=" + !TextUtils.equals(url, oldUrl) + ", ipChanged=" + !TextUtils.equals(ip, oldIp));
                WorkerPool.runOnUiThread(() -> {
                    // An empty URL keeps the current address, which is resent all the same.
                    if (!TextUtils.isEmpty(url)) {
                        CreateLiveFragment.this.streamingUrl = url;
                        CreateLiveFragment.this.streamingIp = ip;
                    }
                    CreateLiveFragment.this.streamingView.sendCommand(CreateLiveFragment.this.streamingUrl,
                            CreateLiveFragment.this.streamingIp);
                    CreateLiveFragment.this.streamingView.startStreaming();
                });
            }

            @Override
            public final void onError(final Throwable error) {
                // On error the push stays stopped and only a log line is written.
                Logger.e("CreateLiveFragment", "reCreateLive failed");
            }
        });
    }

    private void setFaceBeautyEnabled(final boolean enable) {
        this.streamingView.setEnableFaceBeauty(enable);
    }

    private void changeStreamingState(final boolean enable) {
        this.streamingView.setStreamingState(enable);
    }

    private void switchCamera() {
        this.streamingView.switchCamera();
    }

    private void hideControlMorePanel() {
        if (this.controlView != null) {
            this.controlView.hideInputView();
        }
    }

    // Clears the key_live_show_manager_tip preference and hides the tip in the dialog before
    // loading the manager list.
    private void requestManagerInfo() {
        if (this.live != null) {
            PreferenceUtils.putBoolean("key_live_show_manager_tip", false);
            if (this.anchorControlDialog != null) {
                this.anchorControlDialog.hideManagerTip();
            }
            this.addSubscription(LiveApi2.getManagerList(this.live.liveId).subscribe(info -> this.showManagerInfo(info), t -> this.showErrorToast(t)));
        }
    }

    private void showControlSettings() {
        if (this.contextRef != null && this.contextRef.get() != null) {
            NiceStreamingControlView.openFeedback(this.contextRef.get());
        }
    }

    // Shares the live from the popup. The live picture, or the anchor's avatar when there is none,
    // becomes the image of each server share request.
    private void showSharePopup() {
        final Live live = this.live;
        if (live != null && live.user != null) {
            String.format(this.getString(R.string.live_Share_audience_title), this.live.user.name,
                    Long.valueOf(this.live.audienceNum));
            String image;
            if (TextUtils.isEmpty(this.live.pic)) {
                image = this.live.user.getAvatar();
            } else {
                image = this.live.pic;
            }
            if (image == null) {
                image = "";
            }
            final LiveShareData shareParams = new LiveShareData(this.live);
            if (this.shareRequestMap != null && this.shareRequestMap.size() > 0) {
                for (Map.Entry<ShareChannel, ShareRequest> entry : this.shareRequestMap.entrySet()) {
                    entry.getValue().image = image;
                }
                shareParams.setShareRequests(this.shareRequestMap);
            }
            if (this.activityRef != null && this.activityRef.get() != null) {
                PopupShareWindowHelper.createHelper(this.activityRef.get())
                        .showPopupShareWindowSimple(shareParams, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {
                            @Override
                            public final void onStart(final ShareChannel sharePlatform, final ShareRequest shareRequest) {
                            }

                            @Override
                            public final void onSuccess(final ShareChannel sharePlatform, final ShareRequest shareRequest) {
                                if (CreateLiveFragment.this.live != null) {
                                    LiveApi2.reportShareCallback(CreateLiveFragment.this.live.liveId, sharePlatform.platformName);
                                }
                            }

                            @Override
                            public final void onError(final ShareChannel sharePlatform, final ShareRequest shareRequest, final Throwable t) {
                            }

                            @Override
                            public final void onCancelled(final ShareChannel sharePlatform, final ShareRequest shareRequest, final Throwable t) {
                            }

                        });
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle bundle) {
    }

    // Passes room update broadcasts to the message helper while the fragment is visible to the
    // user; other actions are ignored.
    final class LiveUpdateReceiver extends BroadcastReceiver {
        private LiveUpdateReceiver() {
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            try {
                if (CreateLiveFragment.this.getUserVisibleHint()) {
                    final String action = intent.getAction();
                    if (action != null) {
                        switch (action) {
                            case "live_nice_push_service_live_update_msg_action":
                                CreateLiveFragment.this.messageManager.handleMessage(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Popup share listener that holds the fragment. It toasts success and reports the share, and
    // maps reshare and own-share refusals to their own messages.
    static final class ShareCallback implements PopupShareWindowHelper.ShareResultListener {
        final CreateLiveFragment liveFragment;

        ShareCallback(CreateLiveFragment fragment) {
            this.liveFragment = fragment;
        }

        @Override
        public final void onStart(ShareChannel platform, ShareRequest req) {
        }

        @Override
        public final void onSuccess(ShareChannel platform, ShareRequest req) {
            // Returns when the fragment's context is gone.
            if (liveFragment.contextRef == null || liveFragment.contextRef.get() == null) {
                return;
            }

            Context context = liveFragment.contextRef.get();
            Activity activity = liveFragment.getActivity();
            String msg;
            if (activity != null && !activity.isFinishing()) {
                msg = context.getResources().getString(R.string.live_share_success);
                ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if (liveFragment.live != null) {
                    LiveApi2.shareLiveToPlatform(liveFragment.live.liveId, platform.platformName);
                }
            }
        }

        @Override
        public final void onCancelled(ShareChannel platform, ShareRequest req, Throwable err) {
        }

        @Override
        public final void onError(ShareChannel platform, ShareRequest req, Throwable err) {
            if (liveFragment.contextRef == null || liveFragment.contextRef.get() == null) {
                return;
            }

            Context context = liveFragment.contextRef.get();
            Activity activity = liveFragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                String msg;
                if (err instanceof PopupShareWindowHelper.ReshareException) {
                    msg = context.getResources().getString(R.string.live_reshare_deny);
                    ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else if (err instanceof PopupShareWindowHelper.ShareOwnException) {
                    msg = context.getResources().getString(R.string.live_share_deny);
                    ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    msg = context.getResources().getString(R.string.share_error);
                    ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        public final void onDismiss() {
        }
    }
}
