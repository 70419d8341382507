package unnamed;

import com.quaronia.live.main.friends.bean.FindFriendData;

import io.reactivex.Single;

/**
 * Requests of the find-friends card stack.
 */
public class FindFriendsApi {

    /**
     * One page of cards for the filter (its key, e.g. "all") after nextKey (empty for the first
     * page). The request path of this list is not in the app's code (its answer is FindFriendData:
     * next key and a timeline of shows), so the Single fails until that path is known.
     */
    public static Single<FindFriendData> loadFriends(String filter, String nextKey) {
        return Single.error(new UnsupportedOperationException(
                "find friends request path unknown (filter " + filter + ", nextKey " + nextKey + ")"));
    }
}
