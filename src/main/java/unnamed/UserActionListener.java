package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * Receives a selected user plus open, close, refresh and dismiss events.
 */
public interface UserActionListener {
    void onUserSelected(User user);

    void onOpen();

    void onClose();

    void onRefresh();

    void onDismiss();
}
