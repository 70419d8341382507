// Stand-in for the ijkplayer fork this app was built with (tv.danmaku.ijk.media.player), which no registry here serves.
// There is no native decoder here: the player keeps its state (source, position, volume, looping,
// play rates, filter, cache) and calls its listeners back in the order callers wait for: prepareAsync
// reports the video size it could read from a local file and then prepared; start reports rendering
// start; once the known duration has played it reports completion (or loops); an unreadable source
// reports an error.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {

    /** Loads the player's native libraries by name. */
    public interface IjkLibLoader {
        void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
    }

    private static IjkLibLoader libLoader;
    private static String profileName;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completionTask = this::onPlaybackEnd;

    private Context context;
    private String dataSource;
    private Map<String, String> headers = new HashMap<>();
    private String resolvedIp;
    private long resolvedIpTimeoutMs;
    private SurfaceHolder surfaceHolder;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean looping;
    private boolean screenOnWhilePlaying;
    private boolean muted;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private long positionMs;
    private long startedAt;
    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    private String videoFilter;
    private int cacheMode;
    private String cacheDir;
    private long[] rateTimes = new long[0];
    private float[] rates = new float[0];

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnInfoListener2 onInfoListener2;

    public IjkMediaPlayer() {
    }

    /**
     * Only keeps the first loader handed in and never calls it, so no native library is loaded; in
     * ijkplayer the loader is used here to load the player's native libraries.
     */
    public static void loadLibrariesOnce(IjkLibLoader loader) {
        synchronized (IjkMediaPlayer.class) {
            if (libLoader == null) {
                libLoader = loader;
            }
        }
    }

    /**
     * Only stores the name; in ijkplayer this is a native call that begins profiling.
     */
    public static void native_profileBegin(String libName) {
        profileName = libName;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
        surface = holder == null ? null : holder.getSurface();
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        surfaceHolder = null;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("empty data source");
        }
        dataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (uri == null) {
            throw new IOException("no data source");
        }
        this.context = context;
        // The headers are copied and kept but never read, whereas ijkplayer passes them on as
        // request headers when opening a network source.
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
        setDataSource(uri.toString());
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setResolvedIP(String ip) {
        resolvedIp = ip;
    }

    @Override
    public void setResolvedIPTimeOutMs(long timeoutMs) {
        resolvedIpTimeoutMs = timeoutMs;
    }

    public void enableCache(int mode, String dir) {
        cacheMode = mode;
        cacheDir = dir;
    }

    public void setVideoFilter(String filter) {
        videoFilter = filter;
    }

    public String getVideoFilter() {
        return videoFilter;
    }

    public void setMute(int mute) {
        muted = mute != 0;
    }

    /** Playback rate changes: from times[i] (ms) on, play at rates[i]. */
    public void setPlayRateList(int enable, long[] times, float[] rates, int size) {
        int n = enable == 0 ? 0 : Math.min(size, Math.min(times.length, rates.length));
        rateTimes = new long[n];
        this.rates = new float[n];
        System.arraycopy(times, 0, rateTimes, 0, n);
        System.arraycopy(rates, 0, this.rates, 0, n);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (released || dataSource == null) {
            throw new IllegalStateException("prepareAsync called without a data source");
        }
        final String source = dataSource;
        new Thread(() -> {
            final boolean readable = readMetadata(source);
            handler.post(() -> {
                if (released || !source.equals(dataSource)) {
                    return;
                }
                if (!readable) {
                    reportError();
                    return;
                }
                prepared = true;
                // The sample aspect ratio is always reported as 1:1 here because nothing is
                // decoded; ijkplayer reports the stream's own ratio.
                if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
            });
        }, "IjkMediaPlayer-prepare").start();
    }

    /** Reads duration and size of a local source; a network source is taken as it is (a stream). */
    private boolean readMetadata(String source) {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        boolean local = scheme == null || "file".equals(scheme) || "content".equals(scheme);
        if (!local) {
            // With duration 0, scheduleCompletion posts nothing, so a network source never
            // completes and getCurrentPosition grows without a cap; ijkplayer reads the duration
            // of a network file from the stream itself.
            durationMs = 0;
            return true;
        }
        if ((scheme == null || "file".equals(scheme)) && !new File(scheme == null ? source : uri.getPath()).exists()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("content".equals(scheme) && context != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(scheme == null ? source : uri.getPath());
            }
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void reportError() {
        playing = false;
        handler.removeCallbacks(completionTask);
        if (onErrorListener == null || !onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0)) {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (!prepared) {
            throw new IllegalStateException("start called before prepared");
        }
        if (playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
        if (onInfoListener != null) {
            // Sent at once on every start that was not already playing, with no frame drawn;
            // ijkplayer sends it when the first video frame is rendered.
            onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        if (playing && durationMs > 0) {
            handler.postDelayed(completionTask, Math.max(0, durationMs - positionMs));
        }
    }

    private void onPlaybackEnd() {
        if (!playing) {
            return;
        }
        if (looping) {
            positionMs = 0;
            startedAt = SystemClock.elapsedRealtime();
            scheduleCompletion();
            return;
        }
        positionMs = durationMs;
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        positionMs = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionTask);
    }

    @Override
    public void stop() throws IllegalStateException {
        pause();
        prepared = false;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        positionMs = durationMs > 0 ? Math.max(0, Math.min(msec, durationMs)) : Math.max(0, msec);
        startedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
        handler.post(() -> {
            if (!released && onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return positionMs;
        }
        // Position comes from elapsed real time since the last start, seek or loop, not from
        // decoded media: 4000 ms in plus 1500 ms elapsed gives 5500, capped at the duration when
        // one is known.
        long now = positionMs + SystemClock.elapsedRealtime() - startedAt;
        return durationMs > 0 ? Math.min(now, durationMs) : now;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        if (surfaceHolder != null) {
            surfaceHolder.setKeepScreenOn(screenOn);
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        headers = new HashMap<>();
        prepared = false;
        playing = false;
        positionMs = 0;
        durationMs = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void release() {
        reset();
        released = true;
        surface = null;
        surfaceHolder = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onInfoListener2 = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Stored but never called in this stub, which also sends no buffering start or end info;
        // ijkplayer reports buffering progress while it loads.
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnInfoListener2(OnInfoListener2 listener) {
        onInfoListener2 = listener;
    }
}
