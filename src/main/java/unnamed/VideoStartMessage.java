package unnamed;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.feed.tagviews.VideoTagView;

import java.lang.ref.WeakReference;

/**
 * Asks a feed video to start its show's video from the beginning.
 */
public class VideoStartMessage extends FeedShowConfig.VideoMessage {

    public VideoStartMessage(WeakReference<VideoTagView> viewRef) {
        super(viewRef);
    }

    @Override
    void apply(VideoTagView view) {
        Show show = view.getData();
        if (show != null && show.shortVideo != null) {
            view.playVideo(show.shortVideo.url, show.shortVideo.vid);
        }
    }
}
