package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.Show;

/**
 * A feed page playing one show's short video (item type 1).
 */
public class FeedVideoItem extends FeedImageItem {

    public FeedVideoItem(@NonNull Show show) {
        super(show);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
