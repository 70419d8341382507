/*
 * Runs an FM (voice-only) live broadcast, from the create form to the end page. initAfterViews
 * fetches a pre-create cover, builds the streaming view and wires its listeners, and
 * checkPermission with checkCertifyStatus decides whether the form or a permission view shows. A
 * CreateLiveEvent from the form goes through startCreateLive and requestCreateLive to setupLive,
 * which fills createInfo, live and streamingUrl and starts the stream. During the live,
 * stream-state callbacks, EventBus log events and LiveMessageHelper messages update the views and
 * feed PushLogReporter, and each way of ending calls LiveEndHelper.end with a reason before
 * notifyLiveEnded and finishLive or closing the host. Most handlers read createInfo and live from
 * setupLive, and flags such as isConnected, isStartingLive, isPaused, isErrorDialogShown and
 * isEndHandled decide which path runs.
 */
package com.quaronia.live.live.fragments;

import android.animation.Animator;
import unnamed.HttpClient;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.LazyLoadFragment;
import com.quaronia.live.live.activities.CertifyActivity_;
import com.quaronia.live.live.activities.ILiveSupportBaseActivity;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveCreateInfo;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LiveCreatePermission;
import com.quaronia.live.live.data.LiveRetryStrategy;
import com.quaronia.live.live.data.PublishInfo;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.AVFrameRateEvent;
import com.quaronia.live.live.event.ApplyLivePermissionEvent;
import com.quaronia.live.live.event.AskForEndEvent;
import com.quaronia.live.live.event.ChangeCoverEvent;
import com.quaronia.live.live.event.CloseLiveCreateEvent;
import com.quaronia.live.live.event.CreateLiveEvent;
import com.quaronia.live.live.event.HeadsetInsertEvent;
import com.quaronia.live.live.event.LivePushReConnectEvent;
import com.quaronia.live.live.event.PublishConfigUpdateEvent;
import com.quaronia.live.live.event.ReplyCommentEvent;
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
import com.quaronia.live.live.manager.HeadsetManager;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.live.view.AbsLiveCreateView;
import com.quaronia.live.live.view.FMLiveCreateView;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.live.view.LiveCreateApplyPermissionView;
import com.quaronia.live.live.view.LiveCreateApplyPermissionView_;
import com.quaronia.live.live.view.LiveCreateWithoutPermissionViewV2;
import com.quaronia.live.live.view.LiveCreateWithoutPermissionViewV2_;
import com.quaronia.live.live.view.LiveNoticeInputView;
import com.quaronia.live.live.view.LivePrizeAudienceView;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer;
import com.quaronia.live.live.view.NiceFMStreamingControlView;
import com.quaronia.live.live.view.NiceFMStreamingInfoView;
import com.quaronia.live.live.view.RedEnvelopeSendDialog;
import com.quaronia.live.live.view.adapter.LiveAvatarAdapter;
import com.quaronia.live.live.widget.AbsStreamingView;
import com.quaronia.live.live.widget.NiceFmStreamingView;
import com.quaronia.live.live.widget.NiceFmStreamingView_;
import com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity_;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.media.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

import io.reactivex.functions.Consumer;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiRequest;
import unnamed.ImageProcessor;
import unnamed.ImageSaver;
import unnamed.PreferenceUtils;
import unnamed.AudioOption;
import unnamed.ChatItem;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi;
import unnamed.LiveApi$7;
import unnamed.LiveApi$8;
import unnamed.LiveCommentItem;
import unnamed.LiveEndHelper;
import unnamed.LiveLogHelper;
import unnamed.Analytics;
import unnamed.LiveMessageHelper;
import unnamed.LiveRoomInfo;
import com.quaronia.live.live.gift.data.Mp4Resource;
import unnamed.RedPacketParams;
import com.quaronia.live.live.data.LiveNormalDialog;
import com.quaronia.live.live.data.LiveNormalToast;
import unnamed.LiveCoverEvents;
import unnamed.LiveType;
import unnamed.TabType;
import unnamed.LivePermissionApi;
import unnamed.ResourceCleaner;
import com.quaronia.live.live.data.LiveShareData;
import unnamed.NamedThreadFactory;
import unnamed.PushConfigRecord;
import unnamed.PushLogRecord;
import unnamed.PushLogReporter;
import unnamed.ReplyUser;
import unnamed.RxConsumers;
import unnamed.DensityUtils;
import unnamed.ShareRouter;
import unnamed.LiveApi2;
import unnamed.LiveEndDialog;
import unnamed.ReplyUser;
import com.quaronia.live.live.data.providable.LiveRepository;
import unnamed.PageType;
import unnamed.ShareChannel;
import unnamed.DiskCache;
import unnamed.StreamingProfile;
import unnamed.StreamState;
import unnamed.ToastUtils2;
import unnamed.RxSchedulers;
import unnamed.WorkerPool;

@EFragment
public class CreateFmFragment
		extends LazyLoadFragment {
	/**
	 * Set by the first initAfterViews so the live/preCreate request goes out only once; a later
	 * view rebuild reuses coverUrl instead.
	 */
	private boolean initialized = false;
	@ViewById
	protected RelativeLayout rootLayout;
	@ViewById
	protected RelativeLayout permissionContainer;
	@ViewById
	protected FMLiveCreateView createView;
	/**
	 * Not injected: initAfterViews builds it in code and adds it to streamingContainer at full
	 * screen size, hidden until a live is shown.
	 */
	protected NiceFmStreamingView streamingView;
	@ViewById
	protected LinearLayout streamingContainer;
	@ViewById
	protected RelativeLayout coverLayout;
	@ViewById
	protected NiceFMStreamingInfoView infoView;
	@ViewById
	protected NiceFMStreamingControlView controlView;
	@ViewById
	protected LiveRedEnvelopeContainer redEnvelopeContainer;
	@ViewById
	protected RedEnvelopeSendDialog redEnvelopeDialog;

	private CreateLiveFmFragment.StateCallback stateCallback;

	/**
	 * The server's share texts for the FM live, by channel; set when startCreateLive's request
	 * answers, and used by the share dialog and the end page.
	 */
	private Map<ShareChannel, ShareRequest> shareRequests;

	/**
	 * Built by setupLive from the publish URL and IP of the create answer.
	 */
	protected StreamingProfile streamingConfig;
	/**
	 * Built from the create answer in setupLive and null before it; many handlers test it to know
	 * whether a live exists on the server.
	 */
	public Live live;
	/**
	 * Publish URL from the create answer. ReconnectListener.getStreamUrl hands it to the streaming
	 * view until the stream first connects; urlCallback replaces it only with a different,
	 * non-empty URL.
	 */
	private String streamingUrl;
	/**
	 * Added to every logStreamingLiveEvent as "cdn_ip", as an empty string while null; written
	 * only through setCdnIp.
	 */
	public String cdnIp;
	String streamingIp;
	/**
	 * Empty until the first notice is added on the server; after that, each new notice text
	 * updates the notice under this id.
	 */
	private String noticeId;
	private LiveCreateInfo createInfo;
	/**
	 * True once setupLive's UI runnable has run. It gates keyboard input mode, AskForEndEvent,
	 * restart permission checks, checkStream, and the error dialog for SHUTDOWN.
	 */
	private boolean isLiveStarted;
	/**
	 * Cover source: the preCreate answer, a stored or account avatar, or the edited picture's uri;
	 * reused when initAfterViews runs again.
	 */
	private String coverUrl;

	private HeadsetManager headsetManager;
	private BroadcastReceiver updateReceiver;

	/**
	 * One thread runs both checkStream (every 5 s) and keepAliveTask (every 3 s). onDestroy shuts
	 * it down; scheduling on a shut-down executor throws RejectedExecutionException, which the try
	 * blocks around scheduling catch and log.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("nice-live-create"));
	private Future<?> frameRateFuture;
	private Future<?> keepAliveFuture;

	/**
	 * Set when the live_abnormal dialog opens and not cleared in this class, so that dialog opens
	 * at most once per fragment.
	 */
	public boolean isShowingStreamingErrorDialog;

	/**
	 * In seconds, not milliseconds; refreshAudiences compares it with the current second.
	 */
	private long lastRefreshTime;
	/**
	 * Volatile because the scheduler thread and EventBus background handlers read it while the
	 * main thread writes it in onPause and onResume.
	 */
	private volatile boolean isPaused;
	/**
	 * Has two uses: it counts silent re-creates after FFMPEG_INIT_FAILED (one allowed while it is
	 * 0 or less), and AVFrameRateEvent counts low audio-fps reports in it and sets it back to 1 on
	 * a good one. After any good report it is at least 1, so a later FFMPEG_INIT_FAILED goes
	 * straight to the error path.
	 */
	private int reconnectCount;
	/**
	 * Number of frame-rate reports received after connection; sent with each frame-rate log and
	 * compared by checkStream between runs.
	 */
	private int frameRateCount;

	private StreamState streamingState;
	/**
	 * minAudioFps from the create answer's retry strategy. It stays 0 when none came, and then
	 * only reports with audio fps of 0 or less count as low.
	 */
	private float frameRateThreshold;
	/**
	 * Set by showErrorDialog and never cleared here, so at most one error dialog shows, and
	 * frame-rate handling stops once it has.
	 */
	private boolean isErrorDialogShown;
	private boolean isHeadsetInserted;

	/**
	 * True while a getPublishInfo request for a reconnect URL is running; getStreamUrl returns
	 * null meanwhile instead of starting a second request.
	 */
	private volatile boolean isReconnecting;
	/**
	 * Makes the first AUDIO_RECORDING_FAIL the only one handled; later ones leave the switch
	 * before the dialog and reports.
	 */
	private boolean isAudioFailed;

	/**
	 * Last error state; onDestroy puts it in the end report, and a failed create sets it to
	 * UNKNOWN.
	 */
	private StreamState lastState;
	private boolean isErrorReported;

	/**
	 * Set by every LiveEndHelper.end callback; onDestroy ends the live with reason "destroy" only
	 * while it is still false.
	 */
	private boolean isLiveEnded;

	/**
	 * Fades coverLayout from opaque to transparent over one second, showing it at the start and
	 * hiding it at the end.
	 */
	private AnimatorSet coverAnimator;

	/**
	 * Set before live/start is sent, kept on success, cleared on failure so a later good frame
	 * report sends it again. While true, frame-rate events are ignored and checkStream reports
	 * nothing.
	 */
	private volatile boolean isStartingLive;

	/**
	 * Milliseconds at the start of startCreateLive; passed with the start-stream log as the
	 * reference time.
	 */
	private long startTime;
	/**
	 * Set by stopLive. Afterwards confirmEndLive does nothing, and stream errors raised by the
	 * stopping stream open no dialog.
	 */
	private boolean isCloseClicked;
	/**
	 * True once the stream reports CONNECTED and false again after reCreateLive. getStreamUrl uses
	 * it to tell a first start from a reconnect, and frame-rate reports before it are dropped.
	 */
	private volatile boolean isConnected;
	/**
	 * While the red envelope dialog is open the keyboard listener does nothing, so its keyboard
	 * does not switch the control view's input mode.
	 */
	private boolean isRedEnvelopeShown;

	/**
	 * Static accessors expose private fields and methods to other classes; this one and the next
	 * both return the same activityRef.
	 */
	public static WeakReference getActivityReference(CreateFmFragment fragment) {
		return fragment.activityRef;
	}

	public static WeakReference getHostReference(CreateFmFragment fragment) {
		return fragment.activityRef;
	}

	/**
	 * The request argument is not used; only the create answer is passed on to setupLive.
	 */
	public static void handleCreateInfo(CreateFmFragment fragment, CreateLiveRequest request, LiveCreateInfo info) {
		fragment.setupLive(info);
	}

	public static void showStreamingError(CreateFmFragment fragment, StreamState state, String message, Throwable error) {
		fragment.showErrorDialog(state, message, error);
	}

	/**
	 * Each setter below returns the value it assigned, as a Java assignment expression does, so a
	 * caller can use it inline.
	 */
	public static StreamState setLastState(CreateFmFragment fragment, StreamState state) {
		fragment.lastState = state;
		return state;
	}

	public static String setStreamingUrl(CreateFmFragment fragment, String url) {
		fragment.streamingUrl = url;
		return url;
	}

	public static String setStreamingIp(CreateFmFragment fragment, String ip) {
		fragment.streamingIp = ip;
		return ip;
	}

	public static void startCoverDownload(CreateFmFragment fragment, String url) {
		fragment.downloadCover(url);
	}

	public static String setCoverUrl(CreateFmFragment fragment, String url) {
		fragment.coverUrl = url;
		return url;
	}

	public static String setCdnIp(CreateFmFragment fragment, String ip) {
		fragment.cdnIp = ip;
		return ip;
	}

	public static Live getLive(CreateFmFragment fragment) {
		return fragment.live;
	}

	public static String getStreamingUrl(CreateFmFragment fragment) {
		return fragment.streamingUrl;
	}

	public static LiveCreateInfo getCreateInfo(CreateFmFragment fragment) {
		return fragment.createInfo;
	}

	public static int getReconnectCount(CreateFmFragment fragment) {
		return fragment.reconnectCount;
	}

	public static CreateLiveRequest getCreateRequest(CreateFmFragment fragment) {
		return fragment.createRequest;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflateView(R.layout.fragment_create_fm, inflater, container);
	}

	/**
	 * Flags are reset, then a headset plug receiver is registered for ACTION_HEADSET_PLUG, which
	 * Android sends sticky, so the current plug state arrives right after registration. It is
	 * skipped when the context is gone; onDestroy unregisters it only if plugReceiver was created.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isStartingLive = false;
		isConnected = false;
		frameRateCount = 0;
		this.headsetManager = new HeadsetManager(contextRef.get());
		HeadsetManager manager = this.headsetManager;
		manager.plugReceiver = manager.new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.HEADSET_PLUG");
		if (manager.contextRef != null && manager.contextRef.get() != null) {
			manager.contextRef.get().registerReceiver(manager.plugReceiver, filter);
		}
	}

	/**
	 * True from initView until setupLive's UI runnable has run with a usable publish URL.
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Runs after every view binding. Only the first run asks the server; later runs show the known
	 * cover or a default one.
	 */
	@AfterViews
	protected final void initAfterViews() {
		if (!initialized) {
			initialized = true;
			final LiveApi.PreCreateCallback callback = new LiveApi.PreCreateCallback() {
				@Override
				public void onSuccess(final String coverUrl) {
					WorkerPool.post(new Runnable() {
						@Override
						public void run() {
							if (!TextUtils.isEmpty(coverUrl)) {
								CreateFmFragment.this.downloadCover(coverUrl);
							} else {
								setDefaultLiveCover();
							}
						}
					});
				}

				@Override
				public void onFailure() {
					WorkerPool.post(new Runnable() {
						@Override
						public void run() {
							CreateFmFragment.this.setDefaultLiveCover();
						}
					});
				}
			};
			// LiveApi$8 wraps the callback as the listener of the "live/preCreate" request, sent
			// with an empty JSON body; load() sends it.
			LiveApi$8 preCreateListener = new LiveApi$8(callback);
			HttpClient.request("live/preCreate", new JSONObject(), preCreateListener).load();
		} else if (!TextUtils.isEmpty(this.coverUrl)) {
			this.downloadCover(this.coverUrl);
		} else {
			this.setDefaultLiveCover();
		}

		if (this.infoView != null) {
			// getActivity() must be non-null here, since the fragment manager comes from the host
			// activity.
			this.infoView.setFragmentManger(this.getActivity().getSupportFragmentManager());
		}

		this.streamingView = NiceFmStreamingView_.build(this.getContext(), null);
		this.controlView.setOnBtnClickListener(this.controlListener);
		this.controlView.setInputListeners(this.commentInputListener, this.noticeInputListener);
		// The streaming view's timing drives infoView.timeText: shown when the stream is ready,
		// gone when hidden, timer started and stopped with the stream; getElapsedTime reports the
		// info view's time, or 0 without an info view.
		this.streamingView.setOnTimeStateChangeListener(new AbsStreamingView.TimeStateListener() {
			@Override
			public final void onStreamReady() {
				if (CreateFmFragment.this.infoView != null) {
					NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
					if (view.timeText != null) {
						view.timeText.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public final void onStreamHidden() {
				if (CreateFmFragment.this.infoView != null) {
					NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
					if (view.timeText != null) {
						view.timeText.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public final void onStreamStart() {
				if (CreateFmFragment.this.infoView != null) {
					NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
					if (view.timeText != null) {
						view.timeText.startTimer();
					}
				}
			}

			@Override
			public final void onStreamStop() {
				if (CreateFmFragment.this.infoView != null) {
					NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
					if (view.timeText != null) {
						view.timeText.stop();
					}
				}
			}

			@Override
			public final int getElapsedTime() {
				return CreateFmFragment.this.infoView != null ? CreateFmFragment.this.infoView.getTime() : 0;
			}
		});
		this.streamingView.setVisibility(View.GONE);
		this.streamingContainer.addView(this.streamingView, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
		this.setListenerToRootView();

		this.coverAnimator = new AnimatorSet();
		this.coverAnimator.play(ObjectAnimator.ofFloat(this.coverLayout, "alpha", new float[]{1.0F, 0.0F}));
		this.coverAnimator.setDuration(1000L);
		this.coverAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public final void onAnimationStart(Animator animator) {
				CreateFmFragment.this.coverLayout.setAlpha(1.0F);
				CreateFmFragment.this.coverLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public final void onAnimationEnd(Animator animator) {
				CreateFmFragment.this.coverLayout.setVisibility(View.GONE);
			}

			@Override
			public final void onAnimationCancel(Animator animator) {
			}

			@Override
			public final void onAnimationRepeat(Animator animator) {
			}
		});

		// Exit asks for confirmation first; a stream closed underneath goes straight to closeLive
		// without asking.
		this.streamingView.setOnNiceStreamingListener(new NiceFmStreamingView.StreamingListener() {
			@Override
			public final void onExitClicked() {
				CreateFmFragment.this.confirmEndLive();
			}

			/**
			 * The stream was closed under the live: the live is left as on a closing error.
			 */
			@Override
			public final void onStreamClosed() {
				CreateFmFragment.this.closeLive();
			}

			@Override
			public final void onStreamEvent(StreamState state, Object extra) {
				// The whole handler is inside try, so an exception in any branch is only logged
				// and never reaches the streaming view.
				try {
					CreateFmFragment.this.streamingState = state;
					Logger.e("CreateFmFragment", "nice NiceFmStreamingView onStateChanged= " + state);
					switch (state) {
						case STREAMING:
							// The monitor opens only when a headset is plugged and the user's
							// headset switch is on.
							if (CreateFmFragment.this.isHeadsetInserted && CreateFmFragment.this.controlView.getIsOpenHeadset()) {
								CreateFmFragment.this.streamingView.openHeadsetMonitor();
								return;
							}
							break;
						case STOP_STREAMING:
							return;
						case CONNECTED:
							CreateFmFragment.this.isConnected = true;
							return;
						case UNKNOWN:
						case IOERROR:
						case SHUTDOWN:
						case INVALID_STREAMING_URL:
						case AUDIO_RECORDING_FAIL:
						// These states share one path: crash logs, a possible silent re-create,
						// the error dialog with a server end, and push reports.
						case FFMPEG_INIT_FAILED: {
							PublishInfo publishInfo;
							if (CreateFmFragment.this.createInfo == null) {
								publishInfo = null;
							} else {
								publishInfo = CreateFmFragment.this.createInfo.publishInfo;
							}

							if (extra instanceof Throwable) {
								CrashReporter.log((Throwable) extra);
								CrashReporter.logException(new Exception("State " + state, (Throwable) extra));
							}

							// The first audio failure is reported as an exception here; repeats
							// break out at once, so they produce no dialog and no further reports.
							if (state == StreamState.AUDIO_RECORDING_FAIL) {
								if (CreateFmFragment.this.isAudioFailed) {
									break;
								}
								CreateFmFragment.this.isAudioFailed = true;
								CrashReporter.log(Log.DEBUG, "CreateFmFragment", "Stream state: " + StreamState.AUDIO_RECORDING_FAIL);
								CrashReporter.logException(new Exception("AUDIO_RECORDING_FAIL", (Throwable) extra));
								if (CreateFmFragment.this.live != null) {
									PushLogRecord audioRecord = new PushLogRecord(publishInfo, System.currentTimeMillis(), state.toString(), extra);
									PushLogReporter.reportException(CreateFmFragment.this.live.liveId, audioRecord);
								}
							}

							// FFmpeg init failure gets one silent re-create before the error is shown
							if (state == StreamState.FFMPEG_INIT_FAILED) {
								// Example: reconnectCount 0 becomes 1, reCreateLive runs and the
								// handler returns without a dialog; a second failure with count 1
								// falls through to the error dialog.
								if (CreateFmFragment.this.reconnectCount <= 0) {
									CreateFmFragment.this.reconnectCount++;
									CreateFmFragment.this.reCreateLive();
									return;
								}
								LogUtil.error("已经重连cdn 次数" + CreateFmFragment.this.reconnectCount);
								Logger.e("CreateFmFragment", "FFMPEG_INIT_FAILED 静默重连=" + CreateFmFragment.this.reconnectCount);
							}

							CrashReporter.log(Log.DEBUG, "CreateFmFragment", "Stream state: " + state);
							Logger.e("CreateFmFragment", "isCloseBtnClicked = " + CreateFmFragment.this.isCloseClicked + ",isPause=" + CreateFmFragment.this.isPaused);
							PushLogRecord record = new PushLogRecord(publishInfo, System.currentTimeMillis());
							// SHUTDOWN counts as an error only after the live has started; every
							// other state in this group always does.
							boolean shouldShowError = state == StreamState.SHUTDOWN ? CreateFmFragment.this.isHasStartLive() : true;

							// No dialog while the user is closing, while paused, or after one has
							// been shown.
							if (!CreateFmFragment.this.isCloseClicked && shouldShowError && !CreateFmFragment.this.isPaused && !CreateFmFragment.this.isErrorDialogShown) {
								CreateFmFragment.this.showErrorDialog(state, null, extra instanceof Throwable ? (Throwable) extra : null);
								// The server end with "client_fail" is skipped when stopLive's end
								// already succeeded; both callbacks mark the live ended so
								// onDestroy does not end it again.
								if (CreateFmFragment.this.live != null && CreateFmFragment.this.createInfo != null && !CreateFmFragment.this.isEndHandled) {
									if (CreateFmFragment.this.streamingView != null) {
										CreateFmFragment.this.streamingView.stop();
									}
									LiveEndHelper.end(CreateFmFragment.this.createInfo.liveInfo.id, "client_fail", new LiveEndHelper.EndCallback() {
										@Override
										public final void onSuccess(LiveEndInfo endInfo) {
											CreateFmFragment.this.isLiveEnded = true;
											CreateFmFragment.this.notifyLiveEnded();
										}

										@Override
										public final void onFailure(Throwable e) {
											CreateFmFragment.this.isLiveEnded = true;
											CreateFmFragment.this.notifyLiveEnded();
										}
									});
								}
								record.state = state.toString();
								CreateFmFragment.this.lastState = state;
								if (CreateFmFragment.this.live != null) {
									PushLogReporter.reportError(CreateFmFragment.this.live.liveId, record);
									// Marks that an error report was sent from the dialog path, so
									// the check below does not send it twice.
									if (!CreateFmFragment.this.isErrorReported) {
										CreateFmFragment.this.isErrorReported = true;
									}
								}
							}

							if (CreateFmFragment.this.live != null) {
								// Without a dialog the error is reported here on each occurrence,
								// until a dialog path has set isErrorReported.
								if (!CreateFmFragment.this.isErrorReported) {
									PushLogReporter.reportError(CreateFmFragment.this.live.liveId, record);
								}
								// AUDIO_RECORDING_FAIL sent its own exception report above, so it
								// is left out here.
								if (state != StreamState.AUDIO_RECORDING_FAIL) {
									PushLogReporter.reportException(CreateFmFragment.this.live.liveId,
											new PushLogRecord(publishInfo, System.currentTimeMillis(), state.toString(), extra));
								}
							}
							break;
						}
						default:
							break;
					}
				} catch (Exception e) {
					CrashReporter.log(Log.DEBUG, "CreateFmFragment", "Stream state: " + state);
					CrashReporter.log(Log.DEBUG, "CreateFmFragment", "StreamingBaseView onStateChanged error:" + e.getMessage());
					CrashReporter.log(e);
				}
			}

			public final void onShareClick() {
				CreateFmFragment.this.showShareDialog();
			}

			/**
			 * Called on a tap on the streaming background; it closes an open input first, the same
			 * way the back key does.
			 */
			@Override
			public final boolean isStreamReady() {
				return CreateFmFragment.this.controlView.hideInputsIfShown();
			}
		});

		// reconnectUrl holds a URL fetched ahead and is handed out once. Example after connection:
		// the first call starts getPublishInfo and returns null; a call after success returns the
		// new URL and clears it; the next reconnect fetches again.
		this.streamingView.setOnReconnectListener(new NiceFmStreamingView.ReconnectListener() {
			String reconnectUrl;

			/**
			 * Asked on every start of the stream. Before the stream first connected this is the
			 * create answer's URL; after that every call is a reconnect.
			 */
			@Override
			public final String getStreamUrl() {
				if (!CreateFmFragment.this.isConnected) {
					return CreateFmFragment.this.streamingUrl;
				}
				// The reconnect tip is shown on each call after connection, even when the call
				// returns null.
				WorkerPool.runOnUiThread(CreateFmFragment.this::showReconnectStartTip);
				if (CreateFmFragment.this.isReconnecting) {
					return null;
				}
				String url;
				if (TextUtils.isEmpty(reconnectUrl)) {
					if (CreateFmFragment.this.live == null) {
						return null;
					}
					CreateFmFragment.this.isReconnecting = true;
					LiveApi.getPublishInfo(CreateFmFragment.this.live.liveId, new LiveApi.Callback() {
						@Override
						public void onSuccess(String newUrl, String ip) {
							// The new URL and IP are written into createInfo.publishInfo, so later
							// push logs carry the current address.
							PublishInfo publishInfo = CreateFmFragment.this.createInfo.publishInfo;
							publishInfo.publishIp = ip;
							publishInfo.publishUrl = newUrl;
							Logger.e("CreateFmFragment", "onReconnect...." + newUrl + ", ip is " + ip);
							reconnectUrl = newUrl;
							// The fragment's address changes only when an IP came back.
							if (!TextUtils.isEmpty(ip)) {
								CreateFmFragment.this.streamingIp = publishInfo.publishIp;
							}
							Logger.e("CreateFmFragment", "reconnect getPublishInfo...newPublishUrl: " + reconnectUrl);
							CreateFmFragment.this.isReconnecting = false;
						}

						@Override
						public void onError(Throwable error) {
							reconnectUrl = null;
							CreateFmFragment.this.isReconnecting = false;
						}
					});
					url = null;
				} else {
					url = reconnectUrl;
					reconnectUrl = null;
				}
				return url;
			}
		});

		// hasLeaveTemporary starts from the form's own state; the form listener sets it when the
		// user goes to share settings or to bind Weibo. While set, checkPermissionForRestart does
		// nothing; onResume clears it.
		this.isLiveStarted = false;
		this.hasLeaveTemporary = this.createView.hasLeaveTemporary();
		this.createView.setLiveCreateViewListener(new AbsLiveCreateView.LiveCreateViewListener() {
			@Override
			public final void onShareChanged() {
				CreateFmFragment.this.hasLeaveTemporary = true;
			}

			@Override
			public final void onWeiboBindRequired() {
				CreateFmFragment.this.hasLeaveTemporary = true;
			}
		});
		// A secret live opened from the live tab starts with the form's privacy choice reset.
		if (this.getLiveSupportActivity() != null && this.getLiveSupportActivity().getLiveType() == LiveType.SECRET && this.getLiveSupportActivity().getTabType() == TabType.LIVE) {
			this.createView.resetPrivacy();
		}
		// The form stays hidden until the permission checks decide to show it.
		this.createView.setVisibility(View.GONE);
		this.checkPermission();
		if (this.getLiveSupportActivity() != null) {
			String liveContent = this.getLiveSupportActivity().liveContent;
			if (!TextUtils.isEmpty(liveContent)) {
				this.createView.setContent(liveContent);
			}
		}
		// Closing the red envelope dialog lets the keyboard listener work again.
		this.redEnvelopeDialog.setRedEnvelopeListener(new RedEnvelopeSendDialog.RedEnvelopeListener() {
			@Override
			public final void onClose() {
				CreateFmFragment.this.isRedEnvelopeShown = false;
			}

			@Override
			public final void onSuccess() {
			}
		});
	}

	/**
	 * With no known cover it tries the stored original avatar, then the account avatar, and shows
	 * that uri on the form without downloading it; nothing happens when no user is logged in or
	 * both are empty.
	 */
	public void setDefaultLiveCover() {
		if (!TextUtils.isEmpty(coverUrl)) {
			downloadCover(this.coverUrl);
		} else {
			User loginUser = Me.getCurrentUser();
			if (loginUser != null) {
				String defaultCover = PreferenceUtils.getString("key__origin_avatar", "");
				if (!TextUtils.isEmpty(defaultCover)) {
					coverUrl = defaultCover;
				} else if (!TextUtils.isEmpty(loginUser.avatar)) {
					coverUrl = loginUser.avatar;
				}
				if (!TextUtils.isEmpty(coverUrl)) {
					createView.setAvatarCover(Uri.parse(coverUrl));
				}
			}
		}
	}

	/**
	 * Permission is fetched on the io scheduler and handled on the main one. Status "no", "wait"
	 * or "failure" replaces any apply view with a new one and hides the form; "success" removes
	 * apply views and moves on to certification; any other status shows the form disabled. A null
	 * answer or liveApply does nothing.
	 */
	@SuppressLint("CheckResult")
	public void checkPermission() {
		LivePermissionApi.getPermission().subscribeOn(RxSchedulers.io()).unsubscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).subscribe(new Consumer<LiveCreatePermission>() {
			@Override
			public final void accept(LiveCreatePermission permission) {
				if (permission != null && permission.liveApply != null) {
					String status = permission.liveApply.status;
					LiveCreateApplyPermissionView applyView = null;
					if (contextRef != null && contextRef.get() != null) {
						applyView = LiveCreateApplyPermissionView_.build(contextRef.get(), null);
						applyView.setPermissonClickListener(() -> {
							Intent intent = new Intent(CreateFmFragment.this.getActivity(), WebViewActivityV2.class);
							intent.putExtra("url", "https://m.live-app.example/liveapply/introduce");
							intent.putExtra("title", CreateFmFragment.this.getString(R.string.live_apply_permission));
							intent.putExtra("share", false);
							CreateFmFragment.this.startActivity(intent);
						});
					}

					switch (status) {
						case "no":
						case "wait":
						case "failure":
							if (CreateFmFragment.this.hasApplyPermissionView()) {
								CreateFmFragment.this.removeApplyPermissionViews();
							}
							CreateFmFragment.this.permissionContainer.addView(applyView);
							applyView.setPermissionStatus(status, permission.liveApply.message);
							CreateFmFragment.this.createView.setVisibility(View.GONE);
							return;
						case "success":
							CreateFmFragment.this.removeApplyPermissionViews();
							CreateFmFragment.this.checkCertifyStatus();
							return;
						default:
							CreateFmFragment.this.createView.setVisibility(View.VISIBLE);
							CreateFmFragment.this.createView.setEnabled(false);
							return;
					}
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable error) {
				CrashReporter.log(error);
				// On a failed request the form becomes INVISIBLE and disabled, keeping its layout
				// space.
				CreateFmFragment.this.hideCreateView();
			}
		});
	}

	@SuppressLint("CheckResult")
	private void checkCertifyStatus() {
		LivePermissionApi.getCertifyStatus().subscribe(new Consumer<LiveCreatePermission>() {
			@Override
			public final void accept(LiveCreatePermission status) {
				if (status == null) {
					return;
				}
				// onEvent(CreateLiveEvent) reads this to decide whether the certification screen
				// is needed before creating.
				hasRealNameAuth = status.isRealnameAuth();
				// A certified user gets the form enabled and any without-permission views removed.
				if (status.isAuth()) {
					createView.setEnabled(true);
					createView.setVisibility(View.VISIBLE);
					int childCount = permissionContainer.getChildCount();
					for (int i = 0; i < childCount; i++) {
						View child = permissionContainer.getChildAt(i);
						if (child instanceof LiveCreateWithoutPermissionViewV2) {
							permissionContainer.removeView(child);
						}
					}
					return;
				}
				// Otherwise one without-permission view is added (not a second), "display_page" is
				// logged and the form is hidden.
				if (!hasWithoutCertifyView() && contextRef != null && contextRef.get() != null) {
					permissionContainer.addView(new LiveCreateWithoutPermissionViewV2_(contextRef.get()));
				}
				if (contextRef != null) {
					Analytics.onEvent(contextRef.get(), "display_page");
				}
				createView.setVisibility(View.GONE);
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable error) {
				// On failure the form shows disabled and real-name status falls back to the cached
				// "live_real_name_auth" value, true only for "yes" in any case.
				createView.setVisibility(View.VISIBLE);
				createView.setEnabled(false);
				hasRealNameAuth = PreferenceUtils.getString("live_real_name_auth", "no").equalsIgnoreCase("yes");
				CrashReporter.log(error);
			}
		});
	}

	/**
	 * Looks only at direct children of permissionContainer.
	 */
	public boolean hasWithoutCertifyView() {
		int childCount = permissionContainer.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			if (permissionContainer.getChildAt(i) instanceof LiveCreateWithoutPermissionViewV2) {
				return true;
			}
		}
		return false;
	}

	public boolean hasApplyPermissionView() {
		int childCount = this.permissionContainer.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			if (this.permissionContainer.getChildAt(i) instanceof LiveCreateApplyPermissionView) {
				return true;
			}
		}
		return false;
	}

	private void removeApplyPermissionViews() {
		int childCount = this.permissionContainer.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View child = this.permissionContainer.getChildAt(i);
			if (child instanceof LiveCreateApplyPermissionView) {
				this.permissionContainer.removeView(child);
			}
		}
	}

	@SuppressLint("CheckResult")
	public void checkPermissionForRestart() {
		// Runs only before any create started, before the live is up, when the user did not just
		// step out, and after an ApplyLivePermissionEvent. The flag is cleared first, so one event
		// gives one check.
		if (!this.isPendingStart && !this.isLiveStarted && !this.hasLeaveTemporary) {
			if (!this.needPermissionRecheck) {
				return;
			}

			this.needPermissionRecheck = false;
			LivePermissionApi.getPermission().subscribeOn(RxSchedulers.io()).unsubscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).subscribe(new Consumer<LiveCreatePermission>() {
				@Override
				public final void accept(LiveCreatePermission permission) {
					if (permission != null && permission.liveApply != null) {
						String status = permission.liveApply.status;
						LiveCreateApplyPermissionView applyView = null;
						if (contextRef != null && contextRef.get() != null) {
							applyView = LiveCreateApplyPermissionView_.build(contextRef.get(), null);
							applyView.setPermissonClickListener(() -> {
								Intent intent = new Intent(CreateFmFragment.this.getActivity(), WebViewActivityV2.class);
								intent.putExtra("url", "https://m.live-app.example/liveapply/introduce");
								intent.putExtra("title", CreateFmFragment.this.getString(R.string.live_apply_permission));
								intent.putExtra("share", false);
								CreateFmFragment.this.startActivity(intent);
							});
						}

						// Status handling is the same as in checkPermission.
						switch (status) {
							case "no":
							case "wait":
							case "failure":
								if (CreateFmFragment.this.hasApplyPermissionView()) {
									CreateFmFragment.this.removeApplyPermissionViews();
								}
								CreateFmFragment.this.permissionContainer.addView(applyView);
								applyView.setPermissionStatus(status, permission.liveApply.message);
								CreateFmFragment.this.createView.setVisibility(View.GONE);
								return;
							case "success":
								CreateFmFragment.this.removeApplyPermissionViews();
								CreateFmFragment.this.checkCertifyStatus();
								return;
							default:
								CreateFmFragment.this.createView.setVisibility(View.VISIBLE);
								CreateFmFragment.this.createView.setEnabled(false);
								return;
						}
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public final void accept(Throwable error) {
					CrashReporter.log(error);
					CreateFmFragment.this.hideCreateView();
				}
			});
		}
	}

	/**
	 * INVISIBLE rather than GONE, so the form keeps its place in the layout.
	 */
	private void hideCreateView() {
		this.createView.setVisibility(View.INVISIBLE);
		this.createView.setEnabled(false);
	}

	/**
	 * Last keyboard state, so onKeyboardChanged runs only when the state changes.
	 */
	private boolean isKeyboardShown;

	/**
	 * visibleFrame is reused on each layout pass. The threshold is 180 pixels; example: root 1920
	 * px with a visible frame 0 to 1100 gives 820, shown; a frame 72 to 1920 gives 72, hidden.
	 */
	public void setListenerToRootView() {
		this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public final void onGlobalLayout() {
				try {
					if (!isRedEnvelopeShown) {
						rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
						// height covered by the soft keyboard
						int heightDiff = rootLayout.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
						if (heightDiff > 180 && !isKeyboardShown) {
							isKeyboardShown = true;
							onKeyboardChanged(true);
						} else if (heightDiff <= 180 && isKeyboardShown) {
							isKeyboardShown = false;
							onKeyboardChanged(false);
						}
					}
				} catch (Exception e) {
					CrashReporter.log(e);
				}
			}
		});
	}

	/**
	 * Before the live starts the form handles its own keyboard, so only the live control view is
	 * switched.
	 */
	private void onKeyboardChanged(boolean shown) {
		if (this.isLiveStarted) {
			this.controlView.updateInputMode(shown);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AskForEndEvent event) {
		if (this.isLiveStarted) {
			this.confirmEndLive();
		}
	}

	public void setHasLeaveTemporary(boolean hasLeaveTemporary) {
		this.hasLeaveTemporary = hasLeaveTemporary;
	}

	/**
	 * The stream check restarts on each resume, cancelling the previous one; when a create was
	 * held back for a share page it is sent now with the current second.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (this.frameRateFuture != null) {
			this.frameRateFuture.cancel(true);
			this.frameRateFuture = null;
		}
		try {
			this.frameRateFuture = this.scheduler.scheduleAtFixedRate(this::checkStream, 0L, 5L, TimeUnit.SECONDS);
		} catch (Throwable e) {
			CrashReporter.log(e);
		}
		if (this.isPendingStart) {
			final long startSeconds = System.currentTimeMillis() / 1000L;
			this.isPendingStart = false;
			WorkerPool.execute(new Runnable() {
				@Override
				public final void run() {
					CreateFmFragment.this.requestCreateLive(startSeconds);
				}
			});
		}

		if (this.createView != null && this.createView.getVisibility() == View.VISIBLE) {
			this.createView.checkWeiboBinding();
		}

		// isPaused is still false on the first resume, so initView runs only then and not when
		// coming back from a pause.
		if (this.getLiveSupportActivity() != null && this.getLiveSupportActivity().openLiveFragmentFirstly() && !this.isPaused) {
			this.initView();
		}

		if (this.isPaused) {
			this.isPaused = false;
		}

		if (this.hasLeaveTemporary) {
			this.hasLeaveTemporary = false;
		}

		// Paired with the unregister in onPause, so subscriptions are live only while resumed; a
		// sticky CreateLiveEvent is delivered here on registration.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		Logger.e("CreateFmFragment", "onPause()");
		// Setting isPaused stops keepAliveTask starts and checkStream reports, and stream errors
		// open no dialog while paused.
		this.isPaused = true;
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		Logger.e("CreateFmFragment", "onStop()");
		super.onStop();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChangeCoverEvent event) {
		// Only FM-source (COVER) events are handled. "cover" opens the editor, cropping the
		// picture, with request 101, which onActivityResult reads; otherwise the delete dialog
		// opens.
		if (event.source == LiveCoverEvents.COVER) {
			if (event.cover) {
				Intent intent = CommonPhotoEditorActivity_.intent(this.activityRef.get()).setPreCrop(true).get();
				this.startActivityForResult(intent, 101);
			} else {
				this.showConfirmDeleteDialog();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ReplyCommentEvent event) {
		if (event != null && event.reply != null) {
			this.controlView.setReplyUser(new ReplyUser(event.reply.uid, event.reply.userName));
		}
	}

	public boolean isHasStartLive() {
		return this.isLiveStarted;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HeadsetInsertEvent event) {
		// The monitor follows both the plug state and the user's switch; unplugging always closes
		// it.
		this.isHeadsetInserted = event.plugged;
		if (this.isHeadsetInserted && this.controlView.getIsOpenHeadset()) {
			if (this.streamingView != null) {
				this.streamingView.openHeadsetMonitor();
			}
		} else if (this.streamingView != null) {
			this.streamingView.closeHeadsetMonitor();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ApplyLivePermissionEvent event) {
		// Only marks the need; checkPermissionForRestart does the check.
		this.needPermissionRecheck = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LivePushReConnectEvent event) {
		// The sticky copy is removed so this reconnect is not logged again when the fragment
		// registers after a resume.
		EventBus.getDefault().removeStickyEvent(event);
		HashMap<String, String> params = new HashMap<>();
		params.put("start_time", "" + event.previousId);
		params.put("reconnect_time", "" + event.currentId);
		this.logStreamingLiveEvent("live_push_reconnect", params);
	}

	/**
	 * Runs on a background thread. Reports before connection are dropped and logged as a crash,
	 * and their sticky copy removed.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(AVFrameRateEvent event) {
		if (!this.isErrorDialogShown && !this.isStartingLive) {
			if (!this.isConnected) {
				CrashReporter.logException(new Exception("ReceiveAVFrameEventBeforeConnectedException"));
				EventBus.getDefault().removeStickyEvent(event);
				return;
			}
			++this.frameRateCount;
			try {
				PublishInfo publishInfo = this.createInfo.publishInfo;
				// Posted to EventBus and handled by onEvent(PushFrameRateLogEvent), which passes
				// it to PushLogReporter.
				EventBus.getDefault().post(new PushFrameRateLogEvent(this.createInfo.liveInfo.id, event.videoFps, event.audioFps, event.videoBitrate, event.audioBitrate, publishInfo, this.frameRateCount));
			} catch (Throwable e) {
				CrashReporter.log(e);
				CrashReporter.logException(e);
			}

			// Example with threshold 5: audio fps 3 adds one to reconnectCount and stops; audio
			// fps 20 sets it to 1 and sends live/start.
			if (event.audioFps <= this.frameRateThreshold) {
				++this.reconnectCount;
				return;
			}
			this.reconnectCount = 1;
			// the live is started once frames come through above the threshold
			if (!this.isStartingLive) {
				this.isStartingLive = true;
				// The server is told whether a headset is plugged as "yes" or "no".
				boolean headsetOn = this.headsetManager.plugged;
				long liveId = this.createInfo.liveInfo.id;
				LiveApi.StartLiveCallback callback = new LiveApi.StartLiveCallback() {
					@Override
					public final void onSuccess() {
						CreateFmFragment.this.isStartingLive = true;
					}

					@Override
					public final void onError(Throwable error) {
						// Clearing the flag lets the next good frame report send live/start again;
						// the dialog gets a null state, so it shows the generic create error.
						CreateFmFragment.this.isStartingLive = false;
						if (CreateFmFragment.this.activityRef != null && CreateFmFragment.this.activityRef.get() != null) {
							CreateFmFragment.this.showErrorDialog(null, "start_live_error", error);
						}
					}
				};
				// LiveApi$7 wraps the callback as the listener of the "live/start" request.
				LiveApi$7 startListener = new LiveApi$7(callback);
				JSONObject params = new JSONObject();
				try {
					params.put("lid", liveId);
					if (headsetOn) {
						params.put("insert_headset", "yes");
					} else {
						params.put("insert_headset", "no");
					}
				} catch (Exception e) {
					CrashReporter.log(e);
				}
				HttpClient.request("live/start", params, startListener).load();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushErrorEvent event) {
		// Each push error is reported with the current publish info under the live's id.
		if (this.live != null) {
			PushLogReporter.reportException(this.live.liveId, new PushLogRecord(this.createInfo.publishInfo, System.currentTimeMillis(), event.toString(), null));
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PublishConfigUpdateEvent event) {
		if (this.live != null) {
			PushLogReporter.reportConfig(this.live.liveId, new PushConfigRecord(this.createInfo.publishInfo, event.config));
		}
	}

	/**
	 * Shows the streaming view and locks until setupLive has a publish URL.
	 */
	public void initView() {
		this.locked = true;
		this.streamingView.setVisibility(View.VISIBLE);
	}

	private boolean hasRealNameAuth;

	/**
	 * Set only when stopLive's server end succeeded; the error path and the live_status end check
	 * it so the live is not ended twice.
	 */
	private boolean isEndHandled;
	private boolean locked;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; other results return before super is called.
		if (resultCode != -1) {
			return;
		}
		// 101 is the cover editor request from the ChangeCoverEvent handler; the edited picture is
		// uploaded and its uri kept as coverUrl.
		if (requestCode == 101) {
			try {
				Uri uri = (Uri) data.getParcelableExtra("uri");
				this.uploadCover(uri);
				this.coverUrl = uri.toString();
			} catch (Exception e) {
				CrashReporter.log(Log.ERROR, "CreateFmFragment", "onActivityResult Error: " + e.getMessage());
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Processing shows during the upload; success passes the local uri and uploaded url to
	 * onCoverUrlResolved to add the mark. Only the failure paths shown here clear processing.
	 */
	private void uploadCover(final Uri uri) {
		this.controlView.setProcessing(true);
		WorkerPool.execute(new Runnable() {
			@Override
			public final void run() {
				LiveApi.uploadCover(uri, activityRef.get(), new LiveApi.UploadCoverCallback() {
					@Override
					public final void onSuccess(final String url) {
						try {
							if (activityRef != null && activityRef.get() != null) {
								CreateFmFragment.this.onCoverUrlResolved(uri, url);
							}
						} catch (Exception e) {
							CrashReporter.log(e);
							controlView.setProcessing(false);
						}
					}

					@Override
					public final void onError(final Throwable error) {
						try {
							if (CreateFmFragment.this.getActivity() != null) {
								WorkerPool.runOnUiThread(new Runnable() {
									@Override
									public final void run() {
										CrashReporter.log(Log.ERROR, "CreateFmFragment", "uploadLiveCover error: " + error.getMessage());
										if (CreateFmFragment.this.activityRef != null && CreateFmFragment.this.activityRef.get() != null) {
											ToastUtils2.makeText((Context) CreateFmFragment.this.activityRef.get(), R.string.error, Toast.LENGTH_SHORT).show();
										}
										controlView.setProcessing(false);
									}
								});
							}
						} catch (Exception e) {
							CrashReporter.log(e);
						}
					}
				});
			}
		});
	}

	/**
	 * Teardown order: message listener, headset receiver, end logs, scheduled tasks and scheduler,
	 * info view, streamer, update receiver, stream, then a server end when still needed.
	 */
	@Override
	public void onDestroy() {
		Logger.e("CreateFmFragment", "onDestroy");

		this.messageManager.removeMessageListener(this.messageListener);
		if (this.headsetManager != null) {
			HeadsetManager manager = this.headsetManager;
			if (manager.contextRef != null && manager.contextRef.get() != null && manager.plugReceiver != null) {
				manager.contextRef.get().unregisterReceiver(manager.plugReceiver);
			}
		}

		if (this.live != null) {
			HashMap<String, String> params = new HashMap<>();
			// End time in seconds for the live_push_end event.
			params.put("end_time", "" + System.currentTimeMillis() / 1000L);
			this.logStreamingLiveEvent("live_push_end", params);
		}

		try {
			if (this.live != null) {
				PublishInfo publishInfo = this.createInfo.publishInfo;
				PushLogRecord record = new PushLogRecord(publishInfo, System.currentTimeMillis());
				// The end report carries the last error state when there was one.
				if (this.lastState != null) {
					record.state = this.lastState.toString();
				}
				PushLogReporter.reportEnd(this.live.liveId, record);
			}
		} catch (Exception e) {
			CrashReporter.log(e);
		}

		if (this.frameRateFuture != null) {
			// cancel(true) interrupts a run in progress; shutdown then refuses new tasks.
			this.frameRateFuture.cancel(true);
		}

		if (this.keepAliveFuture != null) {
			this.keepAliveFuture.cancel(true);
		}

		this.scheduler.shutdown();

		if (this.infoView != null) {
			NiceFMStreamingInfoView view = this.infoView;
			try {
				// The view's per-live counters start over (like count and top gift income).
				view.lastZanNum = 0L;
				view.maxGiftIncome = -1L;
			} catch (Exception ignored) {
			}

			// The info view is detached from its scroll listener and from EventBus so it holds no
			// callbacks after the fragment is gone.
			view.commentList.removeOnScrollListener(view.scrollListener);
			ResourceCleaner.release();
			if (EventBus.getDefault().isRegistered(view)) {
				EventBus.getDefault().unregister(view);
			}
		}
		if (this.streamingView != null) {
			this.streamingView.disposeStreamer();
		}
		if (this.updateReceiver != null) {
			try {
				this.getActivity().unregisterReceiver(this.updateReceiver);
			} catch (Exception e) {
				CrashReporter.log(e);
			}
			this.updateReceiver = null;
		}

		if (this.streamingView != null) {
			this.streamingView.stop();
		}

		// Ends the live with "destroy" only if no other path ended it; the callbacks just set the
		// flag and log.
		if (!this.isLiveEnded && this.live != null && this.createInfo != null) {
			LiveEndHelper.end(this.createInfo.liveInfo.id, "destroy", new LiveEndHelper.EndCallback() {
				@Override
				public final void onSuccess(LiveEndInfo endInfo) {
					CreateFmFragment.this.isLiveEnded = true;
					CreateFmFragment.this.notifyLiveEnded();
				}

				@Override
				public final void onFailure(Throwable e) {
					CreateFmFragment.this.isLiveEnded = true;
					CreateFmFragment.this.notifyLiveEnded();
				}
			});
		}

		try {
			this.createView.release();
		} catch (Exception e) {
			CrashReporter.log(e);
		}

		super.onDestroy();
	}

	/**
	 * Prefers the activity held by activityRef when it implements ILiveSupportBaseActivity,
	 * otherwise casts getActivity().
	 */
	public ILiveSupportBaseActivity getLiveSupportActivity() {
		return this.activityRef != null && this.activityRef.get() != null && this.activityRef.get() instanceof ILiveSupportBaseActivity ? (ILiveSupportBaseActivity) this.activityRef.get() : (ILiveSupportBaseActivity) this.getActivity();
	}

	protected final void showShareDialog() {
		if (this.live != null && this.live.user != null) {
			String.format(this.getString(R.string.live_Share_audience_title), this.live.user.name, Long.valueOf(this.live.audienceNum));
			String shareContent;
			// Share text is the live content, else the user description, else an empty string.
			if (TextUtils.isEmpty(this.live.content)) {
				shareContent = this.live.user.description;
			} else {
				shareContent = this.live.content;
			}
			if (shareContent == null) {
				shareContent = "";
			}

			Live currentLive = this.live;
			String profileUrl = this.live.user.liveShareUrl;
			LiveShareData shareData = new LiveShareData(currentLive);
			if (this.shareRequests != null && this.shareRequests.size() > 0) {
				// The text is written into the stored server requests themselves, so the end page
				// receives the same text later.
				for (Map.Entry<ShareChannel, ShareRequest> entry : this.shareRequests.entrySet()) {
					entry.getValue().text = shareContent;
				}
				shareData.setShareRequests(this.shareRequests);
			}

			if (this.activityRef != null && this.activityRef.get() != null) {
				PopupShareWindowHelper.createHelper(this.activityRef.get()).showPopupShareWindowSimple(shareData, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {
					@Override
					public final void onSuccess(ShareChannel platform, ShareRequest request) {
						if (CreateFmFragment.this.contextRef != null && CreateFmFragment.this.contextRef.get() != null) {
							Context context = CreateFmFragment.this.contextRef.get();
							// Success toasts differ for FM and other lives, and the platform name
							// is reported to the server.
							ToastUtils2.makeText(context, context.getResources().getString(CreateFmFragment.this.live.type == Live.LiveType.FM_LIVE ? R.string.fm_share_success : R.string.live_share_success), Toast.LENGTH_LONG).show();
							if (CreateFmFragment.this.live != null) {
								LiveApi2.reportShareCallback(CreateFmFragment.this.live.liveId, platform.platformName);
							}
						}
					}

					@Override
					public final void onError(ShareChannel platform, ShareRequest request, Throwable error) {
						if (CreateFmFragment.this.contextRef != null && CreateFmFragment.this.contextRef.get() != null) {
							Context context = CreateFmFragment.this.contextRef.get();
							// Reshare and own-live refusals get their own toasts; any other error
							// gets the generic share error.
							if (error instanceof PopupShareWindowHelper.ReshareException) {
								ToastUtils2.makeText(context, context.getResources().getString(CreateFmFragment.this.live.type == Live.LiveType.FM_LIVE ? R.string.fm_reshare_deny : R.string.live_reshare_deny), Toast.LENGTH_LONG).show();
								return;
							}
							if (error instanceof PopupShareWindowHelper.ShareOwnException) {
								ToastUtils2.makeText(context, context.getResources().getString(R.string.live_share_deny), Toast.LENGTH_LONG).show();
								return;
							}
							ToastUtils2.makeText(context, context.getResources().getString(R.string.share_error), Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public final void onCancelled(ShareChannel platform, ShareRequest request, Throwable error) {
					}

					@Override
					public final void onStart(ShareChannel platform, ShareRequest request) {
					}
				});
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CloseLiveCreateEvent event) {
		// When the host is the photo selector, the cancel is logged there before the host closes
		// the live.
		if (this.getActivity() instanceof NicePhotoSelectActivity) {
			((NicePhotoSelectActivity) this.getActivity()).logPhotoPostTappedEvent("Select_Cancel");
		}

		if (this.getLiveSupportActivity() == null) {
			return;
		}
		this.getLiveSupportActivity().onCloseLive();
	}

	private void finishLive(final Live endedLive, @Nullable LiveEndInfo endInfo) {
		// Without a server answer the end info is built locally; example: live started at second
		// 1000 and ends at 4600, so timeLong is 3600.
		if (endInfo == null) {
			endInfo = new LiveEndInfo();
			endInfo.endTime = System.currentTimeMillis() / 1000L;
			endInfo.timeLong = (int) (System.currentTimeMillis() / 1000L - endedLive.startTime);
			endInfo.audienceNum = (int) endedLive.audienceNum;
			endInfo.likeNum = (int) endedLive.likeNum;
			if (infoView != null) {
				endInfo.commentCount = (int) this.infoView.getCommentsNum();
			}
		}

		final LiveEndInfo finalEndInfo = endInfo;
		WorkerPool.post(new Runnable() {
			@Override
			public final void run() {
				infoView.setVisibility(View.GONE);
				controlView.setVisibility(View.GONE);
				streamingView.hideViews();
				// Views are hidden even when the activity is finishing; only the end page is
				// skipped then.
				if (CreateFmFragment.this.getActivity() == null || CreateFmFragment.this.getActivity().isFinishing()) {
					return;
				}
				// Closing the end page closes the live screen.
				new LiveEndDialog(CreateFmFragment.this.getActivity()).setLive(endedLive).setEndInfo(finalEndInfo)
						.setShareRequests(CreateFmFragment.this.shareRequests)
						.setOnCloseListener(CreateFmFragment.this::closeLiveHost).show();
			}
		});
	}

	private void confirmEndLive() {
		// Nothing happens once stopLive has run.
		if (isCloseClicked) {
			return;
		}

		String message;
		// With audience the message includes their number; otherwise a plain confirmation shows.
		if (this.live != null && this.live.audienceNum > 0L) {
			message = String.format(getString(R.string.confirm_end_fm_with_number), Long.valueOf(this.live.audienceNum));
		} else {
			message = this.getString(R.string.confirm_end_live);
		}

		CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(this.getActivity().getSupportFragmentManager());
		builder.message = message;
		builder.positiveText = getString(R.string.ok);
		// OK stops the live; cancel, back or a tap outside only dismisses.
		builder.positiveListener = view -> stopLive();
		builder.negativeText = getString(R.string.cancel);
		builder.negativeListener = new CommonDialog.DialogCallback();
		builder.cancelable = true;
		builder.canceledOnTouchOutside = true;
		builder.show();
	}

	public final void stopLive() {
		// Set before stopping, so errors raised by the stopping stream open no dialog.
		isCloseClicked = true;
		WorkerPool.execute(new Runnable() {
			@Override
			public final void run() {
				try {
					streamingView.stop();
				} catch (Exception e) {
					CrashReporter.log(e);
				}
			}
		});
		if (this.live != null) {
			if (createInfo != null) {
				// Ends with "normal"; success shows the end page with the server's figures and
				// marks isEndHandled, failure shows local figures. Without createInfo the end page
				// shows at once from local figures.
				LiveEndHelper.end(createInfo.liveInfo.id, "normal", new LiveEndHelper.EndCallback() {
					@Override
					public final void onSuccess(LiveEndInfo endInfo) {
						finishLive(live, endInfo);
						isEndHandled = true;
						isLiveEnded = true;
						notifyLiveEnded();
					}

					@Override
					public final void onFailure(Throwable e) {
						finishLive(live, null);
						isLiveEnded = true;
						notifyLiveEnded();
					}
				});
			} else {
				this.finishLive(this.live, null);
			}

			// The streamer is released right away, without waiting for the server answer.
			this.streamingView.release();
		} else {
			// Without a live only the host is closed.
			if (this.getLiveSupportActivity() != null) {
				this.getLiveSupportActivity().onCloseLive();
			}
		}
	}

	private void showErrorDialog(StreamState state, String errorMessage, Throwable error) {
		Logger.e("CreateFmFragment", "showErrorDialog = " + this.isCloseClicked + ",isPause=" + this.isPaused + "streamingState=" + state);
		// Shows at most once per fragment.
		if (this.isErrorDialogShown) {
			return;
		}

		// errorMessage is an internal tag such as "start_live_error"; it goes to the crash log,
		// not to the user.
		if (!TextUtils.isEmpty(errorMessage)) {
			CrashReporter.logException(new Exception(errorMessage, error));
		}

		this.isErrorDialogShown = true;
		String title;
		String message;
		// A null state means a create or start failure and shows the generic create error.
		if (state == null) {
			title = "";
			message = this.getContext().getString(R.string.live_create_error);
		} else {
			CrashReporter.log(Log.ERROR, "CreateFmFragment", "Error when streaming, state:" + state);
			String[] texts;
			if (this.getContext() == null) {
				texts = new String[]{null, null};
			} else {
				String reason;
				switch (state) {
					case UNKNOWN:
						reason = this.getString(R.string.unkown_fail);
						break;
					case IOERROR:
					case SHUTDOWN:
					case INVALID_STREAMING_URL:
					case FFMPEG_INIT_FAILED:
					// DISCONNECTED shares the network message, though the stream listener never
					// routes it here.
					case DISCONNECTED:
						reason = this.getString(R.string.network_error);
						break;
					case AUDIO_RECORDING_FAIL:
						reason = this.getString(R.string.audio_recording_fail);
						break;
					default:
						reason = null;
						break;
				}
				texts = new String[]{null, reason};
			}
			// The title is always empty, since texts[0] is always null.
			title = texts[0] == null ? "" : texts[0];
			message = texts[1];
		}

		try {
			if (this.createInfo != null) {
				PublishInfo publishInfo = this.createInfo.publishInfo;
				EventBus.getDefault().post(new PushErrorDialogLogEvent(publishInfo, message, state == null ? "" : state.toString()));
			}
		} catch (Throwable e) {
			CrashReporter.log(e);
		}

		CrashReporter.logException(new Exception("showErrorDialog " + message));
		if (this.getActivity() == null) {
			return;
		}
		if (!this.getActivity().isDestroyed() && !this.getActivity().isFinishing()) {
			CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(this.getActivity().getSupportFragmentManager());
			builder.title = title;
			builder.message = message;
			builder.positiveText = this.getString(R.string.ok);
			builder.positiveListener = view -> closeLive();
			// The dialog can't be dismissed without OK, and OK closes the live.
			builder.cancelable = false;
			builder.canceledOnTouchOutside = false;
			builder.show();
		}
	}

	public final void closeLive() {
		// Stopping may throw; the host is closed either way.
		try {
			this.streamingView.stop();
		} catch (Exception e) {
			CrashReporter.log(e);
		}

		if (this.getLiveSupportActivity() != null) {
			this.getLiveSupportActivity().onCloseLive();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			try {
				// On being shown, the keyboard is hidden and the window pans instead of resizing.
				this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			} catch (Exception e) {
				CrashReporter.log(e);
			}
		}
	}

	/**
	 * Holds the form's event while the user certifies, so the retry event can create the live with
	 * the original request.
	 */
	private CreateLiveEvent pendingCreateEvent;

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(CreateLiveEvent event) {
		// Only events of the FM form (enabled) and the retry posted after certification
		// (initialized) are handled; others are left alone, including their sticky copy.
		if (!event.enabled && !event.initialized) {
			return;
		}

		try {
			// Removing the sticky copy keeps it from being handled again after the next resume.
			EventBus.getDefault().removeStickyEvent(event);
			this.createView.setVisibility(View.GONE);
			this.streamingView.setVisibility(View.VISIBLE);
			this.streamingView.setLiveCover(Uri.parse(event.request.pic));
			String title = event.request.content;
			String liveTitle;
			// An empty title falls back to the base FM title formatted with the user's name.
			if (TextUtils.isEmpty(title)) {
				liveTitle = String.format(this.getResources().getString(R.string.user_fm_publist_base), Me.getCurrentUser().getName());
			} else {
				liveTitle = title;
			}

			this.streamingView.setLiveTitle(liveTitle);
			this.getLiveSupportActivity().intoLiveImmersiveMode();
			// The retry event carries no request of its own; the held event is marked and used.
			if (event.initialized) {
				this.pendingCreateEvent.initialized = true;
				this.startCreateLive(this.pendingCreateEvent);
			} else {
				this.pendingCreateEvent = event;
				// Creation goes ahead with real-name auth or when certification is not required;
				// otherwise the certification screen opens with the stored reason, and its retry
				// event comes back here.
				if (this.hasRealNameAuth || !LiveLogHelper.isCertifyRequired()) {
					this.startCreateLive(event);
					return;
				}
				this.startActivity(CertifyActivity_.intent(this.getActivity()).authGuideStr(PreferenceUtils.getString("verify_reason", "")).get());
			}
		} catch (Exception e) {
			CrashReporter.log(e);
		}
	}

	private void startCreateLive(final CreateLiveEvent event) {
		this.startTime = System.currentTimeMillis();
		// Server share texts for "fm" are fetched; the user's chosen platforms are shared with
		// them on success, or with the user's own texts on failure.
		LiveApi2.getShareInfo("fm", 0L).subscribe(new Consumer<Map<ShareChannel, ShareRequest>>() {
			@Override
			public final void accept(Map<ShareChannel, ShareRequest> requests) throws Exception {
				Logger.e("CreateFmFragment", "mShareRequestMap set " + requests);
				shareRequests = requests;
				prepareShareRequests(event.shareRequests);
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable error) {
				CrashReporter.log(error);
				prepareShareRequests(event.shareRequests);
			}
		});

		if (this.activityRef != null && this.activityRef.get() != null) {
			DensityUtils.hideSoftInput(this.activityRef.get());
		}
		this.createRequest = event.request;
		// The request is stamped with the host's source and the fixed app name before it is sent.
		this.createRequest.source = this.getLiveSupportActivity().getCreateLiveSource();
		this.createRequest.app = "nice";
		this.isPendingStart = true;
		// sharing to these platforms leaves the app, so streaming has to wait until the page is back
		List<ShareChannel> redirectPlatforms = Arrays.asList(ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.WHATSAPP);
		// Example: choosing QQ sets the flag, isPendingStart stays true and onResume sends the
		// create after the share page returns; choosing none of the five sends it now.
		this.needActivityRedirect = false;
		for (Map.Entry<ShareChannel, ShareRequest> entry : event.shareRequests.entrySet()) {
			if (redirectPlatforms.contains(entry.getKey())) {
				this.needActivityRedirect = true;
			}
		}
		Logger.e("CreateFmFragment", "needActivityRedirect " + this.needActivityRedirect);
		if (!this.needActivityRedirect) {
			final long startSeconds = System.currentTimeMillis() / 1000L;
			this.isPendingStart = false;
			WorkerPool.execute(() -> requestCreateLive(startSeconds));
		}
	}

	public final void onCreateLiveSuccess(final long startSeconds, final LiveCreateInfo info) throws Exception {
		this.setupLive(info);
		WorkerPool.execute(() -> logCreateResult(startSeconds, "0"));
	}

	public final void onCreateLiveFailed(final long startSeconds, final Throwable error) throws Exception {
		// The create button is enabled again so the user can retry.
		this.createView.setCreateLiveBtnEnabled(true);
		WorkerPool.execute(() -> logCreateResult(startSeconds, String.valueOf(error.getMessage())));
		this.lastState = StreamState.UNKNOWN;
		if (this.getActivity() != null) {
			this.showErrorDialog(null, "handle_create_live_error", error);
		}
	}

	private boolean needActivityRedirect;
	private boolean isPendingStart;

	/**
	 * Fills createInfo and live first, since nearly every other handler reads them.
	 */
	private void setupLive(LiveCreateInfo info) {
		this.createInfo = info;
		this.live = Live.fromPojo(info.liveInfo);

		if (info != null) {
			LiveRetryStrategy strategy = null;
			try {
				strategy = info.retryStrategy;
			} catch (Exception e) {
				CrashReporter.log(e);
			}
			// The retry strategy gives the audio fps below which frame reports count as low.
			if (strategy != null) {
				this.frameRateThreshold = strategy.minAudioFps;
			}
		}

		this.live.user = Me.getCurrentUser();
		this.live.content = Live.fromPojo(info.liveInfo).content;
		this.infoView.setData(this.live);
		this.controlView.setData(this.live);
		this.streamingUrl = info.publishInfo.publishUrl;
		this.streamingIp = info.publishInfo.publishIp;
		// With no publish URL setup stops here: no stream, no lock cleared, and isLiveStarted
		// stays false.
		if (TextUtils.isEmpty(this.streamingUrl)) {
			CrashReporter.log(Log.DEBUG, "CreateFmFragment", "streamingUrl is null");
			CrashReporter.logException(new Exception("streamingUrl is null"));
			return;
		}
		Logger.e("CreateFmFragment", "Streaming url is:  " + this.streamingUrl + ",ip=" + this.streamingIp);
		StreamingProfile.Stream server = new StreamingProfile.Stream();
		server.publishUrl = this.streamingUrl;
		if (!TextUtils.isEmpty(this.streamingIp)) {
			server.ipAddress = this.streamingIp;
		}
		this.streamingConfig = new StreamingProfile();
		StreamingProfile profile = this.streamingConfig;
		// audioQuality is fixed at 11 for FM lives.
		profile.audioQuality = 11;
		profile.stream = server;
		WorkerPool.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				Logger.e("CreateFmFragment", "Streaming url is:  " + streamingUrl + ",ip=" + streamingIp);
				// The lock is cleared once the URL is known. The view is not handed the URL: start()
				// asks the ReconnectListener, which gives streamingUrl until the stream connected.
				locked = false;
			}
		});
		// Without a share redirect streaming starts now; start() gets streamingUrl from
		// getStreamUrl because the stream is not yet connected.
		if (!this.needActivityRedirect) {
			this.streamingView.start();
			WorkerPool.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					controlView.showInputButtons();
				}
			});
		} else {
			try {
				// With a redirect, keepAliveTask starts streaming from the scheduler thread once
				// the fragment is no longer paused.
				this.keepAliveFuture = this.scheduler.scheduleWithFixedDelay(this.keepAliveTask, 0L, 3L, TimeUnit.SECONDS);
			} catch (Throwable e) {
				CrashReporter.log(e);
			}
		}

		WorkerPool.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// The host is told, the info view shows, and only then is isLiveStarted set and
				// the message listener added.
				if (getLiveSupportActivity() == null) {
					return;
				}

				if (getLiveSupportActivity() != null) {
					getLiveSupportActivity().onCreateLive();
				}

				infoView.setVisibility(View.VISIBLE);
				isLiveStarted = true;
				if (live != null) {
					messageManager.addMessageListener(messageListener);
				}
			}
		});
		if (this.getLiveSupportActivity() != null) {
			Analytics.logEvent(this.getContext(), "fm_live_start", "yes", this.getLiveSupportActivity().getSource());
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			// The push service's live update broadcasts reach LiveUpdateReceiver; onDestroy
			// unregisters it, and a failed registration is only logged.
			IntentFilter filter = new IntentFilter();
			filter.addAction("live_nice_push_service_live_update_msg_action");
			this.updateReceiver = new LiveUpdateReceiver();
			this.getActivity().registerReceiver(this.updateReceiver, filter);
		} catch (Exception e) {
			CrashReporter.log(e);
		}
	}

	/**
	 * Does nothing before a live exists. The caller's map is copied and the cdn ip, live id, user
	 * id and a fixed push SDK tag are added before sending on a worker thread.
	 */
	public void logStreamingLiveEvent(final String eventName, final Map params) {
		if (this.live != null) {
			WorkerPool.execute(new Runnable() {
				@Override
				public final void run() {
					try {
						Map<String, String> eventParams = new ArrayMap<>();
						eventParams.putAll(params);
						eventParams.put("cdn_ip", CreateFmFragment.this.cdnIp == null ? "" : CreateFmFragment.this.cdnIp);
						eventParams.put("push_id", String.valueOf(CreateFmFragment.this.live.liveId));
						eventParams.put("play_user_id", String.valueOf(Me.getCurrentUser().uid));
						eventParams.put("push_sdk_version", "android_qn_1.6.0");
						NiceLogAgent.onActionDelayEventByWorker(CreateFmFragment.this.activityRef.get(), eventName, eventParams);
					} catch (Exception e) {
						CrashReporter.log(e);
					}
				}
			});
		}
	}

	private void downloadCover(final String url) {
		WorkerPool.execute(new Runnable() {
			@Override
			public final void run() {
				InputStream input = null;
				FileOutputStream output = null;
				try {
					File dir = DiskCache.getOrCreateDir(NiceApplication.getApplication(), "live-cover");
					// Each download goes to a new file named with the current millisecond in the
					// live-cover cache directory.
					File file = new File(dir, "live-cover-" + System.currentTimeMillis() + ".jpeg");
					file.createNewFile();
					URLConnection connection = new URL(url).openConnection();
					// non-HTTP covers are uploaded directly
					if (!(connection instanceof HttpURLConnection)) {
						uploadCover(Uri.parse(url));
						return;
					}
					((HttpURLConnection) connection).setRequestMethod("GET");
					// Any status other than 200 stops without an upload or a message.
					if (((HttpURLConnection) connection).getResponseCode() != 200) {
						return;
					}
					input = connection.getInputStream();
					output = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					while (true) {
						int read = input.read(buffer);
						if (read == -1) {
							break;
						}
						output.write(buffer, 0, read);
					}
					// The local copy gets the mark; the original url goes along as the cover's
					// address.
					onCoverUrlResolved(Uri.fromFile(file), url);
				} catch (IOException e) {
					CrashReporter.log(e);
				} finally {
					try {
						if (input != null) {
							input.close();
						}
						if (output != null) {
							output.close();
						}
					} catch (Exception e) {
						CrashReporter.log(e);
					}
				}
			}
		});
	}

	private void onCoverUrlResolved(final Uri uri, final String url) {
		// Marking decodes bitmaps, so it runs on a worker thread.
		WorkerPool.execute(() -> addCoverMark(uri, url));
	}

	public final void setProcessingDone() {
		this.controlView.setProcessing(false);
	}

	public void showConfirmDeleteDialog() {
		CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(this.getFragmentManager());
		builder.title = this.getString(R.string.confirm_delete_cover);
		builder.showNegativeButton = true;
		// OK resets the form's cover; the dialog can only be left through its buttons.
		builder.positiveListener = view -> resetCreateView();
		builder.negativeListener = new CommonDialog.DialogCallback();
		builder.cancelable = false;
		builder.canceledOnTouchOutside = false;
		builder.show();
	}

	public final void resetCreateView() {
		this.createView.resetCover();
	}

	public void resizeLiveCreateView(boolean expand, int height) {
		if (this.createView != null) {
			this.createView.resize(expand, height);
		}
	}

	public void setStateCallback(CreateLiveFmFragment.StateCallback callback) {
		this.stateCallback = callback;
	}

	/**
	 * Background subscribers forward push log events to PushLogReporter under the live's id;
	 * sticky events are removed first so they are not redelivered on the next register, and
	 * several are given the current publish info.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushErrorDialogLogEvent event) {
		try {
			PushLogReporter.reportErrorDialog(this.live.liveId, event);
		} catch (Throwable e) {
			CrashReporter.log(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushCreateLogEvent event) {
		try {
			PushLogReporter.reportCreate(this.live.liveId, event);
		} catch (Throwable e) {
			CrashReporter.log(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushStartStreamLogEvent event) {
		try {
			EventBus.getDefault().removeStickyEvent(event);
			event.publishInfo = this.createInfo.publishInfo;
			PushLogReporter.reportStartStream(this.live.liveId, this.startTime, event);
			Logger.e("CreateFmFragment", event.toString());
		} catch (Throwable e) {
			CrashReporter.log(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushNoStreamLogEvent event) {
		try {
			PushLogReporter.reportNoStream(this.live.liveId, event);
		} catch (Throwable e) {
			CrashReporter.log(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushStuckLogEvent event) {
		try {
			EventBus.getDefault().removeStickyEvent(event);
			event.publishInfo = this.createInfo.publishInfo;
			PushLogReporter.reportStuck(this.live.liveId, event);
			Logger.e("CreateFmFragment", event.toString());
		} catch (Throwable e) {
			CrashReporter.log(e);
			CrashReporter.logException(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushReconnLogEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		event.publishInfo = this.createInfo.publishInfo;
		PushLogReporter.reportReconnect(this.live.liveId, event);
		Logger.e("CreateFmFragment", event.toString());
		WorkerPool.runOnUiThread(this::showReconnectSuccessTip);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushDelayLogEvent event) {
		try {
			EventBus.getDefault().removeStickyEvent(event);
			event.publishInfo = this.createInfo.publishInfo;
			PushLogReporter.reportDelay(this.live.liveId, event);
			Logger.e("CreateFmFragment", event.toString());
		} catch (Throwable e) {
			CrashReporter.log(e);
			CrashReporter.logException(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushCdnReconnLogEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		PushLogReporter.reportCdnReconnect(this.live.liveId, event);
		Logger.e("CreateFmFragment", event.toString());
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(PushFrameRateLogEvent event) {
		// Frame-rate events already carry the live id and publish info from
		// onEvent(AVFrameRateEvent).
		PushLogReporter.reportFrameRate(event);
	}

	// refreshes the audience avatars at most every 5 seconds
	private void refreshAudiences() {
		// Example: last refresh at second 100, a message at 104 is skipped and one at 106
		// refreshes.
		if (System.currentTimeMillis() / 1000L - this.lastRefreshTime > 5L && this.live != null) {
			this.lastRefreshTime = System.currentTimeMillis() / 1000L;
			LiveRepository.getInstance().getLiveUsers(this.live.liveId).subscribe(this.audienceConsumer);
		}
	}

	private void notifyLiveEnded() {
		// logLiveEnded runs on a worker thread and logs only once.
		WorkerPool.execute(this::logLiveEnded);
	}

	private void reCreateLive() {
		Logger.e("CreateFmFragment", "reCreateLive....");
		// isConnected is cleared so the next getStreamUrl hands out streamingUrl again instead of
		// taking the reconnect path.
		this.streamingView.stop();
		this.isConnected = false;
		long currentTimeMillis = System.currentTimeMillis();
		PublishInfo publishInfo = this.createInfo.publishInfo;
		String url = publishInfo.publishUrl;
		String address = publishInfo.publishIp;
		// CreateFmFragment$26 gets the start time and the old URL and IP along with the fragment.
		LiveApi.getPublishInfo(this.live.liveId, new CreateFmFragment$26(this, currentTimeMillis, url, address));
	}

	private void prepareShareRequests(Map requests) {
		// For the same platform, the server's text and url replace the user's request before each
		// one is shared.
		if (requests != null && requests.size() > 0) {
			for (Map.Entry entry : (Set<Map.Entry>) requests.entrySet()) {
				ShareChannel platform = (ShareChannel) entry.getKey();
				ShareRequest request = (ShareRequest) entry.getValue();
				if (this.shareRequests != null && this.shareRequests.size() > 0) {
					ShareRequest serverRequest = this.shareRequests.get(platform);
					if (serverRequest != null) {
						request.text = serverRequest.text;
						request.url = this.shareRequests.get(platform).url;
					}
				}
				// Each platform's request is shared through ShareRouter with CreateFmFragment$17
				// as its result callback.
				ShareRouter.getInstance().share(platform, request, new CreateFmFragment$17(this));
			}
		}
	}

	/**
	 * Guards logLiveEnded, so "fm_live_end" is logged once even when several end paths report.
	 */
	private boolean isNotified = false;
	/**
	 * A default request until startCreateLive replaces it with the form's request.
	 */
	public CreateLiveRequest createRequest = CreateLiveRequest.create();
	/**
	 * Volatile because the form listener, onResume and checkPermissionForRestart read and write
	 * it.
	 */
	private volatile boolean hasLeaveTemporary;

	private final NiceFMStreamingControlView.ControlListener controlListener = new NiceFMStreamingControlView.ControlListener() {
		/**
		 * The voice live has no camera, so there is nothing to switch.
		 */
		@Override
		public final void onCameraAction() {
		}

		@Override
		public final void onAudioSwitch(boolean open) {
			// The headset monitor switch only has an effect while a headset is plugged.
			if (isHeadsetInserted) {
				if (streamingView != null) {
					if (open) {
						streamingView.openHeadsetMonitor();
					} else {
						streamingView.closeHeadsetMonitor();
					}
				}
			}
		}

		@Override
		public final void onMicrophoneToggle(boolean opened) {
			if (streamingView != null) {
				streamingView.setMicphoneOpened(opened);
			}
		}

		@Override
		public final void onAudioOptionChanged(AudioOption.AudioOptionType mode) {
			if (streamingView != null) {
				streamingView.setStreamConfig(mode);
			}
		}

		/**
		 * The voice live has no light; the control view's light item opens the red envelope
		 * dialog instead.
		 */
		@Override
		public final void onFlashAction() {
			isRedEnvelopeShown = true;
			redEnvelopeDialog.show(live.liveId);
		}
	};

	private final LiveCommentInputView.CommentListener commentInputListener = new LiveCommentInputView.CommentListener() {
		@Override
		public final void onCommentSent(final String msg, final boolean bulletEnabled) {
			// Blank text or no live sends nothing; a sent comment hides the input and is echoed
			// locally with an empty reply name, and server errors go to errorConsumer.
			if (TextUtils.getTrimmedLength(msg) != 0 && live != null) {
				LiveApi2.sendCommentWithoutReply(live.liveId, msg, bulletEnabled).subscribe(RxConsumers.EMPTY, errorConsumer);
				controlView.hideInputs();
				WorkerPool.runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						infoView.addLocalComment(msg, "");
					}
				});
			}
		}

		@Override
		public final void onReplySent(final ReplyUser user, final String comment, final boolean bulletEnabled) {
			// A reply needs a user id and non-blank text; it is echoed with the replied user's
			// name.
			if (user != null && !TextUtils.isEmpty(user.id)) {
				if (TextUtils.getTrimmedLength(comment) == 0) {
					return;
				}
				LiveApi2.sendComment(live.liveId, comment, user.id, bulletEnabled).subscribe(RxConsumers.EMPTY, errorConsumer);
				controlView.hideInputs();
				WorkerPool.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						infoView.addLocalComment(comment, user.name);
					}
				});
			}
		}
	};

	/**
	 * The error message is read as a server code: 203300 and 203301 get their own toasts, other
	 * codes and non-numeric messages (read as 0) show nothing.
	 */
	private final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
		@Override
		public final void accept(Throwable error) throws Exception {
			int code;
			try {
				code = Integer.parseInt(error.getMessage());
			} catch (Throwable e) {
				CrashReporter.log(e);
				code = 0;
			}

			String tip = "";
			if (code == 203300) {
				tip = NiceApplication.getApplication().getString(R.string.add_you_to_blacklist_tip);
			} else if (code == 203301) {
				tip = NiceApplication.getApplication().getString(R.string.block_live_comment);
			}

			if (!TextUtils.isEmpty(tip) && contextRef != null && contextRef.get() != null) {
				ToastUtils2.makeText(contextRef.get(), tip, Toast.LENGTH_LONG).show();
			}
		}
	};

	private final LiveNoticeInputView.NoticeListener noticeInputListener = new LiveNoticeInputView.NoticeListener() {
		@Override
		public final void onSend(final String notice) {
			try {
				// The first notice is added and its id kept; later ones update that notice.
				if (TextUtils.isEmpty(noticeId)) {
					LiveApi.addNotice(live.liveId, notice, new LiveApi.NoticeCallback() {
						@Override
						public final void onSuccess(String id) {
							noticeId = id;
							controlView.setNoticeStr(notice);
						}
					});
				} else {
					LiveApi.updateNotice(live.liveId, noticeId, notice);
					controlView.setNoticeStr(notice);
				}

				controlView.hideInputs();
				WorkerPool.runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
						String durationText = PreferenceUtils.getString("live_tag_duration_time", "");
						// Duration is stored in seconds and used in milliseconds; example: "5"
						// gives 5000, and no value gives 8000.
						int duration = !TextUtils.isEmpty(durationText) ? Integer.valueOf(durationText).intValue() * 1000 : 8000;
						if (!TextUtils.isEmpty(notice)) {
							LiveNoticeMessage message = new LiveNoticeMessage(notice, duration);
							view.messageView.addMessages(Collections.singletonList(message));
						}
					}
				});
			} catch (Exception e) {
				CrashReporter.log(e);
			}
		}
	};

	private final LiveApi.Callback urlCallback = new LiveApi.Callback() {
		@Override
		public final void onSuccess(String url, String ip) {
			// Only a non-empty URL different from the current one replaces URL and IP together.
			if (!TextUtils.isEmpty(url) && !url.equals(CreateFmFragment.this.streamingUrl)) {
				CreateFmFragment.this.streamingUrl = url;
				CreateFmFragment.this.streamingIp = ip;
			}
		}

		@Override
		public final void onError(Throwable error) {
			WorkerPool.runOnUiThread(CreateFmFragment.this::showPublishUrlError);
		}
	};

	/**
	 * Reused by the keyboard listener on every layout pass.
	 */
	private final Rect visibleFrame = new Rect();
	private final Consumer<List<User>> audienceConsumer = new Consumer<List<User>>() {
		@Override
		public final void accept(List<User> userList) throws Exception {
			if (infoView != null) {
				NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
				view.updateAvatars(userList);
			}
		}
	};

	/**
	 * Shared instance; setupLive adds messageListener to it and onDestroy removes it.
	 */
	protected LiveMessageHelper messageManager = LiveMessageHelper.getInstance();

	/**
	 * Handles this live's server messages; getLid tells the helper which live the listener is for.
	 */
	private final LiveMessageHelper.MessageListener messageListener = new LiveMessageHelper.MessageListener() {
		@Override
		public final long getLid() {
			return CreateFmFragment.this.live.liveId;
		}

		@Override
		public final void onNoticeMessages(final List<LiveNoticeMessage> notices) {
			WorkerPool.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					CreateFmFragment.this.infoView.messageView.addMessages(notices);
				}
			});
		}

		@Override
		public final void onStatus(final RedPacketParams redEnvelope) {
			WorkerPool.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					redEnvelopeContainer.showRedPacket(redEnvelope, System.currentTimeMillis());
				}
			});
		}

		@Override
		public final void onMessage(final LiveRoomInfo message) {
			if (message == null) {
				return;
			}
			// An audience count of -1 means the message has none; any other value triggers the
			// throttled avatar refresh.
			if (message.audienceNum != -1L) {
				CreateFmFragment.this.refreshAudiences();
			}
			// Counts are copied only when positive, so a zero in a message leaves the stored
			// value.
			if (message.likeNum > 0L) {
				CreateFmFragment.this.live.likeNum = message.likeNum;
			}
			if (message.audienceNum > 0L) {
				CreateFmFragment.this.live.audienceNum = message.audienceNum;
			}
			if (message.liveVirality > 0L) {
				CreateFmFragment.this.live.virality = message.liveVirality;
			}

			// "alive_test" notices are ignored; other notices are handled by their type.
			if (message.notice != null && !"alive_test".equalsIgnoreCase(message.notice.type)) {
				if ("system_notice".equalsIgnoreCase(message.notice.type)) {
					if (infoView != null) {
						String content = message.notice.content;
						if (!TextUtils.isEmpty(content)) {
							NiceFMStreamingInfoView view = infoView;
							view.postHostStatus(content);
						}
					}
				} else if ("live_abnormal".equalsIgnoreCase(message.notice.type)) {
					// The abnormal notice's dialog logs a missing stream and, on confirm, ends the
					// live through onNoStream.
					if (!CreateFmFragment.this.isShowingStreamingErrorDialog) {
						CreateFmFragment.this.isShowingStreamingErrorDialog = true;
						PublishInfo publishInfo = CreateFmFragment.this.createInfo.publishInfo;
						EventBus.getDefault().post(new PushNoStreamLogEvent(publishInfo));
						CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(CreateFmFragment.this.getFragmentManager());
						builder.message = message.notice.content;
						builder.canceledOnTouchOutside = false;
						builder.positiveText = CreateFmFragment.this.contextRef.get().getResources().getString(R.string.confirm);
						builder.positiveListener = view -> onNoStream();
						builder.show();
					}
				} else if ("live_status".equalsIgnoreCase(message.notice.type)) {
					// A server "end" status ends the live with "fail" unless stopLive already did,
					// and shows the end page either way.
					if ("end".equalsIgnoreCase(message.notice.content) && live != null) {
						if (CreateFmFragment.this.createInfo != null) {
							if (!CreateFmFragment.this.isEndHandled) {
								if (streamingView != null) {
									streamingView.stop();
								}
								LiveEndHelper.end(CreateFmFragment.this.createInfo.liveInfo.id, "fail", new LiveEndHelper.EndCallback() {
									@Override
									public final void onSuccess(LiveEndInfo endInfo) {
										isLiveEnded = true;
										notifyLiveEnded();
										finishLive(live, endInfo);
									}

									@Override
									public final void onFailure(Throwable e) {
										isLiveEnded = true;
										notifyLiveEnded();
										finishLive(live, null);
									}
								});
							}
						} else {
							finishLive(live, null);
						}
					}
				} else if ("game_board".equalsIgnoreCase(message.notice.type)) {
					NiceFMStreamingInfoView view = infoView;
					SystemNotice notice = message.notice;
					view.messageView.onSystemNotice(notice);
				} else if ("free_style_board".equalsIgnoreCase(message.notice.type)) {
					try {
						final LiveTagPoJo tag = LoganSquare.parse(URLDecoder.decode(message.notice.content, "UTF-8"), LiveTagPoJo.class);
						WorkerPool.runOnUiThread(new Runnable() {
							@Override
							public final void run() {
								NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
								String type = message.notice.type;
								String durationText = PreferenceUtils.getString("live_tag_duration_time", "");
								int duration = !TextUtils.isEmpty(durationText) ? Integer.valueOf(durationText).intValue() * 1000 : 8000;
								if (tag != null) {
									LiveNoticeMessage noticeMessage = new LiveNoticeMessage(tag, duration, type);
									view.messageView.addMessages(Collections.singletonList(noticeMessage));
								}
							}
						});
					} catch (Throwable e) {
						CrashReporter.log(e);
					}
				} else if ("end_red_packet".equals(message.notice.type)) {
					long packetId;
					try {
						// The packet id is a string field of the JSON content; unreadable content
						// gives id 0.
						packetId = Long.valueOf(new JSONObject(message.notice.content).getString("packet_id"));
					} catch (JSONException e) {
						CrashReporter.log(e);
						packetId = 0L;
					}
					final long finalPacketId = packetId;
					WorkerPool.runOnUiThread(new Runnable() {
						@Override
						public final void run() {
							redEnvelopeContainer.onRedPacketTimeout(finalPacketId);
						}
					});
				}
			}
			// Toasts and dialogs are shown only when not blocked for the anchor.
			if (message.liveNormalToast != null && !message.liveNormalToast.blockAnchor) {
				WorkerPool.runOnUiThread(() -> LiveNormalToast.showToast(message.liveNormalToast));
			}
			if (message.liveNormalDialog != null && !message.liveNormalDialog.blockAnchor) {
				WorkerPool.runOnUiThread(() -> LiveNormalDialog.showDialog(CreateFmFragment.this.getContext(), message.liveNormalDialog));
			}
			// Status changes (a live_status notice) apply only to this live's id.
			if (message.notice != null && "live_status".equalsIgnoreCase(message.notice.type)
					&& message.lid == CreateFmFragment.this.live.liveId) {
				CreateFmFragment.this.live.status = Live.Pojo.parseStatus(message.notice.content);
			}

			// Every non-null message goes to the info view, whatever it contained.
			WorkerPool.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					infoView.setData(message);
				}
			});
		}

		// Ends the live with "no_stream" and closes the host in both callbacks; without createInfo
		// the host closes at once, and the streamer is released without waiting.
		public final void onNoStream() {
			if (CreateFmFragment.this.live != null) {
				if (CreateFmFragment.this.createInfo != null) {
					if (CreateFmFragment.this.streamingView != null) {
						CreateFmFragment.this.streamingView.stop();
					}
					LiveEndHelper.end(CreateFmFragment.this.createInfo.liveInfo.id, "no_stream", new LiveEndHelper.EndCallback() {
						@Override
						public final void onSuccess(LiveEndInfo endInfo) {
							CreateFmFragment.this.isLiveEnded = true;
							CreateFmFragment.this.notifyLiveEnded();
							if (CreateFmFragment.this.getLiveSupportActivity() != null) {
								CreateFmFragment.this.getLiveSupportActivity().onCloseLive();
							}
						}

						@Override
						public final void onFailure(Throwable e) {
							CreateFmFragment.this.isLiveEnded = true;
							CreateFmFragment.this.notifyLiveEnded();
							if (CreateFmFragment.this.getLiveSupportActivity() != null) {
								CreateFmFragment.this.getLiveSupportActivity().onCloseLive();
							}
						}
					});
				} else if (CreateFmFragment.this.getLiveSupportActivity() != null) {
					CreateFmFragment.this.getLiveSupportActivity().onCloseLive();
				}
				CreateFmFragment.this.streamingView.release();
				return;
			}
			if (CreateFmFragment.this.getLiveSupportActivity() != null) {
				CreateFmFragment.this.getLiveSupportActivity().onCloseLive();
			}
		}

		@Override
		public final void onGifts(final List<LiveGift> gifts) {
			WorkerPool.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Iterator<LiveGift> iterator = gifts.iterator();
					while (iterator.hasNext()) {
						LiveGift gift = iterator.next();
						if (gift != null) {
							// unsupported gifts (their effect needs a newer version) are shown as a
							// comment asking to upgrade
							if (gift.isEffectNeedsUpdate()) {
								iterator.remove();
								if (infoView != null) {
									NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
									LiveComment comment = new LiveComment();
									comment.kind = "gift";
									comment.uid = String.valueOf(gift.uid);
									comment.userAvatar = gift.userAvatar;
									comment.userName = gift.userName;
									comment.vipMedal = gift.vipMedal;
									comment.level = gift.senderLevel;
									comment.time = System.currentTimeMillis();
									comment.content = String.format("%s送了你一个%s，升级最新版本体验新版礼物",
											gift.userName,
											gift.name);
									List<ChatItem> items = new ArrayList<>();
									items.add(new LiveCommentItem(comment));
									view.addComments(items);
								}
								continue;
							}
							// hidden gifts are not shown
							if (gift.hiddenGift) {
								iterator.remove();
							}
						}
					}
					// The list was filtered in place, so only supported, visible gifts are shown.
					CreateFmFragment.this.infoView.showGifts(gifts);
				}
			});
		}

		@Override
		public final void onNotices(final List<SystemNotice> notices) {
			WorkerPool.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					if (infoView != null) {
						NiceFMStreamingInfoView view = CreateFmFragment.this.infoView;
						if (notices == null || notices.size() <= 0) {
							return;
						}
						// New notices join the view's queue, and the whole queue is drained at
						// once; notices of other types are dropped.
						view.systemNotices.addAll(notices);
						Iterator<SystemNotice> iterator = view.systemNotices.iterator();
						while (iterator.hasNext()) {
							SystemNotice notice = iterator.next();
							// A newcome notice (a top audience coming in) shows in the prize view,
							// which the info view inflates from its stub on first use and hides
							// again 3000 ms later.
							if (notice != null && "newcome".equalsIgnoreCase(notice.type)) {
								view.showPrizeAudience(notice);
							}
							iterator.remove();
						}
					}
				}
			});
		}

		@Override
		public final void onComments(final List<LiveComment> comments) {
			if (comments == null) {
				return;
			}
			// Comments are wrapped as chat items and take the same path as other chat messages.
			List<ChatItem> items = new ArrayList<>();
			for (LiveComment comment : comments) {
				items.add(new LiveCommentItem(comment));
			}
			onExtraMessages(items);
		}

		/**
		 * The voice live plays no mp4 gift animations; the info view shows gifts through
		 * showGifts only.
		 */
		@Override
		public final void onMp4Resources(final List<Mp4Resource> resources) {
		}

		@Override
		public final void onExtraMessages(final List<ChatItem> comments) {
			if (comments == null) {
				return;
			}
			WorkerPool.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// Chat items are added to the info view on the UI thread.
					infoView.addComments(comments);
				}
			});
		}
	};

	final class LiveUpdateReceiver
			extends BroadcastReceiver {
		private LiveUpdateReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			try {
				// Broadcasts are ignored while the fragment is not visible to the user.
				if (CreateFmFragment.this.getUserVisibleHint()) {
					String action = intent.getAction();
					int match = -1;
					// The hash check followed by equals is the usual form of a switch on a string;
					// only the live update action is passed to the message helper.
					if (action.hashCode() == 397209079 && action.equals("live_nice_push_service_live_update_msg_action")) {
						match = 0;
					}
					if (match == 0) {
						CreateFmFragment.this.messageManager.handleMessage(intent);
					}
				}
			} catch (Exception e) {
				CrashReporter.log(e);
			}
		}
	}

	/**
	 * Set by ApplyLivePermissionEvent and cleared by checkPermissionForRestart; volatile because
	 * an event handler and the restart check both touch it.
	 */
	private volatile boolean needPermissionRecheck;

	// while a share page is open, keeps trying to start streaming until the fragment is resumed
	private final Runnable keepAliveTask = new Runnable() {
		@Override
		public final void run() {
			if (!CreateFmFragment.this.needActivityRedirect) {
				return;
			}
			// While paused nothing is started; the next run three seconds later tries again.
			if (!CreateFmFragment.this.isPaused) {
				CreateFmFragment.this.streamingView.start();
				WorkerPool.runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						controlView.showInputButtons();
					}
				});
			}
		}
	};

	/**
	 * The 5-second stream check: once the stream is connected and the live started, and until
	 * live/start has been sent, a check that finds no new frame-rate report since the previous one
	 * logs the missing stream (PushNoStreamLogEvent).
	 */
	private void checkStream() {
		int count = this.frameRateCount;
		// Example: counts 7 and then 7 again report a missing stream; 7 and then 9 report nothing.
		if (this.isConnected && this.isLiveStarted && !this.isStartingLive && !this.isPaused && this.createInfo != null
				&& count == this.checkedFrameRateCount) {
			EventBus.getDefault().post(new PushNoStreamLogEvent(this.createInfo.publishInfo));
		}
		// The snapshot is taken on every run, also when the other conditions fail, so only a full
		// five seconds without reports is flagged.
		this.checkedFrameRateCount = count;
	}

	/**
	 * The frame-rate count seen by the last stream check.
	 */
	private int checkedFrameRateCount;

	/**
	 * Sends the create request; its answer goes to onCreateLiveSuccess or onCreateLiveFailed on the
	 * main thread, with the start time in seconds.
	 */
	private void requestCreateLive(final long startSeconds) {
		LiveRepository.getInstance().createLive(this.createRequest.toJson()).subscribe(new ApiCallback<LiveCreateInfo>() {
			@Override
			public void onSuccess(LiveCreateInfo info) {
				try {
					// Exceptions thrown while handling the answer are only logged.
					CreateFmFragment.this.onCreateLiveSuccess(startSeconds, info);
				} catch (Exception e) {
					CrashReporter.log(e);
				}
			}

			@Override
			public void onFailed(@NonNull ApiException e) {
				try {
					CreateFmFragment.this.onCreateLiveFailed(startSeconds, e);
				} catch (Exception ex) {
					CrashReporter.log(ex);
				}
			}
		});
	}

	/**
	 * Logs how the create request went: its start and end time in seconds and the result ("0" on
	 * success, else the error message).
	 */
	private void logCreateResult(long startSeconds, String result) {
		HashMap<String, String> params = new HashMap<>();
		params.put("start_time", "" + startSeconds);
		params.put("end_time", "" + System.currentTimeMillis() / 1000L);
		params.put("result", result);
		this.logStreamingLiveEvent("live_push_create", params);
	}

	private void showPublishUrlError() {
		// Each tip shows only while the activity exists and is not finishing.
		if (this.getActivity() != null && !this.getActivity().isFinishing()) {
			ToastUtils2.makeText(this.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	private void showReconnectStartTip() {
		if (this.getActivity() != null && !this.getActivity().isFinishing()) {
			ToastUtils2.makeText(this.getActivity(), R.string.live_streaming_push_reconnect_start, Toast.LENGTH_SHORT).show();
		}
	}

	private void showReconnectSuccessTip() {
		if (this.getActivity() != null && !this.getActivity().isFinishing()) {
			ToastUtils2.makeText(this.getActivity(), R.string.live_streaming_push_reconnect_success, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Closing the end page closes the live screen.
	 */
	private void closeLiveHost() {
		if (this.getLiveSupportActivity() != null) {
			this.getLiveSupportActivity().onCloseLive();
		}
	}

	/**
	 * Reported once per fragment, after the live ended on the server, as "fm_live_end" beside the
	 * "fm_live_start" of setupLive.
	 */
	private void logLiveEnded() {
		if (this.isNotified) {
			return;
		}
		this.isNotified = true;
		if (this.getLiveSupportActivity() != null) {
			Analytics.logEvent(this.getContext(), "fm_live_end", "yes", this.getLiveSupportActivity().getSource());
		}
	}

	/**
	 * Draws the live mark on the cover at uri (scaled to the cover width) and saves it as a new
	 * jpeg; CreateFmFragment$18 then shows it with the uploaded url. Any failure before the save
	 * only clears the processing state.
	 */
	private void addCoverMark(final Uri uri, final String url) {
		try {
			File dir = DiskCache.getOrCreateDir(NiceApplication.getApplication(), "live-cover");
			String fileName = "watermark_" + System.currentTimeMillis() + ".jpg";
			File file = new File(dir, fileName);
			Bitmap decoded = BitmapFactory.decodeFile(uri.getPath());
			// A Canvas needs a mutable bitmap, so an immutable decode is copied as ARGB_8888 and
			// the original recycled.
			Bitmap cover = decoded.isMutable() ? decoded : decoded.copy(Bitmap.Config.ARGB_8888, true);
			if (cover != decoded) {
				decoded.recycle();
			}
			// Example: a 1080 px cover on a 720 px screen gives scale 1.5, so a 100 px icon
			// becomes 150 px.
			float scale = (float) cover.getWidth() / DensityUtils.getScreenWidth();
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Canvas canvas = new Canvas(cover);
			Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.live_play_icon_share);
			Bitmap mark = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
			if (mark != icon) {
				icon.recycle();
			}
			// The same offset is used on both axes: example, cover 1080 and mark 150 give 465 from
			// the left and from the top.
			int offset = (cover.getWidth() - mark.getWidth()) / 2;
			canvas.drawBitmap(mark, (float) offset, (float) offset, null);
			ImageProcessor processor = new ImageProcessor();
			processor.setBitmap(cover);
			// Saved as jpeg at quality 85; CreateFmFragment$18 gets the bitmaps, processor, local
			// uri and uploaded url.
			ImageSaver.Holder.getInstance().save(processor, file, 85, new CreateFmFragment$18(this, mark, cover, processor, uri, url));
		} catch (Exception e) {
			CrashReporter.log(e);
			WorkerPool.runOnUiThread(this::setProcessingDone);
		}
	}

	/**
	 * Saves nothing and does not call super, so no fragment state is put into outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Nothing is deferred to lazy loading; all setup happens in initAfterViews and the lifecycle
	 * methods.
	 */
	@Override
	public final void onLazyLoad() {
	}
}
