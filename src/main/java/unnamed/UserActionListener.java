package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * Actions of the anchor's stream info view that its host screen handles: the PK punishment tip,
 * the class event banner, the task warning, the more button and a user picked in the room.
 */
public interface UserActionListener {
    void onPunishTipClick();

    void onClassEventClick();

    void onTaskWarnClick();

    void onMoreClick();

    void onUserAction(User user);
}
