/*
 * Holds its target view only through the weak reference given to the base message; apply pauses
 * that view's playback.
 */
package unnamed;

import com.quaronia.live.feed.tagviews.VideoTagView;

import java.lang.ref.WeakReference;

/**
 * Asks a feed video to pause.
 */
public class VideoPauseMessage extends FeedShowConfig.VideoMessage {

    public VideoPauseMessage(WeakReference<VideoTagView> viewRef) {
        super(viewRef);
    }

    @Override
    void apply(VideoTagView view) {
        view.pausePlayback();
    }
}
