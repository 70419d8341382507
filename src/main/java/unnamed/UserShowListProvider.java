package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * The shows a user published; other profile entries (lives, stories) are left out.
 */
public class UserShowListProvider extends BaseShowListProvider {
    public final User user;

    public UserShowListProvider(User user) {
        this.user = user;
    }

    @Override
    public void request(String key) {
        dataProvider.getProfileShows(user, key);
    }
}
