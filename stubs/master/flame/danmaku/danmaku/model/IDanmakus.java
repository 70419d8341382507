// Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.danmaku.model;

/** The items a parser yields. */
public interface IDanmakus {
}
