package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * A user picked from a list of friends or search results, for the screen that hosts the list.
 */
public interface UserSelectListener {

    void onViewUser(User user);
}
