package unnamed;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

/**
 * Taps on a row of the list of people who praised the user's shows, for the screen that owns the
 * list: a thumbnail opens its show, the avatar opens the user, the chat button opens a chat.
 */
public interface PraisedPeopleItemListener {

    void onShowClick(Show show);

    void onUserClick(User user);

    void onChatClick(User user);
}
