package unnamed;

import com.quaronia.live.feed.tagviews.VideoTagView;

import java.lang.ref.WeakReference;

/**
 * Asks a feed video to play on from where it is (or start when it has not).
 */
public class VideoPlayMessage extends FeedShowConfig.VideoMessage {

    public VideoPlayMessage(WeakReference<VideoTagView> viewRef) {
        super(viewRef);
    }

    @Override
    void apply(VideoTagView view) {
        view.resumeOrPlay();
    }
}
