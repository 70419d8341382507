/*
 * Base callback whose two methods do nothing, so subclasses override only the events they need.
 */
package unnamed;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

import java.util.List;

public class ShowListCallback {

    public void onShowsLoaded(List<Show> shows, int position) {
    }

    public void onUserSelected(User user) {
    }
}
