// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model), which no registry here serves. Written from this
// app's callers (live/view/LiveDanmuView), with the library's member names they use, like ui/widget/DanmakuView.
package master.flame.danmaku.danmaku.model;

import android.util.SparseArray;

public class BaseDanmaku {

    /** Item type, e.g. 1 for right-to-left. */
    public final int type;
    /** Text shown. */
    public CharSequence text;
    /** Text color. */
    public int textColor;
    /** Text size in px. */
    public float textSize;
    /** Priority: 1 is always shown. */
    public byte priority;
    /** Whether it comes from a live stream. */
    public boolean isLive;
    private long time;
    private final SparseArray<Object> tags = new SparseArray<>();

    public BaseDanmaku(int type) {
        this.type = type;
    }

    /** Sets the playback time, in ms, at which the item shows. */
    public void setTime(long time) {
        this.time = time;
    }

    /** Attaches a tag under a key. */
    public void setTag(int key, Object tag) {
        tags.put(key, tag);
    }
}
