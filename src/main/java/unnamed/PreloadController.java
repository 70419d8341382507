/*
 * Renders one frame of danmaku items. start stores the view, minimum time and rendering state in
 * one reused PreloadCallback and runs it over the list. For each item the callback recycles
 * timed-out ones, then filters, measures and prepares the item, asks the cache to place it and
 * draws the ones that are shown. Along the way it updates hit, miss and count totals in the
 * rendering state and queues items whose drawing cache is missing with the preload listener. It
 * fires the shown callback once for each shownResetFlag value. When enabled, bufferListener lets
 * the cache skip priority-0 items that the layout filters reject.
 */
package unnamed;

public class PreloadController extends RendererBase {
    public final RenderContext host;
    public final DanmakuCache cache;
    public DeltaTracker config;
    public DrawingCacheManager preloadListener;
    public Renderer.ShownCallback callback;
    public DanmakuCache.Listener listener;
    public PreloadCallback holder;

    public final DanmakuCache.Listener bufferListener = new DanmakuCache.Listener() {
        @Override
        public boolean shouldSkip(DanmakuItem item, float partIsVideo, int sourceParentHash, boolean willHit) {
            // only items with priority 0 go through the layout filters
            if (item.priority != 0) {
                return false;
            }
            // A true result from filterOnLayout means the item is rejected. It is then hidden and
            // the cache is told to skip it; a false result keeps the item.
            if (!PreloadController.this.host.filters.filterOnLayout(item, sourceParentHash, 0, PreloadController.this.config, willHit, PreloadController.this.host)) {
                return false;
            }
            item.setVisible(false);
            return true;
        }

    };

    /**
     * Holds per-pass state that start writes before each pass. One instance is reused for all
     * frames, so two passes must not run on it at the same time.
     */
    public class PreloadCallback extends DanmakuList.Consumer<DanmakuItem> {
        public DrawTarget view;
        public DanmakuItem item;
        public long minTime;
        public Renderer.RenderingState params;

        public PreloadCallback() {
        }

        @Override
        public void onFinish() {
            // When the pass ends, records the last processed item in the rendering state.
            this.params.lastItem = this.item;
            super.onFinish();
        }

        @Override
        public int process(DanmakuItem what) {
            this.item = what;
            if (what.isTimeOut()) {
                this.view.recycle(what);
                // Timed-out items are recycled and return 2 while the state is running, and 0
                // otherwise.
                return !this.params.isRunning ? 0 : 2;
            } else if (!this.params.isRunning && what.isOffset()) {
                return 0;
            } else {
                // Filters are applied only when the item has not yet passed them.
                if (!what.hasPassedFilter()) {
                    PreloadController.this.host.filters.filter(what, this.params.indexInScreen,
                            this.params.totalInScreen, this.params.timer,
                            false, PreloadController.this.host);
                }
                // Items earlier than minTime, and filtered priority-0 items, are left undrawn and
                // return 0.
                if (what.getActualTime() < this.minTime || (what.priority == 0 && what.isFiltered())) {
                    return 0;
                }
                // A late item is not drawn. If its drawing cache or the cached reference is
                // missing, it is queued with the preload listener, and the call returns 1.
                if (what.isLate()) {
                    DrawingCache ref = what.getDrawingCache();
                    if (PreloadController.this.preloadListener != null && (ref == null || ref.get() == null)) {
                        PreloadController.this.preloadListener.addItem(what);
                    }
                    return 1;
                }
                // Only type-1 items advance indexInScreen.
                if (what.getType() == 1) {
                    this.params.indexInScreen++;
                }
                // Measuring and preparing come before cache.place, and each step is skipped once
                // its flag says it is done.
                if (!what.isMeasured()) {
                    what.measure(this.view, false);
                }
                if (!what.isPrepared()) {
                    what.prepare(this.view, false);
                }

                PreloadController.this.cache.place(what, this.view, PreloadController.this.listener);
                if (!what.isShown()) {
                    return 0;
                }
                // An item without lines whose bottom is below the view's height is not drawn.
                if (what.lines == null && what.getBottom() > this.view.getHeight()) {
                    return 0;
                }

                // A draw result of 1 adds to cacheHitCount. A result of 2 adds to cacheMissCount
                // and queues the item with the preload listener. Any other value changes neither
                // count.
                int a = what.draw(this.view);
                if (a == 1) {
                    this.params.cacheHitCount += 1;
                } else if (a == 2) {
                    this.params.cacheMissCount += 1;
                    if (PreloadController.this.preloadListener != null) {
                        PreloadController.this.preloadListener.addItem(what);
                    }
                }
                this.params.addCount(what.getType(), 1);
                this.params.addTotalCount(1);
                this.params.appendRunning(what);
                // Fires only when the item's firstShownFlag differs from the host's current
                // shownResetFlag. The flag is then copied to the item, so each item is reported
                // once until shownResetFlag changes.
                if (!(PreloadController.this.callback == null || what.firstShownFlag == PreloadController.this.host.flags.shownResetFlag)) {
                    what.firstShownFlag = PreloadController.this.host.flags.shownResetFlag;
                    PreloadController.this.callback.onShown(what);
                }
                return 0;
            }
        }
    }

    public PreloadController(RenderContext host) {
        this.holder = new PreloadCallback();
        this.host = host;
        // The cache is built with the host's retainer mode and kept for the life of the
        // controller.
        this.cache = new DanmakuCache(host.getRetainerMode());
    }

    @Override
    public void start(DrawTarget view, DanmakuList threads, long minTime, Renderer.RenderingState params) {
        // Stored so that filterOnLayout calls made from bufferListener use this frame's timer.
        this.config = params.timer;
        this.holder.view = view;
        this.holder.params = params;
        this.holder.minTime = minTime;
        threads.forEach(this.holder);
    }

    @Override
    public void clear() {
        // clear empties the cache and the filters. release instead releases the cache, and it also
        // clears the filters.
        clearCache();
        this.host.filters.clear();
    }

    @Override
    public void release() {
        this.cache.release();
        this.host.filters.clear();
    }

    @Override
    public void setListenerEnabled(boolean enabled) {
        // When enabled, bufferListener is passed to each cache.place call; when disabled, null is
        // passed.
        this.listener = enabled ? this.bufferListener : null;
    }

    @Override
    public void setCallback(Renderer.ShownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPreloadListener(DrawingCacheManager preloadListener) {
        this.preloadListener = preloadListener;
    }

    @Override
    public void setPaused(boolean paused) {
        if (this.cache != null) {
            this.cache.setPaused(paused);
        }
    }

    @Override
    public void clearCache() {
        this.cache.clear();
    }
}
