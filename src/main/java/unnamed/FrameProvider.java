package unnamed;

import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.bean.YUVEntity;
import com.quaronia.live.videoeditor.views.CoverFrameView;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;

import java.util.Map;
import java.util.TreeMap;

/**
 * Decodes the frames of the video being edited that the cover page offers: one frame for every
 * thumbnail slot of the cover strip (the strip is as wide as the cover surface), spread evenly
 * over the video. Frames are kept as RGBA bytes at the source size (state.width x state.height),
 * keyed by their time in microseconds in ascending order. One provider is shared by the editor's
 * pages; init(state) binds it to a video, init() and release() unbind it.
 */
public class FrameProvider {

    public interface FrameLoadListener {
        void onLoaded();

        void onError(Throwable th);
    }

    public static final class ProviderHolder {
        private static final FrameProvider INSTANCE = new FrameProvider();

        public static FrameProvider getInstance() {
            return INSTANCE;
        }
    }

    public volatile VideoOperationState videoState;
    public final Map<Long, YUVEntity> frames = java.util.Collections.synchronizedMap(new TreeMap<Long, YUVEntity>());
    private volatile FrameLoadListener listener;
    private volatile boolean loaded;
    private volatile boolean loading;
    private volatile boolean pending;

    public FrameProvider init(VideoOperationState state) {
        frames.clear();
        loaded = false;
        videoState = state;
        return this;
    }

    /** Unbinds the provider from its video, so the next page that needs frames binds it again. */
    public FrameProvider init() {
        return init(null);
    }

    public void setFrameLoadListener(FrameLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes the frames unless they are already decoded (or reload is set), then tells the
     * listener. async runs the decoding on the worker pool instead of the calling thread.
     */
    public void start(boolean async, boolean reload) {
        if (loaded && !reload) {
            notifyLoaded();
            return;
        }
        if (loading) {
            pending = true;
            return;
        }
        loading = true;
        pending = false;
        final VideoOperationState state = videoState;
        Runnable task = () -> load(state);
        if (async) {
            WorkerPool.execute(task);
        } else {
            task.run();
        }
    }

    private void load(VideoOperationState state) {
        try {
            if (state == null || state.sourceUri == null) {
                throw new IllegalStateException("no video to read frames from");
            }
            frames.clear();
            int slots = Math.max(1, (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32.0f)) / CoverFrameView.ITEM_WIDTH);
            // Muted videos are shown as the clip from startTime, others from the start of the
            // source (videoDuration is in milliseconds).
            long from = state.muted ? state.startTime : 0L;
            long length = state.muted ? state.sourceDuration : state.videoDuration * 1000L;
            for (int i = 0; i < slots; i++) {
                long time = from + length * i / slots;
                byte[] data = new byte[state.width * state.height * 4];
                if (FFMpegTranscoder.get_pts_image(state.sourceUri.getPath(), data, time, 1) == 0) {
                    YUVEntity entity = new YUVEntity(time, 0);
                    entity.data = data;
                    frames.put(time, entity);
                }
            }
            if (state != videoState) {
                if (pending) {
                    pending = false;
                    load(videoState);
                }
                return;
            }
            if (frames.isEmpty()) {
                throw new IllegalStateException("no frame could be read");
            }
            loaded = true;
            notifyLoaded();
        } catch (Throwable th) {
            FrameLoadListener l = listener;
            if (l != null) {
                l.onError(th);
            }
        } finally {
            loading = false;
        }
    }

    private void notifyLoaded() {
        FrameLoadListener l = listener;
        if (l != null) {
            l.onLoaded();
        }
    }

    /** The frame shown at time (microseconds): the last one at or before it, else the first. */
    public YUVEntity getFrame(long time) {
        synchronized (frames) {
            TreeMap<Long, YUVEntity> sorted = new TreeMap<>(frames);
            Map.Entry<Long, YUVEntity> entry = sorted.floorEntry(time);
            if (entry == null) {
                entry = sorted.firstEntry();
            }
            return entry == null ? null : entry.getValue();
        }
    }

    public void release() {
        listener = null;
        init(null);
    }
}
