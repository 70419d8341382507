package unnamed;

import com.quaronia.live.live.data.Live;

/**
 * A card that shows a running live; type is the ViewType ordinal of its card layout.
 */
public class LiveSlideItem extends SlideItem<Live> {
    public LiveSlideItem(Live live) {
        this(live, ViewType.TYPE_LIVE.ordinal());
    }

    public LiveSlideItem(Live live, int type) {
        super(live);
        this.type = type;
    }
}
