/*
 * Shows one card in a swipe feed: a post's cover image, its author's name and avatar, a follow
 * button and a short video that plays in place, looping and muted at first. Feed, screen and
 * player callbacks (onShown, onPageChanged, pause, onPrepared, onInfo and the like) funnel into
 * playOnVisible, stopPlayback or pauseVideo. Those change the shared flags videoPath, paused and
 * playbackStopped and call dispatchPlayState. dispatchPlayState turns a numbered play state into a
 * numbered handler message, and the handler shows or hides the cover, mute icon, sound controls
 * and countdown. For ad posts it also sends tracking URLs on sound toggles, replays and progress
 * points, and it logs proxy-cache and first-frame timing.
 */
package com.quaronia.live.main.friends.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.Toast;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.SquareFrameLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.main.friends.event.FriendAcitiveViewEvent;
import com.quaronia.live.video.views.VideoSurfaceView;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.views.avatars.Avatar32View;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CacheLogEvent;
import unnamed.CardActions;
import com.quaronia.common.analytics.extensions.ad.AdMacroReplacer;
import com.quaronia.live.main.friends.event.NetworkChangeEvent;
import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Analytics;
import unnamed.FeedItemView;
import unnamed.UserInfoProvider;
import unnamed.FollowCallback;
import unnamed.KeyboardUtils;
import unnamed.EventTracker;
import unnamed.VideoEventLog;
import unnamed.Logger;
import unnamed.LoginChecker;
import unnamed.MediaPlayerPoolHelper;
import unnamed.NetworkUtils;
import unnamed.PlayableView;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;
import unnamed.DateFormatter;
import unnamed.ToastUtils2;
import unnamed.Router;
import unnamed.VideoCacheChecker;
import unnamed.VideoPlayer;
import unnamed.VideoProxyCacheServer;
import unnamed.VideoUrlHelper;

/**
 * Three sources drive the view: card actions call onShown, onPageChanged and onPageHidden, the
 * host screen calls pause, resume and release, and the proxy cache server calls onCacheProgress.
 * Player and cache callbacks hop to the UI thread through WorkerPool before they touch views.
 */
@EViewGroup
public class SwipeCardVideoView extends FrameLayout implements CardActions.CardActionListener, PlayableView, FeedItemView, VideoProxyCacheServer.CacheListener {
    public static final String TAG = "SwipeCardVideoView";
    public Uri uri;
    /**
     * Must be set before the first follow tap, because onFollowClick and onUnfollowConfirm call it
     * without a null check.
     */
    public UserInfoProvider followManager;

    @ViewById
    public SquareDraweeView coverImage;
    @ViewById
    public Avatar32View imageHead;
    /**
     * Must be set before the card is shown or a player callback fires. resizeVideoLayout,
     * dispatchPlayState states 3, 5 and 9, and the follow code read it without a null check;
     * startPlayVideo is the one place that checks it and its shortVideo.
     */
    public Show data;
    @ViewById
    TextView followText;
    @ViewById
    public NiceEmojiTextView contentText;
    @ViewById
    public NiceEmojiTextView nameText;
    @ViewById
    public ImageView coverIcon;
    @ViewById
    public View maskView;
    @ViewById
    public TextView countText;
    public AudioManager audioManager;
    @ViewById
    SquareFrameLayout videoContainer;
    @ViewById
    LinearLayout controlLayout;
    @ViewById
    ImageView soundIcon;
    @ViewById
    TextView tipText;
    @ViewById
    TextView countdownText;
    @ViewById
    ImageView muteIcon;
    /**
     * The hide/show pair that message 6 plays back to back on the mute icon.
     */
    @AnimationRes
    protected Animation showAnimation;
    @AnimationRes
    protected Animation hideAnimation;
    /**
     * Created in initViews as a texture view or a surface view, so every method that uses it needs
     * initViews to have run.
     */
    protected VideoPlayer videoPlayer;
    private String tag;
    private CountDownTimer countDownTimer;
    private int lastState = 0;
    private boolean enabled = true;
    /**
     * True while the player is muted: muteVideo sets it true and unmuteVideo sets it false, and
     * state 5 and switchSound read it that way.
     */
    private boolean soundEnabled = true;
    /**
     * Chooses state 3 or state 9 when startPlayVideo resumes the URL that is already loaded.
     */
    boolean playedOnce = true;
    public boolean readyFlag = true;
    /**
     * The URL the player was last given. Empty or null makes startPlayVideo load the post's URL
     * again; stopPlayback, restartPlayer and onDetachedFromWindow clear it.
     */
    volatile String videoPath = null;
    volatile boolean playbackStopped = false;
    volatile boolean paused = false;
    private boolean autoPlay = false;
    int retryCount = 0;
    /**
     * Counts buffering infos (701) since the last onPrepared, which resets it to 0.
     */
    int loopCount = 0;
    /**
     * Set by getPlayablePath: false when no proxy server exists or the proxy returned the same
     * URL. It only appears in logs.
     */
    private boolean useProxy = true;
    public boolean forceAutoPlay = false;
    /**
     * Set when a proxied path is handed out and cleared after the one completed-cache log in
     * onCacheProgress.
     */
    private volatile boolean proxyCaching = false;
    private long playStartTime = -1;
    boolean soundAnimating = false;
    /**
     * Counts replay infos (804); pauseVideo resets it to 0.
     */
    private AtomicInteger replayCounter = new AtomicInteger(0);
    /**
     * Video edge length in px: screen width minus 16 dp on each side. Example: a 1080 px screen at
     * density 3 gives 1080 - 2 * 48 = 984.
     */
    private int sideLength = DensityUtils.getScreenWidthPx() - 2 * DensityUtils.dp2px(16F);
    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that creates the
     * view. Each message first clears the mute icon animation, hides the controls and resets
     * soundAnimating, then applies one look. An unknown code stops after that reset.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            muteIcon.clearAnimation();
            controlLayout.setVisibility(INVISIBLE);
            soundAnimating = false;
            switch (msg.what) {
                default:
                    return;
                // Messages 1, 4, 7 and 2 show the sound controls for about three seconds, until
                // the delayed message 3 hides them. A selected sound icon means sound is on (4);
                // not selected means it is off.
                case 1:
                    hideMuteIcon();
                    controlLayout.setVisibility(VISIBLE);
                    soundIcon.setSelected(false);
                    tipText.setVisibility(GONE);
                    handler.sendEmptyMessageDelayed(3, 3000L);
                    return;
                case 4:
                    hideMuteIcon();
                    controlLayout.setVisibility(VISIBLE);
                    soundIcon.setSelected(true);
                    tipText.setVisibility(GONE);
                    handler.sendEmptyMessageDelayed(3, 3000L);
                    return;
                // Also shows the no-sound tip. dispatchPlayState sends this when the post's video
                // has audio disabled.
                case 7:
                    hideMuteIcon();
                    controlLayout.setVisibility(VISIBLE);
                    soundIcon.setSelected(false);
                    tipText.setText(getContext().getString(R.string.video_no_sound_tip));
                    tipText.setVisibility(VISIBLE);
                    handler.sendEmptyMessageDelayed(3, 3000L);
                    return;
                // Sent 2800 ms after states 3 and 9. removeAllMessages does not remove code 9, so
                // a pending one survives later dispatches.
                case 9:
                    controlLayout.setVisibility(INVISIBLE);
                    return;
                // Fades the mute icon out and then back in, and leaves the controls GONE at the
                // end. soundAnimating stays true until the second fade ends.
                case 6:
                    soundAnimating = true;
                    if (soundAnimating) {
                        muteIcon.startAnimation(hideAnimation);
                        // The listeners are set on the shared Animation objects each time, which
                        // replaces whatever was set before.
                        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public final void onAnimationEnd(Animation animation) {
                                muteIcon.startAnimation(showAnimation);
                                controlLayout.setVisibility(GONE);
                            }

                            @Override
                            public final void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public final void onAnimationStart(Animation animation) {
                            }
                        });
                        showAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public final void onAnimationEnd(Animation animation) {
                                muteIcon.clearAnimation();
                                controlLayout.setVisibility(GONE);
                                soundAnimating = false;
                            }

                            @Override
                            public final void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public final void onAnimationStart(Animation animation) {
                            }
                        });
                    }
                    return;
                case 2:
                    hideMuteIcon();
                    handler.sendEmptyMessageDelayed(3, 3000L);
                    controlLayout.setVisibility(VISIBLE);
                    soundIcon.setSelected(false);
                    tipText.setVisibility(GONE);
                    return;
                // The delayed end of messages 1, 2, 4, 7 and 8: the controls go back to invisible.
                case 3:
                    hideMuteIcon();
                    controlLayout.setVisibility(INVISIBLE);
                    return;
                // Keeps the controls hidden but still queues message 3 three seconds later.
                case 8:
                    hideMuteIcon();
                    handler.sendEmptyMessageDelayed(3, 3000L);
                    controlLayout.setVisibility(INVISIBLE);
                    return;
                // The stopped look: the cover is shown at full opacity, the mute icon returns
                // opaque, and the countdown and controls are hidden.
                case 5:
                    if (!readyFlag) {
                        isVideoPlaying();
                    }
                    setImgPicVisible(true);
                    if (muteIcon.getAlpha() != 1.0F) {
                        muteIcon.setAlpha(1.0F);
                    }
                    muteIcon.setVisibility(VISIBLE);
                    countdownText.setVisibility(INVISIBLE);
                    controlLayout.setVisibility(INVISIBLE);
            }
        }
    };
    /**
     * Called when a follow or unfollow request fails. Each matching message code picks a toast
     * text or, for 200802, opens the user's page through Router; no code matches more than one
     * branch.
     */
    public FollowCallback errorCallback = new FollowCallback() {
        @Override
        public final void onError(Throwable throwable) {
            if ("100305".equals(throwable.getMessage())) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if ("100304".equals(throwable.getMessage())) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if ("200802".equals(throwable.getMessage())) {
                Router.routeUri(Router.buildUserUri(data.user.uid), new ContextCallback(getContext()));
            }
            // The flag was flipped before sending the request, so any failure flips it
            // back and redraws the button.
            data.user.follow = !data.user.follow;
            updateFollowButton();
        }
    };

    public SwipeCardVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public SwipeCardVideoView(Context context) {
        super(context);
    }

    public SwipeCardVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @TargetApi(21)
    public SwipeCardVideoView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * Runs after the annotated views are injected. The player must exist before muteVideo so that
     * the zero volume reaches it. The listeners tie player events to dispatchPlayState and to the
     * info handling below.
     */
    @AfterViews
    public final void initViews() {
        setBackgroundResource(R.color.transparent);
        coverImage.setWebPEnabled(true);
        if (KeyboardUtils.isTextureViewEnabled()) {
            videoPlayer = new VideoTextureView(getContext(), null);
            ((VideoTextureView) videoPlayer).setMediaPlayerPoolHelper(MediaPlayerPoolHelper.getInstance());
        } else {
            videoPlayer = new VideoSurfaceView(getContext(), null);
            ((VideoSurfaceView) videoPlayer).setMediaPlayerPoolHelper(MediaPlayerPoolHelper.getInstance());
        }
        // Added with default layout params; resizeVideoLayout replaces them once the player is
        // prepared.
        videoContainer.addView((View) videoPlayer);
        // Looping makes the clip restart by itself, so completion does nothing here.
        videoPlayer.setLooping(true);
        muteVideo();
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Resets both counters, starts playback, sizes the surface from the post data, and then
        // shows the prepared look (state 3), which may unmute and start the countdown.
        videoPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(IMediaPlayer mediaPlayer) {
                SwipeCardVideoView.this.retryCount = 0;
                SwipeCardVideoView.this.loopCount = 0;
                SwipeCardVideoView.this.videoPlayer.start();
                SwipeCardVideoView.this.resizeVideoLayout();
                SwipeCardVideoView.this.readyFlag = true;
                SwipeCardVideoView.this.dispatchPlayState(3);
            }
        });
        // The report and stopPlayback run on the UI thread because stopPlayback changes views. Any
        // exception there is printed and dropped.
        videoPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public final boolean onError(IMediaPlayer mediaPlayer, final int what, final int extra) {
                Logger.i(TAG, "OnError, what=" + what + ", extra=" + extra);
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        String network = NetworkUtils.getNetworkName(getContext());
                        try {
                            Logger.e(TAG, "discover, error_code =" + what + ", network = " + network + ", extra = " + extra + ", useProxy = " + useProxy + ", path:" + videoPath);
                            CrashReporter.report(new Exception("Discover media player error, error code = " + what + ", network = " + network + ", extra = " + extra + ", useProxy = " + useProxy + ", path:" + videoPath));
                            stopPlayback();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Returning true reports the error as handled to the player.
                return true;
            }
        });
        videoPlayer.setOnInfoListener(infoListener);
        videoPlayer.setOnCompletionListener(this::onPlaybackCompleted);
    }

    /**
     * Plays the given URL if the card is enabled and the URL is non-empty. When auto-play is not
     * allowed, the path is still stored and only state 4 runs, which is the one-time hint.
     */
    public final void playVideo(String videoPath, long playStartTime) {
        if ((this.enabled) && (!TextUtils.isEmpty(videoPath))) {
            this.videoPath = videoPath;
            if (!shouldAutoPlay()) {
                dispatchPlayState(4);
                return;
            }
            playbackStopped = false;
            paused = false;
            // -1 leaves the start time unset for this entry point; startPlayVideo and switchSound
            // stamp the current time instead.
            this.playStartTime = -1L;
            videoPlayer.setVideoPath(getPlayablePath(videoPath));
            EventTracker.log(new VideoEventLog(Me.getCurrentUser().uid, this.videoPath, VideoEventLog.Type.VIDEO, VideoEventLog.Status.START, "setVideoPath"));
            // The cache check only logs what it finds and does not change what plays.
            VideoCacheChecker.getInstance().check(this.videoPath, new VideoCacheChecker.Callback() {
                @Override
                public final void onError(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public final void onIllegalCache(String path) {
                    Logger.e(TAG, "illegal video cache file > " + path);
                }

                @Override
                public final void onNoCache(String path) {
                    Logger.i(TAG, "on video no cache > " + path);
                }
            });
            // State 2 is the loading look (mute icon blink); onPrepared later moves to state 3.
            dispatchPlayState(2);
        }
    }

    /**
     * Sizes the player so its shorter side is sideLength and the other side keeps the aspect
     * ratio. It uses the video resolution first, then the first image's ratio, then a square. It
     * needs data set; nothing changes for an unknown player type or a post without shortVideo.
     */
    public void resizeVideoLayout() {
        FrameLayout.LayoutParams layoutParams;
        if ((videoPlayer instanceof VideoTextureView)) {
            layoutParams = (FrameLayout.LayoutParams) ((VideoTextureView) videoPlayer).getLayoutParams();
        } else {
            if ((videoPlayer instanceof VideoSurfaceView)) {
                layoutParams = (FrameLayout.LayoutParams) ((VideoSurfaceView) videoPlayer).getLayoutParams();
            } else {
                layoutParams = null;
            }
        }

        // Example with sideLength 984: a 1280x720 video gives f = 1.777..., so the height is 984
        // and the width is (int) 1749.3 = 1749. A 720x1280 video swaps them, and an equal width
        // and height gives 984x984.
        if (layoutParams != null && data.shortVideo != null) {
            if (data.shortVideo.resolutionWidth != 0 && data.shortVideo.resolutionHeight != 0) {
                if (data.shortVideo.resolutionWidth > data.shortVideo.resolutionHeight) {
                    float f = data.shortVideo.resolutionWidth / (1F * data.shortVideo.resolutionHeight);
                    layoutParams.height = sideLength;
                    layoutParams.width = ((int) (f * sideLength));
                } else {
                    if (data.shortVideo.resolutionWidth < data.shortVideo.resolutionHeight) {
                        float f = data.shortVideo.resolutionHeight / (1F * data.shortVideo.resolutionWidth);
                        layoutParams.height = ((int) (f * sideLength));
                        layoutParams.width = sideLength;
                    } else {
                        layoutParams.height = sideLength;
                        layoutParams.width = sideLength;
                    }
                }
            } else {
                // Example: imageRatio 0.75 goes to the else branch, giving width 984 and height
                // (int) (984 / 0.75) = 1312. A ratio of 1 also lands there and gives a square.
                if (data.images != null && !data.images.isEmpty()) {
                    Image image = data.images.get(0);
                    if (image.imageRatio != 0) {
                        if (image.imageRatio > 1) {
                            layoutParams.height = sideLength;
                            layoutParams.width = ((int) (image.imageRatio * sideLength));
                        } else {
                            layoutParams.width = sideLength;
                            layoutParams.height = ((int) (sideLength / image.imageRatio));
                        }
                    } else {
                        layoutParams.height = sideLength;
                        layoutParams.width = sideLength;
                    }
                } else {
                    layoutParams.height = sideLength;
                    layoutParams.width = sideLength;
                }
            }

            // 17 is Gravity.CENTER, so oversized sides overflow equally on both edges of the
            // container.
            layoutParams.gravity = 17;
            ((View) videoPlayer).setLayoutParams(layoutParams);
        }
    }

    /**
     * The selected style marks the "follow" call to action. Once following, the text is the mutual
     * label when followMe is true, and the plain followed label otherwise.
     */
    public void updateFollowButton() {
        if (!data.user.follow) {
            followText.setSelected(true);
            followText.setText(R.string.follow);
            return;
        }
        if (data.user.followMe) {
            followText.setSelected(false);
            followText.setText(R.string.followed_mutual);
            return;
        }
        followText.setSelected(false);
        followText.setText(R.string.followed);
    }

    /**
     * Checks run in order: network, then login, then blocked-by-user. Each failure shows its tip
     * and sends no request.
     */
    @Click
    public final void onFollowClick() {
        Analytics.onEvent(getContext(), "follow");
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils2.makeText(getContext(), R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (LoginChecker.needLogin()) {
            LoginChecker.showLoginDialog(getContext());
            return;
        }
        if (data.user.blockMe) {
            LoginChecker.showBlockedTip(getContext());
            return;
        }
        // The flag flips first so the button shows the new state at once, and errorCallback
        // reverts it on failure. Unfollow asks for confirmation and clears the flag once confirmed.
        if (!data.user.follow) {
            data.user.follow = true;
            followManager.follow(data.user);
            updateFollowButton();
            return;
        }
        // getContext() must be a BaseActivity, or this cast throws ClassCastException.
        CommonDialog.ConfirmDialogBuilder confirmDialogBuilder = CommonDialog.builder(((BaseActivity) getContext()).getSupportFragmentManager());
        confirmDialogBuilder.message = (getContext().getResources().getString(R.string.ask_to_unfollow));
        confirmDialogBuilder.positiveText = (getContext().getString(R.string.ok));
        confirmDialogBuilder.negativeText = (getContext().getString(R.string.cancel));
        confirmDialogBuilder.positiveListener = this::onUnfollowConfirm;

        confirmDialogBuilder.negativeListener = new CommonDialog.DialogCallback();
        // Not cancelable, so only the OK or Cancel buttons close it. Cancel leaves the flag
        // unchanged.
        confirmDialogBuilder.cancelable = false;
        confirmDialogBuilder.show();
    }

    /**
     * Runs from the dialog's OK button and mirrors the follow branch: flag first, then request,
     * then redraw.
     */
    private void onUnfollowConfirm(View view) {
        this.data.user.follow = false;
        followManager.unfollow(this.data.user);
        updateFollowButton();
    }

    public Avatar32View getImageHead() {
        return this.imageHead;
    }

    /**
     * Maps play states to handler messages: 1 stopped (5), 2 loading (6), 3 prepared, 4 not
     * auto-playing, 5 sound check, 6 sound on (4), 7 sound off (1), 8 no audio (7), 9 resumed.
     * States 3 and 9 also queue message 9 to hide the controls after 2800 ms. Codes outside 1 to 9
     * only clear the queue.
     */
    public void dispatchPlayState(int playState) {
        // Pending looks are dropped first, so only the latest state's messages show.
        removeAllMessages();
        switch (playState) {
            default:
                break;
            // Mutes before the stopped look, so a later resume starts silent until state 3 or 9
            // decides again.
            case 1:
                muteVideo();
                handler.sendEmptyMessage(5);
                break;
            case 2:
                handler.sendEmptyMessage(6);
                return;
            // Example: auto-play with the default preferences (muted true, turned-on-sound false)
            // mutes, starts the countdown and sends message 2. After the user has turned sound on
            // once and the mute preference is false, it unmutes and sends message 4. Without
            // auto-play, which means the user started playback, sound is always turned on.
            case 3:
                if (getData().shortVideo.disableAudio) {
                    handler.sendEmptyMessage(3);
                } else {
                    if (autoPlay) {
                        boolean muteState = PreferenceUtils.getBoolean("key_video_mute", true);
                        boolean soundState = PreferenceUtils.getBoolean("VIDEO_TURN_ON_SOUND", false);
                        if (muteState) {
                            muteVideo();
                            startCountdown();
                            handler.sendEmptyMessage(soundState ? 1 : 2);
                        } else {
                            unmuteVideo();
                            startCountdown();
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        unmuteVideo();
                        startCountdown();
                        handler.sendEmptyMessage(4);
                    }
                }
                handler.sendEmptyMessageDelayed(9, 2800L);
                return;
            // Shows the hint only the first time on the device; the preference stays true
            // afterwards, so later calls change nothing.
            case 4:
                if (!PreferenceUtils.getBoolean("VIDEO_CLICK_PLAY", false)) {
                    handler.sendEmptyMessage(8);
                    PreferenceUtils.putBoolean("VIDEO_CLICK_PLAY", true);
                    return;
                }
                break;
            // Audio-disabled videos get the no-sound tip. An unmuted player gets the sound-on
            // look, and a muted one gets nothing.
            case 5:
                if (getData().shortVideo.disableAudio) {
                    handler.sendEmptyMessage(7);
                    return;
                }
                if (!this.soundEnabled) {
                    handler.sendEmptyMessage(4);
                    return;
                }
                break;
            case 6:
                handler.sendEmptyMessage(4);
                return;
            case 7:
                handler.sendEmptyMessage(1);
                return;
            case 8:
                handler.sendEmptyMessage(7);
                break;
            // Resume of an already loaded clip: same as the manual-play path of state 3, but
            // audio-disabled videos also start the countdown.
            case 9:
                if (getData().shortVideo.disableAudio) {
                    startCountdown();
                    handler.sendEmptyMessage(3);
                } else {
                    unmuteVideo();
                    startCountdown();
                    handler.sendEmptyMessage(4);
                }
                handler.sendEmptyMessageDelayed(9, 2800L);
                return;
        }
    }

    public Show getData() {
        return this.data;
    }

    /**
     * Clears codes 1 to 8 only, so a queued 9 still fires. Exceptions are printed and ignored.
     */
    private void removeAllMessages() {
        try {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(5);
            handler.removeMessages(6);
            handler.removeMessages(7);
            handler.removeMessages(8);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before the player exists; then only the flag changes.
     */
    private void muteVideo() {
        soundEnabled = true;
        if (videoPlayer != null) {
            videoPlayer.setVolume(0.0F, 0.0F);
        }
    }

    /**
     * Example: music stream at 6 of 15 gives a volume of 0.4 on both channels. The result follows
     * the device's volume at the moment of the call, not later changes. audioManager and
     * videoPlayer must already be set.
     */
    public final void unmuteVideo() {
        soundEnabled = false;
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        videoPlayer.setVolume(volume / maxVolume, volume / maxVolume);
    }

    /**
     * Only videos of 15 s or longer get a countdown; getDuration's -1 for a missing player also
     * returns early. Any running timer is cancelled first, so one timer runs at a time: three
     * seconds with one-second ticks.
     */
    private void startCountdown() {
        if (getDuration() < 15000)
            return;

        cancelCountdown();
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example for a 20000 ms video: at 2990 ms left, 2990 / 1000 * 1000 = 2000, so the
                // text shows 20000 - 1000 + 1000 = 00:20. At 1990 ms left it shows 00:19. A pause
                // or stop ends the timer early through onFinish.
                Logger.i("TEST_CLICK", "onTick , " + (3000 - millisUntilFinished) + " " + getDuration());
                if (paused || playbackStopped) {
                    onFinish();
                    return;
                }
                // remaining play time, counted in whole seconds of the countdown
                countdownText.setText(DateFormatter.getInstance("mm:ss").format(new java.util.Date(getDuration() - (3000 - millisUntilFinished / 1000 * 1000) + 1000)));
                countdownText.setVisibility(VISIBLE);
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(INVISIBLE);
                cancelCountdown();
            }
        };
        countDownTimer.start();
    }

    /**
     * Nulls the field after cancelling so the null check guards later calls. Exceptions are
     * printed and ignored.
     */
    private void cancelCountdown() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isVideoPlaying() {
        return videoPlayer.isPlaying();
    }

    /**
     * Showing is immediate. Hiding fades the cover out over 300 ms, and the end listener makes it
     * invisible and puts alpha back to 1, so the next show starts opaque. Each branch acts only
     * when the visibility actually changes.
     */
    public void setImgPicVisible(boolean visible) {
        if (visible) {
            if (coverImage.getVisibility() != View.VISIBLE) {
                if (coverImage.getAlpha() != 1.0F)
                    coverImage.setAlpha(1.0F);

                coverImage.setVisibility(VISIBLE);
            }
            return;
        } else {
            if (coverImage.getVisibility() == View.VISIBLE) {
                if (coverImage.getAlpha() != 1.0F)
                    coverImage.setAlpha(1.0F);

                AnimatorBuilder.Builder composer = AnimatorBuilder.newBuilder(AnimationType.FADEOUT).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        coverImage.setVisibility(INVISIBLE);
                        coverImage.setAlpha(1.0F);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
                composer.duration = 300L;
                composer.target(coverImage);
            }
        }
    }

    /**
     * -1 when there is no player; callers treat that as shorter than any real video.
     */
    public long getDuration() {
        if (videoPlayer == null)
            return -1;

        return videoPlayer.getDuration();
    }

    /**
     * Pausing first applies the stopped look and mutes before the player is released. The cache
     * listener, countdown and ad progress polling are then detached, so none of them fires for a
     * released player.
     */
    public void resetPlayer() {
        pauseVideo();
        videoPlayer.release();
        VideoProxyCacheServer.getInstance().unregisterCacheListener(this);
        cancelCountdown();
        removeProgressCallback();
    }

    /**
     * The hosting screen paused: the video pauses and keeps its path for resume.
     */
    @Override
    public final void pause() {
        pauseVideo();
    }

    /**
     * The hosting screen is back: playback continues as when the card is shown.
     */
    @Override
    public final void resume() {
        playOnVisible();
    }

    /**
     * The hosting screen's view is going away: the player is reset.
     */
    @Override
    public final void release() {
        resetPlayer();
    }

    /**
     * Always shows the stopped look and clears retries. The player is reset and loses its path
     * only if it is playing and not already stopped.
     */
    public final void restartPlayer() {
        dispatchPlayState(1);
        retryCount = 0;
        if ((!playbackStopped) && (isVideoPlaying())) {
            playbackStopped = true;
            videoPath = null;
            resetPlayer();
        }
    }

    /**
     * The paused flag is set even when nothing is playing, so a later stopPlayback resets the
     * player. replayCounter is cleared only on a real pause.
     */
    private void pauseVideo() {
        dispatchPlayState(1);
        paused = true;
        if (!isVideoPlaying()) {
            return;
        }
        Logger.e(TAG, tag + " discover_player:pause()");
        videoPlayer.pause();
        replayCounter.set(0);
    }

    private void removeProgressCallback() {
        removeCallbacks(progressRunnable);
    }

    public long getProgress() {
        if (videoPlayer == null)
            return -1;
        return videoPlayer.getProgress();
    }

    private void reportAdEvents(List<String> urls) {
        // Null or empty lists send nothing. Otherwise data.adExtraInfo must be set.
        if ((urls == null) || (urls.size() == 0))
            return;

        // The macro rule from adExtraInfo is passed with each URL batch to AdLogAgent.
        AdMacroReplacer.MacroParams trackInfo = AdMacroReplacer.MacroParams.MacroParamsBuilder.newBuilder()
                .setMacros(data.adExtraInfo.trackMacroRule).build();
        AdLogAgent.getInstance().sendTrackUrls(getContext(), data, urls, trackInfo);
    }

    /**
     * Called by the proxy cache server. It logs one cache-complete event, with the cached file's
     * length, when a ".download" file reaches 100 % while proxyCaching is set. Clearing the flag
     * stops repeat logs for the same path.
     */
    @Override
    public final void onCacheProgress(final File cacheFile, final int percent) {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if ((proxyCaching) && (percent == 100) && (cacheFile.getPath().contains(".download")))
                    try {
                        VideoProxyCacheServer cacheServer = VideoProxyCacheServer.getInstance();
                        if (cacheServer != null) {
                            File file = cacheServer.cacheFiles.getCacheFile(videoPath);
                            EventTracker.log(CacheLogEvent.create(Me.getCurrentUser().uid, NetworkUtils.getNetworkType(getContext()), true, file.length(), videoPath + " , from HttpProxyCacheServer"));
                            proxyCaching = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    /**
     * State 1 comes first, so the cover and mute icon return and the player is muted. A paused or
     * playing or preparing player is fully reset and loses its path. Otherwise only the stopped flag is set and
     * the path is kept.
     */
    public final void stopPlayback() {
        dispatchPlayState(1);
        retryCount = 0;
        if (paused) {
            playbackStopped = true;
            videoPath = null;
            resetPlayer();
            return;
        } else {
            if ((!playbackStopped) && (isVideoPlaying() || !TextUtils.isEmpty(videoPath))) {
                playbackStopped = true;
                videoPath = null;
                resetPlayer();
                return;
            }
            playbackStopped = true;
            return;
        }
    }

    /**
     * Returns null for an empty path. File URIs are cropped to a local path. Every other scheme
     * goes through the proxy cache server when one exists, and this view registers to hear that
     * URL's cache progress.
     */
    private String getPlayablePath(String path) {
        if (TextUtils.isEmpty(path))
            return null;

        switch (VideoUrlHelper.Scheme.ofUri(path)) {
            default:
                VideoProxyCacheServer cacher = VideoProxyCacheServer.getInstance();
                if (cacher == null) {
                    useProxy = false;
                    return path;
                }
                proxyCaching = true;
                cacher.registerCacheListener(this, path);
                String p = cacher.getProxyUrl(path);
                // The proxy may hand back the original URL, for example when it does not proxy
                // that source; then useProxy is false.
                useProxy = (!p.equals(path));

                return p;

            case FILE:
                return VideoUrlHelper.Scheme.FILE.crop(path);
        }
    }

    /**
     * No network means no auto-play and Wi-Fi always allows it. On other networks it needs the
     * "auto_play_video" preference set to "yes" or forceAutoPlay. The final false leaves autoPlay
     * at its previous value. Synchronized, so concurrent callers see one result at a time.
     */
    private synchronized boolean shouldAutoPlay() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            autoPlay = false;
            return autoPlay;
        }
        if (NetworkUtils.isWifi(getContext())) {
            autoPlay = true;
            return autoPlay;
        }
        if (("yes".equals(PreferenceUtils.getString("auto_play_video", "no"))) || (forceAutoPlay)) {
            autoPlay = true;
            return autoPlay;
        }

        return false;
    }

    @Click
    public final void onSoundIconClick() {
        Logger.i(TAG, "onSoundIconClick : R.id.iv_sound");
        switchSound(true);
    }

    @Click
    public final void onSoundScreenClick() {
        switchSound(false);
    }

    /**
     * Both tap targets end here; the flag only changes which label is logged. When nothing plays
     * and auto-play is not allowed, the tap starts playback instead of toggling sound. Otherwise
     * it toggles mute, saves the choice and sends the ad sound URLs.
     */
    private void switchSound(boolean isSoundIcon) {
        if (enabled && getData().shortVideo != null) {
            if (!isVideoPlaying() && !shouldAutoPlay()) {
                paused = false;
                playbackStopped = false;
                playStartTime = System.currentTimeMillis();
                videoPath = getData().shortVideo.url;
                EventTracker.log(new VideoEventLog(Me.getCurrentUser().uid, videoPath, VideoEventLog.Type.VIDEO, VideoEventLog.Status.START, "onVideoSingleClick"));
                videoPlayer.setVideoPath(getPlayablePath(videoPath));
                dispatchPlayState(2);
                return;
            } else {
                if (getData().shortVideo.disableAudio) {
                    dispatchPlayState(8);
                    return;
                }
                // Marks that the user has touched the sound switch, which state 3 later reads to
                // choose message 1 over 2.
                PreferenceUtils.putBoolean("VIDEO_TURN_ON_SOUND", true);
                // soundEnabled true means muted, so this branch turns sound on.
                if (soundEnabled) {
                    dispatchPlayState(6);
                    unmuteVideo();
                    PreferenceUtils.putBoolean("key_video_mute", false);
                    try {
                        Logger.i(TAG, String.format("onvoice , onVoiceList=%s", data.adExtraInfo.videoEvent.onVoiceList != null ? data.adExtraInfo.videoEvent.onVoiceList.size() : "null"));
                        reportAdEvents(data.adExtraInfo.videoEvent.onVoiceList);
                        // Cleared after sending, so each ad sends its sound-on URLs at most once.
                        // A missing adExtraInfo, as for non-ad posts, throws and is caught.
                        data.adExtraInfo.videoEvent.onVoiceList = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dispatchPlayState(7);
                    muteVideo();
                    PreferenceUtils.putBoolean("key_video_mute", true);
                    try {
                        Logger.i(TAG, String.format("offvoice , offVoiceList=%s", data.adExtraInfo.videoEvent.offVoiceList != null ? data.adExtraInfo.videoEvent.offVoiceList.size() : "null"));
                        reportAdEvents(data.adExtraInfo.videoEvent.offVoiceList);
                        data.adExtraInfo.videoEvent.offVoiceList = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Audio-disabled taps return earlier and are not logged.
                logSoundSwitch(isSoundIcon ? "sound_icon" : "sound_screen");
            }
        }
    }

    /**
     * Sends the tapped control's name as function_tapped; failures are printed and ignored.
     */
    public void logSoundSwitch(String function) {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("function_tapped", function);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "video_sound_switch", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The auto-play check comes before the enabled check, so a disabled card can still show the
     * one-time hint. Already-playing cards are left as they are.
     */
    public final void playOnVisible() {
        if (!shouldAutoPlay()) {
            dispatchPlayState(4);
            return;
        }
        if (!enabled)
            return;

        if (isVideoPlaying())
            return;

        paused = false;
        startPlayVideo();
    }


    /**
     * Needs data and its shortVideo, or it reports an error and does nothing. Three cases follow:
     * no path yet loads the post URL, the same URL resumes the loaded player, and a different URL
     * loads the new one. Loading paths go through state 2 and wait for onPrepared.
     */
    private void startPlayVideo() {
        if (getData() == null || getData().shortVideo == null) {
            CrashReporter.report(new IllegalArgumentException("NULL SHORT VIDEO."));
            return;
        }
        // Posted on the default EventBus each time playback starts, carrying this view.
        EventBus.getDefault().post(new FriendAcitiveViewEvent(this));
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = getData().shortVideo.url;
            this.playStartTime = System.currentTimeMillis();
            videoPlayer.setVideoPath(getPlayablePath(videoPath));
            dispatchPlayState(2);
        } else {
            String url = getData().shortVideo.url;
            if (videoPath.equals(url)) {
                videoPlayer.start();
                if (playedOnce) {
                    dispatchPlayState(3);
                } else {
                    dispatchPlayState(9);
                }
                // The cover fades 200 ms after resuming, once the player has had time to draw a
                // frame.
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideCover();
                    }
                }, 200);
            } else {
                videoPath = url;
                this.playStartTime = System.currentTimeMillis();
                videoPlayer.setVideoPath(getPlayablePath(url));
                dispatchPlayState(2);
            }
        }
        EventTracker.log(new VideoEventLog(Me.getCurrentUser().uid, this.videoPath, VideoEventLog.Type.VIDEO, VideoEventLog.Status.START, "startPlayVideo"));
        // Cleared only after a start, so stopPlayback's checks see this card as active.
        this.playbackStopped = false;
    }


    private void hideCover() {
        setImgPicVisible(false);
    }

    /**
     * Releasing here and clearing the path means a reattached card loads its source again in
     * startPlayVideo.
     */
    @Override
    protected void onDetachedFromWindow() {
        videoPlayer.release();
        videoPath = null;
        super.onDetachedFromWindow();
    }

    /**
     * Polls ad progress every 500 ms and sends each scheduleMap entry once. Keys are parsed as
     * fractions of the duration; empty entries are dropped. At most one entry is sent per run, and
     * polling stops when the map is empty or anything throws.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                Map<String, List<String>> videoTrack = data.adExtraInfo.videoEvent.scheduleMap;
                if (videoTrack != null && videoTrack.size() > 0) {
                    // Example: progress 12000 of 50000 ms gives 0.24. A key "0.25" is within 0.1,
                    // so its URLs are sent and the key removed, and a key "0.5" waits for a later
                    // run.
                    float percent = getProgress() * 1.0F / getDuration();
                    Iterator<Map.Entry<String, List<String>>> it = videoTrack.entrySet().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Map.Entry<String, List<String>> entry = it.next();
                            String key = entry.getKey();
                            List<String> list = entry.getValue();
                            if (list == null || list.size() <= 0) {
                                it.remove();
                            } else if (Math.abs(percent - Float.valueOf(key)) <= 0.1) {
                                Logger.i(TAG, String.format("schedule ,percent=%s, processKey=%s, videoTrack=%s", percent, key, entry.getValue() == null ? "null" : Integer.valueOf(entry.getValue().size())));
                                reportAdEvents(entry.getValue());
                                // Removing through the map is followed straight away by break, so
                                // the iterator is never used again after the change.
                                videoTrack.remove(key);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Entries left over, whether not reached yet or skipped, keep the polling
                    // alive.
                    if (videoTrack.size() > 0) {
                        SwipeCardVideoView.this.postDelayed(progressRunnable, 500L);
                        return;
                    }
                    SwipeCardVideoView.this.removeProgressCallback();
                    return;
                }
                SwipeCardVideoView.this.removeProgressCallback();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                SwipeCardVideoView.this.removeProgressCallback();
            }
        }
    };


    /**
     * The card became visible in the feed: it starts or resumes by the auto-play rules.
     */
    @Override
    public final void onShown() {
        playOnVisible();
    }

    /**
     * A playing card pauses and keeps its path; any other card is stopped.
     */
    @Override
    public final void onPageChanged() {
        if (isVideoPlaying()) {
            pauseVideo();
        } else {
            stopPlayback();
        }
    }

    @Override
    public final void onPageHidden() {
        stopPlayback();

    }

    /**
     * Fades the mute icon over 200 ms and then makes it GONE; nothing happens if it is not
     * visible.
     */
    private void hideMuteIcon() {
        if (muteIcon.getVisibility() == View.VISIBLE) {
            AnimatorBuilder.Builder composer = AnimatorBuilder.newBuilder(AnimationType.FADEOUT);
            composer.duration = 200L;
            composer.withListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    muteIcon.setVisibility(GONE);
                }
            }).target(muteIcon);
        }
    }

    /**
     * A value of 0 or less leaves that field alone, so callers pass -1 to update only one of the
     * two. No log entry for the current path means nothing changes.
     */
    private void updatePerfLog(long startTime, long renderTime) {
        try {
            NetworkPerfLogActor.LogInfo logInfo = NetworkPerfLogActor.getInstance().getLogInfo(videoPath);
            if (logInfo != null) {
                if (startTime > 0)
                    logInfo.begin = startTime;
                if (renderTime > 0)
                    logInfo.firstPlay = renderTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ad posts with progress points start polling. Non-ad posts stop at isAd() before
     * adExtraInfo is read.
     */
    private void startProgressTracking() {
        try {
            if (data.isAd() && data.adExtraInfo.videoEvent.scheduleMap != null && data.adExtraInfo.videoEvent.scheduleMap.size() > 0)
                post(progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlaybackCompleted(IMediaPlayer mediaPlayer) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onNetworkChanged(NetworkChangeEvent event) {

    }

    @Override
    public final void onResume() {

    }

    /**
     * Handles player info codes. Every code returns true, including unknown ones, which are only
     * logged.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public final boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
            Logger.i(SwipeCardVideoView.TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                default:
                    break;
                // Treated as the first shown frame: the cover fades after 200 ms, a play click is
                // reported, the first-play time is logged and ad progress polling starts.
                case 3:
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            hideCover();
                        }
                    }, 200);
                    AdLogAgent.getInstance().reportClick(getData(), AdLogAgent.ClickType.PLAY);
                    updatePerfLog(-1L, System.currentTimeMillis());
                    startProgressTracking();
                    return true;
                // Records the begin time in the perf log for this path.
                case 405:
                    updatePerfLog(System.currentTimeMillis(), -1L);
                    return true;
                // Each buffering info counts toward loopCount. The 21st since the last onPrepared
                // reports an error and stops playback.
                case 701:
                    try {
                        loopCount = (1 + loopCount);
                        if (loopCount > 20) {
                            String network = NetworkUtils.getNetworkName(getContext());
                            Logger.e(TAG, tag + " VideoTagView play too long,loopCount=" + loopCount + ", " + "isUseProxy=" + useProxy + "network=" + network + ", path:" + videoPath);
                            CrashReporter.report(new Exception(tag + " VideoTagView play too long, loopCount=" + loopCount + ", " + "isUseProxy=" + useProxy + "network=" + network + ", path:" + videoPath));
                            stopPlayback();
                        }
                        Logger.e(TAG, "current path: " + videoPath + ", " + mediaPlayer.getDataSource());
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                // Counts the replay and resends the replay URLs on every occurrence, because this
                // list is not cleared after sending.
                case 804:
                    replayCounter.getAndIncrement();
                    try {
                        Logger.i(TAG, String.format("replay , replayList=%s", data.adExtraInfo.videoEvent == null || data.adExtraInfo.videoEvent.replayList == null ? "null" : Integer.valueOf(data.adExtraInfo.videoEvent.replayList.size())));
                        reportAdEvents(data.adExtraInfo.videoEvent.replayList);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
            }
            return true;
        }
    };

}
