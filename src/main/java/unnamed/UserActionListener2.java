package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * What a user row or notice asks its list to do: onUserSelected follows or unfollows the user,
 * onUserRemoved accepts the user's follow request and takes the row off.
 */
public interface UserActionListener2 {
    void onUserSelected(User user);

    void onUserRemoved(User user);
}
