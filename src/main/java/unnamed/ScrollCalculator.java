package unnamed;

import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.CoverFrameView;

/**
 * Maps between x positions on the cover strip and times in the video. The strip is totalWidth
 * pixels wide and covers duration (microseconds); muted videos start at startTime.
 */
public class ScrollCalculator {
    public int totalWidth;
    public CoverFrameView frameView;
    public VideoOperationState videoState;
    public long duration;

    public boolean isInitialized() {
        return totalWidth > 0 && duration > 0 && frameView != null && videoState != null;
    }

    private long startTime() {
        return videoState.muted ? videoState.startTime : 0L;
    }

    /** x is a position in the cover page; the strip's scroll offset is added. */
    public long getTimeAt(int x) {
        int position = x + frameView.getScrollX() + (frameView.getParent() instanceof android.view.View ? ((android.view.View) frameView.getParent()).getScrollX() : 0);
        position = Math.max(0, Math.min(totalWidth, position));
        return startTime() + duration * position / totalWidth;
    }

    /** The strip position (pixels from its start) of time. */
    public int getPositionAt(long time) {
        long offset = Math.max(0L, Math.min(duration, time - startTime()));
        return (int) (offset * totalWidth / duration);
    }
}
