package unnamed;

import com.quaronia.live.live.view.playerview.NiceZegoPlayerView;

/**
 * The host-driven steps of a NiceZegoPlayerView: while its host is away the stream is kept but
 * muted, and its sound comes back with the host.
 */
public final class PlayerLifecycleHelper {
    private PlayerLifecycleHelper() {
    }

    public static void resume(NiceZegoPlayerView view) {
        view.startPlayback();
    }

    public static void detach(NiceZegoPlayerView view) {
        view.pausePlayback();
    }
}
