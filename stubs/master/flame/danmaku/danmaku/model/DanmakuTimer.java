// Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku.danmaku.model), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    /** Current playback time in ms. */
    public long currMillisecond;
}
