/*
 * Wraps one non-null show as a feed page model; the list keys the page by that show's id.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.Show;

/**
 * A feed page showing one show's pictures (item type 0).
 */
public class FeedImageItem extends BaseItemModel {

    @NonNull
    public final Show show;

    public FeedImageItem(@NonNull Show show) {
        this.show = show;
    }

    @NonNull
    public Show getShow() {
        return show;
    }

    @Override
    public long getItemId() {
        // Two items built from the same show get the same id.
        return show.id;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
