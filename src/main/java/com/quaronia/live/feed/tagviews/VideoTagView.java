/*
 * Shows one feed post as a cover picture with tag overlays and can play the post's short video in
 * place over that picture. setData loads the cover through Fresco, and a successful load calls
 * showTags. Play requests from resumeOrPlay, playVideo, toggleSound and onVideoEvent hand a source
 * to the texture-view player; the prepared callback then starts it. dispatchState turns each
 * playback state into numbered messages on a main-looper handler, and those messages drive the
 * sound icon, tips, countdown and control bar. The volatile pauseRequested and stopRequested flags
 * decide whether a prepared player is actually started, and videoPath lets a request for the same
 * source resume with start() instead of preparing again.
 */
package com.quaronia.live.feed.tagviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.VideoEvent;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.feedview.MultiBaseView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AnimationListenerAdapter;
import unnamed.AnimationType;
import unnamed.AnimatorBuilder;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.DeviceState;
import unnamed.EventTracker;
import com.facebook.imagepipeline.image.ImageInfo;
import unnamed.OnImageChangeListener;
import com.facebook.imagepipeline.common.Priority;
import unnamed.NetworkUtils;
import unnamed.MediaPlayerPoolHelper;
import com.facebook.drawee.generic.RoundingParams;
import unnamed.StatsReporter;
import unnamed.WorkerPool;
import unnamed.DateFormatter;
import unnamed.VideoUrlHelper;
import unnamed.VideoEventLog;
import unnamed.VideoPlayer;
import unnamed.ViewAnimator;

@EViewGroup
public class VideoTagView extends MultiBaseView implements OnImageChangeListener {
    private static final String TAG = VideoTagView.class.getSimpleName();

    /**
     * Holds the tag overlays built by showTags from the first image's tags; checkTagsMatch
     * compares against its current list.
     */
    @ViewById
    protected TagContainerLayout tagContainer;

    /**
     * Cover picture; it is shown again whenever playback pauses and fades out shortly after the
     * first video frame renders.
     */
    @ViewById
    protected RemoteDraweeView pictureView;

    /**
     * initPlayer adds the VideoTextureView into this container.
     */
    @ViewById
    protected FrameLayout playerContainer;

    /**
     * Shown still by message 5, pulsed by message 6, and faded out by the other UI messages.
     */
    @ViewById
    protected ImageView soundIcon;

    /**
     * Shows the remaining play time for three seconds after start; see startCountDown.
     */
    @ViewById
    protected TextView countdownText;

    /**
     * The selected state means sound on (message 4); unselected means sound off (messages 1, 2 and
     * 7).
     */
    @ViewById
    protected ImageView soundButton;

    @ViewById
    protected TextView soundStatusText;

    /**
     * Every handled message first makes this invisible; messages 1, 2, 4 and 7 show it again.
     */
    @ViewById
    protected LinearLayout controlLayout;

    @ViewById
    protected TextView tipText;

    /**
     * When true, onMeasure takes the height from the first image's ratio; otherwise the view is
     * square.
     */
    public boolean keepAspectRatio = false;

    private VideoPlayer player;

    /**
     * Only message 5 reads this field; the methods that use the same name declare a local that
     * shadows it.
     */
    protected boolean autoPlay = true;

    protected final boolean isMuted = false;
    protected final boolean isSupported = false;

    /**
     * Written by checkAutoPlayAllowed: false only when offline. dispatchState(3) uses it to choose
     * between honouring the mute preference and always restoring volume.
     */
    protected boolean soundEnabled;
    /**
     * True after muteVolume and false after restoreVolume; toggleSound decides which way to switch
     * from it.
     */
    protected boolean muted;
    protected final boolean isLocked = false;

    protected final boolean allowPlay = true;

    AudioManager audioManager;

    /**
     * Read from the prepared callback and the countdown ticks. If either flag is set when the
     * player is prepared, playback is not started.
     */
    protected volatile boolean stopRequested;
    protected volatile boolean pauseRequested;

    private boolean stopped = false;

    /**
     * The source currently handed to the player. When it is empty, startPlayVideo prepares the
     * post's url; when it equals that url, startPlayVideo only calls start(). It is cleared on
     * release and on detach.
     */
    private volatile String videoPath;

    /**
     * Counts error retries since the last prepare or stop; onPlayerError allows three before
     * stopping.
     */
    private int retryCount;

    private OnVideoCompletionListener onVideoCompletionListener;

    private OnPicReadyWithTagsListener onPicReadyWithTagsListener;

    private View.OnLongClickListener longClickListener;

    private boolean animateTags = true;

    private boolean videoEnabled = true;

    private Show show;

    private boolean showIndexImage;

    /**
     * Stays -1 until a play request supplies a vid; the play-start report is only sent for other
     * values.
     */
    private long videoId = -1;

    private boolean startIfVisible = false;

    /**
     * Counts buffering starts since the last prepared callback; the info listener stops playback
     * once this exceeds 20.
     */
    private int loopCount;

    private String playerTag;

    /**
     * Makes onWindowVisibilityChanged skip the first VISIBLE change it sees.
     */
    private boolean firstVisibility = true;

    /**
     * Keeps the sound-icon pulse loop alive; the handler clears it before every message, so any
     * new UI state ends the loop.
     */
    private boolean animating;

    /**
     * Number of full passes added on top of the current progress in getPlayDuration; that method
     * and pausePlayback reset it to 0.
     */
    private final AtomicInteger playCycles = new AtomicInteger(0);

    @AnimationRes
    Animation tipHideAnim;

    @AnimationRes
    Animation iconInAnim;

    @AnimationRes
    Animation iconOutAnim;

    /**
     * The four values are passed to applyCrop as corner radii in the order left, top, right,
     * bottom.
     */
    private int cropLeft;
    private int cropTop;
    private int cropBottom;
    private int cropRight;
    private boolean imageCropped;
    /**
     * Image load failures for the current data; setData resets it, and onFailure reloads only
     * while it is below 2.
     */
    private int imageLoadErrorCount = 0;

    /**
     * Non-null only while a countdown runs; cancelCountDown cancels it and clears the reference.
     */
    private CountDownTimer countDownTimer;

    public VideoTagView(Context context) {
        this(context, null);
    }

    public VideoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Each message resets the sound icon and control layout before showing its own state.
    @SuppressLint("HandlerLeak")
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Clearing animating here stops the pulse, because both listeners in
            // startIconAnimation check it before starting the next half.
            soundIcon.clearAnimation();
            controlLayout.setVisibility(INVISIBLE);
            animating = false;
            switch (msg.what) {
                // Sound-off state: the control bar with an unselected button and no status text.
                case 1:
                    tipText.setVisibility(GONE);

                    hideSoundIcon();

                    controlLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(false);
                    soundStatusText.setVisibility(GONE);
                    // Each case that shows the bar or a tip queues message 3, which hides it after
                    // 3000 ms unless cancelMessages removes it when a newer state is dispatched.
                    uiHandler.sendEmptyMessageDelayed(3, 3000);
                    break;
                // Same as message 1, with the no_wifi_button tip shown above it.
                case 2:
                    tipText.setText(getContext().getString(R.string.no_wifi_button));
                    tipText.setVisibility(VISIBLE);
                    hideSoundIcon();

                    uiHandler.sendEmptyMessageDelayed(3, 3000);

                    controlLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(false);

                    soundStatusText.setVisibility(GONE);
                    break;
                // Hide state: the tip fades with tipHideAnim and becomes GONE when the fade ends;
                // the icon and bar are hidden at once.
                case 3:
                    if (tipText.getVisibility() == VISIBLE) {
                        tipHideAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tipText.setVisibility(GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tipText.startAnimation(tipHideAnim);
                    }

                    hideSoundIcon();
                    controlLayout.setVisibility(INVISIBLE);
                    break;
                // Sound-on state: the control bar with a selected button.
                case 4:
                    tipText.setVisibility(GONE);

                    hideSoundIcon();

                    controlLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(true);
                    soundStatusText.setVisibility(GONE);
                    uiHandler.sendEmptyMessageDelayed(3, 3000);
                    break;
                // Paused look: the cover returns, the sound icon is shown without animation, and
                // the countdown and bar are hidden.
                case 5:
                    if (!autoPlay) {
                        isPlaying();
                    }
                    setImgPicVisible(true);
                    tipText.setVisibility(GONE);

                    showSoundIcon();

                    countdownText.setVisibility(View.INVISIBLE);

                    controlLayout.setVisibility(View.INVISIBLE);
                    break;
                // Sent while a source is being prepared (state 2); the icon keeps pulsing until
                // the next message arrives.
                case 6:
                    animating = true;
                    startIconAnimation();
                    break;
                // Audio-disabled or muted notice: unselected button plus the sound_button_off
                // text.
                case 7:
                    tipText.setVisibility(GONE);

                    hideSoundIcon();

                    controlLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(false);
                    soundStatusText.setText(getContext().getString(R.string.sound_button_off));
                    soundStatusText.setVisibility(VISIBLE);
                    uiHandler.sendEmptyMessageDelayed(3, 3000);

                    break;
                // Click-to-play tip with the bar hidden; state 4 sends this only once per
                // installation preference.
                case 8:
                    tipText.setText(getContext().getString(R.string.click_to_play));
                    tipText.setVisibility(VISIBLE);
                    hideSoundIcon();

                    uiHandler.sendEmptyMessageDelayed(3, 3000);

                    controlLayout.setVisibility(INVISIBLE);
                    break;
                // Redraws the tags. cancelMessages never removes message 9, so a queued 9 still
                // fires after a state change.
                case 9:
                    controlLayout.setVisibility(INVISIBLE);
                    tagContainer.showTags();
                    break;
                default:
            }
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // The cover starts fading 200 ms after the first rendered frame, so the
                    // picture stays over the texture until video is on screen.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setImgPicVisible(false);

                        }
                    }, 200);
                    // Retries through onPlayerError pass vid -1, so they do not report another
                    // play start.
                    if (videoId != -1) {
                        reportPlayStart(videoId);
                    }
                    AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.PLAY);
                    onProgressUpdate(-1, System.currentTimeMillis());
                    // Starts the 500 ms progress checks, only for ad posts that carry a schedule.
                    checkAdSchedule();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    try {
                        // The 21st buffering start since the last prepare reports buffering and
                        // calls restartPlayback, which releases or stops the player.
                        loopCount++;
                        if (loopCount > 20) {
                            NetworkUtils.reportBuffering(getContext());
                            restartPlayback();
                        }
                        Logger.debug(TAG, "current path: " + videoPath + ", " + iMediaPlayer.getDataSource());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
            // Returning true marks every info event as handled, including the ones that are
            // ignored.
            return true;
        }
    };

    /**
     * Polls playback progress against the ad's schedule map, whose keys are fractions of the video
     * parsed as floats. It matches at most one entry per run, removes it, and reposts itself every
     * 500 ms until the map is empty.
     */
    private final Runnable scheduleRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Map<String, List<String>> scheduleMap = show.adExtraInfo.videoEvent.scheduleMap;
                if (scheduleMap != null && scheduleMap.size() > 0) {
                    // Example: progress 4800 ms of a 10000 ms video gives 0.48.
                    float percent = getProgress() * 1.0F / getDuration();
                    Iterator<Map.Entry<String, List<String>>> it = scheduleMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, List<String>> entry = it.next();
                        String processKey = entry.getKey();
                        List<String> videoTrack = entry.getValue();
                        // Entries with no tracking list are dropped without being matched.
                        if (videoTrack == null || videoTrack.size() <= 0) {
                            it.remove();
                            continue;
                        }
                        // Example: with percent 0.48, the key "0.5" differs by 0.02 and matches,
                        // while "0.75" differs by 0.27 and is kept for a later run.
                        if (Math.abs(percent - Float.parseFloat(processKey)) <= 0.1) {
                            Logger.info(TAG, String.format("schedule ,percent=%s, processKey=%s, videoTrack=%s", percent, processKey, entry.getValue() == null ? "null" : entry.getValue().size()));
                            it.remove();
                            break;
                        }
                    }
                    // The map is shared with the Show, so removed entries stay removed if the
                    // schedule is started again.
                    if (scheduleMap.size() > 0) {
                        postDelayed(scheduleRunnable, 500);
                    } else {
                        cancelScheduleTask();
                    }
                } else {
                    cancelScheduleTask();
                }
            } catch (Exception e) {
                // A null in the show chain or a key that is not a number lands here and stops the
                // polling.
                e.printStackTrace();
                cancelScheduleTask();
            }
        }
    };

    private void onProgressUpdate(long duration, long time) {
    }

    /**
     * Exceptions from a missing adExtraInfo or videoEvent are caught, so non-ad or incomplete
     * posts simply schedule nothing.
     */
    private void checkAdSchedule() {
        try {
            if (show.isAd()) {
                Map<String, List<String>> scheduleMap = show.adExtraInfo.videoEvent.scheduleMap;
                if (scheduleMap != null && scheduleMap.size() > 0) {
                    post(scheduleRunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a long press to the listener stored by the overridden setOnLongClickListener,
     * passing the picture as the view.
     */
    @LongClick
    public void onPictureLongClick() {
        if (longClickListener != null && pictureView != null) {
            longClickListener.onLongClick(pictureView);
        }
    }

    /**
     * Runs 20 ms after showTags and reads the listener again without a null check.
     */
    private void notifyTagsLoaded() {
        getOnTagsLoadedListener().onTagsLoaded();
    }

    /**
     * The source is "sound_icon" or "sound_screen", depending on toggleSound's argument.
     */
    private void reportSoundSwitch(String source) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", source);

            NiceLogAgent.onActionDelayEventByWorker(getContext(), "video_sound_switch", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPlayStart(long vid) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("vid", String.valueOf(vid));
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "video_play_start", eventMap);

    }

    /**
     * Sends two reports for the time played: an action event in milliseconds and, inside a
     * BaseActivity, a page report in seconds. Failures, including a context that is not an
     * Activity, are caught and only printed.
     */
    private void reportPlayEnd() {

        try {
            long duration = getPlayDuration();
            long vid = show.shortVideo.vid;
            // Nothing is reported when no time was played or the short video has vid 0.
            if (duration > 0 && vid != 0) {
                Map<String, String> param = new HashMap<>();
                param.put("function_tapped", "video_play_end");
                param.put("id", String.valueOf(vid));
                param.put("play_len", String.valueOf(duration));

                NiceLogAgent.onActionDelayEventByWorker(getContext(), "video_play", param);

                Activity activity = (Activity) getContext();
                if (activity instanceof BaseActivity) {
                    String fromPid = ((BaseActivity) activity).getCurrentPageId();
                    JSONObject data = new JSONObject();
                    data.put("sid", String.valueOf(vid));
                    // Example: 23000 ms becomes "23.0".
                    data.put("duration", String.valueOf(duration / 1000.0f));
                    StatsReporter.reportPage(fromPid, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Total play time as progress plus whole passes: a 10000 ms video with 2 passes and progress
     * 3000 gives 23000.
     */
    private long getPlayDuration() {
        if (player == null) {
            return 0;
        }
        // getAndSet clears the pass count, so a second call does not count the same passes again.
        int cycles = playCycles.getAndSet(0);
        long duration = player.getDuration();
        return player.getProgress() + (duration * cycles);
    }

    /**
     * Returns -1 when there is no player or it throws; startCountDown treats that as too short.
     */
    public long getDuration() {
        try {
            return player != null ? player.getDuration() : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public long getProgress() {
        try {
            return player != null ? player.getProgress() : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The flag is set even when no player exists yet, so later code still sees the view as muted.
     */
    public void muteVolume() {
        muted = true;

        if (player != null) {
            player.setVolume(0f, 0f);
        }

    }

    /**
     * Sets the player volume to the music stream's current level as a fraction of its maximum.
     * When audioManager is null only the flag changes.
     */
    public void restoreVolume() {
        muted = false;
        if (audioManager != null) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (player != null) {
                // Example: stream level 6 of 15 gives 0.4 on both channels.
                player.setVolume((float) current / max, (float) current / max);
            }
        }
    }

    /**
     * Must run once, after view binding: it creates the texture view that serves as the player,
     * puts it in playerContainer, and wires the listeners that drive every later state change.
     */
    private void initPlayer() {
        VideoTextureView textureView = new VideoTextureView(getContext(), null);
        player = textureView;
        textureView.setMediaPlayerPoolHelper(MediaPlayerPoolHelper.getInstance());

        playerContainer.addView((View) player);
        player.setLooping(true);

        // The application context is used so the audio manager is not tied to the activity.
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // The player starts unmuted at the stream level; dispatchState(3) applies the mute
        // preference when playback actually begins.
        restoreVolume();

        // Called once a source is prepared. It resets the retry and buffering counters, starts
        // playback unless a pause or stop was requested meanwhile, then dispatches state 3.
        IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                try {
                    // Runs before the counters reset and before start. Anything it throws lands in
                    // the catch below and the player is not started.
                    checkTagsMatch();

                    // Counters reset only after checkTagsMatch succeeds, so each successful
                    // prepare gives fresh retry and buffering budgets.
                    retryCount = 0;
                    loopCount = 0;

                    Logger.info(TAG, "qqqqqqq====onPrepared=" + pauseRequested + "," + stopRequested + "," + this);
                    // A pause or stop requested while the source was preparing wins, and the
                    // player stays idle.
                    if (pauseRequested || stopRequested) {
                        Logger.info(TAG, "qqqqqqq=====already pause or isStopPlayback");
                        return;
                    }

                    iMediaPlayer.setLooping(true);

                    player.start();

                    // State 3 applies the mute preference, starts the countdown, and schedules the
                    // tag refresh.
                    dispatchState(3);

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };

        player.setOnPreparedListener(onPreparedListener);
        player.setOnErrorListener((mp, what, extra) -> onPlayerError(mp, what, extra));

        player.setOnInfoListener(infoListener);
        player.setOnCompletionListener(iMediaPlayer -> onPlayerCompletion(iMediaPlayer));

    }

    /**
     * Runs after view binding; everything that needs pictureView or playerContainer depends on
     * this having run.
     */
    @AfterViews
    public void onViewsReady() {
        // Registered before any load, so onSuccess and onFailure arrive for the first setData.
        pictureView.setOnImageChangeListener(this);
        imageCropped = false;
        initPlayer();
        // isDeviceSupported returns true, so videoEnabled stays true here.
        final boolean deviceCapability = isDeviceSupported();
        if (!deviceCapability) {
            Logger.warn(TAG, "Unsupported Phone For Video");
            videoEnabled = false;
        }
    }

    /**
     * Safe to call repeatedly; after the first call the timer reference is null.
     */
    private void cancelCountDown() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the remaining play time for three seconds; only for videos of at least 15 seconds.
     */
    private void startCountDown() {
        // Short or unknown durations leave any running timer untouched.
        if (getDuration() < 15000) {
            return;
        }
        cancelCountDown();
        // Three seconds with one tick per second.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                countdownText.setVisibility(INVISIBLE);
                cancelCountDown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Logger.info("TEST_CLICK", "onTick , " + (3000 - millisUntilFinished) + " " + getDuration());
                if (!pauseRequested && !stopRequested) {
                    // Example for a 20000 ms video: the first tick, at about 2999 ms left,
                    // truncates to 2000, so 3000 - 2000 = 1000 and 20000 - 1000 + 1000 = 20000,
                    // shown as 00:20. The next tick, at about 1999, shows 00:19.
                    long remaining = getDuration() - (3000 - millisUntilFinished / 1000 * 1000) + 1000;
                    countdownText.setText(DateFormatter.getInstance("mm:ss").format(new java.util.Date(remaining)));
                    countdownText.setVisibility(VISIBLE);
                } else {
                    // A pause or stop during the countdown hides the text and cancels the timer.
                    onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Fades the icon out over 200 ms and only then makes it GONE; an icon that is already hidden
     * is left alone.
     */
    private void hideSoundIcon() {
        if (soundIcon.getVisibility() == View.VISIBLE) {
            AnimatorBuilder.newBuilder(AnimationType.FADEOUT)
                    .setDuration(200)
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            soundIcon.setVisibility(GONE);
                        }
                    }).target(soundIcon);
        }


    }

    /**
     * Allows one reload per setData: the first failure makes the count 1 and reloads, the second
     * makes it 2 and stops.
     */
    @Override
    public void onFailure() {
        Logger.debug(TAG, "onImageLoadError " + imageLoadErrorCount);
        imageLoadErrorCount++;
        // loadImage reuses the stored imageUri, so the retry requests the same picture.
        if (imageLoadErrorCount < 2) {
            loadImage();
        }
    }

    /**
     * Binds a new post and shows its cover; playback is not started here.
     */
    @Override
    @MainThread
    public void setData(Show show) {
        super.setData(show);
        imageLoadErrorCount = 0;
        this.show = show;
        try {
            pictureView.setWebPEnabled(isWebPEnabled);
            Uri uri = null;
            // A short video's cover takes priority over the post's images.
            if (show.shortVideo != null && !TextUtils.isEmpty(show.shortVideo.cover)) {
                uri = Uri.parse(show.shortVideo.cover);
            } else if (show.images != null && show.images.size() > 0) {
                // When showIndexImage is set, the post's imageIndex selects the picture; otherwise
                // the first one is used.
                int idx = showIndexImage ? show.imageIndex : 0;
                uri = Uri.parse(show.images.get(idx).picUrl);
            }
            // Kept so onFailure can reload the same picture.
            this.imageUri = uri;
            loadImage();

            // Brings the cover back in case the view was reused while its video was showing.
            setImgPicVisible(true);

            countdownText.setVisibility(View.INVISIBLE);
            controlLayout.setVisibility(INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing first lets pausePlayback report the time played while the player is still playing;
     * the countdown and ad polling are then cancelled so they do not touch the released player.
     */
    private void releasePlayer() {
        pausePlayback();

        player.release();
        cancelCountDown();
        cancelScheduleTask();
    }

    private void cancelScheduleTask() {
        removeCallbacks(scheduleRunnable);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Clicking the icon counts as a switch from the icon for the sound_switch report.
     */
    @Click
    public void onSoundIconClicked(View v) {
        Logger.info(TAG, "onSoundIconClick : R.id.iv_sound");
        toggleSound(true);
    }

    /**
     * @param fromIcon true for toggle from icon, false for toggle from screen
     */
    public void toggleSound(boolean fromIcon) {
        // Blocked clicks and devices without video make this a no-op.
        if (DeviceState.isClickBlocked() || !videoEnabled)
            return;

        // Posts without a short video have no sound to toggle and nothing to play.
        if (getData().shortVideo == null) {
            return;
        }
        // checkAutoPlayAllowed is false only without a network connection. So the else branch runs
        // only when nothing is playing and the device is online.
        if (isPlaying() || !checkAutoPlayAllowed()) {
            if (getData().shortVideo.disableAudio) {
                dispatchState(8);
            } else {
                // Once set, a muted start in dispatchState(3) shows message 1 instead of message 2
                // with its tip.
                PreferenceUtils.putBoolean("VIDEO_TURN_ON_SOUND", true);
                // Muted turns sound on (state 6 shows message 4), unmuted turns it off (state 7
                // shows message 1); each stores the choice in key_video_mute for later starts.
                if (muted) {
                    dispatchState(6);
                    restoreVolume();
                    PreferenceUtils.putBoolean("key_video_mute", false);

                    try {
                        // Clears the ad's voice-on tracking list; a missing ad chain throws here
                        // and is caught.
                        show.adExtraInfo.videoEvent.onVoiceList = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dispatchState(7);
                    muteVolume();
                    PreferenceUtils.putBoolean("key_video_mute", true);
                    try {
                        if (show.adExtraInfo != null && show.adExtraInfo.videoEvent != null) {
                            show.adExtraInfo.videoEvent.offVoiceList = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only real sound switches are reported; the disabled-audio branch is not.
                reportSoundSwitch(fromIcon ? "sound_icon" : "sound_screen");
            }

        } else {

            // Clearing both flags lets the prepared callback start the new source.
            pauseRequested = false;
            stopRequested = false;

            videoId = getData().shortVideo.vid;
            EventTracker.log(new VideoEventLog(Me.getCurrentUser().uid, videoPath, VideoEventLog.Type.VIDEO, VideoEventLog.Status.START, "onVideoSingleClick"));
            player.setVideoPath(resolveVideoPath(getData().shortVideo.url));
            // State 2 pulses the sound icon until the prepared callback dispatches state 3.
            dispatchState(2);

        }
    }

    private String resolveVideoPath(String originalPath) {
        // Empty input yields null. File sources become a plain path, and anything else goes
        // through VideoUrlHelper.
        if (TextUtils.isEmpty(originalPath)) {
            return null;
        }
        VideoUrlHelper.Scheme type = VideoUrlHelper.Scheme.ofUri(originalPath);

        if (type == VideoUrlHelper.Scheme.FILE) {
            return VideoUrlHelper.Scheme.FILE.crop(originalPath);
        }

        return VideoUrlHelper.getPlayUrl(originalPath);
    }

    /**
     * Loops the icon between the out and in animations: each animation's end listener starts the
     * other while animating is true.
     */
    private void startIconAnimation() {
        if (!animating)
            return;
        soundIcon.startAnimation(iconOutAnim);
        // The listeners are attached right after the first animation starts, before it can end, so
        // the first end already hands over to iconInAnim.
        iconOutAnim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (animating) {
                    soundIcon.startAnimation(iconInAnim);
                }
            }
        });
        iconInAnim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (animating) {
                    soundIcon.startAnimation(iconOutAnim);
                }
            }
        });
    }

    /**
     * Updates soundEnabled as a side effect. Being offline gives false; Wi-Fi and other
     * connections both give true.
     */
    @WorkerThread
    public synchronized boolean checkAutoPlayAllowed() {
        if (!NetworkUtils.isConnected(getContext())) {
            soundEnabled = false;
            return false;
        }
        if (NetworkUtils.isWifi(getContext())) {
            soundEnabled = true;
            return true;
        }
        soundEnabled = true;
        return true;
    }

    /**
     * Pauses playback and shows the paused look, muting the player via state 1.
     */
    public void pausePlayback() {
        dispatchState(1);
        // The flag is set even when nothing plays, so a source still preparing will not start once
        // it is ready.
        pauseRequested = true;
        if (!isPlaying())
            return;
        Logger.debug(TAG, playerTag + " discover_player:pause()");
        player.pause();
        // The report runs before the pass count is reset so the time includes completed passes.
        reportPlayEnd();

        playCycles.set(0);
    }


    /**
     * Ends playback and leaves stopRequested true on every path. If a pause was requested or the
     * video is playing, it also clears videoPath and releases the player, so the next start
     * prepares the source again.
     */
    public void restartPlayback() {
        dispatchState(1);
        retryCount = 0;
        if (pauseRequested) {
            stopRequested = true;
            videoPath = null;
            releasePlayer();
            return;
        }

        // Already stopped: nothing more to release.
        if (stopRequested) {
            stopRequested = true;

            return;
        }

        // A player that is not playing, for example one still preparing, is only flagged, so its
        // prepared callback will not start it.
        if (isPlaying()) {
            stopRequested = true;
            videoPath = null;
            releasePlayer();
        } else {
            stopRequested = true;

        }
    }

    /**
     * Used after the last error retry. It releases the player only when it is playing and no stop
     * was requested; otherwise only the UI and retry count are reset.
     */
    public void stopOnError() {
        dispatchState(1);
        retryCount = 0;
        if (stopRequested) {

            return;
        }

        if (isPlaying()) {
            stopRequested = true;
            videoPath = null;
            releasePlayer();
        }
    }

    /**
     * Redraws the tags when the container does not hold the first image's tags: when it is empty,
     * when the image has none, when the sizes differ, or when any image tag is missing, compared
     * with equals. Example: current [a, b] against image [a, c] redraws, because c is missing.
     */
    private void checkTagsMatch() {

        if (show.images == null || show.images.isEmpty()) {
            return;
        }
        List<Tag> currentTags = tagContainer.getTags();
        List<Tag> targetTags = show.images.get(0).tags;

        if (currentTags == null || currentTags.size() == 0) {
            showTags();
        } else if (targetTags == null || currentTags.size() != targetTags.size()) {
            showTags();
        } else {
            for (Tag tag : targetTags) {
                if (!currentTags.contains(tag)) {
                    showTags();
                    break;
                }
            }
        }
    }

    /**
     * The detail page posts a VideoEvent for the show it now shows: the view of that show resumes,
     * any other one pauses, and an event without a show (the page is going away) stops playback.
     */
    public void onVideoEvent(VideoEvent event) {
        // A null show stops playback, a matching id resumes or starts, and any other show pauses.
        if (event.show == null) {
            restartPlayback();
        } else if (getData() != null && event.show.id == getData().id) {
            resumeOrPlay();
        } else {
            pausePlayback();
        }
    }

    /**
     * Volume keys while a video plays: volume up turns the sound back on and raises the music
     * stream, volume down only lowers it.
     */
    public void onKeyDownEvent(KeyDownEvent event) {
        // Volume keys are ignored unless a video is playing.
        if (player == null || audioManager == null || !isPlaying()) {
            return;
        }
        if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            // restoreVolume also clears the muted flag, so raising the volume unmutes the video at
            // the new stream level.
            restoreVolume();
        } else if (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Enables resuming when the window becomes visible again; see onWindowVisibilityChanged.
     */
    public void setStartIfVISIBLE(boolean startIfVISIBLE) {
        this.startIfVisible = startIfVISIBLE;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Only VISIBLE changes count, and only when the owner enabled it.
        if (visibility == View.VISIBLE && startIfVisible) {
            // The first VISIBLE change, usually the initial attach, is skipped, so only returning
            // to the window resumes playback.
            if (firstVisibility) {
                firstVisibility = false;
                return;
            }
            setImgPicVisible(true);

            resumeOrPlay();
        }
    }

    /**
     * Starts or resumes playback when allowed. The checks run in order: connectivity, video
     * support, already playing.
     */
    public void resumeOrPlay() {

        // Offline: state 4 shows the click-to-play tip, but only the first time ever.
        if (!checkAutoPlayAllowed()) {
            dispatchState(4);
            return;
        }

        if (!videoEnabled) {

            return;
        }

        if (isPlaying()) {

            return;
        }

        // Clearing the pause flag lets the prepared callback start a freshly prepared source.
        pauseRequested = false;
        startPlayVideo();
    }

    /**
     * Set by setData; null means the post has neither a cover nor images, and loadImage then does
     * nothing.
     */
    private Uri imageUri;

    /**
     * Requests the current picture at high priority; results arrive in onSuccess or onFailure.
     */
    private void loadImage() {
        if (imageUri != null) {
            if (imageCropped) {
                applyCrop();
            }
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(imageUri).setRequestPriority(Priority.HIGH)
                    .build();
            pictureView.setUri(request);
        }
    }

    /**
     * Removes the tag views so a reused view does not show the previous post's tags.
     */
    @Override
    @MainThread
    public void resetViews() {
        try {
            tagContainer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a playback state to the UI messages handled by {@link #uiHandler}.
     */
    private void dispatchState(int what) {
        // Removing messages 1 to 8 first makes the new state replace any pending hide or tip;
        // message 9 is not removed.
        cancelMessages();
        switch (what) {
            // State 1, pause or stop: mute and show the paused look.
            case 1:
                muteVolume();

                uiHandler.sendEmptyMessage(5);
                break;
            // State 2, source handed to the player: pulse the sound icon.
            case 2:

                uiHandler.sendEmptyMessage(6);
                break;
            // State 3, prepared and started: chooses the sound state, starts the countdown, and
            // refreshes tags after 2800 ms.
            case 3:

                // Posts with audio disabled only hide the overlays, and no countdown runs.
                if (getData().shortVideo.disableAudio) {

                    uiHandler.sendEmptyMessage(3);

                } else {
                    if (soundEnabled) {
                        // With no stored preference the video starts muted.
                        final boolean muteActive = PreferenceUtils.getBoolean("key_video_mute", true);
                        boolean autoPlay = PreferenceUtils.getBoolean("VIDEO_TURN_ON_SOUND", false);
                        if (muteActive) {
                            muteVolume();

                            startCountDown();

                            // Example: with the defaults, mute true and VIDEO_TURN_ON_SOUND false,
                            // message 2 shows the control bar with its tip; once the user has
                            // turned sound on, message 1 shows the bar alone.
                            uiHandler.sendEmptyMessage(!autoPlay ? 2 : 1);
                        } else {
                            restoreVolume();
                            startCountDown();

                            uiHandler.sendEmptyMessage(4);
                        }
                    } else {
                        // soundEnabled is false only when the last connectivity check found no
                        // network; the volume is then restored without reading the mute
                        // preference.
                        restoreVolume();
                        startCountDown();

                        uiHandler.sendEmptyMessage(4);

                    }
                }

                // Message 9 redraws the tags 2800 ms after start.
                uiHandler.sendEmptyMessageDelayed(9, 2800);
                break;
            // State 4, offline: the preference makes the tip appear only once.
            case 4:

                if (!PreferenceUtils.getBoolean("VIDEO_CLICK_PLAY", false)) {
                    uiHandler.sendEmptyMessage(8);
                    PreferenceUtils.putBoolean("VIDEO_CLICK_PLAY", true);
                }
                break;
            // State 5: disabled audio shows the sound-off notice; otherwise the sound-on bar is
            // shown only when not muted.
            case 5:

                if (getData().shortVideo.disableAudio) {
                    uiHandler.sendEmptyMessage(7);
                    break;
                }
                if (!muted) {
                    uiHandler.sendEmptyMessage(4);
                }
                break;
            // State 6, sound switched on: message 4.
            case 6:

                uiHandler.sendEmptyMessage(4);

                break;
            // State 7, sound switched off: message 1.
            case 7:

                uiHandler.sendEmptyMessage(1);

                break;
            // State 8, audio disabled: message 7.
            case 8:

                uiHandler.sendEmptyMessage(7);

                break;
            // Runs when a prepared player resumes. Volume is always restored here, whatever
            // key_video_mute holds, and tags are refreshed 2800 ms later.
            case 9:

                if (getData().shortVideo.disableAudio) {
                    startCountDown();

                    uiHandler.sendEmptyMessage(3);
                } else {
                    restoreVolume();
                    startCountDown();

                    uiHandler.sendEmptyMessage(4);
                }
                uiHandler.sendEmptyMessageDelayed(9, 2800);
                break;
            default:
                break;
        }
    }

    /**
     * Message 9 is left queued, so a pending tag refresh survives state changes.
     */
    private void cancelMessages() {
        try {
            uiHandler.removeMessages(1);
            uiHandler.removeMessages(2);
            uiHandler.removeMessages(3);
            uiHandler.removeMessages(4);
            uiHandler.removeMessages(5);
            uiHandler.removeMessages(6);
            uiHandler.removeMessages(7);
            uiHandler.removeMessages(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries the same path up to three times: errors 1 to 3 retry, and the fourth calls
     * stopOnError and returns false.
     */
    private boolean onPlayerError(IMediaPlayer mp, int what, int extra) {
        Logger.info(TAG, "onError=" + what + ", retry=" + retryCount);
        if (retryCount < 3) {
            retryCount += 1;
            EventTracker.log(new VideoEventLog(Me.getCurrentUser().uid, videoPath, VideoEventLog.Type.VIDEO, VideoEventLog.Status.START, "onError setVideoPath retry , retryNum = " + retryCount));
            // vid -1 keeps a retry from reporting another play start. playVideo can still return
            // early, for example when offline, in which case nothing is retried.
            playVideo(videoPath, -1);
            return true;
        } else {
            stopOnError();
            return false;
        }
    }

    private void onPlayerCompletion(IMediaPlayer mp) {
        if (onVideoCompletionListener != null) {
            onVideoCompletionListener.onCompleted();
        }
    }

    /**
     * Lays out the first image's tags when the base view says tags are needed, then notifies the
     * pic-ready and tags-loaded listeners either way.
     */
    public void showTags() {
        if (isNeedShowTagFlag()) {
            List<Tag> tagList = getData().images.get(0).tags;

            if (tagList != null && tagList.size() > 0) {
                // The container gets the picture width for both sides, matching the square layout
                // onMeasure uses without keepAspectRatio.
                tagContainer
                        .setContainerSize(pictureView.getWidth(), pictureView.getWidth())
                        .setOnTagClickListener(getOnTagClickListener())
                        .setTags(tagList);
                // Without tag animation the tags are shown in their final state right away.
                if (!animateTags)
                    tagContainer.resumeTags();
            }
        }

        if (onPicReadyWithTagsListener != null) {
            onPicReadyWithTagsListener.onPicReady();
        }
        if (getOnTagsLoadedListener() != null) {
            // The tags-loaded callback runs 20 ms later through WorkerPool instead of inside this
            // call.
            WorkerPool.postDelayed(() -> notifyTagsLoaded(), 20);

        }

    }

    private void hideImagePicture() {
        setImgPicVisible(false);
    }

    /**
     * Showing is immediate with full opacity; hiding fades over 300 ms.
     */
    public void setImgPicVisible(boolean visible) {
        if (visible) {
            if (pictureView.getVisibility() != VISIBLE) {
                if (pictureView.getAlpha() != 1F) {
                    pictureView.setAlpha(1F);
                }

                pictureView.setVisibility(VISIBLE);

            }
        } else {
            // A picture that is already hidden is not faded again.
            if (pictureView.getVisibility() == VISIBLE) {
                if (pictureView.getAlpha() != 1F) {
                    pictureView.setAlpha(1F);
                }
                AnimatorBuilder.newBuilder(AnimationType.FADEOUT).withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pictureView.setVisibility(INVISIBLE);
                        // Alpha goes back to 1 after the fade, so the next show is fully opaque.
                        pictureView.setAlpha(1F);
                    }
                }).setDuration(300).target(pictureView);
            }
        }
    }

    /**
     * The base view handles the click with image index 0.
     */
    @Click
    public void onPictureClick(View v) {
        handleImageClick(null, v, 0);
    }

    /**
     * Resumes the loaded source or prepares the post's video; the caller clears pauseRequested
     * first.
     */
    private void startPlayVideo() {
        if (DeviceState.isClickBlocked())
            return;

        if (getData() == null || getData().shortVideo == null) {
            Logger.error(TAG, "NULL SHORT VIDEO.");
            return;
        }
        // Nothing loaded yet: take the post's url and prepare it.
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = getData().shortVideo.url;
            videoId = getData().shortVideo.vid;
            player.setVideoPath(resolveVideoPath(videoPath));
            dispatchState(2);
        } else {
            String newPath = getData().shortVideo.url;
            // Same source still loaded: start directly, dispatch state 9, and fade the cover 200
            // ms later, since no new first-frame event will arrive.
            if (videoPath.equals(newPath)) {
                player.start();

                dispatchState(9);

                WorkerPool.postDelayed(() -> hideImagePicture(), 200);
            } else {
                videoPath = newPath;
                videoId = getData().shortVideo.vid;
                player.setVideoPath(resolveVideoPath(videoPath));
                dispatchState(2);
            }
        }
        EventTracker.log(new VideoEventLog(Me.getCurrentUser().uid, videoPath, VideoEventLog.Type.VIDEO, VideoEventLog.Status.START, "startPlayVideo"));
        // Clearing the stop flag lets the prepared callback start the source.
        stopRequested = false;
    }

    /**
     * Plays a given url with its vid; onPlayerError also uses it to retry with vid -1.
     */
    public void playVideo(String url, long vid) {
        if (DeviceState.isClickBlocked() || !videoEnabled)
            return;

        if (TextUtils.isEmpty(url))
            return;

        // The path is recorded before the connectivity check, so it stays set even when the call
        // returns offline.
        videoPath = url;

        boolean autoPlay = checkAutoPlayAllowed();
        if (!autoPlay) {

            dispatchState(4);
            return;
        }

        // Both flags are cleared so the prepared callback starts this source.
        stopRequested = false;
        pauseRequested = false;
        videoId = vid;
        player.setVideoPath(resolveVideoPath(url));

        EventTracker.log(new VideoEventLog(Me.getCurrentUser().uid, videoPath, VideoEventLog.Type.VIDEO, VideoEventLog.Status.START, "setVideoPath"));
        dispatchState(2);
    }

    /**
     * Forces an exact height from the width: a square, or the first image's ratio when
     * keepAspectRatio is set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (getData() != null && keepAspectRatio && getData().images != null && getData().images.size() > 0) {
            // A ratio of 0 or less falls back to 1. Example: width 1080 with ratio 0.75 gives
            // height 1440.
            float ratio = getData().images.get(0).sharpRatio > 0 ? getData().images.get(0).sharpRatio : 1.0F;
            height = Math.round(width / ratio);
        } else {
            height = width;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Destroys the player and clears the path, so any later start prepares the source again.
     */
    @Override
    protected void onDetachedFromWindow() {
        player.destroy();
        videoPath = null;

        super.onDetachedFromWindow();
    }

    private void applyCrop() {
        try {
            // Fresco's RoundingParams sets the picture's corner radii from the four crop values.
            RoundingParams scaleType = RoundingParams.fromCornersRadii(cropLeft, cropTop, cropRight, cropBottom);
            pictureView.getHierarchy().setRoundingParams(scaleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets a partly faded icon to full opacity before showing it.
     */
    private void showSoundIcon() {
        if (soundIcon.getAlpha() != 1f) {
            soundIcon.setAlpha(1f);
        }
        soundIcon.setVisibility(VISIBLE);
    }

    /**
     * Binds only the first show; an empty list throws.
     */
    public void setData(List<Show> data) {
        setData(data.get(0));
    }

    @Override
    public void onProgress(int progress) {
    }

    /**
     * Each successful picture load redraws the tags on the UI thread.
     */
    @Override
    public void onSuccess(ImageInfo info) {
        WorkerPool.runOnUiThread(this::showTags);
    }

    /**
     * -1 is what this view reports as its display image size.
     */
    @Override
    public int getDisplayImageSize() {
        return -1;
    }

    public void setIsShowIndexImage(boolean isShowIndexImage) {
        this.showIndexImage = isShowIndexImage;
    }

    /**
     * The listener is only stored and called from onPictureLongClick; it is not registered with
     * the View itself.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.longClickListener = l;
    }

    public void setOnPicReadyWithTagsListener(OnPicReadyWithTagsListener listener) {
        this.onPicReadyWithTagsListener = listener;
    }

    public void setOnVideoCompletionListener(OnVideoCompletionListener l) {
        this.onVideoCompletionListener = l;
    }

    /**
     * Called from showTags each time tags are laid out, even when there are none.
     */
    public interface OnPicReadyWithTagsListener {
        void onPicReady();
    }

    /**
     * Called when the player reports completion.
     */
    public interface OnVideoCompletionListener {
        void onCompleted();
    }

    /**
     * Always true as written, so onViewsReady never disables video.
     */
    public static boolean isDeviceSupported() {
        return true;
    }
}
