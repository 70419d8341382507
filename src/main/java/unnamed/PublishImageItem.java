package unnamed;

import com.quaronia.live.publish.bean.PublishRequest;

/**
 * The card of a photo post being published, shown at the top of the feed until it succeeds.
 */
public class PublishImageItem extends ListItem {

    public PublishImageItem(PublishRequest request) {
        this.data = request;
    }
}
