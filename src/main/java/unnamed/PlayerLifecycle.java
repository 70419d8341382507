package unnamed;

/**
 * A player view that follows its host: resume when the host comes back, detach when the host
 * lets it go.
 */
public interface PlayerLifecycle {
    void resume();

    void detach();
}
