package unnamed;

/**
 * What a player view tells its screen about playback: start, ready, errors and the retry the
 * user asked for, the end of a replay (code 0 when it played to its end), stop and exit. Every
 * callback is optional; a screen overrides the ones it reacts to.
 */
public interface PlayerViewCallback {
    default void onPlayStart() {
    }

    default void onPrepared() {
    }

    default void onError(int code, String message) {
    }

    default void onRetry() {
    }

    default void onFinish(int code) {
    }

    default void onPlayStop() {
    }

    default void onExit() {
    }
}
