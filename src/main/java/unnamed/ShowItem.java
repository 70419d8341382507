package unnamed;

import com.quaronia.live.data.enumerable.Show;

/**
 * A feed row holding one show's picture or video card.
 */
public class ShowItem extends ListItem {

    public ShowItem(Show show) {
        this.data = show;
    }
}
