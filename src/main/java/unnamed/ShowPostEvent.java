package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * Posted with a show whose state (like, zans) was changed, so other screens showing it refresh.
 */
public class ShowPostEvent {
    public Show show;

    public ShowPostEvent(Show show) {
        this.show = show;
    }
}
