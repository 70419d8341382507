package unnamed;

import com.quaronia.live.live.data.Live;

/**
 * A card that shows the replay of an ended live; type is the ViewType ordinal of its card layout.
 */
public class ReplaySlideItem extends SlideItem<Live> {
    public ReplaySlideItem(Live live) {
        this(live, ViewType.TYPE_REPLAY.ordinal());
    }

    public ReplaySlideItem(Live live, int type) {
        super(live);
        this.type = type;
    }
}
