package unnamed;

/**
 * Something shown as an avatar in a row of avatars: the image url, its place in the row and
 * whether the row is shown in a feed.
 */
public interface AvatarItem {

    String getAvatarUrl();

    boolean isVisibleInFeed();

    int getIndex();
}
