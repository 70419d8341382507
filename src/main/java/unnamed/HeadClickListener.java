package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * Hears a tap on a card's avatar, with the card's user.
 */
public interface HeadClickListener {
    void onUserHeadClick(User user);
}
