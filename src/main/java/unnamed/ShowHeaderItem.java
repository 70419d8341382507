package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * The first row of a show detail list: the show itself, above its comments, bound by
 * ShowExpandViewSociety. Its view type is the header kind of the detail lists.
 */
public class ShowHeaderItem extends ChatItem {
    public final Show show;

    public ShowHeaderItem(Show show) {
        super(DetailItem.TYPE_REPLAY_HEADER, show);
        this.show = show;
    }
}
