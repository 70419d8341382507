// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget), which no registry
// here serves. Written from this app's callers, with the library's member names they use: it keeps
// the view's playback state and clock. Preparing with a parser and context, the draw callback and
// adding items use the stand-ins for the library's parser, context, item and callback types beside
// it (danmaku.parser, danmaku.model, controller).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean drawingCache;
    private long elapsedBeforePause;
    private long resumedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext;
    private final List<BaseDanmaku> items = new ArrayList<>();

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Prepares with the parser's items and the context; the callback hears prepared() once prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakuContext = context;
        parser.getDanmakus();
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    /** Queues an item; it shows at its time, and the callback hears danmakuShown(item). */
    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
        if (callback != null) {
            callback.danmakuShown(item);
        }
        invalidate();
    }

    /** Whether the view has been prepared. */
    public boolean isPrepared() {
        return prepared;
    }

    /** Whether playback is paused. */
    public boolean isPaused() {
        return paused;
    }

    /** Starts playback from the beginning of the clock. */
    public void start() {
        started = true;
        paused = false;
        elapsedBeforePause = 0;
        resumedAt = SystemClock.elapsedRealtime();
        invalidate();
    }

    /** Pauses playback; the clock stops. */
    public void pause() {
        if (started && !paused) {
            elapsedBeforePause = getCurrentTime();
            paused = true;
        }
    }

    /** Resumes a paused playback. */
    public void resume() {
        if (paused) {
            paused = false;
            resumedAt = SystemClock.elapsedRealtime();
            invalidate();
        }
    }

    /** Removes what is on screen; with true the clock goes back to 0 too. */
    public void removeAllDanmakus(boolean resetTime) {
        items.clear();
        if (resetTime) {
            elapsedBeforePause = 0;
            resumedAt = SystemClock.elapsedRealtime();
        }
        invalidate();
    }

    public void clear() {
        items.clear();
        invalidate();
    }

    /** Stops and releases everything. */
    public void release() {
        items.clear();
        prepared = false;
        started = false;
        paused = false;
        elapsedBeforePause = 0;
        invalidate();
    }

    /** Whether drawn items are cached as bitmaps. */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    /** Playback time in milliseconds. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? elapsedBeforePause : elapsedBeforePause + SystemClock.elapsedRealtime() - resumedAt;
    }
}
