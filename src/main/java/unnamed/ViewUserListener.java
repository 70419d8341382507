package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.enumerable.User;

/**
 * A user or a brand picked from a search result, for the screen that opens it.
 */
public interface ViewUserListener {

    void onViewUser(User user);

    void onViewBrandDetail(Brand brand);
}
