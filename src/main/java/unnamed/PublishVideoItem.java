package unnamed;

import com.quaronia.live.publish.video.bean.PublishVideoRequest;

/**
 * The card of a video post being published, shown at the top of the feed until it succeeds.
 */
public class PublishVideoItem extends ListItem {

    public PublishVideoItem(PublishVideoRequest request) {
        this.data = request;
    }
}
