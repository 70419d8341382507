package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * The first row of a show detail list: the show itself, above its comments, bound by
 * ShowExpandViewSociety. Its view type is ChatItem.TYPE_SHOW_HEADER, the index of
 * FactoryType.SHOW_HEADER in GenericRecyclerViewAdapter.
 */
public class ShowHeaderItem extends ChatItem {
    public final Show show;

    public ShowHeaderItem(Show show) {
        super(TYPE_SHOW_HEADER, show);
        this.show = show;
    }
}
