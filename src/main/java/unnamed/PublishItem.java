package unnamed;

import com.quaronia.live.data.enumerable.Show;

import java.util.UUID;

/**
 * One post in the publish queue, an image post (PublishRequest) or a video post
 * (PublishVideoRequest). PublishManager holds them and restarts them through startUpload.
 */
public abstract class PublishItem {

    public UUID requestId;
    public PublishPhase phase = PublishPhase.IDLE;
    /**
     * When the request was made, in epoch milliseconds.
     */
    public long timeStamp;
    public MediaType mediaType;
    /** A new request scrolls the feed to its card once, on its first publishing update. */
    public boolean needScrollTop = true;

    public PublishPhase getPhase() {
        return phase;
    }

    public abstract void startUpload();

    public enum MediaType {
        IMAGE, VIDEO
    }

    /**
     * Told of every phase change (show is set only on PUBLISH_SUCCESS) and, after a successful
     * publish, once per share target.
     */
    public interface Listener {
        void onPhaseChanged(PublishItem item, Show show);

        void onShare(Show show, String shareTarget);
    }
}
