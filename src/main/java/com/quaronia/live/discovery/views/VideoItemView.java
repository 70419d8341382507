/*
 * Presents one feed item that holds a short video, its cover image, the author row, and like,
 * follow and sound controls. bind() resets the playback flags, loads the cover and fills the
 * author row from a Show. play(), pause(), replay() and finishPlayback() drive the
 * VideoTextureView. Player callbacks and taps both go through setPlayState(), which updates volume
 * and queues codes on messageHandler, whose main-thread switch changes the tips, the loading pulse
 * and the cover. Volatile flags such as loading, pendingCapture, rendered and finished are shared
 * by these paths, and each ended pass is logged to analytics with its played time.
 */
package com.quaronia.live.discovery.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.ActiveVideoViewEvent;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.live.video.cache.ProxyCacheException;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.views.FollowButton;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.live.views.avatars.Avatar32View;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.CrashReporter;
import unnamed.Analytics;
import unnamed.FileUtils;
import com.quaronia.live.views.ViewWrapper;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.OnImageChangeListener;
import unnamed.ProxyCacheTask;
import unnamed.ProxyConfig;
import unnamed.WorkerPool;
import unnamed.VideoUrlHelper;
import org.greenrobot.eventbus.EventBus;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;

@EViewGroup
public class VideoItemView extends RelativeLayout implements ViewWrapper.ViewBinder {

    public static String TAG = "VideoItemView";
    public Show currentShow;
    public Show show;
    /**
     * Only the value 1 has an effect here: bindShowInfo then makes the author row fully opaque.
     */
    public int layoutMode;
    /**
     * Adapter position of the bound item; the fake views report it to their listener.
     */
    public int position;
    /**
     * Played milliseconds captured by pause() just before the player stops, from
     * getPlayDuration().
     */
    public long pausedDuration;
    FakeViewClickListener fakeViewClickListener;
    VideoClickListener videoClickListener;
    /**
     * True between buffering start (state 4) and buffering end or render start (states 5 and 6);
     * the replay icon's fade loop in message 4 runs only while it stays true.
     */
    volatile boolean loading = false;
    /**
     * Set by pause() so that message 6 copies the current video frame into the cover;
     * startPlayback and applyShowData clear it.
     */
    volatile boolean pendingCapture = false;
    /**
     * Once true, finishPlayback() returns at once, so a pass is released and reported only once;
     * startPlayback() clears it for the next pass.
     */
    volatile boolean rendered = false;
    /**
     * Set on completion so that getPlayDuration counts a full length instead of the current
     * progress, and finishPlayback skips a second report.
     */
    volatile boolean finished = false;
    /**
     * Holds the URI of the cover image, not of the video; loadCover() requests it.
     */
    volatile Uri videoUri = null;
    /**
     * Stream URL now loaded in the player; null means the next startPlayback() must load the
     * source again instead of resuming.
     */
    volatile String videoPath = null;
    /**
     * Player errors retried so far for this item; reset to 0 by applyShowData().
     */
    int retryCount = 0;
    int playCount = 0;
    /**
     * Extra full passes added to the played time; getPlayDuration reads it and sets it back to 0.
     */
    AtomicInteger seekCount = new AtomicInteger(0);
    @ViewById
    protected VideoTextureView videoView;
    @ViewById
    protected RemoteDraweeView coverView;
    @ViewById
    protected LinearLayout soundTipLayout;
    @ViewById
    protected ImageView soundIcon;
    @ViewById
    protected TextView soundTipText;
    @ViewById
    protected ImageView replayIcon;
    @ViewById
    protected TextView countdownText;

    @ViewById
    protected View overlayView;

    @ViewById
    protected RelativeLayout contentLayout;
    @ViewById
    protected Avatar32View avatarView;
    @ViewById
    protected FollowButton followButton;

    @ViewById
    protected NiceEmojiTextView titleText;

    @ViewById
    protected RelativeLayout bottomLayout;
    @ViewById
    protected ImageView statusIcon;
    @ViewById
    protected ImageView likeIcon;
    @ViewById
    protected ImageView moreIcon;

    @ViewById
    protected View disabledTouchOverlay;
    @ViewById
    protected View enabledTouchOverlay;

    @ViewById
    protected ViewStub praiseStub;

    @AnimationRes
    protected Animation fadeInAnimation;
    @AnimationRes
    protected Animation fadeOutAnimation;

    private long lastClickTime;
    private int clickCount;
    private CountDownTimer countDownTimer;
    private PraiseRightHandView praiseView;
    private boolean touchable;
    /**
     * True while the player is silenced: muteVolume() sets it and unmuteVolume() clears it, and
     * onPrepared and state 7 read it that way.
     */
    private volatile boolean volumeOn = true;
    /**
     * Posted 3 s after a follow so the button disappears once its new state has been seen.
     */
    private Runnable hideFollowButton = new Runnable() {
        @Override
        public void run() {
            followButton.setVisibility(View.INVISIBLE);
        }
    };

    // Messages: 1 no-sound tip, 2 sound on, 3 muted, 4 loading, 6 stopped, 7 hide the tips
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.debug(TAG, "handleMessage , " + msg.what);
            switch (msg.what) {
                // Audio is disabled for this video: show the no-sound text with the unselected
                // icon, then hide the tip after 3 s.
                case 1:
                    soundTipLayout.setVisibility(VISIBLE);
                    soundIcon.setSelected(false);
                    soundTipText.setText(getContext().getString(R.string.video_no_sound_tip));
                    soundTipText.setVisibility(VISIBLE);

                    // Message 7 is not removed by clearMessages(), so a hide already queued still
                    // runs after a newer tip is shown.
                    messageHandler.sendEmptyMessageDelayed(7, 3000);
                    break;
                case 2:
                    // Sound on: fade out a visible replay icon over 200 ms, then show only the
                    // selected sound icon for 3 s.
                    if (replayIcon.getVisibility() == VISIBLE) {
                        replayIcon.clearAnimation();
                        final AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.FADEOUT);
                        builder.duration = 200;
                        builder.withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                replayIcon.setVisibility(INVISIBLE);
                            }
                        }).target(replayIcon);
                    }

                    soundTipLayout.setVisibility(VISIBLE);
                    soundIcon.setSelected(true);
                    soundTipText.setVisibility(GONE);
                    messageHandler.sendEmptyMessageDelayed(7, 3000);
                    break;
                // Muted: same as message 2 but with the icon unselected.
                case 3:
                    if (replayIcon.getVisibility() == VISIBLE) {
                        replayIcon.clearAnimation();
                        final AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.FADEOUT);
                        builder.duration = 200;
                        builder.withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                replayIcon.setVisibility(INVISIBLE);
                            }
                        }).target(replayIcon);
                    }

                    soundTipLayout.setVisibility(VISIBLE);
                    soundIcon.setSelected(false);
                    soundTipText.setVisibility(GONE);
                    messageHandler.sendEmptyMessageDelayed(7, 3000);
                    break;
                // Starts a ping-pong between the fade-out and fade-in animations on the replay
                // icon; each end starts the other only while loading is still true, so the loop
                // stops by itself once state 5 or 6 clears loading.
                case 4:
                    if (loading) {
                        replayIcon.startAnimation(fadeOutAnimation);
                        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (loading) {
                                    replayIcon.startAnimation(fadeInAnimation);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (loading) {
                                    replayIcon.startAnimation(fadeOutAnimation);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                    break;
                case 6:
                    // After pause() the last frame replaces the cover so the stopped item shows
                    // where playback stopped; finishPlayback sets rendered first, so it gets the
                    // loaded cover instead.
                    if (pendingCapture && !rendered) {
                        coverView.setImageBitmap(videoView.getBitmap());
                    }
                    // Items with id -1 never show the cover.
                    if (show != null && show.id != -1) {
                        setRdvPicVisible(true);
                    }
                    if (replayIcon.getVisibility() == VISIBLE) {
                        replayIcon.clearAnimation();
                        final AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.FADEOUT);
                        builder.duration = 200;
                        builder.withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                replayIcon.setVisibility(INVISIBLE);
                            }
                        }).target(replayIcon);
                    }
                    countdownText.setVisibility(INVISIBLE);
                    soundTipLayout.setVisibility(INVISIBLE);
                    break;
                // Hides the sound tip and fades out a visible replay icon.
                case 7: {
                    if (replayIcon.getVisibility() == VISIBLE) {
                        replayIcon.clearAnimation();
                        final AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.FADEOUT);
                        builder.duration = 200;
                        builder.withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                replayIcon.setVisibility(INVISIBLE);
                            }
                        }).target(replayIcon);
                    }

                    soundTipLayout.setVisibility(INVISIBLE);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public VideoItemView(Context context) {
        this(context, null);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Items that are null are ignored, so the view keeps its previous Show; the three steps reset
     * playback state and cover, fill the author row, then the like icon.
     */
    @Override
    public void bind(Object object) {
        Show show = (Show) object;
        if (show != null) {
            this.show = show;
            applyShowData();
            bindShowInfo();
            updateLikeState();
        }
    }

    /**
     * Wires the player and cover callbacks once the injected views exist; every callback turns its
     * event into a setPlayState() code.
     */
    @AfterViews
    protected final void setupListeners() {
        setClipChildren(false);

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                Logger.debug(TAG, "onInfo, i=" + i + " , i1=" + i1);
                // Buffering start maps to state 4 (loading pulse), buffering end to state 5 (sound
                // tip and countdown), first rendered frame to state 6.
                if (i == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setPlayState(4);
                } else if (i == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setPlayState(5);
                } else if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    setPlayState(6);
                }
                return false;
            }
        });
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                Logger.debug(TAG, "onPrepared, " + videoPath);
                // volumeOn true means muted, so a freshly prepared player starts silent; otherwise
                // its volume is the music stream ratio, for example 5 of 15 gives about 0.33 per
                // channel.
                if (volumeOn) {
                    iMediaPlayer.setVolume(0.0f, 0.0f);
                } else {
                    AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    iMediaPlayer.setVolume((float) curVolume / (float) maxVolume,
                            (float) curVolume / (float) maxVolume);
                }
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Logger.debug(TAG, "onCompletion, " + videoPath);
                // Marked before reporting so getPlayDuration counts one full length for this pass.
                finished = true;
                reportPlayDuration();
                // Posts an ActiveVideoViewEvent with 1 so subscribers can react to the video
                // ending.
                EventBus.getDefault().post(new ActiveVideoViewEvent(1));
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Logger.debug(TAG, "onError, i=" + i + " , i1=" + i1 + videoPath);
                // Every player error is reported along with the path and retry count before any
                // retry.
                CrashReporter.report(new Exception(String.format(TAG +
                                "IMediaPlayer onError. videoPath = %s, i = %s, i1 = %s, retryCount = %s",
                        videoPath, i, i1, retryCount)));
                // Drop the cached file of the failed video before retrying
                ProxyCacheTask cacheTask = null;
                try {
                    ProxyConfig proxyConfig = ProxyConfig.getInstance(NiceApplication.getContext());
                    cacheTask = new ProxyCacheTask(proxyConfig.getCacheFile(videoPath), proxyConfig.diskUsage);
                    FileUtils.deleteRecursively(cacheTask.file);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cacheTask != null) {
                        try {
                            cacheTask.close();
                        } catch (ProxyCacheException proxyCacheException) {
                            proxyCacheException.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Up to three retries: errors with retryCount 0, 1 and 2 reload from the source
                // (videoPath is nulled so startPlayback sets the path again) and return true; the
                // fourth error releases the player through finishPlayback().
                if (retryCount < 3) {
                    retryCount++;
                    videoPath = null;
                    replay();
                    return true;
                } else {
                    finishPlayback();
                }
                return false;
            }
        });

        coverView.setWebPEnabled(true);
        // Each successful cover load queues message 6, which shows the cover for real items and
        // hides the tips.
        coverView.setOnImageChangeListener(new OnImageChangeListener() {
            @Override
            public void onSuccess(ImageInfo imageInfo) {
                messageHandler.sendEmptyMessage(6);
            }
        });
    }

    // A second click within 250 ms is a double tap (like); a single click toggles the sound tip
    @Click
    protected final void onContentClick() {
        long currentTime = System.currentTimeMillis();
        // Example: taps at 0 ms and 200 ms give clickCount 2 within 250 ms, so the like animation
        // plays and the count resets to 0; a second tap after 250 ms leaves clickCount at 2 and
        // counts as neither.
        if (++clickCount == 2 && currentTime - lastClickTime < 250) {
            if (touchable) {
                if (praiseView == null) {
                    // The praise view is inflated from its stub on the first double tap only and
                    // reused later.
                    praiseStub.inflate();
                    praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
                }
                praiseView.playAnim(true);
                // The click listener fires only while the show is not yet liked.
                if (!show.zaned && null != videoClickListener) {
                    videoClickListener.onClick(show);
                }
            }
            clickCount = 0;
        }
        lastClickTime = currentTime;
        // After 300 ms, a count still at 1 means no second tap came, so it counts as a single tap;
        // either way the count goes back to 0.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    if (!touchable) {
                        clickCount = 0;
                        return;
                    }
                    Show showLocal = show;
                    if (showLocal == null || showLocal.shortVideo == null) {
                        clickCount = 0;
                        return;
                    }
                    // A single tap while playing shows the no-sound tip, or switches the sound:
                    // while muted (volumeOn true) it unmutes with state 2, otherwise it mutes with
                    // state 3.
                    if (isVideoPlaying()) {
                        if (showLocal.shortVideo.disableAudio) {
                            setPlayState(1);
                        } else {
                            if (volumeOn) {
                                setPlayState(2);
                            } else {
                                setPlayState(3);
                            }
                        }
                    }
                }
                clickCount = 0;
            }
        }, 300);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Real items take their height from the first image's ratio: a 1080 px width with ratio
        // 0.75 gives 1440 px; a missing list or a ratio of 0 or below gives a square.
        if (getData() != null && getData().id != -1) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width;
            if (getData().images != null && getData().images.size() > 0) {
                height = Math.round((float) width / (getData().images.get(0).imageRatio > 0 ? getData().images.get(0).imageRatio : 1));
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyShowData() {
        if (show == null) {
            return;
        }
        try {
            // Clears every playback flag and counter so nothing from the previously bound Show
            // carries over to this one.
            loading = false;
            pendingCapture = false;
            rendered = false;
            finished = false;
            retryCount = 0;
            playCount = 0;
            seekCount.set(0);
            // A Show with id -1 gets a hidden cover and no image request.
            if (show.id != -1) {
                // Cover source order: the short video cover URL, then the first image's picUrl,
                // then its 640 size.
                if (show.shortVideo != null && !TextUtils.isEmpty(show.shortVideo.cover)) {
                    videoUri = Uri.parse(show.shortVideo.cover);
                } else if (show.images != null && show.images.size() > 0) {
                    if (!TextUtils.isEmpty(show.images.get(0).picUrl)) {
                        videoUri = Uri.parse(show.images.get(0).picUrl);
                    } else {
                        videoUri = Uri.parse(show.images.get(0).pic640Url);
                    }
                }
                // If no cover source was found, videoUri keeps the previous item's value and that
                // image is requested again.
                loadCover();
                setRdvPicVisible(true);
            } else {
                coverView.setVisibility(INVISIBLE);
            }
            countdownText.setVisibility(GONE);
            replayIcon.setVisibility(GONE);
            soundTipLayout.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the cover at high priority; a null URI leaves the current image in place.
     */
    final void loadCover() {
        if (videoUri != null) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(videoUri);
            builder.setRequestPriority(Priority.HIGH);
            ImageRequest imageRequest = builder.build();
            coverView.setUri(imageRequest);
        }
    }

    private void bindShowInfo() {
        if (show == null) {
            return;
        }
        try {
            // Items with id -1 hide the whole author row and skip the user data.
            if (show.id == -1) {
                contentLayout.setVisibility(INVISIBLE);
                return;
            }
            avatarView.setData(show.user);
            followButton.setData(show.user);
            titleText.setText(show.user.getName());
            // The follow button is hidden for the user's own shows and for users already followed;
            // otherwise it redraws from the user's state.
            if (show.user.isMe() || show.user.follow) {
                followButton.setVisibility(INVISIBLE);
            } else {
                followButton.refreshState();
            }
            if (layoutMode == 1) {
                contentLayout.setAlpha(1);
            }
            contentLayout.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLikeState() {
        try {
            // The like icon follows currentShow, not the bound show; while currentShow is null the
            // icon is left unchanged.
            if (null != currentShow) {
                likeIcon.setSelected(currentShow.zaned);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing is instant and sets alpha back to 1; hiding fades the cover out over 500 ms. Each
     * direction acts only when the visibility would actually change.
     */
    final void setRdvPicVisible(boolean visible) {
        if (visible) {
            if (coverView.getVisibility() != VISIBLE) {
                Logger.debug(TAG, "setRdvPicVisible-true , " + videoUri);
                if (coverView.getAlpha() != 1) {
                    coverView.setAlpha(1);
                }
                coverView.setVisibility(VISIBLE);
            }
        } else {
            if (coverView.getVisibility() == VISIBLE) {
                Logger.debug(TAG, "setRdvPicVisible-false , " + videoUri);
                if (coverView.getAlpha() != 1) {
                    coverView.setAlpha(1);
                }
                AnimatorBuilder.Builder builder = AnimatorBuilder.newBuilder(AnimationType.FADEOUT).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        coverView.setVisibility(INVISIBLE);
                        // Alpha goes back to 1 after the fade so the next instant show is not
                        // transparent.
                        coverView.setAlpha(1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                builder.duration = 500;
                builder.target(coverView);
            }
        }
    }

    private void startCountDown() {
        // Only videos of at least 15 s get the countdown; getDuration() returns -1 without a
        // player, which also skips it.
        if (getDuration() < 15000) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 4 s timer ticking every second; any earlier timer is cancelled first so only one
        // writes to countdownText.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debug(TAG, "countDownTimer , onTick-" + millisUntilFinished);
                // Seconds left are rounded down to whole seconds, then the video length minus 3 ms
                // is added; for a 20000 ms video a tick at 3990 ms gives 3000 + 20000 - 3 = 22997,
                // shown as 00:22.
                long duration = (millisUntilFinished / 1000) * 1000 + getDuration() - 3;
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                // Formatting in UTC makes the millisecond count read as mm:ss with no local
                // offset.
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                countdownText.setText(formatter.format(duration));
                countdownText.setVisibility(VISIBLE);
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(INVISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Single entry point for play-state changes; pending codes 1 to 6 are dropped first so only
     * the newest state's message reaches messageHandler.
     */
    private void setPlayState(int state) {
        clearMessages();
        switch (state) {
            case 1:
                messageHandler.sendEmptyMessage(1);
                break;
            case 2:
                // The volume change happens here at once; the handler only updates the tip.
                unmuteVolume();
                messageHandler.sendEmptyMessage(2);
                break;
            case 3:
                muteVolume();
                messageHandler.sendEmptyMessage(3);
                break;
            case 4:
                // Loading must be true before message 4 runs, or the fade loop never starts.
                loading = true;
                messageHandler.sendEmptyMessage(4);
                break;
            case 5:
                loading = false;
                // Buffering ended: audio-disabled videos show the no-sound tip; otherwise the
                // saved mute preference is applied, which carries the last choice from item to
                // item.
                if (getData().shortVideo.disableAudio) {
                    messageHandler.sendEmptyMessage(1);
                } else {
                    boolean isMute = PreferenceUtils.getBoolean("key_video_voice_mute", false);
                    if (isMute) {
                        muteVolume();
                        messageHandler.sendEmptyMessage(3);
                    } else {
                        unmuteVolume();
                        messageHandler.sendEmptyMessage(2);
                        messageHandler.sendEmptyMessage(2);
                    }
                }
                // Buffering end is the one point where the countdown starts.
                startCountDown();
                break;
            case 6:
                loading = false;
                messageHandler.sendEmptyMessage(6);
                break;
            // After a volume key: audio-disabled videos show the no-sound tip; while still muted
            // nothing is shown; after unmuting the sound-on tip appears.
            case 7:
                if (getData().shortVideo.disableAudio) {
                    messageHandler.sendEmptyMessage(1);
                } else {
                    if (volumeOn) {
                        break;
                    } else {
                        messageHandler.sendEmptyMessage(2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Message 7, the delayed hide, is left queued on purpose so a tip already shown still
     * disappears.
     */
    private void clearMessages() {
        try {
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(2);
            messageHandler.removeMessages(3);
            messageHandler.removeMessages(4);
            messageHandler.removeMessages(5);
            messageHandler.removeMessages(6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Does nothing while playing; otherwise starts or resumes through startPlayback().
     */
    public final void play() {
        try {
            if (isVideoPlaying()) {
                return;
            }
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases a playing player first, which also reports its played time, then starts again;
     * onError uses it for retries.
     */
    public final void replay() {
        try {
            if (isVideoPlaying()) {
                finishPlayback();
            }
            startPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pause() {
        try {
            if (isVideoPlaying()) {
                // Set before state 6 so message 6 captures the current frame into the cover.
                pendingCapture = true;
                setPlayState(6);
                // Read before pausing so the played time matches where playback stopped; this also
                // clears seekCount.
                pausedDuration = getPlayDuration();
                videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the pass, reports its time unless completion already did, releases the player and
     * clears videoPath so the next start reloads the source.
     */
    public final void finishPlayback() {
        try {
            // The rendered guard makes repeat calls, such as reset() after an error gave up, do
            // nothing until startPlayback runs again.
            if (rendered) {
                return;
            }
            rendered = true;
            setPlayState(6);
            if (!finished) {
                reportPlayDuration();
            }
            videoView.release();
            videoPath = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while playing. Volume up first unmutes the player and then raises the system music
     * volume; volume down only lowers the system volume, and both show the system volume UI.
     */
    public final void handleVolumeKey(KeyDownEvent event) {
        if (videoView != null) {
            if (!isVideoPlaying()) {
                return;
            }
            final AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            int keyCode = event.keyCode;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                unmuteVolume();
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            // State 7 then decides which sound tip, if any, to show.
            setPlayState(7);
        }
    }

    /**
     * Video length in milliseconds from the player, or -1 when there is no player.
     */
    public long getDuration() {
        if (videoView == null) {
            return -1;
        }
        return videoView.getDuration();
    }

    /**
     * Silences the player and saves the choice so later items start muted.
     */
    private void muteVolume() {
        volumeOn = true;
        videoView.setVolume(0, 0);
        PreferenceUtils.putBoolean("key_video_voice_mute", true);
    }

    private void unmuteVolume() {
        // Restores the player volume to the music stream ratio, e.g. 10 of 15 gives about 0.67,
        // and saves the unmuted choice.
        volumeOn = false;
        AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        videoView.setVolume((float) curVolume / maxVolume, (float) curVolume / maxVolume);
        PreferenceUtils.putBoolean("key_video_voice_mute", false);
    }

    /**
     * Without a shortVideo only a report is sent; playback state stays as it was.
     */
    private void startPlayback() {
        if (getData() == null || getData().shortVideo == null) {
            CrashReporter.report(new IllegalArgumentException("NULL SHORT VIDEO."));
            return;
        }
        // With no path loaded, the source is set and state 4 shows the loading pulse until the
        // player reports its info events.
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = getData().shortVideo.url;
            videoView.setVideoPath(VideoUrlHelper.getPlayUrl(videoPath));
            setPlayState(4);
        } else {
            String targetPath = getData().shortVideo.url;
            // The same URL still loaded means the player was paused: it resumes at once, shows the
            // sound tip and fades out the cover.
            if (TextUtils.equals(videoPath, targetPath)) {
                videoView.start();
                setPlayState(5);
                setRdvPicVisible(false);
            } else {
                // A different URL replaces the loaded source and goes back to loading.
                videoPath = targetPath;
                videoView.setVideoPath(VideoUrlHelper.getPlayUrl(videoPath));
                setPlayState(4);
            }
        }
        // Every start opens a new pass, so the capture, release and completion flags are cleared.
        pendingCapture = false;
        rendered = false;
        finished = false;
    }

    // Played time: current progress (or the full length once finished) plus one full length per counted pass
    private long getPlayDuration() {
        // Returns 0 without a player, so reportPlayDuration logs nothing.
        if (videoView == null) {
            return 0;
        }
        // The counter is taken and zeroed in one step, so each extra pass is counted once.
        int count = seekCount.getAndSet(0);
        long totalDuration = getDuration();
        // Example with a 10000 ms video: in progress at 4000 ms with count 2 gives 4000 + 20000 =
        // 24000; finished with count 0 gives 10000.
        if (!finished) {
            return videoView.getProgress() + (count * totalDuration);
        }
        return (count + 1) * totalDuration;
    }

    /**
     * The three alphas apply to the author row, the bottom bar and the overlay; items with id -1
     * ignore the call.
     */
    public final void setOverlayAlpha(float alpha, float alpha2, float alpha3) {
        if (show != null && show.id != -1) {
            contentLayout.setAlpha(alpha);
            bottomLayout.setAlpha(alpha2);
            overlayView.setAlpha(alpha3);
        }
    }

    /**
     * The follow state is saved on the bound user before the button redraws.
     */
    public final void setFollowState(boolean follow) {
        if (show != null && show.user != null) {
            show.user.follow = follow;
        }
        followButton.refreshState();
        if (follow) {
            // Removing a pending hide first keeps repeated follows from stacking several hides.
            followButton.removeCallbacks(hideFollowButton);
            followButton.postDelayed(hideFollowButton, 3000);
        }
    }

    public final void setLikeState(boolean like) {
        if (null != currentShow) {
            currentShow.zaned = like;
            // The like count moves by one with the flag, e.g. 12 becomes 13 on like and 11 on
            // unlike; the icon updates even when currentShow is null.
            currentShow.zanNum += like ? 1 : -1;
        }
        likeIcon.setSelected(like);
    }

    /**
     * Showing also restores full alpha, which an earlier fade may have lowered.
     */
    public final void setReplayVisible(boolean visible) {
        replayIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible && replayIcon.getAlpha() != 1) {
            replayIcon.setAlpha(1);
        }
    }

    public Show getData() {
        return show;
    }

    /**
     * The two overlays always have opposite visibility; touchable also decides whether taps act in
     * onContentClick.
     */
    public void setTouchAble(boolean touchAble) {
        this.touchable = touchAble;

        disabledTouchOverlay.setVisibility(touchAble ? INVISIBLE : VISIBLE);
        enabledTouchOverlay.setVisibility(!touchAble ? VISIBLE : INVISIBLE);
    }

    /**
     * Returns the item to its idle look (opaque overlay, hidden author and bottom rows, no praise
     * animation) and ends any pass.
     */
    public final void reset() {
        if (praiseView != null) {
            praiseView.clearAnimation();
            praiseView.setVisibility(INVISIBLE);
        }
        overlayView.setAlpha(1);
        contentLayout.setAlpha(0);
        bottomLayout.setAlpha(0);
        finishPlayback();
    }

    /**
     * Failures here, including a missing shortVideo, are caught and only printed, so reporting
     * cannot stop playback.
     */
    final void reportPlayDuration() {
        try {
            long duration = getPlayDuration();
            long sid = show.shortVideo.vid;
            // Zero played time or a vid of 0 sends nothing.
            if (duration > 0 && sid != 0) {
                JSONObject data = new JSONObject();
                data.put("sid", String.valueOf(sid));
                // Duration is sent in seconds as text: 24000 ms becomes "24.0".
                data.put("duration", String.valueOf((float) duration / 1000));
                Analytics.log("recommend_video", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnFakeViewClickListener(FakeViewClickListener fakeViewClickListener) {
        this.fakeViewClickListener = fakeViewClickListener;
    }

    public void setOnVideoClickListener(VideoClickListener videoClickListener1) {
        this.videoClickListener = videoClickListener1;
    }

    /**
     * Callbacks for the item's actions; onClick runs from a double tap on a show not yet liked.
     */
    public interface VideoClickListener {
        void onLike(Show bean);
        void onClick(Show bean);
        void onFollow(Show bean);
    }

    /**
     * Receives an index when a placeholder view is shown or hidden.
     */
    public interface FakeViewClickListener {
        void onFakeViewShow(int index);
        void onFakeViewHide(int index);
    }
}
