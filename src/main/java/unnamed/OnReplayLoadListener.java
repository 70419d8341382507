package unnamed;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * Hears how loading a replay's detail ended: loaded, failed, or the replay no longer exists.
 */
public interface OnReplayLoadListener {
    void onReplayLoaded(LiveReplay replay);

    void onLoadError(Throwable e);

    void onReplayDeleted(LiveReplay replay);
}
