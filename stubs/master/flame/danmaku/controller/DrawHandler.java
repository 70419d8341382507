// Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku.controller), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    /** Callbacks of the view's drawing. */
    public interface Callback {
        /** The clock moved. */
        void updateTimer(DanmakuTimer timer);

        /** Drawing of everything queued finished. */
        void drawingFinished();

        /** An item was shown. */
        void danmakuShown(BaseDanmaku danmaku);

        /** The view is prepared and may start. */
        void prepared();
    }
}
