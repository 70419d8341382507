package unnamed;

import com.quaronia.live.feed.tagviews.VideoTagView;

import java.lang.ref.WeakReference;

/**
 * Asks a feed video to stop and release its player, so the next play loads it again.
 */
public class VideoResetMessage extends FeedShowConfig.VideoMessage {

    public VideoResetMessage(WeakReference<VideoTagView> viewRef) {
        super(viewRef);
    }

    @Override
    void apply(VideoTagView view) {
        view.restartPlayback();
    }
}
