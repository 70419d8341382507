package unnamed;

import android.annotation.SuppressLint;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.UserListPojo;

/**
 * Parses a user list answer (the users of data.userinfos) and hands the users to the tracker's
 * callback, or the failure to its onError, on the main thread.
 */
public class UserListLoader extends UserListPojo.JsonParser<User> {

    @SuppressLint("CheckResult")
    public UserListLoader(final EventTracker tracker) {
        super(new User.Parser(), "");
        subscribe(list -> {
            if (tracker.callback != null) {
                tracker.callback.onSuccess(list.items);
            }
        }, error -> {
            if (tracker.callback != null) {
                tracker.callback.onError(error);
            }
        });
    }
}
