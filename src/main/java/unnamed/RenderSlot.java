package unnamed;

import com.quaronia.live.live.view.renderview.RenderPlayerView;

/**
 * One player slot of the live render view: its place in the layout, the stream it plays (null
 * when empty) and the player view that shows it.
 */
public class RenderSlot {
    public int index;
    public String streamId;
    public final RenderPlayerView playerView;

    public RenderSlot(int index, String streamId, RenderPlayerView playerView) {
        this.index = index;
        this.streamId = streamId;
        this.playerView = playerView;
    }

    public RenderPlayerView renderPlayerView() {
        return playerView;
    }

    /** Stops showing the stream and leaves the slot empty. */
    public void release() {
        playerView.reset();
        streamId = null;
    }
}
