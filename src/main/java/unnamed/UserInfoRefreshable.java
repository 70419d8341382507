package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * A profile tab that shows the profile owner: refreshUserInfo swaps in a newly loaded user,
 * refreshAllData redraws the tab from the current one.
 */
public interface UserInfoRefreshable {
    void refreshAllData();

    void refreshUserInfo(User user);
}
