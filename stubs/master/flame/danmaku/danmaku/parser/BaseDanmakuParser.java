// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku.danmaku.parser), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    /** Parses the source into the items to show. */
    public abstract IDanmakus parse();

    /** The parsed items; parsing happens once, on the first call. */
    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
