/*
 * Presents a streaming screen built around a rotating cover image, with a blurred copy of the same
 * image behind it, and drives a Streamer that init creates once the layout's views are bound. init
 * routes the Streamer's events to the StreamingListener and its reconnect URL lookup to the
 * ReconnectListener, reading both at call time so they can be set later. start, pause, resume and
 * stop pass through to the Streamer, and start, stop and hideViews report to the
 * TimeStateListener. release and disposeStreamer are separate teardown paths.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.PublishConfig;
import com.quaronia.live.live.view.FmTitleAutoScrollView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.facebook.imagepipeline.request.BasePostprocessor;
import unnamed.BlurUtils;
import com.facebook.cache.common.CacheKey;
import unnamed.ImageUtils2;
import unnamed.AudioOption;
import com.facebook.cache.common.SimpleCacheKey;
import unnamed.StreamState;
import unnamed.Streamer;
import unnamed.WorkerPool;

@EViewGroup(R.layout.nice_fm_streaming_view)
public class NiceFmStreamingView extends RelativeLayout {


    @ViewById(R.id.btn_streaming_exit)
    protected ImageButton exitButton;
    @ViewById(R.id.bg_header_view)
    protected ImageView backgroundHeaderView;

    @ViewById(R.id.img_bg)
    protected SquareDraweeView backgroundImage;
    @ViewById(R.id.live_cover)
    protected RemoteDraweeView coverView;
    @ViewById(R.id.live_title)
    protected FmTitleAutoScrollView titleView;
    /**
     * Created in init; the null checks in the control methods cover calls made before the views
     * are bound.
     */
    protected Streamer streamer;
    /**
     * Read directly by the exit button handler bound in the subclass; while it is null, stream
     * events and taps are dropped.
     */
    public StreamingListener streamingListener;
    protected AbsStreamingView.TimeStateListener timeStateListener;
    /**
     * Built by initCoverAnimation and attached to coverView; disposeStreamer sets it back to null.
     */
    private RotateAnimation coverAnimation;
    private ReconnectListener reconnectListener;

    public NiceFmStreamingView(Context context) {
        super(context);
    }

    public NiceFmStreamingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceFmStreamingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run after the views are bound, since initCoverAnimation attaches to coverView and the
     * exit button is tinted here.
     */
    @AfterViews
    protected final void init() {
        initCoverAnimation();
        streamer = new Streamer(getContext());
        // These are method references rather than snapshots, so each Streamer callback looks up
        // the current listener and listeners set after init still take effect.
        streamer.eventListener = this::dispatchEvent;
        streamer.urlProvider = this::getReconnectUrl;
        exitButton.setImageDrawable(ImageUtils2.tintResourceSrcIn(getContext(), R.drawable.common_close_gray, R.color.white));
    }

    private void dispatchEvent(StreamState state, Object obj) {
        if (streamingListener != null) {
            streamingListener.onStreamEvent(state, obj);
        }
    }

    /**
     * Returns null when no ReconnectListener is set, and the Streamer receives that null as the
     * URL.
     */
    private String getReconnectUrl() {
        if (reconnectListener != null) {
            return reconnectListener.getStreamUrl();
        }
        return null;
    }

    private void initCoverAnimation() {
        // The pivot at 0.5 of the view's own width and height turns the cover about its centre.
        // One turn per 30000 ms with a linear interpolator is a steady 12 degrees per second,
        // restarting indefinitely.
        coverAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        coverAnimation.setDuration(30000);
        coverAnimation.setFillAfter(true);
        coverAnimation.setRepeatCount(Animation.INFINITE);
        coverAnimation.setRepeatMode(Animation.RESTART);
        coverAnimation.setInterpolator(new LinearInterpolator());
        coverView.setAnimation(coverAnimation);
    }

    public final void sendMessage(String message) {
        streamer.sendMessage(message);
    }

    public final void sendCommand(String keyWord, String content) {
        streamer.sendCommand(keyWord, content);
    }

    public void setLiveCover(Uri uri) {
        coverView.setUri(uri);
        // The postprocessor holds the application context only weakly, so get() may return null.
        // Any Throwable from the blur is caught and printed instead of failing the image load.
        WeakReference<Context> contextReference = new WeakReference<>(getContext().getApplicationContext());
        // The background shows a blurred copy of the cover.
        BasePostprocessor postprocessor = new BasePostprocessor() {
            @Override
            public CacheKey getPostprocessorCacheKey() {
                // The key is the URI string plus a fixed suffix, so repeated requests for the same
                // cover URI can reuse one blurred result.
                return new SimpleCacheKey(uri.toString() + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    BlurUtils.blur(contextReference.get(), bitmap, 15.0F);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "fm-live-thumbnail";
            }
        };
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setPostprocessor(postprocessor);
        backgroundImage.setUri(builder.build());
        // disposeStreamer clears coverAnimation, so a cover set after that gets a fresh animation
        // before it is started.
        if (coverAnimation == null) {
            initCoverAnimation();
        }
        if (coverAnimation != null) {
            coverAnimation.start();
        }
    }

    /**
     * The subclass binds this to the mask, the background image and the cover; each tap calls
     * isStreamReady on the StreamingListener if one is set.
     */
    @Click({R.id.mask, R.id.img_bg, R.id.live_cover})
    protected final void onExitClick() {
        if (streamingListener != null) {
            streamingListener.isStreamReady();
        }
    }

    public void setLiveTitle(String title) {
        if (titleView != null) {
            titleView.setTitle(title);
        }
    }

    public void setOnNiceStreamingListener(StreamingListener listener) {
        this.streamingListener = listener;
    }

    public void setOnReconnectListener(ReconnectListener listener) {
        this.reconnectListener = listener;
    }

    /**
     * showControls is posted through WorkerPool to the UI thread while the Streamer starts and
     * onStreamStart fires here, so onStreamReady may arrive after onStreamStart.
     */
    public final void start() {
        WorkerPool.runOnUiThread(this::showControls);
        if (streamer != null) {
            streamer.start();
        }
        if (timeStateListener != null) {
            timeStateListener.onStreamStart();
        }
    }

    private void showControls() {
        exitButton.setVisibility(View.VISIBLE);
        if (timeStateListener != null) {
            timeStateListener.onStreamReady();
        }
    }

    public final void stop() {
        if (streamer != null) {
            streamer.stop();
        }
        if (timeStateListener != null) {
            timeStateListener.onStreamStop();
        }
    }

    public final void pause() {
        if (streamer != null) {
            streamer.pause();
        }
    }

    public final void resume() {
        if (streamer != null) {
            streamer.resume();
        }
    }

    /**
     * Unlike stop, this leaves the Streamer alone and only reports onStreamStop.
     */
    public final void notifyStreamStopped() {
        if (timeStateListener != null) {
            timeStateListener.onStreamStop();
        }
    }

    public final void setStreamConfig(AudioOption.AudioOptionType audioOptionType) {
        if (streamer != null) {
            streamer.setAudioOption(audioOptionType);
        }
    }

    public void setMicphoneOpened(boolean opened) {
        if (streamer != null) {
            if (opened) {
                streamer.openMicrophone();
            } else {
                streamer.closeMicrophone();
            }
        }
    }

    /**
     * Ear monitoring: the anchor hears the captured sound in the headset.
     */
    public void openHeadsetMonitor() {
        if (streamer != null) {
            streamer.setHeadsetMonitor(true);
        }
    }

    public void closeHeadsetMonitor() {
        if (streamer != null) {
            streamer.setHeadsetMonitor(false);
        }
    }

    /**
     * The elapsed time comes from the TimeStateListener, not the Streamer; it is 0 when no
     * listener is set.
     */
    public int getTime() {
        if (timeStateListener != null) {
            return timeStateListener.getElapsedTime();
        }
        return 0;
    }

    /**
     * Unlike the other Streamer calls, this has no null check, so it must only be called after
     * init has run.
     */
    public PublishConfig.Config.ConfigBuilder getConfigBuilder() {
        return streamer.publishConfig.toBuilder();
    }

    /**
     * Cancels the cover rotation, then resumes and stops the Streamer, which stays in place;
     * disposeStreamer is the path that releases it.
     */
    public final void release() {
        cancelCoverAnimation();
        resume();
        stop();
    }

    private void cancelCoverAnimation() {
        if (coverAnimation != null) {
            coverAnimation.cancel();
        }
    }

    /**
     * Releases the Streamer, then cancels and clears the cover animation so that setLiveCover
     * builds a new one.
     */
    public final void disposeStreamer() {
        if (streamer != null) {
            streamer.release();
        }
        if (coverAnimation != null) {
            coverAnimation.cancel();
            coverAnimation = null;
        }
    }

    /**
     * Hides only the header and the exit button; the background, cover and title stay visible.
     */
    public final void hideViews() {
        backgroundHeaderView.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        if (timeStateListener != null) {
            timeStateListener.onStreamHidden();
        }
    }

    /**
     * onStreamEvent receives each Streamer event through dispatchEvent. onExitClicked comes from
     * the exit button, and isStreamReady from taps on the cover area.
     */
    public interface StreamingListener {
        public void onStreamClosed();

        public void onExitClicked();

        public void onStreamEvent(StreamState state, Object obj);


        public boolean isStreamReady();
    }

    public interface ReconnectListener {
        public String getStreamUrl();
    }

    /**
     * Takes the same listener type as AbsStreamingView, though this class does not extend it;
     * start, stop, hideViews and getTime go through it.
     */
    public void setOnTimeStateChangeListener(AbsStreamingView.TimeStateListener listener) {
        this.timeStateListener = listener;
    }
}
