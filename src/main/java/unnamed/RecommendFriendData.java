package unnamed;

import com.quaronia.live.data.enumerable.RecommendFriend;

/**
 * The data of the recommend-friend card on a first feed page: the friend to show, once the
 * lookup has finished (loaded), or none; its id, by which the card tells a new card from a
 * rebind, and whether the card has been shown.
 */
public class RecommendFriendData {
    public long id;
    public RecommendFriend friend;
    public boolean loaded;
    public boolean shown;
}
