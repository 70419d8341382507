// Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/**
 * Display settings of a DanmakuView; every setter returns this for chaining.
 */
public class DanmakuContext {

    /** Creates the items. */
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int danmakuStyle;
    public BaseCacheStuffer cacheStuffer;
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1.0f;
    public Map<Integer, Integer> maximumLines;
    public Map<Integer, Boolean> overlappingEnabled;
    public int margin;
    public int frameUpdateRate = 16;

    /** Creates a context with the default settings. */
    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Text style, e.g. 0 for none. */
    public DanmakuContext setDanmakuStyle(int style) {
        danmakuStyle = style;
        return this;
    }

    /** Drawing cache stuffer and its proxy. */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** Maximum lines per item type. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines = lines;
        return this;
    }

    /** Whether items of a type may overlap. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlapping) {
        overlappingEnabled = overlapping;
        return this;
    }

    /** Margin between items in px. */
    public DanmakuContext setDanmakuMargin(int px) {
        margin = px;
        return this;
    }

    /** Interval between frames in ms. */
    public DanmakuContext setFrameUpateRate(int rate) {
        frameUpdateRate = rate;
        return this;
    }
}
