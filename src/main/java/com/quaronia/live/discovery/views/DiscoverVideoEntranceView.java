/*
 * Discover-page entry card that plays a muted, looping short video preview under a cover image and
 * opens the video list when tapped. fetchVideoEntrance loads the entrance, and setData installs it
 * and sets the video path. The prepared listener starts playback only if isPlayable allows it,
 * then hides the cover shortly after. The info listener counts loops and stops an uncached video
 * off wlan after loopLimit loops; stopVideo reports the time watched and shows the cover again.
 * Whether it plays depends on visibility, network type, the auto_play_video preference and an
 * optional PlayGuard set by the host.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.discovery.data.DiscoverVideoEntrance;
import com.quaronia.live.video.views.ScalableTextureView;
import com.quaronia.live.video.views.VideoTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import io.reactivex.functions.Consumer;
import unnamed.EventTracker;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.ShowCache;
import unnamed.ProxyCacheTask;
import unnamed.ProxyConfig;
import unnamed.WorkerPool;
import unnamed.Router;

@EViewGroup
public class DiscoverVideoEntranceView extends BaseItemView {
    public static String TAG = "DiscoverVideoEntranceView";
    /**
     * Loop count at which an uncached video stops when not on wlan; with 5, the fifth counted loop
     * is the first that can stop it.
     */
    public static int loopLimit = 5;

    @ViewById
    protected VideoTextureView videoView;
    @ViewById
    protected RemoteDraweeView picView;

    /**
     * Optional host check, asked last in isPlayable; when null, the other checks decide alone.
     */
    private PlayGuard playGuard;
    public DiscoverVideoEntrance entrance;
    /**
     * Set while a request is in flight so repeat calls to fetchVideoEntrance return early; cleared
     * on success and on error.
     */
    private boolean requesting = false;
    private AtomicBoolean videoStarted = new AtomicBoolean(false);
    /**
     * Loops completed since the last reset: raised by the info listener, zeroed by stopVideo and
     * read-and-zeroed by getPlayDuration.
     */
    private AtomicInteger loopCount = new AtomicInteger(0);

    public interface PlayGuard{
        boolean canPlay();
    }

    public DiscoverVideoEntranceView(Context context) {
        super(context);
    }

    public DiscoverVideoEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverVideoEntranceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateViews(){

    }

    @AfterViews
    protected final void setupPlayer(){
        // Runs once the views are bound; DiscoverVideoEntranceView_ calls it at the end of
        // onViewChanged.
        videoView.setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer player) {
                // Set on every prepare, so each newly set path plays muted and looping.
                videoView.setLooping(true);
                videoView.setVolume(0,0);
                // isPlayable is checked again here because the view, network or guard may have
                // changed while the video was preparing.
                if (isPlayable()){
                    // The cover is hidden 200 ms later rather than at once, so it stays over the
                    // video as playback begins.
                    if (picView.getVisibility() == View.VISIBLE){
                        WorkerPool.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                picView.setVisibility(View.INVISIBLE);
                            }
                        }, 200);
                    }
                    videoView.start();
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer player, int what, int extra) {
                return false;
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer player, int what, int extra) {
                if (what == 804){
                    // The count goes up before the check, so with loopLimit 5 on mobile data the
                    // fifth 804 event stops an uncached video, while on wlan or with a fully
                    // cached file looping continues.
                    loopCount.getAndIncrement();
                    try {
                        // 非 wlan 网络下，循环次数达到上限且视频未缓存时停止播放
                        if (loopCount.get() >= loopLimit
                            && !TextUtils.equals(NetworkUtils.getNetworkType(getContext()), "wlan")){
                            if (!isCached()){
                                stopVideo();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every info event is reported as handled.
                return true;
            }
        });
    }

    @Click
    protected final void onCoverClick(){
        // contextRef is inherited from BaseItemView; once its context is gone the tap is ignored.
        final Context context = contextRef.get();
        if (context == null){
            return;
        }
        // Confirmation is asked only on an available non-wifi network with auto-play not set to
        // yes; offline or on wifi the page opens directly.
        boolean needConfirm = NetworkUtils.isNetworkAvailable(getContext())
                && !NetworkUtils.isWifi(getContext())
                && !"yes".equals(PreferenceUtils.getString("auto_play_video", "no"));
        if(needConfirm) {
            // The dialog needs a fragment manager, so the context must be a FragmentActivity here.
            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(((FragmentActivity)context).getSupportFragmentManager());
            builder.message = context.getResources().getString(R.string.live_network_watch_tip);
            builder.positiveText = context.getResources().getString(R.string.ok);
            builder.negativeText = context.getResources().getString(R.string.cancel);
            builder.positiveListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openVideoPage(context);
                }
            };
            builder.negativeListener = new CommonDialog.DialogCallback();
            builder.autoDismiss = true;
            builder.cancelable = true;
            builder.show();
        }
        else {
            openVideoPage(context);
        }
    }

    private void openVideoPage(Context context) {
        // The current show goes into the discover_video ShowCache before routing, or an empty list
        // is stored when there is no entrance.
        List items = new ArrayList<>();
        if (entrance != null && entrance.show != null){
            items.add(entrance.show);
        }
        ShowCache.getInstance("discover_video").put(items);
        Router.routeUri(Router.buildVideoListUri(), new ContextCallback(context));
        // reportAction reads the entrance's video id; without an entrance it throws inside its own
        // try and nothing is logged.
        reportAction("video_page_enter");
    }

    public final void fetchVideoEntrance() {
        if (requesting){
            return;
        }
        requesting = true;
        EventTracker.requestVideoEntrance().subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                setData((DiscoverVideoEntrance) o);
                requesting = false;
                // New entrance data clears the stored video-list next key.
                PreferenceUtils.putString("key_video_list_next_key", "");
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // On failure only the flag is cleared, so a later call can try again.
                requesting = false;
            }
        });
    }

    public void setData(DiscoverVideoEntrance discoverVideoEntrance) {
        // Data without a show or short video is ignored and the current entrance is kept.
        if (discoverVideoEntrance == null
            || discoverVideoEntrance.show == null
            || discoverVideoEntrance.show.shortVideo == null){
            return;
        }
        try {
            // The entrance is assigned before stopVideo so that stopVideo's null check passes even
            // on the first load.
            entrance = discoverVideoEntrance;
            this.videoView.setVisibility(View.GONE);
            stopVideo();
            // The first image's sharpRatio sizes the video; an empty image list throws into the
            // catch below.
            this.videoView.setSharpRatio(this.entrance.show.images.get(0).sharpRatio);
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setVideoPath(this.entrance.show.shortVideo.url);

            this.picView.setUri(Uri.parse(this.entrance.show.shortVideo.cover));
            this.picView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without an entrance this only starts a fetch, and playback then comes through setData and
     * the prepared listener; otherwise it resets the cover and video path when isPlayable allows,
     * and playback starts in the prepared listener.
     */
    public final void startVideo2() {
        if (this.entrance == null) {
            fetchVideoEntrance();
            return;
        } else if (!isPlayable()) {
            return;
        }

        try {
            this.picView.setUri(Uri.parse(this.entrance.show.shortVideo.cover));
            this.picView.setVisibility(View.VISIBLE);
            // A video that is already playing is released before the path is set again.
            if (this.videoView.isPlaying()){
                this.videoView.release();
            }
            Logger.info(TAG, "discover_player:startVideo()-setVideoPath()");
            this.videoView.setVideoPath(this.entrance.show.shortVideo.url);
            videoStarted.set(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopVideo() {
        // Nothing is stopped before any entrance has loaded.
        if (this.entrance == null){
            return;
        }
        try {
            // Play time is reported only while the video is playing.
            if (this.videoView.isPlaying()){
                reportPlayDuration();
                loopCount.set(0);
            }
            // The cover is brought back after 200 ms, then the player is released.
            showCoverDelayed(200);
            videoStarted.set(false);
            this.videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCoverDelayed(int delay) {
        // Nothing is posted when the cover is already visible.
        if (picView.getVisibility() != View.VISIBLE){
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    picView.setVisibility(View.VISIBLE);
                }
            }, delay);
        }
    }

    private boolean isPlayable(){
        // Checks run from cheapest to the host's guard: no entrance, no video view, this view not
        // visible, or a disallowed network all block playback.
        if (entrance == null ||
            videoView == null ||
            getVisibility() != View.VISIBLE ||
            !isNetworkAllowed()){
            return false;
        }

        if (playGuard == null || playGuard.canPlay()){
            return true;
        }
        else {
            return false;
        }
    }

    private boolean isNetworkAllowed(){
        // Offline never plays and wifi always may; any other network plays only when
        // auto_play_video is "yes".
        if(!NetworkUtils.isNetworkAvailable(getContext())) {
            return false;
        }
        if(!NetworkUtils.isWifi(getContext())) {
            boolean autoPlay = "yes".equals(PreferenceUtils.getString("auto_play_video", "no"));
            if(!autoPlay) {
                return false;
            }
        }

        return true;
    }

    private void reportAction(String function){
        try {
            Context context = getContext();
            if (context != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", function);
                // The video id comes from the entrance; a null entrance throws here and the event
                // is dropped by the catch.
                params.put("video_id", String.valueOf(entrance.show.shortVideo.vid));
                NiceLogAgent.onActionDelayEventByWorker(context, "video_select_entered", params);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void reportPlayDuration(){
        try {
            long duration = getPlayDuration();
            long videoId = entrance.show.shortVideo.vid;
            // Zero or negative durations and a zero video id are not logged; the duration is sent
            // in seconds, so 12500 ms is sent as "12.5".
            if (duration > 0 && videoId != 0){
                JSONObject object = new JSONObject();
                object.put("sid", String.valueOf(videoId));
                object.put("duration", String.valueOf(duration/1000F));
                Analytics.log("discover", object);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Watched time in ms is full loops times the video length plus the current progress, for
     * example 2 loops × 8000 + 3000 = 19000; reading it zeroes the loop count.
     */
    private long getPlayDuration() {
        if (videoView == null){
            return 0;
        }
        int loop = loopCount.getAndSet(0);
        long realLength = videoView.getDuration();
        long realProgress = videoView.getProgress();
        long ret = realProgress + loop * realLength;
        Logger.debug("TEST_DURATION","loop=" + loop + " , duration=" + realLength + " , progress=" + realProgress + " , all=" + ret);
        return ret;
    }

    /**
     * True only when the proxy cache task for the URL's cache file is complete. A missing URL,
     * config or any exception gives false, and the task is always closed.
     */
    private boolean isCached() {
        try {
            String url = entrance.show.shortVideo.url;
            if (TextUtils.isEmpty(url)){
                return false;
            }
            ProxyConfig proxyConfig = ProxyConfig.getInstance(NiceApplication.getContext());
            if (proxyConfig == null){
                return false;
            }
            ProxyCacheTask cacheTask = null;
            try {
                cacheTask = new ProxyCacheTask(proxyConfig.getCacheFile(url), proxyConfig.diskUsage);
                if (cacheTask.isCompleted()){
                    return true;
                }
                else {
                    return false;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally {
                if (cacheTask != null){
                    try {
                        cacheTask.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Passing null removes the guard, leaving only the other checks in isPlayable.
     */
    public void setPlayControlCallback(PlayGuard playControlCallback){
        this.playGuard = playControlCallback;
    }
}
