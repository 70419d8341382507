// Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku.danmaku.model.android), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** Creates an item of the given type, e.g. 1 for right-to-left. */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
