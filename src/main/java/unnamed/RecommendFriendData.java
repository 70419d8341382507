package unnamed;

import com.quaronia.live.data.enumerable.RecommendFriend;

/**
 * The data of the recommend-friend card on a first feed page: the friend to show, once the
 * lookup has finished (loaded), or none.
 */
public class RecommendFriendData {
    public RecommendFriend friend;
    public boolean loaded;
}
