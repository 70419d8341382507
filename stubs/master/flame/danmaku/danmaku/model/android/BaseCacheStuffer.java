// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku.danmaku.model.android), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.danmaku.model.android;

/**
 * Measures and draws items into the drawing cache; this stand-in draws nothing.
 */
public class BaseCacheStuffer {

    /** Hook around an item's drawing: resources it needs are prepared and released here. */
    public static class Proxy {
    }
}
