package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Listener of the topic and mention text box (TopicAitEditView): onPrepared when '#' is typed,
 * onComplete when '@' is typed, onPlay when plain text is typed outside a topic, onPause when a
 * topic runs over its length limit, and onFinished with the topic being typed (found true) or
 * none (found false).
 */
public interface PlaybackCallback {
    void onPrepared();

    void onComplete();

    void onPlay();

    void onPause();

    void onFinished(boolean found, @NotNull String keyword);
}
