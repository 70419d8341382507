package unnamed;

/**
 * Which list a recommended-friend row is shown in: a plain list, the recommendation list (which also
 * shows the verified description) or a channel list.
 */
public enum FriendListType {
    NORMAL,
    RECOMMEND_LIST,
    CHANNEL_LIST
}
